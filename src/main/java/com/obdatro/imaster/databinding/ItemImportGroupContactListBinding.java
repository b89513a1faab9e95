/*
 * Binds the item_import_group_contact_list layout, exposing a CheckBox, an ImageView, four
 * TextViews and the LinearLayout root itself as itemRoot. inflate creates the tree and passes the
 * root to bind. bind finds the six children by id in order and throws a NullPointerException with
 * the name of the first missing id. Unlike the other views, itemRoot is not looked up: it is the
 * root view cast, so itemRoot and getRoot() return the same object.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemImportGroupContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbImportContactItemSelect;

  @NonNull
  public final ImageView imgImportContactItemHeadicon;

  /**
   * This is the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView textImportContactItemAdd;

  @NonNull
  public final TextView tvImportContactItemLetter;

  @NonNull
  public final TextView tvImportContactItemName;

  @NonNull
  public final TextView tvImportContactItemPhonenumbers;

  private ItemImportGroupContactListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbImportContactItemSelect, @NonNull ImageView imgImportContactItemHeadicon,
      @NonNull LinearLayout itemRoot, @NonNull TextView textImportContactItemAdd,
      @NonNull TextView tvImportContactItemLetter, @NonNull TextView tvImportContactItemName,
      @NonNull TextView tvImportContactItemPhonenumbers) {
    this.rootView = rootView;
    this.cbImportContactItemSelect = cbImportContactItemSelect;
    this.imgImportContactItemHeadicon = imgImportContactItemHeadicon;
    this.itemRoot = itemRoot;
    this.textImportContactItemAdd = textImportContactItemAdd;
    this.tvImportContactItemLetter = tvImportContactItemLetter;
    this.tvImportContactItemName = tvImportContactItemName;
    this.tvImportContactItemPhonenumbers = tvImportContactItemPhonenumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportGroupContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportGroupContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is null, the addView call below throws
    // NullPointerException; the inflater itself accepts a null parent.
    View root = inflater.inflate(R.layout.item_import_group_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportGroupContactListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cb_import_contact_item_select;
      CheckBox cbImportContactItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbImportContactItemSelect == null) {
        break missingId;
      }

      id = R.id.img_import_contact_item_headicon;
      ImageView imgImportContactItemHeadicon = ViewBindings.findChildViewById(rootView, id);
      if (imgImportContactItemHeadicon == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken directly. This cast
      // runs before the remaining lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException before any later view is checked.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.text_import_contact_item_add;
      TextView textImportContactItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (textImportContactItemAdd == null) {
        break missingId;
      }

      id = R.id.tv_import_contact_item_letter;
      TextView tvImportContactItemLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvImportContactItemLetter == null) {
        break missingId;
      }

      id = R.id.tv_import_contact_item_name;
      TextView tvImportContactItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvImportContactItemName == null) {
        break missingId;
      }

      id = R.id.tv_import_contact_item_phonenumbers;
      TextView tvImportContactItemPhonenumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvImportContactItemPhonenumbers == null) {
        break missingId;
      }

      // rootView and itemRoot are the same LinearLayout, and the constructor stores it in both
      // fields.
      return new ItemImportGroupContactListBinding((LinearLayout) rootView,
          cbImportContactItemSelect, imgImportContactItemHeadicon, itemRoot, textImportContactItemAdd,
          tvImportContactItemLetter, tvImportContactItemName, tvImportContactItemPhonenumbers);
    }
    // For example, if the checkbox and head icon were found but text_import_contact_item_add was
    // not, id holds that id here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
