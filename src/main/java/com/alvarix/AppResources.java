package com.alvarix;

// Aapt resource ids.
public final class AppResources {

    /**
     * No instances are possible; the class only groups nested holders whose members are all
     * static, so ids are read as AppResources.color.white and so on.
     */
    private AppResources() {}

  /**
   * Each id follows the aapt layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
   * index. Every id in this holder carries package 0x7F and type 0x05. For example, 0x7F050023
   * splits into package 0x7F, type 0x05 and entry 0x0023, which is 35. Fields are listed by name
   * in ASCII order, so names starting with an uppercase letter or a digit come before lowercase
   * ones. The entry indexes have gaps, for example from 0x0001 straight to 0x0023 and from 0x0099
   * to 0x0328, so an id can never be worked out from its neighbour's. E1E1E1 (0x7F050000) and
   * grey_E1E1E1 (0x7F05008E) are two separate ids even though their names end the same way. The
   * fields are static int and not final, so Java does not treat them as constant expressions: they
   * cannot serve as switch case labels or annotation values, and each use reads the field at run
   * time.
   */
  public static final class color {

    // aapt resource value: 0x7f050000
    public static int E1E1E1 = 0x7F050000;
    // aapt resource value: 0x7f050001
    public static int FF63C3F9 = 0x7F050001;
    // aapt resource value: 0x7f050023
    public static int black = 0x7F050023;
    // aapt resource value: 0x7f050024
    public static int black_1C1C1C = 0x7F050024;
    // aapt resource value: 0x7f050025
    public static int black_313131 = 0x7F050025;
    // aapt resource value: 0x7f050026
    public static int blue_007AFFF = 0x7F050026;
    // aapt resource value: 0x7f050027
    public static int blue_007ED9 = 0x7F050027;
    // aapt resource value: 0x7f050028
    public static int blue_0866FF = 0x7F050028;
    // aapt resource value: 0x7f050084
    public static int green_14801D = 0x7F050084;
    // aapt resource value: 0x7f050085
    public static int green_309F77 = 0x7F050085;
    // aapt resource value: 0x7f050086
    public static int green_36B98A = 0x7F050086;
    // aapt resource value: 0x7f050087
    public static int green_37BD6B = 0x7F050087;
    // aapt resource value: 0x7f050088
    public static int green_65C466 = 0x7F050088;
    // aapt resource value: 0x7f050089
    public static int green_98FFDA = 0x7F050089;
    // aapt resource value: 0x7f05008a
    public static int grey_8F8F8A = 0x7F05008A;
    // aapt resource value: 0x7f05008b
    public static int grey_8f8f8f = 0x7F05008B;
    // aapt resource value: 0x7f05008c
    public static int grey_BBBBBB = 0x7F05008C;
    // aapt resource value: 0x7f05008d
    public static int grey_D9D9D9 = 0x7F05008D;
    // aapt resource value: 0x7f05008e
    public static int grey_E1E1E1 = 0x7F05008E;
    // aapt resource value: 0x7f05008f
    public static int grey_E8E8E8 = 0x7F05008F;
    // aapt resource value: 0x7f050090
    public static int grey_E9E9EA = 0x7F050090;
    // aapt resource value: 0x7f050091
    public static int grey_F1F1F1 = 0x7F050091;
    // aapt resource value: 0x7f050092
    public static int grey_F4F3F3 = 0x7F050092;
    // aapt resource value: 0x7f050093
    public static int grey_F8F8F8 = 0x7F050093;
    // aapt resource value: 0x7f050096
    public static int ic_launcher_background = 0x7F050096;
    // aapt resource value: 0x7f050098
    public static int light_blue_1DD8AD = 0x7F050098;
    // aapt resource value: 0x7f050099
    public static int light_blue_2D9CDB = 0x7F050099;
    // aapt resource value: 0x7f050328
    public static int orange_FF8100 = 0x7F050328;
    // aapt resource value: 0x7f05032f
    public static int primary_color = 0x7F05032F;
    // aapt resource value: 0x7f050338
    public static int purple_200 = 0x7F050338;
    // aapt resource value: 0x7f050339
    public static int purple_500 = 0x7F050339;
    // aapt resource value: 0x7f05033a
    public static int purple_700 = 0x7F05033A;
    // aapt resource value: 0x7f05033b
    public static int red_FC353A = 0x7F05033B;
    // aapt resource value: 0x7f050393
    public static int teal_200 = 0x7F050393;
    // aapt resource value: 0x7f050394
    public static int teal_700 = 0x7F050394;
    // aapt resource value: 0x7f050397
    public static int transparent = 0x7F050397;
    // aapt resource value: 0x7f0503ae
    public static int white = 0x7F0503AE;
    // aapt resource value: 0x7f0503af
    public static int yellow_D7E458 = 0x7F0503AF;

    /**
     * Holder only; the private constructor means it cannot be instantiated.
     */
    private color() {}
  }
  /**
   * All drawable ids carry type byte 0x07. For example, 0x7F070092 gives package 0x7F, type 0x07
   * and entry 0x0092, which is 146. A name is unique only within one holder.
   * ic_launcher_background here is 0x7F07012F, while the field of the same name in color is
   * 0x7F050096. Which nested class a caller names decides which resource it gets. The same is true
   * of ic_launcher_foreground, which also appears in mipmap with a different id. As in color, the
   * fields are non-final ints, so they cannot be used where Java needs a compile-time constant.
   */
  public static final class drawable {

