/*
 * Binds view_fm_master_footer to an object holding its LinearLayout root and four children: a
 * LinearLayout, a Lottie animation view, a MasterRiskInfoView and a TextView. Both inflate
 * overloads go through bind, which looks up the children by id in declaration order. bind then
 * either builds the binding or throws NullPointerException carrying the resource name of the first
 * missing id. The object only stores references and shows or changes nothing itself.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.widget.MasterRiskInfoView;

public final class ViewFmMasterFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Typed as LottieAnimationView from the Lottie library, so animation calls can be made on it
   * directly.
   */
  @NonNull
  public final LottieAnimationView lottiView;

  /**
   * Typed as MasterRiskInfoView, so bind requires the layout element with id risk_ino to be that
   * class or a subclass; any other view there fails the assignment with ClassCastException.
   */
  @NonNull
  public final MasterRiskInfoView riskIno;

  @NonNull
  public final TextView tvInfo;

  private ViewFmMasterFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoading,
      @NonNull LottieAnimationView lottiView, @NonNull MasterRiskInfoView riskIno,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.lottiView = lottiView;
    this.riskIno = riskIno;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFmMasterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFmMasterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the footer root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_fm_master_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFmMasterFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.lotti_view;
      LottieAnimationView lottiView = ViewBindings.findChildViewById(rootView, id);
      if (lottiView == null) {
        break missingId;
      }

      id = R.id.risk_ino;
      MasterRiskInfoView riskIno = ViewBindings.findChildViewById(rootView, id);
      if (riskIno == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewFmMasterFooterBinding((LinearLayout) rootView, llLoading, lottiView, riskIno,
          tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
