/*
 * Linear layout that hands out a navigation delegate for itself and supplies the default button
 * bar adapter factory. The delegate is created on the first get(), with this layout as its root,
 * so the button bar child must already be present by then; the same instance is returned
 * afterwards. The factory is set in that same call, before setPageNavi can use it.
 */
package com.evtanix.android.framework.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evtanix.android.ui.widget.IndicatorButtonAdapter;
import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIAbsButtonBarFactory;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode;
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUIButtonBarAdapter;
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUINormalButtonAdapter;
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUIRoundCornerButtonBarAdapter;
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegate;
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegateProvider;

public class PageNavLinearLayout  extends HXUILinearLayout implements IHXPageContainerDelegateProvider{

    public HXPageNavDelegateImp navDelegate;
    public PageNavLinearLayout(Context context) {
        super(context);
    }

    public PageNavLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageNavLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public IHXPageContainerDelegate get() {
        if(navDelegate == null){
            navDelegate = new HXPageNavDelegateImp(this);
            navDelegate.setButtonBarFactory(new ButtonAdapterFactory());
        }
        return navDelegate;
    }

    /**
     * 默认得
     */
    public static class ButtonAdapterFactory implements HXUIAbsButtonBarFactory{
        /**
         * Picks the adapter by attribute.barStyle. Style 1 gives a round corner bar and leaves
         * buttonWidth as it is. Otherwise buttonWidth becomes the screen width split evenly, e.g.
         * 1080 px over 4 nodes gives 270 px; style 2 then gives an indicator bar and any other
         * style a normal one. Outside style 1, menu must hold at least one node, since its size is
         * the divisor.
         */
        @Override
        public HXUIButtonBarAdapter createAdapter(ViewGroup container, SparseArray<HXUIMenuNode> menu, Attribute attribute) {
            WindowManager windowManager= ((WindowManager)container.getContext().getSystemService(Context.WINDOW_SERVICE));
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            if (attribute.barStyle == 1) {
                return new HXUIRoundCornerButtonBarAdapter(container, attribute, menu);
            }
            // 按钮平分屏幕宽度
            attribute.buttonWidth = outMetrics.widthPixels / menu.size();
            if (attribute.barStyle == 2) {
                return new IndicatorButtonAdapter(container, attribute, menu);
            }
            return new HXUINormalButtonAdapter(container, attribute, menu);
        }
    }
}
