/*
 * Shows a row of up to four motion steps, each with a text label, a ripple icon and a connecting
 * line, and updates their look as each step changes phase. The caller fills the step list with
 * addAllMotions before the view is created. onCreateView then picks a layout by step count and
 * fills labels from each step's nameResID. After that, updateMotionStep and resetMotionStep change
 * icons, ripple animation and line colours per step. mCurrentIndex remembers the last step marked
 * CURRENT, so getCurrentMotionStatus can return that step.
 */
package com.evsavel.interactive.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.interactive.widget.WaterRippleView;

import java.util.ArrayList;
import java.util.List;

public class MotionsControlFragment extends Fragment {

    /**
     * Steps in display order. The count, from 1 to 4, picks both the layout and how many labels
     * get filled. It is read only when the view is created.
     */
    private final List<MotionStatus> mMotionStatus = new ArrayList<>();

    /**
     * Stays null until onCreateView runs with a non-empty list. updateMotionStep dereferences it
     * directly, so step updates must come after the view exists.
     */
    private View mLayoutView = null;

    /**
     * Stays -1 until updateMotionStep is called with CURRENT. getCurrentMotionStatus passes it to
     * List.get, so calling it while the value is -1 throws IndexOutOfBoundsException.
     */
    private int mCurrentIndex = -1;

    public static MotionsControlFragment newInstance() {
        return new MotionsControlFragment();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // With no steps the fragment returns no view and so has no UI.
        if (mMotionStatus.isEmpty()){
            return null;
        }
        // The layout is chosen by step count; for example, three steps inflate the three-step
        // layout, whose label ids initView then fills.
        mLayoutView = inflater.inflate(getLayoutResource(),container,false);
        initView();
        return mLayoutView;
    }

    private void initView(){
        final int steps = mMotionStatus.size();
        // The cases add up: with three steps, labels one to three are filled. A count above four
        // matches no case, so no labels are set.
        switch (steps){
            case 1:
                initFirstStep();
                break;
            case 2:
                initFirstStep();
                initSecondStep();
                break;
            case 3:
                initFirstStep();
                initSecondStep();
                initThirdStep();
                break;
            case 4:
                initFirstStep();
                initSecondStep();
                initThirdStep();
                initForthStep();
                break;
        }
    }

    private void initFirstStep(){
        // The label shows the string resource from step 0. The guard makes the call do nothing
        // when the view or the step is absent.
        if (mLayoutView != null && mMotionStatus.size()>=1){
            final TextView textView = mLayoutView.findViewById(R.id.txt_step_one);
            textView.setText(mMotionStatus.get(0).nameResID);
        }
    }

    private void initSecondStep(){
        if (mLayoutView != null && mMotionStatus.size()>=2){
            final TextView textView = mLayoutView.findViewById(R.id.txt_step_two);
            textView.setText(mMotionStatus.get(1).nameResID);
        }
    }

    private void initThirdStep(){
        if (mLayoutView != null && mMotionStatus.size()>=3){
            final TextView textView = mLayoutView.findViewById(R.id.txt_step_three);
            textView.setText(mMotionStatus.get(2).nameResID);
        }
    }

    private void initForthStep(){
        if (mLayoutView != null && mMotionStatus.size()>=4){
            final TextView textView = mLayoutView.findViewById(R.id.txt_step_four);
            textView.setText(mMotionStatus.get(3).nameResID);
        }
    }


