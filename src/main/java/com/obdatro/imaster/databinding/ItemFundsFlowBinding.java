/*
 * Binds the item_funds_flow layout: inflate creates the tree and calls bind, which looks up four
 * TextViews in a fixed order. Only when all four exist does bind wrap them, with the root, in a
 * new instance. A missing view ends the lookups at once and becomes a NullPointerException naming
 * that view's id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemFundsFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fundsFlowChanged;

  @NonNull
  public final TextView fundsFlowName;

  @NonNull
  public final TextView fundsFlowRest;

  @NonNull
  public final TextView fundsFlowTime;

  private ItemFundsFlowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fundsFlowChanged, @NonNull TextView fundsFlowName,
      @NonNull TextView fundsFlowRest, @NonNull TextView fundsFlowTime) {
    this.rootView = rootView;
    this.fundsFlowChanged = fundsFlowChanged;
    this.fundsFlowName = fundsFlowName;
    this.fundsFlowRest = fundsFlowRest;
    this.fundsFlowTime = fundsFlowTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for LayoutParams; with attachToRoot false the returned
    // view is the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.item_funds_flow, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundsFlowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.funds_flow_changed;
      // findChildViewById returns null when no view under rootView carries this id, and the check
      // below turns that into the error path.
      TextView fundsFlowChanged = ViewBindings.findChildViewById(rootView, id);
      if (fundsFlowChanged == null) {
        break missingId;
      }

      id = R.id.funds_flow_name;
      TextView fundsFlowName = ViewBindings.findChildViewById(rootView, id);
      if (fundsFlowName == null) {
        break missingId;
      }

      id = R.id.funds_flow_rest;
      TextView fundsFlowRest = ViewBindings.findChildViewById(rootView, id);
      if (fundsFlowRest == null) {
        break missingId;
      }

      id = R.id.funds_flow_time;
      TextView fundsFlowTime = ViewBindings.findChildViewById(rootView, id);
      if (fundsFlowTime == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that is not a LinearLayout
      // fails with ClassCastException even when every child was found.
      return new ItemFundsFlowBinding((LinearLayout) rootView, fundsFlowChanged, fundsFlowName,
          fundsFlowRest, fundsFlowTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
