/*
 * Handles JPush broadcasts by action: registration and notification-received are only logged,
 * while custom messages and opened notifications carry the payload from the cn.jpush.android.EXTRA
 * extra. Both payload paths send it live through EventBus when H5WebViewActivity is in the
 * activity stack and its second flag is false. Otherwise they store it in preferences under the
 * same key as the event tag, NEW_MESSAGE or OPEN_MESSAGE, to be read later.
 */
package cn.com.pelrara.publicinspectegova.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import cn.com.pelrara.publicinspect.lib.utils.PreferencesUtils
import cn.com.pelrara.publicinspectegova.mvp.ui.activity.H5WebViewActivity
import cn.com.pelrara.publicinspectegova.mvp.ui.activity.SplashActivity
import com.jess.arms.utils.ArmsUtils
import org.simple.eventbus.EventBus

class JPushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        Log.d(TAG, "onReceive - " + intent.action)
        if ("cn.jpush.android.intent.REGISTRATION" == intent.action) {
            val regId = bundle.getString("cn.jpush.android.REGISTRATION_ID")
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId!!)
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent.action) {
            //收到了自定义消息
            Log.d(TAG, "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.EXTRA")!!)
            var data = bundle.getString("cn.jpush.android.EXTRA")
            val appComponent = ArmsUtils.obtainAppComponentFromContext(context)
            val activityManager = appComponent.appManager()
            //判断activity是否在栈中
            if (activityManager.activityClassIsLive(H5WebViewActivity::class.java) && !H5WebViewActivity.second) {
                EventBus.getDefault().post(data, "NEW_MESSAGE")
            } else {
                // Queued messages build up as one pipe-joined string: stored "a" plus a new
                // payload "b" is saved as "a|b", and an empty store saves just the payload.
                val msgArr = PreferencesUtils.get(context, "NEW_MESSAGE", "")
                if (!msgArr.isNullOrEmpty()) {
                    data = "$msgArr|$data"
                }
                PreferencesUtils.put(context, "NEW_MESSAGE", data)
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED" == intent.action) {
            Log.d(TAG, "收到了通知")
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == intent.action) {
            Log.d(TAG, "用户点击打开了通知")
            val data = bundle.getString("cn.jpush.android.EXTRA")
            val appComponent = ArmsUtils.obtainAppComponentFromContext(context)
            val activityManager = appComponent.appManager()
            if (activityManager.activityClassIsLive(H5WebViewActivity::class.java) && !H5WebViewActivity.second) {
                EventBus.getDefault().post(data, "OPEN_MESSAGE")
            } else {
                // With no activity in the app manager's list, SplashActivity is started so the app
                // comes up. The payload is then stored under OPEN_MESSAGE, replacing any earlier
                // one rather than appending to it.
                if (ArmsUtils.obtainAppComponentFromContext(context).appManager().activityList.size == 0) {
                    ArmsUtils.obtainAppComponentFromContext(context).appManager().startActivity(SplashActivity::class.java)
                }
                PreferencesUtils.put(context, "OPEN_MESSAGE", data)
            }

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.action)
        }
    }

    companion object {
        private val TAG = "JPushMessageReceiver"
    }
}
