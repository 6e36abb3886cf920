/*
 * Provides an images folder on external storage and a PNG copy of the launcher icon inside it,
 * creating either on first access. logoPath reads imagesDir, so reading the logo path also ensures
 * the folder exists. Neither property caches its result, so each read checks the file system
 * again.
 */
package com.dordaren.moodsmap.presentation.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment

import com.dordaren.moodsmap.App
import com.dordaren.moodsmap.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileUtil {

    companion object {
        val DEFAULT_IMAGES_DIR = "/moodsmap/images"
        val MOODSMAP_LOGO_PATH = "moodsmap_logo.png"

        val imagesDir: File
            get() {
                val imgDir = File(Environment.getExternalStorageDirectory(), DEFAULT_IMAGES_DIR)
                if (!imgDir.exists()) imgDir.mkdirs()
                return imgDir
            }

        val logoPath : String
            get() {
                val sLogoPath = imagesDir.path + File.separator + MOODSMAP_LOGO_PATH
                val logoFile = File(sLogoPath)
                // The icon is written only when the file is absent, so any existing file at this
                // path is returned as it is.
                if(!logoFile.exists()) {
                    logoFile.parentFile.mkdirs()
                    try {
                        logoFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val logo = BitmapFactory.decodeResource(App.instance.resources, R.mipmap.ic_launcher)
                    try {
                        FileOutputStream(logoFile).use { logo.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    } catch (e: Exception) {
                        // Deleting the file after a failed write lets the next read try again, and
                        // the path is returned either way.
                        logoFile.delete()
                        e.printStackTrace()
                    }

                }
                return sLogoPath
            }
    }
}