    // aapt resource value: 0x7f070092
    public static int app_logo = 0x7F070092;
    // aapt resource value: 0x7f070093
    public static int app_logo1 = 0x7F070093;
    // aapt resource value: 0x7f070094
    public static int avd_basket = 0x7F070094;
    // aapt resource value: 0x7f070096
    public static int avd_home = 0x7F070096;
    // aapt resource value: 0x7f070097
    public static int avd_profile = 0x7F070097;
    // aapt resource value: 0x7f070098
    public static int avd_search = 0x7F070098;
    // aapt resource value: 0x7f0700ca
    public static int curved_bottom_nav_bg = 0x7F0700CA;
    // aapt resource value: 0x7f0700d0
    public static int dummy_menu = 0x7F0700D0;
    // aapt resource value: 0x7f0700d5
    public static int ic_add_card = 0x7F0700D5;
    // aapt resource value: 0x7f0700d6
    public static int ic_address_flag = 0x7F0700D6;
    // aapt resource value: 0x7f0700d7
    public static int ic_american_cardbg = 0x7F0700D7;
    // aapt resource value: 0x7f0700d8
    public static int ic_american_express = 0x7F0700D8;
    // aapt resource value: 0x7f0700d9
    public static int ic_app_update = 0x7F0700D9;
    // aapt resource value: 0x7f0700db
    public static int ic_arrow_down = 0x7F0700DB;
    // aapt resource value: 0x7f0700dc
    public static int ic_arrow_left = 0x7F0700DC;
    // aapt resource value: 0x7f0700dd
    public static int ic_arrow_right = 0x7F0700DD;
    // aapt resource value: 0x7f0700de
    public static int ic_arrow_up = 0x7F0700DE;
    // aapt resource value: 0x7f0700df
    public static int ic_attachment = 0x7F0700DF;
    // aapt resource value: 0x7f0700e0
    public static int ic_back = 0x7F0700E0;
    // aapt resource value: 0x7f0700e1
    public static int ic_baseline_play_arrow_24 = 0x7F0700E1;
    // aapt resource value: 0x7f0700e2
    public static int ic_basket = 0x7F0700E2;
    // aapt resource value: 0x7f0700e3
    public static int ic_basket_new = 0x7F0700E3;
    // aapt resource value: 0x7f0700e4
    public static int ic_black_heart = 0x7F0700E4;
    // aapt resource value: 0x7f0700e5
    public static int ic_burger_fries = 0x7F0700E5;
    // aapt resource value: 0x7f0700e6
    public static int ic_call = 0x7F0700E6;
    // aapt resource value: 0x7f0700ed
    public static int ic_call_filled = 0x7F0700ED;
    // aapt resource value: 0x7f0700ee
    public static int ic_camera = 0x7F0700EE;
    // aapt resource value: 0x7f0700ef
    public static int ic_card = 0x7F0700EF;
    // aapt resource value: 0x7f0700f0
    public static int ic_card_applogo = 0x7F0700F0;
    // aapt resource value: 0x7f0700f1
    public static int ic_card_empty = 0x7F0700F1;
    // aapt resource value: 0x7f0700f2
    public static int ic_card_method = 0x7F0700F2;
    // aapt resource value: 0x7f0700f3
    public static int ic_card_placeholder = 0x7F0700F3;
    // aapt resource value: 0x7f0700f4
    public static int ic_cart = 0x7F0700F4;
    // aapt resource value: 0x7f0700f5
    public static int ic_category = 0x7F0700F5;
    // aapt resource value: 0x7f0700f6
    public static int ic_chair = 0x7F0700F6;
    // aapt resource value: 0x7f0700f7
    public static int ic_chat_camera = 0x7F0700F7;
    // aapt resource value: 0x7f0700f8
    public static int ic_chat_favorite = 0x7F0700F8;
    // aapt resource value: 0x7f0700f9
    public static int ic_check = 0x7F0700F9;
    // aapt resource value: 0x7f0700fa
    public static int ic_circle_minus = 0x7F0700FA;
    // aapt resource value: 0x7f0700fb
    public static int ic_circle_plus = 0x7F0700FB;
    // aapt resource value: 0x7f0700fe
    public static int ic_clock_fill = 0x7F0700FE;
    // aapt resource value: 0x7f0700ff
    public static int ic_close = 0x7F0700FF;
    // aapt resource value: 0x7f070100
    public static int ic_closed = 0x7F070100;
    // aapt resource value: 0x7f070101
    public static int ic_cod = 0x7F070101;
    // aapt resource value: 0x7f070102
    public static int ic_cod_yellow = 0x7F070102;
    // aapt resource value: 0x7f070103
    public static int ic_collection = 0x7F070103;
    // aapt resource value: 0x7f070104
    public static int ic_coppy = 0x7F070104;
    // aapt resource value: 0x7f070105
    public static int ic_credit_profile = 0x7F070105;
    // aapt resource value: 0x7f070106
    public static int ic_credits = 0x7F070106;
    // aapt resource value: 0x7f070107
    public static int ic_current_location = 0x7F070107;
    // aapt resource value: 0x7f070108
    public static int ic_delete = 0x7F070108;
    // aapt resource value: 0x7f070109
    public static int ic_delete_fill = 0x7F070109;
    // aapt resource value: 0x7f07010a
    public static int ic_delete_fill_white = 0x7F07010A;
    // aapt resource value: 0x7f07010b
    public static int ic_delivery = 0x7F07010B;
    // aapt resource value: 0x7f07010c
    public static int ic_delivery_motor = 0x7F07010C;
    // aapt resource value: 0x7f07010d
    public static int ic_dine_history = 0x7F07010D;
    // aapt resource value: 0x7f07010e
    public static int ic_discount = 0x7F07010E;
    // aapt resource value: 0x7f07010f
    public static int ic_discover = 0x7F07010F;
    // aapt resource value: 0x7f070110
    public static int ic_down_arrow = 0x7F070110;
    // aapt resource value: 0x7f070111
    public static int ic_driver_tip = 0x7F070111;
    // aapt resource value: 0x7f070112
    public static int ic_edit = 0x7F070112;
    // aapt resource value: 0x7f070113
    public static int ic_edit_profile = 0x7F070113;
    // aapt resource value: 0x7f070114
    public static int ic_email = 0x7F070114;
    // aapt resource value: 0x7f070115
    public static int ic_empty_card = 0x7F070115;
    // aapt resource value: 0x7f070116
    public static int ic_empty_card1 = 0x7F070116;
    // aapt resource value: 0x7f070117
    public static int ic_empty_history = 0x7F070117;
    // aapt resource value: 0x7f070118
    public static int ic_empty_restaurant = 0x7F070118;
    // aapt resource value: 0x7f070119
    public static int ic_enjoy_sanis = 0x7F070119;
    // aapt resource value: 0x7f07011a
    public static int ic_facebook = 0x7F07011A;
    // aapt resource value: 0x7f07011b
    public static int ic_facebook_latter = 0x7F07011B;
    // aapt resource value: 0x7f07011c
    public static int ic_faq = 0x7F07011C;
    // aapt resource value: 0x7f07011d
    public static int ic_favourite_empty = 0x7F07011D;
    // aapt resource value: 0x7f07011e
    public static int ic_favourite_heart = 0x7F07011E;
    // aapt resource value: 0x7f07011f
    public static int ic_fill_star = 0x7F07011F;
    // aapt resource value: 0x7f070120
    public static int ic_filter = 0x7F070120;
    // aapt resource value: 0x7f070121
    public static int ic_flash = 0x7F070121;
    // aapt resource value: 0x7f070122
    public static int ic_google = 0x7F070122;
    // aapt resource value: 0x7f070123
    public static int ic_google_logo = 0x7F070123;
    // aapt resource value: 0x7f070124
    public static int ic_guest = 0x7F070124;
    // aapt resource value: 0x7f070125
    public static int ic_hand = 0x7F070125;
    // aapt resource value: 0x7f070126
    public static int ic_headphone = 0x7F070126;
    // aapt resource value: 0x7f070127
    public static int ic_help = 0x7F070127;
    // aapt resource value: 0x7f070128
    public static int ic_help_desk = 0x7F070128;
    // aapt resource value: 0x7f070129
    public static int ic_hide_password = 0x7F070129;
    // aapt resource value: 0x7f07012a
    public static int ic_home = 0x7F07012A;
    // aapt resource value: 0x7f07012b
    public static int ic_home_new = 0x7F07012B;
    // aapt resource value: 0x7f07012c
    public static int ic_info = 0x7F07012C;
    // aapt resource value: 0x7f07012d
    public static int ic_internet = 0x7F07012D;
    // aapt resource value: 0x7f07012f
    public static int ic_launcher_background = 0x7F07012F;
    // aapt resource value: 0x7f070130
    public static int ic_launcher_foreground = 0x7F070130;
    // aapt resource value: 0x7f070131
    public static int ic_left_arrow = 0x7F070131;
    // aapt resource value: 0x7f070132
    public static int ic_location_ = 0x7F070132;
    // aapt resource value: 0x7f070133
    public static int ic_location_1 = 0x7F070133;
    // aapt resource value: 0x7f070134
    public static int ic_location_filled = 0x7F070134;
    // aapt resource value: 0x7f070135
    public static int ic_location_home = 0x7F070135;
    // aapt resource value: 0x7f070136
    public static int ic_location_inst = 0x7F070136;
    // aapt resource value: 0x7f070137
    public static int ic_location_pin = 0x7F070137;
    // aapt resource value: 0x7f070138
    public static int ic_login_ = 0x7F070138;
    // aapt resource value: 0x7f070139
    public static int ic_logout = 0x7F070139;
    // aapt resource value: 0x7f07013d
    public static int ic_mail = 0x7F07013D;
    // aapt resource value: 0x7f07013e
    public static int ic_mail_filled = 0x7F07013E;
    // aapt resource value: 0x7f07013f
    public static int ic_map_zoom = 0x7F07013F;
    // aapt resource value: 0x7f070140
    public static int ic_marker = 0x7F070140;
    // aapt resource value: 0x7f070141
    public static int ic_marker_30 = 0x7F070141;
    // aapt resource value: 0x7f070142
    public static int ic_master_cardbg = 0x7F070142;
    // aapt resource value: 0x7f070143
    public static int ic_mastercard = 0x7F070143;
    // aapt resource value: 0x7f070144
    public static int ic_medal = 0x7F070144;
    // aapt resource value: 0x7f070145
    public static int ic_menu = 0x7F070145;
    // aapt resource value: 0x7f070146
    public static int ic_menu_chat_favorite = 0x7F070146;
    // aapt resource value: 0x7f070147
    public static int ic_menu_choose = 0x7F070147;
    // aapt resource value: 0x7f070148
    public static int ic_menu_download = 0x7F070148;
    // aapt resource value: 0x7f070149
    public static int ic_menu_email = 0x7F070149;
    // aapt resource value: 0x7f07014a
    public static int ic_message = 0x7F07014A;
    // aapt resource value: 0x7f07014b
    public static int ic_minus = 0x7F07014B;
    // aapt resource value: 0x7f07014c
    public static int ic_motor = 0x7F07014C;
    // aapt resource value: 0x7f070151
    public static int ic_new_card_bg = 0x7F070151;
    // aapt resource value: 0x7f070152
    public static int ic_new_cardbg = 0x7F070152;
    // aapt resource value: 0x7f070153
    public static int ic_no_address = 0x7F070153;
    // aapt resource value: 0x7f070154
    public static int ic_non_veg = 0x7F070154;
    // aapt resource value: 0x7f070155
    public static int ic_note = 0x7F070155;
    // aapt resource value: 0x7f070156
    public static int ic_notification = 0x7F070156;
    // aapt resource value: 0x7f070157
    public static int ic_notification_bell = 0x7F070157;
    // aapt resource value: 0x7f070158
    public static int ic_notification_unread = 0x7F070158;
    // aapt resource value: 0x7f070159
    public static int ic_off_white_round_background = 0x7F070159;
    // aapt resource value: 0x7f07015a
    public static int ic_order = 0x7F07015A;
    // aapt resource value: 0x7f07015b
    public static int ic_order_accepted = 0x7F07015B;
    // aapt resource value: 0x7f07015c
    public static int ic_order_delivered = 0x7F07015C;
    // aapt resource value: 0x7f07015d
    public static int ic_order_easily = 0x7F07015D;
    // aapt resource value: 0x7f07015e
    public static int ic_order_onway = 0x7F07015E;
    // aapt resource value: 0x7f07015f
    public static int ic_order_preparing = 0x7F07015F;
    // aapt resource value: 0x7f070160
    public static int ic_outline_location = 0x7F070160;
    // aapt resource value: 0x7f070161
    public static int ic_partner = 0x7F070161;
    // aapt resource value: 0x7f070162
    public static int ic_payment = 0x7F070162;
    // aapt resource value: 0x7f070163
    public static int ic_payment_wallet = 0x7F070163;
    // aapt resource value: 0x7f070164
    public static int ic_paypal = 0x7F070164;
    // aapt resource value: 0x7f070165
    public static int ic_person = 0x7F070165;
    // aapt resource value: 0x7f070166
    public static int ic_place_order = 0x7F070166;
    // aapt resource value: 0x7f070167
    public static int ic_plus = 0x7F070167;
    // aapt resource value: 0x7f070168
    public static int ic_point_profile = 0x7F070168;
    // aapt resource value: 0x7f070169
    public static int ic_profile = 0x7F070169;
    // aapt resource value: 0x7f07016a
    public static int ic_profile_new = 0x7F07016A;
    // aapt resource value: 0x7f07016b
    public static int ic_qr_scan = 0x7F07016B;
    // aapt resource value: 0x7f07016c
    public static int ic_qr_scan_border = 0x7F07016C;
    // aapt resource value: 0x7f07016d
    public static int ic_receipt = 0x7F07016D;
    // aapt resource value: 0x7f07016e
    public static int ic_record_audio = 0x7F07016E;
    // aapt resource value: 0x7f07016f
    public static int ic_remove_card = 0x7F07016F;
    // aapt resource value: 0x7f070170
    public static int ic_reservation_black = 0x7F070170;
    // aapt resource value: 0x7f070171
    public static int ic_reservations = 0x7F070171;
    // aapt resource value: 0x7f070172
    public static int ic_reward = 0x7F070172;
    // aapt resource value: 0x7f070173
    public static int ic_round_tick = 0x7F070173;
    // aapt resource value: 0x7f070174
    public static int ic_sanis_support = 0x7F070174;
    // aapt resource value: 0x7f070175
    public static int ic_save_money = 0x7F070175;
    // aapt resource value: 0x7f070176
    public static int ic_scanner_border = 0x7F070176;
    // aapt resource value: 0x7f070177
    public static int ic_search = 0x7F070177;
    // aapt resource value: 0x7f070179
    public static int ic_search_postcode = 0x7F070179;
    // aapt resource value: 0x7f07017a
    public static int ic_send_message = 0x7F07017A;
    // aapt resource value: 0x7f07017b
    public static int ic_setting = 0x7F07017B;
    // aapt resource value: 0x7f07017c
    public static int ic_setting_info = 0x7F07017C;
    // aapt resource value: 0x7f07017d
    public static int ic_setting_notification = 0x7F07017D;
    // aapt resource value: 0x7f07017e
    public static int ic_shape = 0x7F07017E;
    // aapt resource value: 0x7f07017f
    public static int ic_shape1 = 0x7F07017F;
    // aapt resource value: 0x7f070180
    public static int ic_share = 0x7F070180;
    // aapt resource value: 0x7f070181
    public static int ic_shield_lock = 0x7F070181;
    // aapt resource value: 0x7f070182
    public static int ic_shopping_cart = 0x7F070182;
    // aapt resource value: 0x7f070183
    public static int ic_show_password = 0x7F070183;
    // aapt resource value: 0x7f070184
    public static int ic_sign_up = 0x7F070184;
    // aapt resource value: 0x7f070185
    public static int ic_simple_notification = 0x7F070185;
    // aapt resource value: 0x7f070186
    public static int ic_star = 0x7F070186;
    // aapt resource value: 0x7f070187
    public static int ic_star_filled = 0x7F070187;
    // aapt resource value: 0x7f070188
    public static int ic_support = 0x7F070188;
    // aapt resource value: 0x7f070189
    public static int ic_table = 0x7F070189;
    // aapt resource value: 0x7f07018a
    public static int ic_thumb_feedback = 0x7F07018A;
    // aapt resource value: 0x7f07018b
    public static int ic_tick_mark = 0x7F07018B;
    // aapt resource value: 0x7f07018c
    public static int ic_ticket = 0x7F07018C;
    // aapt resource value: 0x7f07018d
    public static int ic_time = 0x7F07018D;
    // aapt resource value: 0x7f07018e
    public static int ic_timer = 0x7F07018E;
    // aapt resource value: 0x7f07018f
    public static int ic_track_order = 0x7F07018F;
    // aapt resource value: 0x7f070190
    public static int ic_transaprent_primary_round_background = 0x7F070190;
    // aapt resource value: 0x7f070191
    public static int ic_unfavourite_heart = 0x7F070191;
    // aapt resource value: 0x7f070192
    public static int ic_user_delete = 0x7F070192;
    // aapt resource value: 0x7f070193
    public static int ic_user_filled = 0x7F070193;
    // aapt resource value: 0x7f070194
    public static int ic_user_location = 0x7F070194;
    // aapt resource value: 0x7f070195
    public static int ic_veg = 0x7F070195;
    // aapt resource value: 0x7f070196
    public static int ic_vegan = 0x7F070196;
    // aapt resource value: 0x7f070197
    public static int ic_visa = 0x7F070197;
    // aapt resource value: 0x7f070198
    public static int ic_visa_card = 0x7F070198;
    // aapt resource value: 0x7f070199
    public static int ic_visa_cardbg = 0x7F070199;
    // aapt resource value: 0x7f07019a
    public static int ic_voucher = 0x7F07019A;
    // aapt resource value: 0x7f07019b
    public static int ic_wallet = 0x7F07019B;
    // aapt resource value: 0x7f07019c
    public static int ic_wallet_dummycard = 0x7F07019C;
    // aapt resource value: 0x7f07019d
    public static int ic_welcome_illustration = 0x7F07019D;
    // aapt resource value: 0x7f07019e
    public static int ic_whatsapp = 0x7F07019E;
    // aapt resource value: 0x7f07019f
    public static int ic_white_heart = 0x7F07019F;
    // aapt resource value: 0x7f0701a0
    public static int ic_work = 0x7F0701A0;
    // aapt resource value: 0x7f0701a2
    public static int icon_bakery = 0x7F0701A2;
    // aapt resource value: 0x7f0701a3
    public static int icon_basket_black = 0x7F0701A3;
    // aapt resource value: 0x7f0701a4
    public static int icon_chinese = 0x7F0701A4;
    // aapt resource value: 0x7f0701a5
    public static int icon_fire = 0x7F0701A5;
    // aapt resource value: 0x7f0701a6
    public static int icon_home_black = 0x7F0701A6;
    // aapt resource value: 0x7f0701a7
    public static int icon_indian = 0x7F0701A7;
    // aapt resource value: 0x7f0701a8
    public static int icon_pizza = 0x7F0701A8;
    // aapt resource value: 0x7f0701a9
    public static int icon_seafood = 0x7F0701A9;
    // aapt resource value: 0x7f0701aa
    public static int icon_search_black = 0x7F0701AA;
    // aapt resource value: 0x7f0701ab
    public static int icon_tick = 0x7F0701AB;
    // aapt resource value: 0x7f0701ac
    public static int icon_user_black = 0x7F0701AC;
    // aapt resource value: 0x7f0701ad
    public static int img = 0x7F0701AD;
    // aapt resource value: 0x7f0701ae
    public static int img_become_partner = 0x7F0701AE;
    // aapt resource value: 0x7f0701af
    public static int img_card = 0x7F0701AF;
    // aapt resource value: 0x7f0701b0
    public static int img_circle_top_grey = 0x7F0701B0;
    // aapt resource value: 0x7f0701b1
    public static int img_currancy = 0x7F0701B1;
    // aapt resource value: 0x7f0701b2
    public static int img_dummy_list = 0x7F0701B2;
    // aapt resource value: 0x7f0701b3
    public static int img_mobile = 0x7F0701B3;
    // aapt resource value: 0x7f0701b4
    public static int img_order_placed = 0x7F0701B4;
    // aapt resource value: 0x7f0701b5
    public static int img_order_rejected = 0x7F0701B5;
    // aapt resource value: 0x7f0701b6
    public static int img_partner_app = 0x7F0701B6;
    // aapt resource value: 0x7f0701b7
    public static int img_partner_contracts = 0x7F0701B7;
    // aapt resource value: 0x7f0701b8
    public static int img_partner_epos = 0x7F0701B8;
    // aapt resource value: 0x7f0701b9
    public static int img_partner_listing = 0x7F0701B9;
    // aapt resource value: 0x7f0701ba
    public static int img_partner_marketing = 0x7F0701BA;
    // aapt resource value: 0x7f0701bb
    public static int img_pos = 0x7F0701BB;
    // aapt resource value: 0x7f0701bc
    public static int img_rating_beg = 0x7F0701BC;
    // aapt resource value: 0x7f0701bd
    public static int img_restaurant_banner = 0x7F0701BD;
    // aapt resource value: 0x7f0701be
    public static int img_restaurant_menu = 0x7F0701BE;
    // aapt resource value: 0x7f0701bf
    public static int img_rounded_right_shape = 0x7F0701BF;
    // aapt resource value: 0x7f0701c0
    public static int img_rounded_shape = 0x7F0701C0;
    // aapt resource value: 0x7f0701c1
    public static int img_rounded_shape_bottom = 0x7F0701C1;
    // aapt resource value: 0x7f0701c2
    public static int img_rounded_shape_cream = 0x7F0701C2;
    // aapt resource value: 0x7f0701c3
    public static int img_sanis_logo = 0x7F0701C3;
    // aapt resource value: 0x7f0701c4
    public static int img_scanner = 0x7F0701C4;
    // aapt resource value: 0x7f0701c5
    public static int img_searching_restaurant = 0x7F0701C5;
    // aapt resource value: 0x7f0701c6
    public static int img_share = 0x7F0701C6;
    // aapt resource value: 0x7f0701c7
    public static int img_website = 0x7F0701C7;
    // aapt resource value: 0x7f0701dd
    public static int menu_item_placeholder = 0x7F0701DD;
    // aapt resource value: 0x7f070204
    public static int no_faq_img = 0x7F070204;
    // aapt resource value: 0x7f07021f
    public static int restaurant_banner_placeholder = 0x7F07021F;
    // aapt resource value: 0x7f070220
    public static int restaurant_logo_placeholder = 0x7F070220;
    // aapt resource value: 0x7f0702b8
    public static int user_banner_img = 0x7F0702B8;
    // aapt resource value: 0x7f0702b9
    public static int user_profile_image_placeholder = 0x7F0702B9;
    // aapt resource value: 0x7f0702ba
    public static int vector_13 = 0x7F0702BA;
    // aapt resource value: 0x7f0702bb
    public static int vegan_img = 0x7F0702BB;

