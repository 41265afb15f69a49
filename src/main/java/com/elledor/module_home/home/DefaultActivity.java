/*
 * Shows a page with a title, a back button and a TestFragment as its content. The title comes from
 * the routing extra named "title", and all setup runs in init through initContent.
 */
package com.elledor.module_home.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;

@Route(path = "/home/default")
public class DefaultActivity extends BaseActivity {

    @Autowired(name = "title")
    public String title;

    @BindView(2527)
    public ImageView backBtn;
    @BindView(3166)
    public TextView mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_default;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter is needed, since the page only shows a title and a fragment.
        return null;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        initContent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initContent() {
        mTitle.setText(title);
        // Back closes only this activity.
        backBtn.setOnClickListener(v -> {
            finish();
        });

        // A new TestFragment and the fragment_container id are handed to a transaction from the
        // support fragment manager, unless the container already holds a restored fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            TestFragment myFragment = new TestFragment();
            transaction.add(R.id.fragment_container, myFragment);
            transaction.commit();
        }
    }

}
