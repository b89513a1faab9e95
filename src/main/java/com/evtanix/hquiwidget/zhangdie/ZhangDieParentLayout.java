/*
 * Groups a GradientZhangDieView with rise and fall count labels and an optional arrow.
 * onFinishInflate binds the children by id and shows defaults: "--" labels and a 45/10/45 bar.
 * updateZhangDie then shows real counts. The other methods use the bound children, so they rely on
 * onFinishInflate having run on a layout containing those ids.
 */
package com.evtanix.hquiwidget.zhangdie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

/**
 * 下跌 平盘 上涨
 */
public class ZhangDieParentLayout extends HXUIRelativeLayout {

    public static final int DEFAULT_ZHANG = 45;
    public static final int DEFAULT_DIE = 45;
    public static final int DEFAULT_PING = 10;
    public ImageView arrowView;
    public TextView zhangText;
    public TextView dieText;
    public boolean arrowVisible = true;
    public GradientZhangDieView gradientView;

    public ZhangDieParentLayout(Context context) {
        super(context);
    }

    /**
     * Shows the arrow again unless setArrowIconShow(false) has cleared arrowVisible.
     */
    public void defaultZhangDie() {
        gradientView.initTheme();
        zhangText.setText("--");
        dieText.setText("--");
        gradientView.updateLeftPercent(DEFAULT_ZHANG, DEFAULT_PING, DEFAULT_DIE);
        if (arrowView != null && arrowVisible) {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    public void initTheme() {
        gradientView.initTheme();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrowView = (ImageView) findViewById(R.id.arrow);
        zhangText = (TextView) findViewById(R.id.zhang_text);
        dieText = (TextView) findViewById(R.id.die_text);
        gradientView = (GradientZhangDieView) findViewById(R.id.gradient);
        initTheme();
        defaultZhangDie();
    }

    /**
     * All-zero counts keep the previous display. The bar takes its counts in rise, flat, fall
     * order, unlike this method's rise, fall, flat parameters.
     */
    public void updateZhangDie(int zhangTimes, int dieTimes, int flatTimes) {
        if (zhangTimes == 0 && dieTimes == 0 && flatTimes == 0) {
            return;
        }
        gradientView.initTheme();
        zhangText.setText(String.valueOf(zhangTimes));
        dieText.setText(String.valueOf(dieTimes));
        gradientView.updateLeftPercent(zhangTimes, flatTimes, dieTimes);
    }

    public ZhangDieParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored if the arrow is not bound, and arrowVisible then stays unchanged.
     */
    public void setArrowIconShow(boolean isShow) {
        if(arrowView == null)return;
        arrowVisible = isShow;
        if(isShow){
            arrowView.setVisibility(View.VISIBLE);
        }else{
            arrowView.setVisibility(View.GONE);
        }

    }
}
