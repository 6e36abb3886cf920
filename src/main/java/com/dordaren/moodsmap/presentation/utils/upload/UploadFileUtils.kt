/*
 * Turns a list of content URIs into UploadFile records and turns those records into a JSON string.
 * uri2Path resolves each URI to a local path with PathUtils and tags it as image (1) or video (2)
 * by matching the URI text against the two base URIs. It keeps only files that exist and gives
 * each one a generated name from getMyUUID. list2JsonStr then writes the root, generated name and
 * type of each record into a JSON array. The functions are stateless companion functions and can
 * be called in any order.
 */
package com.dordaren.moodsmap.presentation.utils.upload

import android.content.Context
import android.net.Uri
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.presentation.utils.TimeUtils
import com.zhihu.matisse.internal.utils.PathUtils
import java.io.File
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class UploadFileUtils {
    companion object {

        fun uri2Path(context: Context, uriList: List<Uri>): MutableList<UploadFile> {
            val resultList = mutableListOf<UploadFile>()

            for (item in uriList) {
                // 1 = image, 2 = video
                val mediaType = if (item.toString().contains(AppConstants.IMAGE_BASE_URI)) {
                    1
                } else if (item.toString().contains(AppConstants.VIDEO_BASE_URI)) {
                    2
                } else {
                    // A URI that matches neither base URI is treated as an image.
                    1
                }

                val filePath = PathUtils.getPath(context, item)

                // A URI whose path can't be resolved, or whose file is missing, is dropped without
                // notice, so the result can be shorter than the input.
                filePath?.let {

                    val file = File(filePath)
                    if (file.exists()) {
                        val fileName = getMyUUID(mediaType, file)

                        resultList.add(UploadFile(
                            file.hashCode(),
                            file.name,
                            fileName,
                            urlOrPath = file.absolutePath,
                            fileType = mediaType
                        ))
                    }
                }

            }
            return resultList
        }


        /**
         * Builds the name as type, then the value from TimeUtils.getCurTimeMills, then a random
         * UUID with dashes removed and letters upper-cased (32 hex characters), then the
         * extension. For example, type 2 and "clip.mp4" give "Video_" + time + "_" + those 32
         * characters + ".mp4".
         */
        fun getMyUUID(fileType: Int, file: File): String {

            val timeMills = TimeUtils.getCurTimeMills()

            val uuid = UUID.randomUUID().toString()

            val cleanUuid = uuid.replace("-", "").toUpperCase()

            val fileTypeStr = if (fileType == 2) "Video" else "Image"
            val fileSuffix = file.extension.let {
                // A file without an extension gets no trailing dot.
                if (it.isNotEmpty()) ".$it" else ""
            }

            return fileTypeStr + "_" + timeMills + "_" + cleanUuid + fileSuffix

        }



        fun list2JsonStr(list: List<UploadFile>?): String {

            // Null and empty lists both return an empty string rather than "[]".
            if (list.isNullOrEmpty()) {
                return ""
            }

            val jsonArray = JSONArray()

            for (item in list) {
                var jsonObject = JSONObject()
                jsonObject.put("root", item.root)
                jsonObject.put("fileName", item.uuidName)
                // The "description" key carries the numeric file type, 1 or 2.
                jsonObject.put("description", item.fileType)

                jsonArray.put(jsonObject)
            }

            return jsonArray.toString()
        }
    }
}
