/*
 * Serializable configuration holder whose nested ThreeMenus type describes one top menu entry by
 * its name and integer type id.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 应用配置
 */
public class AppConfigBean implements Serializable {

    /**
     * 首页(风格2至5)顶部的栏目
     */
    public static class ThreeMenus implements Serializable {
        private String menuName;
        /**
         * 栏目类型，与底部菜单的typeId相同
         */
        private int typeId;

        public String getMenuName() {
            return menuName;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
