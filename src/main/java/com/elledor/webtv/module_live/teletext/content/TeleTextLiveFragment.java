/*
 * Shows a paged list of live text-and-media entries for one channel inside a ViewPager page. The
 * entries come from a presenter and a multi-type adapter draws them. The channel id and type come
 * from newInstance or, after recreation, from the argument bundle read in onCreate. onCreateView
 * inflates and wires the view once and reuses it after that. Pull-to-refresh and the reload button
 * ask for the first page, load-more asks for entries after lastId, and the presenter answers
 * through showList, showError, onLoadMoreError, showEmpty or showNetError. A type of "0" shows the
 * list directly; any other type adds a 500-pixel blank header through a wrapper adapter.
 */
package com.elledor.webtv.module_live.teletext.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.common.TeleTextInterface;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.MoreIconItemDelegete;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.RadioItemDelegete;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.SingleIconItemDelegete;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.VideoItemDelegete;
import com.elledor.webtv.module_live.utils.MediaListManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class TeleTextLiveFragment extends ViewPageFragment implements
        TeleTextLiveContract.TeleTextLiveView, TeleTextInterface.TeleTextLive {
    /**
     * Backing list shared by the adapter and all four item delegates. showList changes it in place
     * and it is never reassigned, so every holder keeps the same instance.
     */
    public List<TeleTextLiveBean> items = new ArrayList<>();
    public String channelId;
    public String type;
    /**
     * Paging cursor: the id of the last entry of the most recent page. It is reset to 0 on
     * pull-to-refresh.
     */
    public int lastId = 0;
    public TeleTextLiveContract.TeleTextLivePresenter presenter;
    public MultiItemTypeAdapter adapter;
    public RadioItemDelegete radioDelegate;

    /**
     * Built only when type is not "0". In that case it is the RecyclerView's adapter, and change
     * notifications must go through it.
     */
    public HeaderAndFooterWrapper headerWrapper;
    @BindView(R2.id.teletext_recycle_view)
    public RecyclerView teletextRecycleView;
    @BindView(R2.id.live_layout)
    public LoadingLayout liveLayout;
    @BindView(R2.id.live_refresh)
    public SmartRefreshLayout liveRefresh;


    /**
     * 刷新初始化
     */
    private void initView() {
        // Nested scrolling is on only for type "0"; any other value, including null, turns it off.
        if("0".equals(type)){
            teletextRecycleView.setNestedScrollingEnabled(true);
        }else {
            teletextRecycleView.setNestedScrollingEnabled(false);
        }
        // Stays in the Loading status until the presenter reports a result.
        liveLayout.setStatus(LoadingLayout.Loading);
        // The presenter is built together with the cached rootView, because initView runs only
        // when rootView is first inflated.
        presenter = new TeleTextLivePresenter(this);
        liveRefresh.setRefreshHeader(new MaterialHeader(getActivity()));
        liveRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Touches on the content are blocked while a refresh or load-more runs, because showList
        // rewrites items when it finishes.
        liveRefresh.setDisableContentWhenLoading(true);
        liveRefresh.setDisableContentWhenRefresh(true);
        liveRefresh.setEnableLoadMore(true);
        liveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for cursor "0" with isLoadMore false, so showList replaces
                // the whole list.
                lastId = 0;
                presenter.getContent(channelId, "0", false);
            }
        });
        liveRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the cursor as a string, e.g. lastId 57 becomes "57". isLoadMore is true,
                // so the page is appended.
                presenter.getContent(channelId, lastId + "", true);
            }
        });
        teletextRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        teletextRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter picks one of the four registered delegates for each position. All of them
        // read the same items list.
        adapter = new MultiItemTypeAdapter<>(getContext(), items);
        radioDelegate = new RadioItemDelegete(getContext(),items);
        adapter.addItemViewDelegate(new MoreIconItemDelegete(getContext(), items));
        adapter.addItemViewDelegate(new SingleIconItemDelegete(getContext(), items));
        adapter.addItemViewDelegate(radioDelegate);
        adapter.addItemViewDelegate(new VideoItemDelegete(getContext(),items));
        if("0".equals(type)){
            teletextRecycleView.setAdapter(adapter);
        }else {
            // The wrapper puts a white ImageView, 500 pixels high and full width, above the list
            // as a header.
            headerWrapper = new HeaderAndFooterWrapper(adapter);
            ImageView tag = new ImageView(getContext());
            tag.setBackgroundResource(R.color.white);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
            tag.setLayoutParams(params);
            headerWrapper.addHeaderView(tag);
            teletextRecycleView.setAdapter(headerWrapper);
        }
        liveLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload asks for the first page again, as a refresh does, but leaves lastId alone
                // until showList sets it.
                presenter.getContent(channelId, "0", false);
            }
        });
        // autoRefresh fires the refresh listener set above, which makes the first request, so the
        // listeners must be set before this call.
        liveRefresh.autoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Values set by newInstance take priority. The arguments fill a field only when it is
            // null, as happens after the system recreates the fragment.
            if (channelId == null) {
                channelId = args.getString("channelId");
            }
            if (type == null) {
                type = args.getString("type");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so binding and initView run once per fragment instance and later
        // calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_teletext_live, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        // The cached view may still be attached to its old container. It is detached first,
        // because adding a view that has a parent throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 滚动到顶部并且刷新
     */
    @Override
    public void scrollToTopAndRefresh() {
        RecyclerView.LayoutManager layoutManager = teletextRecycleView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Jumps to the first item with no offset before the refresh starts.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            // Turns off stack-from-end so the list is laid out from the top.
            linearLayoutManager.setStackFromEnd(false);
        }
        liveRefresh.autoRefresh();
    }

    /**
     * viewpage 切换，不可见时停止正在播放的音频
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If audio is playing when the page is hidden, playback stops. The playing view is reset
        // and shows the bean's audio duration again.
        if (!isVisibleToUser) {
            MediaListManager manager = MediaListManager.getInstance();
            if (manager.isPlaying()) {
                manager.stop();
                manager.getPlayingView().reset();
                manager.getPlayingView().setContent(manager.getPlayingBean().getAudioDuration());
            }
        }
    }

    /**
     * 显示列表
     */
    @Override
    public void showList(List<TeleTextLiveBean> items,boolean isLoadMore) {
        // Both indicators are finished, because the call may answer either a refresh or a
        // load-more.
        liveRefresh.finishLoadMore();
        liveRefresh.finishRefresh();
        liveLayout.setStatus(LoadingLayout.Success);
        // A load-more appends the page. A refresh clears the list first, then adds the page.
        if (isLoadMore) {
            this.items.addAll(items);
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
        // Reads the received page, not the merged list, so that page must hold at least one entry.
        // Ids 90, 85, 80 leave lastId at 80.
        lastId = items.get(items.size() - 1).getId();
        // Notifies whichever adapter was set on the RecyclerView in initView.
        if("0".equals(type)){
            adapter.notifyDataSetChanged();
        }else {
            headerWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 显示错误
     */
    @Override
    public void showError(String msg) {
        // The loading layout keeps its status. The "" + msg concatenation turns a null message
        // into the text "null".
        liveRefresh.finishRefresh();
        liveRefresh.finishLoadMore();
        Toasty.normal(getContext(),""+msg).show();
    }

    /**
     * 加载更多报错
     */
    @Override
    public void onLoadMoreError(String msg) {
        // Marks the load-more as failed, then stops the indicators and shows the toast through
        // showError.
        liveRefresh.finishLoadMore(false);
        showError(msg);
    }

    @Override
    public void showEmpty(String msg) {
        // Stops both indicators and switches the loading layout to its Error status. items is left
        // as it was.
        liveRefresh.finishLoadMore();
        liveRefresh.finishRefresh();
        liveLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNetError(String msg) {
        // Stops both indicators and switches the loading layout to its Empty status.
        liveRefresh.finishRefresh();
        liveRefresh.finishLoadMore();
        liveLayout.setStatus(LoadingLayout.Empty);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The channel id and type are kept in fields and in fragment arguments.
     */
    public static TeleTextLiveFragment newInstance(String channelId, String type) {
        // The values are set directly on the fields and also stored in the arguments, so onCreate
        // can restore them after recreation.
        TeleTextLiveFragment liveFragment = new TeleTextLiveFragment();
        liveFragment.setChannelId(channelId);
        liveFragment.setType(type);
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("type", type);
        liveFragment.setArguments(args);
        return liveFragment;
    }
}
