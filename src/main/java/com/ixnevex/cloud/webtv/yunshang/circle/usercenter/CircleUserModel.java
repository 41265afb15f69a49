/*
 * Sends the circle feature's user-center requests to one remote API and reports each result to the
 * presenter given at construction. Every public method follows the same steps. It formats the
 * current time and builds a per-request key from that timestamp. It puts the timestamp in the URL,
 * encrypts a query string naming the server method with the key, and posts the bytes through
 * OkHttpUtils. The reply arrives asynchronously in an anonymous DeCodeGenericsCallback holding the
 * same key, which sends a network failure or a non-200 code to the presenter's error methods and a
 * 200 code to its success methods. No state is kept besides the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleUCenter;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleUserModel implements CircleUserContract.CircleUserModel {

    /**
     * Target of every callback below; the callbacks read this field when the reply arrives, not
     * when the request is sent.
     */
    private CircleUserPresenter mPresenter;

    public CircleUserModel(CircleUserPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void getCenterInfo(String username, String dstUserName, String lastTopicId) {
        // 17-digit stamp from year down to millisecond; a new formatter is built on each call, so
        // no SimpleDateFormat instance is shared between requests.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // Key is the fixed prefix, the stamp and the fixed suffix, 2 + 17 + 5 = 24 characters, so
        // it differs for requests made in different milliseconds.
        final String key = "Z5"+ timeStamp + "I2863";
        // The same stamp goes into the query string, so the URL and the key of one request always
        // derive from the same instant.
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        // The sender is read from the app's stored "userName" value at call time; values are
        // concatenated as given, so a null lastTopicId appears as the text null.
        String params = "siteId=146&method=ucenter&username="+ AppContext.getApp().getConValue("userName") +"&dstUserName=" + dstUserName
                + "&lastTopicId=" + lastTopicId;
        // The whole parameter string, server method name included, goes through
        // DESedeUtil.encryptMode with the per-request key, and the result is the only body
        // content.
        String encodeParam = DESedeUtil.encryptMode(key, params);
        // Posted as bytes with a JSON media type; the callback is built with the same key, so the
        // reply is handled with the key that produced this request.
        OkHttpUtils.postByte().url(url).tag(ContextUtilts.getInstance().getmContext()).content(encodeParam)
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<JsonCircleUCenter>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Code 0 marks a transport failure and code 1 below marks a reply whose code is
                // not 200, so the presenter can tell the two apart.
                mPresenter.getError(0, "网络异常，加载失败！");
            }

            @Override
            public void onResponse(JsonCircleUCenter response, int id) {
                // Only exactly 200 counts as success; any other code, including other 2xx values,
                // goes to the error branch.
                if (response.getCode() == 200) {
                    mPresenter.getSuccess(response.getData());
                } else {
                    mPresenter.getError(1, "解析异常，加载失败！");
                }
            }
        });
    }

    /**
     * Same request scheme as getCenterInfo, but the server method is moreUserTopic and the reply
     * is parsed as JsonCircleHome.
     */
    @Override
    public void getMoreInfo(String username, String dstUserName, String lastTopicId) {

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String key = "Z5"+ timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String params = "siteId=146&method=moreUserTopic&username="+ AppContext.getApp().getConValue("userName") +"&dstUserName=" + dstUserName
                + "&lastTopicId=" + lastTopicId;
        String encodeParam = DESedeUtil.encryptMode(key, params);
        OkHttpUtils.postByte().url(url).tag(ContextUtilts.getInstance().getmContext()).content(encodeParam)
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures and non-200 replies both use code 2 here, so only the message
                // text separates them.
                mPresenter.getError(2, "网络异常，获取失败！");
            }

            @Override
            public void onResponse(JsonCircleHome response, int id) {
                if (response.getCode() == 200) {
                    // A 200 reply with a null or empty list is reported as error code 3 instead of
                    // an empty page; a list of size 0 reaches the else branch.
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Raw List cast: the element type is not checked here, so setMoreInfo
                        // receives whatever list the parser built.
                        mPresenter.setMoreInfo((List) response.getData());
                    } else {
                        mPresenter.getError(3, "no more");
                    }
                } else {
                    mPresenter.getError(2, "解析异常，获取失败！");
                }
            }
        });
    }

    /**
     * This and the three calls after it send only the sender and dstUsername, with server methods
     * follow, unfollow, block and unblock; the query key is spelled dstUsername here, unlike
     * dstUserName in the two topic calls.
     */
    @Override
    public void doFollow(String dstUsername) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String key = "Z5"+ timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String params = "siteId=146&method=follow&username="+ AppContext.getApp().getConValue("userName") +"&dstUsername=" + dstUsername;
        String encodeParam = DESedeUtil.encryptMode(key, params);
        OkHttpUtils.postByte().url(url).tag(ContextUtilts.getInstance().getmContext()).content(encodeParam)
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.followError("网络异常，关注失败！");
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                // Success and failure go to separate presenter methods with a ready-made user
                // message; no data from the reply is used.
                if (response.getCode() == 200) {
                    mPresenter.followSuccess("关注成功！");
                } else {
                    mPresenter.followError("解析异常，关注失败！");
                }
            }
        });
    }

    @Override
    public void undoFollow(String dstUsername) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String key = "Z5"+ timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String params = "siteId=146&method=unfollow&username="+ AppContext.getApp().getConValue("userName") +"&dstUsername=" + dstUsername;
        String encodeParam = DESedeUtil.encryptMode(key, params);
        OkHttpUtils.postByte().url(url).tag(ContextUtilts.getInstance().getmContext()).content(encodeParam)
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.unFollowError("网络异常，取关失败！");
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.unFollowSuccess("取关成功！");
                } else {
                    mPresenter.unFollowError("解析异常，取关失败！");
                }
            }
        });
    }

    @Override
    public void doBlock(String dstUsername) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String key = "Z5"+ timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String params = "siteId=146&method=block&username="+ AppContext.getApp().getConValue("userName") +"&dstUsername=" + dstUsername;
        String encodeParam = DESedeUtil.encryptMode(key, params);
        OkHttpUtils.postByte().url(url).tag(ContextUtilts.getInstance().getmContext()).content(encodeParam)
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.blockError("网络异常，屏蔽失败！");
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.blockSuccess("您已屏蔽该用户！");
                } else {
                    mPresenter.blockError("解析异常，屏蔽失败！");
                }
            }
        });
    }

    @Override
    public void undoBlock(String dstUsername) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String key = "Z5"+ timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String params = "siteId=146&method=unblock&username="+ AppContext.getApp().getConValue("userName") +"&dstUsername=" + dstUsername;
        String encodeParam = DESedeUtil.encryptMode(key, params);
        OkHttpUtils.postByte().url(url).tag(ContextUtilts.getInstance().getmContext()).content(encodeParam)
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.unBlockError("网络异常，取消失败！");
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.unBlockSuceess("解除屏蔽成功！");
                } else {
                    mPresenter.unBlockError("解析异常，取消失败！");
                }
            }
        });
    }

    /**
     * Asks server method mailPermit whether the sender may message dstUsername; the answer reaches
     * the presenter as checkResult with 1 for allowed and 0 for refused or failed.
     */
    @Override
    public void checkShield(String dstUsername) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String key = "Z5"+ timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String params = "siteId=146&method=mailPermit&username="+ AppContext.getApp().getConValue("userName") +"&dstUsername=" + dstUsername;
        String encodeParam = DESedeUtil.encryptMode(key, params);
        OkHttpUtils.postByte().url(url).tag(ContextUtilts.getInstance().getmContext()).content(encodeParam)
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<JsonShieldResult>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is reported as 0, the same value as a refusal, so callers see
                // it as not permitted.
                mPresenter.checkResult(0, "网络异常，稍后再试！");
            }

            @Override
            public void onResponse(JsonShieldResult response, int id) {
                if (response.getCode() == 200) {
                    // Order matters: a reply with both isDefriend and isGag true yields the
                    // defriend message, because that branch is checked first.
                    if (response.getData().isDefriend()) {
                        mPresenter.checkResult(0, "对不起，对方拒绝和你聊天！");
                    } else if (response.getData().isGag()) {
                        mPresenter.checkResult(0, "对不起，管理员禁言了你！");
                    } else {
                        // Only a 200 reply with neither flag set gives 1.
                        mPresenter.checkResult(1, "success");
                    }
                } else {
                    // Non-200 codes are turned into a message by LoginUtils.getCircleMessage
                    // instead of a fixed text, still with result 0.
                    mPresenter.checkResult(0, LoginUtils.getCircleMessage(response.getCode()));
                }
            }
        });
    }
}
