/*
 * Holds 814 named int constants and nothing else: no methods, no instance state and nothing that
 * changes at run time, so code elsewhere reads a field through the class name to get its int. The
 * fields are listed in character-code order of their names. Uppercase letters come before
 * lowercase, and digits and the underscore are placed by their codes. The values climb strictly
 * from the first field to the last, so no two names share a value. Each field is static, final and
 * set by a constant expression, so the Java compiler copies its value into any class that uses it,
 * and a changed value reaches those classes only when they are recompiled.
 */
package com.lanberia.library_base;

/**
 * Final, with only static fields, so it cannot be subclassed, and an instance made through the
 * implicit public constructor would carry no data. Every field is a compile-time constant, so each
 * can serve as a case label in a switch. Because all 814 values differ, a switch over any of these
 * names never hits a duplicate-label error.
 */
public final class R$id {
  /**
   * Uppercase names sort first because their character codes are below those of lowercase letters.
   * At 2131296257 this is the smallest value in the class. The last field, at 2131299021, is the
   * largest, so all values fit in a positive int.
   */
  public static final int BOTTOM_END = 2131296257;
  
  public static final int BOTTOM_START = 2131296258;
  
  /**
   * The jump from BOTTOM_START at 2131296258 to 2131296261 shows that the values are not dense.
   * The range from 2131296257 to 2131299021 holds 2765 numbers, but only 814 are named here, so a
   * value cannot be assumed from a neighbour's value plus one.
   */
  public static final int FixedBehind = 2131296261;
  
  public static final int FixedFront = 2131296262;
  
  public static final int MatchLayout = 2131296264;
  
  public static final int NO_DEBUG = 2131296265;
  
  public static final int SHOW_ALL = 2131296267;
  
  public static final int SHOW_PATH = 2131296268;
  
  public static final int SHOW_PROGRESS = 2131296269;
  
  /**
   * Scale sorts after SHOW_PROGRESS because 'H' (72) is below 'c' (99). Scale at 2131296271 and
   * the lowercase scale at 2131298168 are separate fields. Java names are case-sensitive, so
   * typing one for the other still compiles but yields a different id.
   */
  public static final int Scale = 2131296271;
  
  public static final int TOP_END = 2131296272;
  
  public static final int TOP_START = 2131296273;
  
  public static final int Translate = 2131296274;
  
  public static final int accelerate = 2131296275;
  
  public static final int accessibility_action_clickable_span = 2131296276;
  
  /**
   * The numbered suffixes below sort as text, not as numbers, so _0, _1 and _10 through _19 come
   * before _2. Index arithmetic breaks here: _0 is 2131296277, and adding 2 gives 2131296279,
   * which is _10, while _2 is 2131296289.
   */
  public static final int accessibility_custom_action_0 = 2131296277;
  
  public static final int accessibility_custom_action_1 = 2131296278;
  
  public static final int accessibility_custom_action_10 = 2131296279;
  
  public static final int accessibility_custom_action_11 = 2131296280;
  
  public static final int accessibility_custom_action_12 = 2131296281;
  
  public static final int accessibility_custom_action_13 = 2131296282;
  
  public static final int accessibility_custom_action_14 = 2131296283;
  
  public static final int accessibility_custom_action_15 = 2131296284;
  
  public static final int accessibility_custom_action_16 = 2131296285;
  
  public static final int accessibility_custom_action_17 = 2131296286;
  
  public static final int accessibility_custom_action_18 = 2131296287;
  
  public static final int accessibility_custom_action_19 = 2131296288;
  
  /**
   * Eleven fields after _1 (2131296278), so its value is 11 above _1 even though its suffix is
   * only 1 higher.
   */
  public static final int accessibility_custom_action_2 = 2131296289;
  
  public static final int accessibility_custom_action_20 = 2131296290;
  
  public static final int accessibility_custom_action_21 = 2131296291;
  
  public static final int accessibility_custom_action_22 = 2131296292;
  
  public static final int accessibility_custom_action_23 = 2131296293;
  
  public static final int accessibility_custom_action_24 = 2131296294;
  
  public static final int accessibility_custom_action_25 = 2131296295;
  
  public static final int accessibility_custom_action_26 = 2131296296;
  
  public static final int accessibility_custom_action_27 = 2131296297;
  
  public static final int accessibility_custom_action_28 = 2131296298;
  
  public static final int accessibility_custom_action_29 = 2131296299;
  
  public static final int accessibility_custom_action_3 = 2131296300;
  
  public static final int accessibility_custom_action_30 = 2131296301;
  
  public static final int accessibility_custom_action_31 = 2131296302;
  
  public static final int accessibility_custom_action_4 = 2131296303;
  
  public static final int accessibility_custom_action_5 = 2131296304;
  
  public static final int accessibility_custom_action_6 = 2131296305;
  
  public static final int accessibility_custom_action_7 = 2131296306;
  
  public static final int accessibility_custom_action_8 = 2131296307;
  
  public static final int accessibility_custom_action_9 = 2131296308;
  
  /**
   * action0 sorts before actionDown because '0' (48) is below 'D' (68), and a name sorts before
   * any longer name that begins with it, as actionDown does before actionDownUp.
   */
  public static final int action0 = 2131296309;
  
  public static final int actionDown = 2131296310;
  
  public static final int actionDownUp = 2131296311;
  
  public static final int actionUp = 2131296312;
  
  /**
   * action_bar follows actionUp because '_' (95) is above 'U' (85). The underscore is still below
   * every lowercase letter, which is why actions comes after action_text further down.
   */
  public static final int action_bar = 2131296313;
  
  public static final int action_bar_activity_content = 2131296314;
  
  public static final int action_bar_container = 2131296315;
  
  public static final int action_bar_root = 2131296316;
  
  public static final int action_bar_spinner = 2131296317;
  
  public static final int action_bar_subtitle = 2131296318;
  
  public static final int action_bar_title = 2131296319;
  
  public static final int action_container = 2131296320;
  
  public static final int action_context_bar = 2131296321;
  
  public static final int action_divider = 2131296322;
  
  public static final int action_image = 2131296323;
  
  public static final int action_menu_divider = 2131296324;
  
  public static final int action_menu_presenter = 2131296325;
  
  public static final int action_mode_bar = 2131296326;
  
