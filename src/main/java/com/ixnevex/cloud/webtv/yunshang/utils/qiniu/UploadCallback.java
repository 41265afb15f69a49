/*
 * Receives QiniuUploader's progress percentage after each file, the finished list with urls filled
 * in, or the failure that stops the chain.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.qiniu;

import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.List;

/**
 * 上传进度与结果
 */
public interface UploadCallback {
    void onProgress(double percent);

    void onSuccess(List<UploadBean> uploadList);

    void onError();
}