    /**
     * Holder only; the private constructor means it cannot be instantiated.
     */
    private drawable() {}
  }
  /**
   * Font ids carry type byte 0x08. The twelve entries here are contiguous, running from 0x0000 to
   * 0x000B. That is not true of most other holders, so code should not rely on it.
   */
  public static final class font {

    // aapt resource value: 0x7f080000
    public static int fredoka_one_regular = 0x7F080000;
    // aapt resource value: 0x7f080001
    public static int fredoka_regular = 0x7F080001;
    // aapt resource value: 0x7f080002
    public static int fredoka_semi_bold = 0x7F080002;
    // aapt resource value: 0x7f080003
    public static int gilroy_bold = 0x7F080003;
    // aapt resource value: 0x7f080004
    public static int gilroy_medium = 0x7F080004;
    // aapt resource value: 0x7f080005
    public static int gilroy_regular = 0x7F080005;
    // aapt resource value: 0x7f080006
    public static int gilroy_semi_bold = 0x7F080006;
    // aapt resource value: 0x7f080007
    public static int inter_italic_font = 0x7F080007;
    // aapt resource value: 0x7f080008
    public static int inter_medium_font = 0x7F080008;
    // aapt resource value: 0x7f080009
    public static int montserrat_bold_font = 0x7F080009;
    // aapt resource value: 0x7f08000a
    public static int montserrat_medium_font = 0x7F08000A;
    // aapt resource value: 0x7f08000b
    public static int montserrat_semi_bold = 0x7F08000B;

