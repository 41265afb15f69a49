/*
 * Declares the three roles of the news detail screen. A view displays the results, a model
 * performs the detail, comment, count and send requests, and a presenter takes the same requests
 * from the view and receives the results to pass back.
 */
package com.ixnevex.cloud.webtv.huancui.news.catchnews;

import com.ixnevex.cloud.webtv.huancui.base.BasePresenter;
import com.ixnevex.cloud.webtv.huancui.base.BaseView;
import com.ixnevex.cloud.webtv.huancui.entity.VideoCommentDetailBean;

import java.util.List;

public interface CatchNewsContract {
    /**
     * Callbacks the presenter drives; CatchNewsActivity implements them on the UI side.
     */
    interface CatchView extends BaseView<CatchPresenter>{
        void init();
        void setDetail(VideoCommentDetailBean bean);
        void setComment(List<VideoCommentDetailBean.Comments> beanList);
        void setCount(int num);
        void setError(String msg);
        void setEmpty(String msg);
        void sendError(String msg);
        void setDetailError(String msg);
        void detailEmpty(String msg);
        void sendSuccess();
        void setNoMore();
    };
    interface CatchModel{
        void getDetail(String id);
        /**
         * page and pageSize are passed as strings, for example page "2" with size "10".
         */
        void getComment(String page,String pageSize,String id);
        void getCounts(String id);
        void sendComment(String vid,String comment,String userId,String nickName,String icon);
    };
    interface  CatchPresenter extends BasePresenter{
        void getDetail(String id);
        void getComment(String page,String pageSize,String id);
        void getCounts(String id);
        void sendComment(String vid,String comment,String userId,String nickName,String icon);
        void setDetail(VideoCommentDetailBean bean);
        void setComment(List<VideoCommentDetailBean.Comments> beanList);
        void setCount(int num);
        /**
         * Unlike the view's versions, the presenter's error callbacks take a code, and
         * setDetailError puts the code before the message.
         */
        void setError(String msg,int code);
        void sendSuccess();
        void sendError(String msg);
        void setDetailError(int code,String msg);

        void setNoMore();
    }
}
