/*
 * Shows a tab cell inflated from a layout that holds a title text view and an icon. The title
 * color comes from HXUIResHelper.k and the icon resource from HXUIResHelper.m. changeTheme repeats
 * both calls, using the icon id stored by setIconResId.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class TabItemView extends RelativeLayout {
    public TextView titleView;
    public ImageView iconView;
    /**
     * Kept so changeTheme can resolve the same icon again; 0 until setIconResId is called.
     */
    public int iconResId;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends here, so titleView and iconView exist before any setter runs.
        initViews();
    }


    public void changeTheme() {
        titleView.setTextColor(HXUIResHelper.k(getContext(), R.color.tab_indicator_text));
        iconView.setImageResource(HXUIResHelper.m(getContext(), iconResId));
    }

    public void initViews() {
        // Passing attachToRoot true adds the layout's children directly under this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.tab_item_view, this, true);
        titleView = (TextView) findViewById(R.id.title);
        iconView = (ImageView) findViewById(R.id.icon);
        titleView.setTextColor(HXUIResHelper.k(getContext(), R.color.tab_indicator_text));
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        iconView.setImageResource(HXUIResHelper.m(getContext(), iconResId));
    }
}
