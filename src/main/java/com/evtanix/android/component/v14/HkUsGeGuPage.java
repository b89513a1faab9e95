/*
 * Page view that, once inflated, looks up six child views by resource id and keeps them in public
 * fields. Its click handler does nothing, and its foreground and theme hooks only defer to
 * GGBasePage.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.plat.android.R;

public class HkUsGeGuPage extends GGBasePage implements View.OnClickListener{
    public View buyProdEntry;
    public View hkusFenshiMargin;
    public View prodCloseImage;
    public View buyProdClickZone;
    public TextView prodAd;
    public TextView prodJumpWord;

    public HkUsGeGuPage(Context context) {
        super(context);
    }

    public HkUsGeGuPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HkUsGeGuPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onComponentContainerForeground() {
        super.onComponentContainerForeground();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // findViewById returns null when the inflated layout lacks that id, so any of these fields
        // may be null and must be checked before use.
        buyProdEntry = findViewById(R.id.buy_prod_entry);
        hkusFenshiMargin = findViewById(R.id.hkus_fenshi_margin);
        prodCloseImage = findViewById(R.id.prod_close_image);
        buyProdClickZone = findViewById(R.id.buy_prod_click_zone);
        prodAd = findViewById(R.id.prod_ad);
        prodJumpWord = findViewById(R.id.prod_jump_word);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void notifyThemeChanged() {
        super.notifyThemeChanged();
    }
}
