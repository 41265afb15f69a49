/*
 * Loads scoop topics and pages of scoops for one topic through EasyHttp, and turns each result or
 * error code into a call on the view. Topic errors choose between an empty page, an error page, a
 * fatal error or a toast; list errors go to showListError. Paging passes the id of the last scoop
 * already shown, and "0" asks for the first page. Both requests are sent with the current site id.
 */
package com.elledor.webtv.module_broke.scoop;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

import java.util.List;

/**
 * 爆料话题，及一个话题下的爆料（话题"-1"为全部），按上一页最后一条爆料的ID分页，"0"为第一页
 */
public class ScoopHomePresenter {
    /**
     * The page that receives every result; the presenter never checks whether the page is still
     * active.
     */
    private final ScoopHomeContract.ScoopHomeView view;

    public ScoopHomePresenter(ScoopHomeContract.ScoopHomeView view) {
        this.view = view;
    }

    public void getTopics(boolean isFirst) {
        EasyHttp.get(Url.GET_SCOOP)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<List<ScoopTopicBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 means no topics. Any other code of 0 or more shows the parse
                        // error page. A negative code means a network failure: the first load gets
                        // the fatal error and a retry gets only a toast. Example: code -1 with
                        // isFirst false shows a toast.
                        if (e.getCode() == 202) {
                            view.showEmptyPage("暂无任何内容话题！");
                        } else if (e.getCode() >= 0) {
                            view.showErrorPage("解析出错，加载失败！");
                        } else if (isFirst) {
                            view.showFatalError("网络异常，加载失败！");
                        } else {
                            view.showToast("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<ScoopTopicBean> list) {
                        // A null or empty list is shown as an empty page, the same way as code
                        // 202.
                        if (list != null && !list.isEmpty()) {
                            view.setTopics(list);
                        } else {
                            view.showEmptyPage("暂无任何内容！");
                        }
                    }
                });
    }

    public void getScoopList(String uid, String topicId, String lastId) {
        // "0" loads the first page; any other id, for example "57", loads the page after that
        // scoop, so isLoadMore is true.
        boolean isLoadMore = !"0".equals(lastId);
        // A null uid is sent as an empty userName instead of being left out.
        EasyHttp.get(Url.GET_SCOOP_LIST)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("userName", uid == null ? "" : uid)
                .params("plateId", topicId)
                .params("brokeId", lastId)
                .execute(new SimpleCallBack<List<ScoopListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // 202 means no data and follows the empty-page path: on the first page the
                        // list is cleared, on a later page the user sees "no more".
                        if (e.getCode() == 202) {
                            onSuccess(null);
                        } else {
                            // Negative codes are network failures; all other codes give a general
                            // failure message.
                            view.showListError(e.getCode() < 0 ? "网络异常，加载失败！" : "加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<ScoopListBean> list) {
                        if (list != null && !list.isEmpty()) {
                            // isLoadMore tells the page whether to add to the list or replace it.
                            view.appendItems(list, isLoadMore);
                        } else {
                            // 第一页为空时清空列表，话题仍可切换
                            view.onDataLoaded(lastId, isLoadMore);
                            // Only a later page that comes back empty shows the toast; an empty
                            // first page shows nothing.
                            if (isLoadMore) {
                                view.showMessageToast("没有更多了");
                            }
                        }
                    }
                });
    }
}
