package cn.com.pelrara.publicinspectegova.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

/**
 * 调用相机录制视频，限时为 videoMaxDuration 秒，相机的结果原样返回
 */
class VideoRecordActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val capture = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, intent.getIntExtra("videoMaxDuration", 0))
        startActivityForResult(capture, REQUEST_VIDEO_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        finish()
    }

    companion object {
        private const val REQUEST_VIDEO_CAPTURE = 1
    }
}
