/*
 * Wraps the page_mobile_register layout. Its fields are a button, a checkbox, a ClearEditText for
 * the phone number, three guidelines, two plain views and four text views, all public final beside
 * the private root. inflate creates the layout and hands its root to bind. bind resolves all
 * twelve children by id, in a fixed order, and calls the private constructor only when every one
 * was found. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.evtanix.component.wt.mobileauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.auth.mobileauth.view.ClearEditText;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageMobileRegisterBinding implements ViewBinding {
    /**
     * Private and read only through getRoot, which returns it as an HXUIConstraintLayout.
     */
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIButton btnObtainSMS;

    @NonNull
    public final HXUICheckBox cbLoginReadTips;

    @NonNull
    public final ClearEditText etPhoneNumber;

    @NonNull
    public final Guideline guidelineH;

    @NonNull
    public final Guideline guidelineVEnd;

    @NonNull
    public final Guideline guidelineVStart;

    @NonNull
    public final HXUIView line;

    @NonNull
    public final HXUIView space;

    @NonNull
    public final HXUITextView tvErrorMsg;

    @NonNull
    public final HXUITextView tvLoginReadTips;

    @NonNull
    public final HXUITextView tvPhoneNumber;

    @NonNull
    public final HXUITextView tvPhoneNumberHint;

    /**
     * Called only from bind after every view was found. It stores the references in final fields,
     * so they stay fixed for the life of the binding.
     */
    private PageMobileRegisterBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIButton btnObtainSMS,
                                      @NonNull HXUICheckBox cbLoginReadTips, @NonNull ClearEditText etPhoneNumber,
                                      @NonNull Guideline guidelineH, @NonNull Guideline guidelineVEnd,
                                      @NonNull Guideline guidelineVStart, @NonNull HXUIView line,
                                      @NonNull HXUIView space, @NonNull HXUITextView tvErrorMsg,
                                      @NonNull HXUITextView tvLoginReadTips, @NonNull HXUITextView tvPhoneNumber,
                                      @NonNull HXUITextView tvPhoneNumberHint) {
        this.rootView = rootView;
        this.btnObtainSMS = btnObtainSMS;
        this.cbLoginReadTips = cbLoginReadTips;
        this.etPhoneNumber = etPhoneNumber;
        this.guidelineH = guidelineH;
        this.guidelineVEnd = guidelineVEnd;
        this.guidelineVStart = guidelineVStart;
        this.line = line;
        this.space = space;
        this.tvErrorMsg = tvErrorMsg;
        this.tvLoginReadTips = tvLoginReadTips;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvPhoneNumberHint = tvPhoneNumberHint;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageMobileRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageMobileRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false so this call returns the layout root itself; a given parent
        // only supplies layout params, and attaching happens by hand below. attachToParent true
        // requires a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.page_mobile_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageMobileRegisterBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // The lookup goes by this resource id, not by the local variable's spelling, and id is
            // set first so a break reports this view.
            id = R.id.btnObtainSMS;
            HXUIButton btnObtainSms = ViewBindings.findChildViewById(rootView, id);
            if (btnObtainSms == null) {
                break missingId;
            }

            // The ids here mix underscore and camel-case forms; each must match the layout's id
            // exactly, or the lookup returns null and binding stops.
            id = R.id.cb_login_read_tips;
            HXUICheckBox cbLoginReadTips = ViewBindings.findChildViewById(rootView, id);
            if (cbLoginReadTips == null) {
                break missingId;
            }

            id = R.id.etPhoneNumber;
            ClearEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.guidelineH;
            // A guideline is an ordinary child view for this lookup, so the layout must give it an
            // id.
            Guideline guidelineH = ViewBindings.findChildViewById(rootView, id);
            if (guidelineH == null) {
                break missingId;
            }

            id = R.id.guidelineVEnd;
            Guideline guidelineVEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVEnd == null) {
                break missingId;
            }

            id = R.id.guidelineVStart;
            Guideline guidelineVStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVStart == null) {
                break missingId;
            }

            id = R.id.line;
            HXUIView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.space;
            HXUIView space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvErrorMsg;
            // As with every lookup here, a view with this id but another class throws
            // ClassCastException on assignment rather than breaking out.
            HXUITextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMsg == null) {
                break missingId;
            }

            id = R.id.tv_login_read_tips;
            HXUITextView tvLoginReadTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginReadTips == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            HXUITextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumberHint;
            HXUITextView tvPhoneNumberHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumberHint == null) {
                break missingId;
            }

            // The root must be an HXUIConstraintLayout; otherwise this cast throws
            // ClassCastException.
            return new PageMobileRegisterBinding((HXUIConstraintLayout) rootView, btnObtainSms, cbLoginReadTips,
                    etPhoneNumber, guidelineH, guidelineVEnd, guidelineVStart, line, space, tvErrorMsg, tvLoginReadTips,
                    tvPhoneNumber, tvPhoneNumberHint);
        }
        // Only a break reaches here. If tvErrorMsg is absent, the eight lookups before it succeed,
        // id holds R.id.tvErrorMsg and the message ends with id/tvErrorMsg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
