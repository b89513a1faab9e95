/*
 * Binds the support-bank layout's arrow image, title text and RecyclerView list to typed fields.
 * inflate adds the layout's views into a parent the caller supplies, then hands that parent to
 * bind. bind looks up each required child by id and builds the holder. getRoot returns whichever
 * view was passed to bind.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningViewSupportBindBankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final RecyclerView llSupportBankListContainer;

  @NonNull
  public final TextView txtSupportBankTitle;

  private OpeningViewSupportBindBankBinding(@NonNull View rootView,
      @NonNull ImageView imgRightArrow, @NonNull RecyclerView llSupportBankListContainer,
      @NonNull TextView txtSupportBankTitle) {
    this.rootView = rootView;
    this.imgRightArrow = imgRightArrow;
    this.llSupportBankListContainer = llSupportBankListContainer;
    this.txtSupportBankTitle = txtSupportBankTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningViewSupportBindBankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent fails here with the
    // message "parent" rather than deeper inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so parent itself, not a newly
    // created view, becomes the binding's root.
    inflater.inflate(R.layout.opening_view_support_bind_bank, parent);
    return bind(parent);
  }

  @NonNull
  public static OpeningViewSupportBindBankBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last. When the block is left early, it therefore names the
    // first missing view, and the lookups after it are never tried.
    int id;
    missingId: {
      id = R.id.img_right_arrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_support_bank_list_container;
      RecyclerView llSupportBankListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSupportBankListContainer == null) {
        break missingId;
      }

      id = R.id.txt_support_bank_title;
      TextView txtSupportBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportBankTitle == null) {
        break missingId;
      }

      return new OpeningViewSupportBindBankBinding(rootView, imgRightArrow,
          llSupportBankListContainer, txtSupportBankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
