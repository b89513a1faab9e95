/*
 * Binds the hx_wt_bseipo_remind_dialog_new_stock_item layout to an HXUILinearLayout root and two
 * HXUITextView children, one per id. inflate builds the tree from that resource and hands it to
 * bind. bind looks up tvStockCode and then tvStockName, and throws NullPointerException naming the
 * first id it cannot find. A returned binding therefore always has both text views.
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
import com.evtanix.plat.android.R;

public final class HxWtBseipoRemindDialogNewStockItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  private HxWtBseipoRemindDialogNewStockItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvStockCode, @NonNull HXUITextView tvStockName) {
    this.rootView = rootView;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoRemindDialogNewStockItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // This layout's ids are already camelCase, so each field carries exactly its id's name.
      id = R.id.tvStockCode;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      // Reached only when tvStockCode was found. A failure here leaves id set to tvStockName, so
      // the message names this view.
      id = R.id.tvStockName;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // The constructor runs only after both lookups succeed; a root that is not an
      // HXUILinearLayout throws ClassCastException in the cast.
      return new HxWtBseipoRemindDialogNewStockItemBinding((HXUILinearLayout) rootView,
          tvStockCode, tvStockName);
    }
    // Reached only through the break; id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtBseipoRemindDialogNewStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoRemindDialogNewStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_remind_dialog_new_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
