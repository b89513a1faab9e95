/*
 * Abstract base for themed draggable tables. Both constructors set the item background from an
 * hxui theme attribute. initTheme colors the header text before the parent's theme pass, then
 * styles the header background, the divider and the list afterwards. excludeIds is a helper that
 * removes IDs from a column list.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItemExt;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * 定义多种组件可以使用的ColumnDraggableTable
 */
public abstract class HangQingColumnDraggableTable extends ColumnDraggableTable
{

	public HangQingColumnDraggableTable(Context context) {
		super(context);
		initBackground();
	}

	public HangQingColumnDraggableTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBackground();
	}
	
	/**
	 * 初始化背景
	 */
	private void initBackground() {
		setBackgroundColorId(HXUIResHelper.getResId(getContext(), R.attr.hxui_color_item_bg));
	}
	
	/**
	 * 用于将filterIds从originIds中排除掉
	 */
	public int[] excludeIds(int[] originIds, int[] filterIds) {
		// Keeps the order of originIds and drops every occurrence of any filtered ID. For example,
		// origin {1,2,3,2} with filter {2} gives {1,3}. When nothing is removed, a clone is
		// returned, so the caller never gets its own array back.
		ArrayList<Integer> idList = new ArrayList<Integer>();
		for (int originId : originIds) {
			boolean isInFilterIds = false;
			for (int filterId : filterIds) {
				if (originId == filterId) {
					isInFilterIds = true;
					break;
				}
			}
			if (!isInFilterIds) {
				idList.add(originId);
			}
		}
		if (originIds.length > idList.size()) {
			int[] destinationIds = new int[idList.size()];
			for (int i = 0; i < idList.size(); i++) {
				destinationIds[i] = idList.get(i);
			}
			return destinationIds;
		}
		return originIds.clone();
	}
	
	@Override
	public void initTheme() {
		// Header text color is set before super.initTheme, and the rest of the header and list
		// styling after it; header and listview are each null-checked.
		DraggableListViewItemExt header = this.header;
		if(header != null){
			header.setTextColorResId( HXUIResHelper.getResId(getContext(), R.attr.hxui_color_text4));
		}
		super.initTheme();
	
		if (this.header != null) {
			this.header.setBackgroundColorResId(HXUIResHelper.getResId(getContext(), R.attr.hxui_color_item_bg));
			this.header.setBottomDividerColor(HXUIResHelper.getResId(getContext(), R.attr.hxui_color_divider));
		}
		ListView listview = this.listview;
		if (listview != null) {
			listview.setDivider(new ColorDrawable(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider)));
			// The divider between rows is 1 pixel high.
			listview.setDividerHeight(1);
			listview.setSelector(HXUIResHelper.getDrawable(getContext(), R.attr.hxui_drawable_selectable_bg));
		}
	}
}
