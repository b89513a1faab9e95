/*
 * Binds a ConstraintLayout-rooted card made of one image and two text views, giving callers direct
 * typed access to them. Either inflate overload inflates the layout and passes the root to bind,
 * which checks the three children in order and builds the binding only if every one exists. A
 * missing child ends binding with a NullPointerException that carries the resource name of that
 * child's ID.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningResultRejectInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resultFail1;

  @NonNull
  public final TextView resultFailCardContent;

  @NonNull
  public final TextView resultFailCardTitle;

  private OpeningResultRejectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView resultFail1, @NonNull TextView resultFailCardContent,
      @NonNull TextView resultFailCardTitle) {
    this.rootView = rootView;
    this.resultFail1 = resultFail1;
    this.resultFailCardContent = resultFailCardContent;
    this.resultFailCardTitle = resultFailCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningResultRejectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningResultRejectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout parameters while attaching stays off; the addView
    // below attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.opening_result_reject_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningResultRejectInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the failure path can name exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.result_fail_1;
      ImageView resultFail1 = ViewBindings.findChildViewById(rootView, id);
      if (resultFail1 == null) {
        break missingId;
      }

      id = R.id.result_fail_card_content;
      TextView resultFailCardContent = ViewBindings.findChildViewById(rootView, id);
      if (resultFailCardContent == null) {
        break missingId;
      }

      id = R.id.result_fail_card_title;
      TextView resultFailCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultFailCardTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException at this
      // cast.
      return new OpeningResultRejectInfoBinding((ConstraintLayout) rootView, resultFail1,
          resultFailCardContent, resultFailCardTitle);
    }
    // For example, if the content text is absent, id is R.id.result_fail_card_content and the
    // message ends in a name of the form package:id/result_fail_card_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
