/*
 * Popup offering three filter choices whose labels are set by setTabText. onCreatePopupView
 * inflates the layout, and initView then wires the three text views, makes the window focusable
 * and dismissible by an outside touch, and forwards dismissal to the registered PopWindowCallback.
 * A tap reports the chosen index through the callback and highlights that choice in blue while the
 * other two turn dark.
 */
package com.obdatro.imaster.fund;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.ZPopupWindow;

import org.json.JSONObject;

/**
 * @ClassName: FilterPopWindow
 */
public class FilterPopWindow extends ZPopupWindow<JSONObject> implements View.OnClickListener {

    private View view;
    private Context context;
    private TextView tv1, tv2, tv3;
    private PopWindowCallback callback;

    public FilterPopWindow(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.pop_fund_filter, null);
        return view;
    }

    @Override
    protected void initView() {
        // Without an inflated view nothing is wired and the text views stay null, which the null
        // checks in setTabText and refreshTextById allow for.
        if (view != null) {
            tv1 = (TextView) view.findViewById(R.id.more_notice_tv);
            tv2 = (TextView) view.findViewById(R.id.more_finance_tv);
            tv3 = (TextView) view.findViewById(R.id.more_report_tv);

            // A background is set so that PopupWindow can close on outside touches; being
            // focusable also lets the back key close it.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (callback != null) {
                        callback.onWindowDismiss();
                    }
                }
            });

            tv1.setOnClickListener(this);
            tv2.setOnClickListener(this);
            tv3.setOnClickListener(this);
            setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
            setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Changes only the labels of views already found, so calls made before initView have no
     * effect.
     */
    public void setTabText(String tab0Text, String tab1Text, String tab2Text) {
        if (null != tv1) tv1.setText(tab0Text);
        if (null != tv2) tv2.setText(tab1Text);
        if (null != tv3) tv3.setText(tab2Text);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // With no callback registered, a tap neither reports a choice nor changes the highlight.
        if (callback != null) {
            if (viewId == R.id.more_notice_tv) {
                callback.onSelectTab0();
            } else if (viewId == R.id.more_finance_tv) {
                callback.onSelectTab1();
            } else if (viewId == R.id.more_report_tv) {
                callback.onSelectTab2();
            }

            refreshTextById(viewId);
        }
    }

    /**
     * Colors exactly one view blue when id matches one of the three. more_news_tv or any other id,
     * such as 0, turns all three dark and so clears the highlight.
     */
    public void refreshTextById(int id) {
        int black = Color.parseColor("#3d444d");
        int blue = Color.parseColor("#007dff");
        if (null == tv1 || null == tv2 || null == tv3) return;

        if (id == R.id.more_notice_tv) {
            tv1.setTextColor(blue);
            tv2.setTextColor(black);
            tv3.setTextColor(black);
        } else if (id == R.id.more_finance_tv) {
            tv1.setTextColor(black);
            tv2.setTextColor(blue);
            tv3.setTextColor(black);
        } else if (id == R.id.more_report_tv) {
            tv1.setTextColor(black);
            tv2.setTextColor(black);
            tv3.setTextColor(blue);
        } else if (id == R.id.more_news_tv) {
            tv1.setTextColor(black);
            tv2.setTextColor(black);
            tv3.setTextColor(black);
        } else {
            tv1.setTextColor(black);
            tv2.setTextColor(black);
            tv3.setTextColor(black);
        }
    }

    @Override
    public void refreshView(JSONObject jsonObject) {

    }

    /**
     * Tab indexes 0, 1 and 2 map to more_notice_tv, more_finance_tv and more_report_tv, in that
     * order.
     */
    public interface PopWindowCallback {
        void onSelectTab0();

        void onSelectTab1();

        void onSelectTab2();

        void onWindowDismiss();
    }

    /**
     * May be replaced or set to null at any time; each event reads the value current at that
     * moment.
     */
    public void setPopWindowCallback(PopWindowCallback callback) {
        this.callback = callback;
    }
}
