/*
 * Fetches one page of message details with an HTTP GET and reports the outcome to the presenter
 * given at construction. The request carries the caller's phone, time, msgId and type, plus a
 * fixed site value and device type. The callback sorts each result by response code and by whether
 * msgId is "0". A msgId of "0" marks the first load and selects the even error code or a false
 * append flag; any other msgId marks a later page and selects the odd code or true. For example, a
 * 202 reply with msgId "0" gives error 2.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMessageDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MessageDetailModel implements MessageDetailContract.MessageDetailModel {

    /**
     * Receives every result of getMessageList; set once by the constructor.
     */
    private MessageDetailPresenter mPresenter;

    MessageDetailModel(MessageDetailPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * msgId must not be null, because both callbacks call equals on it.
     */
    @Override
    public void getMessageList(String phone, String time, final String msgId, String type) {
        OkHttpUtils
                .get()
                .url("http://conf.sample-portal.example/App_Config/message/list")
                .addParams("siteId", "146")
                .addParams("devType", "Android")
                .addParams("phone", phone)
                .addParams("time", time)
                .addParams("msgId", msgId)
                .addParams("type", type)
                .build()
                .execute(new GenericsCallback<JsonMessageDetail>(new JsonGenericsSerializator()) {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // A transport or parse failure gives code 0 on the first load and
                                 // 1 on a later page.
                                 if (msgId.equals("0")) {
                                     mPresenter.setError(0, "网络或数据异常！");
                                 } else {
                                     mPresenter.setError(1, "网络或数据异常！");
                                 }

                             }

                             @Override
                             public void onResponse(JsonMessageDetail response, int id) {
                                 // A 200 reply holding at least one item is delivered as a list. A
                                 // null or empty list is reported the same way as a 202 reply.
                                 if (response.getCode() == 200) {
                                     if (response.getData() != null && response.getData().size() > 0) {
                                         if (msgId.equals("0")) {
                                             // false means the list starts fresh; true at 49 means
                                             // the items are added to what is already shown.
                                             mPresenter.setMessageList(response.getData(), false);
                                         } else {
                                             mPresenter.setMessageList(response.getData(), true);
                                         }

                                     } else {
                                         if (msgId.equals("0")) {
                                             mPresenter.setError(2, "暂无任何消息！");
                                         } else {
                                             mPresenter.setError(3, "暂无更多消息！");
                                         }
                                     }
                                 } else if (response.getCode() == 202) {
                                     // 202 means no data: code 2 on the first load, 3 on a later
                                     // page.
                                     if (msgId.equals("0")) {
                                         mPresenter.setError(2, "暂无任何消息！");
                                     } else {
                                         mPresenter.setError(3, "暂无更多消息！");
                                     }
                                 } else {
                                     // Any code other than 200 or 202 gives code 4 on the first
                                     // load and 5 on a later page.
                                     if (msgId.equals("0")) {
                                         mPresenter.setError(4, "请求消息失败！");
                                     } else {
                                         mPresenter.setError(5, "请求消息失败！");
                                     }
                                 }
                             }
                         }
                );
    }
}
