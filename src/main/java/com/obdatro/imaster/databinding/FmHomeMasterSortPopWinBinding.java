/*
 * Wraps the view tree of the fm_home_master_sort_pop_win layout in one object with a typed field
 * per view: a FrameLayout root holding an arrow image, a container, a menu layout and four text
 * views tvType1 to tvType4. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up each child by id in a fixed order. It either returns a filled holder or throws naming
 * the first id it could not find, so no field is ever null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmHomeMasterSortPopWinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  /**
   * Private so that every instance comes from bind, after each argument has been checked non-null.
   */
  private FmHomeMasterSortPopWinBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout container, @NonNull LinearLayout menuLayout,
      @NonNull TextView tvType1, @NonNull TextView tvType2, @NonNull TextView tvType3,
      @NonNull TextView tvType4) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.menuLayout = menuLayout;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeMasterSortPopWinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and stays detached, so the caller must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeMasterSortPopWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and a non-null parent only supplies layout params.
    // Attaching is a separate addView, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fm_home_master_sort_pop_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeMasterSortPopWinBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out of this labeled block leaves id
    // holding the first missing view. If container is absent, id is R.id.container and the lookups
    // after it never run.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.tv_type_1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type_2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type_3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tv_type_4;
      TextView tvType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvType4 == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The cast throws ClassCastException if the
      // layout's top view is not a FrameLayout.
      return new FmHomeMasterSortPopWinBinding((FrameLayout) rootView, arrow, container,
          menuLayout, tvType1, tvType2, tvType3, tvType4);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
