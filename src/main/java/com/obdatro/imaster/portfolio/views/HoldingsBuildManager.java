/*
 * Runs an editable list of portfolio holdings inside a ListContainerLayout. It builds each row,
 * lets the user pick a stock's target weight in a shared wheel dialog, and removes stocks after a
 * confirm dialog. Current holdings live in one set. Previously held stocks that were removed go to
 * a second set with target weight 0, and re-adding one restores its data from that set.
 * initHoldingsList must run first, because appending, the duplicate check and removal all use the
 * layout it stores; weight and membership changes then call the registered listener.
 */
package com.obdatro.imaster.portfolio.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obdatro.business.opening.widget.OpeningCenterDialog;
import com.obdatro.business.opening.widget.OpeningCleanEditView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.ui.common.WheelSelectDialog;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("deprecation")
public class HoldingsBuildManager extends ListContainerLayout.ItemViewCreator<PortfolioStockBean> implements WheelSelectDialog.OnSelectItemListener{

    /**
     * Callback with no arguments, fired after holdings membership or a target weight changes, so
     * the receiver reads the getters for the new state.
     */
    public interface OnHoldingsChangedListener {
        void OnHoldingsChanged();
    }
    /**
     * True when the account user type is "2"; for these users a per-stock reason field is revealed
     * when they change or remove a holding.
     */
    private boolean isInvest = false;
    //holdings stocks
    private Set<PortfolioStockBean> mHoldingsStockList;

    //删除持仓默认设置仓位为0
    private Set<PortfolioStockBean> deletedHoldingsStockList;

    /**
     * Holdings label of the row last tapped, which onSelectItem writes the picked weight back
     * through; it stays null until a row is clicked, and the pick is ignored while null.
     */
    private TextView tvCurrent;

    private EditText etArgument;
    private OnHoldingsChangedListener mHoldingsChangedListener;

    private Context mContext;
    /**
     * One wheel dialog shared by all rows; its picks arrive in onSelectItem and go to whichever
     * row set tvCurrent last.
     */
    private WheelSelectDialog mSelectDialog;
    private ListContainerLayout mListContainerLayout;

    public HoldingsBuildManager(Activity mContext) {
        this.mContext = mContext;

        mSelectDialog = new WheelSelectDialog(this.mContext);
        mSelectDialog.setOnSelectItemListener(this);

        mHoldingsStockList  = new HashSet<>();
        deletedHoldingsStockList  = new HashSet<>();
        // Read once here, so a change of user type later is not seen by this instance.
        isInvest = "2".equals(AccountInfoUtil.getUserType(mContext));
    }

    /**
     * Clears all rows and the holdings set, then appends the given stocks (capped at 20 by
     * appendHoldings) and notifies. With a null layout nothing is changed at all.
     */
    public void initHoldingsList(ListContainerLayout mListContainerLayout, Collection<PortfolioStockBean> allStocks) {
        if (mListContainerLayout != null) {
            this.mListContainerLayout = mListContainerLayout;
            this.mListContainerLayout.removeAllItemViews();
            this.mListContainerLayout.setItemViewCreator(this);

            this.mHoldingsStockList.clear();

            if (allStocks != null && !allStocks.isEmpty()) {
                appendHoldings(allStocks);
            }
            notifyHoldingsChanged();
        }
    }

