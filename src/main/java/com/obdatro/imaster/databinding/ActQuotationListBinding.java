/*
 * Binds the act_quotation_list layout: a RelativeLayout root holding a child RelativeLayout with
 * id quotation_fragment. Both inflate overloads end in bind, which succeeds only when that child
 * is found under the root. Otherwise it throws a NullPointerException naming the id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActQuotationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout quotationFragment;

  private ActQuotationListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout quotationFragment) {
    this.rootView = rootView;
    this.quotationFragment = quotationFragment;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQuotationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQuotationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned, then attaches it by hand when
    // asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.act_quotation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQuotationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.quotation_fragment;
      // A view found under this id whose class is not RelativeLayout causes a ClassCastException,
      // not the missing-view error.
      RelativeLayout quotationFragment = ViewBindings.findChildViewById(rootView, id);
      if (quotationFragment == null) {
        break missingId;
      }

      return new ActQuotationListBinding((RelativeLayout) rootView, quotationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
