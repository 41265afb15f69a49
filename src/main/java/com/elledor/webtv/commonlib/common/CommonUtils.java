/*
 * Typed access to one shared map of runtime settings and login data owned by the application
 * object. put removes a key when the value is null. The getters read keys and either cast the
 * value or convert it to text with a default. checkLogin asks the server using the stored token
 * and separates a rejection by the server from a failure to get an answer.
 */
package com.elledor.webtv.commonlib.common;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.news.NewsStyleBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.ixnevex.cloud.webtv.yunshang.BuildConfig;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行期的全局配置与登录信息，存放在应用的配置信息(AppContext.getConfData)中
 */
public class CommonUtils {
    /**
     * 本站在服务端的站点编号
     */
    private static final int SITE_ID = 146;
    private static final CommonUtils instance = new CommonUtils();

    public static CommonUtils getInstance() {
        return instance;
    }

    /**
     * Looked up on every call, so all reads and writes go straight to the application's live map.
     */
    private Map<String, Object> values() {
        return AppContext.getApp().getConfData();
    }

    /**
     * 保存一项，null值视为删除
     */
    public void put(String key, Object value) {
        // Because null removes the key, an absent key and a key set to null read the same.
        if (value == null) {
            values().remove(key);
        } else {
            values().put(key, value);
        }
    }

    public Object get(String key) {
        return values().get(key);
    }

    public int getSiteId() {
        return SITE_ID;
    }

    /**
     * 乡镇栏目，来自配置ruralSection的第一项
     */
    public String getTownRegion() {
        // This getter and the other plain casting getters return null when their key is absent.
        return (String) values().get("countrysideId");
    }

    /**
     * 政务栏目，来自配置ruralSection的第二项
     */
    public String getGovRegion() {
        return (String) values().get("affairsId");
    }

    /**
     * 专题栏目，来自配置ruralSection的第三项
     */
    public String getSpecialRegion() {
        return (String) values().get("specialId");
    }

    /**
     * 全局的普通栏目样式，启动时由配置newsStyle得出
     */
    public String getCommonStyle() {
        Object style = values().get("globalCommon");
        // Any stored type is converted to text; a missing value gives "0".
        return style == null ? "0" : String.valueOf(style);
    }

    /**
     * 全局的视频栏目样式
     */
    public String getVideoStyle() {
        Object style = values().get("globalVideo");
        return style == null ? "0" : String.valueOf(style);
    }

    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /** "1" when a user is logged in, else "0" */
    public String getLoginFlag() {
        return isLoggedIn() ? "1" : "0";
    }

    public boolean isLoggedIn() {
        Object token = values().get("loginToken");
        // Logged in means a non-empty String token; any other stored type counts as logged out.
        return token instanceof String && StringUtils.isNotEmpty((String) token);
    }

    public void setReceiptUrl(String receiptUrl) {
        put("receiptUrl", receiptUrl);
    }

    public void setTagName(String tagName) {
        put("tagName", tagName);
    }

    public boolean hasStyleBeans() {
        Object list = values().get("styleBeanList");
        // False for a missing list, a value that is not a list, or an empty list. getStyleBeans
        // does none of these checks.
        return list instanceof List && !((List<?>) list).isEmpty();
    }

    @SuppressWarnings("unchecked")
    public List<NewsStyleBean> getStyleBeans() {
        return (List<NewsStyleBean>) values().get("styleBeanList");
    }

    /**
     * 本站作为数据源的编号，列表接口的siteId
     */
    public String getRegionId() {
        // The same number as getSiteId, returned as a string.
        return String.valueOf(SITE_ID);
    }

    /**
     * 栏目样式配置中有全局项（栏目ID为0）
     */
    public boolean isGlobalMultiStyle() {
        // Only a Boolean true counts; the string "true" does not.
        return Boolean.TRUE.equals(values().get("globalStyle"));
    }

