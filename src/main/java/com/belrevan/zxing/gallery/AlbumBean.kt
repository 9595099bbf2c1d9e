package com.belrevan.zxing.gallery

/** One album of the device's images: its name, how many images it holds and its newest image. */
class AlbumBean(val albumName: String, val count: Int, val firstPath: String)
