/*
 * Shows an activity's players in a two-column staggered grid, and handles sorting, searching, vote
 * results and opening a player's detail screen. Requests go through PlayerListPresenter, which
 * answers through the PlayerListView callbacks here; each callback updates the loading layout and
 * the two player lists. The isHideTop argument fixes one of two loading modes: page numbers with a
 * sort type the user can toggle, or a cursor holding the last player id with a fixed type.
 * sortPlayer keeps every paged player so the list can be put back after a search replaces what
 * mDataPlayer shows. Vote counts change after the fragment's own votes and after EventBus events.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerListFragment extends ActivityBaseFragment implements PlayerListContract.PlayerListView {

    /**
     * Sort-type values sent as the type argument of getData; sort() switches between them, and
     * type starts at the first.
     */
    private static final String TYPE_VOTE_HIGH = "1";
    private static final String TYPE_VOTE_SHORT = "2";

    private PlayerCommonAdapter mAdapter;
    private PlayerListPresenter mPresenter;
    @BindView(R.id.player_list_recyle)
    RecyclerView mPlayerListRecyle;
    @BindView(R.id.player_list_refresh)
    SmartRefreshLayout mPlayerListRefresh;
    @BindView(R.id.player_list_loading)
    LoadingLayout mPlayerListLoading;
    @BindView(R.id.participant)
    TextView participant;
    @BindView(R.id.votenum)
    TextView votenum;
    @BindView(R.id.amountnum)
    TextView amountnum;
    @BindView(R.id.sorttext)
    TextView sorttext;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.search_clear)
    ImageView search_clear;
    @BindView(R.id.sortimg)
    ImageView sortimg;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private int actId;
    private String type = TYPE_VOTE_HIGH;
    /**
     * Next page to request in page mode; it starts at 1, onSuccess raises it after each batch, and
     * sort() and reload set it back to 1.
     */
    private int page = 1;
    /**
     * Blocks a second tap from opening another detail screen; a tap clears it and only
     * onActivityResult sets it again.
     */
    private boolean listEnable = true;
    /**
     * List handed to the adapter: what the grid shows, either the paged players or the latest
     * search result.
     */
    private List<PlayerVOBean> mDataPlayer = new ArrayList<>();
    /**
     * Every player loaded by paging, in load order; search never writes it, so restore() can copy
     * it back into mDataPlayer.
     */
    private List<PlayerVOBean> sortPlayer = new ArrayList<>();
    private int sumVote;
    private int sumPlayer;
    private int voteStatus;
    private int actStatus;
    private long pageViews;
    /**
     * True from a search tap with a non-empty key until restore(); while it is set, updateVote
     * also updates sortPlayer.
     */
    private boolean isSearch = false;
    /**
     * True hides the counters and sort bar and switches loading to cursor mode.
     */
    private boolean isHideTop;
    /**
     * Cursor for cursor mode; "0" means no batch has arrived yet, and onSuccess moves it to the
     * last player's id in each batch.
     */
    private String lastPlayerId;

    /**
     * Packs the activity figures into the argument bundle that create() reads; isHideTop is left
     * out, so create() falls back to false. The boxed Long and Integer parameters are unboxed for
     * putLong and putInt, so a null value throws NullPointerException.
     */
    public static PlayerListFragment newInstance(int actId, Long pageViews, Integer sumPlayer, Integer sumVote, Integer voteStatus, Integer actStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        bundle.putLong("pageViews", pageViews);
        bundle.putInt("sumPlayer", sumPlayer);
        bundle.putInt("sumVote", sumVote);
        bundle.putInt("voteStatus", voteStatus);
        bundle.putInt("actStatus", actStatus);
        PlayerListFragment playerListFragment = new PlayerListFragment();
        playerListFragment.setArguments(bundle);
        return playerListFragment;
    }

    /**
     * Same as the other factory, but also stores isHideTop, which selects cursor mode and hides
     * the top layout.
     */
    public static PlayerListFragment newInstance(int actId, Long pageViews, Integer sumPlayer, Integer sumVote, Integer voteStatus, Integer actStatus, boolean isHideTop) {
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        bundle.putLong("pageViews", pageViews);
        bundle.putInt("sumPlayer", sumPlayer);
        bundle.putInt("sumVote", sumVote);
        bundle.putInt("voteStatus", voteStatus);
        bundle.putInt("actStatus", actStatus);
        bundle.putBoolean("isHideTop", isHideTop);
        PlayerListFragment playerListFragment = new PlayerListFragment();
        playerListFragment.setArguments(bundle);
        return playerListFragment;
    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    /**
     * Registers with EventBus so onUserEvent receives vote updates, then copies the arguments into
     * fields; getArguments() must be non-null, which both factories ensure. The presenter is built
     * here, before initView uses it.
     */
    @Override
    protected void create() {
        EventBus.getDefault().register(this);
        actId = getArguments().getInt("actId");
        sumVote = getArguments().getInt("sumVote");
        sumPlayer = getArguments().getInt("sumPlayer");
        voteStatus = getArguments().getInt("voteStatus");
        actStatus = getArguments().getInt("actStatus");
        pageViews = getArguments().getLong("pageViews");
        isHideTop = getArguments().getBoolean("isHideTop", false);
        mPresenter = new PlayerListPresenter(this);
    }

    /**
     * View setup and the first request are put off until this base-class hook.
     */
    @Override
    protected void onFristVisible() {
        initView();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        votenum.setText(String.valueOf(sumVote));
        participant.setText(String.valueOf(sumPlayer));
        amountnum.setText(String.valueOf(pageViews));
        // The cursor starts at "0" so the first cursor-mode batch replaces the lists instead of
        // appending to them.
        lastPlayerId = "0";
        // One mode holds for the life of the fragment; the load-more and reload listeners below
        // repeat this same branch.
        if (isHideTop) {
            topLayout.setVisibility(View.GONE);
            // Cursor mode always asks with type "2" and ignores the type field.
            mPresenter.getPlayerListByTime(actId + "", lastPlayerId, "2");
        } else {
            topLayout.setVisibility(View.VISIBLE);
            mPresenter.getData(actId + "", page + "", type);
        }
        // The spinner covers the grid until one of the view callbacks below changes the status.
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        mPlayerListRefresh.setEnableLoadMore(true);
        // Pull-to-refresh is off: after the first load, new data comes from the reload button,
        // sort() or scrolling to the end for the next batch.
        mPlayerListRefresh.setEnableRefresh(false);
        mPlayerListRefresh.setDisableContentWhenRefresh(true);
        mPlayerListRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        mPlayerListRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isHideTop) {
                    mPresenter.getPlayerListByTime(actId + "", lastPlayerId, "2");
                } else {
                    mPresenter.getData(actId + "", page + "", type);
                }
            }
        });
        // Two vertical columns whose items can differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mPlayerListRecyle.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new PlayerCommonAdapter(getActivity(), R.layout.item_act_player, mDataPlayer, actId, mPresenter, voteStatus, actStatus);
        mPlayerListRecyle.setAdapter(mAdapter);
        mPlayerListLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload resets both page and cursor, so the next success replaces the lists in
                // either mode.
                mPlayerListLoading.setStatus(LoadingLayout.Loading);
                page = 1;
                lastPlayerId = "0";
                if (isHideTop) {
                    mPresenter.getPlayerListByTime(actId + "", lastPlayerId, "2");
                } else {
                    mPresenter.getData(actId + "", page + "", type);
                }
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The flag stays false after this tap until the detail screen returns result code
                // 555, so a double tap opens it only once.
                if (listEnable) {
                    listEnable = false;
                    PlayerVOBean mBean = mAdapter.getDatas().get(position);
                    int playerId = mBean.getPlayer().getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("playerId", playerId);
                    bundle.putInt("actId", actId);
                    bundle.putInt("voteStatus", voteStatus);
                    bundle.putInt("actStatus", actStatus);
                    // Sends the cover size and image URL along with ids and statuses; the avatar
                    // view is the shared element for the transition named "applyImg".
                    bundle.putInt("width", mBean.getApplyCoverWidth());
                    bundle.putInt("height", mBean.getApplyCoverHeight());
                    bundle.putString("applyImage", mBean.getPlayer().getApplyUrl() + "");
                    Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(), view.findViewById(R.id.player_avatar), "applyImg");
                    intent.putExtras(bundle);
                    // Request code 888 is the one onActivityResult watches to re-enable taps.
                    startActivityForResult(intent, 888, options.toBundle());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
                    // opens for the search box.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text leaves search mode through restore(); typing only shows the
                // clear button, and the search itself waits for the search tap.
                String str = edit_search.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    restore();
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 888:
                switch (resultCode) {
                    case 555:
                        listEnable = true;
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.sorttext, R.id.sortimg, R.id.search_clear, R.id.search})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.sorttext:
                sort();
                break;
            case R.id.sortimg:
                sort();
                break;
            case R.id.search_clear:
                edit_search.setText("");
                restore();
                break;
            case R.id.search:
                // Cancels in-flight OkHttp calls tagged with the context from ContextUtilts before
                // the search request starts.
                OkHttpUtils.getInstance().cancelTag(ContextUtilts.getInstance().getmContext());
                String key = edit_search.getText().toString();
                // An empty key does nothing; otherwise the sort controls stay hidden while search
                // results are shown.
                if (!TextUtils.isEmpty(key)) {
                    mPlayerListLoading.setStatus(LoadingLayout.Loading);
                    mPresenter.searchData(actId + "", key);
                    sorttext.setVisibility(View.GONE);
                    sortimg.setVisibility(View.GONE);
                    isSearch = true;
                }
                break;
        }
    }

    /**
     * Shows the sort controls and hides the clear button on every call, but puts the list back
     * only when a search was active. Page and cursor are not reset, so load-more carries on after
     * the last paged batch. Example: with 40 players paged and 3 search hits shown, restore copies
     * all 40 back.
     */
    private void restore() {
        search_clear.setVisibility(View.GONE);
        sorttext.setVisibility(View.VISIBLE);
        sortimg.setVisibility(View.VISIBLE);
        if (isSearch) {
            isSearch = false;
            OkHttpUtils.getInstance().cancelTag(ContextUtilts.getInstance().getmContext());
            mPlayerListRefresh.setEnableLoadMore(true);
            // An empty stored list means nothing was paged in before the search, so the empty view
            // is shown.
            if (sortPlayer.isEmpty()) {
                onEmpty();
            } else {
                mDataPlayer.clear();
                mDataPlayer.addAll(sortPlayer);
                mAdapter.notifyDataSetChanged();
                mPlayerListLoading.setStatus(LoadingLayout.Success);
            }
        }
    }

    /**
     * Toggles type between "1" and "2", sets the matching icon and reloads from page 1, so
     * onSuccess replaces both lists. Example: type "1" becomes "2" and getData(actId, "1", "2") is
     * sent.
     */
    private void sort() {
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        if (type.equals(TYPE_VOTE_HIGH)) {
            type = TYPE_VOTE_SHORT;
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_min));
        } else {
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_max));
            type = TYPE_VOTE_HIGH;
        }
        page = 1;
        mPresenter.getData(actId + "", page + "", type);
    }

    @Override
    public void onError(String msg) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setErrorText(msg);
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onSuccess(List<PlayerVOBean> mData) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        // Cursor mode: a null or empty batch changes nothing, and otherwise the cursor moves to
        // the id of the batch's last player, e.g. ids 12, 9, 7 set lastPlayerId to "7".
        if (isHideTop) {
            if (mData != null && mData.size() > 0) {
                if (lastPlayerId.equals("0")) {
                    sortPlayer.clear();
                    sortPlayer.addAll(mData);
                    mDataPlayer.clear();
                    mDataPlayer.addAll(mData);

                } else {
                    // Both lists receive the same bean objects, so outside search a vote count
                    // raised through mDataPlayer also shows in sortPlayer.
                    sortPlayer.addAll(mData);
                    mDataPlayer.addAll(mData);
                }
                lastPlayerId = mData.get(mData.size() - 1).getPlayer().getId() + "";
            }
        } else {
            // Page mode needs a non-null list; page 1 replaces both lists and later pages append.
            // page then holds the next page to request: after the first batch it is 2.
            if (page == 1) {
                sortPlayer.clear();
                sortPlayer.addAll(mData);
                mDataPlayer.clear();
                mDataPlayer.addAll(mData);
            } else {
                sortPlayer.addAll(mData);
                mDataPlayer.addAll(mData);
            }
            page++;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {
        mPlayerListLoading.setErrorText("暂无内容");
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onVoteError(String msg) {
        Toasty.normal(getActivity(), msg).show();
        mAdapter.recoveryCanVote();
    }

    @Override
    public void onVoteSuccess() {
        ActionLogUtils.getInstance().onEvent("activityVote");
        updateVote(mAdapter.getMPlayerId());
        mAdapter.recoveryCanVote();
        Toasty.normal(getActivity(), "投票成功").show();
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", mAdapter.getMPlayerId()));
    }

    /**
     * Adds one vote to the first bean with this player id and redraws that item. sumVote rises
     * even when no shown bean matches, for example a player that has not been loaded yet.
     */
    private void updateVote(Integer playerId) {
        for (int i = 0; i < mDataPlayer.size(); i++) {
            if (mDataPlayer.get(i).getPlayer().getId().equals(playerId)) {
                mDataPlayer.get(i).setVoteNumber(mDataPlayer.get(i).getVoteNumber() + 1);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }

        // Outside search both lists share beans, so the first loop already updated sortPlayer.
        // During search the shown beans came from the search result, so the stored copy is raised
        // here and keeps the new count after restore().
        if (isSearch) {
            for (int i = 0; i < sortPlayer.size(); i++) {
                if (sortPlayer.get(i).getPlayer().getId().equals(playerId)) {
                    sortPlayer.get(i).setVoteNumber(sortPlayer.get(i).getVoteNumber() + 1);
                    break;
                }
            }
        }
        sumVote++;
        votenum.setText(String.valueOf(sumVote));
    }

    /**
     * Delivered on the main thread, so it can touch views; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(PlayerMessageEvent event) {
        if ("updatePlayerList".equals(event.getMessage())) {
            updateVote(event.getPlayerId());
        }
    }

    @Override
    public void notData() {
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        mPlayerListRefresh.finishLoadMore();
        Toasty.normal(getContext(), getString(R.string.no_data)).show();
    }

    @Override
    public void onSearchError(String msg) {
        mPlayerListLoading.setEmptyText(msg);
        mPlayerListLoading.setEmptyImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Empty);
        mPlayerListRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onSearchSuccess(List<PlayerVOBean> data) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        mDataPlayer.clear();
        mDataPlayer.addAll(data);
        mAdapter.notifyDataSetChanged();
        mPlayerListRefresh.setEnableLoadMore(false);
    }
}
