/*
 * Issues the three requests behind a column's news list and turns each result into a callback on
 * the page. A failure is never thrown back; it is mapped to a page state, and for the news request
 * the choice also depends on whether the request was a first page or a load-more.
 */
package com.elledor.webtv.module_news.news.newslist;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目新闻列表的三个请求。cursor由页面按栏目ID决定：上一页最后一条的ID（"0"为第一页）或页码（"1"为第一页）
 */
public class NewsListPresenter {
    /**
     * The page that receives every callback; it is set once in the constructor.
     */
    public NewsListContract.NewsListView view;

    public NewsListPresenter(NewsListContract.NewsListView view) {
        this.view = view;
    }

    /**
     * 栏目置顶新闻数，向配置的CMS地址查询
     */
    public void loadMaxPageIndex(String id, String regionId) {
        // The CMS address comes from app config under the key HttpCodeUrl and is cast to String,
        // so that entry must hold a string.
        EasyHttp.get((String) AppConfigUtil.getInstance().getConfig("HttpCodeUrl"))
                .params("method", "queryTopArticle")
                .params("siteId", regionId)
                .params("catalogID", id)
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onError(ApiException e) {
                        view.onRefresh();
                    }

                    @Override
                    public void onSuccess(Integer count) {
                        // A null count becomes 0, so the page always gets a number.
                        view.setMaxPageIndex(count == null ? 0 : count);
                    }
                });
    }

    public void loadAdvertise(String id) {
        EasyHttp.get(Url.GET_LIST_ADV)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("catalogId", id)
                .execute(new SimpleCallBack<List<AdvHomeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed ad request still moves the chain on to the news request,
                        // passing a message along.
                        view.loadNews("广告获取失败！");
                    }

                    @Override
                    public void onSuccess(List<AdvHomeBean> advList) {
                        view.onAdvLoaded(advList == null ? new ArrayList<>() : advList);
                    }
                });
    }

    public void loadNewsList(String id, String cursor) {
        // Both "0" and "1" mark a first page, for the ID cursor and the page-number cursor alike.
        // "1" gives isAppend false; "25" gives true.
        boolean isAppend = !"0".equals(cursor) && !"1".equals(cursor);
        EasyHttp.get(Url.GET_HOME_NEWS)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("InnerCode", id)
                .params("ID", cursor)
                .params("tagName", ChannelConfig.SITE_NAME)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 means the server has no items, so it takes the success path
                        // with null. That ends in "no more" for an append and the no-content state
                        // for a first page.
                        if (e.getCode() == 202) {
                            onSuccess(null);
                        } else if (isAppend) {
                            view.onLoadFailed("网络异常，加载失败！");
                        } else if (e.getCode() < 0) {
                            view.onEmpty("网络异常，加载失败！");
                        } else {
                            view.onError("解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsList) {
                        // Only a non-empty list reaches the page. Null or empty is judged by
                        // whether this was a load-more.
                        if (newsList != null && !newsList.isEmpty()) {
                            view.onNewsLoaded(newsList, isAppend);
                        } else if (isAppend) {
                            view.onLoadComplete("没有更多了");
                        } else {
                            view.onNoNetwork("暂无任何内容！");
                        }
                    }
                });
    }
}