  public static final int action_mode_bar_stub = 2131296327;
  
  public static final int action_mode_close_button = 2131296328;
  
  public static final int action_text = 2131296329;
  
  public static final int actions = 2131296330;
  
  public static final int activity_chooser_view_content = 2131296331;
  
  /**
   * add at 2131296338 follows activity_chooser_view_content at 2131296331, a gap of 7 with no name
   * between them here.
   */
  public static final int add = 2131296338;
  
  public static final int agentweb_webview_id = 2131296339;
  
  public static final int alertTitle = 2131296340;
  
  public static final int aligned = 2131296341;
  
  public static final int all = 2131296342;
  
  public static final int allStates = 2131296343;
  
  public static final int animateToEnd = 2131296346;
  
  public static final int animateToStart = 2131296347;
  
  /**
   * antiClockwise sorts before anticipate only because 'C' (67) is below 'c' (99). In a plain
   * alphabetical listing that ignores case, the two would swap places.
   */
  public static final int antiClockwise = 2131296348;
  
  public static final int anticipate = 2131296349;
  
  public static final int asConfigured = 2131296357;
  
  public static final int async = 2131296358;
  
  public static final int authsdk_back_btn = 2131296359;
  
  public static final int authsdk_checkbox_view = 2131296360;
  
  public static final int authsdk_iv_loading = 2131296361;
  
  public static final int authsdk_lly_loading = 2131296362;
  
  public static final int authsdk_login_view = 2131296363;
  
  public static final int authsdk_logorl_view = 2131296364;
  
  public static final int authsdk_nologobg_view = 2131296365;
  
  public static final int authsdk_number_view = 2131296366;
  
  public static final int authsdk_privacy_body_view = 2131296367;
  
  public static final int authsdk_privacy_protocol_view = 2131296368;
  
  public static final int authsdk_privacy_title_view = 2131296369;
  
  public static final int authsdk_progressBar = 2131296370;
  
  public static final int authsdk_protocol_view = 2131296371;
  
  public static final int authsdk_switch_view = 2131296372;
  
  public static final int authsdk_title_rl = 2131296373;
  
  public static final int authsdk_title_tv = 2131296374;
  
  public static final int authsdk_title_view = 2131296375;
  
  public static final int authsdk_webview = 2131296376;
  
  public static final int auto = 2131296377;
  
  public static final int autoComplete = 2131296378;
  
  public static final int autoCompleteToEnd = 2131296379;
  
  public static final int autoCompleteToStart = 2131296380;
  
  public static final int automatic = 2131296381;
  
  public static final int barrier = 2131296383;
  
  public static final int baseline = 2131296384;
  
  public static final int bestChoice = 2131296387;
  
  public static final int blocking = 2131296388;
  
  public static final int both_month_week_view = 2131296390;
  
  public static final int bottom = 2131296391;
  
  public static final int bottom_line = 2131296392;
  
  public static final int bottom_nar_bar = 2131296393;
  
  public static final int bounce = 2131296395;
  
  /**
   * bt_cancel (2131296402), btnCancel (2131296419) and btn_cancel (2131296424) are three distinct
   * fields, as are btnSubmit, bt_submit and bt_login_submit. A near spelling compiles without
   * complaint but refers to another id.
   */
  public static final int bt_back = 2131296399;
  
  public static final int bt_cancel = 2131296402;
  
  public static final int bt_confirm = 2131296403;
  
  public static final int bt_login_submit = 2131296406;
  
  public static final int bt_logoff_submit = 2131296407;
  
  public static final int bt_submit = 2131296417;
  
  public static final int btnCancel = 2131296419;
  
  public static final int btnCheck = 2131296420;
  
  public static final int btnOk = 2131296421;
  
  public static final int btnSubmit = 2131296422;
  
  public static final int btn_cancel = 2131296424;
  
  public static final int btn_commit = 2131296425;
  
  public static final int buttonPanel = 2131296428;
  
  public static final int bvp_layout_indicator = 2131296429;
  
  public static final int callMeasure = 2131296434;
  
  public static final int cancel_action = 2131296435;
  
  public static final int cancel_button = 2131296436;
  
  public static final int carryVelocity = 2131296445;
  
  public static final int cb_original = 2131296451;
  
  public static final int center = 2131296456;
  
  public static final int centerCrop = 2131296457;
  
  /**
   * chain and chain2 show the prefix rule: a name sorts before any longer name that begins with
   * it. The values follow, 2131296461 and then 2131296462.
   */
  public static final int chain = 2131296461;
  
  public static final int chain2 = 2131296462;
  
  public static final int checkbox = 2131296464;
  
  public static final int checkbox_ad_logcat = 2131296465;
  
  public static final int checkbox_agreement = 2131296466;
  
  public static final int checked = 2131296467;
  
  public static final int chip = 2131296468;
  
  public static final int chip1 = 2131296469;
  
  public static final int chip2 = 2131296470;
  
  public static final int chip3 = 2131296471;
  
  public static final int chip_group = 2131296472;
  
  public static final int chronometer = 2131296473;
  
  public static final int circle = 2131296474;
  
  public static final int circle_center = 2131296475;
  
  public static final int clear_text = 2131296476;
  
  public static final int clockwise = 2131296479;
  
  public static final int closest = 2131296480;
  
  public static final int color = 2131296482;
  
  public static final int confirm_button = 2131296484;
  
  public static final int constraint = 2131296486;
  
  public static final int container = 2131296487;
  
  public static final int content = 2131296488;
  
  public static final int contentPanel = 2131296489;
  
  public static final int content_container = 2131296490;
  
  public static final int contiguous = 2131296494;
  
  public static final int continuousVelocity = 2131296495;
  
  public static final int controls_shadow = 2131296496;
  
  public static final int controls_wrapper = 2131296497;
  
  public static final int coordinator = 2131296498;
  
  public static final int cos = 2131296499;
  
  public static final int counterclockwise = 2131296500;
  
  public static final int currentState = 2131296501;
  
  public static final int custom = 2131296502;
  
  public static final int customPanel = 2131296503;
  
  public static final int cut = 2131296504;
  
  public static final int dash = 2131296505;
  
  public static final int date_picker_actions = 2131296507;
  
  public static final int day = 2131296508;
  
  public static final int decelerate = 2131296509;
  
