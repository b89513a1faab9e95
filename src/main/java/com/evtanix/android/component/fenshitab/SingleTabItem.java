/*
 * A tab view that shows its name in the tabtx TextView found after inflation and paints itself
 * with theme colours that stay the same whether the tab is selected or not; the new-tip and
 * red-tip calls do nothing here.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class SingleTabItem extends BaseTabItem {
	public TextView textView;

	public SingleTabItem(Context context) {
		super(context);
	}

	public SingleTabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public TextView getTextView() {
        return textView;
    }

	@Override
    public String getTabName() {
		// Returns null, not an empty string, before inflation finishes or when the layout has no
		// tabtx view.
		return null == textView ? null : textView.getText().toString();
	}

	@Override
    public void setTabName(String name) {
		if (textView != null) {
			textView.setText(name);
		}
	}

    public void initTheme(){
        // Needs onFinishInflate to have run first, because textView is used here without a null
        // check.
        setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));
        textView.setTextColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text2));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.tabtx);
        initTheme();
    }

    @Override
    public void setDefaultBg() {
        initTheme();
    }

    @Override
    public void setSelectedBg() {
        // Selected and default states both apply the same theme colours, so a single tab never
        // looks highlighted.
        initTheme();
    }

    @Override
    public void showNewTip(boolean isShow) {

    }

    @Override
    public void showRedTip(boolean isShow) {

    }
}
