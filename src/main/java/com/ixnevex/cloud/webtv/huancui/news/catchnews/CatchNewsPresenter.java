/*
 * Passes calls between the catch-news view and its model. The constructor creates the model with
 * this presenter as its target, so the model's async results come back here and are forwarded to
 * the view. Only the error routing does any work: a type code picks between the view's empty state
 * and its error state.
 */
package com.ixnevex.cloud.webtv.huancui.news.catchnews;

import com.ixnevex.cloud.webtv.huancui.entity.VideoCommentDetailBean;

import java.util.List;

public class CatchNewsPresenter implements CatchNewsContract.CatchPresenter {

    private CatchNewsContract.CatchView mView;
    private CatchNewsContract.CatchModel mModel;

    public CatchNewsPresenter(CatchNewsContract.CatchView view) {
        mView = view;
        // The model gets this presenter, so a presenter always owns exactly one model, and that
        // model reports back to it.
        mModel = new CatchNewsModel(this);
    }

    @Override
    public void start() {
        mView.init();
    }

    @Override
    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    @Override
    public void setDetail(VideoCommentDetailBean videoData) {
        mView.setDetail(videoData);
    }

    @Override
    public void setDetailError(int errorType, String err) {
        // Type 0 (no detail data) shows the empty state. Types 1 (network) and 2 (failed request)
        // both show the error state.
        if (errorType == 0) mView.detailEmpty(err);
        else mView.setDetailError(err);
    }

    @Override
    public void getComment(String page, String number, String newsId) {
        mModel.getComment(page, number, newsId);
    }

    @Override
    public void setComment(List<VideoCommentDetailBean.Comments> videoCommentBeanList) {
        mView.setComment(videoCommentBeanList);
    }

    @Override
    public void setError(String err, int type) {
        // Same routing for comments: 0 goes to setEmpty, while 1 and 2 go to setError.
        if (type == 0) mView.setEmpty(err);
        else mView.setError(err);
    }

    @Override
    public void setCount(int total) {
        mView.setCount(total);
    }

    @Override
    public void sendComment(String newsId, String content, String userName, String nickName, String userAvatar) {
        mModel.sendComment(newsId, content, userName, nickName, userAvatar);
    }

    @Override
    public void sendError(String err) {
        mView.sendError(err);
    }

    @Override
    public void sendSuccess() {
        mView.sendSuccess();
    }

    @Override
    public void setNoMore() {
        mView.setNoMore();
    }

    @Override
    public void getCounts(String newsId) {
        mModel.getCounts(newsId);
    }

}
