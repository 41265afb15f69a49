/*
 * Version check response where only data has a getter. DataBean is Serializable while the outer
 * class is not, so only the inner record can be written into a Bundle.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 版本检查结果
 */
public class VersionBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Nested record with its own code field, separate from the outer response code.
     */
    public static class DataBean implements Serializable {
        /**
         * 版本号(versionCode)
         */
        private int code;
        private String versionName;
        /**
         * 1 强制升级
         */
        private int isForceUpgrade;
        private String downloadLead;
        private String detail;
        /**
         * Download address for the new build, read as text.
         */
        private String url;

        public int getCode() {
            return code;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getIsForceUpgrade() {
            return isForceUpgrade;
        }

        public String getDownloadLead() {
            return downloadLead;
        }

        public String getDetail() {
            return detail;
        }

        public String getUrl() {
            return url;
        }
    }
}
