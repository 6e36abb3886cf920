/*
 * Turns an image file into JPEG bytes. bitmapToByte reads the EXIF rotation, decodes a downsampled
 * bitmap, rotates it upright and compresses it at quality 80. Each step is public and opens the
 * file on its own, so the path must stay readable throughout.
 */
package com.dordaren.moodsmap.presentation.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.IOException

class PictureUtils {

    companion object {

        /** 压缩bitmap图片*/
        fun bitmapToByte(filePath: String): ByteArray? {
            // The angle is read from the file's EXIF data first, because decoding into a Bitmap
            // does not apply the orientation tag.
            val degree = PictureUtils.readPictureDegree(filePath)
            val bitmap = PictureUtils.getSmallBitmap(filePath)
            if (bitmap != null) {
                val rotatedBitmap = rotateImage(degree, bitmap)
                val out = ByteArrayOutputStream()
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)  //可以根据需求压缩大小
                return out.toByteArray()
            }
            // Null means the file could not be decoded as an image.
            return null
        }

        /**
         * 读取图片属性：旋转的角度
         *
         * @param path 图片绝对路径
         * @return degree旋转的角度
         */
        fun readPictureDegree(path: String): Int {
            var degree = 0
            try {
                val exifInterface = ExifInterface(path)
                // A missing tag, flips, transposes or an unreadable file all leave the angle at 0,
                // as do other unmatched orientations.
                val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return degree
        }

        /**
         * 旋转图片
         *
         * @param angle 旋转的角度
         * @param bitmap 需要旋转的图片
         * @return 旋转后的图片
         */
        fun rotateImage(angle: Int, bitmap: Bitmap): Bitmap {
            //旋转图片 动作
            val matrix = Matrix()
            // For 90 or 270 degrees the result swaps width and height. The true argument enables
            // filtering while rotating.
            matrix.postRotate(angle.toFloat())
            println("angle2=" + angle)
            // 创建新的图片
            return Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.width, bitmap.height, matrix, true)
        }


        fun getSmallBitmap(filePath: String): Bitmap? {
            val options = BitmapFactory.Options()
            // The first decode only fills outWidth and outHeight without allocating pixels.
            // calculateInSampleSize can then pick a sample size from those bounds and the 480 and
            // 800 arguments before the real decode.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)

            // Calculate inSampleSize
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 480, 800)

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(filePath, options)
        }
    }
}
