/*
 * A ListView that hands every touch event it receives to each registered linked list view before
 * handling the event itself, so linked lists scroll in step. The same event object is passed, with
 * coordinates relative to this view.
 */
package com.jalvirex.android.quotation.info.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import java.util.ArrayList;

public class RelationActionListView extends ListView {

	private ArrayList<RelationActionListView> mLvPuppetList;

	public RelationActionListView(Context context) {
		super(context);
		initData();
	}

	public RelationActionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
	}

	public RelationActionListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initData();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		for (RelationActionListView lv : mLvPuppetList) {
			lv.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	private void initData() {
		mLvPuppetList = new ArrayList<>();
	}

	/**
	 * Calls ListView's own dispatch, bypassing the override, so a linked view does not forward the
	 * event again. Two lists linked to each other therefore cannot loop.
	 */
	public void onTouch(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
	}

	public void addPuppetListView(RelationActionListView lv) {
		mLvPuppetList.add(lv);
	}

	public void clearPuppetListView() {
		mLvPuppetList.clear();
	}
}
