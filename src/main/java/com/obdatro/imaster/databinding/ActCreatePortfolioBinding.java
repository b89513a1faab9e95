/*
 * Binds the act_create_portfolio layout, whose fourteen required children mix EditTexts, radio
 * controls, ListContainerLayouts and custom views, into typed final fields. inflate creates the
 * tree and passes its root to bind. bind resolves each child by id in the order the fields are
 * declared and builds the binding only when none is missing, so code holding an instance can use
 * every field without null checks. A missing child makes bind throw with that child's resource
 * name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.views.ChargePortfolioRuleView;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.LifeProgress;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class ActCreatePortfolioBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInputFlag;

    @NonNull
    public final EditText etInputPrice;

    @NonNull
    public final EditText etPortfolioName;

    @NonNull
    public final ListContainerLayout holdingsStockList;

    @NonNull
    public final LinearLayout layoutAdviser;

    @NonNull
    public final ListContainerLayout layoutFlagList;

    @NonNull
    public final LifeProgress lifeProgressbar;

    @NonNull
    public final RadioButton rbCostFree;

    @NonNull
    public final RadioButton rbSetPrice;

    @NonNull
    public final RadioGroup rgSelectCostWay;

    @NonNull
    public final BaseTitle title;

    @NonNull
    public final TextView tvAddStock;

    @NonNull
    public final TextView tvFlagLabel;

    @NonNull
    public final ChargePortfolioRuleView viewSetChargePortfolio;

    /**
     * Stores the views as given; only bind calls this, after confirming each lookup was non-null.
     */
    private ActCreatePortfolioBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etInputFlag, @NonNull EditText etInputPrice,
            @NonNull EditText etPortfolioName, @NonNull ListContainerLayout holdingsStockList,
            @NonNull LinearLayout layoutAdviser, @NonNull ListContainerLayout layoutFlagList,
            @NonNull LifeProgress lifeProgressbar, @NonNull RadioButton rbCostFree,
            @NonNull RadioButton rbSetPrice, @NonNull RadioGroup rgSelectCostWay,
            @NonNull BaseTitle title, @NonNull TextView tvAddStock, @NonNull TextView tvFlagLabel,
            @NonNull ChargePortfolioRuleView viewSetChargePortfolio) {
        this.rootView = rootView;
        this.etInputFlag = etInputFlag;
        this.etInputPrice = etInputPrice;
        this.etPortfolioName = etPortfolioName;
        this.holdingsStockList = holdingsStockList;
        this.layoutAdviser = layoutAdviser;
        this.layoutFlagList = layoutFlagList;
        this.lifeProgressbar = lifeProgressbar;
        this.rbCostFree = rbCostFree;
        this.rbSetPrice = rbSetPrice;
        this.rgSelectCostWay = rgSelectCostWay;
        this.title = title;
        this.tvAddStock = tvAddStock;
        this.tvFlagLabel = tvFlagLabel;
        this.viewSetChargePortfolio = viewSetChargePortfolio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached tree: there is no parent to supply layout params and nothing to
     * attach to.
     */
    @NonNull
    public static ActCreatePortfolioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCreatePortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root itself, which bind requires,
        // while the parent, if given, still shapes its layout params.
        View root = inflater.inflate(R.layout.act_create_portfolio, parent, false);
        // A true value needs a non-null parent, since addView is called on it; the attach happens
        // before bind, so if bind throws, the root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes any view whose subtree holds all fourteen ids; the root must be a LinearLayout or the
     * final cast throws ClassCastException.
     */
    @NonNull
    public static ActCreatePortfolioBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out with id left at that lookup, so the throw below reports
        // the first missing view in declaration order, not all of them.
        missingId: {
            id = R.id.et_input_flag;
            // findChildViewById is generic, so the cast to EditText happens at this assignment: a
            // view of another class under this id throws ClassCastException instead of breaking
            // out.
            EditText etInputFlag = ViewBindings.findChildViewById(rootView, id);
            if (etInputFlag == null) {
                break missingId;
            }

            id = R.id.et_input_price;
            EditText etInputPrice = ViewBindings.findChildViewById(rootView, id);
            if (etInputPrice == null) {
                break missingId;
            }

            id = R.id.et_portfolio_name;
            EditText etPortfolioName = ViewBindings.findChildViewById(rootView, id);
            if (etPortfolioName == null) {
                break missingId;
            }

            id = R.id.holdings_stock_list;
            ListContainerLayout holdingsStockList = ViewBindings.findChildViewById(rootView, id);
            if (holdingsStockList == null) {
                break missingId;
            }

            id = R.id.layout_adviser;
            LinearLayout layoutAdviser = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdviser == null) {
                break missingId;
            }

            id = R.id.layout_flag_list;
            ListContainerLayout layoutFlagList = ViewBindings.findChildViewById(rootView, id);
            if (layoutFlagList == null) {
                break missingId;
            }

            id = R.id.life_progressbar;
            LifeProgress lifeProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (lifeProgressbar == null) {
                break missingId;
            }

            id = R.id.rb_cost_free;
            RadioButton rbCostFree = ViewBindings.findChildViewById(rootView, id);
            if (rbCostFree == null) {
                break missingId;
            }

            id = R.id.rb_set_price;
            RadioButton rbSetPrice = ViewBindings.findChildViewById(rootView, id);
            if (rbSetPrice == null) {
                break missingId;
            }

            id = R.id.rg_select_cost_way;
            RadioGroup rgSelectCostWay = ViewBindings.findChildViewById(rootView, id);
            if (rgSelectCostWay == null) {
                break missingId;
            }

            // R.id.title is one id constant shared by every layout that declares it; the search is
            // confined to this rootView's subtree, so another layout's title is not picked up.
            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_add_stock;
            TextView tvAddStock = ViewBindings.findChildViewById(rootView, id);
            if (tvAddStock == null) {
                break missingId;
            }

            id = R.id.tv_flag_label;
            TextView tvFlagLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFlagLabel == null) {
                break missingId;
            }

            // The last lookup; failing here means the thirteen earlier ones all succeeded.
            id = R.id.view_set_charge_portfolio;
            ChargePortfolioRuleView viewSetChargePortfolio = ViewBindings.findChildViewById(rootView, id);
            if (viewSetChargePortfolio == null) {
                break missingId;
            }

            // Every local passed here is non-null, because each null result left the block before
            // this point.
            return new ActCreatePortfolioBinding((LinearLayout) rootView, etInputFlag, etInputPrice,
                    etPortfolioName, holdingsStockList, layoutAdviser, layoutFlagList, lifeProgressbar,
                    rbCostFree, rbSetPrice, rgSelectCostWay, title, tvAddStock, tvFlagLabel,
                    viewSetChargePortfolio);
        }
        // Reached only through a break; getResourceName turns the recorded integer id into a
        // package:id/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception rather than returning null, so a layout lacking a
        // required id fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
