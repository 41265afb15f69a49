package com.elledor.webtv.commonlib.common;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.NewsStyleBean;
import com.ixnevex.cloud.webtv.yunshang.BuildConfig;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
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

    private Map<String, Object> values() {
        return AppContext.getApp().getConfData();
    }

    /**
     * 保存一项，null值视为删除
     */
    public void put(String key, Object value) {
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

    public boolean isLoggedIn() {
        Object token = values().get("loginToken");
        return token instanceof String && StringUtils.isNotEmpty((String) token);
    }

    /**
     * 分享页地址，来自配置receiptUrl
     */
    public String getShareUrl() {
        return (String) values().get("receiptUrl");
    }

    public void setReceiptUrl(String receiptUrl) {
        put("receiptUrl", receiptUrl);
    }

    public void setTagName(String tagName) {
        put("tagName", tagName);
    }

    public boolean hasStyleBeans() {
        Object list = values().get("styleBeanList");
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
        return String.valueOf(SITE_ID);
    }

    /**
     * 栏目样式配置中有全局项（栏目ID为0）
     */
    public boolean isGlobalMultiStyle() {
        return Boolean.TRUE.equals(values().get("globalStyle"));
    }

    /**
     * 栏目列表顶部轮播的最多条数，来自配置bannerNum，没有时不轮播
     */
    public String getMaxPageIndex() {
        Object count = values().get("bannerNum");
        return StringUtils.isEmpty((String) count) ? "0" : (String) count;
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
        return history != null ? history : Hawk.get("readHistory", new HashMap<>());
    }

    /**
     * 服务端的提示开关existNotice，没有下发时为"0"（关）
     */
    public String getPermissionCheckFlag() {
        Object flag = values().get("existNotice");
        return flag == null ? "0" : String.valueOf(flag);
    }
}
