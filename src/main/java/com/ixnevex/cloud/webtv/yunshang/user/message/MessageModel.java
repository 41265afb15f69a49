/*
 * Sends two encrypted requests on behalf of a message presenter: one fetches a user's message
 * history, paged by a last date, and the other flags the user's messages. Each builds a JSON body
 * with a site id, the app version, an operation name and the username. The body is encrypted with
 * the codeKey from DESedeUtil.encodeMapUrl and posted to the url from the same map, and the
 * callback decodes the reply with that key. History results and failures go to the presenter,
 * while flag results are only logged.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMessage;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageModel implements MessageContract.MessageModel {

    private MessagePresenter mPresenter;

    MessageModel(MessagePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getMessage(String name, String lastDate) {
        // The map supplies both "url" and "codeKey"; the same key must encrypt the body and decode
        // the reply, so both come from this one call.
        Map<String, String> maps = DESedeUtil.encodeMapUrl("http://mps.sample-portal.example/api");

        JSONObject jsonObject = new JSONObject();
        // If a put fails, the trace is printed and the partly filled object is still encrypted and
        // sent.
        try {
            jsonObject.put("siteId", 146);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", "msgHistory");
            jsonObject.put("username", name);
            // lastDate is passed through unchanged, so the caller decides which page of history is
            // asked for.
            jsonObject.put("lastDate", lastDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postByte()
                .url(maps.get("url"))
                .content(DESedeUtil.encryptMode(maps.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonMessage>(new JsonGenericsSerializator(), maps.get("codeKey")) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are reported with code 0 and a fixed network message,
                        // while server-side failures come through onResponse with the server's own
                        // code.
                        mPresenter.getMessageError(0, "网络异常！");
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        // Only code 200 counts as success; any other code goes to the presenter
                        // together with the text LoginUtils.getScoreMessage maps it to.
                        if (response.getCode() == 200) {
                            mPresenter.getMessageSuccess(response.getData());
                        } else
                            mPresenter.getMessageError(response.getCode(), LoginUtils.getScoreMessage(response.getCode()));
                    }
                });

    }

    @Override
    public void domark(String name) {
        // Same key and url source as getMessage, so the request is encrypted and decoded the same
        // way.
        Map<String, String> maps = DESedeUtil.encodeMapUrl("http://mps.sample-portal.example/api");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 146);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", "flagMsg");
            jsonObject.put("username", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postByte()
                .url(maps.get("url"))
                .content(DESedeUtil.encryptMode(maps.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean<String>>(new JsonGenericsSerializator(), maps.get("codeKey")) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The flag call reports nothing back; the presenter hears of neither
                        // success nor failure.
                        Log.e("flagMsg", "error_network");
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int id) {
                        Log.i("flagMsg", "success");
                    }
                });
    }
}
