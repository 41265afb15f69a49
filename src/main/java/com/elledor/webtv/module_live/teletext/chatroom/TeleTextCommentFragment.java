/*
 * Shows a live chat room for one conversation: it logs into the chat service, finds the
 * conversation by its id, joins it, loads the latest ten text messages, and lets the user pull
 * down for older ones ten at a time. openClient, queryConversation and joinConversation run as a
 * chain of callbacks. Each one starts the next on success and puts the loading layout into its
 * error state on failure, and the reload button resumes from the first unfinished step. New
 * messages, including the user's own after a successful send, arrive as bus events and are
 * appended at the bottom. Every message becomes a TeleTextMessageBean built from its text and
 * attrs map, and all beans live in one list that the adapter shows.
 */
package com.elledor.webtv.module_live.teletext.chatroom;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.common.TeleTextInterface;
import com.elledor.webtv.module_live.utils.Event;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * conversationId and roomType must be set, through newInstance or the setters, before the view is
 * created, because initView reads roomType and queryConversation filters on conversationId.
 */
public class TeleTextCommentFragment extends ViewPageFragment implements TeleTextInterface.TeleTextComment {
	@BindView(R2.id.comment_refresh)
	public SmartRefreshLayout commentRefresh;
	@BindView(R2.id.chat_room)
	public RecyclerView chatRoom;
	@BindView(R2.id.layout2)
	public LoadingLayout layout_2;
	/**
	 * Beans in display order, oldest at index 0. History pages are inserted at the front and live
	 * messages are appended at the end.
	 */
	public LinkedList<TeleTextMessageBean> messageBeans;
	// 存信息实体
	public MultiItemTypeAdapter<TeleTextMessageBean> adapter;
	/**
	 * Paging cursor: the first message of the latest history page. Its id and timestamp are used
	 * to ask for the ten messages before it on pull-to-refresh, and it stays null until a first
	 * page arrives.
	 */
	public AVIMMessage oldestMessage;
	public String conversationId;
	public String roomType;
	// 会话
	public AVIMConversation conversation;
	// 客户端（登录）
	public AVIMClient client;
	// 客户端是否已登录
	public boolean connected = false;
	/**
	 * Handles both the first page and older pages. Index 0 of the result is taken as the oldest
	 * message; the list is reversed and each text message is inserted at index 0. So for a page
	 * [A, B, C] the inserts run C, B, A, and the list starts A, B, C followed by what was already
	 * shown.
	 */
	public AVIMMessagesQueryCallback messagesQueryCallback = new AVIMMessagesQueryCallback() {
		@Override
		public void done(List<AVIMMessage> messageList, AVIMException e) {
			if (e == null) {
				if (messageList != null && !messageList.isEmpty()) {
					oldestMessage = messageList.get(0);
					messages = messageList;
					Collections.reverse(messages);
					// Counting before the inserts tells the adapter how many rows were added: if
					// three of ten messages are not text, 10 - 3 = 7 rows are reported.
					int shownBefore = messageBeans.size();
					boolean atBottom;
					// Only the first page, when nothing is shown yet, scrolls to the newest
					// message; older pages leave the scroll position alone.
					if (messageBeans.isEmpty()) {
						atBottom = true;
					} else {
						atBottom = false;
					}
					for (AVIMMessage message : messages) {
						AVIMMessage avimMessage = message;
						// Only AVIMTextMessage instances are kept; any other message type in the
						// history is skipped.
						AVIMTextMessage avimTextMessage = avimMessage instanceof AVIMTextMessage ? (AVIMTextMessage) avimMessage : null;
						if (avimTextMessage != null && avimTextMessage.getAttrs() != null) {
							messageBeans.add(0, toMessageBean(avimMessage));
						}
					}
					adapter.notifyItemRangeInserted(0, messageBeans.size() - shownBefore);
					if (atBottom) {
						chatRoom.scrollToPosition(messageBeans.size() - 1);
					}
				} else if (getContext() != null) {
					Toasty.normal(getContext(), "没有更多了").show();
				}
			} else if (getContext() != null) {
				// A failed query, first page or older, only shows a toast and leaves the list
				// unchanged.
				Toasty.error(getContext(), e.getMessage() == null ? "null" : e.getMessage()).show();
			}
		}
	};
	public AVIMMessageOption messageOption;
	public TeleTextMessageHandler messageHandler;
	public String userId;
	public List<AVIMMessage> messages;

