package com.belrevan.zxing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.belrevan.base.Host
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.Robolectric
import java.io.File

/** The device's media store of images, as a table in memory: Robolectric's own refuses the `_data` column. */
class DeviceImages : ContentProvider() {
    /**
     * An in-memory database: each installed provider starts with an empty table, so images from an
     * earlier test do not carry over.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE images (_data TEXT, bucket_display_name TEXT, date_added INTEGER)")
    }

    override fun onCreate() = true

    /**
     * Selection, arguments and sort order go straight to SQLite, so the columns the app queries
     * must be ones this table has.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query("images", projection, selection, args, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        db.insert("images", null, values)
        // Returns the uri it was given, not one for the new row, so callers get no row id.
        return uri
    }

    override fun getType(uri: Uri): String? = null
    /**
     * Delete and update change nothing and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Installs the store and saves each image (a PNG file) into it under its album, newest last. */
        fun install(vararg images: Pair<Bitmap, String>): List<String> {
            // Registered under the media store's own authority, so the app's MediaStore queries
            // reach this table.
            val store = Robolectric.setupContentProvider(DeviceImages::class.java, MediaStore.AUTHORITY)
            return images.mapIndexed { index, (bitmap, album) ->
                val file = File(Host.app.cacheDir, "image$index.png")
                // PNG is lossless, so the quality of 100 has no effect and a QR code decodes from
                // the file exactly as drawn.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                    put(MediaStore.Images.Media.DATA, file.path)
                    put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album)
                    // The argument's position is its date added: 0, 1, 2 in order, so a
                    // newest-first sort reverses the list.
                    put(MediaStore.Images.Media.DATE_ADDED, index)
                })
                file.path
            }
        }

        fun photo(color: Int): Bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

        fun qrCode(text: String): Bitmap {
            // The matrix is at least 900 square; sizing the bitmap from the matrix rather than
            // from 900 keeps every module drawn.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 900, 900)
            return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
                for (x in 0 until width) for (y in 0 until height) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
    }
}
