/*
 * Backs the teletext live detail screen with network calls for one scene. Covered actions are
 * loading the scene detail, liking it, counting a click, turning the start reminder on or off, and
 * claiming coins. Each public method fires one asynchronous request and hands the outcome to the
 * presenter given at construction, either as data or as a coded or worded error. Scene calls use
 * plain GET requests. Some are parsed into JSON entity types and some are checked by hand. The
 * coin request sends a JSON body encrypted with a key obtained alongside its URL and decodes the
 * reply with the same key.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTeleText;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The model keeps no state besides the presenter, so calls do not depend on each other or on their
 * order. Every result leaves through a presenter method.
 */
public class TeleTextModel implements TeleTextContract.TeleTextModel {
    private TeleTextPresenter mPresenter;

    public TeleTextModel(TeleTextPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Treats the reply as a success only if it parses as a JSON object whose "code" is 200.
     * Malformed text gives false instead of throwing, and so does a missing code, because optInt
     * then yields 0.
     */
    private static boolean isSuccessCode(String response) {
        try {
            return new JSONObject(response).optInt("code") == 200;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void getDetail(String sceneId) {
        // The login name is read on every call, so the request carries whoever is logged in at
        // that moment.
        String username = (String) AppContext.getApp().getConValue("userName");
        // The request is tagged with the shared context so it can be cancelled by that tag. A
        // cancelled call reaches onError with isCanceled() true, and the check below then stays
        // silent.
        OkHttpUtils.get()
                .url("http://livenewsapi.tvstation.example/scene/detail")
                .addParams("userName", username)
                .addParams("sceneId", sceneId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonTeleText>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonTeleText response, int id) {
                        // Status codes map to presenter error kinds: 200 delivers the data, 202 is
                        // kind 2 (no content), and any other code is kind 1. Network failures
                        // above are kind 0.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }

                    }
                });
    }

    @Override
    public void getPraise(String sceneId) {
        OkHttpUtils.get()
                .url("http://livenewsapi.tvstation.example/scene/like")
                .addParams("sceneId", sceneId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.praiseError("网络异常，点赞失败！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is checked once for code 200 and then parsed again to read
                        // "data". The second parse can still fail if "data" is absent or not an
                        // integer.
                        if (isSuccessCode(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The like count arrives as an integer and is passed on as a
                                // string, so a "data" of 12 becomes "12".
                                mPresenter.praiseSuccess(jsonObject.getInt("data") + "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mPresenter.praiseError("数据获取出错，点赞失败！");
                            }
                        } else {
                            mPresenter.praiseError("解析出错，点赞失败！");
                        }
                    }
                });
    }

    @Override
    public void addClick(String sceneId) {
        // Only records a view. A success is merely logged, and the presenter hears nothing either
        // way.
        OkHttpUtils.get()
                .url("http://livenewsapi.tvstation.example/scene/click")
                .addParams("sceneId", sceneId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        call.isCanceled();
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            Log.i("success", "图文点击量成功！");
                        }
                    }
                });
    }

    @Override
    public void dofollow(String sceneId) {
        String username = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.get()
                .url("http://livenewsapi.tvstation.example/attention/remind")
                .addParams("userName", username)
                .addParams("sceneId", sceneId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.followError("网络异常，开启失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            // The scene id is passed back with the message so the presenter knows
                            // which scene's reminder changed.
                            mPresenter.followSuccess("已开启开播提醒！", sceneId);
                        } else {
                            mPresenter.followError("解析出错，开启失败！");
                        }
                    }
                });
    }

    @Override
    public void unfollow(String sceneId) {
        String username = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.get()
                .url("http://livenewsapi.tvstation.example/attention/cancelRemind")
                .addParams("userName", username)
                .addParams("sceneId", sceneId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.unfollowError("网络异常，关闭失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            // This mirrors dofollow and uses the same codes, but it calls the
                            // cancel endpoint and the unfollow presenter methods.
                            mPresenter.unfollowSuccess("已关闭开播提醒！", sceneId);
                        } else {
                            mPresenter.unfollowError("解析出错，关闭失败！");
                        }
                    }
                });
    }

    @Override
    public void getCoin(String username) {
        // The helper returns a map whose "url" entry is the request address and whose "codeKey"
        // entry encrypts the body and decodes the reply.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://mps.tvstation.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            // The body fields: a fixed site id, the app version, the action name, the user and a
            // fixed type. A JSONException here is only printed, and the request is still sent with
            // whatever fields were set.
            jsonObject.put("siteId", 146);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", "gainCoin");
            jsonObject.put("username", username);
            jsonObject.put("type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text is encrypted into a byte body rather than sent as form parameters.
        OkHttpUtils
                .postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    // No cancellation check is made here, so any transport failure is reported as
                    // a network error.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.getCoinFailure("网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getCoinSuccess(response.getData());
                        } else {
                            // A code other than 200 is turned into a user-facing message by
                            // LoginUtils from the numeric code alone.
                            mPresenter.getCoinFailure(LoginUtils.getScoreMessage(response.getCode()));
                        }
                    }
                });
    }
}
