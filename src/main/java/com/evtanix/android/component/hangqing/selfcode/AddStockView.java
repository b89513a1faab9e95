/*
 * Wraps an inflated layout holding two tappable frames, an add-stock entry and a load-stock entry,
 * and turns their taps into calls on one ISelfCodeFuncs listener. The child views are looked up
 * once in onFinishInflate, so until then the getters return null; the visibility setters guard
 * against that. Showing the load entry also depends on the global loadStockEnabled self-stock
 * property.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.selfstock.HxSelfStockPropertyUtils;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public class AddStockView extends HXUILinearLayout {
    public FrameLayout addStockLayout;
    public FrameLayout loadStockLayout;
    public ImageView addStockIcon;
    public TextView addStockText;

    /**
     * Callback pair fired from the two frames' click handlers; attach it with setFuncListener.
     */
    public interface ISelfCodeFuncs {
        void addStock();
        void loadStock();
    }

    public ISelfCodeFuncs funcListener;

    public AddStockView(Context context) {
        super(context);
    }

    public AddStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddStockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        addStockLayout = (FrameLayout) findViewById(R.id.fl_add_stock);
        addStockIcon = (ImageView) findViewById(R.id.iv_add_stock);
        addStockText = (TextView) findViewById(R.id.tv_add_stock);
        loadStockLayout = (FrameLayout) findViewById(R.id.fl_load_stock);
        // The listener is read at click time, so it can be set or replaced after inflation, and
        // taps made while it is null are ignored.
        addStockLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (funcListener!=null) {
                    funcListener.addStock();
                }
            }
        });
        loadStockLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (funcListener != null) {
                    funcListener.loadStock();
                }
            }
        });
    }

    public FrameLayout getLLAddStock() {
        return addStockLayout;
    }

    public FrameLayout getLLoadStock() {
        return loadStockLayout;
    }

    /**
     * Applies one View visibility constant to both entries; the load entry goes through
     * setLoadVisible so its feature flag is still honored.
     */
    public void setAllViewVisible(int visibility) {
        if (addStockLayout != null) {
            addStockLayout.setVisibility(visibility);
        }
        setLoadVisible(visibility);
    }

    public void setLoadVisible(int visibility) {
        // When loadStockEnabled is false, the load frame keeps whatever visibility the layout gave
        // it and this call has no effect.
        if (HxSelfStockPropertyUtils.getProperty().loadStockEnabled && loadStockLayout != null) {
            loadStockLayout.setVisibility(visibility);
        }
    }

    public ImageView getIVAddStock() {
        return addStockIcon;
    }

    public TextView getTVAddStock() {
        return addStockText;
    }

    public void setFuncListener(ISelfCodeFuncs listener) {
        this.funcListener = listener;
    }

}
