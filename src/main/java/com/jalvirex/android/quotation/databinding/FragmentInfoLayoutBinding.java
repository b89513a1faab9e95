/*
 * Binds the views of the fragment_info_layout resource to typed fields so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and passes
 * its root to bind. Bind looks up 32 child ids in a fixed order and hands them, with the root, to
 * the private constructor. An instance exists only when every one of those views was found.
 * Otherwise the first absent id ends bind with a NullPointerException naming that resource.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.ListInScrollView;

/**
 * Each public field refers to a view inside the tree returned by getRoot, so every fresh inflate
 * yields a separate binding with its own set of views.
 */
public final class FragmentInfoLayoutBinding implements ViewBinding {
  /**
   * The top of the tree. Bind casts it to LinearLayout, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentInfoF10Loading;

  @NonNull
  public final LinearLayout fragmentInfoF10LoadingError;

  @NonNull
  public final ProgressBar fragmentInfoF10Progressbar;

  /**
   * Typed as plain View, so bind accepts any view class at this id. The typed fields, such as the
   * ProgressBar above, fail with ClassCastException at assignment when the layout puts a different
   * class at their id.
   */
  @NonNull
  public final View fragmentInfoF10RadioLine;

  @NonNull
  public final RadioGroup fragmentInfoF10Radiogroup;

  @NonNull
  public final LinearLayout fragmentInfoIndexListLoadingError;

  /**
   * Bind requires the view at this id to be a ListInScrollView, since the lookup result is
   * assigned to that type.
   */
  @NonNull
  public final ListInScrollView fragmentInfoIndexLv;

  @NonNull
  public final RadioGroup fragmentInfoIndexRadiogroup;

  @NonNull
  public final LinearLayout fragmentInfoListIndexLoading;

  @NonNull
  public final ProgressBar fragmentInfoListIndexProgressbar;

  @NonNull
  public final LinearLayout fragmentInfoListLoading;

  @NonNull
  public final LinearLayout fragmentInfoListLoadingError;

  @NonNull
  public final ProgressBar fragmentInfoListProgressbar;

  @NonNull
  public final View fragmentInfoListRadioIndexLine;

  @NonNull
  public final View fragmentInfoListRadioLine;

  @NonNull
  public final RadioGroup fragmentInfoListRadiogroup;

  @NonNull
  public final ListInScrollView fragmentInfoLv;

  @NonNull
  public final TextView fragmentInfoMoreList;

  @NonNull
  public final RadioButton fragmentInfoRadioDfb;

  @NonNull
  public final RadioButton fragmentInfoRadioFinancialAffairs;

  @NonNull
  public final RadioButton fragmentInfoRadioHslb;

  @NonNull
  public final RadioButton fragmentInfoRadioNew;

  @NonNull
  public final RadioButton fragmentInfoRadioNotice;

  @NonNull
  public final RadioButton fragmentInfoRadioProfile;

  @NonNull
  public final RadioButton fragmentInfoRadioReport;

  @NonNull
  public final RadioButton fragmentInfoRadioShareholder;

  @NonNull
  public final RadioButton fragmentInfoRadioZfb;

  @NonNull
  public final RadioButton fragmentInfoRadioZijin;

