/*
 * Gives typed access to the sixteen views of the activity_news_details layout, which has a
 * LinearLayout root. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves each child by ID in a fixed order and calls the private constructor only after all
 * sixteen lookups succeed. That is why every field can be marked non-null and final. Callers reach
 * the tree through getRoot.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActivityNewsDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the sixteen public fields are descendants of it, found by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView datetimeTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llShareNews;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlTitleNewsDetails;

  @NonNull
  public final ScrollView svShowText;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvLoadingError;

  @NonNull
  public final TextView tvNewsFrom;

  @NonNull
  public final TextView tvNewsFromTv;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityNewsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull TextView contentTv, @NonNull TextView datetimeTv,
      @NonNull ImageView ivBack, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llShareNews, @NonNull ProgressBar pbProgress,
      @NonNull RelativeLayout rlTitleNewsDetails, @NonNull ScrollView svShowText,
      @NonNull TextView titleTv, @NonNull TextView tvLoadingError, @NonNull TextView tvNewsFrom,
      @NonNull TextView tvNewsFromTv, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.contentTv = contentTv;
    this.datetimeTv = datetimeTv;
    this.ivBack = ivBack;
    this.llLoading = llLoading;
    this.llShareNews = llShareNews;
    this.pbProgress = pbProgress;
    this.rlTitleNewsDetails = rlTitleNewsDetails;
    this.svShowText = svShowText;
    this.titleTv = titleTv;
    this.tvLoadingError = tvLoadingError;
    this.tvNewsFrom = tvNewsFrom;
    this.tvNewsFromTv = tvNewsFromTv;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching even when parent is given, so that parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_news_details, parent, false);
    // Attaching is a separate step, and it needs a non-null parent; a null parent with true here
    // throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Every lookup below follows one pattern: set id, search, and break on null. When id reaches
    // the throw it is the first ID in this order that could not be found.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.datetime_tv;
      TextView datetimeTv = ViewBindings.findChildViewById(rootView, id);
      if (datetimeTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_share_news;
      LinearLayout llShareNews = ViewBindings.findChildViewById(rootView, id);
      if (llShareNews == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rl_title_news_details;
      RelativeLayout rlTitleNewsDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleNewsDetails == null) {
        break missingId;
      }

      // The resource ID sv_showText keeps its mixed case; only the field name is converted to
      // svShowText.
      id = R.id.sv_showText;
      ScrollView svShowText = ViewBindings.findChildViewById(rootView, id);
      if (svShowText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_loading_error;
      TextView tvLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingError == null) {
        break missingId;
      }

      id = R.id.tv_news_from;
      TextView tvNewsFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsFrom == null) {
        break missingId;
      }

      // tv_news_from and tv_news_from_tv are separate IDs, and both must exist under the root.
      id = R.id.tv_news_from_tv;
      TextView tvNewsFromTv = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsFromTv == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's order. Eight of them are
      // TextViews, so swapping two of those would still compile but bind the wrong views.
      return new ActivityNewsDetailsBinding((LinearLayout) rootView, contentLl, contentTv,
          datetimeTv, ivBack, llLoading, llShareNews, pbProgress, rlTitleNewsDetails, svShowText,
          titleTv, tvLoadingError, tvNewsFrom, tvNewsFromTv, tvShare, tvTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message names the
    // missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
