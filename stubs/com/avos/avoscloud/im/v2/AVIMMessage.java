// Stand-in for LeanCloud IM's AVIMMessage (vendor service): a message with its id, sender and time.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    String messageId;
    String from;
    long timestamp;

    public String getMessageId() {
        return messageId;
    }

    public String getFrom() {
        return from;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
