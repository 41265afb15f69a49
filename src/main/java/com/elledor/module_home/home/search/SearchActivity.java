/*
 * Runs a search screen that sends the typed keyword to SearchPresenter and shows the results in a
 * paged list. It also keeps a list of up to eight recent keywords, saved with Hawk. initData
 * builds the presenter, the result list, the history list and the listeners, in that order. The
 * presenter answers through the SearchView callbacks: showNews turns each NewsBean into a
 * GlobalNewsBean with a layout style code, and the other callbacks switch the LoadingLayout state.
 * The keyword field, kept current by a TextWatcher, is shared by every search trigger. lastId
 * drives load-more, and historyList is written back to Hawk in onDestroy.
 */
package com.elledor.module_home.home.search;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.module_home.utils.aboutrecyclerview.HistortyAdapter;
import com.elledor.module_home.utils.aboutrecyclerview.HistoryItemTouchHelper;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.NewsBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
@Route(path = "/home/search")
public class SearchActivity extends BaseActivity implements SearchContract.SearchView {
    /**
     * The callbacks below switch this overlay between its Empty, Success, Error and No_Network
     * states, and each one also resets the reload button text.
     */
    @BindView(R2.id.loadingMask)
    public LoadingLayout loadingMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.listview)
    public RecyclerView listview;
    @BindView(R2.id.search_edit)
    public EditText search_edit;
    @BindView(R2.id.gosearch)
    public TextView gosearch;
    @BindView(R2.id.cleartext)
    public ImageView cleartext;
    @BindView(R2.id.history_recyclerView)
    public RecyclerView history_recyclerView;
    @BindView(R2.id.clear_history)
    public ImageView clear_history;
    @BindView(R2.id.history_layout)
    public RelativeLayout history_layout;
    /**
     * Built in initData with this view, not through createPresenter, which returns null.
     */
    public SearchPresenter presenter;
    /**
     * 用户输入的关键字
     */
    public String keyword;
    /**
     * 用于上拉加载的id
     */
    public String lastId = "0";
    /**
     * 搜索结果列表
     */
    public List<GlobalNewsBean> resultList;
    /**
     * Wraps the resultList instance directly, so showNews must only clear and refill that list;
     * assigning a new list would leave the adapter showing stale data.
     */
    public MultiItemTypeAdapter<GlobalNewsBean> resultAdapter;
    /**
     * Ordered oldest first, with the newest keyword appended at the end. initHistory may replace
     * this instance with the stored list, so historyAdapter is only created after that swap.
     */
    public List<String> historyList = new ArrayList<>();
    public HistortyAdapter historyAdapter;

    /**
     * The order matters: initListeners registers a click listener on historyAdapter, which exists
     * only after initHistory has run.
     */
    @Override
    public void initData() {
        presenter = new SearchPresenter(this);
        initResultList();
        initHistory();
        initListeners();
    }

    /**
     * Stops both refresh animations, then puts the mask in its Empty state with the given message
     * instead of showing a spinner.
     */
    @Override
    public void showLoading(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setEmptyText(message);
        loadingMask.setStatus(LoadingLayout.Empty);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Handles a successful page of results. isAddMore appends the page for load-more; otherwise
     * the page replaces the list. An empty newsList leaves the list and lastId unchanged, but the
     * keyword is still recorded in history.
     */
    @Override
    public void showNews(List<NewsBean> newsList, boolean isAddMore) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        List<GlobalNewsBean> newsNotices = new ArrayList<>();
        // Records the keyword only if it is non-empty and not already stored. At eight entries the
        // oldest, at index 0, is dropped first. For example, with eight stored and a new term "x",
        // the size goes to 7 and then back to 8 with "x" last.
        if (!historyList.contains(keyword) && !TextUtils.isEmpty(keyword)) {
            if (historyList.size() >= 8) {
                historyList.remove(0);
            }
            historyList.add(keyword);
        }
        historyAdapter.notifyDataSetChanged();
        // Both global styles must be numeric strings, because Integer.parseInt throws
        // NumberFormatException on anything else.
        int commonStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
        int videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
        for (int i = 0; i < newsList.size(); i++) {
            // Items other than type "2" take the global style values here. Inside the switch below,
            // type "2" resets commonStyle to 0 anyway, while types "1" and "5" read their style back
            // from the bean.
            if (!"2".equalsIgnoreCase(newsList.get(i).getType())){
                newsList.get(i).setCommonStyle(commonStyle);
                newsList.get(i).setVideoStyle(videoStyle);
            }
        }
        // The last item's ID becomes the cursor passed by the next load-more request. A refresh or
        // a new search starts again from "0".
        if (newsList.size() > 0) {
            lastId = newsList.get(newsList.size() - 1).getID();
            for (int i = 0; i < newsList.size(); i++) {
                NewsBean newsBean = newsList.get(i);
                String type = newsBean.getType();
                boolean isHaveimg = false;
                String style = "";
                String imgStr1 = "";
                String imgStr2 = "";
                String imgStr3 = "";
                String logoUrl = newsBean.getLogo();
                if (StringUtils.isNotEmpty(logoUrl)) {
                    isHaveimg = true;
                } else {
                    isHaveimg = false;
                }
                // Maps the news type to a style code: "1"→"1", "2"→"2", "5"→"3", "3"→"9", "4"→"8",
                // "8"→"5", "101"→"10". Any other type keeps the empty style. A null type would
                // throw NullPointerException, since Java switches on the string. Every branch
                // reassigns commonStyle, so no value carries over from the previous item.
                switch (type) {
                    case "1":
                        style = "1";
                        // Type "1" takes the common style that the loop above copied onto the
                        // bean, and type "5" below takes the video style.
                        commonStyle = newsBean.getCommonStyle();
                        break;
                    case "2":
                        isHaveimg = true;
                        style = "2";
                        commonStyle = 0;
                        imgStr1 = "";
                        imgStr2 = "";
                        imgStr3 = "";
                        // Fills up to three image URLs in order. Four images give the first three,
                        // and two images leave imgStr3 empty. With no images the item is marked as
                        // having no picture.
                        if (newsBean.getImagess().size() == 1) {
                            imgStr1 = newsBean.getImagess().get(0).getImageUrlString();
                        } else if (newsBean.getImagess().size() == 2) {
                            imgStr1 = newsBean.getImagess().get(0).getImageUrlString();
                            imgStr2 = newsBean.getImagess().get(1).getImageUrlString();
                        } else if (newsBean.getImagess().size() >= 3) {
                            imgStr1 = newsBean.getImagess().get(0).getImageUrlString();
                            imgStr2 = newsBean.getImagess().get(1).getImageUrlString();
                            imgStr3 = newsBean.getImagess().get(2).getImageUrlString();
                        } else {
                            style = "2";
                            isHaveimg = false;
                            commonStyle = 0;
                        }
                        break;
                    case "5":
                        style = "3";
                        commonStyle = newsBean.getVideoStyle();
                        break;
                    case "3":
                        style = "9";
                        commonStyle = 0;
                        break;
                    case "4":
                        style = "8";
                        commonStyle = 0;
                        imgStr1 = "";
                        imgStr2 = "";
                        imgStr3 = "";
                        break;
                    case "8":
                        style = "5";
                        commonStyle = 0;
                        imgStr1 = "";
                        imgStr2 = "";
                        imgStr3 = "";
                        // Live items swap their ID for the room ID before the GlobalNewsBean is
                        // built, so any click handling receives the room ID.
                        newsBean.setID(newsBean.getRoomId());
                        break;
                    case "101":
                        style = "10";
                        commonStyle = 0;
                        break;
                    default:
                        commonStyle = 0;
                        break;
                }
                // The hit count must be a numeric string, or parseInt throws and the rest of this
                // page is never added.
                GlobalNewsBean temp = new GlobalNewsBean(
                        newsBean.getTitle(),
                        newsBean.getID(),
                        newsBean.getRedirectURL(),
                        newsBean.getLogo(),
                        commonStyle, newsBean.getPublishDate(),
                        style,
                        Integer.parseInt(newsBean.getHitCount()),
                        newsBean.getSource(),
                        newsBean.getCatalogID(),
                        isHaveimg,
                        imgStr1,
                        imgStr2,
                        imgStr3, newsBean.getLivetype(),newsBean.getCommentCount()
                );
                newsNotices.add(temp);
            }
            // Replacing in place keeps resultList the same instance that resultAdapter holds.
            if (isAddMore) {
                resultList.addAll(newsNotices);
            } else {
                resultList.clear();
                resultList.addAll(newsNotices);
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends both refresh animations, shows the Error state and toasts the message.
     */
    @Override
    public void showError(String error) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
        Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Despite the callback name, the text goes into the mask's No_Network state.
     */
    @Override
    public void showEmpty(String empty) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setNoNetworkText(empty);
        loadingMask.setStatus(LoadingLayout.No_Network);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Keeps the mask in Success so the current list stays visible, and reports the message only as
     * a toast.
     */
    @Override
    public void showToast(String toast) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        Toasty.normal(this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化搜索结果的recyclerview
     */
    private void initResultList() {
        // The ripple drawable is applied only on Lollipop and later. Older devices keep the
        // layout's own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gosearch.setBackground(ContextCompat.getDrawable(this, R.drawable.home_ripple_click));
        }
        resultList = new ArrayList<>();
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));//setHeaderView
        refresh.setRefreshFooter(new ClassicsFooter(this));//setFooterView
        // Blocks touches on the list while a refresh is running.
        refresh.setDisableContentWhenRefresh(true);
        resultAdapter = new MultiItemTypeAdapter<>(this, resultList);
        resultAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        resultAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        resultAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        resultAdapter.addItemViewDelegate(new ItemCatchNews(this));
        resultAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        resultAdapter.addItemViewDelegate(new ItemCommonRight(this));
        resultAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        resultAdapter.addItemViewDelegate(new ItemGoodLife(this));
        resultAdapter.addItemViewDelegate(new ItemNoPicture(this));
        resultAdapter.addItemViewDelegate(new ItemPicture(this));
        resultAdapter.addItemViewDelegate(new ItemTitleNews(this));
        resultAdapter.addItemViewDelegate(new ItemTopNews(this));
        resultAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        resultAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        resultAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        resultAdapter.addItemViewDelegate(new ItemVideoRight(this));
        resultAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        resultAdapter.addItemViewDelegate(new ItemCommonThreePics(this));
        // Lays the results out as a single vertical column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(layoutManager);
        listview.setAdapter(resultAdapter);
        // Opening a result also hides the history panel, so it is not showing when the user comes
        // back.
        resultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
                GlobalNewsBean newsBean = resultList.get(position);
                ItemSkipUtils.getInstance().skip(newsBean,SearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Loads the list saved under "history" if one exists. The adapter then gets the same instance,
     * so the in-place changes made in showNews and by clear_history show up in it.
     */
    private void initHistory() {
        if (Hawk.contains("history")) {
            historyList = Hawk.get("history");
        }
        historyAdapter = new HistortyAdapter(historyList);
        history_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        history_recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Attaches the touch helper to the history list before the adapter is set.
        new HistoryItemTouchHelper(historyAdapter).attachToRecyclerView(history_recyclerView);
        history_recyclerView.setAdapter(historyAdapter);
    }

    /**
     * 初始化点击等事件
     */
    private void initListeners() {
        // Tapping the input field brings the history panel back.
        search_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                history_layout.setVisibility(View.VISIBLE);
                history_recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // Retrying always restarts from the first page with the current keyword.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setReloadButtonText("加载中...");
                presenter.search(keyword, "0");
            }
        });
        // Pull-to-refresh reloads the first page, while load-more continues from lastId.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.search(keyword, "0");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.search(keyword, lastId);
            }
        });
        gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
                // Blocks the search when nothing has been typed, but the history panel is hidden
                // either way.
                if (StringUtils.isEmpty(keyword)) {
                    Toasty.normal(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.search(keyword, "0");
                }
            }
        });
        // Tapping a history entry fills the field and searches with it at once.
        historyAdapter.setOnItemViewClickListener(new HistortyAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                // setText fires the TextWatcher, so keyword becomes this entry and later refreshes
                // use it. setSelection then moves the cursor to the end of the text.
                search_edit.setText(historyList.get(position));
                search_edit.setSelection(historyList.get(position).length());
                presenter.search(historyList.get(position).toString(), "0");
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
            }
        });
        cleartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field also empties keyword through the watcher, so the button will
                // refuse to search.
                search_edit.setText("");
            }
        });
        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the in-memory list is cleared here. The stored copy changes when onDestroy
                // writes the list back.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword is the only source of the search term for the button, the keyboard
                // action, refresh, load-more and retry.
                keyword = s.toString();
            }
        });
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll of the results hides the history panel.
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
            }
        });
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. The method returns false either
                // way, so the event is not consumed. Unlike the button, it also hides the keyboard
                // after a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    history_layout.setVisibility(View.GONE);
                    history_recyclerView.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(keyword)) {
                        Toasty.normal(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        presenter.search(keyword, "0");
                        hideKeyboard();
                    }
                }
                return false;
            }
        });
    }

    /**
     * 设置布局内容
     *
     * @return int
     */
    @Override
    public int getLayoutId() {
        // Supplies the layout resource that the base activity inflates.
        return R.layout.home_activity_search2;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar mImmersionBar) {
    }

    /**
     * On Android 6.0 and later this draws a white status bar with dark icons, because
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches the icons to a dark color.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //版本号大于M时(6.0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
             window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置系统状态栏生效
            window.setStatusBarColor(Color.WHITE);//设置颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置统状态栏图标颜色生效
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the history, including any additions or clears made in this session, under the
        // key read by initHistory.
        Hawk.put("history", historyList);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null because the presenter is created in initData instead.
        return null;
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "搜索页" page tracking in the Baidu, Umeng and in-app action log services. Each
        // call pairs with its start call in onResume.
        StatService.onPause(this);
        StatService.onPageEnd(this, "搜索页");
        MobclickAgent.onPageEnd("搜索页");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().onPageEnd(this, "search");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the same page tracking each time the screen returns to the foreground.
        StatService.onResume(this);
        StatService.onPageStart(this, "搜索页");
        MobclickAgent.onPageStart("搜索页");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onPageStart(this, "search");
    }
}
