/*
 * Exposes the item_search_index_fund layout as typed fields: two image views, a ConstraintLayout
 * and two text views, under a LinearLayout root. inflate creates the tree and passes its root to
 * bind. bind looks up the five children in a fixed sequence. It returns a holder of all of them or
 * throws a NullPointerException whose message names the first one absent.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.business.search.R;

public final class ItemSearchIndexFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivValue;

  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPB;

  private ItemSearchIndexFundBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivValue, @NonNull ConstraintLayout llBg, @NonNull TextView tvName,
      @NonNull TextView tvPB) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivValue = ivValue;
    this.llBg = llBg;
    this.tvName = tvName;
    this.tvPB = tvPB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchIndexFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchIndexFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only, since attachToRoot is false here. The attach step
    // below is separate and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_index_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchIndexFundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each search is preceded by setting id, so a break leaves id on the failed lookup. With
    // ivArrow and ivValue present but llBg absent, the message names llBg and tvName and tvPB are
    // skipped.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivValue;
      ImageView ivValue = ViewBindings.findChildViewById(rootView, id);
      if (ivValue == null) {
        break missingId;
      }

      id = R.id.llBg;
      // The found view is assigned to a ConstraintLayout variable, so a different view type under
      // this id throws ClassCastException rather than reaching the missing-view path.
      ConstraintLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPB;
      TextView tvPB = ViewBindings.findChildViewById(rootView, id);
      if (tvPB == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException once all
      // children are found.
      return new ItemSearchIndexFundBinding((LinearLayout) rootView, ivArrow, ivValue, llBg, tvName,
          tvPB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
