/*
 * A chainable dialog that shows a title, a message, a list of SNewStockBean rows and two buttons.
 * The constructors inflate the views right away, so the setters can be called before show().
 * setListViewData fills the adapter and then sizes the window, which requires the context to be an
 * Activity. Each button click disables that button, cancels the dialog and then calls the matching
 * method on the callback set through setDialogCallback.
 */
package com.obdatro.imaster.strade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.torvotra.utils.StringUtils;

import java.util.List;

public class XSBConfirmDialog extends Dialog {

    private Context context;

    private ListView stockListView;
    private TextView xsbTitleTv;
    private TextView xsbToastTv;
    private Button leftBtn;
    private Button rightBtn;
    private RecycleBaseAdapter<SNewStockBean> listAdapter;
    private CustomAlertDialogCallback callback;

    /**
     * Uses the trade_full_screen_dialog theme; pass a theme to the two-argument constructor to
     * change it.
     */
    public static XSBConfirmDialog build(Context context){
        return new XSBConfirmDialog(context);
    }

    public XSBConfirmDialog(Context context) {
        super(context, R.style.trade_full_screen_dialog);
        this.context = context;
        // Views exist from construction on, so every setter below can be called before the dialog
        // is shown.
        inflateViews();
    }

    public XSBConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflateViews();
    }

    /**
     * A null argument keeps the text from the layout.
     */
    public XSBConfirmDialog setMessageContent(String title,String toast) {
        if (title != null) {
            xsbTitleTv.setText(title);
        }
        if (toast != null){
            xsbToastTv.setText(toast);
        }
        return this;

    }

    private void inflateViews() {
        setContentView(R.layout.xsb_confirm_dialog_view);
        stockListView = (ListView) findViewById(R.id.list_stock_listview);
        xsbTitleTv = (TextView)findViewById(R.id.dialog_title);
        xsbToastTv = (TextView)findViewById(R.id.xsb_toast_tv);
        leftBtn = (Button) findViewById(R.id.dialog_left_btn);
        rightBtn = (Button) findViewById(R.id.dialog_right_btn);
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);

        listAdapter = new RecycleBaseAdapter<SNewStockBean>(){

            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                // Rows are inflated against the ListView parent without attaching, so the row's
                // layout params apply.
                View view = LayoutInflater.from(context).inflate(R.layout.item_stock_dialog_subview, parent, false);
                return new ListViewHolder(view, this);
            }
        };
        stockListView.setAdapter(listAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public XSBConfirmDialog setListViewData(List<SNewStockBean> bondNames) {

        // adapter 中绑定数据
        if (bondNames != null && bondNames.size() > 0){
            listAdapter.setDataList(bondNames);
            listAdapter.notifyDataSetChanged();
        }
        setDialog(this, stockListView);

        return this;

    }

    public XSBConfirmDialog setAlertButton(String leftBtnText,String rightBtnText) {
        // An empty string keeps the button's layout text.
        if (!StringUtils.isEmpty(leftBtnText))
            this.leftBtn.setText(leftBtnText);
        if (!StringUtils.isEmpty(rightBtnText))
            this.rightBtn.setText(rightBtnText);
        return this;
    }

    /**
     * Sets the window width to 80% of the display width. If the list's summed row height passes
     * 60% of the display height, the list is fixed at 50% of it. For example, on a 2000px-tall
     * display, rows totalling 1300px exceed 1200, so the list becomes 1000px tall.
     */
    public void setDialog(Dialog dialog, ListView listView) {
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            // The cast requires the dialog to have been built with an Activity context.
            Activity ac = (Activity) context;
            Display d = ac.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

            if (getTotalHeightofListView(listView) > d.getHeight() * 0.6) {
                ViewGroup.LayoutParams linearParams = listView
                        .getLayoutParams();
                linearParams.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5

                listView.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件listView上

            }

            dialogWindow.setAttributes(p);
        }
    }

    /**
     * Sums the natural heights of all rows. Each row is built fresh via getView with no recycled
     * view and measured with unspecified specs. Divider heights are not included.
     */
    public int getTotalHeightofListView(ListView listView) {

        //获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {

            return 0;

        }

        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目

            View listItem = listAdapter.getView(i, null, listView);

            listItem.measure(0, 0); //计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度

        }

        return totalHeight;

    }

    /**
     * Disabling the button and removing its listener stops a second tap from firing again.
     * cancel() runs before the callback, so the callback sees an already cancelled dialog.
     */
    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_left_btn:
                    leftBtn.setEnabled(false);
                    leftBtn.setOnClickListener(null);
                    cancel();
                    if (callback != null)
                        callback.onLeftClick();
                    break;
                case R.id.dialog_right_btn:
                    rightBtn.setEnabled(false);
                    rightBtn.setOnClickListener(null);
                    cancel();
                    if (callback != null)
                        callback.onRightClick();
                    break;
            }
        }
    };

    public XSBConfirmDialog setDialogCallback(CustomAlertDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface CustomAlertDialogCallback {
        void onLeftClick();

        void onRightClick();
    }

    private class ListViewHolder extends RecycleBaseAdapter.RecycleViewHolder<SNewStockBean> {

        TextView stockNameTV,stockCodeTV,stockPriceTV;

        @Override
        protected void update(SNewStockBean data, int position) {
            String stockName = data.getXsbName();
            String stockCode = data.getXsbCode();
            // An empty name or code clears the view, so a recycled row shows no old text.
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName);
            } else {
                stockNameTV.setText("");
            }
            if (StringUtils.isNotEmpty(stockCode)) {
                stockCodeTV.setText(stockCode);
            } else {
                stockCodeTV.setText("");
            }

            // The price line joins the price, "元*" and the parsed amount. For example, price
            // "5.20" and count "0300" give "5.20元*300", because Long.valueOf drops the leading
            // zero.
            String symbol = "元*";
            String realStockPrice = data.getApplyPrice();
            long amount = Long.valueOf(data.getApplyNum());

            String stockPrice = realStockPrice + symbol + amount;
            stockPriceTV.setText(stockPrice);
        }

        public ListViewHolder(View itemView, RecycleBaseAdapter<SNewStockBean> adapter) {
            super(itemView, adapter);
            stockNameTV = (TextView) findView(R.id.tv_stock_dialog_name);
            stockCodeTV = (TextView) findView(R.id.tv_stock_dialog_code);
            stockPriceTV = (TextView) findView(R.id.tv_stock_dialog_price);
        }
    }

}
