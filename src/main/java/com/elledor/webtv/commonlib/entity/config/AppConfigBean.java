package com.elledor.webtv.commonlib.entity.config;

import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 应用配置
 */
public class AppConfigBean implements Serializable {
    private String advStyle;
    private String newsStyle;
    private String advSwitch;
    private String ruralSection;
    private String receiptUrl;
    private String tagName;
    private String homeGray;
    private String linkUrlShare;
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
    private String topMessage;
    private startAdvNew startAdvNew;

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

    public String getLinkUrlShare() {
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

    public String getTopMessage() {
        return topMessage;
    }

    public startAdvNew getStartAdvNew() {
        return startAdvNew;
    }

    /**
     * 启动广告
     */
    public static class startAdvNew implements Serializable {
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
}
