/*
 * Gives typed access to the status icon and four text views of the item_new_stock_pre_record
 * layout. The inflate overloads create the tree and pass it to bind, which checks the five
 * children by id in order. bind calls the private constructor only when all five are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemNewStockPreRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecordStatus;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvRecordPublish;

  @NonNull
  public final TextView tvRecordStatus;

  private ItemNewStockPreRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecordStatus, @NonNull TextView tvRecordDate,
      @NonNull TextView tvRecordName, @NonNull TextView tvRecordPublish,
      @NonNull TextView tvRecordStatus) {
    this.rootView = rootView;
    this.ivRecordStatus = ivRecordStatus;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordName = tvRecordName;
    this.tvRecordPublish = tvRecordPublish;
    this.tvRecordStatus = tvRecordStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root layout params from the XML are dropped and the view starts
   * detached.
   */
  @NonNull
  public static ItemNewStockPreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewStockPreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns this layout's root, not the parent; with
    // attachToParent true, a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_new_stock_pre_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No field stands for the root itself here; the cast in the return is the only place a root that
   * is not a LinearLayout fails, and that happens after all five lookups.
   */
  @NonNull
  public static ItemNewStockPreRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_record_status;
      ImageView ivRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_record_date;
      TextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDate == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_record_publish;
      TextView tvRecordPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordPublish == null) {
        break missingId;
      }

      id = R.id.tv_record_status;
      TextView tvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStatus == null) {
        break missingId;
      }

      return new ItemNewStockPreRecordBinding((LinearLayout) rootView, ivRecordStatus,
          tvRecordDate, tvRecordName, tvRecordPublish, tvRecordStatus);
    }
    // id is the last value assigned before the break, for example R.id.tv_record_name when the
    // first two lookups succeed and that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
