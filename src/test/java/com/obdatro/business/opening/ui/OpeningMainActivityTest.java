/*
 * Robolectric tests of the account-opening flow. Each test first calls StandIns.start with a
 * resource directory, so the replies the assertions expect come from that directory. Most tests
 * then initialize SwitchInitializer, build OpeningMainActivity and poll until something appears or
 * the tries run out: an OpeningCenterDialog, a text, a fragment or a started activity. Each poll
 * sleeps 100 ms and drains the main looper. Four tests click the dialog's 继续开户 text, which the
 * recursive find helper locates, while text flattens a view tree into one searchable string. The
 * last test builds OpeningResultActivity directly with a reject extra.
 */
package com.obdatro.business.opening.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import androidx.startup.AppInitializer;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.InputBankCardInfoView;
import com.obdatro.business.opening.widget.OpeningCenterDialog;
import com.obdatro.business.opening.widget.addresspicker.AddressPickerDialog;
import com.obdatro.business.switchs.SwitchInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** G1: the account opening asks the account server for the opening limit and shows the limit's notice it returns. */
@RunWith(RobolectricTestRunner.class)
public class OpeningMainActivityTest {

    @Test
    public void openingLimitNoticeOfTheServerIsShown() throws Exception {
        // StandIns.start runs before anything is built, so the first requests the activity sends
        // already get the replies of the g1-opening directory.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/g1-opening"));
        // SwitchInitializer is initialized explicitly through AppInitializer before the activity
        // is set up.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(SwitchInitializer.class);
        Robolectric.buildActivity(OpeningMainActivity.class).setup();
        // Polls at most 50 times, 100 ms apart (about 5 s), because the limit reply arrives
        // asynchronously. Idling the main looper runs the posted callbacks that show the dialog.
        // The loop stops early once the latest dialog is an OpeningCenterDialog.
        for (int wait = 0; wait < 50 && !(ShadowDialog.getLatestDialog() instanceof OpeningCenterDialog); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop timed out, the latest dialog may be another one or null, and the test then
        // fails here or at the next assertion.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Gathers every TextView's text under the dialog's decor view, one per line. Passing that
        // string as the assertion message shows what was on screen when the check fails.
        String shown = text(dialog.getWindow().getDecorView(), new StringBuilder()).toString();
        assertTrue(shown, shown.contains("您的手机号登记为证券从业人员，仅可开通基金账户，是否继续？"));
        assertTrue(shown, shown.contains("继续开户"));
    }

    /** G1: with every step before it done, the step search's flags open 存管银行, which shows the saved card's bank. */
    @Test
    public void bindBankOpensFromTheStepFlags() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/g1-opening"));
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(SwitchInitializer.class);
        OpeningMainActivity activity = Robolectric.buildActivity(OpeningMainActivity.class).setup().get();
        for (int wait = 0; wait < 50 && !(ShadowDialog.getLatestDialog() instanceof OpeningCenterDialog); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // find returns the first TextView whose whole text equals 继续开户. Clicking it continues the
        // opening past the limit notice.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续开户").performClick();
        String shown = "";
        // Up to 100 polls (about 10 s) while the step search runs and the bind-bank page loads the
        // saved card. The screen text is read again on every pass, and the loop ends once the bank
        // name appears.
        for (int wait = 0; wait < 100 && !shown.contains("招商银行"); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = text(activity.getWindow().getDecorView(), new StringBuilder()).toString();
        }
        // The fragment is looked up by its tag PAGE_BIND_BANK. So the test checks that the step
        // flags led to this page, not just that the bank name appeared somewhere on screen.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PAGE_BIND_BANK") instanceof BindBankFragment);
        assertTrue(shown, shown.contains("银行卡号") && shown.contains("招商银行"));
    }

    /** G1: with every step done and an empty witness flag in the step search, the opening shows its result, not the video witness. */
    @Test
    public void emptyWitnessFlagCountsAsDone() throws Exception {
        // The g1-opening-witness directory supplies the step search for this case. Everything else
        // is built as in the other tests.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/g1-opening-witness"));
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(SwitchInitializer.class);
        OpeningMainActivity activity = Robolectric.buildActivity(OpeningMainActivity.class).setup().get();
        for (int wait = 0; wait < 50 && !(ShadowDialog.getLatestDialog() instanceof OpeningCenterDialog); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续开户").performClick();
        String started = "";
        // Each pass takes the next started intent from the activity's shadow and appends its class
        // name. So started lists every launched activity in order, and the loop ends once
        // OpeningResultActivity is among them.
        for (int wait = 0; wait < 100 && !started.contains(OpeningResultActivity.class.getName()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity returns null when nothing new was started, and an intent
            // without a component has no class name. Both cases are skipped.
            if (next != null && next.getComponent() != null) {
                started += next.getComponent().getClassName() + "\n";
            }
        }
        assertTrue(started, started.contains(OpeningResultActivity.class.getName()));
    }

    /** G1: a card number whose bank lookup finds no bank is never queried under the bank of the card typed before. */
    @Test
    public void newCardIsNotQueriedUnderTheEarlierBank() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/g1-opening"));
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(SwitchInitializer.class);
        OpeningMainActivity activity = Robolectric.buildActivity(OpeningMainActivity.class).setup().get();
        for (int wait = 0; wait < 50 && !(ShadowDialog.getLatestDialog() instanceof OpeningCenterDialog); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续开户").performClick();
        String shown = "";
        for (int wait = 0; wait < 100 && !shown.contains("招商银行"); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = text(activity.getWindow().getDecorView(), new StringBuilder()).toString();
        }
        // The saved card's bank must be shown before a new number is typed; otherwise the check
        // below would not concern the earlier bank.
        assertTrue(shown, shown.contains("招商银行"));
        InputBankCardInfoView card = activity.findViewById(R.id.opening_input_bank_card_number_view);
        // Types a 16-digit card number into the bank card field, with the second argument set to
        // true.
        card.setEditContent("6217000012345678", true);
        // Twenty fixed polls (about 2 s) give the lookup for the new number time to run. Nothing
        // is awaited, so the loop always runs to the end.
        for (int wait = 0; wait < 20; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // HttpStandIn.requests gives the recorded requests as strings. The first check needs a
        // bankcode lookup carrying the first eight digits, 62170000. The second needs no
        // query-isbankpwd request that holds both the full new number and 0308.
        java.util.List<String> requests = standin.http.HttpStandIn.requests();
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("api/bank/bankcode") && r.contains("62170000")));
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.contains("api/bank/query-isbankpwd")
                && r.contains("6217000012345678") && r.contains("0308")));
    }