  public static final int decelerateAndComplete = 2131296510;
  
  public static final int decor_content_parent = 2131296511;
  
  public static final int default_activity_button = 2131296512;
  
  public static final int default_mode = 2131296513;
  
  public static final int deltaRelative = 2131296515;
  
  public static final int design_bottom_sheet = 2131296518;
  
  public static final int design_menu_item_action_area = 2131296519;
  
  public static final int design_menu_item_action_area_stub = 2131296520;
  
  public static final int design_menu_item_text = 2131296521;
  
  public static final int design_navigation_view = 2131296522;
  
  public static final int dialog_button = 2131296523;
  
  public static final int dialog_modal_cancel = 2131296524;
  
  public static final int dialog_modal_ok = 2131296525;
  
  public static final int dialog_modal_title = 2131296526;
  
  public static final int disabled = 2131296533;
  
  public static final int disjoint = 2131296534;
  
  /**
   * The eight drag names run on consecutive values, from 2131296543 for dragAnticlockwise to
   * 2131296550 for dragUp. Their order is alphabetical, not the order of any direction cycle.
   */
  public static final int dragAnticlockwise = 2131296543;
  
  public static final int dragClockwise = 2131296544;
  
  public static final int dragDown = 2131296545;
  
  public static final int dragEnd = 2131296546;
  
  public static final int dragLeft = 2131296547;
  
  public static final int dragRight = 2131296548;
  
  public static final int dragStart = 2131296549;
  
  public static final int dragUp = 2131296550;
  
  public static final int dropdown_menu = 2131296551;
  
  public static final int easeIn = 2131296552;
  
  public static final int easeInOut = 2131296553;
  
  public static final int easeOut = 2131296554;
  
  public static final int east = 2131296555;
  
  public static final int edit_query = 2131296556;
  
  public static final int elastic = 2131296557;
  
  public static final int end = 2131296559;
  
  public static final int endToStart = 2131296560;
  
  public static final int end_padder = 2131296561;
  
  public static final int et_account = 2131296564;
  
  public static final int et_feedback_contact = 2131296567;
  
  public static final int et_feedback_content = 2131296568;
  
  public static final int et_password = 2131296573;
  
  public static final int et_phone_num = 2131296574;
  
  public static final int et_sms = 2131296576;
  
  public static final int et_text = 2131296577;
  
  public static final int expand = 2131296583;
  
  public static final int expand_activities_button = 2131296584;
  
  public static final int expanded_menu = 2131296585;
  
  public static final int fade = 2131296586;
  
  public static final int fill = 2131296588;
  
  public static final int filled = 2131296591;
  
  public static final int first_day_of_month = 2131296592;
  
  public static final int first_image = 2131296593;
  
  public static final int fitCenter = 2131296594;
  
  public static final int fitXY = 2131296596;
  
  public static final int fixed = 2131296597;
  
  public static final int flip = 2131296598;
  
  public static final int floating = 2131296599;
  
  public static final int folder_list = 2131296600;
  
  public static final int forever = 2131296601;
  
  public static final int fragment_container = 2131296602;
  
  public static final int fragment_container_view_tag = 2131296603;
  
  /**
   * frameContent (2131296604) and frame_web (2131296630) are 26 apart, and frameContent comes
   * first because 'C' (67) is below '_' (95).
   */
  public static final int frameContent = 2131296604;
  
  public static final int frame_web = 2131296630;
  
  public static final int frost = 2131296632;
  
  public static final int ghost_view = 2131296633;
  
  public static final int ghost_view_holder = 2131296634;
  
  public static final int glide_custom_view_target_tag = 2131296635;
  
  public static final int gone = 2131296636;
  
  public static final int group_divider = 2131296639;
  
  public static final int guideline = 2131296642;
  
  public static final int hardware = 2131296643;
  
  public static final int header_title = 2131296644;
  
  public static final int home = 2131296646;
  
  public static final int honorRequest = 2131296648;
  
  public static final int horizontal = 2131296649;
  
  public static final int horizontal_only = 2131296650;
  
  /**
   * hour is 2131296651, and its four suffixed forms take the next four values up to 2131296655.
   * The 12 variants sort before the 24 variants because '1' is below '2', and has sorts before no.
   */
  public static final int hour = 2131296651;
  
  public static final int hour_12_has_second = 2131296652;
  
  public static final int hour_12_no_second = 2131296653;
  
  public static final int hour_24_has_second = 2131296654;
  
  public static final int hour_24_no_second = 2131296655;
  
  public static final int icon = 2131296658;
  
  public static final int icon_group = 2131296659;
  
  public static final int ignore = 2131296661;
  
  public static final int ignoreRequest = 2131296662;
  
  public static final int image = 2131296663;
  
  /**
   * The image_ names precede the img_ names because 'a' is below 'g' at the second differing
   * character, not because of length.
   */
  public static final int image_view_crop = 2131296664;
  
  public static final int image_view_logo = 2131296665;
  
  public static final int image_view_state_aspect_ratio = 2131296666;
  
  public static final int image_view_state_rotate = 2131296667;
  
  public static final int image_view_state_scale = 2131296668;
  
  /**
   * Among the img_ names the gaps widen: img_avatar at 2131296681 and img_avatar_arrow at
   * 2131296685 are 4 apart, and img_feedback_result to img_icon spans 16.
   */
  public static final int img_avatar = 2131296681;
  
  public static final int img_avatar_arrow = 2131296685;
  
  public static final int img_bottom_navigation_icon = 2131296696;
  
  public static final int img_clear = 2131296708;
  
  public static final int img_close = 2131296710;
  
  public static final int img_del = 2131296718;
  
  public static final int img_feedback_result = 2131296726;
  
  public static final int img_icon = 2131296742;
  
  public static final int img_logo = 2131296762;
  
  public static final int img_name_arrow = 2131296770;
  
  public static final int img_phone_login_back = 2131296784;
  
  public static final int img_pic = 2131296785;
  
  public static final int img_share = 2131296805;
  
  public static final int img_title_back = 2131296820;
  
  public static final int img_title_close = 2131296821;
  
  public static final int img_title_right = 2131296823;
  
  public static final int img_top = 2131296833;
  
  public static final int img_user_avatar = 2131296842;
  
  public static final int img_vip = 2131296847;
  
  public static final int img_web_back = 2131296861;
  
