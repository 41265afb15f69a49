/*
 * Shows a pull-to-refresh list of news items with a topic tag filter, handing all fetching to
 * ScoopHomePresenter and taking results back through the ScoopHomeContract view callbacks. In
 * standalone mode loadData asks for topics first, and setTopics builds the tag header and then
 * requests the list for the selected tag. In embedded mode the topic step is skipped and the list
 * for the topicId given at creation is fetched directly. Paging is keyed by lastId, which is reset
 * to "0" for any fresh load, while loadingMore tells the error callbacks whether to keep the list
 * or blank the page. A floating menu opens photo or video editors behind a storage permission
 * request, and audio and video playback are stopped on refresh, tag change, pause and loss of
 * visibility.
 */
package com.elledor.webtv.module_broke.scoop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.ModulePathConstants;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.scoop.itemview.ScoopNoPhotoViewDelegete;
import com.elledor.webtv.module_broke.scoop.itemview.ScoopPhotoViewDelegete;
import com.elledor.webtv.module_broke.scoop.itemview.ScoopRadioViewDelegete;
import com.elledor.webtv.module_broke.scoop.itemview.ScoopVideoViewDelegete;
import com.elledor.webtv.module_broke.utils.radiobutton.MediaManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.androidbucket.utils.ABTextUtil;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the listener for the floating menu's label and icon clicks.
 */
public class ScoopHomeFragment extends BaseFragment implements ScoopHomeContract.ScoopHomeView, RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {

