/*
 * Service locator for the quote module. Subclasses resolve a string name to a service object, and
 * the typed lookup first turns an interface class into that name. getHQServiceName compares the
 * class's simple name against a fixed set of interface names and returns the matching constant.
 * Callers can therefore pass an interface class such as QsConfigService.class and get the
 * implementation back through an unchecked cast.
 */
package com.evtanix.android.hangqing.service.content;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class HQContext {

    /**
     * Each of these names is returned by getHQServiceName for one interface and then handed to
     * getHQService(String).
     */
    public static final String FEN_SHI_FUNCTION_DIALOG_CLICK_SERVICE = "function_dialog_click";
    public static final String LEVEL2_SERVICE = "level2";
    public static final String FRAME_SWITCH_SERVICE = "frame_switch";
    public static final String MARKET_INDEXBARVIEW_SERVICE = "market_indexbarview_service";
    public static final String HQ_URLINTENT_SERVICE= "hq_urlintent_service";
    public static final String ELDER_VERSION_SERVICE= "elder_version";
    public static final String ANDROID_SYSTEM_SERVICE= "android_system";
    public static final String WT_ACCOUNT_SERVICE= "wt_account";
    public static final String FEN_SHI_GG_BUTTON_OPERATION_SERVICE= "fen_shi_gg_button_operation";
    public static final String HQ_AUTH_SERVICE = "hq_auth";
    public static final String WT_DATA_SERVICE = "wt_data";
    public static final String FLASH_ORDER_SERVICE = "flash_order";
    public static final String HQ_FIRSTPAGE_TITLEBAR_SERVICE = "hq_firstpage_titlebar_service";
    public static final String TAG_TEXT_RENDER_SERVICE = "tag_text_render";
    public static final String SHARE_SERVICE = "share";
    public static final String HQ_STOCKSEARCH_SERVICE = "hq_stocksearch_service";

    public static final String QS_CONFIG_SERVICE = "qs_config";

    /**
     * 根据名称获取Service对象
     * @param name service名称
     * @return  service实现对象
     */
    public abstract Object getHQService(String name);

    /**
     * SOURCE retention drops this marker at compile time, so reflection cannot see it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HQService {
    }

    /**
     * For example, QsConfigService.class resolves to "qs_config", and whatever
     * getHQService("qs_config") returns is cast to QsConfigService. The cast is unchecked, so a
     * mismatched object fails only at the caller's assignment, and a null result passes straight
     * through.
     */
    public final <T> T getHQService(Class<T> clazz) {
        return (T) getHQService(getHQServiceName(clazz));
    }

    /**
     * Only the simple name is compared, so classes with the same simple name in different packages
     * map to the same service. The method is not final, so a subclass can replace the mapping.
     */
    public String getHQServiceName(Class<?> clazz) {
        // Maps a service interface to its registered name by simple class name
        String className = clazz.getSimpleName();
        if (className.equals("FenShiFunctionDialogClickService")) {
            return FEN_SHI_FUNCTION_DIALOG_CLICK_SERVICE;
        }
        else if (className.equals("Level2Service")) {
            return LEVEL2_SERVICE;
        }
        else if (className.equals("TagTextRenderService")) {
            return TAG_TEXT_RENDER_SERVICE;
        }
        else if(className.equals("FrameSwitchService")){
            return FRAME_SWITCH_SERVICE;
        }
        else if(className.equals("HQStockSearchService")){
            return HQ_STOCKSEARCH_SERVICE;
        }
        else if(className.equals("IMarketIndexBarViewService")){
            return MARKET_INDEXBARVIEW_SERVICE;
        }
        else if(className.equals("HxURLIntentService")){
            return HQ_URLINTENT_SERVICE;
        }
        else if(className.equals("ElderVersionManagerService")){
            return ELDER_VERSION_SERVICE;
        }else if(className.equals("AndroidSystemService")){
            return ANDROID_SYSTEM_SERVICE;
        }else if(className.equals("AccountDataService")){
            return WT_ACCOUNT_SERVICE;
        }else if(className.equals("FenShiGGButtonOperationService")){
            return FEN_SHI_GG_BUTTON_OPERATION_SERVICE;
        }else if(className.equals("HangQingAuthService")){
            return HQ_AUTH_SERVICE;
        }else if(className.equals("WTDataService")){
            return WT_DATA_SERVICE;
        } else if(className.equals("FlashOrderService")) {
            return FLASH_ORDER_SERVICE;
        } else if(className.equals("HqFirstPageTitleBarService")) {
            return HQ_FIRSTPAGE_TITLEBAR_SERVICE;
        } else if(className.equals("HQShareService")) {
            return SHARE_SERVICE;
        } else if(className.equals("QsConfigService")) {
            return QS_CONFIG_SERVICE;
        } else {
            // An unmapped class fails here with NullPointerException instead of returning null, so
            // the typed lookup never reaches getHQService(String) for it.
            throw new NullPointerException("service is null");
        }
    }

}
