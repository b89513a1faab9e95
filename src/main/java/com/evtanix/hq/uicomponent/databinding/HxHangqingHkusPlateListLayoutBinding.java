/*
 * Holds the views of the hx_hangqing_hkus_plate_list_layout resource as typed fields under an
 * HkUsPlateLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up nine children by id and gives them to the private constructor, and it can also be called on a
 * tree that was inflated somewhere else. Every field is final and set once, so a binding stays
 * tied to the tree it was built from. When a child is missing, bind throws a NullPointerException
 * that names the resource, rather than returning a binding with null fields.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.plate.HkUsPlateLayout;
import com.evtanix.hq.uicomponent.hkus.segement.HkUsTabSegment;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkusPlateListLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as HkUsPlateLayout so callers need no cast.
   */
  @NonNull
  private final HkUsPlateLayout rootView;

  @NonNull
  public final HXUITextView emptyTv;

  @NonNull
  public final HXUIImageView expandFlag;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final HXUIImageView moreFlag;

  @NonNull
  public final Group moreGroup;

  @NonNull
  public final HXUITextView moreText;

  @NonNull
  public final HXUIRecyclerView plateRecyclerview;

  @NonNull
  public final HXUITextView plateTitle;

  @NonNull
  public final HkUsTabSegment tabSegment;

  private HxHangqingHkusPlateListLayoutBinding(@NonNull HkUsPlateLayout rootView,
      @NonNull HXUITextView emptyTv, @NonNull HXUIImageView expandFlag,
      @NonNull Guideline guideLine, @NonNull HXUIImageView moreFlag, @NonNull Group moreGroup,
      @NonNull HXUITextView moreText, @NonNull HXUIRecyclerView plateRecyclerview,
      @NonNull HXUITextView plateTitle, @NonNull HkUsTabSegment tabSegment) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.expandFlag = expandFlag;
    this.guideLine = guideLine;
    this.moreFlag = moreFlag;
    this.moreGroup = moreGroup;
    this.moreText = moreText;
    this.plateRecyclerview = plateRecyclerview;
    this.plateTitle = plateTitle;
    this.tabSegment = tabSegment;
  }

  @Override
  @NonNull
  public HkUsPlateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkusPlateListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkusPlateListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // false here so that the returned view is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hkus_plate_list_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkusPlateListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in the shared id variable before searching. So when a check breaks
    // out of this block, id still holds the id that was not found.
    missingId: {
      id = R.id.empty_tv;
      HXUITextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.expand_flag;
      HXUIImageView expandFlag = rootView.findViewById(id);
      if (expandFlag == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.more_flag;
      HXUIImageView moreFlag = rootView.findViewById(id);
      if (moreFlag == null) {
        break missingId;
      }

      id = R.id.more_group;
      Group moreGroup = rootView.findViewById(id);
      if (moreGroup == null) {
        break missingId;
      }

      id = R.id.more_text;
      HXUITextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.plate_recyclerview;
      HXUIRecyclerView plateRecyclerview = rootView.findViewById(id);
      if (plateRecyclerview == null) {
        break missingId;
      }

      id = R.id.plate_title;
      HXUITextView plateTitle = rootView.findViewById(id);
      if (plateTitle == null) {
        break missingId;
      }

      id = R.id.tab_segment;
      HkUsTabSegment tabSegment = rootView.findViewById(id);
      if (tabSegment == null) {
        break missingId;
      }

      // The root must really be an HkUsPlateLayout. Any other type fails here with a
      // ClassCastException, even after all nine children were found.
      return new HxHangqingHkusPlateListLayoutBinding((HkUsPlateLayout) rootView, emptyTv,
          expandFlag, guideLine, moreFlag, moreGroup, moreText, plateRecyclerview, plateTitle,
          tabSegment);
    }
    // If every child except tab_segment is present, the last check breaks with id set to
    // R.id.tab_segment, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
