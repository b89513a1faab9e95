/*
 * Shows a full-screen transparent popup with four option labels and a backdrop, reused for two
 * filter modes. Mode 1 labels the options all, buy, sell and other; any other mode labels them
 * all, past week, past month and past three months. updateUI switches the mode, relabels the four
 * views and highlights that mode's remembered choice. A tap on an option goes through clickEvent,
 * which records and highlights the choice, reports its zero-based index and label to the callback,
 * and dismisses; a tap on the backdrop only dismisses. Both modes share the same four TextViews,
 * so highlight state is tracked per mode in the pre and current fields.
 */
package com.obdatro.imaster.otc.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.DisplayUtils;

public class SortTypePopWindow extends PopupWindow implements View.OnClickListener {


    /**
     * Selects which label set and which pair of pre/current fields are in use; only updateUI sets
     * it.
     */
    private int windowType;      //1 类型筛选   其他 时间筛选
    /**
     * Option number, 1 to 4, currently painted as selected in style mode; 0 means none is painted,
     * and refreshView ignores 0.
     */
    private int preStyleValue = 0;  //1 全部   2 买入 3 卖出 4 其他
    /**
     * Remembered style choice, 1-based, repainted on each updateUI; starts at the first option.
     */
    private int currentStyleValue = 1;

    /**
     * Same role as preStyleValue, but for time mode.
     */
    private int preTimeValue = 0; //1 全部   2 近一周 3近一个月 4近三个月
    /**
     * Remembered time choice; it starts at 3, so the first time-mode display highlights threeView.
     */
    private int currentTimeValue = 3;


    private popSelectCallback callback;
    private Context context;

    private TextView oneView;
    private TextView twoView;
    private TextView threeView;
    private TextView fourView;
    private View bgView;

    /**
     * Inflated layout holding the four options and the backdrop; it becomes the popup's content
     * view.
     */
    private View mMenuView;

