/*
 * Backs editing of the current user's optional list stored through OptionalDBManager.
 * getOptionalList loads the rows sorted by _stock_sort ascending into mOptionalList, which
 * updateSortValue and the select-all checks rely on, so it should run first; until then that list
 * is empty. Beans picked for deletion collect in a selection list that deleteSelected applies, and
 * an optional EditOptionalAddAll listener hears when the selection count reaches or leaves the
 * list count.
 */
package com.jalvirex.aqf.services;

import android.content.Context;

import com.obdatro.imaster.utils.AccountInfoUtil;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.db.manager.OptionalDBManager;

import java.util.ArrayList;

public class EditOptionalServiceImpl {

	public Context mTKFragmentActivity;

	/**
	 * 管理数据的增删改查
	 */
	private OptionalDBManager mOptionalDBManager;
	/**
	 * 保存自选列表的数据
	 */
	private ArrayList<OptionalBean> mOptionalList;

	private ArrayList<OptionalBean> mSelectedDeleteList;
	private EditOptionalAddAll editOptionalAddAll;

	public EditOptionalServiceImpl(Context tKFragmentActivity) {
		super();
		// Keeps the application context, not the one passed in.
		mTKFragmentActivity = tKFragmentActivity.getApplicationContext();
		initObject();
	}

	private void initObject() {
		mOptionalDBManager = OptionalDBManager.getInstance(mTKFragmentActivity);
		mOptionalList = new ArrayList<OptionalBean>();
		mSelectedDeleteList = new ArrayList<OptionalBean>();
	}

	/**
	 * 获取自选列表
	 */
	public final ArrayList<OptionalBean> getOptionalList() {
		// Replaces mOptionalList with a fresh query for the current user id; the result is cast to
		// ArrayList.
		return mOptionalList = (ArrayList<OptionalBean>) mOptionalDBManager.query(AccountInfoUtil.getCuserId(mTKFragmentActivity), "_stock_sort", "ASC");
	}

	public final void deleteSelected() {
		OptionalBean optionalBean;
		int size = mSelectedDeleteList.size();
		// When isMasterlLogin is true the rows are only marked OPTIONAL_DELETED and the selection
		// is kept; otherwise they are deleted and the selection cleared.
		if (AccountInfoUtil.isMasterlLogin(mTKFragmentActivity)) {
			for (int i = 0; i < size; i++) {
				optionalBean = mSelectedDeleteList.get(i);
				mOptionalDBManager.updateStatus(optionalBean.getName(), optionalBean.getMarket(), optionalBean.getCode(), AccountInfoUtil.getCuserId(mTKFragmentActivity), OptionalDBManager.OPTIONAL_DELETED);
			}
		} else {
			for (int i = 0; i < size; i++) {
				optionalBean = mSelectedDeleteList.get(i);
				mOptionalDBManager.delete(optionalBean.getName(), optionalBean.getMarket(), optionalBean.getCode(), AccountInfoUtil.getCuserId(mTKFragmentActivity));
			}
			mSelectedDeleteList.clear();
		}
	}

	public final void updateSortValue() {
		int i;
		int size = mOptionalList.size();
		for (i = 0; i < size; i++) {
			OptionalBean bean = mOptionalList.get(i);
			// Sort values follow 1-based list order: the first item gets 1, the third gets 3.
			mOptionalDBManager.updateSort(bean.getCode(), bean.getMarket(), i + 1, AccountInfoUtil.getCuserId(mTKFragmentActivity));
		}
	}

	public final void addSelectedDeleteList(OptionalBean bean) {
		if (mSelectedDeleteList != null) {
			// contains relies on OptionalBean equality, so selecting the same bean twice adds it
			// once.
			if (!mSelectedDeleteList.contains(bean)) {
				mSelectedDeleteList.add(bean);
			}
			// Only counts are compared: select-all fires when the selection is as large as the
			// loaded list.
			if (mOptionalList.size() == mSelectedDeleteList.size() && editOptionalAddAll != null) {
				editOptionalAddAll.havaCheckAll();
			}
		}

	}
	public final void reMoveSelectedDeleteList(OptionalBean bean) {
		if (mSelectedDeleteList != null) {
			mSelectedDeleteList.remove(bean);
			if (mOptionalList.size() != mSelectedDeleteList.size() && editOptionalAddAll != null) {
				editOptionalAddAll.noChecked();
			}
		}
	}

	public final ArrayList<OptionalBean> getSelectedDeleteList() {
		return mSelectedDeleteList;
	}
	public void setEditOptionalAddAll(EditOptionalAddAll editOptionalAddAll) {
		this.editOptionalAddAll = editOptionalAddAll;
	}

	public EditOptionalAddAll getEditOptionalAddAll() {
		return editOptionalAddAll;
	}

	/**
	 * Listener for select-all state: havaCheckAll when every item is selected, noChecked after a
	 * removal leaves the counts unequal.
	 */
	public interface EditOptionalAddAll {
		public void havaCheckAll();

		public void noChecked();
	}

}
