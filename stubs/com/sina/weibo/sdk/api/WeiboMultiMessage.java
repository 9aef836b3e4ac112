// Stand-in for the Sina Weibo SDK's WeiboMultiMessage (no served version has it): a the text, b the image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject a;
    public ImageObject b;
}
