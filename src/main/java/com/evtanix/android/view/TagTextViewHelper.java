/*
 * Turns a stock's numeric flag string and market id into small coloured label tags, either by
 * styling a single TextView or by building a list of label text and colour pairs.
 * parseFlagToTagType and parseFlagToTagTypeBasic test bits of the parsed flag in a fixed priority
 * order. They then fall back to market-id checks and finally to getExchangeType, yielding one
 * tag-type code or -1. setTagByFlags renders that single code and hides the view when the code has
 * no case. buildTagHolders instead collects several tags at once, at most one per group of bits,
 * and appends the exchange tag last through addExchangeTags. Every method is static and the class
 * holds no state.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.hangqing.service.app.QsConfigService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ConvertUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class TagTextViewHelper {
    public static final String LOG_TAG = "text_tag";
    /**
     * Each COLOR_TYPE_* value selects a theme colour in setTagColor. COLOR_TYPE_NEW and
     * COLOR_TYPE_NEW_ALT resolve to the same colour resource.
     */
    public static final int COLOR_TYPE_NEW = 1, COLOR_TYPE_HK = 2, COLOR_TYPE_US = 3, COLOR_TYPE_GJS = 4, COLOR_TYPE_CHUANG = 5, COLOR_TYPE_YOU = 6, COLOR_TYPE_NEW_ALT = 7, COLOR_TYPE_RED = 8;
    /**
     * Each SIZE_TYPE_* value selects a fixed width in setTagWidth. SIZE_TYPE_NONE, like any
     * unlisted value, gives a width of 0.
     */
    public static final int SIZE_TYPE_DP23 = 1, SIZE_TYPE_DP16 = 2, SIZE_TYPE_DP32 = 3, SIZE_TYPE_NONE = 4;
    /**
     * This market id is excluded from the isMarket176To182 checks that yield the HK tag, both in
     * the parsers and in buildTagHolders.
     */
    public static final String SPECIAL_MARKET_CODE = "176";

    /**
     * Parses flags and the market id into one tag type and renders it. A result of -1, or any code
     * without a case, hides textView.
     */
    public static void applyMarketFlag(Context context, TextView textView, String flags, String marketid) {
        setTagByFlags(context, textView, parseFlagToTagType(flags, marketid));
    }

    public static void setTagTextSize(Context context, TextView textView) {
        // The size is read in pixels from a dimension resource, so COMPLEX_UNIT_PX keeps it from
        // being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_9));
    }

    public static void setTagColor(Context context, TextView textView, int colorType) {
        // The colour stays 0, fully transparent, for an unknown colorType. The background is then
        // filled transparent rather than left unchanged.
        int color = 0;
        if (colorType == COLOR_TYPE_NEW) {
            color = ThemeManager.getColor(context, R.color.hxui_common_color_label_new);
        } else if (colorType == COLOR_TYPE_US) {
            color = ThemeManager.getColor(context, R.color.hxui_common_color_label_us);
        } else if (colorType == COLOR_TYPE_GJS) {
            color = ThemeManager.getColor(context, R.color.hxui_common_color_label_gjs);
        } else if (colorType == COLOR_TYPE_HK) {
            color = ThemeManager.getColor(context, R.color.hxui_common_color_label_ganggu);
        } else if (colorType == COLOR_TYPE_CHUANG) {
            color = ThemeManager.getColor(context, R.color.hxui_common_color_label_chuang);
        } else if (colorType == COLOR_TYPE_YOU) {
            color = ThemeManager.getColor(context, R.color.hxui_common_color_label_you);
        } else if (colorType == COLOR_TYPE_NEW_ALT) {
            color = ThemeManager.getColor(context, R.color.hxui_common_color_label_new);
        } else if (colorType == COLOR_TYPE_RED) {
            color = ThemeManager.getColor(context, R.color.hxui_color_18);
        }
        ((GradientDrawable) textView.getBackground().mutate()).setColor(color);
    }

    /**
     * The width is fixed before the view is made visible.
     */
    public static void applyTagWidthAndShow(Context context, TextView textView, int sizeType) {
        setTagWidth(context, textView, sizeType);
        textView.setVisibility(View.VISIBLE);
    }

    public static void setTagWidth(Context context, TextView tagtv, int sizeType) {
        // An unknown size type leaves the width at 0, and setWidth(0) makes the tag zero pixels
        // wide.
        int width = 0;
        if (sizeType == SIZE_TYPE_DP16) {
            width = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
            Logger.debug(LOG_TAG, "setWidth: " + width);
        } else if (sizeType == SIZE_TYPE_DP23) {
            width = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_23);
            Logger.debug(LOG_TAG, "setWidth: " + width);
        } else if (sizeType == SIZE_TYPE_DP32) {
            width = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_32);
            Logger.debug(LOG_TAG, "setWidth: " + width);
        }
        // setWidth makes the TextView exactly this many pixels wide, so a longer label does not
        // widen the tag.
        tagtv.setWidth(width);
    }

    /**
     * Delegates unchanged to setTagByFlags.
     */
    public static void setTagByFlag(Context context, TextView textView, int flagType) {
        setTagByFlags(context, textView, flagType);
    }

    public static void setTagTextColor(Context context, TextView textView) {
        textView.setTextColor(ThemeManager.getColor(context, R.color.hxui_common_color_label_text_color));
    }

    /**
     * Background, text size and text colour are reset on every call, so a reused view keeps
     * nothing from an earlier tag. flagType must be one of the single codes the parsers return,
     * not a raw flag. For example, raw flag 3 has no case and hides the view.
     */
    public static void setTagByFlags(Context context, TextView textView, int flagType) {
        // Must run before setTagColor, which mutates and recolours whatever background is
        // currently set.
        setTagBackground(textView);
        setTagTextSize(context, textView);
        setTagTextColor(context, textView);
        switch (flagType) {
            // The width follows the label length: 16 dp for short labels such as HK or a single
            // character, 23 dp for two-character or mixed labels, and 32 dp for the
            // three-character 高质押.
            case 2:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP16);
                setTagColor(context, textView, COLOR_TYPE_HK);
                textView.setText("HK");
                break;
            // Two codes share the US tag: 4 comes from the market-list fallback and 131072 from
            // bit 0x800.
            case 4:
            case 131072:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP16);
                setTagColor(context, textView, COLOR_TYPE_US);
                textView.setText("US");
                break;
            case 8:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP16);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                textView.setText("融");
                break;
            // Three codes from different bits or market lists all render the same 贵 tag.
            case 16:
            case 32768:
            case 65536:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP16);
                setTagColor(context, textView, COLOR_TYPE_GJS);
                textView.setText("贵");
                break;
            case 32:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_HK);
                textView.setText("沪HK");
                break;
            case 64:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_HK);
                textView.setText("深HK");
                break;
            case 128:
                // Shares its 创新 text with code 1048576 but uses COLOR_TYPE_CHUANG instead of
                // COLOR_TYPE_NEW.
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_CHUANG);
                textView.setText("创新");
                break;
            case 256:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP16);
                setTagColor(context, textView, COLOR_TYPE_YOU);
                textView.setText("优");
                break;
            case 512:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_HK);
                textView.setText("沪深");
                break;
            case 1024:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_HK);
                textView.setText("沪港");
                break;
            case 2048:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_HK);
                textView.setText("深港");
                break;
            case 4096:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP16);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                textView.setText("新");
                break;
            case 8192:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                textView.setText("次新");
                break;
            case 16384:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP16);
                setTagColor(context, textView, COLOR_TYPE_HK);
                textView.setText("AH");
                break;
            case 262144:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP32);
                setTagColor(context, textView, COLOR_TYPE_NEW_ALT);
                textView.setText("高质押");
                break;
            case 1048576:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                textView.setText("创新");
                break;
            case 2097152:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_HK);
                textView.setText("沪伦");
                break;
            case 4194304:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                // The label texts for these four codes come from HQEQConstants rather than
                // literals.
                textView.setText(HQEQConstants.tagTextKLabel);
                break;
            case 8388608:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                textView.setText(HQEQConstants.tagTextKcLabel);
                break;
            case 16777216:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                textView.setText(HQEQConstants.tagTextKrLabel);
                break;
            case 33554432:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                textView.setText(HQEQConstants.tagTextKrcLabel);
                break;
            case 67108864:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP23);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                textView.setText("±20%");
                break;
            case 268435456:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP16);
                setTagColor(context, textView, COLOR_TYPE_RED);
                textView.setText("退");
                break;
            case 536870912:
                applyTagWidthAndShow(context, textView, SIZE_TYPE_DP16);
                setTagColor(context, textView, COLOR_TYPE_NEW);
                textView.setText("创");
                break;
            // Any type without a case hides the view. This includes -1, which the parsers can
            // return.
            default:
                textView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns one tag-type code. Bits are tested in the order shown and the first match wins, so a
     * flag with several bits shows only its highest-priority tag. For example, "131073" (0x20001)
     * returns 16777216 before the 0x20000 test, which alone would give 4194304. A non-numeric flag
     * skips all the bit tests.
     */
    public static int parseFlagToTagType(String flag, String marketID) {
        if (RegexUtils.isNumeric(flag)) {
            try {
                int stockFlag = Integer.parseInt(flag.trim());
                // The combined masks 0x20001 and 0x40001 must be tested before their single-bit
                // forms 0x20000 and 0x40000, or the combined codes could never be returned.
                if ((stockFlag & 0x20001) == 0x20001) {
                    return 16777216;
                } else if ((stockFlag & 0x40001) == 0x40001) {
                    return 33554432;
                } else if ((stockFlag & 0x20000) == 0x20000) {
                    return 4194304;
                } else if ((stockFlag & 0x40000) == 0x40000) {
                    return 8388608;
                } else if ((stockFlag & 0x4000) == 0x4000) {
                    return 262144;
                } else if ((stockFlag & 0x8000) == 0x8000) {
                    return 2097152;
                } else if ((stockFlag & 0x20) == 0x20) {
                    return 4096;
                } else if ((stockFlag & 0x40) == 0x40) {
                    return 8192;
                } else if ((stockFlag & 8) == 8) {
                    // A flag whose first matching bit is 0x8 gives type 128, which setTagByFlags
                    // shows as the 创新 tag.
                    return 128;
                } else if ((stockFlag & 0x10) == 0x10) {
                    return 256;
                } else if ((stockFlag & 1) == 1) {
                    return 8;
                } else if ((stockFlag & 0x200) == 0x200) {
                    return 16384;
                } else if (!TextUtils.equals(marketID, SPECIAL_MARKET_CODE) && StockMarketUtils.isMarket176To182(marketID)) {
                    return 2;
                } else if (StockMarketUtils.isMarket73(marketID)) {
                    return 32;
                } else if (StockMarketUtils.isMarket153OrT0(marketID)) {
                    return 64;
                } else if ((stockFlag & 0x180) == 0x180) {
                    return 512;
                } else if ((stockFlag & 0x80) == 0x80) {
                    return 1024;
                } else if ((stockFlag & 0x100) == 0x100) {
                    return 2048;
                } else if ((stockFlag & 0x8000) == 0x8000) {
                    return 32768;
                } else if ((stockFlag & 0x10) == 0x10) {
                    return 16;
                } else if ((stockFlag & 0x10000) == 0x10000) {
                    return 65536;
                } else if ((stockFlag & 0x800) == 0x800) {
                    return 131072;
                } else if ((stockFlag & 0x2000) == 0x2000) {
                    return 1048576;
                } else if ((stockFlag & 0x400000) == 0x400000) {
                    return 67108864;
                } else if ((stockFlag & 0x10000000) == 0x10000000) {
                    return 268435456;
                } else if ((stockFlag & 0x200000) == 0x200000) {
                    return 536870912;
                }
            } catch (Exception e) {
                // A parse failure, such as a value outside int range, is logged and falls through
                // to the market-id fallback as if no bit had matched.
                Logger.tag("AM_CURVE").e("setDataToComponent():" + e.getMessage(), new Object[0]);
            }

        }

        // Empty or "--" market ids skip the market lists. Otherwise the first matching list gives
        // 4 (US), 2 (HK) or 16 (贵).
        if (!TextUtils.isEmpty(marketID) && !TextUtils.equals(marketID, "--")) {
            if (StockMarketUtils.isMarketInF0List(marketID)) {
                return 4;
            } else if (!TextUtils.equals(marketID, SPECIAL_MARKET_CODE) && StockMarketUtils.isMarket176To182(marketID)) {
                return 2;
            } else if (StockMarketUtils.isMarketInO0List(marketID)) {
                return 16;
            }
        }
        // The last fallback. Exchange types 32 and 64 are themselves valid tag codes, while 1
        // (neither) becomes -1 so setTagByFlags hides the view.
        int exchangeType = getExchangeTypeFromFlag(flag, marketID);
        if (exchangeType != 1) {
            return exchangeType;
        }
        return -1;
    }


    /**
     * Setting the resource again on each call means setTagColor recolours a freshly loaded
     * background.
     */
    public static void setTagBackground(TextView textView) {
        textView.setBackgroundResource(R.drawable.tag_text_view);
    }

    /**
     * A reduced version of parseFlagToTagType that tests only five bits, first match first, then
     * applies the same market and exchange fallback. For example, flag "65" (0x41) returns 8192
     * because 0x40 is tested before bit 1.
     */
    public static int parseFlagToTagTypeBasic(String flag, String marketId) {
        if (RegexUtils.isNumeric(flag)) {
            try {
                int stockFlag = Integer.parseInt(flag.trim());
                if ((stockFlag & 0x4000) == 0x4000) {
                    return 262144;
                } else if ((stockFlag & 0x40) == 0x40) {
                    return 8192;
                } else if ((stockFlag & 1) == 1) {
                    return 8;
                } else if ((stockFlag & 0x2000) == 0x2000) {
                    return 1048576;
                } else if ((stockFlag & 0x8000) == 0x8000) {
                    return 2097152;
                }
            } catch (Exception e) {
                Logger.tag("AM_CURVE").e("setDataToComponent():" + e.getMessage(), new Object[0]);
            }
        }
        if (!TextUtils.isEmpty(marketId) && !TextUtils.equals(marketId, "--")) {
            if (StockMarketUtils.isMarketInF0List(marketId)) {
                return 4;
            } else if (!TextUtils.equals(marketId, SPECIAL_MARKET_CODE) && StockMarketUtils.isMarket176To182(marketId)) {
                return 2;
            } else if (StockMarketUtils.isMarketInO0List(marketId)) {
                return 16;
            }
        }
        int exchangeType = getExchangeTypeFromFlag(flag, marketId);
        if (exchangeType != 1) {
            return exchangeType;
        }
        return -1;
    }

    /**
     * Unlike the parsers, a non-numeric or unparseable flag is treated as 0 here, so only
     * market-id-based tags can be added. Entries are added in the order of the checks below.
     */
    public static List<TagHolder> buildTagHolders(String flags, String marketid) {
        int stockFlag = 0;
        if (RegexUtils.isNumeric(flags)) {
            try {
                stockFlag = Integer.parseInt(flags.trim());
            } catch (Exception e) {
                Logger.tag("AM_CURVE").e("setDataToComponent():" + e.getMessage(), new Object[0]);
            }
        }
        List<TagHolder> tagHolders = new ArrayList<>();

        // This first group adds at most one tag, checked in the order K label, Kc label, US, then
        // HK.
        if ((stockFlag & 0x20000) == 0x20000) {
            tagHolders.add(new TagHolder(HQEQConstants.tagTextKLabel, R.color.biaozhu_bg_new));
        } else if ((stockFlag & 0x40000) == 0x40000 || (stockFlag & 0x40001) == 0x40001) {
            tagHolders.add(new TagHolder(HQEQConstants.tagTextKcLabel, R.color.biaozhu_bg_new));
        } else if ((stockFlag & 0x800) == 0x800 || StockMarketUtils.isMarketInF0List(marketid)) {
            tagHolders.add(new TagHolder("US", R.color.biaozhu_bg_us));
        } else if (!TextUtils.equals(marketid, SPECIAL_MARKET_CODE) && StockMarketUtils.isMarket176To182(marketid)) {
            tagHolders.add(new TagHolder("HK", R.color.biaozhu_bg_ganggu));
            // 沪深 is added only together with HK, and only when both 0x80 and 0x100 are set.
            if ((stockFlag & 0x180) == 0x180) {
                tagHolders.add(new TagHolder("沪深", R.color.biaozhu_bg_ganggu));
            }
        }

        // 创 and 融 are tested independently, so either, both or neither may be added.
        if ((stockFlag & 0x200000) == 0x200000) {
            tagHolders.add(new TagHolder("创", R.color.biaozhu_bg_new));
        }
        if ((stockFlag & 1) == 1) {
            tagHolders.add(new TagHolder("融", R.color.biaozhu_bg_new));
        }

        // At most one of AH, 优 and 创新 is added, with AH first. The parsers test these bits in the
        // opposite order, where 0x8 wins.
        if ((stockFlag & 0x200) == 0x200) {
            tagHolders.add(new TagHolder("AH", R.color.biaozhu_bg_ganggu));
        } else if ((stockFlag & 0x10) == 0x10) {
            tagHolders.add(new TagHolder("优", R.color.biaozhu_bg_you));
        } else if ((stockFlag & 8) == 8) {
            tagHolders.add(new TagHolder("创新", R.color.biaozhu_bg_chuang));
        }

        // When both bits are set, 新 takes precedence over 次新.
        if ((stockFlag & 0x20) == 0x20) {
            tagHolders.add(new TagHolder("新", R.color.biaozhu_bg_new));
        } else if ((stockFlag & 0x40) == 0x40) {
            tagHolders.add(new TagHolder("次新", R.color.biaozhu_bg_new));
        }

        if ((stockFlag & 0x400000) == 0x400000) {
            tagHolders.add(new TagHolder("±20%", R.color.biaozhu_bg_new));
        }
        if ((stockFlag & 0x10000000) == 0x10000000) {
            // 退 uses hxui_color_18, while every other tag here uses a biaozhu_bg_* colour.
            tagHolders.add(new TagHolder("退", R.color.hxui_color_18));
        }

        // The exchange tag, if any, always ends up last in the list.
        addExchangeTags(stockFlag, marketid, tagHolders);
        return tagHolders;
    }

    /**
     * Appends at most one tag. Type 1 adds nothing.
     */
    public static void addExchangeTags(int stockFlag, String marketid, List<TagHolder> tagHolders) {
        int type = getExchangeType(stockFlag, marketid);
        if (type == 64) {
            tagHolders.add(new TagHolder("深HK", R.color.biaozhu_bg_ganggu));
        } else if (type == 32) {
            tagHolders.add(new TagHolder("沪HK", R.color.biaozhu_bg_ganggu));
        }
    }

    // 返回 32 表示沪HK，64 表示深HK，1 表示两者都不是
    public static int getExchangeType(int stockFlag, String marketid) {
        // The service is fetched on every call, and its setting decides whether flag bits or the
        // market id choose the exchange.
        QsConfigService qsConfigService = HQRuntime.INSTANCE.getHQService(QsConfigService.class);
        // With flag support on, 0x4000000 gives 32 even when 0x8000000 is also set, and 0x8000000
        // alone gives 64. With it off, only the market id is consulted.
        if (qsConfigService.isHQSupportGGTFlag()) {
            if ((stockFlag & 0x4000000) != 0x4000000) {
                if ((stockFlag & 0x8000000) == 0x8000000) {
                    return 64;
                } else {
                    return 1;
                }
            }
            return 32;
        } else {
            if (!StockMarketUtils.isMarket73(marketid)) {
                if (StockMarketUtils.isMarket153OrT0(marketid)) {
                    return 64;
                }
                return 1;
            }
            return 32;
        }
    }

    /**
     * Only an entry equal to "33" adds the T+0 tag. A null or non-matching list gives an empty
     * list.
     */
    public static List<TagHolder> buildExpandTags(List<String> expandStockFlag, String marketid) {
        List<TagHolder> tagHolders = new ArrayList<>();
        if (expandStockFlag != null && expandStockFlag.contains("33")) {
            tagHolders.add(new TagHolder("T+0", R.color.biaozhu_bg_new));
        }
        return tagHolders;
    }

    public static int getExchangeTypeFromFlag(String flag, String marketid) {
        // The flag is converted with 0 as the fallback passed to ConvertUtils.parseInt. A flag of
        // 0 sets no exchange bits, so only the market-id branch can give 32 or 64 for it.
        return getExchangeType(ConvertUtils.parseInt(flag, 0), marketid);
    }

    /**
     * A plain pair of label text and colour resource id. Nothing here draws it.
     */
    public static class TagHolder {
        public String text;
        public int colorId;

        public TagHolder(String text, int colorId) {
            this.text = text;
            this.colorId = colorId;
        }
    }
}
