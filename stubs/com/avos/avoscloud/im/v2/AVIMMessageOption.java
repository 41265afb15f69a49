// Stand-in for LeanCloud IM's AVIMMessageOption (vendor service): the priority a message is sent with.
package com.avos.avoscloud.im.v2;

public class AVIMMessageOption {
    private MessagePriority priority = MessagePriority.Normal;

    public void setPriority(MessagePriority priority) {
        this.priority = priority;
    }

    public MessagePriority getPriority() {
        return priority;
    }

    public enum MessagePriority {
        High, Normal, Low
    }
}
