/*
 * Uploads files one after another through a single UploadManager: each completion callback starts
 * the next file. After each success it writes the address into that item and reports progress as a
 * percentage. When the end of the list is reached it reports the whole list. The first failure
 * stops the chain and calls onError.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.qiniu;

import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.qiniu.android.storage.UploadManager;

import java.util.List;
import java.util.UUID;

/**
 * 把文件逐个传到七牛：文件名为前缀加随机名，传完后地址为上传结果的key
 */
public class QiniuUploader {
    private static final QiniuUploader instance = new QiniuUploader();
    private final UploadManager uploadManager = new UploadManager();

    public static QiniuUploader getInstance() {
        return instance;
    }

    public void upload(List<UploadBean> list, String token, String prefix, UploadCallback callback) {
        uploadNext(list, 0, token, prefix, callback);
    }

    private void uploadNext(List<UploadBean> list, int index, String token, String prefix, UploadCallback callback) {
        // An empty list succeeds at once, and no progress is reported.
        if (index == list.size()) {
            callback.onSuccess(list);
            return;
        }
        UploadBean bean = list.get(index);
        String path = bean.getPath();
        // The extension is kept only when the last dot comes after the last slash. For example,
        // /a/b.jpg gives prefix + uuid + ".jpg", while /a.b/c and a bare name with no dot give
        // none.
        String key = prefix + UUID.randomUUID() + (path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : "");
        uploadManager.put(path, key, token, (k, info, response) -> {
            if (!info.isOK()) {
                callback.onError();
                return;
            }
            // Uses the url field of the response JSON when it is present, otherwise the uploaded
            // key.
            bean.setUrl(response.optString("url", k));
            // For example, with 4 files the second completion reports 50.0.
            callback.onProgress((index + 1) * 100.0 / list.size());
            uploadNext(list, index + 1, token, prefix, callback);
        }, null);
    }
}
