/*
 * Binds the uikit_risk_prompt_title_layout resource, a RelativeLayout root with one TextView and
 * four plain View children found by id. inflate builds the tree and passes the root to bind, which
 * checks the five ids in order and builds the binding only when all are present. The four View
 * fields are typed only as View, so any view class under those ids is accepted without a cast
 * failure.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;

public final class UikitRiskPromptTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View uikitRiskPromptLeftLine;

  @NonNull
  public final View uikitRiskPromptLeftPoint;

  @NonNull
  public final View uikitRiskPromptRightLine;

  @NonNull
  public final View uikitRiskPromptRightPoint;

  @NonNull
  public final TextView uikitRiskPromptTitleTv;

  /**
   * Only bind calls this, after every id has resolved, so the five children are all non-null here.
   */
  private UikitRiskPromptTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View uikitRiskPromptLeftLine, @NonNull View uikitRiskPromptLeftPoint,
      @NonNull View uikitRiskPromptRightLine, @NonNull View uikitRiskPromptRightPoint,
      @NonNull TextView uikitRiskPromptTitleTv) {
    this.rootView = rootView;
    this.uikitRiskPromptLeftLine = uikitRiskPromptLeftLine;
    this.uikitRiskPromptLeftPoint = uikitRiskPromptLeftPoint;
    this.uikitRiskPromptRightLine = uikitRiskPromptRightLine;
    this.uikitRiskPromptRightPoint = uikitRiskPromptRightPoint;
    this.uikitRiskPromptTitleTv = uikitRiskPromptTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitRiskPromptTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitRiskPromptTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the inflated root rather than parent, because attach is false here. The addView
    // below attaches it when asked, and a non-null parent is needed then.
    View root = inflater.inflate(R.layout.uikit_risk_prompt_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitRiskPromptTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // The id variable carries the failing lookup out of this block. If uikit_risk_prompt_left_line
    // and uikit_risk_prompt_left_point resolve but uikit_risk_prompt_right_line does not, the
    // break leaves id at R.id.uikit_risk_prompt_right_line.
    missingId: {
      id = R.id.uikit_risk_prompt_left_line;
      View uikitRiskPromptLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (uikitRiskPromptLeftLine == null) {
        break missingId;
      }

      id = R.id.uikit_risk_prompt_left_point;
      View uikitRiskPromptLeftPoint = ViewBindings.findChildViewById(rootView, id);
      if (uikitRiskPromptLeftPoint == null) {
        break missingId;
      }

      id = R.id.uikit_risk_prompt_right_line;
      View uikitRiskPromptRightLine = ViewBindings.findChildViewById(rootView, id);
      if (uikitRiskPromptRightLine == null) {
        break missingId;
      }

      id = R.id.uikit_risk_prompt_right_point;
      View uikitRiskPromptRightPoint = ViewBindings.findChildViewById(rootView, id);
      if (uikitRiskPromptRightPoint == null) {
        break missingId;
      }

      id = R.id.uikit_risk_prompt_title_tv;
      TextView uikitRiskPromptTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (uikitRiskPromptTitleTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new UikitRiskPromptTitleLayoutBinding((RelativeLayout) rootView,
          uikitRiskPromptLeftLine, uikitRiskPromptLeftPoint, uikitRiskPromptRightLine,
          uikitRiskPromptRightPoint, uikitRiskPromptTitleTv);
    }
    // Reached only through a break, with id set to the first unresolved lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
