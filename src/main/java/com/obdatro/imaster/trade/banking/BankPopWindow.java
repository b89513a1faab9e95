/*
 * A full-screen popup that lists the caller's bank accounts for selection. It has a close button
 * and a translucent dark backdrop. The constructor does all the setup: it inflates the layout,
 * fills the inner BankAdapter with the caller's list and forwards row taps to the caller's
 * listener, then redraws the rows. The adapter holds the caller's list itself, not a copy, so any
 * is_selection changes the caller makes inside the callback appear after that redraw. isTradebank
 * chooses which of two bank-code tables maps a code to its icon. A touch that ends above the panel
 * closes the popup.
 */
package com.obdatro.imaster.trade.banking;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;

import java.util.ArrayList;
import java.util.List;

public class BankPopWindow extends PopupWindow {

    private View mMenuView;
    private ArrayList<QueryBankBean> bankBeans = null;
    private ImageView closeView;
    private ListView bankListView;
    private BankAdapter bankAdapter;
    /**
     * getView reads this flag to pick the code table. The constructor always overwrites the
     * default.
     */
    private boolean isTradebank = true;

    public BankPopWindow(Context context, boolean isTradebank, ArrayList<QueryBankBean> bankBeans, final AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.bankBeans = bankBeans;
        this.isTradebank = isTradebank;
        // 获取LayoutInflater实例
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取pop布局
        mMenuView = inflater.inflate(R.layout.bank_selection_popwindow, null);


        closeView = mMenuView.findViewById(R.id.iv_close);
        bankListView = mMenuView.findViewById(R.id.lv_bank_list);

        bankAdapter = new BankAdapter(context);
        // A null or empty list leaves the adapter's list unset, so the popup shows no rows.
        bankAdapter.setData(bankBeans);

        bankListView.setAdapter(bankAdapter);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // With no caller listener, a tap does nothing, including no redraw. The redraw
                // runs after the callback so it picks up any selection change the callback made.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, postion, id);
                    bankAdapter.notifyDataSetChanged();
                }
            }
        });

        // 设置窗口视图
        setContentView(mMenuView);
        // 设置窗口宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置窗口高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置窗口能够响应触摸事件
        setFocusable(true);
        // 设置出窗口背景颜色
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        // 设置键盘不遮挡窗口
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 给窗口添加触摸事件，触摸后允许窗口消失
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取当前Pop的popwindow布局
                final View popView = mMenuView.findViewById(R.id.pop_layout);
                // 获取Pop布局上面的坐标
                int top = popView.getTop();

                // 获取事件的Y坐标
                int y = (int) event.getY();
                // Only the touch-up decides whether to dismiss. For example, with the panel's top
                // at 600, lifting the finger at y=400 dismisses and lifting it at y=700 does not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        // 如果触摸事件Y坐标小于Pop布局上面的Y坐标，则点击其他地方可以退出，
                        // 否则点击Pop布局，也会触发退出动画，以突兀的形式退出
                        dismiss();
                    }
                }
                // Returning true consumes the down event, which is what lets the matching up event
                // reach this listener.
                return true;
            }
        });
    }


    /**
     * An inner, non-static class, so getView can read the popup's isTradebank flag.
     */
    private class BankAdapter extends BaseAdapter {

        private Context context = null;
        private List<QueryBankBean> bankBeanList = null;

        public BankAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<QueryBankBean> bankBeanList) {
            // A null or empty list is ignored, so calling this again with one keeps whatever list
            // was set before.
            if (bankBeanList != null && bankBeanList.size() > 0) {
                this.bankBeanList = bankBeanList;
            }
        }

        @Override
        public int getCount() {
            return bankBeanList == null ? 0 : bankBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions at or beyond the list size give null instead of throwing.
            if (bankBeanList != null && bankBeanList.size() > position) {
                return bankBeanList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Each row's id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row view is inflated only when no view is offered for reuse. Its holder is
            // stored in the view's tag and read back on reuse, so the findViewById lookups run
            // once per view.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_selection_popwindow, null);
                viewHolder = new ViewHolder();
                viewHolder.bankCoinImg = convertView.findViewById(R.id.iv_bank_icon);
                viewHolder.bankNameTV = convertView.findViewById(R.id.tv_bank_name);
                viewHolder.bankNoTV = convertView.findViewById(R.id.tv_bank_no);
                viewHolder.bankSelIV = convertView.findViewById(R.id.iv_is_sel);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // getView is only called for positions below getCount, and getCount is 0 when the list
            // is unset, so the list is non-null here.
            QueryBankBean bankBean = bankBeanList.get(position);
            // For a null bean, a recycled view keeps whatever the previous row showed.
            if (bankBean != null) {
                String bankName = bankBean.bank_name;
                if (bankName != null) {
                    viewHolder.bankNameTV.setText(bankName);
                } else {
                    viewHolder.bankNameTV.setText("");
                }
                // A null account number shows as empty text.
                viewHolder.bankNoTV.setText(bankBean.bank_account);
                String bankCode = bankBean.bank_code;
                // A null code, or a code with no match, shows the layout's placeholder icon.
                // The two tables use different code sets for the same
                // icons.
                viewHolder.bankCoinImg.setBackgroundResource(R.drawable.bank_selection_icon_placeholder);
                if (bankCode != null) {
                    // For example, code "3001" gives icon_gongshang_bank when isTradebank is
                    // false. When isTradebank is true, the same code matches nothing and keeps the
                    // placeholder.
                    if (isTradebank) {
                        if ("0085".equals(bankCode)) {  //兴业银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_xingye_bank);
                        } else if ("0097".equals(bankCode)) {   //广发银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_guangfa_bank);
                        } else if ("0079".equals(bankCode)) {   //招商银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_zhaoshang_bank);
                        } else if ("0083".equals(bankCode)) {   //中国农业银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_nongye_bank);
                        } else if ("0088".equals(bankCode)) {   //中信银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_zhongxin_bank);
                        } else if ("0081".equals(bankCode)) {   //中国建设银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_jianshe_bank);
                        } else if ("0082".equals(bankCode)) {   //中国工商银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_gongshang_bank);
                        }
                    } else {
                        if ("3001".equals(bankCode)) {  //中国工商银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_gongshang_bank);
                        } else if ("3002".equals(bankCode)) {   //中国建设银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_jianshe_bank);
                        } else if ("3003".equals(bankCode)) {   //中国农业银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_nongye_bank);
                        } else if ("3004".equals(bankCode)) {   //招商银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_zhaoshang_bank);
                        } else if ("3005".equals(bankCode)) {   //中国中信银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_zhongxin_bank);
                        } else if ("3006".equals(bankCode)) {   //中国邮政银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_youchu_bank);
                        } else if ("3007".equals(bankCode)) {   //中国交通银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_jiaotong_bank);
                        } else if ("3008".equals(bankCode)) {   //中国银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_zhongguo_bank);
                        } else if ("3009".equals(bankCode)) {   //中国民生银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_minsheng_bank);
                        } else if ("3010".equals(bankCode)) {   //中国浦发银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_pufa_bank);
                        } else if ("3011".equals(bankCode)) {   //中国兴业银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_xingye_bank);
                        } else if ("3012".equals(bankCode)) {   //平安银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_pingan_bank);
                        } else if ("3013".equals(bankCode)) {   //广发银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_guangfa_bank);
                        } else if ("3014".equals(bankCode)) {   //中国光大银行
                            viewHolder.bankCoinImg.setBackgroundResource(R.drawable.icon_guangda_bank);
                        }
                    }
                }
                // GONE rather than INVISIBLE, so unselected rows leave no space for the marker.
                if (bankBean.is_selection) {
                    viewHolder.bankSelIV.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.bankSelIV.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Holds the row's four views so a reused row does not look them up again.
         */
        class ViewHolder {
            public ImageView bankCoinImg;
            public TextView bankNameTV;
            public TextView bankNoTV;
            public ImageView bankSelIV;
        }
    }
}
