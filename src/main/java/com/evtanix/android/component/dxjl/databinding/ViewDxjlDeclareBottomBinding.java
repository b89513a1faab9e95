/*
 * Binds the view_dxjl_declare_bottom layout, a FrameLayout root holding a LinearLayout bar, an
 * image and a text view, to typed fields. Both inflate overloads end in bind, which resolves the
 * three children by id in order and builds the binding only when all are present, so a built
 * instance has no null fields.
 */
package com.evtanix.android.component.dxjl.databinding;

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

import com.evtanix.plat.android.R;

public final class ViewDxjlDeclareBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout in this layout, while the settings page bindings read an id of the same
   * name as a RelativeLayout; each cast follows its own layout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView bottomLeftimg;

  @NonNull
  public final TextView bottomTxtRight;

  private ViewDxjlDeclareBottomBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView bottomLeftimg,
      @NonNull TextView bottomTxtRight) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomLeftimg = bottomLeftimg;
    this.bottomTxtRight = bottomTxtRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDxjlDeclareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDxjlDeclareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching is explicit, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dxjl_declare_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDxjlDeclareBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // With bottom_leftimg and bottom_txt_right both absent, bottom_leftimg is reported since it is
    // looked up first.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_leftimg;
      ImageView bottomLeftimg = rootView.findViewById(id);
      if (bottomLeftimg == null) {
        break missingId;
      }

      id = R.id.bottom_txt_right;
      TextView bottomTxtRight = rootView.findViewById(id);
      if (bottomTxtRight == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewDxjlDeclareBottomBinding((FrameLayout) rootView, bottomLayout, bottomLeftimg,
          bottomTxtRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
