/*
 * Binds margin debt contracts into a recycler list in which tapping a row expands it to show
 * action buttons, and turns those buttons into navigation. The type given to the constructor
 * selects the contract kind: 1 shows cash fields with repay actions, and 2 shows share fields with
 * buy-to-return actions. spreadPosition is the only shared state: the row click handler changes it
 * and redraws the list, and convert attaches button handlers only to the row whose position
 * matches. A button either posts a StartBrotherEvent through jumpPage, which checks the credit
 * login first, or runs a quote search whose reply opens the market screen for a matching code.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.ctrade.bean.SecuredDebtBean2;
import com.obdatro.imaster.ctrade.fragment.RepaymentMainFragment;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 融资融券界面的  持仓的adapter   融资合约：直接还款，卖券还款  融券合约：直接买券还券，买券还券
 * */
public class MarginCommonListAdatper2 extends BaseRecyclerAdapter<SecuredDebtBean2>{
    /**
     * Kept for the button handlers and the network callback, each of which checks it for null
     * before use.
     */
    private Context context;

    // 当前展开行的在list集合中的下标
    private int spreadPosition = -1;

    /**
     * Fixed at construction. Only 1 and 2 have branches in convert and setItemClickListener, so
     * any other value sets no labels, data cells or button handlers.
     */
    private int type;


