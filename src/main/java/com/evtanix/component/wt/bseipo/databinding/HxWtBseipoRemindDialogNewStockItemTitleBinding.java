/*
 * Binds the hx_wt_bseipo_remind_dialog_new_stock_item_title layout to its HXUILinearLayout root,
 * an HXUIView found under the space id and an HXUITextView found under tvTitle. inflate creates
 * the tree from the resource and passes it to bind. bind checks space before tvTitle and throws
 * NullPointerException naming the first one missing. A returned binding holds both views non-null.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoRemindDialogNewStockItemTitleBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Typed as HXUIView, so the view under the space id must be that class or the lookup assignment
   * throws ClassCastException.
   */
  @NonNull
  public final HXUIView space;

  @NonNull
  public final HXUITextView tvTitle;

  private HxWtBseipoRemindDialogNewStockItemTitleBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIView space, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoRemindDialogNewStockItemTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.space;
      // space is looked up first, so if both views are missing the message names space.
      HXUIView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Runs only when space was found. A miss here breaks with id set to tvTitle.
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached after both lookups succeed; the root cast throws ClassCastException if the root is
      // not an HXUILinearLayout.
      return new HxWtBseipoRemindDialogNewStockItemTitleBinding((HXUILinearLayout) rootView, space,
          tvTitle);
    }
    // getResourceName expands the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtBseipoRemindDialogNewStockItemTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoRemindDialogNewStockItemTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through addView below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_remind_dialog_new_stock_item_title, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
