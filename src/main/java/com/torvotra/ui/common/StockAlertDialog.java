/*
 * Shows a securities subscription confirmation dialog with a list of securities in a ListView, a
 * protocol agreement line with a checkbox, and two buttons. List rows come from an anonymous
 * RecycleBaseAdapter whose ListViewHolder reads the needShowPrice flag. setListViewData both loads
 * the rows and sizes the window, so it needs an Activity context and should run once the data is
 * known. The checkbox state lives in isCheck, is toggled only by taps, and is read by callers
 * through isProtocolChecked. The protocol line is either one coloured title or, through
 * setProtocols, a row of clickable links.
 */
package com.torvotra.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import androidx.annotation.NonNull;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.newStock.NewStockProtocolActivity;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.ObjectUtils;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 证券申购弹窗
 */
public class StockAlertDialog extends Dialog implements View.OnClickListener {
    private ListView stockListView;
    private TextView protocolTitle;
    private ImageView protocolImg;
    private TextView dialogTitle;
    private TextView leftButton;
    private TextView rightButton;
    private Context context;
    private LinearLayout protocolLayout;
    private RecycleBaseAdapter<NewStockBean> listAdapter;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the checkbox icon.
     */
    private boolean isCheck = true;  // 协议是否勾选
    /**
     * Read by each row when it binds, so changing it only affects rows bound afterwards.
     */
    private boolean needShowPrice = true;  // 是否需要展示申购金额
    private StockAlertDialogCallback callback;

