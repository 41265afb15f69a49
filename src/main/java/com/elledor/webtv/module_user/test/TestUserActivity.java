/*
 * Test screen with a back button and two FriendListFragment pages under a tab strip with fixed
 * titles. It widens the tab padding by writing a private SlidingTabLayout field through
 * reflection, then binds the tabs to the pager and sets selected and unselected text colours.
 */
package com.elledor.webtv.module_user.test;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.share.FriendListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

@Route(path = "/user/test_user")
public class TestUserActivity extends BaseActivity {

    @BindView(R2.id.back_btn)
    public ImageButton back_btn;
    @BindView(R2.id.act_tablayout)
    public SlidingTabLayout act_tablayout;
    @BindView(R2.id.act_vp)
    public ViewPager act_vp;
    @BindView(R2.id.titleLayout)
    public RelativeLayout titleLayout;
    public ArrayList<Fragment> fragments;
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_test_user;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {
        // Colours the status bar, switches it to dark icons and text, and lets the layout fit the
        // system windows, instead of the default immersion bar.
        immersionBar.statusBarColor(R.color.room_comment_user)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {
        back_btn.setOnClickListener(view -> finish());
        //反射
        try {
            // The lookup is by exact field name on the runtime class. If that field is missing or
            // the value's type doesn't match, the exception is caught and printed, and the tabs
            // keep their default padding.
            Field mTabPadding = act_tablayout.getClass().getDeclaredField("mTabPadding");
            // 参数是否允许访问
            mTabPadding.setAccessible(true);
            // 设置数值
            mTabPadding.set(act_tablayout, StringUtils.dp2px(this,15.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two separate instances, so each page has its own fragment; the list is a field because
        // the adapter below reads it on every call.
        fragments = new ArrayList<>();
        fragments.add(FriendListFragment.newInstance());
        fragments.add(FriendListFragment.newInstance());
        // The adapter returns the fragments built above rather than making new ones, so the page
        // count always equals the list size, which is two here.
        act_vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 gets the first title, and every other position, which here is only 1,
                // gets the second.
                if (position == 0) {
                    return "已报名活动";
                } else {
                    return "已收藏活动";
                }
            }
        });
        // Binding comes after the adapter is set, because the tab strip builds its tabs from the
        // adapter's count and titles.
        act_tablayout.setViewPager(act_vp);
        act_tablayout.setTextSelectColor(ContextCompat.getColor(ContextUtilts.getInstance().getmContext()
                , R.color.global_base_0));
        act_tablayout.setTextUnselectColor(HomeThemeColorUtil.getNormalColor());
        //设置第0个tab的字体为粗体显示
        act_tablayout.getTitleView(0).getPaint().setFakeBoldText(true);

    }

    @Override
    public void setListener() {

    }
}
