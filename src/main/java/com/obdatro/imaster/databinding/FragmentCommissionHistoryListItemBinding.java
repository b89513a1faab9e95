/*
 * Binds one row of the commission history list: three TextViews for commission, status and time
 * under a RelativeLayout root. inflate and bind each return a binding whose three public fields
 * are set only after all three ids resolve, otherwise bind throws naming the first id it could not
 * find.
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

public final class FragmentCommissionHistoryListItemBinding implements ViewBinding {
  /**
   * The RelativeLayout row root; bind casts the view it receives to this type, so it must be
   * handed the row root itself, not one of its children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentCommissionHistoryListItemCommission;

  @NonNull
  public final TextView fragmentCommissionHistoryListItemStatus;

  @NonNull
  public final TextView fragmentCommissionHistoryListItemTime;

  private FragmentCommissionHistoryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentCommissionHistoryListItemCommission,
      @NonNull TextView fragmentCommissionHistoryListItemStatus,
      @NonNull TextView fragmentCommissionHistoryListItemTime) {
    this.rootView = rootView;
    this.fragmentCommissionHistoryListItemCommission = fragmentCommissionHistoryListItemCommission;
    this.fragmentCommissionHistoryListItemStatus = fragmentCommissionHistoryListItemStatus;
    this.fragmentCommissionHistoryListItemTime = fragmentCommissionHistoryListItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommissionHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the row stays detached and its root layout
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommissionHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if passed, lets the inflater build the root's layout params without attaching
    // it; addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_commission_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommissionHistoryListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Checks run commission, status, time; the first null ends the block with id still holding
    // that view's id, so the thrown message names exactly one missing view.
    missingId: {
      id = R.id.fragment_commission_history_list_item_commission;
      TextView fragmentCommissionHistoryListItemCommission = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommissionHistoryListItemCommission == null) {
        break missingId;
      }

      id = R.id.fragment_commission_history_list_item_status;
      TextView fragmentCommissionHistoryListItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommissionHistoryListItemStatus == null) {
        break missingId;
      }

      id = R.id.fragment_commission_history_list_item_time;
      TextView fragmentCommissionHistoryListItemTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommissionHistoryListItemTime == null) {
        break missingId;
      }

      return new FragmentCommissionHistoryListItemBinding((RelativeLayout) rootView,
          fragmentCommissionHistoryListItemCommission, fragmentCommissionHistoryListItemStatus,
          fragmentCommissionHistoryListItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
