/*
 * Read-only pair of an upload token and a path prefix, both text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class UpTokenBean {
    private String uptoken;
    private String prefix;

    public String getUptoken() {
        return uptoken;
    }

    public String getPrefix() {
        return prefix;
    }
}
