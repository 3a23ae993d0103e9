/*
 * Maps 648 names to 648 distinct int constants, with no methods, no instance fields and no logic
 * beyond the initializers. Every value shares the upper 16 bits 0x7f0a. The lower 16 bits rise by
 * one from 0x0000 on the first field to 0x0287 on the last, following the written order of the
 * names, which is case-sensitive string order. Each field is a static final int set from a
 * literal, so Java treats it as a compile-time constant. Code reading one gets the number built
 * into its own compiled form and may use it as a switch case label.
 */
package com.dalbetix.the1app;

/**
 * The final modifier stops subclasses from adding fields under this type. Since every member is
 * static, an instance made through the implicit public constructor carries no state, and the
 * constants are read through the class name.
 */
public final class ViewIds {
    /**
     * ALT sits at offset zero, so its value is exactly the shared base 0x7f0a0000, which is
     * 2131361792 in decimal. The leading hex digit 7 leaves the sign bit clear, so this and every
     * later value is a positive int. Names written in capitals come first because uppercase
     * letters sort before lowercase ones in string order.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    public static final int CTRL = 0x7f0a0003;
    public static final int FUNCTION = 0x7f0a0004;
    public static final int META = 0x7f0a0005;
    public static final int NO_DEBUG = 0x7f0a0006;
    public static final int SHIFT = 0x7f0a0007;
    public static final int SHOW_ALL = 0x7f0a0008;
    public static final int SHOW_PATH = 0x7f0a0009;
    public static final int SHOW_PROGRESS = 0x7f0a000a;
    public static final int SYM = 0x7f0a000b;
    public static final int TOP_END = 0x7f0a000c;
    /**
     * TOP_START closes the all-capitals block at offset 0x0d, that is 13, so the block holds
     * fourteen names. Within it, TOP_END precedes TOP_START because E sorts before S, and
     * BOTTOM_END precedes BOTTOM_START for the same reason.
     */
    public static final int TOP_START = 0x7f0a000d;
    /**
     * accelerate, the first lowercase name, continues the count at offset 14 (0x0e) with no gap.
     * The move from capitals to lowercase neither restarts nor skips the numbering.
     */
    public static final int accelerate = 0x7f0a000e;
    public static final int accessibility_action_clickable_span = 0x7f0a000f;
    /**
     * The accessibility_custom_action_ names run from offset 16 (0x10) to 47 (0x2f), but their
     * suffixes sort as text, not as numbers. After _0 at 16 and _1 at 17 come _10 through _19 at
     * 18 to 27. The offset therefore cannot be computed as 16 plus the suffix: for suffix 3 the
     * field holds offset 39 (0x27), not 19.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0010;
    public static final int accessibility_custom_action_1 = 0x7f0a0011;
    public static final int accessibility_custom_action_10 = 0x7f0a0012;
    public static final int accessibility_custom_action_11 = 0x7f0a0013;
    public static final int accessibility_custom_action_12 = 0x7f0a0014;
    public static final int accessibility_custom_action_13 = 0x7f0a0015;
    public static final int accessibility_custom_action_14 = 0x7f0a0016;
    public static final int accessibility_custom_action_15 = 0x7f0a0017;
    public static final int accessibility_custom_action_16 = 0x7f0a0018;
    public static final int accessibility_custom_action_17 = 0x7f0a0019;
    public static final int accessibility_custom_action_18 = 0x7f0a001a;
    public static final int accessibility_custom_action_19 = 0x7f0a001b;
    /**
     * _2 lands at offset 28 (0x1c) because the ten names _10 to _19 sort between it and _1. The
     * same happens with _20 to _29, which fill offsets 29 to 38 before _3 at 39.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a001c;
    public static final int accessibility_custom_action_20 = 0x7f0a001d;
    public static final int accessibility_custom_action_21 = 0x7f0a001e;
    public static final int accessibility_custom_action_22 = 0x7f0a001f;
    public static final int accessibility_custom_action_23 = 0x7f0a0020;
    public static final int accessibility_custom_action_24 = 0x7f0a0021;
    public static final int accessibility_custom_action_25 = 0x7f0a0022;
    public static final int accessibility_custom_action_26 = 0x7f0a0023;
    public static final int accessibility_custom_action_27 = 0x7f0a0024;
    public static final int accessibility_custom_action_28 = 0x7f0a0025;
    public static final int accessibility_custom_action_29 = 0x7f0a0026;
    public static final int accessibility_custom_action_3 = 0x7f0a0027;
    public static final int accessibility_custom_action_30 = 0x7f0a0028;
    public static final int accessibility_custom_action_31 = 0x7f0a0029;
    public static final int accessibility_custom_action_4 = 0x7f0a002a;
    public static final int accessibility_custom_action_5 = 0x7f0a002b;
    public static final int accessibility_custom_action_6 = 0x7f0a002c;
    public static final int accessibility_custom_action_7 = 0x7f0a002d;
    public static final int accessibility_custom_action_8 = 0x7f0a002e;
    /**
     * _9 ends the run at offset 47 (0x2f). The 32 names, with suffixes 0 to 31, fill offsets 16 to
     * 47 once each, with _30 at 40, _31 at 41 and _4 at 42.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a002f;
    /**
     * action0 takes offset 48 (0x30) ahead of action_bar because the digit 0 (code point 0x30)
     * sorts before the underscore (0x5f).
     */
    public static final int action0 = 0x7f0a0030;
    public static final int action_bar = 0x7f0a0031;
    public static final int action_bar_activity_content = 0x7f0a0032;
    public static final int action_bar_container = 0x7f0a0033;
    public static final int action_bar_root = 0x7f0a0034;
    public static final int action_bar_spinner = 0x7f0a0035;
    public static final int action_bar_subtitle = 0x7f0a0036;
    public static final int action_bar_title = 0x7f0a0037;
    public static final int action_container = 0x7f0a0038;
    public static final int action_context_bar = 0x7f0a0039;
    public static final int action_divider = 0x7f0a003a;
    public static final int action_image = 0x7f0a003b;
    public static final int action_menu_divider = 0x7f0a003c;
    public static final int action_menu_presenter = 0x7f0a003d;
    public static final int action_mode_bar = 0x7f0a003e;
    public static final int action_mode_bar_stub = 0x7f0a003f;
    public static final int action_mode_close_button = 0x7f0a0040;
    public static final int action_text = 0x7f0a0041;
    /**
     * actions follows action_text instead of preceding the action_ names, because the underscore
     * (0x5f) sorts ahead of the letter s (0x73). Names sharing a prefix are placed by their first
     * differing character, not by length.
     */
    public static final int actions = 0x7f0a0042;
    public static final int activity_chooser_view_content = 0x7f0a0043;
    /**
     * adView (0x44) precedes add (0x45) and add_shortcut. At the third character an uppercase V
     * (0x56) sorts before a lowercase d (0x64), so a capital at the point of difference puts a
     * camel-case name ahead of a lowercase one.
     */
    public static final int adView = 0x7f0a0044;
    public static final int add = 0x7f0a0045;
    public static final int add_shortcut = 0x7f0a0046;
    public static final int adjust_height = 0x7f0a0047;
    public static final int adjust_width = 0x7f0a0048;
    public static final int ads_layout = 0x7f0a0049;
    public static final int alertTitle = 0x7f0a004a;
    public static final int aligned = 0x7f0a004b;
    public static final int all = 0x7f0a004c;
    public static final int always = 0x7f0a004d;
    public static final int animateToEnd = 0x7f0a004e;
    public static final int animateToStart = 0x7f0a004f;
    /**
     * appBarLayout (0x50) and appbarLayout (0x51) differ only in the case of one letter, yet they
     * are separate fields with separate values. Java identifiers are case-sensitive, so code
     * naming one never reaches the other, and capital B sorts first.
     */
    public static final int appBarLayout = 0x7f0a0050;
    public static final int appbarLayout = 0x7f0a0051;
    public static final int appname = 0x7f0a0052;
    public static final int arrow_imv = 0x7f0a0053;
    public static final int asConfigured = 0x7f0a0054;
    public static final int async = 0x7f0a0055;
    public static final int auto = 0x7f0a0056;
    public static final int autoComplete = 0x7f0a0057;
    public static final int autoCompleteToEnd = 0x7f0a0058;
    public static final int autoCompleteToStart = 0x7f0a0059;
    public static final int back_progress = 0x7f0a005a;
    public static final int barrier = 0x7f0a005b;
    public static final int baseline = 0x7f0a005c;
    public static final int beginOnFirstDraw = 0x7f0a005d;
    /**
     * beginning (0x5e) follows beginOnFirstDraw (0x5d) because capital O sorts before lowercase n
     * at their first difference.
     */
    public static final int beginning = 0x7f0a005e;
    public static final int blocking = 0x7f0a005f;
    public static final int bottom = 0x7f0a0060;
    public static final int bounce = 0x7f0a0061;
    public static final int browser_actions_header_text = 0x7f0a0062;
    public static final int browser_actions_menu_item_icon = 0x7f0a0063;
    public static final int browser_actions_menu_item_text = 0x7f0a0064;
    public static final int browser_actions_menu_items = 0x7f0a0065;
    public static final int browser_actions_menu_view = 0x7f0a0066;
    public static final int btnDownload = 0x7f0a0067;
    public static final int btnLogin = 0x7f0a0068;
    public static final int btnOpen = 0x7f0a0069;
    public static final int btnShare = 0x7f0a006a;
    public static final int buttonPanel = 0x7f0a006b;
    public static final int buttonll = 0x7f0a006c;
    public static final int cancel_action = 0x7f0a006d;
    public static final int cancel_button = 0x7f0a006e;
    public static final int caption_text_view = 0x7f0a006f;
    public static final int ccp = 0x7f0a0070;
    public static final int center = 0x7f0a0071;
    public static final int center_horizontal = 0x7f0a0072;
    public static final int center_vertical = 0x7f0a0073;
    public static final int chain = 0x7f0a0074;
    public static final int chains = 0x7f0a0075;
    public static final int chat_company_reply_author = 0x7f0a0076;
    public static final int chat_company_reply_text = 0x7f0a0077;
    public static final int checkbox = 0x7f0a0078;
    public static final int checked = 0x7f0a0079;
    public static final int chip = 0x7f0a007a;
    /**
     * chip1 to chip3 sit between chip (0x7a) and chip_group (0x7e). The bare prefix sorts first as
     * the shortest string, digits come next, and the underscore follows them, giving offsets 122,
     * 123, 124, 125 and 126 in that order.
     */
    public static final int chip1 = 0x7f0a007b;
    public static final int chip2 = 0x7f0a007c;
    public static final int chip3 = 0x7f0a007d;
    public static final int chip_group = 0x7f0a007e;
    public static final int chronometer = 0x7f0a007f;
    public static final int clear_text = 0x7f0a0080;
    public static final int click_consumer_rly = 0x7f0a0081;
    public static final int clip_horizontal = 0x7f0a0082;
    public static final int clip_vertical = 0x7f0a0083;
    public static final int code_tv = 0x7f0a0084;
    public static final int collapseActionView = 0x7f0a0085;
    public static final int confirm_button = 0x7f0a0086;
    public static final int container = 0x7f0a0087;
    public static final int content = 0x7f0a0088;
    public static final int contentLayout = 0x7f0a0089;
    public static final int contentPanel = 0x7f0a008a;
    public static final int contentTitle = 0x7f0a008b;
    public static final int coordinator = 0x7f0a008c;
    public static final int copy_caption_switch = 0x7f0a008d;
    public static final int cos = 0x7f0a008e;
    public static final int country_code_holder_rly = 0x7f0a008f;
    public static final int country_dialog_lv = 0x7f0a0090;
    public static final int country_name_tv = 0x7f0a0091;
    public static final int custom = 0x7f0a0092;
    public static final int customPanel = 0x7f0a0093;
    public static final int cut = 0x7f0a0094;
    public static final int dark = 0x7f0a0095;
    public static final int dataBinding = 0x7f0a0096;
    public static final int date_picker_actions = 0x7f0a0097;
    public static final int decelerate = 0x7f0a0098;
    public static final int decelerateAndComplete = 0x7f0a0099;
    public static final int decor_content_parent = 0x7f0a009a;
    public static final int default_activity_button = 0x7f0a009b;
    public static final int default_preview = 0x7f0a009c;
    public static final int del_option = 0x7f0a009d;
    public static final int deltaRelative = 0x7f0a009e;
    public static final int design_bottom_sheet = 0x7f0a009f;
    public static final int design_menu_item_action_area = 0x7f0a00a0;
    public static final int design_menu_item_action_area_stub = 0x7f0a00a1;
    public static final int design_menu_item_text = 0x7f0a00a2;
    public static final int design_navigation_view = 0x7f0a00a3;
    public static final int dialog_button = 0x7f0a00a4;
    public static final int dialog_rly = 0x7f0a00a5;
    public static final int dimensions = 0x7f0a00a6;
    public static final int direct = 0x7f0a00a7;
    public static final int disableHome = 0x7f0a00a8;
    public static final int disablePostScroll = 0x7f0a00a9;
    public static final int disableScroll = 0x7f0a00aa;
    public static final int divider_1 = 0x7f0a00ab;
    public static final int divider_2 = 0x7f0a00ac;
    public static final int download = 0x7f0a00ad;
    public static final int dragDown = 0x7f0a00ae;
    public static final int dragEnd = 0x7f0a00af;
    public static final int dragLeft = 0x7f0a00b0;
    public static final int dragRight = 0x7f0a00b1;
    public static final int dragStart = 0x7f0a00b2;
    public static final int dragUp = 0x7f0a00b3;
    public static final int drawer_layout = 0x7f0a00b4;
    public static final int dropdown_menu = 0x7f0a00b5;
    public static final int easeIn = 0x7f0a00b6;
    public static final int easeInOut = 0x7f0a00b7;
    public static final int easeOut = 0x7f0a00b8;
    public static final int edit_query = 0x7f0a00b9;
    public static final int end = 0x7f0a00ba;
    public static final int end_padder = 0x7f0a00bb;
    public static final int enterAlways = 0x7f0a00bc;
    public static final int enterAlwaysCollapsed = 0x7f0a00bd;
    public static final int exitUntilCollapsed = 0x7f0a00be;
    /**
     * Names starting exo_ form one unbroken run from offset 0xbf to 0xee, which is 48 consecutive
     * fields ending at exo_vr. No other listed name begins with those four characters, so nothing
     * interrupts the run.
     */
    public static final int exo_ad_overlay = 0x7f0a00bf;
    public static final int exo_artwork = 0x7f0a00c0;
    public static final int exo_basic_controls = 0x7f0a00c1;
    public static final int exo_bottom_bar = 0x7f0a00c2;
    public static final int exo_buffering = 0x7f0a00c3;
    public static final int exo_center_view = 0x7f0a00c4;
    public static final int exo_center_view_background = 0x7f0a00c5;
    public static final int exo_check = 0x7f0a00c6;
    public static final int exo_content_frame = 0x7f0a00c7;
    public static final int exo_controller = 0x7f0a00c8;
    public static final int exo_controller_placeholder = 0x7f0a00c9;
    public static final int exo_duration = 0x7f0a00ca;
    public static final int exo_embedded_transport_controls = 0x7f0a00cb;
    public static final int exo_error_message = 0x7f0a00cc;
    public static final int exo_extra_controls = 0x7f0a00cd;
    public static final int exo_extra_controls_scroll_view = 0x7f0a00ce;
    public static final int exo_ffwd = 0x7f0a00cf;
    public static final int exo_ffwd_with_amount = 0x7f0a00d0;
    public static final int exo_fullscreen = 0x7f0a00d1;
    public static final int exo_icon = 0x7f0a00d2;
    public static final int exo_main_text = 0x7f0a00d3;
    public static final int exo_minimal_controls = 0x7f0a00d4;
    public static final int exo_next = 0x7f0a00d5;
    public static final int exo_overflow_hide = 0x7f0a00d6;
    public static final int exo_overflow_show = 0x7f0a00d7;
    public static final int exo_overlay = 0x7f0a00d8;
    public static final int exo_pause = 0x7f0a00d9;
    public static final int exo_play = 0x7f0a00da;
    /**
     * exo_play_pause follows exo_play because a string that is a prefix of another sorts first.
     * exo_pause precedes both because a sorts before l at their first difference.
     */
    public static final int exo_play_pause = 0x7f0a00db;
    public static final int exo_position = 0x7f0a00dc;
    public static final int exo_prev = 0x7f0a00dd;
    public static final int exo_progress = 0x7f0a00de;
    public static final int exo_progress_placeholder = 0x7f0a00df;
    public static final int exo_repeat_toggle = 0x7f0a00e0;
    public static final int exo_rew = 0x7f0a00e1;
    public static final int exo_rew_with_amount = 0x7f0a00e2;
    public static final int exo_settings = 0x7f0a00e3;
    public static final int exo_settings_listview = 0x7f0a00e4;
    public static final int exo_shuffle = 0x7f0a00e5;
    public static final int exo_shutter = 0x7f0a00e6;
    public static final int exo_sub_text = 0x7f0a00e7;
    public static final int exo_subtitle = 0x7f0a00e8;
    public static final int exo_subtitles = 0x7f0a00e9;
    public static final int exo_text = 0x7f0a00ea;
    public static final int exo_time = 0x7f0a00eb;
    public static final int exo_time_interpunct = 0x7f0a00ec;
    public static final int exo_track_selection_view = 0x7f0a00ed;
    public static final int exo_vr = 0x7f0a00ee;
    public static final int expand_activities_button = 0x7f0a00ef;
    public static final int expanded_menu = 0x7f0a00f0;
    public static final int fade = 0x7f0a00f1;
    public static final int fill = 0x7f0a00f2;
    public static final int fill_horizontal = 0x7f0a00f3;
    public static final int fill_vertical = 0x7f0a00f4;
    public static final int filled = 0x7f0a00f5;
    public static final int fit = 0x7f0a00f6;
    public static final int fitToContents = 0x7f0a00f7;
    public static final int fixed = 0x7f0a00f8;
    public static final int fixed_height = 0x7f0a00f9;
    public static final int fixed_width = 0x7f0a00fa;
    /**
     * flVideoView takes offset 0xfb, ahead of flag_holder_lly at 0xfc, because capital V (0x56)
     * sorts before lowercase a (0x61) as the third character.
     */
    public static final int flVideoView = 0x7f0a00fb;
    public static final int flag_holder_lly = 0x7f0a00fc;
    public static final int flag_imv = 0x7f0a00fd;
    public static final int flip = 0x7f0a00fe;
    public static final int floating = 0x7f0a00ff;
    /**
     * forever is the first field whose offset needs three hex digits, 0x0100 or 256. The low half
     * is 16 bits wide, so offsets up to 65535 fit before a carry would alter the shared upper half
     * 0x7f0a; the last field here only reaches 647.
     */
    public static final int forever = 0x7f0a0100;
    public static final int front_progress = 0x7f0a0101;
    public static final int ghost_view = 0x7f0a0102;
    public static final int ghost_view_holder = 0x7f0a0103;
    public static final int glide_custom_view_target_tag = 0x7f0a0104;
    public static final int gone = 0x7f0a0105;
    public static final int graph = 0x7f0a0106;
    public static final int graph_wrap = 0x7f0a0107;
    public static final int group_divider = 0x7f0a0108;
    public static final int groups = 0x7f0a0109;
    public static final int hideable = 0x7f0a010a;
    public static final int home = 0x7f0a010b;
    public static final int homeAsUp = 0x7f0a010c;
    public static final int honorRequest = 0x7f0a010d;
    public static final int horizontal = 0x7f0a010e;
    public static final int howToTv = 0x7f0a010f;
    public static final int icon = 0x7f0a0110;
    public static final int icon_group = 0x7f0a0111;
    public static final int icon_only = 0x7f0a0112;
    public static final int ifRoom = 0x7f0a0113;
    public static final int ignore = 0x7f0a0114;
    public static final int ignoreRequest = 0x7f0a0115;
    public static final int image = 0x7f0a0116;
    public static final int imageView = 0x7f0a0117;
    /**
     * imageView6 falls between imageView (0x117) and imageViewAvatar (0x119) because the digit 6
     * (0x36) sorts before every capital letter, including A at 0x41.
     */
    public static final int imageView6 = 0x7f0a0118;
    public static final int imageViewAvatar = 0x7f0a0119;
    public static final int imageViewPost = 0x7f0a011a;
    public static final int imageViewStory = 0x7f0a011b;
    public static final int imageViewVerified = 0x7f0a011c;
    public static final int imgDisplay = 0x7f0a011d;
    public static final int img_main = 0x7f0a011e;
    public static final int includeDeleteCard = 0x7f0a011f;
    public static final int includeInstaPost = 0x7f0a0120;
    public static final int includeInstaProfile = 0x7f0a0121;
    public static final int includeSendMessageCard = 0x7f0a0122;
    public static final int includeStatusCard = 0x7f0a0123;
    public static final int indicator = 0x7f0a0124;
    public static final int info = 0x7f0a0125;
    public static final int instaBtn = 0x7f0a0126;
    public static final int invisible = 0x7f0a0127;
    public static final int italic = 0x7f0a0128;
    public static final int item_country_rly = 0x7f0a0129;
    public static final int item_touch_helper_previous_elevation = 0x7f0a012a;
    public static final int ivBack = 0x7f0a012b;
    public static final int ivCollection = 0x7f0a012c;
    public static final int ivDelete = 0x7f0a012d;
    public static final int ivDownload = 0x7f0a012e;
    public static final int ivHelp = 0x7f0a012f;
    public static final int ivMedia = 0x7f0a0130;
    public static final int ivOpenInstagram = 0x7f0a0131;
    public static final int ivPhoto = 0x7f0a0132;
    public static final int ivUserIcon = 0x7f0a0133;
    public static final int ivView = 0x7f0a0134;
    public static final int jumpToEnd = 0x7f0a0135;
    public static final int jumpToStart = 0x7f0a0136;
    public static final int labeled = 0x7f0a0137;
    public static final int largeLabel = 0x7f0a0138;
    public static final int later_button = 0x7f0a0139;
    public static final int layout = 0x7f0a013a;
    /**
     * layout_Selected (0x13b) precedes layout_control and layout_images even though S comes later
     * in the alphabet. In code-point order every capital sorts before every lowercase letter, so S
     * (0x53) comes before c (0x63).
     */
    public static final int layout_Selected = 0x7f0a013b;
    public static final int layout_control = 0x7f0a013c;
    public static final int layout_images = 0x7f0a013d;
    public static final int left = 0x7f0a013e;
    public static final int light = 0x7f0a013f;
    public static final int line1 = 0x7f0a0140;
    /**
     * line3 sits at offset 0x141, one above line1 at 0x140, although no line2 is listed. A value
     * comes from the field's position in the list, never from digits in its name.
     */
    public static final int line3 = 0x7f0a0141;
    public static final int linear = 0x7f0a0142;
    public static final int listMode = 0x7f0a0143;
    public static final int list_item = 0x7f0a0144;
    public static final int llPrivateAccount = 0x7f0a0145;
    public static final int ll_filter = 0x7f0a0146;
    public static final int ll_option = 0x7f0a0147;
    public static final int ll_search_text = 0x7f0a0148;
    public static final int ll_watermark_doc = 0x7f0a0149;
    public static final int ll_watermark_video = 0x7f0a014a;
    public static final int ll_watermark_voice = 0x7f0a014b;
    public static final int logoImageView = 0x7f0a014c;
    public static final int logoInstaImageView = 0x7f0a014d;
    public static final int mParent = 0x7f0a014e;
    public static final int mRecyclerView = 0x7f0a014f;
    public static final int mainCL = 0x7f0a0150;
    public static final int mainRL = 0x7f0a0151;
    public static final int main_layout = 0x7f0a0152;
    public static final int masked = 0x7f0a0153;
    public static final int max_progress = 0x7f0a0154;
    public static final int media_actions = 0x7f0a0155;
    public static final int menuHelp = 0x7f0a0156;
    public static final int menuHowToUse = 0x7f0a0157;
    public static final int menuLanguage = 0x7f0a0158;
    public static final int menuPrivacy = 0x7f0a0159;
    public static final int menuRate = 0x7f0a015a;
    public static final int menuShareApp = 0x7f0a015b;
    /**
     * menu_delete at 0x15c comes after every menu camel-case name from menuHelp (0x156) to
     * menuShareApp (0x15b), because the capitals H through S all sort before the underscore at
     * 0x5f.
     */
    public static final int menu_delete = 0x7f0a015c;
    public static final int menu_delete_all = 0x7f0a015d;
    /**
     * menu_help (0x15e) and menuHelp (0x156) are distinct fields eight offsets apart, so code that
     * picks one of these look-alike names gets a different number from the other.
     */
    public static final int menu_help = 0x7f0a015e;
    public static final int message = 0x7f0a015f;
    public static final int messageEtv = 0x7f0a0160;
    public static final int middle = 0x7f0a0161;
    public static final int mini = 0x7f0a0162;
    public static final int month_grid = 0x7f0a0163;
    public static final int month_navigation_bar = 0x7f0a0164;
    public static final int month_navigation_fragment_toggle = 0x7f0a0165;
    public static final int month_navigation_next = 0x7f0a0166;
    public static final int month_navigation_previous = 0x7f0a0167;
    public static final int month_title = 0x7f0a0168;
    public static final int motion_base = 0x7f0a0169;
    /**
     * The mtrl_ names run without a break from 0x16a to 0x17e, which is 21 consecutive fields. The
     * count carries straight on to multiply at 0x17f.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a016a;
    public static final int mtrl_calendar_days_of_week = 0x7f0a016b;
    public static final int mtrl_calendar_frame = 0x7f0a016c;
    public static final int mtrl_calendar_main_pane = 0x7f0a016d;
    public static final int mtrl_calendar_months = 0x7f0a016e;
    public static final int mtrl_calendar_selection_frame = 0x7f0a016f;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0170;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0171;
    public static final int mtrl_card_checked_layer_id = 0x7f0a0172;
    public static final int mtrl_child_content_container = 0x7f0a0173;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0174;
    public static final int mtrl_motion_snapshot_view = 0x7f0a0175;
    public static final int mtrl_picker_fullscreen = 0x7f0a0176;
    public static final int mtrl_picker_header = 0x7f0a0177;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0178;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0179;
    public static final int mtrl_picker_header_toggle = 0x7f0a017a;
    public static final int mtrl_picker_text_input_date = 0x7f0a017b;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a017c;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a017d;
    public static final int mtrl_picker_title_text = 0x7f0a017e;
    public static final int multiply = 0x7f0a017f;
    public static final int navigation_header_container = 0x7f0a0180;
    public static final int never = 0x7f0a0181;
    public static final int noScroll = 0x7f0a0182;
    public static final int no_result_tv = 0x7f0a0183;
    public static final int none = 0x7f0a0184;
    public static final int normal = 0x7f0a0185;
    public static final int notification_background = 0x7f0a0186;
    public static final int notification_main_column = 0x7f0a0187;
    public static final int notification_main_column_container = 0x7f0a0188;
    public static final int numberEtv = 0x7f0a0189;
    public static final int off = 0x7f0a018a;
    public static final int on = 0x7f0a018b;
    public static final int onAttachStateChangeListener = 0x7f0a018c;
    public static final int onDateChanged = 0x7f0a018d;
    /**
     * one follows onDateChanged because lowercase e (0x65) sorts after capital D (0x44) at the
     * third character, so one takes offset 0x18e, or 398.
     */
    public static final int one = 0x7f0a018e;
    public static final int os_bgimage_notif_bgimage = 0x7f0a018f;
    public static final int os_bgimage_notif_bgimage_align_layout = 0x7f0a0190;
    public static final int os_bgimage_notif_bgimage_right_aligned = 0x7f0a0191;
    public static final int os_bgimage_notif_body = 0x7f0a0192;
    public static final int os_bgimage_notif_title = 0x7f0a0193;
    public static final int outline = 0x7f0a0194;
    public static final int packed = 0x7f0a0195;
    public static final int parallax = 0x7f0a0196;
    public static final int parent = 0x7f0a0197;
    public static final int parentEmpty = 0x7f0a0198;
    public static final int parentFrameLayout = 0x7f0a0199;
    public static final int parentPanel = 0x7f0a019a;
    public static final int parentRelative = 0x7f0a019b;
    public static final int parent_matrix = 0x7f0a019c;
    public static final int password_toggle = 0x7f0a019d;
    public static final int path = 0x7f0a019e;
    public static final int pathRelative = 0x7f0a019f;
    public static final int peekHeight = 0x7f0a01a0;
    public static final int percent = 0x7f0a01a1;
    public static final int pin = 0x7f0a01a2;
    public static final int play_button = 0x7f0a01a3;
    public static final int position = 0x7f0a01a4;
    public static final int postLayout = 0x7f0a01a5;
    public static final int postRecyclerView = 0x7f0a01a6;
    public static final int preference_divider_view = 0x7f0a01a7;
    public static final int previewBtn = 0x7f0a01a8;
    public static final int pri_back = 0x7f0a01a9;
    /**
     * progressBar at 0x1aa and progress_bar at 0x1ab differ only in spelling style. They hold
     * different values, so a comparison against one does not match the other.
     */
    public static final int progressBar = 0x7f0a01aa;
    public static final int progress_bar = 0x7f0a01ab;
    public static final int progress_circular = 0x7f0a01ac;
    public static final int progress_horizontal = 0x7f0a01ad;
    public static final int radio = 0x7f0a01ae;
    public static final int radio_arabic = 0x7f0a01af;
    public static final int radio_english = 0x7f0a01b0;
    public static final int radio_french = 0x7f0a01b1;
    public static final int radio_german = 0x7f0a01b2;
    /**
     * radio_group_lang (0x1b3) is sorted by its full text, so it sits between radio_german (0x1b2)
     * and radio_hindi (0x1b4). The radio_ entries from 0x1af to 0x1b6 are consecutive, but the
     * group name is mixed into them instead of standing before or after them.
     */
    public static final int radio_group_lang = 0x7f0a01b3;
    public static final int radio_hindi = 0x7f0a01b4;
    public static final int radio_indonesian = 0x7f0a01b5;
    public static final int radio_portuguese = 0x7f0a01b6;
    public static final int ratio = 0x7f0a01b7;
    public static final int rectangles = 0x7f0a01b8;
    public static final int recyclerView = 0x7f0a01b9;
    public static final int refreshLayout = 0x7f0a01ba;
    public static final int relative_edit = 0x7f0a01bb;
    public static final int reply_btn = 0x7f0a01bc;
    public static final int repost = 0x7f0a01bd;
    public static final int reverseSawtooth = 0x7f0a01be;
    public static final int right = 0x7f0a01bf;
    public static final int right_icon = 0x7f0a01c0;
    public static final int right_side = 0x7f0a01c1;
    public static final int rl = 0x7f0a01c2;
    public static final int rlPreview = 0x7f0a01c3;
    /**
     * rl_ConversationHeader precedes rl_parent because capital C sorts before lowercase p.
     * rlPreview precedes both because P (0x50) also sorts before the underscore.
     */
    public static final int rl_ConversationHeader = 0x7f0a01c4;
    public static final int rl_parent = 0x7f0a01c5;
    public static final int rootView = 0x7f0a01c6;
    public static final int rounded = 0x7f0a01c7;
    public static final int row_index_key = 0x7f0a01c8;
    public static final int save_button = 0x7f0a01c9;
    public static final int save_non_transition_alpha = 0x7f0a01ca;
    public static final int save_overlay_view = 0x7f0a01cb;
    public static final int sawtooth = 0x7f0a01cc;
    public static final int scale = 0x7f0a01cd;
    public static final int screen = 0x7f0a01ce;
    public static final int scroll = 0x7f0a01cf;
    public static final int scrollIndicatorDown = 0x7f0a01d0;
    public static final int scrollIndicatorUp = 0x7f0a01d1;
    /**
     * scrollView (0x1d2) and scrollView_top (0x1d3) both come before scrollable (0x1d4), because
     * capital V sorts ahead of lowercase a. The trailing _top keeps its place right after the name
     * it extends.
     */
    public static final int scrollView = 0x7f0a01d2;
    public static final int scrollView_top = 0x7f0a01d3;
    public static final int scrollable = 0x7f0a01d4;
    public static final int search_badge = 0x7f0a01d5;
    public static final int search_bar = 0x7f0a01d6;
    public static final int search_button = 0x7f0a01d7;
    public static final int search_close_btn = 0x7f0a01d8;
    public static final int search_edit_frame = 0x7f0a01d9;
    public static final int search_edt = 0x7f0a01da;
    public static final int search_go_btn = 0x7f0a01db;
    public static final int search_mag_icon = 0x7f0a01dc;
    public static final int search_plate = 0x7f0a01dd;
    public static final int search_src_text = 0x7f0a01de;
    public static final int search_view = 0x7f0a01df;
    public static final int search_voice_btn = 0x7f0a01e0;
    public static final int select_dialog_listview = 0x7f0a01e1;
    public static final int selected = 0x7f0a01e2;
    public static final int selected_country_tv = 0x7f0a01e3;
    public static final int sendCardView = 0x7f0a01e4;
    public static final int sendMsgBtn = 0x7f0a01e5;
    public static final int set_btn = 0x7f0a01e6;
    public static final int share = 0x7f0a01e7;
    public static final int share_button = 0x7f0a01e8;
    public static final int shortcut = 0x7f0a01e9;
    public static final int showCustom = 0x7f0a01ea;
    public static final int showHome = 0x7f0a01eb;
    public static final int showTitle = 0x7f0a01ec;
    public static final int sin = 0x7f0a01ed;
    public static final int skipCollapsed = 0x7f0a01ee;
    public static final int slide = 0x7f0a01ef;
    public static final int slider_image_view = 0x7f0a01f0;
    public static final int slider_viewPager = 0x7f0a01f1;
    public static final int smallLabel = 0x7f0a01f2;
    public static final int snackbar_action = 0x7f0a01f3;
    public static final int snackbar_text = 0x7f0a01f4;
    public static final int snap = 0x7f0a01f5;
    public static final int snapMargins = 0x7f0a01f6;
    public static final int spacer = 0x7f0a01f7;
    public static final int spherical_gl_surface_view = 0x7f0a01f8;
    public static final int spinner = 0x7f0a01f9;
    public static final int spline = 0x7f0a01fa;
    public static final int split_action_bar = 0x7f0a01fb;
    public static final int spread = 0x7f0a01fc;
    public static final int spread_inside = 0x7f0a01fd;
    public static final int square = 0x7f0a01fe;
    public static final int src_atop = 0x7f0a01ff;
    public static final int src_in = 0x7f0a0200;
    public static final int src_over = 0x7f0a0201;
    public static final int standard = 0x7f0a0202;
    public static final int start = 0x7f0a0203;
    public static final int startHorizontal = 0x7f0a0204;
    public static final int startVertical = 0x7f0a0205;
    /**
     * stat_1 to stat_3 (0x206 to 0x208) come before stat_detail_1 to stat_detail_3 (0x209 to
     * 0x20b) because digits sort before lowercase letters. Matching suffixes in the two groups are
     * therefore three offsets apart.
     */
    public static final int stat_1 = 0x7f0a0206;
    public static final int stat_2 = 0x7f0a0207;
    public static final int stat_3 = 0x7f0a0208;
    public static final int stat_detail_1 = 0x7f0a0209;
    public static final int stat_detail_2 = 0x7f0a020a;
    public static final int stat_detail_3 = 0x7f0a020b;
    public static final int staticLayout = 0x7f0a020c;
    public static final int staticPostLayout = 0x7f0a020d;
    /**
     * statusLL (0x20e) precedes status_bar_latest_event_content and status_image because capital L
     * (0x4c) sorts before the underscore (0x5f).
     */
    public static final int statusLL = 0x7f0a020e;
    public static final int status_bar_latest_event_content = 0x7f0a020f;
    public static final int status_image = 0x7f0a0210;
    public static final int stop = 0x7f0a0211;
    public static final int storyRecyclerView = 0x7f0a0212;
    public static final int stretch = 0x7f0a0213;
    public static final int submenuarrow = 0x7f0a0214;
    public static final int submit_area = 0x7f0a0215;
    public static final int surface_view = 0x7f0a0216;
    /**
     * tabLayout (0x217) and tab_layout (0x21a) are three offsets apart, with tabMode and
     * tab_imageView between them. Look-alike names here are neither equal nor adjacent in value.
     */
    public static final int tabLayout = 0x7f0a0217;
    public static final int tabMode = 0x7f0a0218;
    public static final int tab_imageView = 0x7f0a0219;
    public static final int tab_layout = 0x7f0a021a;
    public static final int tag_accessibility_actions = 0x7f0a021b;
    public static final int tag_accessibility_clickable_spans = 0x7f0a021c;
    public static final int tag_accessibility_heading = 0x7f0a021d;
    public static final int tag_accessibility_pane_title = 0x7f0a021e;
    public static final int tag_screen_reader_focusable = 0x7f0a021f;
    public static final int tag_transition_group = 0x7f0a0220;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0221;
    public static final int tag_unhandled_key_listeners = 0x7f0a0222;
    public static final int tempView = 0x7f0a0223;
    public static final int test_checkbox_android_button_tint = 0x7f0a0224;
    public static final int test_checkbox_app_button_tint = 0x7f0a0225;
    public static final int test_radiobutton_android_button_tint = 0x7f0a0226;
    public static final int test_radiobutton_app_button_tint = 0x7f0a0227;
    /**
     * text (0x228) is followed at once by text2 (0x229) and then textEnd (0x22a), because digits
     * sort before capitals. No text1 field exists, so text2 simply takes the next offset.
     */
    public static final int text = 0x7f0a0228;
    public static final int text2 = 0x7f0a0229;
    public static final int textEnd = 0x7f0a022a;
    public static final int textSpacerNoButtons = 0x7f0a022b;
    public static final int textSpacerNoTitle = 0x7f0a022c;
    public static final int textStart = 0x7f0a022d;
    public static final int textViewUserEmail = 0x7f0a022e;
    public static final int textViewUserName = 0x7f0a022f;
    public static final int textWatcher = 0x7f0a0230;
    public static final int text_header = 0x7f0a0231;
    public static final int text_input_end_icon = 0x7f0a0232;
    public static final int text_input_start_icon = 0x7f0a0233;
    public static final int textinput_counter = 0x7f0a0234;
    public static final int textinput_error = 0x7f0a0235;
    public static final int textinput_helper_text = 0x7f0a0236;
    public static final int textinput_placeholder = 0x7f0a0237;
    public static final int textinput_prefix_text = 0x7f0a0238;
    public static final int textinput_suffix_text = 0x7f0a0239;
    public static final int texture_view = 0x7f0a023a;
    public static final int time = 0x7f0a023b;
    public static final int timeAt = 0x7f0a023c;
    public static final int title = 0x7f0a023d;
    public static final int titleDividerNoCustom = 0x7f0a023e;
    public static final int title_template = 0x7f0a023f;
    public static final int title_tv = 0x7f0a0240;
    public static final int toggle = 0x7f0a0241;
    public static final int toolbar = 0x7f0a0242;
    /**
     * toolbarHome (0x243) precedes toolbar_main_video (0x244) and toolbar_tv because capital H
     * sorts before the underscore. All four toolbar names follow the bare toolbar at 0x242.
     */
    public static final int toolbarHome = 0x7f0a0243;
    public static final int toolbar_main_video = 0x7f0a0244;
    public static final int toolbar_tv = 0x7f0a0245;
    public static final int top = 0x7f0a0246;
    public static final int topCardView = 0x7f0a0247;
    public static final int topPanel = 0x7f0a0248;
    public static final int topSlidingPager = 0x7f0a0249;
    public static final int touch_outside = 0x7f0a024a;
    public static final int tracker = 0x7f0a024b;
    public static final int transitionToEnd = 0x7f0a024c;
    public static final int transitionToStart = 0x7f0a024d;
    public static final int transition_current_scene = 0x7f0a024e;
    public static final int transition_layout_save = 0x7f0a024f;
    public static final int transition_position = 0x7f0a0250;
    public static final int transition_scene_layoutid_cache = 0x7f0a0251;
    public static final int transition_transform = 0x7f0a0252;
    public static final int triangle = 0x7f0a0253;
    public static final int tvAllow = 0x7f0a0254;
    public static final int tvAppVersion = 0x7f0a0255;
    public static final int tvCancel = 0x7f0a0256;
    public static final int tvFollowUser = 0x7f0a0257;
    public static final int tvInstaSubTitle = 0x7f0a0258;
    public static final int tvInstatitle = 0x7f0a0259;
    public static final int tvLastMessage = 0x7f0a025a;
    public static final int tvMessageTime = 0x7f0a025b;
    public static final int tvOpenSetting = 0x7f0a025c;
    public static final int tvPvtUser = 0x7f0a025d;
    public static final int tvSubTitle = 0x7f0a025e;
    public static final int tvUserName = 0x7f0a025f;
    public static final int tvViewAll = 0x7f0a0260;
    /**
     * tv_MediaName (0x261) precedes tv_conversation (0x262) because capital M sorts before
     * lowercase c. All the tv camel-case names, from tvAllow at 0x254 to tvViewAll at 0x260, come
     * before this tv_ group.
     */
    public static final int tv_MediaName = 0x7f0a0261;
    public static final int tv_conversation = 0x7f0a0262;
    public static final int tv_time = 0x7f0a0263;
    /**
     * tvtitle lands after the tv_ group at 0x264 because lowercase t (0x74) sorts after the
     * underscore (0x5f). It is therefore separated from tvInstatitle and tvSubTitle despite their
     * similar wording.
     */
    public static final int tvtitle = 0x7f0a0264;
    public static final int txtDesc = 0x7f0a0265;
    public static final int unchecked = 0x7f0a0266;
    public static final int uniform = 0x7f0a0267;
    public static final int unlabeled = 0x7f0a0268;
    public static final int up = 0x7f0a0269;
    public static final int update_app_header = 0x7f0a026a;
    public static final int update_app_text = 0x7f0a026b;
    public static final int urlEtv = 0x7f0a026c;
    public static final int useLogo = 0x7f0a026d;
    public static final int user_avatar = 0x7f0a026e;
    public static final int user_name = 0x7f0a026f;
    public static final int vertical = 0x7f0a0270;
    public static final int videoControlsView = 0x7f0a0271;
    /**
     * videoView (0x272) and video_view (0x274) are separate fields two offsets apart.
     * video_decoder_gl_surface_view sits between them because capital V sorts before the
     * underscore, and after video_ the letter d sorts before v.
     */
    public static final int videoView = 0x7f0a0272;
    public static final int video_decoder_gl_surface_view = 0x7f0a0273;
    public static final int video_view = 0x7f0a0274;
    /**
     * viewPager (0x275), viewPagerCountDots and viewPagerStories come before view_button,
     * view_offset_helper and view_pager (0x27a), so viewPager and view_pager differ by five. The
     * longer viewPager names follow it because a prefix sorts first.
     */
    public static final int viewPager = 0x7f0a0275;
    public static final int viewPagerCountDots = 0x7f0a0276;
    public static final int viewPagerStories = 0x7f0a0277;
    public static final int view_button = 0x7f0a0278;
    public static final int view_offset_helper = 0x7f0a0279;
    public static final int view_pager = 0x7f0a027a;
    public static final int view_tree_view_model_store_owner = 0x7f0a027b;
    public static final int visible = 0x7f0a027c;
    public static final int vpg = 0x7f0a027d;
    public static final int webview = 0x7f0a027e;
    public static final int whatsAppBtn = 0x7f0a027f;
    public static final int when_playing = 0x7f0a0280;
    public static final int wide = 0x7f0a0281;
    public static final int withText = 0x7f0a0282;
    public static final int withinBounds = 0x7f0a0283;
    public static final int wrap = 0x7f0a0284;
    public static final int wrap_content = 0x7f0a0285;
    public static final int zero_corner_chip = 0x7f0a0286;
    /**
     * zoom ends the list at offset 647 (0x0287), which is 2131362439 in decimal and well below the
     * int maximum 0x7fffffff, so no value overflows. Throughout, the value minus 0x7f0a0000 equals
     * the field's position in the sorted list. A name added mid-list under that rule moves every
     * later value by one. Because readers have these numbers built in at compile time, their code
     * must be recompiled with this class for the change to reach them.
     */
    public static final int zoom = 0x7f0a0287;
}
