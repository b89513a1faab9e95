/*
 * Wraps the item_non_pledge layout: it inflates or takes a RelativeLayout root, looks up three
 * TextViews by id in fixed order, and returns a binding only when all three are found. Otherwise
 * it throws, naming the first id that was missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * All three fields are final and non-null once bind returns, so an adapter can fill them in
 * directly.
 */
public final class ItemNonPledgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nonPledgeCode;

  @NonNull
  public final TextView nonPledgeMaxLoan;

  @NonNull
  public final TextView nonPledgeName;

  private ItemNonPledgeBinding(@NonNull RelativeLayout rootView, @NonNull TextView nonPledgeCode,
      @NonNull TextView nonPledgeMaxLoan, @NonNull TextView nonPledgeName) {
    this.rootView = rootView;
    this.nonPledgeCode = nonPledgeCode;
    this.nonPledgeMaxLoan = nonPledgeMaxLoan;
    this.nonPledgeName = nonPledgeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNonPledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNonPledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which is what bind expects.
    // The optional addView after it attaches that root separately.
    View root = inflater.inflate(R.layout.item_non_pledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. Any other type throws ClassCastException at the constructor
   * call, after the three child lookups have succeeded.
   */
  @NonNull
  public static ItemNonPledgeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and leaves id set to the failed id. Because of that,
    // the message after the block can name it.
    missingId: {
      id = R.id.non_pledge_code;
      TextView nonPledgeCode = ViewBindings.findChildViewById(rootView, id);
      if (nonPledgeCode == null) {
        break missingId;
      }

      id = R.id.non_pledge_max_loan;
      TextView nonPledgeMaxLoan = ViewBindings.findChildViewById(rootView, id);
      if (nonPledgeMaxLoan == null) {
        break missingId;
      }

      id = R.id.non_pledge_name;
      TextView nonPledgeName = ViewBindings.findChildViewById(rootView, id);
      if (nonPledgeName == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null.
      return new ItemNonPledgeBinding((RelativeLayout) rootView, nonPledgeCode, nonPledgeMaxLoan,
          nonPledgeName);
    }
    // Here id still holds the failed lookup, which gives a name such as
    // "com.obdatro.imaster:id/non_pledge_name".
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing id in lookup order wins: if both non_pledge_code and non_pledge_name are
    // absent, the message names non_pledge_code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
