/*
 * Fetches one article of a vote-campaign player and picks one of three bean shapes to parse it
 * into. The choice is made by searching the raw JSON text, because the same endpoint returns
 * differently shaped content. One request with the player and article IDs goes out through a
 * StringCallback. onResponse inspects the string and calls the matching showSuccess method,
 * showEmpty, or showError on network failure.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanTwo;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VotePlayerContentDetailPresenter implements VotePlayerContentDetailContract.VotePlayerContentDetailPresenter {

    private VotePlayerContentDetailContract.VotePlayerContentDetailView contentDetailView;

    public VotePlayerContentDetailPresenter(VotePlayerContentDetailContract.VotePlayerContentDetailView contentDetailView) {
        this.contentDetailView = contentDetailView;
    }

    @Override
    public void start() {
        contentDetailView.init();
    }

    @Override
    public void contentDetailHttpInvoke(String playerId, String articleId) {
        // Reads the endpoint from app config on each call, with the same fixed SiteID 146 used by
        // the other vote screens.
        String httpUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils
                .get()
                .url(httpUrl)
                .addParams("method", "getActivityPlayerArticleDetail")
                .addParams("SiteID", String.valueOf(146))
                .addParams("playerId", playerId)
                .addParams("articleId", articleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        contentDetailView.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null or empty body shows the empty state without any parsing.
                        if (StringUtils.isNotEmpty(response)) {
                            // The shape is detected by substring, not by parsing. Take the body
                            // [{"content":[{...}],"imagepath":[{...}]}]: both markers match, so it
                            // is parsed as ArticleDetailBeanThree. Without the imagepath marker it
                            // becomes Two. If content is not an object array, it becomes One.
                            if (response.contains("content\":[{")) {
                                if (response.contains("imagepath\":[{")) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<ArticleDetailBeanThree>>() {
                                    }.getType();
                                    List<ArticleDetailBeanThree> mList = gson.fromJson(response, type);
                                    // Only the first article of the array is shown, and this
                                    // branch has no empty check before get(0).
                                    contentDetailView.showSuccessThree(mList.get(0));
                                } else {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<ArticleDetailBeanTwo>>() {
                                    }.getType();
                                    List<ArticleDetailBeanTwo> mList = gson.fromJson(response, type);
                                    contentDetailView.showSuccessTwo(mList.get(0));
                                }
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<ArticleDetailBeanOne>>() {
                                }.getType();
                                List<ArticleDetailBeanOne> mList = gson.fromJson(response, type);
                                // Only this branch checks for an empty array. A body of [] matches
                                // neither marker, lands here, and shows the empty state.
                                if (mList.isEmpty()) {
                                    contentDetailView.showEmpty();
                                } else {
                                    contentDetailView.showSuccessOne(mList.get(0));
                                }
                            }
                        } else {
                            contentDetailView.showEmpty();
                        }
                    }
                });
    }
}
