/*
 * Inflates the fragment_my_loan layout, which must have a LinearLayout root, and binds seven
 * descendant views: three LinearLayouts, three TextViews and a SwipeMenuListView. inflate creates
 * the tree and optionally attaches it, then bind looks up each id. bind either builds the
 * immutable instance or throws NullPointerException naming the first id it did not find.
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

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obdatro.imaster.R;

/**
 * Holds only view references. Callers read or change the views' content through the public final
 * fields.
 */
public final class FragmentMyLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fmMyLoanApplyHis;

  @NonNull
  public final LinearLayout fmMyLoanApplyToday;

  @NonNull
  public final LinearLayout fmMyLoanContractEnd;

  @NonNull
  public final TextView fmMyLoanTvAlarmCount;

  @NonNull
  public final TextView fragmengtMyLoanTvMyDoTotalLoan;

  @NonNull
  public final TextView fragmengtMyLoanTvMyTotalLoan;

  @NonNull
  public final SwipeMenuListView fragmentMyLoanListview;

  private FragmentMyLoanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fmMyLoanApplyHis, @NonNull LinearLayout fmMyLoanApplyToday,
      @NonNull LinearLayout fmMyLoanContractEnd, @NonNull TextView fmMyLoanTvAlarmCount,
      @NonNull TextView fragmengtMyLoanTvMyDoTotalLoan,
      @NonNull TextView fragmengtMyLoanTvMyTotalLoan,
      @NonNull SwipeMenuListView fragmentMyLoanListview) {
    this.rootView = rootView;
    this.fmMyLoanApplyHis = fmMyLoanApplyHis;
    this.fmMyLoanApplyToday = fmMyLoanApplyToday;
    this.fmMyLoanContractEnd = fmMyLoanContractEnd;
    this.fmMyLoanTvAlarmCount = fmMyLoanTvAlarmCount;
    this.fragmengtMyLoanTvMyDoTotalLoan = fragmengtMyLoanTvMyDoTotalLoan;
    this.fragmengtMyLoanTvMyTotalLoan = fragmengtMyLoanTvMyTotalLoan;
    this.fragmentMyLoanListview = fragmentMyLoanListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true, and it runs before bind.
    View root = inflater.inflate(R.layout.fragment_my_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLoanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every search, so a break leaves it holding the failed id. The seven
    // lookups run in the order listed, and the first null stops the rest.
    missingId: {
      id = R.id.fm_my_loan_apply_his;
      LinearLayout fmMyLoanApplyHis = ViewBindings.findChildViewById(rootView, id);
      if (fmMyLoanApplyHis == null) {
        break missingId;
      }

      id = R.id.fm_my_loan_apply_today;
      LinearLayout fmMyLoanApplyToday = ViewBindings.findChildViewById(rootView, id);
      if (fmMyLoanApplyToday == null) {
        break missingId;
      }

      id = R.id.fm_my_loan_contract_end;
      LinearLayout fmMyLoanContractEnd = ViewBindings.findChildViewById(rootView, id);
      if (fmMyLoanContractEnd == null) {
        break missingId;
      }

      id = R.id.fm_my_loan_tv_alarm_count;
      TextView fmMyLoanTvAlarmCount = ViewBindings.findChildViewById(rootView, id);
      if (fmMyLoanTvAlarmCount == null) {
        break missingId;
      }

      id = R.id.fragmengt_my_loan_tv_my_do_total_loan;
      TextView fragmengtMyLoanTvMyDoTotalLoan = ViewBindings.findChildViewById(rootView, id);
      if (fragmengtMyLoanTvMyDoTotalLoan == null) {
        break missingId;
      }

      id = R.id.fragmengt_my_loan_tv_my_total_loan;
      TextView fragmengtMyLoanTvMyTotalLoan = ViewBindings.findChildViewById(rootView, id);
      if (fragmengtMyLoanTvMyTotalLoan == null) {
        break missingId;
      }

      id = R.id.fragment_my_loan_listview;
      // The SwipeMenuListView type is checked at this assignment. A view with this id of another
      // class throws ClassCastException instead of breaking out.
      SwipeMenuListView fragmentMyLoanListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyLoanListview == null) {
        break missingId;
      }

      // Reached only when all seven views exist. Casting rootView requires it to be a
      // LinearLayout.
      return new FragmentMyLoanBinding((LinearLayout) rootView, fmMyLoanApplyHis,
          fmMyLoanApplyToday, fmMyLoanContractEnd, fmMyLoanTvAlarmCount,
          fragmengtMyLoanTvMyDoTotalLoan, fragmengtMyLoanTvMyTotalLoan, fragmentMyLoanListview);
    }
    // Example: if fm_my_loan_tv_alarm_count is absent, three lookups succeed first, and the
    // message ends with the resource name id/fm_my_loan_tv_alarm_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
