/*
 * Holds typed references to the root LinearLayout and five child views of the dialog_tip_notice
 * layout, so callers reach them without findViewById. Both inflate overloads end in bind, which
 * looks up each child by id. It either returns a fully populated instance or throws, so no
 * instance ever holds a missing view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class DialogTipNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final View tipLeftBlank;

  @NonNull
  public final View tipRightBlank;

  @NonNull
  public final ImageView tipTriangle;

  @NonNull
  public final ImageView tipTriangleReverse;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DialogTipNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tipContent,
      @NonNull View tipLeftBlank, @NonNull View tipRightBlank, @NonNull ImageView tipTriangle,
      @NonNull ImageView tipTriangleReverse) {
    this.rootView = rootView;
    this.tipContent = tipContent;
    this.tipLeftBlank = tipLeftBlank;
    this.tipRightBlank = tipRightBlank;
    this.tipTriangle = tipTriangle;
    this.tipTriangleReverse = tipTriangleReverse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's own root for bind,
    // while a non-null parent still supplies layout params. Attaching is done afterwards by
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_tip_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found. If
    // tip_content is found but tip_left_blank is not, the message names tip_left_blank and the
    // last three ids are never checked.
    missingId: {
      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_left_blank;
      View tipLeftBlank = ViewBindings.findChildViewById(rootView, id);
      if (tipLeftBlank == null) {
        break missingId;
      }

      id = R.id.tip_right_blank;
      View tipRightBlank = ViewBindings.findChildViewById(rootView, id);
      if (tipRightBlank == null) {
        break missingId;
      }

      id = R.id.tip_triangle;
      ImageView tipTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tipTriangle == null) {
        break missingId;
      }

      id = R.id.tip_triangle_reverse;
      ImageView tipTriangleReverse = ViewBindings.findChildViewById(rootView, id);
      if (tipTriangleReverse == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new DialogTipNoticeBinding((LinearLayout) rootView, tipContent, tipLeftBlank,
          tipRightBlank, tipTriangle, tipTriangleReverse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
