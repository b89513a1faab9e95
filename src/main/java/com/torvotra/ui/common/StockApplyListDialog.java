/*
 * Shows a modal list of new stock issues with an agreement checkbox and two buttons, set up
 * through chained setters that each return the dialog. The constructor inflates the layout, routes
 * every clickable view to onClick and installs an adapter whose rows are bound by ListViewHolder.
 * setListViewData fills that adapter and then sizes the window from the measured row heights. The
 * right button reaches the callback only while the checkbox image is selected; otherwise a
 * sign-warning popup is anchored above the checkbox. The context must be an Activity, both for
 * clicks to be handled and for the window to be sized.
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
import com.obdatro.imaster.trade.convertibleBond.AgreementSignWarnWindow;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.torvotra.utils.StringUtils;

import java.util.List;

public class StockApplyListDialog extends Dialog implements View.OnClickListener {

    private TextView rightButton;
    private TextView leftButton;
    private TextView dialogTitle;
    private ImageView protocolImg;
    private TextView protocolTitle;
    private LinearLayout protocolLayout;
    private RecycleBaseAdapter<NewStockBean> listAdapter;
    private ListView stockListView;
    private StockAlertDialogCallback callback;
    private Context context;
    /**
     * Created lazily on the first click because it needs the context cast to an Activity; the
     * right-button and checkbox branches share it.
     */
    private AgreementSignWarnWindow signWarnWindow;
    /**
     * Read each time a row is bound, so it must be set before setListViewData for the list to
     * reflect it.
     */
    private boolean needShowPrice = true;

    /**
     * All views exist once the constructor returns, so the setters can be chained before show().
     */
    public StockApplyListDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        inflateViews();
    }

    public StockApplyListDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflateViews();
    }

    private void inflateViews() {
        setContentView(R.layout.stock_apply_list_view);

        stockListView = (ListView) findViewById(R.id.list_stock_listview);

        protocolImg = (ImageView) findViewById(R.id.iv_check_protocol);
        protocolImg.setOnClickListener(this);
        // The selected state of this image is the agreement flag itself (see isProtocolChecked),
        // and it starts selected, so the agreement begins accepted.
        protocolImg.setSelected(true);

        protocolTitle = (TextView) findViewById(R.id.tv_protocol_title);
        // The title is routed to onClick, whose switch has no case for its id, so a tap does
        // nothing here; setProtocolClickListener replaces this listener.
        protocolTitle.setOnClickListener(this);
        protocolLayout = (LinearLayout) findViewById(R.id.ll_protocol_layout);

        dialogTitle = (TextView) findViewById(R.id.dialog_title);

        leftButton = (TextView) findViewById(R.id.dialog_left_btn);
        leftButton.setOnClickListener(this);

        rightButton = (TextView) findViewById(R.id.dialog_right_btn);
        rightButton.setOnClickListener(this);

        // Each row view is inflated from the item layout and handed to a ListViewHolder, which
        // binds one NewStockBean per position.
        listAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View convertView = LayoutInflater.from(StockApplyListDialog.this.context).inflate(R.layout.stock_alert_list_item, parent, false);
                return new ListViewHolder(convertView, this);
            }
        };
        stockListView.setAdapter(listAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // When no popup exists yet and the context is not an Activity, the method returns before
        // the switch, so no button or checkbox click has any effect.
        if (signWarnWindow == null) {
            if (!(context instanceof Activity)) {
                return;
            }
            signWarnWindow = new AgreementSignWarnWindow((Activity) context);
        }
        switch (v.getId()) {
            case R.id.dialog_left_btn:
                if (callback != null) {
                    callback.onLeftButtonClick();
                }
                // The callback runs before cancel(), so it still sees the dialog showing.
                cancel();
                break;
            case R.id.dialog_right_btn:
                // With the agreement unchecked the callback is withheld and the popup is shown
                // instead; the dialog stays open in both branches.
                if (!isProtocolChecked()) {
                    signWarnWindow.showAtAbove(protocolImg);
                } else {
                    if (callback != null) {
                        callback.onRightButtonClick();
                    }
                }
                break;
            case R.id.iv_check_protocol:
                // Unchecking leaves any shown popup as it is, while checking hides it.
                protocolImg.setSelected(!protocolImg.isSelected());
                if (isProtocolChecked()) {
                    signWarnWindow.dismiss();
                }
                break;
        }
    }


    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    /**
     * The gray span covers the first 8 characters, which is the fixed prefix. The second span runs
     * from 8 to the name length plus 10, which is the end of the string because the two brackets
     * add 2. For a 4-character name the title is 14 long, gray over 0 to 8 and colored over 8 to
     * 14.
     */
    public StockApplyListDialog setProtocolTitle(String protocolName) {
        String title = "本人已阅读并同意" + "《" + protocolName + "》";
        SpannableString pName = new SpannableString(title);
        pName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_gray_3)), 0,
                8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_b96a39)), 8,
                protocolName.length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTitle.setText(pName);
        return this;
    }

    /**
     * Builds the gray prefix followed by one bracketed, clickable name per entry; a null or empty
     * list leaves the current title untouched. A null listener keeps the names colored but makes
     * taps do nothing.
     */
    public StockApplyListDialog setProtocolName(List<String> protocolNames, final StockPreAlertDialog.ProtocolClickListener listener) {
        if (protocolNames != null && protocolNames.size() > 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString("本人已阅读并同意");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_gray_3)), 0,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);

            for (int i = 0; i < protocolNames.size(); i++) {
                SpannableString info = new SpannableString("《" + protocolNames.get(i) + "》");
                // A final copy made on each iteration, so each span reports its own zero-based
                // position rather than the loop's last value.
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
                        ds.setColor(context.getResources().getColor(R.color.color_b96a39));
                        ds.setUnderlineText(false); //去除超链接的下划线
                    }
                }, 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //为协议名设置颜色和点击事件
                stringBuilder.append(info);
            }
            // Without this movement method, taps never reach the ClickableSpan.
            protocolTitle.setMovementMethod(LinkMovementMethod.getInstance());  //这一句让protocolTitle的超链接格式内容生效
            protocolTitle.setHighlightColor(Color.TRANSPARENT);  //去除黑色背景
            protocolTitle.setText(stringBuilder);
        }
        return this;
    }

    /**
     * Null or empty input keeps whatever rows the adapter held before, but the window is still
     * resized from the current rows.
     */
    public StockApplyListDialog setListViewData(List<? extends NewStockBean> newStockBeans) {
        if (newStockBeans != null && newStockBeans.size() > 0) {
            listAdapter.setDataList(newStockBeans);
            listAdapter.notifyDataSetChanged();
        }
        setDialog(this, stockListView);
        return this;
    }


    public StockApplyListDialog setAlertButton(String left, String right) {
        if (!StringUtils.isEmpty(left)) {
            leftButton.setText(left);
        }
        if (!StringUtils.isEmpty(right)) {
            rightButton.setText(right);
        }
        return this;
    }

    public StockApplyListDialog setProtocolVisible(boolean enable) {
        if (enable) {
            protocolLayout.setVisibility(View.VISIBLE);
        } else {
            protocolLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The width becomes 80% of the display, for example 864 px on a 1080 px screen. The list is
     * capped only when its summed row height exceeds 30% of the display height. On a 1920 px
     * screen, five 120 px rows total 600 px, which is above 576, so the list is pinned to 576 px
     * and scrolls. The cast requires the context to be an Activity.
     */
    public void setDialog(Dialog dialog, ListView listView) {
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

            int listViewHeight = getTotalHeightofListView(listView);
            if (listViewHeight > d.getHeight() * 0.3) {
                android.view.ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = (int) (d.getHeight() * 0.3);
                listView.setLayoutParams(layoutParams);
            }
            // The new width in p takes effect only here; the list height was applied directly to
            // the ListView above.
            dialogWindow.setAttributes(p);
        }
    }

    /**
     * Inflates every row afresh through the adapter, with no recycled view, and measures it with
     * no constraint, summing the heights. It returns 0 when there is no adapter or no rows.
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
     * Reads the selected state of the checkbox image, which onClick toggles.
     */
    private boolean isProtocolChecked() {
        return protocolImg.isSelected();
    }

    public void setDialogCallback(StockAlertDialogCallback onDialogCallback) {
        this.callback = onDialogCallback;
    }

    public void setNeedShowPrice(boolean needShowPrice) {
        this.needShowPrice = needShowPrice;
    }

    public interface StockAlertDialogCallback {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    public interface ProtocolClickListener {
        void click(int index);
    }

    /**
     * Binds one NewStockBean into the name, code and price views. Empty values are written as
     * blank text, so a recycled row never keeps the previous item's text.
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
            String price = data.getPublishPrice();
            long max = data.getStockConfirmNum();
            // Visibility follows needShowPrice, but the price text is written either way.
            stockPriceTV.setVisibility(needShowPrice ? View.VISIBLE : View.GONE);
            // Shows price times confirmed quantity, e.g. "10.5元*1000".
            stockPriceTV.setText(price + "元*" + max);
        }
    }
}
