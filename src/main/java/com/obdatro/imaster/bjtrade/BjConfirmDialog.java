/*
 * A dialog sized to 80% of the screen width that lists stocks with price and quantity, plus a
 * title, a tip line and two buttons. Callers chain build, the setters and setDialogCallback, then
 * show it. The views exist from construction on, so the setters can run before show.
 * setListViewData fills the list and then resizes the window, capping the list height when its
 * rows would be too tall. Each button tap disables that button, cancels the dialog and then
 * reports to the callback.
 */
package com.obdatro.imaster.bjtrade;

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

public class BjConfirmDialog extends Dialog{

    private ListView stockListView;
    private TextView xsbTitleTv;
    private TextView xsbToastTv;
    private Button leftBtn, rightBtn;

    private Context context;

    private CustomAlertDialogCallback callback;

    private RecycleBaseAdapter<BjNewStockBean> listAdapter;

    /**
     * Uses the trade_full_screen_dialog style, like the one-argument constructor.
     */
    public static BjConfirmDialog build(Context context){
        return new BjConfirmDialog(context);
    }

    public BjConfirmDialog(Context context) {
        super(context,R.style.trade_full_screen_dialog);
        // context is kept for inflating rows and for setDialog, which casts it to Activity, so an
        // Activity context is needed whenever setListViewData is called.
        this.context = context;
        inflateViews();
    }

    public BjConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflateViews();
    }

    public BjConfirmDialog setMessageContent(String title, String toast) {
        // A null argument keeps the layout's text, so either line can be set alone.
        if(title != null){
            xsbTitleTv.setText(title);
        }
        if (toast != null) {
            xsbToastTv.setText(toast);
        }
        return this;
    }

    private void inflateViews() {
        setContentView(R.layout.xsb_confirm_dialog_view);

        stockListView = (ListView) findViewById(R.id.list_stock_listview);

        xsbTitleTv = (TextView) findViewById(R.id.dialog_title);
        xsbToastTv = (TextView) findViewById(R.id.xsb_toast_tv);

        leftBtn = (Button) findViewById(R.id.dialog_left_btn);
        rightBtn = (Button) findViewById(R.id.dialog_right_btn);

        // listener is a field initializer, which Java runs before the constructor body, so it is
        // already set when inflateViews attaches it.
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);
        listAdapter = new RecycleBaseAdapter<BjNewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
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

    public BjConfirmDialog setListViewData(List<BjNewStockBean> stockList) {
        // A null or empty list keeps the adapter's previous rows, but the window is still sized.
        if(stockList != null && stockList.size() > 0) {
            listAdapter.setDataList(stockList);
            listAdapter.notifyDataSetChanged();
        }
        setDialog(this, stockListView);
        return this;
    }

    public BjConfirmDialog setAlertButton(String left, String right) {
        // Empty or null labels keep the layout's button texts.
        if(!StringUtils.isEmpty(left)) {
            leftBtn.setText(left);
        }
        if(!StringUtils.isEmpty(right)) {
            rightBtn.setText(right);
        }
        return this;
    }
    public void setDialog(Dialog dialog, ListView listView) {
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取Dialog的属性
            lp.width = (int) (display.getWidth() * 0.8); // 宽度为屏幕的80%
            //列表总高度超过屏幕的60%时，限制为屏幕的50%，可滚动
            if (getTotalHeightofListView(listView) > display.getHeight() * 0.6) {
                ViewGroup.LayoutParams  lp2 = listView.getLayoutParams();
                // Worked case: on a 2000 px tall display, rows totalling 1300 px exceed the 1200
                // px threshold, so the list is set to 1000 px and scrolls; rows totalling 1100 px
                // keep the list's own height.
                lp2.height = (int)(display.getHeight() * 0.5);
                listView.setLayoutParams(lp2);
            }
            dialogWindow.setAttributes(lp); // 设置生效
        }
    }

    /**
     * Sums heights by asking the adapter for a new view of each row, with no recycled view, and
     * measuring it without limits; with no adapter the result is 0. Each row is inflated and bound
     * again, so the cost grows with the row count.
     */
    public int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.dialog_left_btn:
                    // Disabling the button and removing its listener stops a second tap from
                    // cancelling again or firing the callback twice; the dialog is cancelled
                    // before the callback runs.
                    leftBtn.setEnabled(false);
                    leftBtn.setOnClickListener(null);
                    cancel();
                    if(callback!=null){
                        callback.onLeftClick();
                    }
                    break;
                case R.id.dialog_right_btn:
                    rightBtn.setEnabled(false);
                    rightBtn.setOnClickListener(null);
                    cancel();
                    if(callback!=null){
                        callback.onRightClick();
                    }
                    break;
            }
        }
    };

    public BjConfirmDialog setDialogCallback(CustomAlertDialogCallback callback) {
        // callback is read only at click time, so it may be set at any point before a tap; without
        // one, a tap only cancels the dialog.
        this.callback = callback;
        return this;
    }

    public interface CustomAlertDialogCallback {
        void onLeftClick();
        void onRightClick();
    }

    private class ListViewHolder extends RecycleBaseAdapter.RecycleViewHolder<BjNewStockBean> {
        TextView stockNameTV, stockCodeTV, stockPriceTV;
        public ListViewHolder(View itemView, RecycleBaseAdapter<BjNewStockBean> adapter) {
            super(itemView, adapter);
            stockNameTV = (TextView) findView(R.id.tv_stock_dialog_name);
            stockCodeTV = (TextView) findView(R.id.tv_stock_dialog_code);
            stockPriceTV = (TextView) findView(R.id.tv_stock_dialog_price);
        }

        @Override
        protected void update(BjNewStockBean newStock, int position) {
            String name = newStock.getXsbName();
            String code = newStock.getXsbCode();
            // An empty name or code clears the text view.
            stockNameTV.setText(StringUtils.isNotEmpty(name) ? name : "");
            stockCodeTV.setText(StringUtils.isNotEmpty(code) ? code : "");
            String price = newStock.getApplyPrice();
            String applyNum = newStock.getApplyNum();
            // applyNum must be a decimal integer string, because Long.valueOf throws on null or
            // non-numeric text. For example, price "3.50" and applyNum "1000" show "3.50元*1000".
            long num = Long.valueOf(applyNum);
            stockPriceTV.setText(price + "元*" + num);
        }
    }

}
