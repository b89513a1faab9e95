/*
 * Binds the opening_dialog_witness_loading resource: a LinearLayout root with a
 * LottieAnimationView, an inner LinearLayout and a TextView, all required. inflate builds the tree
 * and delegates to bind, which looks the three ids up in order, throws on the first absent one,
 * and otherwise returns a holder whose fields stay fixed for its lifetime.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.business.opening.R;

/**
 * 见证服务加载中弹窗
 */
@SuppressWarnings("ALL")
public final class OpeningDialogWitnessLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare LottieAnimationView or a subclass under this id, or the typed lookup
   * in bind throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final LottieAnimationView ivLoadingLottie;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final TextView tvLoadingText;

  private OpeningDialogWitnessLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivLoadingLottie, @NonNull LinearLayout layoutLoading,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.ivLoadingLottie = ivLoadingLottie;
    this.layoutLoading = layoutLoading;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogWitnessLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogWitnessLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the return value the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.opening_dialog_witness_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogWitnessLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly the view that was not found.
    missingId: {
      id = R.id.iv_loading_lottie;
      LottieAnimationView ivLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingLottie == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // Cast happens after the three lookups, so a non-LinearLayout root fails with
      // ClassCastException only once every child exists.
      return new OpeningDialogWitnessLoadingBinding((LinearLayout) rootView, ivLoadingLottie,
          layoutLoading, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
