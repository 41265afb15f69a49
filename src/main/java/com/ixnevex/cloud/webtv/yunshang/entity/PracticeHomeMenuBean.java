/*
 * Read-only menu entry holding an int typeId and text for name, image, style, catalog id and url;
 * the class has no setters and no constructor arguments.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class PracticeHomeMenuBean {
    private int typeId;
    private String menuName;
    private String menuImg;
    private String menuStyle;
    private String catalogId;
    private String url;

    public int getTypeId() {
        return typeId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuImg() {
        return menuImg;
    }

    public String getMenuStyle() {
        return menuStyle;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getUrl() {
        return url;
    }
}
