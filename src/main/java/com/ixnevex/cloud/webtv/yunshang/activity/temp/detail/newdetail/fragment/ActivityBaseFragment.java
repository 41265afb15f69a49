/*
 * Lets subclasses build their own view and reports when the page is really visible. Both the
 * resume/pause lifecycle and the user-visible hint feed changeVisible, which acts only when the
 * state flips: onFristVisible on the first appearance, then onVisible or onHide. Views are bound
 * after createView and unbound in onDestroyView.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载Fragment基类：createView创建视图并绑定控件后调用create；第一次对用户可见时调用onFristVisible，
 * 之后每次可见调用onVisible，不可见时调用onHide
 */
public abstract class ActivityBaseFragment extends Fragment {
    private Unbinder unbinder;
    private boolean firstVisible = true;
    private boolean visible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Binding must come after createView and before create, so that create can use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        create();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as visible only if the hint also says so, so a page that is resumed but
        // not shown stays hidden.
        changeVisible(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored, and onResume applies it later.
        if (isResumed()) {
            changeVisible(isVisibleToUser);
        }
    }

    private void changeVisible(boolean nowVisible) {
        // A repeated state fires nothing; for example, onResume followed by
        // setUserVisibleHint(true) calls onVisible only once.
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (!nowVisible) {
            onHide();
        } else if (firstVisible) {
            firstVisible = false;
            onFristVisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void create();

    protected abstract void onFristVisible();

    protected abstract void onVisible();

    protected abstract void onHide();
}
