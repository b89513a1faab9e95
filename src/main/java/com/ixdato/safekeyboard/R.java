package com.ixdato.safekeyboard;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int safekb_dialog_anim_enter = 2130772148;
        public static final int safekb_dialog_anim_exit = 2130772149;

        private anim() {
        }
    }

    public static final class attr {
        public static final int ixdatoShadowColor = 2130968688;
        public static final int autoLoad = 2130968707;
        public static final int json_name = 2130970239;
        public static final int shadowAlpha = 2130970852;
        public static final int shadowRadius = 2130970855;
        public static final int shadowX = 2130970857;
        public static final int shadowXleft = 2130970858;
        public static final int shadowY = 2130970859;
        public static final int shadowYTop = 2130970860;
        public static final int viewColor = 2130971350;
        public static final int viewRadius = 2130971352;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ixdato_shape_btn_bg = 2131230954;
        public static final int ixdato_shape_btn_white_key = 2131230955;
        public static final int ixdato_shape_round_rect = 2131230956;
        public static final int bcs_icon_close = 2131230997;
        public static final int bcs_icon_delete_dight = 2131230998;
        public static final int bcs_icon_delete_letter = 2131230999;
        public static final int bcs_icon_logo = 2131231000;
        public static final int bcs_icon_shift_lower = 2131231001;
        public static final int bcs_icon_shift_upper = 2131231002;
        public static final int bcs_xicon_clear_logo = 2131231003;
        public static final int test_remove_aaa = 2131236439;
        public static final int test_remove_xxx = 2131236440;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ixdato_keyboard_body_layout = 2131362248;
        public static final int ixdato_keyboard_head_layout = 2131362249;
        public static final int ixdato_keyboard_layout_root = 2131362250;
        public static final int ixdato_preview_text = 2131362251;

        private id() {
        }
    }

    public static final class integer {
        public static final int ixdato_adject_move_anim_ms = 2131427331;

        private integer() {
        }
    }

    public static final class layout {
        public static final int ixdato_keyboard_contain_input = 2131558783;
        public static final int ixdato_keyboard_dialog_wrap = 2131558784;
        public static final int ixdato_preview_keyboard = 2131558785;

        private layout() {
        }
    }

    public static final class raw {
        public static final int ixdato_keep = 2131820561;
        public static final int ixdato_remove = 2131820562;

        private raw() {
        }
    }

    public static final class string {
        public static final int bcs_desc_button_hint = 2131886327;
        public static final int bcs_desc_delete = 2131886328;
        public static final int bcs_desc_hide = 2131886329;
        public static final int bcs_desc_shift = 2131886330;
        public static final int bcs_desc_space = 2131886331;
        public static final int bcs_desc_toggle_dight = 2131886332;
        public static final int bcs_desc_toggle_letter = 2131886333;
        public static final int bcs_desc_toggle_symbols = 2131886334;
        public static final int bcs_string_appname = 2131886335;
        public static final int bcs_string_appname_dight = 2131886336;
        public static final int bcs_string_appname_letter = 2131886337;
        public static final int bcs_string_appname_symbols = 2131886338;
        public static final int bcs_string_cancel = 2131886339;
        public static final int bcs_string_complete = 2131886340;
        public static final int bcs_string_delete = 2131886341;
        public static final int bcs_string_hidden = 2131886342;
        public static final int bcs_string_more = 2131886343;
        public static final int bcs_string_ok = 2131886344;
        public static final int bcs_string_shift = 2131886345;
        public static final int bcs_string_space = 2131886346;
        public static final int bcs_string_switch = 2131886347;
        public static final int bcs_string_symbol = 2131886348;

        private string() {
        }
    }

    public static final class style {
        public static final int ixdato_keyboard_Dialog = 2131952732;
        public static final int ixdato_keyboard_DialogAnim = 2131952733;
        public static final int ixdato_license_Dialog = 2131952734;

        private style() {
        }
    }

    public static final class styleable {
        public static final int NKeyBoardTextField_autoLoad = 0;
        public static final int NKeyBoardTextField_json_name = 1;
        public static final int ixdatoShadowView_ixdatoShadowColor = 0;
        public static final int ixdatoShadowView_shadowAlpha = 1;
        public static final int ixdatoShadowView_shadowRadius = 2;
        public static final int ixdatoShadowView_shadowX = 3;
        public static final int ixdatoShadowView_shadowXleft = 4;
        public static final int ixdatoShadowView_shadowY = 5;
        public static final int ixdatoShadowView_shadowYTop = 6;
        public static final int ixdatoShadowView_viewColor = 7;
        public static final int ixdatoShadowView_viewRadius = 8;
        public static final int[] NKeyBoardTextField = new int[] {
                R.attr.autoLoad,
                R.attr.json_name
        };
        public static final int[] ixdatoShadowView = new int[] {
                R.attr.ixdatoShadowColor,
                R.attr.shadowAlpha,
                R.attr.shadowRadius,
                R.attr.shadowX,
                R.attr.shadowXleft,
                R.attr.shadowY,
                R.attr.shadowYTop,
                R.attr.viewColor,
                R.attr.viewRadius
        };

        private styleable() {
        }
    }
}
