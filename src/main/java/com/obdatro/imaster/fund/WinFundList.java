/*
 * Lists funds by name and code in a full-screen popup, showing a no-result label instead when the
 * list is empty, and reports a tapped fund to a listener. The constructor builds the window and
 * its click handler. setFundList creates the FundAdapter on its first call and afterwards swaps
 * the adapter's list and switches between list and label. A tap reaches the listener only when an
 * adapter, an item and a listener all exist, and the popup then closes. Rows alternate background
 * colors by position.
 */
package com.obdatro.imaster.fund;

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
import com.obdatro.imaster.fund.bean.FundInfoBean;

import java.util.List;

public class WinFundList extends PopupWindow {
    private Context context;
    private ListView listView;
    private FundAdapter fundAdapter;
    private OnFundSelected listener;
    private TextView noDataTv;
    public WinFundList(Context context){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.win_fund_list,null);
        // The window asks for the input method and resizes its layout for the soft keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        listView = (ListView) view.findViewById(R.id.fund_list);
        noDataTv = (TextView) view.findViewById(R.id.no_result_tv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FundAdapter adapter = fundAdapter;
                // Taps before the first setFundList find no adapter and are ignored.
                if( adapter == null )return;
                FundInfoBean item = adapter.getItem(position);
                // A missing item or an unregistered listener also ends the tap without dismissing.
                if( item == null || listener == null)return;
                listener.onFundSelected(item);
                dismiss();
            }
        });
        this.context = context;
        setContentView(view);
        // ColorDrawable(0) is fully transparent, so only the content is drawn.
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(true);
        setFocusable(true);
        // Both dimensions match the parent, so the popup covers the whole area it is shown in.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setFundList(List<FundInfoBean> stocks){
        // The first call builds the adapter from this list, even a null one; later calls reuse it.
        if( fundAdapter == null ){
            fundAdapter = new FundAdapter(stocks);
            listView.setAdapter(fundAdapter);
        }
        // A non-empty list goes to the adapter and the list is shown, hiding the label only if the
        // list was not already visible. A null or empty list hides the list and shows the label,
        // while the adapter keeps its earlier data.
        if(stocks != null && stocks.size() > 0){
            fundAdapter.setFundList(stocks);
            if(listView != null && listView.getVisibility() != View.VISIBLE){
                listView.setVisibility(View.VISIBLE);
                if(noDataTv != null){
                    noDataTv.setVisibility(View.GONE);
                }
            }
        }else {
            if(listView != null){
                listView.setVisibility(View.GONE);
            }
            if(noDataTv != null){
                noDataTv.setVisibility(View.VISIBLE);
            }
        }
        // Runs on both paths so the list redraws after any change.
        fundAdapter.notifyDataSetChanged();
    }

    /**
     * Registers the receiver of taps; without one, taps neither report nor dismiss.
     */
    public void setOnStockSelectedListener(OnFundSelected listener) {
        this.listener = listener;
    }

    public interface OnFundSelected{
        public void onFundSelected(FundInfoBean bean);
    }

    public class FundAdapter extends BaseAdapter{
        private List<FundInfoBean> fundBeans;

        public FundAdapter( List<FundInfoBean> fundBeans ){
            this.fundBeans = fundBeans;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            if( fundBeans != null )
                return fundBeans.size();
            return 0;
        }

        @Override
        public FundInfoBean getItem(int position) {
            if( fundBeans != null )
                return fundBeans.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHodler hodler = null;
            // Only fresh views are inflated and given a holder in their tag; recycled views reuse
            // the holder already cached there.
            if( convertView == null ){
                hodler = new ViewHodler();
                LayoutInflater inflater = (LayoutInflater) WinFundList.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.win_fund_list_item,null);
                hodler.fundName = (TextView) view.findViewById(R.id.tv_fund_name);
                hodler.fundCode = (TextView) view.findViewById(R.id.tv_fund_code);
                view.setTag(hodler);
            }else{
                hodler = (ViewHodler) convertView.getTag();
            }
            FundInfoBean bean = getItem(position);
            hodler.fundName.setText(bean.fund_name);
            hodler.fundCode.setText(bean.fund_code);
            // Even positions (0, 2, 4) get the blue background and odd ones white; set on every
            // bind because a recycled view still carries its previous row's color.
            if(position % 2 == 0){
                view.setBackgroundResource(R.color.trade_stock_list_blue);
            }else {
                view.setBackgroundResource(R.color.color_white);
            }
            return view;
        }

        public void setFundList(List<FundInfoBean> fundBeans) {
            // Stores the reference only; the caller must call notifyDataSetChanged, as
            // WinFundList.setFundList does.
            this.fundBeans = fundBeans;
        }

        class ViewHodler{
            public TextView fundName;
            public TextView fundCode;
        }
    }
}
