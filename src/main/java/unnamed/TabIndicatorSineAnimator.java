/*
 * Animates a tab indicator between two tabs by moving its left and right edges with different sine
 * easings, so it stretches toward the target and then catches up; the vertical bounds are kept
 * from the drawable.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.evtanix.lib.widget.tabs.HXUITabLayout;
import com.evtanix.lib.widget.tabs.TabIndicatorHelper;

public class TabIndicatorSineAnimator extends TabIndicatorHelper {
    //缓入
    public static float easeInSine(float input) {
        return (float) (1.0 - Math.cos(input * Math.PI / 2.0));
    }

    //缓出
    public static float easeOutSine(float input) {
        return (float) (Math.sin(input * Math.PI / 2.0));
    }

    @Override
    public void interpolateIndicator(HXUITabLayout tabLayout, View fromView, View toView, float offset, Drawable indicator) {
        RectF lastRect = TabIndicatorHelper.getTabIndicatorRect(tabLayout, fromView);
        RectF newRect = TabIndicatorHelper.getTabIndicatorRect(tabLayout, toView);
        float input1, input2;
        // Moving right, the left edge eases in and the right edge eases out, so the leading edge
        // runs ahead; equal or leftward moves swap the two. At offset 0.5, going from 0–50 to
        // 100–150, the easings give 0.293 and 0.707, so the bounds become 29 and 121.
        if (lastRect.left < newRect.left) {
            input1 = easeInSine(offset);
            input2 = easeOutSine(offset);
        } else {
            input1 = easeOutSine(offset);
            input2 = easeInSine(offset);
        }
        indicator.setBounds(
                AnimationUtils.lerp((int) lastRect.left, (int) newRect.left, input1),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) lastRect.right, (int) newRect.right, input2),
                indicator.getBounds().bottom);
    }
}
