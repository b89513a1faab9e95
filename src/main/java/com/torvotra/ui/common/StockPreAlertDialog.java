/*
 * Shows a modal list of pre-applied stock entries with an agreement checkbox and two buttons,
 * configured through chained setters that return the dialog. The constructor inflates the layout,
 * routes the clickable views to onClick and installs an adapter whose rows are bound by
 * ListViewHolder. Each row prints either price times input quantity or a fixed label. The
 * agreement state lives in isCheck, which is toggled together with the checkbox drawable, and the
 * right button passes straight to the callback without reading it. setListViewData fills the
 * adapter and sizes the window, which needs an Activity context.
 */
package com.torvotra.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.trade.newStock.beans.PreApplyBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.torvotra.utils.StringUtils;

import java.util.List;

public class StockPreAlertDialog extends Dialog implements View.OnClickListener {

    private TextView rightButton;
    private TextView leftButton;
    private TextView dialogTitle;
    private ImageView protocolImg;
    private TextView protocolTitle;
    private LinearLayout protocolLayout;
    private RecycleBaseAdapter<NewStockBean> listAdapter;
    private ListView stockListView;
    private DialogCallback callback;
    private Context context;
    /**
     * Agreement flag, set to true on inflation; only a checkbox click changes it afterwards.
     */
    private boolean isCheck = true;
    /**
     * Read each time a row is bound, so set it before setListViewData.
     */
    private boolean needShowPrice = true;