    /**
     * Holder only; the private constructor means it cannot be instantiated.
     */
    private font() {}
  }
  /**
   * Mipmap ids carry type byte 0x0F. For example, ic_launcher is 0x7F0F0000, entry 0.
   * ic_launcher_foreground here is 0x7F0F0001, which is a different id from
   * drawable.ic_launcher_foreground at 0x7F070130. Swapping one holder for the other in a call
   * points at a different resource.
   */
  public static final class mipmap {

    // aapt resource value: 0x7f0f0000
    public static int ic_launcher = 0x7F0F0000;
    // aapt resource value: 0x7f0f0001
    public static int ic_launcher_foreground = 0x7F0F0001;
    // aapt resource value: 0x7f0f0002
    public static int ic_launcher_round = 0x7F0F0002;
    // aapt resource value: 0x7f0f0003
    public static int img_delivered = 0x7F0F0003;
    // aapt resource value: 0x7f0f0004
    public static int img_on_way = 0x7F0F0004;
    // aapt resource value: 0x7f0f0005
    public static int img_order_accept = 0x7F0F0005;
    // aapt resource value: 0x7f0f0006
    public static int img_order_deliverd = 0x7F0F0006;
    // aapt resource value: 0x7f0f0007
    public static int img_order_recived = 0x7F0F0007;
    // aapt resource value: 0x7f0f0008
    public static int img_red_beg = 0x7F0F0008;

