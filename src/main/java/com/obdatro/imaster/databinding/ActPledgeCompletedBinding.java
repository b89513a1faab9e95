/*
 * Binds the act_pledge_completed layout to a button, a BaseTitle and a result text under a
 * LinearLayout root. bind finds the three children by ID and stores them through the private
 * constructor, or throws if one is missing; inflate creates the tree and delegates to bind.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActPledgeCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPledgeCompleted;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvPledgeResultContent;

  /**
   * Private, so bind is the only way an instance is made, and each argument has already been
   * checked for null.
   */
  private ActPledgeCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPledgeCompleted, @NonNull BaseTitle title,
      @NonNull TextView tvPledgeResultContent) {
    this.rootView = rootView;
    this.btnPledgeCompleted = btnPledgeCompleted;
    this.title = title;
    this.tvPledgeResultContent = tvPledgeResultContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPledgeCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPledgeCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs to search
    // and cast; the optional add to parent follows.
    View root = inflater.inflate(R.layout.act_pledge_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPledgeCompletedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here. For example, a missing title leaves id at R.id.title:
    // btn_pledge_completed has been found and tv_pledge_result_content is skipped.
    missingId: {
      id = R.id.btn_pledge_completed;
      Button btnPledgeCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnPledgeCompleted == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_pledge_result_content;
      TextView tvPledgeResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeResultContent == null) {
        break missingId;
      }

      // ClassCastException results if the bound root is not a LinearLayout.
      return new ActPledgeCompletedBinding((LinearLayout) rootView, btnPledgeCompleted, title,
          tvPledgeResultContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
