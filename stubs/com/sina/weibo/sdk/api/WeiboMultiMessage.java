// Stand-in for the Sina Weibo SDK's WeiboMultiMessage (no served version has it): the text and the image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
