/*
 * Wraps the opening progress screen's layout so callers get typed references to its views instead
 * of looking them up by id. Either inflate overload creates the view tree and hands it to bind,
 * which finds each required child and then calls the private constructor. The top bar is an
 * included layout, so it gets its own nested binding. If any child is missing, bind throws instead
 * of returning a partly filled object. All references are final and set once, so one instance
 * always reflects one view tree.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.databinding.UikitTopBarLayoutBinding;
import com.obdatro.business.opening.R;

public final class OpeningActivityProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView openingProgressAgainTv;

  @NonNull
  public final TextView openingProgressContinueTv;

  @NonNull
  public final TextView openingProgressIntroductionTv;

  @NonNull
  public final ImageView openingProgressIv;

  @NonNull
  public final TextView openingProgressTv;

  @NonNull
  public final UikitTopBarLayoutBinding toolBarLayout;

  /**
   * Private, so bind is the only path that creates instances, and it calls this only after every
   * lookup returned non-null.
   */
  private OpeningActivityProgressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView openingProgressAgainTv,
      @NonNull TextView openingProgressContinueTv, @NonNull TextView openingProgressIntroductionTv,
      @NonNull ImageView openingProgressIv, @NonNull TextView openingProgressTv,
      @NonNull UikitTopBarLayoutBinding toolBarLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.openingProgressAgainTv = openingProgressAgainTv;
    this.openingProgressContinueTv = openingProgressContinueTv;
    this.openingProgressIntroductionTv = openingProgressIntroductionTv;
    this.openingProgressIv = openingProgressIv;
    this.openingProgressTv = openingProgressTv;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningActivityProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout comes back detached, for callers such as setContentView that add
    // it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningActivityProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards, so bind receives the layout's
    // own root rather than the parent. Passing attachToParent as true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.opening_activity_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningActivityProgressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Any failed lookup breaks out of this block early. The statements after it run only on
    // failure, because a successful pass returns from inside.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.opening_progress_again_tv;
      TextView openingProgressAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressAgainTv == null) {
        break missingId;
      }

      id = R.id.opening_progress_continue_tv;
      TextView openingProgressContinueTv = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressContinueTv == null) {
        break missingId;
      }

      id = R.id.opening_progress_introduction_tv;
      TextView openingProgressIntroductionTv = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressIntroductionTv == null) {
        break missingId;
      }

      id = R.id.opening_progress_iv;
      ImageView openingProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressIv == null) {
        break missingId;
      }

      id = R.id.opening_progress_tv;
      TextView openingProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressTv == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      // Looked up as a plain View because the included layout is wrapped by its own binding rather
      // than used directly.
      View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }
      UikitTopBarLayoutBinding binding_toolBarLayout = UikitTopBarLayoutBinding.bind(toolBarLayout);

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new OpeningActivityProgressLayoutBinding((FrameLayout) rootView, headerLayout,
          openingProgressAgainTv, openingProgressContinueTv, openingProgressIntroductionTv,
          openingProgressIv, openingProgressTv, binding_toolBarLayout);
    }
    // For example, if opening_progress_iv is absent, the header and the three text views are found
    // first, so id still holds R.id.opening_progress_iv and the message names that resource. Views
    // later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
