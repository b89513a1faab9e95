/*
 * Listens for cursor changes and rewrites a row of text views: a date, an optional label and value
 * shown only when a first figure exists, and a line of three figures. The label wording comes from
 * the value flag, the figures from the color text model's items, and the line's color from the
 * sign of the change figure. Views are looked up when inflation finishes, so cursorChange must not
 * run before that.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.view.historycurve.HistoryCursorListener;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 头部
 */
public class HistoryFenshiTop extends LinearLayout implements HistoryCursorListener {

    public TextView dateView;

    public TextView junjiaView;

    public TextView topOneView;

    public TextView shoupanView;

    public TextView shoupanValueView;

    public HistoryFenshiTop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HistoryFenshiTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryFenshiTop(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each id must exist in the inflated layout; a missing one leaves its field null, and
        // cursorChange would then fail on it.
        dateView = (TextView) findViewById(R.id.date);
        junjiaView = (TextView) findViewById(R.id.junjia);
        topOneView = (TextView) findViewById(R.id.top_one_tx);
        shoupanView = (TextView) findViewById(R.id.shoupan);
        shoupanValueView = (TextView) findViewById(R.id.shoupan_value);
    }

    /**
     * 更新header面板
     */
    @Override
    public void cursorChange(CurveColorTextModel colorTextModel, String mEndTime,
            int valueFlag, CurveObj cursorObj) {

        // The label follows the flag even when there is no data.
        updateValueLabel(valueFlag);

        // With no model, only the texts change to dashes and the formatted date; colors and
        // visibility keep whatever the last call set.
        if (colorTextModel == null) {// 无数据
            junjiaView.setText(DASH_PLACEHOLDER);
            dateView.setText(formatDate(mEndTime));
            shoupanValueView.setText(DASH_PLACEHOLDER + " " + DASH_PLACEHOLDER + " "
                    + DASH_PLACEHOLDER);
            return;
        }

        List<ColorTextItem> colorTextList = colorTextModel.getItems();
        int mColorTextCount = colorTextList.size();
        String junjia = DEFAULT_NULL;
        String shoupan = DEFAULT_NULL;
        String shoupanValue = DEFAULT_NULL;
        String shoupanChangeValue = DEFAULT_NULL;
        // With four or more items, item 0 is junjia and items 1 to 3 follow it; with exactly three
        // items junjia stays empty. With fewer than three, all four stay empty, so the line shows
        // dashes and the junjia views are hidden.
        if (mColorTextCount >= COUN_FOUR) {
            junjia = colorTextModel.getItem(0).getValue();
            shoupan = colorTextModel.getItem(1).getValue();
            shoupanValue = colorTextModel.getItem(2).getValue();
            shoupanChangeValue = colorTextModel.getItem(3).getValue();
        }
        else if (mColorTextCount == COUN_THREE) {
            shoupan = colorTextModel.getItem(0).getValue();
            shoupanValue = colorTextModel.getItem(1).getValue();
            shoupanChangeValue = colorTextModel.getItem(2).getValue();
        }
        String shouPanColor;
        // Examples: "-0.52" is green and "+0.00" is grey, while "+1.20", "0.00" and an empty
        // change are red.
        if (shoupanChangeValue != null && shoupanChangeValue.startsWith("-")) {
            shouPanColor = "green";
        }
        else if (isZeroChange(shoupanChangeValue)) {
            shouPanColor = "grey";
        }
        else {
            shouPanColor = "red";
        }

        shoupan = TextUtils.isEmpty(shoupan) ? DASH_PLACEHOLDER : shoupan;
        shoupanChangeValue = TextUtils.isEmpty(shoupanChangeValue) ? DASH_PLACEHOLDER : shoupanChangeValue;
        shoupanValue = TextUtils.isEmpty(shoupanValue) ? DASH_PLACEHOLDER : shoupanValue;

        // The line shows shoupan, then the change, then shoupanValue, which is not the order of
        // the model's items.
        String valueText = shoupan + " " + shoupanChangeValue + " " + shoupanValue;

        shoupanValueView.setText(valueText);
        dateView.setText(formatDate(mEndTime));
        shoupanValueView.setTextColor(CurveThemeManager.getCurveColor2(shouPanColor));
        shoupanView.setTextColor(CurveThemeManager.getCurveColor2(shouPanColor));
        junjiaView.setTextColor(CurveThemeManager.getCurveColor2("yellow"));
        topOneView.setTextColor(CurveThemeManager.getCurveColor2("yellow"));

        // 第一个
        junjiaView.setText(junjia);
        // Item 0's label is set even with three items, where it belongs to shoupan; it is then
        // hidden below because junjia is empty.
        if (colorTextList.size() >= 1) {
            ColorTextItem mTopOneItem = colorTextList.get(0);
            topOneView.setText(mTopOneItem.getLabel());
        }

        // 没有均价时隐藏均价相关控件
        if (TextUtils.isEmpty(junjia)) {
            junjiaView.setVisibility(View.GONE);
            topOneView.setVisibility(View.GONE);
        }
        else {
            junjiaView.setVisibility(View.VISIBLE);
            topOneView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only for a string starting with "+" whose remainder parses as a float equal to
     * 0. Unsigned, unparsable or empty input gives false.
     */
    public final boolean isZeroChange(String shoupanChangeValue) {

        if (TextUtils.isEmpty(shoupanChangeValue)) {
            return false;
        }

        if (!shoupanChangeValue.startsWith("+")) {
            return false;
        }

        String shoupanChangeString = shoupanChangeValue.substring(1, shoupanChangeValue.length());
        try {
            float shoupanChange = Float.valueOf(shoupanChangeString).floatValue();

            return shoupanChange == 0.0f;
        }
        catch (NumberFormatException e) {

        }

        return false;
    }

    public final void updateValueLabel(int valueFlag) {
        // Flags other than 0, 1 and 2 leave the label as it was.
        if (valueFlag == VALUE_TOP_FLAG_SHUZHI) {
            shoupanView.setText(R.string.history_shuzhi);
        }
        else if (valueFlag == VALUE_TOP_FLAG_SHOUPAN) {
            shoupanView.setText(R.string.history_shoupan);
        }
        else if (valueFlag == VALUE_TOP_FLAG_ZUIXIN) {
            shoupanView.setText(R.string.history_zuixin);
        }
    }

    /**
     * Inserts dashes into an 8-character string, so "12345678" becomes "1234-56-78"; null, empty
     * or other lengths come back unchanged.
     */
    public final String formatDate(String endTime) {

        if (TextUtils.isEmpty(endTime) || endTime.length() != 8) {
            return endTime;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(endTime.substring(0, 4)).append("-")
                .append(endTime.substring(4, 6))
                .append("-").append(endTime.substring(6, 8));

        return buffer.toString();
    }

    public static final String DASH_PLACEHOLDER = "--";

    public static final String DEFAULT_NULL = "";

    public static final int VALUE_TOP_FLAG_SHUZHI = 0;//数值

    public static final int VALUE_TOP_FLAG_ZUIXIN = 1;//最新

    public static final int VALUE_TOP_FLAG_SHOUPAN = 2;//收盘

    public static final int COUN_EIGHT = 8;

    public static final int COUN_SIXTH = 6;

    public static final int COUN_FOUR = 4;

    public static final int COUN_THREE = 3;

}
