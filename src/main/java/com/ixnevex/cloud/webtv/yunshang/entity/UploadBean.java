/*
 * Mutable upload entry with a getter and a setter for each of its four fields; url stays null
 * until setUrl is called, and type and postion are ints that start at zero.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 一个要上传的文件：本地路径、类型、位置，上传后得到地址
 */
public class UploadBean {
    private int type;
    private String path;
    private int postion;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
