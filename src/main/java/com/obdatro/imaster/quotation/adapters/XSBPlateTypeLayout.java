/*
 * Builds a two-level tab bar: a row of plate tabs and, under it, a row of sub-type tabs for
 * whichever plate is checked. Checking a plate tab calls buildSubTitle, which removes the previous
 * sub-type row by its id, appends a new one and checks its first button. Checking a sub-type tab
 * reports its XSBPlateType to the selection listener and then stores it in curType, which the more
 * icon later passes to its own listener. All this runs once during construction for the first
 * plate, before any setter can register a listener, so that first selection reaches no listener.
 */
package com.obdatro.imaster.quotation.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.obdatro.imaster.utils.MeasuredUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.utils.ResourceUtil;
import com.obdatro.imaster.utils.ScreenUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.services.XSBListServiceImpl.Type;

import java.util.ArrayList;

/**
 * 新三板二级分类布面
 */
public class XSBPlateTypeLayout extends LinearLayout {

    /**
     * Plate tabs in display order; replaced in initView by the defaults when no list was given.
     */
    private ArrayList<Plate> plates;

    private OnTypeSelectedLinstener selectedLinstener;

    private OnMoreClickListener moreLinstener;

    /**
     * Set whenever a sub-type tab becomes checked, including the automatic first check; read only
     * by the more icon's click handler.
     */
    private XSBPlateType curType;

    public XSBPlateTypeLayout(Context context, ArrayList<Plate> plates) {
        super(context);
        this.plates = plates;
        initView(context);
    }

    public XSBPlateTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Uses the plates given to the constructor, or else builds six fixed plates, each with its own
     * sub-types, then the tab rows. The first plate and its first sub-type end up checked during
     * construction.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Kept aside because the field is overwritten with the defaults, which are always built
        // and then dropped when a list was given.
        ArrayList<Plate> givenPlates = plates;
        plates = new ArrayList<>();
        ArrayList<XSBPlateType> types = new ArrayList<>();
        types.add(new XSBPlateType("全部", Type.JH_ALL));
        types.add(new XSBPlateType("基础层", Type.JH_JC));
        types.add(new XSBPlateType("创新层", Type.JH_CX));
        Plate firstPlate = new Plate("集合", types);
        plates.add(firstPlate);

        types = new ArrayList<>();
        types.add(new XSBPlateType("全部", Type.LX_ALL));
        Plate secondPlate = new Plate("连续", types);
        plates.add(secondPlate);

        types = new ArrayList<>();
        types.add(new XSBPlateType("全部", Type.ZS_ALL));
        types.add(new XSBPlateType("基础层", Type.ZS_JC));
        types.add(new XSBPlateType("创新层", Type.ZS_CX));
        Plate thirdPlate = new Plate("做市", types);
        plates.add(thirdPlate);

        types = new ArrayList<>();
        types.add(new XSBPlateType("全部", Type.JX_ALL));
        Plate fourthPlate = new Plate("精选", types);
        plates.add(fourthPlate);

        types = new ArrayList<>();
        types.add(new XSBPlateType("全部", Type.CX_ALL));
        types.add(new XSBPlateType("集合竞价", Type.CX_JH));
        types.add(new XSBPlateType("做市交易", Type.CX_ZS));
        Plate fivePlate = new Plate("创新",types);
        plates.add(fivePlate);

        types = new ArrayList<>();
        types.add(new XSBPlateType("全部", Type.JC_ALL));
        types.add(new XSBPlateType("集合竞价", Type.JC_JH));
        types.add(new XSBPlateType("做市交易", Type.JC_ZS));
        Plate sixPlate = new Plate("基础",types);
        plates.add(sixPlate);

        // A given empty list wins too, and the size check below then leaves the view with no tabs
        // at all.
        if (givenPlates != null) {
            plates = givenPlates;
        }

