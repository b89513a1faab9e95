/*
 * A popup list of stocks, each row showing stkName, stkCode and stkPyName, from which the user
 * picks one. setStockList fills or refills the list. Tapping a row hands its StockBean to the
 * listener set by setOnStockSelectedListener and then closes the popup. The popup takes focus and
 * is configured to work alongside the soft keyboard.
 */
package com.obdatro.imaster.trade.stockbuy.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;

import java.util.ArrayList;

public class WinStockList extends PopupWindow {

	private OnStockSelected listener;
	private StockAdapter stockAdapter;
	private ListView listView;
	private Context context;

	public interface OnStockSelected{
		public void onStockSelected(StockBean bean);
	}
	
	public interface INotFoundListener{
		public void onSearchNotFound();
	}

	@SuppressWarnings("deprecation")
	public WinStockList(Context context) {
		super(context);
		LayoutInflater localLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = localLayoutInflater.inflate(R.layout.win_stock_list, null);
		// INPUT_METHOD_NEEDED keeps the keyboard usable while the popup is showing, and
		// ADJUST_RESIZE asks the window to resize around it.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		listView = (ListView) view.findViewById(R.id.stock_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// A tap is ignored until setStockList has created the adapter, and it does nothing
				// without a listener. The popup is dismissed only after a listener has received
				// the bean.
				if(stockAdapter !=null){
					StockBean bean = stockAdapter.getItem(position);
					if(bean != null && listener != null){
						listener.onStockSelected(bean);
						dismiss();
					}
				}
			}
		});
		this.context = context;
		setContentView(view);
		// Transparent background; setFocusable(true) below makes the popup take focus, so the back
		// key and touches outside it dismiss it.
		setBackgroundDrawable(new ColorDrawable(0));
		setTouchable(true);
		setFocusable(true);
	}

	/**
	 * The first call creates the adapter and attaches it; later calls only swap its list. Either
	 * way the adapter keeps the caller's list object itself, so later changes to that list appear
	 * after the next notifyDataSetChanged. A null list gives an empty popup.
	 */
	public void setStockList(ArrayList<StockBean> stockList) {
		if(stockAdapter == null){
			stockAdapter = new StockAdapter(stockList);
			listView.setAdapter(stockAdapter);
		}else{
			stockAdapter.setStockList(stockList);
		}
		stockAdapter.notifyDataSetChanged();
	}
	
	public class StockAdapter extends BaseAdapter{

		/**
		 * May be null; getCount then reports 0, so getView is never asked for a row.
		 */
		private ArrayList<StockBean> stockBeans;

		public StockAdapter(ArrayList<StockBean> stockBeans){
			this.stockBeans = stockBeans;
		}

		@Override
		public int getCount() {
			if(stockBeans!=null){
				return stockBeans.size();
			}
			return 0;
		}

		@Override
		public StockBean getItem(int position) {
			if(stockBeans!=null){
				return stockBeans.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled: a new row is inflated only when convertView is null, and its
		 * TextViews are cached in the tag so reuse skips the lookups.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler hodler;
			if(convertView ==null){
				hodler = new ViewHodler();
				LayoutInflater localLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = localLayoutInflater.inflate(R.layout.win_stock_list_item, null);
				hodler.stkName = (TextView) convertView.findViewById(R.id.tv_stk_name);
				hodler.stkCode = (TextView) convertView.findViewById(R.id.tv_stk_code);
				hodler.stkShort = (TextView) convertView.findViewById(R.id.tv_stk_short);
				convertView.setTag(hodler);
			}else{
				hodler = (ViewHodler) convertView.getTag();
			}
			StockBean item = getItem(position);
			hodler.stkName.setText(item.stkName);
			hodler.stkCode.setText(item.stkCode);
			hodler.stkShort.setText(item.stkPyName);
			// Even positions are grey and odd ones white. The colour is set on every bind because
			// a recycled row may carry the other colour.
			if(position%2 == 0){
				convertView.setBackgroundResource(R.color.bg_color_gray_f1f2f5);
			}else{
				convertView.setBackgroundResource(R.color.color_white);
			}
			return convertView;
		}

		public void setStockList(ArrayList<StockBean> stockBeans){
			this.stockBeans = stockBeans;
		}

		class ViewHodler{
			public TextView stkCode;
			public TextView stkName;
			public TextView stkShort;
		}
	}

	public void setOnStockSelectedListener(OnStockSelected listener){
		this.listener = listener;
	}
}
