/*
 * Binds the fragment_strade_home layout, a LinearLayout root, to six required children: a
 * ListContainerLayout, a BaseTitle and four TextViews. Inflation and binding of an existing view
 * share one path: inflate produces the view tree, then bind looks up each child by id. bind either
 * returns an instance with every field set or throws a NullPointerException naming the first
 * missing id.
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
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class FragmentStradeHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind's unchecked cast means a root of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListContainerLayout listViewLayout;

  /**
   * Typed to the project's BaseTitle widget, so a view with the title id but a different class
   * makes bind throw a ClassCastException at its assignment.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tradeBuy;

  @NonNull
  public final TextView tradeCancel;

  @NonNull
  public final TextView tradeHolding;

  @NonNull
  public final TextView tradeSell;

  /**
   * Called only from bind, once all six children have been found.
   */
  private FragmentStradeHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ListContainerLayout listViewLayout, @NonNull BaseTitle title,
      @NonNull TextView tradeBuy, @NonNull TextView tradeCancel, @NonNull TextView tradeHolding,
      @NonNull TextView tradeSell) {
    this.rootView = rootView;
    this.listViewLayout = listViewLayout;
    this.title = title;
    this.tradeBuy = tradeBuy;
    this.tradeCancel = tradeCancel;
    this.tradeHolding = tradeHolding;
    this.tradeSell = tradeSell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStradeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStradeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added below when requested. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_strade_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStradeHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      // The checks run in field order, so when both list_view_layout and trade_sell are absent,
      // only list_view_layout appears in the error.
      id = R.id.list_view_layout;
      ListContainerLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trade_buy;
      TextView tradeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tradeBuy == null) {
        break missingId;
      }

      id = R.id.trade_cancel;
      TextView tradeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tradeCancel == null) {
        break missingId;
      }

      id = R.id.trade_holding;
      TextView tradeHolding = ViewBindings.findChildViewById(rootView, id);
      if (tradeHolding == null) {
        break missingId;
      }

      id = R.id.trade_sell;
      TextView tradeSell = ViewBindings.findChildViewById(rootView, id);
      if (tradeSell == null) {
        break missingId;
      }

      // All six lookups succeeded; only the cast of rootView remains that can throw.
      return new FragmentStradeHomeBinding((LinearLayout) rootView, listViewLayout, title, tradeBuy,
          tradeCancel, tradeHolding, tradeSell);
    }
    // The id left over from the failed lookup is resolved to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
