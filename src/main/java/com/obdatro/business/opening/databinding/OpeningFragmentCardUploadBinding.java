/*
 * Gives code typed, final references to the views of the opening_fragment_card_upload layout, so
 * callers need no repeated findViewById calls or casts. Either inflate overload builds the
 * layout's view tree and hands its root to bind, which also serves callers that inflated the
 * layout themselves. bind looks up every required child by resource ID in a fixed order and wraps
 * the nested anomaly layout in its own binding. Only when every lookup succeeds does it pass all
 * references to the private constructor. The first child that cannot be found stops the lookups
 * and raises a NullPointerException carrying that child's resource name, so a half-filled instance
 * is never returned.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.OpenInputEditLayout;
import com.obdatro.business.opening.widget.OpenInputSelectLayout;
import com.obdatro.business.opening.widget.OpenProgressLayout;
import com.obdatro.business.opening.widget.OpeningWrongTipView;

/**
 * The constructor is private and its only caller is bind, so every instance comes from a bind in
 * which each view lookup returned non-null. The fields are public final, so callers read them
 * directly but cannot reassign them; the views they point to stay mutable.
 */
public final class OpeningFragmentCardUploadBinding implements ViewBinding {

    /**
     * The layout's root, kept private and exposed through getRoot. bind casts it to LinearLayout,
     * so the layout's top element must be a LinearLayout or a ClassCastException follows.
     */
    private final LinearLayout rootView;
    public final LinearLayout llyOpeningBackDesc;

    public final LinearLayout llyOpeningFaceDesc;

    /**
     * A nested binding object made by OpeningAnomalyLayoutBinding.bind from the view with ID
     * open_anomaly_layout, not a View itself.
     */
    public final OpeningAnomalyLayoutBinding openAnomalyLayout;

    /**
     * Typed as the module's own OpenProgressLayout. bind assigns the looked-up view to this type,
     * so a different class under open_card_upload_progress_opl in the layout makes bind fail with
     * ClassCastException.
     */
    public final OpenProgressLayout openCardUploadProgressOpl;

    public final RelativeLayout openIdCardBackFl;

    public final RelativeLayout openIdCardFaceFl;

    public final TextView openPeopleBirthDayTv;

    public final TextView openTakePhotoIdCardLayout;

    public final TextView openingAnimationBackTv;

    public final TextView openingAnimationFaceTv;

    public final TextView openingBackDescTv1;

    public final TextView openingBackDescTv2;

    public final TextView openingFaceDescTv1;

    public final TextView openingFaceDescTv2;

    public final ImageView openingIdCardCountryIv;

    public final ImageView openingIdCardFaceIv;

    /**
     * Like the OpenInputEditLayout fields, this holds the custom widget itself, matched by ID;
     * this binding exposes none of its inner views.
     */
    public final OpenInputSelectLayout openingInputNationalityOl;

    /**
     * A LottieAnimationView from the Lottie library; this binding only holds the reference and
     * starts no animation.
     */
    public final LottieAnimationView openingLottieAnimationBackView;

    public final LottieAnimationView openingLottieAnimationFaceView;

    public final View openingPeopleBirthDayDividerView;

    /**
     * OpeningWrongTipView fields such as this one and openingPeopleSelectTimeErrorLayout are bound
     * like any other view; nothing here sets their visibility or text.
     */
    public final OpeningWrongTipView openingPeopleBirthDayErrorView;

    public final LinearLayout openingPeopleBirthDayLl;

    public final TextView openingPeopleEndTimeTv;

    public final OpenInputEditLayout openingPeoplePoliceStationOl;

    public final OpeningWrongTipView openingPeopleSelectTimeErrorLayout;

    public final TextView openingPeopleStartTimeTv;

    public final OpenInputEditLayout openingPeopleUserCardCodeOl;

    public final OpenInputEditLayout openingPeopleUserNameOl;

    public final OpenInputEditLayout openingPeopleUserStationOl;

    public final View openingPeopleValidTimeDividerView;

    public final LinearLayout openingPeopleValidTimeLl;

    public final OpenInputEditLayout openingPrcCardNumber;

    public final ImageView openingSexFemaleIv;

    public final TextView openingSexFemaleTv;

    public final ImageView openingSexMaleIv;

    public final TextView openingSexMaleTv;

    public final View openingSexSelectorDividerView;

