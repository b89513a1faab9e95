/*
 * Shows marginable securities in a ListView, with adapterType, fixed at construction, choosing
 * which bean fields fill the shared row cells. Type 0 shows the financing balance, circulating
 * value and guaranteeRz ratio; type 1 shows the securities balance, share count and guaranteeRq
 * ratio. Data loading and ViewHolder reuse follow the same pattern as the collateral search
 * adapter.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.FinanceSearchBean;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 融资融券界面的  标的证券查询 的 listView  adapter
 *
 */
public class MarginCommonSearchAdapter1 extends BaseAdapter {
	private Context context;
	private List<FinanceSearchBean> dataList;
	private int adapterType; //  存储数据是 表/融资合约买入   还是 融券合约卖出  0   融资合约     1 融券合约

	public MarginCommonSearchAdapter1(Context context ,int adapterType) {
		this.context = context;
		dataList = new ArrayList<FinanceSearchBean>();
		this.adapterType = adapterType;
	}

	/**
	 * 初始化listView的数据
	 * @param datas
	 */
	public void setDataList(List<FinanceSearchBean> datas, boolean isRefresh) {
		// isRefresh false appends to the shown rows, and true replaces them. A null list clears
		// everything, and every path redraws.
		if (datas != null) {
			if (isRefresh || dataList == null) {
				dataList = new ArrayList<FinanceSearchBean>();
			}
			dataList.addAll(datas);
			notifyDataSetChanged();
		} else {
			dataList = new ArrayList<FinanceSearchBean>();
			notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		if (dataList != null && position >= 0 && position < dataList.size()) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.item_margin_common_list1, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only name and code are set outside the type branches, so an adapterType other than 0 or
		// 1 leaves the other three cells with whatever text the reused row held.
		FinanceSearchBean bean = dataList.get(position);
		if (bean != null) {
			holder.nameTv.setText(bean.stockName == null ? "" : bean.stockName);
			holder.codeTv.setText(bean.stockCode == null ? "" : bean.stockCode);
			//融资合约时 融资余额 ； 融券合约时 融券余额
			if(adapterType == 0){
				String balance = Arith.formatToChinese(Double.valueOf(Arith.toDouble(bean.financingBalances)),2);
				holder.balanceTv.setText(balance == null ? "" : balance);
				//流通市值
				String circulation = Arith.formatToChinese(Arith.toDouble(bean.stockValue), 2);
				holder.circulationTv.setText(circulation == null ? "" : circulation);

				//保证金比例
				String guaranteeRatio = Arith.keep2Decimal(Arith.toDouble(bean.guaranteeRz)*100) + "%";
				// The ratio is scaled by 100 before rounding, so 0.5 displays as 50 with two
				// decimals and a trailing "%". The type 1 branch does the same with guaranteeRq.
				holder.guaranteeTv.setText(guaranteeRatio);
			}else if(adapterType == 1){
				String balance = Arith.formatToChinese(Double.valueOf(Arith.toDouble(bean.securitiesBalances)),2);
				holder.balanceTv.setText(balance == null ? "" : balance);
				//股数
				String circulation = Arith.formatToChinese(Arith.toDouble(bean.stockNumber), 2);
				// When formatting gives null, the share count falls back to "0" rather than the
				// empty text used for type 0.
				holder.circulationTv.setText(circulation == null ? "0" : circulation);

				//保证金比例
				String guaranteeRatio = Arith.keep2Decimal(Arith.toDouble(bean.guaranteeRq)*100) + "%";
				holder.guaranteeTv.setText(guaranteeRatio);
			}

		}

		return convertView;
	}

	private class ViewHolder {
		TextView nameTv;// 股票名称
		TextView codeTv;// 股票代码
		TextView balanceTv;// 融资/ 融券余额
		TextView circulationTv;// 流通市值/股
		TextView guaranteeTv; // 保证金比例

		ViewHolder(View v) {
			nameTv = (TextView) v.findViewById(R.id.tv_row11);
			codeTv = (TextView) v.findViewById(R.id.tv_row12);
			// Cells are mapped by layout position: row 2 holds the circulation value or share
			// count, and row 3 the balance, even though the fields are declared in the other
			// order.
			circulationTv = (TextView) v.findViewById(R.id.tv_row21);
			balanceTv = (TextView) v.findViewById(R.id.tv_row31);
			guaranteeTv = (TextView) v.findViewById(R.id.tv_row41);
		}
	}
}
