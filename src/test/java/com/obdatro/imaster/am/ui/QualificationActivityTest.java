/*
 * Robolectric tests of QualificationActivity. The page is built from a plain intent, and the tests
 * poll 100 ms at a time until a fragment sits in fl_content_container, which shown returns. The
 * process status reply picks the result or the prepare fragment. The result page's action button
 * then opens the condition fragment, and that page's unmet-condition button opens the upload
 * fragment. A stored capital_single_flag of 1 makes the activity finish during setup.
 */
package com.obdatro.imaster.am.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.imaster.R;
import com.obdatro.imaster.am.entity.ProcessStatusEntity;
import com.obdatro.imaster.am.viewmodel.QualificationViewModel;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * F4: the qualified-investor page shows the result page with the reject reason of the server's process status, or the
 * prepare page for an open process; 重新提交 shows the conditions of the server's check, each inside the window.
 */
@RunWith(RobolectricTestRunner.class)
public class QualificationActivityTest {

    /**
     * The intent targets QualificationActivity in the Robolectric application and carries no
     * extras.
     */
    private static Intent intent() {
        // As the settings page opens it.
        return new Intent(RuntimeEnvironment.getApplication(), QualificationActivity.class);
    }

    @Test
    public void processStatusPicksPrepareOrResultPage() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f4-qualification"));
        QualificationActivity page = Robolectric.buildActivity(QualificationActivity.class, intent()).setup().get();
        // Waits up to 40 polls (about 4 s) for the process status reply to place a fragment in the
        // container.
        for (int wait = 0; wait < 40 && shown(page) == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment result = shown(page);
        assertTrue(result instanceof QualificationResultFragment);
        // The result fragment must carry 3 under key_state for the reject reply of this directory.
        assertEquals(3, result.getArguments().getInt("key_state"));
        // An extra idle lets the fragment fill in its sub tip before the tip is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("资产证明不清晰",
                ((android.widget.TextView) result.getView().findViewById(R.id.txt_result_sub_tip)).getText().toString());
        // 重新提交 opens the condition page over the result page, on a background of its own.
        result.getView().findViewById(R.id.btn_result_do_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page) instanceof QualificationConditionFragment);
        assertTrue(shown(page).getView().getBackground() != null);
        // Its conditions stand one under another inside the window; the unmet one's button says what it does.
        android.view.View condition = shown(page).getView();
        android.view.ViewGroup assets = condition.findViewById(R.id.ll_income_asset_condition_container);
        // The condition rows are added only after the check reply, so the test waits until the
        // asset container holds at least two children.
        for (int wait = 0; wait < 40 && assets.getChildCount() < 2; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.view.View first = assets.getChildAt(0), second = assets.getChildAt(1);
        int[] at = new int[2];
        second.getLocationInWindow(at);
        // The second row must start at or below the first row's bottom, have a nonzero width and
        // end inside the root view. For example, a row at x 0 that is 1080 wide fits a 1080-wide
        // window.
        assertTrue(second.getTop() >= first.getBottom() && second.getWidth() > 0
                && at[0] + second.getWidth() <= condition.getRootView().getWidth());
        assertEquals("立即完善", ((android.widget.TextView) condition.findViewById(R.id.btn_modify_invest_experience)).getText().toString());

        // A ViewModelProvider built on the activity returns the view model already stored for that
        // activity. Setting status 1 on its LiveData on the main thread switches the page to the
        // prepare fragment without any server reply.
        QualificationViewModel model = new ViewModelProvider(page).get(QualificationViewModel.class);
        ProcessStatusEntity status = new ProcessStatusEntity();
        status.setProcessStatus(1);
        model.getProcessStatusLiveData().setValue(status);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page) instanceof QualificationPrepareFragment);
    }

    @Test
    public void completeNowOpensUploadPageWithoutUploadedFiles() throws Exception {
        // The stand-in holds no uploaded files (get-information answers 404).
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f4-qualification"));
        QualificationActivity page = Robolectric.buildActivity(QualificationActivity.class, intent()).setup().get();
        for (int wait = 0; wait < 40 && shown(page) == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Idles once more so the result fragment's view is ready before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shown(page).getView().findViewById(R.id.btn_result_do_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View condition = shown(page).getView();
        android.view.ViewGroup assets = condition.findViewById(R.id.ll_income_asset_condition_container);
        for (int wait = 0; wait < 40 && assets.getChildCount() < 2; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clicks the unmet condition's button, the one labeled 立即完善 in the first test.
        condition.findViewById(R.id.btn_modify_invest_experience).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page) instanceof QualificationUploadFragment);
    }

    @Test
    public void institutionalUserIsTurnedAway() {
        // The flag is written before the activity is built, so it is already stored when setup
        // runs.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "capital_single_flag", 1);
        QualificationActivity page = Robolectric.buildActivity(QualificationActivity.class, intent()).setup().get();
        // isFinishing is true here because finish was called during setup.
        assertTrue(page.isFinishing());
    }

    private static Fragment shown(QualificationActivity page) {
        // Returns whichever fragment currently occupies fl_content_container, or null before any
        // fragment is added.
        return page.getSupportFragmentManager().findFragmentById(R.id.fl_content_container);
    }
}
