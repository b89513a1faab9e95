/*
 * Base for value panels built on LinearLayout. Each constructor inflates the subclass's layout
 * into this view, loads the red, green and grey colors, and then calls initView so the subclass
 * can look up its child views. Callers then push data through setData.
 */
package com.obdatro.imaster.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvirex.android.quotation.R;

import java.util.Map;

public abstract class BaseMarketValueView extends LinearLayout {
    /**
     * Filled in by initLayout before initView runs, so subclasses can read these colors there.
     */
    protected int COLOR_RED, COLOR_GREEN, COLOR_GREY;
    public BaseMarketValueView(Context context) {
        super(context);
        initLayout(context);
    }

    public BaseMarketValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BaseMarketValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Runs inside the superclass constructor, before subclass field initializers. A subclass field
     * given an initializer would overwrite whatever initView set.
     */
    protected void initLayout(Context context){
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        COLOR_RED = getResources().getColor(R.color.color_eb4a38);
        COLOR_GREEN = getResources().getColor(R.color.color_12b370);
        COLOR_GREY = getResources().getColor(R.color.color_333333);
        initView(context);
    }

    public abstract int getLayoutId();

    public abstract void initView(Context context);

    /**
     * @param data 解析数据
     * @param prevPrice 前收
     */
    public abstract void setData(Map data, double prevPrice, int mType);

    /**
     * Holds the text views of one cell; the two-argument constructor leaves tvSubLabel null.
     */
    public static class ItemView{
        public TextView tvLabel, tvSubLabel, tvValue;

        public ItemView(TextView tvLabel, TextView tvValue) {
            this.tvLabel = tvLabel;
            this.tvValue = tvValue;
        }

        public ItemView(TextView tvLabel, TextView tvSubLabel, TextView tvValue) {
            this.tvLabel = tvLabel;
            this.tvSubLabel = tvSubLabel;
            this.tvValue = tvValue;
        }
    }
}
