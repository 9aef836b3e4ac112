/*
 * Holds app-wide helpers: launching music, video and recording pickers with fixed request codes,
 * building WeChat webpage and Weibo share messages from a JSON ShareBean, turning a HashMap into a
 * JSON string, and starting UMeng analytics. Both share functions download the picPath image
 * synchronously on the calling thread. If there is no image, they fall back to the launcher icon
 * scaled to THUMB_SIZE, then shrink the bitmap to fit the target SDK before sending. The WeChat
 * path hands its bitmap to compressBitmap, which recycles it.
 */
package cn.com.pelrara.publicinspectegova.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import cn.com.pelrara.publicinspect.lib.PublicApp
import cn.com.pelrara.publicinspect.lib.config.SysConfig
import cn.com.pelrara.publicinspectegova.mvp.model.bean.ShareBean
import cn.com.pelrara.publicinspectegova.mvp.ui.activity.FileMusicPickerActivity
import cn.com.pelrara.publicinspectegova.mvp.ui.activity.VideoRecordActivity
import cn.com.pelrara.publicinspectweihai.R
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.github.stuxuhai.jpinyin.PinyinHelper
import com.google.gson.Gson
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.share.WbShareHandler
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.umeng.commonsdk.UMConfigure
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.HashMap
import org.json.JSONObject
import timber.log.Timber

/**
 * Side in pixels of the square thumbnail made from the fallback icon.
 */
private const val THUMB_SIZE = 150

/**
 * 选择背景音乐
 */
fun startMusicPicker(activity: Activity) {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.setClass(activity, FileMusicPickerActivity::class.java)
    // Request code 202 lets the caller's onActivityResult tell this result apart; 203 and 204 play
    // the same role for recording and video picking.
    activity.startActivityForResult(intent, 202)
}

/**
 * 选择视频
 */
fun pickVideo(activity: Activity) {
    // When the config disables the picker, nothing is launched and no result arrives; a launch
    // failure is only logged.
    if (!SysConfig.isVideoPickerDisabled()) {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "video/*"
            activity.startActivityForResult(Intent.createChooser(intent, "Add Video"),
                    204)
        } catch (ex: Exception) {
            Timber.e(ex.toString())
        }
    }
}

/**
 * 录制视频
 */
fun startVideoRecord(activity: Activity, videoDuration: Int) {
    val intent = Intent(activity, VideoRecordActivity::class.java)
    intent.putExtra("videoMaxDuration", videoDuration)
    activity.startActivityForResult(intent, 203)
}

/**
 * 分享网页
 * 0 朋友 1 朋友圈
 */
fun shareWebpage(stringObj: String, scene: Int, context: Context) {
    val data = Gson().fromJson(stringObj, ShareBean::class.java)
    var bmp: Bitmap
    var resize: Boolean
    // Only a non-empty picPath triggers a download. A missing URL, a null stream or any exception
    // falls back to the launcher icon with resize set, so only that fallback is scaled to 150x150.
    if (data?.picPath?.isNotEmpty() == true) {
        try {
            val url = URL(data.picPath)
            val connection = url.openConnection()
            connection.doInput = true
            connection.connect()
            val inFile = connection.inputStream
            resize = if (inFile != null) {
                bmp = BitmapFactory.decodeStream(inFile)
                inFile.close()
                false
            } else {
                bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                true
            }
        } catch (e: Exception) {
            Timber.e(e)
            bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            resize = true
        }
    } else {
        bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        resize = true
    }
    val webpage = WXWebpageObject()
    webpage.webpageUrl = data.url
    val msg = WXMediaMessage(webpage)
    msg.title = data.title
    msg.description = data.description
    // A downloaded bitmap keeps its size here; compressBitmap later limits it to a 480-pixel
    // square.
    val thumbBmp = if (resize) {
        val thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        thumb
    } else {
        bmp
    }

    // compressBitmap recycles thumbBmp, so it must not be used after this call; the result is JPEG
    // bytes aimed at 32768 bytes.
    msg.thumbData = compressBitmap(thumbBmp, true, 1024 * 32, 480)
    val req = SendMessageToWX.Req()
    req.transaction = generateTransactionId("webpage")
    req.message = msg
    req.scene = scene
    PublicApp.getWxApi()!!.sendReq(req)
}

/**
 * 分享到新浪微博
 */
