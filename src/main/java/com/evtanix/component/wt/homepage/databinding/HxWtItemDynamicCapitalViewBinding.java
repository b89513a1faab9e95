/*
 * Binds the hx_wt_item_dynamic_capital_view layout: an HXUIConstraintLayout root with an
 * HXUILinearLayout, two HXUIAutoAdaptContentTextView views, an HXUIImageView and an HXUIView found
 * beneath it. Both inflate overloads create the layout and pass its root to bind, which looks up
 * the five child ids in order and throws a NullPointerException naming the first one absent, so a
 * returned binding always has every field set.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtItemDynamicCapitalViewBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUILinearLayout llTitleContainer;

  @NonNull
  public final HXUIAutoAdaptContentTextView titleText;

  @NonNull
  public final HXUIImageView titleTextIcon;

  @NonNull
  public final HXUIAutoAdaptContentTextView valueText;

  @NonNull
  public final HXUIView viewSplitLine;

  /**
   * Private, so instances exist only after bind has confirmed that every view is present.
   */
  private HxWtItemDynamicCapitalViewBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUILinearLayout llTitleContainer,
      @NonNull HXUIAutoAdaptContentTextView titleText,
      @NonNull HXUIImageView titleTextIcon, @NonNull HXUIAutoAdaptContentTextView valueText,
      @NonNull HXUIView viewSplitLine) {
    this.rootView = rootView;
    this.llTitleContainer = llTitleContainer;
    this.titleText = titleText;
    this.titleTextIcon = titleTextIcon;
    this.valueText = valueText;
    this.viewSplitLine = viewSplitLine;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemDynamicCapitalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemDynamicCapitalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still giving parent lets parent supply layout params
    // for the root; the explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_item_dynamic_capital_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemDynamicCapitalViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block to the shared error path; id still holds the id
    // just tried, so if title_text is found and title_text_icon is not, the message names
    // title_text_icon.
    missingId: {
      id = R.id.ll_title_container;
      HXUILinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      HXUIAutoAdaptContentTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text_icon;
      HXUIImageView titleTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleTextIcon == null) {
        break missingId;
      }

      id = R.id.value_text;
      HXUIAutoAdaptContentTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.view_split_line;
      HXUIView viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not an HXUIConstraintLayout, for
      // example when bind is handed the root of another layout.
      return new HxWtItemDynamicCapitalViewBinding((HXUIConstraintLayout) rootView,
          llTitleContainer, titleText, titleTextIcon, valueText, viewSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
