/*
 * Fragment form of the campaign list. It inflates the list layout and binds its views, then
 * creates a CampaignPresenter with itself as the view, shows the loading state and requests data.
 * The view callbacks showSuccess, showError and showEmpty each set the loading layout's state and
 * end any pull-to-refresh in progress. Pulling down requests the list again. Tapping an item packs
 * the campaign into a Bundle and opens a vote or offline screen chosen by the item's type.
 */
package com.ixnevex.cloud.webtv.huancui.campaign;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseFragment;
import com.ixnevex.cloud.webtv.huancui.campaign.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.huancui.campaign.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.huancui.entity.CampaignBean;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class CamPaignFragment extends BaseFragment implements CampaignContract.CampaignView {
    private static final String TAG = "CampaignFragment";
    @BindView(R.id.campaign_titlebar)
    TitlebarView campaignTitlebar;
    @BindView(R.id.campaign_lv)
    ListView campaignLv;
    @BindView(R.id.campaign_refresh)
    QRefreshLayout campaignRefresh;
    @BindView(R.id.campaign_loadLayout)
    LoadingLayout campaignLoadLayout;
    /**
     * Root view kept after inflation; ButterKnife binds the fields against it.
     */
    View view;
    private CampaignAdapter campaignAdapter;
    private CampaignPresenter campaignPresenter;
    private Bundle bundle;
    private Intent intent;

    public static CamPaignFragment newInstance() {
        return new CamPaignFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's top-level layout_ attributes have no parent
        // to resolve against.
        view = inflater.inflate(R.layout.activity_campaign,null);
        // Binding must come before any use of the bound fields in onActivityCreated or init.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created only after the views are bound, and it receives this fragment
        // as its view.
        campaignPresenter = new CampaignPresenter(this);
        // The loading placeholder shows until a result callback replaces it with content, empty or
        // error state.
        campaignLoadLayout.showLoading();
        campaignPresenter.start();
        campaignPresenter.CampaginHttpInvoke();

    }

    @Override
    public void init() {
        // Only pull-down refresh is used; onLoadMore does nothing.
        campaignRefresh.setLoadMoreEnable(false);
        campaignRefresh.setHeaderView(new HeaderView(getActivity()));
        // Unlike the activity version, the fragment hides the back button as well as the more
        // button.
        campaignTitlebar
                .setTitle("活动")
                .showMore(false)
                .showBack(false);
        campaignAdapter = new CampaignAdapter(getActivity());
        campaignLv.setAdapter(campaignAdapter);
        campaignRefresh.setRefreshHandler(new RefreshHandler() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // A refresh repeats the first-load request; the result callbacks call
                // refreshComplete to stop the header.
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
                // The click position is used directly as an index into the adapter's list.
                CampaignBean campaignBean = campaignAdapter.getList().get(i);
                // The type string must parse as an int; otherwise Integer.valueOf throws
                // NumberFormatException.
                int type = Integer.valueOf(campaignBean.getType());
                bundle = new Bundle();
                bundle.putSerializable("campaign", campaignBean);
                // The join count is passed as text, e.g. 25 becomes "25".
                bundle.putString("person", campaignBean.getJoinNumber() + "");
                bundle.putString("headimage", campaignBean.getPosterUrl());

                // Type 1 opens the vote screen and type 2 the offline screen; any other value
                // opens nothing. The fragment uses the plain startActivity with no PendingUtils
                // transition.
                switch (type) {
                    case 1:
                        intent=new Intent(getActivity(),VoteCampaignActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        intent =new Intent(getActivity(),OffLineCampaignActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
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
        // Replaces the adapter's list, redraws it, switches to content and stops the refresh
        // header.
        campaignAdapter.setList(campaignBeanList);
        campaignAdapter.notifyDataSetChanged();
        campaignLoadLayout.showContent();
        campaignRefresh.refreshComplete();
    }

    @Override
    public void showError() {
        // The refresh is ended first so that a failed pull-down does not leave the header
        // spinning.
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
