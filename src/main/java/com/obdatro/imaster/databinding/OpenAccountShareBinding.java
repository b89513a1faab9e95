/*
 * Binds the share layout to its LinearLayout root, an inner LinearLayout and six image views.
 * Either inflate overload loads the layout and passes its root to bind. bind resolves the seven
 * children by id in a fixed order and calls the private constructor only when all are present.
 * Every public field is then non-null and never reassigned. A missing child raises a
 * NullPointerException carrying that child's full resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class OpenAccountShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final ImageView sharePyqIv;

  @NonNull
  public final ImageView shareQqIv;

  @NonNull
  public final ImageView shareQqkjIv;

  @NonNull
  public final ImageView shareTxwbIv;

  @NonNull
  public final ImageView shareWxIv;

  @NonNull
  public final ImageView shareXlwbIv;

  private OpenAccountShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearShare, @NonNull ImageView sharePyqIv,
      @NonNull ImageView shareQqIv, @NonNull ImageView shareQqkjIv,
      @NonNull ImageView shareTxwbIv, @NonNull ImageView shareWxIv,
      @NonNull ImageView shareXlwbIv) {
    this.rootView = rootView;
    this.linearShare = linearShare;
    this.sharePyqIv = sharePyqIv;
    this.shareQqIv = shareQqIv;
    this.shareQqkjIv = shareQqkjIv;
    this.shareTxwbIv = shareTxwbIv;
    this.shareWxIv = shareWxIv;
    this.shareXlwbIv = shareXlwbIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenAccountShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenAccountShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; the parent only shapes its
    // layout params. Passing attachToParent true requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.open_account_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenAccountShareBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      // Each lookup searches the root and every descendant, and the first absent id wins. If
      // share_qq_iv and share_wx_iv are both missing, only share_qq_iv is reported, because the
      // block is left before share_wx_iv is checked.
      LinearLayout linearShare = rootView.findViewById(R.id.linear_share);
      if (linearShare == null) {
        id = R.id.linear_share;
        break missingId;
      }

      ImageView sharePyqIv = rootView.findViewById(R.id.share_pyq_iv);
      if (sharePyqIv == null) {
        id = R.id.share_pyq_iv;
        break missingId;
      }

      ImageView shareQqIv = rootView.findViewById(R.id.share_qq_iv);
      if (shareQqIv == null) {
        id = R.id.share_qq_iv;
        break missingId;
      }

      ImageView shareQqkjIv = rootView.findViewById(R.id.share_qqkj_iv);
      if (shareQqkjIv == null) {
        id = R.id.share_qqkj_iv;
        break missingId;
      }

      ImageView shareTxwbIv = rootView.findViewById(R.id.share_txwb_iv);
      if (shareTxwbIv == null) {
        id = R.id.share_txwb_iv;
        break missingId;
      }

      ImageView shareWxIv = rootView.findViewById(R.id.share_wx_iv);
      if (shareWxIv == null) {
        id = R.id.share_wx_iv;
        break missingId;
      }

      ImageView shareXlwbIv = rootView.findViewById(R.id.share_xlwb_iv);
      if (shareXlwbIv == null) {
        id = R.id.share_xlwb_iv;
        break missingId;
      }

      // Reached only with all seven children found. The cast requires the layout's root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new OpenAccountShareBinding((LinearLayout) rootView, linearShare, sharePyqIv,
          shareQqIv, shareQqkjIv, shareTxwbIv, shareWxIv, shareXlwbIv);
    }
    // getResourceName returns the package:type/entry form, so a missing share_pyq_iv produces a
    // message ending in ":id/share_pyq_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
