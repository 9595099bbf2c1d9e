package com.telravik.tool.base.ext

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE, not INVISIBLE, so the view also gives up its space.
    visibility = View.GONE
}

fun View.setOnClick(block: (View) -> Unit) = setOnClickListener { block(it) }

/** A click on a view that switches something on and off. */
fun View.setOnToggleClick(block: (View) -> Unit) = setOnClick(block)
