/*
 * Comment-detail screen for one news item. onCreate binds views and creates a CommentPresenter,
 * whose start() calls back into init(). init reads the item identifiers from the intent extras and
 * requests the first page with cursor "0". Each successful page arrives in showCommentSuccess,
 * which merges it into the static CacheUitls.moreCommentList. It also moves the cursor commentID
 * to the last received comment and reinstalls the pull-to-refresh and load-more handlers. Sending
 * a comment goes through the edit bar's sendContent. It requires a login, and the presenter
 * reports back through commentSuccess or commentError.
 */
package com.ixnevex.cloud.webtv.huancui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.ixnevex.cloud.webtv.huancui.entity.CommentBean;
import com.ixnevex.cloud.webtv.huancui.entity.PhotoCommentBean;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.ixnevex.cloud.webtv.huancui.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.huancui.view.EditBar;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

/**
 * Route path that the router uses to open this screen.
 */
@Route(path = "/news/comment")
public class CommentActivity extends BaseActivity implements CommentContract.CommentView {

    @BindView(R.id.comment_titlebar)
    TitlebarView commentTitlebar;
    @BindView(R.id.usercomment_title)
    TextView usercommentTitle;
    @BindView(R.id.usercomment_count)
    TextView usercommentCount;
    @BindView(R.id.comment_count_rl)
    LinearLayout commentCountRl;
    @BindView(R.id.comment_refresh)
    QRefreshLayout commentRefresh;
    @BindView(R.id.usercomment_rl)
    RelativeLayout usercommentRl;
    @BindView(R.id.comment_detail_loadmask)
    LoadingLayout commentDetailLoadmask;
    @BindView(R.id.usercomment_lv)
    ListView usercommentLv;
    @BindView(R.id.comment_editbar)
    EditBar commentEditbar;
    /**
     * Not read in the code shown; the adapter is fed from CacheUitls.moreCommentList instead.
     */
    private List<CommentBean> mlist;
    private CommentAdapter commentAdapter;
    private CommentPresenter commentPresenter;
    /**
     * typeId is sent as catalogType with a new comment: "1" general, "5" video, "2" photo.
     */
    private String typeId, newsId, catalogId, title;
    /**
     * Paging cursor. "0" asks for the first page; otherwise it holds the id of the last comment
     * loaded so far.
     */
    private String commentID;
    private String type; //标志位
    private PhotoCommentBean pBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding must happen before start(), because start() runs init(), which uses the bound
        // views straight away.
        ButterKnife.bind(this);
        commentPresenter = new CommentPresenter(this);
        commentPresenter.start();
    }


    /**
     * Left empty because the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(CommentContract.CommentPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void init() {
        commentID = "0";
        // getExtras() must be non-null. When the "comment" key is absent, the screen is treated as
        // a general news comment.
        type = getIntent().getExtras().getString("comment", "generalcomment");
        // Only the general and photo cases set newsId, catalogId and title; for "videocomment" or
        // an unknown value they stay null and are still passed to the requests. Without a
        // "comment" extra (the news screens send id, sectionId and title) it is a general comment.
        switch (type) {
            case "generalcomment":  //一般新闻评论
                newsId = getIntent().getExtras().getString("id");
                catalogId = getIntent().getExtras().getString("sectionId");
                title = getIntent().getExtras().getString("title");
                typeId = "1";
                break;
            case "videocomment":    //视频新闻评论
                newsId = getIntent().getExtras().getString("id");
                catalogId = getIntent().getExtras().getString("sectionId");
                title = getIntent().getExtras().getString("title");
                typeId = "5";
                break;
            case "photocomment":    //图片新闻评论
                // The photo case needs a serializable PhotoCommentBean under the key
                // "photocomment"; without it, pBean is null and the next lines fail.
                pBean = (PhotoCommentBean) getIntent().getExtras().getSerializable("photocomment");
                typeId = "2";
                newsId = pBean.getNewsId();
                catalogId = pBean.getCatalogId();
                title = pBean.getTitle();
                break;
            default:
                break;
        }
        commentEditbar.setEditBar(); //切换输入框的View
        commentRefresh.setHeaderView(new HeaderView(this));
        commentRefresh.setLoadMoreEnable(true);
        commentRefresh.setResistance(0.6f);
        commentRefresh.setFooterView(new FooterView(this));
        // The loading mask stays until the first success or error callback replaces it.
        commentDetailLoadmask.showLoading();
        commentAdapter = new CommentAdapter(this);
        usercommentLv.setAdapter(commentAdapter);
        commentTitlebar.showMore(false).setTitle("评论详情")
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //发布评论  -- 分享等事件不需要
        commentEditbar.setClickListener(new EditBar.ClickInterface() {
            @Override
            public void chickPraise() {

            }

            @Override
            public void showShare() {

            }

            @Override
            public void normalEidt() {

            }

            // The input is cleared as soon as the request is sent, without waiting for the
            // server's answer.
            @Override
            public void sendContent() {
                if (CommonUtils.getInstance().isLoggedIn()) {
                    String commentContent = commentEditbar.getContent();
                    if (StringUtils.isEmpty(commentContent)) {
                        showToast("评论内容不能为空！");
                    } else {
                        commentPresenter.sendComment(title, catalogId, typeId, newsId, CommonUtils.getInstance().getNickName(), commentContent);
                        commentEditbar.clearContent();
                    }
                } else {
                    showToast("尚未登录或登录已失效，请重新登录！");
                    RouterManager.navigateTo("/users/login");
                }
            }
        });
        // Initial load with cursor "0", which makes showCommentSuccess replace any list left from
        // an earlier screen.
        commentPresenter.commentHttpInvoke(newsId, "0");
    }

    @Override
    public void showCommentSuccess(List<CommentBean> beanList) {
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        commentDetailLoadmask.showContent();

        // When the cursor is "0" the static list is replaced, and a null page becomes an empty
        // list. Otherwise a non-empty page is appended. Example: the first page has 10 items, so
        // the cursor becomes the 10th id; a load-more then returns 5 items, so the list holds 15
        // and the count reads "15条".
        if (commentID.equals("0")) {
            CacheUitls.moreCommentList = beanList != null ? beanList : new ArrayList<CommentBean>();
        } else if (beanList != null && beanList.size() > 0) {
            CacheUitls.moreCommentList.addAll(beanList);
        }
        // The count is the number of comments loaded so far, not a server total.
        usercommentCount.setText(CacheUitls.moreCommentList.size() + "条");
        if (beanList != null && beanList.size() > 0) {
            // Advancing the cursor only on a non-empty page means that another load-more after the
            // end repeats the same cursor.
            commentID = beanList.get(beanList.size() - 1).getCommentid();
            commentAdapter.setList(CacheUitls.moreCommentList);
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter.setList(CacheUitls.moreCommentList);
            commentAdapter.notifyDataSetChanged();
            showToast("已经是全部数据了！");
        }

        // The handler is set only after the first successful load, so refresh and load-more do
        // nothing before then. Refresh resets the cursor to "0" so that the next page replaces the
        // list.
        commentRefresh.setRefreshHandler(new RefreshHandler() {

            @Override
            public void onRefresh(QRefreshLayout refresh) {
                commentID = "0";
                commentPresenter.commentHttpInvoke(newsId, commentID);

            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                commentPresenter.commentHttpInvoke(newsId, commentID);
            }
        });
    }

    @Override
    public void showCommentError() {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        commentRefresh.refreshComplete();
        commentRefresh.loadMoreComplete();
        commentDetailLoadmask.showState();
    }

    @Override
    public void showEmpty() {
        commentDetailLoadmask.showEmpty();
    }

    @Override
    public void commentError() {
        showToast("发布评论失败，请稍后重试!");
        // After a failed post the edit bar is reset and the keyboard hidden, just as on success.
        commentEditbar.setEditBar();
        hideInput();
    }

    @Override
    public void commentSuccess() {
        // The new comment is not added to the list here; the text says it is awaiting review.
        showToast("评论成功，正在审核中...");
        commentEditbar.setEditBar();
        hideInput();
    }
}
