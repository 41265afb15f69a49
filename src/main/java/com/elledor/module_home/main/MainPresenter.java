/*
 * Builds the home screen's app state from the cached server configuration and from the stored
 * login. loadConfig reads the AppConfigBean kept in Hawk under "config" and passes it to
 * applyConfig. applyConfig copies its fields into the CommonUtils key-value store, and a few into
 * Hawk, and only then hands the config to the activity. restoreToken and saveUserLogin move the
 * token and user profile from Hawk into CommonUtils; clearLoginInfo removes them. saveUserLogin
 * and clearLoginInfo end by posting Event.LoginMessage on the BusFactory bus. Home data loading
 * and user-info fetching go through the MainModel, which is built with this presenter.
 */
package com.elledor.module_home.main;

import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.home.TokenBean;
import com.elledor.webtv.commonlib.entity.news.NewsStyleBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页的presenter
 */
public class MainPresenter implements MainContract.MainPresenter {
    /**
     * Created in the constructor with this presenter; loadData and restoreToken delegate their
     * network work to it.
     */
    public MainModel model;
    /**
     * View that receives the results: showAdvConfig once a config is applied, showConfigError when
     * none is cached.
     */
    public MainActivity activity;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
        this.model = new MainModel(this);
    }

    /**
     * 应用配置
     *
     * @param config
     */
    @Override
    public void applyConfig(AppConfigBean config) {
        // 版本号为148时展示历史记录
        if (CommonUtils.getInstance().getVersionCode() == 148) {
            CommonUtils.getInstance().put("hasHistory", true);
        } else {
            CommonUtils.getInstance().put("hasHistory", false);
        }

        // History is pruned only for a logged-in user who already has a "readHistory" map in Hawk;
        // otherwise the stored history is left unchanged.
        if (CommonUtils.getInstance().isLoggedIn()) {
            if (Hawk.contains("readHistory")) {
                // 处理历史记录
                // 1、从本地获取历史记录
                Map<String, String> oldReadHistory = Hawk.get("readHistory");
                // 2、处理历史记录
                Map<String, String> readHistory = new HashMap<>();
                // Keys are article ids and values are read times; an entry survives only if
                // DateUtils.isValidDate accepts its time, so the pruned map can only shrink.
                for (Map.Entry<String, String> entry : oldReadHistory.entrySet()) {
                    String time = entry.getValue();
                    String id = entry.getKey();
                    //3、判断时间
                    if (DateUtils.isValidDate(time)) {
                        readHistory.put(id, time);
                    }
                }
                // 4、保存到本地
                CommonUtils.getInstance().put("readHistory", readHistory);
                // Writing the pruned map back to Hawk makes later launches start from the filtered
                // history, not the original.
                Hawk.put("readHistory", readHistory);
            }
        }
        //保存栏目样式
        saveNewsStyles(config.getNewsStyle());
        //保存广告开关
        saveAdvSwitch(config.getAdvSwitch());
        //保存栏目ID
        saveSectionIds(config.getRuralSection());
        //保存receiptUrl地址
        CommonUtils.getInstance().setReceiptUrl(config.getReceiptUrl() + "/");
        //保存标签名
        CommonUtils.getInstance().setTagName(config.getTagName());
        //保存灰度编号
        Hawk.put("homeGray", config.getHomeGray());
        //保存链接分享
        CommonUtils.getInstance().put("linkUrlShare", config.getLinkUrlShare());
        //保存评论规则
        CommonUtils.getInstance().put("commentRule", config.getCommentRule());
        // An empty integralSwitch does not overwrite the value already in CommonUtils.
        if (StringUtils.isNotEmpty(config.getIntegralSwitch())) {
            CommonUtils.getInstance().put("integralSwitch", config.getIntegralSwitch());
        }
        //保存httpcode获取地址
        CommonUtils.getInstance().put("HttpCodeUrl", config.getCmsUrl());
        //专题页专题数量
        CommonUtils.getInstance().put("sectionBannerNum", config.getSectionBannerNum());
        CommonUtils.getInstance().put("sectionBannerNum", config.getSectionBannerNum());
        CommonUtils.getInstance().put("appColor", config.getAppColor());
        //最小的评论数
        CommonUtils.getInstance().put("commentNum", config.getMinComment());
        //banner数量
        CommonUtils.getInstance().put("bannerNum", config.getBannerNum());
        //应用名称
        CommonUtils.getInstance().put("appName", config.getAppName());
        //广告图片地址
        CommonUtils.getInstance().put("advUrl", config.getAdvUrl());
        //最小的播放量
        CommonUtils.getInstance().put("minPlay", config.getMinPlay());
        //最小的点赞量
        CommonUtils.getInstance().put("minLike", config.getMinLike());
        /**
         * 拼接H5活动跳转路径
         */
        String actShare = config.getActShareUrl() + "/" + config.getTagName() + "/";
        CommonUtils.getInstance().put("ip", actShare);
        CommonUtils.getInstance().put("ip", actShare + "activity/sharehtml/");

        //保存顶部消息
        CommonUtils.getInstance().put("topMessage", config.getTopMessage());
        // Called last, so the activity sees a store where every config value above has already
        // been written.
        activity.showAdvConfig(config);
    }

    /**
     * 清理登录相关信息
     */
    @Override
    public void clearLoginInfo() {
        // Each Hawk delete is guarded by contains; the CommonUtils login values below are set to
        // empty strings rather than removed.
        if (Hawk.contains("token")) {
            Hawk.delete("token");
        }
        if (Hawk.contains("login")) {
            Hawk.delete("login");
        }
        CommonUtils.getInstance().put("nickName", "");
        CommonUtils.getInstance().put("loginToken", "");
        CommonUtils.getInstance().put("userName", "");
        // Observers are told of the logout only after the stored values are cleared.
        BusFactory.getInstance().post(new Event.LoginMessage(false));
    }

    /**
     * 加载APP配置
     */
    @Override
    public void loadConfig() {

        // Without a cached config applyConfig never runs, so none of the config keys are
        // refreshed, and the activity shows its error instead.
        if (Hawk.contains("config")) {
            AppConfigBean config = Hawk.get("config");
            applyConfig(config);
        } else {
            activity.showConfigError();
        }
    }

    /**
     * 恢复本地保存的token
     */
    @Override
    public void restoreToken() {
        // Nothing happens when no token is stored; otherwise loginToken is set in CommonUtils
        // before the user-info request starts.
        if (Hawk.contains("token")) {
            String token = Hawk.get("token");
            CommonUtils.getInstance().put("loginToken", token);
            //获取用户信息
            model.fetchUserInfo(token);
        }
    }

    /**
     * 保存栏目样式
     * 格式：栏目ID以","分隔，"&"之后为各栏目的样式，以"#"分隔，每项为"普通样式,视频样式"
     */
    private void saveNewsStyles(String newsStyle) {
        List<NewsStyleBean> styleBeanList = new ArrayList<>();
        if (StringUtils.isNotEmpty(newsStyle)) {
            try {
                // Example "0,12&1,2#3,4" gives id "0,12" and styles "1,2#3,4". With no "&",
                // indexOf returns -1, substring throws, and the catch falls back to the cached
                // styles.
                String id = newsStyle.substring(0, newsStyle.indexOf("&"));
                String styles = newsStyle.substring(newsStyle.indexOf("&") + 1);
                String[] ids = id.split(",");
                // Reset first, so globalStyle ends up true only when some id in the list equals
                // "0".
                CommonUtils.getInstance().put("globalStyle", false);
                for (String globalString : ids) {
                    if ("0".equalsIgnoreCase(globalString)) {
                        CommonUtils.getInstance().put("globalStyle", true);
                    }
                }
                String[] styleStr = styles.split("#");
                // Loops over the ids, so each id needs its own "#" group; a missing group or a
                // non-number throws into the catch, and extra groups are ignored. The example
                // gives beans (0,1,2) and (12,3,4).
                for (int i = 0; i < ids.length; i++) {
                    String[] infos = styleStr[i].split(",");
                    styleBeanList.add(new NewsStyleBean(Integer.parseInt(ids[i]), Integer.parseInt(infos[0]), Integer.parseInt(infos[1])));
                }
                CommonUtils.getInstance().put("styleBeanList", styleBeanList);
                // Kept in Hawk as the fallback used by both branches below when a later config is
                // empty or malformed.
                Hawk.put("style", styleBeanList);
            } catch (Exception e) {
                // Any parse error drops the partially built list; the cached "style" list is used
                // when present, and otherwise styleBeanList is not written.
                if (Hawk.contains("style")) {
                    CommonUtils.getInstance().put("styleBeanList", Hawk.get("style"));
                }
            }
        } else {
            // 使用本地缓存的样式
            if (Hawk.contains("style")) {
                CommonUtils.getInstance().put("styleBeanList", Hawk.get("style"));
            }
        }


        if (CommonUtils.getInstance().hasStyleBeans()) {
            //存储全局值为0 的普通栏目样式
            List<NewsStyleBean> newsStyleBeans = CommonUtils.getInstance().getStyleBeans();
            for (int i = 0; i < newsStyleBeans.size(); i++) {
                // The bean at position 0 supplies the global styles; if several match, the last
                // one wins. If none matches, globalCommon and globalVideo are not written here.
                if (newsStyleBeans.get(i).getPosition() == 0) {
                    CommonUtils.getInstance().put("globalCommon", newsStyleBeans.get(i).getCommonStyle());
                    CommonUtils.getInstance().put("globalVideo", newsStyleBeans.get(i).getVideoStyle());
                }
            }
        } else {
            // With no style beans at all, both global styles fall back to 0.
            CommonUtils.getInstance().put("globalCommon", 0);
            CommonUtils.getInstance().put("globalVideo", 0);
        }
    }

    /**
     * 依次保存countrysideId、affairsId、specialId
     */
    private void saveSectionIds(String sectionId) {
        if (StringUtils.isNotEmpty(sectionId)) {
            // The limit of 3 keeps any further commas inside the third id, e.g. "a,b,c,d" stores
            // "c,d" as specialId; with fewer ids the later keys are left as they were.
            String[] id = sectionId.split(",", 3);
            for (int i = 0; i < id.length; i++) {
                if (i == 0) {
                    CommonUtils.getInstance().put("countrysideId", id[i]);
                } else if (i == 1) {
                    CommonUtils.getInstance().put("affairsId", id[i]);
                } else if (i == 2) {
                    CommonUtils.getInstance().put("specialId", id[i]);
                }
            }
        }
    }

    @Override
    public void loadData() {
        model.loadHomeData();
    }

    /**
     * 保存用户的信息
     *
     * @param token
     */
    @Override
    public void saveUserLogin(TokenBean token) {
        // Profile values are copied only when a UserInfoBean is stored under "login"; the login
        // event below is posted either way.
        if (Hawk.contains("login")) {
            UserInfoBean user = Hawk.get("login");
            if (StringUtils.isEmpty(user.getNickName())) {
                // Characters 3 to 6 are masked, e.g. "13812345678" becomes "138****5678"; a
                // username shorter than 7 characters is kept as it is.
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
            // An empty sex value is stored as "C".
            String sex = StringUtils.isEmpty(user.getSex()) ? "C" : user.getSex();
            CommonUtils.getInstance().put("sex", sex);
            CommonUtils.getInstance().put("email", user.getEmail());
            CommonUtils.getInstance().put("phoneNum", user.getTelphone());
        }
        BusFactory.getInstance().post(new Event.LoginMessage(true));
    }

    /**
     * 保存广告开关
     *
     * @param adv 依次为首页、列表、优惠券、其他的开关，只有一个值时全部开关取该值
     */
    private void saveAdvSwitch(String adv) {
        if (StringUtils.isNotEmpty(adv)) {
            // The limit of 4 puts any extra commas into the fourth value, otherAdv.
            String[] advList = adv.split(",", 4);
            // A single value sets all four switches: "0" turns them all off, and any other value,
            // such as "2", turns them all on as "1".
            if (advList.length == 1) {
                if (advList[0].equals("0")) {
                    CommonUtils.getInstance().put("listAdv", "0");
                    CommonUtils.getInstance().put("otherAdv", "0");
                    CommonUtils.getInstance().put("couponAdv", "0");
                    CommonUtils.getInstance().put("homeAdv", "0");
                } else {
                    CommonUtils.getInstance().put("listAdv", "1");
                    CommonUtils.getInstance().put("otherAdv", "1");
                    CommonUtils.getInstance().put("couponAdv", "1");
                    CommonUtils.getInstance().put("homeAdv", "1");
                }
            } else {
                // With two or three values only those positions are written, e.g. "1,0" sets
                // homeAdv "1" and listAdv "0" and leaves couponAdv and otherAdv unchanged.
                for (int i = 0; i < advList.length; i++) {
                    if (i == 0) {
                        CommonUtils.getInstance().put("homeAdv", advList[i]);
                    } else if (i == 1) {
                        CommonUtils.getInstance().put("listAdv", advList[i]);
                    } else if (i == 2) {
                        CommonUtils.getInstance().put("couponAdv", advList[i]);
                    } else {
                        CommonUtils.getInstance().put("otherAdv", advList[i]);
                    }
                }
            }
        } else {
            // An empty switch string turns every advertisement off.
            CommonUtils.getInstance().put("listAdv", "0");
            CommonUtils.getInstance().put("otherAdv", "0");
            CommonUtils.getInstance().put("couponAdv", "0");
            CommonUtils.getInstance().put("homeAdv", "0");
        }

    }

}
