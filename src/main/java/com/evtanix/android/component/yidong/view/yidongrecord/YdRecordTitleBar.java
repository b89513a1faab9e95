/*
 * Title bar that shows the selected date and, when the history URL string resource is non-empty,
 * opens a calendar dialog when the date area is tapped. After setmYidongDataManager it receives
 * date changes from the manager, which update the shown text and close the dialog. The dialog
 * object is reused, but its content is rebuilt on each opening, with a fresh YdCalendar wired to
 * the same manager. isCancelActive tracks whether a dismissal came from a date change: it is false
 * only between such a dismissal and the dialog's dismiss callback.
 */
package com.evtanix.android.component.yidong.view.yidongrecord;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.yidong.IStateChangeListener;
import com.evtanix.android.component.yidong.YidongDataManager;
import com.evtanix.android.component.yidong.calendar.DateModel;
import com.evtanix.android.component.yidong.calendar.YdCalendar;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

public class YdRecordTitleBar extends RelativeLayout implements
        View.OnClickListener, IStateChangeListener {
    public static final String TAG = "YdRecordTitleBar";
    /**
     * Shown from construction until a date is set, and again whenever setDate gets null.
     */
    public static final String EMPTY_DATE = "---- -- --";
    public static final String DATE_SUFFIX = ".date";
    public static final String CANCEL_DATE_SUFFIX = "_date.cancel";
    public TextView dateTextView;
    /**
     * Last text shown; an equal non-null date returns early without touching the view.
     */
    public String dateText;

    public YdRecordTitleBar(Context context) {
        super(context);
        initView();
    }

    public YdRecordTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YdRecordTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.yidong_title_bar_layout, this);

        dateTextView = (TextView) findViewById(R.id.tv_date);
        dateTextView.setText(EMPTY_DATE);
        dateTextView.setTypeface(HQTypeFace.getTypeface());
        View dateContainer = findViewById(R.id.ll_date_container);
        String historyDataUrl = getResources().getString(R.string.dpyd_history_data_url);
        // An empty URL hides the date container, so the calendar can never be opened.
        if (TextUtils.isEmpty(historyDataUrl)) {
            dateContainer.setVisibility(View.GONE);
        } else {
            dateContainer.setOnClickListener(this);
            dateContainer.setVisibility(View.VISIBLE);
        }

        // Colors are read once here at construction and again each time the dialog content is
        // built.
        initTheme();
    }

    public void initTheme() {
        ((TextView) findViewById(R.id.tv_yd_recorder)).setTextColor(ThemeManager.getColor(
                getContext(), R.color.yidong_poptitle_textcolor));

        ((TextView) findViewById(R.id.tv_date)).setTextColor(ThemeManager.getColor(
                getContext(), R.color.yidong_popcancel_textcolor));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_date_container) {
            showDialog();
        }
    }

    @Override
    public void onDateChange(DateModel dateModel) {
        // A null date leaves the text unchanged, but the dialog is still closed.
        if (dateModel != null) {
            setDate(dateModel.format("yyyy-MM-dd"));
        }
        // false marks this close as caused by a date change rather than by the user.
        dismissCalendar(false);
    }

    public void setDate(String date) {
        // A null date always writes EMPTY_DATE, even when it is already shown.
        if (date != null) {
            if (TextUtils.equals(dateText, date))
                return;

            dateText = date;
        } else {
            dateText = EMPTY_DATE;
        }
        dateTextView.setText(dateText);
    }

    @Override
    public void onTagChange(String tagId) {

    }

    private View createCalendarView() {
        // Built anew on every opening, so colors follow the current theme and the calendar gets
        // the current manager, which may still be null.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.yidong_calendar_pop_layout, null);
        TextView cancelTextView = (TextView) view.findViewById(R.id.tv_cancel);
        cancelTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.yidong_popcancel_textcolor));
        ((TextView) view.findViewById(R.id.tv_title)).setTextColor(ThemeManager
                .getColor(getContext(), R.color.yidong_poptitle_textcolor));
        View divider = view.findViewById(R.id.tv_poptitle_divider);
        divider.setBackgroundColor(ThemeManager.getColor(
                getContext(), R.color.yidong_divider_color));

        View contentContainer = view.findViewById(R.id.ll_content_container);

        contentContainer.setBackgroundColor(
                ThemeManager.getColor(getContext(), R.color.yidong_calendar_pop_bg_color));

        YdCalendar ydCalendar = (YdCalendar) view.findViewById(R.id.yidong_calendar);
        ydCalendar.setmYidongDataManager(dataManager);
        // Both the cancel text and the header close the dialog as a user cancel, which leaves
        // isCancelActive unchanged.
        cancelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCalendar(true);
            }
        });
        view.findViewById(R.id.head_layout).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissCalendar(true);
                    }
                });
        return view;
    }

    public YidongDataManager dataManager;

    public void setmYidongDataManager(YidongDataManager mRecordDataManager) {
        if (mRecordDataManager == null) {
            return;
        }
        this.dataManager = mRecordDataManager;
        // Only the state callback is registered; the bar gets no data callbacks.
        this.dataManager.addStateChangeListener(this);
    }

    public Dialog calendarDialog;

    public void showDialog() {
        // One Dialog is created on first use and kept; each opening only replaces its content
        // view.
        if (calendarDialog == null) {
            calendarDialog = new Dialog(getContext(),
                    R.style.YdCalendarPopStyle);
        }
        calendarDialog.setContentView(createCalendarView());
        Window window = calendarDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 is MATCH_PARENT, so the dialog window spans the full width.
            lp.width = -1;
            window.setAttributes(lp);
        }
        calendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal restores the default true, so false lasts only until this
                // callback.
                if (!isCancelActive)
                    isCancelActive = true;
            }
        });
        calendarDialog.show();
    }

    public boolean isCancelActive = true;/*是否为主动取消*/

    private void dismissCalendar(boolean isCancelActive) {
        // A call with the dialog closed does nothing, and only false is ever written to the field
        // here.
        if (calendarDialog != null && calendarDialog.isShowing()) {
            if (!isCancelActive)
                this.isCancelActive = isCancelActive;
            calendarDialog.dismiss();
        }
    }
}
