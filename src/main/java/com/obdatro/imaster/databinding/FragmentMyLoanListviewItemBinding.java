/*
 * Holds typed references to the fragment_my_loan_listview_item layout, which is a LinearLayout
 * root with seven TextViews. Both inflate methods build the view tree and hand its root to bind,
 * and bind can also take a root that was inflated elsewhere. bind resolves every child id in a
 * fixed order and calls the private constructor only after all seven are found, so no field of an
 * existing instance is null. If a view is missing, construction stops with a NullPointerException
 * that names its id.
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

public final class FragmentMyLoanListviewItemBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a caller can keep the binding
   * and reuse the views without looking them up again.
   */
  @NonNull
  public final TextView fragmentMyLoanListviewItemTvCode;

  @NonNull
  public final TextView fragmentMyLoanListviewItemTvDate;

  @NonNull
  public final TextView fragmentMyLoanListviewItemTvMoney;

  @NonNull
  public final TextView fragmentMyLoanListviewItemTvName;

  @NonNull
  public final TextView fragmentMyLoanListviewItemTvStatus;

  @NonNull
  public final TextView fragmentMyLoanListviewItemTvStkNum;

  @NonNull
  public final TextView fragmentMyLoanListviewItemTvTime;

  /**
   * The constructor only stores references, and bind is its sole caller, having already rejected
   * null for every argument.
   */
  private FragmentMyLoanListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentMyLoanListviewItemTvCode,
      @NonNull TextView fragmentMyLoanListviewItemTvDate,
      @NonNull TextView fragmentMyLoanListviewItemTvMoney,
      @NonNull TextView fragmentMyLoanListviewItemTvName,
      @NonNull TextView fragmentMyLoanListviewItemTvStatus,
      @NonNull TextView fragmentMyLoanListviewItemTvStkNum,
      @NonNull TextView fragmentMyLoanListviewItemTvTime) {
    this.rootView = rootView;
    this.fragmentMyLoanListviewItemTvCode = fragmentMyLoanListviewItemTvCode;
    this.fragmentMyLoanListviewItemTvDate = fragmentMyLoanListviewItemTvDate;
    this.fragmentMyLoanListviewItemTvMoney = fragmentMyLoanListviewItemTvMoney;
    this.fragmentMyLoanListviewItemTvName = fragmentMyLoanListviewItemTvName;
    this.fragmentMyLoanListviewItemTvStatus = fragmentMyLoanListviewItemTvStatus;
    this.fragmentMyLoanListviewItemTvStkNum = fragmentMyLoanListviewItemTvStkNum;
    this.fragmentMyLoanListviewItemTvTime = fragmentMyLoanListviewItemTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent and no attachment, so the root is built without layout
   * params from any container.
   */
  @NonNull
  public static FragmentMyLoanListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLoanListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return parent
    // instead of the layout root, and bind must receive the root; parent here only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_my_loan_listview_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLoanListviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in field order and stop at the first miss, so if both the date and time
      // views were absent, the exception would name fragment_my_loan_listview_item_tv_date, the
      // earlier of the two.
      id = R.id.fragment_my_loan_listview_item_tv_code;
      TextView fragmentMyLoanListviewItemTvCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyLoanListviewItemTvCode == null) {
        break missingId;
      }

      id = R.id.fragment_my_loan_listview_item_tv_date;
      TextView fragmentMyLoanListviewItemTvDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyLoanListviewItemTvDate == null) {
        break missingId;
      }

      id = R.id.fragment_my_loan_listview_item_tv_money;
      TextView fragmentMyLoanListviewItemTvMoney = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyLoanListviewItemTvMoney == null) {
        break missingId;
      }

      id = R.id.fragment_my_loan_listview_item_tv_name;
      TextView fragmentMyLoanListviewItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyLoanListviewItemTvName == null) {
        break missingId;
      }

      id = R.id.fragment_my_loan_listview_item_tv_status;
      TextView fragmentMyLoanListviewItemTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyLoanListviewItemTvStatus == null) {
        break missingId;
      }

      id = R.id.fragment_my_loan_listview_item_tv_stk_num;
      TextView fragmentMyLoanListviewItemTvStkNum = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyLoanListviewItemTvStkNum == null) {
        break missingId;
      }

      id = R.id.fragment_my_loan_listview_item_tv_time;
      TextView fragmentMyLoanListviewItemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyLoanListviewItemTvTime == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded, and the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentMyLoanListviewItemBinding((LinearLayout) rootView,
          fragmentMyLoanListviewItemTvCode, fragmentMyLoanListviewItemTvDate,
          fragmentMyLoanListviewItemTvMoney, fragmentMyLoanListviewItemTvName,
          fragmentMyLoanListviewItemTvStatus, fragmentMyLoanListviewItemTvStkNum,
          fragmentMyLoanListviewItemTvTime);
    }
    // This line is reached only through a break, so id still holds the id that was not found, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
