/*
 * Adapter for an editable list of OptionalBean rows, each showing a name and code with a check
 * area and a set-top icon. Tapping the check area flips the checkbox, records the state by
 * position in isCheckMap, and adds or removes the bean in the service's selected-delete list,
 * keeping both in step. Set-top moves the bean to index 0, has the list view move the check state,
 * asks the service to recompute sort values, rebuilds isCheckMap from the delete list, and
 * notifies the callback. isCheckMap is keyed by position, so updateCheckMap must run after any
 * reorder.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.services.EditOptionalServiceImpl;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EditOptionalAdapter extends ArrayAdapter<OptionalBean> {
    /**
     * ArrayAdapter keeps a reference to the list it is given, so remove and insert through the
     * adapter change this same list.
     */
    private ArrayList<OptionalBean> dataList;
    private LayoutInflater          mInflater;
    private int                     mResourceId;
    /**
     * Maps row position to checked state; a position with no entry is drawn unchecked.
     */
    HashMap<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    private EditOptionalActivity    mEditZXGActivity;
    private EditOptionalServiceImpl mEditOptionalService;
    /**
     * May stay null; set-top checks it before calling.
     */
    DataRoofCallback                callback;

    public final class ViewHolder {
        public ImageView      mDrag;
        public TextView       mName;
        public TextView       mCode;
        public ImageView      mSetTop;
        public CheckBox       mCheckBox;
        public RelativeLayout mCheckHotArea;
    }

    public EditOptionalAdapter(EditOptionalActivity editZXGActivity,
                               EditOptionalServiceImpl service, int textViewResourceId,
                               ArrayList<OptionalBean> objects) {
        super(editZXGActivity, textViewResourceId, objects);
        this.dataList = objects;
        this.mInflater = LayoutInflater.from(editZXGActivity);
        this.mResourceId = textViewResourceId;
        this.mEditZXGActivity = editZXGActivity;
        mEditOptionalService = service;
    }

    public ArrayList<OptionalBean> getDataList() {
        return dataList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates a row and finds its children only when no recycled view is offered; recycled
        // rows reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(mResourceId, null);
            holder.mDrag = (ImageView) convertView.findViewById(R.id.iv_drag);
            holder.mName = (TextView) convertView.findViewById(R.id.tv_stock_name);
            holder.mCode = (TextView) convertView.findViewById(R.id.tv_stock_code);
            holder.mSetTop = (ImageView) convertView.findViewById(R.id.iv_set_top);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.mCheckHotArea = (RelativeLayout) convertView.findViewById(R.id.rela_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OptionalBean optionalBean = getItem(position);
        // Listeners are set again on every bind because position and bean are captured from this
        // call, and a recycled row may now show a different bean.
        holder.mCheckHotArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check area, not the checkbox, handles the tap: it flips the box and updates
                // the map and delete list in the same step, so the three stay consistent.
                if (holder.mCheckBox.isChecked()) {
                    holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
                    isCheckMap.put(position, false);
                    // List.remove(Object) matches by OptionalBean's equals, not by position.
                    mEditOptionalService.getSelectedDeleteList().remove(optionalBean);
                } else {
                    holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
                    isCheckMap.put(position, true);
                    mEditOptionalService.getSelectedDeleteList().add(optionalBean);
                }

            }
        });
        // Restores the saved state for this position; without the else branch, a recycled row
        // would keep the previous row's check.
        if (null != isCheckMap && isCheckMap.containsKey(position)) {
            holder.mCheckBox.setChecked(isCheckMap.get(position));
        } else {
            holder.mCheckBox.setChecked(false);
        }

        holder.mName.setText(optionalBean.getName());
        holder.mCode.setText(optionalBean.getCode());
        holder.mSetTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String toastText = optionalBean.getName() + "置顶成功";
                ToastUtils.Toast(mEditZXGActivity, toastText);
                final OptionalBean optionBean = optionalBean;
                // Remove then insert moves the bean to the front: a row at position 3 becomes 0,
                // and rows 0 to 2 shift to 1 to 3. Each call also notifies the list to redraw by
                // default.
                remove(optionBean);
                insert(optionBean, 0);
                // position still holds the row's old index, captured when the row was bound.
                mEditZXGActivity.getDragSortListView().moveCheckState(position, 0);
                // 重新记录新顺序
                mEditOptionalService.updateSortValue();
                // After the shift, position-keyed entries point at the wrong rows, so the map is
                // rebuilt from the delete list.
                updateCheckMap();
                if (callback != null) {
                    callback.beanTop(optionBean);
                }
            }
        });

        return convertView;
    }

    /**
     * Replaces any earlier callback; only one listener is kept.
     */
    public void setCallback(DataRoofCallback callback) {
        this.callback = callback;
    }

    /**
     * Called after a bean has been moved to the top, with that bean.
     */
    public interface DataRoofCallback {
        public void beanTop(OptionalBean optionalBean);
    }

    /**
     * Clears the map, then marks each row true if any bean in the delete list has the same code,
     * and false otherwise. If the only selected code is now at index 0, the result is {0: true, 1:
     * false, ...}. Matching is by code, not by equals, and costs rows times selected beans.
     */
    public void updateCheckMap() {
        isCheckMap.clear();
        for (int i = 0; i < super.getCount(); i++) {
            boolean nohere = true;
            for (OptionalBean bean : mEditOptionalService.getSelectedDeleteList()) {
                if (bean.getCode().equals(getItem(i).getCode())) {
                    nohere = false;
                    isCheckMap.put(i, true);
                    break;
                }
            }
            if (nohere) {
                isCheckMap.put(i, false);
            }
        }
    }

    /**
     * These overrides only delegate to ArrayAdapter and add no behaviour.
     */
    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public OptionalBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void insert(OptionalBean object, int index) {
        super.insert(object, index);
    }

    @Override
    public void remove(OptionalBean object) {
        super.remove(object);
    }

    @Override
    public int getPosition(OptionalBean item) {
        return super.getPosition(item);
    }

    /**
     * Returns the live map, so a caller's changes alter what getView draws.
     */
    public HashMap<Integer, Boolean> getIsCheckMap() {
        return isCheckMap;
    }

}