    public SortTypePopWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_otc_sort, null);

        oneView = (TextView) mMenuView.findViewById(R.id.tv_one_view);
        twoView = (TextView) mMenuView.findViewById(R.id.tv_two_view);
        threeView = (TextView) mMenuView.findViewById(R.id.tv_three_view);
        fourView = (TextView) mMenuView.findViewById(R.id.tv_four_view);
        bgView = mMenuView.findViewById(R.id.bg_view);
        oneView.setOnClickListener(this);
        twoView.setOnClickListener(this);
        threeView.setOnClickListener(this);
        fourView.setOnClickListener(this);
        // The window is MATCH_PARENT in both directions, so dismissing on a tap around the options
        // relies on this backdrop listener.
        bgView.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }


    /**
     * Unpaints whatever either mode had highlighted, because both modes share the views. It then
     * zeroes both pre fields so that refreshEvent always sees a change and repaints the remembered
     * choice. Example: switching to time mode with currentTimeValue 3 unpaints the prior
     * highlight, sets the time labels, and refreshEvent(3) paints threeView.
     */
    public void updateUI(int type) {
        windowType = type;
        refreshView(false, preStyleValue);
        refreshView(false, preTimeValue);
        preStyleValue = 0;
        preTimeValue = 0;
        if (windowType == 1) {
            oneView.setText("全部");
            twoView.setText("买入");
            threeView.setText("卖出");
            fourView.setText("其他");
            refreshEvent(currentStyleValue);
        } else {
            oneView.setText("全部");
            twoView.setText("近一周");
            threeView.setText("近一个月");
            fourView.setText("近三个月");
            // In time mode each option gets a fixed 100dp width with 5dp top and bottom padding
            // and no side padding, converted to pixels through DisplayUtils.dip2px.
            oneView.setPadding(DisplayUtils.dip2px(context, 0), DisplayUtils.dip2px(context, 5), DisplayUtils.dip2px(context, 0), DisplayUtils.dip2px(context, 5));
            oneView.setWidth(DisplayUtils.dip2px(context, 100));
            twoView.setPadding(DisplayUtils.dip2px(context, 0), DisplayUtils.dip2px(context, 5), DisplayUtils.dip2px(context, 0), DisplayUtils.dip2px(context, 5));
            twoView.setWidth(DisplayUtils.dip2px(context, 100));
            threeView.setPadding(DisplayUtils.dip2px(context, 0), DisplayUtils.dip2px(context, 5), DisplayUtils.dip2px(context, 0), DisplayUtils.dip2px(context, 5));
            threeView.setWidth(DisplayUtils.dip2px(context, 100));
            fourView.setPadding(DisplayUtils.dip2px(context, 0), DisplayUtils.dip2px(context, 5), DisplayUtils.dip2px(context, 0), DisplayUtils.dip2px(context, 5));
            fourView.setWidth(DisplayUtils.dip2px(context, 100));
            refreshEvent(currentTimeValue);
        }


    }

    @Override
    public void onClick(View v) {
        // View ids map to the 0-based indices 0 to 3 passed to clickEvent.
        switch (v.getId()) {
            case R.id.tv_one_view:
                clickEvent(0, oneView.getText().toString());
                break;
            case R.id.tv_two_view:
                clickEvent(1, twoView.getText().toString());
                break;
            case R.id.tv_three_view:
                clickEvent(2, threeView.getText().toString());
                break;
            case R.id.tv_four_view:
                clickEvent(3, fourView.getText().toString());
                break;
            case R.id.bg_view:
                dismiss();
                break;
        }
    }

    /**
     * type is 0-based, while refreshEvent and refreshView use 1-based values, hence type + 1.
     * Example: tapping twoView gives type 1, highlights value 2 and reports (1, its label). With
     * no callback set, the choice is still stored and the window still closes.
     */
    private void clickEvent(int type, String name) {
        refreshEvent(type + 1);
        if (callback != null) {
            if (windowType == 1) {
                callback.itemSelected(type, name);
            } else {
                callback.itemSelected(type, name);
            }

        }
        dismiss();
    }

    /**
     * Stores type as the active mode's current choice. Only if it differs from what is painted
     * does it paint the new view and unpaint the old one, so a repeat tap on the highlighted
     * option changes nothing.
     */
    private void refreshEvent(int type) {
        if (windowType == 1) {
            currentStyleValue = type;
            if (preStyleValue != type) {
                refreshView(true, type);
                refreshView(false, preStyleValue);
                preStyleValue = type;
            }

        } else {
            currentTimeValue = type;
            if (preTimeValue != type) {
                refreshView(true, type);
                refreshView(false, preTimeValue);
                preTimeValue = type;
            }
        }
    }


    /**
     * Paints view number type (1 to 4) as selected, with bg_blue_border_shape_5dp and
     * text_color_blue, or as unselected, with bg_color_solid_shape_5dp and info_color3. Any other
     * value, such as 0, does nothing.
     */
    private void refreshView(boolean isCurrent, int type) {
        switch (type) {
            case 1:
                if (isCurrent) {
                    oneView.setBackgroundResource(R.drawable.bg_blue_border_shape_5dp);
                    oneView.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                } else {
                    oneView.setBackgroundResource(R.drawable.bg_color_solid_shape_5dp);
                    oneView.setTextColor(context.getResources().getColor(R.color.info_color3));
                }
                break;
            case 2:
                if (isCurrent) {
                    twoView.setBackgroundResource(R.drawable.bg_blue_border_shape_5dp);
                    twoView.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                } else {
                    twoView.setBackgroundResource(R.drawable.bg_color_solid_shape_5dp);
                    twoView.setTextColor(context.getResources().getColor(R.color.info_color3));
                }
                break;
            case 3:
                if (isCurrent) {
                    threeView.setBackgroundResource(R.drawable.bg_blue_border_shape_5dp);
                    threeView.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                } else {
                    threeView.setBackgroundResource(R.drawable.bg_color_solid_shape_5dp);
                    threeView.setTextColor(context.getResources().getColor(R.color.info_color3));
                }
                break;
            case 4:
                if (isCurrent) {
                    fourView.setBackgroundResource(R.drawable.bg_blue_border_shape_5dp);
                    fourView.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                } else {
                    fourView.setBackgroundResource(R.drawable.bg_color_solid_shape_5dp);
                    fourView.setTextColor(context.getResources().getColor(R.color.info_color3));
                }
                break;
        }
    }

    /**
     * Replaces any previous listener; null turns reporting off.
     */
    public void setPopSelectCallback(popSelectCallback callback) {
        this.callback = callback;

    }

    /**
     * checked is the 0-based option index, and name is the label shown at the time of the tap.
     */
    public interface popSelectCallback {
        void itemSelected(int checked, String name);

    }
}