  public static final int immediateStop = 2131296869;
  
  public static final int immersion_fits_layout_overlap = 2131296870;
  
  public static final int immersion_navigation_bar_view = 2131296871;
  
  public static final int immersion_status_bar_view = 2131296872;
  
  public static final int included = 2131296873;
  
  public static final int indicator_container = 2131296874;
  
  public static final int info = 2131296875;
  
  public static final int invisible = 2131296876;
  
  public static final int inward = 2131296877;
  
  public static final int italic = 2131296878;
  
  public static final int item_touch_helper_previous_elevation = 2131296879;
  
  public static final int ivEditor = 2131296880;
  
  public static final int ivImage = 2131296881;
  
  public static final int ivPicture = 2131296882;
  
  public static final int ivPlay = 2131296883;
  
  public static final int iv_photo = 2131296886;
  
  public static final int iv_play_back = 2131296887;
  
  public static final int iv_play_fast = 2131296888;
  
  public static final int iv_play_video = 2131296889;
  
  public static final int jumpToEnd = 2131296892;
  
  public static final int jumpToStart = 2131296893;
  
  /**
   * labelGroup at 2131297554 comes right after jumpToStart at 2131296893. That jump of 661 is the
   * widest gap between neighbouring values in this class.
   */
  public static final int labelGroup = 2131297554;
  
  public static final int labeled = 2131297557;
  
  public static final int largeLabel = 2131297558;
  
  public static final int last_select_day = 2131297559;
  
  public static final int last_select_day_ignore_current = 2131297560;
  
  public static final int layout = 2131297561;
  
  public static final int layout_aspect_ratio = 2131297562;
  
  public static final int layout_rotate_wheel = 2131297563;
  
  public static final int layout_scale_wheel = 2131297564;
  
  public static final int left = 2131297565;
  
  public static final int leftToRight = 2131297566;
  
  /**
   * line, line1, line3 and line_title precede linear because '1', '3' and '_' are all below 'a'.
   * The values follow that order: 2131297570, 2131297571, 2131297572, 2131297573 and then
   * 2131297574.
   */
  public static final int line = 2131297570;
  
  public static final int line1 = 2131297571;
  
  public static final int line3 = 2131297572;
  
  public static final int line_title = 2131297573;
  
  public static final int linear = 2131297574;
  
  public static final int linear_add_pic = 2131297578;
  
  public static final int linear_ali = 2131297579;
  
  public static final int linear_content = 2131297599;
  
  public static final int linear_no_data = 2131297635;
  
  public static final int linear_password_login = 2131297639;
  
  public static final int linear_phone_login = 2131297641;
  
  public static final int linear_price = 2131297644;
  
  public static final int linear_reload = 2131297650;
  
  public static final int linear_reply = 2131297651;
  
  public static final int linear_submit = 2131297661;
  
  public static final int linear_wx = 2131297685;
  
  public static final int listMode = 2131297695;
  
  public static final int list_item = 2131297696;
  
  public static final int ll_play_menu = 2131297699;
  
  public static final int ll_week = 2131297700;
  
  public static final int loading = 2131297701;
  
  public static final int lottie_layer_name = 2131297709;
  
  public static final int magical = 2131297716;
  
  public static final int mainframe_error_container_id = 2131297717;
  
  public static final int mainframe_error_viewsub_id = 2131297718;
  
  public static final int masked = 2131297720;
  
  public static final int match_constraint = 2131297721;
  
  public static final int match_parent = 2131297722;
  
  /**
   * The material_ names through media_actions take 20 consecutive values, from 2131297723 to
   * 2131297742, with no gap.
   */
  public static final int material_clock_display = 2131297723;
  
  public static final int material_clock_face = 2131297724;
  
  public static final int material_clock_hand = 2131297725;
  
  public static final int material_clock_period_am_button = 2131297726;
  
  public static final int material_clock_period_pm_button = 2131297727;
  
  public static final int material_clock_period_toggle = 2131297728;
  
  public static final int material_hour_text_input = 2131297729;
  
  public static final int material_hour_tv = 2131297730;
  
  public static final int material_label = 2131297731;
  
  public static final int material_minute_text_input = 2131297732;
  
  public static final int material_minute_tv = 2131297733;
  
  public static final int material_textinput_timepicker = 2131297734;
  
  public static final int material_timepicker_cancel_button = 2131297735;
  
  public static final int material_timepicker_container = 2131297736;
  
  public static final int material_timepicker_edit_text = 2131297737;
  
  public static final int material_timepicker_mode_button = 2131297738;
  
  public static final int material_timepicker_ok_button = 2131297739;
  
  public static final int material_timepicker_view = 2131297740;
  
  public static final int material_value_index = 2131297741;
  
  public static final int media_actions = 2131297742;
  
  public static final int menu_crop = 2131297743;
  
  public static final int menu_loader = 2131297744;
  
  public static final int message = 2131297745;
  
  public static final int middle = 2131297747;
  
  public static final int min = 2131297748;
  
  public static final int mini = 2131297749;
  
  public static final int mode_all = 2131297751;
  
  public static final int mode_fix = 2131297752;
  
  public static final int mode_only_current = 2131297753;
  
  /**
   * mon (2131297754) sorts before month (2131297756) by the prefix rule. The skipped value
   * 2131297755 has no name here.
   */
  public static final int mon = 2131297754;
  
  public static final int month = 2131297756;
  
  public static final int month_day = 2131297757;
  
  public static final int month_grid = 2131297758;
  
  public static final int month_navigation_bar = 2131297759;
  
  public static final int month_navigation_fragment_toggle = 2131297760;
  
  public static final int month_navigation_next = 2131297761;
  
  public static final int month_navigation_previous = 2131297762;
  
  public static final int month_title = 2131297763;
  
  public static final int motion_base = 2131297767;
  
  /**
   * The mtrl_ names take 23 consecutive values, from 2131297768 to 2131297790.
   */
  public static final int mtrl_anchor_parent = 2131297768;
  
  public static final int mtrl_calendar_day_selector_frame = 2131297769;
  
  public static final int mtrl_calendar_days_of_week = 2131297770;
  
  public static final int mtrl_calendar_frame = 2131297771;
  
  public static final int mtrl_calendar_main_pane = 2131297772;
  
