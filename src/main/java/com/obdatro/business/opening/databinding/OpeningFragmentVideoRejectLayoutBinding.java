/*
 * Wraps the inflated opening_fragment_video_reject_layout tree in an object whose fourteen public
 * final fields point at parts of that tree, so callers do not repeat id lookups. Both inflate
 * overloads pass the new root to bind. bind resolves each id against that root once, in
 * declaration order, and either returns a complete binding or throws, so no field is ever null.
 * The open_anomaly_layout child is handed to OpeningAnomalyLayoutBinding.bind, and the resulting
 * binding, not the raw view, is what gets stored. An instance holds only these references and
 * cannot be changed after construction.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningFragmentVideoRejectLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be a LinearLayout or binding ends in a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the open_anomaly_layout view rather than that view itself.
   */
  @NonNull
  public final OpeningAnomalyLayoutBinding openAnomalyLayout;

  @NonNull
  public final ConstraintLayout openingAloneVideoCl;

  @NonNull
  public final TextView openingAloneVideoContentTv;

  @NonNull
  public final ImageView openingAloneVideoIcon;

  /**
   * The lookup for opening_alone_video_tip_tv is assigned to an ImageView, so that element must be
   * an ImageView or a subclass, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView openingAloneVideoTipTv;

  @NonNull
  public final TextView openingAloneVideoTitleTv;

  @NonNull
  public final ConstraintLayout openingDoubleVideoCl;

  @NonNull
  public final TextView openingDoubleVideoContentTv;

  @NonNull
  public final ImageView openingDoubleVideoIcon;

  /**
   * As with the alone variant, opening_double_video_tip_tv must resolve to an ImageView for bind's
   * assignment to succeed.
   */
  @NonNull
  public final ImageView openingDoubleVideoTipTv;

  @NonNull
  public final TextView openingDoubleVideoTitleTv;

  @NonNull
  public final TextView openingGoToCertificationAloneTv;

  @NonNull
  public final TextView openingGoToCertificationDoubleTv;

  @NonNull
  public final TextView openingVideoTipTv;

  /**
   * Private, so instances come only from bind, and every argument has already passed its null
   * check there.
   */
  private OpeningFragmentVideoRejectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull OpeningAnomalyLayoutBinding openAnomalyLayout,
      @NonNull ConstraintLayout openingAloneVideoCl, @NonNull TextView openingAloneVideoContentTv,
      @NonNull ImageView openingAloneVideoIcon, @NonNull ImageView openingAloneVideoTipTv,
      @NonNull TextView openingAloneVideoTitleTv, @NonNull ConstraintLayout openingDoubleVideoCl,
      @NonNull TextView openingDoubleVideoContentTv, @NonNull ImageView openingDoubleVideoIcon,
      @NonNull ImageView openingDoubleVideoTipTv, @NonNull TextView openingDoubleVideoTitleTv,
      @NonNull TextView openingGoToCertificationAloneTv,
      @NonNull TextView openingGoToCertificationDoubleTv, @NonNull TextView openingVideoTipTv) {
    this.rootView = rootView;
    this.openAnomalyLayout = openAnomalyLayout;
    this.openingAloneVideoCl = openingAloneVideoCl;
    this.openingAloneVideoContentTv = openingAloneVideoContentTv;
    this.openingAloneVideoIcon = openingAloneVideoIcon;
    this.openingAloneVideoTipTv = openingAloneVideoTipTv;
    this.openingAloneVideoTitleTv = openingAloneVideoTitleTv;
    this.openingDoubleVideoCl = openingDoubleVideoCl;
    this.openingDoubleVideoContentTv = openingDoubleVideoContentTv;
    this.openingDoubleVideoIcon = openingDoubleVideoIcon;
    this.openingDoubleVideoTipTv = openingDoubleVideoTipTv;
    this.openingDoubleVideoTitleTv = openingDoubleVideoTitleTv;
    this.openingGoToCertificationAloneTv = openingGoToCertificationAloneTv;
    this.openingGoToCertificationDoubleTv = openingGoToCertificationDoubleTv;
    this.openingVideoTipTv = openingVideoTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent, so the root's layout_ attributes are not turned into
   * LayoutParams until the caller adds the view somewhere.
   */
  @NonNull
  public static OpeningFragmentVideoRejectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningFragmentVideoRejectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view stays the inflated root; parent,
    // when given, only supplies LayoutParams, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.opening_fragment_video_reject_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child below rootView and builds the binding; it throws
   * NullPointerException naming the first id it cannot find.
   */
  @NonNull
  public static OpeningFragmentVideoRejectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block, past the return, so falling out of the
    // block is the only way to reach the throw.
    missingId: {
      id = R.id.open_anomaly_layout;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the id.
      View openAnomalyLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAnomalyLayout == null) {
        break missingId;
      }
      // The nested bind runs before any sibling lookup, so whatever it does on a bad subtree
      // happens first.
      OpeningAnomalyLayoutBinding binding_openAnomalyLayout = OpeningAnomalyLayoutBinding.bind(openAnomalyLayout);

      id = R.id.opening_alone_video_cl;
      ConstraintLayout openingAloneVideoCl = ViewBindings.findChildViewById(rootView, id);
      if (openingAloneVideoCl == null) {
        break missingId;
      }

      id = R.id.opening_alone_video_content_tv;
      TextView openingAloneVideoContentTv = ViewBindings.findChildViewById(rootView, id);
      if (openingAloneVideoContentTv == null) {
        break missingId;
      }

      id = R.id.opening_alone_video_icon;
      ImageView openingAloneVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (openingAloneVideoIcon == null) {
        break missingId;
      }

      id = R.id.opening_alone_video_tip_tv;
      ImageView openingAloneVideoTipTv = ViewBindings.findChildViewById(rootView, id);
      if (openingAloneVideoTipTv == null) {
        break missingId;
      }

      id = R.id.opening_alone_video_title_tv;
      TextView openingAloneVideoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (openingAloneVideoTitleTv == null) {
        break missingId;
      }

      id = R.id.opening_double_video_cl;
      ConstraintLayout openingDoubleVideoCl = ViewBindings.findChildViewById(rootView, id);
      if (openingDoubleVideoCl == null) {
        break missingId;
      }

      id = R.id.opening_double_video_content_tv;
      TextView openingDoubleVideoContentTv = ViewBindings.findChildViewById(rootView, id);
      if (openingDoubleVideoContentTv == null) {
        break missingId;
      }

      id = R.id.opening_double_video_icon;
      ImageView openingDoubleVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (openingDoubleVideoIcon == null) {
        break missingId;
      }

      id = R.id.opening_double_video_tip_tv;
      ImageView openingDoubleVideoTipTv = ViewBindings.findChildViewById(rootView, id);
      if (openingDoubleVideoTipTv == null) {
        break missingId;
      }

      id = R.id.opening_double_video_title_tv;
      TextView openingDoubleVideoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (openingDoubleVideoTitleTv == null) {
        break missingId;
      }

      id = R.id.opening_go_to_certification_alone_tv;
      TextView openingGoToCertificationAloneTv = ViewBindings.findChildViewById(rootView, id);
      if (openingGoToCertificationAloneTv == null) {
        break missingId;
      }

      id = R.id.opening_go_to_certification_double_tv;
      TextView openingGoToCertificationDoubleTv = ViewBindings.findChildViewById(rootView, id);
      if (openingGoToCertificationDoubleTv == null) {
        break missingId;
      }

      id = R.id.opening_video_tip_tv;
      TextView openingVideoTipTv = ViewBindings.findChildViewById(rootView, id);
      if (openingVideoTipTv == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view; the cast of the root is the last check
      // made.
      return new OpeningFragmentVideoRejectLayoutBinding((LinearLayout) rootView,
          binding_openAnomalyLayout, openingAloneVideoCl, openingAloneVideoContentTv,
          openingAloneVideoIcon, openingAloneVideoTipTv, openingAloneVideoTitleTv,
          openingDoubleVideoCl, openingDoubleVideoContentTv, openingDoubleVideoIcon,
          openingDoubleVideoTipTv, openingDoubleVideoTitleTv, openingGoToCertificationAloneTv,
          openingGoToCertificationDoubleTv, openingVideoTipTv);
    }
    // Example: if every id through opening_double_video_title_tv resolves but
    // opening_go_to_certification_alone_tv does not, id still holds that id, the two later ids are
    // never tried, and getResourceName gives a name of the form
    // package:id/opening_go_to_certification_alone_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
