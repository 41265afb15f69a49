/*
 * Sends the add-circle screen's network requests and reports each outcome to the presenter it was
 * built with. Four of the five calls share one pattern. Each formats a millisecond timestamp,
 * wraps it into an encryption key and appends it to the URL. It then POSTs a form-style body
 * encrypted with that key as bytes and passes the same key to the response callback. getCoin
 * instead takes its URL and key from DESedeUtil.encodeMapUrl and sends a JSON body; in every reply
 * a code of 200 means success.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleAdd;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleCheckType;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleTopic;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCircleModel implements AddCircleContract.AddCircleModel {

    /**
     * This is the only state; each request builds its own key and callback, so calls can overlap
     * without interfering.
     */
    private final AddCircleContract.AddCirclePresenter presenter;

    AddCircleModel(AddCircleContract.AddCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTagList() {
        // The yyyyMMddHHmmssSSS pattern yields a 17-digit string. A new SimpleDateFormat is made
        // per call, so no formatter instance is shared between threads.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // the request body is encrypted with a key derived from the request timestamp
        final String codeKey = "KEY_PREFIX" + time + "KEY_SUFFIX";
        // The query carries the same time string that went into codeKey, tying the URL to the key
        // used for the body.
        String url = "http://circle-api.example/api?timestamp=" + time;
        // The context tag groups this request with others from that context in OkHttpUtils. The
        // callback receives the same codeKey it needs to turn the reply into a JsonCircleTopic.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, "siteId=146&method=tagList"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonCircleTopic>(new JsonGenericsSerializator(), codeKey) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Cancelled calls are dropped silently; only other failures reach the view as
                    // a tag error.
                    if (!call.isCanceled()) {
                        presenter.getTagError();
                    }
                }

                @Override
                public void onResponse(JsonCircleTopic response, int id) {
                    // Only code 200 counts as success, and every other code is reported the same
                    // way as a network failure.
                    if (response.getCode() == 200) {
                        presenter.getTagSuccess((List) response.getData());
                    } else {
                        presenter.getTagError();
                    }
                }
            });
    }

    @Override
    public void postData(HashMap<String, String> map) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String codeKey = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://circle-api.example/api?timestamp=" + time;

        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        StringBuilder content = new StringBuilder();

        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            // The separator goes before every pair except the first, so there is never a leading
            // or trailing '&'.
            if (content.length() > 0) {
                content.append("&");
            }
            content.append(entry.getKey()).append("=").append(entry.getValue());
        }
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, content.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonCircleAdd>(new JsonGenericsSerializator(), codeKey) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (!call.isCanceled()) {
                        presenter.postError("网络异常，提交失败！");
                    }
                }

                @Override
                public void onResponse(JsonCircleAdd response, int id) {
                    // Code 200 passes the new topic id on, and 155 gets its own fixed message.
                    // Every other code is turned into text by LoginUtils.getCircleMessage.
                    if (response.getCode() == 200) {
                        presenter.postSuccess(response.getData().getTopicId());
                    } else if (response.getCode() == 155) {
                        presenter.postError("提交失败，您已被管理员限制言论！");
                    } else {
                        presenter.postError(LoginUtils.getCircleMessage(response.getCode()));
                    }
                }
            });
    }

    @Override
    public void getUpToken(final boolean isCirclePhotoUpload) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String codeKey = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://circle-api.example/api?timestamp=" + time;

        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, "siteId=146&method=getUpToken"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.getTokenError();
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            presenter.getTokenSuccess(response.getData(), isCirclePhotoUpload);
                        } else {
                            presenter.getTokenError();
                        }
                    }
                });
    }

    @Override
    public void getCheckType(final boolean isCirclePhotoUpload) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String codeKey = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://circle-api.example/api?timestamp=" + time;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, "siteId=146&method=siteInfo"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonCircleCheckType>(new JsonGenericsSerializator(), codeKey) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Here errors are not filtered for cancellation and never fail the flow: an
                    // error or a non-200 code reports mode 0, so the caller always gets a
                    // setCheckType callback.
                    presenter.setCheckType(0, isCirclePhotoUpload);
                }

                @Override
                public void onResponse(JsonCircleCheckType response, int id) {
                    if (response.getCode() == 200) {
                        presenter.setCheckType(response.getData().getMode(), isCirclePhotoUpload);
                    } else {
                        presenter.setCheckType(0, isCirclePhotoUpload);
                    }
                }
            });
    }

    @Override
    public void getCoin(String username) {
        Map urlMap = DESedeUtil.encodeMapUrl("http://mps.example/api");
        JSONObject obj = new JSONObject();
        try {
            obj.put("siteId", 146);
            obj.put("version", MyConfig.version);
            obj.put("name", "gainCoin");
            obj.put("username", username);
            obj.put("type", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String key = (String) urlMap.get("codeKey");
        OkHttpUtils.postByte().
                url((String) urlMap.get("url")).
                content(DESedeUtil.encryptMode(key, obj.toString())).
                mediaType(MediaType.parse("application/json;charset=utf-8")).build().
                execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any error, cancelled or not, reports the fixed network-error text.
                        presenter.getCoinFailure("网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            presenter.getCoinSuccess(response.getData());
                        } else {
                            // Non-200 codes are turned into text by LoginUtils.getScoreMessage.
                            presenter.getCoinFailure(LoginUtils.getScoreMessage(response.getCode()));
                        }
                    }
                });
    }

}
