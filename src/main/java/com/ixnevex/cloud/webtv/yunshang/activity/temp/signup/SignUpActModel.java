/*
 * Performs the sign-up screen's network calls through OkHttpUtils and reports each result to the
 * presenter given to the constructor, so callers get answers only through presenter callbacks.
 * There are four requests: load the activity's form views, fetch an upload token, submit the
 * sign-up, and check whether the current user has already signed up. Each callback treats server
 * code 200 as success and anything else as failure. Network errors are reported only for calls
 * that were not cancelled. Every request is tagged with the shared context, which OkHttpUtils uses
 * to group requests for cancellation.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActivityView;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonQiniuToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.MediaType;

public class SignUpActModel implements SignUpActContract.SignUpActModel {
    /**
     * The only receiver of results; the presenter builds this model with itself, so the two refer
     * to each other.
     */
    private final SignUpActContract.SignUpActPresenter presenter;

    SignUpActModel(SignUpActContract.SignUpActPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getActView(int actId) {
        String url = "http://actapi.example/act/playerView";
        OkHttpUtils.get().url(url).addParams("actId", String.valueOf(actId))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonActivityView>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls produce no error callback, so the screen is not told
                        // about a request it abandoned.
                        if (!call.isCanceled()) {
                            // Status 1 marks a transport failure and 2 a non-200 reply; the
                            // presenter ignores the status and shows the same string for both.
                            presenter.onError(1, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }

                    @Override
                    public void onResponse(JsonActivityView response, int id) {
                        if (response.getCode() == 200) {
                            presenter.onSuccess(response.getData());
                        } else {
                            presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }
                });
    }

    @Override
    public void getQiuniuToken() {
        String url = "http://actapi.example/media/token";
        // siteId is fixed at 146, the same value combinationData puts into the sign-up request.
        OkHttpUtils.get().url(url).addParams("siteId", "146")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonQiniuToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.getTokenError();
                        }
                    }

                    @Override
                    public void onResponse(JsonQiniuToken response, int id) {
                        if (response.getCode() == 200) {
                            presenter.getTokenSuccess(response.getData());
                        } else {
                            presenter.getTokenError();
                        }
                    }
                });
    }

    @Override
    public void uploadData(HashMap<String, String> param) {
        // Seventeen digits covering year through milliseconds, taken from the device clock in the
        // default time zone; the same string is both the timestamp query parameter and part of the
        // key, so both must come from this one value.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String date = format.format(new Date(System.currentTimeMillis()));
        // The body is DESede-encrypted with a key derived from the request timestamp
        String key = "KEY_PREFIX" + date + "KEY_SUFFIX";
        String url = "http://actapi.example/player/joinActEncrypt?timestamp=" + date;
        // Builds a body like "actId=5&phone=123&" from the map. HashMap order is unspecified, so
        // field order can vary. Values are appended without URL encoding.
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = param.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            sb.append(next);
            sb.append("=");
            sb.append(param.get(next));
            sb.append("&");
        }
        // Removes the "&" left after the last pair, e.g. "actId=5&phone=123&" becomes
        // "actId=5&phone=123".
        sb.deleteCharAt(sb.length() - 1);
        // The encrypted text is posted as raw bytes, and the response callback is given the same
        // key that encrypted the request.
        OkHttpUtils.postByte().url(url).tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, sb.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    // Transport failures report code -1 with the sign-up error string; server
                    // failures pass the server's own code and message through.
                    presenter.uplodError(-1, ContextUtilts.getInstance().getmContext().getString(R.string.error_sign));
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    presenter.signSuccess();
                } else {
                    presenter.uplodError(response.getCode(), response.getMessage());
                }
            }
        });
    }

    @Override
    public void checkSign(String actid) {
        String url = "http://actapi.example/player/isSign";
        // Read from the app's stored config; the cast throws ClassCastException if a non-string
        // value is stored under this name.
        String userName = (String) AppContext.getApp().getConValue("userName");
        // Unlike the other calls, this one posts form parameters; a non-200 reply is reported with
        // the server's message.
        OkHttpUtils.post().url(url).addParams("userName", userName).addParams("actId", actid)
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    presenter.checkError(ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    presenter.checkSuccess();
                } else {
                    presenter.checkError(response.getMessage());
                }
            }
        });
    }
}
