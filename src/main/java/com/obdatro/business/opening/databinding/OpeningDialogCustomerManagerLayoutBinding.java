/*
 * Binds one inflated dialog layout to typed references for its seventeen child views, so callers
 * use fields instead of repeated ID lookups. Either inflate method builds the view tree and hands
 * its root to bind. bind looks each child up by resource ID in a fixed order and constructs the
 * binding only once all of them are found. If any child is missing, the lookup stops at the first
 * absent ID and throws a NullPointerException naming it. A layout edit that drops or renames a
 * view therefore fails at bind time rather than later at use.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The only way to get
 * an instance is through bind, either directly or via inflate.
 */
public final class OpeningDialogCustomerManagerLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a root of
     * any other class fails with ClassCastException before this field is set.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView openingDialogAgentPowerContentTv;

    @NonNull public final TextView openingDialogAgentPowerTitleTv;

    @NonNull public final TextView openingDialogCertificationNumberContentTv;

    @NonNull public final TextView openingDialogCertificationNumberLogoTv;

    @NonNull public final TextView openingDialogCertificationNumberTitleTv;

    /**
     * Typed only as View, so the matching layout element can be of any view class without breaking
     * the bind.
     */
    @NonNull public final View openingDialogCustomerDividerView;

    @NonNull public final TextView openingDialogEndTimeContentTv;

    @NonNull public final TextView openingDialogEndTimeTitleTv;

    @NonNull public final TextView openingDialogManagerContentTv;

    /**
     * One of two ImageView fields; every field except the divider is a TextView or ImageView.
     * bind's generic lookup throws ClassCastException if the element with this ID has a different
     * class.
     */
    @NonNull public final ImageView openingDialogManagerIcon;

    @NonNull public final TextView openingDialogManagerNameTv;

    @NonNull public final ImageView openingDialogProfessionalInformationIcon;

    @NonNull public final TextView openingDialogProfessionalInformationTv;

    @NonNull public final TextView openingDialogWorkScopeContentTv;

    @NonNull public final TextView openingDialogWorkScopeTitleTv;

    @NonNull public final TextView openingDialogWorkStationContentTv;

    @NonNull public final TextView openingDialogWorkStationTitleTv;

    /**
     * Takes views that are already resolved and non-null. bind is the only caller and passes them
     * in field declaration order, so adding a view means changing the field, this parameter list,
     * the assignments and bind's final call together.
     */
    private OpeningDialogCustomerManagerLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView openingDialogAgentPowerContentTv,
        @NonNull TextView openingDialogAgentPowerTitleTv,
        @NonNull TextView openingDialogCertificationNumberContentTv,
        @NonNull TextView openingDialogCertificationNumberLogoTv,
        @NonNull TextView openingDialogCertificationNumberTitleTv,
        @NonNull View openingDialogCustomerDividerView,
        @NonNull TextView openingDialogEndTimeContentTv,
        @NonNull TextView openingDialogEndTimeTitleTv,
        @NonNull TextView openingDialogManagerContentTv,
        @NonNull ImageView openingDialogManagerIcon,
        @NonNull TextView openingDialogManagerNameTv,
        @NonNull ImageView openingDialogProfessionalInformationIcon,
        @NonNull TextView openingDialogProfessionalInformationTv,
        @NonNull TextView openingDialogWorkScopeContentTv,
        @NonNull TextView openingDialogWorkScopeTitleTv,
        @NonNull TextView openingDialogWorkStationContentTv,
        @NonNull TextView openingDialogWorkStationTitleTv) {
        this.rootView = rootView;
        this.openingDialogAgentPowerContentTv = openingDialogAgentPowerContentTv;
        this.openingDialogAgentPowerTitleTv = openingDialogAgentPowerTitleTv;
        this.openingDialogCertificationNumberContentTv = openingDialogCertificationNumberContentTv;
        this.openingDialogCertificationNumberLogoTv = openingDialogCertificationNumberLogoTv;
        this.openingDialogCertificationNumberTitleTv = openingDialogCertificationNumberTitleTv;
        this.openingDialogCustomerDividerView = openingDialogCustomerDividerView;
        this.openingDialogEndTimeContentTv = openingDialogEndTimeContentTv;
        this.openingDialogEndTimeTitleTv = openingDialogEndTimeTitleTv;
        this.openingDialogManagerContentTv = openingDialogManagerContentTv;
        this.openingDialogManagerIcon = openingDialogManagerIcon;
        this.openingDialogManagerNameTv = openingDialogManagerNameTv;
        this.openingDialogProfessionalInformationIcon = openingDialogProfessionalInformationIcon;
        this.openingDialogProfessionalInformationTv = openingDialogProfessionalInformationTv;
        this.openingDialogWorkScopeContentTv = openingDialogWorkScopeContentTv;
        this.openingDialogWorkScopeTitleTv = openingDialogWorkScopeTitleTv;
        this.openingDialogWorkStationContentTv = openingDialogWorkStationContentTv;
        this.openingDialogWorkStationTitleTv = openingDialogWorkStationTitleTv;
    }

    /**
     * Returns the exact root instance bind received, so changes to its layout params or visibility
     * act on the live view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add it.
     */
    @NonNull
    public static OpeningDialogCustomerManagerLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced for addView.
     */
    @NonNull
    public static OpeningDialogCustomerManagerLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build the root's layout
        // params from the parent's type while leaving the attach to the explicit addView below.
        // This way inflate returns the layout's own root rather than parent, which is what bind
        // needs to cast and search.
        View root = inflater.inflate(R.layout.opening_dialog_customer_manager_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must be the layout root itself, because it is cast to ConstraintLayout
     * and used as the search root for every ID.
     */
    @NonNull
    public static OpeningDialogCustomerManagerLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Labeled block used as a forward jump: any failed lookup breaks past the return to the
        // error path below. The label shares its name with the String local after the block, which
        // Java allows because labels and variables live in separate namespaces.
        missingId: {
            id = R.id.opening_dialog_agent_power_content_tv;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when none matches. Its generic result is cast to the declared type, so
            // a view of the wrong class throws ClassCastException instead of breaking out.
            TextView openingDialogAgentPowerContentTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogAgentPowerContentTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_agent_power_title_tv;
            TextView openingDialogAgentPowerTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogAgentPowerTitleTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_certification_number_content_tv;
            TextView openingDialogCertificationNumberContentTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogCertificationNumberContentTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_certification_number_logo_tv;
            TextView openingDialogCertificationNumberLogoTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogCertificationNumberLogoTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_certification_number_title_tv;
            TextView openingDialogCertificationNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogCertificationNumberTitleTv == null) {
                break missingId;
            }

            // Checks run in declaration order, so when several views are absent only the first one
            // in this sequence is reported. For example, if both this divider and the manager icon
            // are missing, the error names only the divider ID.
            id = R.id.opening_dialog_customer_divider_view;
            View openingDialogCustomerDividerView = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogCustomerDividerView == null) {
                break missingId;
            }

            id = R.id.opening_dialog_end_time_content_tv;
            TextView openingDialogEndTimeContentTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogEndTimeContentTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_end_time_title_tv;
            TextView openingDialogEndTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogEndTimeTitleTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_manager_content_tv;
            TextView openingDialogManagerContentTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogManagerContentTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_manager_icon;
            ImageView openingDialogManagerIcon = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogManagerIcon == null) {
                break missingId;
            }

            id = R.id.opening_dialog_manager_name_tv;
            TextView openingDialogManagerNameTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogManagerNameTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_professional_information_icon;
            ImageView openingDialogProfessionalInformationIcon = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogProfessionalInformationIcon == null) {
                break missingId;
            }

            id = R.id.opening_dialog_professional_information_tv;
            TextView openingDialogProfessionalInformationTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogProfessionalInformationTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_work_scope_content_tv;
            TextView openingDialogWorkScopeContentTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogWorkScopeContentTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_work_scope_title_tv;
            TextView openingDialogWorkScopeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogWorkScopeTitleTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_work_station_content_tv;
            TextView openingDialogWorkStationContentTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogWorkStationContentTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_work_station_title_tv;
            TextView openingDialogWorkStationTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogWorkStationTitleTv == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The root cast happens here, after
            // the ID checks, so a missing child is reported before a wrong root class would be.
            return new OpeningDialogCustomerManagerLayoutBinding((ConstraintLayout) rootView,
                                                                 openingDialogAgentPowerContentTv, openingDialogAgentPowerTitleTv, openingDialogCertificationNumberContentTv,
                                                                 openingDialogCertificationNumberLogoTv, openingDialogCertificationNumberTitleTv,
                                                                 openingDialogCustomerDividerView, openingDialogEndTimeContentTv, openingDialogEndTimeTitleTv,
                                                                 openingDialogManagerContentTv, openingDialogManagerIcon, openingDialogManagerNameTv,
                                                                 openingDialogProfessionalInformationIcon, openingDialogProfessionalInformationTv,
                                                                 openingDialogWorkScopeContentTv, openingDialogWorkScopeTitleTv,
                                                                 openingDialogWorkStationContentTv, openingDialogWorkStationTitleTv);
        }
        // Converts the numeric ID into its full resource name of the form package:id/entry. For a
        // missing manager icon, the message ends with id/opening_dialog_manager_icon instead of an
        // opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see the binding fail at once rather than receive an object with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
