/*
 * Binds the fm_xsb_no_account_info layout, a LinearLayout root holding an ImageView, a
 * RelativeLayout and two TextViews. Each inflate overload hands its inflated root to bind, and
 * bind is also usable on a view inflated elsewhere. bind returns an instance only when all four
 * children are found by id, so callers can use every field without null checks.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmXsbNoAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout stradeAccountTip;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Private; bind is the only caller and passes non-null views.
   */
  private FmXsbNoAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout stradeAccountTip, @NonNull TextView tvInfoContent,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.img = img;
    this.stradeAccountTip = stradeAccountTip;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmXsbNoAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmXsbNoAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root; if attachToParent
    // is true, parent must not be null for addView.
    View root = inflater.inflate(R.layout.fm_xsb_no_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmXsbNoAccountInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // The first id checked; if img and tv_info_title are both absent, img is the one reported.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.strade_account_tip;
      RelativeLayout stradeAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (stradeAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_info_content;
      TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FmXsbNoAccountInfoBinding((LinearLayout) rootView, img, stradeAccountTip,
          tvInfoContent, tvInfoTitle);
    }
    // Only a break gets here, so id is the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
