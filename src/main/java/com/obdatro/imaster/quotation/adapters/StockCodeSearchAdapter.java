/*
 * Shows stock search results, one row per CodeTableBean, with a type icon, the name and the code.
 * Each row shows either an add or a remove button, chosen by whether the item is in the cached
 * favorites. A click on either button updates the favorites through BaseOptionalServiceImpl. It
 * then rebinds the list so the button flips and tells the host BasicInfoActivity through addToFav
 * or removeFromFav. Both constructors cast the context to BasicInfoActivity, so the adapter can
 * only be created inside that activity.
 */
package com.obdatro.imaster.quotation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.BasicInfoActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.db.manager.OptionalDBManager;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockIconDisplayUtil;

import java.util.ArrayList;

/**
 * 简介: 股票搜索的Adapter
 */

public class StockCodeSearchAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter; setmDataList copies into it, so the caller's list is never held.
     */
    private ArrayList<CodeTableBean> mDataList = new ArrayList<>();
    private OptionalDBManager mOptionalDBManager;
    private ThemePlan mThemePlan;
    private BasicInfoActivity mTKFragmentActivity;
    private Context context;
    private String cid;
    private boolean isToast;
    /**
     * The group passed on to addToFav; it is null when the one-argument constructor is used.
     */
    private String groupId;

    public StockCodeSearchAdapter(Context c) {
        context = c;
        mInflater = LayoutInflater.from(context);
        mTKFragmentActivity = (BasicInfoActivity) c;
        mOptionalDBManager = OptionalDBManager.getInstance(mTKFragmentActivity);
        mThemePlan = QuotationConfigUtils.getCurrentTheme();
        // The stored user id is read once at construction, with "-1" when none is stored.
        cid = PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", "-1");
    }

    public StockCodeSearchAdapter(Context c, boolean isToast, String groupId) {
        context = c;
        mInflater = LayoutInflater.from(context);
        mTKFragmentActivity = (BasicInfoActivity) c;
        mOptionalDBManager = OptionalDBManager.getInstance(mTKFragmentActivity);
        mThemePlan = QuotationConfigUtils.getCurrentTheme();
        cid = PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", "-1");
        this.isToast = isToast;
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        // mDataList is created with the adapter and is never reassigned, so the non-null branch is
        // taken. An out-of-range index throws.
        return mDataList != null ? mDataList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the contents but does not redraw. The caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setmDataList(ArrayList<CodeTableBean> dataList) {
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A recycled row reuses its holder from the tag, so every view state below is set again on
        // each bind.
        if (view == null) {
            view = mInflater.inflate(R.layout.activity_stock_code_search_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mName = (TextView) view.findViewById(R.id.name);
            viewHolder.mAddZXG = (ImageView) view.findViewById(R.id.search_add);
            viewHolder.mCode = (TextView) view.findViewById(R.id.code);
            viewHolder.mUnaddZXG = (ImageView) view.findViewById(R.id.search_unadd);
            viewHolder.mTypeIcon = view.findViewById(R.id.iv_search_stock_type);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final CodeTableBean bean = (CodeTableBean) getItem(i);
        StockIconDisplayUtil.showForSearch(viewHolder.mTypeIcon, bean);
        viewHolder.mName.setText(bean.getName());
        // Hong Kong codes get a market suffix. For example, code 12345 in market "HK" shows as
        // "12345.HK", while other markets show the bare code.
        if ("HK".equals(bean.getMarket())) {
            viewHolder.mCode.setText(bean.getCode() + "." + bean.getMarket());
        } else {
            viewHolder.mCode.setText(bean.getCode());
        }
        //判断自选股是不是存在，存在就显示图标，并删除
        if (SidiOptionalServiceImpl.isFavFromCache(bean.getCode(), bean.getMarket())) {
            //如果当前查询的已经是自选股
            viewHolder.mAddZXG.setClickable(false);
            // The favorite check reads a cache, and the clickable and visibility states are set on
            // both buttons so a recycled row never keeps the other state.
            viewHolder.mUnaddZXG.setClickable(true);
            viewHolder.mAddZXG.setVisibility(View.GONE);
            viewHolder.mUnaddZXG.setVisibility(View.VISIBLE);

            // The listener is replaced on each bind, so it always acts on the bean now in this
            // row. Deleting and then calling notifyDataSetChanged rebinds the row, which now shows
            // the add button.
            viewHolder.mUnaddZXG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击图片，删除
                    BaseOptionalServiceImpl service = new BaseOptionalServiceImpl(mTKFragmentActivity);
                    service.deleteOptional(bean.getName(), bean.getMarket(), bean.getCode());
                    notifyDataSetChanged();
                    mTKFragmentActivity.removeFromFav(bean);
                }
            });


        } else {
            //如果当前查询的还不是自选股
            viewHolder.mAddZXG.setClickable(true);
            viewHolder.mUnaddZXG.setClickable(false);
            viewHolder.mAddZXG.setVisibility(View.VISIBLE);
            viewHolder.mUnaddZXG.setVisibility(View.GONE);

            viewHolder.mAddZXG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击图片，添加
                    BaseOptionalServiceImpl service = new BaseOptionalServiceImpl(mTKFragmentActivity);
                    // The favorites list is capped at 500. With 500 or more already stored, the
                    // add is refused and a toast is shown.
                    if (service.getOptionalCount() >= 500) {
                        ToastUtils.Toast(context, "您当前自选股列表的数量已达上限");
                    } else {
                        service.addOptional(bean);
                        notifyDataSetChanged();
                        // "-1" and the adapter's groupId are passed to the activity after the item
                        // is stored locally.
                        mTKFragmentActivity.addToFav(bean, "-1", groupId);
                    }
                }
            });


        }

        // Both button images are set again on every bind, whichever one is visible.
        viewHolder.mAddZXG.setImageResource(R.drawable.list_add_stock);
        viewHolder.mUnaddZXG.setImageResource(R.drawable.list_remove_stock);


        return view;
    }

    /**
     * Holds one search row's views so a recycled row skips the findViewById lookups.
     */
    public final class ViewHolder {
        public TextView mName;
        public ImageView mAddZXG;
        public TextView mCode;
        public ImageView mUnaddZXG;
        public ImageView mTypeIcon;
    }

}
