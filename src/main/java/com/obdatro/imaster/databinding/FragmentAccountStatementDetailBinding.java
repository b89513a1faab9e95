/*
 * Wraps the fragment_account_statement_detail layout in a typed holder of its views. Both inflate
 * overloads build the view tree and then call bind, so every binding passes the same checks. bind
 * looks up each required child by id, and the private constructor stores the results in public
 * final fields. The first id that cannot be found stops bind with a NullPointerException naming
 * that id, so no binding is ever built with a null field. The root must be a LinearLayout, since
 * bind casts it to one and getRoot returns it with that type.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * Holds one reference for each required view of the layout plus the root. Instances come only from
 * bind, called directly or through either inflate overload.
 */
public final class FragmentAccountStatementDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so callers get the LinearLayout type without a
     * cast of their own.
     */
    private final LinearLayout rootView;

    /**
     * Each public view field is set once in the constructor and never reassigned, so it refers to
     * the same view for the binding's whole life. Its view was found under the root by the id bind
     * pairs with it, for example labelBusinessAmount by R.id.label_business_amount.
     */
    public final TextView labelBusinessAmount;

    public final TextView labelBusinessBalance;

    public final TextView labelBusinessPrice;

    public final TextView labelBusinessTime;

    public final TextView labelExchangeRate;

    public final TextView labelFare0;

    public final TextView labelFare1;

    public final TextView labelFare2;

    public final TextView labelFare3;

    public final TextView labelFarex;

    public final TextView labelInitDate;

    public final TextView labelMarket;

    public final TextView labelMoneyType;

    public final TextView labelOccurAmount;

    public final TextView labelOccurBalance;

    public final TextView labelPortfolioFare;

    public final TextView labelSettleTime;

    /**
     * Containers are required just like the text views: bind fails if any of these ids is absent
     * from the layout, whether or not other code ever reads the field.
     */
    public final LinearLayout ll1;

    public final RelativeLayout ll1Col1;

    public final RelativeLayout ll1Col2;

    public final LinearLayout ll2;

    public final RelativeLayout ll2Col1;

    public final RelativeLayout ll2Col2;

    public final LinearLayout ll3;

    public final RelativeLayout ll3Col1;

    public final RelativeLayout ll3Col2;

    public final RelativeLayout llTitle;

    /**
     * Typed as BaseTitle, so the view under R.id.title in the layout must be a BaseTitle or a
     * subclass of it for bind to succeed.
     */
    public final BaseTitle title;

    public final TextView tvBusinessAmount;

    public final TextView tvBusinessBalance;

    public final TextView tvBusinessDate;

    public final TextView tvBusinessPrice;

    public final TextView tvBusinessTime;

    public final TextView tvCode;

    public final TextView tvExchangeRate;

    public final TextView tvFare0;

    public final TextView tvFare1;

    public final TextView tvFare2;

    public final TextView tvFare3;

    public final TextView tvFarex;

    public final TextView tvInitDate;

    public final TextView tvMarket;

    public final TextView tvMoneyType;

    public final TextView tvName;

    public final TextView tvOccurAmount;

    public final TextView tvOccurBalance;

    public final TextView tvPortfolioFare;

    /**
     * Last field, last constructor argument and last lookup in bind; the three orders match
     * throughout the class.
     */
    public final TextView tvTradeType;

    /**
     * Private, so only bind can call it, and only after every lookup has succeeded. Arguments
     * follow the field order, and two swapped arguments of the same type would still compile yet
     * put each view in the other's field.
     */
    private FragmentAccountStatementDetailBinding(LinearLayout rootView,
            TextView labelBusinessAmount, TextView labelBusinessBalance,
            TextView labelBusinessPrice, TextView labelBusinessTime,
            TextView labelExchangeRate, TextView labelFare0, TextView labelFare1,
            TextView labelFare2, TextView labelFare3, TextView labelFarex,
            TextView labelInitDate, TextView labelMarket, TextView labelMoneyType,
            TextView labelOccurAmount, TextView labelOccurBalance,
            TextView labelPortfolioFare, TextView labelSettleTime, LinearLayout ll1,
            RelativeLayout ll1Col1, RelativeLayout ll1Col2, LinearLayout ll2,
            RelativeLayout ll2Col1, RelativeLayout ll2Col2, LinearLayout ll3,
            RelativeLayout ll3Col1, RelativeLayout ll3Col2, RelativeLayout llTitle,
            BaseTitle title, TextView tvBusinessAmount, TextView tvBusinessBalance,
            TextView tvBusinessDate, TextView tvBusinessPrice, TextView tvBusinessTime,
            TextView tvCode, TextView tvExchangeRate, TextView tvFare0, TextView tvFare1,
            TextView tvFare2, TextView tvFare3, TextView tvFarex, TextView tvInitDate,
            TextView tvMarket, TextView tvMoneyType, TextView tvName,
            TextView tvOccurAmount, TextView tvOccurBalance, TextView tvPortfolioFare,
            TextView tvTradeType) {
        // Plain assignments with no checks; that the values are non-null rests entirely on bind
        // having tested each one.
        this.rootView = rootView;
        this.labelBusinessAmount = labelBusinessAmount;
        this.labelBusinessBalance = labelBusinessBalance;
        this.labelBusinessPrice = labelBusinessPrice;
        this.labelBusinessTime = labelBusinessTime;
        this.labelExchangeRate = labelExchangeRate;
        this.labelFare0 = labelFare0;
        this.labelFare1 = labelFare1;
        this.labelFare2 = labelFare2;
        this.labelFare3 = labelFare3;
        this.labelFarex = labelFarex;
        this.labelInitDate = labelInitDate;
        this.labelMarket = labelMarket;
        this.labelMoneyType = labelMoneyType;
        this.labelOccurAmount = labelOccurAmount;
        this.labelOccurBalance = labelOccurBalance;
        this.labelPortfolioFare = labelPortfolioFare;
        this.labelSettleTime = labelSettleTime;
        this.ll1 = ll1;
        this.ll1Col1 = ll1Col1;
        this.ll1Col2 = ll1Col2;
        this.ll2 = ll2;
        this.ll2Col1 = ll2Col1;
        this.ll2Col2 = ll2Col2;
        this.ll3 = ll3;
        this.ll3Col1 = ll3Col1;
        this.ll3Col2 = ll3Col2;
        this.llTitle = llTitle;
        this.title = title;
        this.tvBusinessAmount = tvBusinessAmount;
        this.tvBusinessBalance = tvBusinessBalance;
        this.tvBusinessDate = tvBusinessDate;
        this.tvBusinessPrice = tvBusinessPrice;
        this.tvBusinessTime = tvBusinessTime;
        this.tvCode = tvCode;
        this.tvExchangeRate = tvExchangeRate;
        this.tvFare0 = tvFare0;
        this.tvFare1 = tvFare1;
        this.tvFare2 = tvFare2;
        this.tvFare3 = tvFare3;
        this.tvFarex = tvFarex;
        this.tvInitDate = tvInitDate;
        this.tvMarket = tvMarket;
        this.tvMoneyType = tvMoneyType;
        this.tvName = tvName;
        this.tvOccurAmount = tvOccurAmount;
        this.tvOccurBalance = tvOccurBalance;
        this.tvPortfolioFare = tvPortfolioFare;
        this.tvTradeType = tvTradeType;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout through a covariant
     * override.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
     * to be resolved against and the caller must add getRoot to a container itself.
     */
    public static FragmentAccountStatementDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException.
     */
    public static FragmentAccountStatementDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attachToParent is true. With true,
        // LayoutInflater.inflate would return parent rather than the new layout, and bind needs
        // the layout's own root; parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.fragment_account_statement_detail, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs, so if bind then throws, the new view stays added
            // to parent.
            parent.addView(root);
        }
        // All checks happen in bind; inflate adds none of its own.
        return bind(root);
    }

    /**
     * Accepts any view that is already inflated, such as one a fragment got from its own
     * inflation, and checks every required id under it. The LinearLayout cast comes only after all
     * lookups pass, so a missing id is reported before a wrong root type could raise
     * ClassCastException.
     */
    public static FragmentAccountStatementDetailBinding bind(View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // The labeled block gives every failed lookup one exit: break missingId skips the return
        // and falls through to the throw below, with id still set to the failing lookup.
        missingId: {
            // Lookups run in a fixed order and end at the first null. With both
            // label_business_amount and tv_code absent, only label_business_amount is reported,
            // and the ids after it are not checked at all.
            id = R.id.label_business_amount;
            // findChildViewById searches under rootView, and its result is cast to the declared
            // type through generics. A view of another class under this id therefore fails here
            // with ClassCastException rather than returning null.
            TextView labelBusinessAmount = ViewBindings.findChildViewById(rootView, id);
            if (labelBusinessAmount == null) {
                break missingId;
            }

            id = R.id.label_business_balance;
            TextView labelBusinessBalance = ViewBindings.findChildViewById(rootView, id);
            if (labelBusinessBalance == null) {
                break missingId;
            }

            id = R.id.label_business_price;
            TextView labelBusinessPrice = ViewBindings.findChildViewById(rootView, id);
            if (labelBusinessPrice == null) {
                break missingId;
            }

            id = R.id.label_business_time;
            TextView labelBusinessTime = ViewBindings.findChildViewById(rootView, id);
            if (labelBusinessTime == null) {
                break missingId;
            }

            id = R.id.label_exchange_rate;
            TextView labelExchangeRate = ViewBindings.findChildViewById(rootView, id);
            if (labelExchangeRate == null) {
                break missingId;
            }

            id = R.id.label_fare0;
            TextView labelFare0 = ViewBindings.findChildViewById(rootView, id);
            if (labelFare0 == null) {
                break missingId;
            }

            id = R.id.label_fare1;
            TextView labelFare1 = ViewBindings.findChildViewById(rootView, id);
            if (labelFare1 == null) {
                break missingId;
            }

            id = R.id.label_fare2;
            TextView labelFare2 = ViewBindings.findChildViewById(rootView, id);
            if (labelFare2 == null) {
                break missingId;
            }

            id = R.id.label_fare3;
            TextView labelFare3 = ViewBindings.findChildViewById(rootView, id);
            if (labelFare3 == null) {
                break missingId;
            }

            id = R.id.label_farex;
            TextView labelFarex = ViewBindings.findChildViewById(rootView, id);
            if (labelFarex == null) {
                break missingId;
            }

            id = R.id.label_init_date;
            TextView labelInitDate = ViewBindings.findChildViewById(rootView, id);
            if (labelInitDate == null) {
                break missingId;
            }

            id = R.id.label_market;
            TextView labelMarket = ViewBindings.findChildViewById(rootView, id);
            if (labelMarket == null) {
                break missingId;
            }

            id = R.id.label_money_type;
            TextView labelMoneyType = ViewBindings.findChildViewById(rootView, id);
            if (labelMoneyType == null) {
                break missingId;
            }

            id = R.id.label_occur_amount;
            TextView labelOccurAmount = ViewBindings.findChildViewById(rootView, id);
            if (labelOccurAmount == null) {
                break missingId;
            }

            id = R.id.label_occur_balance;
            TextView labelOccurBalance = ViewBindings.findChildViewById(rootView, id);
            if (labelOccurBalance == null) {
                break missingId;
            }

            id = R.id.label_portfolio_fare;
            TextView labelPortfolioFare = ViewBindings.findChildViewById(rootView, id);
            if (labelPortfolioFare == null) {
                break missingId;
            }

            id = R.id.label_settle_time;
            TextView labelSettleTime = ViewBindings.findChildViewById(rootView, id);
            if (labelSettleTime == null) {
                break missingId;
            }

            // Container ids are checked only after every label id has been found, so a missing
            // container is named only when no label id is missing.
            id = R.id.ll_1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll_1_col1;
            RelativeLayout ll1Col1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1Col1 == null) {
                break missingId;
            }

            id = R.id.ll_1_col2;
            RelativeLayout ll1Col2 = ViewBindings.findChildViewById(rootView, id);
            if (ll1Col2 == null) {
                break missingId;
            }

            id = R.id.ll_2;
            LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.ll_2_col1;
            RelativeLayout ll2Col1 = ViewBindings.findChildViewById(rootView, id);
            if (ll2Col1 == null) {
                break missingId;
            }

            id = R.id.ll_2_col2;
            RelativeLayout ll2Col2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2Col2 == null) {
                break missingId;
            }

            id = R.id.ll_3;
            LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
            if (ll3 == null) {
                break missingId;
            }

            id = R.id.ll_3_col1;
            RelativeLayout ll3Col1 = ViewBindings.findChildViewById(rootView, id);
            if (ll3Col1 == null) {
                break missingId;
            }

            id = R.id.ll3_col2;
            RelativeLayout ll3Col2 = ViewBindings.findChildViewById(rootView, id);
            if (ll3Col2 == null) {
                break missingId;
            }

            id = R.id.ll_title;
            RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            // The check is only for null, so any subclass of BaseTitle placed under this id also
            // passes.
            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_business_amount;
            TextView tvBusinessAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessAmount == null) {
                break missingId;
            }

            id = R.id.tv_business_balance;
            TextView tvBusinessBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessBalance == null) {
                break missingId;
            }

            id = R.id.tv_business_date;
            TextView tvBusinessDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessDate == null) {
                break missingId;
            }

            id = R.id.tv_business_price;
            TextView tvBusinessPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessPrice == null) {
                break missingId;
            }

            id = R.id.tv_business_time;
            TextView tvBusinessTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessTime == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_exchange_rate;
            TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeRate == null) {
                break missingId;
            }

            id = R.id.tv_fare0;
            TextView tvFare0 = ViewBindings.findChildViewById(rootView, id);
            if (tvFare0 == null) {
                break missingId;
            }

            id = R.id.tv_fare1;
            TextView tvFare1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFare1 == null) {
                break missingId;
            }

            id = R.id.tv_fare2;
            TextView tvFare2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFare2 == null) {
                break missingId;
            }

            id = R.id.tv_fare3;
            TextView tvFare3 = ViewBindings.findChildViewById(rootView, id);
            if (tvFare3 == null) {
                break missingId;
            }

            id = R.id.tv_farex;
            TextView tvFarex = ViewBindings.findChildViewById(rootView, id);
            if (tvFarex == null) {
                break missingId;
            }

            id = R.id.tv_init_date;
            TextView tvInitDate = ViewBindings.findChildViewById(rootView, id);
            if (tvInitDate == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_money_type;
            TextView tvMoneyType = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyType == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_occur_amount;
            TextView tvOccurAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvOccurAmount == null) {
                break missingId;
            }

            id = R.id.tv_occur_balance;
            TextView tvOccurBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvOccurBalance == null) {
                break missingId;
            }

            id = R.id.tv_portfolio_fare;
            TextView tvPortfolioFare = ViewBindings.findChildViewById(rootView, id);
            if (tvPortfolioFare == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every id resolved to a view of the
            // expected type.
            id = R.id.tv_trade_type;
            TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeType == null) {
                break missingId;
            }

            // This cast is the only check of the root's own type. A root of another class can pass
            // every lookup above and still fail here with ClassCastException.
            return new FragmentAccountStatementDetailBinding((LinearLayout) rootView,
                    labelBusinessAmount, labelBusinessBalance, labelBusinessPrice,
                    labelBusinessTime, labelExchangeRate, labelFare0, labelFare1, labelFare2,
                    labelFare3, labelFarex, labelInitDate, labelMarket, labelMoneyType,
                    labelOccurAmount, labelOccurBalance, labelPortfolioFare, labelSettleTime, ll1,
                    ll1Col1, ll1Col2, ll2, ll2Col1, ll2Col2, ll3, ll3Col1, ll3Col2, llTitle, title,
                    tvBusinessAmount, tvBusinessBalance, tvBusinessDate, tvBusinessPrice,
                    tvBusinessTime, tvCode, tvExchangeRate, tvFare0, tvFare1, tvFare2, tvFare3,
                    tvFarex, tvInitDate, tvMarket, tvMoneyType, tvName, tvOccurAmount,
                    tvOccurBalance, tvPortfolioFare, tvTradeType);
        }
        // id still holds the first id whose lookup returned null. getResourceName turns it into
        // the form package:type/entry, for example "com.obdatro.imaster:id/tv_code", so the message
        // names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path, so a caller either gets a binding with every field
        // set or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
