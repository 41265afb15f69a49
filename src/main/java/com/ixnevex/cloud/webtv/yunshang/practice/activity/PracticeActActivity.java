/*
 * Hosts a practice-activity list screen: it reads the id, title, type and fromType extras, shows
 * the title, and places one list fragment in the container under the tag "practice". showFragment
 * and switchFragment share currentFragment, the fragment now on top. Adding a new fragment hides
 * that one, while showing one that is already added swaps visibility and user-visible hints. The
 * back button closes the screen, and search opens the search route with the same activity id.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

@Route("practice_activity_list")
public class PracticeActActivity extends BaseActivity {

  @BindView(R.id.title)
  TextView title;

  private Fragment currentFragment;
  private String activityId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_practice_activity);

    ButterKnife.bind(this);

    // The light status-bar flag exists only from API 23, so older devices keep their default bar
    // rather than a white bar with white icons.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.WHITE);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    activityId = getIntent().getStringExtra("id");
    String titleTxt = getIntent().getStringExtra("title");
    String activityType = getIntent().getStringExtra("type");
    // A missing fromType extra falls back to 0.
    int fromType = getIntent().getIntExtra("fromType", 0);

    title.setText(titleTxt);

    // A null or empty type becomes "", so the fragment always receives a non-null type string.
    String type = StringUtils.isEmpty(activityType) ? "" : activityType;
    showFragment(
        PracticeActFragment.newInstance(activityId, fromType, activityId, type), R.id.fragment_layout,
        "practice");
  }

  /**
   * Shows pFragment in container id under tag. If a fragment with that tag already exists, that
   * instance is used instead, so repeated calls do not stack duplicates.
   */
  public void showFragment(Fragment pFragment, int id, String tag) {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    // Reuse a fragment already registered under this tag
    Fragment fragment = fm.findFragmentByTag(tag);
    if (fragment != null) {
      pFragment = fragment;
    }
    // An already-added fragment only needs its visibility changed. currentFragment is seeded first
    // so switchFragment has something to hide.
    if (pFragment.isAdded()) {
      if (currentFragment == null) {
        currentFragment = pFragment;
      }
      switchFragment(transaction, pFragment, id, tag);
    } else {
      // On the first call nothing is on screen yet, so the fragment is just added; otherwise the
      // current one is hidden in the same transaction.
      if (currentFragment == null || !currentFragment.isAdded()) {
        transaction.add(id, pFragment, tag).commit();
      } else {
        transaction.hide(currentFragment).add(id, pFragment, tag).commit();
      }
      currentFragment = pFragment;
    }
  }

  /**
   * Hides currentFragment and shows or adds to in one committed transaction. Asking for the
   * fragment already current returns early, so nothing is committed.
   */
  private void switchFragment(FragmentTransaction transaction, Fragment to, int id, String tag) {
    if (currentFragment == to) {
      return;
    }
    if (!to.isAdded()) {
      transaction.hide(currentFragment).add(id, to, tag).commit();
    } else {
      transaction.hide(currentFragment).show(to).commit();
    }
    // The visible hint moves with the swap, so only the fragment now showing reports itself as
    // visible.
    currentFragment.setUserVisibleHint(false);
    currentFragment = to;
    currentFragment.setUserVisibleHint(true);
  }

  @OnClick({ R.id.back_btn, R.id.search_btn })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        finish();
        break;
      case R.id.search_btn:
        // Search is scoped to the same activity id this screen was opened with.
        Router.build("practice_search")
            .with("id", activityId)
            .go(this);
        break;
    }
  }
}
