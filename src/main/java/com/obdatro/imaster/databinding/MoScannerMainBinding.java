/*
 * Binds the mo_scanner_main layout. It inflates a FrameLayout root and resolves three ImageViews,
 * a SurfaceView and a ViewfinderView by id. bind checks them in a fixed order and builds a binding
 * only when all five exist. Otherwise it throws an exception naming the first missing id. The
 * returned fields are final and non-null, so callers can wire click handlers and the preview
 * surface straight from them.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baozi.Zxing.view.ViewfinderView;
import com.obdatro.imaster.R;

public final class MoScannerMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView moScannerBack;

  @NonNull
  public final ImageView moScannerLight;

  @NonNull
  public final ImageView moScannerPhoto;

  /**
   * A plain SurfaceView. Its drawing surface is created by the platform after the view is
   * attached, so holding this reference does not mean the surface is ready to draw on.
   */
  @NonNull
  public final SurfaceView moScannerPreviewView;

  @NonNull
  public final ViewfinderView moScannerViewfinderView;

  private MoScannerMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView moScannerBack,
      @NonNull ImageView moScannerLight, @NonNull ImageView moScannerPhoto,
      @NonNull SurfaceView moScannerPreviewView,
      @NonNull ViewfinderView moScannerViewfinderView) {
    this.rootView = rootView;
    this.moScannerBack = moScannerBack;
    this.moScannerLight = moScannerLight;
    this.moScannerPhoto = moScannerPhoto;
    this.moScannerPreviewView = moScannerPreviewView;
    this.moScannerViewfinderView = moScannerViewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoScannerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoScannerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Params are derived from parent without attaching. attachToParent then decides whether
    // addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mo_scanner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoScannerMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to search for, so a break reports that id. If
    // mo_scanner_photo is missing, back and light are found, id is R.id.mo_scanner_photo, and the
    // preview and viewfinder lookups are skipped.
    missingId: {
      id = R.id.mo_scanner_back;
      ImageView moScannerBack = ViewBindings.findChildViewById(rootView, id);
      if (moScannerBack == null) {
        break missingId;
      }

      id = R.id.mo_scanner_light;
      ImageView moScannerLight = ViewBindings.findChildViewById(rootView, id);
      if (moScannerLight == null) {
        break missingId;
      }

      id = R.id.mo_scanner_photo;
      ImageView moScannerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (moScannerPhoto == null) {
        break missingId;
      }

      id = R.id.mo_scanner_preview_view;
      SurfaceView moScannerPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (moScannerPreviewView == null) {
        break missingId;
      }

      id = R.id.mo_scanner_viewfinder_view;
      ViewfinderView moScannerViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (moScannerViewfinderView == null) {
        break missingId;
      }

      // The cast requires the root of mo_scanner_main to be a FrameLayout. Any other root type
      // throws ClassCastException here.
      return new MoScannerMainBinding((FrameLayout) rootView, moScannerBack, moScannerLight,
          moScannerPhoto, moScannerPreviewView, moScannerViewfinderView);
    }
    // The failure message carries the resource name rather than the raw integer, so the missing
    // view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
