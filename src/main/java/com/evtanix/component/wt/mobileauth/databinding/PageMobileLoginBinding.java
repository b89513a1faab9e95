/*
 * Wraps the page_mobile_login layout. Its fields are a login button, a ClearEditText for the check
 * number, three ConstraintLayout guidelines, three plain views and four text views, all public
 * final beside the private root. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up all twelve children by id, in the order the fields are declared, and builds
 * the binding through the private constructor only if none is missing. The first missing id ends
 * binding with a NullPointerException that names it.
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
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageMobileLoginBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIButton btnLogin;

    @NonNull
    public final ClearEditText etCheckNumber;

    /**
     * Guidelines are looked up like any other child, so the layout must give each of the three an
     * id or binding fails.
     */
    @NonNull
    public final Guideline guidelineH;

    @NonNull
    public final Guideline guidelineVEnd;

    @NonNull
    public final Guideline guidelineVStart;

    @NonNull
    public final HXUIView line;

    @NonNull
    public final HXUIView separate;

    @NonNull
    public final HXUIView space;

    @NonNull
    public final HXUITextView tvPhoneNumber;

    @NonNull
    public final HXUITextView tvPhoneNumberHint;

    @NonNull
    public final HXUITextView tvPhoneNumberHint2;

    @NonNull
    public final HXUITextView tvReObtainSMS;

    /**
     * Reached only from bind once all twelve lookups succeed. The fields it sets are final, so a
     * binding never points at a different view later.
     */
    private PageMobileLoginBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIButton btnLogin,
                                   @NonNull ClearEditText etCheckNumber, @NonNull Guideline guidelineH,
                                   @NonNull Guideline guidelineVEnd, @NonNull Guideline guidelineVStart,
                                   @NonNull HXUIView line, @NonNull HXUIView separate, @NonNull HXUIView space,
                                   @NonNull HXUITextView tvPhoneNumber, @NonNull HXUITextView tvPhoneNumberHint,
                                   @NonNull HXUITextView tvPhoneNumberHint2, @NonNull HXUITextView tvReObtainSMS) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etCheckNumber = etCheckNumber;
        this.guidelineH = guidelineH;
        this.guidelineVEnd = guidelineVEnd;
        this.guidelineVStart = guidelineVStart;
        this.line = line;
        this.separate = separate;
        this.space = space;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvPhoneNumberHint = tvPhoneNumberHint;
        this.tvPhoneNumberHint2 = tvPhoneNumberHint2;
        this.tvReObtainSMS = tvReObtainSMS;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        // Returns the same root that bind received, typed as the layout class.
        return rootView;
    }

    @NonNull
    public static PageMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageMobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted. The parent only provides
        // layout params, and the view is added below, so the method keeps the layout's own root to
        // bind. Passing attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.page_mobile_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageMobileLoginBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // id is written before each lookup, so a break leaves it holding the view that failed.
            // Because the order is fixed, only the first missing view is ever reported.
            id = R.id.btnLogin;
            HXUIButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.etCheckNumber;
            ClearEditText etCheckNumber = ViewBindings.findChildViewById(rootView, id);
            if (etCheckNumber == null) {
                break missingId;
            }

            id = R.id.guidelineH;
            // The lookup's return type follows the local variable, so a view with this id of
            // another class throws ClassCastException here instead of reaching the error below.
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

            id = R.id.separate;
            HXUIView separate = ViewBindings.findChildViewById(rootView, id);
            if (separate == null) {
                break missingId;
            }

            id = R.id.space;
            HXUIView space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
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

            id = R.id.tvPhoneNumberHint2;
            HXUITextView tvPhoneNumberHint2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumberHint2 == null) {
                break missingId;
            }

            id = R.id.tvReObtainSMS;
            HXUITextView tvReObtainSMS = ViewBindings.findChildViewById(rootView, id);
            if (tvReObtainSMS == null) {
                break missingId;
            }

            // The root must itself be an HXUIConstraintLayout, or this cast throws
            // ClassCastException.
            return new PageMobileLoginBinding((HXUIConstraintLayout) rootView, btnLogin, etCheckNumber, guidelineH,
                    guidelineVEnd, guidelineVStart, line, separate, space, tvPhoneNumber, tvPhoneNumberHint,
                    tvPhoneNumberHint2, tvReObtainSMS);
        }
        // Entered only by a break. Example: if guidelineVEnd is missing, btnLogin, etCheckNumber
        // and guidelineH were found, id holds R.id.guidelineVEnd and the message ends with
        // id/guidelineVEnd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
