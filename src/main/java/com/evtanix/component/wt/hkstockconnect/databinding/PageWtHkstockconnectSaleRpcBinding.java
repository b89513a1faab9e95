/*
 * Wraps page_wt_hkstockconnect_sale_rpc, a constraint-layout page that holds 32 named child views.
 * They include edit texts for stock code, price and volume, add and subtract controls with value
 * labels, type selectors, labels, a StockPriceView, a GRPCBaseQueryView table and a transaction
 * view. Both inflate overloads hand the root to bind, which looks up every child by id in
 * alphabetical order of the id names and builds the binding only when all 32 are found. The first
 * absent id stops the search and is named in a NullPointerException; callers then read the public
 * fields directly.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.rpc.view.table.GRPCBaseQueryView;
import com.evtanix.component.stockprice.StockPriceView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * <p>@Description: 港股通卖出界面binding类</p>
 */
public final class PageWtHkstockconnectSaleRpcBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
     * through that method.
     */
    @NonNull
    private final HXUIConstraintLayout rootView;

    /**
     * Bound from R.id.HXUIView9; the field keeps the id name as it stands.
     */
    @NonNull
    public final HXUIView HXUIView9;

    /**
     * Typed as HXUITextView; whatever view the layout puts under btn_transaction must be
     * assignable to it, or bind throws ClassCastException.
     */
    @NonNull
    public final HXUITextView btnTransaction;

    @NonNull
    public final HXUILinearLayout contentSaleStock;

    /**
     * Three HXUIEditText fields follow in id order: et_auto_stockcode, et_stockprice and
     * et_stockvolume.
     */
    @NonNull
    public final HXUIEditText etAutoStockcode;

    @NonNull
    public final HXUIEditText etStockprice;

    @NonNull
    public final HXUIEditText etStockvolume;

    @NonNull
    public final HXUIImageView ivArrowImage;

    @NonNull
    public final HXUIImageView ivStockType;

    @NonNull
    public final HXUILinearLayout llContentStock;

    @NonNull
    public final HXUILinearLayout llInputcontainer;

    /**
     * Four HXUIRelativeLayout containers follow: rl_content_price, rl_stockvolume_layout,
     * rl_type_layout and rl_weituo_type.
     */
    @NonNull
    public final HXUIRelativeLayout rlContentPrice;

    @NonNull
    public final HXUIRelativeLayout rlStockvolumeLayout;

    @NonNull
    public final HXUIRelativeLayout rlTypeLayout;

    @NonNull
    public final HXUIRelativeLayout rlWeituoType;

    /**
     * A GRPCBaseQueryView nested inside this page, unlike the query_rpc binding, where that view
     * type is the root itself.
     */
    @NonNull
    public final GRPCBaseQueryView tableView;

    @NonNull
    public final HXUILinearLayout textLayout;

    /**
     * tvCouldsale and tvCouldsaleContent are separate views under separate ids, and both must
     * exist for bind to succeed.
     */
    @NonNull
    public final HXUITextView tvCouldsale;

    @NonNull
    public final HXUITextView tvCouldsaleContent;

    @NonNull
    public final HXUITextView tvParities;

    /**
     * The only HXUIAutoAdaptContentTextView here; it pairs by name with tvParities, which is a
     * plain HXUITextView.
     */
    @NonNull
    public final HXUIAutoAdaptContentTextView tvParitiesContent;

    /**
     * Four HXUITextView value labels, for price add, price sub, volume add and volume sub,
     * correspond by name to the view_price_* and view_volume_* controls.
     */
    @NonNull
    public final HXUITextView tvPriceAddValue;

    @NonNull
    public final HXUITextView tvPriceSubValue;

    @NonNull
    public final HXUITextView tvStockname;

    @NonNull
    public final HXUITextView tvType;

    @NonNull
    public final HXUITextView tvVolumeAddValue;

    @NonNull
    public final HXUITextView tvVolumeSubValue;

    @NonNull
    public final StockPriceView viewFiveBuySale;

    /**
     * Typed as HXUITextView, whereas viewPriceSub, viewVolumeAdd and viewVolumeSub are HXUIView;
     * code that treats the four controls alike must respect this difference.
     */
    @NonNull
    public final HXUITextView viewPriceAdd;

    @NonNull
    public final HXUIView viewPriceSub;

    @NonNull
    public final HXUIView viewVolumeAdd;

    @NonNull
    public final HXUIView viewVolumeSub;

    /**
     * Last field; the constructor and bind list all fields in the same alphabetical order, which
     * keeps the argument positions aligned.
     */
    @NonNull
    public final HXUIView viewWeituoTypeBg;

    /**
     * Private, so instances come only from bind, which ensures every argument was found; it stores
     * the 33 references as given.
     */
    private PageWtHkstockconnectSaleRpcBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUIView HXUIView9, @NonNull HXUITextView btnTransaction,
            @NonNull HXUILinearLayout contentSaleStock, @NonNull HXUIEditText etAutoStockcode,
            @NonNull HXUIEditText etStockprice, @NonNull HXUIEditText etStockvolume,
            @NonNull HXUIImageView ivArrowImage, @NonNull HXUIImageView ivStockType,
            @NonNull HXUILinearLayout llContentStock, @NonNull HXUILinearLayout llInputcontainer,
            @NonNull HXUIRelativeLayout rlContentPrice,
            @NonNull HXUIRelativeLayout rlStockvolumeLayout,
            @NonNull HXUIRelativeLayout rlTypeLayout, @NonNull HXUIRelativeLayout rlWeituoType,
            @NonNull GRPCBaseQueryView tableView, @NonNull HXUILinearLayout textLayout,
            @NonNull HXUITextView tvCouldsale, @NonNull HXUITextView tvCouldsaleContent,
            @NonNull HXUITextView tvParities,
            @NonNull HXUIAutoAdaptContentTextView tvParitiesContent,
            @NonNull HXUITextView tvPriceAddValue, @NonNull HXUITextView tvPriceSubValue,
            @NonNull HXUITextView tvStockname, @NonNull HXUITextView tvType,
            @NonNull HXUITextView tvVolumeAddValue, @NonNull HXUITextView tvVolumeSubValue,
            @NonNull StockPriceView viewFiveBuySale, @NonNull HXUITextView viewPriceAdd,
            @NonNull HXUIView viewPriceSub, @NonNull HXUIView viewVolumeAdd,
            @NonNull HXUIView viewVolumeSub, @NonNull HXUIView viewWeituoTypeBg) {
        this.rootView = rootView;
        this.HXUIView9 = HXUIView9;
        this.btnTransaction = btnTransaction;
        this.contentSaleStock = contentSaleStock;
        this.etAutoStockcode = etAutoStockcode;
        this.etStockprice = etStockprice;
        this.etStockvolume = etStockvolume;
        this.ivArrowImage = ivArrowImage;
        this.ivStockType = ivStockType;
        this.llContentStock = llContentStock;
        this.llInputcontainer = llInputcontainer;
        this.rlContentPrice = rlContentPrice;
        this.rlStockvolumeLayout = rlStockvolumeLayout;
        this.rlTypeLayout = rlTypeLayout;
        this.rlWeituoType = rlWeituoType;
        this.tableView = tableView;
        this.textLayout = textLayout;
        this.tvCouldsale = tvCouldsale;
        this.tvCouldsaleContent = tvCouldsaleContent;
        this.tvParities = tvParities;
        this.tvParitiesContent = tvParitiesContent;
        this.tvPriceAddValue = tvPriceAddValue;
        this.tvPriceSubValue = tvPriceSubValue;
        this.tvStockname = tvStockname;
        this.tvType = tvType;
        this.tvVolumeAddValue = tvVolumeAddValue;
        this.tvVolumeSubValue = tvVolumeSubValue;
        this.viewFiveBuySale = viewFiveBuySale;
        this.viewPriceAdd = viewPriceAdd;
        this.viewPriceSub = viewPriceSub;
        this.viewVolumeAdd = viewVolumeAdd;
        this.viewVolumeSub = viewVolumeSub;
        this.viewWeituoTypeBg = viewWeituoTypeBg;
    }

    /**
     * Returns the same constraint layout that bind received, typed concretely so callers need no
     * cast.
     */
    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWtHkstockconnectSaleRpcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtHkstockconnectSaleRpcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only to build layout params; attachToRoot false makes inflate return the
        // page root instead of parent, so bind receives the right view.
        View root = inflater.inflate(R.layout.page_wt_hkstockconnect_sale_rpc, parent, false);
        // Attaching is done here, after inflation, so bind always receives the page root whether
        // or not the view ends up in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for the first absent id and ClassCastException if a found view
     * or the root has an unexpected type; it never returns a partly filled binding.
     */
    @NonNull
    public static PageWtHkstockconnectSaleRpcBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups follow the alphabetical order of the id names, so this uppercase id comes
            // first. When several ids are absent, the message names the earliest in this order;
            // for example, with both tv_type and view_price_add absent, it names tv_type.
            id = R.id.HXUIView9;
            HXUIView HXUIView9 = ViewBindings.findChildViewById(rootView, id);
            if (HXUIView9 == null) {
                break missingId;
            }

            // Each step reassigns id before searching, which lets the code after the block report
            // the failing id without tracking it separately.
            id = R.id.btn_transaction;
            HXUITextView btnTransaction = ViewBindings.findChildViewById(rootView, id);
            if (btnTransaction == null) {
                break missingId;
            }

            id = R.id.content_sale_stock;
            HXUILinearLayout contentSaleStock = ViewBindings.findChildViewById(rootView, id);
            if (contentSaleStock == null) {
                break missingId;
            }

            // The assignment converts the found view to the declared type, so a layout that puts
            // another widget under this id fails here with ClassCastException rather than later.
            id = R.id.et_auto_stockcode;
            HXUIEditText etAutoStockcode = ViewBindings.findChildViewById(rootView, id);
            if (etAutoStockcode == null) {
                break missingId;
            }

            id = R.id.et_stockprice;
            HXUIEditText etStockprice = ViewBindings.findChildViewById(rootView, id);
            if (etStockprice == null) {
                break missingId;
            }

            id = R.id.et_stockvolume;
            HXUIEditText etStockvolume = ViewBindings.findChildViewById(rootView, id);
            if (etStockvolume == null) {
                break missingId;
            }

            // From here the ids group by prefix (iv_, ll_, rl_); this grouping comes from the
            // alphabetical ordering of the id names alone.
            id = R.id.iv_arrow_image;
            HXUIImageView ivArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowImage == null) {
                break missingId;
            }

            id = R.id.iv_stock_type;
            HXUIImageView ivStockType = ViewBindings.findChildViewById(rootView, id);
            if (ivStockType == null) {
                break missingId;
            }

            id = R.id.ll_content_stock;
            HXUILinearLayout llContentStock = ViewBindings.findChildViewById(rootView, id);
            if (llContentStock == null) {
                break missingId;
            }

            id = R.id.ll_inputcontainer;
            HXUILinearLayout llInputcontainer = ViewBindings.findChildViewById(rootView, id);
            if (llInputcontainer == null) {
                break missingId;
            }

            id = R.id.rl_content_price;
            HXUIRelativeLayout rlContentPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlContentPrice == null) {
                break missingId;
            }

            id = R.id.rl_stockvolume_layout;
            HXUIRelativeLayout rlStockvolumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlStockvolumeLayout == null) {
                break missingId;
            }

            id = R.id.rl_type_layout;
            HXUIRelativeLayout rlTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlTypeLayout == null) {
                break missingId;
            }

            id = R.id.rl_weituo_type;
            HXUIRelativeLayout rlWeituoType = ViewBindings.findChildViewById(rootView, id);
            if (rlWeituoType == null) {
                break missingId;
            }

            // The table is searched for among the root's descendants rather than taken from the
            // root, since the root here is a constraint layout.
            id = R.id.table_view;
            GRPCBaseQueryView tableView = ViewBindings.findChildViewById(rootView, id);
            if (tableView == null) {
                break missingId;
            }

            id = R.id.text_layout;
            HXUILinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            // Text views are requested as HXUITextView unless noted otherwise, so each found view
            // must be at least that type.
            id = R.id.tv_couldsale;
            HXUITextView tvCouldsale = ViewBindings.findChildViewById(rootView, id);
            if (tvCouldsale == null) {
                break missingId;
            }

            id = R.id.tv_couldsale_content;
            HXUITextView tvCouldsaleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCouldsaleContent == null) {
                break missingId;
            }

            id = R.id.tv_parities;
            HXUITextView tvParities = ViewBindings.findChildViewById(rootView, id);
            if (tvParities == null) {
                break missingId;
            }

            // Requires an HXUIAutoAdaptContentTextView specifically; a plain HXUITextView under
            // tv_parities_content would fail the conversion.
            id = R.id.tv_parities_content;
            HXUIAutoAdaptContentTextView tvParitiesContent = ViewBindings.findChildViewById(rootView, id);
            if (tvParitiesContent == null) {
                break missingId;
            }

            id = R.id.tv_price_add_value;
            HXUITextView tvPriceAddValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceAddValue == null) {
                break missingId;
            }

            id = R.id.tv_price_sub_value;
            HXUITextView tvPriceSubValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceSubValue == null) {
                break missingId;
            }

            id = R.id.tv_stockname;
            HXUITextView tvStockname = ViewBindings.findChildViewById(rootView, id);
            if (tvStockname == null) {
                break missingId;
            }

            id = R.id.tv_type;
            HXUITextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_volume_add_value;
            HXUITextView tvVolumeAddValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeAddValue == null) {
                break missingId;
            }

            id = R.id.tv_volume_sub_value;
            HXUITextView tvVolumeSubValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeSubValue == null) {
                break missingId;
            }

            id = R.id.view_five_buy_sale;
            StockPriceView viewFiveBuySale = ViewBindings.findChildViewById(rootView, id);
            if (viewFiveBuySale == null) {
                break missingId;
            }

            // Although it is named like its HXUIView siblings, this lookup expects an
            // HXUITextView.
            id = R.id.view_price_add;
            HXUITextView viewPriceAdd = ViewBindings.findChildViewById(rootView, id);
            if (viewPriceAdd == null) {
                break missingId;
            }

            id = R.id.view_price_sub;
            HXUIView viewPriceSub = ViewBindings.findChildViewById(rootView, id);
            if (viewPriceSub == null) {
                break missingId;
            }

            // viewVolumeAdd and viewVolumeSub are fetched as HXUIView, so any HXUIView or subclass
            // under these ids passes.
            id = R.id.view_volume_add;
            HXUIView viewVolumeAdd = ViewBindings.findChildViewById(rootView, id);
            if (viewVolumeAdd == null) {
                break missingId;
            }

            id = R.id.view_volume_sub;
            HXUIView viewVolumeSub = ViewBindings.findChildViewById(rootView, id);
            if (viewVolumeSub == null) {
                break missingId;
            }

            // Last lookup; passing it means all 32 children were found.
            id = R.id.view_weituo_type_bg;
            HXUIView viewWeituoTypeBg = ViewBindings.findChildViewById(rootView, id);
            if (viewWeituoTypeBg == null) {
                break missingId;
            }

            // The root cast is done only after every child is found, so a missing id is reported
            // before a wrong root type would be.
            return new PageWtHkstockconnectSaleRpcBinding((HXUIConstraintLayout) rootView, HXUIView9,
                    btnTransaction, contentSaleStock, etAutoStockcode, etStockprice, etStockvolume,
                    ivArrowImage, ivStockType, llContentStock, llInputcontainer, rlContentPrice,
                    rlStockvolumeLayout, rlTypeLayout, rlWeituoType, tableView, textLayout,
                    tvCouldsale, tvCouldsaleContent, tvParities, tvParitiesContent, tvPriceAddValue,
                    tvPriceSubValue, tvStockname, tvType, tvVolumeAddValue, tvVolumeSubValue,
                    viewFiveBuySale, viewPriceAdd, viewPriceSub, viewVolumeAdd, viewVolumeSub,
                    viewWeituoTypeBg);
        }
        // Reached only by a break; id still holds the id whose lookup returned null, and
        // getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
