/*
 * Shows search results as rows and lets the user add each one to, or remove it from, the current
 * user's optional list directly from the row. The constructor casts its context to
 * TKFragmentActivity and builds the optional service and database manager from it. Each getView
 * asks the local optional database whether the row's security is already saved for the current
 * user id and shows either the add or the remove button. Each button changes the list through the
 * service and then calls notifyDataSetChanged, so the row is rebound and shows the other button.
 * setmDataList only swaps the list and does not refresh it.
 */
package com.obdatro.imaster.quotation.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.quotation.nethelp.OptionalHelper;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.db.manager.OptionalDBManager;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;

import java.util.ArrayList;

public class OptionStockCodeSearchAdapter extends BaseAdapter {
    /**
     * Caches the row's child views so that recycled rows skip the findViewById lookups.
     */
    public final class ViewHolder {
        public TextView mName;
        public TextView mCode;
        public ImageView mAddZXG;
        public ImageView mUnaddZXG;
        public ImageView mSearchStockTypeIcon;
    }

    private LayoutInflater mInflater;

    /**
     * Can be replaced by setmDataList, including with null, which is why getCount and getItem
     * check for null.
     */
    private ArrayList<CodeTableBean> mDataList = new ArrayList<>();

    private TKFragmentActivity mTKFragmentActivity;

    private BaseOptionalServiceImpl optionalService;

    private OptionalDBManager mOptionalDBManager;

    private ThemePlan mThemePlan;

    private Context context;

    public OptionStockCodeSearchAdapter(Context mContext) {
        context = mContext;
        mInflater = LayoutInflater.from(mContext);
        // A context that is not a TKFragmentActivity makes this cast throw ClassCastException.
        mTKFragmentActivity = (TKFragmentActivity) mContext;
        optionalService = new BaseOptionalServiceImpl(mTKFragmentActivity);
        mOptionalDBManager = OptionalDBManager.getInstance(mTKFragmentActivity);
        mThemePlan = QuotationConfigUtils.getCurrentTheme();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_stock_code_search_item, null);
            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mAddZXG = (ImageView) convertView.findViewById(R.id.search_add);
            holder.mCode = (TextView) convertView.findViewById(R.id.code);
            holder.mUnaddZXG = (ImageView) convertView.findViewById(R.id.search_unadd);
            holder.mSearchStockTypeIcon = (ImageView) convertView.findViewById(R.id.iv_search_stock_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CodeTableBean searchResultPriceInfo = (CodeTableBean) getItem(position);
        if (searchResultPriceInfo != null) {
            holder.mName.setText(searchResultPriceInfo.getName());
            // Only the HK market gets a market suffix: code 00700 in market HK is shown as
            // "00700.HK", while other markets show the bare code.
            if ("HK".equals(searchResultPriceInfo.getMarket())) {
                holder.mCode.setText(searchResultPriceInfo.getCode() + "." + searchResultPriceInfo.getMarket());
            } else {
                holder.mCode.setText(searchResultPriceInfo.getCode());
            }
            // The first matching test picks the label: type 18, then the GGT check, then type 17
            // or 31 through 42, then isKcbStock. INVISIBLE keeps the icon's space in the layout
            // when no test matches.
            int stockType = searchResultPriceInfo.getType();
            if (stockType == 18) {
                holder.mSearchStockTypeIcon.setVisibility(View.VISIBLE);
                holder.mSearchStockTypeIcon.setImageResource(R.drawable.label_venture);
            } else if (StockTypeHelper.isGGTStock(stockType)) {
                holder.mSearchStockTypeIcon.setVisibility(View.VISIBLE);
                // The shen_hk label is the default for GGT types and is swapped for hu_hk when
                // isHUHKStock also holds.
                int resId = R.drawable.label_shen_hk;
                if (StockTypeHelper.isHUHKStock(stockType)) {
                    resId = R.drawable.label_hu_hk;
                }
                holder.mSearchStockTypeIcon.setImageResource(resId);
            } else if (stockType == 17 || (stockType >= 31 && stockType <= 42)) {
                holder.mSearchStockTypeIcon.setVisibility(View.VISIBLE);
                holder.mSearchStockTypeIcon.setImageResource(R.drawable.label_stock_convert);
            } else if (searchResultPriceInfo.isKcbStock()) {
                holder.mSearchStockTypeIcon.setVisibility(View.VISIBLE);
                holder.mSearchStockTypeIcon.setImageResource(R.drawable.label_ke);
            } else {
                holder.mSearchStockTypeIcon.setVisibility(View.INVISIBLE);
            }

            // The saved state is read again on every bind, keyed by name, market, code and user
            // id, so a non-null result means the row is already in the list.
            String userCode = AccountInfoUtil.getCuserId(context);
            if (null != mOptionalDBManager.query(searchResultPriceInfo.getName(), searchResultPriceInfo.getMarket(),
                    searchResultPriceInfo.getCode(), userCode)) {
                // Only one button is visible and clickable at a time. The listener set here
                // replaces the one on a recycled row, and the hidden button keeps any older
                // listener but is GONE.
                holder.mAddZXG.setClickable(false);
                holder.mUnaddZXG.setClickable(true);
                holder.mAddZXG.setVisibility(View.GONE);
                holder.mUnaddZXG.setVisibility(View.VISIBLE);
                holder.mUnaddZXG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the delete, notifyDataSetChanged rebinds the row, and the new
                        // database query then shows the add button.
                        optionalService.deleteOptional(searchResultPriceInfo.getName(), searchResultPriceInfo.getMarket(), searchResultPriceInfo.getCode());
                        notifyDataSetChanged();
                        ToastUtils.showCusToast(mTKFragmentActivity, searchResultPriceInfo.getName() + "删除成功");
                    }
                });

            } else {
                holder.mAddZXG.setClickable(true);
                holder.mUnaddZXG.setClickable(false);
                holder.mAddZXG.setVisibility(View.VISIBLE);
                holder.mUnaddZXG.setVisibility(View.GONE);
                holder.mAddZXG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is capped at 500 entries. At 500 or more only a toast is shown
                        // and nothing is added.
                        if (optionalService.getOptionalCount() >= 500) {
                            ToastUtils.showCusToast(context, "您当前自选股列表的数量已达上限");
                        } else {
                            // The type is passed as its decimal string, so type 18 is sent as
                            // "18".
                            optionalService.addOptional(searchResultPriceInfo.getName(),
                                    searchResultPriceInfo.getMarket(), searchResultPriceInfo.getCode(),
                                    0, "" + searchResultPriceInfo.getType());
                            notifyDataSetChanged();
                            ToastUtils.showCusToast(mTKFragmentActivity, searchResultPriceInfo.getName() + "添加成功");
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Nothing is uploaded when the user id is empty or "-1".
     */
    public void uploadUnsyncedList() {
        String mUserCode = AccountInfoUtil.getCuserId(context);
        if (!TextUtils.isEmpty(mUserCode) && !"-1".equals(mUserCode))
            OptionalHelper.updateServerOptional(optionalService, mUserCode, QuotationApplication.getApp(),true);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException; only a null list gives
        // null.
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This call does not refresh the list, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setmDataList(ArrayList<CodeTableBean> mDataList) {
        this.mDataList = mDataList;
    }
}
