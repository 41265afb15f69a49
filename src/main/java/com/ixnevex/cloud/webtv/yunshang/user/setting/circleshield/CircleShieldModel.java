/*
 * Sends the three block-list requests for the signed-in user (fetch the list of blocked users,
 * block one, unblock one) and reports each outcome to the presenter given in the constructor.
 * Every method takes a millisecond timestamp, builds a one-off key from it, puts the same
 * timestamp on the URL, and posts the parameter string encrypted with DESedeUtil under that key.
 * The same key goes to DeCodeGenericsCallback to decode the reply. Code 200 counts as success, and
 * any other code becomes a message from LoginUtils.getCircleMessage. Results arrive asynchronously
 * through the presenter, and this reference is the only state the model keeps.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleShield;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleShieldModel implements CircleShieldContract.CircleShieldModel {

    /**
     * Receives every success and error callback. It is read from inside the OkHttp callbacks, so
     * it must stay valid until the requests finish.
     */
    private CircleShieldPresenter mPresenter;
    public CircleShieldModel(CircleShieldPresenter presenter) {
        this.mPresenter  =presenter;
    }


    @Override
    public void getShieldList() {
        // The pattern runs from a four-digit year down to three-digit milliseconds, 17 characters
        // in all. A new formatter is made per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmssSSS");
        Date date = new Date();
        String str = formatter.format(date);
        // The key and the URL are built from the same str. Taking a second timestamp would make
        // the key differ from the one the URL carries. The key is final so the anonymous callback
        // can capture it for decoding.
        final String tempSecretKey = "KEY_PREFIX" + str + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + str;
        // Read from app config and cast to String. If no value is stored, Java concatenation
        // writes the text "null" into the parameters.
        String user = (String) AppContext.getApp().getConValue("userName");

        // method=defriendList selects the list operation. siteId and username are shared by all
        // three requests.
        String secretContent = "siteId=146&method=defriendList&username=" + user;
        // The request is tagged with the shared context so OkHttpUtils can cancel it by that tag.
        // The encrypted bytes are the whole body.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(tempSecretKey, secretContent))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleShield>(new JsonGenericsSerializator(), tempSecretKey) {

                    // Transport failures report type 0, while server-side rejections below report
                    // type 1. This lets the presenter tell the two apart.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.getListError(0,"网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleShield responses, int id) {
                        if (responses.getCode() == 200) {
                            mPresenter.getListSuccess(responses.getData());
                        } else {
                            mPresenter.getListError(1, LoginUtils.getCircleMessage(responses.getCode()));
                        }
                    }
                });
    }

    @Override
    public void doBlock(String dstUsername, final ImageView imageView) {
        // Same timestamp, key and encryption scheme as getShieldList. Only the method and the
        // extra dstUsername parameter differ.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmssSSS");
        Date date = new Date();
        String str = formatter.format(date);
        final String tempSecretKey = "KEY_PREFIX" + str + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + str;
        String user = (String) AppContext.getApp().getConValue("userName");
        // dstUsername is appended as given, without URL encoding, before encryption.
        String secretContent = "siteId=146&method=block&username=" + user + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(tempSecretKey, secretContent))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), tempSecretKey) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.blockError("网络异常，屏蔽失败！");
                    }

                    @Override
                    public void onResponse(BaseBean responses, int id) {
                        if (responses.getCode() == 200) {
                            // The clicked ImageView is passed through untouched so the presenter
                            // can update the view that started the request. This is why the
                            // parameter is final.
                            mPresenter.blockSuccess("您已屏蔽该用户！", imageView);
                        } else {
                            mPresenter.blockError(LoginUtils.getCircleMessage( responses.getCode()));
                        }
                    }
                });
    }

    @Override
    public void undoBlock(String dstUsername, final ImageView imageView) {
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmssSSS");
        Date date = new Date();
        String str = formatter.format(date);
        final String tempSecretKey = "KEY_PREFIX" + str + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + str;
        String user = (String) AppContext.getApp().getConValue("userName");
        // method=unblock is the only change from the block request's parameters.
        String secretContent = "siteId=146&method=unblock&username=" + user + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(tempSecretKey, secretContent))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), tempSecretKey) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.unBlockError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(BaseBean responses, int id) {
                        if (responses.getCode() == 200) {

                            // The same imageView goes back on success. A failure returns only a
                            // message, just as doBlock does.
                            mPresenter.unBlockSuccess("解除屏蔽成功！",imageView);
                        } else {
                            mPresenter.unBlockError(LoginUtils.getCircleMessage( responses.getCode()));

                        }
                    }
                });
    }
}
