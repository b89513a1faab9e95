/*
 * Inflates the open-fingerprint layout and holds typed references to its root, its button and its
 * agreement text. Both inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and then hand the root to bind. bind looks up each required child by id and fails with
 * the resource name of the first child it cannot find.
 */
package com.evtanix.component.wtauth.databinding;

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
import com.evtanix.plat.android.R;

/**
 * View binding of wtlogin_page_open_fingerprint (the open-fingerprint page of WTBiometricOpen).
 */
public final class WtloginPageOpenFingerprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenFingerprint;

  @NonNull
  public final TextView fingerprintAgreement;

  private WtloginPageOpenFingerprintBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOpenFingerprint, @NonNull TextView fingerprintAgreement) {
    this.rootView = rootView;
    this.btnOpenFingerprint = btnOpenFingerprint;
    this.fingerprintAgreement = fingerprintAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginPageOpenFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root stands alone until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginPageOpenFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than the parent; the addView below then does the attaching.
    View root = inflater.inflate(R.layout.wtlogin_page_open_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginPageOpenFingerprintBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // The labeled block acts as an early exit: each failed lookup breaks straight to the error
    // below, so if btn_open_fingerprint is absent the agreement lookup never runs.
    missingId: {
      id = R.id.btn_open_fingerprint;
      Button btnOpenFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFingerprint == null) {
        break missingId;
      }

      id = R.id.fingerprint_agreement;
      TextView fingerprintAgreement = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintAgreement == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WtloginPageOpenFingerprintBinding((LinearLayout) rootView, btnOpenFingerprint,
          fingerprintAgreement);
    }
    // getResourceName returns the full "package:type/entry" name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
