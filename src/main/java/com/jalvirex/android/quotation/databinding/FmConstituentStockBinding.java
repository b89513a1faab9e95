/*
 * Binds the fm_constituent_stock layout, a LinearLayout root holding a FrameLayout
 * fmStockContainer, a NestedScrollView scrollView and a TextView tvFmTitle. Both inflate overloads
 * end in bind, which finds the three children below the root in that order. It builds the binding
 * only when all of them exist. Lookups search the whole subtree under the root, so these views may
 * sit at any depth as long as each id appears somewhere below the root.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmConstituentStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field type means the view with id fm_stock_container must be a FrameLayout or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout fmStockContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvFmTitle;

  private FmConstituentStockBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmStockContainer, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvFmTitle) {
    this.rootView = rootView;
    this.fmStockContainer = fmStockContainer;
    this.scrollView = scrollView;
    this.tvFmTitle = tvFmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmConstituentStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmConstituentStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent is used only for layout parameters; bind receives the inflated root, not
    // the parent.
    View root = inflater.inflate(R.layout.fm_constituent_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmConstituentStockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.fm_stock_container;
      FrameLayout fmStockContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmStockContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // If scroll_view is missing, control goes to the error path with id set to R.id.scroll_view,
      // even though fm_stock_container was already found.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_fm_title;
      TextView tvFmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFmTitle == null) {
        break missingId;
      }

      return new FmConstituentStockBinding((LinearLayout) rootView, fmStockContainer, scrollView,
          tvFmTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
