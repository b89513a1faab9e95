/*
 * Shows a placeholder panel inflated into this frame, with an optional loading indicator, title,
 * image, detail text and button. bindViews must run before any setter, because every setter writes
 * to the child views that bindViews looks up. Each show overload resets all five parts, hides the
 * parts it does not take, and then makes the panel visible; hide clears all five parts and hides
 * the panel. A text part is shown only when its text is non-null, and the image is shown only when
 * its id differs from NO_IMAGE.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.content.res.AppCompatResources;

import com.evtanix.plat.android.R;

public class HXUIEmptyView extends FrameLayout {

  /**
   * Sentinel image id meaning no image: for it, setImageView clears the drawable and hides the
   * image view.
   */
  public static final int NO_IMAGE = -1;

  public HXUILoadingView loadingView;

  public TextView titleView;

  public ImageView imageView;

  public TextView detailView;

  public Button button;


  public HXUIEmptyView(Context context) {
    this(context, null);
  }


  public HXUIEmptyView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HXUIEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    bindViews();

    // XML attributes set the initial state; with none set, the panel starts visible and shows only
    // the default icon.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HXUIEmptyView);
    Boolean showLoading = a.getBoolean(R.styleable.HXUIEmptyView_hxui_show_loading, false);
    String title = a.getString(R.styleable.HXUIEmptyView_hxui_title_text);
    // Read as a resource id. It defaults to the empty-view icon resource id.
    int imgId = a.getResourceId(R.styleable.HXUIEmptyView_hxui_img, R.drawable.hxui_icon_empty_view);
    String detailText = a.getString(R.styleable.HXUIEmptyView_hxui_detail_text);
    String btnText = a.getString(R.styleable.HXUIEmptyView_hxui_btn_text);

    a.recycle();

    // No click listener is passed here, so a button shown through XML text does nothing until
    // setButton is called again.
    show(showLoading, title, imgId, detailText, btnText, null);
  }

  public final void bindViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.hxui_empty_view, this, true);

    loadingView = findViewById(R.id.empty_view_loading);
    titleView = findViewById(R.id.empty_view_title);
    imageView = findViewById(R.id.empty_view_img);
    detailView = findViewById(R.id.empty_view_detail);
    button = findViewById(R.id.empty_view_btn);
  }

  public void show(boolean showLoading) {
    setLoadingShowing(showLoading);
    setTitleText(null);
    setImageView(NO_IMAGE);
    setDetailText(null);
    setButton(null, null);
    show();
  }

  public void show(String title, String detailText) {
    setLoadingShowing(false);
    setTitleText(title);
    setImageView(NO_IMAGE);
    setDetailText(detailText);
    setButton(null, null);
    show();
  }


  public void show(int imgId, String detailText) {
    setLoadingShowing(false);
    setTitleText(null);
    setImageView(imgId);
    setDetailText(detailText);
    setButton(null, null);
    show();
  }


  public void show(boolean showLoading, String title, int imgId, String detailText, String btnText,
      OnClickListener btnOnClickListener) {
    setLoadingShowing(showLoading);
    setTitleText(title);
    setImageView(imgId);
    setDetailText(detailText);
    setButton(btnText, btnOnClickListener);
    show();
  }

  public void show() {
    setVisibility(VISIBLE);
  }

  /**
   * Also drops the button's click listener, so a later show call must pass it again.
   */
  public void hide() {
    setVisibility(GONE);
    setLoadingShowing(false);
    setTitleText(null);
    setImageView(NO_IMAGE);
    setDetailText(null);
    setButton(null, null);
  }

  /**
   * Reflects only the indicator's visibility, not whether the panel itself is showing.
   */
  public boolean isLoading() {
    return loadingView.getVisibility() == VISIBLE;
  }

  public boolean isShowing() {
    return getVisibility() == VISIBLE;
  }

  public void setLoadingShowing(boolean showLoading) {
    loadingView.setVisibility(showLoading ? VISIBLE : GONE);
  }

  /**
   * An empty string still counts as text and keeps the title visible; only null hides it.
   */
  public void setTitleText(String text) {
    titleView.setText(text);
    titleView.setVisibility(text != null ? VISIBLE : GONE);
  }

  public void setTitleColor(@ColorInt int color) {
    titleView.setTextColor(color);
  }

  public void setImageView(int imgId) {
    imageView.setImageDrawable(
        imgId != NO_IMAGE ? AppCompatResources.getDrawable(getContext(), imgId) : null);
    imageView.setVisibility(imgId != NO_IMAGE ? VISIBLE : GONE);
  }

  public void setDetailText(String text) {
    detailView.setText(text);
    detailView.setVisibility(text != null ? VISIBLE : GONE);
  }

  public void setDetailColor(@ColorInt int color) {
    detailView.setTextColor(color);
  }

  /**
   * A null listener clears any earlier one; the button's visibility depends only on the text.
   */
  public void setButton(String text, OnClickListener btnOnClickListener) {
    button.setText(text);
    button.setVisibility(text != null ? VISIBLE : GONE);
    button.setOnClickListener(btnOnClickListener);
  }
}
