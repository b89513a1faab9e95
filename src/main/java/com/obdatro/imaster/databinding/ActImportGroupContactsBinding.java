/*
 * Gives typed access to the eight views of the act_import_group_contacts layout: a search field, a
 * list, a LetterListView sidebar, two letter TextViews, a container, a letter layout and a
 * BaseTitle. inflate creates the layout and passes its root to bind. bind confirms that all eight
 * views exist below the root before constructing the object, and otherwise throws naming the first
 * absent id. Fields are final and set once, so a binding keeps pointing at the views of the tree
 * it was made from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.contacts.LetterListView;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActImportGroupContactsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind obtains it by casting its argument to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText actChooseGroupSearch;

    @NonNull
    public final FrameLayout importContactContainer;

    @NonNull
    public final LinearLayout importContactLetterLayout;

    /**
     * findChildViewById is generic, so a view with this id but of another class would fail at the
     * assignment in bind with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final LetterListView listImportContactLetterSidebar;

    @NonNull
    public final ListView listImportContactListview;

    @NonNull
    public final BaseTitle title;

    @NonNull
    public final TextView tvImportContactToastLetter;

    @NonNull
    public final TextView tvImportContactTopLetter;

    /**
     * Private; bind calls it only after all eight lookups have returned non-null views.
     */
    private ActImportGroupContactsBinding(@NonNull LinearLayout rootView,
            @NonNull EditText actChooseGroupSearch, @NonNull FrameLayout importContactContainer,
            @NonNull LinearLayout importContactLetterLayout,
            @NonNull LetterListView listImportContactLetterSidebar,
            @NonNull ListView listImportContactListview, @NonNull BaseTitle title,
            @NonNull TextView tvImportContactToastLetter,
            @NonNull TextView tvImportContactTopLetter) {
        this.rootView = rootView;
        this.actChooseGroupSearch = actChooseGroupSearch;
        this.importContactContainer = importContactContainer;
        this.importContactLetterLayout = importContactLetterLayout;
        this.listImportContactLetterSidebar = listImportContactLetterSidebar;
        this.listImportContactListview = listImportContactListview;
        this.title = title;
        this.tvImportContactToastLetter = tvImportContactToastLetter;
        this.tvImportContactTopLetter = tvImportContactTopLetter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActImportGroupContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToParent false, so the root's own layout_ attributes are
        // not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActImportGroupContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, because the parent only supplies
        // layout params; the manual addView below lets bind receive the inflated root.
        View root = inflater.inflate(R.layout.act_import_group_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActImportGroupContactsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order of lookups decides the message: if both the search field and the title are
        // absent, act_choose_group_search is reported because it is checked first.
        missingId: {
            id = R.id.act_choose_group_search;
            EditText actChooseGroupSearch = ViewBindings.findChildViewById(rootView, id);
            if (actChooseGroupSearch == null) {
                break missingId;
            }

            id = R.id.import_contact_container;
            FrameLayout importContactContainer = ViewBindings.findChildViewById(rootView, id);
            if (importContactContainer == null) {
                break missingId;
            }

            id = R.id.import_contact_letter_layout;
            LinearLayout importContactLetterLayout = ViewBindings.findChildViewById(rootView, id);
            if (importContactLetterLayout == null) {
                break missingId;
            }

            id = R.id.list_import_contact_letter_sidebar;
            LetterListView listImportContactLetterSidebar = ViewBindings.findChildViewById(rootView, id);
            if (listImportContactLetterSidebar == null) {
                break missingId;
            }

            id = R.id.list_import_contact_listview;
            ListView listImportContactListview = ViewBindings.findChildViewById(rootView, id);
            if (listImportContactListview == null) {
                break missingId;
            }

            // The search reaches only descendants of rootView, so a root that itself carries the
            // id title would not satisfy this lookup.
            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_import_contact_toast_letter;
            TextView tvImportContactToastLetter = ViewBindings.findChildViewById(rootView, id);
            if (tvImportContactToastLetter == null) {
                break missingId;
            }

            id = R.id.tv_import_contact_top_letter;
            TextView tvImportContactTopLetter = ViewBindings.findChildViewById(rootView, id);
            if (tvImportContactTopLetter == null) {
                break missingId;
            }

            // All eight checks have passed; the LinearLayout cast of rootView can still fail here.
            return new ActImportGroupContactsBinding((LinearLayout) rootView, actChooseGroupSearch,
                    importContactContainer, importContactLetterLayout, listImportContactLetterSidebar,
                    listImportContactListview, title, tvImportContactToastLetter,
                    tvImportContactTopLetter);
        }
        // Reached only through a break, with id set to the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
