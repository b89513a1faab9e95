/*
 * Binds the view_stock_account_title layout to a holder of its LinearLayout root and three
 * required descendants. inflate creates the tree and may attach it. bind checks all three ids in
 * order and throws on the first one absent. Only then does it call the private constructor, so no
 * instance lacks a view.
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

public final class ViewStockAccountTitleBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by normal_cust_code_ll among the root's descendants; the lookup does not check the root
   * view itself.
   */
  @NonNull
  public final LinearLayout normalCustCodeLl;

  @NonNull
  public final TextView normalCustCodeTipTv;

  @NonNull
  public final TextView normalCustCodeTv;

  private ViewStockAccountTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout normalCustCodeLl, @NonNull TextView normalCustCodeTipTv,
      @NonNull TextView normalCustCodeTv) {
    this.rootView = rootView;
    this.normalCustCodeLl = normalCustCodeLl;
    this.normalCustCodeTipTv = normalCustCodeTipTv;
    this.normalCustCodeTv = normalCustCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockAccountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params, to be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStockAccountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root that bind needs; parent only informs
    // the layout params.
    View root = inflater.inflate(R.layout.view_stock_account_title, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStockAccountTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The first null lookup breaks out with id set to that child. For example, a layout lacking
    // normal_cust_code_tv yields "Missing required view with ID:
    // com.obdatro.imaster:id/normal_cust_code_tv".
    missingId: {
      id = R.id.normal_cust_code_ll;
      LinearLayout normalCustCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (normalCustCodeLl == null) {
        break missingId;
      }

      id = R.id.normal_cust_code_tip_tv;
      TextView normalCustCodeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (normalCustCodeTipTv == null) {
        break missingId;
      }

      id = R.id.normal_cust_code_tv;
      TextView normalCustCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (normalCustCodeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewStockAccountTitleBinding((LinearLayout) rootView, normalCustCodeLl,
          normalCustCodeTipTv, normalCustCodeTv);
    }
    // Reached only via a break, so id is the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