    public StockAlertDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        inflateViews();
    }

    public StockAlertDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflateViews();
    }

    /**
     * The row holder is an inner class, so each row can read this dialog's needShowPrice field.
     * Tapping the protocol title opens the protocol activity until setProtocols or
     * setProtocolClickListener replaces that listener.
     */
    private void inflateViews() {
        setContentView(R.layout.stock_dialog_check_view);
        stockListView = findViewById(R.id.list_stock_listview);
        protocolImg = findViewById(R.id.iv_check_protocol);
        protocolImg.setOnClickListener(this);
        protocolTitle = findViewById(R.id.tv_protocol_title);
        protocolTitle.setOnClickListener(this);
        protocolLayout = findViewById(R.id.ll_protocol_layout);
        dialogTitle = findViewById(R.id.dialog_title);
        leftButton = findViewById(R.id.dialog_left_btn);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.dialog_right_btn);
        rightButton.setOnClickListener(this);

        listAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleViewHolder<NewStockBean> onCreateViewHolder(@NonNull ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.stock_alert_list_item, parent, false);
                return new ListViewHolder(view, this);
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
        // The left button always cancels after its callback. The right button leaves dismissal to
        // its callback, so the caller can check isProtocolChecked and decide whether to close.
        switch (v.getId()) {
            case R.id.dialog_left_btn:
                if (callback != null) {
                    callback.onLeftButtonClick();
                }
                this.cancel();
                break;
            case R.id.dialog_right_btn:
                if (callback != null) {
                    callback.onRightButtonClick();
                }
                break;
            case R.id.iv_check_protocol:
                // Flips the flag and swaps the checkbox icon in the same step, so the two stay in
                // step.
                if (isCheck) {
                    isCheck = false;
                    protocolImg.setImageResource(R.drawable.ic_blue_checkbox_normal);
                } else {
                    isCheck = true;
                    protocolImg.setImageResource(R.drawable.ic_blue_checkbox_checked);
                }
                break;
            case R.id.tv_protocol_title:
                Intent intent = new Intent(context, NewStockProtocolActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    public void setDialogTitle(String dialogtitle) {
        dialogTitle.setText(dialogtitle);
    }

    /**
     * The span bounds come from the position of the opening bracket. For name "AB" the title is
     * 本人已阅读并同意《AB》 and start is 8. The grey span then covers 0 to 8 and the blue one covers 8 to
     * 12, which is 《AB》 with both brackets; that is why 2 is added.
     */
    public StockAlertDialog setProtocolTitle(String name) {
        String title = "本人已阅读并同意《" + name + "》";
        SpannableString spannableString = new SpannableString(title);
        int start = title.indexOf("《");
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_gray_3)), 0, start, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.obdatro.common.R.color.text_color_blue)), start, start + name.length() + 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTitle.setText(spannableString);
        return this;
    }

    public StockAlertDialog setProtocols(ArrayList<StockApplyProtocolBean> protocolBeans) {
        // Each protocol becomes 《title》, with 、 between entries and none after the last. A link
        // span covers only the brackets and the title: for a first title "AB" it spans 8 to 12,
        // and the separator starts at 12. The protocol id is captured per loop pass, so each link
        // opens its own page.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("本人已阅读并同意");
        if (ObjectUtils.isNotEmpty(protocolBeans)) {
            for (int i = 0, size = protocolBeans.size(); i < size; i++) {
                StockApplyProtocolBean bean = protocolBeans.get(i);
                String clickStr = bean.getTitle();
                int startIndex = spannableString.length();
                spannableString.append("《").append(clickStr).append("》");
                int endIndex = spannableString.length();
                if (i != protocolBeans.size() - 1) {
                    spannableString.append("、");
                }
                String protocolId = bean.getProtocol();
                // 设置协议
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#007dff"));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // Builds the page address from the network base URL plus the protocol id
                        // as a query parameter, then opens it in the web view activity.
                        String url = NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=" + protocolId + "&isCredit=1&noButton=1";
                        WebViewActivity.startForAdequacy(getContext(), url, "", "", "");

                    }
                }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            protocolTitle.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpans receive taps. The empty listener
            // replaces the one set in inflateViews, so a tap outside a link no longer opens the
            // protocol activity. With a null or empty list none of this runs and the previous text
            // stays.
            protocolTitle.setMovementMethod(LinkMovementMethod.getInstance());
            protocolTitle.setOnClickListener((v) -> {

            });
        }

        return this;
    }

    public StockAlertDialog setListViewData(List<NewStockBean> data) {
        // Null or empty data leaves the current rows in place, but the window is still resized.
        if (data != null && data.size() > 0) {
            listAdapter.setDataList(data);
            listAdapter.notifyDataSetChanged();
        }
        setDialog(this, stockListView);
        return this;
    }

    public StockAlertDialog setAlertButton(String left, String right) {
        if (!StringUtils.isEmpty(left)) {
            leftButton.setText(left);
        }
        if (!StringUtils.isEmpty(right)) {
            rightButton.setText(right);
        }
        return this;
    }

    /**
     * 设置申购协议整体是否展示
     */
    public StockAlertDialog setProtocolVisible(boolean isVisible) {
        if (isVisible) {
            protocolLayout.setVisibility(View.VISIBLE);
        } else {
            protocolLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 动态设置Dialog的宽高
     *
     * @param listView 列表展示
     */
    public void setDialog(Dialog mDialog, ListView listView) {
        // The context must be an Activity, because the display size is read through that cast. On
        // a 1080 by 2400 screen the width becomes 864 px, and if the rows add up to more than 720
        // px the list is capped at 720 px so it scrolls inside the dialog. A shorter list keeps
        // its layout height.
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
            WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
            if (getTotalHeightofListView(listView) > d.getHeight() * 0.3) {    //处于避免列表过长
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = (int) (d.getHeight() * 0.3);
                listView.setLayoutParams(layoutParams);
            }
            window.setAttributes(p); //设置生效
        }
    }


    /**
     * Inflates a fresh view for every adapter position, since no view is passed for reuse, and
     * measures it without constraints. The sum is the rows' natural height: three rows of 150 px
     * give 450.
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
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * Replaces the title's current click listener, whether that is the default one from
     * inflateViews or the empty one from setProtocols.
     */
    public void setProtocolClickListener(View.OnClickListener listener) {
        protocolTitle.setOnClickListener(listener);
    }

    /**
     * Returns the same flag as isProtocolChecked.
     */
    public boolean getCheckStatus() {
        return isCheck;
    }

    /**
     * 获取申购协议状态
     */
    public boolean isProtocolChecked() {
        return isCheck;
    }

    public void setDialogCallback(StockAlertDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Call before setListViewData so the rows are bound with the intended price visibility.
     */
    public void setNeedShowPrice(boolean isShow) {
        this.needShowPrice = isShow;
    }

    public interface StockAlertDialogCallback {
        void onLeftButtonClick();

        void onRightButtonClick();

    }

    /**
     * Binds one NewStockBean per row. A missing or empty name or code is written as an empty
     * string, so a reused row never keeps another item's text.
     */
    private class ListViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {
        TextView stockNameTV;
        TextView stockCodeTV;
        TextView stockPriceTV;

        public ListViewHolder(@NonNull View view, RecycleBaseAdapter<NewStockBean> recycleBaseAdapter) {
            super(view, recycleBaseAdapter);
            stockNameTV = (TextView) findView(R.id.tv_stock_dialog_name);
            stockCodeTV = (TextView) findView(R.id.tv_stock_dialog_code);
            stockPriceTV = (TextView) findView(R.id.tv_stock_dialog_price);
        }

        @Override
        protected void update(NewStockBean data, int position) {
            String stockName = data.getStockName();
            String stockcode = data.getApplyCode();
            if(StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName);
            } else {
                stockNameTV.setText("");
            }
            if(StringUtils.isNotEmpty(stockcode)) {
                stockCodeTV.setText(stockcode);
            } else {
                stockCodeTV.setText("");
            }
            // The price line joins the publish price and the confirmed quantity: "10.00" and 1000
            // give 10.00元*1000. The text is set even when needShowPrice hides the view.
            String buyPrice = data.getPublishPrice();
            long buyNum = data.getStockConfirmNum();
            stockPriceTV.setVisibility(needShowPrice ? View.VISIBLE : View.GONE);
            stockPriceTV.setText(buyPrice + "元*" + buyNum);
        }
    }

}