    /** G1: on 完善个人信息, 所在地区 opens the province/city/county picker; its 确定 writes the picked area into the field. */
    @Test
    public void areaPickerConfirmFillsTheField() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/g1-opening-area"));
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(SwitchInitializer.class);
        OpeningMainActivity activity = Robolectric.buildActivity(OpeningMainActivity.class).setup().get();
        for (int wait = 0; wait < 50 && !(ShadowDialog.getLatestDialog() instanceof OpeningCenterDialog); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续开户").performClick();
        // Waits up to about 10 s for the address picker field to be laid out on the personal-info
        // page.
        for (int wait = 0; wait < 100 && activity.findViewById(R.id.opening_input_select_contact_address_picker) == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The click goes to the picker view's first child, which opens the AddressPickerDialog.
        View area = activity.findViewById(R.id.opening_input_select_contact_address_picker);
        ((ViewGroup) area).getChildAt(0).performClick();
        String wheels = "";
        // Only text from an AddressPickerDialog counts; any other latest dialog resets wheels to
        // an empty string. So the loop waits until the picker's wheels have loaded and show 东城区.
        for (int wait = 0; wait < 50 && !wheels.contains("东城区"); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            wheels = shown instanceof AddressPickerDialog ? text(shown.getWindow().getDecorView(), new StringBuilder()).toString() : "";
        }
        // find returns null when no 确定 text exists. assertNotNull then reports the wheel text as
        // its message.
        View confirm = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull(wheels, confirm);
        confirm.performClick();
        // One idle runs the confirm callbacks before the field's text is read back.
        shadowOf(Looper.getMainLooper()).idle();
        String field = text(area, new StringBuilder()).toString();
        // The field joins province, city and county with single spaces, as in 北京市 北京市 东城区.
        assertTrue(field, field.contains("北京市 北京市 东城区"));
    }

    /** G1: a rejected opening's result lists every reason of the progress reply, each title with its tip. */
    @Test
    public void rejectedResultListsEveryReason() throws Exception {
        // No SwitchInitializer call is made here. The result activity is built directly from an
        // intent whose reject extra is true.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/g1-opening"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpeningResultActivity.class).putExtra("reject", true);
        OpeningResultActivity activity = Robolectric.buildActivity(OpeningResultActivity.class, intent).setup().get();
        String shown = "";
        for (int wait = 0; wait < 50 && !shown.contains("联系地址不完整"); wait++) {
            Thread.sleep(100);
            // idleFor moves the main looper's clock on by 20 ms on each pass and runs the tasks
            // that come due, so delayed posts also run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            shown = text(activity.getWindow().getDecorView(), new StringBuilder()).toString();
        }
        assertTrue(shown, shown.contains("身份证照片不清晰") && shown.contains("请填写详细到门牌号的联系地址"));
    }

    /**
     * Depth-first search in child order. A TextView matches only when contentEquals finds its
     * whole text equal to word, so partial matches are ignored. Returns null when nothing matches.
     */
    private static View find(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends each TextView's text plus a newline, in depth-first layout order. EditText and
     * Button subclass TextView, so typed input and button labels are included too.
     */
    private static StringBuilder text(View view, StringBuilder into) {
        if (view instanceof TextView) {
            into.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
