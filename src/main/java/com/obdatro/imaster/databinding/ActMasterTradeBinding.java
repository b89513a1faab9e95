/*
 * Binds the act_master_trade layout: a LinearLayout root holding a BaseTitle and a FrameLayout.
 * Both inflate methods funnel into bind, which resolves baseTitle and then fm_container by id.
 * bind returns a holder only when both are present and throws NullPointerException naming the
 * first missing id otherwise.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActMasterTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final FrameLayout fmContainer;

  private ActMasterTradeBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull FrameLayout fmContainer) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.fmContainer = fmContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMasterTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMasterTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a supplied parent still
    // provides layout parameters. Attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_master_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMasterTradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // baseTitle is checked first, so if both views are missing, the error reports R.id.baseTitle
      // rather than fm_container.
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ActMasterTradeBinding((LinearLayout) rootView, baseTitle, fmContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
