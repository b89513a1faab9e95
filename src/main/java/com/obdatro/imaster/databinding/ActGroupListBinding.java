/*
 * Binds the views of the act_group_list layout, a LinearLayout root with seven required children,
 * to typed final fields. Callers either inflate the layout, which hands the new root to bind, or
 * pass an existing root straight to bind. bind looks up each child by id and builds the binding
 * only when all seven exist; otherwise it throws for the first id it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 群聊列表
 */
public final class ActGroupListBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout importContactContainer;

  @NonNull
  public final LinearLayout importContactLetterLayout;

  @NonNull
  public final ListView listGroupListview;

  @NonNull
  public final LetterListView listImportContactLetterSidebar;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvImportContactToastLetter;

  @NonNull
  public final TextView tvImportContactTopLetter;

  private ActGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout importContactContainer,
      @NonNull LinearLayout importContactLetterLayout, @NonNull ListView listGroupListview,
      @NonNull LetterListView listImportContactLetterSidebar, @NonNull BaseTitle title,
      @NonNull TextView tvImportContactToastLetter, @NonNull TextView tvImportContactTopLetter) {
    this.rootView = rootView;
    this.importContactContainer = importContactContainer;
    this.importContactLetterLayout = importContactLetterLayout;
    this.listGroupListview = listGroupListview;
    this.listImportContactLetterSidebar = listImportContactLetterSidebar;
    this.title = title;
    this.tvImportContactToastLetter = tvImportContactToastLetter;
    this.tvImportContactTopLetter = tvImportContactTopLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static ActGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies LayoutParams; the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.act_group_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. Example: if both title and
      // tv_import_contact_top_letter are absent, the block breaks at title, so only title is
      // named.
      id = R.id.import_contact_container;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches.
      FrameLayout importContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (importContactContainer == null) {
        break missingId;
      }

      id = R.id.import_contact_letter_layout;
      LinearLayout importContactLetterLayout = ViewBindings.findChildViewById(rootView, id);
      if (importContactLetterLayout == null) {
        break missingId;
      }

      id = R.id.list_group_listview;
      ListView listGroupListview = ViewBindings.findChildViewById(rootView, id);
      if (listGroupListview == null) {
        break missingId;
      }

      id = R.id.list_import_contact_letter_sidebar;
      // If a view carries this id but is not a LetterListView, the assignment throws
      // ClassCastException instead of breaking out.
      LetterListView listImportContactLetterSidebar = ViewBindings.findChildViewById(rootView, id);
      if (listImportContactLetterSidebar == null) {
        break missingId;
      }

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

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActGroupListBinding((LinearLayout) rootView, importContactContainer,
          importContactLetterLayout, listGroupListview, listImportContactLetterSidebar, title,
          tvImportContactToastLetter, tvImportContactTopLetter);
    }
    // Turns the numeric id into its full resource name, such as com.obdatro.imaster:id/title, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
