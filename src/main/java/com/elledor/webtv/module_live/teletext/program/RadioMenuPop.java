/*
 * Shows a programme guide as a bottom popup, full width and half the screen tall: a row of day
 * tabs above a list of that day's programmes. shownDay is the day on screen, while playingDay and
 * playingIndex mark the programme to highlight. showDay rebuilds the tabs and refills the shared
 * programs list the adapter reads. Tapping a tab switches day, and tapping a programme that has
 * started dismisses the popup and posts a RadioEvent with the shown day and the tapped position.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.utils.Event;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单弹窗：上方按天切换，下方是当天的节目；点选已结束或正在直播的节目时经总线发出RadioEvent
 */
public class RadioMenuPop extends PopupWindow {
    private final Activity activity;
    private final LinearLayout days;
    /**
     * Backing list of the adapter; it is refilled in place and never replaced, so the adapter
     * keeps seeing it.
     */
    private final List<ProgramDetailBean.ProgramNoticeList.Program> programs = new ArrayList<>();
    private final CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program> adapter;
    private ProgramDetailBean detail;
    private int shownDay;
    private int playingDay;
    private int playingIndex;

    public RadioMenuPop(Activity activity, ProgramDetailBean detail, int dayIndex, int programIndex) {
        super(LayoutInflater.from(activity).inflate(R.layout.live_pop_radio_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels / 2);
        this.activity = activity;
        days = getContentView().findViewById(R.id.menu_days);
        ListView list = getContentView().findViewById(R.id.menu_list);
        adapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program>(activity, R.layout.live_item_radio_menu, programs) {
            @Override
            public void convert(ViewHolder holder, ProgramDetailBean.ProgramNoticeList.Program program, int position) {
                holder.setText(R.id.menu_time, program.getsTime() + "-" + DateUtils.formatTime(program.getEndTime()));
                holder.setText(R.id.menu_name, program.getName());
                // Status 0 reads as live, 1 as replay, and any other value as upcoming.
                holder.setText(R.id.menu_status, program.getStatus() == 0 ? "直播" : program.getStatus() == 1 ? "回看" : "预告");
                // Highlighted only when the shown day is the playing day; the same position on
                // another day stays plain.
                boolean playing = shownDay == playingDay && position == playingIndex;
                ((TextView) holder.getView(R.id.menu_name)).setTextColor(ContextCompat.getColor(activity,
                        playing ? R.color.global_base : R.color.global_black_lv1));
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Only status 2 is blocked with a toast; every other status, 0 and 1 included, closes
            // the popup and posts the event.
            if (programs.get(position).getStatus() == 2) {
                Toasty.normal(activity, "节目还未开始！").show();
            } else {
                dismiss();
                BusFactory.getInstance().post(new Event.RadioEvent(shownDay, position));
            }
        });
        // detail must be set before setPlaying, since showDay reads it to build the tabs and rows.
        this.detail = detail;
        setPlaying(dayIndex, programIndex);
    }

    public void setOutsideDismiss(boolean dismiss) {
        setOutsideTouchable(dismiss);
        setFocusable(dismiss);
    }

    public void showPopupWindow() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 标出正在播放的节目，并显示它所在的那天
     */
    public void setPlaying(int dayIndex, int programIndex) {
        playingDay = dayIndex;
        playingIndex = programIndex;
        showDay(dayIndex);
    }

    /**
     * 节目状态变化后刷新
     */
    public void setData(ProgramDetailBean detail) {
        this.detail = detail;
        showDay(shownDay);
    }

    /**
     * dayIndex must be a valid index into the day list, or get throws after the tabs are drawn;
     * all tabs are rebuilt on each call, each with weight 1, so seven days give seven equal
     * widths.
     */
    private void showDay(int dayIndex) {
        shownDay = dayIndex;
        days.removeAllViews();
        for (int i = 0; i < detail.getProgramDay().size(); i++) {
            ProgramDetailBean.ProgramNoticeList day = detail.getProgramDay().get(i);
            TextView tab = new TextView(activity);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 16, 0, 16);
            tab.setText(day.getsWeek() + "\n" + day.getsDate());
            tab.setTextColor(ContextCompat.getColor(activity, i == dayIndex ? R.color.global_base : R.color.global_black_lv2));
            int index = i;
            tab.setOnClickListener(v -> showDay(index));
            days.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        programs.clear();
        programs.addAll(detail.getProgramDay().get(dayIndex).getProgram());
        adapter.notifyDataSetChanged();
    }
}