    public MarginCommonListAdatper2(Context context,List<SecuredDebtBean2> mList, int layoutId, int type) {
        super(context, mList, layoutId);
        this.context=context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SecuredDebtBean2 bean) {
        // The position is captured when the row is bound, and the click handler below compares
        // against that value. notifyDataSetChanged rebinds the rows, which refreshes these
        // captured values.
        final int position = viewHolder.getPosition();
        //选中该item
        if (position == spreadPosition) {
            // This call flips the container's visibility, and the setVisible call after the labels
            // then makes it visible, so the expanded row ends up showing its buttons.
            setItemClickListener(viewHolder, bean);
            if (type == 1) { // 信用负债 融资合约
                //直接还款
                viewHolder.setText(R.id.margin_common_btn,R.string.margin_direct_repayment);
                //卖券还款
                viewHolder.setText(R.id.margin_common_btn1,R.string.margin_coupon_repayment);
            } else if (type == 2) { // 信用负债 融券合约
                //直接卖券
                viewHolder.setText(R.id.margin_common_btn,R.string.margin_direct_securities);
                // 买券还券
                viewHolder.setText(R.id.margin_common_btn1,R.string.margin_buy_coupons);
            }
            viewHolder.setVisible(R.id.btn_container_ll,true);
        } else {
            viewHolder.setVisible(R.id.btn_container_ll,false);
        }

        // Both kinds share the name, code and profitcost cells. Row 3 differs: type 1 shows
        // fundremain with two decimals and type 2 shows stkremain with none. Row 4 shows
        // noReapyInterest() with two decimals for both.
        if (type == 1) {
            viewHolder.setText(R.id.tv_row11, StringUtils.isEmpty(bean.stkname) ? "" : bean.stkname);
            viewHolder.setText(R.id.tv_row12, !StringUtils.isEmpty(bean.stkcode) ? bean.stkcode : "");

            viewHolder.setText(R.id.tv_row21, com.torvotra.utils.StringUtils.htmlFormat(com.torvotra.utils.StringUtils.formatNumWithColorAndSign(bean.profitcost)));

            viewHolder.setText(R.id.tv_row31,  Arith.formatNumZH(bean.fundremain,2));
            viewHolder.setText(R.id.tv_row41, Arith.formatNumZH(bean.noReapyInterest(), 2));

        } else if (type == 2) {
            viewHolder.setText(R.id.tv_row11, StringUtils.isEmpty(bean.stkname) ? "" : bean.stkname);
            viewHolder.setText(R.id.tv_row12,  !StringUtils.isEmpty(bean.stkcode) ? bean.stkcode : "");

            viewHolder.setText(R.id.tv_row21, com.torvotra.utils.StringUtils.htmlFormat(com.torvotra.utils.StringUtils.formatNumWithColorAndSign(bean.profitcost)));

            viewHolder.setText(R.id.tv_row31, Arith.formatNumZH(bean.stkremain, 0));
            viewHolder.setText(R.id.tv_row41,Arith.formatNumZH(bean.noReapyInterest(), 2));
        }
        // Tapping the expanded row collapses it to -1, and tapping any other row moves the
        // expansion there. For example, with row 2 open, a tap on row 5 sets spreadPosition to 5,
        // and row 2 closes on the redraw.
        viewHolder.setOnClickListener(R.id.data_container_ll,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spreadPosition == position) {
                    spreadPosition = -1;
                } else {
                    spreadPosition = position;
                }
                // A full redraw is needed because both the newly expanded row and the previously
                // expanded row must change.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * 三个还款按钮的 点击事件
     */
    private void setItemClickListener(BaseViewHolder viewHolder, final SecuredDebtBean2 bean) {
        View myView = viewHolder.getView(R.id.btn_container_ll);
        if(myView.getVisibility() == View.VISIBLE){
            myView.setVisibility(View.GONE);
        }else{
            myView.setVisibility(View.VISIBLE);
        }
        // 信用负债 融资合约
        if (type == 1) {
            //直接还款
            viewHolder.setOnClickListener(R.id.margin_common_btn,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Direct repay opens RepaymentMainFragment.newInstance(0); the type 2 branch
                    // passes 1 instead. Both go through jumpPage, so nothing opens without a
                    // credit login.
                    jumpPage(RepaymentMainFragment.newInstance(0));
                }
            });
            //卖券还款
            viewHolder.setOnClickListener(R.id.margin_common_btn1,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sell-to-repay passes false, so jumpRepayment stores 0 as
                    // repayment_open_type_flag; the type 2 branch passes true, which stores 1.
                    jumpRepayment(bean, false);
                }
            });
            // 信用负债 融券合约
        } else if (type == 2) {
            //直接卖券
            viewHolder.setOnClickListener(R.id.margin_common_btn,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpPage(RepaymentMainFragment.newInstance(1));
                }
            });
            // 买券还券
            viewHolder.setOnClickListener(R.id.margin_common_btn1,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpRepayment(bean, true);
                }
            });

        }

        // 跳往证券行情
        viewHolder.setOnClickListener(R.id.margin_common_btn2,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quote button is wired for both contract types, and with a null context the
                // tap does nothing.
                if (context != null) {
                    jumpSecuritiesMarket(bean);
                }
            }
        });
    }

    /**
     * @param bean          负债合约bean
     * @param isCover       true 时打开还券页（类型 1），否则打开还款页（类型 0）
     */
    private void jumpRepayment(SecuredDebtBean2 bean, boolean isCover) {
        // A missing stkname or stkcode becomes an empty string, so the bundle never carries null
        // for these keys.
        String name = StringUtils.isEmpty(bean.stkname) ? "" : bean.stkname;
        String code = StringUtils.isEmpty(bean.stkcode) ? "" : bean.stkcode;
        Bundle bundle = new Bundle();
        //买券还券
        if (isCover) {
            bundle.putInt("repayment_open_type_flag", 1);
        } else {
            //卖券还款
            bundle.putInt("repayment_open_type_flag", 0);
        }
        // repayment_open_tab_flag is 1 on both paths, and only repayment_open_type_flag depends on
        // isCover. The fragment here is built with setArguments, unlike the direct-repay buttons,
        // which use newInstance.
        bundle.putInt("repayment_open_tab_flag", 1);
        bundle.putString("name", name);
        bundle.putString("code", code);
        RepaymentMainFragment mMoneyDebtFragment = new RepaymentMainFragment();
        mMoneyDebtFragment.setArguments(bundle);
        jumpPage(mMoneyDebtFragment);
    }

    /**
     * 跳往证券行情
     */
    private void jumpSecuritiesMarket(SecuredDebtBean2 bean) {
        //股票代码
        String code = StringUtils.isEmpty(bean.stkcode) ? "" : bean.stkcode;
        // A blank code still sends the request.
        searchStock(code);

    }

    /**
     * Queries the quotation service for code with fixed parameters and a count of 20. It opens
     * SecuritiesMarketInfoActivity for results whose stkCode equals code exactly.
     */
    public void searchStock(final String code) {
        String mCode;
        if (!StringUtils.isEmpty(code)) {
            mCode = code;
        } else {
            mCode = "";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("funcno", "26100");
        params.put("version", "1");
        params.put("type", "0:1:2:3:4:5:6:8:9:10:11:12:13:14:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66");
        params.put("q", mCode);
        params.put("count", "20");
        params.put("field", "21:22:23:24:28:148");
        params.put("marketType", "1");
        NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(),
                params, new INetCallback<StockParser>() {
                    @Override
                    public void onOk(StockParser result) {
                        // context is checked again here before any screen is opened or toast is
                        // shown.
                        if (context == null)
                            return;
                        // A non-zero result code and an empty result list both show the same
                        // failure toast. A non-empty list with no exact code match shows nothing.
                        if (result.getCode() == 0) {
                            ArrayList<StockBean> stockList = result.getResult();
                            if (stockList.size() > 0) {
                                // The single-result branch and the loop apply the same equality
                                // test; in the loop, every matching entry calls open.
                                if (stockList.size() == 1) {
                                    StockBean bean = stockList.get(0);
                                    if (code != null && code.equals(bean.stkCode)) {
                                        SecuritiesMarketInfoActivity.open(context, bean.stkName, bean.stkMarket, code, bean.stkType);
                                    }
                                } else {
                                    for (int i = 0; i < stockList.size(); i++) {
                                        StockBean smB = stockList.get(i);
                                        if (code != null && code.equals(smB.stkCode)) {
                                            SecuritiesMarketInfoActivity.open(context, smB.stkName, smB.stkMarket, code, smB.stkType);
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.Toast(context, "网络请求失败");
                            }
                        } else {
                            ToastUtils.Toast(context, "网络请求失败");
                        }

                    }

                    @Override
                    public void onFail(StockParser result) {
                        if (context != null)
                            ToastUtils.Toast(context, result.getMsg());
                    }
                },new StockParser()
        );
    }


    /**
     * 打开fragment
     */

    private void  jumpPage(SupportFragment  mFragment) {
        // Both conditions must hold; otherwise the fragment is dropped and the tap has no visible
        // effect.
        if (context != null && AccountInfoUtil.isCreditFundlLogin(context)) {
            EventBus.getDefault().post(new StartBrotherEvent(mFragment));
        }
    }


    public int getSpreadPosition() {
        return spreadPosition;
    }

    /**
     * Setting the expanded row here does not redraw the list, so a caller must call
     * notifyDataSetChanged for the change to show.
     */
    public void setSpreadPosition(int spreadPosition) {
        this.spreadPosition = spreadPosition;
    }
}
