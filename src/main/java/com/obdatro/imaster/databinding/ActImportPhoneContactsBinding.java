/*
 * Binds the act_import_phone_contacts layout to a search EditText, a ListView and a BaseTitle,
 * found under a LinearLayout root. inflate builds the layout and passes its root to bind. bind
 * throws, naming the first absent id, rather than return a binding with a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 手机通讯录
 **/
public final class ActImportPhoneContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText actChooseBrokerEtSearch;

    @NonNull
    public final ListView listImportContactListview;

    @NonNull
    public final BaseTitle title;

    /**
     * Private; the three views come from bind after their null checks.
     */
    private ActImportPhoneContactsBinding(@NonNull LinearLayout rootView,
            @NonNull EditText actChooseBrokerEtSearch,
            @NonNull ListView listImportContactListview, @NonNull BaseTitle title) {
        this.rootView = rootView;
        this.actChooseBrokerEtSearch = actChooseBrokerEtSearch;
        this.listImportContactListview = listImportContactListview;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActImportPhoneContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActImportPhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, is used only for layout params; bind must get the inflated root,
        // which inflate would not return if it attached.
        View root = inflater.inflate(R.layout.act_import_phone_contacts, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActImportPhoneContactsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checked in the order search field, list, title; the first missing view stops the checks
        // and is the one reported.
        missingId: {
            id = R.id.act_choose_broker_et_search;
            EditText actChooseBrokerEtSearch = ViewBindings.findChildViewById(rootView, id);
            if (actChooseBrokerEtSearch == null) {
                break missingId;
            }

            id = R.id.list_import_contact_listview;
            ListView listImportContactListview = ViewBindings.findChildViewById(rootView, id);
            if (listImportContactListview == null) {
                break missingId;
            }

            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout, even though all
            // three children were found.
            return new ActImportPhoneContactsBinding((LinearLayout) rootView,
                    actChooseBrokerEtSearch, listImportContactListview, title);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
