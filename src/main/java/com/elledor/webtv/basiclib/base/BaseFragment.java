/*
 * Base fragment lifecycle. onCreateView inflates through createView and binds views, onViewCreated
 * runs initStatusBar, initPresenter, initData and setListener, and onDestroyView unbinds.
 * checkFirstVisible is called from both onResume and setUserVisibleHint. It fires onFirstVisible
 * once the fragment is both resumed and marked visible, whichever comes last, and only once per
 * view lifetime.
 */
package com.elledor.webtv.basiclib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import es.dmoral.toasty.Toasty;

/**
 * Fragment基类：createView创建的视图绑定控件后，设置状态栏，依次调用initPresenter、initData、setListener；
 * 视图第一次对用户可见时(在ViewPager中被翻到，或直接显示)调用onFirstVisible
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * Reset in onDestroyView, so a recreated view gets onFirstVisible again.
     */
    private boolean firstVisibleDone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Kept so that onDestroyView can release the bindings to the old view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStatusBar();
        initPresenter();
        initData();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // Both conditions are needed because inside a ViewPager the hint can arrive before or
        // after resume. Outside a pager the hint keeps its default of true, so the first onResume
        // fires the callback.
        if (!firstVisibleDone && isResumed() && getUserVisibleHint()) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建后再次可见时重新加载
        firstVisibleDone = false;
        if (unbinder != null) {
            // Null when onCreateView did not reach the binding step.
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to MPermissionUtils, which completes requests made through its
        // Fragment overload.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initPresenter() {
    }

    public abstract void initData();

    public void setListener() {
    }

    /**
     * 视图第一次可见，适合开始加载数据
     */
    public void onFirstVisible() {
    }

    /**
     * 设置状态栏，子类在super之后配置ImmersionBar
     */
    public void initStatusBar() {
    }

    public void showEmptyView(LoadingLayout layout) {
        layout.setStatus(LoadingLayout.Empty);
    }

    public void showErrorView(String msg, LoadingLayout layout) {
        layout.setErrorText(msg);
        layout.setStatus(LoadingLayout.Error);
    }

    public void showToast(String msg, int duration) {
        Toasty.normal(getContext(), msg, duration).show();
    }
}
