/*
 * Declares the presenter and view interfaces for the general news screen, nested in one class and
 * visible only inside the package. The presenter takes ids and starts loads and actions; the view
 * gets each outcome as a separate callback, mostly in success/error pairs.
 */
package com.ixnevex.cloud.webtv.huancui.news.generalnews;

import com.ixnevex.cloud.webtv.huancui.base.BasePresenter;
import com.ixnevex.cloud.webtv.huancui.base.BaseView;
import com.ixnevex.cloud.webtv.huancui.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.huancui.entity.GeneralInfoBean;

import java.util.List;

public class GeneralNewsContract {
    interface generalPresenter extends BasePresenter {
        void loadContent(String id);

        /**
         * Returns the related-article list rather than taking one, despite the name.
         */
        List<GeneralInfoBean.ActiveAiticle> setRelevantData();

        void commentHttpInvoke(String id);

        void collectHttpInvoke(String id);

        void cancelCollectHttpInvoke(String id);

        void praise(String id);

        void cancelPraise(String id);

        void advHttpInvoke(String siteId);

        void newsDetailHttpInvoke(String newsId);

        void newsDetailCountHttpInvoke(String newsId);

        /**
         * Unlike the catch-news sendComment, the site id is passed in by the caller here.
         */
        void sendComment(String siteId, String newId, String content, String userName, String nickName, String userAvatar);
    }

    interface generalView extends BaseView<generalPresenter> {

        void setTitlebar(String title);

        void showWebView(String url);

        void showVedio(String id, String path, String title);

        void hideComment();

        void showRelevantNews();

        void setBottomBar();

        void showT(String s);

        void commentSuccess();

        void commentError();

        void collectSuccess();

        void collectError();

        void cancelCollectSuccess();

        void cancelCollectError();

        void praiseSuccess();

        /**
         * Unlike the other actions, cancelling a praise has only this callback, with no separate
         * error callback.
         */
        void cancelPraise();

        void praiseError();

        void showAdv(List<AdvHomeBean> list);

        void hideAdvs();

        void showError();

        /**
         * Receives the whole parsed info bean at once; showComment gets only its comment list.
         */
        void showSuccess(GeneralInfoBean name);

        void showComment(List<GeneralInfoBean.ArticleComment> articleComments);
    }
}
