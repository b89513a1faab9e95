/*
 * Shows the user's watch-list stocks in a drag-sort list, each row with a name, a code, a category
 * icon, a check box and a pin-to-top button. Checking a row flips the bean's selected flag,
 * recounts the selected beans and tells the EditOptionalActivity whether every row is now checked.
 * Pinning moves the bean to index 0 of the list, moves the drag list's check state with it, tells
 * the activity, and then rebuilds isCheckMap. The list given to the constructor is the one
 * ArrayAdapter works on, so remove and insert change it in place and getList returns it.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.services.EditOptionalServiceImpl;
import com.jalvirex.aqf.utils.StockCategoryIconUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EditOptionalStockAdapter extends ArrayAdapter<OptionalStockBean> {
    /**
     * Maps each row index to whether some bean in mList has that row's code; updateCheckMap
     * rebuilds it from scratch and getIsCheckMap hands it out.
     */
    HashMap<Integer,Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    private ArrayList<OptionalStockBean> mList;
    private LayoutInflater mInflater;
    private int mResourceId;
    private EditOptionalActivity mEditZXGActivity;
    private EditOptionalServiceImpl mEditOptionalService;
    /**
     * Number of selected beans, recounted from the list after each check-box toggle.
     */
    private int selectedStockNum;

    public EditOptionalStockAdapter(EditOptionalActivity activity,
                                    EditOptionalServiceImpl editOptionalService,
                                    int mResourceId, ArrayList<OptionalStockBean> mList) {
        // The adapter's context and inflater both come from the activity's drag-sort list view.
        super(activity.getDragSortListView().getContext(), mResourceId, mList);
        this.mList = mList;
        mInflater = LayoutInflater.from(activity.getDragSortListView().getContext());
        this.mResourceId = mResourceId;
        this.mEditZXGActivity = activity;
        this.mEditOptionalService = editOptionalService;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(mResourceId, null);
            viewHolder.mDrag = (ImageView) convertView.findViewById(R.id.iv_drag);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.tv_stock_name);
            viewHolder.mCode = (TextView) convertView.findViewById(R.id.tv_stock_code);
            viewHolder.mIcon = (ImageView) convertView.findViewById(R.id.iv_stock_type);
            viewHolder.mSetTop = (ImageView) convertView.findViewById(R.id.iv_set_top);
            viewHolder.mCheckBox = (ImageView) convertView.findViewById(R.id.cb_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final OptionalStockBean bean = getItem(position);
        // A null item leaves the row as it was and sets no listeners.
        if (bean == null) {
            return convertView;
        }
        // The check box's selected state mirrors the bean's flag and is reset on every bind,
        // recycled rows included.
        viewHolder.mCheckBox.setSelected(bean.isSelected());
        viewHolder.mCheckBox.setOnClickListener(view -> {
            if (bean.isSelected()) {
                // The plus-one and minus-one steps are replaced right after by a full recount, so
                // the number matches the beans even if it had drifted. notifyDataSetChanged then
                // redraws the check boxes from the beans' flags.
                selectedStockNum --;
                bean.setSelected(false);
            } else {
                selectedStockNum ++;
                bean.setSelected(true);
            }
            selectedStockNum = countSelected();
            notifyDataSetChanged();
            updateCheckAllButton(selectedStockNum);
        });

        viewHolder.mName.setText(bean.getStockName());
        viewHolder.mCode.setText(bean.getStockCode());
        show(viewHolder.mIcon, bean);
        viewHolder.mSetTop.setOnClickListener(v -> {
            ToastUtils.showCusToast(mEditZXGActivity, bean.getName() + "置顶成功");
            // Removing and then inserting at 0 makes the bean the first item: with stocks A, B, C,
            // pinning C gives C, A, B. The drag list's check state is moved from this row's
            // position to 0 to match.
            remove(bean);
            insert(bean, 0);
            mEditZXGActivity.getDragSortListView().moveCheckState(position, 0);
            mEditZXGActivity.topBean(bean);
            updateCheckMap();
        });

        return convertView;
    }

    /**
     * Counts the beans whose selected flag is set and skips null items.
     */
    private int countSelected() {
        int num = 0;
        for (int i = 0; i < getCount(); i++) {
            OptionalStockBean item = getItem(i);
            if (item != null && item.isSelected()) {
                num++;
            }
        }
        return num;
    }

    private void updateCheckAllButton(int selectedStockNum) {
        int count = getCount();
        // The header icon shows as checked only when every row is selected and there is at least
        // one row: 3 of 3 gives true, 2 of 3 false, and 0 of 0 false.
        if (selectedStockNum == count) {
            mEditZXGActivity.updateCheckIcon(selectedStockNum != 0);
        } else {
            mEditZXGActivity.updateCheckIcon(false);
        }
    }

    public void updateCheckMap() {
        // The map is cleared first so that indexes beyond the current count do not survive from an
        // earlier, longer list.
        isCheckMap.clear();
        int count = super.getCount();
        for (int i = 0; i < count; i++) {
            boolean isFind = false;
            for (OptionalStockBean bean : mList) {
                // Codes are compared by calling equals on the code of the bean from mList, so that
                // code must not be null.
                if (bean.getCode().equals(getItem(i).getCode())){
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                isCheckMap.put(i, true);
            } else {
                isCheckMap.put(i, false);
            }
        }
    }

    private void show(ImageView icon, BasicStockBean item) {
        int iconResId = StockCategoryIconUtils.getIconResId(item);
        // The icon view is hidden when StockCategoryIconUtils returns 0 for the stock, and it is
        // shown with the matching drawable otherwise.
        icon.setVisibility(iconResId == 0 ? View.GONE : View.VISIBLE);
        if (iconResId != 0) {
            icon.setImageDrawable(AppCompatResources.getDrawable(icon.getContext(), iconResId));
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public int getCount() {
        // A null list counts as no rows; otherwise ArrayAdapter's own count is used.
        if (mList == null) {
            return 0;
        }
        return super.getCount();
    }

    @Override
    public OptionalStockBean getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public void insert(OptionalStockBean object, int index) {
        super.insert(object, index);
    }

    @Override
    public void remove(OptionalStockBean object) {
        super.remove(object);
    }

    @Override
    public int getPosition(OptionalStockBean item) {
        return super.getPosition(item);
    }

    public HashMap<Integer, Boolean> getIsCheckMap() {
        return isCheckMap;
    }

    public ArrayList<OptionalStockBean> getList() {
        return mList;
    }

    public final class ViewHolder {
        public ImageView mDrag;
        public ImageView mSetTop;
        public ImageView mCheckBox;
        public TextView mName;
        public TextView mCode;
        public ImageView mIcon;


    }
}
