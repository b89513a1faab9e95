/*
 * Binds the opening_dialog_simple_select resource: a ConstraintLayout root with an ImageView, a
 * RecyclerView, a RelativeLayout and a TextView, all required. inflate delegates to bind, which
 * looks the four ids up in field order and either returns a fully populated holder or throws
 * naming the first missing id, so every public field is non-null once an instance exists.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

@SuppressWarnings("ALL")
public final class OpeningDialogSimpleSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView dialogRiskRv;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  private OpeningDialogSimpleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull RecyclerView dialogRiskRv,
      @NonNull RelativeLayout titleContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogRiskRv = dialogRiskRv;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogSimpleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogSimpleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; the parent, when
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.opening_dialog_simple_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogSimpleSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the single error path below and skips the rest; for example, a
    // missing btn_close ends the block before dialog_risk_rv is searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialog_risk_rv;
      RecyclerView dialogRiskRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogRiskRv == null) {
        break missingId;
      }

      id = R.id.title_container;
      // title_container and tv_title are both searched from rootView, so tv_title is found
      // wherever it sits in the tree, not only inside this container.
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children are found before the root is cast, so a wrong root type shows up as
      // ClassCastException, not as a missing id.
      return new OpeningDialogSimpleSelectBinding((ConstraintLayout) rootView, btnClose,
          dialogRiskRv, titleContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
