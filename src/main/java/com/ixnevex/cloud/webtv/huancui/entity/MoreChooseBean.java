package com.ixnevex.cloud.webtv.huancui.entity;

/**
 * 报名表单的多选项
 */
public class MoreChooseBean {
}
