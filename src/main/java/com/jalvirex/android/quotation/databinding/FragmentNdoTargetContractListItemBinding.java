/*
 * Binds the list-item layout to typed references. inflate builds the tree from
 * R.layout.fragment_ndo_target_contract_list_item and hands its root to bind. bind finds six
 * TextMarqueeView children by id and stores them, with the root cast to LinearLayout, in final
 * public fields of a new instance. Callers may skip inflate and call bind on a view tree they
 * already hold, as long as it has the same ids and view classes. An instance never changes after
 * construction, so each newly inflated tree needs its own instance.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class FragmentNdoTargetContractListItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; the child fields are public so callers read them
   * directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextMarqueeView fragmentNdoTargetContractChangeAmountValue;

  @NonNull
  public final TextMarqueeView fragmentNdoTargetContractChangeRatioValue;

  @NonNull
  public final TextMarqueeView fragmentNdoTargetContractCodeValue;

  @NonNull
  public final TextMarqueeView fragmentNdoTargetContractCurrentPriceValue;

  @NonNull
  public final TextMarqueeView fragmentNdoTargetContractExecutePriceValue;

  @NonNull
  public final TextMarqueeView fragmentNdoTargetContractNameValue;

  /**
   * Private, so instances come only from bind, which passes only views it has found and
   * null-checked.
   */
  private FragmentNdoTargetContractListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextMarqueeView fragmentNdoTargetContractChangeAmountValue,
      @NonNull TextMarqueeView fragmentNdoTargetContractChangeRatioValue,
      @NonNull TextMarqueeView fragmentNdoTargetContractCodeValue,
      @NonNull TextMarqueeView fragmentNdoTargetContractCurrentPriceValue,
      @NonNull TextMarqueeView fragmentNdoTargetContractExecutePriceValue,
      @NonNull TextMarqueeView fragmentNdoTargetContractNameValue) {
    this.rootView = rootView;
    this.fragmentNdoTargetContractChangeAmountValue = fragmentNdoTargetContractChangeAmountValue;
    this.fragmentNdoTargetContractChangeRatioValue = fragmentNdoTargetContractChangeRatioValue;
    this.fragmentNdoTargetContractCodeValue = fragmentNdoTargetContractCodeValue;
    this.fragmentNdoTargetContractCurrentPriceValue = fragmentNdoTargetContractCurrentPriceValue;
    this.fragmentNdoTargetContractExecutePriceValue = fragmentNdoTargetContractExecutePriceValue;
    this.fragmentNdoTargetContractNameValue = fragmentNdoTargetContractNameValue;
  }

  /**
   * Returns the same object bind received, narrowed from View to LinearLayout by the covariant
   * return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is left detached;
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentNdoTargetContractListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNdoTargetContractListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; a non-null parent still lets the inflater
    // build layout params suited to that parent's type.
    View root = inflater.inflate(R.layout.fragment_ndo_target_contract_list_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself. Each
   * result is cast to its variable's type through the generic return, so a view with the right id
   * but a different class fails with ClassCastException.
   */
  @NonNull
  public static FragmentNdoTargetContractListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Any break skips the constructor and lands on the error path with id still holding the id
    // that failed. Example: if the code view is absent, the first two lookups succeed, id becomes
    // R.id.fragment_ndo_target_contract_code_value, the break fires, and the exception names that
    // resource.
    missingId: {
      id = R.id.fragment_ndo_target_contract_change_amount_value;
      TextMarqueeView fragmentNdoTargetContractChangeAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractChangeAmountValue == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_change_ratio_value;
      TextMarqueeView fragmentNdoTargetContractChangeRatioValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractChangeRatioValue == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_code_value;
      TextMarqueeView fragmentNdoTargetContractCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractCodeValue == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_current_price_value;
      TextMarqueeView fragmentNdoTargetContractCurrentPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractCurrentPriceValue == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_execute_price_value;
      TextMarqueeView fragmentNdoTargetContractExecutePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractExecutePriceValue == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_name_value;
      TextMarqueeView fragmentNdoTargetContractNameValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractNameValue == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here
      // even when all six children were found.
      return new FragmentNdoTargetContractListItemBinding((LinearLayout) rootView,
          fragmentNdoTargetContractChangeAmountValue, fragmentNdoTargetContractChangeRatioValue,
          fragmentNdoTargetContractCodeValue, fragmentNdoTargetContractCurrentPriceValue,
          fragmentNdoTargetContractExecutePriceValue, fragmentNdoTargetContractNameValue);
    }
    // Converts the numeric id to its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
