package com.elledor.webtv.basiclib.utils.network.callback;

import com.elledor.webtv.basiclib.utils.network.exception.ApiException;

/**
 * 下载回调：d开始，a(long,long,boolean)进度，a(T)完成（文件路径），a(ApiException)失败
 */
public abstract class DownloadProgressCallBack<T> {

    public abstract void d();

    public abstract void a(T path);

    public abstract void a(ApiException e);

    public abstract void a(long currentSize, long totalSize, boolean isUpdate);
}
