/*
 * Binds the calendar's DateModel list to square TextView cells. Padding and blanked days show as
 * empty transparent cells, the selected day gets a highlight drawable, and other days are coloured
 * by whether they have trade data. The calendar view sets the list and selection and calls
 * notifyDataSetChanged after changes. If no selection was set, the data manager's current date is
 * taken when a cell is bound.
 */
package com.evtanix.android.component.yidong.calendar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.yidong.YidongDataManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * 日历的Item适配器
 */
public class YdCalendarAdapter extends BaseAdapter {

    // 所有的日期集合（包含补齐用的空日期）
    public ArrayList<DateModel> dates;

    // 当前选择的日期
    public DateModel selectedDate;

    // 显示日期字体的尺寸
    public int textSize;

    public Context context;
    public YidongDataManager dataManager;

    public YdCalendarAdapter(Context cxt, ArrayList<DateModel> dates) {
        this.context = cxt;
        this.dates = dates;

        this.loadTextSize();
    }

    public YdCalendarAdapter(Context cxt, ArrayList<DateModel> dates, YidongDataManager yidongDataManager) {
        this.context = cxt;
        this.dates = dates;
        this.dataManager = yidongDataManager;

        this.loadTextSize();
    }

    public void setSelectedDate(DateModel selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setDates(ArrayList<DateModel> dates) {
        this.dates = dates;
    }

    @Override
    public int getCount() {
        // The count includes padding cells, so positions map straight onto the grid.
        return dates != null ? dates.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return (dates != null && position < dates.size()) ? dates.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = null;
        // Only TextView cells are reused. A new cell is sized to a square from the date-size
        // dimension and centred.
        if (convertView == null || !(convertView instanceof TextView)) {
            v = new TextView(context);
            // item 高度
            int height = context.getResources().getDimensionPixelSize(R.dimen.dpyd_calendar_date_size);
            v.setLayoutParams(new AbsListView.LayoutParams(height, height));
            v.setGravity(Gravity.CENTER);
        } else {
            v = (TextView) convertView;
        }

        if (dates != null && dates.size() > position) {
            DateModel curPosDate = dates.get(position);

            bindDate(v, curPosDate);
        }

        return v;
    }

    /**
     * 加载TextSize
     */
    public final void loadTextSize() {
        if (context != null) {
            // Read once as pixels; with a null context it stays 0.
            textSize = context.getResources().getDimensionPixelSize(R.dimen.dpyd_calendar_datetext_size);
        }
    }

    /**
     * 绑定日期到item上
     *
     * @param tvDate       可视的日期布局
     * @param curPosDate 当前位置对应的日期值
     */
    public final void bindDate(TextView tvDate, DateModel curPosDate) {
        if (tvDate == null || curPosDate == null) {
            return;
        }

        // This covers padding cells and days the calendar cleared as unavailable. The background
        // is reset because recycled cells may still carry the selection drawable.
        if (curPosDate.day == DateTools.INVALID_VALUE) {
            tvDate.setText("");
            tvDate.setBackgroundColor(context.getResources().getColor(R.color.hx_hangqing_transparent));
        } else {

            tvDate.setText(String.valueOf(curPosDate.day));
            // COMPLEX_UNIT_PX is used because textSize was read as a pixel size.
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // The selection is filled from the manager only while it is null. Once it is set,
            // later manager changes do not replace it here.
            if (dataManager != null && selectedDate == null) {
                selectedDate = dataManager.getCurrentDate();
            }

            // Matching is by year, month and day, so a fresh DateModel for the selected day is
            // highlighted too.
            if (selectedDate != null && selectedDate.isSameDay(curPosDate)) {
                //当前选中时间
                tvDate.setTextColor(context.getResources().getColor(R.color.yidong_item_time_tag_textcolor_white));
                tvDate.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.yidong_calendar_date_bg));
            } else {

                if (curPosDate.hasTradeData) {
                    // 有交易数据时，日期加上特殊色标
                    tvDate.setTextColor(ThemeManager.getColor(context, R.color.yidong_calendar_date_hasdata_text_color));
                } else {
                    // 无交易数据时，日期普通显示
                    tvDate.setTextColor(ThemeManager.getColor(context, R.color.yidong_calendar_date_nodata_text_color));
                }

                // 统一重置背景
                tvDate.setBackgroundColor(context.getResources().getColor(R.color.hx_hangqing_transparent));
            }
        }
    }
}
