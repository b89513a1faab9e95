/*
 * Binds the filter menu text layout, a frame-layout root around one text view named tv, so callers
 * can set that text without searching the tree. bind throws if tv is absent.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionFilterMenuTextviewBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUITextView tv;

  /**
   * Takes the root and its single child; both come from bind.
   */
  private HxWtTransactionFilterMenuTextviewBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUITextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionFilterMenuTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionFilterMenuTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when parent is given, so the returned root is this layout's frame
    // layout and not parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_filter_menu_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFilterMenuTextviewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block still routes an absent tv to the shared error path
    // with id set.
    missingId: {
      id = R.id.tv;
      HXUITextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Casting to the frame-layout type throws ClassCastException if rootView is of any other
      // type.
      return new HxWtTransactionFilterMenuTextviewBinding((HXUIFrameLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