  /**
   * Holds the stub itself, not the layout it inflates. Once a stub is inflated, Android removes it
   * from its parent, so this field no longer points at a view in the tree. The inflated content
   * must be reached through the View that ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub vsInfoFinancialAffairs;

  @NonNull
  public final ViewStub vsInfoProfile;

  @NonNull
  public final ViewStub vsInfoShareholder;

  @NonNull
  public final ViewStub vsInfoZijin;

  private FragmentInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentInfoF10Loading,
      @NonNull LinearLayout fragmentInfoF10LoadingError,
      @NonNull ProgressBar fragmentInfoF10Progressbar, @NonNull View fragmentInfoF10RadioLine,
      @NonNull RadioGroup fragmentInfoF10Radiogroup,
      @NonNull LinearLayout fragmentInfoIndexListLoadingError,
      @NonNull ListInScrollView fragmentInfoIndexLv, @NonNull RadioGroup fragmentInfoIndexRadiogroup,
      @NonNull LinearLayout fragmentInfoListIndexLoading,
      @NonNull ProgressBar fragmentInfoListIndexProgressbar,
      @NonNull LinearLayout fragmentInfoListLoading,
      @NonNull LinearLayout fragmentInfoListLoadingError,
      @NonNull ProgressBar fragmentInfoListProgressbar,
      @NonNull View fragmentInfoListRadioIndexLine, @NonNull View fragmentInfoListRadioLine,
      @NonNull RadioGroup fragmentInfoListRadiogroup, @NonNull ListInScrollView fragmentInfoLv,
      @NonNull TextView fragmentInfoMoreList, @NonNull RadioButton fragmentInfoRadioDfb,
      @NonNull RadioButton fragmentInfoRadioFinancialAffairs,
      @NonNull RadioButton fragmentInfoRadioHslb, @NonNull RadioButton fragmentInfoRadioNew,
      @NonNull RadioButton fragmentInfoRadioNotice,
      @NonNull RadioButton fragmentInfoRadioProfile,
      @NonNull RadioButton fragmentInfoRadioReport,
      @NonNull RadioButton fragmentInfoRadioShareholder, @NonNull RadioButton fragmentInfoRadioZfb,
      @NonNull RadioButton fragmentInfoRadioZijin, @NonNull ViewStub vsInfoFinancialAffairs,
      @NonNull ViewStub vsInfoProfile, @NonNull ViewStub vsInfoShareholder,
      @NonNull ViewStub vsInfoZijin) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, not from here.
    this.rootView = rootView;
    this.fragmentInfoF10Loading = fragmentInfoF10Loading;
    this.fragmentInfoF10LoadingError = fragmentInfoF10LoadingError;
    this.fragmentInfoF10Progressbar = fragmentInfoF10Progressbar;
    this.fragmentInfoF10RadioLine = fragmentInfoF10RadioLine;
    this.fragmentInfoF10Radiogroup = fragmentInfoF10Radiogroup;
    this.fragmentInfoIndexListLoadingError = fragmentInfoIndexListLoadingError;
    this.fragmentInfoIndexLv = fragmentInfoIndexLv;
    this.fragmentInfoIndexRadiogroup = fragmentInfoIndexRadiogroup;
    this.fragmentInfoListIndexLoading = fragmentInfoListIndexLoading;
    this.fragmentInfoListIndexProgressbar = fragmentInfoListIndexProgressbar;
    this.fragmentInfoListLoading = fragmentInfoListLoading;
    this.fragmentInfoListLoadingError = fragmentInfoListLoadingError;
    this.fragmentInfoListProgressbar = fragmentInfoListProgressbar;
    this.fragmentInfoListRadioIndexLine = fragmentInfoListRadioIndexLine;
    this.fragmentInfoListRadioLine = fragmentInfoListRadioLine;
    this.fragmentInfoListRadiogroup = fragmentInfoListRadiogroup;
    this.fragmentInfoLv = fragmentInfoLv;
    this.fragmentInfoMoreList = fragmentInfoMoreList;
    this.fragmentInfoRadioDfb = fragmentInfoRadioDfb;
    this.fragmentInfoRadioFinancialAffairs = fragmentInfoRadioFinancialAffairs;
    this.fragmentInfoRadioHslb = fragmentInfoRadioHslb;
    this.fragmentInfoRadioNew = fragmentInfoRadioNew;
    this.fragmentInfoRadioNotice = fragmentInfoRadioNotice;
    this.fragmentInfoRadioProfile = fragmentInfoRadioProfile;
    this.fragmentInfoRadioReport = fragmentInfoRadioReport;
    this.fragmentInfoRadioShareholder = fragmentInfoRadioShareholder;
    this.fragmentInfoRadioZfb = fragmentInfoRadioZfb;
    this.fragmentInfoRadioZijin = fragmentInfoRadioZijin;
    this.vsInfoFinancialAffairs = vsInfoFinancialAffairs;
    this.vsInfoProfile = vsInfoProfile;
    this.vsInfoShareholder = vsInfoShareholder;
    this.vsInfoZijin = vsInfoZijin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed in at construction. This is the view to attach or return
    // when the whole layout is needed, rather than any single field.
    return rootView;
  }

  @NonNull
  public static FragmentInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent goes to the inflater only so the root's layout_ attributes are resolved against it,
    // and attaching is always false there. With true, LayoutInflater would return parent instead
    // of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose subtree holds all 32 ids, not only one made by inflate
   * here. Each step assigns id before its lookup, so when a lookup returns null, id still
   * identifies that view after the jump out of the block. If several views are absent, only the
   * first in this order is reported.
   */
  @NonNull
  public static FragmentInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label marks a block, not a loop. A break skips straight to the error code after it, and
    // the only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.fragment_info_f10_loading;
      // ViewBindings.findChildViewById searches beneath rootView rather than matching rootView
      // itself, so each of these ids must sit on a descendant of the root.
      LinearLayout fragmentInfoF10Loading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10Loading == null) {
        break missingId;
      }

      id = R.id.fragment_info_f10_loading_error;
      LinearLayout fragmentInfoF10LoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10LoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_info_f10_progressbar;
      ProgressBar fragmentInfoF10Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10Progressbar == null) {
        break missingId;
      }

      id = R.id.fragment_info_f10_radio_line;
      View fragmentInfoF10RadioLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10RadioLine == null) {
        break missingId;
      }

      id = R.id.fragment_info_f10_radiogroup;
      // The RadioGroup and RadioButton lookups below follow the same pattern. The declared local
      // type decides which class the layout must supply at each id.
      RadioGroup fragmentInfoF10Radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10Radiogroup == null) {
        break missingId;
      }

      id = R.id.fragment_info_index_list_loading_error;
      LinearLayout fragmentInfoIndexListLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoIndexListLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_info_index_lv;
      ListInScrollView fragmentInfoIndexLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoIndexLv == null) {
        break missingId;
      }

      id = R.id.fragment_info_index_radiogroup;
      RadioGroup fragmentInfoIndexRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoIndexRadiogroup == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_index_loading;
      LinearLayout fragmentInfoListIndexLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListIndexLoading == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_index_progressbar;
      ProgressBar fragmentInfoListIndexProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListIndexProgressbar == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_loading;
      LinearLayout fragmentInfoListLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListLoading == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_loading_error;
      LinearLayout fragmentInfoListLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_progressbar;
      ProgressBar fragmentInfoListProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListProgressbar == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_radio_index_line;
      View fragmentInfoListRadioIndexLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListRadioIndexLine == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_radio_line;
      View fragmentInfoListRadioLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListRadioLine == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_radiogroup;
      RadioGroup fragmentInfoListRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListRadiogroup == null) {
        break missingId;
      }

      // Worked case: if fragment_info_lv and vs_info_zijin were both absent, the break here fires
      // with id holding R.id.fragment_info_lv. The message then names that resource, and the later
      // stub is never checked.
      id = R.id.fragment_info_lv;
      ListInScrollView fragmentInfoLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoLv == null) {
        break missingId;
      }

      id = R.id.fragment_info_more_list;
      TextView fragmentInfoMoreList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoMoreList == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_dfb;
      RadioButton fragmentInfoRadioDfb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioDfb == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_financial_affairs;
      RadioButton fragmentInfoRadioFinancialAffairs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioFinancialAffairs == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_hslb;
      RadioButton fragmentInfoRadioHslb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioHslb == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_new;
      RadioButton fragmentInfoRadioNew = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioNew == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_notice;
      RadioButton fragmentInfoRadioNotice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioNotice == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_profile;
      RadioButton fragmentInfoRadioProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioProfile == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_report;
      RadioButton fragmentInfoRadioReport = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioReport == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_shareholder;
      RadioButton fragmentInfoRadioShareholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioShareholder == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_zfb;
      RadioButton fragmentInfoRadioZfb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioZfb == null) {
        break missingId;
      }

      id = R.id.fragment_info_radio_zijin;
      RadioButton fragmentInfoRadioZijin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoRadioZijin == null) {
        break missingId;
      }

      // The four stub lookups come last. Each stub must still be in the tree when bind runs. A
      // stub that was already inflated has left its parent, so its lookup fails unless another
      // view now carries the same id.
      id = R.id.vs_info_financial_affairs;
      ViewStub vsInfoFinancialAffairs = ViewBindings.findChildViewById(rootView, id);
      if (vsInfoFinancialAffairs == null) {
        break missingId;
      }

      id = R.id.vs_info_profile;
      ViewStub vsInfoProfile = ViewBindings.findChildViewById(rootView, id);
      if (vsInfoProfile == null) {
        break missingId;
      }

      id = R.id.vs_info_shareholder;
      ViewStub vsInfoShareholder = ViewBindings.findChildViewById(rootView, id);
      if (vsInfoShareholder == null) {
        break missingId;
      }

      id = R.id.vs_info_zijin;
      ViewStub vsInfoZijin = ViewBindings.findChildViewById(rootView, id);
      if (vsInfoZijin == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The cast of rootView happens here, after the
      // lookups, so a root that is not a LinearLayout throws ClassCastException only once every
      // child id was found.
      return new FragmentInfoLayoutBinding((LinearLayout) rootView, fragmentInfoF10Loading,
          fragmentInfoF10LoadingError, fragmentInfoF10Progressbar, fragmentInfoF10RadioLine,
          fragmentInfoF10Radiogroup, fragmentInfoIndexListLoadingError, fragmentInfoIndexLv,
          fragmentInfoIndexRadiogroup, fragmentInfoListIndexLoading,
          fragmentInfoListIndexProgressbar, fragmentInfoListLoading, fragmentInfoListLoadingError,
          fragmentInfoListProgressbar, fragmentInfoListRadioIndexLine, fragmentInfoListRadioLine,
          fragmentInfoListRadiogroup, fragmentInfoLv, fragmentInfoMoreList, fragmentInfoRadioDfb,
          fragmentInfoRadioFinancialAffairs, fragmentInfoRadioHslb, fragmentInfoRadioNew,
          fragmentInfoRadioNotice, fragmentInfoRadioProfile, fragmentInfoRadioReport,
          fragmentInfoRadioShareholder, fragmentInfoRadioZfb, fragmentInfoRadioZijin,
          vsInfoFinancialAffairs, vsInfoProfile, vsInfoShareholder, vsInfoZijin);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, for the
    // message. Id holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
