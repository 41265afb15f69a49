/*
 * Performs the network actions of a circle topic screen: loading a topic and its posts, following
 * a user, liking and unliking, posting a reply, deleting a post or topic, and checking whether the
 * user may message another user. Each of the nine methods follows the same steps. It builds a
 * fresh timestamp and KEY, encrypts an ampersand-joined body that starts with siteId=146, a method
 * name and the stored userName, and posts it to a URL carrying the same timestamp. A callback
 * built with that same key receives the reply. Results arrive asynchronously and go to presenter
 * methods. No state is kept besides the presenter reference, so calls can be made in any order and
 * may overlap.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCirclePost;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleDetailModel implements CircleDetailContract.CircleDetailModel {

    /**
     * Every callback reports here. It is assigned once in the constructor.
     */
    private CircleDetailPresenter mPresenter;

    public CircleDetailModel (CircleDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Loads one topic by its id, sent as topicId. The presenter receives the data on code 200,
     * error kind 1 with a mapped message on any other server code, and error kind 0 when the
     * request itself fails and was not cancelled.
     */
    @Override
    public void getDetail (String nid) {
        // The pattern yields 17 digits down to milliseconds. The identical string is placed in KEY
        // and in the URL, so each request's key matches the timestamp it carries. Recomputing it
        // in another method would give a different key.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        // The context tag lets pending calls be cancelled together. The callback gets the same KEY
        // that encrypted the body.
        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=topicInfo"
                        + "&username=" + userName
                        + "&topicId=" + nid))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleDetail>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        // A cancelled call is ignored so a cancellation does not show the
                        // network-error message.
                        if (call.isCanceled()) {
                            return;
                        }
                        mPresenter.setError(0, "网络异常，解析失败！");
                    }

                    @Override
                    public void onResponse (JsonCircleDetail response, int i) {
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError(1, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Loads posts for a topic, passing lastPostId so the server can continue after that post. Both
     * network failure and non-200 codes report error kind 2, so the presenter cannot tell them
     * apart by kind.
     */
    @Override
    public void getComment (String nid, String lastPostId) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=getPostInfo"
                        + "&username=" + userName
                        + "&topicId=" + nid
                        + "&lastPostId=" + lastPostId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCirclePost>(new JsonGenericsSerializator(), KEY) {
                    // Unlike getDetail, this callback does not check for cancellation, so a
                    // cancelled call also reports error kind 2.
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        mPresenter.setError(2, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse (JsonCirclePost response, int i) {
                        if (response.getCode() == 200) {
                            mPresenter.setComment(response.getData());
                        } else {
                            mPresenter.setError(2, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Follows dstUsername as the stored user. It reports a follow-success message on code 200, and
     * a mapped message or a network message otherwise.
     */
    @Override
    public void doFollow (String dstUsername) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=follow"
                        + "&username=" + userName
                        + "&dstUsername=" + dstUsername
                ))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse (BaseBean response, int i) {
                        if (response.getCode() == 200) {
                            mPresenter.followSuccess("关注成功！");
                        } else {
                            mPresenter.followError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Likes a topic. The success callback takes no argument, and failures carry either a network
     * message or the mapped server message.
     */
    @Override
    public void doLove (String topicId) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=loveTopic"
                        + "&username=" + userName
                        + "&topicId=" + topicId
                ))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        mPresenter.doLoveError("网络异常，点赞失败！");
                    }

                    @Override
                    public void onResponse (BaseBean response, int i) {
                        if (response.getCode() == 200) {
                            mPresenter.doLoveSuccess();
                        } else {
                            mPresenter.doLoveError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Reverses doLove for the topic through the "cancleLove" method. Success and failure are
     * reported through the undo-specific presenter calls.
     */
    @Override
    public void undoLove (String topicId) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=cancleLove"
                        + "&username=" + userName
                        + "&topicId=" + topicId
                ))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        mPresenter.undoLoveError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse (BaseBean response, int i) {
                        if (response.getCode() == 200) {
                            mPresenter.undoLoveSuccess();
                        } else {
                            mPresenter.undoLoveError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Creates a post in a topic. dstUsername is sent as reply, and the same value later decides
     * which success kind is reported.
     */
    @Override
    public void sendMessage (String topicId, String message, String dstUsername) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        // message is concatenated raw. A value containing "&" or "=" changes how the body's fields
        // split.
        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=createPost"
                        + "&username=" + userName
                        + "&topicId=" + topicId
                        + "&content=" + message
                        + "&reply=" + dstUsername))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse (BaseBean response, int i) {
                        if (response.getCode() == 200) {
                            // Kind 1 means the post was a reply to someone, because dstUsername
                            // was non-empty. Kind 0 means a plain comment. For example, replying
                            // to "bob" gives commentSuccess(..., 1).
                            if (StringUtils.isNotEmpty(dstUsername)) {
                                mPresenter.commentSuccess("评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess("评论成功！", 0);
                            }
                        } else if (response.getCode() == 155) {
                            mPresenter.commentError("您已经被管理员限制言论！");
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Deletes one post. The parameter nid is sent as postId.
     */
    @Override
    public void deleteComment (String nid) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=deletePost"
                        + "&username=" + userName
                        + "&postId=" + nid))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        mPresenter.deleteError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse (BaseBean response, int i) {
                        if (response.getCode() == 200) {
                            mPresenter.deleteSuccess();
                        } else {
                            // Every non-200 code gets the same fixed text, asking the user to
                            // refresh because the post may already be gone.
                            // LoginUtils.getCircleMessage is not used here.
                            mPresenter.deleteError("评论或已删除，请刷新后重试！");
                        }
                    }
                });
    }

    /**
     * Deletes a whole topic. Any non-200 code is reported with a fixed text saying the topic may
     * already be deleted.
     */
    @Override
    public void deleteTopic (String topicId) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=deleteTopic"
                        + "&username=" + userName
                        + "&topicId=" + topicId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        mPresenter.deleteTopicError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse (BaseBean response, int i) {
                        if (response.getCode() == 200) {
                            mPresenter.deleteTopicSuccess();
                        } else {
                            mPresenter.deleteTopicError("该主题或已删除，删除失败！");
                        }
                    }
                });
    }

    /**
     * Asks through mailPermit whether the stored user may message dstUsername. The presenter gets
     * checkResult(1, "success") only when allowed and checkResult(0, message) in every other case.
     */
    @Override
    public void checkShield (String dstUsername) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=mailPermit"
                        + "&username=" + userName
                        + "&dstUsername=" + dstUsername))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonShieldResult>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        mPresenter.checkResult(0, "网络异常，稍后再试！");
                    }

                    @Override
                    public void onResponse (JsonShieldResult response, int i) {
                        if (response.getCode() == 200) {
                            // Order matters. If the other user has blocked this one and the user
                            // is also gagged, the block message wins because it is checked first.
                            // Only when neither flag is set does the result become 1.
                            if (response.getData().isDefriend()) {
                                mPresenter.checkResult(0, "对不起，对方拒绝和你聊天！");
                            } else if (response.getData().isGag()) {
                                mPresenter.checkResult(0, "对不起，管理员禁言了你！");
                            } else {
                                mPresenter.checkResult(1, "success");
                            }
                        } else {
                            mPresenter.checkResult(0, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