    /**
     * Holder only; the private constructor means it cannot be instantiated.
     */
    private mipmap() {}
  }
  /**
   * Raw ids carry type byte 0x11. The first entry listed is 0x0001, not 0x0000, and entries 0x0008
   * to 0x000A are skipped before red_check at 0x000B. A loop over a range of ids would therefore
   * hit entries that have no field here.
   */
  public static final class raw {

    // aapt resource value: 0x7f110001
    public static int loader = 0x7F110001;
    // aapt resource value: 0x7f110002
    public static int loading_menu = 0x7F110002;
    // aapt resource value: 0x7f110003
    public static int logout_animation = 0x7F110003;
    // aapt resource value: 0x7f110004
    public static int map_style = 0x7F110004;
    // aapt resource value: 0x7f110005
    public static int notification = 0x7F110005;
    // aapt resource value: 0x7f110006
    public static int order_complete = 0x7F110006;
    // aapt resource value: 0x7f110007
    public static int order_placed = 0x7F110007;
    // aapt resource value: 0x7f11000b
    public static int red_check = 0x7F11000B;

    /**
     * Holder only; the private constructor means it cannot be instantiated.
     */
    private raw() {}
  }
  /**
   * String ids carry type byte 0x12. For example, 0x7F120361 gives package 0x7F, type 0x12 and
   * entry 0x0361, which is 865. These fields hold only the ids; the text itself is looked up
   * through the id at run time. The field names follow the resource names and say nothing reliable
   * about the current text. As elsewhere, the fields are non-final ints and cannot be switch case
   * labels.
   */
  public static final class string {

