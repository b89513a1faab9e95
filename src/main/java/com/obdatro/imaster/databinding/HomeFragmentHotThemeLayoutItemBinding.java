/*
 * Maps the home_fragment_hot_theme_layout_item layout onto typed fields: a RelativeLayout root and
 * four children, made up of one image, one linear container and two text views. inflate builds the
 * view tree and delegates to bind. bind resolves every id before constructing the holder, so a
 * returned instance never carries a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class HomeFragmentHotThemeLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeFragmentHotThemeFocusIv;

  @NonNull
  public final LinearLayout homeFragmentHotThemeFocusLl;

  @NonNull
  public final TextView homeFragmentHotThemeFocusTv;

  @NonNull
  public final TextView homeFragmentHotThemeTitleTv;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private HomeFragmentHotThemeLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeFragmentHotThemeFocusIv,
      @NonNull LinearLayout homeFragmentHotThemeFocusLl,
      @NonNull TextView homeFragmentHotThemeFocusTv,
      @NonNull TextView homeFragmentHotThemeTitleTv) {
    this.rootView = rootView;
    this.homeFragmentHotThemeFocusIv = homeFragmentHotThemeFocusIv;
    this.homeFragmentHotThemeFocusLl = homeFragmentHotThemeFocusLl;
    this.homeFragmentHotThemeFocusTv = homeFragmentHotThemeFocusTv;
    this.homeFragmentHotThemeTitleTv = homeFragmentHotThemeTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentHotThemeLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result stays detached and its own layout_ attributes are
    // not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHotThemeLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets LayoutParams come from that parent
    // while attachment waits for the explicit addView. If attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.home_fragment_hot_theme_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentHotThemeLayoutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById returns null when no view with this id sits under rootView. Each null
      // jumps past the constructor to the throw, with id naming the view that failed.
      id = R.id.home_fragment_hot_theme_focus_iv;
      ImageView homeFragmentHotThemeFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentHotThemeFocusIv == null) {
        break missingId;
      }

      id = R.id.home_fragment_hot_theme_focus_ll;
      LinearLayout homeFragmentHotThemeFocusLl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentHotThemeFocusLl == null) {
        break missingId;
      }

      id = R.id.home_fragment_hot_theme_focus_tv;
      TextView homeFragmentHotThemeFocusTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentHotThemeFocusTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_hot_theme_title_tv;
      TextView homeFragmentHotThemeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentHotThemeTitleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a RelativeLayout fails
      // the cast here.
      return new HomeFragmentHotThemeLayoutItemBinding((RelativeLayout) rootView,
          homeFragmentHotThemeFocusIv, homeFragmentHotThemeFocusLl, homeFragmentHotThemeFocusTv,
          homeFragmentHotThemeTitleTv);
    }
    // The label missingId and this local String share a name without conflict because Java keeps
    // labels and variables in separate namespaces. The resource name is in package:type/entry
    // form, for example ending in id/home_fragment_hot_theme_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