    /**
     * 必须在初始化之后更新
     */
    @Deprecated
    public void updateHoldingsDetailData(List<PortfolioStockBean> list) {
        // For each holding with a non-blank market code, copies market data from the first entry
        // in list with the same code, then rebuilds every row so the new data shows.
        if (list != null && !list.isEmpty()) {
            if (mHoldingsStockList != null && !mHoldingsStockList.isEmpty()) {
                for(PortfolioStockBean holdingStockBean:mHoldingsStockList){
                    String stockMkCode = holdingStockBean.getStockMkCode();
                    if (!StringUtils.isTrimEmpty(stockMkCode)) {
                        for (PortfolioStockBean marketStockBean : list) {
                            if (stockMkCode.equals(marketStockBean.getStockMkCode())) {
                                holdingStockBean.updateMarketData(marketStockBean);
                                break;
                            }
                        }
                    }
                }
                // Empties the caller's list, so the argument holds nothing once this returns.
                list.clear();

                mListContainerLayout.removeAllItemViews();
                // Copied before clearing because appendHoldings skips a stock whose row already
                // exists; with rows and set both emptied, each holding is added back in full.
                List<PortfolioStockBean> currentHoldings = new ArrayList<>(mHoldingsStockList);
                mHoldingsStockList.clear();
                appendHoldings(currentHoldings);
            }
        }
    }

    //当前存在0仓位的股票
    public boolean isExist0HoldingsStock(){
        // A weight of zero or below counts; an empty set gives false.
        for(PortfolioStockBean holdingStockBean:mHoldingsStockList){
            if(0 >= holdingStockBean.getWeight())
                return true;
        }

        return false;
    }

    //所有新增持仓的股票仓位未修改
    public boolean isNotSetAllNewHoldingsStock(){
        // True only when every holding is newly added with weight at most 0, and also true for an
        // empty set. Example: one new stock at 0 plus any previously held stock gives false.
        if(!mHoldingsStockList.isEmpty()) {
            for (PortfolioStockBean holdingStockBean : mHoldingsStockList) {
                if (holdingStockBean.isNewAddStock() && !(0 < holdingStockBean.getWeight())) {
                    continue;
                }
                return false;
            }
        }

        return true;
    }

    //存在第一次调持仓的股票,：
    //1)新增持仓的股票仓位大于0
    //2)亏损持仓,删除初始仓位大于0%的持仓(不包括当日买入的仓位T+1)
    //3)所有初始仓位(当日买入的仓位T+1不需要调)仓位发生变化的股票
    public boolean isOptReallocateHoldings() {
        // Removing any previously held stock counts as a reallocation at once.
        if(!deletedHoldingsStockList.isEmpty())
            return true;

        //新股变化和原始股票仓位变化
        for(PortfolioStockBean holdingStock:mHoldingsStockList) {
            if(holdingStock.isNewAddStock() && 0 < holdingStock.getWeight()) {
                return true;
            }

            // A previously held stock (prev_weight above 0) counts when a target of 0 or more
            // differs from prev_weight; a negative target, such as the -1 set on restore, never
            // counts. Example: prev 10, target 10 gives false; target 5 gives true.
            if(0<holdingStock.prev_weight && 0<=holdingStock.target_weight && holdingStock.target_weight != holdingStock.prev_weight) {
                return true;
            }
        }

        return false;
    }


    @Override
    public void onSelectItem(int weight) {
        if (tvCurrent != null) {
            PortfolioStockBean currentStock = (PortfolioStockBean) tvCurrent.getTag();

            if (currentStock.getHoldingsLimitDown() > weight) {
                toast("当日买入的仓位不能卖出" + "\n" + currentStock.getNameMkCode());
                return;
            }

            if (getCurrentLifeSum() - currentStock.getWeight() + weight > 100)  {
                toast("当前没有足够资金" + currentStock.getNameMkCode());
                return;
            }

            currentStock.target_weight = weight;
            tvCurrent.setText(currentStock.getHoldings());
            // The reason for the adjustment must be filled in
            if(isInvest){
                currentStock.isShowComment = true;
                etArgument.setVisibility(View.VISIBLE);
            }
            notifyHoldingsChanged();
        }
    }

