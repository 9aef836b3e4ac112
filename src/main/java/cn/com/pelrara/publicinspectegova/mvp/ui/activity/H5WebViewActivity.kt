package cn.com.pelrara.publicinspectegova.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.google.gson.Gson
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class H5WebViewActivity : Activity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 新的推送消息交给页面
     */
    @Subscriber(tag = "NEW_MESSAGE")
    fun onNewMessage(message: String) {
        webView.evaluateJavascript("onNewMessage(${Gson().toJson(message)})", null)
    }

    /**
     * 用户点开的通知交给页面
     */
    @Subscriber(tag = "OPEN_MESSAGE")
    fun onOpenMessage(message: String) {
        webView.evaluateJavascript("onOpenMessage(${Gson().toJson(message)})", null)
    }

    companion object {
        var second = false
    }
}
