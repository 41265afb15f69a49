/*
 * Hosts one PracticeHomeFragment, built from the intent's "id" and "title" extras, inside
 * R.id.fragment_layout, and on API 23+ gives the screen a white status bar with dark icons. It
 * registers itself on the event bus in onCreate and unregisters in onDestroy, so a finishActivity
 * event, such as the one the fragment's back button posts, closes the screen. add() and
 * addOrShowFragment share currentFragment to keep track of which fragment is visible, hiding the
 * old one before another is added or shown.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import android.graphics.Color;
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
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @package: com.ixnevex.cloud.webtv.yunshang.practice
 * @classname: PracticeHomeActivity
 */
@Route("practice_home")
public class PracticeHomeActivity extends BaseActivity {

    /**
     * The fragment now visible in the container; add and addOrShowFragment hide it before showing
     * another and then point it at the new one.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_title);

        // 兼容android 6.0 及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect,
            // and the light-status-bar flag turns the icons dark so they stay readable on the
            // white bar.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Either extra may be null; the fragment then falls back to its default title, and the id
        // is passed on as is to the data request.
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");

        // 注册eventBus
        BusFactory.getInstance().register(this);

        // isBottom is false here, so the fragment shows its back button; that button posts the
        // finishActivity event, which reaches this activity because it registered on the bus just
        // above.
        Fragment practiceHomeFragment = PracticeHomeFragment.newInstance(id, title, false);
        add(practiceHomeFragment, R.id.fragment_layout, "practice");
    }

    /**
     * 根据相应条件，选择添加和显示Fragment
     */
    public void add(Fragment fragment, int id, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment already held by the FragmentManager under the same tag is reused in place of
        // the new instance, so two fragments never sit under one tag.
        Fragment baseFragment = manager.findFragmentByTag(tag);
        if (baseFragment != null) {
            fragment = baseFragment;
        }
        // Already attached: only visibility has to change. Not attached: it is added, and the old
        // current fragment is hidden first only if it is still attached.
        if (fragment.isAdded()) {
            if (currentFragment == null) {
                currentFragment = fragment;
            }
            addOrShowFragment(transaction, fragment, id, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(id, fragment, tag).commit();
            } else {
                transaction.add(id, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int id, String tag) {
        // Re-showing the current fragment returns early, so no transaction is committed and no
        // visibility hint is flipped. Callers must make sure currentFragment is not null by this
        // point.
        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) { // 隐藏当前的fragment，add下一个到Activity中
            transaction.hide(currentFragment).add(id, fragment, tag).commit();
        } else { // 隐藏当前的fragment，显示下一个
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // The hint flips drive PracticeHomeFragment's lazy loading: a true hint on the new
        // fragment can start its first data load.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    /**
     * 关闭activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.finishActivity event) {
        // ThreadMode.MAIN delivers the event on the UI thread, so finish() is called there.
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops bus events from reaching an activity that has been destroyed.
        super.onDestroy();
        // 注销eventBus
        BusFactory.getInstance().unregister(this);
    }
}
