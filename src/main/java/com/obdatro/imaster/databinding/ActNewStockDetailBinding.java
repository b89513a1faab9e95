/*
 * Binds the act_new_stock_detail layout, whose root is a RelativeLayout rather than the
 * LinearLayout used by the other bindings in this package, and exposes thirteen children,
 * including a Button, two ListContainerLayout containers and several TextViews. Both inflate
 * overloads produce the tree and pass it to bind, which verifies each child in field order and
 * throws naming the first missing id. Once built, every field is non-null and refers to a view
 * inside that one tree.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class ActNewStockDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final LinearLayout btnApplyLayout;

  @NonNull
  public final LinearLayout btnLayout;

  /**
   * This and btnRight are held as TextView, not Button, so only TextView methods are available on
   * them without a cast.
   */
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ListContainerLayout ll1;

  @NonNull
  public final ListContainerLayout ll2;

  /**
   * A nested RelativeLayout, distinct from the root, which is also typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlStockBrief;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView txtScanStock;

  @NonNull
  public final TextView txtStockCode;

  @NonNull
  public final TextView txtStockName;

  /**
   * Only assigns; every argument has already been checked non-null by bind, its sole caller.
   */
  private ActNewStockDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApply,
      @NonNull LinearLayout btnApplyLayout, @NonNull LinearLayout btnLayout,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull ListContainerLayout ll1,
      @NonNull ListContainerLayout ll2, @NonNull RelativeLayout rlStockBrief,
      @NonNull BaseTitle title, @NonNull TextView tvInfo, @NonNull TextView txtScanStock,
      @NonNull TextView txtStockCode, @NonNull TextView txtStockName) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnApplyLayout = btnApplyLayout;
    this.btnLayout = btnLayout;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.rlStockBrief = rlStockBrief;
    this.title = title;
    this.tvInfo = tvInfo;
    this.txtScanStock = txtScanStock;
    this.txtStockCode = txtStockCode;
    this.txtStockName = txtStockName;
  }

  /**
   * Returns RelativeLayout, narrowing the ViewBinding contract so callers can use RelativeLayout
   * APIs without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root pointing at the layout's
    // RelativeLayout; with attach true the inflater would return parent, and bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.act_new_stock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With thirteen lookups in order, a tree lacking both ll2 and txt_stock_name reports only ll2;
   * once ll2 is present, binding again would then report txt_stock_name.
   */
  @NonNull
  public static ActNewStockDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_apply_layout;
      LinearLayout btnApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyLayout == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ll1;
      ListContainerLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      ListContainerLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.rl_stock_brief;
      RelativeLayout rlStockBrief = ViewBindings.findChildViewById(rootView, id);
      if (rlStockBrief == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.txt_scan_stock;
      TextView txtScanStock = ViewBindings.findChildViewById(rootView, id);
      if (txtScanStock == null) {
        break missingId;
      }

      id = R.id.txt_stock_code;
      TextView txtStockCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStockCode == null) {
        break missingId;
      }

      id = R.id.txt_stock_name;
      TextView txtStockName = ViewBindings.findChildViewById(rootView, id);
      if (txtStockName == null) {
        break missingId;
      }

      // Casting to RelativeLayout means a tree whose root is a LinearLayout fails here even if
      // every child id resolved.
      return new ActNewStockDetailBinding((RelativeLayout) rootView, btnApply, btnApplyLayout,
          btnLayout, btnLeft, btnRight, ll1, ll2, rlStockBrief, title, tvInfo, txtScanStock,
          txtStockCode, txtStockName);
    }
    // getResourceName yields the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
