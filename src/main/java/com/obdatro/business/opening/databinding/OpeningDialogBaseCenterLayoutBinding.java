/*
 * Binds opening_dialog_base_center_layout under a FrameLayout root. It holds a title icon and
 * text, a LinearLayout content container, a bottom tip text, left and right text views, and a
 * plain View under btn_line. inflate builds the tree and bind resolves the seven named children by
 * id, stopping with a NullPointerException at the first one missing. The returned binding keeps
 * direct references, so callers fill contentContainer and wire the left and right views without
 * repeated lookups.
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

import com.obdatro.business.opening.R;

public final class OpeningDialogBaseCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLeft;

  /**
   * Declared as a plain View, so any view type under btn_line satisfies the lookup.
   */
  @NonNull
  public final View btnLine;

  @NonNull
  public final TextView btnRight;

  /**
   * Must be a LinearLayout inside the frame; any other type under content_container fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView txtBottomTip;

  private OpeningDialogBaseCenterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnLeft, @NonNull View btnLine, @NonNull TextView btnRight,
      @NonNull LinearLayout contentContainer, @NonNull ImageView titleIv,
      @NonNull TextView titleTv, @NonNull TextView txtBottomTip) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnLine = btnLine;
    this.btnRight = btnRight;
    this.contentContainer = contentContainer;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
    this.txtBottomTip = txtBottomTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogBaseCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogBaseCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.opening_dialog_base_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogBaseCenterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // The lookups run in this order, and the first absent id stops the chain and is the only one
      // reported. Fixing one missing view can therefore reveal the next.
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_line;
      View btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.txt_bottom_tip;
      TextView txtBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomTip == null) {
        break missingId;
      }

      // The FrameLayout cast happens only once all children are found; a root of another type then
      // throws ClassCastException.
      return new OpeningDialogBaseCenterLayoutBinding((FrameLayout) rootView, btnLeft, btnLine,
          btnRight, contentContainer, titleIv, titleTv, txtBottomTip);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    // For example, when only btn_right is missing, the message carries the btn_right entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
