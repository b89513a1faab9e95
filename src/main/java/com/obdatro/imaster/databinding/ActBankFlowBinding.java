/*
 * Binds the act_bank_flow layout to typed fields for a flow list, an empty-state layout with its
 * own title text, a title bar, and begin, end and confirm date text views. inflate builds the tree
 * and passes the root to bind, which looks up all seven children by id in field order before
 * calling the private constructor. A missing child ends the lookups at once and bind throws
 * NullPointerException naming that id, so every instance holds seven non-null views.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActBankFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ListView, so the id in the layout must name a ListView or a subclass; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ListView fragmentFlowLv;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvBeginDate;

  @NonNull
  public final TextView tvConfirmDate;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEndDate;

  private ActBankFlowBinding(@NonNull LinearLayout rootView, @NonNull ListView fragmentFlowLv,
      @NonNull LinearLayout llEmptyLayout, @NonNull BaseTitle title, @NonNull TextView tvBeginDate,
      @NonNull TextView tvConfirmDate, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvEndDate) {
    this.rootView = rootView;
    this.fragmentFlowLv = fragmentFlowLv;
    this.llEmptyLayout = llEmptyLayout;
    this.title = title;
    this.tvBeginDate = tvBeginDate;
    this.tvConfirmDate = tvConfirmDate;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEndDate = tvEndDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBankFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBankFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_bank_flow, parent, false);
    // parent is touched only when attaching, so a null parent is accepted otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBankFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control leaves this block either by a break after a failed lookup or by the return at its
    // end; it never falls through the bottom.
    missingId: {
      ListView fragmentFlowLv = ViewBindings.findChildViewById(rootView, R.id.fragment_flow_lv);
      if (fragmentFlowLv == null) {
        id = R.id.fragment_flow_lv;
        break missingId;
      }

      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, R.id.ll_empty_layout);
      if (llEmptyLayout == null) {
        id = R.id.ll_empty_layout;
        break missingId;
      }

      BaseTitle title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView tvBeginDate = ViewBindings.findChildViewById(rootView, R.id.tv_begin_date);
      if (tvBeginDate == null) {
        id = R.id.tv_begin_date;
        break missingId;
      }

      TextView tvConfirmDate = ViewBindings.findChildViewById(rootView, R.id.tv_confirm_date);
      if (tvConfirmDate == null) {
        id = R.id.tv_confirm_date;
        break missingId;
      }

      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, R.id.tv_empty_title);
      if (tvEmptyTitle == null) {
        id = R.id.tv_empty_title;
        break missingId;
      }

      TextView tvEndDate = ViewBindings.findChildViewById(rootView, R.id.tv_end_date);
      if (tvEndDate == null) {
        id = R.id.tv_end_date;
        break missingId;
      }

      return new ActBankFlowBinding((LinearLayout) rootView, fragmentFlowLv, llEmptyLayout, title,
          tvBeginDate, tvConfirmDate, tvEmptyTitle, tvEndDate);
    }
    // Throws rather than returning null, so callers never receive a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
