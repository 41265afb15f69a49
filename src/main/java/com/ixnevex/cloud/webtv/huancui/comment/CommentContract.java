/*
 * Pairs the comment screen's view and presenter. The presenter loads comment pages and posts new
 * comments. The view receives the outcome of each.
 */
package com.ixnevex.cloud.webtv.huancui.comment;

import com.ixnevex.cloud.webtv.huancui.base.BasePresenter;
import com.ixnevex.cloud.webtv.huancui.base.BaseView;
import com.ixnevex.cloud.webtv.huancui.entity.CommentBean;

import java.util.List;

public interface CommentContract {

    interface CommentView extends BaseView<CommentPresenter> {
        void init();

        /**
         * beanList may be null or empty; the activity treats either as the end of the data.
         */
        void showCommentSuccess(List<CommentBean> beanList);

        void showCommentError();

        void showEmpty();

        void commentError(); //评论失败

        void commentSuccess(); //评论成功
    }

    interface CommentPresenter extends BasePresenter {
        //加载评论信息
        void commentHttpInvoke(String newsId, String commentID);

        //发布评论方法
        void sendComment(String Title,String catalogId, String catalogType,String articleId, String commentUser, String context);
    }

}