	private void initView() {
		layout_2.setErrorText("连接聊天室失败");
		layout_2.setReloadButtonText("点击重连");
		layout_2.setStatus(LoadingLayout.Loading);
		// Nested scrolling is turned on only when roomType is "0", and only on API 21 or later;
		// other room types turn it off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if ("0".equals(roomType)) {
				chatRoom.setNestedScrollingEnabled(true);
			} else {
				chatRoom.setNestedScrollingEnabled(false);
			}
		}
		// 消息控制器
		messageHandler = new TeleTextMessageHandler();
		// 注册消息控制器
		AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, messageHandler);
		// Subscribes getMessage to bus events; onDestroy unregisters it.
		BusFactory.getInstance().register(this);
		messageBeans = new LinkedList<>();
		// The adapter shows messageBeans itself, so every change to the list needs a notify call.
		// Each bean is drawn by one of the two item delegates added here.
		adapter = new MultiItemTypeAdapter<>(getContext(), messageBeans);
		adapter.addItemViewDelegate(new TeleTextCommentMyAdapter(getContext()));
		adapter.addItemViewDelegate(new TeleTextCommentOtherAdapter(getContext()));
		chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
		chatRoom.setAdapter(adapter);
		// 刷新控件
		commentRefresh.setDisableContentWhenRefresh(true);
		commentRefresh.setEnableRefresh(true);
		commentRefresh.setDisableContentWhenLoading(true);
		// Only pull-down refresh is used, to page older history; loading more at the bottom is
		// off.
		commentRefresh.setEnableLoadMore(false);
		MaterialHeader mRefreshHeader = new MaterialHeader(getContext());
		commentRefresh.setRefreshHeader(mRefreshHeader);
		commentRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Does nothing until a first page has set oldestMessage and a conversation exists.
				// The header is closed right away, without waiting for messagesQueryCallback.
				if (oldestMessage != null && conversation != null) {
					conversation.queryMessages(oldestMessage.getMessageId(), oldestMessage.getTimestamp(), 10, messagesQueryCallback);
				}
				commentRefresh.finishRefresh();
			}
		});
		layout_2.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				// Resumes from the first step that has not finished: the login if not connected,
				// the lookup if no conversation was found, otherwise the join.
				if (connected) {
					if (conversation == null) {
						queryConversation();
					} else {
						joinConversation();
					}
				} else {
					openClient();
				}

			}
		});
		// 消息配置
		messageOption = new AVIMMessageOption();
		messageOption.setPriority(AVIMMessageOption.MessagePriority.Normal);
		// 用户名
		String name = CommonUtils.getInstance().getNickName();
		// The nickname, or a fixed guest name when it is empty, becomes the client id used to log
		// in.
		if (StringUtils.isNotEmpty(name)) {
			userId = name;
		} else {
			userId = "游客";
		}
		openClient();
	}

	private void openClient() {
		// On success it stores the client and sets connected before the lookup, so a later reload
		// skips the login.
		LCChatKit.getInstance().open(userId, new AVIMClientCallback() {
			@Override
			public void done(AVIMClient avimClient, AVIMException e) {
				if (e == null) {
					client = avimClient;
					connected = true;
					queryConversation();
				} else {
					layout_2.setStatus(LoadingLayout.Error);
				}
			}
		});
	}

	private void queryConversation() {
		// Looks up the conversation whose objectId equals conversationId and keeps the first
		// match. No match or an error shows the error state. It needs client, so it runs only
		// after a successful login.
		AVIMConversationsQuery conversationsQuery = client.getConversationsQuery();
		conversationsQuery.whereEqualTo("objectId", conversationId);
		conversationsQuery.findInBackground(new AVIMConversationQueryCallback() {
			@Override
			public void done(List<AVIMConversation> conversations, AVIMException e) {
				if (e == null) {
					if (conversations != null && !conversations.isEmpty()) {
						conversation = conversations.get(0);
						joinConversation();
					} else {
						layout_2.setStatus(LoadingLayout.Error);
					}
				} else {
					layout_2.setStatus(LoadingLayout.Error);
				}
			}
		});
	}

	private void joinConversation() {
		// After joining, it asks for the latest ten messages and shows the content at once, before
		// that page has arrived.
		conversation.join(new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
				if (e == null) {
					conversation.queryMessages(10, messagesQueryCallback);
					layout_2.setStatus(LoadingLayout.Success);
				} else {
					layout_2.setStatus(LoadingLayout.Error);
				}
			}
		});
	}

	public void setConversationId(String id) {
		conversationId = id;
	}

	public void setRoomType(String type) {
		roomType = type;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMessage(Event.TeleTextEventMessage msg) {
		if (msg != null && msg.getMessage() != null) {
			AVIMTextMessage textMessage = (AVIMTextMessage) msg.getMessage();
			if (textMessage != null && textMessage.getAttrs() != null) {
				messageBeans.add(toMessageBean(msg.getMessage()));
				// 通知缩小范围刷新
				adapter.notifyItemInserted(messageBeans.size() - 1);
				// 滚动到指定位置
				chatRoom.scrollToPosition(messageBeans.size() - 1);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept in rootView and reused, so initView runs once per fragment instance even if
		// the view is requested again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.live_fragment_teletext_comment, container, false);
			ButterKnife.bind(this, rootView);

			initView();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BusFactory.getInstance().unregister(this);
		AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, messageHandler);
		// 关闭客户端
		LCChatKit.getInstance().close(new AVIMClientCallback() {
			@Override
			public void done(AVIMClient avimClient, AVIMException e) {
			}
		});
		ViewGroup viewGroup = (ViewGroup) rootView.getParent();
		if (viewGroup != null) {
			viewGroup.removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page name; onResume starts the same page name, so the two calls pair up.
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
	public void sendComment(String result) {
		final AVIMTextMessage message = new AVIMTextMessage();
		message.setText(result);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("nickName", CommonUtils.getInstance().getNickName());
		map.put("headIcon", CommonUtils.getInstance().getHeadIcon());
		map.put("id", CommonUtils.getInstance().getUserName());
		message.setAttrs(map);
		if (conversation != null) {
			conversation.sendMessage(message, messageOption, new AVIMConversationCallback() {
				@Override
				public void done(AVIMException e) {
					if (e == null) {
						BusFactory.getInstance().post(new Event.TeleTextEventMessage(message));
					} else {
						Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			layout_2.setStatus(LoadingLayout.Error);
			Toast.makeText(getActivity(), "连接聊天室失败！", Toast.LENGTH_SHORT).show();
		}
	}

	public static TeleTextCommentFragment newInstance(String conversationId, String roomType) {
		TeleTextCommentFragment fragment = new TeleTextCommentFragment();
		fragment.setConversationId(conversationId);
		fragment.setRoomType(roomType);
		return fragment;
	}

	/**
	 * Builds a bean field by field, with a fallback for each missing value: a default logo, an
	 * unknown username, empty text, and for the nickname the username passed through
	 * StringUtils.hidePhone. The nickname step reads the bean's username, so it must run after the
	 * username is set.
	 */
	private TeleTextMessageBean toMessageBean(AVIMMessage avimMessage) {
		TeleTextMessageBean bean = new TeleTextMessageBean();
		AVIMTextMessage message = (AVIMTextMessage) avimMessage;
		if (message == null || message.getAttrs() == null || message.getAttrs().get("headIcon") == null) {
			bean.setLogo("默认");
		} else {
			bean.setLogo(message.getAttrs().get("headIcon").toString());
		}
		if (message == null || message.getAttrs() == null || message.getAttrs().get("id") == null) {
			bean.setUsername("未知");
		} else {
			bean.setUsername(message.getAttrs().get("id").toString());
		}
		if (message == null || message.getAttrs() == null || message.getText() == null) {
			bean.setMessage("");
		} else {
			bean.setMessage(message.getText());
		}
		if (message == null || message.getAttrs() == null || message.getAttrs().get("nickName") == null) {
			bean.setNickname(StringUtils.hidePhone(bean.getUsername()));
		} else {
			bean.setNickname(message.getAttrs().get("nickName").toString());
		}
		return bean;
	}
}
