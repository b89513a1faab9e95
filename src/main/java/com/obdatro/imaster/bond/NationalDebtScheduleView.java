/*
 * Three-step schedule row for a reverse-repo lend, showing the dates labelled "借款", "可用" and "可取".
 * setDates takes strings such as "2019-09-29W7", splits each into the date part and a weekday
 * digit, and hands them to the three per-slot setters. The setters convert the digit to a Chinese
 * weekday name. Each setter skips null arguments and views that were never found.
 */
package com.obdatro.imaster.bond;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;

/**
 * The view fields stay null when init receives a null context, which is why every setter
 * null-checks them.
 */
public class NationalDebtScheduleView extends RelativeLayout {
    private LinearLayout lay1;//借款
    private LinearLayout lay2;//可用
    private LinearLayout lay3;//可取
    private TextView name1Tv;
    private TextView name2Tv;
    private TextView name3Tv;
    private TextView time1Tv;
    private TextView time2Tv;
    private TextView time3Tv;
    private TextView date1Tv;
    private TextView date2Tv;
    private TextView date3Tv;
    /**
     * 日期格式2019-09-29W7
     * W后面的数字，1代表星期一，2代表星期二，3代表星期三，4代表星期四，5代表星期五，6代表星期六，7代表星期日
     */
    private String reg = "[0-9]{4}-[0-9]{2}-[0-9]{2}W[0-9]{1}";

    public NationalDebtScheduleView(Context context) {
        super(context);
        init(context, null);
    }

    public NationalDebtScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (context != null) {
            // Inflating with attachToRoot true adds the schedule layout as a child of this
            // RelativeLayout, so the returned view is this layout and the lookups search its new
            // children.
            View view = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.view_national_debt_schedule, this, true);
            lay1 = view.findViewById(R.id.national_debt_schedule_lay1_ll);
            lay2 = view.findViewById(R.id.national_debt_schedule_lay2_ll);
            lay3 = view.findViewById(R.id.national_debt_schedule_lay3_ll);
            name1Tv = view.findViewById(R.id.national_debt_schedule_name1_tv);
            name2Tv = view.findViewById(R.id.national_debt_schedule_name2_tv);
            name3Tv = view.findViewById(R.id.national_debt_schedule_name3_tv);
            time1Tv = view.findViewById(R.id.national_debt_schedule_time1_tv);
            time2Tv = view.findViewById(R.id.national_debt_schedule_time2_tv);
            time3Tv = view.findViewById(R.id.national_debt_schedule_time3_tv);
            date1Tv = view.findViewById(R.id.national_debt_schedule_date1_tv);
            date2Tv = view.findViewById(R.id.national_debt_schedule_date2_tv);
            date3Tv = view.findViewById(R.id.national_debt_schedule_date3_tv);
        }

    }

    /**
     * 设置三个日期
     *
     * @param date1 日期格式2019-09-29W7
     * @param date2 日期格式2019-09-29W7
     * @param date3 日期格式2019-09-29W7
     *              W后面的数字，1代表星期一，2代表星期二，3代表星期三，4代表星期四，5代表星期五，6代表星期六，7代表星期日
     */
    public void setDates(String date1, String date2, String date3) {
        // A date that is null or does not match the pattern becomes ["", ""]. The slot then shows
        // an empty date and weekday, and the label is still set.
        String[] date1Arr = matchDate(date1);
        String[] date2Arr = matchDate(date2);
        String[] date3Arr = matchDate(date3);
        setFirstLayoutData("借款", date1Arr[0], date1Arr[1]);
        setSecondLayoutData("可用", date2Arr[0], date2Arr[1]);
        setThirdLayoutData("可取", date3Arr[0], date3Arr[1]);
    }

    /**
     * date是否匹配正则表达式"[0-9]{4}-[0-9]{2}-[0-9]{2}W[0-9]{1}"，日期格式："2019-09-29W7"
     *
     * @param date
     * @return
     */
    private String[] matchDate(String date) {
        // Default returned on any mismatch, guaranteeing two elements so setDates can index [0]
        // and [1] without bounds errors.
        String[] result = new String[]{"", ""}; //第一个字符串是2019-09-29，第二个字符串是7
        if (date == null || !date.matches(reg)) {
            return result;
        }
        // The pattern allows exactly one "W" between digits, so the split always yields two parts,
        // e.g. "2019-09-29W7" gives ["2019-09-29", "7"].
        String arr[] = date.split("W");
        return arr;
    }

    /**
     * Public so a single slot can be set directly. A null argument leaves that text view
     * unchanged, while an empty string clears it.
     */
    public void setFirstLayoutData(String name, String time, String dayOfWeek) {
        if (name != null && name1Tv != null) {
            name1Tv.setText(name);
        }
        if (time != null && time1Tv != null) {
            time1Tv.setText(time);
        }
        if (dayOfWeek != null && date1Tv != null) {
            date1Tv.setText(dayOfWeek(dayOfWeek));
        }
    }

    public void setSecondLayoutData(String name, String time, String dayOfWeek) {
        if (name != null && name2Tv != null) {
            name2Tv.setText(name);
        }
        if (time != null && time2Tv != null) {
            time2Tv.setText(time);
        }
        if (dayOfWeek != null && date2Tv != null) {
            date2Tv.setText(dayOfWeek(dayOfWeek));
        }
    }

    public void setThirdLayoutData(String name, String time, String dayOfWeek) {
        if (name != null && name3Tv != null) {
            name3Tv.setText(name);
        }
        if (time != null && time3Tv != null) {
            time3Tv.setText(time);
        }
        if (dayOfWeek != null && date3Tv != null) {
            date3Tv.setText(dayOfWeek(dayOfWeek));
        }
    }

    /**
     * Maps "1" to 星期一 through "7" to 星期日. The pattern also accepts 0, 8 and 9, and these, like any
     * other input, fall through to "".
     */
    private String dayOfWeek(String dayOfWeek) {
        if ("1".equals(dayOfWeek)) {
            return "星期一";
        } else if ("2".equals(dayOfWeek)) {
            return "星期二";
        } else if ("3".equals(dayOfWeek)) {
            return "星期三";
        } else if ("4".equals(dayOfWeek)) {
            return "星期四";
        } else if ("5".equals(dayOfWeek)) {
            return "星期五";
        } else if ("6".equals(dayOfWeek)) {
            return "星期六";
        } else if ("7".equals(dayOfWeek)) {
            return "星期日";
        }
        return "";
    }
}
