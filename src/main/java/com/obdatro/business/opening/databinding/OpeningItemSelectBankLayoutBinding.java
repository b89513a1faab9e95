/*
 * Binds the opening_item_select_bank_layout layout, rooted at a ConstraintLayout, to two
 * ImageViews and two TextViews. bind resolves img_opening_bank_724, img_opening_item_bank_logo,
 * txt_opening_item_bank_name and txt_opening_item_bank_remark in that order. The object is built
 * only if all four are found; otherwise the first missing id is reported in a
 * NullPointerException.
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

public final class OpeningItemSelectBankLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Maps to the id img_opening_bank_724; the digits are kept in the field name as they appear in
   * the id.
   */
  @NonNull
  public final ImageView imgOpeningBank724;

  @NonNull
  public final ImageView imgOpeningItemBankLogo;

  @NonNull
  public final TextView txtOpeningItemBankName;

  @NonNull
  public final TextView txtOpeningItemBankRemark;

  private OpeningItemSelectBankLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOpeningBank724, @NonNull ImageView imgOpeningItemBankLogo,
      @NonNull TextView txtOpeningItemBankName, @NonNull TextView txtOpeningItemBankRemark) {
    this.rootView = rootView;
    this.imgOpeningBank724 = imgOpeningBank724;
    this.imgOpeningItemBankLogo = imgOpeningItemBankLogo;
    this.txtOpeningItemBankName = txtOpeningItemBankName;
    this.txtOpeningItemBankRemark = txtOpeningItemBankRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningItemSelectBankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningItemSelectBankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters suited to that container, while
    // the false flag keeps the return value the layout's root.
    View root = inflater.inflate(R.layout.opening_item_select_bank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningItemSelectBankLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_opening_bank_724;
      // findChildViewById returns null rather than throwing when no view has the id, which is what
      // the null checks rely on.
      ImageView imgOpeningBank724 = ViewBindings.findChildViewById(rootView, id);
      if (imgOpeningBank724 == null) {
        break missingId;
      }

      id = R.id.img_opening_item_bank_logo;
      ImageView imgOpeningItemBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgOpeningItemBankLogo == null) {
        break missingId;
      }

      id = R.id.txt_opening_item_bank_name;
      TextView txtOpeningItemBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtOpeningItemBankName == null) {
        break missingId;
      }

      id = R.id.txt_opening_item_bank_remark;
      TextView txtOpeningItemBankRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtOpeningItemBankRemark == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new OpeningItemSelectBankLayoutBinding((ConstraintLayout) rootView,
          imgOpeningBank724, imgOpeningItemBankLogo, txtOpeningItemBankName,
          txtOpeningItemBankRemark);
    }
    // Reached only by a break, with id naming the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