    /**
     * 栏目列表顶部轮播的最多条数，来自配置bannerNum，没有时不轮播
     */
    public String getMaxPageIndex() {
        Object count = values().get("bannerNum");
        // A missing or empty value gives "0".
        return StringUtils.isEmpty((String) count) ? "0" : (String) count;
    }

    /**
     * A missing key gives def; any other value is converted with String.valueOf, so a stored
     * Integer 1 gives "1".
     */
    private String value(String key, String def) {
        Object value = values().get(key);
        return value == null ? def : String.valueOf(value);
    }

    /**
     * 详情页等其他位置的广告开关（配置advSwitch的第四项），"1"为开
     */
    public String getAdvSwitch() {
        return value("otherAdv", "0");
    }

    /**
     * 金币开关（配置integralSwitch），"1"为开
     */
    public String getCoinSwitch() {
        return value("integralSwitch", "0");
    }

    /**
     * 阅读数达到此值才显示，0为不显示（配置minPlay）
     */
    public String getHitCountLimit() {
        return value("minPlay", "0");
    }

    /**
     * 评论规则（配置commentRule）："0"为评论直接显示，其他为先审核；没有配置时按审核
     */
    public String getCommentCheck() {
        // The default "1" means comments are reviewed when no rule is stored.
        return value("commentRule", "1");
    }

    public String getUserName() {
        return (String) values().get("userName");
    }

    public String getNickName() {
        return (String) values().get("nickName");
    }

    /**
     * 登录用户的头像
     */
    public String getHeadIcon() {
        return (String) values().get("headicon");
    }

    /**
     * 登录用户自己的邀请码，好友注册时填写
     */
    public String getInviteCode() {
        return (String) values().get("inviteCode");
    }

    /**
     * 登录用户的编号
     */
    public String getUserId() {
        return (String) values().get("code");
    }

    public String getToken() {
        return (String) values().get("loginToken");
    }

    /**
     * 登录用户的手机号
     */
    public String getPhone() {
        return (String) values().get("phoneNum");
    }

    /**
     * 登录用户的性别：M、F或C（保密）
     */
    public String getSex() {
        return (String) values().get("sex");
    }

    public String getEmail() {
        return (String) values().get("email");
    }

    /**
     * 版本检查时得到的新版本信息，没有检查过时为null
     */
    public VersionBean.DataBean getVersionBean() {
        return (VersionBean.DataBean) values().get("versionBean");
    }

    /**
     * 分享链接的获取地址
     */
    public String getShareUrl() {
        return Url.GET_NEW_SHARE_URL;
    }

    /**
     * 是否记录阅读历史（启动时按版本号决定）
     */
    public boolean isReadHistoryEnabled() {
        return Boolean.TRUE.equals(values().get("hasHistory"));
    }

    /**
     * 阅读历史：新闻ID到阅读时间；启动时没有载入时取本地保存的
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getReadHistory() {
        Map<String, String> history = (Map<String, String>) values().get("readHistory");
        // Falls back to the copy saved in Hawk under the same key, or to an empty map. The
        // fallback is returned without being stored in the shared map.
        return history != null ? history : Hawk.get("readHistory", new HashMap<>());
    }

    /**
     * 用保存的token向服务端确认登录是否有效
     */
    public void checkLogin(UserService.LoginCallBack callBack) {
        Object token = values().get("loginToken");
        // Without a usable token the answer is false at once, and no request is sent.
        if (!isLoggedIn()) {
            callBack.onLoginResult(false);
            return;
        }
        EasyHttp.get(Url.GET_USER_INFO)
                .params("token", (String) token)
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A positive code is the server's own answer code other than 200 and is
                        // read as logged out. A zero or negative code, including -1 for network,
                        // HTTP or parse failures, goes to onError instead.
                        if (e.getCode() > 0) {
                            callBack.onLoginResult(false);
                        } else {
                            callBack.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoBean user) {
                        // Any 200 answer counts as logged in; the returned user data is not
                        // stored.
                        callBack.onLoginResult(true);
                    }
                });
    }
}
