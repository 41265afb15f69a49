/*
 * Holds one chat message with the sender's logo, username and nickname, and the text. All four
 * fields have getters and setters. The object is mutable and can be built field by field on the
 * client as well as read.
 */
package com.elledor.webtv.commonlib.entity.live;

/**
 * 聊天室的一条消息
 */
public class TeleTextMessageBean {
    private String logo;
    private String username;
    private String message;
    private String nickname;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
