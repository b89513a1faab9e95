/*
 * Robolectric tests that build the credit subscription form and its result activity from the
 * intents that open them, then check what they show and where it sits. The form tests swap
 * NetUtils' private static queue by reflection for a RequestQueue whose network answers every
 * request at once: QUOTA for a body holding funcNo=303028 and STOCK for any other. restoreNetwork
 * puts null back after each test. Layout checks measure the decor view at 1080x1920 and compare
 * window positions through top, bottom and leftOf, which pairs a value view with the caption to
 * its left.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.NewStockCloseEvent;
import com.obdatro.imaster.net.NetUtils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The credit 申购 form (303028 quota, 303000 stock) and its 申购结果, opened as NewStockDetailActivity and the form open them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CreditNewStockScreensTest {
    /**
     * One record whose enable_amount 5500 is what the form is expected to show as 可申购5500股 and
     * also fill into the quantity field.
     */
    private static final String QUOTA = "{\"error_no\":0,\"results\":[{\"exchange_type\":\"2\",\"enable_amount\":\"5500\",\"kccustquota\":\"0\"}]}";
    /**
     * The stock record the form reads its name, code and price from; its price equals the
     * STK_PRICE extra the tests pass.
     */
    private static final String STOCK = "{\"error_no\":0,\"results\":[{\"stock_code\":\"730318\",\"stock_name\":\"示例临湘电子s16\","
            + "\"exchange_type\":\"2\",\"price\":\"18.42\",\"stock_max_amount\":\"6000\",\"stock_account\":\"A000000001\",\"stock_type\":\"0\"}]}";

    /** The server's replies by function, given to the app's own HTTP layer in place of the network. */
    private static void setQueue(RequestQueue queue) throws Exception {
        // The name must match NetUtils' declaration exactly, or getDeclaredField throws
        // NoSuchFieldException before any screen is built.
        Field field = NetUtils.class.getDeclaredField("sQueue");
        field.setAccessible(true);
        // Under NetUtils' own lock, so that a timer of an earlier test's page making its queue cannot put it over ours.
        synchronized (NetUtils.class) {
            RequestQueue old = (RequestQueue) field.get(null);
            // Stopping the replaced queue ends its dispatcher threads, so they stop answering
            // requests once the new queue is in place.
            if (old != null) old.stop();
            // The field is static, so the receiver argument is null.
            field.set(null, queue);
        }
    }

    @After
    public void restoreNetwork() throws Exception {
        // Runs after every test, including the one that installed no queue; when the field is
        // already null, setQueue stops nothing and only stores null again.
        setQueue(null);
    }

    @Test
    public void formShowsEachFigureBesideItsCaptionAndApplyUnderTheInput() throws Exception {
        // The lambda is Volley's Network: it returns a status-200 NetworkResponse built from the
        // chosen JSON for every request, so nothing leaves the process. The last argument gives
        // the queue one network dispatcher thread, so requests are answered one at a time.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> new NetworkResponse(
                (new String(request.getBody(), StandardCharsets.UTF_8).contains("funcNo=303028") ? QUOTA : STOCK)
                        .getBytes(StandardCharsets.UTF_8)), 1);
        queue.start();
        setQueue(queue);
        // As NewStockDetailActivity.apply() opens it for the credit account (market SH -> "2").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditNewStockApplyDetailActivity.class);
        intent.putExtra(CreditNewStockApplyDetailActivity.STK_CODE, "730318");
        intent.putExtra(CreditNewStockApplyDetailActivity.MARKET, "2");
        intent.putExtra(CreditNewStockApplyDetailActivity.STK_PRICE, "18.42");
        // setup() runs create, start, postCreate, resume and visible, so the form has sent its
        // requests by the time get() returns, while Volley delivers the replies through a
        // main-looper handler.
        CreditNewStockApplyDetailActivity screen = Robolectric.buildActivity(CreditNewStockApplyDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        TextView name = screen.findViewById(R.id.tv_apply_name);
        // Polls up to 200 times 25 ms, about 5 seconds: the worker thread answers in real time,
        // and each idle() runs the main-thread delivery; the loop ends as soon as the name
        // arrives.
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An explicit pass matching the qualifier's 360x640dp at xxhdpi (360 x 3 = 1080, 640 x 3 =
        // 1920) fixes the positions that captionAndText, top and bottom read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals("证券名称 示例临湘电子s16", captionAndText(root, R.id.tv_apply_name));
        assertEquals("申购代码 730318", captionAndText(root, R.id.tv_apply_code));
        assertEquals("申购价格 18.42", captionAndText(root, R.id.tv_apply_price));
        // The 5500 comes from QUOTA's enable_amount, not from STOCK's stock_max_amount of 6000.
        assertEquals("申购上限 可申购5500股", captionAndText(root, R.id.tv_apply_limit));
        assertEquals("申购数量 5500", captionAndText(root, R.id.et_apply_real_num));
        TextView apply = screen.findViewById(R.id.btn_apply);
        assertEquals("申请", apply.getText().toString());
        // Window coordinates: the button's top is at or below the field's bottom, and its bottom
        // is within the 1920-pixel height.
        assertTrue("申请 under the input, on screen", top(apply) >= bottom(screen.findViewById(R.id.et_apply_real_num)) && bottom(apply) <= 1920);
    }

    @Test
    public void resultShowsTheOutcomeThenTheButtonThatClosesIt() throws Exception {
        // As CreditNewStockApplyDetailActivity.redirectPage opens it after 303001 answers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditNewStockResultActivity.class);
        // The extras are read by key name; with creditStatus true and an empty failReason, the
        // outcome line is expected to carry the quantity and the contract number.
        intent.putExtra("creditName", "示例临湘电子s16");
        intent.putExtra("creditCode", "730318");
        intent.putExtra("creditNum", "5500");
        intent.putExtra("contractNo", "C1001");
        intent.putExtra("failReason", "");
        intent.putExtra("creditStatus", true);
        CreditNewStockResultActivity screen = Robolectric.buildActivity(CreditNewStockResultActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TextView outcome = screen.findViewById(R.id.tv_stock_result_info);
        assertEquals("申购成功，申购数量：5500，合同号：C1001", outcome.getText().toString());
        // The message begins at or below the bottom of the title bar in window coordinates.
        assertTrue(top(screen.findViewById(R.id.tv_credit_msg)) >= bottom(screen.findViewById(R.id.title)));
        TextView button = screen.findViewById(R.id.btn_query_know);
        assertEquals("我知道了", button.getText().toString());
        assertTrue("button under the outcome, on screen", top(button) >= bottom(outcome) && bottom(button) <= 1920);
        // performClick runs the click listener synchronously, so isFinishing can be checked right
        // after it without idling the looper.
        button.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void formClosesWhenTheResultPageIsLeft() throws Exception {
        // These are the same answers as in the first test, so the form is built with its network
        // replies available even though only closing is checked.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> new NetworkResponse(
                (new String(request.getBody(), StandardCharsets.UTF_8).contains("funcNo=303028") ? QUOTA : STOCK)
                        .getBytes(StandardCharsets.UTF_8)), 1);
        queue.start();
        setQueue(queue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditNewStockApplyDetailActivity.class);
        intent.putExtra(CreditNewStockApplyDetailActivity.STK_CODE, "730318");
        intent.putExtra(CreditNewStockApplyDetailActivity.MARKET, "2");
        intent.putExtra(CreditNewStockApplyDetailActivity.STK_PRICE, "18.42");
        CreditNewStockApplyDetailActivity screen = Robolectric.buildActivity(CreditNewStockApplyDetailActivity.class, intent).setup().get();
        // As the result page's 我知道了 announces it.
        EventBus.getDefault().post(new NewStockCloseEvent());
        // No looper idle comes between post and this check, so it passes only if the form's
        // handler ran finish() inside post on the test's thread.
        assertTrue(screen.isFinishing());
    }

    /** The view's text after the caption that stands at its left on the same line. */
    private static String captionAndText(View root, int id) {
        // A value with no caption to its left yields its own text alone, with no leading space.
        TextView value = root.findViewById(id);
        TextView caption = leftOf(root, value);
        // For tv_apply_name, with caption 证券名称 and text 示例临湘电子s16, this gives "证券名称 示例临湘电子s16".
        return (caption == null ? "" : caption.getText() + " ") + value.getText();
    }

    /**
     * Depth-first search in child order. It returns the first shown, non-empty TextView other than
     * value whose vertical span contains value's vertical midpoint and whose right edge is at or
     * left of value's left edge, or null if there is none.
     */
    private static TextView leftOf(View view, TextView value) {
        if (view instanceof TextView && view != value && view.isShown() && ((TextView) view).getText().length() > 0) {
            // Midpoint in window coordinates: a top of 400 and a bottom of 460 give 430, so a
            // caption spanning 390 to 450 contains it.
            int middle = (top(value) + bottom(value)) / 2;
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int[] valueAt = new int[2];
            value.getLocationInWindow(valueAt);
            // Touching edges count, so a caption ending exactly where value starts still matches.
            if (at[1] <= middle && middle <= at[1] + view.getHeight() && at[0] + view.getWidth() <= valueAt[0]) {
                return (TextView) view;
            }
        }
        // A TextView is not a ViewGroup, so the search descends only into containers and stops at
        // leaf views.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = leftOf(((ViewGroup) view).getChildAt(i), value);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Top edge in window coordinates, so views in different parents can be compared.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * The height is zero until a layout pass has run, so before one, bottom equals top.
     */
    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }
}
