/*
 * Binds one loaded window of a SectorDataModel into a RecyclerView list, where each row shows a
 * stock and its change percentage plus an optional linked sector and ETF entry. While no model is
 * set, getItemCount and getItemViewType yield a single empty-state row. Once setGoodsData supplies
 * a model, they yield totalSize data rows. onBindViewHolder maps adapter positions into the
 * model's loaded window: rows inside it are filled through setListData and all others get "--"
 * placeholders through setDefaultData. Click listeners route to GoodsItemClickHelper with the tab
 * index stored alongside the model.
 */
package com.evtanix.hq.uicomponent.bankuai.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;
import com.evtanix.hq.uicomponent.bankuai.SectorExtModel;
import com.evtanix.hq.uicomponent.bankuai.sector.SectorItemEmptyViewHolder;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.ElderKtKt;

import java.math.BigDecimal;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder inflates the item layout for DATA
     * and the empty-state layout for anything else.
     */
    private static final int EMPTY = 0;
    public static final int DATA = 1;

    private SectorDataModel mHQDataModel;
    private final boolean isElder;
    /**
     * Tab index passed to click handlers; the lambdas read this field only when clicked, so a
     * later setGoodsData changes the tab used by rows already bound.
     */
    private int currentTab = 0;

    private static final String DEFAULT_STR = "--";

    public GoodsAdapter(boolean isElder) {
        this.isElder = isElder;
    }

    /**
     * 根据涨跌幅获取颜色
     */
    private int addZhangfuColor(Context context, String zhangfu) {
        // Starts from the zero-change theme color and switches only when the text, with every %
        // removed, passes the numeric check: "2.5%" gives the positive-branch color, while null or
        // "--" keep the default.
        int color = HexinUtils.getThemeColor(0xFF000000, context);
        if (zhangfu != null && RegexUtils.isNumeric(zhangfu.replace("%", ""))) {
            double value = Double.parseDouble(zhangfu.replace("%", ""));
            if (value > 0) {
                color = HexinUtils.getThemeColor(0xFFFF0000, context);
            } else if (value < 0) {
                color = HexinUtils.getThemeColor(0xFF00FF00, context);
            }
        }
        return color;
    }

    /**
     * Resets a recycled holder to placeholders, with the sector block shown and the ETF block
     * hidden. It also drops old click listeners, so a reused row cannot fire the handler of the
     * item it showed before; ETF texts are only hidden, not reset.
     */
    private void setDefaultData(GoodViewHolder viewHolder) {
        Context context = viewHolder.itemView.getContext();
        // 默认名称
        viewHolder.tvStockName.setText(DEFAULT_STR);
        // 默认涨幅
        viewHolder.tvStockZhangfu.setText(DEFAULT_STR);
        // 涨幅颜色为零值对应的颜色
        viewHolder.tvStockZhangfu.setTextColor(HexinUtils.getThemeColor(0xFF000000, context));
        viewHolder.llSector.setVisibility(View.VISIBLE);
        viewHolder.tvSectorName.setText(DEFAULT_STR);
        viewHolder.tvSectorZhangfu.setText(DEFAULT_STR);
        viewHolder.tvSectorZhangfu.setTextColor(HexinUtils.getThemeColor(0xFF000000, context));
        viewHolder.llEtf.setVisibility(View.GONE);
        // 清除点击事件
        viewHolder.llSector.setOnClickListener(null);
        viewHolder.llStock.setOnClickListener(null);
        viewHolder.llEtf.setOnClickListener(null);
        //自动适配底色
        viewHolder.itemView.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_color_4df6f6f6_0f0f0f));
    }

    /**
     * Chooses placeholder or real content; on the placeholder path hqDataModel and row are
     * ignored.
     */
    private void setItemData(GoodViewHolder viewHolder, SectorDataModel hqDataModel, int row, boolean isDefaultData) {
        if (isDefaultData) {
            setDefaultData(viewHolder);
        } else {
            setListData(viewHolder, hqDataModel, row);
        }
    }

    /**
     * Expects row relative to the model's startRow, as onBindViewHolder passes it, so it indexes
     * sectorExts and getValueById directly.
     */
    private void setListData(GoodViewHolder viewHolder, SectorDataModel hqDataModel, int row) {
        final Context context = viewHolder.itemView.getContext();
        // Clearing first means any part not filled below keeps its placeholder, for example the
        // whole row when sectorExts holds null at this index.
        setDefaultData(viewHolder);
        // The stock click is attached before the null check, so a row without extension data still
        // opens its stock.
        viewHolder.llStock.setOnClickListener(view -> GoodsItemClickHelper.onItemClick(hqDataModel, currentTab, row));
        final SectorExtModel sectorExtModel = hqDataModel.sectorExts[row];
        if (sectorExtModel == null) {
            return;
        }
        String stockName = hqDataModel.getValueById(row, 55);
        viewHolder.tvStockName.setText(stockName);
        setZhangfuContent(context, hqDataModel, viewHolder.tvStockZhangfu, row);
        final SectorExtModel.SectorModel block = sectorExtModel.getBlock();
        // Hides the sector block when there is no linked sector, undoing the visibility set by
        // setDefaultData.
        viewHolder.llSector.setVisibility(block == null ? View.GONE : View.VISIBLE);
        if (block != null) {
            viewHolder.llSector.setOnClickListener(view -> GoodsItemClickHelper.onSectorOrEtfClick(block, currentTab));
            viewHolder.tvSectorName.setText(TextUtils.isEmpty(block.getName()) ? DEFAULT_STR : block.getName());
            viewHolder.tvSectorZhangfu.setText(UtilsKt.getPercentValue(block.getZhangfu()));
            int color = HexinUtils.getThemeColor(0xFF000000, context);
            // A zero zhangfuColor keeps the neutral color whatever the value; any non-zero flag
            // lets the sign of the zhangfu text pick the color through addZhangfuColor.
            if (block.getZhangfuColor() != 0) {
                color = HexinUtils.getThemeColor(addZhangfuColor(context, block.getZhangfu()), context);
            }
            viewHolder.tvSectorZhangfu.setTextColor(color);
        }
        SectorExtModel.SectorModel etf = sectorExtModel.getEtf();
        viewHolder.llEtf.setVisibility(etf == null ? View.GONE : View.VISIBLE);
        if (etf != null) {
            viewHolder.llEtf.setOnClickListener(view -> GoodsItemClickHelper.onSectorOrEtfClick(etf, currentTab));
            viewHolder.tvEtfName.setText(TextUtils.isEmpty(etf.getName()) ? DEFAULT_STR : etf.getName());
            viewHolder.tvEtfZhangfu.setText(UtilsKt.getPercentValue(etf.getZhangfu()));
            int color = HexinUtils.getThemeColor(0xFF000000, context);
            if (etf.getZhangfuColor() != 0) {
                color = HexinUtils.getThemeColor(addZhangfuColor(context, etf.getZhangfu()), context);
            }
            viewHolder.tvEtfZhangfu.setTextColor(color);
        }
        // The last adapter position gets a drawable with rounded bottom corners and other rows a
        // plain color, both alternating by row parity. For example, with totalSize 30 and startRow
        // 20, row 9 matches 29 and gets the bottom drawable, the even-row variant for row 0 and
        // the other for row 1.
        int count = getItemCount() - 1;
        if (count == hqDataModel.startRow + row) {
            //最后一个item，设置背景色
            int bottom4 = (row % 2 == 0) ? R.drawable.hx_hangqing_background_4df6f6f6_0f0f0f_bottom_4dp : R.drawable.hx_hangqing_background_f6f6f6_171717_bottom_4dp;
            viewHolder.itemView.setBackground(ThemeManager.getDrawable(context, bottom4));
        } else {
            //自动适配底色
            int top4 = (row % 2 == 0) ? R.color.hx_hangqing_color_4df6f6f6_0f0f0f : R.color.hx_hangqing_color_f6f6f6_171717;
            viewHolder.itemView.setBackgroundColor(ThemeManager.getColor(context, top4));
        }
    }

    /**
     * Reads the value under id 33001, strips a trailing %, and when the rest passes the numeric
     * check, rounds it half-up to two decimals and colors it by sign, so "1.235%" becomes "1.24%"
     * in the positive color. Text failing the check, such as "--", is shown with % appended
     * ("--%") in the neutral color.
     */
    private void setZhangfuContent(Context context, SectorDataModel hqDataModel, TextView zhangfu, int index) {
        final String rawValue = hqDataModel.getValueById(index, 33001);
        String valueText = rawValue;
        int color = HexinUtils.getThemeColor(0xFF000000, context);
        if (rawValue.endsWith("%")) {
            valueText = rawValue.split("%")[0];
        }
        if (RegexUtils.isNumeric(valueText)) {
            double value = Double.parseDouble(valueText);
            if (value > 0) {
                color = HexinUtils.getThemeColor(0xFFFF0000, context);
            } else if (value < 0) {
                color = HexinUtils.getThemeColor(0xFF00FF00, context);
            }
            BigDecimal b = BigDecimal.valueOf(value);
            valueText = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        zhangfu.setText(valueText + "%");
        zhangfu.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        // With no model there is exactly one row, the empty-state item; otherwise the count is
        // totalSize, which can exceed the rows actually loaded.
        int size = 1;
        if (mHQDataModel == null) {
            size = 1; //EMPTY
        } else {
            size = mHQDataModel.totalSize;
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while the model is null; the only row then is the empty-state view.
        if (mHQDataModel == null) {
            //DO NOTHING
        } else {
            if (holder instanceof GoodViewHolder) {
                int startRow = mHQDataModel.startRow;
                // Only positions in startRow..startRow+rows-1 are loaded: startRow 20 with rows 10
                // maps positions 20 to 29 onto rows 0 to 9, and position 30 falls back to
                // placeholders.
                int endRow = mHQDataModel.startRow + mHQDataModel.rows - 1;
                if (position < startRow || position > endRow) {
                    setItemData((GoodViewHolder) holder, mHQDataModel, position, true);
                } else {
                    setItemData((GoodViewHolder) holder, mHQDataModel, position - startRow, false);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts have a normal and an elder variant, chosen by the isElder flag fixed in the
        // constructor.
        if (viewType == DATA) {
            View view = ElderKtKt.inflateLayout(parent.getContext(),
                    R.layout.hx_hangqing_bankuai_goods_item,
                    R.layout.hx_hangqing_bankuai_goods_item_elder,
                    parent, false, isElder);
            return new GoodViewHolder(view);
        } else {
            View view = ElderKtKt.inflateLayout(parent.getContext(),
                    R.layout.hx_hangqing_bankuai_item_empty_data,
                    R.layout.hx_hangqing_bankuai_item_empty_data_elder,
                    parent, false, isElder);
            return new SectorItemEmptyViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHQDataModel == null) {
            return EMPTY;
        } else {
            return DATA;
        }
    }

    /**
     * Replaces the model and tab but does not notify the adapter, so the list changes only on the
     * next rebind or data-change call.
     */
    public void setGoodsData(SectorDataModel mHQDataModel, int currentTab) {
        this.mHQDataModel = mHQDataModel;
        this.currentTab = currentTab;
    }

    //列表项布局
    public static class GoodViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llStock;
        private TextView tvStockName;
        private TextView tvStockZhangfu;
        private LinearLayout llSector;
        private TextView tvSectorName;
        private TextView tvSectorZhangfu;
        private LinearLayout llEtf;
        private TextView tvEtfName, tvEtfZhangfu;

        /**
         * Looks up the stock, sector and ETF sub-views once, so binding does not repeat
         * findViewById.
         */
        public GoodViewHolder(View itemView) {
            super(itemView);
            llStock = itemView.findViewById(R.id.ll_stock);
            tvStockName = itemView.findViewById(R.id.stock_name);
            tvStockZhangfu = itemView.findViewById(R.id.stock_zhangfu);
            llSector = itemView.findViewById(R.id.ll_sector);
            tvSectorName = itemView.findViewById(R.id.sector_name);
            tvSectorZhangfu = itemView.findViewById(R.id.sector_zhangfu);
            llEtf = itemView.findViewById(R.id.ll_etf);
            tvEtfName = itemView.findViewById(R.id.sector_etf);
            tvEtfZhangfu = itemView.findViewById(R.id.etf_zhangfu);
        }
    }
}
