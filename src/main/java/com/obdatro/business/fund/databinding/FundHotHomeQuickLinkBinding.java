/*
 * Holds typed references to the icon ImageView and the AutofitTextView label of a
 * fund_hot_home_quick_link view, whose LinearLayout root getRoot returns. Instances come only from
 * bind, which the inflate overloads call after inflating.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

import me.grantland.widget.AutofitTextView;

public final class FundHotHomeQuickLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AutofitTextView name;

  private FundHotHomeQuickLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull AutofitTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundHotHomeQuickLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundHotHomeQuickLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand rather than through the inflater keeps the returned view the item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fund_hot_home_quick_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundHotHomeQuickLinkBinding bind(@NonNull View rootView) {
    int id;
    // icon is looked up before name; the first one found null ends the block, and its id becomes
    // the one reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      // The unchecked result is cast to AutofitTextView on assignment, so a plain TextView under
      // this id throws ClassCastException rather than the missing-view exception.
      AutofitTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FundHotHomeQuickLinkBinding((LinearLayout) rootView, icon, name);
    }
    // Converts the failing numeric id to its resource name so the message identifies which child
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
