/*
 * Checks the splash screen's two paths. A first run shows a three-page guide whose enter button
 * opens the main screen. A later run goes straight to the main screen and gives the guide pager no
 * adapter. The second test builds the splash twice in one test, so whatever the first run records
 * is there for the second.
 */
package com.ixnevex.cloud.webtv.huancui.splash;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.elledor.module_home.main.MainActivity;
import com.ixnevex.cloud.webtv.huancui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunShowsTheGuideAndTheEnterButtonOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.splash_vp);
        // Three guide pages, and on a first run nothing has been started yet.
        assertEquals(3, pager.getAdapter().getCount());
        assertNull(shadowOf(splash).getNextStartedActivity());

        pager.setCurrentItem(1);
        // The indicator for the current page uses the checked drawable, and the others keep the
        // unchecked one. getCreatedFromResId tells which resource a background came from.
        assertEquals(R.drawable.splash_indicator_checked,
                shadowOf(splash.findViewById(R.id.splash_indicator_two).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.splash_indicator_unchecked,
                shadowOf(splash.findViewById(R.id.splash_indicator_one).getBackground()).getCreatedFromResId());

        pager.setCurrentItem(2);
        Button enter = pager.findViewById(R.id.splash_enterbtn);
        // The enter button is visible on the last page, index 2.
        assertEquals(View.VISIBLE, enter.getVisibility());
        // Runs main-looper work posted up to two seconds ahead before the button is clicked.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        enter.performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void laterRunSkipsTheGuide() {
        // This first run is made only so that the second build counts as a later run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent started = shadowOf(second.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // No adapter on the pager shows the guide was never set up on the later run.
        assertNull(((ViewPager) second.get().findViewById(R.id.splash_vp)).getAdapter());
    }
}
