/*
 * Binds the three named views of the activity_business_protocol layout, a BaseTitle and two
 * TextViews under a LinearLayout root, so callers can use them without repeated lookups. inflate
 * creates the tree and calls bind. Bind either finds every ID and builds the instance, or throws a
 * NullPointerException naming the first missing one.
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

public final class ActivityBusinessProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRedirect;

  /**
   * tvContent and tvRedirect share a type, so their order here and at the call in bind must match,
   * or the two fields swap silently.
   */
  private ActivityBusinessProtocolBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle title,
      @NonNull TextView tvContent, @NonNull TextView tvRedirect) {
    this.rootView = rootView;
    this.title = title;
    this.tvContent = tvContent;
    this.tvRedirect = tvRedirect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind gets the inflated root and not the parent; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_business_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessProtocolBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If title is absent, the break leaves id as R.id.title, neither TextView is looked up, and
      // the message ends in id/title.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_redirect;
      TextView tvRedirect = ViewBindings.findChildViewById(rootView, id);
      if (tvRedirect == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for this
      // cast to succeed.
      return new ActivityBusinessProtocolBinding((LinearLayout) rootView, title, tvContent,
          tvRedirect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
