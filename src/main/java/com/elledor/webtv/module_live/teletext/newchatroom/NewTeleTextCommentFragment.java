/*
 * Runs a live chat room for one room id: it connects through NewChatRoomUtil under the logged-in
 * user's identity or as a guest, and lists incoming messages. The connection listener only queues
 * messages in a concurrent queue and posts what-codes to a handler on the main looper: 0 drains
 * the queue into the list, 1 shows the connection error state, and 2 marks a new connection by
 * clearing the list. While draining, the list scrolls to the end when it was already at the bottom
 * or a message came from the current user; otherwise a new-message indicator appears and is hidden
 * again by tapping it or scrolling to the bottom. A login event drops pending handler work,
 * disconnects and connects again with the new identity. sendComment sends text over the same
 * connection and shows a toast when sending is not possible.
 */
package com.elledor.webtv.module_live.teletext.newchatroom;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.common.TeleTextInterface;
import com.elledor.webtv.module_live.teletext.newchatroom.roomutil.ChatRoomConnectListener;
import com.elledor.webtv.module_live.teletext.newchatroom.roomutil.NewChatRoomUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间评论
 */
public class NewTeleTextCommentFragment extends ViewPageFragment implements TeleTextInterface.TeleTextComment {

    @BindView(R2.id.chat_room)
    public RecyclerView chatRoom;
    @BindView(R2.id.layout_2)
    public LoadingLayout layout_2;
    @BindView(R2.id.newmessage)
    public ImageView newmessage;
    @BindView(R2.id.commentRefresh)
    public SmartRefreshLayout commentRefresh;

    public MultiItemTypeAdapter<TeleTextMessageBean> adapter;
    public List<TeleTextMessageBean> messages; //聊天消息
    /**
     * A concurrent queue lets the listener add messages from whatever thread calls it while the
     * main-thread handler drains them.
     */
    public ConcurrentLinkedQueue<TeleTextMessageBean> pendingMessages; //待添加进聊天室的消息
    /**
     * Bound to the main looper, so every list and view update it makes runs on the main thread no
     * matter which thread sends the message.
     */
    public Handler handler = new MyHandler(this, Looper.getMainLooper());
    public String roomId; //聊天室id
    public String type; //是否嵌套滑动，0：嵌套滑动，其他：不嵌套滑动

    /**
     * Created in initChatRoom when the view is first built, and null before that, which is why
     * sendComment checks it.
     */
    public NewChatRoomUtil chatUtil;