  public static final int mtrl_calendar_months = 2131297773;
  
  public static final int mtrl_calendar_selection_frame = 2131297774;
  
  public static final int mtrl_calendar_text_input_frame = 2131297775;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297776;
  
  public static final int mtrl_card_checked_layer_id = 2131297777;
  
  public static final int mtrl_child_content_container = 2131297778;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297779;
  
  public static final int mtrl_motion_snapshot_view = 2131297780;
  
  public static final int mtrl_picker_fullscreen = 2131297781;
  
  public static final int mtrl_picker_header = 2131297782;
  
  public static final int mtrl_picker_header_selection_text = 2131297783;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297784;
  
  public static final int mtrl_picker_header_toggle = 2131297785;
  
  public static final int mtrl_picker_text_input_date = 2131297786;
  
  public static final int mtrl_picker_text_input_range_end = 2131297787;
  
  public static final int mtrl_picker_text_input_range_start = 2131297788;
  
  public static final int mtrl_picker_title_text = 2131297789;
  
  public static final int mtrl_view_tag_bottom_padding = 2131297790;
  
  public static final int multi_mode = 2131297791;
  
  public static final int multi_page = 2131297792;
  
  public static final int multi_page_overlap = 2131297793;
  
  public static final int multi_page_scale = 2131297794;
  
  public static final int multiply = 2131297795;
  
  public static final int music_seek_bar = 2131297796;
  
  public static final int navigation_header_container = 2131297797;
  
  public static final int neverCompleteToEnd = 2131297799;
  
  public static final int neverCompleteToStart = 2131297800;
  
  public static final int noState = 2131297802;
  
  public static final int none = 2131297803;
  
  public static final int normal = 2131297804;
  
  public static final int north = 2131297805;
  
  public static final int notification_background = 2131297806;
  
  public static final int notification_main_column = 2131297808;
  
  public static final int notification_main_column_container = 2131297809;
  
  public static final int off = 2131297811;
  
  public static final int on = 2131297812;
  
  public static final int only_month_view = 2131297814;
  
  public static final int only_week_view = 2131297815;
  
  /**
   * options1, options2 and options3 happen to match their suffixes in value order, 2131297816 to
   * 2131297818. That holds only because the suffixes are single digits; with more options, the
   * text-ordering rule would break the match.
   */
  public static final int options1 = 2131297816;
  
  public static final int options2 = 2131297817;
  
  public static final int options3 = 2131297818;
  
  public static final int optionspicker = 2131297819;
  
  public static final int outline = 2131297820;
  
  public static final int outmost_container = 2131297821;
  
  public static final int outward = 2131297822;
  
  public static final int overshoot = 2131297823;
  
  public static final int packed = 2131297824;
  
  public static final int parallax = 2131297825;
  
  public static final int parent = 2131297826;
  
  public static final int parentPanel = 2131297827;
  
  public static final int parentRelative = 2131297828;
  
  public static final int parent_matrix = 2131297829;
  
  public static final int password_toggle = 2131297830;
  
  public static final int path = 2131297831;
  
  public static final int pathRelative = 2131297832;
  
  public static final int percent = 2131297834;
  
  public static final int pin = 2131297836;
  
  public static final int pns_nav_return = 2131297837;
  
  public static final int pns_nav_title = 2131297838;
  
  public static final int pns_optional_layer_container = 2131297839;
  
  public static final int pns_protocol_checkbox = 2131297840;
  
  public static final int pns_protocol_textview = 2131297841;
  
  public static final int popup_button_cancel = 2131297842;
  
  public static final int popup_button_confirm = 2131297843;
  
  public static final int popup_content_wheel_day = 2131297844;
  
  public static final int popup_content_wheel_month = 2131297845;
  
  public static final int popup_content_wheel_year = 2131297846;
  
  public static final int popup_every_year = 2131297847;
  
  public static final int popup_every_year_tag = 2131297848;
  
  public static final int popup_every_year_text = 2131297849;
  
  public static final int popup_lunar_info_text = 2131297850;
  
  public static final int popup_tab_selector = 2131297851;
  
  public static final int position = 2131297852;
  
  public static final int postLayout = 2131297853;
  
  public static final int preview_image = 2131297854;
  
  public static final int progress = 2131297856;
  
  public static final int progress_bar_parent = 2131297858;
  
  public static final int progress_circular = 2131297859;
  
  public static final int progress_download = 2131297860;
  
  public static final int progress_horizontal = 2131297861;
  
  /**
   * The ps_ names take 16 consecutive values, from 2131297862 to 2131297877.
   */
  public static final int ps_complete_select = 2131297862;
  
  public static final int ps_iv_arrow = 2131297863;
  
  public static final int ps_iv_delete = 2131297864;
  
  public static final int ps_iv_left_back = 2131297865;
  
  public static final int ps_rl_album_bg = 2131297866;
  
  public static final int ps_rl_album_click = 2131297867;
  
  public static final int ps_tv_cancel = 2131297868;
  
  public static final int ps_tv_complete = 2131297869;
  
  public static final int ps_tv_editor = 2131297870;
  
  public static final int ps_tv_photo = 2131297871;
  
  public static final int ps_tv_preview = 2131297872;
  
  public static final int ps_tv_select_num = 2131297873;
  
  public static final int ps_tv_selected = 2131297874;
  
  public static final int ps_tv_selected_word = 2131297875;
  
  public static final int ps_tv_title = 2131297876;
  
  public static final int ps_tv_video = 2131297877;
  
  public static final int radio = 2131297882;
  
  public static final int range_mode = 2131297884;
  
  public static final int rectangles = 2131297913;
  
  public static final int recycler = 2131297914;
  
  public static final int recycler_add_pic = 2131297915;
  
  public static final int recycler_feedback = 2131297936;
  
  public static final int recycler_gallery = 2131297945;
  
  public static final int recycler_permission = 2131297972;
  
  public static final int recycler_pic = 2131297973;
  
  public static final int refresh_layout = 2131298011;
  
  public static final int rel_content = 2131298046;
  
  public static final int rel_download = 2131298051;
  
  public static final int rel_email = 2131298053;
  
  public static final int rel_et = 2131298057;
  
  public static final int rel_phone = 2131298084;
  
  public static final int rel_privacy_agreement = 2131298085;
  
  public static final int rel_root = 2131298091;
  
