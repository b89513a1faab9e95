/*
 * Holds typed references to the views of the layout_tech_sqjz layout, whose top view must be a
 * ConstraintLayout. The inflate overloads create the layout, optionally add it to a parent, and
 * pass the new top view to bind. bind finds each required child by id and either returns a
 * complete binding or throws, naming the first missing id.
 */
package com.evtanix.android.component.tech.databinding;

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

import com.evtanix.plat.android.R;

public final class LayoutTechSqjzBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class. getRoot returns it
   * with the narrower type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final LinearLayout disclaimer;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView sqjzDown;

  @NonNull
  public final TextView sqjzDownDetail;

  @NonNull
  public final ImageView sqjzDownImage;

  @NonNull
  public final TextView sqjzFenshi;

  @NonNull
  public final TextView sqjzFenshiDetail;

  @NonNull
  public final ImageView sqjzFenshiImage;

  @NonNull
  public final TextView sqjzUp;

  @NonNull
  public final TextView sqjzUpDetail;

  @NonNull
  public final ImageView sqjzUpImage;

  private LayoutTechSqjzBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTop, @NonNull LinearLayout disclaimer,
      @NonNull TextView disclaimerText, @NonNull TextView explain, @NonNull TextView sqjzDown,
      @NonNull TextView sqjzDownDetail, @NonNull ImageView sqjzDownImage,
      @NonNull TextView sqjzFenshi, @NonNull TextView sqjzFenshiDetail,
      @NonNull ImageView sqjzFenshiImage, @NonNull TextView sqjzUp,
      @NonNull TextView sqjzUpDetail, @NonNull ImageView sqjzUpImage) {
    this.rootView = rootView;
    this.consTop = consTop;
    this.disclaimer = disclaimer;
    this.disclaimerText = disclaimerText;
    this.explain = explain;
    this.sqjzDown = sqjzDown;
    this.sqjzDownDetail = sqjzDownDetail;
    this.sqjzDownImage = sqjzDownImage;
    this.sqjzFenshi = sqjzFenshi;
    this.sqjzFenshiDetail = sqjzFenshiDetail;
    this.sqjzFenshiImage = sqjzFenshiImage;
    this.sqjzUp = sqjzUp;
    this.sqjzUpDetail = sqjzUpDetail;
    this.sqjzUpImage = sqjzUpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater cannot build layout
   * params for the top view, so its layout_* attributes are dropped.
   */
  @NonNull
  public static LayoutTechSqjzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTechSqjzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can create matching layout params for
    // the top view. attachToRoot is false, so the view is added separately below, and the inflated
    // top view, not parent, becomes the binding root.
    View root = inflater.inflate(R.layout.layout_tech_sqjz, parent, false);
    if (attachToParent) {
      // Adding happens after inflation and before bind, so the binding is built either way, and
      // parent receives the same top view that getRoot returns.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTechSqjzBinding bind(@NonNull View rootView) {
    // id keeps the last id tried so the error path can name it. Lookups run in field order, and
    // the first miss ends the search.
    int id;
    missingId: {
      id = R.id.cons_top;
      ConstraintLayout consTop = rootView.findViewById(id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      LinearLayout disclaimer = rootView.findViewById(id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = rootView.findViewById(id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.sqjz_down;
      TextView sqjzDown = rootView.findViewById(id);
      if (sqjzDown == null) {
        break missingId;
      }

      id = R.id.sqjz_down_detail;
      TextView sqjzDownDetail = rootView.findViewById(id);
      if (sqjzDownDetail == null) {
        break missingId;
      }

      id = R.id.sqjz_down_image;
      ImageView sqjzDownImage = rootView.findViewById(id);
      if (sqjzDownImage == null) {
        break missingId;
      }

      id = R.id.sqjz_fenshi;
      TextView sqjzFenshi = rootView.findViewById(id);
      if (sqjzFenshi == null) {
        break missingId;
      }

      id = R.id.sqjz_fenshi_detail;
      TextView sqjzFenshiDetail = rootView.findViewById(id);
      if (sqjzFenshiDetail == null) {
        break missingId;
      }

      id = R.id.sqjz_fenshi_image;
      ImageView sqjzFenshiImage = rootView.findViewById(id);
      if (sqjzFenshiImage == null) {
        break missingId;
      }

      id = R.id.sqjz_up;
      TextView sqjzUp = rootView.findViewById(id);
      if (sqjzUp == null) {
        break missingId;
      }

      id = R.id.sqjz_up_detail;
      TextView sqjzUpDetail = rootView.findViewById(id);
      if (sqjzUpDetail == null) {
        break missingId;
      }

      id = R.id.sqjz_up_image;
      ImageView sqjzUpImage = rootView.findViewById(id);
      if (sqjzUpImage == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a layout whose top view is not a
      // ConstraintLayout fails here with ClassCastException rather than a missing-view message.
      return new LayoutTechSqjzBinding((ConstraintLayout) rootView, consTop, disclaimer,
          disclaimerText, explain, sqjzDown, sqjzDownDetail, sqjzDownImage, sqjzFenshi,
          sqjzFenshiDetail, sqjzFenshiImage, sqjzUp, sqjzUpDetail, sqjzUpImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
