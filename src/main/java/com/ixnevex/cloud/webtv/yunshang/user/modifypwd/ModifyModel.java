/*
 * Requests a captcha for a phone number and submits a password change for a presenter. Each
 * request runs on its own new thread with a blocking OkHttp call, and its body is a query-style
 * string encrypted with MyConfig.codeKey. The worker thread hands the raw response bytes, or a
 * bare failure code, to a shared Handler. Codes 1 and 2 mean captcha success or failure, and 3 and
 * 4 mean the same for the password change. The Handler decrypts the reply, reads its code and
 * calls the matching presenter success or error method on the thread whose Looper the handler was
 * built with.
 */
package com.ixnevex.cloud.webtv.yunshang.user.modifypwd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyModel implements ModifyContract.ModifyModel {

    private ModifyPresenter mPresenter;

    public ModifyModel(ModifyPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getCode(String toUserPhone) {
        // A new thread is started per call because execute() blocks until the server answers.
        new Thread() {
            @Override
            public void run() {
                String url = DESedeUtil.encodeUrl("http://conf.sample-portal.example/App_Config/user/newGetCaptcha");
                OkHttpClient client = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(JSON, DESedeUtil.encryptMode(MyConfig.codeKey, "siteId=146&type=2&telphone=" + toUserPhone));
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    // The body is read before the status check; on a non-success status these
                    // bytes are dropped and only code 2 is sent.
                    byte[] bytes = response.body().bytes();
                    if (!response.isSuccessful()) {
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    // The still-encrypted reply travels in the Bundle under key "re" and is
                    // decrypted in the handler.
                    bundle.putByteArray("re", bytes);
                    message.setData(bundle);
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    @Override
    public void goModify(String username, String password, String code) {
        new Thread() {
            @Override
            public void run() {
                String url = DESedeUtil.encodeUrl("http://conf.sample-portal.example/App_Config/user/newChangePassword");
                OkHttpClient client = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                // Username, password and captcha are joined into one string and encrypted together
                // with the shared key.
                RequestBody body = RequestBody.create(JSON, DESedeUtil.encryptMode(MyConfig.codeKey, "siteId=146&password=" + password + "&username=" + username + "&captcha=" + code));
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    byte[] bytes = response.body().bytes();
                    if (!response.isSuccessful()) {
                        // Code 4 is the password-change failure, paired with 3 for success, so the
                        // handler can tell these replies apart from captcha replies.
                        handler.sendEmptyMessage(4);
                        return;
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("re", bytes);
                    message.setData(bundle);
                    message.what = 3;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }
            }
        }.start();
    }

    /**
     * Shared by both worker threads; it is created with the model, so it dispatches on the Looper
     * of the thread that constructed this model.
     */
    Handler handler = new MyHandler(this);

    /**
     * Static, with only a WeakReference back to the model, so queued messages do not hold the
     * model strongly.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<ModifyModel> mActivity;

        public MyHandler(ModifyModel activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ModifyModel activity = mActivity.get();
            switch (msg.what) {
                case 1:
                    // The reply is decrypted with the same MyConfig.codeKey that encrypted the
                    // request.
                    String re = DESedeUtil.decryptMode(MyConfig.codeKey, msg.getData().getByteArray("re"));
                    try {
                        JSONObject jsonObject = new JSONObject(re);
                        // getInt throws if "code" is missing or not numeric, which lands in the
                        // parse-error branch below.
                        int code = jsonObject.getInt("code");
                        if (code == 200)
                            activity.mPresenter.codeSuccess("验证码已发送，请耐心等待...");
                        else
                            activity.mPresenter.codeError(LoginUtils.getMessage(code));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unreadable reply is reported to the presenter as a captcha error, not
                        // as a network error.
                        activity.mPresenter.codeError("信息解析异常！");
                    }
                    break;

                case 2:
                    activity.mPresenter.codeError("网络异常，获取验证码失败！");
                    break;
                case 3:
                    // The re variable is reused from case 1, since all cases share one switch
                    // scope.
                    re = DESedeUtil.decryptMode(MyConfig.codeKey, msg.getData().getByteArray("re"));
                    // Gson maps the decrypted JSON onto JsonUser. Code 200 passes its data to
                    // modifySuccess, and any other code goes to modifyError as the text
                    // LoginUtils.getMessage gives for it.
                    JsonUser responseBase = new Gson().fromJson(re, JsonUser.class);
                    if (responseBase.getCode() == 200)
                        activity.mPresenter.modifySuccess(responseBase.getData());
                    else
                        activity.mPresenter.modifyError(LoginUtils.getMessage(responseBase.getCode()));
                    break;
                case 4:
                    activity.mPresenter.modifyError("网络异常,修改密码失败！");
                    break;

            }
        }
    }

}