    @Override
    public View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_stock_list_item, parent, false);
    }

    @Override
    public void setData(final PortfolioStockBean itemBean) {

        setText(R.id.tv_stock_name, itemBean.stkName);
        setText(R.id.tv_stock_no, itemBean.getStockTradeInfo());

        final TextView tvHoldings = (TextView) findView(R.id.tv_stock_holdings);
        tvHoldings.setTag(itemBean);
        tvHoldings.setText(itemBean.getHoldings());

        final OpeningCleanEditView etStockArgument = (OpeningCleanEditView) findView(R.id.et_stock_argument);

        // The reason field starts hidden on each bind, and its text is copied into the bean's
        // comment on every edit.
        etStockArgument.setVisibility(View.GONE);
        etStockArgument.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                itemBean.comment = s.toString();
            }
        });

        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the suspend check, so the row's views are remembered even when the
                // dialog is not shown.
                tvCurrent = tvHoldings;
                etArgument = etStockArgument;

                if (itemBean.isSuspend()) {
                    toast(itemBean.getNameMkCode() + "已停牌");
                    return;
                }

                // Lower wheel bound: when isLimitDown is true it is the current weight rounded up,
                // otherwise the holdings lower limit; either way it is clamped to 0..100. Example:
                // current weight 12.3 gives 13.
                int from = Math.max(0, Math.min(itemBean.isLimitDown()? (int)Math.ceil(itemBean.getCurrWeight()) : itemBean.getHoldingsLimitDown(), 100));
                // Upper bound: when isLimitUp is true it is the current weight rounded down,
                // otherwise the upper limit for the unallocated remainder; it is capped at 100 and
                // never falls below from. Example: from 13 with a computed limit of 8 gives 13.
                int to = Math.max(from, Math.min(itemBean.isLimitUp()? (int)Math.floor(itemBean.getCurrWeight()) : itemBean.getHoldingsLimitUp(getLeftLife()), 100));

                // Starting position is the weight rounded up, clamped into from..to.
                int current = Math.max(from, Math.min(to, (int)Math.ceil(itemBean.getWeight())));

                mSelectDialog.show(from, to, current);
            }
        });

        setOnClickListener(R.id.tv_del_stock_item, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With an empty reason field, investor users get the prompt, which reveals the
                // field, and the removal stops here; removing then needs a second tap.
                if(isInvest) {
                    itemBean.isShowComment = true;
                    if(TextUtils.isEmpty(etStockArgument.getText().toString())){
                        etArgument = etStockArgument;
                        openDialog();
                        return;
                    }
                }

                delHoldingsStock(itemBean);
            }
        });

    }

    /**
     * Non-cancelable prompt with one button that reveals the reason field held in etArgument.
     */
    private void openDialog() {
        OpeningCenterDialog dialog = new OpeningCenterDialog(mContext);
        dialog.setTitleTxt("从持仓中移除该股票前请先输入调仓理由");
        dialog.showBottomTip(null)
                .hideLeftBtn()
                .setRightTxt("确定")
                .setRightClickListener(view -> etArgument.setVisibility(View.VISIBLE));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Stocks added in this session skip the checks. A previously held stock is refused when its
     * current weight exceeds yesterday's, when isLimitDown is true, or when it is suspended.
     */
    private void delHoldingsStock(final PortfolioStockBean tempStocks) {

        if(tempStocks == null)
            return;

        if(!tempStocks.isNewAddStock()){
            if (tempStocks.getCurrWeight() - tempStocks.getYdweight() > 0) {
                toast("当日买入的仓位不能卖出");
                return;
            }

            if (tempStocks.isLimitDown()) {
                toast("跌停股票不能卖出");
                return;
            }

            if (tempStocks.isSuspend()) {
                toast("停牌股票不能卖出");
                return;
            }
        }

        CustomAlertDialog.buildBy(mContext, "确定从持仓中移除该股票?", new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onRightClick() {
                // The row is removed first. Only a previously held stock found in the set gets
                // target 0 and joins the deleted set, which isOptReallocateHoldings and the
                // restore step read.
                removeItemView(mListContainerLayout, tempStocks);
                if(removeFormHoldings(tempStocks)) {
                    if(!tempStocks.isNewAddStock()) {
                        tempStocks.target_weight = 0;
                        deletedHoldingsStockList.add(tempStocks);
                    }
                }
                notifyHoldingsChanged();
            }

            @Override
            public void onLeftClick() {
            }
        }).setLeftButton("取消").setRightButton("确定").show();

    }

    //删除后再重新加入时,恢复原有的持仓股票数据
    private void restoreFromDeletedListIfExist(PortfolioStockBean currStock) {
        // Matches by market code. It copies the deleted bean's data into the incoming one, sets
        // target -1, and drops the match from the deleted set; the break right after the removal
        // keeps the loop from advancing the iterator again.
        if (currStock == null || deletedHoldingsStockList == null)
            return;

        for (PortfolioStockBean delStock : deletedHoldingsStockList) {
            if (currStock.getStockMkCode().equals(delStock.getStockMkCode())) {
                currStock.updateFrom(delStock);
                currStock.target_weight = -1;
                deletedHoldingsStockList.remove(delStock);
                break;
            }
        }
    }

    public void appendHoldings(Collection<PortfolioStockBean> newStocks) {
        if (newStocks == null || newStocks.isEmpty())
            return;

        // Stops as soon as 20 holdings are reached, so later stocks in the collection are dropped.
        for (PortfolioStockBean newStock : newStocks) {
            if(isLimitUpHoldings()){
                break;
            }

            appendHoldings(newStock);
        }
    }

    public void appendHoldings(PortfolioStockBean newStock) {
        // Ignores the stock when 20 holdings are reached, when it is null, or when the layout
        // already has a row for it.
        if (isLimitUpHoldings() || newStock == null || isAdded(newStock))
            return;

        restoreFromDeletedListIfExist(newStock);

        mListContainerLayout.addItemView(newStock);
        mHoldingsStockList.add(newStock);

        notifyHoldingsChanged();
    }

    public boolean isLimitUpHoldings() {

        return 20 <= mHoldingsStockList.size();
    }

    private boolean isAdded(PortfolioStockBean noAddStock) {

        return mListContainerLayout.getItemView(this, noAddStock) != null;
    }

    private boolean removeFormHoldings(PortfolioStockBean removeStock) {
        if(removeStock != null){
            for(PortfolioStockBean holdingStock:mHoldingsStockList){
                // A holding matches by market code rather than by object identity.
                if(removeStock.getStockMkCode().equals(holdingStock.getStockMkCode())){
                    mHoldingsStockList.remove(removeStock);
                    return true;
                }
            }
        }
        return false;
    }
    /* LeftLife Helper Begin */

    public double getLeftLife() {

        // Unallocated percentage. Example: weights summing to 70 give 30; a sum above 100 gives 0.
        return Math.max(0, 100 - getLife());
    }

    public double getLife() {

        return Math.max(0, Math.min(getCurrentLifeSum(), 100));
    }

    private double getCurrentLifeSum() {
        double currentLifeSum = 0;
        // Raw sum of getWeight, not clamped, so it can exceed 100.
        for (PortfolioStockBean stockBean:mHoldingsStockList) {
            currentLifeSum = currentLifeSum + stockBean.getWeight();
        }

        return currentLifeSum;
    }

    /* LeftLife Helper End */

    private void notifyHoldingsChanged() {
        if (this.mHoldingsChangedListener != null) {
            this.mHoldingsChangedListener.OnHoldingsChanged();
        }
    }

    private void toast(String msg) {

        Toast.makeText(this.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /* getter and setter Begin */

    public Set<PortfolioStockBean> getDeletedHoldingsStockList() {
        // Returns the live set, so callers see later changes and can alter it.
        return deletedHoldingsStockList;
    }

    public Set<PortfolioStockBean> getHoldingsStockList() {
        return mHoldingsStockList;
    }

    public void setHoldingsChangedListener(OnHoldingsChangedListener holdingsChangedListener) {
        this.mHoldingsChangedListener = holdingsChangedListener;
    }

    /* getter and setter End */

}
