/*
 * Wraps one work's PlayerWorks record with its image list; the list getter returns the stored list
 * itself.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * 选手的一件作品（type 0图片，1视频）和它的图片
 */
public class PlayerWorkVOBean {
    private PlayerWorks playerWorks;
    private List<ActivityImageBean> images;

    public PlayerWorks getPlayerWorks() {
        return playerWorks;
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    public static class PlayerWorks {
        /**
         * Boxed Integer, so a missing type reads as null; compare with equals, or unbox only after
         * a null check, because unboxing null throws.
         */
        private Integer type;
        private String name;
        private String description;
        private String videoCover;
        private String videoUrl;

        public Integer getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