    // aapt resource value: 0x7f120000
    public static int _continue = 0x7F120000;
    // aapt resource value: 0x7f120001
    public static int a_verification_code_has_been_sent_to_this_email = 0x7F120001;
    // aapt resource value: 0x7f120002
    public static int a_verification_code_has_been_sent_to_this_phone_number = 0x7F120002;
    // aapt resource value: 0x7f12001e
    public static int about_us = 0x7F12001E;
    // aapt resource value: 0x7f12001f
    public static int add = 0x7F12001F;
    // aapt resource value: 0x7f120020
    public static int add_a_new_card = 0x7F120020;
    // aapt resource value: 0x7f120021
    public static int add_address = 0x7F120021;
    // aapt resource value: 0x7f120022
    public static int add_amount = 0x7F120022;
    // aapt resource value: 0x7f120023
    public static int add_card = 0x7F120023;
    // aapt resource value: 0x7f120024
    public static int add_item = 0x7F120024;
    // aapt resource value: 0x7f120025
    public static int add_item_to_basket = 0x7F120025;
    // aapt resource value: 0x7f120026
    public static int add_more_items = 0x7F120026;
    // aapt resource value: 0x7f120027
    public static int add_review = 0x7F120027;
    // aapt resource value: 0x7f120028
    public static int add_special_instructions = 0x7F120028;
    // aapt resource value: 0x7f120029
    public static int add_tip_optional = 0x7F120029;
    // aapt resource value: 0x7f12002a
    public static int addons = 0x7F12002A;
    // aapt resource value: 0x7f12002b
    public static int addons_optional = 0x7F12002B;
    // aapt resource value: 0x7f12002c
    public static int all_cuisines = 0x7F12002C;
    // aapt resource value: 0x7f12002d
    public static int already_account = 0x7F12002D;
    // aapt resource value: 0x7f12002f
    public static int any_special_instructions_optional = 0x7F12002F;
    // aapt resource value: 0x7f120030
    public static int any_special_requests_or_notes_for_the_restaurant = 0x7F120030;
    // aapt resource value: 0x7f120031
    public static int app_name = 0x7F120031;
    // aapt resource value: 0x7f120034
    public static int applied = 0x7F120034;
    // aapt resource value: 0x7f120035
    public static int apply = 0x7F120035;
    // aapt resource value: 0x7f120036
    public static int apply_filters = 0x7F120036;
    // aapt resource value: 0x7f120037
    public static int apply_now = 0x7F120037;
    // aapt resource value: 0x7f120038
    public static int available_coupons = 0x7F120038;
    // aapt resource value: 0x7f120039
    public static int back = 0x7F120039;
    // aapt resource value: 0x7f12003a
    public static int back_sign_in = 0x7F12003A;
    // aapt resource value: 0x7f12003b
    public static int back_to_home = 0x7F12003B;
    // aapt resource value: 0x7f12003c
    public static int basket = 0x7F12003C;
    // aapt resource value: 0x7f12003d
    public static int billing_details = 0x7F12003D;
    // aapt resource value: 0x7f12003e
    public static int book_again = 0x7F12003E;
    // aapt resource value: 0x7f120045
    public static int browse_by_cuisines = 0x7F120045;
    // aapt resource value: 0x7f120046
    public static int by_signing_up_on_the_app_you_acknowledge_that_you_have_read_understood_and_agree_to_all_the_terms_conditions_set_out_in_the_go_grubz_partner_agreement = 0x7F120046;
    // aapt resource value: 0x7f12004e
    public static int cancel_reservation = 0x7F12004E;
    // aapt resource value: 0x7f12004f
    public static int cancellation_reason = 0x7F12004F;
    // aapt resource value: 0x7f120050
    public static int change = 0x7F120050;
    // aapt resource value: 0x7f120051
    public static int change_password = 0x7F120051;
    // aapt resource value: 0x7f120052
    public static int change_postcode = 0x7F120052;
    // aapt resource value: 0x7f120056
    public static int cheapest_delivery = 0x7F120056;
    // aapt resource value: 0x7f120057
    public static int check_all_available_promo_codes = 0x7F120057;
    // aapt resource value: 0x7f120058
    public static int checkout = 0x7F120058;
    // aapt resource value: 0x7f12005c
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7F12005C;
    // aapt resource value: 0x7f120086
    public static int confirm = 0x7F120086;
    // aapt resource value: 0x7f120087
    public static int confirm_new_password = 0x7F120087;
    // aapt resource value: 0x7f120088
    public static int confirm_password = 0x7F120088;
    // aapt resource value: 0x7f120089
    public static int confirm_pay = 0x7F120089;
    // aapt resource value: 0x7f12008a
    public static int confirm_submit = 0x7F12008A;
    // aapt resource value: 0x7f12008b
    public static int continue_with_table_reservation = 0x7F12008B;
    // aapt resource value: 0x7f12008d
    public static int credit_debit_cards = 0x7F12008D;
    // aapt resource value: 0x7f12008e
    public static int cuisines = 0x7F12008E;
    // aapt resource value: 0x7f12008f
    public static int current_password = 0x7F12008F;
    // aapt resource value: 0x7f120090
    public static int date = 0x7F120090;
    // aapt resource value: 0x7f120093
    public static int default_web_client_id = 0x7F120093;
    // aapt resource value: 0x7f120095
    public static int deliver_to = 0x7F120095;
    // aapt resource value: 0x7f120096
    public static int delivery_address = 0x7F120096;
    // aapt resource value: 0x7f120097
    public static int delivery_instructions = 0x7F120097;
    // aapt resource value: 0x7f120099
    public static int dining_in = 0x7F120099;
    // aapt resource value: 0x7f12009a
    public static int don_have_an_account = 0x7F12009A;
    // aapt resource value: 0x7f12009b
    public static int done = 0x7F12009B;
    // aapt resource value: 0x7f12009c
    public static int driver_tip = 0x7F12009C;
    // aapt resource value: 0x7f12009e
    public static int easily_order_from_the_app_when_dining_in_at_one_of_our_supported_restaurants = 0x7F12009E;
    // aapt resource value: 0x7f12009f
    public static int email = 0x7F12009F;
    // aapt resource value: 0x7f1200a0
    public static int email_address = 0x7F1200A0;
    // aapt resource value: 0x7f1200a1
    public static int enjoy_sani_s = 0x7F1200A1;
    // aapt resource value: 0x7f1200a2
    public static int enter_current_password = 0x7F1200A2;
    // aapt resource value: 0x7f1200a3
    public static int enter_delivery_address = 0x7F1200A3;
    // aapt resource value: 0x7f1200a4
    public static int enter_email = 0x7F1200A4;
    // aapt resource value: 0x7f1200a5
    public static int enter_email_address = 0x7F1200A5;
    // aapt resource value: 0x7f1200a6
    public static int enter_location_manually = 0x7F1200A6;
    // aapt resource value: 0x7f1200a7
    public static int enter_mobile_number = 0x7F1200A7;
    // aapt resource value: 0x7f1200a8
    public static int enter_new_password = 0x7F1200A8;
    // aapt resource value: 0x7f1200a9
    public static int enter_password = 0x7F1200A9;
    // aapt resource value: 0x7f1200aa
    public static int enter_phone_number = 0x7F1200AA;
    // aapt resource value: 0x7f1200ab
    public static int enter_post_code = 0x7F1200AB;
    // aapt resource value: 0x7f1200ac
    public static int enter_postcode = 0x7F1200AC;
    // aapt resource value: 0x7f1200ad
    public static int enter_promo_code = 0x7F1200AD;
    // aapt resource value: 0x7f1200ae
    public static int enter_special_instructions = 0x7F1200AE;
    // aapt resource value: 0x7f1200af
    public static int enter_verification_code = 0x7F1200AF;
    // aapt resource value: 0x7f1200b0
    public static int enter_your_email_address = 0x7F1200B0;
    // aapt resource value: 0x7f1200b1
    public static int enter_your_name = 0x7F1200B1;
    // aapt resource value: 0x7f1200b2
    public static int enter_your_phone_number = 0x7F1200B2;
    // aapt resource value: 0x7f1200b5
    public static int explore_a_world_of_fresh_food_options_with_takkul = 0x7F1200B5;
    // aapt resource value: 0x7f1200b6
    public static int explore_menu = 0x7F1200B6;
    // aapt resource value: 0x7f1200b8
    public static int extra_comments_optional = 0x7F1200B8;
    // aapt resource value: 0x7f1200bb
    public static int facebook_app_id = 0x7F1200BB;
    // aapt resource value: 0x7f1200c0
    public static int filters = 0x7F1200C0;
    // aapt resource value: 0x7f1200c1
    public static int forget_password = 0x7F1200C1;
    // aapt resource value: 0x7f1200c2
    public static int forget_password_instructions = 0x7F1200C2;
    // aapt resource value: 0x7f1200c3
    public static int forget_password_title = 0x7F1200C3;
    // aapt resource value: 0x7f1200c4
    public static int free_products = 0x7F1200C4;
    // aapt resource value: 0x7f1200c5
    public static int gcm_defaultSenderId = 0x7F1200C5;
    // aapt resource value: 0x7f1200c6
    public static int get_started = 0x7F1200C6;
    // aapt resource value: 0x7f1200c7
    public static int google_api_key = 0x7F1200C7;
    // aapt resource value: 0x7f1200c8
    public static int google_app_id = 0x7F1200C8;
    // aapt resource value: 0x7f1200c9
    public static int google_crash_reporting_api_key = 0x7F1200C9;
    // aapt resource value: 0x7f1200ca
    public static int google_storage_bucket = 0x7F1200CA;
    // aapt resource value: 0x7f1200cc
    public static int help = 0x7F1200CC;
    // aapt resource value: 0x7f1200ce
    public static int highest_rated = 0x7F1200CE;
    // aapt resource value: 0x7f1200cf
    public static int how_many_persons = 0x7F1200CF;
    // aapt resource value: 0x7f1200d3
    public static int ingredients = 0x7F1200D3;
    // aapt resource value: 0x7f1200d4
    public static int ingredients_add_or_remove = 0x7F1200D4;
    // aapt resource value: 0x7f1200d5
    public static int invalid = 0x7F1200D5;
    // aapt resource value: 0x7f1200d6
    public static int is_the_trading_name_different_from_company_name = 0x7F1200D6;
    // aapt resource value: 0x7f1200d7
    public static int it_seems_you_have_changed_mobile_number_after_otp_sent_please_send_otp_again_to_verify = 0x7F1200D7;
    // aapt resource value: 0x7f1200d9
    public static int know_more = 0x7F1200D9;
    // aapt resource value: 0x7f1200da
    public static int let_us_in = 0x7F1200DA;
    // aapt resource value: 0x7f1200e4
    public static int lowest_minimum_order = 0x7F1200E4;
    // aapt resource value: 0x7f12012d
    public static int make_a_sustainable_difference_with_every_meal_you_choose_with_takkul = 0x7F12012D;
    // aapt resource value: 0x7f12012e
    public static int maps_api_key = 0x7F12012E;
    // aapt resource value: 0x7f120145
    public static int max_distance = 0x7F120145;
    // aapt resource value: 0x7f120146
    public static int mobile_number = 0x7F120146;
    // aapt resource value: 0x7f120147
    public static int most_popular = 0x7F120147;
    // aapt resource value: 0x7f120186
    public static int my_addresses = 0x7F120186;
    // aapt resource value: 0x7f120187
    public static int my_favourites = 0x7F120187;
    // aapt resource value: 0x7f120188
    public static int my_reservations = 0x7F120188;
    // aapt resource value: 0x7f120189
    public static int name = 0x7F120189;
    // aapt resource value: 0x7f12018d
    public static int near_you = 0x7F12018D;
    // aapt resource value: 0x7f12018e
    public static int nearest_restaurant = 0x7F12018E;
    // aapt resource value: 0x7f12018f
    public static int new_password = 0x7F12018F;
    // aapt resource value: 0x7f120190
    public static int next = 0x7F120190;
    // aapt resource value: 0x7f120191
    public static int no_of_guests = 0x7F120191;
    // aapt resource value: 0x7f120192
    public static int no_thanks = 0x7F120192;
    // aapt resource value: 0x7f120194
    public static int notifications = 0x7F120194;
    // aapt resource value: 0x7f120195
    public static int or = 0x7F120195;
    // aapt resource value: 0x7f120196
    public static int order_easily = 0x7F120196;
    // aapt resource value: 0x7f120197
    public static int order_placed_successfully = 0x7F120197;
    // aapt resource value: 0x7f120198
    public static int order_summery = 0x7F120198;
    // aapt resource value: 0x7f120199
    public static int otp_is_sent_to_your_email = 0x7F120199;
    // aapt resource value: 0x7f12019a
    public static int otp_send_successfully = 0x7F12019A;
    // aapt resource value: 0x7f12019b
    public static int packagename_scheme = 0x7F12019B;
    // aapt resource value: 0x7f12019c
    public static int password = 0x7F12019C;
    // aapt resource value: 0x7f12019d
    public static int password_change_msg = 0x7F12019D;
    // aapt resource value: 0x7f12019e
    public static int password_changed = 0x7F12019E;
    // aapt resource value: 0x7f12019f
    public static int password_changed_successfully = 0x7F12019F;
    // aapt resource value: 0x7f1201a5
    public static int payment = 0x7F1201A5;
    // aapt resource value: 0x7f1201a6
    public static int payment_method = 0x7F1201A6;
    // aapt resource value: 0x7f1201a7
    public static int personal_details = 0x7F1201A7;
    // aapt resource value: 0x7f1201a8
    public static int phone_number = 0x7F1201A8;
    // aapt resource value: 0x7f1201a9
    public static int place_order = 0x7F1201A9;
    // aapt resource value: 0x7f1201aa
    public static int please_confirm_new_password = 0x7F1201AA;
    // aapt resource value: 0x7f1201ab
    public static int please_download_the_younger_version = 0x7F1201AB;
    // aapt resource value: 0x7f1201ac
    public static int please_email_address = 0x7F1201AC;
    // aapt resource value: 0x7f1201ad
    public static int please_enter_valid_email_address = 0x7F1201AD;
    // aapt resource value: 0x7f1201ae
    public static int please_enter_valid_mobile_number = 0x7F1201AE;
    // aapt resource value: 0x7f1201af
    public static int please_enter_verification_code = 0x7F1201AF;
    // aapt resource value: 0x7f1201b0
    public static int please_mobile_number = 0x7F1201B0;
    // aapt resource value: 0x7f1201b1
    public static int please_name = 0x7F1201B1;
    // aapt resource value: 0x7f1201b2
    public static int please_new_password = 0x7F1201B2;
    // aapt resource value: 0x7f1201b3
    public static int please_note_we_currently_do_not_offer_delivery_drivers_any_deliveries_would_have_to_be_arranged_yourself = 0x7F1201B3;
    // aapt resource value: 0x7f1201b4
    public static int please_password = 0x7F1201B4;
    // aapt resource value: 0x7f1201b5
    public static int popular_cuisines = 0x7F1201B5;
    // aapt resource value: 0x7f1201b6
    public static int popular_restaurants = 0x7F1201B6;
    // aapt resource value: 0x7f1201b7
    public static int post_code_inst = 0x7F1201B7;
    // aapt resource value: 0x7f1201b8
    public static int preview = 0x7F1201B8;
    // aapt resource value: 0x7f1201b9
    public static int preview_confirm = 0x7F1201B9;
    // aapt resource value: 0x7f1201ba
    public static int previous = 0x7F1201BA;
    // aapt resource value: 0x7f1201bb
    public static int project_id = 0x7F1201BB;
    // aapt resource value: 0x7f1201bc
    public static int promo_code = 0x7F1201BC;
    // aapt resource value: 0x7f1201bd
    public static int quantity = 0x7F1201BD;
    // aapt resource value: 0x7f1201c0
    public static int ratings = 0x7F1201C0;
    // aapt resource value: 0x7f1201c1
    public static int re_order = 0x7F1201C1;
    // aapt resource value: 0x7f1201c2
    public static int re_send_code = 0x7F1201C2;
    // aapt resource value: 0x7f1201c3
    public static int receipt = 0x7F1201C3;
    // aapt resource value: 0x7f1201c4
    public static int referral_history = 0x7F1201C4;
    // aapt resource value: 0x7f1201c5
    public static int reservation_confirmed = 0x7F1201C5;
    // aapt resource value: 0x7f1201c6
    public static int reset = 0x7F1201C6;
    // aapt resource value: 0x7f1201c7
    public static int reset_password = 0x7F1201C7;
    // aapt resource value: 0x7f1201c8
    public static int reset_password_instructions = 0x7F1201C8;
    // aapt resource value: 0x7f1201c9
    public static int restaurant = 0x7F1201C9;
    // aapt resource value: 0x7f1201ca
    public static int restaurant_agreement = 0x7F1201CA;
    // aapt resource value: 0x7f1201cb
    public static int reward_discount = 0x7F1201CB;
    // aapt resource value: 0x7f1201cc
    public static int rewards = 0x7F1201CC;
    // aapt resource value: 0x7f1201cd
    public static int save = 0x7F1201CD;
    // aapt resource value: 0x7f1201ce
    public static int save_confirm = 0x7F1201CE;
    // aapt resource value: 0x7f1201cf
    public static int save_continue = 0x7F1201CF;
    // aapt resource value: 0x7f1201d0
    public static int save_money = 0x7F1201D0;
    // aapt resource value: 0x7f1201d1
    public static int savor_your_favorites_at_unbeatable_prices_with_takkul = 0x7F1201D1;
    // aapt resource value: 0x7f1201d2
    public static int scan_qr = 0x7F1201D2;
    // aapt resource value: 0x7f1201d3
    public static int search = 0x7F1201D3;
    // aapt resource value: 0x7f1201d4
    public static int search_by_postcode = 0x7F1201D4;
    // aapt resource value: 0x7f1201d5
    public static int search_food_in_sizzler_house = 0x7F1201D5;
    // aapt resource value: 0x7f1201d6
    public static int search_for_cuisines = 0x7F1201D6;
    // aapt resource value: 0x7f1201d7
    public static int search_for_popular_restaurant = 0x7F1201D7;
    // aapt resource value: 0x7f1201d8
    public static int search_for_popular_restaurants = 0x7F1201D8;
    // aapt resource value: 0x7f1201d9
    public static int search_for_restaurants_cuisines = 0x7F1201D9;
    // aapt resource value: 0x7f1201de
    public static int see_all = 0x7F1201DE;
    // aapt resource value: 0x7f1201df
    public static int select = 0x7F1201DF;
    // aapt resource value: 0x7f1201e0
    public static int select_address = 0x7F1201E0;
    // aapt resource value: 0x7f1201e1
    public static int select_card = 0x7F1201E1;
    // aapt resource value: 0x7f1201e2
    public static int select_date = 0x7F1201E2;
    // aapt resource value: 0x7f1201e3
    public static int select_payment_method = 0x7F1201E3;
    // aapt resource value: 0x7f1201e4
    public static int select_table = 0x7F1201E4;
    // aapt resource value: 0x7f1201e5
    public static int select_the_card_to_use_or_add_a_new_card = 0x7F1201E5;
    // aapt resource value: 0x7f1201e6
    public static int select_time = 0x7F1201E6;
    // aapt resource value: 0x7f1201e7
    public static int select_your_preferred_method_of_payment = 0x7F1201E7;
    // aapt resource value: 0x7f1201e9
    public static int send_code = 0x7F1201E9;
    // aapt resource value: 0x7f1201ea
    public static int settings = 0x7F1201EA;
    // aapt resource value: 0x7f1201ed
    public static int sign_in = 0x7F1201ED;
    // aapt resource value: 0x7f1201ee
    public static int sign_up = 0x7F1201EE;
    // aapt resource value: 0x7f1201ef
    public static int skip = 0x7F1201EF;
    // aapt resource value: 0x7f1201f0
    public static int sort_and_filter = 0x7F1201F0;
    // aapt resource value: 0x7f1201f1
    public static int sort_by = 0x7F1201F1;
    // aapt resource value: 0x7f1201f2
    public static int special_instructions = 0x7F1201F2;
    // aapt resource value: 0x7f1201f3
    public static int special_instructions_optional = 0x7F1201F3;
    // aapt resource value: 0x7f120340
    public static int submit = 0x7F120340;
    // aapt resource value: 0x7f120342
    public static int sync_error_msg = 0x7F120342;
    // aapt resource value: 0x7f120344
    public static int table = 0x7F120344;
    // aapt resource value: 0x7f120345
    public static int table_ = 0x7F120345;
    // aapt resource value: 0x7f120346
    public static int table_reservation = 0x7F120346;
    // aapt resource value: 0x7f120348
    public static int this_app_is_old_and_frail = 0x7F120348;
    // aapt resource value: 0x7f120349
    public static int time = 0x7F120349;
    // aapt resource value: 0x7f12034c
    public static int track_order = 0x7F12034C;
    // aapt resource value: 0x7f12034d
    public static int type_here = 0x7F12034D;
    // aapt resource value: 0x7f12034e
    public static int upcoming = 0x7F12034E;
    // aapt resource value: 0x7f12034f
    public static int update_now = 0x7F12034F;
    // aapt resource value: 0x7f120350
    public static int update_special_instructions = 0x7F120350;
    // aapt resource value: 0x7f120351
    public static int use_my_current_location = 0x7F120351;
    // aapt resource value: 0x7f120352
    public static int use_this_card_as_default_payment_method = 0x7F120352;
    // aapt resource value: 0x7f120353
    public static int user_current_location = 0x7F120353;
    // aapt resource value: 0x7f120354
    public static int verification_code = 0x7F120354;
    // aapt resource value: 0x7f120355
    public static int verification_instructions = 0x7F120355;
    // aapt resource value: 0x7f120356
    public static int verify = 0x7F120356;
    // aapt resource value: 0x7f120357
    public static int verify_email = 0x7F120357;
    // aapt resource value: 0x7f120358
    public static int verify_email_address = 0x7F120358;
    // aapt resource value: 0x7f120359
    public static int verify_password = 0x7F120359;
    // aapt resource value: 0x7f12035a
    public static int verify_phone_number = 0x7F12035A;
    // aapt resource value: 0x7f12035b
    public static int view_details = 0x7F12035B;
    // aapt resource value: 0x7f12035d
    public static int you_can_change_the_default_payment_method_in_the_profile_and_my_wallet_section = 0x7F12035D;
    // aapt resource value: 0x7f12035e
    public static int you_have_qualified_for_free_products_please_select_any_two = 0x7F12035E;
    // aapt resource value: 0x7f12035f
    public static int you_re_at = 0x7F12035F;
    // aapt resource value: 0x7f120360
    public static int your_recent_searches = 0x7F120360;
    // aapt resource value: 0x7f120361
    public static int your_reservation_at_sizzler_house_table_no_07_for_3_persons_is_confirmed = 0x7F120361;