        if(plates != null && plates.size() > 0){
            buildTitle(context, plates);
        }
        setBackgroundColor(getResources().getColor(R.color.black_bg));

    }

    /**
     * Adds a 1px divider and a RadioGroup holding one tab per plate, each tagged with its plate. A
     * tab's check listener builds that plate's sub-type row and marks the tab bold with an
     * underline drawable at its bottom; unchecking clears both. RadioGroup keeps one tab checked
     * at a time, so checking another tab unchecks the old one and fires its listener with false.
     */
    private void buildTitle(final Context context, ArrayList<Plate> plates){
        if(plates != null && plates.size() > 0){

            View view = new View(context);
            view.setBackgroundColor(getResources().getColor(R.color.line_color_gray_side_divider));
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            addView(view, viewParams);

            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.setOrientation(HORIZONTAL);
            radioGroup.setWeightSum(plates.size());
            for (final Plate plate:plates){
                RadioButton radioButton = new RadioButton(context);
                radioButton.setText(plate.getName());
                radioButton.setTag(plate);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                radioButton.setBackground(getResources().getDrawable(android.R.color.transparent));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                radioButton.setTextColor(getResources().getColorStateList(R.drawable.blue_gray_text_color_selector));
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
                        if(b){
                            buildSubTitle(context, plate.getTypes());
                            compoundButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.bg_shape_horizontal_line_007dff);
                            if (drawable != null) {
                                // setCompoundDrawables uses the drawable's bounds as they are, so
                                // they are set first, here to the drawable's own size.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                compoundButton.setCompoundDrawablePadding(MeasuredUtils.getDP(getContext(), 2));
                                compoundButton.setCompoundDrawables(null, null, null, drawable);
                            }
                        } else {
                            compoundButton.setTypeface(Typeface.DEFAULT);
                            compoundButton.setCompoundDrawables(null, null, null, null);
                        }
                    }
                });

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                try {
                    // Width is the value ScreenUtils.getScreenWidth returns divided by the plate
                    // count, e.g. 1080 over 6 plates gives 180 px. If the context is not an
                    // Activity the cast throws, the exception is printed, and the tab keeps
                    // WRAP_CONTENT with weight 1.
                    params.width = ScreenUtils.getScreenWidth((Activity) getContext())/plates.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                radioGroup.addView(radioButton, params);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = PxDpUtils.dip2px(context, 10);
            params.bottomMargin = PxDpUtils.dip2px(context, 2);
            // The group is attached before its first tab is checked, so the sub-type row that
            // check appends ends up below the plate tabs.
            addView(radioGroup, params);
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);

        }

    }

    /**
     * Rebuilds the sub-type row for one plate: a divider, a RadioGroup of fixed-size tabs on the
     * left and a more icon on the right, inside a RelativeLayout carrying a fixed id.
     */
    private void buildSubTitle(Context context, ArrayList<XSBPlateType> types){
        // Drops the row left by the previously checked plate, found by that id, so switching
        // plates replaces the row instead of stacking another.
        removeView(findViewById(R.id.id_xsb_plate_sub_title));

        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setId(R.id.id_xsb_plate_sub_title);

        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(R.color.line_color_gray_side_divider));
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        headerLayout.addView(view, viewParams);

        final RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(HORIZONTAL);
        // With a null or empty list no tabs are added.
        if(types != null && types.size() > 0){
            for (XSBPlateType type:types){
                RadioButton button = new RadioButton(getContext());
                button.setText(type.getName());
                // The tag carries the XSBPlateType that the check listener hands on.
                button.setTag(type);
                button.setGravity(Gravity.CENTER);
                button.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                button.setTextColor(ResourceUtil.getColor(getContext(), R.color.color_8F99A4));
                button.setBackground(ResourceUtil.getDrawable(getContext(), R.drawable.bg_shape_gray_oval_f2f7ff_12dp));
                button.setTextColor(getResources().getColorStateList(R.drawable.gray_white_text_color_selector));
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                        if(b){
                            // The listener is called before curType is updated, so during the
                            // callback curType still holds the previous type.
                            XSBPlateType type = (XSBPlateType)compoundButton.getTag();
                            if(selectedLinstener != null){
                                selectedLinstener.onTypeSelected(type);
                            }

                            curType = type;

                            compoundButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            // A fixed color set here replaces the selector color list from above,
                            // and unchecking sets a fixed gray, so from the first check on the
                            // button's color comes only from these calls.
                            compoundButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.bg_color_blue_007dff));
                        } else {
                            compoundButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.color_8F99A4));
                            compoundButton.setTypeface(Typeface.DEFAULT);
                        }

                    }
                });
                // Each tab is 60 by 24 dp with a 15 dp left margin, whatever the label length.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(PxDpUtils.dip2px(context, 60), PxDpUtils.dip2px(context, 24));
                params.leftMargin = PxDpUtils.dip2px(context, 15);
                radioGroup.addView(button, params);
            }

        }

        // Tabs sit at the left and the more icon at the right of the row, both centred vertically,
        // with 8 dp above and below the tabs.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.topMargin = PxDpUtils.dip2px(context, 8);
        params.bottomMargin = PxDpUtils.dip2px(context, 8);
        headerLayout.addView(radioGroup, params);

        ImageView moreView = new ImageView(context);
        moreView.setImageResource(R.drawable.more);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreLinstener != null) {
                    // Hands over curType as it stands, the last sub-type checked in any row.
                    moreLinstener.onMoreClicked(curType);
                }
            }
        });

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(PxDpUtils.dip2px(context, 16), PxDpUtils.dip2px(context, 16));
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParams.rightMargin = PxDpUtils.dip2px(context, 15);
        headerLayout.addView(moreView, imageParams);

       // Appended at the end of this vertical layout; the first sub-type is then checked, so every
       // plate switch reports that plate's first sub-type to the listener.
       addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);

    }

    /**
     * A plate tab's label and its sub-types; the list is handed to buildSubTitle each time the tab
     * is checked.
     */
    class Plate{
        String name;
        ArrayList<XSBPlateType> types;

        public Plate(String name, ArrayList<XSBPlateType> types){
            this.name = name;
            this.types = types;
        }

        public String getName() {
            return name;
        }

        public ArrayList<XSBPlateType> getTypes() {
            return types;
        }
    }

    public interface OnTypeSelectedLinstener{
        void onTypeSelected(XSBPlateType type);
    }

    public interface OnMoreClickListener{
        void onMoreClicked(XSBPlateType type);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the reports.
     */
    public void setOnTypeSelectedLinstener(OnTypeSelectedLinstener linstener){
        selectedLinstener = linstener;
    }

    /**
     * Same for the more icon: one listener, replaced by later calls.
     */
    public void setOnMoreClickListener(OnMoreClickListener linstener){
        moreLinstener = linstener;
    }

}
