package cn.com.pelrara.publicinspectegova.mvp.model.bean

/**
 * 分享内容，由页面传来的 JSON 填充
 */
class ShareBean(var url: String? = null, var title: String? = null, var description: String? = null,
                var picPath: String? = null)
