/*
 * One pair of texts: a form label from viewText and its answer from resultText.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 选手报名表中的一项：项名和填写的内容
 */
public class PlayerViewResultBean {
    private String viewText;
    private String resultText;

    public String getViewText() {
        return viewText;
    }

    public String getResultText() {
        return resultText;
    }
}