    /**
     * Maps a step count of 1 to 4 onto a layout resource. It returns -1 for an empty list or for
     * more than four steps.
     */
    private int getLayoutResource(){
        final int result;
        if (mMotionStatus.isEmpty()){
            result = -1;
        }else {
            switch (mMotionStatus.size()){
                case 4:{
                    result = R.layout.aiselfrecord_layout_four_motion_steps;
                    break;
                }
                case 3:{
                    result = R.layout.aiselfrecord_layout_three_motion_steps;
                    break;
                }
                case 2:{
                    result = R.layout.aiselfrecord_layout_two_motion_steps;
                    break;
                }
                case 1:{
                    result = R.layout.aiselfrecord_layout_one_motion_step;
                    break;
                }
                default:{
                    result = -1;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Sets every step to UNDO, which also turns every connector line gray. mCurrentIndex is left
     * unchanged because UNDO never updates it.
     */
    public void resetMotionStep(){
        if (mMotionStatus != null && !mMotionStatus.isEmpty()){
            for (int i = 0; i < mMotionStatus.size(); i++) {
                updateMotionStep(i,MotionStatus.MotionPhase.UNDO);
            }
        }
    }

    public void updateMotionStep(final int index,final MotionStatus.MotionPhase phase){
        // This runs before the range check, so an out-of-range index marked CURRENT is still
        // stored.
        if(phase == MotionStatus.MotionPhase.CURRENT){
            mCurrentIndex = index;
        }
        // Only indices 0 to size-1 are handled; any other index changes no view.
        if (!mMotionStatus.isEmpty() && index >= 0 && index <= mMotionStatus.size() -1){
            switch (index){
                case 0:{
                    final WaterRippleView view = mLayoutView.findViewById(R.id.ripple_step_first);
                    updateStepState(view,phase);
                    break;
                }
                case 1:{
                    final WaterRippleView view = mLayoutView.findViewById(R.id.ripple_step_second);
                    updateStepState(view,phase);
                    final View indicatorLine = mLayoutView.findViewById(R.id.line_first_to_second);
                    // The line leading into this step is yellow only while the step is CURRENT,
                    // and gray for COMPLETED or UNDO. Step 0 has no incoming line.
                    indicatorLine.setBackgroundColor(phase == MotionStatus.MotionPhase.CURRENT ? getResources().getColor(R.color.aiselfrecord_ginger_yellow) : getResources().getColor(R.color.aiselfrecord_interaction_light_gray));
                    break;
                }
                case 2:{
                    final WaterRippleView view = mLayoutView.findViewById(R.id.ripple_step_third);
                    updateStepState(view,phase);
                    final View indicatorLine = mLayoutView.findViewById(R.id.line_second_to_third);
                    indicatorLine.setBackgroundColor(phase == MotionStatus.MotionPhase.CURRENT ? getResources().getColor(R.color.aiselfrecord_ginger_yellow) : getResources().getColor(R.color.aiselfrecord_interaction_light_gray));
                    break;
                }
                case 3:{
                    final WaterRippleView view = mLayoutView.findViewById(R.id.ripple_step_fourth);
                    updateStepState(view,phase);
                    final View indicatorLine = mLayoutView.findViewById(R.id.line_third_to_fourth);
                    indicatorLine.setBackgroundColor(phase == MotionStatus.MotionPhase.CURRENT ? getResources().getColor(R.color.aiselfrecord_ginger_yellow) : getResources().getColor(R.color.aiselfrecord_interaction_light_gray));
                    break;
                }
            }
        }
    }

    private void updateStepState(final WaterRippleView ripple, final MotionStatus.MotionPhase phase){
        // COMPLETED and UNDO both leave the ripple stopped and differ only in their icon. CURRENT
        // starts the ripple animating.
        switch (phase){
            case COMPLETED:{
                ripple.stop();
                ripple.setCenterIconResource(R.mipmap.aiselfrecord_ic_motion_step_done);
                break;
            }
            case UNDO:{
                ripple.setCenterIconResource(R.mipmap.aiselfrecord_ic_motion_step_wait);
                ripple.stop();
                break;
            }
            case CURRENT:{
                // Each CURRENT call sets the image ratio, a speed of 17 and an 8dp stroke
                // converted to pixels, then starts the ripple. getActivity() needs the fragment to
                // be attached.
                ripple.setCenterImageRatio(0.93333334f);
                ripple.setRippleSpeed(17);
                ripple.setRippleStrokeWidth(WaterRippleView.dip2px(getActivity().getApplicationContext(), 8.0f));
                ripple.setCenterIconResource(R.mipmap.aiselfrecord_ic_motion_step_ing);
                ripple.start();
                break;
            }
        }
    }

    /**
     * Replaces the whole list. It must run before onCreateView, because changes made later do not
     * inflate a new layout or refill the labels.
     */
    public void addAllMotions(final List<MotionStatus> motions){
        mMotionStatus.clear();
        mMotionStatus.addAll(motions);
    }

    public MotionStatus getCurrentMotionStatus(){
        // Returns the step at the index last marked CURRENT. That index may be out of range for
        // the current list.
        return mMotionStatus.get(mCurrentIndex);
    }
}
