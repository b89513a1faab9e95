/*
 * Binds the six child views of an invitation list item, four TextViews and two AutofitTextViews,
 * under a ConstraintLayout root. Callers get an instance from inflate, which builds the layout and
 * passes it to bind, or from bind on an existing view. bind looks the six ids up in a fixed order
 * and breaks out to a single throw at the first one absent, so every field of a built instance is
 * set and non-null.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

import me.grantland.widget.AutofitTextView;

/**
 * Instances come only from bind through the private constructor, and all fields are final, so the
 * views held never change after binding.
 */
public final class ItemSampleInvitationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final AutofitTextView tvInvitationName;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final AutofitTextView tvStockName;

  private ItemSampleInvitationListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvInvitationCode,
      @NonNull AutofitTextView tvInvitationName, @NonNull TextView tvStockCode,
      @NonNull AutofitTextView tvStockName) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvInvitationCode = tvInvitationCode;
    this.tvInvitationName = tvInvitationName;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSampleInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSampleInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so it takes layout params from
    // parent yet the call returns the root itself. attachToParent true adds it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sample_invitation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSampleInvitationListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // id is overwritten before every lookup, so when a break exits this block id names the failed
    // view. With tv1 and tv2 present but tv_invitation_code absent, the message reports
    // tv_invitation_code and the later three ids are never searched.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_invitation_name;
      AutofitTextView tvInvitationName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationName == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AutofitTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails this cast with ClassCastException.
      return new ItemSampleInvitationListBinding((ConstraintLayout) rootView, tv1, tv2,
          tvInvitationCode, tvInvitationName, tvStockCode, tvStockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
