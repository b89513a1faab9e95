/*
 * Binds the hx_wt_item_capital_view_elder layout to the same three ids and view types that
 * HxWtItemCapitalViewBinding uses, with an HXUIConstraintLayout root. Callers inflate through
 * either overload or call bind on an existing view; bind returns a binding only when all three ids
 * resolve and throws otherwise.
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

public final class HxWtItemCapitalViewElderBinding implements ViewBinding {
  /**
   * Private; getRoot returns this view, the one handed to bind.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView titleText;

  @NonNull
  public final HXUIImageView titleTextIcon;

  @NonNull
  public final HXUIAutoAdaptContentTextView valueText;

  private HxWtItemCapitalViewElderBinding(@NonNull HXUIConstraintLayout rootView,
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
   * Delegates with a null parent and attachToParent false, so the caller adds getRoot to a
   * container itself.
   */
  @NonNull
  public static HxWtItemCapitalViewElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemCapitalViewElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false lets the inflater build layout params suited to the
    // parent while this method controls the attach.
    View root = inflater.inflate(R.layout.hx_wt_item_capital_view_elder, parent, false);
    // A true value requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemCapitalViewElderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run title_text, title_text_icon, value_text; if only value_text is absent, the first
    // two succeed and the message names value_text.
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

      // The cast requires an HXUIConstraintLayout root, else a ClassCastException is thrown.
      return new HxWtItemCapitalViewElderBinding((HXUIConstraintLayout) rootView, titleText, titleTextIcon,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
