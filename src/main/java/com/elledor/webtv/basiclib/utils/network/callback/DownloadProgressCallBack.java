/*
 * Callback contract for file downloads. DownloadRequest calls onStart on the caller's thread and
 * the other three methods on the main thread.
 */
package com.elledor.webtv.basiclib.utils.network.callback;

import com.elledor.webtv.basiclib.utils.network.exception.ApiException;

/**
 * 下载回调：onStart开始，update进度，onComplete完成（文件路径），onError失败
 */
public abstract class DownloadProgressCallBack<T> {

    public abstract void onStart();

    public abstract void onComplete(T path);

    public abstract void onError(ApiException e);

    public abstract void update(long currentSize, long totalSize, boolean isUpdate);
}
