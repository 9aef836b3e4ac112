package cn.com.pelrara.publicinspect.lib.config

object SysConfig {
    /**
     * 禁用视频选择，应用不设置时为 false
     */
    var videoPickerDisabled = false

    fun isVideoPickerDisabled() = videoPickerDisabled
}