    public StockPreAlertDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        inflateViews();
    }

    public StockPreAlertDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflateViews();
    }

    private void inflateViews() {
        setContentView(R.layout.stock_pre_dialog_check_view);

        stockListView = (ListView) findViewById(R.id.list_stock_listview);

        protocolImg = (ImageView) findViewById(R.id.iv_check_protocol);
        protocolImg.setOnClickListener(this);

        protocolTitle = (TextView) findViewById(R.id.tv_protocol_title);
        // Routed to onClick, whose switch ignores this id; setProtocolClickListener replaces the
        // listener.
        protocolTitle.setOnClickListener(this);
        protocolLayout = (LinearLayout) findViewById(R.id.ll_protocol_layout);

        dialogTitle = (TextView) findViewById(R.id.dialog_title);

        leftButton = (TextView) findViewById(R.id.dialog_left_btn);
        leftButton.setOnClickListener(this);

        rightButton = (TextView) findViewById(R.id.dialog_right_btn);
        rightButton.setOnClickListener(this);

        listAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                // Rows use their own item layout, bound by the ListViewHolder below.
                View convertView = LayoutInflater.from(StockPreAlertDialog.this.context).inflate(R.layout.item_stock_dialog_subview, parent, false);
                return new ListViewHolder(convertView, this);
            }
        };
        stockListView.setAdapter(listAdapter);
        isCheck = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_left_btn:
                if (callback != null) {
                    callback.onLeftButtonClick();
                }
                // The callback runs before cancel(), while the dialog is still showing.
                cancel();
                break;
            case R.id.dialog_right_btn:
                // Unlike the left button, this branch neither checks isCheck nor closes the
                // dialog, so the dialog stays open after the callback returns.
                if (callback != null) {
                    callback.onRightButtonClick();
                }
                break;
            case R.id.iv_check_protocol:
                // The flag and the drawable are switched together, so after any click the image
                // matches isCheck.
                if (isCheck) {
                    isCheck = false;
                    protocolImg.setImageResource(R.drawable.ic_blue_checkbox_normal);
                } else {
                    isCheck = true;
                    protocolImg.setImageResource(R.drawable.ic_blue_checkbox_checked);
                }
                break;
        }
    }

    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    /**
     * The fixed 8-character prefix is gray, and the span from 8 to the name length plus 10 covers
     * the name and its two brackets in blue. For a 6-character name that is 0 to 8 gray and 8 to
     * 16 blue.
     */
    public StockPreAlertDialog setProtocolTitle(String protocolName) {
        String title = "本人已阅读并同意" + "《" + protocolName + "》";
        SpannableString pName = new SpannableString(title);
        pName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_gray_3)), 0,
                8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pName.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.obdatro.common.R.color.text_color_blue)), 8,
                protocolName.length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTitle.setText(pName);
        return this;
    }

    /**
     * Appends one clickable bracketed name per entry after the gray prefix; a null or empty list
     * keeps the existing title. Each span reports its zero-based loop index to the listener.
     */
    public StockPreAlertDialog setProtocolName(List<String> protocolNames, final ProtocolClickListener listener) {
        if (protocolNames != null && protocolNames.size() > 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString("本人已阅读并同意");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_gray_3)), 0,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);

            for (int i = 0; i < protocolNames.size(); i++) {
                SpannableString info = new SpannableString("《" + protocolNames.get(i) + "》");
                // A final copy made per iteration, so each span keeps its own index rather than
                // the loop's last value.
                final int clickIndex = i;
                info.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View arg0) {
                        if (listener != null) {
                            listener.click(clickIndex);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(com.obdatro.common.R.color.text_color_blue));
                        ds.setUnderlineText(false); //去除超链接的下划线
                    }
                }, 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //为协议名设置颜色和点击事件
                stringBuilder.append(info);
            }
            protocolTitle.setMovementMethod(LinkMovementMethod.getInstance());  //这一句让protocolTitle的超链接格式内容生效
            protocolTitle.setHighlightColor(Color.TRANSPARENT);  //去除黑色背景
            protocolTitle.setText(stringBuilder);
        }
        return this;

    }

    /**
     * Null or empty input keeps the earlier rows, but sizing still runs.
     */
    public StockPreAlertDialog setListViewData(List<? extends NewStockBean> newStockBeans) {
        if (newStockBeans != null && newStockBeans.size() > 0) {
            listAdapter.setDataList(newStockBeans);
            listAdapter.notifyDataSetChanged();
        }
        setDialog(this, stockListView);
        return this;
    }


    public StockPreAlertDialog setAlertButton(String left, String right) {
        if (!StringUtils.isEmpty(left)) {
            leftButton.setText(left);
        }
        if (!StringUtils.isEmpty(right)) {
            rightButton.setText(right);
        }
        return this;
    }

    public StockPreAlertDialog setProtocolVisible(boolean enable) {
        if (enable) {
            protocolLayout.setVisibility(View.VISIBLE);
        } else {
            protocolLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The width becomes 80% of the display. The cap applies only above 60% of the display height
     * but pins the list at 50%. On a 1920 px screen a 1200 px list exceeds 1152 and is set to 960.
     * A 1000 px list is left at its natural height, even though that is taller than 960. The cast
     * requires an Activity context.
     */
    public void setDialog(Dialog dialog, ListView listView) {
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();

            Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

            int listViewHeight = getTotalHeightofListView(listView);

            if (listViewHeight > d.getHeight() * 0.6) {
                android.view.ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = (int) (d.getHeight() * 0.5);
                listView.setLayoutParams(layoutParams);
            }
            dialogWindow.setAttributes(p);
        }
    }

    /**
     * Inflates each row afresh with no recycled view, measures it with no constraint and sums the
     * heights. It returns 0 when there is no adapter or no rows.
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
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

    public void setProtocolClickListener(View.OnClickListener listener) {
        protocolTitle.setOnClickListener(listener);
    }

    /**
     * This and isProtocolChecked return the same flag.
     */
    public boolean getCheckStatus() {
        return isCheck;
    }

    public boolean isProtocolChecked() {
        return isCheck;
    }

    public void setDialogCallback(DialogCallback onDialogCallback) {
        this.callback = onDialogCallback;
    }

    public void setNeedShowPrice(boolean needShowPrice) {
        this.needShowPrice = needShowPrice;
    }

    public interface DialogCallback {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    /**
     * Binds one entry into the name, code and price views. Empty name or code values are written
     * as blank text, so a recycled row does not keep stale text.
     */
    private class ListViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {

        TextView stockNameTV, stockCodeTV, stockPriceTV;

        public ListViewHolder(View itemView, RecycleBaseAdapter<NewStockBean> adapter) {
            super(itemView, adapter);
            stockNameTV = (TextView) findView(R.id.tv_stock_dialog_name);
            stockCodeTV = (TextView) findView(R.id.tv_stock_dialog_code);
            stockPriceTV = (TextView) findView(R.id.tv_stock_dialog_price);
        }

        @Override
        protected void update(NewStockBean data, int position) {
            String stockName = data.getStockName();
            String stockCode = data.getApplyCode();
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
            if (needShowPrice) {
                String price, max;
                // A PreApplyBean not marked full shows the publish price times its input quantity;
                // a price of 10.5 and 500 shares gives 10.5元*500. A full selection, or any bean
                // that is not a PreApplyBean, gets the fixed label instead.
                if (data instanceof PreApplyBean && !((PreApplyBean) data).isNumSelectFull()) {
                    price = data.getPublishPrice();
                    max = ((PreApplyBean) data).getInputNum();
                    stockPriceTV.setText(price + "元*" + max);
                } else {
                    stockPriceTV.setText("满额申购");
                }
                stockPriceTV.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the row gives up the price line's space.
                stockPriceTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the zero-based position of the tapped name from setProtocolName;
     * StockApplyListDialog.setProtocolName takes this same type.
     */
    public interface ProtocolClickListener {
        void click(int index);
    }
}
