package com.belrevan.zxing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import com.belrevan.base.R
import com.telravik.tool.base.ext.setOnClick

/** The app's launcher scan screen: it sets the gallery scan going (it holds no camera code). */
class CustomFullScanActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_full_scan)
        // The layout must hold galleryButton, or this call throws on a null view.
        findViewById<View>(R.id.galleryButton).setOnClick {
            startActivity(Intent(this, GalleryActivity::class.java))
        }
    }
}
