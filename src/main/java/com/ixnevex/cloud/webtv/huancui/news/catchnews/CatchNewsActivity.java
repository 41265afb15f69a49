/*
 * Shows one news item's detail page: the article HTML in a WebView, a paged comment list under it,
 * and a bottom bar for writing comments and sharing. init reads the item id from the intent and
 * sends the count and detail requests through the presenter, which answers through the CatchView
 * callbacks below. The detail result fills the title, the web content and the first comment page,
 * and later comment pages are appended through pull-up load more. The page number, the comment
 * list and the detail bean are shared between these callbacks and the share flow, so a pull-down
 * refresh, a comment retry or a successful send first sets page back to 1.
 */
package com.ixnevex.cloud.webtv.huancui.news.catchnews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.ixnevex.cloud.webtv.huancui.entity.VideoCommentDetailBean;
import com.ixnevex.cloud.webtv.huancui.news.smallvideo.videocomment.VideoCommentAdapter;
import com.ixnevex.cloud.webtv.huancui.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.ixnevex.cloud.webtv.huancui.view.EditBar;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

/**
 * Description:随手拍详情界面
 */
@Route(path = "/news/catch")
public class CatchNewsActivity extends BaseActivity implements CatchNewsContract.CatchView {
    @BindView(R.id.catch_titlebar)
    TitlebarView catchTitlebar;
    @BindView(R.id.catch_web)
    WebView catchWeb;
    @BindView(R.id.catch_layout)
    LoadingLayout catchLayout;
    @BindView(R.id.usercomment_title)
    TextView usercommentTitle;
    @BindView(R.id.usercomment_count)
    TextView usercommentCount;
    @BindView(R.id.comment_count_rl)
    LinearLayout commentCountRl;
    @BindView(R.id.usercomment_bottomline)
    ImageView usercommentBottomline;
    @BindView(R.id.comment_lv)
    MyListView commentLv;
    @BindView(R.id.comment_layout)
    LoadingLayout commentLayout;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.catch_refresh)
    QRefreshLayout catchRefresh;
    @BindView(R.id.comment_edit)
    EditBar commentEdit;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.comment_layout_location)
    RelativeLayout commentLayoutLocation;
    @BindView(R.id.title)
    TextView title;
    private CatchNewsContract.CatchPresenter mPresenter;
    private VideoCommentAdapter mAdapter;
    /**
     * Read from the "id" intent extra in init(). Every presenter request in this screen is
     * keyed on it.
     */
    private String newId;                               //资讯id
    /**
     * Number of the next comment page to ask for, starting at 1. setComment raises it by one after
     * each non-empty page, so once the first page of 10 has arrived it is 2 and the next load more
     * asks for page "2".
     */
    private int page = 1;
    /**
     * Count shown in the comment header; set by setCount and raised by one after each successful
     * send.
     */
    private int commentNum = 0;                         //评论总数
    /**
     * Comments shown in the list. The page-1 result replaces it and later pages extend it; it is
     * the list handed to the adapter.
     */
    private List<VideoCommentDetailBean.Comments> mList;
    /**
     * Last detail result; showSharePop refuses to share while it is still null.
     */
    private VideoCommentDetailBean mBean;               //数据bean
    /**
     * Share link from the latest share-url callback.
     */
    private String mUrl;                             //分享URL

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catchnews);
        // Views are bound before the presenter is created and started, so the callbacks that touch
        // them find the fields set.
        ButterKnife.bind(this);
        mPresenter = new CatchNewsPresenter(this);
        mPresenter.start();

    }

    @Override
    public void init() {
        // The article area stays in its loading state until a detail callback or showContent
        // replaces it.
        catchLayout.showLoading();
        newId = getIntent().getExtras().getString("id");          //获取资讯ID
        // finish() does not end this method, so it returns before the requests and listener setup
        // below can run with the empty id.
        if (StringUtils.isEmpty(newId)) {
            showToast("该条新闻出错啦！");
            finish();
            return;
        }
        // The count request goes out before the detail request at the end of this method;
        // setDetail later overwrites the header text with the count carried in the detail bean.
        mPresenter.getCounts(newId);
        catchTitlebar.showMore(false).setTitle("").getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //详情点击刷新
        catchLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                catchLayout.showLoading();
                mPresenter.getDetail(newId);
            }
        });
        //详情点击刷新
        catchLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catchLayout.showLoading();
                mPresenter.getDetail(newId);
            }
        });
        //评论点击刷新
        commentLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentLayout.showLoading();
                // Retrying comments sets page to 1 so that setComment replaces the list rather
                // than appending to it.
                page = 1;
                mPresenter.getComment(page + "", "10", newId);

            }
        });
        //评论点击刷新
        commentLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentLayout.showLoading();
                page = 1;
                mPresenter.getComment(page + "", "10", newId);
            }
        });
        /**
         * 底部评论EDITBAR监听器
         */
        rootLayout.addOnLayoutChangeListener(this);
        // The edit bar expands while the soft keyboard is up and returns to its resting state when
        // the keyboard goes away.
        setInputListener(new InputListener() {
            @Override
            public void showkeyboard() {
                commentEdit.setEditBar();
            }

            @Override
            public void hideKeyboard() {
                commentEdit.resetEditBar();
            }
        });
        // A comment is only sent while a user is logged in. Otherwise the user is sent to
        // the login screen.
        commentEdit.setClickListener(new EditBar.ClickInterface() {
            @Override
            public void chickPraise() {

            }

            @Override
            public void sendContent() {
                //在发送评论本地是否已经登录，若已经登录则进行评论，否则跳转到登陆界面
                if (CommonUtils.getInstance().isLoggedIn()) {
                    String comment = commentEdit.getContent();
                    if (StringUtils.isEmpty(comment)) {
                        showToast("评论不能为空！");
                    } else {
                        // The typed text is cleared right away, before the server answers;
                        // sendSuccess and sendError clear it again and collapse the bar.
                        mPresenter.sendComment(newId, comment, CommonUtils.getInstance().getUserName(), CommonUtils.getInstance().getNickName(), CommonUtils.getInstance().getHeadIcon());
                        commentEdit.clearContent();
                    }
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    RouterManager.navigateTo("/users/login");
                }
            }

            @Override
            public void showShare() {
                // From Android 6.0 the storage permission is checked at run time. A result other
                // than 0, which is PackageManager.PERMISSION_GRANTED, hands over to
                // PermissionUtils instead of sharing. Sharing then follows from
                // onRequestPermissionsResult if a grant comes back with request code 1.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(CatchNewsActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                        PermissionUtils.checkSDCardPermission(CatchNewsActivity.this);
                    } else {
                        showSharePop();
                    }
                } else {
                    showSharePop();
                }

            }

            @Override
            public void normalEidt() {
                // Expands the bar, focuses its send view and asks the input method to show the
                // keyboard for it.
                commentEdit.setEditBar();
                commentEdit.getSendView().requestFocus();
                InputMethodManager imm = (InputMethodManager) CatchNewsActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEdit.getSendView(), 0);
            }
        });
        /**
         * 下拉刷新
         */
        catchRefresh.setHeaderView(new HeaderView(this));
        catchRefresh.setFooterView(new FooterView(this));
        // Load more starts off. The touch listener below turns it on only while the scroll view is
        // at its bottom, so pulling up in the middle of the article fetches no comments.
        catchRefresh.setLoadMoreEnable(false);
        catchRefresh.setResistance(0.6f);
        catchRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // A pull-down refresh restarts comments at page 1 and reloads the whole detail.
                // The comments bundled with the detail then replace the list through setComment.
                page = 1;
                mPresenter.getDetail(newId);
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // Load more asks for the current page number, which setComment has already moved
                // one past the last page received.
                mPresenter.getComment(page + "", "10", newId);
            }
        });
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // At the bottom, the content height minus the viewport height equals scrollY. With
                // content 2000 px tall and a viewport of 800 px, load more is on only at scrollY
                // 1200. Returning false leaves the touch for the ScrollView to scroll.
                if (mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight() == mScrollView.getScrollY()) {
                    catchRefresh.setLoadMoreEnable(true);
                } else {
                    catchRefresh.setLoadMoreEnable(false);
                }
                return false;

            }
        });
        // The adapter is created before the detail is requested, because a detail result goes to
        // setComment, which writes into the adapter.
        mAdapter = new VideoCommentAdapter(this);
        commentLv.setAdapter(mAdapter);
        mPresenter.getDetail(newId);
    }

    @Override
    public void setDetail(VideoCommentDetailBean bean) {
        // Ends whichever refresh indicator is running, because this result can answer the first
        // load, a retry or a pull-down refresh.
        catchRefresh.loadMoreComplete();
        catchRefresh.refreshComplete();
        catchLayout.showContent();
        mBean = bean;
        title.setText(mBean.getNewsDetail().getTitle() == null ? "" : mBean.getNewsDetail().getTitle());
        usercommentCount.setText(mBean.getCount() + "条");
        showContent(mBean.getNewsDetail().getContent());
        // The comments bundled with the detail go through the same paging path as a comment page
        // loaded on its own.
        setComment(mBean.getComments());
    }

    @Override
    public void setComment(List<VideoCommentDetailBean.Comments> beanList) {
        catchRefresh.refreshComplete();
        catchRefresh.loadMoreComplete();
        commentLayout.showContent();
        // An empty page 1 shows the empty state in the comment area. An empty later page only ends
        // the spinner and leaves the list and page as they are.
        if (beanList == null || beanList.size() == 0) {
            if (page == 1) {

                setEmpty("\n\n\n\n暂无任何评论，点击重新加载！");
            }
        } else {
            if (page == 1) {
                // Page 1 keeps the result list itself, so later pages are appended to that same
                // list object.
                mList = beanList;
            } else {
                mList.addAll(beanList);
            }
            page++;
            mAdapter.setmList(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCount(int num) {
        // Keeps commentNum in step with the header text, so that sendSuccess can add one to it.
        commentNum = num;
        usercommentCount.setText(num + "条");
    }

    @Override
    public void setPresenter(CatchNewsContract.CatchPresenter presenter) {

    }

    @Override
    public void setError(String msg) {
        catchRefresh.refreshComplete();
        catchRefresh.loadMoreComplete();
        // Failures of the comment requests affect only the comment area; the article stays
        // visible.
        commentLayout.showState(msg);
    }

    @Override
    public void setEmpty(String msg) {
        catchRefresh.refreshComplete();
        catchRefresh.loadMoreComplete();
        commentLayout.showEmpty(msg);
    }

    @Override
    public void sendError(String msg) {
        showToast(msg);
        // The typed text is discarded on failure just as on success, and the bar and keyboard are
        // put away.
        commentEdit.clearContent();
        commentEdit.resetEditBar();
        hideInput();
    }

    @Override
    public void setDetailError(String msg) {
        catchRefresh.refreshComplete();
        catchRefresh.loadMoreComplete();
        // Detail failures replace the article area with a state that the user can tap to retry,
        // through the listener set in init.
        catchLayout.showState(msg);
    }

    @Override
    public void detailEmpty(String msg) {
        catchRefresh.refreshComplete();
        catchRefresh.loadMoreComplete();
        catchLayout.showEmpty(msg);
    }

    @Override
    public void sendSuccess() {
        showToast("发送评论成功！");
        commentEdit.clearContent();
        commentEdit.resetEditBar();
        hideInput();
        // Reloads comments from page 1 so that the new comment appears. The header count is raised
        // locally instead of being fetched again, and the view then scrolls to the top of the
        // comment section.
        page = 1;
        mPresenter.getComment(page + "", "10", newId);
        setCount(++commentNum);
        //滑动到评论位置
        mScrollView.scrollTo(0, commentLayoutLocation.getTop());


    }

    @Override
    public void setNoMore() {
        // Only stops the indicators. page is unchanged and load more stays enabled, so the next
        // pull-up asks for the same page again.
        catchRefresh.refreshComplete();
        catchRefresh.loadMoreComplete();
    }

    @Override
    public void showMessage(String msg) {

    }

    @SuppressLint("JavascriptInterface")
    private void showContent(String content) {//显示内容
        // The client and the settings are applied on every detail result, before loading. Empty
        // content puts the article area into its retry state instead.
        catchWeb.setWebViewClient(new MyWebViewClient());
        initWebView();
        if (StringUtils.isNotEmpty(content)) {
            catchLayout.showContent();
            // With a null base URL, the rewritten HTML is loaded as data.
            catchWeb.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);

        } else {
            catchLayout.showState("出错啦，点击重新加载！");
        }
    }

    private void initWebView() {
        // JavaScript runs in the article HTML, and the single-column layout together with overview
        // mode fits the content to the screen width.
        catchWeb.getSettings().setJavaScriptEnabled(true);
        // 设置文本格式utf-8
        catchWeb.getSettings().setDefaultTextEncodingName("utf-8");
        catchWeb.getSettings().setUseWideViewPort(false);
        catchWeb.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        catchWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        catchWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * 添加返回键回到上一个界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 系统返回键被点击了，并且之前有显示过内容，就回到之前显示的内容，按钮可用
        if (keyCode == KeyEvent.KEYCODE_BACK && catchWeb.canGoBack()) {
            // MyWebViewClient loads links inside this WebView, so back first steps through those
            // pages before leaving the screen.
            catchWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parses the article HTML and gives every img the attributes width 100% and height auto, so
     * that pictures scale to the WebView width. Jsoup wraps a fragment in html, head and body, so
     * "<p>a</p><img src=x>" comes back as a full document whose body holds the img with both new
     * attributes.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }

    /**
     * 6.0权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 1, a grant opens sharing and a denial shows the toast.
        if (requestCode == 1) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSharePop();
            } else {
                showToast("您没有授权文件读取权限，请在手机设置中授权！");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);

    }

    /**
     * Links with http or https are loaded inside this same WebView and reported as handled, which
     * builds the history that onKeyDown walks back through. Every other scheme gets the default
     * handling.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = true;
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else {
                ret = super.shouldOverrideUrlLoading(view, url);
            }
            return ret;
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showSharePop() {
        // The share link comes back through a callback. Its success flag is not read, so an empty
        // link is caught by the URL check instead. setDetail must have stored mBean before sharing
        // can go ahead.
        ShareUtils.getInstance().getShareUrl(newId, 3, (isSuccess, shareUrl) -> {
        mUrl = shareUrl;
        if (mBean == null) {
            showToast("当前分享异常！");
        } else if (StringUtils.isEmpty(mUrl)) {
            showToast("当前分享链接异常！");
        } else {
            // Shares the link with the article title and cover picture, and reports the result in
            // a toast.
            ShareUtils.getInstance().doShare(CatchNewsActivity.this, mUrl, mBean.getNewsDetail().getTitle(),
                    mBean.getNewsDetail().getCover(), "", new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            showToast("分享成功！");

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            showToast("分享失败！");
                            Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.i("@@@推荐新闻分享", "取消了！");
                        }
                    });
        }
        });
    }
}
