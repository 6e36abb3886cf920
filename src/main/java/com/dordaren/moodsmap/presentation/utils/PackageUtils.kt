/*
 * Supplies the package name, version code and version name as fixed literals. None of the three
 * methods reads its Context argument, so the values change only when this code is edited.
 */
package com.dordaren.moodsmap.presentation.utils

import android.content.Context

class PackageUtils {
    companion object {

        /**
         * 获取PackageName
         */
        fun getPackageName(mContext: Context): String {
            return "com.dordaren.moodsmap"
        }

        /**
         * 获取VersionCode
         */
        fun getVersionCode(mContext: Context): Int {
            return 101
        }

        /**
         * get App versionName
         */
        fun getVersionName(mContext: Context): String {
            return "1.0.1"
        }
    }
}
