/*
 * Shows a teletext live broadcast's introduction text in a pager page and reports its page views
 * to Umeng analytics. newInstance puts the text both into a field and into the argument bundle.
 * onCreate falls back to the bundle when the field is null, as after the system recreates the
 * fragment. onCreateView inflates once, reuses that view later and refreshes the text on each
 * call.
 */
package com.elledor.webtv.module_live.teletext.summary;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.umeng.analytics.MobclickAgent;

public class TeleTextSummaryFragment extends ViewPageFragment {

    public String content;
    @BindView(R2.id.summary_text)
    public TextView summaryText;

    public static TeleTextSummaryFragment newInstance(String content) {
        TeleTextSummaryFragment fragment = new TeleTextSummaryFragment();
        fragment.setContent(content);
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation instance fields start empty while the arguments are restored, so
        // reading them back keeps the text.
        if (content == null && getArguments() != null) {
            content = getArguments().getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept across view creations, so inflation and binding happen once and
        // later calls reuse it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_teletext_summary, container, false);
            ButterKnife.bind(this, rootView);
        }
        this.showSummary();
        // A reused root may still be attached to a container from an earlier pass, and a View can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void showSummary() {
        if (StringUtils.isEmpty(content)) {
            summaryText.setText("暂无任何内容！");
        } else {
            // Scrolling is turned on only for real content, so long introductions scroll inside
            // the TextView; the placeholder message is shown without it.
            summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());
            summaryText.setText(content);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one started in onResume, so Umeng can pair the start and end
        // of the page view.
        MobclickAgent.onPageEnd("图文直播介绍");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图文直播介绍");
        MobclickAgent.onResume(getContext());
    }
}
