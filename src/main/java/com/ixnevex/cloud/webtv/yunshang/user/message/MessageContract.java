/*
 * Declares the callbacks the message centre reports to, and the model calls that fetch messages by
 * user name and last date and mark them.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageBean;

import java.util.List;

/**
 * 消息中心
 */
public interface MessageContract {

    interface MessageView {
        void getMessageSuccess(List<MessageBean> list);

        void getMessageError(String errorMsg);

        /**
         * MessagePresenter uses this only for code 0, kept apart from other errors.
         */
        void netWorkError(String errorMsg);
    }

    interface MessageModel {
        void getMessage(String name, String lastDate);

        void domark(String name);
    }
}
