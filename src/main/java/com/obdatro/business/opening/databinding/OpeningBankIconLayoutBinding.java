/*
 * Binds opening_bank_icon_layout, exposing its bank icon ImageView and bank name TextView under a
 * LinearLayout root. Inflation goes through bind, which resolves both children once by id and
 * throws if either is missing, so a returned binding holds non-null fields.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningBankIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBankIcon;

  @NonNull
  public final TextView txtBankName;

  private OpeningBankIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBankIcon, @NonNull TextView txtBankName) {
    this.rootView = rootView;
    this.imgBankIcon = imgBankIcon;
    this.txtBankName = txtBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningBankIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningBankIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams and the view is attached by hand afterwards. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.opening_bank_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningBankIconLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.img_bank_icon;
      ImageView imgBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBankIcon == null) {
        break missingId;
      }

      // Reached only when img_bank_icon was found; if txt_bank_name is then absent, id names it in
      // the thrown message.
      id = R.id.txt_bank_name;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when bind gets a view that is not a
      // LinearLayout, even if both children exist.
      return new OpeningBankIconLayoutBinding((LinearLayout) rootView, imgBankIcon, txtBankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
