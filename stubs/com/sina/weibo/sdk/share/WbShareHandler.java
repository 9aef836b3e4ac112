// Stand-in for the Sina Weibo SDK's share handler (no served version has it): a plain hand-over of
// text, title and picture to the Weibo app in an Intent; the Weibo app and its service are not rebuilt.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo")
                .putExtra(Intent.EXTRA_TEXT, message.textObject.text)
                .putExtra(Intent.EXTRA_TITLE, message.textObject.title)
                .putExtra("image", message.imageObject.bitmap));
    }
}
