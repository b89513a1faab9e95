/*
 * Binds a list layout whose header (stock name, stock code and action text) sits above a recycler
 * and a divider. inflate builds the tree from the layout resource and passes it to bind. bind
 * looks up the six required children by id in a fixed order and throws, naming the first one
 * missing. Once all six exist, it casts the root to the constraint layout and stores every
 * reference in a final field.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageKeyValueListBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * A ConstraintLayout helper: visibility set on it is applied to every view it references, so it
   * can show or hide those views together.
   */
  @NonNull
  public final Group groupHead;

  @NonNull
  public final HXUIRecyclerView recycler;

  @NonNull
  public final HXUITextView tvAction;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUIView viewDivider;

  private HxWtTransactionPageKeyValueListBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull Group groupHead, @NonNull HXUIRecyclerView recycler, @NonNull HXUITextView tvAction,
      @NonNull HXUITextView tvStockCode, @NonNull HXUITextView tvStockName,
      @NonNull HXUIView viewDivider) {
    this.rootView = rootView;
    this.groupHead = groupHead;
    this.recycler = recycler;
    this.tvAction = tvAction;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageKeyValueListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent given, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageKeyValueListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the binding's root is the inflated view; attaching,
    // when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_key_value_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageKeyValueListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when leaving the block.
    int id;
    // A break leaves id on the view whose lookup returned null. For example, if only recycler is
    // missing, group_head was found first and id is R.id.recycler when the error is built.
    missingId: {
      id = R.id.group_head;
      Group groupHead = ViewBindings.findChildViewById(rootView, id);
      if (groupHead == null) {
        break missingId;
      }

      id = R.id.recycler;
      HXUIRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_action;
      HXUITextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      HXUIView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new HxWtTransactionPageKeyValueListBinding((HXUIConstraintLayout) rootView, groupHead,
          recycler, tvAction, tvStockCode, tvStockName, viewDivider);
    }
    // Converts the numeric id into its resource name so the exception message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