  public static final int rel_user_agreement = 2131298106;
  
  public static final int rel_user_avatar = 2131298107;
  
  public static final int rel_user_name = 2131298109;
  
  public static final int rel_version = 2131298110;
  
  public static final int rel_wx = 2131298124;
  
  public static final int restart = 2131298131;
  
  public static final int reverse = 2131298132;
  
  public static final int reverseSawtooth = 2131298133;
  
  public static final int right = 2131298142;
  
  public static final int rightToLeft = 2131298143;
  
  public static final int right_icon = 2131298144;
  
  public static final int right_side = 2131298145;
  
  public static final int rl_title_bar = 2131298146;
  
  /**
   * root, rootView, rootViewBg and root_view are four distinct ids, at 2131298147, 2131298148,
   * 2131298149 and 2131298151. The underscore form sorts last because '_' is above 'V'.
   */
  public static final int root = 2131298147;
  
  public static final int rootView = 2131298148;
  
  public static final int rootViewBg = 2131298149;
  
  public static final int root_view = 2131298151;
  
  public static final int rotate_scroll_wheel = 2131298156;
  
  public static final int round_group = 2131298157;
  
  public static final int round_rect = 2131298158;
  
  public static final int rounded = 2131298159;
  
  public static final int row_index_key = 2131298160;
  
  public static final int rtl = 2131298161;
  
  public static final int rv_topbar = 2131298162;
  
  public static final int sat = 2131298164;
  
  public static final int save_non_transition_alpha = 2131298165;
  
  public static final int save_overlay_view = 2131298166;
  
  public static final int sawtooth = 2131298167;
  
  /**
   * Lowercase scale is 2131298168, distinct from the uppercase-initial Scale near the top of the
   * class.
   */
  public static final int scale = 2131298168;
  
  public static final int scale_scroll_wheel = 2131298169;
  
  public static final int screen = 2131298170;
  
  public static final int scrollIndicatorDown = 2131298172;
  
  public static final int scrollIndicatorUp = 2131298173;
  
  public static final int scrollView = 2131298174;
  
  public static final int scroll_content = 2131298175;
  
  public static final int scroll_view = 2131298177;
  
  public static final int scrollable = 2131298178;
  
  public static final int search_badge = 2131298179;
  
  public static final int search_bar = 2131298180;
  
  public static final int search_button = 2131298181;
  
  public static final int search_close_btn = 2131298182;
  
  public static final int search_edit_frame = 2131298183;
  
  public static final int search_go_btn = 2131298184;
  
  public static final int search_mag_icon = 2131298185;
  
  public static final int search_plate = 2131298186;
  
  public static final int search_src_text = 2131298187;
  
  public static final int search_voice_btn = 2131298188;
  
  public static final int second = 2131298189;
  
  public static final int selectLayout = 2131298191;
  
  public static final int select_click_area = 2131298192;
  
  public static final int select_dialog_listview = 2131298193;
  
  public static final int selected = 2131298194;
  
  public static final int selection_type = 2131298195;
  
  public static final int sharedValueSet = 2131298198;
  
  public static final int sharedValueUnset = 2131298199;
  
  public static final int shortcut = 2131298200;
  
  public static final int shrink = 2131298204;
  
  public static final int sin = 2131298205;
  
  public static final int single_mode = 2131298206;
  
  public static final int skipped = 2131298208;
  
  public static final int slide = 2131298209;
  
  public static final int smallLabel = 2131298210;
  
  public static final int smooth = 2131298211;
  
  public static final int snackbar_action = 2131298212;
  
  public static final int snackbar_text = 2131298213;
  
  public static final int socialize_image_view = 2131298216;
  
  public static final int socialize_text_view = 2131298217;
  
  public static final int software = 2131298218;
  
  public static final int south = 2131298219;
  
  public static final int spacer = 2131298220;
  
  public static final int special_effects_controller_view_tag = 2131298221;
  
  public static final int spline = 2131298226;
  
  public static final int split_action_bar = 2131298227;
  
  public static final int spread = 2131298228;
  
  public static final int spread_inside = 2131298229;
  
  public static final int spring = 2131298230;
  
  public static final int square = 2131298231;
  
  public static final int src_atop = 2131298232;
  
  public static final int src_in = 2131298233;
  
  public static final int src_over = 2131298234;
  
  /**
   * The srl_classics_ names hold 2131298235 to 2131298239, and srl_tag holds 2131298240. The ssr_
   * names then continue at 2131298241 and 2131298242, because "ssr" sorts after "srl".
   */
  public static final int srl_classics_arrow = 2131298235;
  
  public static final int srl_classics_center = 2131298236;
  
  public static final int srl_classics_progress = 2131298237;
  
  public static final int srl_classics_title = 2131298238;
  
  public static final int srl_classics_update = 2131298239;
  
  public static final int srl_tag = 2131298240;
  
  public static final int ssr_classics_progress = 2131298241;
  
  public static final int ssr_classics_title = 2131298242;
  
  public static final int standard = 2131298243;
  
  public static final int start = 2131298248;
  
  public static final int startHorizontal = 2131298249;
  
  public static final int startToEnd = 2131298250;
  
  public static final int startVertical = 2131298251;
  
  public static final int state_aspect_ratio = 2131298252;
  
  public static final int state_rotate = 2131298253;
  
  public static final int state_scale = 2131298254;
  
  public static final int staticLayout = 2131298255;
  
  public static final int staticPostLayout = 2131298256;
  
  public static final int status_bar_latest_event_content = 2131298257;
  
  public static final int status_bar_view = 2131298258;
  
  public static final int stop = 2131298259;
  
  public static final int stretch = 2131298260;
  
  public static final int submenuarrow = 2131298261;
  
  public static final int submit_area = 2131298262;
  
  public static final int sun = 2131298263;
  
  public static final int support_container = 2131298266;
  
  public static final int tabMode = 2131298274;
  
  /**
   * The tag_ names take 13 consecutive values, from 2131298282 to 2131298294.
   */
  public static final int tag_accessibility_actions = 2131298282;
  
  public static final int tag_accessibility_clickable_spans = 2131298283;
  
  public static final int tag_accessibility_heading = 2131298284;
  
  public static final int tag_accessibility_pane_title = 2131298285;
  
  public static final int tag_on_apply_window_listener = 2131298286;
  
