/*
 * Binds the opening_item_question_bottom_tip layout, a SimpleShadowLayout root holding one
 * TextView. inflate builds the tree and calls bind. Because there is only one child, bind skips
 * the labeled-block pattern and throws directly when that view is missing.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.SimpleShadowLayout;
import com.obdatro.business.opening.R;

public final class OpeningItemQuestionBottomTipBinding implements ViewBinding {
  /**
   * bind casts the root to SimpleShadowLayout, so the layout's top element must be that class.
   */
  @NonNull
  private final SimpleShadowLayout rootView;

  @NonNull
  public final TextView txtOpeningQuestionBottomTip;

  private OpeningItemQuestionBottomTipBinding(@NonNull SimpleShadowLayout rootView,
      @NonNull TextView txtOpeningQuestionBottomTip) {
    this.rootView = rootView;
    this.txtOpeningQuestionBottomTip = txtOpeningQuestionBottomTip;
  }

  @Override
  @NonNull
  public SimpleShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningItemQuestionBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningItemQuestionBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.opening_item_question_bottom_tip, parent, false);
    // With a null parent, a true attachToParent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningItemQuestionBottomTipBinding bind(@NonNull View rootView) {
    // With a single id there is no need to track which lookup failed; the message can name this
    // one directly.
    int id = R.id.txt_opening_question_bottom_tip;
    TextView txtOpeningQuestionBottomTip = ViewBindings.findChildViewById(rootView, id);
    if (txtOpeningQuestionBottomTip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast runs after the lookup, so a missing TextView is reported before a wrong root type
    // would be.
    return new OpeningItemQuestionBottomTipBinding((SimpleShadowLayout) rootView,
        txtOpeningQuestionBottomTip);
  }
}
