package com.belrevan.base.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/** A screen whose content is a view binding, with a loading indicator that any thread may show or dismiss. */
abstract class BaseLoadingActivity<VB : ViewBinding> : ComponentActivity() {

    /**
     * Set in onCreate before initView runs; reading it any earlier throws.
     */
    lateinit var binding: VB
        private set

    /**
     * Built on the first show or dismiss and laid centred over the content. That first call must
     * come after setContentView, which clears the content.
     */
    private val loading: ProgressBar by lazy {
        ProgressBar(this).also {
            it.visibility = View.GONE
            addContentView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    abstract fun createBinding(inflater: LayoutInflater): VB

    abstract fun initView()

    abstract fun initData()

    /**
     * The binding is set before initView so both init steps can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    /**
     * runOnUiThread lets worker threads call show and dismiss.
     */
    fun showLoading() = runOnUiThread { loading.visibility = View.VISIBLE }

    fun dismissLoading() = runOnUiThread { loading.visibility = View.GONE }
}
