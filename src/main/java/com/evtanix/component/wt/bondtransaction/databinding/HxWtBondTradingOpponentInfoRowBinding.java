/*
 * Binds one opponent info row, a relative layout that holds four linear containers and two text
 * actions. inflate turns the layout resource into a view tree, attaches it only when asked, and
 * passes it to bind. bind resolves the six required children by id in declaration order. Only when
 * all six are found does it build the binding from them and the cast root. The first child that
 * cannot be found is named in a NullPointerException, and no binding is returned. The instance
 * holds only these final references, exposed as public fields and through getRoot.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBondTradingOpponentInfoRowBinding implements ViewBinding {
  /**
   * The row's top element. bind casts it to HXUIRelativeLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUILinearLayout llAction;

  @NonNull
  public final HXUILinearLayout llColumn;

  @NonNull
  public final HXUILinearLayout llColumnContainer;

  @NonNull
  public final HXUILinearLayout llFixColumnContainer;

  @NonNull
  public final HXUITextView tvDelete;

  @NonNull
  public final HXUITextView tvEdit;

  private HxWtBondTradingOpponentInfoRowBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout llAction, @NonNull HXUILinearLayout llColumn,
      @NonNull HXUILinearLayout llColumnContainer, @NonNull HXUILinearLayout llFixColumnContainer,
      @NonNull HXUITextView tvDelete, @NonNull HXUITextView tvEdit) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBondTradingOpponentInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no container layout params and is attached nowhere; the
    // caller adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBondTradingOpponentInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row itself, not the parent.
    View root = inflater.inflate(R.layout.hx_wt_bond_trading_opponent_info_row, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBondTradingOpponentInfoRowBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves id naming the first missing view. For
    // example, if ll_column_container is missing, ll_action and ll_column resolve, the three later
    // ids are never looked up, and ll_column_container appears in the message.
    missingId: {
      id = R.id.ll_action;
      HXUILinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_column;
      HXUILinearLayout llColumn = ViewBindings.findChildViewById(rootView, id);
      if (llColumn == null) {
        break missingId;
      }

      id = R.id.ll_column_container;
      HXUILinearLayout llColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColumnContainer == null) {
        break missingId;
      }

      id = R.id.ll_fix_column_container;
      HXUILinearLayout llFixColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFixColumnContainer == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      HXUITextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      HXUITextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new HxWtBondTradingOpponentInfoRowBinding((HXUIRelativeLayout) rootView, llAction,
          llColumn, llColumnContainer, llFixColumnContainer, tvDelete, tvEdit);
    }
    // Reached only by a break. It turns the failing id into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
