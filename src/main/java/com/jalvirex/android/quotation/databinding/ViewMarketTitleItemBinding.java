/*
 * Gives typed access to the view_market_title_item layout: a RelativeLayout root with two
 * TextViews and an AutofitTextView. inflate makes the tree and passes it to bind, and bind can
 * also wrap a tree created elsewhere. bind returns only when all three children are found.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

import me.grantland.widget.AutofitTextView;

public final class ViewMarketTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubLabel;

  /**
   * Typed as AutofitTextView, so the layout view with ID tv_value must be that class; the generic
   * result of findChildViewById is cast to it when assigned.
   */
  @NonNull
  public final AutofitTextView tvValue;

  private ViewMarketTitleItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvSubLabel, @NonNull AutofitTextView tvValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvSubLabel = tvSubLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_market_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketTitleItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Lookups go tv_label, tv_sub_label, tv_value. A layout missing only tv_sub_label stops at the
    // second check, so tv_value is never searched.
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_sub_label;
      TextView tvSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AutofitTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ViewMarketTitleItemBinding((RelativeLayout) rootView, tvLabel, tvSubLabel,
          tvValue);
    }
    // Reached only by a break, with id holding the missing child's resource; the name is looked up
    // just to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
