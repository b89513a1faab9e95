/*
 * Shows a small tip marker on a target view: either an inflated layout or a DefaultTipView dot.
 * show defers the work with targetView.post. show7 then prepares the parent, target and tip, adds
 * the tip to parentView, and installs a layout listener that centres the tip on the target's
 * top-right corner, shifted by the offsets, whenever the parent lays out. dismiss removes that
 * listener and the tip.
 */
package com.zenvivo.android.b2c.libandroid.TipGuide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivo.android.b2c.libandroid.Other.Base.BaseGuide;
import com.zenvivo.android.b2c.libandroid.Other.Utils.ViewUtils;

public class TipGuide extends BaseGuide<TipGuide> {

    public View tipView;
    public Context mContext;
    public int radius;
    public int color;

    /**
     * offsetX moves the tip right and offsetY moves it up, since it is subtracted from the top.
     */
    public int offsetX = 0;
    public int offsetY = 0;

    private View.OnLayoutChangeListener layoutListener;

    public TipGuide(Context context) {
        super(context);

        mContext = context;
        color = Color.RED;
    }

    @Override
    public void show() {
        // Posting runs show7 on a later main-thread pass, after the target has had a chance to be
        // laid out.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                show7();
            }
        });
    }

    public final void show7(){
        ensureParentView();
        checkTargetView();
        ensureTipView();

        // Adding the tip requests a parent layout, which fires the listener below and places the
        // tip.
        parentView.addView(tipView);
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect targetViewRect = ViewUtils.getViewRectInParent(parentView, targetView);

                final int tipWidth  = tipView.getWidth();
                final int tipHeight = tipView.getHeight();

                // 提示点中心位于目标控件右上角，并按偏移量调整
                final int l = targetViewRect.right + offsetX;
                // Example: target right 500, top 200, no offsets and an 18 by 18 tip give
                // layout(491, 191, 509, 209), centred on the corner.
                final int t = targetViewRect.top   - offsetY;
                final int r = l + tipWidth/2      ;
                final int b = t + tipHeight/2     ;

                tipView.layout(l-(tipWidth/2), t-(tipHeight/2), r, b);
            }
        };
        parentView.addOnLayoutChangeListener(layoutListener);

        recordShow();
    }
    
    @Override
    public void dismiss(boolean immediately) {
        super.dismiss(immediately);

        // Only removes the listener and view, and notifies, when both exist; otherwise only the
        // superclass dismiss runs.
        if(parentView != null && tipView != null) {
            parentView.removeOnLayoutChangeListener(layoutListener);
            parentView.removeView(tipView);
            notifyDismiss(false);
        }
    }

    // ==== Getter Setter ====
    public View getTipView() {
        return tipView;
    }

    public TipGuide setContentView(int layoutId){

        checkLayoutId(layoutId);

        // A null root means no parent is given at inflation.
        tipView = LayoutInflater.from(mContext).inflate(layoutId, null);

        return this;
    }

    public void ensureTipView() {
        if(tipView == null){
            DefaultTipView defaultTipView = new DefaultTipView(mContext);
            // radius defaults to 0 here, which DefaultTipView ignores, so the dot keeps its 3 dp
            // size unless setRadius receives a positive value.
            defaultTipView.setRadius(radius);
            defaultTipView.setColor(color);

            tipView = defaultTipView;
        }
    }

    public TipGuide setOffset(int x, int y){
        offsetX = x;
        offsetY = y;

        return this;
    }

    public TipGuide setColor(int color){
        this.color = color;

        return this;
    }

    public TipGuide setRadius(int radius){
        this.radius = radius;

        return this;
    }


}
