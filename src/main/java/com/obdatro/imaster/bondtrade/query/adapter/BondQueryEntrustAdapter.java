/*
 * Adapts bond order ("entrust") records into list rows with two layouts. The layout for each row
 * is chosen by whether NationalBondServiceImpl recognises the row's code and name. Each inflated
 * row keeps its view holder in the view tag, so recycled rows skip the findViewById lookups. A
 * row's expand or collapse state lives in the bean's expandedFlag, which the arrow's click handler
 * flips before asking for a redraw. Clicks on the row and on the cancel button go to the listener
 * given to setCancelListener, and history mode (isHis) prefixes dates and hides the cancel button.
 */
package com.obdatro.imaster.bondtrade.query.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.TradeUtils;
import com.obdatro.imaster.trade.query.ICancelListener;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;
import com.obdatro.imaster.ui.IUpdateListView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class BondQueryEntrustAdapter extends BaseAdapter implements IUpdateListView {
  /**
   * Backing rows; setData and setDataList store the caller's list itself rather than a copy, and
   * addDataList appends to whichever list is currently held.
   */
  private List<TodayEntrustBean> data = new ArrayList<>();
  private Context context;

  /**
   * Decides the row layout through isNationalBond and, in the second layout, whether an amount is
   * shown through getBondBean.
   */
  private NationalBondServiceImpl nationalBondService;
  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_GZNHG = 1;
  /**
   * Must be at least the number of distinct values getItemViewType returns (0 and 1), or ListView
   * could hand a recycled view of the wrong layout to getView.
   */
  private int TYPE_COUNT = 0x02;
  /**
   * True for history queries: times get their date prefixed and the cancel button is never shown.
   */
  private boolean isHis;

  public BondQueryEntrustAdapter(Context context,  boolean isHis) {
    this.context = context;
    this.data = new ArrayList<>();
    nationalBondService = new NationalBondServiceImpl();
    this.isHis = isHis;
  }

  /**
   * Null or empty input is ignored, so earlier rows stay on screen; this method cannot clear the
   * list.
   */
  public void setData(List<TodayEntrustBean> data) {
    if (data == null || data.size() <= 0)
      return;
    this.data = data;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return this.data == null ? 0 : this.data.size();
  }

  @Override public Object getItem(int position) {
    // Returns null for a position at or past the end instead of throwing.
    return (this.data != null && this.data.size() > position) ? this.data.get(position) : null;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public int getViewTypeCount() {
    return TYPE_COUNT;
  }

  /**
   * A position outside the list falls back to TYPE_NORMAL; the service is asked with both code and
   * name of the bean.
   */
  @Override public int getItemViewType(int position) {
    if (position >= 0 && position < data.size()) {
      TodayEntrustBean bean = data.get(position);
      if (nationalBondService.isNationalBond(bean.stock_code, bean.stock_name)) {
        return TYPE_GZNHG;
      }
    }
    return TYPE_NORMAL;
  }

  /**
   * Classifies without a list position; a null code or a missing service yields TYPE_NORMAL
   * without calling isNationalBond.
   */
  public int getItemViewType(String stock_code, String stock_name) {
    if (stock_code != null && nationalBondService != null && nationalBondService.isNationalBond(
        stock_code, stock_name)) {
      return TYPE_GZNHG;
    }
    return TYPE_NORMAL;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    final TodayEntrustBean bean = data.get(position);
    if (bean != null) {
      // ListView keeps one recycle pool per view type, so a convertView reaching either branch was
      // built by that same branch and the tag cast matches.
      int itemType = getItemViewType(position);
      if (itemType == TYPE_NORMAL) {
        NorViewHolder holder;
        View view;
        if (null == convertView) {
          view = View.inflate(context, R.layout.item_bond_query_entrust, null);
          holder = new NorViewHolder(view);
          view.setTag(holder);
        } else {
          view = convertView;
          holder = (NorViewHolder) view.getTag();
        }

        // 买卖方向
        if ("0".equals(bean.entrust_bs)) {
          holder.entrust_bs.setImageResource(R.drawable.trade_buy);
          holder.entrust_bs.setVisibility(View.VISIBLE);
        }else if ("1".equals(bean.entrust_bs)) {
          holder.entrust_bs.setImageResource(R.drawable.trade_icon_green);
          holder.entrust_bs.setVisibility(View.VISIBLE);
        }else if ("3m".equals(bean.entrust_bs)) {
          holder.entrust_bs.setImageResource(R.drawable.icon_fix_buy);
          holder.entrust_bs.setVisibility(View.VISIBLE);
        }else if ("3n".equals(bean.entrust_bs)) {
          holder.entrust_bs.setImageResource(R.drawable.icon_fix_sell);
          holder.entrust_bs.setVisibility(View.VISIBLE);
        } else {
          holder.entrust_bs.setVisibility(View.GONE);
        }

        holder.entrust_name.setText(bean.stock_name);
        holder.stock_code.setText(bean.stock_code);

        String time = bean.entrust_time;
        // In history mode the date is joined with a space, so date "A" and time "B" display as "A
        // B"; an empty date still leaves a leading space here.
        if (isHis) {
          time = bean.entrust_date+" "+time;
        }
        holder.entrust_time.setText(time);
        // Arith.valueOfMoney is given 3 as its scale argument, so the price is displayed at that
        // scale.
        holder.entrust_price.setText(Arith.valueOfMoney(bean.entrust_price, 3));
        holder.entrust_amount.setText(bean.entrust_amount);

        // Only the exact empty string is shown as "0.000"; a null price is passed on to
        // valueOfMoney.
        if ("".equals(bean.business_price)) {
          holder.business_price.setText("0.000");
        } else {
          holder.business_price.setText(Arith.valueOfMoney(bean.business_price, 3));
        }
        holder.business_amount.setText(bean.business_amount);

        holder.state_name.setText(bean.entrust_state_name);
        // Visibility is set in both branches because a recycled row may still show another order's
        // reason.
        if ("10".equals(bean.entrust_state) && StringUtils.isNotEmpty(bean.remark)) {
          holder.waste_reason.setVisibility(View.VISIBLE);
          holder.waste_reason.setText("废单原因：" + bean.remark);
        } else {
          holder.waste_reason.setVisibility(View.GONE);
        }

        // Each bind creates a fresh listener that captures this row's bean, so a recycled view
        // reports the order it currently shows.
        OnClickListener cancelClick = new OnClickListener() {
          @Override public void onClick(View v) {
            if (cancelListener != null) {
              cancelListener.onCancel(v, bean);
            }
          }
        };
        // The cancel button appears only outside history mode when TradeUtils.canCancel accepts
        // the flag, but the whole row forwards clicks to the listener in both branches, so it also
        // receives clicks for rows that cannot be cancelled.
        if (!isHis && TradeUtils.canCancel(bean.cancel_flag)) {
          holder.btnCancel.setVisibility(View.VISIBLE);
          holder.btnCancel.setOnClickListener(cancelClick);
          view.setOnClickListener(cancelClick);
        } else {
          holder.btnCancel.setVisibility(View.GONE);
          view.setOnClickListener(cancelClick);
        }
        // 合同号
        if (StringUtils.isNotEmpty(bean.entrust_no)) {
          if (bean.entrust_no.contains("_")) {
            String keyValue = bean.entrust_no.split("_")[0];
            if (StringUtils.isNotEmpty(keyValue)){
              holder.entrustLayout.setVisibility(View.VISIBLE);
              holder.tvEntrustNo.setText(keyValue);
             } else {
              holder.entrustLayout.setVisibility(View.VISIBLE);
              holder.tvEntrustNo.setText("");
             }
          }else {
            holder.entrustLayout.setVisibility(View.VISIBLE);
            holder.tvEntrustNo.setText(bean.entrust_no);
          }
        }else {
          holder.entrustLayout.setVisibility(View.VISIBLE);
          holder.tvEntrustNo.setText("");
        }

        holder.typeLayout.setVisibility(View.VISIBLE);
        holder.tvTradeTypeName.setText(bean.entrust_name);
        //展开收起
        if (bean.expandedFlag == 0) {
          holder.imgDrop.setVisibility(View.GONE);
          holder.detailLayout.setVisibility(View.GONE);
        }else if (bean.expandedFlag == 1) {
          holder.imgDrop.setImageResource(R.drawable.arrow_list_down);
          holder.imgDrop.setVisibility(View.VISIBLE);
          holder.detailLayout.setVisibility(View.GONE);
        }else {
          holder.imgDrop.setImageResource(R.drawable.arrow_list_up);
          holder.imgDrop.setVisibility(View.VISIBLE);
          holder.detailLayout.setVisibility(View.VISIBLE);
        }

        // A click turns 1 into 2 and every other value into 1; since the arrow is hidden at 0, a
        // shown arrow only ever toggles between 1 and 2. notifyDataSetChanged rebinds rows so the
        // new state is drawn.
        holder.imgDrop.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (bean.expandedFlag == 1) {
              bean.expandedFlag = 2;
              data.set(position,bean);
            }else {
              bean.expandedFlag = 1;
              data.set(position,bean);
            }
            notifyDataSetChanged();
          }
        });
        return view;
      } else if (itemType == TYPE_GZNHG) {
        GZNHGViewHolder holder;
        View view;
        if (null == convertView) {
          view = View.inflate(context, R.layout.item_bond_query_entrust_gznhg, null);
          holder = new GZNHGViewHolder(view);
          view.setTag(holder);
        } else {
          view = convertView;
          holder = (GZNHGViewHolder) view.getTag();
        }

        // The label text is constant for every row of this layout.
        holder.costDay.setText("借出");
        holder.costDay.setVisibility(View.VISIBLE);
        holder.entrust_name.setText(bean.stock_name);
        holder.stock_code.setText(bean.stock_code);

        String time = bean.entrust_time;
        // Unlike the normal row, the date is prefixed only when it is non-empty, so history rows
        // without a date show just the time.
        if (isHis && StringUtils.isNotEmpty(bean.entrust_date)) {
          time = bean.entrust_date+" "+bean.entrust_time;
        }
        holder.entrust_time.setText(time);
        // The formatted price gets a trailing "%" appended.
        holder.entrust_price.setText(Arith.valueOfMoney(bean.entrust_price, 3) + "%");
        // Each unit of entrust_amount counts as 100 here, so "10" becomes 1000 before formatting.
        // This runs only for codes the service can resolve to a bond bean; otherwise the amount
        // is left blank.
        holder.entrust_amount.setText("");
        // The amount was cleared first, so a recycled row never keeps an earlier value; a null or
        // non-numeric amount makes Integer.valueOf throw, which is printed and leaves the field
        // blank.
        if (nationalBondService.getBondBean(bean.stock_code, bean.stock_name) != null) {
          try {
            int au = Integer.valueOf(bean.entrust_amount);
            holder.entrust_amount.setText(Arith.valueOfMoney(au * 100, 3));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        holder.state_name.setText(bean.entrust_state_name);
        if ("10".equals(bean.entrust_state) && StringUtils.isNotEmpty(bean.remark)) {
          holder.waste_reason.setVisibility(View.VISIBLE);
          holder.waste_reason.setText("废单原因：" + bean.remark);
        } else {
          holder.waste_reason.setVisibility(View.GONE);
        }

        // Built per bind for the same reason as in the normal row: it captures the bean now shown
        // by this view.
        OnClickListener cancelClick = new OnClickListener() {
          @Override public void onClick(View v) {
            if (cancelListener != null) {
              cancelListener.onCancel(v, bean);
            }
          }
        };
        // Same rule as the normal row: the button depends on history mode and canCancel, and the
        // row itself always forwards clicks.
        if (!isHis && TradeUtils.canCancel(bean.cancel_flag)) {
          holder.btnCancel.setVisibility(View.VISIBLE);
          holder.btnCancel.setOnClickListener(cancelClick);
          view.setOnClickListener(cancelClick);
        } else {
          holder.btnCancel.setVisibility(View.GONE);
          view.setOnClickListener(cancelClick);
        }
        // 合同号
        if (StringUtils.isNotEmpty(bean.entrust_no)) {
          if (bean.entrust_no.contains("_")) {
            String keyValue = bean.entrust_no.split("_")[0];
            if (StringUtils.isNotEmpty(keyValue)){
              holder.entrustLayout.setVisibility(View.VISIBLE);
              holder.tvEntrustNo.setText(keyValue);
            } else {
              holder.entrustLayout.setVisibility(View.VISIBLE);
              holder.tvEntrustNo.setText("");
            }
          }else {
            holder.entrustLayout.setVisibility(View.VISIBLE);
            holder.tvEntrustNo.setText(bean.entrust_no);
          }
        }else {
          holder.entrustLayout.setVisibility(View.VISIBLE);
          holder.tvEntrustNo.setText("");
        }

        holder.typeLayout.setVisibility(View.VISIBLE);
        holder.tvTradeTypeName.setText(bean.entrust_name);
        //展开收起
        if (bean.expandedFlag == 0) {
          holder.imgDrop.setVisibility(View.GONE);
          holder.detailLayout.setVisibility(View.GONE);
        }else if (bean.expandedFlag == 1) {
          holder.imgDrop.setImageResource(R.drawable.arrow_list_down);
          holder.imgDrop.setVisibility(View.VISIBLE);
          holder.detailLayout.setVisibility(View.GONE);
        }else {
          holder.imgDrop.setImageResource(R.drawable.arrow_list_up);
          holder.imgDrop.setVisibility(View.VISIBLE);
          holder.detailLayout.setVisibility(View.VISIBLE);
        }

        // Same toggle as the normal row between 1 and 2, followed by a full redraw.
        holder.imgDrop.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (bean.expandedFlag == 1) {
              bean.expandedFlag = 2;
              data.set(position,bean);
            }else {
              bean.expandedFlag = 1;
              data.set(position,bean);
            }
            notifyDataSetChanged();
          }
        });
        return view;
      }
    }
    // When the bean at this position is null, the incoming convertView is returned unchanged.
    return convertView;
  }

  /**
   * Entry point for IUpdateListView callers; the raw list is stored as is, and empty or null input
   * is ignored just as in setData.
   */
  @Override public void setDataList(List dataList) {
    if (dataList == null || dataList.size() <= 0)
      return;
    data = dataList;
    notifyDataSetChanged();
  }

  /**
   * Appends to the current list and always notifies, even when nothing was added.
   */
  @Override public void addDataList(List tData) {
    if (tData != null && tData.size() > 0){
      data.addAll(tData);
    }
    notifyDataSetChanged();
  }

  /**
   * Caches the normal layout's child views; built once per inflated view and then read back from
   * the tag.
   */
  private class NorViewHolder {

    ImageView entrust_bs;
    /** 证券名称 */
    TextView entrust_name;
    /** 证券代码 */
    TextView stock_code;
    /** 委托时间 */
    TextView entrust_time;
    /** 委托价格 */
    TextView entrust_price;
    /** 委托数量 */
    TextView entrust_amount;
    /** 成交均价 */
    TextView business_price;
    /** 成交数量 */
    TextView business_amount;
    /** 委托状态 */
    TextView state_name;
    /** 废单原因 */
    TextView waste_reason;
    /** 撤单 */
    Button btnCancel;

    private ImageView imgDrop;
    private LinearLayout detailLayout;
    private RelativeLayout typeLayout;
    private TextView tvTradeTypeName;
    private RelativeLayout entrustLayout;
    private TextView tvEntrustNo;

    NorViewHolder(View view) {
      entrust_bs = (ImageView) view.findViewById(R.id.tv_bs);
      entrust_name = (TextView) view.findViewById(R.id.tv_stock_name);
      stock_code = (TextView) view.findViewById(R.id.tv_stock_code);
      entrust_time = (TextView) view.findViewById(R.id.tv_time);
      entrust_price = (TextView) view.findViewById(R.id.tv_entrust_price);
      entrust_amount = (TextView) view.findViewById(R.id.tv_entrust_amount);
      business_price = (TextView) view.findViewById(R.id.tv_business_price);
      business_amount = (TextView) view.findViewById(R.id.tv_business_amount);
      state_name = (TextView) view.findViewById(R.id.tv_state);
      waste_reason = (TextView) view.findViewById(R.id.tv_waste_reason);
      btnCancel = (Button) view.findViewById(R.id.btn_cancel);
      detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail_layout);
      imgDrop = (ImageView) view.findViewById(R.id.iv_drop_detail);
      typeLayout = (RelativeLayout) view.findViewById(R.id.rl_trade_type);
      tvTradeTypeName = (TextView) view.findViewById(R.id.tv_trade_type);
      entrustLayout = (RelativeLayout) view.findViewById(R.id.rl_entrust_no);
      tvEntrustNo = (TextView) view.findViewById(R.id.tv_entrust_no);
    }
  }

  /**
   * Caches the second layout's child views, including the fixed label field, looked up once per
   * inflated view.
   */
  private class GZNHGViewHolder {
    /** 借出 */
    TextView costDay;
    ImageView entrust_bs;
    /** 证券名称 */
    TextView entrust_name;
    TextView entrust_type;
    /** 证券代码 */
    TextView stock_code;
    /** 委托时间 */
    TextView entrust_time;
    /** 委托价格 */
    TextView entrust_price;
    /** 委托数量 */
    TextView entrust_amount;
    /** 成交均价 */
    TextView business_price;
    /** 成交数量 */
    TextView business_amount;
    /** 委托状态 */
    TextView state_name;
    /** 废单原因 */
    TextView waste_reason;
    /** 撤单 */
    Button btnCancel;

    private ImageView imgDrop;
    private LinearLayout detailLayout;
    private RelativeLayout typeLayout;
    private TextView tvTradeTypeName;
    private RelativeLayout entrustLayout;
    private TextView tvEntrustNo;

    GZNHGViewHolder(View view) {
      costDay = (TextView) view.findViewById(R.id.tv_stock_cost_day);
      entrust_bs = (ImageView) view.findViewById(R.id.tv_bs);
      entrust_name = (TextView) view.findViewById(R.id.tv_stock_name);
      entrust_type = (TextView) view.findViewById(R.id.tv_entrust_type);
      stock_code = (TextView) view.findViewById(R.id.tv_stock_code);
      entrust_time = (TextView) view.findViewById(R.id.tv_time);
      entrust_price = (TextView) view.findViewById(R.id.tv_entrust_price);
      entrust_amount = (TextView) view.findViewById(R.id.tv_entrust_amount);
      business_price = (TextView) view.findViewById(R.id.tv_business_price);
      business_amount = (TextView) view.findViewById(R.id.tv_business_amount);
      state_name = (TextView) view.findViewById(R.id.tv_state);
      waste_reason = (TextView) view.findViewById(R.id.tv_waste_reason);
      btnCancel = (Button) view.findViewById(R.id.btn_cancel);
      detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail_layout);
      imgDrop = (ImageView) view.findViewById(R.id.iv_drop_detail);
      entrustLayout = (RelativeLayout) view.findViewById(R.id.rl_entrust_no);
      tvEntrustNo = (TextView) view.findViewById(R.id.tv_entrust_no);
      typeLayout = (RelativeLayout) view.findViewById(R.id.rl_trade_type);
      tvTradeTypeName = (TextView) view.findViewById(R.id.tv_trade_type);
    }
  }

  /**
   * May stay null; then row and button clicks do nothing.
   */
  private ICancelListener cancelListener;

  /**
   * Handlers read this field only when clicked, so setting it after rows are bound still takes
   * effect.
   */
  public void setCancelListener(ICancelListener cancelListener) {
    this.cancelListener = cancelListener;
  }
}
