/*
 * Binds the act_reallocate_holdings_history layout: a LinearLayout root with a ListContainerLayout
 * and a BaseTitle. The inflate overloads feed the layout root to bind. bind finds both views by id
 * and builds the binding, or throws a NullPointerException naming whichever id is missing first.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class ActReallocateHoldingsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListContainerLayout listHoldingsHistoryLayout;

  @NonNull
  public final BaseTitle title;

  /**
   * Called only from bind, once both lookups are non-null.
   */
  private ActReallocateHoldingsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ListContainerLayout listHoldingsHistoryLayout, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.listHoldingsHistoryLayout = listHoldingsHistoryLayout;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReallocateHoldingsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReallocateHoldingsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attaching is deferred to the check below,
    // which calls addView on parent and so needs it to be non-null.
    View root = inflater.inflate(R.layout.act_reallocate_holdings_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReallocateHoldingsHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_holdings_history_layout;
      ListContainerLayout listHoldingsHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (listHoldingsHistoryLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActReallocateHoldingsHistoryBinding((LinearLayout) rootView,
          listHoldingsHistoryLayout, title);
    }
    // Reached only through a break; id then holds the failed lookup, which is turned here into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
