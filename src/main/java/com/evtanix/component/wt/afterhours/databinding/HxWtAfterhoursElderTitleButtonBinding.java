/*
 * Inflates or wraps R.layout.hx_wt_afterhours_elder_title_button and exposes its HXUILinearLayout
 * root and one HXUIImageView child, ivRefresh. Both inflate overloads defer to bind, which
 * requires that child to exist and otherwise throws NullPointerException naming its resource.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * {@link ViewBinding} implementation for {@code R.layout.hx_wt_afterhours_elder_title_button}.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class HxWtAfterhoursElderTitleButtonBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivRefresh;

  /**
   * Only bind calls this, after confirming that ivRefresh was found.
   */
  private HxWtAfterhoursElderTitleButtonBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtAfterhoursElderTitleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtAfterhoursElderTitleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hx_wt_afterhours_elder_title_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtAfterhoursElderTitleButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With a single lookup, id is always R.id.iv_refresh when the block is left early, so that is
    // the only name the error can report.
    missingId: {
      id = R.id.iv_refresh;
      HXUIImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an HXUILinearLayout.
      return new HxWtAfterhoursElderTitleButtonBinding((HXUILinearLayout) rootView, ivRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
