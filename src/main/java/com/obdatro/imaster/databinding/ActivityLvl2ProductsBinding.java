/*
 * Gives typed access to thirteen required views of a products screen rooted at a RelativeLayout: a
 * checkbox ImageView, a MyEmptyView, a RecyclerView, a BaseTitle and nine TextViews. The inflate
 * overloads build the tree and hand its root to bind. bind looks each view up by id in a fixed
 * order and returns a binding only when all thirteen are present. Otherwise it throws a
 * NullPointerException naming the first id not found. All fields are final and set once in the
 * private constructor, so the only way to get an instance is through inflate or bind.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityLvl2ProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivConfidentialCheckbox;

  @NonNull
  public final MyEmptyView layoutEmptyView;

  /**
   * Only the reference is held here. Adapter and layout manager are left for the caller to set on
   * this RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountText;

  @NonNull
  public final TextView tvBalanceChargeText;

  @NonNull
  public final TextView tvConfidentialText;

  @NonNull
  public final TextView tvConfirmBtn;

  @NonNull
  public final TextView tvHeaderDesc;

  @NonNull
  public final TextView tvPhonenum;

  @NonNull
  public final TextView tvPhonenumText;

  @NonNull
  public final TextView tvProductsTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityLvl2ProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivConfidentialCheckbox, @NonNull MyEmptyView layoutEmptyView,
      @NonNull RecyclerView recyclerView, @NonNull BaseTitle title, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountText, @NonNull TextView tvBalanceChargeText,
      @NonNull TextView tvConfidentialText, @NonNull TextView tvConfirmBtn,
      @NonNull TextView tvHeaderDesc, @NonNull TextView tvPhonenum,
      @NonNull TextView tvPhonenumText, @NonNull TextView tvProductsTitle) {
    this.rootView = rootView;
    this.ivConfidentialCheckbox = ivConfidentialCheckbox;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvAccountText = tvAccountText;
    this.tvBalanceChargeText = tvBalanceChargeText;
    this.tvConfidentialText = tvConfidentialText;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvPhonenum = tvPhonenum;
    this.tvPhonenumText = tvPhonenumText;
    this.tvProductsTitle = tvProductsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLvl2ProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLvl2ProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent.
    // That root is the view bind needs. parent is still passed so layout params match it. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_lvl2_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLvl2ProductsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // findChildViewById searches every descendant below rootView, not the root itself. Each result
    // is checked before the next lookup. A break leaves id on the failing lookup. For example, if
    // the first five views exist but tv_account_text does not, the message names tv_account_text,
    // and the seven lookups after it never run.
    missingId: {
      id = R.id.iv_confidential_checkbox;
      ImageView ivConfidentialCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivConfidentialCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_empty_view;
      MyEmptyView layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id title is a separate resource from the root. It must sit somewhere below rootView to
      // be found.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_text;
      TextView tvAccountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountText == null) {
        break missingId;
      }

      id = R.id.tv_balance_charge_text;
      TextView tvBalanceChargeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceChargeText == null) {
        break missingId;
      }

      id = R.id.tv_confidential_text;
      TextView tvConfidentialText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfidentialText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_btn;
      TextView tvConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tv_header_desc;
      TextView tvHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDesc == null) {
        break missingId;
      }

      id = R.id.tv_phonenum;
      TextView tvPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenum == null) {
        break missingId;
      }

      id = R.id.tv_phonenum_text;
      TextView tvPhonenumText = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenumText == null) {
        break missingId;
      }

      id = R.id.tv_products_title;
      TextView tvProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductsTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order, not the
      // order of lookups. The cast throws ClassCastException if rootView is not a RelativeLayout,
      // even when all thirteen lookups have succeeded.
      return new ActivityLvl2ProductsBinding((RelativeLayout) rootView, ivConfidentialCheckbox,
          layoutEmptyView, recyclerView, title, tvAccount, tvAccountText, tvBalanceChargeText,
          tvConfidentialText, tvConfirmBtn, tvHeaderDesc, tvPhonenum, tvPhonenumText,
          tvProductsTitle);
    }
    // Reached only by a break. getResourceName converts id to its full resource name so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
