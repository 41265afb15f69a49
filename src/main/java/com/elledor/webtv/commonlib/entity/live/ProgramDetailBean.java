/*
 * Combines one program's details with its schedule split by day, where each day holds a list of
 * programs. Server data is read-only. The selected flags on days and programs, and each program's
 * status, have setters so the page can mark its choice and update state in place. Nothing here
 * keeps selection exclusive: setting one day or program selected does not clear another, so
 * callers must reset the previous one themselves.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.util.List;

/**
 * 节目详情与按天的节目单
 */
public class ProgramDetailBean {
    private ProgramInfo program;
    private List<ProgramNoticeList> programDay;

    public ProgramInfo getProgram() {
        return program;
    }

    public List<ProgramNoticeList> getProgramDay() {
        return programDay;
    }

    /**
     * Plain holder. isNotice is 0 when the value is missing, which by its own meaning reads as
     * having no schedule.
     */
    public static class ProgramInfo {
        private String name;
        private String coverIcon;
        private String coverImg;
        private int hits;
        /**
         * 是否有节目单，0 没有
         */
        private int isNotice;
        private String hlsUrl;
        /**
         * 流名称，取回看地址时用
         */
        private String streamAddressName;
        private String detail;

        public String getName() {
            return name;
        }

        public String getCoverIcon() {
            return coverIcon;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getHits() {
            return hits;
        }

        public int getIsNotice() {
            return isNotice;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public String getStreamAddressName() {
            return streamAddressName;
        }

        public String getDetail() {
            return detail;
        }
    }

    /**
     * 一天的节目单
     */
    public static class ProgramNoticeList {
        /**
         * 1 为今天(正在直播的一天)
         */
        private int isLive;
        private String sDate;
        private String sWeek;
        /**
         * Programs for this day. The list may be null, so guard before iterating.
         */
        private List<Program> program;
        /**
         * 页面上选中的一天，不来自服务器
         */
        private boolean selected;

        public int getIsLive() {
            return isLive;
        }

        /**
         * The getters getsDate and getsWeek follow the field names, keeping the lowercase s.
         */
        public String getsDate() {
            return sDate;
        }

        public String getsWeek() {
            return sWeek;
        }

        public List<Program> getProgram() {
            return program;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Two forms of the start exist: startTime is the full timestamp and sTime the short
         * hour-and-minute form. endTime has no short form here.
         */
        public static class Program {
            private String name;
            /**
             * 0 直播中，1 已结束(可回看)，2 未开始
             */
            private int status;
            /**
             * yyyy-MM-dd HH:mm:ss
             */
            private String startTime;
            private String endTime;
            /**
             * 开始时间 HH:mm
             */
            private String sTime;
            /**
             * 页面上选中(正在播放)的节目，不来自服务器
             */
            private boolean selected;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            /**
             * This changes only the in-memory object; the status code keeps the same meaning as
             * the values listed on the field.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getsTime() {
                return sTime;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
