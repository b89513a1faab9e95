/*
 * Keeps the check state and the set-top action of the editable optional-stock list inside the
 * optional-stock page. The service's selected-delete list is the state it shares with
 * EditOptionalServiceImpl. Tapping a row's check area flips its CheckBox, records the position in
 * isCheckMap and adds or removes the bean in that list. Set-top moves a bean to index 0, then
 * moves the drag-sort list's check state, has the service record the new order, and rebuilds
 * isCheckMap from the selected list so check marks follow the stocks.
 */
package com.jalvirex.android.quotation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.OptionalFragment;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.services.EditOptionalServiceImpl;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自选股列表页内嵌编辑列表的adapter（与EditOptionalAdapter相同，宿主为OptionalFragment）
 */
public class EditOptionOptionalAdapter extends ArrayAdapter<OptionalBean> {
    private LayoutInflater          mInflater;
    private int                     mResourceId;
    /**
     * Keyed by row position, not by bean, so the entries stop matching once rows move;
     * updateCheckMap rebuilds it from the selected-delete list, and getView treats a missing key
     * as unchecked.
     */
    HashMap<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    private OptionalFragment        mOptionalFragment;
    private EditOptionalServiceImpl mEditOptionalService;

    public final class ViewHolder {
        public ImageView      mDrag;
        public TextView       mName;
        public TextView       mCode;
        public ImageView      mSetTop;
        public CheckBox       mCheckBox;
        public RelativeLayout mCheckHotArea;
    }

    public EditOptionOptionalAdapter(OptionalFragment optionalFragment,
                                     EditOptionalServiceImpl service, int textViewResourceId,
                                     ArrayList<OptionalBean> objects) {
        super(optionalFragment.getActivity(), textViewResourceId, objects);
        this.mInflater = LayoutInflater.from(optionalFragment.getActivity());
        this.mResourceId = textViewResourceId;
        this.mOptionalFragment = optionalFragment;
        mEditOptionalService = service;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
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
        // The listener is set again on every bind, so a recycled row's listener always captures
        // the position, holder and bean of the row it now shows.
        holder.mCheckHotArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (holder.mCheckBox.isChecked()) {
                    holder.mCheckBox.setChecked(false);
                    isCheckMap.put(position, false);
                    mEditOptionalService.getSelectedDeleteList().remove(optionalBean);
                } else {
                    holder.mCheckBox.setChecked(true);
                    isCheckMap.put(position, true);
                    mEditOptionalService.getSelectedDeleteList().add(optionalBean);
                }
            }
        });
        // A recycled CheckBox still shows the previous row's state, so the state is always set
        // here, falling back to unchecked for positions never recorded.
        if (isCheckMap.containsKey(position)) {
            holder.mCheckBox.setChecked(isCheckMap.get(position));
        } else {
            holder.mCheckBox.setChecked(false);
        }

        holder.mName.setText(optionalBean.getName());
        holder.mCode.setText(optionalBean.getCode());
        // Example: tapping set-top on D in [A,B,C,D] at position 3 gives [D,A,B,C];
        // moveCheckState(3,0) moves the drag list's state, updateSortValue records the order, and
        // updateCheckMap re-marks D at 0 if it was selected.
        holder.mSetTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtils.Toast(getContext(), optionalBean.getName() + "置顶成功");
                remove(optionalBean);
                insert(optionalBean, 0);
                mOptionalFragment.getDragSortListView().moveCheckState(position, 0);
                // 重新记录新顺序
                mEditOptionalService.updateSortValue();
                updateCheckMap();
            }
        });

        return convertView;
    }

    /**
     * Marks each row true when any selected bean has the same code, else false, matching by code
     * rather than by object. With an empty selection every row becomes false, and the work grows
     * with rows times selected beans.
     */
    public void updateCheckMap() {
        isCheckMap.clear();
        for (int i = 0; i < getCount(); i++) {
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
}
