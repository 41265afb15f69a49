/*
 * Submits a meeting post and fetches an upload token, both as encrypted byte bodies posted over
 * HTTP, and reports results to the presenter passed in at construction. Each call builds a
 * 17-digit millisecond time string and puts it both in the URL query and inside a triple-DES key
 * string. It encrypts the body with that key and gives the same key to the response callback,
 * which decodes the reply with it. getToken passes its isUpload flag unchanged to the presenter,
 * so the caller can tell which flow asked for the token.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class AddMeetingModel implements AddMeetingContract.AddMeetingModel {
    private AddMeetingPresenter mPresenter;

    public AddMeetingModel(AddMeetingPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void addMeeting(String streetId, String content, String type, String images) {
        // User name, nickname and avatar are read from the app's config store at call time. A
        // value missing there is concatenated into the body as the text "null".
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        String headIcon = (String) AppContext.getApp().getConValue("headicon");
        Map<String, String> params = new HashMap<>();
        params.put("streetId", streetId);
        params.put("content", content);
        params.put("type", type);
        params.put("userName", (String) AppContext.getApp().getConValue("userName"));
        params.put("nickName", nickName);
        params.put("userAvatar", headIcon);
        // Images are sent only for type "2"; for any other type the images argument is ignored.
        if ("2".equals(type)) {
            params.put("images", images);
        }
        // The pattern yields 17 digits: 4 for the year, 2 each for month, day, hour, minute and
        // second, and 3 for milliseconds. k and u must both use this one string so the key and the
        // query timestamp match.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String k = "YOUR_KEY_PREFIX" + time + "YOUR_KEY_SUFFIX";
        String u = "http://livenewsapi.portal.example/metting/addEncrypt?timestamp=" + time;
        StringBuffer stringBuffer = new StringBuffer();
        // Pairs are written in HashMap iteration order, which need not match the order of the put
        // calls above.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            stringBuffer.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        String s = stringBuffer.toString();
        // Drops the trailing ampersand, so "a=1&b=2&" becomes "a=1&b=2". The map always holds at
        // least six entries, so s is never empty at this point.
        s = s.substring(0, s.length() - 1);
        byte E_content[] = DESedeUtil.encryptMode(k, s);      // 加密
        OkHttpUtils.postByte()
                .url(u)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(E_content)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), k) {
                    // Unlike getToken, this callback does not check for cancellation, so a
                    // cancelled submit is also reported as a failure.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.addError("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Any code other than 200 is reported as a failed submit, even when the
                        // reply decoded without error.
                        if (response.getCode() == 200) {
                            mPresenter.addSuccess("提交成功！");
                        } else {
                            mPresenter.addError("解析异常，提交失败！");
                        }
                    }
                });
    }

    @Override
    public void getToken(final boolean isUpload) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String k = "YOUR_KEY_PREFIX" + time + "YOUR_KEY_SUFFIX";
        String path = "http://societyapi.portal.example/api?timestamp=" + time;
        OkHttpUtils.postByte()
                .url(path)
                .content(DESedeUtil.encryptMode(k, "siteId=146&method=getUpToken"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), k) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.getTokenError(isUpload);
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        // The token data goes to the presenter together with the same isUpload
                        // flag the caller passed in.
                        if (response.getCode() == 200) {
                            mPresenter.getTokenSuccess(response.getData(), isUpload);
                        } else {
                            mPresenter.getTokenError(isUpload);
                        }
                    }
                });
    }
}
