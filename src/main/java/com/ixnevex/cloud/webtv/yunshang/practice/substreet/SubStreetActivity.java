/*
 * Shows the list of sub-street centres for an institution. onCreate reads the id and title from
 * the launching intent, builds the list UI, and then asks the presenter for data, which returns
 * through setList or setError. mDataList is the single list the adapter reads, and setList
 * replaces its contents in place and notifies the adapter. The loading layout holds the screen
 * state: Loading at start, Success on data, and Error with an image and text chosen from network
 * state and message. Its reload button repeats the same request with the same id.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route("practice_sub_street")
public class SubStreetActivity extends BaseActivity implements SubStreetContract.SubStreetView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private CommonAdapter commonAdapter;

    /**
     * Shared with commonAdapter by reference, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<PracticeListBean> mDataList = new ArrayList<>();

    private SubStreetPresenter mPresenter;

    private String instId;
    private String titleName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_street);
        // Binding must follow setContentView and come before initView and setListener, which both
        // read the bound fields.
        ButterKnife.bind(this);

        // The white status bar colour is set only together with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
        // which requires API 23, so older versions keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xffffffff);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mPresenter = new SubStreetPresenter(this);

        // Either extra may be absent and come back null; a null or empty title falls back to the
        // default title in initView, while instId is sent as is.
        instId = getIntent().getStringExtra("id");
        titleName = getIntent().getStringExtra("title");

        initView();
        // setListener must run after initView because it attaches the item listener to
        // commonAdapter, which initView creates.
        setListener();

        mPresenter.getList(instId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        if (StringUtils.isNotEmpty(titleName)) {
            title.setText(titleName);
        } else {
            title.setText("街道分中心");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        // Each row shows the logo through Glide, with the default cover as both placeholder and
        // error image, then the name, score, address, phone and a styled activity line.
        commonAdapter = new CommonAdapter<PracticeListBean>(this, R.layout.item_practice_street_list, mDataList) {

            @Override
            protected void convert(ViewHolder holder, final PracticeListBean bean, int position) {

                RoundedImageView coverImg = holder.getView(R.id.cover);
                Glide.with(SubStreetActivity.this).load(bean.getLogo()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default))
                        .into(coverImg);
                holder.setText(R.id.title, bean.getName());
                // For example, an integral of 120 gives "积分榜：120分".
                String scoreFormat = "积分榜：" + bean.getIntegral() + "分";
                holder.setText(R.id.score, scoreFormat);
                holder.setText(R.id.adress, bean.getAddress());
                holder.setText(R.id.phone, bean.getTelephoneNum());

                TextView activityTxt = holder.getView(R.id.activity);
                SpanUtils utils = new SpanUtils(SubStreetActivity.this);
                // BEGINNING adds a recruiting prefix in the "on" style, and END adds an ended
                // prefix in the "off" style. Any other status adds no prefix, and the activity
                // name always follows in the "off" style.
                switch (bean.getAct().getStatus()) {
                    case "BEGINNING":
                        utils.append("招募中：").setSpans(new TextAppearanceSpan(SubStreetActivity.this, R.style.practice_activity_txt_on));
                        break;
                    case "END":
                        utils.append("已结束：").setSpans(new TextAppearanceSpan(SubStreetActivity.this, R.style.practice_activity_txt_off));
                        break;
                }
                utils.append(bean.getAct().getName()).setSpans(new TextAppearanceSpan(SubStreetActivity.this, R.style.practice_activity_txt_off));
                activityTxt.setText(utils.create());
            }
        };
        recycleView.setAdapter(commonAdapter);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label while the request runs, and both setList and
                // setError restore the retry label.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getList(instId);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeListBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Clearing and refilling keeps the same list instance that the adapter was built with.
        mDataList.clear();
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String errorText) {

        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");

        // With no network, the network error image and text replace whatever errorText says.
        if (!NetUtil.isNetworkAvailable(SubStreetActivity.this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // Messages containing "暂无" are the model's no-content case and get the empty-content
            // image instead of the error image; the early return keeps the error image below from
            // overwriting it.
            if (errorText.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(errorText);
                return;
            }
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(errorText);
        }
    }

    /**
     * Bound to back_btn by the view binding, and it just closes the activity.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
