/*
 * Sets the 52 single-letter fields a through z and A through Z, which are not declared in this
 * class, from named keys tied to "function.properties". The constructor builds two Properties
 * objects and assigns every field from both; reload later takes one Properties object and
 * overwrites only the fields whose keys it holds, keeping the rest. Every field except u goes
 * through an outer PropertyBuilder.a call with a fixed leading string, and each field's leading
 * string is the same in both methods. u is parsed with Integer.valueOf instead.
 */
package unnamed;

import android.content.Context;

import com.evtanix.app.property.FunctionProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class FunctionPropertyConfig extends FunctionProperty {
    /**
     * Every field is assigned unconditionally here, so none keeps an earlier value; each inner
     * call also gets a per-key literal as its fourth argument, "true", "false" or, for u only,
     * "0".
     */
    public FunctionPropertyConfig(Context ctx) {

        // Built once from the same file name as the next line and reused for all 52 lookups,
        // always passed before filesProperties.
        Properties assetsProperties = PropertyBuilder.b(ctx, "function.properties");
        // Always the second Properties argument; swapping the pair in one call would change what
        // that key's lookup receives.
        Properties filesProperties = PropertyBuilder.c(ctx, "function.properties");
        // 系统设置自定义开关
        a = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "system_config_modify", "true")
        );
        // 快捷入口
        b = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "short_cut", "true")
        );
        // push消息是否可用
        c = PropertyBuilder.a("0", PropertyBuilder.a(assetsProperties, filesProperties, "push_available", "true")
        );

        // push tab是否显示小红点
        d = PropertyBuilder.a("0", PropertyBuilder.a(assetsProperties, filesProperties, "push_tab_show_reddot", "true")
        );

        // 启用测速
        e = PropertyBuilder.a("1", PropertyBuilder.a(assetsProperties, filesProperties, "ping_record_available", "false")
        );

        // 是否自动化测试
        f = PropertyBuilder.a("1", PropertyBuilder.a(assetsProperties, filesProperties, "is_autotest", "false")
        );

        // The leading string "1" is used only by e, f, g and h, in both methods.
        g = PropertyBuilder.a("1", PropertyBuilder.a(assetsProperties, filesProperties, "is_loglocal", "false")
        );

        h = PropertyBuilder.a("1", PropertyBuilder.a(assetsProperties, filesProperties, "is_news_test_url", "false")
        );
        i = PropertyBuilder.a("0", PropertyBuilder.a(assetsProperties, filesProperties, "show_share_setting_in_browser", "true")
        );
        // From here on the inner fourth argument is "false" except for k, H and T, which pass
        // "true", and u, which passes "0".
        j = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_sywg_login_style", "false")
        );
        k = PropertyBuilder.a("0", PropertyBuilder.a(assetsProperties, filesProperties, "hq_is_pop_quotation_login", "true")
        );
        l = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "hq_is_pop_quotation_login_immediate", "false")
        );
        m = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_support_sanban_static_zhishu", "false")
        );
        n = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "gz_fdb_jump_use_special_mode", "false")
        );
        o = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "hq_gg_ggbutton_is_support_flash_trade", "false")
        );
        p = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_need_judge_double_apk", "false")
        );
        q = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "hq_land_show_style", "false")
        );
        r = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "wt_login_is_xy_pt_change", "false")
        );
        s = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "wt_use_xgsg_new", "false")
        );
        t = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "ipo_push_goto_ipo_batch_page", "false")
        );
        // u skips the outer call and feeds the inner result straight to Integer.valueOf, so text
        // that is not a decimal int throws NumberFormatException and aborts the constructor: "2"
        // gives 2, while "2.0", " 2", "true" or null throw.
        u = Integer.valueOf(PropertyBuilder.a(assetsProperties, filesProperties, "is_ipo_tip_from_local", "0"));
        v = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_xgxz_tip_from_local", "false")
        );
        w = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_winning_lot_tip_from_local", "false")
        );
        x = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_convertible_bonds_tip_from_local", "false")
        );
        y = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_ipo_remind_when_login", "false")
        );
        z = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "login_junp_tempstack", "false")
        );
        A = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "push_show_dialog_by_s_level", "false")
        );
        B = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "push_private_message_need_check_login", "false")
        );
        C = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_ggt_open_show_appropriare", "false")
        );
        D = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "rzrq_reconnnection_dialog_optimization", "false")
        );
        E = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "flash_trade_rzrq_onestep", "false")
        );
        F = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_need_to_expand_version_name_incode", "false")
        );
        G = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "change_login_type", "false")
        );
        // H passes "true" inside but the usual "10000" outside, which reload also uses for it.
        H = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "aboutus_showversion", "true")
        );
        I = PropertyBuilder.a("0", PropertyBuilder.a(assetsProperties, filesProperties, "show_custom_service", "false")
        );
        J = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "system_config_version_rule", "false")
        );
        K = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_use_razor", "false")
        );
        L = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_gjyj_hide_end_time", "false")
        );
        M = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "weituo_first_page_old", "false")
        );
        N = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "weituo_jiaoyi_page_new", "false")
        );
        O = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "weituo_login_page", "false")
        );
        P = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "weituo_first_support_multi_account", "false")
        );
        Q = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "firstpage_key_back", "false")
        );
        R = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_kaiping_guide", "false")
        );
        S = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_check_root", "false")
        );
        T = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_check_signature", "true")
        );
        U = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "webview_whitelist", "false")
        );
        V = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "browser_notitle_clear_cache", "false")
        );
        W = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "dynamic_weituo_firstpage_two", "false")
        );
        X = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_fenshi_dstx_need_verify", "false")
        );
        Y = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "wt_login_client_info_anxin", "false")
        );
        // Last of the 52 assignments; a new key needs a matching assignment here and a matching
        // block in reload, both with the same key text and leading string.
        Z = PropertyBuilder.a("10000", PropertyBuilder.a(assetsProperties, filesProperties, "is_qxkt_open_show_appropriate", "false")
        );
    }

    /**
     * Only keys present in the new Properties object are reapplied; a missing key leaves its field
     * as construction or an earlier reload set it, rather than reverting to the constructor's
     * "true" or "false" argument. Example: if only "is_check_root" is present, S is recomputed and
     * the other 51 fields keep their values.
     */
    public void reload(Context ctx) {
        // Reused for each key; every block overwrites it before testing, so nothing carries over
        // between keys.
        String str = null;

        // Reload reads only this one object, unlike the pair used at construction, and supplies no
        // per-key literal, so the null checks below are the only handling of absent keys.
        Properties prop = PropertyBuilder.a(ctx, "function.properties");

        str = prop.getProperty("system_config_modify");
        // getProperty returns null only when the key is absent from the object and its defaults;
        // an empty string counts as present and is passed on.
        a = str != null ? PropertyBuilder.a("10000", str) : a;

        str = prop.getProperty("short_cut");
        b = str != null ? PropertyBuilder.a("10000", str) : b;

        str = prop.getProperty("push_available");
        // Leading strings match the constructor's, such as "0" here for c, so a field gets the
        // same leading string whichever method sets it.
        c = str != null ? PropertyBuilder.a("0", str) : c;

        str = prop.getProperty("push_tab_show_reddot");
        d = str != null ? PropertyBuilder.a("0", str) : d;

        str = prop.getProperty("ping_record_available");
        e = str != null ? PropertyBuilder.a("1", str) : e;

        str = prop.getProperty("is_autotest");
        f = str != null ? PropertyBuilder.a("1", str) : f;

        str = prop.getProperty("is_loglocal");
        g = str != null ? PropertyBuilder.a("1", str) : g;

        str = prop.getProperty("is_news_test_url");
        h = str != null ? PropertyBuilder.a("1", str) : h;

        str = prop.getProperty("show_share_setting_in_browser");
        i = str != null ? PropertyBuilder.a("0", str) : i;

        str = prop.getProperty("is_sywg_login_style");
        j = str != null ? PropertyBuilder.a("10000", str) : j;

        str = prop.getProperty("hq_is_pop_quotation_login");
        k = str != null ? PropertyBuilder.a("0", str) : k;

        str = prop.getProperty("hq_is_pop_quotation_login_immediate");
        l = str != null ? PropertyBuilder.a("10000", str) : l;

        str = prop.getProperty("is_support_sanban_static_zhishu");
        m = str != null ? PropertyBuilder.a("10000", str) : m;

        str = prop.getProperty("gz_fdb_jump_use_special_mode");
        n = str != null ? PropertyBuilder.a("10000", str) : n;

        str = prop.getProperty("hq_gg_ggbutton_is_support_flash_trade");
        o = str != null ? PropertyBuilder.a("10000", str) : o;

        str = prop.getProperty("is_need_judge_double_apk");
        p = str != null ? PropertyBuilder.a("10000", str) : p;


        str = prop.getProperty("hq_land_show_style");
        q = str != null ? PropertyBuilder.a("10000", str) : q;

        str = prop.getProperty("wt_login_is_xy_pt_change");
        r = str != null ? PropertyBuilder.a("10000", str) : r;

        str = prop.getProperty("wt_use_xgsg_new");
        s = str != null ? PropertyBuilder.a("10000", str) : s;


        str = prop.getProperty("ipo_push_goto_ipo_batch_page");
        t = str != null ? PropertyBuilder.a("10000", str) : t;


        str = prop.getProperty("is_ipo_tip_from_local");
        // A non-numeric value throws NumberFormatException here after a through t have already
        // been reassigned and before v through Z are read, leaving the object partly reloaded.
        u = str != null ? Integer.valueOf(str) : u;

        str = prop.getProperty("is_xgxz_tip_from_local");
        v = str != null ? PropertyBuilder.a("10000", str) : v;


        str = prop.getProperty("is_winning_lot_tip_from_local");
        w = str != null ? PropertyBuilder.a("10000", str) : w;

        str = prop.getProperty("is_convertible_bonds_tip_from_local");
        x = str != null ? PropertyBuilder.a("10000", str) : x;

        str = prop.getProperty("is_ipo_remind_when_login");
        y = str != null ? PropertyBuilder.a("10000", str) : y;

        str = prop.getProperty("login_junp_tempstack");
        z = str != null ? PropertyBuilder.a("10000", str) : z;

        str = prop.getProperty("push_show_dialog_by_s_level");
        A = str != null ? PropertyBuilder.a("10000", str) : A;

        str = prop.getProperty("push_private_message_need_check_login");
        B = str != null ? PropertyBuilder.a("10000", str) : B;

        str = prop.getProperty("is_ggt_open_show_appropriare");
        C = str != null ? PropertyBuilder.a("10000", str) : C;

        str = prop.getProperty("rzrq_reconnnection_dialog_optimization");
        D = str != null ? PropertyBuilder.a("10000", str) : D;

        str = prop.getProperty("flash_trade_rzrq_onestep");
        E = str != null ? PropertyBuilder.a("10000", str) : E;

        str = prop.getProperty("is_need_to_expand_version_name_incode");
        F = str != null ? PropertyBuilder.a("10000", str) : F;

        str = prop.getProperty("change_login_type");
        G = str != null ? PropertyBuilder.a("10000", str) : G;

        str = prop.getProperty("aboutus_showversion");
        // The constructor's inner "true" for H has no counterpart here; the raw text goes straight
        // to the outer call.
        H = str != null ? PropertyBuilder.a("10000", str) : H;

        str = prop.getProperty("show_custom_service");
        I = str != null ? PropertyBuilder.a("0", str) : I;

        str = prop.getProperty("system_config_version_rule");
        J = str != null ? PropertyBuilder.a("10000", str) : J;

        str = prop.getProperty("is_use_razor");
        K = str != null ? PropertyBuilder.a("10000", str) : K;

        str = prop.getProperty("is_gjyj_hide_end_time");
        L = str != null ? PropertyBuilder.a("10000", str) : L;

        str = prop.getProperty("weituo_first_page_old");
        M = str != null ? PropertyBuilder.a("10000", str) : M;

        str = prop.getProperty("weituo_jiaoyi_page_new");
        N = str != null ? PropertyBuilder.a("10000", str) : N;


        str = prop.getProperty("weituo_login_page");
        O = str != null ? PropertyBuilder.a("10000", str) : O;

        str = prop.getProperty("weituo_first_support_multi_account");
        P = str != null ? PropertyBuilder.a("10000", str) : P;

        str = prop.getProperty("firstpage_key_back");
        Q = str != null ? PropertyBuilder.a("10000", str) : Q;


        str = prop.getProperty("is_kaiping_guide");
        R = str != null ? PropertyBuilder.a("10000", str) : R;

        str = prop.getProperty("is_check_root");
        S = str != null ? PropertyBuilder.a("10000", str) : S;

        str = prop.getProperty("is_check_signature");
        T = str != null ? PropertyBuilder.a("10000", str) : T;

        str = prop.getProperty("webview_whitelist");
        U = str != null ? PropertyBuilder.a("10000", str) : U;

        str = prop.getProperty("browser_notitle_clear_cache");
        V = str != null ? PropertyBuilder.a("10000", str) : V;

        str = prop.getProperty("dynamic_weituo_firstpage_two");
        W = str != null ? PropertyBuilder.a("10000", str) : W;

        str = prop.getProperty("is_fenshi_dstx_need_verify");
        X = str != null ? PropertyBuilder.a("10000", str) : X;

        str = prop.getProperty("wt_login_client_info_anxin");
        Y = str != null ? PropertyBuilder.a("10000", str) : Y;

        str = prop.getProperty("is_qxkt_open_show_appropriate");
        // Each key string here must stay identical, character for character, to the one in the
        // constructor, or the two methods would read different entries for the same field.
        Z = str != null ? PropertyBuilder.a("10000", str) : Z;
    }
}
