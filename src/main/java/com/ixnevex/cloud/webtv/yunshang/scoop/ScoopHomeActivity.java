/*
 * Shows a ScoopHomeFragment inside R.id.fragment_layout with a transparent status bar that the
 * layout draws behind on API 23+. The fragment's label comes from the intent's "title" extra, or a
 * default label. Fragments are placed through add, which reuses any fragment already registered
 * under the tag, hides the previous one and tracks the visible one in currentFragment. The
 * activity registers with the event bus in onCreate and unregisters in onDestroy, and a
 * finishActivity event closes it.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_broke.scoop.ScoopHomeFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with two routers, as "scoop" for one and "/broke/home" for the other, so either can
 * open this activity.
 */
@Route(value = "scoop")
@com.alibaba.android.arouter.facade.annotation.Route(path = "/broke/home")
public class ScoopHomeActivity extends BaseActivity {

    // 显示的fragment
    private Fragment currentFragment;

    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop);
        // Registering here lets getEventMessage receive events; onDestroy unregisters to balance
        // this call.
        BusFactory.getInstance().register(this);
        // 判断系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ the status bar is made transparent and its icons dark.
            Window window = getWindow();
            //这句就是设置窗口flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            //状态栏文字使用深色
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            //native方法设置文字颜色
            window.getDecorView().setSystemUiVisibility(option);

        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the flags set above, so LIGHT_STATUS_BAR is repeated
            // alongside LAYOUT_FULLSCREEN, which lets the layout extend under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // A missing or empty title falls back to the default label.
        title = getIntent().getStringExtra("title");
        // The tag "scoop" lets add find a fragment that the FragmentManager restored after
        // recreation, so that fragment is reused instead of a second one being added.
        add(ScoopHomeFragment.newInstanceWithFlag(StringUtils.isEmpty(title) ? "问答" : title, true), R.id.fragment_layout, "scoop");
    }

    /**
     * 显示替换
     */
    public void add(Fragment f, int id, String tag) {
        // Prefers an existing fragment with the same tag over f. It commits the transaction it
        // begins except when the target is already the current fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment to = fragmentManager.findFragmentByTag(tag);
        if (to != null) {
            f = to;
        }
        // An already added fragment is only switched to; a new one is added, and the previous
        // fragment is hidden if it is still attached.
        if (f.isAdded()) {
            addOrShowFragment(transaction, f, id, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(id, f, tag).commit();
            } else {
                transaction.add(id, f, tag).commit();
            }
            currentFragment = f;
        }
    }

    /**
     * Hides the current fragment, shows or adds the target, and moves the user-visible hint from
     * the old fragment to the new one.
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment, int id, String tag) {

        // If the target is already current, nothing changes and the transaction stays uncommitted.
        if (currentFragment == fragment)
            return;
        if (currentFragment != null)
            transaction.hide(currentFragment);
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.add(id, fragment, tag).commit();
        } else {
            transaction.show(fragment).commit();
        }
        if (currentFragment != null)
            currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    /**
     * Runs on the main thread; any non-null finishActivity event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.finishActivity message) {
        if(null!=message){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getInstance().unregister(this);
    }
}