  public static final int tag_on_receive_content_listener = 2131298287;
  
  public static final int tag_on_receive_content_mime_types = 2131298288;
  
  public static final int tag_screen_reader_focusable = 2131298289;
  
  public static final int tag_state_description = 2131298290;
  
  public static final int tag_transition_group = 2131298291;
  
  public static final int tag_unhandled_key_event_manager = 2131298292;
  
  public static final int tag_unhandled_key_listeners = 2131298293;
  
  public static final int tag_window_insets_animation_callback = 2131298294;
  
  public static final int test_checkbox_android_button_tint = 2131298297;
  
  public static final int test_checkbox_app_button_tint = 2131298298;
  
  public static final int test_radiobutton_android_button_tint = 2131298299;
  
  public static final int test_radiobutton_app_button_tint = 2131298300;
  
  public static final int text = 2131298301;
  
  public static final int text2 = 2131298302;
  
  public static final int textSpacerNoButtons = 2131298304;
  
  public static final int textSpacerNoTitle = 2131298305;
  
  public static final int text_input_end_icon = 2131298308;
  
  public static final int text_input_error_icon = 2131298309;
  
  public static final int text_input_start_icon = 2131298310;
  
  public static final int text_view_crop = 2131298311;
  
  public static final int text_view_rotate = 2131298312;
  
  public static final int text_view_scale = 2131298313;
  
  public static final int textinput_counter = 2131298314;
  
  public static final int textinput_error = 2131298315;
  
  public static final int textinput_helper_text = 2131298316;
  
  public static final int textinput_placeholder = 2131298317;
  
  public static final int textinput_prefix_text = 2131298318;
  
  public static final int textinput_suffix_text = 2131298319;
  
  public static final int time = 2131298323;
  
  public static final int timepicker = 2131298324;
  
  public static final int tiny_number_picker_input = 2131298325;
  
  public static final int title = 2131298326;
  
  public static final int titleDividerNoCustom = 2131298327;
  
  public static final int title_bar = 2131298328;
  
  public static final int title_bar_about = 2131298329;
  
  public static final int title_bar_back = 2131298334;
  
  /**
   * title_bar_feed_back (2131298349) and title_bar_feedback (2131298350) differ by one underscore
   * and by one in value. Both exist, so choosing the wrong one compiles and silently picks the
   * other id.
   */
  public static final int title_bar_feed_back = 2131298349;
  
  public static final int title_bar_feedback = 2131298350;
  
  public static final int title_bar_line = 2131298355;
  
  public static final int title_bar_logoff = 2131298356;
  
  public static final int title_bar_user_info = 2131298374;
  
  public static final int title_container = 2131298382;
  
  public static final int title_template = 2131298383;
  
  public static final int toolbar = 2131298385;
  
  public static final int toolbar_title = 2131298386;
  
  public static final int top = 2131298387;
  
  public static final int topPanel = 2131298388;
  
  public static final int top_line = 2131298389;
  
  public static final int top_status_bar = 2131298390;
  
  public static final int touch_outside = 2131298391;
  
  public static final int transition_current_scene = 2131298394;
  
  public static final int transition_layout_save = 2131298395;
  
  public static final int transition_position = 2131298396;
  
  public static final int transition_scene_layoutid_cache = 2131298397;
  
  public static final int transition_transform = 2131298398;
  
  public static final int triangle = 2131298399;
  
  /**
   * tvCamera, tvCheck and tvTitle come before every tv_ name because uppercase letters sort below
   * the underscore.
   */
  public static final int tvCamera = 2131298426;
  
  public static final int tvCheck = 2131298427;
  
  public static final int tvTitle = 2131298428;
  
  public static final int tv_agreement = 2131298435;
  
  public static final int tv_app_name = 2131298440;
  
  public static final int tv_audio_name = 2131298452;
  
  public static final int tv_bottom_navigation_label = 2131298464;
  
  public static final int tv_cancel = 2131298474;
  
  public static final int tv_code = 2131298491;
  
  public static final int tv_code_status = 2131298492;
  
  public static final int tv_company_name = 2131298494;
  
  public static final int tv_confirm = 2131298496;
  
  public static final int tv_content = 2131298498;
  
  public static final int tv_count = 2131298504;
  
  public static final int tv_current_data_time = 2131298508;
  
  public static final int tv_current_time = 2131298509;
  
  public static final int tv_data_empty = 2131298512;
  
  public static final int tv_des = 2131298528;
  
  public static final int tv_desc = 2131298529;
  
  public static final int tv_duration = 2131298541;
  
  public static final int tv_error = 2131298546;
  
  public static final int tv_feedback_content = 2131298550;
  
  public static final int tv_feedback_create_time = 2131298551;
  
  public static final int tv_feedback_reply_content = 2131298552;
  
  public static final int tv_feedback_reply_name = 2131298553;
  
  public static final int tv_feedback_reply_time = 2131298554;
  
  public static final int tv_feedback_user_name = 2131298555;
  
  public static final int tv_folder_name = 2131298570;
  
  public static final int tv_icp = 2131298604;
  
  public static final int tv_login_type = 2131298644;
  
  public static final int tv_logoff = 2131298645;
  
  public static final int tv_logout = 2131298646;
  
  public static final int tv_media_tag = 2131298658;
  
  public static final int tv_origin_price = 2131298703;
  
  public static final int tv_password = 2131298705;
  
  public static final int tv_price = 2131298728;
  
  public static final int tv_progress = 2131298732;
  
  public static final int tv_select_tag = 2131298753;
  
  public static final int tv_title = 2131298796;
  
  public static final int tv_title_right = 2131298799;
  
  public static final int tv_title_txt = 2131298801;
  
  public static final int tv_total_duration = 2131298818;
  
  public static final int tv_user_name = 2131298823;
  
  public static final int tv_version = 2131298829;
  
  public static final int tv_version_name = 2131298830;
  
  public static final int tv_vip_name = 2131298832;
  
  public static final int tv_wx = 2131298865;
  
  public static final int ucrop = 2131298880;
  
  public static final int ucrop_frame = 2131298881;
  
  public static final int ucrop_multiple = 2131298882;
  
  public static final int ucrop_photobox = 2131298883;
  
  public static final int umeng_back = 2131298884;
  
