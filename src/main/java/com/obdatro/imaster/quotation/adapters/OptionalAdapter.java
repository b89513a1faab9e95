/*
 * Binds OptionalStockBean rows that show name, code, price and one switchable value column, and
 * writes that column's title into the header TextView passed in. The group id sets the kind of
 * page: "-1" and "-2" each have their own page, and any other non-empty id is a group page. The
 * page kind changes how prices are formatted and how icons are shown, and on group pages fund rows
 * are replaced by the matching bean from the "-2" list. getView stores the current bean and holder
 * in the fields mOptionalBean and mItemView, and the private show methods read those fields, so
 * they must only run after that assignment.
 */
package com.obdatro.imaster.quotation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.quotation.IOptional;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockIconDisplayUtil;
import com.jalvirex.aqf.utils.StockTypeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股列表adapter
 */
public class OptionalAdapter extends BaseAdapter {

    private Context mContext;

    private IOptional iOptional;

    /**
     * Read on every bind, so a caller that changes it and calls notifyDataSetChanged switches the
     * column. A value other than 0, 1 or 2 sets no text, so a recycled row keeps its old text.
     */
    public int mValueType = VALUE_TYPE_RISE_FALL_PERCENT;

    private List<OptionalStockBean> mOptionalList = new ArrayList<>();

    private LayoutInflater mInflater;

    /**
     * Together with mOptionalBean, this holds only the row currently being bound; the fields are
     * overwritten on each getView.
     */
    private ViewHolder mItemView;

    private TextView mValueHeader;

    public static int CLICK_SWITCH_VALUE_COUNT = 3;

    public static final short VALUE_TYPE_RISE_FALL_PERCENT = 0;

    public static final short VALUE_TYPE_RISE_FALL_AMOUNT = 1;

    public static final short VALUE_TYPE_TOTAL_MARKET_VALUE = 2;

    /**
     * Compared against getIsSuspend() to decide whether a row shows the suspended label.
     */
    private static final short SUSPEND = 1;

    private BaseOptionalServiceImpl mOptionalService;

    private final String mGroupId;

    private OptionalStockBean mOptionalBean;

