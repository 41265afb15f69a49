/*
 * Holds two immutable event types: a chat message wrapper and a programme-switch request.
 */
package com.elledor.webtv.module_live.utils;

import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * 直播模块的总线事件
 */
public class Event {

    /**
     * 聊天室收到或发出的一条消息
     */
    public static class TeleTextEventMessage {
        private final AVIMMessage message;

        public TeleTextEventMessage(AVIMMessage message) {
            this.message = message;
        }

        public AVIMMessage getMessage() {
            return message;
        }
    }

    /**
     * 切换到节目单中某一天的某个节目
     */
    public static class RadioEvent {
        /**
         * Indexes into the programme detail's day list and into that day's programme list, as
         * RadioMenuPop posts them from the shown day and the tapped row.
         */
        private final int dayIndex;
        private final int programIndex;

        public RadioEvent(int dayIndex, int programIndex) {
            this.dayIndex = dayIndex;
            this.programIndex = programIndex;
        }

        public int getDayIndex() {
            return dayIndex;
        }

        public int getProgramIndex() {
            return programIndex;
        }
    }
}
