/*
 * Describes the city menu as two lists: flat top menus, and groups that each hold their own list
 * of menu items. Every member is read-only. The outer lists and each group's inner list may be
 * null when not set. All four classes implement Serializable, so the whole bean serializes only if
 * the runtime lists do too.
 */
package com.elledor.webtv.commonlib.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 城事菜单：顶部菜单和分组菜单
 */
public class CityBean implements Serializable {
    private List<TopMenus> topMenus;
    /**
     * These elements are groups, not single items. Each MenuItems wraps a groupName and a further
     * menuItems list, so reaching an item takes two loops.
     */
    private List<MenuItems> menuItems;

    public List<TopMenus> getTopMenus() {
        return topMenus;
    }

    public List<MenuItems> getMenuItems() {
        return menuItems;
    }

    public static class TopMenus implements Serializable {
        private String menuName;
        private String menuImg;
        private int typeId;
        private int styleId;
        /**
         * secondId is a string, while typeId and styleId are ints that are 0 when absent.
         */
        private String secondId;
        private String url;

        public String getMenuName() {
            return menuName;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getStyleId() {
            return styleId;
        }

        public String getSecondId() {
            return secondId;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class MenuItems implements Serializable {
        private String groupName;
        /**
         * This inner list has the same field name as the outer CityBean list but holds MenuItem
         * entries rather than groups.
         */
        private List<MenuItem> menuItems;

        public String getGroupName() {
            return groupName;
        }

        public List<MenuItem> getMenuItems() {
            return menuItems;
        }

        public static class MenuItem implements Serializable {
            private String itemName;
            private String itemImg;
            private int itemType;
            private int styleId;
            private String itemSectionId;
            /**
             * itemType and styleId are ints that are 0 when absent; the other fields are strings
             * that may be null.
             */
            private String itemOuturl;

            public String getItemName() {
                return itemName;
            }

            public String getItemImg() {
                return itemImg;
            }

            public int getItemType() {
                return itemType;
            }

            public int getStyleId() {
                return styleId;
            }

            public String getItemSectionId() {
                return itemSectionId;
            }

            public String getItemOuturl() {
                return itemOuturl;
            }
        }
    }
}
