/*
 * Hosts a valuation table and builds its title bar, with the table's current title in the center
 * and a search view on the right. The table is found in onFinishInflate, so getTitleStruct depends
 * on inflation having run. The other container callbacks do nothing.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class HangQingGuZhiTableContainer extends LinearLayout implements ComponentContainer{
	public HangQingGuZhiTable table;

	public HangQingGuZhiTableContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The cast expects the child with id table to be a HangQingGuZhiTable; getTitleStruct
		// reads its title.
		table = (HangQingGuZhiTable) findViewById(R.id.table);
		setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
	}

	@Override
	public TitleBarStruct getTitleStruct() {
		TitleBarStruct struct = new TitleBarStruct();
		struct.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
		struct.setCenterView(TitleBarUtils.Companion.createStyledTitleText(
				getContext(),
				table.getTitle(),
				R.dimen.titlebar_title_size,
				R.color.titlebar_text_color
		));
		return struct;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onComponentContainerForeground() {

	}

	@Override
	public void onComponentContainerBackground() {

	}

	@Override
	public void onComponentContainerRemove() {

	}

	@Override
	public void onPageFinishInflate(HXUIController controller) {

	}
}
