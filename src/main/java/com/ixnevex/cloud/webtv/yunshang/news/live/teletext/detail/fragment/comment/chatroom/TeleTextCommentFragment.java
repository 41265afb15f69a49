/*
 * Runs the discussion tab of a teletext live page as a LeanCloud chat room. The fragment opens a
 * chat client under the user's nickname, or "游客" when none is set. It then finds the conversation
 * whose objectId equals chatRoomId, joins it, and loads the latest 10 messages. The steps run in
 * that order, each started from the previous one's callback. The reload button resumes at the step
 * that failed, using online and conversation as the markers. Pulling down fetches 10 older
 * messages before lastMessage. New messages, including ones this fragment sent, are appended when
 * they arrive as Event.TeleTextEventMessage on the event bus. Every item is converted to a
 * TeleTextMessageBean for the multi-type adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.TeleTextInterface;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 讨论区Fragment
 */
public class TeleTextCommentFragment extends ViewPageFragment implements TeleTextInterface.TeleTextComment {

    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    RecyclerView chatRoom;
    @BindView(R.id.layout)
    LoadingLayout layout;

    /**
     * When the value is "0", nested scrolling is enabled for the list. Any other value, or null,
     * disables it.
     */
    private String type;
    /**
     * The conversation objectId used to look up the room. It must be set before init runs, as
     * newInstance does.
     */
    private String chatRoomId;
    /**
     * Becomes true once the chat client opens. It stays true afterwards, so a reload skips
     * reconnecting the client.
     */
    private boolean online = false;
    private MultiItemTypeAdapter<TeleTextMessageBean> mAdapter;
    private TeleTextMessageHandler messageHandler;
    /**
     * The adapter's backing list, oldest message first. History is inserted at the front and live
     * messages at the end.
     */
    private LinkedList<TeleTextMessageBean> list;
    private AVIMClient client;
    private String userId;
    private AVIMMessageOption messageOption;
    /**
     * Stays null until the room is found. sendComment and onRefresh check it before use.
     */
    private AVIMConversation conversation;
    /**
     * The anchor for the next older page, taken from the first element of each fetched batch.
     */
    private AVIMMessage lastMessage;
    private List<AVIMMessage> historyMessage;

    /**
     * Handles both the first page and each older page. An empty or null result only shows a "no
     * more" toast.
     */
    private AVIMMessagesQueryCallback avimMessagesQueryCallback = new AVIMMessagesQueryCallback() {
        @Override
        public void done(List<AVIMMessage> list, AVIMException e) {
            if (e == null) {
                if (list == null || list.isEmpty()) {
                    Toasty.normal(getContext(), "没有更多了").show();
                } else {
                    // The first element is saved before reversing, so the next pull-down query
                    // starts from it.
                    lastMessage = list.get(0);
                    historyMessage = list;
                    // Reversing and then inserting each item at index 0 keeps the batch's original
                    // order at the top. For example, [A,B,C] reversed is [C,B,A], and the inserts
                    // give [C], then [B,C], then [A,B,C].
                    Collections.reverse(historyMessage);
                    boolean isGoBottom = TeleTextCommentFragment.this.list.isEmpty();
                    for (AVIMMessage message : historyMessage) {
                        TeleTextCommentFragment.this.list.add(0, translateMessage(message));
                    }
                    mAdapter.notifyItemRangeInserted(0, historyMessage.size());
                    // Only the first load scrolls to the newest item. Older pages leave the view
                    // where it is. Here `list` is the callback's own parameter, which is the same
                    // size as the fragment's list because that list was empty before.
                    if (isGoBottom)
                        chatRoom.scrollToPosition(list.size() - 1);
                }
            } else {
                Toasty.error(getContext(), e.getMessage() == null ? "null" : e.getMessage()).show();
            }
        }
    };

    public void setType(String type) {
        this.type = type;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    /**
     * Fields are set on the instance, not through arguments, so they must be set before
     * onCreateView triggers init.
     */
    public static TeleTextCommentFragment newInstance(String chatRoomId, String type) {
        TeleTextCommentFragment fragment = new TeleTextCommentFragment();
        fragment.setChatRoomId(chatRoomId);
        fragment.setType(type);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused, so init runs once per fragment instance even
        // when the pager recreates the view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
            init();
        }
        return rootView;
    }

    private void init() {
        layout.setErrorText("连接聊天室失败");
        layout.setReloadButtonText("点击重连");
        layout.setStatus(LoadingLayout.Loading);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("0".equals(type)) {
                chatRoom.setNestedScrollingEnabled(true);
            } else {
                chatRoom.setNestedScrollingEnabled(false);
            }
        }

