/*
 * Response wrapper whose DataBean holds three int unread counts. The getters are named
 * getuInteractive, getuTips and getuSystem, with a lowercase u after get, so callers must use
 * those exact names.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

/**
 * 未读消息数
 */
public class JsonMessageUnread {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int uInteractive;
        private int uTips;
        private int uSystem;

        public int getuInteractive() {
            return uInteractive;
        }

        public int getuTips() {
            return uTips;
        }

        public int getuSystem() {
            return uSystem;
        }
    }
}
