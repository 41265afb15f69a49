/*
 * Stores a freshly logged-in user in two places. The token, user object and login type go to Hawk
 * storage, and the individual fields go into CommonUtils. It then posts a login event and a
 * finish-activity event on the app bus.
 */
package com.elledor.webtv.module_user.util;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.orhanobut.hawk.Hawk;

/**
 * 登录成功后保存用户与token，与启动时恢复登录（MainPresenter.saveUserLogin）存的是同一组值
 */
public class LoginUtils {

    public static void saveLoginInfo(UserInfoBean user, String loginType) {
        Hawk.put("token", user.getToken());
        Hawk.put("login", user);
        Hawk.put("loginType", loginType);
        CommonUtils.getInstance().put("loginToken", user.getToken());
        // Without a nickname, the username is masked as its first three characters, four
        // asterisks, then everything from index 7. For example, 12345678901 becomes 123****8901
        // and 1234567 becomes 123****; names shorter than 7 stay whole.
        if (StringUtils.isEmpty(user.getNickName())) {
            String username = user.getUsername();
            String name = username.length() >= 7 ? username.substring(0, 3) + "****" + username.substring(7) : username;
            CommonUtils.getInstance().put("nickName", name);
        } else {
            CommonUtils.getInstance().put("nickName", user.getNickName());
        }
        CommonUtils.getInstance().put("userName", user.getUsername());
        CommonUtils.getInstance().put("headicon", user.getLogo());
        CommonUtils.getInstance().put("code", user.getCode());
        CommonUtils.getInstance().put("inviteCode", user.getInviteCode());
        // An empty sex is stored as C, so readers always find a value.
        CommonUtils.getInstance().put("sex", StringUtils.isEmpty(user.getSex()) ? "C" : user.getSex());
        CommonUtils.getInstance().put("email", user.getEmail());
        CommonUtils.getInstance().put("phoneNum", user.getTelphone());
        // Tells listeners the user is now logged in.
        BusFactory.getInstance().post(new Event.LoginMessage(true));
        // 登录页（NewLoginActivity）收到后关闭，完善资料、绑定等后续页面的登录也由此结束登录页
        BusFactory.getInstance().post(new Event.finishActivity());
    }
}
