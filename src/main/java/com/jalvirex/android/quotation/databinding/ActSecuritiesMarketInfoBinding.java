/*
 * Binds the act_securities_market_info layout, whose root is a FrameLayout. inflate builds the
 * tree and passes it to bind. bind searches for no child views. The root becomes both getRoot and
 * flContainer, so those two are one object.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

@Keep
public final class ActSecuritiesMarketInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActSecuritiesMarketInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSecuritiesMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSecuritiesMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below, so the inflater only uses the parent for layout
    // parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_securities_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSecuritiesMarketInfoBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what stops a null root from producing
    // a binding with null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The local variable here is named fmContainer, but it is the root itself, stored in the
    // flContainer field. A non-FrameLayout root throws ClassCastException.
    FrameLayout fmContainer = (FrameLayout) rootView;

    return new ActSecuritiesMarketInfoBinding((FrameLayout) rootView, fmContainer);
  }
}
