/*
 * Binds the view_three_index_pop_window layout, whose only required child is a RelativeLayout
 * container under a LinearLayout root. inflate inflates the layout, optionally attaches it, and
 * calls bind, which finds the container by id or throws an exception naming it.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ViewThreeIndexPopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout stockDetailPopWindowFragmentContainer;

  private ViewThreeIndexPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout stockDetailPopWindowFragmentContainer) {
    this.rootView = rootView;
    this.stockDetailPopWindowFragmentContainer = stockDetailPopWindowFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeIndexPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeIndexPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets bind receive the inflated root
    // itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_three_index_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeIndexPopWindowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // With a single lookup, the only id the throw below can report is
    // stock_detail_pop_window_fragment_container.
    missingId: {
      id = R.id.stock_detail_pop_window_fragment_container;
      RelativeLayout stockDetailPopWindowFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockDetailPopWindowFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, or it throws ClassCastException.
      return new ViewThreeIndexPopWindowBinding((LinearLayout) rootView,
          stockDetailPopWindowFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
