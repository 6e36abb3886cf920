/*
 * Holds the signed-in user's id, token and profile in memory, backed by the "user" preferences
 * file through SPUtil. Setters write preferences before the field, and getters read preferences
 * only while the field is empty. The profile is stored as Gson JSON. logout clears memory, both
 * preference files and saved route searches, then sends blank credentials to ParamsInterceptor.
 */
package com.dordaren.moodsmap.presentation.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dordaren.moodsmap.App
import com.dordaren.moodsmap.domain.api.ParamsInterceptor
import com.dordaren.moodsmap.domain.entity.navi.RouteSearchEntity
import com.dordaren.moodsmap.domain.entity.user.LoginEntity
import com.dordaren.moodsmap.domain.entity.user.User
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.deleteAll

object UserGlobal {
    // user基本信息
    private var userId = ""
    private var token = ""
    private var user: User? = null

    fun setUserId(userId: String) {
        SPUtil.put(App.instance, "user", "userId", userId)
        this.userId = userId
    }

    fun getUserId(): String {
        // An empty field counts as not loaded, so an empty stored id is read again from
        // preferences on every call.
        if (userId.isNullOrEmpty()) userId = SPUtil.get(App.instance, "user", "userId", "") as String
        return userId
    }

    fun setToken(token: String) {
        SPUtil.put(App.instance, "user", "token", token)
        this.token = token
    }

    fun getToken(): String {
        if (token.isNullOrEmpty()) token = SPUtil.get(App.instance, "user", "token", "") as String
        return token
    }

    /**当前用户登录态详细信息*/
    fun setUser(user: User) {
        SPUtil.put(App.instance, "user", "user", Gson().toJson(user))
        this.user = user
    }

    fun getUser(): User? {
        if (user == null) {
            val json = SPUtil.get(App.instance, "user", "user", "") as String
            try {
                // If parsing fails, the error is logged and null is returned, and the field stays
                // null so the next call tries again.
                user = Gson().fromJson(json, object : TypeToken<User>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        return user
    }

    fun isLogin(): Boolean {
        // A non-empty cached token means logged in without reading preferences; otherwise the
        // stored token decides and is cached.
        if (token.isNullOrEmpty()) {
            token = SPUtil.get(App.instance, "user", "token", "") as String
            return token.isNotEmpty()
        }
        return true
    }

    fun logout() {
        userId = ""
        token = ""
        user = null
        SPUtil.clear(App.instance, "user")
        SPUtil.clear(App.instance, "common")
        RouteSearchEntity().deleteAll()
        updateParams("", "")
    }

    fun convertEntity2User(entity: LoginEntity) : User {
        // Only nickname, avatar, city, province and country come from the login entity; every
        // other field is empty or zero.
        return User("", entity.usernick, entity.avatarurl, 0, entity.city, entity.province, entity.country, "", "", "")
    }

    fun updateParams(userId: String, token: String) {
        val map = LinkedHashMap<String, String>()
        map["userId"] = userId
        map["token"] = token
        ParamsInterceptor.updateParamsMap(map)
    }
}
