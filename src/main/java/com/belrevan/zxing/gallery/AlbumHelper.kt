package com.belrevan.zxing.gallery

import android.provider.MediaStore
import com.belrevan.base.R
import com.blankj.utilcode.util.Utils
import unnamed.MainThread

/** The device's images (MediaStore), newest first, and their albums. */
object AlbumHelper {
    /**
     * makeAlbums changes this only on the main thread, through MainThread.post.
     */
    private val albumList = ArrayList<AlbumBean>()

    /** Forgets the albums of an earlier scan. */
    fun initialize() {
        albumList.clear()
    }

    /**
     * Loads the images of the album (all of them for null) off the main thread and hands them to [callback] on
     * the main thread. A load of all images also makes the album list, the all-images row first.
     */
    fun loadImages(albumName: String?, callback: (List<GalleryBean>) -> Unit) {
        MainThread.runInBackground {
            val images = query(albumName)
            MainThread.post {
                // Only the all-images load rebuilds the album list, so opening one album keeps the
                // other albums listed.
                if (albumName == null) makeAlbums(images)
                callback(images.map { GalleryBean(it.first) })
            }
        }
    }

    /**
     * This is the live list, which the next all-images load replaces.
     */
    fun albums(): List<AlbumBean> = albumList

    /** (path, album) of each image, newest first. */
    private fun query(albumName: String?): List<Pair<String, String>> {
        val images = ArrayList<Pair<String, String>>()
        // The album name goes in as a bound argument, not into the SQL text. A missing album name
        // becomes an empty one, so such images share one album.
        Utils.getApp().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
            if (albumName == null) null else MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
            if (albumName == null) null else arrayOf(albumName),
            MediaStore.Images.Media.DATE_ADDED + " DESC",
        )?.use { cursor ->
            while (cursor.moveToNext()) images.add(Pair(cursor.getString(0), cursor.getString(1) ?: ""))
        }
        return images
    }

    private fun makeAlbums(images: List<Pair<String, String>>) {
        albumList.clear()
        // With no images there are no rows at all, not even the all-images row.
        if (images.isEmpty()) return
        albumList.add(AlbumBean(Utils.getApp().getString(R.string.zxing_all_images), images.size, images[0].first))
        // groupBy keeps first-seen order, so files[0] is each album's newest image. Example:
        // images in albums A, B, A, C, B give rows all(5), A(2), B(2), C(1).
        images.groupBy { it.second }.forEach { (album, files) -> albumList.add(AlbumBean(album, files.size, files[0].first)) }
    }
}
