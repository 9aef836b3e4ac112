package cn.com.pelrara.publicinspect.lib.utils

import android.content.Context

/**
 * 偏好设置读写，所有键存于同一个 SharedPreferences 文件
 */
object PreferencesUtils {
    private const val FILE_NAME = "public_inspect"

    fun get(context: Context, key: String, default: String?): String? =
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, default)

    fun put(context: Context, key: String, value: String?) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
