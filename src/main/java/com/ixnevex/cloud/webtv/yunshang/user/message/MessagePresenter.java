/*
 * Passes the view's message requests to a MessageModel that it creates around itself, and routes
 * the model's results back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageBean;

import java.util.List;

/**
 * 消息中心：取通知、标记已读；返回码0为网络异常
 */
public class MessagePresenter {
    private final MessageContract.MessageView mView;
    private final MessageContract.MessageModel mModel;

    public MessagePresenter(MessageContract.MessageView view) {
        mView = view;
        // The model gets this presenter so it can call the package-private result methods below.
        mModel = new MessageModel(this);
    }

    public void getMessage(String name, String lastDate) {
        mModel.getMessage(name, lastDate);
    }

    public void domark(String name) {
        mModel.domark(name);
    }

    void getMessageSuccess(List<MessageBean> list) {
        mView.getMessageSuccess(list);
    }

    /**
     * Code 0 goes to netWorkError and any other code goes to getMessageError; for example, 500
     * shows as a message error.
     */
    void getMessageError(int code, String errorMsg) {
        if (code == 0) {
            mView.netWorkError(errorMsg);
        } else {
            mView.getMessageError(errorMsg);
        }
    }
}
