/*
 * Popup menu of six K-line period options, placed relative to a given point. The window fills the
 * screen. setContentView inflates the menu into an empty LinearLayout, offsets it with padding,
 * wires the options, and lets taps on the surrounding container close the popup. Choosing an
 * option logs an analytics event and maps it to a type code from 9 to 14. It then tells the
 * listener, records the choice, highlights it and closes. getMinuteKlineText turns the same codes
 * into labels.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.widget.ZPopupWindow;
import com.jalvirex.android.quotation.R;

public class SelectMinuteKlinePopupWin extends ZPopupWindow<Integer> implements View.OnClickListener {
    TextView tvMinute60;
    TextView tvMinute30;
    TextView tvMinute15;
    TextView tvMinute5;

    TextView tvQuaterK;
    TextView tvYearK;

    SelectMinuteKlineListener listener;

    /**
     * -1000 means nothing has been chosen yet. Only valid selections with a listener overwrite it,
     * and reset leaves it unchanged.
     */
    int lastSelectType = -1000;

    public SelectMinuteKlinePopupWin(Activity context, SelectMinuteKlineListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        // Starts empty and receives the menu layout later, in setContentView. That method must run
        // before any click, reset or highlight, because the option views are only looked up there.
        return new LinearLayout(context);
    }

    @Override
    protected void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        // For PopupWindow, a background drawable plus outside-touchable lets it close on outside
        // touches, and focusable lets it take key input such as back. Disabling clipping lets it
        // extend past the screen bounds.
        setBackgroundDrawable(new BitmapDrawable());
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Left padding is x minus 67 dp and top padding is y, so the menu's left edge sits 67 dp left
     * of x. For example, x = 300 px at 3 px per dp gives 300 - 201 = 99 px.
     */
    public void setContentView(int contentViewLayoutResID, int x, int y) {
        ((LinearLayout)contentView).addView(mInflater.inflate(contentViewLayoutResID, (LinearLayout) contentView, false));

        RelativeLayout containerLayout = (RelativeLayout) findView(R.id.container);

        containerLayout.setPadding(x- (int)ScreenUtil.dpToPx(context,67),y,0,0);

        tvMinute60 = (TextView) findView(R.id.tv_minute_60);
        tvMinute30 = (TextView) findView(R.id.tv_minute_30);
        tvMinute15 = (TextView) findView(R.id.tv_minute_15);
        tvMinute5 = (TextView) findView(R.id.tv_minute_5);
        tvQuaterK = (TextView) findView(R.id.tv_quater_k);
        tvYearK = (TextView) findView(R.id.tv_year_k);

        // Taps on the container that miss an option dismiss the popup.
        findView(R.id.container).setOnClickListener(view -> dismiss());

    	setListener();
    }

    /**
     * Nothing to refresh; the bound Integer is ignored.
     */
    @Override
    public void refreshView(Integer integer) {

    }

    private void setListener() {
        tvMinute60.setOnClickListener(this);
        tvMinute30.setOnClickListener(this);
        tvMinute15.setOnClickListener(this);
        tvMinute5.setOnClickListener(this);
        tvQuaterK.setOnClickListener(this);
        tvYearK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each known option sends event A020307 with a kmore value for its period; for example,
        // tv_minute_15 sends "15" and becomes type 10. Any other view keeps -1000. That skips the
        // listener and lastSelectType and clears every highlight, but the popup still dismisses.
        int selectType = -1000;
        int id = v.getId();
        if (id == R.id.tv_minute_60) {
            Dot.eventId("A020307")
                    .param("kmore", "60")
                    .execute();
            selectType = 12;
        } else if (id == R.id.tv_minute_30) {
            Dot.eventId("A020307")
                    .param("kmore", "30")
                    .execute();
            selectType = 11;
        } else if (id == R.id.tv_minute_15) {
            Dot.eventId("A020307")
                    .param("kmore", "15")
                    .execute();
            selectType = 10;
        } else if (id == R.id.tv_minute_5) {
            Dot.eventId("A020307")
                    .param("kmore", "5")
                    .execute();
            selectType = 9;
        } else if (id == R.id.tv_quater_k) {
            Dot.eventId("A020307")
                    .param("kmore", "q")
                    .execute();
            selectType = 13;
        } else if (id == R.id.tv_year_k) {
            Dot.eventId("A020307")
                    .param("kmore", "year")
                    .execute();
            selectType = 14;
        } else {
            selectType = -1000;
        }
        // lastSelectType is updated only when a listener exists, so without one the choice is
        // highlighted but not recorded.
        if (listener != null && -1000 != selectType) {
            listener.changeMinuteKline(selectType);
            lastSelectType = selectType;
        }

        refreshTextByType(selectType);

        dismiss();
    }

    /**
     * Clears every option's selection and background by passing -1000, which reaches the default
     * branch.
     */
    public void reset() {
        refreshTextByType(-1000);
    }

    // 9:5分钟 10:15分钟 11:30分钟 12:60分钟 13:季K 14:年K
    private void refreshTextByType(int selectType) {
        tvMinute60.setBackgroundColor(Color.WHITE);
        tvMinute30.setBackgroundColor(Color.WHITE);
        tvMinute15.setBackgroundColor(Color.WHITE);
        tvMinute5.setBackgroundColor(Color.WHITE);
        tvQuaterK.setBackgroundColor(Color.WHITE);
        tvYearK.setBackgroundColor(Color.WHITE);

        switch (selectType) {
            case 9:
                tvMinute60.setSelected(false);
                tvMinute30.setSelected(false);
                tvMinute15.setSelected(false);
                tvMinute5.setSelected(true);
                tvMinute5.setBackgroundColor(Color.parseColor("#f5f5f7"));
                tvQuaterK.setSelected(false);
                tvYearK.setSelected(false);
                break;

            case 10:
                tvMinute60.setSelected(false);
                tvMinute30.setSelected(false);
                tvMinute15.setSelected(true);
                tvMinute15.setBackgroundColor(Color.parseColor("#f5f5f7"));
                tvMinute5.setSelected(false);
                tvQuaterK.setSelected(false);
                tvYearK.setSelected(false);
                break;

            case 11:
                tvMinute60.setSelected(false);
                tvMinute30.setSelected(true);
                tvMinute30.setBackgroundColor(Color.parseColor("#f5f5f7"));
                tvMinute15.setSelected(false);
                tvMinute5.setSelected(false);
                tvQuaterK.setSelected(false);
                tvYearK.setSelected(false);
                break;

            case 12:
                tvMinute60.setSelected(true);
                tvMinute60.setBackgroundColor(Color.parseColor("#f5f5f7"));
                tvMinute30.setSelected(false);
                tvMinute15.setSelected(false);
                tvMinute5.setSelected(false);
                tvQuaterK.setSelected(false);
                tvYearK.setSelected(false);
                break;

            case 13:
                tvMinute60.setSelected(false);
                tvMinute30.setSelected(false);
                tvMinute15.setSelected(false);
                tvMinute5.setSelected(false);
                tvQuaterK.setSelected(true);
                tvQuaterK.setBackgroundColor(Color.parseColor("#f5f5f7"));
                tvYearK.setSelected(false);
                break;

            case 14:
                tvMinute60.setSelected(false);
                tvMinute30.setSelected(false);
                tvMinute15.setSelected(false);
                tvMinute5.setSelected(false);
                tvQuaterK.setSelected(false);
                tvYearK.setSelected(true);
                tvYearK.setBackgroundColor(Color.parseColor("#f5f5f7"));
                break;

            default:
                tvMinute60.setSelected(false);
                tvMinute30.setSelected(false);
                tvMinute15.setSelected(false);
                tvMinute5.setSelected(false);
                tvQuaterK.setSelected(false);
                tvYearK.setSelected(false);
                break;
        }
    }

    /**
     * Returns the label for the same codes the popup reports. Any other code, including -1000,
     * gives "更多".
     */
    public static String getMinuteKlineText(int type) {
        switch (type) {
            case 9:
                return "5分钟";

            case 10:
                return "15分钟";

            case 11:
                return "30分钟";

            case 12:
                return "60分钟";

            case 13:
                return "季K";

            case 14:
                return "年K";

            default:
                return "更多";
        }
    }

    /**
     * Receives the chosen code, from 9 to 14; it is never called with -1000.
     */
    public interface SelectMinuteKlineListener {
        void changeMinuteKline(int type);
    }


    public int getLastSelectType() {
        return lastSelectType;
    }
}
