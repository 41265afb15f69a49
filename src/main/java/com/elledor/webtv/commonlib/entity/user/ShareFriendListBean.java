/*
 * Holds a total friend count beside a list of UserInfoBean entries; both are read through getters
 * and never assigned here.
 */
package com.elledor.webtv.commonlib.entity.user;

import java.util.List;

/**
 * 用邀请码注册的好友：总数与一页好友
 */
public class ShareFriendListBean {
    private int count;
    private List<UserInfoBean> userList;

    public int getCount() {
        return count;
    }

    public List<UserInfoBean> getUserList() {
        return userList;
    }
}
