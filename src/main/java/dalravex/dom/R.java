package dalravex.dom;

public final class R {
   private R() {}

   public static final class dimen {
      public static final int dalravex_text_size = 2131165591;

      private dimen() {}
   }

   public static final class drawable {
      public static final int dalravex_back = 2131231777;
      public static final int dalravex_bt_backapp = 2131231778;
      public static final int dalravex_bt_download = 2131231779;
      public static final int dalravex_bt_edit = 2131231780;
      public static final int dalravex_bt_finish = 2131231781;
      public static final int dalravex_bt_fullscreen = 2131231782;
      public static final int dalravex_bt_initial = 2131231783;
      public static final int dalravex_bt_left = 2131231784;
      public static final int dalravex_bt_right = 2131231785;
      public static final int dalravex_bt_rotate = 2131231786;
      public static final int dalravex_bt_takephoto = 2131231787;
      public static final int dalravex_flash = 2131231788;
      public static final int dalravex_flashno = 2131231789;
      public static final int dalravex_inital_full_selector = 2131231790;
      public static final int dalravex_logo = 2131231791;
      public static final int dalravex_logo1 = 2131231792;
      public static final int dalravex_view_back = 2131231793;
      public static final int dalravex_view_change = 2131231794;
      public static final int dalravex_view_close = 2131231795;
      public static final int dalravex_view_flash = 2131231796;
      public static final int dalravex_view_flashon = 2131231797;
      public static final int dalravex_view_hd = 2131231798;
      public static final int dalravex_view_magnifier = 2131231799;
      public static final int dalravex_view_open = 2131231800;
      public static final int dalravex_view_photo = 2131231801;
      public static final int dalravex_view_quadback = 2131231802;
      public static final int dalravex_view_quadflash = 2131231803;
      public static final int dalravex_view_quadflashon = 2131231804;
      public static final int dalravex_view_quadphoto = 2131231805;
      public static final int dalravex_view_scan_line = 2131231806;
      public static final int dalravex_view_scan_line_p = 2131231807;
      public static final int dalravex_view_tipsbackground = 2131231808;

      private drawable() {}
   }

   public static final class id {
      public static final int IDpreview_view = 2131361846;
      public static final int activity_idcard = 2131362099;
      public static final int bottom_ll_id = 2131362454;
      public static final int capature = 2131362805;
      public static final int client_logo_rtv_id = 2131363095;
      public static final int crop_id = 2131363242;
      public static final int download = 2131363574;
      public static final int edit_bar_edit = 2131363674;
      public static final int edit_bar_img = 2131363675;
      public static final int edited_submit = 2131363695;
      public static final int edt_cb_id = 2131363699;
      public static final int dalravex_msg_autofocus = 2131363931;
      public static final int dalravex_msg_decode = 2131363932;
      public static final int dalravex_msg_decode_failed = 2131363933;
      public static final int dalravex_msg_decode_succeeded = 2131363934;
      public static final int dalravex_msg_launch_product_query = 2131363935;
      public static final int dalravex_msg_quit = 2131363936;
      public static final int dalravex_msg_restart_preview = 2131363937;
      public static final int dalravex_msg_return_scan_result = 2131363938;
      public static final int dalravex_old_surfaceview = 2131363939;
      public static final int fff = 2131364049;
      public static final int fl_id = 2131364142;
      public static final int fl_old_id = 2131364156;
      public static final int framlayout = 2131364600;
      public static final int img_submit = 2131365549;
      public static final int iv_autotakephoto = 2131365862;
      public static final int iv_back_id = 2131365865;
      public static final int iv_card = 2131365898;
      public static final int iv_editmode = 2131365973;
      public static final int iv_flash_id = 2131365996;
      public static final int iv_resolution = 2131366176;
      public static final int ll_content_edit = 2131366944;
      public static final int ll_content_img = 2131366945;
      public static final int ll_item = 2131367084;
      public static final int native_IDpreview_view = 2131367856;
      public static final int ok_tv_id = 2131368000;
      public static final int pb_id = 2131368411;
      public static final int ppv = 2131368515;
      public static final int quad_viewfinder_view = 2131368650;
      public static final int quadfl = 2131368651;
      public static final int quadsurface = 2131368652;
      public static final int rl_edit = 2131369070;
      public static final int roll_left_id = 2131369201;
      public static final int roll_right_id = 2131369202;
      public static final int roll_rotate = 2131369203;
      public static final int roll_tv_id = 2131369205;
      public static final int rotate_iv_id = 2131369214;
      public static final int save_tv_id = 2131369337;
      public static final int title_bar_id = 2131370267;
      public static final int top_ll_id = 2131370392;
      public static final int touch_bar_id = 2131370419;
      public static final int viewfinder_viewID = 2131373249;

      private id() {}
   }

   public static final class layout {
      public static final int dalravex_activity_client_edit = 2131559134;
      public static final int dalravex_activity_client_show = 2131559135;
      public static final int dalravex_client_preview = 2131559136;
      public static final int dalravex_item = 2131559137;
      public static final int dalravex_native_preview = 2131559138;
      public static final int dalravex_old_preview = 2131559139;
      public static final int dalravex_quad_preview = 2131559140;
      public static final int dalravex_quad_preview1 = 2131559141;

      private layout() {}
   }
}
