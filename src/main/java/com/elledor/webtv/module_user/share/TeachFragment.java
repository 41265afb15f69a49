/*
 * First page of ShareHome's pager. It keeps the string passed to newInstance in its arguments,
 * reads it back in initData and routes its step button to the teaching web page; ShareHome passes
 * an empty string.
 */
package com.elledor.webtv.module_user.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;

public class TeachFragment extends BaseFragment {
    public String htmlContent;
    /**
     * Passes the value through the arguments bundle, which the framework keeps when it re-creates
     * the fragment; a plain field would be lost.
     */
    public static TeachFragment newInstance(String htmlContent){
        TeachFragment teachFragment = new TeachFragment();
        Bundle bundle = new Bundle();
        bundle.putString("html",htmlContent);
        teachFragment.setArguments(bundle);
        return teachFragment;
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment_teach,container,false);

    }

    public void initView() {

    }

    @Override
    public void initData() {
        // getArguments is non-null only for instances made through newInstance, so creating this
        // fragment any other way makes this line throw.
        htmlContent = getArguments().getString("html");

    }

    @Override
    public void setListener() {

    }

    public void initWidget() {

    }

    public void lazyLoad() {

    }

    @OnClick(R2.id.teach_4_step)
    public void onClick(){
        RouterManager.navigateTo("/users/teachActivity");
    }


}