    /**
     * LinearLayoutCompat from AndroidX appcompat, not the platform LinearLayout, so the layout
     * must declare that class or a subclass under opening_sex_selector_error_layout.
     */
    public final LinearLayoutCompat openingSexSelectorErrorLayout;

    public final TextView openingSexSelectorErrorMessageTv;

    public final LinearLayoutCompat openingSexSelectorLayout;

    public final ImageView openingTakePhotoSampleCorrect;

    /**
     * Like the two bottom fields after it, this is typed RelativeLayout, so the layout must use
     * that class or a subclass under the matching rl_card_uoload ID.
     */
    public final RelativeLayout rlCardUoload;

    public final RelativeLayout rlCardUoloadBottom1;

    public final RelativeLayout rlCardUoloadBottom2;

    /**
     * A plain View with no narrower type, so any view class under the strut ID satisfies the
     * lookup.
     */
    public final View strut;

    public final TextView tvOpeningConfirmCardInfo;

    public final TextView tvPepoleIdcardTitle;

    /**
     * Only stores its arguments and checks none of them, so every null check happens in bind
     * before this runs. The argument order in bind's call must match this list exactly: many
     * parameters share a type, so a swap would still compile and bind the wrong view to a field.
     */
    private OpeningFragmentCardUploadBinding(LinearLayout rootView,
            LinearLayout llyOpeningBackDesc, LinearLayout llyOpeningFaceDesc,
            OpeningAnomalyLayoutBinding openAnomalyLayout,
            OpenProgressLayout openCardUploadProgressOpl, RelativeLayout openIdCardBackFl,
            RelativeLayout openIdCardFaceFl, TextView openPeopleBirthDayTv,
            TextView openTakePhotoIdCardLayout, TextView openingAnimationBackTv,
            TextView openingAnimationFaceTv, TextView openingBackDescTv1, TextView openingBackDescTv2,
            TextView openingFaceDescTv1, TextView openingFaceDescTv2, ImageView openingIdCardCountryIv,
            ImageView openingIdCardFaceIv, OpenInputSelectLayout openingInputNationalityOl,
            LottieAnimationView openingLottieAnimationBackView,
            LottieAnimationView openingLottieAnimationFaceView, View openingPeopleBirthDayDividerView,
            OpeningWrongTipView openingPeopleBirthDayErrorView,
            LinearLayout openingPeopleBirthDayLl, TextView openingPeopleEndTimeTv,
            OpenInputEditLayout openingPeoplePoliceStationOl,
            OpeningWrongTipView openingPeopleSelectTimeErrorLayout, TextView openingPeopleStartTimeTv,
            OpenInputEditLayout openingPeopleUserCardCodeOl,
            OpenInputEditLayout openingPeopleUserNameOl,
            OpenInputEditLayout openingPeopleUserStationOl, View openingPeopleValidTimeDividerView,
            LinearLayout openingPeopleValidTimeLl, OpenInputEditLayout openingPrcCardNumber,
            ImageView openingSexFemaleIv, TextView openingSexFemaleTv, ImageView openingSexMaleIv,
            TextView openingSexMaleTv, View openingSexSelectorDividerView,
            LinearLayoutCompat openingSexSelectorErrorLayout,
            TextView openingSexSelectorErrorMessageTv, LinearLayoutCompat openingSexSelectorLayout,
            ImageView openingTakePhotoSampleCorrect, RelativeLayout rlCardUoload,
            RelativeLayout rlCardUoloadBottom1, RelativeLayout rlCardUoloadBottom2, View strut,
            TextView tvOpeningConfirmCardInfo, TextView tvPepoleIdcardTitle) {
        // Every final field must be assigned exactly once here or the class will not compile.
        // Adding a view means adding a field, a parameter, an assignment and a lookup in bind.
        this.rootView = rootView;
        this.llyOpeningBackDesc = llyOpeningBackDesc;
        this.llyOpeningFaceDesc = llyOpeningFaceDesc;
        this.openAnomalyLayout = openAnomalyLayout;
        this.openCardUploadProgressOpl = openCardUploadProgressOpl;
        this.openIdCardBackFl = openIdCardBackFl;
        this.openIdCardFaceFl = openIdCardFaceFl;
        this.openPeopleBirthDayTv = openPeopleBirthDayTv;
        this.openTakePhotoIdCardLayout = openTakePhotoIdCardLayout;
        this.openingAnimationBackTv = openingAnimationBackTv;
        this.openingAnimationFaceTv = openingAnimationFaceTv;
        this.openingBackDescTv1 = openingBackDescTv1;
        this.openingBackDescTv2 = openingBackDescTv2;
        this.openingFaceDescTv1 = openingFaceDescTv1;
        this.openingFaceDescTv2 = openingFaceDescTv2;
        this.openingIdCardCountryIv = openingIdCardCountryIv;
        this.openingIdCardFaceIv = openingIdCardFaceIv;
        this.openingInputNationalityOl = openingInputNationalityOl;
        this.openingLottieAnimationBackView = openingLottieAnimationBackView;
        this.openingLottieAnimationFaceView = openingLottieAnimationFaceView;
        this.openingPeopleBirthDayDividerView = openingPeopleBirthDayDividerView;
        this.openingPeopleBirthDayErrorView = openingPeopleBirthDayErrorView;
        this.openingPeopleBirthDayLl = openingPeopleBirthDayLl;
        this.openingPeopleEndTimeTv = openingPeopleEndTimeTv;
        this.openingPeoplePoliceStationOl = openingPeoplePoliceStationOl;
        this.openingPeopleSelectTimeErrorLayout = openingPeopleSelectTimeErrorLayout;
        this.openingPeopleStartTimeTv = openingPeopleStartTimeTv;
        this.openingPeopleUserCardCodeOl = openingPeopleUserCardCodeOl;
        this.openingPeopleUserNameOl = openingPeopleUserNameOl;
        this.openingPeopleUserStationOl = openingPeopleUserStationOl;
        this.openingPeopleValidTimeDividerView = openingPeopleValidTimeDividerView;
        this.openingPeopleValidTimeLl = openingPeopleValidTimeLl;
        this.openingPrcCardNumber = openingPrcCardNumber;
        this.openingSexFemaleIv = openingSexFemaleIv;
        this.openingSexFemaleTv = openingSexFemaleTv;
        this.openingSexMaleIv = openingSexMaleIv;
        this.openingSexMaleTv = openingSexMaleTv;
        this.openingSexSelectorDividerView = openingSexSelectorDividerView;
        this.openingSexSelectorErrorLayout = openingSexSelectorErrorLayout;
        this.openingSexSelectorErrorMessageTv = openingSexSelectorErrorMessageTv;
        this.openingSexSelectorLayout = openingSexSelectorLayout;
        this.openingTakePhotoSampleCorrect = openingTakePhotoSampleCorrect;
        this.rlCardUoload = rlCardUoload;
        this.rlCardUoloadBottom1 = rlCardUoloadBottom1;
        this.rlCardUoloadBottom2 = rlCardUoloadBottom2;
        this.strut = strut;
        this.tvOpeningConfirmCardInfo = tvOpeningConfirmCardInfo;
        this.tvPepoleIdcardTitle = tvPepoleIdcardTitle;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root
     * without a cast; it returns the same object bind received.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes from its XML get no parent to
     * build LayoutParams from and are not applied. This form suits a root that becomes an
     * activity's content or is added to a container later.
     */
    public static OpeningFragmentCardUploadBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the addView branch in the other overload is never
        // taken from here.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater but attach is always false, so the parent only supplies
     * LayoutParams for the root, and attaching is done by addView afterwards. attachToParent true
     * needs a non-null parent, or parent.addView throws NullPointerException; a null parent with
     * false behaves like the one-argument form.
     */
    public static OpeningFragmentCardUploadBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.opening_fragment_card_upload, parent, false);
        // The view is added before bind runs, so if bind throws, the inflated tree stays attached
        // to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns the binding for the same root, which is already a child of parent when
        // attachToParent was true.
        return bind(root);
    }

    /**
     * Works on any root view, including one inflated elsewhere or reused, as long as it holds
     * every required ID. It inflates nothing and keeps only references.
     */
    public static OpeningFragmentCardUploadBinding bind(View rootView) {
        // Any missing view breaks out of the block; id then holds the ID reported in the error.
        int id;
        // Java labels live in their own namespace, so this label and the local String missingId
        // below can share a name. Each step writes id before its lookup, so a failed lookup leaves
        // id equal to that view's ID rather than the previous one.
        missingId: {
            id = R.id.lly_opening_back_desc;
            // ViewBindings.findChildViewById is generic in its result, so this assignment to
            // LinearLayout inserts a cast. A view of another class under this ID ends bind with
            // ClassCastException, not the missing-view error.
            LinearLayout llyOpeningBackDesc = ViewBindings.findChildViewById(rootView, id);
            if (llyOpeningBackDesc == null) {
                break missingId;
            }

            id = R.id.lly_opening_face_desc;
            LinearLayout llyOpeningFaceDesc = ViewBindings.findChildViewById(rootView, id);
            if (llyOpeningFaceDesc == null) {
                break missingId;
            }

            id = R.id.open_anomaly_layout;
            // Looked up as a plain View because it is only handed to the nested bind.
            View openAnomalyLayout = ViewBindings.findChildViewById(rootView, id);
            if (openAnomalyLayout == null) {
                break missingId;
            }
            // The nested binding is created right after its root is found and before the remaining
            // lookups. An exception thrown inside that call leaves this method directly and never
            // reaches the missing-view message below.
            OpeningAnomalyLayoutBinding binding_openAnomalyLayout = OpeningAnomalyLayoutBinding.bind(openAnomalyLayout);

            // Lookups run in the same order as the fields, and that order decides which missing ID
            // gets reported. For example, if both opening_sex_male_tv and strut were absent, the
            // error names opening_sex_male_tv because it is checked first.
            id = R.id.open_card_upload_progress_opl;
            OpenProgressLayout openCardUploadProgressOpl = ViewBindings.findChildViewById(rootView, id);
            if (openCardUploadProgressOpl == null) {
                break missingId;
            }

            id = R.id.open_id_card_back_fl;
            RelativeLayout openIdCardBackFl = ViewBindings.findChildViewById(rootView, id);
            if (openIdCardBackFl == null) {
                break missingId;
            }

            id = R.id.open_id_card_face_fl;
            RelativeLayout openIdCardFaceFl = ViewBindings.findChildViewById(rootView, id);
            if (openIdCardFaceFl == null) {
                break missingId;
            }

            id = R.id.open_people_birth_day_tv;
            TextView openPeopleBirthDayTv = ViewBindings.findChildViewById(rootView, id);
            if (openPeopleBirthDayTv == null) {
                break missingId;
            }

            id = R.id.open_take_photo_id_card_layout;
            TextView openTakePhotoIdCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (openTakePhotoIdCardLayout == null) {
                break missingId;
            }

            id = R.id.opening_animation_back_tv;
            TextView openingAnimationBackTv = ViewBindings.findChildViewById(rootView, id);
            if (openingAnimationBackTv == null) {
                break missingId;
            }

            id = R.id.opening_animation_face_tv;
            TextView openingAnimationFaceTv = ViewBindings.findChildViewById(rootView, id);
            if (openingAnimationFaceTv == null) {
                break missingId;
            }

            id = R.id.opening_back_desc_tv1;
            TextView openingBackDescTv1 = ViewBindings.findChildViewById(rootView, id);
            if (openingBackDescTv1 == null) {
                break missingId;
            }

            id = R.id.opening_back_desc_tv2;
            TextView openingBackDescTv2 = ViewBindings.findChildViewById(rootView, id);
            if (openingBackDescTv2 == null) {
                break missingId;
            }

            id = R.id.opening_face_desc_tv1;
            TextView openingFaceDescTv1 = ViewBindings.findChildViewById(rootView, id);
            if (openingFaceDescTv1 == null) {
                break missingId;
            }

            id = R.id.opening_face_desc_tv2;
            TextView openingFaceDescTv2 = ViewBindings.findChildViewById(rootView, id);
            if (openingFaceDescTv2 == null) {
                break missingId;
            }

            id = R.id.opening_id_card_country_iv;
            ImageView openingIdCardCountryIv = ViewBindings.findChildViewById(rootView, id);
            if (openingIdCardCountryIv == null) {
                break missingId;
            }

            id = R.id.opening_id_card_face_iv;
            ImageView openingIdCardFaceIv = ViewBindings.findChildViewById(rootView, id);
            if (openingIdCardFaceIv == null) {
                break missingId;
            }

            id = R.id.opening_input_nationality_ol;
            OpenInputSelectLayout openingInputNationalityOl = ViewBindings.findChildViewById(rootView, id);
            if (openingInputNationalityOl == null) {
                break missingId;
            }

            id = R.id.opening_lottie_animation_back_view;
            LottieAnimationView openingLottieAnimationBackView = ViewBindings.findChildViewById(rootView, id);
            if (openingLottieAnimationBackView == null) {
                break missingId;
            }

            id = R.id.opening_lottie_animation_face_view;
            LottieAnimationView openingLottieAnimationFaceView = ViewBindings.findChildViewById(rootView, id);
            if (openingLottieAnimationFaceView == null) {
                break missingId;
            }

            id = R.id.opening_people_birth_day_divider_view;
            View openingPeopleBirthDayDividerView = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleBirthDayDividerView == null) {
                break missingId;
            }

            id = R.id.opening_people_birth_day_error_view;
            // The error-tip view is required like any other, so a layout that drops it fails bind
            // rather than leaving this field null.
            OpeningWrongTipView openingPeopleBirthDayErrorView = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleBirthDayErrorView == null) {
                break missingId;
            }

            id = R.id.opening_people_birth_day_ll;
            LinearLayout openingPeopleBirthDayLl = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleBirthDayLl == null) {
                break missingId;
            }

            id = R.id.opening_people_end_time_tv;
            TextView openingPeopleEndTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleEndTimeTv == null) {
                break missingId;
            }

            id = R.id.opening_people_police_station_ol;
            OpenInputEditLayout openingPeoplePoliceStationOl = ViewBindings.findChildViewById(rootView, id);
            if (openingPeoplePoliceStationOl == null) {
                break missingId;
            }

            id = R.id.opening_people_select_time_error_layout;
            OpeningWrongTipView openingPeopleSelectTimeErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleSelectTimeErrorLayout == null) {
                break missingId;
            }

            id = R.id.opening_people_start_time_tv;
            TextView openingPeopleStartTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleStartTimeTv == null) {
                break missingId;
            }

            id = R.id.opening_people_user_card_code_ol;
            OpenInputEditLayout openingPeopleUserCardCodeOl = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleUserCardCodeOl == null) {
                break missingId;
            }

            id = R.id.opening_people_user_name_ol;
            OpenInputEditLayout openingPeopleUserNameOl = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleUserNameOl == null) {
                break missingId;
            }

            id = R.id.opening_people_user_station_ol;
            OpenInputEditLayout openingPeopleUserStationOl = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleUserStationOl == null) {
                break missingId;
            }

            id = R.id.opening_people_valid_time_divider_view;
            View openingPeopleValidTimeDividerView = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleValidTimeDividerView == null) {
                break missingId;
            }

            id = R.id.opening_people_valid_time_ll;
            LinearLayout openingPeopleValidTimeLl = ViewBindings.findChildViewById(rootView, id);
            if (openingPeopleValidTimeLl == null) {
                break missingId;
            }

            // The ID entry is opening_prc_cardNumber with a capital N; the R constant must match
            // the layout's spelling exactly, while the field uses the camel-case form.
            id = R.id.opening_prc_cardNumber;
            OpenInputEditLayout openingPrcCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (openingPrcCardNumber == null) {
                break missingId;
            }

            id = R.id.opening_sex_female_iv;
            ImageView openingSexFemaleIv = ViewBindings.findChildViewById(rootView, id);
            if (openingSexFemaleIv == null) {
                break missingId;
            }

            id = R.id.opening_sex_female_tv;
            TextView openingSexFemaleTv = ViewBindings.findChildViewById(rootView, id);
            if (openingSexFemaleTv == null) {
                break missingId;
            }

            id = R.id.opening_sex_male_iv;
            ImageView openingSexMaleIv = ViewBindings.findChildViewById(rootView, id);
            if (openingSexMaleIv == null) {
                break missingId;
            }

            id = R.id.opening_sex_male_tv;
            TextView openingSexMaleTv = ViewBindings.findChildViewById(rootView, id);
            if (openingSexMaleTv == null) {
                break missingId;
            }

            id = R.id.opening_sex_selector_divider_view;
            View openingSexSelectorDividerView = ViewBindings.findChildViewById(rootView, id);
            if (openingSexSelectorDividerView == null) {
                break missingId;
            }

            id = R.id.opening_sex_selector_error_layout;
            LinearLayoutCompat openingSexSelectorErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (openingSexSelectorErrorLayout == null) {
                break missingId;
            }

            id = R.id.opening_sex_selector_error_message_tv;
            TextView openingSexSelectorErrorMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (openingSexSelectorErrorMessageTv == null) {
                break missingId;
            }

            id = R.id.opening_sex_selector_layout;
            LinearLayoutCompat openingSexSelectorLayout = ViewBindings.findChildViewById(rootView, id);
            if (openingSexSelectorLayout == null) {
                break missingId;
            }

            id = R.id.opening_take_photo_sample_correct;
            ImageView openingTakePhotoSampleCorrect = ViewBindings.findChildViewById(rootView, id);
            if (openingTakePhotoSampleCorrect == null) {
                break missingId;
            }

            id = R.id.rl_card_uoload;
            RelativeLayout rlCardUoload = ViewBindings.findChildViewById(rootView, id);
            if (rlCardUoload == null) {
                break missingId;
            }

            id = R.id.rl_card_uoload_bottom1;
            RelativeLayout rlCardUoloadBottom1 = ViewBindings.findChildViewById(rootView, id);
            if (rlCardUoloadBottom1 == null) {
                break missingId;
            }

            id = R.id.rl_card_uoload_bottom2;
            RelativeLayout rlCardUoloadBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (rlCardUoloadBottom2 == null) {
                break missingId;
            }

            id = R.id.strut;
            // Found by ID only, with no type constraint beyond View.
            View strut = ViewBindings.findChildViewById(rootView, id);
            if (strut == null) {
                break missingId;
            }

            id = R.id.tv_opening_confirm_card_info;
            TextView tvOpeningConfirmCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOpeningConfirmCardInfo == null) {
                break missingId;
            }

            id = R.id.tv_pepole_idcard_title;
            // This is the last required lookup, and getting past its check means every ID
            // resolved. For example, if the layout lacks tv_pepole_idcard_title, all earlier
            // checks pass, id becomes R.id.tv_pepole_idcard_title, the lookup yields null and
            // control jumps to the getResourceName line.
            TextView tvPepoleIdcardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPepoleIdcardTitle == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups, so a root of the wrong type
            // surfaces as ClassCastException only when no child is missing. The nested binding,
            // not the raw open_anomaly_layout view, is passed on.
            return new OpeningFragmentCardUploadBinding((LinearLayout) rootView, llyOpeningBackDesc,
                    llyOpeningFaceDesc, binding_openAnomalyLayout, openCardUploadProgressOpl,
                    openIdCardBackFl, openIdCardFaceFl, openPeopleBirthDayTv, openTakePhotoIdCardLayout,
                    openingAnimationBackTv, openingAnimationFaceTv, openingBackDescTv1, openingBackDescTv2,
                    openingFaceDescTv1, openingFaceDescTv2, openingIdCardCountryIv, openingIdCardFaceIv,
                    openingInputNationalityOl, openingLottieAnimationBackView, openingLottieAnimationFaceView,
                    openingPeopleBirthDayDividerView, openingPeopleBirthDayErrorView,
                    openingPeopleBirthDayLl, openingPeopleEndTimeTv, openingPeoplePoliceStationOl,
                    openingPeopleSelectTimeErrorLayout, openingPeopleStartTimeTv,
                    openingPeopleUserCardCodeOl, openingPeopleUserNameOl, openingPeopleUserStationOl,
                    openingPeopleValidTimeDividerView, openingPeopleValidTimeLl, openingPrcCardNumber,
                    openingSexFemaleIv, openingSexFemaleTv, openingSexMaleIv, openingSexMaleTv,
                    openingSexSelectorDividerView, openingSexSelectorErrorLayout,
                    openingSexSelectorErrorMessageTv, openingSexSelectorLayout,
                    openingTakePhotoSampleCorrect, rlCardUoload, rlCardUoloadBottom1, rlCardUoloadBottom2,
                    strut, tvOpeningConfirmCardInfo, tvPepoleIdcardTitle);
        }
        // Reached only through a break. It resolves id to its full name in package:type/entry
        // form, so a missing tv_pepole_idcard_title gives "<package>:id/tv_pepole_idcard_title".
        // The name is looked up only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException whose text is "Missing required view with ID: "
        // followed by that name. bind never returns null, so a caller that must survive a
        // mismatched layout has to catch this exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