    /**
     * Holder only; the private constructor means it cannot be instantiated.
     */
    private string() {}
  }
  /**
   * Style ids carry type byte 0x13. The listing is ordered by name, not by id.
   * ThemeOverlay_MyApp_Dialog (0x7F130330) comes before Theme_Gogrubs (0x7F13026E) because 'O'
   * (0x4F) sorts before '_' (0x5F) in ASCII. aapt writes a dot in a style name as an underscore in
   * the field name, so a field name may not match the name used in resource files character for
   * character.
   */
  public static final class style {

    // aapt resource value: 0x7f130330
    public static int ThemeOverlay_MyApp_Dialog = 0x7F130330;
    // aapt resource value: 0x7f13026e
    public static int Theme_Gogrubs = 0x7F13026E;
    // aapt resource value: 0x7f13026f
    public static int Theme_Gogrubs_MySplash = 0x7F13026F;

    /**
     * Holder only; the private constructor means it cannot be instantiated.
     */
    private style() {}
  }
  /**
   * Xml ids carry type byte 0x15. The three entries here run contiguously from 0x0000 to 0x0002.
   */
  public static final class xml {

    // aapt resource value: 0x7f150000
    public static int backup_rules = 0x7F150000;
    // aapt resource value: 0x7f150001
    public static int data_extraction_rules = 0x7F150001;
    // aapt resource value: 0x7f150002
    public static int filepaths = 0x7F150002;

    /**
     * Holder only; the private constructor means it cannot be instantiated.
     */
    private xml() {}
  }
}
