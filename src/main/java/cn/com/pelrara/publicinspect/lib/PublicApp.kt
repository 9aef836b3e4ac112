package cn.com.pelrara.publicinspect.lib

import com.jess.arms.base.BaseApplication
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import timber.log.Timber

class PublicApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // 注册到微信
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID)
        wxApi!!.registerApp(WX_APP_ID)
    }

    companion object {
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
        private var wxApi: IWXAPI? = null

        fun getWxApi(): IWXAPI? = wxApi
    }
}
