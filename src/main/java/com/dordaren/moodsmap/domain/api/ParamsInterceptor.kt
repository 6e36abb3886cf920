package com.dordaren.moodsmap.domain.api

import com.dordaren.moodsmap.presentation.utils.UserGlobal
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the logged-in user's userId and token to every request: to the query, and to the body of a
 * form POST. Until updateParamsMap is called the values come from the saved login.
 */
class ParamsInterceptor : Interceptor {

    companion object {
        private var paramsMap: Map<String, String>? = null

        fun updateParamsMap(map: Map<String, String>) {
            paramsMap = map
        }

        private fun params(): Map<String, String> =
                paramsMap ?: linkedMapOf("userId" to UserGlobal.getUserId(), "token" to UserGlobal.getToken())
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val params = params()
        val url = request.url().newBuilder()
        params.forEach { (key, value) -> url.setQueryParameter(key, value) }
        val builder = request.newBuilder().url(url.build())
        val body = request.body()
        if (body is FormBody) {
            val form = FormBody.Builder()
            for (i in 0 until body.size()) {
                if (!params.containsKey(body.name(i))) form.addEncoded(body.encodedName(i), body.encodedValue(i))
            }
            params.forEach { (key, value) -> form.add(key, value) }
            builder.method(request.method(), form.build())
        }
        return chain.proceed(builder.build())
    }
}
