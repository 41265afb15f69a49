/*
 * Shows a tabbed screen of short-video sections. It builds a fixed list of six section ids and
 * titles, creates one SmallVideoFragment per section, and hands both lists to a pager adapter that
 * a scrollable TabLayout follows. The title comes from the launching intent's title extra and
 * falls back to a default when it is missing or empty. Resume and pause report the start and end
 * of the page to the analytics agent.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.ixnevex.cloud.webtv.huancui.news.smallvideo.fragment.SmallVideoFragment;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 小视频板块
 */

@Route(path = "/news/smallvideo")
public class SmallVideoActivity extends BaseActivity {
    @BindView(R.id.activity_infomation)
    LinearLayout activityInfomation;
    @BindView(R.id.title_bar)
    TitlebarView titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> mFragmentList;
    private SmallVideoPageAdapter mPageAdapter;
    private List<SectionsData> mList;
    private String mTitle = "";
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video);
        ButterKnife.bind(this);
        init();
    }

    /**
     * initData must run first, because the fragment loop and the adapter below both read mList.
     */
    private void init() {
        initData();
        // getExtras() is null when the intent has no extras; the catch turns the resulting
        // exception into an empty title, which the next check replaces with the default.
        try {
            mTitle = getIntent().getExtras().getString("title");
        } catch (Exception e) {
            mTitle = "";
        }
        if (StringUtils.isEmpty(mTitle)){
            mTitle = "小视频";
        }
        titleBar.showMore(false)
                .setTitle(mTitle)
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Fragment i is built from section i, so the pages stay in the same order as the section
        // list given to the adapter.
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            mFragmentList.add(SmallVideoFragment.newInstance(mList.get(i).getSectionId()));
        }
        mPageAdapter = new SmallVideoPageAdapter(getSupportFragmentManager(), mFragmentList);
        mPageAdapter.setData(mList);
        viewPager.setAdapter(mPageAdapter);
        // A limit of 6 keeps up to six pages on each side alive; with six sections, any two pages
        // are at most five apart, so no fragment is destroyed once it is created.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Builds the tabs from the adapter's pages; scrollable mode keeps all six tabs at their
        // natural width instead of squeezing them.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initData() {
        mList = new ArrayList<>();
        mList.add(new SectionsData("0", "最新"));
        mList.add(new SectionsData("1000006", "搞笑"));
        mList.add(new SectionsData("1000007", "萌物"));
        mList.add(new SectionsData("1000008", "运动"));
        mList.add(new SectionsData("1000009", "娱乐"));
        mList.add(new SectionsData("1000010", "现场"));

    }

    /**
     * Must be paired with the page-end call in onPause so that the analytics agent can time the
     * page visit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("小视频首页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("小视频首页");
        MobclickAgent.onPause(this);
    }

    /**
     * Holds a section id that is passed to SmallVideoFragment and the title shown for it; the
     * first entry uses id 0.
     */
    class SectionsData implements Serializable {

        public String sectionId;
        public String title;

        public SectionsData(String sectionId, String title) {

            this.sectionId = sectionId;
            this.title = title;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }
}
