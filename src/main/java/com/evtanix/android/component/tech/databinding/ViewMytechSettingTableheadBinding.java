/*
 * Binds the views of the view_mytech_setting_tablehead layout to typed, final fields, so callers
 * can reach each row, label, icon and switch without their own findViewById calls. Callers get an
 * instance from inflate, which inflates the layout and then hands its root to bind, or by calling
 * bind directly on a view tree inflated elsewhere. bind looks up every required id under the root
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Only when all lookups succeed does it call the private constructor, which stores each
 * view. The binding holds no other state, and its fields never change after construction.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.ButtonBarView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Holds one reference per id looked up in bind, plus the root. Every field is final and assigned
 * once in the constructor, so a binding always describes the single view tree it was bound from.
 * To work with a different tree, create a new binding with bind or inflate instead of reusing this
 * one.
 */
public final class ViewMytechSettingTableheadBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot. bind fills it by casting the view it was given to
     * HXUILinearLayout, so the layout's top-level element must be of that type, or binding fails
     * with ClassCastException.
     */
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final ButtonBarView bidBtn;

    @NonNull
    public final ButtonBarView cfqBtn;

    @NonNull
    public final HXUITextView cfqSetname;

    /**
     * Each row container, label and control is a separate id in bind. Removing any one of them
     * from the layout makes bind fail, even when its neighbours remain.
     */
    @NonNull
    public final HXUIRelativeLayout cfqline;

    /**
     * The only field typed HXUIConstraintLayout. Changing its declared type here requires a
     * matching element type in the layout, because bind assigns the result of findViewById
     * straight to this type.
     */
    @NonNull
    public final HXUIConstraintLayout clKlineDisclosure;

    @NonNull
    public final HXUIRelativeLayout costline;

    @NonNull
    public final HXUITextView costlineSetname;

    @NonNull
    public final HXUIRelativeLayout fenshiMacd;

    /**
     * Declared as a plain LinearLayout, unlike the HXUILinearLayout help containers such as
     * layoutHelpDk. Only LinearLayout methods are therefore available on it without a cast.
     */
    @NonNull
    public final LinearLayout fenshiMacdHelp;

    /**
     * The HXUIImageView fields from imageGapInfo through ivThsExpress are each a separate required
     * lookup. Hiding one at runtime keeps binding working, because findViewById still finds views
     * that are not visible; removing it from the layout does not.
     */
    @NonNull
    public final HXUIImageView imageGapInfo;

    /**
     * Typed as android.widget.ImageView rather than HXUIImageView. Any ImageView subclass in the
     * layout satisfies the lookup, but HXUI-specific image methods cannot be reached through this
     * field.
     */
    @NonNull
    public final ImageView imageSetting;

    @NonNull
    public final HXUIImageView imageSettingCostline;

    @NonNull
    public final HXUIImageView imageSettingDk;

    @NonNull
    public final HXUIImageView imageVirtualVol;

    @NonNull
    public final HXUIImageView ivBidHelpRadio;

    @NonNull
    public final HXUIImageView ivBsPointHelp;

    @NonNull
    public final HXUIImageView ivDisclosureHelp;

    @NonNull
    public final HXUIImageView ivFenshiMacdHelp;

    @NonNull
    public final HXUIImageView ivKbsPointHelp;

    @NonNull
    public final HXUIImageView ivSqjzPointHelp;

    @NonNull
    public final HXUIImageView ivThsExpress;

    @NonNull
    public final HXUIRelativeLayout kgapline;

    /**
     * First of the HXUISwitchButton fields. Because the fields are final, listeners and checked
     * state must be set on these existing instances. A view later swapped into the tree in its
     * place would not be seen through this field.
     */
    @NonNull
    public final HXUISwitchButton klineAverageSwitch;

    @NonNull
    public final HXUIRelativeLayout klineCandle;

    @NonNull
    public final ButtonBarView klineCandleBtn;

    @NonNull
    public final HXUITextView klineCandleName;

    @NonNull
    public final HXUITextView klineDkSetname;

    @NonNull
    public final HXUIRelativeLayout klineDstx;

    @NonNull
    public final HXUITextView klineDstxName;

    @NonNull
    public final HXUISwitchButton klineDstxSwitch;

    @NonNull
    public final HXUITextView klineSetname;

    @NonNull
    public final HXUIRelativeLayout klineline;

    @NonNull
    public final HXUIRelativeLayout klinelineDk;

    @NonNull
    public final HXUIRelativeLayout layoutBsPoint;

    /**
     * Containers bound as HXUILinearLayout. The layout must declare exactly that class or a
     * subclass for the cast in bind to pass.
     */
    @NonNull
    public final HXUILinearLayout layoutBsPointHelp;

    @NonNull
    public final HXUILinearLayout layoutHelpCostline;

    @NonNull
    public final HXUILinearLayout layoutHelpDk;

    @NonNull
    public final HXUILinearLayout layoutSetting;

    /**
     * lineThsExpress and the view*Divider fields are typed HXUIView, the most general HXUI type
     * used here. The binding assumes nothing about them beyond being an HXUIView.
     */
    @NonNull
    public final HXUIView lineThsExpress;

    @NonNull
    public final HXUILinearLayout llBidHelp;

    @NonNull
    public final HXUILinearLayout llGapInfo;

    @NonNull
    public final HXUILinearLayout llKbsPointHelp;

    @NonNull
    public final HXUILinearLayout llSqjzPointHelp;

    @NonNull
    public final HXUILinearLayout llVirtualVol;

    @NonNull
    public final HXUILinearLayout otherSetting;

    @NonNull
    public final HXUIRelativeLayout rlBidRadiostyle;

    @NonNull
    public final HXUIRelativeLayout rlFenshiIopv;

    @NonNull
    public final HXUIRelativeLayout rlFenshiMmpLiangzhu;

    @NonNull
    public final HXUIRelativeLayout rlFenshiShowmoney;

    @NonNull
    public final HXUIRelativeLayout rlKbsPoint;

    @NonNull
    public final HXUIRelativeLayout rlMiaomiao;

    @NonNull
    public final HXUIRelativeLayout rlSqjz;

    @NonNull
    public final HXUIRelativeLayout rlThsExpress;

    /**
     * settingFenshi and settingKline are HXUITextView labels. The binding stores them but sets no
     * text, so any text other than the layout's own comes from the caller.
     */
    @NonNull
    public final HXUITextView settingFenshi;

    @NonNull
    public final HXUITextView settingKline;

    /**
     * android.widget.Space draws nothing and only takes up room. Through this field a caller can
     * mainly change its size or visibility.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final HXUISwitchButton switchBsPoint;

    @NonNull
    public final HXUISwitchButton switchBtnDisclosure;

    @NonNull
    public final HXUISwitchButton switchButtonCostline;

    @NonNull
    public final HXUISwitchButton switchButtonDk;

    @NonNull
    public final HXUISwitchButton switchButtonIopv;

    @NonNull
    public final HXUISwitchButton switchButtonMmpLiangzhu;

    @NonNull
    public final HXUISwitchButton switchButtonSm;

    @NonNull
    public final HXUISwitchButton switchButtonSqjz;

    @NonNull
    public final HXUISwitchButton switchGap;

    @NonNull
    public final HXUISwitchButton switchKbsPoint;

    @NonNull
    public final HXUISwitchButton switchMiaomiao;

    @NonNull
    public final HXUISwitchButton switchVirtualVol;

    @NonNull
    public final HXUIRelativeLayout tableheadUnit;

    /**
     * The tv* fields are HXUITextView labels. Like every field here, they are non-null once bind
     * returns, so callers need no null checks before setText or setVisibility.
     */
    @NonNull
    public final HXUITextView tvBsPoint;

    @NonNull
    public final HXUITextView tvDisclosure;

    @NonNull
    public final HXUITextView tvFenshiIopvName;

    @NonNull
    public final HXUITextView tvFenshiMacd;

    @NonNull
    public final HXUITextView tvFenshiMmpLiangzhuName;

    @NonNull
    public final HXUITextView tvFenshiSmName;

    @NonNull
    public final HXUITextView tvGapSetname;

    @NonNull
    public final HXUITextView tvKbsPoint;

    @NonNull
    public final HXUITextView tvMiaomiao;

    @NonNull
    public final HXUITextView tvSqjzName;

    @NonNull
    public final HXUITextView tvTechname;

    @NonNull
    public final HXUITextView tvThsExpress;

    @NonNull
    public final HXUITextView tvVirtualVol;

    @NonNull
    public final HXUIView viewIopvDivider;

    @NonNull
    public final HXUIView viewKbsPointDivider;

    @NonNull
    public final HXUIView viewKlineDisclosureDivider;

    @NonNull
    public final HXUIView viewMmpLiangzhuDivider;

    /**
     * The last field and the last constructor parameter. Its lookup is also the final check in
     * bind, so a layout missing only this id still runs every earlier lookup before failing.
     */
    @NonNull
    public final HXUIRelativeLayout virtualVol;

    /**
     * Private, so that instances come only from bind, which has already checked each view for
     * null. The parameters are positional and many share a type, for example the HXUISwitchButton
     * and HXUITextView groups. Swapping two arguments of the same type in bind would compile and
     * silently bind a field to the wrong view, so the parameter list and bind's argument list must
     * stay in the same order.
     */
    private ViewMytechSettingTableheadBinding(@NonNull HXUILinearLayout rootView,
            @NonNull ButtonBarView bidBtn, @NonNull ButtonBarView cfqBtn,
            @NonNull HXUITextView cfqSetname, @NonNull HXUIRelativeLayout cfqline,
            @NonNull HXUIConstraintLayout clKlineDisclosure, @NonNull HXUIRelativeLayout costline,
            @NonNull HXUITextView costlineSetname, @NonNull HXUIRelativeLayout fenshiMacd,
            @NonNull LinearLayout fenshiMacdHelp, @NonNull HXUIImageView imageGapInfo,
            @NonNull ImageView imageSetting, @NonNull HXUIImageView imageSettingCostline,
            @NonNull HXUIImageView imageSettingDk, @NonNull HXUIImageView imageVirtualVol,
            @NonNull HXUIImageView ivBidHelpRadio, @NonNull HXUIImageView ivBsPointHelp,
            @NonNull HXUIImageView ivDisclosureHelp, @NonNull HXUIImageView ivFenshiMacdHelp,
            @NonNull HXUIImageView ivKbsPointHelp, @NonNull HXUIImageView ivSqjzPointHelp,
            @NonNull HXUIImageView ivThsExpress, @NonNull HXUIRelativeLayout kgapline,
            @NonNull HXUISwitchButton klineAverageSwitch, @NonNull HXUIRelativeLayout klineCandle,
            @NonNull ButtonBarView klineCandleBtn, @NonNull HXUITextView klineCandleName,
            @NonNull HXUITextView klineDkSetname, @NonNull HXUIRelativeLayout klineDstx,
            @NonNull HXUITextView klineDstxName, @NonNull HXUISwitchButton klineDstxSwitch,
            @NonNull HXUITextView klineSetname, @NonNull HXUIRelativeLayout klineline,
            @NonNull HXUIRelativeLayout klinelineDk, @NonNull HXUIRelativeLayout layoutBsPoint,
            @NonNull HXUILinearLayout layoutBsPointHelp, @NonNull HXUILinearLayout layoutHelpCostline,
            @NonNull HXUILinearLayout layoutHelpDk, @NonNull HXUILinearLayout layoutSetting,
            @NonNull HXUIView lineThsExpress, @NonNull HXUILinearLayout llBidHelp,
            @NonNull HXUILinearLayout llGapInfo, @NonNull HXUILinearLayout llKbsPointHelp,
            @NonNull HXUILinearLayout llSqjzPointHelp, @NonNull HXUILinearLayout llVirtualVol,
            @NonNull HXUILinearLayout otherSetting, @NonNull HXUIRelativeLayout rlBidRadiostyle,
            @NonNull HXUIRelativeLayout rlFenshiIopv, @NonNull HXUIRelativeLayout rlFenshiMmpLiangzhu,
            @NonNull HXUIRelativeLayout rlFenshiShowmoney, @NonNull HXUIRelativeLayout rlKbsPoint,
            @NonNull HXUIRelativeLayout rlMiaomiao, @NonNull HXUIRelativeLayout rlSqjz,
            @NonNull HXUIRelativeLayout rlThsExpress, @NonNull HXUITextView settingFenshi,
            @NonNull HXUITextView settingKline, @NonNull Space space,
            @NonNull HXUISwitchButton switchBsPoint, @NonNull HXUISwitchButton switchBtnDisclosure,
            @NonNull HXUISwitchButton switchButtonCostline, @NonNull HXUISwitchButton switchButtonDk,
            @NonNull HXUISwitchButton switchButtonIopv, @NonNull HXUISwitchButton switchButtonMmpLiangzhu,
            @NonNull HXUISwitchButton switchButtonSm, @NonNull HXUISwitchButton switchButtonSqjz,
            @NonNull HXUISwitchButton switchGap, @NonNull HXUISwitchButton switchKbsPoint,
            @NonNull HXUISwitchButton switchMiaomiao, @NonNull HXUISwitchButton switchVirtualVol,
            @NonNull HXUIRelativeLayout tableheadUnit, @NonNull HXUITextView tvBsPoint,
            @NonNull HXUITextView tvDisclosure, @NonNull HXUITextView tvFenshiIopvName,
            @NonNull HXUITextView tvFenshiMacd, @NonNull HXUITextView tvFenshiMmpLiangzhuName,
            @NonNull HXUITextView tvFenshiSmName, @NonNull HXUITextView tvGapSetname,
            @NonNull HXUITextView tvKbsPoint, @NonNull HXUITextView tvMiaomiao,
            @NonNull HXUITextView tvSqjzName, @NonNull HXUITextView tvTechname,
            @NonNull HXUITextView tvThsExpress, @NonNull HXUITextView tvVirtualVol,
            @NonNull HXUIView viewIopvDivider, @NonNull HXUIView viewKbsPointDivider,
            @NonNull HXUIView viewKlineDisclosureDivider, @NonNull HXUIView viewMmpLiangzhuDivider,
            @NonNull HXUIRelativeLayout virtualVol) {
        // Assignments only: no view is inspected or configured here. Any listener or initial state
        // must be applied by the caller after the binding is returned.
        this.rootView = rootView;
        this.bidBtn = bidBtn;
        this.cfqBtn = cfqBtn;
        this.cfqSetname = cfqSetname;
        this.cfqline = cfqline;
        this.clKlineDisclosure = clKlineDisclosure;
        this.costline = costline;
        this.costlineSetname = costlineSetname;
        this.fenshiMacd = fenshiMacd;
        this.fenshiMacdHelp = fenshiMacdHelp;
        this.imageGapInfo = imageGapInfo;
        this.imageSetting = imageSetting;
        this.imageSettingCostline = imageSettingCostline;
        this.imageSettingDk = imageSettingDk;
        this.imageVirtualVol = imageVirtualVol;
        this.ivBidHelpRadio = ivBidHelpRadio;
        this.ivBsPointHelp = ivBsPointHelp;
        this.ivDisclosureHelp = ivDisclosureHelp;
        this.ivFenshiMacdHelp = ivFenshiMacdHelp;
        this.ivKbsPointHelp = ivKbsPointHelp;
        this.ivSqjzPointHelp = ivSqjzPointHelp;
        this.ivThsExpress = ivThsExpress;
        this.kgapline = kgapline;
        this.klineAverageSwitch = klineAverageSwitch;
        this.klineCandle = klineCandle;
        this.klineCandleBtn = klineCandleBtn;
        this.klineCandleName = klineCandleName;
        this.klineDkSetname = klineDkSetname;
        this.klineDstx = klineDstx;
        this.klineDstxName = klineDstxName;
        this.klineDstxSwitch = klineDstxSwitch;
        this.klineSetname = klineSetname;
        this.klineline = klineline;
        this.klinelineDk = klinelineDk;
        this.layoutBsPoint = layoutBsPoint;
        this.layoutBsPointHelp = layoutBsPointHelp;
        this.layoutHelpCostline = layoutHelpCostline;
        this.layoutHelpDk = layoutHelpDk;
        this.layoutSetting = layoutSetting;
        this.lineThsExpress = lineThsExpress;
        this.llBidHelp = llBidHelp;
        this.llGapInfo = llGapInfo;
        this.llKbsPointHelp = llKbsPointHelp;
        this.llSqjzPointHelp = llSqjzPointHelp;
        this.llVirtualVol = llVirtualVol;
        this.otherSetting = otherSetting;
        this.rlBidRadiostyle = rlBidRadiostyle;
        this.rlFenshiIopv = rlFenshiIopv;
        this.rlFenshiMmpLiangzhu = rlFenshiMmpLiangzhu;
        this.rlFenshiShowmoney = rlFenshiShowmoney;
        this.rlKbsPoint = rlKbsPoint;
        this.rlMiaomiao = rlMiaomiao;
        this.rlSqjz = rlSqjz;
        this.rlThsExpress = rlThsExpress;
        this.settingFenshi = settingFenshi;
        this.settingKline = settingKline;
        this.space = space;
        this.switchBsPoint = switchBsPoint;
        this.switchBtnDisclosure = switchBtnDisclosure;
        this.switchButtonCostline = switchButtonCostline;
        this.switchButtonDk = switchButtonDk;
        this.switchButtonIopv = switchButtonIopv;
        this.switchButtonMmpLiangzhu = switchButtonMmpLiangzhu;
        this.switchButtonSm = switchButtonSm;
        this.switchButtonSqjz = switchButtonSqjz;
        this.switchGap = switchGap;
        this.switchKbsPoint = switchKbsPoint;
        this.switchMiaomiao = switchMiaomiao;
        this.switchVirtualVol = switchVirtualVol;
        this.tableheadUnit = tableheadUnit;
        this.tvBsPoint = tvBsPoint;
        this.tvDisclosure = tvDisclosure;
        this.tvFenshiIopvName = tvFenshiIopvName;
        this.tvFenshiMacd = tvFenshiMacd;
        this.tvFenshiMmpLiangzhuName = tvFenshiMmpLiangzhuName;
        this.tvFenshiSmName = tvFenshiSmName;
        this.tvGapSetname = tvGapSetname;
        this.tvKbsPoint = tvKbsPoint;
        this.tvMiaomiao = tvMiaomiao;
        this.tvSqjzName = tvSqjzName;
        this.tvTechname = tvTechname;
        this.tvThsExpress = tvThsExpress;
        this.tvVirtualVol = tvVirtualVol;
        this.viewIopvDivider = viewIopvDivider;
        this.viewKbsPointDivider = viewKbsPointDivider;
        this.viewKlineDisclosureDivider = viewKlineDisclosureDivider;
        this.viewMmpLiangzhuDivider = viewMmpLiangzhuDivider;
        this.virtualVol = virtualVol;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to HXUILinearLayout, so callers can use
     * LinearLayout methods on the root without casting. The returned object is the same view that
     * was passed to bind.
     */
    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    /**
     * Form for callers that have no parent at hand. The inflated root is returned detached from
     * any container.
     */
    @NonNull
    public static ViewMytechSettingTableheadBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot build LayoutParams, so the layout_* attributes
        // on the root element are dropped. A container that later adds the view gives it default
        // params instead.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because the view is added with parent.addView. When it is false, parent may be
     * null, or non-null so that the inflater builds the root's LayoutParams from it without adding
     * the view.
     */
    @NonNull
    public static ViewMytechSettingTableheadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when the caller asks to attach, and attaches
        // afterwards with addView. This way inflate gets the layout's own root, which is the view
        // bind expects, rather than the parent that LayoutInflater returns when it attaches the
        // view itself.
        View root = inflater.inflate(R.layout.view_mytech_setting_tablehead, parent, false);
        if (attachToParent) {
            // addView runs before bind. If bind then throws for a missing id, the new view is
            // already in the parent and stays there.
            parent.addView(root);
        }
        // bind performs every id check; inflate only creates the view and optionally attaches it.
        return bind(root);
    }

    /**
     * Works on any view tree inflated from this layout, as long as rootView is its top-level
     * HXUILinearLayout. Each id is resolved with findViewById, which searches rootView and all its
     * descendants, so a view's nesting can change while its id and type stay the same.
     * findViewById returns the first match, so if an id appears twice, the binding holds only one
     * of those views.
     */
    @NonNull
    public static ViewMytechSettingTableheadBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the error.
        int id;
        // The labeled block turns every failed lookup into a jump past its closing brace. A break
        // skips the rest of the block, and the only normal way out is the return at its end. The
        // statements after the block therefore run only when some view is missing, with id still
        // holding that view's id.
        missingId: {
            id = R.id.bid_btn;
            // findViewById is generic, so its result is cast to the declared type on assignment. A
            // view that exists under this id but has a different class fails here with
            // ClassCastException, not with the missing-view error below.
            ButtonBarView bidBtn = rootView.findViewById(id);
            if (bidBtn == null) {
                // Leaving the block here, with id still set to R.id.bid_btn, is what lets the
                // error message name bid_btn.
                break missingId;
            }

            id = R.id.cfq_btn;
            ButtonBarView cfqBtn = rootView.findViewById(id);
            if (cfqBtn == null) {
                break missingId;
            }

            id = R.id.cfq_setname;
            HXUITextView cfqSetname = rootView.findViewById(id);
            if (cfqSetname == null) {
                break missingId;
            }

            id = R.id.cfqline;
            HXUIRelativeLayout cfqline = rootView.findViewById(id);
            if (cfqline == null) {
                break missingId;
            }

            // A container lookup succeeds regardless of which children it holds. Each child the
            // binding needs is checked by its own lookup further down.
            id = R.id.cl_kline_disclosure;
            HXUIConstraintLayout clKlineDisclosure = rootView.findViewById(id);
            if (clKlineDisclosure == null) {
                break missingId;
            }

            id = R.id.costline;
            HXUIRelativeLayout costline = rootView.findViewById(id);
            if (costline == null) {
                break missingId;
            }

            id = R.id.costline_setname;
            HXUITextView costlineSetname = rootView.findViewById(id);
            if (costlineSetname == null) {
                break missingId;
            }

            id = R.id.fenshi_macd;
            HXUIRelativeLayout fenshiMacd = rootView.findViewById(id);
            if (fenshiMacd == null) {
                break missingId;
            }

            id = R.id.fenshi_macd_help;
            // This lookup accepts any LinearLayout, a looser check than the HXUILinearLayout
            // lookups further down.
            LinearLayout fenshiMacdHelp = rootView.findViewById(id);
            if (fenshiMacdHelp == null) {
                break missingId;
            }

            id = R.id.image_gap_info;
            HXUIImageView imageGapInfo = rootView.findViewById(id);
            if (imageGapInfo == null) {
                break missingId;
            }

            id = R.id.image_setting;
            // Only the ImageView, LinearLayout and Space lookups use platform types. All the
            // others require HXUI widgets or ButtonBarView.
            ImageView imageSetting = rootView.findViewById(id);
            if (imageSetting == null) {
                break missingId;
            }

            id = R.id.image_setting_costline;
            HXUIImageView imageSettingCostline = rootView.findViewById(id);
            if (imageSettingCostline == null) {
                break missingId;
            }

            id = R.id.image_setting_dk;
            HXUIImageView imageSettingDk = rootView.findViewById(id);
            if (imageSettingDk == null) {
                break missingId;
            }

            id = R.id.image_virtual_vol;
            HXUIImageView imageVirtualVol = rootView.findViewById(id);
            if (imageVirtualVol == null) {
                break missingId;
            }

            id = R.id.iv_bid_help_radio;
            HXUIImageView ivBidHelpRadio = rootView.findViewById(id);
            if (ivBidHelpRadio == null) {
                break missingId;
            }

            id = R.id.iv_bs_point_help;
            HXUIImageView ivBsPointHelp = rootView.findViewById(id);
            if (ivBsPointHelp == null) {
                break missingId;
            }

            id = R.id.iv_disclosure_help;
            HXUIImageView ivDisclosureHelp = rootView.findViewById(id);
            if (ivDisclosureHelp == null) {
                break missingId;
            }

            id = R.id.iv_fenshi_macd_help;
            HXUIImageView ivFenshiMacdHelp = rootView.findViewById(id);
            if (ivFenshiMacdHelp == null) {
                break missingId;
            }

            id = R.id.iv_kbs_point_help;
            HXUIImageView ivKbsPointHelp = rootView.findViewById(id);
            if (ivKbsPointHelp == null) {
                break missingId;
            }

            id = R.id.iv_sqjz_point_help;
            HXUIImageView ivSqjzPointHelp = rootView.findViewById(id);
            if (ivSqjzPointHelp == null) {
                break missingId;
            }

            id = R.id.iv_ths_express;
            HXUIImageView ivThsExpress = rootView.findViewById(id);
            if (ivThsExpress == null) {
                break missingId;
            }

            id = R.id.kgapline;
            HXUIRelativeLayout kgapline = rootView.findViewById(id);
            if (kgapline == null) {
                break missingId;
            }

            id = R.id.kline_average_switch;
            // Switch lookups such as this one only check that the view exists and has the right
            // type. Its checked state is left as the layout set it.
            HXUISwitchButton klineAverageSwitch = rootView.findViewById(id);
            if (klineAverageSwitch == null) {
                break missingId;
            }

            id = R.id.kline_candle;
            HXUIRelativeLayout klineCandle = rootView.findViewById(id);
            if (klineCandle == null) {
                break missingId;
            }

            id = R.id.kline_candle_btn;
            ButtonBarView klineCandleBtn = rootView.findViewById(id);
            if (klineCandleBtn == null) {
                break missingId;
            }

            id = R.id.kline_candle_name;
            HXUITextView klineCandleName = rootView.findViewById(id);
            if (klineCandleName == null) {
                break missingId;
            }

            id = R.id.kline_dk_setname;
            HXUITextView klineDkSetname = rootView.findViewById(id);
            if (klineDkSetname == null) {
                break missingId;
            }

            id = R.id.kline_dstx;
            HXUIRelativeLayout klineDstx = rootView.findViewById(id);
            if (klineDstx == null) {
                break missingId;
            }

            id = R.id.kline_dstx_name;
            HXUITextView klineDstxName = rootView.findViewById(id);
            if (klineDstxName == null) {
                break missingId;
            }

            id = R.id.kline_dstx_switch;
            HXUISwitchButton klineDstxSwitch = rootView.findViewById(id);
            if (klineDstxSwitch == null) {
                break missingId;
            }

            id = R.id.kline_setname;
            HXUITextView klineSetname = rootView.findViewById(id);
            if (klineSetname == null) {
                break missingId;
            }

            id = R.id.klineline;
            HXUIRelativeLayout klineline = rootView.findViewById(id);
            if (klineline == null) {
                break missingId;
            }

            id = R.id.klineline_dk;
            HXUIRelativeLayout klinelineDk = rootView.findViewById(id);
            if (klinelineDk == null) {
                break missingId;
            }

            id = R.id.layout_bs_point;
            HXUIRelativeLayout layoutBsPoint = rootView.findViewById(id);
            if (layoutBsPoint == null) {
                break missingId;
            }

            id = R.id.layout_bs_point_help;
            HXUILinearLayout layoutBsPointHelp = rootView.findViewById(id);
            if (layoutBsPointHelp == null) {
                break missingId;
            }

            id = R.id.layout_help_costline;
            HXUILinearLayout layoutHelpCostline = rootView.findViewById(id);
            if (layoutHelpCostline == null) {
                break missingId;
            }

            id = R.id.layout_help_dk;
            HXUILinearLayout layoutHelpDk = rootView.findViewById(id);
            if (layoutHelpDk == null) {
                break missingId;
            }

            id = R.id.layout_setting;
            HXUILinearLayout layoutSetting = rootView.findViewById(id);
            if (layoutSetting == null) {
                break missingId;
            }

            id = R.id.line_ths_express;
            HXUIView lineThsExpress = rootView.findViewById(id);
            if (lineThsExpress == null) {
                break missingId;
            }

            id = R.id.ll_bid_help;
            HXUILinearLayout llBidHelp = rootView.findViewById(id);
            if (llBidHelp == null) {
                break missingId;
            }

            id = R.id.ll_gap_info;
            HXUILinearLayout llGapInfo = rootView.findViewById(id);
            if (llGapInfo == null) {
                break missingId;
            }

            id = R.id.ll_kbs_point_help;
            HXUILinearLayout llKbsPointHelp = rootView.findViewById(id);
            if (llKbsPointHelp == null) {
                break missingId;
            }

            id = R.id.ll_sqjz_point_help;
            HXUILinearLayout llSqjzPointHelp = rootView.findViewById(id);
            if (llSqjzPointHelp == null) {
                break missingId;
            }

            id = R.id.ll_virtual_vol;
            HXUILinearLayout llVirtualVol = rootView.findViewById(id);
            if (llVirtualVol == null) {
                break missingId;
            }

            id = R.id.other_setting;
            HXUILinearLayout otherSetting = rootView.findViewById(id);
            if (otherSetting == null) {
                break missingId;
            }

            id = R.id.rl_bid_radiostyle;
            HXUIRelativeLayout rlBidRadiostyle = rootView.findViewById(id);
            if (rlBidRadiostyle == null) {
                break missingId;
            }

            id = R.id.rl_fenshi_iopv;
            HXUIRelativeLayout rlFenshiIopv = rootView.findViewById(id);
            if (rlFenshiIopv == null) {
                break missingId;
            }

            id = R.id.rl_fenshi_mmp_liangzhu;
            HXUIRelativeLayout rlFenshiMmpLiangzhu = rootView.findViewById(id);
            if (rlFenshiMmpLiangzhu == null) {
                break missingId;
            }

            id = R.id.rl_fenshi_showmoney;
            HXUIRelativeLayout rlFenshiShowmoney = rootView.findViewById(id);
            if (rlFenshiShowmoney == null) {
                break missingId;
            }

            id = R.id.rl_kbs_point;
            HXUIRelativeLayout rlKbsPoint = rootView.findViewById(id);
            if (rlKbsPoint == null) {
                break missingId;
            }

            id = R.id.rl_miaomiao;
            HXUIRelativeLayout rlMiaomiao = rootView.findViewById(id);
            if (rlMiaomiao == null) {
                break missingId;
            }

            id = R.id.rl_sqjz;
            HXUIRelativeLayout rlSqjz = rootView.findViewById(id);
            if (rlSqjz == null) {
                break missingId;
            }

            id = R.id.rl_ths_express;
            HXUIRelativeLayout rlThsExpress = rootView.findViewById(id);
            if (rlThsExpress == null) {
                break missingId;
            }

            id = R.id.setting_fenshi;
            HXUITextView settingFenshi = rootView.findViewById(id);
            if (settingFenshi == null) {
                break missingId;
            }

            id = R.id.setting_kline;
            HXUITextView settingKline = rootView.findViewById(id);
            if (settingKline == null) {
                break missingId;
            }

            // The lookup requires an android.widget.Space. Replacing this element in the layout
            // with another spacer view type makes binding fail with ClassCastException.
            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.switch_bs_point;
            HXUISwitchButton switchBsPoint = rootView.findViewById(id);
            if (switchBsPoint == null) {
                break missingId;
            }

            id = R.id.switch_btn_disclosure;
            HXUISwitchButton switchBtnDisclosure = rootView.findViewById(id);
            if (switchBtnDisclosure == null) {
                break missingId;
            }

            id = R.id.switch_button_costline;
            HXUISwitchButton switchButtonCostline = rootView.findViewById(id);
            if (switchButtonCostline == null) {
                break missingId;
            }

            id = R.id.switch_button_dk;
            HXUISwitchButton switchButtonDk = rootView.findViewById(id);
            if (switchButtonDk == null) {
                break missingId;
            }

            id = R.id.switch_button_iopv;
            HXUISwitchButton switchButtonIopv = rootView.findViewById(id);
            if (switchButtonIopv == null) {
                break missingId;
            }

            id = R.id.switch_button_mmp_liangzhu;
            HXUISwitchButton switchButtonMmpLiangzhu = rootView.findViewById(id);
            if (switchButtonMmpLiangzhu == null) {
                break missingId;
            }

            id = R.id.switch_button_sm;
            HXUISwitchButton switchButtonSm = rootView.findViewById(id);
            if (switchButtonSm == null) {
                break missingId;
            }

            id = R.id.switch_button_sqjz;
            HXUISwitchButton switchButtonSqjz = rootView.findViewById(id);
            if (switchButtonSqjz == null) {
                break missingId;
            }

            id = R.id.switch_gap;
            HXUISwitchButton switchGap = rootView.findViewById(id);
            if (switchGap == null) {
                break missingId;
            }

            id = R.id.switch_kbs_point;
            HXUISwitchButton switchKbsPoint = rootView.findViewById(id);
            if (switchKbsPoint == null) {
                break missingId;
            }

            id = R.id.switch_miaomiao;
            HXUISwitchButton switchMiaomiao = rootView.findViewById(id);
            if (switchMiaomiao == null) {
                break missingId;
            }

            id = R.id.switch_virtual_vol;
            HXUISwitchButton switchVirtualVol = rootView.findViewById(id);
            if (switchVirtualVol == null) {
                break missingId;
            }

            id = R.id.tablehead_unit;
            HXUIRelativeLayout tableheadUnit = rootView.findViewById(id);
            if (tableheadUnit == null) {
                break missingId;
            }

            id = R.id.tv_bs_point;
            HXUITextView tvBsPoint = rootView.findViewById(id);
            if (tvBsPoint == null) {
                break missingId;
            }

            id = R.id.tv_disclosure;
            HXUITextView tvDisclosure = rootView.findViewById(id);
            if (tvDisclosure == null) {
                break missingId;
            }

            id = R.id.tv_fenshi_iopv_name;
            HXUITextView tvFenshiIopvName = rootView.findViewById(id);
            if (tvFenshiIopvName == null) {
                break missingId;
            }

            id = R.id.tv_fenshi_macd;
            HXUITextView tvFenshiMacd = rootView.findViewById(id);
            if (tvFenshiMacd == null) {
                break missingId;
            }

            id = R.id.tv_fenshi_mmp_liangzhu_name;
            HXUITextView tvFenshiMmpLiangzhuName = rootView.findViewById(id);
            if (tvFenshiMmpLiangzhuName == null) {
                break missingId;
            }

            id = R.id.tv_fenshi_sm_name;
            HXUITextView tvFenshiSmName = rootView.findViewById(id);
            if (tvFenshiSmName == null) {
                break missingId;
            }

            id = R.id.tv_gap_setname;
            HXUITextView tvGapSetname = rootView.findViewById(id);
            if (tvGapSetname == null) {
                break missingId;
            }

            id = R.id.tv_kbs_point;
            HXUITextView tvKbsPoint = rootView.findViewById(id);
            if (tvKbsPoint == null) {
                break missingId;
            }

            id = R.id.tv_miaomiao;
            HXUITextView tvMiaomiao = rootView.findViewById(id);
            if (tvMiaomiao == null) {
                break missingId;
            }

            id = R.id.tv_sqjz_name;
            HXUITextView tvSqjzName = rootView.findViewById(id);
            if (tvSqjzName == null) {
                break missingId;
            }

            id = R.id.tv_techname;
            HXUITextView tvTechname = rootView.findViewById(id);
            if (tvTechname == null) {
                break missingId;
            }

            id = R.id.tv_ths_express;
            HXUITextView tvThsExpress = rootView.findViewById(id);
            if (tvThsExpress == null) {
                break missingId;
            }

            id = R.id.tv_virtual_vol;
            HXUITextView tvVirtualVol = rootView.findViewById(id);
            if (tvVirtualVol == null) {
                break missingId;
            }

            // Divider views get no special handling and are required like any other id. A layout
            // that drops a divider must also drop its field, parameter and lookup.
            id = R.id.view_iopv_divider;
            HXUIView viewIopvDivider = rootView.findViewById(id);
            if (viewIopvDivider == null) {
                break missingId;
            }

            id = R.id.view_kbs_point_divider;
            HXUIView viewKbsPointDivider = rootView.findViewById(id);
            if (viewKbsPointDivider == null) {
                break missingId;
            }

            id = R.id.view_kline_disclosure_divider;
            HXUIView viewKlineDisclosureDivider = rootView.findViewById(id);
            if (viewKlineDisclosureDivider == null) {
                break missingId;
            }

            id = R.id.view_mmp_liangzhu_divider;
            HXUIView viewMmpLiangzhuDivider = rootView.findViewById(id);
            if (viewMmpLiangzhuDivider == null) {
                break missingId;
            }

            // The last required id. Reaching the return below means every lookup succeeded.
            id = R.id.virtual_vol;
            HXUIRelativeLayout virtualVol = rootView.findViewById(id);
            if (virtualVol == null) {
                break missingId;
            }

            // The root is cast only here, after all child lookups. A layout with the wrong root
            // type still goes through every missing-id check first and only then throws
            // ClassCastException. The argument order must match the constructor's parameter order
            // exactly.
            return new ViewMytechSettingTableheadBinding((HXUILinearLayout) rootView, bidBtn,
                    cfqBtn, cfqSetname, cfqline, clKlineDisclosure, costline, costlineSetname,
                    fenshiMacd, fenshiMacdHelp, imageGapInfo, imageSetting, imageSettingCostline,
                    imageSettingDk, imageVirtualVol, ivBidHelpRadio, ivBsPointHelp, ivDisclosureHelp,
                    ivFenshiMacdHelp, ivKbsPointHelp, ivSqjzPointHelp, ivThsExpress, kgapline,
                    klineAverageSwitch, klineCandle, klineCandleBtn, klineCandleName, klineDkSetname,
                    klineDstx, klineDstxName, klineDstxSwitch, klineSetname, klineline, klinelineDk,
                    layoutBsPoint, layoutBsPointHelp, layoutHelpCostline, layoutHelpDk,
                    layoutSetting, lineThsExpress, llBidHelp, llGapInfo, llKbsPointHelp,
                    llSqjzPointHelp, llVirtualVol, otherSetting, rlBidRadiostyle, rlFenshiIopv,
                    rlFenshiMmpLiangzhu, rlFenshiShowmoney, rlKbsPoint, rlMiaomiao, rlSqjz,
                    rlThsExpress, settingFenshi, settingKline, space, switchBsPoint,
                    switchBtnDisclosure, switchButtonCostline, switchButtonDk, switchButtonIopv,
                    switchButtonMmpLiangzhu, switchButtonSm, switchButtonSqjz, switchGap,
                    switchKbsPoint, switchMiaomiao, switchVirtualVol, tableheadUnit, tvBsPoint,
                    tvDisclosure, tvFenshiIopvName, tvFenshiMacd, tvFenshiMmpLiangzhuName,
                    tvFenshiSmName, tvGapSetname, tvKbsPoint, tvMiaomiao, tvSqjzName, tvTechname,
                    tvThsExpress, tvVirtualVol, viewIopvDivider, viewKbsPointDivider,
                    viewKlineDisclosureDivider, viewMmpLiangzhuDivider, virtualVol);
        }
        // Turns the numeric id into its full resource name, of the form package:type/entry. For
        // example, if bid_btn is found but cfq_btn is not, id holds R.id.cfq_btn and the name ends
        // in id/cfq_btn. getResourceName throws Resources.NotFoundException if these resources do
        // not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so a caller that catches only
        // ClassCastException will not catch this case. The message is the fixed prefix followed by
        // the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
