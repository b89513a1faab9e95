/*
 * Binds the hx_wt_item_capital_view layout, rooted at an HXUIConstraintLayout, to its title text,
 * title icon and value text. inflate creates the view and hands it to bind, which looks up the
 * three ids in order and throws naming the first one missing, so every binding holds all three
 * views.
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
import com.evtanix.plat.android.R;

public final class HxWtItemCapitalViewBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; the three public fields are found beneath it.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView titleText;

  @NonNull
  public final HXUIImageView titleTextIcon;

  @NonNull
  public final HXUIAutoAdaptContentTextView valueText;

  private HxWtItemCapitalViewBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView titleText, @NonNull HXUIImageView titleTextIcon,
      @NonNull HXUIAutoAdaptContentTextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.titleTextIcon = titleTextIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached.
   */
  @NonNull
  public static HxWtItemCapitalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemCapitalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment, if requested, is the explicit addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_item_capital_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemCapitalViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if title_text is found but title_text_icon is not, the break leaves id at
    // title_text_icon and value_text is never looked up.
    missingId: {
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

      // The cast throws ClassCastException if the root is not an HXUIConstraintLayout.
      return new HxWtItemCapitalViewBinding((HXUIConstraintLayout) rootView, titleText, titleTextIcon,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