    public static NewTeleTextCommentFragment newInstance(String chatRoomId, String type) {
        NewTeleTextCommentFragment commentFragment = new NewTeleTextCommentFragment();
        commentFragment.setRoomId(chatRoomId);
        commentFragment.setType(type);
        Bundle args = new Bundle();
        args.putString("roomId", chatRoomId);
        args.putString("type", type);
        commentFragment.setArguments(args);
        return commentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same recreation path as the setters: a fragment rebuilt by the system has null fields
        // and reads them back from the arguments.
        if (roomId == null && getArguments() != null) {
            roomId = getArguments().getString("roomId");
            type = getArguments().getString("type");
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * fragment in memory.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<NewTeleTextCommentFragment> fragmentRef; //持有弱引用CommentFragment,GC回收时会被回收掉.

        public MyHandler(NewTeleTextCommentFragment fragment, Looper looper) {
            super(looper);
            fragmentRef = new WeakReference<>(fragment); //弱引用持有当前Fragment
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewTeleTextCommentFragment fragment = fragmentRef.get();
            // Drops the message once the fragment has been collected or its activity is finishing,
            // because the views may no longer be usable.
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    //更新聊天记录
                    if (!fragment.pendingMessages.isEmpty()) {
                        // Records, before any insert, whether the list was already at the bottom
                        // (it cannot scroll further down); if so, the new messages are followed
                        // automatically.
                        boolean scroll = !fragment.chatRoom.canScrollVertically(1);
                        while (!fragment.pendingMessages.isEmpty()) {
                            TeleTextMessageBean receiveMsg = fragment.pendingMessages.poll();
                            fragment.messages.add(receiveMsg);
                            String userId = CommonUtils.getInstance().getUserName();
                            // The user's own message forces a scroll even when they had scrolled
                            // up; someone else's message in that case only shows the indicator.
                            if (receiveMsg.getUsername().equalsIgnoreCase(userId)) {
                                scroll = true;
                            }
                            // Right after the add, itemCount - 1 is the position of the new
                            // message, so each message gets its own insert notification.
                            fragment.adapter.notifyItemInserted(fragment.adapter.getItemCount() - 1);
                        }
                        if (scroll) {
                            fragment.setNewMessageVisible(View.GONE);
                            fragment.chatRoom.scrollToPosition(fragment.adapter.getItemCount() - 1);
                        } else {
                            fragment.setNewMessageVisible(View.VISIBLE);
                        }
                    }
                    break;
                case 1:
                    //连接失败
                    fragment.layout_2.setStatus(LoadingLayout.Error);
                    fragment.layout_2.setErrorText("连接失败，点击重连！");
                    break;
                case 2:
                    //连接成功
                    // 清空消息列表。
                    fragment.messages.clear();
                    fragment.setNewMessageVisible(View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.layout_2.setStatus(LoadingLayout.Success);
                    break;
                default:
                    break;
            }
        }
    }

    private void checkLogin() {
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginResult(boolean isLogin) {
                // The identity is set before connect: a logged-in user brings their name, nickname
                // and avatar, and anyone else joins as the guest name with an empty avatar;
                // connect runs in both cases.
                String nickName = CommonUtils.getInstance().getNickName();
                String img = CommonUtils.getInstance().getHeadIcon();
                if (isLogin) {
                    String userId = CommonUtils.getInstance().getUserName();
                    chatUtil.setUserName(userId);
                    chatUtil.setNickName(nickName);
                    chatUtil.setAvatar(img);
                    chatUtil.setRoomId(roomId);
                } else {
                    chatUtil.setUserName("游客");
                    chatUtil.setNickName("游客");
                    chatUtil.setAvatar("");
                    chatUtil.setRoomId(roomId);
                }
                chatUtil.connect();
            }

            @Override
            public void onError(String error) {
                Toasty.error(getActivity(), "网络错误").show();
                // A failed login check shows the same error state as a failed connection, so the
                // same retry path covers both.
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void initView() {
        layout_2.setStatus(LoadingLayout.Loading);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Nested scrolling is enabled only for type "0"; the API level check guards the View
            // method, which exists from Lollipop on.
            if ("0".equals(type)) {
                chatRoom.setNestedScrollingEnabled(true);
            } else {
                chatRoom.setNestedScrollingEnabled(false);
            }
        }
        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        messages = new ArrayList<>();
        commentRefresh.setDisableContentWhenRefresh(true);
        commentRefresh.setEnableRefresh(true);
        commentRefresh.setEnableLoadMore(false);
        commentRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No data is fetched here; the header just closes 1500 ms after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentRefresh.finishRefresh();
                    }
                }, 1500);
            }
        });
        layout_2.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试
                layout_2.setStatus(LoadingLayout.Loading);
                // Reuses the existing connection setup when chatUtil allows it; otherwise it
                // repeats the login check, which sets the identity and connects again.
                if (chatUtil.canReconnect()) {
                    chatUtil.reconnect();
                } else {
                    checkLogin();
                }
            }
        });
        newmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewMessageVisible(View.GONE);
                chatRoom.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
        chatRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the indicator once scrolling stops at the bottom, because by then the user
                // has seen the newest messages.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && !chatRoom.canScrollVertically(1)) {
                    setNewMessageVisible(View.GONE);
                }
            }
        });

        // The adapter shares the messages list that the handler changes; the two delegates split
        // rows between the current user's messages and everyone else's.
        adapter = new MultiItemTypeAdapter(getContext(), messages);
        adapter.addItemViewDelegate(new ChatRoomMyView(getContext()));
        adapter.addItemViewDelegate(new ChatRoomOtherView(getContext()));
        chatRoom.setAdapter(adapter);
        // Runs last so that the adapter and list exist before any handler message can reach them.
        initChatRoom();
    }

    final private void initChatRoom() {
        pendingMessages = new ConcurrentLinkedQueue<>();

        chatUtil = new NewChatRoomUtil();
        chatUtil.setConnectListener(new ChatRoomConnectListener() {
            @Override
            public void onMessage(TeleTextMessageBean message) {
                // Extra 0 signals do no harm: the first one drains the whole queue and the later
                // ones find it empty.
                pendingMessages.offer(message);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onConnected() {
                // Discards messages queued before this connection so they are not appended after
                // case 2 clears the list.
                pendingMessages.clear();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onConnectFailed() {
                //连接失败
                handler.sendEmptyMessage(1);
            }
        });
        checkLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logined(Event.LoginMessage message) {
        if (message != null && message.isLogin()) {
            // Only a successful login takes this path: handler work left over from the old
            // connection is dropped, then checkLogin connects again under the new identity.
            handler.removeCallbacksAndMessages(null);
            layout_2.setStatus(LoadingLayout.Loading);
            chatUtil.disconnect(); //断开连接
            checkLogin();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so binding, bus registration and the chat connection happen
        // only once per fragment instance even if onCreateView runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_newfragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
            BusFactory.getInstance().register(this);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending list updates before disconnecting, then detaches the cached root view from
        // whatever container still holds it.
        handler.removeCallbacksAndMessages(null);
        chatUtil.disconnect();
        BusFactory.getInstance().unregister(this);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("图文直播聊天室");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图文直播聊天室");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void sendComment(String msg) {
        // chatUtil is null until the view has been created, and in that case the toast is shown.
        if (chatUtil != null) {
            // Sends msg through the chat connection; the toast is shown only when there is no
            // connection or sending fails.
            if (chatUtil.sendMessage(msg)) {
                return;
            }
        }
        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置有新消息的按钮显示
     */
    private void setNewMessageVisible(int visibility) {
        // Sets the visibility only when it differs from the current value.
        if (newmessage.getVisibility() != visibility) {
            newmessage.setVisibility(visibility);
        }
    }
}
