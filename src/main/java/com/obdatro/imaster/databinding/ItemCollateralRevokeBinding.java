/*
 * Gives typed access to the eight text views of the item_collateral_revoke layout, whose root is a
 * LinearLayout. Both inflate overloads create the layout from R.layout.item_collateral_revoke and
 * end in bind, so the checks are the same whether a binding comes from inflating or from an
 * existing view. bind looks up the eight ids in a fixed order and stops at the first one that is
 * absent. It creates the binding only when none are absent.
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

public final class ItemCollateralRevokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBusinessAmount;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEntrustNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpt;

  @NonNull
  public final TextView tvStatus;

  /**
   * Every field is assigned exactly once here, and only bind reaches this constructor, after
   * checking each view for null.
   */
  private ItemCollateralRevokeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvBusinessAmount, @NonNull TextView tvCode, @NonNull TextView tvDate,
      @NonNull TextView tvEntrustNum, @NonNull TextView tvName, @NonNull TextView tvOpt,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvBusinessAmount = tvBusinessAmount;
    this.tvCode = tvCode;
    this.tvDate = tvDate;
    this.tvEntrustNum = tvEntrustNum;
    this.tvName = tvName;
    this.tvOpt = tvOpt;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollateralRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The result is a detached root with no
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollateralRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so inflate never attaches the view twice. The
    // parent, when given, only shapes the layout params. When the flag is true, the addView call
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collateral_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollateralRevokeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups that follow run in order from tv_action to tv_status. Each one overwrites id
    // before it searches, so at any break, id is exactly the id that returned null. For example,
    // if tv_date is missing, the checks for tv_action, tv_business_amount and tv_code pass first.
    // The block then exits with id equal to R.id.tv_date, and the remaining views are never
    // searched.
    missingId: {
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_business_amount;
      TextView tvBusinessAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessAmount == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_entrust_num;
      TextView tvEntrustNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_opt;
      TextView tvOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpt == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown
      // here.
      return new ItemCollateralRevokeBinding((LinearLayout) rootView, tvAction, tvBusinessAmount,
          tvCode, tvDate, tvEntrustNum, tvName, tvOpt, tvStatus);
    }
    // Reached only through a break. It maps the saved id to a name such as "package:id/tv_status"
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
