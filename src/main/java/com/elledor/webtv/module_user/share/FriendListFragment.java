/*
 * Shows the users who joined with the current user's invite code, as a paged list with
 * pull-to-refresh and load-more. initData creates the backing list. setListener builds the adapter
 * on that list, wires the refresh, load-more and reload listeners, and starts the first request.
 * loadFriendList sends the invite code and the page to the friend list endpoint, and
 * showFriendList or handleLoadError then updates the list, the invite count header and the loading
 * layout. The page field is shared by every path: refresh and reload reset it to 1, and each
 * non-empty response advances it.
 */
package com.elledor.webtv.module_user.share;

import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.ShareFriendListBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.common.UserUrl;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class FriendListFragment extends BaseFragment {

    @BindView(R2.id.friend_num)
    public TextView friendNum;
    @BindView(2875)
    public LoadingLayout mLoadingLayout;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    public CommonAdapter<UserInfoBean> adapter;
    /**
     * The adapter keeps this list reference. The list must exist before setListener builds the
     * adapter, and it is changed in place afterwards, never reassigned.
     */
    public ArrayList<UserInfoBean> shareUsers;

    /**
     * Next page to request, starting at 1. Example: the first non-empty response raises it to 2,
     * so load-more asks for page 2; a refresh sets it back to 1.
     */
    public int page = 1;

    /**
     * The arguments bundle is empty; the invite code is read from CommonUtils at request time
     * instead.
     */
    public static FriendListFragment newInstance() {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment_friend_list, container, false);
    }

    @Override
    public void setListener() {
        SpanUtils spanUtils = new SpanUtils(getContext());
        // The header starts at 0 and is replaced with the server's count once a non-empty page
        // arrives.
        spanUtils.append("你已经邀请了")
                .append("0")
                .setSpans(new Object[]{new TextAppearanceSpan(getActivity(), R.style.login_friend_list)})
                .append("位好友");
        friendNum.setText(spanUtils.create());

        mLoadingLayout.setStatus(LoadingLayout.Loading);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        adapter = new CommonAdapter<UserInfoBean>(getContext(), R.layout.login_share_friendlist_layout, shareUsers) {
            @Override
            public void convert(ViewHolder holder, UserInfoBean userInfoBean, int position) {
                // The username goes through hidePhone before display, and the avatar falls back to
                // the default image on error.
                holder.setText(R.id.time, userInfoBean.getGmtModified());
                holder.setText(R.id.name, userInfoBean.getNickName());
                // 手机号脱敏
                String phoneNum = StringUtils.hidePhone(userInfoBean.getUsername());
                holder.setText(R.id.phone, phoneNum);
                ImageView imageView = holder.getView(R.id.img);
                String imgUrl = userInfoBean.getLogo();
                // 使用Glide加载图片
                Glide.with(getActivity())
                        .load(imgUrl)
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(R.drawable.comment_head_default)
                                .transform(new GlideCircleTransform(getContext())))
                        .into(imageView);
            }
        };
        recyclerView.setAdapter(adapter);

        refresh.setEnableLoadMore(true);
        // Content is disabled while a refresh or a load runs, so the list cannot be scrolled or
        // tapped mid-request.
        refresh.setDisableContentWhenLoading(true);
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // Load-more is re-enabled because an empty later page turns it off.
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadFriendList();
            refresh.setEnableLoadMore(true);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> loadFriendList());
        // Reload comes from the error view, which is shown only when the first page fails, so it
        // restarts from page 1.
        mLoadingLayout.setOnReloadListener(v -> {
            page = 1;
            loadFriendList();
            mLoadingLayout.setStatus(LoadingLayout.Loading);
            refresh.setEnableLoadMore(true);
        });

        loadFriendList();
    }

    @Override
    public void initData() {
        shareUsers = new ArrayList<>();
    }

    public void initListeners() {
    }

    public void onFragmentStop() {
    }

    public void onFragmentStart() {
    }

    /**
     * Uses page as it is at call time. page only moves in showFriendList, so a failed request asks
     * for the same page next time.
     */
    private void loadFriendList() {
        String inviteCode = CommonUtils.getInstance().getInviteCode();
        EasyHttp.get(UserUrl.FRIEND_LIST)
                .params("inviteCode", inviteCode)
                .params("page", String.valueOf(page))
                .execute(new SimpleCallBack<ShareFriendListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        handleLoadError("获取数据失败");
                    }

                    @Override
                    public void onSuccess(ShareFriendListBean shareFriendListBean) {
                        showFriendList(shareFriendListBean);
                    }
                });
    }

    private void showFriendList(ShareFriendListBean shareFriendListBean) {

        // The response can arrive after the host activity has gone; the views are then left
        // untouched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Both are finished because the same callback serves refresh and load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();

        // Set before the checks; the empty cases below override it.
        mLoadingLayout.setStatus(LoadingLayout.Success);
        if (shareFriendListBean != null) {
            List<UserInfoBean> userList = shareFriendListBean.getUserList();
            if (userList != null && userList.size() != 0) {

                SpanUtils spanUtils = new SpanUtils(getContext());
                spanUtils.append("你已经邀请了")
                    .append(String.valueOf(shareFriendListBean.getCount()))
                    .setSpans(new Object[]{new TextAppearanceSpan(getActivity(), R.style.login_friend_list)})
                    .append("位好友");
                friendNum.setText(spanUtils.create());

                // Only a non-empty first page replaces the list; an empty first page after a
                // refresh leaves the old items in place while the empty view is shown.
                if (page == 1) {
                    shareUsers.clear();
                }
                shareUsers.addAll(userList);
                adapter.notifyDataSetChanged();
                Toasty.normal(getContext(), "加载成功！").show();
                page++;
            } else {
                if (page == 1) {
                    // 没有数据
                    mLoadingLayout.setEmptyText("暂无内容");
                    mLoadingLayout.setEmptyImage(R.drawable.empty_comment);
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                } else {
                    // An empty later page marks the end; load-more stays off until a refresh or
                    // reload turns it back on.
                    refresh.setEnableLoadMore(false);
                    Toasty.normal(getContext(), "没有更多啦！").show();
                }
            }
        } else {
            // A null response on a later page only stops the spinners, and load-more stays
            // enabled.
            if (page == 1) {
                // 没有数据
                mLoadingLayout.setEmptyText("暂无内容");
                mLoadingLayout.setEmptyImage(R.drawable.empty_comment);
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    private void handleLoadError(String message) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        refresh.finishRefresh();
        refresh.finishLoadMore();

        // A first-page failure replaces the content with the error view, whose reload listener
        // retries; later pages only show a toast and keep the loaded items.
        if (page == 1) {
            mLoadingLayout.setErrorText(message);
            mLoadingLayout.setErrorImage(R.drawable.error_content);
            mLoadingLayout.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), message).show();
        }
    }

}
