/*
 * Shows a paged list of exchange and withdrawal messages for the logged-in user. The list is
 * fetched through MessagePresenter, which reports back through getMessageSuccess, getMessageError
 * or netWorkError. lastDate is the paging cursor shared by all loads. When it is empty, a load
 * fetches the first page and replaces the list; otherwise it holds the date of the last loaded
 * item, and the next page is appended. Pull-to-refresh clears the cursor, and load-more reuses it.
 * Each row is drawn according to its type and its flag, and every successful load is followed by a
 * call to the presenter's domark with the username.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.MessageBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
@Route("message")
public class MessageActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.message_refresh)
    SmartRefreshLayout messageRefresh;
    @BindView(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    /**
     * Backing list shared with the adapter; it is changed in place and then the wrapper is
     * notified.
     */
    private List<MessageBean> mDataList = new ArrayList<>();

    /**
     * Paging cursor. It is empty for the first page, and after each non-empty page it is set to
     * the date of that page's last item.
     */
    private String lastDate = "";

    private MessagePresenter mPresenter;
    /**
     * Wraps the adapter so an empty list shows the common empty view; data change notifications
     * must go through this wrapper.
     */
    private EmptyWrapper<MessageBean> emptyWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // After LOLLIPOP not translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Then call setStatusBarColor.
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        // The presenter must exist before setListener, because the refresh and load-more listeners
        // call it.
        mPresenter = new MessagePresenter(this);
        init();
        setListener();
        // The first load runs with an empty lastDate, so its results replace the list.
        String userName = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getMessage(userName, lastDate);
    }

    private void init() {
        messageTitle.setText("消息中心");
        messageRefresh.setRefreshFooter(new ClassicsFooter(this));
        messageRefresh.setRefreshHeader(new MaterialHeader(this));
        messageRefresh.setEnableLoadMore(true);
        messageRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Rows are laid out from item_message and bound from mDataList in convert.
        CommonAdapter adapter = new CommonAdapter<MessageBean>(this, R.layout.item_message, mDataList) {

            @Override
            protected void convert(ViewHolder holder, MessageBean messageBean, int i) {
                ImageView messageTag = holder.getView(R.id.item_message_tag);
                TextView itemMessageTitle = holder.getView(R.id.item_message_title);
                TextView itemMessageDate = holder.getView(R.id.item_message_date);
                TextView itemMessageDetail = holder.getView(R.id.item_message_detail);
                TextView itemMessageContentMain = holder.getView(R.id.item_message_content_main);
                TextView itemMessageContentDescription = holder.getView(R.id.item_message_content_description);
                // Type 1 is labeled as a system notice and shows the rate; every other type is
                // labeled as a withdrawal notice and shows the amount in yuan.
                if (messageBean.getType() == 1) {
                    itemMessageTitle.setText("系统通知");
                    itemMessageContentMain.setText("汇率： 1：" + messageBean.getRate());
                } else {
                    itemMessageTitle.setText("提现通知");
                    itemMessageContentMain.setText("金额：" + messageBean.getMoney() + "元");
                }
                itemMessageDate.setText(messageBean.getDate());

                // Rows with flag 0 show the tag image and dark text with a styled description; any
                // other flag hides the tag and grays everything.
                if (messageBean.getFlag() == 0) {
                    messageTag.setVisibility(View.VISIBLE);
                    itemMessageTitle.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    itemMessageDate.setTextColor(getResources().getColor(R.color.global_black_lv2));
                    itemMessageDetail.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    itemMessageContentMain.setTextColor(getResources().getColor(R.color.global_base));

                    // Builds the description from alternating normal and highlighted pieces. For
                    // example, a type 1 row with coin 100 and money 1 becomes the date phrase in
                    // normal style, then "100金币" highlighted, then the exchange phrase in normal
                    // style, then "1元" highlighted.
                    SpanUtils rateSpan = new SpanUtils(MessageActivity.this);
                    // Type 1 takes its date from getDate, and every other type from getCashDate.
                    switch (messageBean.getType()) {
                        case 1:
                            rateSpan.append("您于" + DateUtils.msgDateTranslate(messageBean.getDate()) + "申请兑换的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(messageBean.getCoin() + "金币")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("，已帮您兑换为零钱：")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(messageBean.getMoney() + "元")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special));
                            break;
                        case 2:
                            rateSpan.append("您于" + DateUtils.msgDateTranslate(messageBean.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(messageBean.getMoney() + "元零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("已提现至您" + (messageBean.getPlatform() == 1 ? "支付宝" : "微信") + "账户")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal));
                            break;
                        case 3:
                            rateSpan.append("您于" + DateUtils.msgDateTranslate(messageBean.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(messageBean.getMoney() + "元零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("，因账户原因审核不通过")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal));
                            break;
                        case 4:
                            rateSpan.append("您于" + DateUtils.msgDateTranslate(messageBean.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(messageBean.getMoney() + "元零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("，提现失败，零钱已原路返回")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal));
                            break;
                        // Covers every type outside 1 to 4 with a generic failed-withdrawal
                        // wording.
                        default:
                            rateSpan.append("您于" + DateUtils.msgDateTranslate(messageBean.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(messageBean.getMoney() + "元")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("提现失败，金额已返回至零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal));
                            break;
                    }
                    itemMessageContentDescription.setText(rateSpan.create());
                } else {
                    // Here the description color is also set to gray, because it is plain text
                    // without styled spans.
                    messageTag.setVisibility(View.GONE);
                    itemMessageTitle.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    itemMessageDate.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    itemMessageDetail.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    itemMessageContentMain.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    itemMessageContentDescription.setTextColor(getResources().getColor(R.color.global_gray_lv2));

                    // Same wording as the styled branch, joined into one plain string.
                    String rateString;
                    switch (messageBean.getType()) {
                        case 1:
                            rateString = "您于" + DateUtils.msgDateTranslate(messageBean.getDate()) + "申请兑换的" + messageBean.getCoin() +
                                    "金币，已帮您兑换为零钱：" + messageBean.getMoney() + "元";
                            break;
                        case 2:
                            rateString = "您于" + DateUtils.msgDateTranslate(messageBean.getCashDate()) + "申请提现的" + messageBean.getMoney() +
                                    "元零钱，已提现至您" + (messageBean.getPlatform() == 1 ? "支付宝" : "微信") + "账户";
                            break;
                        case 3:
                            rateString = "您于" + DateUtils.msgDateTranslate(messageBean.getCashDate()) + "申请提现的" + messageBean.getMoney() +
                                    "元零钱，因账户原因审核不通过";

                            break;
                        case 4:
                            rateString = "您于" + DateUtils.msgDateTranslate(messageBean.getCashDate()) + "申请提现的" + messageBean.getMoney() +
                                    "元零钱，提现失败，零钱已原路返回";
                            break;
                        default:
                            rateString = "您于" + DateUtils.msgDateTranslate(messageBean.getCashDate()) + "申请提现的" + messageBean.getMoney() +
                                    "元零钱，提现失败，金额已返回至零钱";
                            break;
                    }
                    itemMessageContentDescription.setText(rateString);
                }

                // The detail link on every row routes to "waller", whatever the message type.
                itemMessageDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterManager.router("waller", MessageActivity.this);
                    }
                });
            }
        };
        // The adapter is never set directly on the RecyclerView; only the wrapper is.
        emptyWrapper = new EmptyWrapper<MessageBean>(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_common_emptyview);
        messageRecyclerview.setAdapter(emptyWrapper);
    }

    private void setListener() {
        // The username is read once when the listeners are set up, and both listeners use that
        // value.
        String userName = (String) AppContext.getApp().getConValue("userName");
        messageRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the cursor makes the next success replace the list instead of appending
                // to it.
                lastDate = "";
                mPresenter.getMessage(userName, lastDate);
            }
        });
        messageRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends the current cursor, so results continue after the last loaded item.
                mPresenter.getMessage(userName, lastDate);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.message_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.message_title:
                // Tapping the title is bound but does nothing.
                break;
        }
    }

    @Override
    public void getMessageSuccess(List<MessageBean> list) {
        // Both indicators are stopped on every outcome, whichever one started the load.
        messageRefresh.finishRefresh();
        messageRefresh.finishLoadMore();
        // An empty cursor means a first-page load, so the list is replaced. For example, a 10-item
        // first page sets lastDate to the 10th item's date, and the next load-more appends after
        // it.
        if (StringUtils.isEmpty(lastDate)) {
            mDataList.clear();
            mDataList.addAll(list);
        } else {
            mDataList.addAll(list);
        }
        try {
            // An empty page leaves the cursor unchanged, so the next load-more sends the same date
            // again.
            if (list.size() > 0) {
                lastDate = list.get(list.size() - 1).getDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        emptyWrapper.notifyDataSetChanged();
        String userName = (String) AppContext.getApp().getConValue("userName");
        // Runs after every successful page, whether it was a refresh or a load-more.
        mPresenter.domark(userName);
    }

    @Override
    public void getMessageError(String errorMsg) {
        Toasty.normal(this, errorMsg).show();
        messageRefresh.finishRefresh();
        messageRefresh.finishLoadMore();
    }

    @Override
    public void netWorkError(String errorMsg) {
        messageRefresh.finishRefresh();
        messageRefresh.finishLoadMore();
        // Shows the message with a settings action that opens the system Wi-Fi settings.
        Snackbar.make(rootLayout, errorMsg, Snackbar.LENGTH_LONG)
                .setAction("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                    }
                })
                .show();
    }
}
