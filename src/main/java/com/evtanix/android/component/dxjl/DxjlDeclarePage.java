/*
 * Shows a static introduction page. Once inflated from layout, it binds a title, an image and two
 * text views, sets the title string and colours them from the theme. It picks one of two
 * illustrations based on a boolean resource. It also watches every touch that passes through it:
 * it sums absolute horizontal and vertical movement since the finger went down, hides an optional
 * mask view once vertical travel is greater, and shows the mask again when the gesture ends. The
 * container callbacks report no bottom bar, no title struct and no menu handling.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

/**
 * 点穴精灵--功能简介
 */
public class DxjlDeclarePage extends FrameLayout implements ComponentContainer {

    public TextView titleView;
    public ImageView image;
    public TextView declareText;
    public TextView contentTitle;

    public DxjlDeclarePage(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The choice between the two illustrations comes from a resource value, so it can differ
     * between resource configurations rather than being switched at runtime.
     */
    private static boolean isSyhyStyle(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.dxjl_style_syhy);
    }

    /**
     * Must run after bindViews, because it calls methods on all four views without null checks;
     * onFinishInflate keeps that order.
     */
    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        declareText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        contentTitle.setTextColor(ThemeManager
                .getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        titleView.setTextColor(getResources()
                .getColor(R.color.pankou_title_image_bg_color));
        if (isSyhyStyle(getContext())) {
            image.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_declare_img_syhy));
        } else {
            image.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_declare_img));
        }
    }

    /**
     * Each id must exist in the inflated layout, since a missing child gives null here and
     * applyTheme would then throw.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title_txt);
        image = (ImageView) findViewById(R.id.dxjl_img);
        declareText = (TextView) findViewById(R.id.txt_declear);
        contentTitle = (TextView) findViewById(R.id.txt_content_title);
        titleView.setText(getResources().getString(R.string.dxjl_declare_title));
    }

    /**
     * lastX and lastY hold the previous event position, while totalDx and totalDy add up the
     * absolute travel on each axis for the current gesture.
     */
    public float lastX = 0;
    public float lastY = 0;
    public float totalDx;
    public float totalDy;
    /**
     * Assigned from outside; every use is null-checked, so the page also works when it is never
     * set.
     */
    public View maskView;
    public ImageView extraImageView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking with ACTION_MASK strips the pointer index bits so multi-touch actions match the
        // plain constants; only the first pointer's coordinates are tracked, and extra pointers
        // going down or up are ignored.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                //刚按下，记录第一根手指的位置
                lastX = ev.getX();
                lastY = ev.getY();
                // Reset on each new press so travel from the previous gesture does not carry over.
                totalDy = totalDx = 0;
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (maskView != null) {
                    maskView.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE: {
                float curX = ev.getX();
                float curY = ev.getY();
                // Example: moving from (10,10) to (13,18) gives totalDx 3 and totalDy 8, so 3 < 8
                // and the mask is hidden on this first move.
                float deltaX = Math.abs(curX - lastX);
                totalDx += deltaX;
                float deltaY = Math.abs(curY - lastY);
                totalDy += deltaY;
                lastX = curX;
                lastY = curY;
                // Once hidden, the mask stays hidden until UP or CANCEL, even if horizontal travel
                // later overtakes, because no move sets it visible again.
                if (totalDx < totalDy) {
                    if (maskView != null) {
                        maskView.setVisibility(INVISIBLE);
                    }
                }
            }
            default:
                break;
        }
        // The event is always passed on unchanged, so children still receive it; the tracking only
        // observes.
        return super.dispatchTouchEvent(ev);
    }

    public DxjlDeclarePage(Context context) {
        super(context);
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        applyTheme();
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }


}
