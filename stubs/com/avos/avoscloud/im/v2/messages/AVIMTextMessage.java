// Stand-in for LeanCloud IM's AVIMTextMessage (vendor service): a text with its attributes.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.Map;

public class AVIMTextMessage extends AVIMMessage {
    private String text;
    private Map<String, Object> attrs;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