    public OptionalAdapter(Context mContext, IOptional iOptional, BaseOptionalServiceImpl optionalService, TextView tvValue, String groupId) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mValueHeader = tvValue;
        this.iOptional = iOptional;
        mOptionalService = optionalService;
        this.mGroupId = groupId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean has to be set before the show methods run, because they read this field and not
        // a parameter.
        mOptionalBean = getOptionalBean(position);
        if (convertView == null) {
            mItemView = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_optional_item, parent, false);
            mItemView.mLinearLayoutStock = convertView.findViewById(R.id.activity_optional_item_stock_ll);
            mItemView.mName = (TextView) convertView.findViewById(R.id.tv_name);
            mItemView.mNow = (TextView) convertView.findViewById(R.id.tv_now);
            mItemView.mValue = (TextView) convertView.findViewById(R.id.tv_uppercent);
            mItemView.mCode = (TextView) convertView.findViewById(R.id.code);
            mItemView.mStockTypeIcon = (ImageView) convertView.findViewById(R.id.iv_stock_type);
            convertView.setTag(mItemView);
        } else {
            mItemView = (ViewHolder) convertView.getTag();
        }
        // Order matters: showWhichColor sets the value background, showWhichCol sets its text, and
        // a suspended row then overwrites both further down.
        showWhichColor();
        showWhichCol();
        showWhichIcon();

        String newPrice;
        // The all-stocks page formats by stock type and the fund page uses NumberUtils.format with
        // 4. A group page decides per bean, so a fund there uses 4 and a stock is formatted by its
        // type.
        if (isAllStockPage()) {
            newPrice = NumberUtils.formatPriceByStockType(mOptionalBean.getNow(), mOptionalBean.getType());
        } else if (isFundPage()) {
            newPrice = NumberUtils.format(mOptionalBean.getNow(), 4, false);
        } else {
            boolean isFund = mOptionalBean.isFund();
            if (isFund) {
                newPrice = NumberUtils.format(mOptionalBean.getNow(), 4, false);
            } else {
                newPrice = NumberUtils.formatPriceByStockType(mOptionalBean.getNow(), mOptionalBean.getType());
            }
        }
        mItemView.mNow.setText(newPrice);
        // An empty name or code sets no text, so a recycled row keeps the previous row's text.
        if (!StringUtils.isEmpty(mOptionalBean.getStockName())) {
            mItemView.mName.setText(mOptionalBean.getStockName());
        }

        if (!StringUtils.isEmpty(mOptionalBean.getStockCode())) {
            String marketCode = mOptionalBean.getStockCode();
            mItemView.mCode.setText(marketCode);
        }

        // Suspended rows replace the value with "停牌" on a gray background. Other rows get their
        // background from showWhichColor, which resets the gray on recycled views.
        if (mOptionalBean.getIsSuspend() == SUSPEND) {
            mItemView.mValue.setText("停牌");
            mItemView.mValue.setBackgroundResource(R.drawable.btn_gray_bg_shape_2dp);
        }

        return convertView;
    }

    /**
     * 获取数据bean
     */
    private OptionalStockBean getOptionalBean(int index) {
        OptionalStockBean optionalBean = mOptionalList.get(index);
        //自选股列表基金需要使用自己的数据。
        if (isOptionalGroupPage() && optionalBean.isFund()) {
            List<OptionalStockBean> fundList = SidiOptionalServiceImpl.getFavouriteStockList("-2");
            for (OptionalStockBean bean : fundList) {
                if (optionalBean.getStockCode().equals(bean.getStockCode())) {
                    return bean;
                }
            }
        }
        return optionalBean;
    }

    /**
     * 是否在全部自选股界面
     */
    private boolean isAllStockPage() {
        return "-1".equals(mGroupId);
    }

    /**
     * 是否在基金界面
     */
    private boolean isFundPage() {
        return "-2".equals(mGroupId);
    }

    /**
     * 是否是自选股分组界面
     */
    private boolean isOptionalGroupPage() {
        // A null or empty group id matches none of the three page kinds, so price and icon fall
        // back to the per-bean fund checks.
        return !StringUtils.isEmpty(mGroupId) && !isFundPage() && !isAllStockPage();
    }

    @Override
    public int getCount() {
        return mOptionalList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptionalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOptionalList(List<OptionalStockBean> optionalList) {
        // A null or empty list is ignored and the old rows stay. The list is not refreshed here,
        // and clear is the only way to empty it.
        if (ObjectUtils.isEmpty(optionalList))
            return;
        // The caller's list object is kept itself, so clear later empties that same list.
        mOptionalList = optionalList;
    }

    public List<OptionalStockBean> getOptionalList() {
        return mOptionalList;
    }

    public void clear() {
        mOptionalList.clear();
        notifyDataSetChanged();
    }

    /**
     * 展示相应的股票类型小图标
     */
    private void showWhichIcon() {
        // The icon is hidden on the fund page and for fund beans; otherwise StockIconDisplayUtil
        // decides.
        if (isFundPage()) {
            mItemView.mStockTypeIcon.setVisibility(View.GONE);
        } else {
            boolean isFund = (mOptionalBean != null && mOptionalBean.isFund());
            if (isFund || mOptionalBean == null) {
                mItemView.mStockTypeIcon.setVisibility(View.GONE);
            } else {
                StockIconDisplayUtil.show(mItemView.mStockTypeIcon, mOptionalBean);
            }
        }
    }

    /**
     * 展示相应的颜色
     */
    private void showWhichColor() {
        // If the stored color is "#ff443c", rises use eb4a38 and falls use 12b370. Any other value
        // gives rises 333333 and falls eb4a38. A ratio of exactly zero uses 666666.
        String gainColor = PreferencesUtils.getString(mContext, "KeyValueUp");
        if (mOptionalBean.getChangeRatio() > 0) {
            mItemView.mValue.setBackgroundResource(gainColor
                    .equals("#ff443c") ? R.drawable.solid_eb4a38_4
                    : R.drawable.solid_333333_4);
            mItemView.mNow
                    .setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (mOptionalBean.getChangeRatio() < 0) {
            mItemView.mValue.setBackgroundResource(gainColor
                    .equals("#ff443c") ? R.drawable.solid_12b370_4
                    : R.drawable.solid_eb4a38_4);
            mItemView.mNow
                    .setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            mItemView.mValue.setBackgroundResource(R.drawable.solid_666666_4);
            mItemView.mNow
                    .setTextColor(Color.parseColor(QuotationConfigUtils.sPriceNorColor));
        }

        // Fund prices always use the neutral color, overriding the rise or fall color set above.
        if (mOptionalBean.isFund()) {
            mItemView.mNow.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceNorColor));
        }
    }

    /**
     * 展示相应列表的值
     */
    private void showWhichCol() {
        if (mValueType == VALUE_TYPE_RISE_FALL_PERCENT) {
            // The ratio is a fraction scaled by 100, so 0.0123 becomes "+1.23%". The plus sign is
            // added only for positive values, so zero gets none.
            String percentStr = NumberUtils.format(mOptionalBean.getChangeRatio() * 100.0, 2, true);
            if (mOptionalBean.getChangeRatio() > 0) {
                percentStr = "+" + percentStr;
            }
            mItemView.mValue.setText(percentStr + "%");
            mValueHeader.setText("涨跌幅");
        } else if (VALUE_TYPE_RISE_FALL_AMOUNT == mValueType) {
            String priceStr = NumberUtils.formatPriceByStockType(mOptionalBean.getChangeValue(), mOptionalBean.getType());
            if (mOptionalBean.getChangeValue() > 0) {
                priceStr = "+" + priceStr;
            }
            mItemView.mValue.setText(priceStr);
            mValueHeader.setText("涨跌额");
        } else if (VALUE_TYPE_TOTAL_MARKET_VALUE == mValueType) {
            String totalStr = "--";
            // Shows "--" for GGT types and for totals that are not positive.
            if (!StockTypeHelper.isGGTStock(mOptionalBean.getType()) && (mOptionalBean.getTotalValue() > 0)) {
                totalStr = NumberUtils.formatToChinese(mOptionalBean.getTotalValue(), 2, true);
            }
            mItemView.mValue.setText(totalStr);
            mValueHeader.setText("总市值");
        }
    }

    /**
     * Static form of the column logic for an OptionalBean used outside this adapter. It sets no
     * header, and for total value it formats every non-GGT total, including zero.
     */
    public static void showWhichCol(int valueType, OptionalBean bean, TextView mValue) {
        if (valueType == VALUE_TYPE_RISE_FALL_PERCENT) {
            String percentStr = NumberUtils.format(bean.getChangeRatio() * 100.0, 2, true);
            if (bean.getChangeRatio() > 0) {
                percentStr = "+" + percentStr;
            }
            mValue.setText(percentStr + "%");
        } else if (VALUE_TYPE_RISE_FALL_AMOUNT == valueType) {
            String priceStr = NumberUtils.formatPriceByStockType(bean.getChangeValue(), bean.getType());
            if (bean.getChangeValue() > 0) {
                priceStr = "+" + priceStr;
            }
            mValue.setText(priceStr);
        } else if (VALUE_TYPE_TOTAL_MARKET_VALUE == valueType) {
            String totalStr = "--";
            if (!StockTypeHelper.isGGTStock(bean.getType()))
                totalStr = NumberUtils.formatToChinese(bean.getTotalValue(), 2, true);
            mValue.setText(totalStr);
        }
    }

    public int getValueType() {
        return mValueType;
    }

    public static final class ViewHolder {
        public View mLinearLayoutStock;
        public TextView mName;
        public TextView mNow;
        public TextView mValue;
        public TextView mCode;
        public ImageView mStockTypeIcon;
    }

    public void resetViewPosition() {
    }
}
