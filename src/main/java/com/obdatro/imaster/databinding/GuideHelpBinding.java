/*
 * Binds the guide_help layout, whose FrameLayout root holds one required TextView with the ID
 * tv_know. inflate creates the tree and passes it to bind, which either returns a binding or
 * throws naming the absent ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class GuideHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind fills both from the one root reference.
   */
  @NonNull
  public final FrameLayout flNewGuide;

  @NonNull
  public final TextView tvKnow;

  private GuideHelpBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flNewGuide,
      @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.flNewGuide = flNewGuide;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to FrameLayout before any lookup, so a root of another class throws
   * ClassCastException even when tv_know is present.
   */
  @NonNull
  public static GuideHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout flNewGuide = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      return new GuideHelpBinding((FrameLayout) rootView, flNewGuide, tvKnow);
    }
    // Reached only when tv_know is missing; its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
