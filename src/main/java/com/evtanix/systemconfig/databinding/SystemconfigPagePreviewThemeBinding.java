/*
 * Binds the theme preview layout: an HXUIRelativeLayout root holding three image views, two linear
 * layouts and two text views, all exposed as final public fields. inflate builds the view tree
 * from the layout resource, optionally attaches it, and hands it to bind, which resolves every
 * child by id. The binding is created only when all seven lookups succeed, so none of its fields
 * can be null afterwards.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SystemconfigPagePreviewThemeBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivDayTheme;

  @NonNull
  public final HXUIImageView ivNightTheme;

  @NonNull
  public final HXUIImageView ivThemePreview;

  @NonNull
  public final HXUILinearLayout llDayThemeLayout;

  @NonNull
  public final HXUILinearLayout llNightThemeLayout;

  @NonNull
  public final HXUITextView tvDayTheme;

  @NonNull
  public final HXUITextView tvNightTheme;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private SystemconfigPagePreviewThemeBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIImageView ivDayTheme, @NonNull HXUIImageView ivNightTheme,
      @NonNull HXUIImageView ivThemePreview, @NonNull HXUILinearLayout llDayThemeLayout,
      @NonNull HXUILinearLayout llNightThemeLayout, @NonNull HXUITextView tvDayTheme,
      @NonNull HXUITextView tvNightTheme) {
    this.rootView = rootView;
    this.ivDayTheme = ivDayTheme;
    this.ivNightTheme = ivNightTheme;
    this.ivThemePreview = ivThemePreview;
    this.llDayThemeLayout = llDayThemeLayout;
    this.llNightThemeLayout = llNightThemeLayout;
    this.tvDayTheme = tvDayTheme;
    this.tvNightTheme = tvNightTheme;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigPagePreviewThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigPagePreviewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. If attachToParent
    // is true and parent is null, the addView below would be called on null.
    View root = inflater.inflate(R.layout.systemconfig_page_preview_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigPagePreviewThemeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before it searches, so when a break leaves the block, id still names the
    // view that failed. Lookups run in field order. If iv_night_theme and tv_day_theme were both
    // absent, the message would name iv_night_theme because it is checked earlier.
    missingId: {
      id = R.id.iv_day_theme;
      HXUIImageView ivDayTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivDayTheme == null) {
        break missingId;
      }

      id = R.id.iv_night_theme;
      HXUIImageView ivNightTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivNightTheme == null) {
        break missingId;
      }

      id = R.id.iv_theme_preview;
      HXUIImageView ivThemePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivThemePreview == null) {
        break missingId;
      }

      id = R.id.ll_day_theme_layout;
      HXUILinearLayout llDayThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDayThemeLayout == null) {
        break missingId;
      }

      id = R.id.ll_night_theme_layout;
      HXUILinearLayout llNightThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNightThemeLayout == null) {
        break missingId;
      }

      id = R.id.tv_day_theme;
      HXUITextView tvDayTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTheme == null) {
        break missingId;
      }

      id = R.id.tv_night_theme;
      HXUITextView tvNightTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTheme == null) {
        break missingId;
      }

      // This line is reached only after all seven children are found. The root cast throws
      // ClassCastException if the layout's root is not an HXUIRelativeLayout.
      return new SystemconfigPagePreviewThemeBinding((HXUIRelativeLayout) rootView, ivDayTheme,
          ivNightTheme, ivThemePreview, llDayThemeLayout, llNightThemeLayout, tvDayTheme,
          tvNightTheme);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
