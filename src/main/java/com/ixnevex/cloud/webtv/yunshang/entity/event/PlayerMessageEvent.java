/*
 * Immutable event: both fields are final and set once in the constructor, and playerId is an
 * Integer that may be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.event;

/**
 * 选手票数变化的消息："updateAct"给活动页，"updatePlayerList"给选手列表
 */
public class PlayerMessageEvent {
    private final String message;
    private final Integer playerId;

    public PlayerMessageEvent(String message, Integer playerId) {
        this.message = message;
        this.playerId = playerId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPlayerId() {
        return playerId;
    }
}
