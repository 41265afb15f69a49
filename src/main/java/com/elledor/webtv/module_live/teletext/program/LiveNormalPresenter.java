/*
 * Sends three independent GET requests for a programme and hands each reply to the view: the
 * programme detail, a visit-count hit and a replay address for a time window. Detail failures are
 * sorted by error code into empty, network and generic messages. The visit count ignores both its
 * result and its failures, and the replay lookup shows a toast on error and cancels on an empty
 * address. The requests share only the view reference.
 */
package com.elledor.webtv.module_live.teletext.program;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

/**
 * 节目详情、收听次数与回看地址
 */
public class LiveNormalPresenter {
    public LiveNormalContract.LiveNormalView view;

    public LiveNormalPresenter(LiveNormalContract.LiveNormalView view) {
        this.view = view;
    }

    public void getProgramDetail(String id) {
        EasyHttp.get(Url.GET_PROGRAM_DETAIL)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("id", id)
                .execute(new SimpleCallBack<ProgramDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is treated as no programme information; negative codes get the
                        // network message, and any other code, say 500, the generic one.
                        if (e.getCode() == 202) {
                            view.showEmpty("暂无节目信息！");
                        } else if (e.getCode() < 0) {
                            view.showNetworkError("网络异常，加载失败！");
                        } else {
                            view.showError("加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(ProgramDetailBean detail) {
                        view.showProgramDetail(detail);
                    }
                });
    }

    /**
     * 记一次收听，界面不等结果
     */
    public void addVisitCount(String id) {
        EasyHttp.get(Url.GET_PROGRAM_CLICK)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("id", id)
                .execute(new SimpleCallBack<Integer>() {
                    // Both callbacks are empty, so the returned hit count and any failure are
                    // discarded.
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(Integer hits) {
                    }
                });
    }

    /**
     * 一期节目(开始、结束时间为yyyy-MM-dd HH:mm:ss)的回看地址
     */
    public void getReplayUrl(String streamName, String start, String end) {
        // Unlike the other two requests this one sends no site id, only the stream name and the
        // two time bounds.
        EasyHttp.get(Url.GET_PROGRAM_PLAYPATH)
                .params("streamName", streamName)
                .params("startTime", start)
                .params("endTime", end)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        view.showToast("获取回看失败！");
                    }

                    @Override
                    public void onSuccess(String url) {
                        // An empty address means no replay is available, so the view is told to
                        // cancel the switch rather than play.
                        if (StringUtils.isEmpty(url)) {
                            view.cancel();
                        } else {
                            view.showPlayUrl(url);
                        }
                    }
                });
    }
}
