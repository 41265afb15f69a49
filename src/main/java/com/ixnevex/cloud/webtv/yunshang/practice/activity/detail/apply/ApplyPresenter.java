/*
 * Issues the three requests behind the apply screen and reports each outcome to an ApplyView.
 * loadActivityList fetches the activities a volunteer can apply for, requestUpToken fetches an
 * upload token, and submitApply posts the application as a form body built by form. The calls are
 * independent and asynchronous, and the presenter keeps no state besides the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeActList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 申报：志愿者可申报的活动、七牛上传凭证、提交申报
 */
public class ApplyPresenter {
    private static final String ACT_LIST = Url.STREET_BASE_URL + "volunteer/acts";
    public static final String UP_TOKEN = Url.STREET_BASE_URL + "media/token";
    private static final String APPLY = Url.STREET_BASE_URL + "apply/add";

    private final PracticeActApplyContract.ApplyView view;

    public ApplyPresenter(PracticeActApplyContract.ApplyView view) {
        this.view = view;
    }

    public void loadActivityList(String volId) {
        // A null volId is sent as an empty string.
        OkHttpUtils.get().url(ACT_LIST).addParams("volId", volId == null ? "" : volId).build()
                .execute(new GenericsCallback<JsonPracticeActList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadError("获取活动失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeActList json, int id) {
                        // There are three outcomes: 200 with a non-empty list delivers that list;
                        // 200 with no items, or 202, reports that nothing can be applied for; any
                        // other code reports a failure. For example, code 202 with a non-empty
                        // list fails the first test, because that test needs 200, and so shows the
                        // nothing-to-apply message.
                        if (json.getCode() == 200 && json.getData() != null && json.getData().size() > 0) {
                            view.onActivityListLoaded(json.getData());
                        } else if (json.getCode() == 200 || json.getCode() == 202) {
                            view.onLoadError("暂无可申报的活动！");
                        } else {
                            view.onLoadError("获取活动失败，请重新尝试！");
                        }
                    }
                });
    }

    /**
     * nextAction is carried unchanged into whichever view callback fires, so the view knows what
     * to do after a token or a failure.
     */
    public void requestUpToken(boolean nextAction) {
        OkHttpUtils.get().url(UP_TOKEN).build()
                .execute(new GenericsCallback<JsonUpToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onUploadFailed(nextAction);
                    }

                    @Override
                    public void onResponse(JsonUpToken json, int id) {
                        // A 200 reply without data counts as a failure.
                        if (json.getCode() == 200 && json.getData() != null) {
                            view.onTokenReceived(json.getData(), nextAction);
                        } else {
                            view.onUploadFailed(nextAction);
                        }
                    }
                });
    }

    public void submitApply(String volId, String orgId, String description, String actId, String userName, String images) {
        // Sent as a URL-encoded form in a raw byte body rather than as query parameters.
        OkHttpUtils.postByte().url(APPLY)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded"))
                .content(form("volId", volId, "orgId", orgId, "description", description, "actId", actId,
                        "userName", userName, "images", images))
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onSubmitError("提交失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonString json, int id) {
                        // For any non-200 code, shows the server's message when there is one, and
                        // otherwise the generic failure text.
                        if (json.getCode() == 200) {
                            view.onSubmitSuccess("申报成功！");
                        } else {
                            view.onSubmitError(json.getMessage() == null ? "提交失败，请重新尝试！" : json.getMessage());
                        }
                    }
                });
    }

    /**
     * 表单内容：k=v&k=v，值按UTF-8编码，null作空串
     */
    public static byte[] form(String... keyValues) {
        StringBuilder body = new StringBuilder();
        try {
            // Arguments alternate key and value. An odd count throws
            // ArrayIndexOutOfBoundsException on the last key, and no arguments at all give an
            // empty body.
            for (int i = 0; i < keyValues.length; i += 2) {
                if (i > 0) {
                    body.append('&');
                }
                // Only values are encoded, with a space becoming '+'; for example form("a", "x y",
                // "b", null) gives a=x+y&b=.
                body.append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1] == null ? "" : keyValues[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
        // Encoded values are plain ASCII, so the default charset used by getBytes does not change
        // them.
        return body.toString().getBytes();
    }
}
