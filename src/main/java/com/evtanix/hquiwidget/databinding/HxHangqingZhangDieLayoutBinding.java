/*
 * Binds the eight child views of the standard zhang-die layout, whose root is a
 * ZhangDieParentLayout. It exposes each child as a non-null public field, with gradientNew typed
 * as a LinearLayout. inflate inflates the layout, adds it to the parent only when asked, and hands
 * the root to bind. bind resolves the children one id at a time and stops at the first miss, so a
 * binding exists only once every view has been found. The elder variant binds the same ids, but
 * there gradientNew is a Space.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hquiwidget.zhangdie.GradientZhangDieView;
import com.evtanix.hquiwidget.zhangdie.ZhangDieParentLayout;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class HxHangqingZhangDieLayoutBinding implements ViewBinding {
  @NonNull
  private final ZhangDieParentLayout rootView;

  @NonNull
  public final HXUIImageView arrow;

  @NonNull
  public final HXUITextView dieDescText;

  @NonNull
  public final HXUIDigitalTextView dieText;

  @NonNull
  public final GradientZhangDieView gradient;

  /**
   * Here gradientNew is bound as a LinearLayout, so the layout must declare that id with a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout gradientNew;

  @NonNull
  public final HXUITextView zhangDescText;

  @NonNull
  public final LinearLayout zhangDieTextLayout;

  @NonNull
  public final HXUIDigitalTextView zhangText;

  private HxHangqingZhangDieLayoutBinding(@NonNull ZhangDieParentLayout rootView,
      @NonNull HXUIImageView arrow, @NonNull HXUITextView dieDescText,
      @NonNull HXUIDigitalTextView dieText, @NonNull GradientZhangDieView gradient,
      @NonNull LinearLayout gradientNew, @NonNull HXUITextView zhangDescText,
      @NonNull LinearLayout zhangDieTextLayout, @NonNull HXUIDigitalTextView zhangText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.dieDescText = dieDescText;
    this.dieText = dieText;
    this.gradient = gradient;
    this.gradientNew = gradientNew;
    this.zhangDescText = zhangDescText;
    this.zhangDieTextLayout = zhangDieTextLayout;
    this.zhangText = zhangText;
  }

  @Override
  @NonNull
  public ZhangDieParentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingZhangDieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingZhangDieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by hand below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.hx_hangqing_zhang_die_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingZhangDieLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each lookup stores its id in id before the null check, so breaking out of this block leaves
    // the id of the missing view for the message.
    missingId: {
      id = R.id.arrow;
      // findViewById is generic, so a view of another type under this id fails with
      // ClassCastException on assignment, not with the missing-view error.
      HXUIImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.die_desc_text;
      HXUITextView dieDescText = rootView.findViewById(id);
      if (dieDescText == null) {
        break missingId;
      }

      id = R.id.die_text;
      HXUIDigitalTextView dieText = rootView.findViewById(id);
      if (dieText == null) {
        break missingId;
      }

      id = R.id.gradient;
      GradientZhangDieView gradient = rootView.findViewById(id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.gradient_new;
      LinearLayout gradientNew = rootView.findViewById(id);
      if (gradientNew == null) {
        break missingId;
      }

      id = R.id.zhang_desc_text;
      HXUITextView zhangDescText = rootView.findViewById(id);
      if (zhangDescText == null) {
        break missingId;
      }

      id = R.id.zhang_die_text_layout;
      LinearLayout zhangDieTextLayout = rootView.findViewById(id);
      if (zhangDieTextLayout == null) {
        break missingId;
      }

      id = R.id.zhang_text;
      HXUIDigitalTextView zhangText = rootView.findViewById(id);
      if (zhangText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ZhangDieParentLayout; any other root throws
      // ClassCastException.
      return new HxHangqingZhangDieLayoutBinding((ZhangDieParentLayout) rootView, arrow,
          dieDescText, dieText, gradient, gradientNew, zhangDescText, zhangDieTextLayout,
          zhangText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
