// Stand-in for the Sina Weibo SDK's TextObject (no served version has it): g is the text, d the title.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String g;
    public String d;
}
