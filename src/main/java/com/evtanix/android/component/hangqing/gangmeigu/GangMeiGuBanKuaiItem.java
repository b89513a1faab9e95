/*
 * Shows one row of the hot-sector list: a name, a zf value and an lzg value, each in an
 * HXUIDigitalTextView looked up by id once the layout is inflated. The owning layout builds a
 * BanKuaiData holder for each row and passes it to setData. setData writes the three texts and
 * reapplies theme colors on every call; the zf color is the one carried by the holder, passed
 * through the theme transform.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.HexinUtils;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

/**
 * 热点板块item
 */
public class GangMeiGuBanKuaiItem extends LinearLayout {
    public HXUIDigitalTextView nameText;
    public HXUIDigitalTextView zfText;
    public HXUIDigitalTextView lzgText;

    public GangMeiGuBanKuaiItem(Context context) {
        super(context);
    }

    public GangMeiGuBanKuaiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangMeiGuBanKuaiItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recolors only the name and lzg labels. It needs onFinishInflate to have run, because the
     * view fields are null until then.
     */
    public void initTheme() {
        nameText.setTextColor(ThemeManager.getColor(getContext(), R.color.gznhg_tips));
        lzgText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The lookups run here rather than in the constructors because child views exist only
        // after inflation. setData and initTheme depend on these fields being set.
        nameText = (HXUIDigitalTextView) findViewById(R.id.bankuai_name);
        zfText = (HXUIDigitalTextView) findViewById(R.id.bankuai_zf);
        lzgText = (HXUIDigitalTextView) findViewById(R.id.bankuai_lzg);
    }

    /**
     * Expects a non-null model. Name and lzg get fixed theme colors, while zf takes the color
     * stored in the model.
     */
    public void setData(BanKuaiData model) {
        nameText.setText(model.getStockName());
        nameText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        lzgText.setText(model.getLzg());
        lzgText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        zfText.setText(model.getZf());
        zfText.setTextColor(HexinUtils.transformColorForTheme(model.getZfColor(), getContext()));
    }

    /**
     * Holder for one row, filled by the layout from one reply row. Besides the shown values it
     * keeps the stock code and market id, which are used only when a tap navigates to the stock.
     */
    public static class BanKuaiData {
        public String stockCode;
        public String stockName;
        public String zf;
        public String marketId;
        public String lzg;
        public int zfColor;

        public BanKuaiData(String bankuaiStockCode, String bankuaiStockName, String bankuaiZF, String bankuaiMarketId, String bankuaiLZG, int bankuaiZFColor) {
            stockCode = bankuaiStockCode;
            stockName = bankuaiStockName;
            zf = bankuaiZF;
            marketId = bankuaiMarketId;
            lzg = bankuaiLZG;
            zfColor = bankuaiZFColor;
        }

        public String getLzg() {
            return lzg;
        }

        public String getMarketId() {
            return marketId;
        }

        public String getStockCode() {
            return stockCode;
        }

        public String getStockName() {
            return stockName;
        }

        public String getZf() {
            return zf;
        }

        public int getZfColor() {
            return zfColor;
        }
    }
}