    @BindView(R2.id.listview)
    RecyclerView listview;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.rfaLayout)
    RapidFloatingActionLayout rfaLayout;
    @BindView(R2.id.rfaButton)
    RapidFloatingActionButton rfaButton;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.back_btn)
    ImageView backBtn;
    @BindView(R2.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R2.id.m_title)
    TextView mTitle;

    private String title;
    private ScoopHomePresenter presenter;

    private RapidFloatingActionHelper fabHelper;
    private TagFlowLayout tagLayout;
    private EmptyWrapper emptyWrapper;
    private ScoopNoPhotoViewDelegete noPhotoDelegate;
    private ScoopPhotoViewDelegete photoDelegate;
    private ScoopRadioViewDelegete radioDelegate;
    private ScoopVideoViewDelegete videoDelegate;

    /**
     * Paging cursor passed as the third argument to getScoopList. "0" requests the first page, and
     * appendItems moves it to the id of the last item received.
     */
    private String lastId = "0";
    /**
     * Shared by reference with the MultiItemTypeAdapter built in initViews, so it is only changed
     * in place (clear, addAll, setters) and never reassigned.
     */
    private List<ScoopListBean> itemList;
    /**
     * After setTopics this is the presenter's list with an extra "全部" entry of id -1 at index 0.
     * openEditor passes it to the editors as "taglist".
     */
    private List<ScoopTopicBean> topicList;
    private int type = 0;
    /**
     * Position of the selected tag, kept across topic reloads so a refresh reselects the same tag.
     */
    private int tagIndex = 0;
    /**
     * Topic sent with every list request; -1 stands for the "全部" tag.
     */
    private int topicId;
    private boolean showBackButton = false;
    /**
     * True only while a load-more request is pending; showListError reads it to decide whether an
     * empty result blanks the page.
     */
    private boolean loadingMore;
    /**
     * When true, the title bar, tag header and topic request are all skipped, and the list is
     * fixed to topicId.
     */
    private boolean embedded = false;

    /**
     * The title is shown in the title bar, and the back button stays hidden because showBackButton
     * keeps its false default.
     */
    public static ScoopHomeFragment newInstance(String title) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setTitle(title);
        return fragment;
    }

    public static ScoopHomeFragment newInstanceWithFlag(String title, boolean backButton) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setTitle(title);
        fragment.setShowBackButton(backButton);
        return fragment;
    }

    /**
     * The same id is stored both as type and as topicId. Because embedded mode never loads topics,
     * that id stays the only topic requested.
     */
    public static ScoopHomeFragment newInstanceFor(boolean embedded, int topicId) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setEmbedded(embedded);
        fragment.setType(topicId);
        fragment.setTopicId(topicId);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root is not attached here and the caller adds it to
        // the container.
        return inflater.inflate(R.layout.broke_fragment_scoop_home, null);
    }

    @Override
    public void initData() {
        // The presenter must exist before initViews and loadData run, because loadData calls it
        // straight away.
        presenter = new ScoopHomePresenter(this);
        initViews();
        loadData();
    }

    private void initViews() {
        // The loading mask stays until the first presenter callback sets Success, Error, Empty or
        // No_Network.
        loadMask.setStatus(LoadingLayout.Loading);
        if (showBackButton) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
        // Registers getMessage and refreshMessage on the event bus; onDestroy undoes this.
        BusFactory.getInstance().register(this);
        topicList = new ArrayList<>();
        itemList = new ArrayList<>();
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(getContext());
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();
        RFACLabelItem item1 = new RFACLabelItem<Integer>();
        // The menu label text depends on the site id; only the label changes, not the icon or
        // action.
        if (CommonUtils.getInstance().getSiteId() == 174)
            item1.setLabel("图文");
        else
            item1.setLabel("图文内容");
        item1.setResId(R.drawable.scoop_photo)
                .setIconNormalColor(getContext().getResources().getColor(R.color.white))
                .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
                .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
                .setLabelSizeSp(15)
                .setWrapper(0);
        // Menu order decides behaviour: the click position, not the setWrapper value, goes to
        // openEditor, so this item opens case 0 and the next one opens case 1.
        items.add(item1);
        RFACLabelItem item2 = new RFACLabelItem<Integer>();
        if (CommonUtils.getInstance().getSiteId() == 174)
            item2.setLabel("视频");
        else
            item2.setLabel("视频内容");
        item2.setIconNormalColor(getContext().getResources().getColor(R.color.white))
                .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
                .setResId(R.drawable.scoop_video)
                .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
                .setLabelSizeSp(15)
                .setWrapper(1);
        items.add(item2);
        rfaContent
                .setItems(items)
                .setIconShadowRadius(ABTextUtil.dip2px(getContext(), 5))
                .setIconShadowColor(getContext().getResources().getColor(R.color.global_gray_lv4))
                .setIconShadowDy(ABTextUtil.dip2px(getContext(), 5))
                .setIconShadowDx(ABTextUtil.dip2px(getContext(), 5));
        // build() wires the button to the label list, and the returned helper is kept so clicks
        // can close the menu through toggleContent.
        fabHelper = new RapidFloatingActionHelper(
                getContext(),
                rfaLayout,
                rfaButton,
                rfaContent
        ).build();
        /*headerView*/
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.broke_header_scoop_item, null);
        // The tag layout lives in the list header and stays empty until setTopics gives it an
        // adapter.
        tagLayout = headerView.findViewById(R.id.scoop_tag_layout);
        // All four item delegates get false in embedded mode and true otherwise; setShowTopic
        // later changes them together on tag clicks.
        if (embedded){
            noPhotoDelegate = new ScoopNoPhotoViewDelegete(false, getActivity());
            photoDelegate = new ScoopPhotoViewDelegete(false, getActivity());
            radioDelegate = new ScoopRadioViewDelegete(false, getActivity());
            videoDelegate = new ScoopVideoViewDelegete(false, getActivity());
        }else {
            noPhotoDelegate = new ScoopNoPhotoViewDelegete(true, getActivity());
            photoDelegate = new ScoopPhotoViewDelegete(true, getActivity());
            radioDelegate = new ScoopRadioViewDelegete(true, getActivity());
            videoDelegate = new ScoopVideoViewDelegete(true, getActivity());
        }
        /*adapter*/
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getContext(), itemList);
        adapter.addItemViewDelegate(noPhotoDelegate);
        adapter.addItemViewDelegate(photoDelegate);
        adapter.addItemViewDelegate(radioDelegate);
        adapter.addItemViewDelegate(videoDelegate);
        // In embedded mode the header is still added below but hidden, so the list begins with an
        // invisible header row.
        if (embedded) {
            titleLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        // The adapter is wrapped twice, as inner list inside the header wrapper inside the
        // empty-view wrapper. Only emptyWrapper is attached to the RecyclerView, so every refresh
        // of the list is notified through it.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        emptyWrapper = new EmptyWrapper(headerAndFooterWrapper);
        emptyWrapper.setEmptyView(R.layout.layout_common_emptyview);
        //listview
        listview.addItemDecoration(new RecycleViewDivider(getContext(), 0, 5, ContextCompat.getColor(getContext(), R.color.global_background)));
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(emptyWrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // position 0 is the header view
                if (position != 0) {
                    Bundle bundle = new Bundle();
                    // Clicked position 3, for example, reads itemList index 2. The news id is sent
                    // as a string under "id" to the detail route.
                    bundle.putString("id", "" + itemList.get(position - 1).getBrokeNews().getId());
                    RouterManager.navigateWithBundle("/broke/detail", bundle);
                    ActionLogUtils.getInstance().logEvent("flowScene", "home", "speciaDetail");
                }
            }
        });
    }

    /**
     * Embedded mode requests the first page of its fixed topic at once. Otherwise topics are
     * fetched first, and setTopics issues the list request when they arrive.
     */
    private void loadData() {
        if (embedded) {
            lastId = "0";
            String uid = CommonUtils.getInstance().getUserId();
            presenter.getScoopList(uid, "" + topicId, lastId);
        } else
            presenter.getTopics(true);
    }

    /**
     * The refresh, load-more, reload and back-button listeners are attached here and nowhere else,
     * and this runs only from setListener.
     */
    private void setListeners() {
        // Pull-to-refresh starts again from the first page and clears loadingMore, so errors
        // during this request are treated as a fresh load.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = "0";
                loadingMore = false;
                if (embedded) {
                    String uid = CommonUtils.getInstance().getUserId();
                    presenter.getScoopList(uid, "" + topicId, lastId);
                } else
                    presenter.getTopics(true);

                // Any playing audio is stopped, and its view is reset to show the clip duration
                // again. The list it belongs to is about to be replaced.
                MediaManager mManager = MediaManager.getInstance();
                if (mManager.isPlaying()) {
                    mManager.stop();
                    mManager.getPlayingView().reset();
                    mManager.getPlayingView().setContent(mManager.getPlayingBean().getBrokeNews().getAudioDuration());
                }
            }
        });
        // Load-more sends the current cursor with the selected topic. loadingMore stays true until
        // a refresh, reload, tag click or login event clears it.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                String uid = CommonUtils.getInstance().getUserId();
                presenter.getScoopList(uid, "" + topicId, lastId);
            }
        });
        // Reload repeats the refresh request without stopping audio, and shows a loading label on
        // the button while it waits.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                lastId = "0";
                loadingMore = false;
                loadMask.setReloadButtonText("加载中...");
                if (embedded) {
                    String uid = CommonUtils.getInstance().getUserId();
                    presenter.getScoopList(uid, "" + topicId, lastId);
                } else
                    presenter.getTopics(true);
            }
        });
        // The back button does not finish anything itself; it only posts a finishActivity event on
        // the bus.
        backBtn.setOnClickListener(v -> {
            BusFactory.getInstance().post(new Event.finishActivity());
        });
    }

    /**
     * Hiding the floating button blocks the editors until setTopics shows it again.
     */
    @Override
    public void showErrorPage(String message) {
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setErrorText(message);
        loadMask.setErrorImage(R.drawable.error_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Same as showErrorPage but with the empty-content image; the mask still uses its Error
     * status.
     */
    @Override
    public void showEmptyPage(String message) {
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setErrorText(message);
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Uses the mask's no-network state, and like the two pages above, leaves any load-more footer
     * running.
     */
    @Override
    public void showFatalError(String message) {
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Only ends the refresh; the mask status and list are left as they were.
     */
    @Override
    public void showToast(String message) {
        refresh.finishRefresh();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends both refresh and load-more before switching the mask to Error, and leaves the floating
     * button visible.
     */
    @Override
    public void showLoadFailure(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showServerError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    /**
     * An empty or failed page during load-more keeps the current list (Success). During a fresh
     * load the mask shows Empty with the message instead.
     */
    @Override
    public void showListError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        if(loadingMore){
            loadMask.setStatus(LoadingLayout.Success);
        }else {
            loadMask.setEmptyText(message);
            loadMask.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void showMessageToast(String message) {
        // The list stays visible, and both indicators are stopped before the optional toast.
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // The toast appears only when the fragment is marked visible to the user and is still
        // attached to a context.
        if (this.getUserVisibleHint() && getContext() != null) {
            Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setTopics(List<ScoopTopicBean> itemList) {
        rfaButton.setVisibility(View.VISIBLE);
        this.topicList = itemList;
        topicList.add(0, new ScoopTopicBean("全部", -1, CommonUtils.getInstance().getSiteId()));
        // Only one tag can be selected at a time.
        tagLayout.setMaxSelectCount(1);
        tagLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topicList) {
            @Override
            @SuppressLint("SetTextI18n")
            public View getView(FlowLayout parent, int position, ScoopTopicBean topic) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).
                        inflate(R.layout.broke_item_scoop_add_tag, tagLayout, false);
                // The "全部" tag shows its plain name, and every topic after it is wrapped in
                // hashes, for example "#name#".
                if (position == 0)
                    tv.setText(topic.getName());
                else
                    tv.setText("#" + topic.getName() + "#");
                return tv;
            }
        });
        // A tag click stops audio, releases every video, stores the new position and topic, then
        // asks for the first page of that topic.
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                MediaManager mManager = MediaManager.getInstance();
                if (mManager.isPlaying()) {
                    mManager.stop();
                    mManager.getPlayingView().reset();
                    mManager.getPlayingView().setContent(mManager.getPlayingBean().getBrokeNews().getAudioDuration());
                }
                GSYVideoManager.releaseAllVideos();
                tagIndex = position;
                topicId = topicList.get(position).getId();
                // Only the "全部" tag (id -1) makes the rows show each item's topic; a single-topic
                // list hides it on all four delegates.
                if (topicId == -1) {
                    videoDelegate.setShowTopic(true);
                    radioDelegate.setShowTopic(true);
                    noPhotoDelegate.setShowTopic(true);
                    photoDelegate.setShowTopic(true);
                } else {
                    videoDelegate.setShowTopic(false);
                    radioDelegate.setShowTopic(false);
                    noPhotoDelegate.setShowTopic(false);
                    photoDelegate.setShowTopic(false);
                }
                String uid = CommonUtils.getInstance().getUserId();
                loadingMore = false;
                // The request is sent for page "0" and returns false, so the tag layout still
                // applies its own selection change.
                presenter.getScoopList(uid, "" + topicId, "0");
                return false;
            }
        });
        // index 0 is the "all" tag; fall back to it if the stored index is out of range
        if (tagIndex == 0) {
            topicId = -1;
        } else {
            try {
                // If the stored position no longer exists, the lookup throws and selection falls
                // back to "全部". For example, tagIndex 5 with a list of four topics ends as
                // tagIndex 0 and topicId -1.
                topicId = topicList.get(tagIndex).getId();
            } catch (Exception e) {
                tagIndex = 0;
                topicId = -1;
            }
        }
        // Reselects the stored position so the highlighted tag matches the topicId used in the
        // request below.
        tagLayout.getAdapter().setSelectedList(new int[]{tagIndex});
        String uid = CommonUtils.getInstance().getUserId();
        // Uses the current cursor, which is "0" after the first load, a refresh or a reload.
        presenter.getScoopList(uid, "" + topicId, lastId);
    }

    @Override
    public void onDataLoaded(String lastId, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (!isLoadMore) {
            itemList.clear();
            emptyWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataReset() {

    }

    @Override
    public void onPageVisible() {

    }

    @Override
    public void onPageInvisible() {

    }

    @Override
    public void setListener() {
        // Attaches the listeners through setListeners.
        setListeners();
    }

    @Override
    public void appendItems(List<ScoopListBean> itemList, boolean isLoadMore) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        if (isLoadMore) {
            this.itemList.addAll(itemList);
        } else {
            this.itemList.clear();
            this.itemList.addAll(itemList);
        }
        // The cursor becomes the id of the last item in the incoming batch. For example, a batch
        // with ids 40, 39 and 38 sets lastId to "38" for the next load-more.
        lastId = "" + itemList.get(itemList.size() - 1).getBrokeNews().getId();
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        // The clicked menu position picks the editor; toggleContent then closes the expanded menu.
        openEditor(position);
        fabHelper.toggleContent();
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        // An icon click does the same as a label click.
        openEditor(position);
        fabHelper.toggleContent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden with a hide transaction, every video is released, though
        // audio is left playing.
        if (hidden) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page analytics start when the fragment becomes visible to the user and end when it stops
        // being visible, and in that case audio and video are also stopped.
        if (isVisibleToUser) {
            ActionLogUtils.getInstance().onPageStart(getActivity(), "brokeHome");
        } else {
            ActionLogUtils.getInstance().onPageEnd(getActivity(), "brokeHome");
            GSYVideoManager.releaseAllVideos();
            MediaManager mManager = MediaManager.getInstance();
            if (mManager.isPlaying()) {
                mManager.stop();
                mManager.getPlayingView().reset();
                mManager.getPlayingView().setContent(mManager.getPlayingBean().getBrokeNews().getAudioDuration());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration made in initViews.
        BusFactory.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        // Playback is stopped before super.onPause, and page analytics end after it.
        MediaManager mManager = MediaManager.getInstance();
        if (mManager.isPlaying()) {
            mManager.stop();
            mManager.getPlayingView().reset();
            mManager.getPlayingView().setContent(mManager.getPlayingBean().getBrokeNews().getAudioDuration());
        }
        GSYVideoManager.releaseAllVideos();
        super.onPause();
        MobclickAgent.onPageEnd("内容首页");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start again, matching the end recorded in onPause.
        MobclickAgent.onPageStart("内容首页");
        MobclickAgent.onResume(getContext());
    }

    /**
     * On a login change the first page of the current topic is loaded again with the uid read at
     * delivery time. Login and logout send the same request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        String uid = CommonUtils.getInstance().getUserId();
        if (message != null) {
            lastId = "0";
            loadingMore = false;
            if (message.isLogin()) {
                presenter.getScoopList(uid, "" + topicId, lastId);
            } else {
                presenter.getScoopList(uid, "" + topicId, lastId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage message) {
        if (message != null) {
            // Every item with the same news id copies the attention flag and value from the posted
            // bean. If none match, the list is unchanged but still redrawn.
            ScoopListBean dataBean = message.getBean();
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getBrokeNews().getId() == dataBean.getBrokeNews().getId()) {
                    itemList.get(i).setIsAttention(dataBean.getIsAttention());
                    itemList.get(i).setAttention(dataBean.getAttention());
                }
            }
            emptyWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void initStatusBar() {
        // Dark status bar icons on a white bar, with the content kept clear of the status bar
        // area.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    private void openEditor(int wrapper) {
        // Both permission callbacks capture this bundle. It carries the topic list, including the
        // "全部" entry once topics are loaded.
        Bundle bundle = new Bundle();
        bundle.putSerializable("taglist", (Serializable) topicList);
        // Case 0 opens the photo editor and case 1 the video editor, each after write-storage
        // permission is granted. Case 2 opens the audio editor and also needs record-audio
        // permission. A denial does nothing.
        switch (wrapper) {
            case 0:
                MPermissionUtils.requestPermissions(this, 10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        RouterManager.navigateWithBundle(ModulePathConstants.BROKE_MODULE_PHOTO_ADD, bundle);
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
                break;
            case 1:
                MPermissionUtils.requestPermissions(this, 11, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                RouterManager.navigateWithBundle(ModulePathConstants.BROKE_MODULE_VIDEO_ADD, bundle);
                            }

                            @Override
                            public void onPermissionDenied() {

                            }
                        });
                break;
            case 2:
                MPermissionUtils.requestPermissions(this, 11, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        RouterManager.navigateWithBundle(ModulePathConstants.BROKE_MODULE_AUDIO_ADD, bundle);
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
                break;
        }
    }

    /**
     * Stored by newInstanceFor.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Read in initViews when the fragment is not embedded, so it must be set before initData runs.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Read in initViews, which sets the back button to visible or gone.
     */
    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    /**
     * Read in initViews and loadData, and by every listener, so it must be set before initData
     * runs.
     */
    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /**
     * The topic for embedded requests. In standalone mode setTopics and tag clicks overwrite it.
     */
    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
