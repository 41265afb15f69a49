/*
 * Calls an encrypted API for one topic tag. It loads a page of topics, loads the tag's header
 * information and posts a comment, and passes each result to the presenter given at construction.
 * Each call formats the current time, builds a key from that timestamp, puts the same timestamp in
 * the URL query, and sends the encrypted parameter string as the POST body. The callback gets the
 * same key to decode the reply, so the key and the URL timestamp must come from one timestamp
 * value. Topic paging treats a lastTopicId of "0" as the first page.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleTag;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class TopicDetailModel implements TopicDetailContract.TopicDetailModel {

    /**
     * Receives every result of the three requests; set once by the constructor.
     */
    private TopicDetailPresenter mPresenter;

    public TopicDetailModel(TopicDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDatas(String tagId, final String lastTopicId) {
        long cTime = System.currentTimeMillis();           //获取当前时间
        // A new formatter is made on each call because SimpleDateFormat must not be shared between
        // threads. The pattern gives 17 digits, from the year down to milliseconds.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = timeFormat.format(new Date(cTime));

        // The key changes every millisecond. It is final because the callback captures it to
        // decode the reply.
        final String secretKey = "<KEY_PREFIX>" + timestamp + "<KEY_SUFFIX>";        //加密密钥（随时间戳变化）

        String appKey = "timestamp=" + timestamp;
        // The server gets the timestamp in clear text in the query, so it can rebuild the key.
        String url = "http://societyapi.sample-portal.example/api?" + appKey;

        // If no user name is stored, string concatenation puts the text "null" into the
        // parameters.
        String userName = (String) AppContext.getApp().getConValue("userName");

        String params = "siteId=146&method=tagPage&username=" + userName + "&lastTopicId=" + lastTopicId + "&tagId=" + tagId;

        // Only the encrypted text is sent in the body; the plain parameter string never leaves
        // this method.
        String encodeSourceStr = DESedeUtil.encryptMode(secretKey, params);

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encodeSourceStr)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), secretKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // "0".equals keeps a null lastTopicId from throwing; null is handled like
                        // a later page.
                        if ("0".equals(lastTopicId)) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        if (response.getCode() == 200) {
                            // With items, the append flag is false on the first page and true on
                            // later pages.
                            if (response.getData() != null && response.getData().size() > 0) {
                                if ("0".equals(lastTopicId)) {
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setDatas(response.getData(), true);
                                }
                            } else {
                                if ("0".equals(lastTopicId)) {
                                    // On the first page, an empty or null list is still passed on
                                    // so the view can show no topics. Past the first page it
                                    // becomes error 3.
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else {
                            // Other codes are turned into text by LoginUtils.getCircleMessage,
                            // with code 4 on the first page and 5 on later pages.
                            if ("0".equals(lastTopicId)) {
                                mPresenter.setError(4, LoginUtils.getCircleMessage(response.getCode()));
                            } else {
                                mPresenter.setError(5, LoginUtils.getCircleMessage(response.getCode()));
                            }
                        }
                    }


                });
    }

    /**
     * Unlike the other two requests, this one sends no user name.
     */
    @Override
    public void getBaseInfo(String tagId) {
        long cTime = System.currentTimeMillis();           //获取当前时间
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = timeFormat.format(new Date(cTime));

        final String secretKey = "<KEY_PREFIX>" + timestamp + "<KEY_SUFFIX>";        //加密密钥（随时间戳变化）

        String appKey = "timestamp=" + timestamp;
        String url = "http://societyapi.sample-portal.example/api?" + appKey;

        String params = "siteId=146&method=tagInfo&tagId=" + tagId;

        String encodeSourceStr = DESedeUtil.encryptMode(secretKey, params);

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encodeSourceStr)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleTag>(new JsonGenericsSerializator(), secretKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setBaseError("网络异常，信息获取失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleTag response, int id) {
                        // On 200 the data is passed on even when it is null. Failures of every
                        // kind go to setBaseError.
                        if (response.getCode() == 200) {
                            mPresenter.setBase(response.getData());
                        } else {
                            mPresenter.setBaseError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }


                });
    }

    /**
     * A comment is sent with the current user as author. dstUsername names the reply target and is
     * sent as the reply parameter.
     */
    @Override
    public void sendComment(String topicId, String content, final String dstUsername) {
        long cTime = System.currentTimeMillis();           //获取当前时间
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = timeFormat.format(new Date(cTime));

        final String secretKey = "<KEY_PREFIX>" + timestamp + "<KEY_SUFFIX>";        //加密密钥（随时间戳变化）

        String appKey = "timestamp=" + timestamp;
        String url = "http://societyapi.sample-portal.example/api?" + appKey;
        String userName = (String) AppContext.getApp().getConValue("userName");

        // The content and reply values are joined into the string exactly as given before
        // encryption.
        String params = "siteId=146&method=createPost&username=" + userName + "&topicId=" + topicId + "&content=" + content
                + "&reply=" + dstUsername;

        String encodeSourceStr = DESedeUtil.encryptMode(secretKey, params);

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encodeSourceStr)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleComment>(new JsonGenericsSerializator(), secretKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleComment response, int id) {
                        // Code 200 requires a non-null data object, because getPostId is read from
                        // it.
                        if (response.getCode() == 200) {
                            // The last argument is 1 when StringUtils.isNotEmpty accepts
                            // dstUsername, marking a reply, and 0 otherwise.
                            if (StringUtils.isNotEmpty(dstUsername)) {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 0);
                            }
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }


                });
    }
}
