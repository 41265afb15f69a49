package com.elledor.webtv.commonlib.entity.user;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoBean implements Serializable {
    private String nickName;
    private String username;
    private String logo;
    private String code;
    private String inviteCode;
    private String sex;
    private String email;
    private String telphone;
    /**
     * 好友列表中为好友注册（接受邀请）的时间
     */
    private String gmtModified;
    /**
     * 登录接口随用户信息返回
     */
    private String token;

    public String getNickName() {
        return nickName;
    }

    public String getUsername() {
        return username;
    }

    public String getLogo() {
        return logo;
    }

    public String getCode() {
        return code;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getToken() {
        return token;
    }
}
