// Stand-in for the Sina Weibo SDK's TextObject (no served version has it): the text and its title.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
}
