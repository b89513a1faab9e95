/*
 * Binds the uikit_recycler_state_layout resource, whose FrameLayout root holds a RecyclerView, a
 * LottieAnimationView, a LinearLayout, a TextView and two MyEmptyView instances. inflate creates
 * the tree and calls bind. bind resolves the six ids in declaration order and passes them to the
 * private constructor, or throws NullPointerException naming the first id it cannot find. All six
 * are required, so a layout that lacks any of them fails in bind.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.widget.MyEmptyView;

public final class UikitRecyclerStateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivLoadingLottie;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLoadingText;

  /**
   * viewEmpty and viewRecommendEmpty share the MyEmptyView type but come from different ids,
   * view_empty and view_recommend_empty, so bind checks each on its own.
   */
  @NonNull
  public final MyEmptyView viewEmpty;

  @NonNull
  public final MyEmptyView viewRecommendEmpty;

  private UikitRecyclerStateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivLoadingLottie, @NonNull LinearLayout layoutLoading,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvLoadingText,
      @NonNull MyEmptyView viewEmpty, @NonNull MyEmptyView viewRecommendEmpty) {
    this.rootView = rootView;
    this.ivLoadingLottie = ivLoadingLottie;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
    this.tvLoadingText = tvLoadingText;
    this.viewEmpty = viewEmpty;
    this.viewRecommendEmpty = viewRecommendEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitRecyclerStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitRecyclerStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, which bind
    // then searches.
    View root = inflater.inflate(R.layout.uikit_recycler_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitRecyclerStateLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // The six checks run in a fixed order. If recycler_view and view_empty are both absent, the
    // third check breaks first and the error names recycler_view.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.view_empty;
      MyEmptyView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_recommend_empty;
      MyEmptyView viewRecommendEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommendEmpty == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or this cast throws ClassCastException.
      return new UikitRecyclerStateLayoutBinding((FrameLayout) rootView, ivLoadingLottie,
          layoutLoading, recyclerView, tvLoadingText, viewEmpty, viewRecommendEmpty);
    }
    // getResourceName converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
