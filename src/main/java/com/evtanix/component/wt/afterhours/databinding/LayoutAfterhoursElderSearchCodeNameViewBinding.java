/*
 * Inflates or wraps R.layout.layout_afterhours_elder_search_code_name_view, whose root is an
 * HXUIStockNameView exposed both by getRoot and as componentStockCodeNameView. bind does no child
 * search: it rejects null and casts the view, so any view of that type can be bound regardless of
 * which layout produced it.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.business.HXUIStockNameView;
import com.evtanix.plat.android.R;

/**
 * {@link ViewBinding} implementation for {@code R.layout.layout_afterhours_elder_search_code_name_view}.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class LayoutAfterhoursElderSearchCodeNameViewBinding implements ViewBinding {
  @NonNull
  private final HXUIStockNameView rootView;

  /**
   * Points to the same object as rootView, not to a child view.
   */
  @NonNull
  public final HXUIStockNameView componentStockCodeNameView;

  private LayoutAfterhoursElderSearchCodeNameViewBinding(@NonNull HXUIStockNameView rootView,
      @NonNull HXUIStockNameView componentStockCodeNameView) {
    this.rootView = rootView;
    this.componentStockCodeNameView = componentStockCodeNameView;
  }

  @Override
  @NonNull
  public HXUIStockNameView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAfterhoursElderSearchCodeNameViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAfterhoursElderSearchCodeNameViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. If attachToParent is true
    // and parent is null, the call fails in addView.
    View root = inflater.inflate(R.layout.layout_afterhours_elder_search_code_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAfterhoursElderSearchCodeNameViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not an HXUIStockNameView; no id is checked.
    HXUIStockNameView componentStockCodeNameView = (HXUIStockNameView) rootView;

    return new LayoutAfterhoursElderSearchCodeNameViewBinding((HXUIStockNameView) rootView,
        componentStockCodeNameView);
  }
}