fun shareImage(stringObj: String, mWbShareHandler: WbShareHandler?, context: Context) {
    val data = Gson().fromJson(stringObj, ShareBean::class.java)
    val weiboMessage = WeiboMultiMessage()
    // 分享文字到微博
    val textObject = TextObject()
    textObject.text = data.description + data.url
    textObject.title = data.title
    weiboMessage.textObject = textObject

    // 分享图片到微博
    var bmp: Bitmap
    var resize = false
    if (data?.picPath?.isNotEmpty() == true) {
        try {
            val url = URL(data.picPath)
            val connection = url.openConnection()
            connection.doInput = true
            connection.connect()
            val inFile = connection.inputStream

            bmp = BitmapFactory.decodeStream(inFile)
            inFile.close()

        } catch (e: Exception) {
            Timber.e(e)
            bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            resize = true
        }
    } else {
        bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        resize = true
    }
    if (resize) {
        val thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        bmp = thumb
    }
    // Bitmaps above 2 MiB are scaled by the square root of the byte ratio, so the area, and thus
    // the byte count, lands near the limit. For example, a 2000x2000 ARGB bitmap of 16,000,000
    // bytes gives a ratio near 2.76 and becomes 724x724, about 2,096,704 bytes.
    val limit = 2 * 1024 * 1024
    if (bmp.byteCount > limit) {
        val rat = Math.sqrt(bmp.byteCount * 1.0 / limit)
        bmp = Bitmap.createScaledBitmap(bmp, (bmp.width / rat).toInt(), (bmp.height / rat).toInt(), true)
    }
    val imageObject = ImageObject()
    imageObject.setImageObject(bmp)
    weiboMessage.imageObject = imageObject
    // 分享消息
    mWbShareHandler?.shareMessage(weiboMessage, false)
}


/**
 * bitmap 转 Byte[]
 */
private fun compressBitmap(bitmap: Bitmap, needRecycle: Boolean, maxKB: Int, maxPChange: Int): ByteArray? {
    // Takes the shorter side as the square size, capped at maxPChange when that is positive:
    // 800x600 gives 600, capped to 480. Because the source and destination rects are equal, the
    // top-left square is copied unscaled onto an RGB_565 bitmap, which drops alpha.
    val width: Int
    val height: Int
    if (bitmap.height > bitmap.width) {
        width = bitmap.width
        height = bitmap.width
    } else {
        width = bitmap.height
        height = bitmap.height
    }
    var newWidth = width
    var newHeight = height
    if (maxPChange > 0) {
        if (width > maxPChange) {
            newWidth = maxPChange
            newHeight = maxPChange
        }
    }
    val output = Bitmap.createBitmap(newWidth, newHeight,
            Bitmap.Config.RGB_565)
    val canvas = Canvas(output)
    val frmRect = Rect(0, 0, newWidth, newHeight)
    val toRect = Rect(0, 0, newWidth, newHeight)
    canvas.drawBitmap(bitmap, frmRect, toRect, null)

    if (needRecycle) {
        bitmap.recycle()
    }

    val stream = ByteArrayOutputStream()
    // JPEG quality steps down by 10 from 100 while the output exceeds maxKB bytes, with quality 20
    // as the last try, so the result can still be above maxKB. A maxKB of zero or less means a
    // single pass at 100.
    var options = 100
    do {
        stream.reset()
        output.compress(Bitmap.CompressFormat.JPEG, options, stream)
        options -= 10
    } while (maxKB > 0 && stream.toByteArray().size > maxKB && options > 10)

    output.recycle()
    val data = stream.toByteArray()

    // Returns null only if closing the stream throws.
    try {
        stream.close()
    } catch (e: Exception) {
        Timber.e(e)
        return null
    }
    return data
}

/**
 * With a null type the id is just the current milliseconds as text; otherwise the type is
 * prefixed, as in "webpage" followed by the digits.
 */
private fun generateTransactionId(type: String?): String {
    return if (type == null) {
        System.currentTimeMillis().toString()
    } else type + System.currentTimeMillis()
}

/**
 * Every value is written as an escaped JSON string via toString(), so {"a":1} comes out as {"a":"1"}. An
 * empty map gives "{}".
 */
fun HashMap<String,Any>.map2JsonStr() :String{
    val sb = StringBuffer("{")
    // Keys come out in HashMap iteration order, not insertion order, and a null value is written
    // as the string "null".
    for (item in keys) {
        sb.append(JSONObject.quote(item) + ":" + JSONObject.quote(this[item].toString()) + ",")
    }
    // 去掉末尾的逗号
    val end = if (sb.endsWith(",")) sb.lastIndex else sb.length
    return StringBuffer(sb.substring(0, end)).append("}").toString()
}

/**
 * 初始化 友盟分析统计 配置
 */
fun initUMeng(ct: Context, city :String){
    // The city name is converted to toneless pinyin with no separator and used as the channel; an
    // empty result falls back to weihai.
    UMConfigure.setLogEnabled(true)
    var channel  = PinyinHelper.convertToPinyinString(city, "", PinyinFormat.WITHOUT_TONE)
    if (channel.isEmpty()) {
        channel = "weihai"
    }
    UMConfigure.init(ct, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE,"")
}
