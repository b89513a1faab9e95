/*
 * Binds the window_proof_data_select_pop layout, which holds a content ConstraintLayout, top and
 * bottom arrow images and a LinearLayout with ID ll_select_item_container. It has the same
 * structure as the num-select pop binding but without its two text views. Both inflate overloads
 * end in bind, which reuses the FrameLayout root as container and checks four children in order
 * before building the binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class WindowProofDataSelectPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView imgBottomArrow;

  @NonNull
  public final ImageView imgTopArrow;

  @NonNull
  public final LinearLayout llSelectItemContainer;

  private WindowProofDataSelectPopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout contentContainer,
      @NonNull ImageView imgBottomArrow, @NonNull ImageView imgTopArrow,
      @NonNull LinearLayout llSelectItemContainer) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer = contentContainer;
    this.imgBottomArrow = imgBottomArrow;
    this.imgTopArrow = imgTopArrow;
    this.llSelectItemContainer = llSelectItemContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowProofDataSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowProofDataSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes layout params only; attaching is a separate step below that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.window_proof_data_select_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowProofDataSelectPopBinding bind(@NonNull View rootView) {
    // The root itself serves as the container view.
    FrameLayout container = (FrameLayout) rootView;

    // Because container is cast first, a non-FrameLayout root fails with ClassCastException before
    // any child is looked up.
    int id;
    missingId: {
      // content_container is checked first, so a layout missing every child reports
      // content_container.
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.img_bottom_arrow;
      ImageView imgBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomArrow == null) {
        break missingId;
      }

      id = R.id.img_top_arrow;
      ImageView imgTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTopArrow == null) {
        break missingId;
      }

      // ll_select_item_container is the last required view; once it is found, the constructor call
      // below always runs.
      id = R.id.ll_select_item_container;
      LinearLayout llSelectItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectItemContainer == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one at the top of the method and cannot fail once
      // that one succeeded.
      return new WindowProofDataSelectPopBinding((FrameLayout) rootView, container, contentContainer,
          imgBottomArrow, imgTopArrow, llSelectItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
