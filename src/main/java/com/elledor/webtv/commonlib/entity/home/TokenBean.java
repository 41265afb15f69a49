/*
 * Wraps a single token string, set once through the constructor, with no getter.
 */
package com.elledor.webtv.commonlib.entity.home;

import java.io.Serializable;

/**
 * 登录凭证
 */
public class TokenBean implements Serializable {
    private String token;

    public TokenBean(String token) {
        this.token = token;
    }
}
