package com.obdatro.imaster.level2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdatro.imaster.R;
import com.obdatro.imaster.level2.MyLvl2ViewModel;
import com.obdatro.imaster.level2.model.Product;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.mine.LoginCapitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * C4: the level-2 product picker lists the products (period and price) that the server's product list returns, one
 * row each; confirm is enabled once a product is chosen and the confidentiality box ticked. 我的Level-2's 续购 with a
 * coupon offers the coupons or the purchase in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class Lvl2ProductListActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void listsTheServersProducts() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/c4-level2"));
        Lvl2ProductListActivity page = Robolectric.buildActivity(Lvl2ProductListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int wait = 0; wait < 200 && adapter.getItemCount() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        View first = row(list, 0);
        assertEquals("3个月", ((TextView) first.findViewById(R.id.tv_period)).getText().toString());
        assertEquals("58.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("7天", ((TextView) row(list, 1).findViewById(R.id.tv_period)).getText().toString());

        // Both rows are laid out on a phone's screen; confirm waits for a product and the confidentiality tick.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        View confirm = page.findViewById(R.id.tv_confirm_btn);
        assertFalse(confirm.isEnabled());
        page.findViewById(R.id.iv_confidential_checkbox).performClick();
        assertFalse(confirm.isEnabled());
        list.getChildAt(1).performClick();
        assertTrue(confirm.isEnabled());

        // 我的Level-2 is opened by its action (Utils.goMyL2).
        ResolveInfo my = page.getPackageManager().resolveActivity(new Intent("com.obdatro.imaster.open.MyLevel2Activity"), 0);
        assertEquals(MyLevel2Activity.class.getName(), my.activityInfo.name);

        // The purchase page shows each label beside its value and the pay button, with its word, under them.
        Level2PurchaseActivity pay = Robolectric.buildActivity(Level2PurchaseActivity.class,
                new Intent(page, Level2PurchaseActivity.class).putExtra(Level2PurchaseActivity.KEY_PRODUCT_ID, "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View label = pay.findViewById(R.id.tv_period_text), value = pay.findViewById(R.id.tv_period);
        TextView payButton = pay.findViewById(R.id.tv_transfer_buy);
        assertEquals(label.getTop(), value.getTop());
        assertTrue(label.getRight() <= value.getLeft());
        assertTrue(payButton.getTop() > ((View) label.getParent()).getBottom());
        assertTrue(payButton.getText().length() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void balanceArrivingBeforeTheProductStillOffersPayment() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/c4-level2"));
        Level2PurchaseActivity pay = Robolectric.buildActivity(Level2PurchaseActivity.class,
                new Intent().putExtra(Level2PurchaseActivity.KEY_PRODUCT_ID, "1")).setup().get();
        MyLvl2ViewModel model = new ViewModelProvider(pay).get(MyLvl2ViewModel.class);
        model.getBalance().setValue(100f);
        Product product = new Product();
        product.setMn("3");
        product.setTimeType("month");
        product.setPrice("58.00");
        ((MutableLiveData<Product>) model.getProductInfo("1")).setValue(product);
        // A balance of 100 covers the price of 58, so the button pays instead of leading to the transfer.
        assertEquals("确认付款", ((TextView) pay.findViewById(R.id.tv_transfer_buy)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void renewingWithACouponOffersTheCouponsFirst() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/c4-level2"));
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), AccountInfoUtil.IS_LOGIN_MAIN, true);
        ActivityController<MyLevel2Activity> controller = Robolectric.buildActivity(MyLevel2Activity.class,
                new Intent("com.obdatro.imaster.open.MyLevel2Activity")).setup();
        MyLevel2Activity page = controller.get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        RecyclerView coupons = ((MyLevel2Activity.MyPagerAdapter) pager.getAdapter()).couponFragment.getView().findViewById(R.id.recycle_view);
        TextView renew = page.findViewById(R.id.tv_purchase);
        for (int wait = 0; wait < 200 && (coupons.getAdapter().getItemCount() == 0 || !"续购".contentEquals(renew.getText())); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The coupon row spans the page and shows each of its texts whole: duration, title, use-by date and use button.
        shadowOf(Looper.getMainLooper()).idle();
        View coupon = coupons.getChildAt(0);
        assertEquals(pager.getWidth(), coupon.getWidth());
        for (int id : new int[]{R.id.tv_period_text, R.id.tv_title_text, R.id.tv_until_text, R.id.tv_activation}) {
            TextView text = coupon.findViewById(id);
            assertTrue(text.getWidth() > 0 && text.length() > 0 && text.getLineCount() == 1 && text.getLayout().getEllipsisCount(0) == 0);
        }
        pager.setCurrentItem(1);
        // Without orders the orders page shows its empty view in the middle.
        View noOrders = ((MyLevel2Activity.MyPagerAdapter) pager.getAdapter()).orderFragment.getView().findViewById(R.id.layout_empty_view);
        assertEquals(pager.getWidth(), noOrders.getLeft() + noOrders.getRight());
        renew.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog over the page holds its title and the two choices, each with its words and width.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tv_title_text), trial = dialog.findViewById(R.id.tv_give_a_trial);
        TextView buy = dialog.findViewById(R.id.tv_purchase);
        assertEquals("您有可用的Level-2体验券", title.getText().toString());
        assertEquals("去使用体验券", trial.getText().toString());
        assertEquals("继续购买", buy.getText().toString());
        assertTrue(title.getWidth() > 0 && trial.getWidth() > 0 && buy.getWidth() > 0);
        assertTrue(title.getBottom() <= trial.getTop() && buy.getRight() <= trial.getLeft());

        // The trial choice closes the dialog on the coupons page; the purchase choice asks for the capital login.
        trial.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, pager.getCurrentItem());
        renew.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_purchase).performClick();
        assertEquals(LoginCapitalActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Destroying the page takes it off the event bus that later tests post login events to.
        controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