  public static final int umeng_del = 2131298885;
  
  public static final int umeng_image_edge = 2131298886;
  
  public static final int umeng_share_btn = 2131298887;
  
  public static final int umeng_share_icon = 2131298888;
  
  public static final int umeng_socialize_follow = 2131298889;
  
  public static final int umeng_socialize_follow_check = 2131298890;
  
  public static final int umeng_socialize_share_bottom_area = 2131298891;
  
  public static final int umeng_socialize_share_edittext = 2131298892;
  
  public static final int umeng_socialize_share_titlebar = 2131298893;
  
  public static final int umeng_socialize_share_word_num = 2131298894;
  
  public static final int umeng_socialize_titlebar = 2131298895;
  
  public static final int umeng_title = 2131298896;
  
  public static final int umeng_web_title = 2131298897;
  
  public static final int unchecked = 2131298898;
  
  public static final int uniform = 2131298899;
  
  public static final int unlabeled = 2131298900;
  
  public static final int up = 2131298901;
  
  /**
   * The four utv icon names are ordered Bottom, Left, Right, Top by spelling and take 2131298903
   * to 2131298906 in that order.
   */
  public static final int utvBottomIconView = 2131298903;
  
  public static final int utvLeftIconView = 2131298904;
  
  public static final int utvRightIconView = 2131298905;
  
  public static final int utvTopIconView = 2131298906;
  
  public static final int vertical = 2131298907;
  
  public static final int vertical_only = 2131298908;
  
  public static final int video_line = 2131298914;
  
  public static final int viewBorder = 2131298915;
  
  public static final int view_current_select = 2131298922;
  
  public static final int view_offset_helper = 2131298929;
  
  public static final int view_overlay = 2131298930;
  
  public static final int view_transition = 2131298950;
  
  public static final int view_tree_lifecycle_owner = 2131298951;
  
  public static final int view_tree_saved_state_registry_owner = 2131298952;
  
  public static final int view_tree_view_model_store_owner = 2131298953;
  
  public static final int visible = 2131298955;
  
  public static final int visible_removing_fragment_view_tag = 2131298956;
  
  public static final int vp_main = 2131298957;
  
  public static final int vp_month = 2131298958;
  
  public static final int vp_week = 2131298959;
  
  public static final int weather_status_bar_view = 2131298961;
  
  public static final int webView = 2131298963;
  
  public static final int web_parent_layout_id = 2131298964;
  
  public static final int west = 2131298965;
  
  /**
   * The wheel_picker_ names take 26 consecutive values, from 2131298966 to 2131298991. In each
   * date, linkage and time set, the label name sorts just before its wheel name.
   */
  public static final int wheel_picker_date_day_label = 2131298966;
  
  public static final int wheel_picker_date_day_wheel = 2131298967;
  
  public static final int wheel_picker_date_month_label = 2131298968;
  
  public static final int wheel_picker_date_month_wheel = 2131298969;
  
  public static final int wheel_picker_date_wheel = 2131298970;
  
  public static final int wheel_picker_date_year_label = 2131298971;
  
  public static final int wheel_picker_date_year_wheel = 2131298972;
  
  public static final int wheel_picker_linkage_first_label = 2131298973;
  
  public static final int wheel_picker_linkage_first_wheel = 2131298974;
  
  public static final int wheel_picker_linkage_loading = 2131298975;
  
  public static final int wheel_picker_linkage_second_label = 2131298976;
  
  public static final int wheel_picker_linkage_second_wheel = 2131298977;
  
  public static final int wheel_picker_linkage_third_label = 2131298978;
  
  public static final int wheel_picker_linkage_third_wheel = 2131298979;
  
  public static final int wheel_picker_number_label = 2131298980;
  
  public static final int wheel_picker_number_wheel = 2131298981;
  
  public static final int wheel_picker_option_label = 2131298982;
  
  public static final int wheel_picker_option_wheel = 2131298983;
  
  public static final int wheel_picker_time_hour_label = 2131298984;
  
  public static final int wheel_picker_time_hour_wheel = 2131298985;
  
  public static final int wheel_picker_time_meridiem_wheel = 2131298986;
  
  public static final int wheel_picker_time_minute_label = 2131298987;
  
  public static final int wheel_picker_time_minute_wheel = 2131298988;
  
  public static final int wheel_picker_time_second_label = 2131298989;
  
  public static final int wheel_picker_time_second_wheel = 2131298990;
  
  public static final int wheel_picker_time_wheel = 2131298991;
  
  public static final int withinBounds = 2131298993;
  
  public static final int worm = 2131298995;
  
  public static final int wrap = 2131298996;
  
  public static final int wrap_content = 2131298997;
  
  public static final int wrap_content_constrained = 2131298998;
  
  public static final int wrapper_controls = 2131298999;
  
  public static final int wrapper_reset_rotate = 2131299000;
  
  public static final int wrapper_rotate_by_angle = 2131299001;
  
  public static final int wrapper_states = 2131299002;
  
  public static final int x_left = 2131299003;
  
  public static final int x_right = 2131299004;
  
  /**
   * year, year_month and year_month_day hold 2131299005, 2131299006 and 2131299007. month_day,
   * earlier in the class, is a separate id at 2131297757.
   */
  public static final int year = 2131299005;
  
  public static final int year_month = 2131299006;
  
  public static final int year_month_day = 2131299007;
  
  public static final int zero_corner_chip = 2131299008;
  
  /**
   * The final run of 13 names takes consecutive values from 2131299009 to 2131299021, the largest
   * in the class.
   */
  public static final int zxing_back_button = 2131299009;
  
  public static final int zxing_barcode_scanner = 2131299010;
  
  public static final int zxing_barcode_surface = 2131299011;
  
  public static final int zxing_camera_closed = 2131299012;
  
  public static final int zxing_camera_error = 2131299013;
  
  public static final int zxing_decode = 2131299014;
  
  public static final int zxing_decode_failed = 2131299015;
  
  public static final int zxing_decode_succeeded = 2131299016;
  
  public static final int zxing_possible_result_points = 2131299017;
  
  public static final int zxing_preview_failed = 2131299018;
  
  public static final int zxing_prewiew_size_ready = 2131299019;
  
  public static final int zxing_status_view = 2131299020;
  
  public static final int zxing_viewfinder_view = 2131299021;
}
