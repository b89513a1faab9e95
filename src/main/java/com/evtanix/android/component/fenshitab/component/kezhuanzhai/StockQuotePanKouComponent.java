/*
 * A LinearLayout tab that shows a convertible bond's quote panel and forwards its lifecycle,
 * runtime stock parameter and frame id changes to a PanKouPresenter. Only the attribute
 * constructor creates a presenter, so with the one-argument constructor every forwarding method
 * does nothing. The usual order is: inflation builds the presenter, onFinishInflate sets up the
 * rows, setStockInfo or parseRuntimeParam sets the stock and shows placeholders, and dataLoading
 * starts the request. Theming paints the background and re-themes the nearest enclosing tab
 * container.
 */
package com.evtanix.android.component.fenshitab.component.kezhuanzhai;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.fenshitab.TabContentView;
import com.evtanix.android.component.fenshitab.interfaces.TabViewContainer;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;
import com.evtanix.util.HqCoreUtils;

/**
 * 可转债盘口tab组件
 */
public class StockQuotePanKouComponent extends LinearLayout implements IComponent,IQuoteTabContent,UnitiveFrameidChangedListener {
    public PanKouPresenter presenter;
    public ScrollView scrollView;
    public EQBasicStockInfo stockInfo;

    public StockQuotePanKouComponent(Context context) {
        super(context);
    }

    public StockQuotePanKouComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If panKou_is_window is absent, it defaults to false, and the tab row config is used. The
        // TypedArray is recycled once the flag has been read.
        TypedArray configs = context.obtainStyledAttributes(attrs, R.styleable.StockQuotePanKouComponent);
        boolean isWindow = configs.getBoolean(R.styleable.StockQuotePanKouComponent_panKou_is_window, false);
        configs.recycle();

        presenter = new PanKouPresenter(this, isWindow);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (presenter != null) {
            // initView finds its child panel by id, so it has to run after inflation, when the
            // children exist.
            presenter.initView();
        }
        scrollView = (ScrollView) findViewById(R.id.scrollview);
    }


    @Override
    public void parseRuntimeParam(EQParam p) {
        if (p != null) {
            Object mValue = p.getValue();
            // Values that are not EQBasicStockInfo are ignored, which leaves the current stock
            // unchanged.
            if (mValue instanceof EQBasicStockInfo) {
                EQBasicStockInfo s = (EQBasicStockInfo) mValue;
                setStockInfo(s);
                stockInfo = s;
            }
        }
    }

    /**
     * 清空缓存数据
     */
    public void clearDataAndRefresh() {
        if (presenter != null) {
            presenter.clearData();
        }
    }

    /**
     * 开始加载数据
     */
    public void dataLoading(boolean requestSelf) {
        if (presenter != null) {
            presenter.requestData(requestSelf);
        }
    }

    public void setTheme() {
        applyTheme();
    }

    private void applyTheme() {
        // The background is painted white only when the transparent background is not in use.
        if (!HqCoreUtils.useTransparentBackground()) {
            setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF));
        }

        TabViewContainer container = findTabContainer(this);
        if (container != null) {
            container.initTheme();
        }
    }

    /**
     * Walks up the parents recursively and returns the first TabViewContainer. It returns null
     * when it meets a TabContentView first or when a parent is not a ViewGroup. For example, with
     * this, then a LinearLayout, then a TabViewContainer, it returns the container after two
     * steps.
     */
    private TabViewContainer findTabContainer(ViewGroup view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                if (viewGroup instanceof TabViewContainer) {
                    return (TabViewContainer) viewGroup;
                } else if (viewGroup instanceof TabContentView) {
                    return null;
                } else {
                    return findTabContainer(viewGroup);
                }
            }
        }
        return null;
    }

    @Override
    public void onBackground() {
        if (presenter != null) {
            presenter.onBackground();
        }
    }

    @Override
    public void onForeground() {
        // Theme is reapplied on every foreground so a theme switch made while in the background
        // shows up.
        applyTheme();
        if (presenter != null) {
            presenter.onForeground();
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onRemove() {
        if (presenter != null) {
            presenter.onRemove();
        }
    }

    @Override
    public void updateCurFrameid(int curUniteFrameId) {
        if (presenter != null) {
            presenter.setFrameId(curUniteFrameId);
        }
    }

    @Override
    public void onActivity() {
        if (presenter != null) {
            presenter.clearData();
        }
    }

    public void setStockInfo(EQBasicStockInfo stockinfo) {
        // A null stock is ignored, so the previous stock and its values stay shown.
        if (stockinfo == null) {
            return;
        }
        stockInfo = stockinfo;
        if (presenter != null) {
            presenter.setStockInfo(stockInfo);
            // The old stock's values are cleared so rows show "--" until dataLoading fetches the
            // new stock.
            presenter.clearData();
        }
    }

    @Override
    public View getScrollChild() {
        return scrollView;
    }
}
