/*
 * Loads the user centre's coin data, exchange rate and lottery ads by posting an encrypted JSON
 * body through mps, and submits an invite code with a plain GET. Each result goes to the view.
 * Each Mps callback makes its own random key and request address when it is constructed. mps
 * encrypts the body with that key, and the same key is handed to the callback's decoding base
 * class. Network failures show a fixed message. A non-200 code shows a prompt derived from the
 * code or from the server's msg, or gives a null or empty result.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心：金币信息、汇率、抽奖广告走积分接口(mps，3DES加密)，邀请码提交到用户接口
 */
public class UserCenterPresenter {
    /**
     * Receives every result and error. Callbacks may arrive after the screen is gone, so the view
     * must cope with late calls.
     */
    private final UserCenterContract.UserCenterView mView;

    public UserCenterPresenter(UserCenterContract.UserCenterView view) {
        mView = view;
    }

    /**
     * Requests the "userIntegral" entry. A code other than 200 becomes a prompt through
     * LoginUtils.getScoreMessage; for example, 203 gives the daily-limit text.
     */
    public void getIntegralData() {
        mps("userIntegral", new Mps<BaseBean<IntegralUserInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.integralError("网络异常！");
            }

            @Override
            public void onResponse(BaseBean<IntegralUserInfoBean> response, int id) {
                if (response.getCode() == 200) {
                    mView.integralSuccess(response.getData());
                } else {
                    mView.integralError(LoginUtils.getScoreMessage(response.getCode()));
                }
            }
        });
    }

    /**
     * Any failure, whether network or a non-200 code, calls the same error method with no message.
     */
    public void getExchangerRate() {
        mps("exchangeRate", new Mps<BaseBean<ExchangerRateBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.exchangerRateError();
            }

            @Override
            public void onResponse(BaseBean<ExchangerRateBean> response, int id) {
                if (response.getCode() == 200) {
                    mView.exchangerRateSuccess(response.getData());
                } else {
                    mView.exchangerRateError();
                }
            }
        });
    }

    public void getAdvData() {
        mps("lotteryAdv", new Mps<BaseBean<List<LuckDrawAdvBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.setAdvList(null);
            }

            @Override
            public void onResponse(BaseBean<List<LuckDrawAdvBean>> response, int id) {
                // A non-200 code and a network error both give a null list, so the view must treat
                // null as no ads.
                mView.setAdvList(response.getCode() == 200 ? response.getData() : null);
            }
        });
    }

    /**
     * Sends the site id, the stored userName and the code as query parameters. The reply is read
     * as plain JSON, not decrypted, and the server's msg is shown on success and on failure alike.
     */
    public void sendCode(String inviteCode) {
        OkHttpUtils.get().url(Url.GET_USER_INVITECODE)
                .addParams("siteId", "146")
                .addParams("userName", (String) AppContext.getApp().getConValue("userName"))
                .addParams("inviteCode", inviteCode)
                .build()
                .execute(new GenericsCallback<BaseBean<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.sendError("网络异常！");
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int id) {
                        if (response.getCode() == 200) {
                            mView.sendSuccess(response.getMsg());
                        } else {
                            mView.sendError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 积分接口的回调：带着本次请求的地址和密钥，用密钥解密返回
     */
    private abstract static class Mps<T> extends DeCodeGenericsCallback<T> {
        /**
         * Request address with this callback's key attached as the codeKey query parameter. mps
         * posts to it.
         */
        final String url;
        /**
         * Key mps uses to encrypt the body. The same value goes to the base class constructor.
         */
        final String codeKey;

        /**
         * Each new instance draws a fresh 24-character key, so one callback object pairs one key
         * with one address.
         */
        Mps() {
            this(DESedeUtil.encodeMapUrl("http://mps.sample-portal.example/api"));
        }

        /**
         * Reads both fields from the result of a single encodeMapUrl call. A second call would
         * produce a different key, so the address and the cipher key would no longer match.
         */
        private Mps(Map<String, String> maps) {
            super(new JsonGenericsSerializator(), maps.get("codeKey"));
            url = maps.get("url");
            codeKey = maps.get("codeKey");
        }
    }

    /**
     * Builds the body from the site id, the app version, the entry name and the stored user name.
     * It encrypts the body with the callback's key and posts the raw bytes to the callback's url.
     */
    private void mps(String name, Mps<?> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 146);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", name);
            jsonObject.put("username", AppContext.getApp().getConValue("userName"));
        } catch (JSONException e) {
            // A failed put is only printed. The request is still sent with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        // The body is the ciphertext bytes. The media type only labels them as JSON.
        OkHttpUtils.postByte()
                .url(callback.url)
                .content(DESedeUtil.encryptMode(callback.codeKey, jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(callback);
    }
}
