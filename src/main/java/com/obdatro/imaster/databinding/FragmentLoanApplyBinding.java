/*
 * Holds the root RelativeLayout of fragment_loan_apply and the ListView found by
 * fragment_loan_apply_listview. inflate inflates the layout unattached, optionally adds it to a
 * parent, and returns the result of bind. bind throws NullPointerException naming the id when the
 * ListView is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentLoanApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView fragmentLoanApplyListview;

  private FragmentLoanApplyBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView fragmentLoanApplyListview) {
    this.rootView = rootView;
    this.fragmentLoanApplyListview = fragmentLoanApplyListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoanApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means bind gets the layout root even when the caller asks for attachment.
    View root = inflater.inflate(R.layout.fragment_loan_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_loan_apply_listview;
      // The generic result is checked on assignment, so a view with this id that is not a ListView
      // throws ClassCastException here.
      ListView fragmentLoanApplyListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoanApplyListview == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a root that is not a RelativeLayout.
      return new FragmentLoanApplyBinding((RelativeLayout) rootView, fragmentLoanApplyListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
