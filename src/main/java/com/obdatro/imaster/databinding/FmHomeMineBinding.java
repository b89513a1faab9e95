/*
 * Gives typed access to the views of the fm_home_mine layout, so callers use fields instead of
 * looking views up by id. Callers get an instance from either inflate overload, which inflates the
 * layout and passes the root to bind, or by calling bind on a root they inflated themselves. bind
 * fetches each of the 74 child views in a fixed order. It calls the private constructor only when
 * every lookup succeeds, and the constructor stores the views in final fields. A missing view
 * stops binding with a NullPointerException that names the first absent id, so no instance with
 * null fields can exist.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;
import com.obdatro.imaster.ui.CycleImageView;

import me.grantland.widget.AutofitTextView;

/**
 * Meets the ViewBinding contract by returning the FrameLayout root from getRoot. An instance
 * cannot change once built, because every field is final and is assigned only in the constructor.
 */
public final class FmHomeMineBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, kept private and exposed through getRoot. It is the same
     * view bind searched and then cast to FrameLayout, so the layout's top-level element must be a
     * FrameLayout or a subclass of it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field from here on holds the view found under the matching R.id entry during
     * bind. None of them is ever null, because bind refuses to build an instance when any lookup
     * returns null.
     */
    @NonNull
    public final CycleImageView actMineImgDefaultIcon;

    @NonNull
    public final TextView actMineLoginNickname;

    @NonNull
    public final TextView actMineLoginPhone;

    @NonNull
    public final CycleImageView actMineNullImgIcon;

    @NonNull
    public final Button btnLoginContactBuser;

    @NonNull
    public final Button btnMyAssetNoCreditLogin;

    @NonNull
    public final Button btnMyAssetNoCreditOpen;

    @NonNull
    public final Button btnNoLoginCapitalGoLoginCapital;

    @NonNull
    public final Button btnUnloginContactBuser;

    @NonNull
    public final CycleImageView buserAvaterIcon;

    @NonNull
    public final TextView buserName;

    /**
     * container10, container11 and container9 keep this order here, in the constructor and in
     * bind. The order only decides which id an error names when several of them are absent.
     */
    @NonNull
    public final LinearLayout container10;

    @NonNull
    public final LinearLayout container11;

    @NonNull
    public final LinearLayout container9;

    @NonNull
    public final FrameLayout flTradeEyes;

    /**
     * Declared with the app's own HorizontalScrollWidget type, so the view under
     * R.id.horizontal_home_mine must be that class or a subclass. A different class makes bind
     * fail with a ClassCastException at the typed assignment, not with the missing-view error.
     */
    @NonNull
    public final HorizontalScrollWidget horizontalHomeMine;

    @NonNull
    public final ImageView ivCreditEyes;

    @NonNull
    public final ImageView ivMessage;

    @NonNull
    public final ImageView ivNoLoginNoOpening;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivTradeEyes;

    @NonNull
    public final LinearLayout llyBrokerinfoContainer;

    @NonNull
    public final LinearLayout llyCreditFetchAmount;

    @NonNull
    public final LinearLayout llyCreditPositionRatio;

    @NonNull
    public final LinearLayout llyCreditTotalAmount;

    @NonNull
    public final LinearLayout llyCreditTotalDebit;

    @NonNull
    public final LinearLayout llyCreditTotalmarketvalue;

    @NonNull
    public final LinearLayout llyEntryForbiddenContainer;

    @NonNull
    public final LinearLayout llyLoginNoBuser;

    @NonNull
    public final LinearLayout llyMyAssetLogin;

    @NonNull
    public final LinearLayout llyMyAssetLoginCapital;

    @NonNull
    public final LinearLayout llyMyAssetLoginCredit;

    @NonNull
    public final LinearLayout llyMyAssetNoCreditLogin;

    @NonNull
    public final LinearLayout llyMyAssetNoCreditOpen;

    @NonNull
    public final LinearLayout llyMyAssetNoLoginCapital;

    @NonNull
    public final LinearLayout llyMyAssetNoLoginMaster;

    @NonNull
    public final LinearLayout llyNormalAssetlist;

    @NonNull
    public final LinearLayout llyNormalFetchAmount;

    @NonNull
    public final LinearLayout llySelectedTabCapital;

    @NonNull
    public final LinearLayout llySelectedTabCredit;

    @NonNull
    public final RelativeLayout rlBrokerinfoContainer;

    @NonNull
    public final RelativeLayout rlNormalOpText;

    @NonNull
    public final RelativeLayout rlUnloginBrokerinfo;

    @NonNull
    public final RelativeLayout rlyRegionName1;

    @NonNull
    public final RelativeLayout rlyRegionName2;

    @NonNull
    public final RelativeLayout rlyRegionName3;

    @NonNull
    public final RelativeLayout rlyRegionName4;

    @NonNull
    public final TextView tvBrokerAddress;

    /**
     * Declared as AutofitTextView rather than TextView, so the layout must use that class, or a
     * subclass, under tv_broker_address_detail.
     */
    @NonNull
    public final AutofitTextView tvBrokerAddressDetail;

    @NonNull
    public final TextView tvBrokerTel;

    @NonNull
    public final TextView tvCreditEnableAmount;

    @NonNull
    public final TextView tvCreditFetchAmount;

    @NonNull
    public final TextView tvCreditNetamount;

    @NonNull
    public final TextView tvCreditPositionRatio;

    @NonNull
    public final TextView tvCreditTotalAmount;

    @NonNull
    public final TextView tvCreditTotalDebit;

    @NonNull
    public final TextView tvCreditTotalmarketvalue;

    @NonNull
    public final TextView tvLoginTradeAccount;

    @NonNull
    public final TextView tvNoLoginCapitalGoBusiness;

    @NonNull
    public final TextView tvNormalEnableAmount;

    @NonNull
    public final TextView tvNormalFetchAmount;

    @NonNull
    public final TextView tvNormalOpText;

    @NonNull
    public final TextView tvNormalTotalAmount;

    /**
     * Comes from the id tv_regionName, which is spelled in camel case, unlike tv_region_name1 to
     * tv_region_name4 below. Renaming either style of id in the layout breaks its R.id reference
     * in bind.
     */
    @NonNull
    public final TextView tvRegionName;

    @NonNull
    public final TextView tvRegionName1;

    @NonNull
    public final TextView tvRegionName2;

    @NonNull
    public final TextView tvRegionName3;

    @NonNull
    public final TextView tvRegionName4;

    @NonNull
    public final TextView tvRightBottomRegionDesc;

    @NonNull
    public final TextView tvRightBottomRegionName;

    @NonNull
    public final TextView tvRightRegionDesc;

    @NonNull
    public final TextView tvRightRegionName;

    /**
     * Last of the 74 view fields. Adding a view takes five matching edits, each at the same
     * position in its list: a field, a constructor parameter, an assignment, a lookup in bind and
     * an argument in bind's constructor call.
     */
    @NonNull
    public final TextView tvSwitchCredit;

    @NonNull
    public final TextView tvSwitchNormal;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked every
     * argument for null. The parameter order must match the argument list at the end of bind
     * exactly. Many neighbouring parameters share a type, such as the long run of TextView ones,
     * so swapping two of them still compiles but wires a field to the wrong view.
     */
    private FmHomeMineBinding(@NonNull FrameLayout rootView, @NonNull CycleImageView actMineImgDefaultIcon,
            @NonNull TextView actMineLoginNickname, @NonNull TextView actMineLoginPhone,
            @NonNull CycleImageView actMineNullImgIcon, @NonNull Button btnLoginContactBuser,
            @NonNull Button btnMyAssetNoCreditLogin, @NonNull Button btnMyAssetNoCreditOpen,
            @NonNull Button btnNoLoginCapitalGoLoginCapital, @NonNull Button btnUnloginContactBuser,
            @NonNull CycleImageView buserAvaterIcon, @NonNull TextView buserName,
            @NonNull LinearLayout container10, @NonNull LinearLayout container11,
            @NonNull LinearLayout container9, @NonNull FrameLayout flTradeEyes,
            @NonNull HorizontalScrollWidget horizontalHomeMine, @NonNull ImageView ivCreditEyes,
            @NonNull ImageView ivMessage, @NonNull ImageView ivNoLoginNoOpening,
            @NonNull ImageView ivSetting, @NonNull ImageView ivTradeEyes,
            @NonNull LinearLayout llyBrokerinfoContainer,
            @NonNull LinearLayout llyCreditFetchAmount,
            @NonNull LinearLayout llyCreditPositionRatio,
            @NonNull LinearLayout llyCreditTotalAmount, @NonNull LinearLayout llyCreditTotalDebit,
            @NonNull LinearLayout llyCreditTotalmarketvalue,
            @NonNull LinearLayout llyEntryForbiddenContainer,
            @NonNull LinearLayout llyLoginNoBuser, @NonNull LinearLayout llyMyAssetLogin,
            @NonNull LinearLayout llyMyAssetLoginCapital,
            @NonNull LinearLayout llyMyAssetLoginCredit,
            @NonNull LinearLayout llyMyAssetNoCreditLogin,
            @NonNull LinearLayout llyMyAssetNoCreditOpen,
            @NonNull LinearLayout llyMyAssetNoLoginCapital,
            @NonNull LinearLayout llyMyAssetNoLoginMaster,
            @NonNull LinearLayout llyNormalAssetlist,
            @NonNull LinearLayout llyNormalFetchAmount,
            @NonNull LinearLayout llySelectedTabCapital,
            @NonNull LinearLayout llySelectedTabCredit,
            @NonNull RelativeLayout rlBrokerinfoContainer, @NonNull RelativeLayout rlNormalOpText,
            @NonNull RelativeLayout rlUnloginBrokerinfo, @NonNull RelativeLayout rlyRegionName1,
            @NonNull RelativeLayout rlyRegionName2, @NonNull RelativeLayout rlyRegionName3,
            @NonNull RelativeLayout rlyRegionName4, @NonNull TextView tvBrokerAddress,
            @NonNull AutofitTextView tvBrokerAddressDetail, @NonNull TextView tvBrokerTel,
            @NonNull TextView tvCreditEnableAmount, @NonNull TextView tvCreditFetchAmount,
            @NonNull TextView tvCreditNetamount, @NonNull TextView tvCreditPositionRatio,
            @NonNull TextView tvCreditTotalAmount, @NonNull TextView tvCreditTotalDebit,
            @NonNull TextView tvCreditTotalmarketvalue, @NonNull TextView tvLoginTradeAccount,
            @NonNull TextView tvNoLoginCapitalGoBusiness,
            @NonNull TextView tvNormalEnableAmount, @NonNull TextView tvNormalFetchAmount,
            @NonNull TextView tvNormalOpText, @NonNull TextView tvNormalTotalAmount,
            @NonNull TextView tvRegionName, @NonNull TextView tvRegionName1,
            @NonNull TextView tvRegionName2, @NonNull TextView tvRegionName3,
            @NonNull TextView tvRegionName4, @NonNull TextView tvRightBottomRegionDesc,
            @NonNull TextView tvRightBottomRegionName, @NonNull TextView tvRightRegionDesc,
            @NonNull TextView tvRightRegionName, @NonNull TextView tvSwitchCredit,
            @NonNull TextView tvSwitchNormal) {
        // Plain assignments with no checks of their own. The constructor relies on bind for
        // non-null values and keeps the very references passed in, so a change made to a view
        // through a field affects that same view inside the root hierarchy.
        this.rootView = rootView;
        this.actMineImgDefaultIcon = actMineImgDefaultIcon;
        this.actMineLoginNickname = actMineLoginNickname;
        this.actMineLoginPhone = actMineLoginPhone;
        this.actMineNullImgIcon = actMineNullImgIcon;
        this.btnLoginContactBuser = btnLoginContactBuser;
        this.btnMyAssetNoCreditLogin = btnMyAssetNoCreditLogin;
        this.btnMyAssetNoCreditOpen = btnMyAssetNoCreditOpen;
        this.btnNoLoginCapitalGoLoginCapital = btnNoLoginCapitalGoLoginCapital;
        this.btnUnloginContactBuser = btnUnloginContactBuser;
        this.buserAvaterIcon = buserAvaterIcon;
        this.buserName = buserName;
        this.container10 = container10;
        this.container11 = container11;
        this.container9 = container9;
        this.flTradeEyes = flTradeEyes;
        this.horizontalHomeMine = horizontalHomeMine;
        this.ivCreditEyes = ivCreditEyes;
        this.ivMessage = ivMessage;
        this.ivNoLoginNoOpening = ivNoLoginNoOpening;
        this.ivSetting = ivSetting;
        this.ivTradeEyes = ivTradeEyes;
        this.llyBrokerinfoContainer = llyBrokerinfoContainer;
        this.llyCreditFetchAmount = llyCreditFetchAmount;
        this.llyCreditPositionRatio = llyCreditPositionRatio;
        this.llyCreditTotalAmount = llyCreditTotalAmount;
        this.llyCreditTotalDebit = llyCreditTotalDebit;
        this.llyCreditTotalmarketvalue = llyCreditTotalmarketvalue;
        this.llyEntryForbiddenContainer = llyEntryForbiddenContainer;
        this.llyLoginNoBuser = llyLoginNoBuser;
        this.llyMyAssetLogin = llyMyAssetLogin;
        this.llyMyAssetLoginCapital = llyMyAssetLoginCapital;
        this.llyMyAssetLoginCredit = llyMyAssetLoginCredit;
        this.llyMyAssetNoCreditLogin = llyMyAssetNoCreditLogin;
        this.llyMyAssetNoCreditOpen = llyMyAssetNoCreditOpen;
        this.llyMyAssetNoLoginCapital = llyMyAssetNoLoginCapital;
        this.llyMyAssetNoLoginMaster = llyMyAssetNoLoginMaster;
        this.llyNormalAssetlist = llyNormalAssetlist;
        this.llyNormalFetchAmount = llyNormalFetchAmount;
        this.llySelectedTabCapital = llySelectedTabCapital;
        this.llySelectedTabCredit = llySelectedTabCredit;
        this.rlBrokerinfoContainer = rlBrokerinfoContainer;
        this.rlNormalOpText = rlNormalOpText;
        this.rlUnloginBrokerinfo = rlUnloginBrokerinfo;
        this.rlyRegionName1 = rlyRegionName1;
        this.rlyRegionName2 = rlyRegionName2;
        this.rlyRegionName3 = rlyRegionName3;
        this.rlyRegionName4 = rlyRegionName4;
        this.tvBrokerAddress = tvBrokerAddress;
        this.tvBrokerAddressDetail = tvBrokerAddressDetail;
        this.tvBrokerTel = tvBrokerTel;
        this.tvCreditEnableAmount = tvCreditEnableAmount;
        this.tvCreditFetchAmount = tvCreditFetchAmount;
        this.tvCreditNetamount = tvCreditNetamount;
        this.tvCreditPositionRatio = tvCreditPositionRatio;
        this.tvCreditTotalAmount = tvCreditTotalAmount;
        this.tvCreditTotalDebit = tvCreditTotalDebit;
        this.tvCreditTotalmarketvalue = tvCreditTotalmarketvalue;
        this.tvLoginTradeAccount = tvLoginTradeAccount;
        this.tvNoLoginCapitalGoBusiness = tvNoLoginCapitalGoBusiness;
        this.tvNormalEnableAmount = tvNormalEnableAmount;
        this.tvNormalFetchAmount = tvNormalFetchAmount;
        this.tvNormalOpText = tvNormalOpText;
        this.tvNormalTotalAmount = tvNormalTotalAmount;
        this.tvRegionName = tvRegionName;
        this.tvRegionName1 = tvRegionName1;
        this.tvRegionName2 = tvRegionName2;
        this.tvRegionName3 = tvRegionName3;
        this.tvRegionName4 = tvRegionName4;
        this.tvRightBottomRegionDesc = tvRightBottomRegionDesc;
        this.tvRightBottomRegionName = tvRightBottomRegionName;
        this.tvRightRegionDesc = tvRightRegionDesc;
        this.tvRightRegionName = tvRightRegionName;
        this.tvSwitchCredit = tvSwitchCredit;
        this.tvSwitchNormal = tvSwitchNormal;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same root on every call. It is the top of the hierarchy that all the other
        // fields point into.
        return rootView;
    }

    /**
     * Inflates with a null parent and attaches nothing. With a null parent, LayoutInflater creates
     * no LayoutParams from the root element's layout_ attributes, so those attributes only take
     * effect once the caller adds the root to a container that supplies its own.
     */
    @NonNull
    public static FmHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attachment, so it shares that
        // overload's behaviour, including the failure paths in bind.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a fresh hierarchy on every call and binds it, so two calls give two independent
     * bindings. parent may be null only when attachToParent is false; if attachToParent is true
     * and parent is null, the addView call throws a NullPointerException after inflation.
     */
    @NonNull
    public static FmHomeMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always false for attachment. The parent lets LayoutInflater build
        // LayoutParams of the parent's type for the root. Passing false makes inflate return the
        // layout root itself rather than the parent, and that root is what bind must search and
        // cast.
        View root = inflater.inflate(R.layout.fm_home_mine, parent, false);
        if (attachToParent) {
            // Attaches after inflation, so the root already carries the LayoutParams made in the
            // previous step. Because binding only happens after this add, a layout that lacks a
            // required view is still left attached to parent when bind throws.
            parent.addView(root);
        }
        // Returns whatever bind returns, so the missing-view and ClassCastException failures
        // described in bind apply here too.
        return bind(root);
    }

    /**
     * Use directly when the hierarchy was inflated elsewhere. rootView must be a FrameLayout that
     * holds views under all 74 ids below. A root that is not a FrameLayout fails at the cast near
     * the end, which runs only after every lookup has succeeded.
     */
    @NonNull
    public static FmHomeMineBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing ends the search with its id.
        int id;
        // The labeled block lets any failed lookup jump straight past the return to the error path
        // below. Control reaches the throw only through a break, because the block ends with a
        // return. The label has the same name as the String declared after the block, which Java
        // allows because labels and variables live in separate namespaces.
        missingId: {
            // id is assigned before each lookup, not after it, so after a break it still holds the
            // resource id of the view that was not found. Moving an assignment below its lookup
            // would make the error name the previous view instead.
            id = R.id.act_mine_img_default_icon;
            // findChildViewById looks among the views under rootView and returns null when none of
            // them has this id. Its result is generic, so assigning it to a CycleImageView local
            // adds a cast: a view of another class under this id throws ClassCastException instead
            // of breaking to the missing-view path.
            CycleImageView actMineImgDefaultIcon = ViewBindings.findChildViewById(rootView, id);
            // Every check in this block follows the same pattern. A null result breaks out at
            // once, so later ids are never searched and only the first absent view in this order
            // is reported.
            if (actMineImgDefaultIcon == null) {
                break missingId;
            }

            id = R.id.act_mine_login_nickname;
            TextView actMineLoginNickname = ViewBindings.findChildViewById(rootView, id);
            if (actMineLoginNickname == null) {
                break missingId;
            }

            id = R.id.act_mine_login_phone;
            TextView actMineLoginPhone = ViewBindings.findChildViewById(rootView, id);
            if (actMineLoginPhone == null) {
                break missingId;
            }

            id = R.id.act_mine_null_img_icon;
            CycleImageView actMineNullImgIcon = ViewBindings.findChildViewById(rootView, id);
            if (actMineNullImgIcon == null) {
                break missingId;
            }

            id = R.id.btn_login_contact_buser;
            Button btnLoginContactBuser = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginContactBuser == null) {
                break missingId;
            }

            id = R.id.btn_my_asset_no_credit_login;
            Button btnMyAssetNoCreditLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnMyAssetNoCreditLogin == null) {
                break missingId;
            }

            id = R.id.btn_my_asset_no_credit_open;
            Button btnMyAssetNoCreditOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnMyAssetNoCreditOpen == null) {
                break missingId;
            }

            id = R.id.btn_no_login_capital_go_login_capital;
            Button btnNoLoginCapitalGoLoginCapital = ViewBindings.findChildViewById(rootView, id);
            if (btnNoLoginCapitalGoLoginCapital == null) {
                break missingId;
            }

            id = R.id.btn_unlogin_contact_buser;
            Button btnUnloginContactBuser = ViewBindings.findChildViewById(rootView, id);
            if (btnUnloginContactBuser == null) {
                break missingId;
            }

            id = R.id.buser_avater_icon;
            CycleImageView buserAvaterIcon = ViewBindings.findChildViewById(rootView, id);
            if (buserAvaterIcon == null) {
                break missingId;
            }

            id = R.id.buser_name;
            TextView buserName = ViewBindings.findChildViewById(rootView, id);
            if (buserName == null) {
                break missingId;
            }

            // container10 and container11 are looked up before container9. If container10 and
            // container9 are both absent, the exception names container10, and container9 is never
            // searched.
            id = R.id.container10;
            LinearLayout container10 = ViewBindings.findChildViewById(rootView, id);
            if (container10 == null) {
                break missingId;
            }

            id = R.id.container11;
            LinearLayout container11 = ViewBindings.findChildViewById(rootView, id);
            if (container11 == null) {
                break missingId;
            }

            id = R.id.container9;
            LinearLayout container9 = ViewBindings.findChildViewById(rootView, id);
            if (container9 == null) {
                break missingId;
            }

            id = R.id.fl_trade_eyes;
            FrameLayout flTradeEyes = ViewBindings.findChildViewById(rootView, id);
            if (flTradeEyes == null) {
                break missingId;
            }

            // The custom widget is constructed by LayoutInflater during inflate, not here. bind
            // only finds and casts it, so any failure while building the widget shows up earlier,
            // inside inflate.
            id = R.id.horizontal_home_mine;
            HorizontalScrollWidget horizontalHomeMine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalHomeMine == null) {
                break missingId;
            }

            id = R.id.iv_credit_eyes;
            ImageView ivCreditEyes = ViewBindings.findChildViewById(rootView, id);
            if (ivCreditEyes == null) {
                break missingId;
            }

            id = R.id.iv_message;
            ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.iv_no_login_no_opening;
            ImageView ivNoLoginNoOpening = ViewBindings.findChildViewById(rootView, id);
            if (ivNoLoginNoOpening == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_trade_eyes;
            ImageView ivTradeEyes = ViewBindings.findChildViewById(rootView, id);
            if (ivTradeEyes == null) {
                break missingId;
            }

            id = R.id.lly_brokerinfo_container;
            LinearLayout llyBrokerinfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llyBrokerinfoContainer == null) {
                break missingId;
            }

            id = R.id.lly_credit_fetch_amount;
            LinearLayout llyCreditFetchAmount = ViewBindings.findChildViewById(rootView, id);
            if (llyCreditFetchAmount == null) {
                break missingId;
            }

            id = R.id.lly_credit_position_ratio;
            LinearLayout llyCreditPositionRatio = ViewBindings.findChildViewById(rootView, id);
            if (llyCreditPositionRatio == null) {
                break missingId;
            }

            // This id and lly_credit_totalDebit use mixed case, while the ids around them are all
            // lower case. Resource names are case sensitive, so the layout must spell them exactly
            // this way for these R.id fields to resolve.
            id = R.id.lly_credit_totalAmount;
            LinearLayout llyCreditTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (llyCreditTotalAmount == null) {
                break missingId;
            }

            id = R.id.lly_credit_totalDebit;
            LinearLayout llyCreditTotalDebit = ViewBindings.findChildViewById(rootView, id);
            if (llyCreditTotalDebit == null) {
                break missingId;
            }

            id = R.id.lly_credit_totalmarketvalue;
            LinearLayout llyCreditTotalmarketvalue = ViewBindings.findChildViewById(rootView, id);
            if (llyCreditTotalmarketvalue == null) {
                break missingId;
            }

            id = R.id.lly_entry_forbidden_container;
            LinearLayout llyEntryForbiddenContainer = ViewBindings.findChildViewById(rootView, id);
            if (llyEntryForbiddenContainer == null) {
                break missingId;
            }

            id = R.id.lly_login_no_buser;
            LinearLayout llyLoginNoBuser = ViewBindings.findChildViewById(rootView, id);
            if (llyLoginNoBuser == null) {
                break missingId;
            }

            id = R.id.lly_my_asset_login;
            LinearLayout llyMyAssetLogin = ViewBindings.findChildViewById(rootView, id);
            if (llyMyAssetLogin == null) {
                break missingId;
            }

            id = R.id.lly_my_asset_login_capital;
            LinearLayout llyMyAssetLoginCapital = ViewBindings.findChildViewById(rootView, id);
            if (llyMyAssetLoginCapital == null) {
                break missingId;
            }

            id = R.id.lly_my_asset_login_credit;
            LinearLayout llyMyAssetLoginCredit = ViewBindings.findChildViewById(rootView, id);
            if (llyMyAssetLoginCredit == null) {
                break missingId;
            }

            id = R.id.lly_my_asset_no_credit_login;
            LinearLayout llyMyAssetNoCreditLogin = ViewBindings.findChildViewById(rootView, id);
            if (llyMyAssetNoCreditLogin == null) {
                break missingId;
            }

            id = R.id.lly_my_asset_no_credit_open;
            LinearLayout llyMyAssetNoCreditOpen = ViewBindings.findChildViewById(rootView, id);
            if (llyMyAssetNoCreditOpen == null) {
                break missingId;
            }

            id = R.id.lly_my_asset_no_login_capital;
            LinearLayout llyMyAssetNoLoginCapital = ViewBindings.findChildViewById(rootView, id);
            if (llyMyAssetNoLoginCapital == null) {
                break missingId;
            }

            id = R.id.lly_my_asset_no_login_master;
            LinearLayout llyMyAssetNoLoginMaster = ViewBindings.findChildViewById(rootView, id);
            if (llyMyAssetNoLoginMaster == null) {
                break missingId;
            }

            id = R.id.lly_normal_assetlist;
            LinearLayout llyNormalAssetlist = ViewBindings.findChildViewById(rootView, id);
            if (llyNormalAssetlist == null) {
                break missingId;
            }

            id = R.id.lly_normal_fetch_amount;
            LinearLayout llyNormalFetchAmount = ViewBindings.findChildViewById(rootView, id);
            if (llyNormalFetchAmount == null) {
                break missingId;
            }

            id = R.id.lly_selected_tab_capital;
            LinearLayout llySelectedTabCapital = ViewBindings.findChildViewById(rootView, id);
            if (llySelectedTabCapital == null) {
                break missingId;
            }

            id = R.id.lly_selected_tab_credit;
            LinearLayout llySelectedTabCredit = ViewBindings.findChildViewById(rootView, id);
            if (llySelectedTabCredit == null) {
                break missingId;
            }

            id = R.id.rl_brokerinfo_container;
            RelativeLayout rlBrokerinfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlBrokerinfoContainer == null) {
                break missingId;
            }

            id = R.id.rl_normal_op_text;
            RelativeLayout rlNormalOpText = ViewBindings.findChildViewById(rootView, id);
            if (rlNormalOpText == null) {
                break missingId;
            }

            id = R.id.rl_unlogin_brokerinfo;
            RelativeLayout rlUnloginBrokerinfo = ViewBindings.findChildViewById(rootView, id);
            if (rlUnloginBrokerinfo == null) {
                break missingId;
            }

            id = R.id.rly_region_name1;
            RelativeLayout rlyRegionName1 = ViewBindings.findChildViewById(rootView, id);
            if (rlyRegionName1 == null) {
                break missingId;
            }

            id = R.id.rly_region_name2;
            RelativeLayout rlyRegionName2 = ViewBindings.findChildViewById(rootView, id);
            if (rlyRegionName2 == null) {
                break missingId;
            }

            id = R.id.rly_region_name3;
            RelativeLayout rlyRegionName3 = ViewBindings.findChildViewById(rootView, id);
            if (rlyRegionName3 == null) {
                break missingId;
            }

            id = R.id.rly_region_name4;
            RelativeLayout rlyRegionName4 = ViewBindings.findChildViewById(rootView, id);
            if (rlyRegionName4 == null) {
                break missingId;
            }

            id = R.id.tv_broker_address;
            TextView tvBrokerAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvBrokerAddress == null) {
                break missingId;
            }

            // Typed as AutofitTextView, so a plain TextView under tv_broker_address_detail fails
            // the cast here, while the other tv_ lookups accept any TextView.
            id = R.id.tv_broker_address_detail;
            AutofitTextView tvBrokerAddressDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvBrokerAddressDetail == null) {
                break missingId;
            }

            id = R.id.tv_broker_tel;
            TextView tvBrokerTel = ViewBindings.findChildViewById(rootView, id);
            if (tvBrokerTel == null) {
                break missingId;
            }

            id = R.id.tv_credit_enable_amount;
            TextView tvCreditEnableAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditEnableAmount == null) {
                break missingId;
            }

            id = R.id.tv_credit_fetch_amount;
            TextView tvCreditFetchAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditFetchAmount == null) {
                break missingId;
            }

            id = R.id.tv_credit_netamount;
            TextView tvCreditNetamount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditNetamount == null) {
                break missingId;
            }

            id = R.id.tv_credit_position_ratio;
            TextView tvCreditPositionRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditPositionRatio == null) {
                break missingId;
            }

            id = R.id.tv_credit_totalAmount;
            TextView tvCreditTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditTotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_credit_totalDebit;
            TextView tvCreditTotalDebit = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditTotalDebit == null) {
                break missingId;
            }

            id = R.id.tv_credit_totalmarketvalue;
            TextView tvCreditTotalmarketvalue = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditTotalmarketvalue == null) {
                break missingId;
            }

            id = R.id.tv_login_trade_account;
            TextView tvLoginTradeAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTradeAccount == null) {
                break missingId;
            }

            id = R.id.tv_no_login_capital_go_business;
            TextView tvNoLoginCapitalGoBusiness = ViewBindings.findChildViewById(rootView, id);
            if (tvNoLoginCapitalGoBusiness == null) {
                break missingId;
            }

            id = R.id.tv_normal_enable_amount;
            TextView tvNormalEnableAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvNormalEnableAmount == null) {
                break missingId;
            }

            id = R.id.tv_normal_fetch_amount;
            TextView tvNormalFetchAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvNormalFetchAmount == null) {
                break missingId;
            }

            id = R.id.tv_normal_op_text;
            TextView tvNormalOpText = ViewBindings.findChildViewById(rootView, id);
            if (tvNormalOpText == null) {
                break missingId;
            }

            id = R.id.tv_normal_total_amount;
            TextView tvNormalTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvNormalTotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_regionName;
            TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
            if (tvRegionName == null) {
                break missingId;
            }

            id = R.id.tv_region_name1;
            TextView tvRegionName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRegionName1 == null) {
                break missingId;
            }

            id = R.id.tv_region_name2;
            TextView tvRegionName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRegionName2 == null) {
                break missingId;
            }

            id = R.id.tv_region_name3;
            TextView tvRegionName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRegionName3 == null) {
                break missingId;
            }

            id = R.id.tv_region_name4;
            TextView tvRegionName4 = ViewBindings.findChildViewById(rootView, id);
            if (tvRegionName4 == null) {
                break missingId;
            }

            id = R.id.tv_right_bottom_region_desc;
            TextView tvRightBottomRegionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBottomRegionDesc == null) {
                break missingId;
            }

            id = R.id.tv_right_bottom_region_name;
            TextView tvRightBottomRegionName = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBottomRegionName == null) {
                break missingId;
            }

            id = R.id.tv_right_region_desc;
            TextView tvRightRegionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRightRegionDesc == null) {
                break missingId;
            }

            id = R.id.tv_right_region_name;
            TextView tvRightRegionName = ViewBindings.findChildViewById(rootView, id);
            if (tvRightRegionName == null) {
                break missingId;
            }

            id = R.id.tv_switch_credit;
            TextView tvSwitchCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchCredit == null) {
                break missingId;
            }

            // Last lookup. Only once this check passes are all 74 locals known to be non-null,
            // which is what makes the constructor call below possible.
            id = R.id.tv_switch_normal;
            TextView tvSwitchNormal = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchNormal == null) {
                break missingId;
            }

            // Reached only when all 74 lookups have succeeded. The cast to FrameLayout happens
            // here, after the search, so a root that is not a FrameLayout and also lacks a view is
            // reported as a missing view rather than as a cast failure. The arguments must stay in
            // the constructor's parameter order.
            return new FmHomeMineBinding((FrameLayout) rootView, actMineImgDefaultIcon,
                    actMineLoginNickname, actMineLoginPhone, actMineNullImgIcon,
                    btnLoginContactBuser, btnMyAssetNoCreditLogin, btnMyAssetNoCreditOpen,
                    btnNoLoginCapitalGoLoginCapital, btnUnloginContactBuser, buserAvaterIcon,
                    buserName, container10, container11, container9, flTradeEyes,
                    horizontalHomeMine, ivCreditEyes, ivMessage, ivNoLoginNoOpening, ivSetting,
                    ivTradeEyes, llyBrokerinfoContainer, llyCreditFetchAmount,
                    llyCreditPositionRatio, llyCreditTotalAmount, llyCreditTotalDebit,
                    llyCreditTotalmarketvalue, llyEntryForbiddenContainer, llyLoginNoBuser,
                    llyMyAssetLogin, llyMyAssetLoginCapital, llyMyAssetLoginCredit,
                    llyMyAssetNoCreditLogin, llyMyAssetNoCreditOpen, llyMyAssetNoLoginCapital,
                    llyMyAssetNoLoginMaster, llyNormalAssetlist, llyNormalFetchAmount,
                    llySelectedTabCapital, llySelectedTabCredit, rlBrokerinfoContainer,
                    rlNormalOpText, rlUnloginBrokerinfo, rlyRegionName1, rlyRegionName2,
                    rlyRegionName3, rlyRegionName4, tvBrokerAddress, tvBrokerAddressDetail,
                    tvBrokerTel, tvCreditEnableAmount, tvCreditFetchAmount, tvCreditNetamount,
                    tvCreditPositionRatio, tvCreditTotalAmount, tvCreditTotalDebit,
                    tvCreditTotalmarketvalue, tvLoginTradeAccount, tvNoLoginCapitalGoBusiness,
                    tvNormalEnableAmount, tvNormalFetchAmount, tvNormalOpText, tvNormalTotalAmount,
                    tvRegionName, tvRegionName1, tvRegionName2, tvRegionName3, tvRegionName4,
                    tvRightBottomRegionDesc, tvRightBottomRegionName, tvRightRegionDesc,
                    tvRightRegionName, tvSwitchCredit, tvSwitchNormal);
        }
        // Turns the numeric id left by the break into its full resource name in Android's
        // package:type/entry form. For example, if iv_message were absent, id would equal
        // R.id.iv_message and the name would end in id/iv_message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, in keeping with the @NonNull return type, so callers
        // never get a partial binding. The message names only the first missing id, so fixing one
        // absent view may reveal the next one on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
