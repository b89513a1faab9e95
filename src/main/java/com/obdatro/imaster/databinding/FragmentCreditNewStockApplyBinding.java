/*
 * Binds the fragment_credit_new_stock_apply layout: a title view, an apply button, an editable
 * quantity field and six TextViews, all under a LinearLayout root. Either inflate overload calls
 * bind, which resolves the nine ids one by one and constructs the binding only once every view is
 * present. Because the fields are final and filled in one constructor call, a returned binding
 * never holds a null view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class FragmentCreditNewStockApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  /**
   * The only EditText among the nine bound views; every other text field here is a plain TextView.
   */
  @NonNull
  public final EditText etApplyRealNum;

  /**
   * Looked up through R.id.title, an id also used by other layouts in this package; the search
   * runs only over the children of this root, so it finds this layout's title view.
   */
  @NonNull
  public final CTradeTitleView title;

  @NonNull
  public final TextView tvApplyCode;

  @NonNull
  public final TextView tvApplyInstruction;

  @NonNull
  public final TextView tvApplyLimit;

  @NonNull
  public final TextView tvApplyName;

  @NonNull
  public final TextView tvApplyPrice;

  @NonNull
  public final TextView tvTodayLimit;

  /**
   * Private; bind is the only caller, and only after all nine lookups succeed.
   */
  private FragmentCreditNewStockApplyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApply, @NonNull EditText etApplyRealNum, @NonNull CTradeTitleView title,
      @NonNull TextView tvApplyCode, @NonNull TextView tvApplyInstruction,
      @NonNull TextView tvApplyLimit, @NonNull TextView tvApplyName, @NonNull TextView tvApplyPrice,
      @NonNull TextView tvTodayLimit) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etApplyRealNum = etApplyRealNum;
    this.title = title;
    this.tvApplyCode = tvApplyCode;
    this.tvApplyInstruction = tvApplyInstruction;
    this.tvApplyLimit = tvApplyLimit;
    this.tvApplyName = tvApplyName;
    this.tvApplyPrice = tvApplyPrice;
    this.tvTodayLimit = tvTodayLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditNewStockApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays unattached, and without a parent its
    // XML layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditNewStockApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_new_stock_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditNewStockApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Lookups follow field order, btn_apply first and tv_today_limit last; for example, with the
    // price and today-limit views both missing, id is tv_apply_price when the block is left.
    // ViewBindings searches each direct child's subtree in child order, so a root that is not a
    // ViewGroup fails at the first id.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.et_apply_real_num;
      EditText etApplyRealNum = ViewBindings.findChildViewById(rootView, id);
      if (etApplyRealNum == null) {
        break missingId;
      }

      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_apply_code;
      TextView tvApplyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCode == null) {
        break missingId;
      }

      id = R.id.tv_apply_instruction;
      TextView tvApplyInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyInstruction == null) {
        break missingId;
      }

      id = R.id.tv_apply_limit;
      TextView tvApplyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyLimit == null) {
        break missingId;
      }

      id = R.id.tv_apply_name;
      TextView tvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyName == null) {
        break missingId;
      }

      id = R.id.tv_apply_price;
      TextView tvApplyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyPrice == null) {
        break missingId;
      }

      id = R.id.tv_today_limit;
      TextView tvTodayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayLimit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass, so a wrongly typed root that
      // does hold every id throws ClassCastException rather than the missing-view exception.
      return new FragmentCreditNewStockApplyBinding((LinearLayout) rootView, btnApply,
          etApplyRealNum, title, tvApplyCode, tvApplyInstruction, tvApplyLimit, tvApplyName,
          tvApplyPrice, tvTodayLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
