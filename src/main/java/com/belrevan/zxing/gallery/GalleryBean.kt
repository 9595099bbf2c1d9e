package com.belrevan.zxing.gallery

/** One image of the device. */
class GalleryBean(val imagePath: String, var isChecked: Boolean = false)
