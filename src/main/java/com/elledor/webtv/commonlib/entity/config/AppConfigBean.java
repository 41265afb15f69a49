/*
 * Holds the app-wide configuration: style and feature switches, counts and addresses (mostly as
 * strings), a start-up ad, and three levels of menus. Apart from tabMenus.setCheck, every member
 * is read-only, so callers only read values filled in from outside. The outer class and its nested
 * types implement Serializable, so an instance can be serialized whole as long as its runtime
 * lists and their elements are serializable too. No serialVersionUID is declared. The default one
 * is therefore derived from the class shape and changes whenever fields are added or removed,
 * which makes earlier serialized copies unreadable.
 */
package com.elledor.webtv.commonlib.entity.config;

import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 应用配置
 */
public class AppConfigBean implements Serializable {
    /**
     * Switches, styles and counts such as bannerNum, minComment or minLike are strings. Callers
     * must parse them and handle null or non-numeric text themselves.
     */
    private String advStyle;
    private String newsStyle;
    private String advSwitch;
    private String ruralSection;
    private String receiptUrl;
    private String tagName;
    private String homeGray;
    /**
     * This is a boxed Integer, unlike the int fields in the nested classes. It can be null, and
     * unboxing it without a check throws NullPointerException.
     */
    private Integer linkUrlShare;
    private String commentRule;
    private String integralSwitch;
    private String cmsUrl;
    private String sectionBannerNum;
    private String appColor;
    private String minComment;
    private String bannerNum;
    private String appName;
    private String advUrl;
    private String minPlay;
    private String minLike;
    private String actShareUrl;
    /**
     * Each list getter returns the stored reference. Changes a caller makes to a returned list
     * therefore change this configuration object too.
     */
    private List<String> topMessage;
    private String homeStyle;
    private String appLogo;
    private String appTitleLogo;
    /**
     * The field has the same name as its lowercase nested type. In a declaration the name means
     * the type; in an expression it means the field.
     */
    private startAdvNew startAdvNew;
    private List<tabMenus> tabMenus;
    private List<SecMenus> seconedMenus;
    /**
     * The element type is the ThreeMenus class nested in a different AppConfigBean from another
     * package, not a type declared in this file.
     */
    private List<com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean.ThreeMenus> threeMenus;

    public String getAdvStyle() {
        return advStyle;
    }

    public String getNewsStyle() {
        return newsStyle;
    }

    public String getAdvSwitch() {
        return advSwitch;
    }

    public String getRuralSection() {
        return ruralSection;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public String getHomeGray() {
        return homeGray;
    }

    public Integer getLinkUrlShare() {
        return linkUrlShare;
    }

    public String getCommentRule() {
        return commentRule;
    }

    public String getIntegralSwitch() {
        return integralSwitch;
    }

    public String getCmsUrl() {
        return cmsUrl;
    }

    public String getSectionBannerNum() {
        return sectionBannerNum;
    }

    public String getAppColor() {
        return appColor;
    }

    public String getMinComment() {
        return minComment;
    }

    public String getBannerNum() {
        return bannerNum;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public String getMinPlay() {
        return minPlay;
    }

    public String getMinLike() {
        return minLike;
    }

    public String getActShareUrl() {
        return actShareUrl;
    }

    public List<String> getTopMessage() {
        return topMessage;
    }

    public String getHomeStyle() {
        return homeStyle;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppTitleLogo() {
        return appTitleLogo;
    }

    public List<tabMenus> getTabMenus() {
        return tabMenus;
    }

    public List<SecMenus> getSeconedMenus() {
        return seconedMenus;
    }

    public List<com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean.ThreeMenus> getThreeMenus() {
        return threeMenus;
    }

    public startAdvNew getStartAdvNew() {
        return startAdvNew;
    }

    /**
     * 启动广告
     */
    public static class startAdvNew implements Serializable {
        /**
         * Plain holder. duration is 0 and the strings and list are null when no value was given.
         */
        private int id;
        private String name;
        /**
         * 展示秒数
         */
        private int duration;
        /**
         * "1" 可跳过
         */
        private String jumpover;
        /**
         * The element type AdvertiseBean is Serializable, which this nested Serializable class
         * needs for its list contents.
         */
        private List<AdvertiseBean> advertise;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDuration() {
            return duration;
        }

        public String getJumpover() {
            return jumpover;
        }

        public List<AdvertiseBean> getAdvertise() {
            return advertise;
        }
    }

    /**
     * 底部菜单
     */
    public static class tabMenus implements Serializable {
        private String menuName;
        private String menuIcon;
        private String menuIconPre;
        /**
         * 页面类型，见HomeActivity.setupTabs
         */
        private int typeId;
        /**
         * tabId and typeId are separate ints, and both are 0 when absent.
         */
        private int tabId;
        private String url;
        /**
         * This is the only field in this file with a setter, and no getter for it is declared
         * here.
         */
        private boolean check;

        public String getMenuName() {
            return menuName;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public String getMenuIconPre() {
            return menuIconPre;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getTabId() {
            return tabId;
        }

        public String getUrl() {
            return url;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * 二级菜单
     */
    public static class SecMenus implements Serializable {
        /**
         * Carries only a type id, which is 0 when absent.
         */
        private int typeId;

        public int getTypeId() {
            return typeId;
        }
    }
}
