package cn.com.pelrara.publicinspectegova.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import cn.com.pelrara.publicinspect.lib.PublicApp
import cn.com.pelrara.publicinspect.lib.config.SysConfig
import cn.com.pelrara.publicinspect.lib.utils.PreferencesUtils
import cn.com.pelrara.publicinspectegova.app.receiver.*
import cn.com.pelrara.publicinspectegova.app.utils.*
import cn.com.pelrara.publicinspectegova.mvp.ui.activity.*
import com.sina.weibo.sdk.share.WbShareHandler
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity by lazy { buildActivity(Activity::class.java).setup().get() }

    private fun push(action: String, value: String, key: String = "cn.jpush.android.EXTRA") {
        app.sendBroadcast(Intent("cn.jpush.android.intent.$action").putExtra(key, value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun appStartsAtSplashWhichOpensThePage() {
        assertTrue(app is PublicApp)
        val splash = buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(H5WebViewActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun registrationNotificationAndOtherActionsAreLogged() {
        push("REGISTRATION", "reg-1", "cn.jpush.android.REGISTRATION_ID")
        push("NOTIFICATION_RECEIVED", "n")
        JPushMessageReceiver().onReceive(app, Intent("other"))
        assertTrue(logs("JPushMessageReceiver").containsAll(listOf("[MyReceiver] 接收Registration Id : reg-1",
                "收到了通知", "Unhandled intent - other")))
    }

    @Test
    fun messagesWithoutLivePageAreStored() {
        push("MESSAGE_RECEIVED", "A")
        push("MESSAGE_RECEIVED", "B")
        push("NOTIFICATION_OPENED", "1")
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        push("NOTIFICATION_OPENED", "2")
        assertEquals("A|B", PreferencesUtils.get(app, "NEW_MESSAGE", ""))
        assertEquals("2", PreferencesUtils.get(app, "OPEN_MESSAGE", ""))
    }

    @Test
    fun messagesReachTheLivePage() {
        val controller = buildActivity(H5WebViewActivity::class.java).setup()
        val page = shadowOf(content(controller.get()) as WebView)
        push("MESSAGE_RECEIVED", "A")
        assertEquals("onNewMessage(\"A\")", page.lastEvaluatedJavascript)
        push("NOTIFICATION_OPENED", "1")
        assertEquals("onOpenMessage(\"1\")", page.lastEvaluatedJavascript)
        assertNull(PreferencesUtils.get(app, "NEW_MESSAGE", null))
        H5WebViewActivity.second = true
        push("MESSAGE_RECEIVED", "B")
        H5WebViewActivity.second = false
        assertEquals("B", PreferencesUtils.get(app, "NEW_MESSAGE", ""))
        controller.destroy()
    }

    @Test
    fun pluginInstallOpensItsChat() {
        val plugin = "com.xiaoi.gy.robot.mobile.plugin.android"
        OtherAppInstalledReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x")))
        assertNull(shadowOf(app).nextStartedActivity)
        OtherAppInstalledReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:$plugin")))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("$plugin.section.chatting.view.ChattingActivity", started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
    }

    @Test
    fun musicPickerReturnsTheChosenFile() {
        val music = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "a.mp3")
        music.parentFile!!.mkdirs()
        music.writeText("mp3")
        startMusicPicker(activity)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(202, request.requestCode)
        val picker = buildActivity(FileMusicPickerActivity::class.java, request.intent).setup().get()
        (content(picker) as ListView).performItemClick(null, 0, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(Uri.fromFile(music), shadowOf(picker).resultIntent.data)
    }

    @Test
    fun videoPickerObeysTheSetting() {
        pickVideo(activity)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(204, request.requestCode)
        assertEquals("video/*", request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        SysConfig.videoPickerDisabled = true
        pickVideo(activity)
        SysConfig.videoPickerDisabled = false
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun videoRecordAsksTheCameraAndReturnsItsVideo() {
        startVideoRecord(activity, 15)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(203, request.requestCode)
        val recorder = shadowOf(buildActivity(VideoRecordActivity::class.java, request.intent).setup().get())
        val camera = recorder.nextStartedActivityForResult.intent
        assertEquals(15, camera.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
        val video = Intent().setData(Uri.parse("content://video/1"))
        recorder.receiveResult(camera, Activity.RESULT_OK, video)
        assertEquals(Activity.RESULT_OK, recorder.resultCode)
        assertEquals(video, recorder.resultIntent)
    }

    @Test
    fun webpageReachesWeChatAlsoWithoutPicture() {
        val field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        field.isAccessible = true
        val weChat = PackageInfo()
        weChat.packageName = "com.tencent.mm"
        weChat.signatures = arrayOf(Signature(field.get(null) as String))
        shadowOf(app.packageManager).installPackage(weChat)
        for (picPath in listOf("", "file:///missing.png")) {
            shareWebpage("{url:'http://u',title:'T',description:'D',picPath:'$picPath'}", 1, app)
            val extras = shadowOf(app).nextStartedActivity.extras!!
            assertEquals("T D http://u 1", listOf("_wxobject_title", "_wxobject_description",
                    "_wxwebpageobject_webpageUrl", "_wxapi_sendmessagetowx_req_scene").joinToString(" ") { "${extras.get(it)}" })
            assertTrue(extras.getByteArray("_wxobject_thumbdata")!!.isNotEmpty())
        }
    }

    @Test
    fun imageReachesWeiboWithin2MB() {
        val picture = File(app.cacheDir, "big.png")
        ImageIO.write(BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB), "png", picture)
        shareImage("{url:'http://u',title:'T',description:'D ',picPath:'${picture.toURI()}'}", WbShareHandler(activity), app)
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals("com.sina.weibo", shared.`package`)
        assertEquals("D http://u", shared.getStringExtra(Intent.EXTRA_TEXT))
        val image = shared.getParcelableExtra<Bitmap>("image")!!
        assertTrue(image.width in 1..1000 && image.byteCount <= 2 * 1024 * 1024)
    }

    @Test
    fun mapBecomesJsonOfStrings() {
        assertEquals("{\"a\":\"1\"}", hashMapOf<String, Any>("a" to 1).map2JsonStr())
        assertEquals("{}", HashMap<String, Any>().map2JsonStr())
    }

    @Test
    fun uMengChannelIsThePinyinOfTheCity() {
        initUMeng(app, "威海")
        initUMeng(app, "")
        assertEquals(2, logs("UMConfigure").count { it.contains("channel=weihai ") })
    }
}
