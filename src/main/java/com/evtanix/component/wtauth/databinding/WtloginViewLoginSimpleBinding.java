/*
 * Binds the inflated wtlogin_view_login_simple layout to a holder whose public final fields give
 * typed access to its 33 child views, with an HXUILinearLayout as the root returned by getRoot.
 * Both inflate overloads lead into bind. bind resolves each id in turn, stops at the first one
 * that is absent and throws with that id's resource name. Only when every view is present does
 * bind pass all of them, in one call, to the private constructor. No view is optional: each field
 * is @NonNull and assigned once, so every version of the layout must declare all 33 ids with
 * matching widget classes.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

@SuppressWarnings("PMD")
public final class WtloginViewLoginSimpleBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final HXUIButton btnLogin;

    @NonNull
    public final HXUILinearLayout dynamicPass;

    @NonNull
    public final HXUIImageView dynamicpwdIconImage;

    @NonNull
    public final HXUILinearLayout editLayout;

    @NonNull
    public final HXUIImageView line2;

    @NonNull
    public final HXUIImageView line3;

    @NonNull
    public final HXUIImageView lineTipsBottom;

    @NonNull
    public final HXUIImageView lineTipsBottomRzrq;

    @NonNull
    public final HXUITextView multiaccountLoginTips;

    @NonNull
    public final HXUILinearLayout protocalLayout;

    @NonNull
    public final HXUIImageView pwdIconImage;

    @NonNull
    public final HXUIImageView qslogo;

    /**
     * Typed as the platform CheckedTextView rather than an HXUI widget, as is radiobtnPwdSaveHs,
     * so the view carrying this id must be a CheckedTextView or a subclass of it.
     */
    @NonNull
    public final CheckedTextView radiobtnProtocal;

    @NonNull
    public final HXUILinearLayout radiobtnProtocalSpace;

    @NonNull
    public final CheckedTextView radiobtnPwdSaveHs;

    @NonNull
    public final HXUITextView readonlyAccount;

    @NonNull
    public final HXUIRelativeLayout readonlyLayout;

    @NonNull
    public final HXUITextView readonlyQsname;

    @NonNull
    public final HXUITextView rzrqTipsInfo;

    @NonNull
    public final HXUILinearLayout rzrqTipsLayout;

    @NonNull
    public final HXUIImageView rzrqTipsLogo;

    @NonNull
    public final HXUITextView spaceView1;

    @NonNull
    public final HXUITextView textSavePwdHs;

    @NonNull
    public final HXUITextView tipsHsInfo;

    @NonNull
    public final HXUILinearLayout tipsHsInfoLayout;

    @NonNull
    public final HXUIImageView transpwdIconImage;

    @NonNull
    public final HXUITextView tvBinding;

    /**
     * The three HXUIEditText fields are the editable inputs this holder exposes. Like every other
     * field, they are required even when the layout hides them, because the lookup by id does not
     * depend on visibility.
     */
    @NonNull
    public final HXUIEditText weituoEditComDynamicPassword;

    @NonNull
    public final HXUIEditText weituoEditComPassword;

    @NonNull
    public final HXUIEditText weituoEditTradePassword;

    /**
     * Typed HXUIRelativeLayout, unlike the HXUILinearLayout containers listed around it, so the
     * layout must declare this id on that class for the lookup's cast to succeed.
     */
    @NonNull
    public final HXUIRelativeLayout weituoHsPwsSaveClickSpace;

    @NonNull
    public final HXUILinearLayout weituoLayoutPassword;

    @NonNull
    public final HXUILinearLayout weituoLayoutTransactionPassword;

    /**
     * Takes the root plus 33 views positionally. Several neighbours share a type (line2, line3,
     * lineTipsBottom and lineTipsBottomRzrq are all HXUIImageView), so swapping two of them at the
     * call in bind would still compile but would bind the wrong views to the fields.
     */
    private WtloginViewLoginSimpleBinding(@NonNull HXUILinearLayout rootView,
            @NonNull HXUIButton btnLogin, @NonNull HXUILinearLayout dynamicPass,
            @NonNull HXUIImageView dynamicpwdIconImage, @NonNull HXUILinearLayout editLayout,
            @NonNull HXUIImageView line2, @NonNull HXUIImageView line3,
            @NonNull HXUIImageView lineTipsBottom, @NonNull HXUIImageView lineTipsBottomRzrq,
            @NonNull HXUITextView multiaccountLoginTips, @NonNull HXUILinearLayout protocalLayout,
            @NonNull HXUIImageView pwdIconImage, @NonNull HXUIImageView qslogo,
            @NonNull CheckedTextView radiobtnProtocal,
            @NonNull HXUILinearLayout radiobtnProtocalSpace,
            @NonNull CheckedTextView radiobtnPwdSaveHs, @NonNull HXUITextView readonlyAccount,
            @NonNull HXUIRelativeLayout readonlyLayout, @NonNull HXUITextView readonlyQsname,
            @NonNull HXUITextView rzrqTipsInfo, @NonNull HXUILinearLayout rzrqTipsLayout,
            @NonNull HXUIImageView rzrqTipsLogo, @NonNull HXUITextView spaceView1,
            @NonNull HXUITextView textSavePwdHs, @NonNull HXUITextView tipsHsInfo,
            @NonNull HXUILinearLayout tipsHsInfoLayout, @NonNull HXUIImageView transpwdIconImage,
            @NonNull HXUITextView tvBinding, @NonNull HXUIEditText weituoEditComDynamicPassword,
            @NonNull HXUIEditText weituoEditComPassword,
            @NonNull HXUIEditText weituoEditTradePassword,
            @NonNull HXUIRelativeLayout weituoHsPwsSaveClickSpace,
            @NonNull HXUILinearLayout weituoLayoutPassword,
            @NonNull HXUILinearLayout weituoLayoutTransactionPassword) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.dynamicPass = dynamicPass;
        this.dynamicpwdIconImage = dynamicpwdIconImage;
        this.editLayout = editLayout;
        this.line2 = line2;
        this.line3 = line3;
        this.lineTipsBottom = lineTipsBottom;
        this.lineTipsBottomRzrq = lineTipsBottomRzrq;
        this.multiaccountLoginTips = multiaccountLoginTips;
        this.protocalLayout = protocalLayout;
        this.pwdIconImage = pwdIconImage;
        this.qslogo = qslogo;
        this.radiobtnProtocal = radiobtnProtocal;
        this.radiobtnProtocalSpace = radiobtnProtocalSpace;
        this.radiobtnPwdSaveHs = radiobtnPwdSaveHs;
        this.readonlyAccount = readonlyAccount;
        this.readonlyLayout = readonlyLayout;
        this.readonlyQsname = readonlyQsname;
        this.rzrqTipsInfo = rzrqTipsInfo;
        this.rzrqTipsLayout = rzrqTipsLayout;
        this.rzrqTipsLogo = rzrqTipsLogo;
        this.spaceView1 = spaceView1;
        this.textSavePwdHs = textSavePwdHs;
        this.tipsHsInfo = tipsHsInfo;
        this.tipsHsInfoLayout = tipsHsInfoLayout;
        this.transpwdIconImage = transpwdIconImage;
        this.tvBinding = tvBinding;
        this.weituoEditComDynamicPassword = weituoEditComDynamicPassword;
        this.weituoEditComPassword = weituoEditComPassword;
        this.weituoEditTradePassword = weituoEditTradePassword;
        this.weituoHsPwsSaveClickSpace = weituoHsPwsSaveClickSpace;
        this.weituoLayoutPassword = weituoLayoutPassword;
        this.weituoLayoutTransactionPassword = weituoLayoutTransactionPassword;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WtloginViewLoginSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no parent-generated layout params;
        // adding it to a container is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtloginViewLoginSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflater returns the layout's own root rather than parent,
        // which is what bind must search; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.wtlogin_view_login_simple, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtloginViewLoginSimpleBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in this fixed order, and the first absent one decides the error: if
            // dynamic_pass and tv_binding are both missing, the break leaves id at
            // R.id.dynamic_pass and tv_binding is never checked.
            id = R.id.btn_login;
            HXUIButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.dynamic_pass;
            // findChildViewById searches the descendants of rootView's children, so views nested
            // at any depth are found, but rootView itself is never matched.
            HXUILinearLayout dynamicPass = ViewBindings.findChildViewById(rootView, id);
            if (dynamicPass == null) {
                break missingId;
            }

            id = R.id.dynamicpwd_icon_image;
            HXUIImageView dynamicpwdIconImage = ViewBindings.findChildViewById(rootView, id);
            if (dynamicpwdIconImage == null) {
                break missingId;
            }

            id = R.id.edit_layout;
            HXUILinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.line2;
            HXUIImageView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            HXUIImageView line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line_tips_bottom;
            HXUIImageView lineTipsBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineTipsBottom == null) {
                break missingId;
            }

            id = R.id.line_tips_bottom_rzrq;
            HXUIImageView lineTipsBottomRzrq = ViewBindings.findChildViewById(rootView, id);
            if (lineTipsBottomRzrq == null) {
                break missingId;
            }

            id = R.id.multiaccount_login_tips;
            HXUITextView multiaccountLoginTips = ViewBindings.findChildViewById(rootView, id);
            if (multiaccountLoginTips == null) {
                break missingId;
            }

            id = R.id.protocal_layout;
            HXUILinearLayout protocalLayout = ViewBindings.findChildViewById(rootView, id);
            if (protocalLayout == null) {
                break missingId;
            }

            id = R.id.pwd_icon_image;
            HXUIImageView pwdIconImage = ViewBindings.findChildViewById(rootView, id);
            if (pwdIconImage == null) {
                break missingId;
            }

            id = R.id.qslogo;
            HXUIImageView qslogo = ViewBindings.findChildViewById(rootView, id);
            if (qslogo == null) {
                break missingId;
            }

            id = R.id.radiobtn_protocal;
            // The generic result is cast to CheckedTextView at this assignment; a view with this
            // id of another class throws ClassCastException here instead of taking the
            // missing-view path.
            CheckedTextView radiobtnProtocal = ViewBindings.findChildViewById(rootView, id);
            if (radiobtnProtocal == null) {
                break missingId;
            }

            id = R.id.radiobtn_protocal_space;
            // Despite sharing a prefix with radiobtn_protocal, this id is bound as an
            // HXUILinearLayout; each lookup casts only to its own declared type.
            HXUILinearLayout radiobtnProtocalSpace = ViewBindings.findChildViewById(rootView, id);
            if (radiobtnProtocalSpace == null) {
                break missingId;
            }

            id = R.id.radiobtn_pwd_save_hs;
            CheckedTextView radiobtnPwdSaveHs = ViewBindings.findChildViewById(rootView, id);
            if (radiobtnPwdSaveHs == null) {
                break missingId;
            }

            id = R.id.readonly_account;
            HXUITextView readonlyAccount = ViewBindings.findChildViewById(rootView, id);
            if (readonlyAccount == null) {
                break missingId;
            }

            id = R.id.readonly_layout;
            HXUIRelativeLayout readonlyLayout = ViewBindings.findChildViewById(rootView, id);
            if (readonlyLayout == null) {
                break missingId;
            }

            id = R.id.readonly_qsname;
            HXUITextView readonlyQsname = ViewBindings.findChildViewById(rootView, id);
            if (readonlyQsname == null) {
                break missingId;
            }

            id = R.id.rzrq_tips_info;
            HXUITextView rzrqTipsInfo = ViewBindings.findChildViewById(rootView, id);
            if (rzrqTipsInfo == null) {
                break missingId;
            }

            id = R.id.rzrq_tips_layout;
            HXUILinearLayout rzrqTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (rzrqTipsLayout == null) {
                break missingId;
            }

            id = R.id.rzrq_tips_logo;
            HXUIImageView rzrqTipsLogo = ViewBindings.findChildViewById(rootView, id);
            if (rzrqTipsLogo == null) {
                break missingId;
            }

            id = R.id.space_view1;
            // Declared HXUITextView, so the view with this id must be a text view even though only
            // its id is needed to bind it.
            HXUITextView spaceView1 = ViewBindings.findChildViewById(rootView, id);
            if (spaceView1 == null) {
                break missingId;
            }

            id = R.id.text_save_pwd_hs;
            HXUITextView textSavePwdHs = ViewBindings.findChildViewById(rootView, id);
            if (textSavePwdHs == null) {
                break missingId;
            }

            id = R.id.tips_hs_info;
            HXUITextView tipsHsInfo = ViewBindings.findChildViewById(rootView, id);
            if (tipsHsInfo == null) {
                break missingId;
            }

            id = R.id.tips_hs_info_layout;
            HXUILinearLayout tipsHsInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsHsInfoLayout == null) {
                break missingId;
            }

            id = R.id.transpwd_icon_image;
            HXUIImageView transpwdIconImage = ViewBindings.findChildViewById(rootView, id);
            if (transpwdIconImage == null) {
                break missingId;
            }

            id = R.id.tv_binding;
            HXUITextView tvBinding = ViewBindings.findChildViewById(rootView, id);
            if (tvBinding == null) {
                break missingId;
            }

            id = R.id.weituo_edit_com_dynamic_password;
            // The three password inputs are looked up one after another; a layout that drops any
            // one of them fails here, naming that id.
            HXUIEditText weituoEditComDynamicPassword = ViewBindings.findChildViewById(rootView, id);
            if (weituoEditComDynamicPassword == null) {
                break missingId;
            }

            id = R.id.weituo_edit_com_password;
            HXUIEditText weituoEditComPassword = ViewBindings.findChildViewById(rootView, id);
            if (weituoEditComPassword == null) {
                break missingId;
            }

            id = R.id.weituo_edit_trade_password;
            HXUIEditText weituoEditTradePassword = ViewBindings.findChildViewById(rootView, id);
            if (weituoEditTradePassword == null) {
                break missingId;
            }

            id = R.id.weituo_hs_pws_save_click_space;
            HXUIRelativeLayout weituoHsPwsSaveClickSpace = ViewBindings.findChildViewById(rootView, id);
            if (weituoHsPwsSaveClickSpace == null) {
                break missingId;
            }

            id = R.id.weituo_layout_password;
            HXUILinearLayout weituoLayoutPassword = ViewBindings.findChildViewById(rootView, id);
            if (weituoLayoutPassword == null) {
                break missingId;
            }

            id = R.id.weituo_layout_transaction_password;
            // Last lookup; construction below happens only after it returns non-null as well.
            HXUILinearLayout weituoLayoutTransactionPassword = ViewBindings.findChildViewById(rootView, id);
            if (weituoLayoutTransactionPassword == null) {
                break missingId;
            }

            // The cast requires the top-level view to be an HXUILinearLayout. The arguments follow
            // the constructor's parameter order exactly.
            return new WtloginViewLoginSimpleBinding((HXUILinearLayout) rootView, btnLogin,
                    dynamicPass, dynamicpwdIconImage, editLayout, line2, line3, lineTipsBottom,
                    lineTipsBottomRzrq, multiaccountLoginTips, protocalLayout, pwdIconImage, qslogo,
                    radiobtnProtocal, radiobtnProtocalSpace, radiobtnPwdSaveHs, readonlyAccount,
                    readonlyLayout, readonlyQsname, rzrqTipsInfo, rzrqTipsLayout, rzrqTipsLogo,
                    spaceView1, textSavePwdHs, tipsHsInfo, tipsHsInfoLayout, transpwdIconImage,
                    tvBinding, weituoEditComDynamicPassword, weituoEditComPassword,
                    weituoEditTradePassword, weituoHsPwsSaveClickSpace, weituoLayoutPassword,
                    weituoLayoutTransactionPassword);
        }
        // Reached only after a break, with id holding the first missing view's id; the resource
        // name comes back as "package:type/entry", for example a name ending in "id/dynamic_pass".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any holder exists, so a failed bind leaves no partly filled binding
        // behind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
