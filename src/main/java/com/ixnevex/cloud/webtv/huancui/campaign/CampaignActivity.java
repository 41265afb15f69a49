/*
 * Full-screen campaign list reached through the router path /act/actList. onCreate sets the list
 * layout, binds views, creates a CampaignPresenter with itself as the view, shows loading and
 * requests data. init configures refresh, the adapter, item clicks and a title bar whose back
 * button finishes the screen. Result callbacks fill the list or show the empty or error state, and
 * always stop any pull-to-refresh. Item taps go through BaseActivity.openActivity with the MOVE
 * transition.
 */
package com.ixnevex.cloud.webtv.huancui.campaign;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.ixnevex.cloud.webtv.huancui.campaign.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.huancui.campaign.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.huancui.entity.CampaignBean;
import com.ixnevex.cloud.webtv.huancui.utils.PendingUtils;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

@Route(path = "/act/actList")
public class CampaignActivity extends BaseActivity implements CampaignContract.CampaignView {
    private static final String TAG = "CampaignActivity";
    @BindView(R.id.campaign_titlebar)
    TitlebarView campaignTitlebar;
    @BindView(R.id.campaign_lv)
    ListView campaignLv;
    @BindView(R.id.campaign_refresh)
    QRefreshLayout campaignRefresh;
    @BindView(R.id.campaign_loadLayout)
    LoadingLayout campaignLoadLayout;
    private CampaignAdapter campaignAdapter;
    /**
     * Held as the contract interface type, although a CampaignPresenter is assigned.
     */
    private CampaignContract.CampaignPresenter campaignPresenter;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the theme before setContentView inflates the layout, so the chosen
        // style applies. If it calls finish, the steps below still run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        // Binds the annotated fields against the content view, so it must follow setContentView.
        ButterKnife.bind(this);
        campaignPresenter = new CampaignPresenter(this);
        campaignLoadLayout.showLoading();
        campaignPresenter.start();
        campaignPresenter.CampaginHttpInvoke();
    }

    @Override
    public void init() {
        campaignRefresh.setLoadMoreEnable(false);
        campaignRefresh.setHeaderView(new HeaderView(this));
        campaignTitlebar
                .setTitle("活动")
                .showMore(false);
        campaignAdapter = new CampaignAdapter(this);
        campaignLv.setAdapter(campaignAdapter);
        // The back button closes this screen.
        campaignTitlebar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        campaignRefresh.setRefreshHandler(new RefreshHandler() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // A refresh repeats the first-load request; each result callback stops the header
                // via refreshComplete.
                campaignPresenter.CampaginHttpInvoke();
            }

            /**
             * 上拉加载
             */
            @Override
            public void onLoadMore(QRefreshLayout refresh) {
            }
        });

        campaignLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes the adapter's list directly.
                CampaignBean campaignBean = campaignAdapter.getList().get(i);
                // A type string that is not an integer makes Integer.valueOf throw
                // NumberFormatException.
                int type = Integer.valueOf(campaignBean.getType());
                bundle = new Bundle();
                bundle.putSerializable("campaign", campaignBean);
                bundle.putString("person", campaignBean.getJoinNumber() + "");
                bundle.putString("headimage", campaignBean.getPosterUrl());

                // MOVE and the default code 1000 lead openActivity to PendingUtils.startActivity.
                // Type 1 opens voting and type 2 the offline screen; other types open nothing.
                switch (type) {
                    case 1:
                        openActivity(VoteCampaignActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case 2:
                        openActivity(OffLineCampaignActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(CampaignContract.CampaignPresenter presenter) {

    }

    @Override
    public void showLog(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public void showSuccess(List<CampaignBean> campaignBeanList) {
        // Replaces the list, redraws it, shows the content and stops the refresh header.
        campaignAdapter.setList(campaignBeanList);
        campaignAdapter.notifyDataSetChanged();
        campaignLoadLayout.showContent();
        campaignRefresh.refreshComplete();
    }

    @Override
    public void showError() {
        // The refresh is ended before the loading layout shows its state view.
        campaignRefresh.refreshComplete();
        campaignLoadLayout.showState();
    }

    @Override
    public void showEmpty() {
        campaignRefresh.refreshComplete();
        campaignLoadLayout.showEmpty();
    }


    @Override
    public void showMessage(String msg) {

    }
}
