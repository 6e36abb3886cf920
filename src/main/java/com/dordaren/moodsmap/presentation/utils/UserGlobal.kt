package com.dordaren.moodsmap.presentation.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dordaren.moodsmap.App
import com.dordaren.moodsmap.domain.api.ParamsInterceptor
import com.dordaren.moodsmap.domain.entity.navi.RouteSearchEntity
import com.dordaren.moodsmap.domain.entity.user.LoginEntity
import com.dordaren.moodsmap.domain.entity.user.User
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.deleteAll

/**
 * Login state is cached in memory and persisted in the "user" preference file; an empty string
 * means "not yet loaded", so getters fall back to storage.
 */
object UserGlobal {
    // user基本信息
    private var mUserId = ""
    private var mToken = ""
    private var mUser: User? = null

    var userId: String
        get() {
            // An empty stored value keeps the cache empty, so storage is re-read on every call until a
            // non-empty id is set.
            if (mUserId.isNullOrEmpty()) mUserId = SPUtil.get(App.instance, "user", "userId", "") as String
            return mUserId
        }
        set(userId) {
            SPUtil.put(App.instance, "user", "userId", userId)
            mUserId = userId
        }

    var token: String
        get() {
            if (mToken.isNullOrEmpty()) mToken = SPUtil.get(App.instance, "user", "token", "") as String
            return mToken
        }
        set(token) {
            SPUtil.put(App.instance, "user", "token", token)
            mToken = token
        }

    /**当前用户登录态详细信息*/
    var user: User?
        get() {
            if (mUser == null) {
                // Gson returns null for an empty string, so a missing record yields null; malformed
                // JSON is caught below and also yields null.
                val json = SPUtil.get(App.instance, "user", "user", "") as String
                try {
                    mUser = Gson().fromJson(json, object : TypeToken<User>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
            return mUser
        }
        set(user) {
            SPUtil.put(App.instance, "user", "user", Gson().toJson(user))
            mUser = user
        }

    /**
     * Only a non-empty token counts as logged in; once cached, storage is not re-checked.
     */
    fun isLogin(): Boolean {
        if (mToken.isNullOrEmpty()) {
            mToken = SPUtil.get(App.instance, "user", "token", "") as String
            return mToken.isNotEmpty()
        }
        return true
    }

    /**
     * Also wipes the "common" preferences and saved route searches, and blanks the interceptor's
     * request params.
     */
    fun logout() {
        mUserId = ""
        mToken = ""
        mUser = null
        SPUtil.clear(App.instance, "user")
        SPUtil.clear(App.instance, "common")
        RouteSearchEntity().deleteAll()
        updateParams("", "")
    }

    fun convertEntity2User(entity: LoginEntity) : User {
        // Only nickname, avatar and location come from the login entity; the other fields are
        // blank or 0.
        return User("", entity.usernick, entity.avatarurl, 0, entity.city, entity.province, entity.country, "", "", "")
    }

    fun updateParams(userId: String, token: String) {
        val map = LinkedHashMap<String, String>()
        map["userId"] = userId
        map["token"] = token
        ParamsInterceptor.updateParamsMap(map)
    }
}
