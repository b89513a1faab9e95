/*
 * A text button that, once inflated, makes itself its own click listener, sets its label, centers
 * it vertically and turns the text white; initTheme swaps in a themed background, and a click
 * dispatches a frame navigation action.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 竞价异动入口按钮
 */
public class DpBidYDEnterBtn extends HXUIAutoAdaptContentTextView implements
        View.OnClickListener {

    public DpBidYDEnterBtn(Context context) {
        super(context);
    }

    public DpBidYDEnterBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDEnterBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化主题
     */
    public void initTheme() {
        setBackgroundResource(
                ThemeManager.getDrawableRes(getContext(), R.drawable.dp_bid_yd_enter_btn_bg)
        );
    }

    /**
     * Builds a frame action from two fixed ids and marks it to be added to the stack directly
     * before passing it to HqCoreUtils.
     */
    @Override
    public void onClick(View v) {
        // 跳转竞价页面
        EQGotoFrameAction action = new EQGotoFrameAction(1, 2453);
        action.setAddToStackDirect(true);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Clicks only work after inflation, because the listener is set here and not in the
     * constructors.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);
        setText(R.string.dp_bid_yd);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(ContextCompat.getColor(getContext(), R.color.white_FFFFFF));
    }
}
