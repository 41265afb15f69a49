package com.elledor.webtv.module_user.common;

/**
 * 用户模块的接口地址
 */
public class UserUrl {
    /**
     * 用某邀请码注册的好友，参数inviteCode、page（从1起）
     */
    public static final String FRIEND_LIST = "http://conf.appserver.example/App_Config/user/invitedUserList";
    /**
     * 邀请页，参数inviteCode为邀请人的邀请码；分享与面对面二维码都是这个链接
     */
    public static final String INVITE_PAGE = "http://wxshare.example/inviteStep/invite.html";
}