        messageHandler = new TeleTextMessageHandler();
        // The message handler and bus registration are set up here and undone in onDestroy. Both
        // must stay paired.
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, messageHandler);
        BusFactory.getBus().register(this);
        list = new LinkedList<>();
        mAdapter = new MultiItemTypeAdapter<>(getContext(), list);
        mAdapter.addItemViewDelegate(new TeleTextCommentMyAdapter(getContext()));
        mAdapter.addItemViewDelegate(new TeleTextCommentOtherAdapter(getContext()));
        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        chatRoom.setAdapter(mAdapter);

        commentRefresh.setDisableContentWhenRefresh(true);
        commentRefresh.setEnableOverScrollBounce(true);
        commentRefresh.setEnableHeaderTranslationContent(true);
        commentRefresh.setEnableLoadMore(false);
        commentRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // No query is made until a first page has set lastMessage and the room is known.
                // The refresh indicator is closed right away without waiting for results, which
                // arrive later in avimMessagesQueryCallback.
                if (lastMessage != null && conversation != null)
                    conversation.queryMessages(lastMessage.getMessageId(), lastMessage.getTimestamp(), 10, avimMessagesQueryCallback);
                commentRefresh.finishRefresh();
            }
        });
        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload picks up the chain at the failed step: it reopens the client if offline,
                // finds the room if it was never found, and otherwise only rejoins.
                if (online) {
                    if (conversation == null) {
                        findChatRoom();
                    } else {
                        connectChatRoom();
                    }
                } else {
                    connectService();
                }
            }
        });

        messageOption = new AVIMMessageOption();
        messageOption.setPriority(AVIMMessageOption.MessagePriority.Normal);
        // The nickname doubles as the chat client id, so users without one all share the id "游客".
        String nickname = (String) AppContext.getApp().getConValue("nickName");
        if (StringUtils.isNotEmpty(nickname)) {
            userId = nickname;
        } else {
            userId = "游客";
        }
        connectService();
    }

    private void connectService() {
        // On success the client is stored and the room lookup starts. On failure the layout shows
        // the error page with its reconnect button.
        LCChatKit.getInstance().open(userId, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    client = avimClient;
                    online = true;
                    findChatRoom();
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    private void findChatRoom() {
        AVIMConversationsQuery query = client.getConversationsQuery();
        // The lookup matches on objectId, so at most one room is expected. An empty result is
        // shown as a connection error.
        query.whereEqualTo("objectId", chatRoomId);

        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVIMException e) {
                if (e == null) {
                    if (conversations == null || conversations.isEmpty()) {
                        layout.setStatus(LoadingLayout.Error);
                    } else {
                        conversation = conversations.get(0);
                        connectChatRoom();
                    }
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }


    private void connectChatRoom() {
        conversation.join(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    conversation.queryMessages(10, avimMessagesQueryCallback);
                    // Success is shown as soon as the join completes, before the first page of
                    // history has arrived.
                    layout.setStatus(LoadingLayout.Success);
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    /**
     * Runs on the main thread, so the adapter and the RecyclerView can be changed directly. Events
     * with a null message are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.TeleTextEventMessage message) {
        if (message != null && message.getMsg() != null) {
            list.add(translateMessage(message.getMsg()));
            mAdapter.notifyItemInserted(list.size() - 1);
            chatRoom.scrollToPosition(list.size() - 1);
        }
    }

    @Override
    public void sendComment(String content) {
        AVIMTextMessage msg = new AVIMTextMessage();
        msg.setText(content);
        Map<String, Object> attributes = new HashMap<>();
        // These attribute keys are the ones translateMessage reads back, so both places must use
        // the same names.
        attributes.put("nickName", AppContext.getApp().getConValue("nickName"));
        attributes.put("headIcon", AppContext.getApp().getConValue("headicon"));
        attributes.put("id", AppContext.getApp().getConValue("userName"));
        msg.setAttrs(attributes);
        if (conversation != null) {
            conversation.sendMessage(msg, messageOption, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        // A sent message is not added to the list here. It is posted to the bus,
                        // and getMessage appends it like any other.
                        BusFactory.getBus().postSticky(new Event.TeleTextEventMessage(msg));
                    } else {
                        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Sending before a room is joined puts the layout into the error state, so the user
            // can reload from there.
            layout.setStatus(LoadingLayout.Error);
            Toast.makeText(getActivity(), "连接聊天室失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every message is expected to be an AVIMTextMessage with a non-null attribute map, since the
     * cast and getAttrs() are used without checks.
     */
    private TeleTextMessageBean translateMessage(AVIMMessage message) {
        TeleTextMessageBean bean = new TeleTextMessageBean();
        AVIMTextMessage textMessage = (AVIMTextMessage) message;
        // Missing attributes get fixed fallbacks: the logo becomes "默认", the username "未知", and
        // the text an empty string.
        if (textMessage.getAttrs().get("headIcon") == null) {
            bean.setLogo("默认");
        } else {
            bean.setLogo(textMessage.getAttrs().get("headIcon").toString());
        }
        if (textMessage.getAttrs().get("id") == null) {
            bean.setUsername("未知");
        } else {
            bean.setUsername(textMessage.getAttrs().get("id").toString());
        }
        if (textMessage.getText() == null) {
            bean.setMessage("");
        } else {
            bean.setMessage(textMessage.getText());
        }
        // Without a nickname the display name is built from the username through
        // StringUtils.encodePhoneNum. A message with only "id" set therefore shows the encoded id.
        if (textMessage.getAttrs().get("nickName") == null) {
            bean.setNickname(StringUtils.encodePhoneNum(bean.getUsername()));
        } else {
            bean.setNickname(textMessage.getAttrs().get("nickName").toString());
        }
        return bean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from init and then closes the shared chat client. The close
        // result is only logged.
        BusFactory.getBus().unregister(this);
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, messageHandler);
        LCChatKit.getInstance().close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                Log.i("@@", "退出聊天室！");
            }
        });
        // The cached view is detached from its old parent so it can be attached again if this
        // instance is reused.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page start here and the page end in onPause use the same page name so the
        // two calls pair up.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "图文直播聊天室");
        MobclickAgent.onPageStart("图文直播聊天室");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "图文直播聊天室");
        MobclickAgent.onPageEnd("图文直播聊天室");
        MobclickAgent.onPause(getContext());
    }
}
