/*
 * Shows a confirmation dialog with a title, a message, a list of stock rows and two buttons, set
 * up through chained setters that each return the dialog. Both constructors inflate the layout and
 * wire the buttons and the adapter straight away, so every setter works before show().
 * setListViewData is the only path that sizes the window, by measuring every list row against the
 * display. A button tap closes the dialog first and then reports to the callback, if one was set.
 */
package com.obdatro.imaster.hktrade;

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
import com.obdatro.imaster.strade.SNewStockBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.torvotra.utils.StringUtils;

import java.util.List;

/**
 * @Description: 确认dialog，包含列表
 */
public class HKConfirmDialog extends Dialog {

      /**
       * Used to inflate the rows and, in setDialog, cast to Activity to read the display, so it
       * has to be an Activity.
       */
      private Context context;
      private ListView stockListView;
      private RecycleBaseAdapter<SNewStockBean> listAdapter;
      private TextView tvTitle;
      private TextView tvToast;
      private Button leftBtn;
      private Button rightBtn;

      private CustomAlertDialogCallback callback;

      /**
       * Each branch disables its button and removes its listener before cancelling. A tap that
       * arrives while the dialog is closing therefore cannot reach the callback a second time. The
       * callback runs after cancel(), so the dialog is already closing when it runs.
       */
      NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                  switch (v.getId()) {
                        case R.id.dialog_left_btn:
                              leftBtn.setEnabled(false);
                              leftBtn.setOnClickListener(null);
                              cancel();
                              if (callback != null) {
                                    callback.onLeftClick();
                              }
                              break;
                        case R.id.dialog_right_btn:
                              rightBtn.setEnabled(false);
                              rightBtn.setOnClickListener(null);
                              cancel();
                              if (callback != null) {
                                    callback.onRightClick();
                              }
                              break;
                  }
            }
      };

      /**
       * Same as the one-argument constructor, which uses the full-screen trade style; it returns
       * the dialog so the setter chain can start from it.
       */
      public static HKConfirmDialog build(Context context) {
            return new HKConfirmDialog(context);
      }

      /**
       * dialog基础实例化
       *
       * @param context
       */
      public HKConfirmDialog(Context context) {
            super(context, R.style.trade_full_screen_dialog);
            this.context = context;
            inflateViews();
      }

      public HKConfirmDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
            inflateViews();
      }


      /**
       * 设置dialog中的文字内容
       *
       * @param title
       * @param toast
       */
      public HKConfirmDialog setMessageContent(String title, String toast) {
            // A null argument keeps whatever text the layout already shows.
            if (title != null) {
                  tvTitle.setText(title);
            }
            if (toast != null) {
                  tvToast.setText(toast);
            }
            return this;
      }

      /**
       * 初始化视图、按钮监听和列表适配器
       */
      private void inflateViews() {
            setContentView(R.layout.xsb_confirm_dialog_view);
            stockListView = (ListView) findViewById(R.id.list_stock_listview);
            tvTitle = (TextView) findViewById(R.id.dialog_title);
            tvToast = (TextView) findViewById(R.id.xsb_toast_tv);
            leftBtn = (Button) findViewById(R.id.dialog_left_btn);
            rightBtn = (Button) findViewById(R.id.dialog_right_btn);
            leftBtn.setOnClickListener(listener);
            rightBtn.setOnClickListener(listener);
            // Rows are inflated from the item layout with the dialog's context; filling each row
            // from its SNewStockBean is left to ListViewHolder.update.
            listAdapter = new RecycleBaseAdapter<SNewStockBean>() {
                  @Override
                  protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                        View view = LayoutInflater.from(context)
                              .inflate(R.layout.item_stock_dialog_subview, parent, false);
                        return new ListViewHolder(view, this);
                  }
            };
            stockListView.setAdapter(listAdapter);
      }

      @Override
      protected void onCreate(Bundle savedInstandState) {
            super.onCreate(savedInstandState);
      }

      /**
       * A null or empty list leaves the adapter's earlier data in place, but the window is sized
       * either way. The data is set before setDialog because the row heights are measured there.
       */
      public HKConfirmDialog setListViewData(List<SNewStockBean> lists) {
            if (lists != null && lists.size() > 0) {
                  listAdapter.setDataList(lists);
                  listAdapter.notifyDataSetChanged();
            }
            setDialog(this, stockListView);
            return this;
      }

      /**
       * 设置自定义dialog按钮名称
       *
       * @param leftStr
       * @param rightStr
       */
      public HKConfirmDialog setAlertButton(String leftStr, String rightStr) {
            // A label that StringUtils.isEmpty reports as empty keeps the layout's default button
            // text.
            if (!StringUtils.isEmpty(leftStr)) {
                  leftBtn.setText(leftStr);
            }
            if (!StringUtils.isEmpty(rightStr)) {
                  rightBtn.setText(rightStr);
            }
            return this;
      }

      /**
       * 设置dialog的工具类
       *
       * @param dialog
       */
      public void setDialog(Dialog dialog, ListView listView) {
            // The width becomes 80% of the display width. The list is capped only when its rows
            // add up to more than 60% of the display height, and then it is cut to 50%. On a
            // 1080x1920 display the window is 864 wide, and a 1200 px list (over 1152) is cut to
            // 960 px. A 1000 px list stays at 1000, because it is under the 1152 threshold.
            if (dialog != null) {
                  Window dialogWindow = dialog.getWindow();
                  Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
                  WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                  lp.width = (int) (display.getWidth() * 0.8);
                  if (getTotalHeightofListView(listView) > display.getHeight() * 0.6) {
                        ViewGroup.LayoutParams params = listView.getLayoutParams();
                        params.height = (int) (display.getHeight() * 0.5);
                        listView.setLayoutParams(params);

                  }
                  // Writing lp back through setAttributes is what makes the window take the new
                  // width.
                  dialogWindow.setAttributes(lp);
            }
      }

      /**
       * 获取listview的实际高度
       *
       * @param listView
       */
      public int getTotalHeightofListView(ListView listView) {
            // Builds a fresh view for each row through getView, with no recycled view, and
            // measures it with unspecified width and height. The total is therefore each row's own
            // height summed, without dividers or list padding. A missing adapter and an empty
            // adapter both give 0.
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

      /**
       * Left and right match the two dialog buttons; each button can deliver its callback at most
       * once, because a tap disables and unhooks that button.
       */
      public interface CustomAlertDialogCallback {
            void onLeftClick();

            void onRightClick();
      }

      public HKConfirmDialog setDialogCallback(CustomAlertDialogCallback callback) {
            this.callback = callback;
            return this;
      }

      private class ListViewHolder extends RecycleBaseAdapter.RecycleViewHolder<SNewStockBean> {

            /**
             * These field initializers run after super(item, adapter) returns, so findView already
             * has the row view to search.
             */
            TextView stockNameTV = (TextView) findView(R.id.tv_stock_dialog_name);
            TextView stockCodeTV = (TextView) findView(R.id.tv_stock_dialog_code);
            TextView stockPriceTV = (TextView) findView(R.id.tv_stock_dialog_price);

            public ListViewHolder(View item, RecycleBaseAdapter<SNewStockBean> adapter) {
                  super(item, adapter);
            }

            @Override
            protected void update(SNewStockBean e, int position) {
                  String companyName = e.getXsbName();
                  String stockCode = e.getXsbCode();
                  // An empty name or code clears the text, so a recycled row shows nothing
                  // left over from the previous stock.
                  if (StringUtils.isNotEmpty(companyName)) {
                        stockNameTV.setText(companyName);
                  } else {
                        stockNameTV.setText("");
                  }
                  if (StringUtils.isNotEmpty(stockCode)) {
                        stockCodeTV.setText(stockCode);
                  } else {
                        stockCodeTV.setText("");
                  }
                  // The price string is shown as is, followed by 元* and the applied count. For
                  // example, a price of 10.50 with 200 applied shows as 10.50元*200.
                  String price = e.getApplyPrice();
                  long copies = Long.valueOf(e.getApplyNum());
                  stockPriceTV.setText(price + "元*" + copies);
            }
      }
}
