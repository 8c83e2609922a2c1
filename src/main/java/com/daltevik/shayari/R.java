package com.daltevik.shayari;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int mapType = 2130771971;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2130968585;
        public static final int common_signin_btn_dark_text_default = 2130968576;
        public static final int common_signin_btn_dark_text_disabled = 2130968578;
        public static final int common_signin_btn_dark_text_focused = 2130968579;
        public static final int common_signin_btn_dark_text_pressed = 2130968577;
        public static final int common_signin_btn_default_background = 2130968584;
        public static final int common_signin_btn_light_text_default = 2130968580;
        public static final int common_signin_btn_light_text_disabled = 2130968582;
        public static final int common_signin_btn_light_text_focused = 2130968583;
        public static final int common_signin_btn_light_text_pressed = 2130968581;
        public static final int common_signin_btn_text_dark = 2130968587;
        public static final int common_signin_btn_text_light = 2130968588;
        public static final int mobvista_bg_color = 2130968586;
    }

    public static final class drawable {
        public static final int bg = 2130837504;
        public static final int btn = 2130837505;
        public static final int btn_assistive = 2130837506;
        public static final int btn_assistivetouch = 2130837507;
        public static final int btn_assistivetouch_pressed = 2130837508;
        public static final int btn_n = 2130837509;
        public static final int btn_p = 2130837510;
        public static final int category = 2130837511;
        public static final int close = 2130837512;
        public static final int common_signin_btn_icon_dark = 2130837513;
        public static final int common_signin_btn_icon_disabled_dark = 2130837514;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837515;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837516;
        public static final int common_signin_btn_icon_disabled_light = 2130837517;
        public static final int common_signin_btn_icon_focus_dark = 2130837518;
        public static final int common_signin_btn_icon_focus_light = 2130837519;
        public static final int common_signin_btn_icon_light = 2130837520;
        public static final int common_signin_btn_icon_normal_dark = 2130837521;
        public static final int common_signin_btn_icon_normal_light = 2130837522;
        public static final int common_signin_btn_icon_pressed_dark = 2130837523;
        public static final int common_signin_btn_icon_pressed_light = 2130837524;
        public static final int common_signin_btn_text_dark = 2130837525;
        public static final int common_signin_btn_text_disabled_dark = 2130837526;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837527;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837528;
        public static final int common_signin_btn_text_disabled_light = 2130837529;
        public static final int common_signin_btn_text_focus_dark = 2130837530;
        public static final int common_signin_btn_text_focus_light = 2130837531;
        public static final int common_signin_btn_text_light = 2130837532;
        public static final int common_signin_btn_text_normal_dark = 2130837533;
        public static final int common_signin_btn_text_normal_light = 2130837534;
        public static final int common_signin_btn_text_pressed_dark = 2130837535;
        public static final int common_signin_btn_text_pressed_light = 2130837536;
        public static final int facebook = 2130837537;
        public static final int fav = 2130837538;
        public static final int fav_no = 2130837539;
        public static final int fav_yes = 2130837540;
        public static final int hindi = 2130837541;
        public static final int home = 2130837542;
        public static final int ic_plusone_medium_off_client = 2130837543;
        public static final int ic_plusone_small_off_client = 2130837544;
        public static final int ic_plusone_standard_off_client = 2130837545;
        public static final int ic_plusone_tall_off_client = 2130837546;
        public static final int icon = 2130837547;
        public static final int mobvista_bg_dialog = 2130837548;
        public static final int n_bg = 2130837549;
        public static final int next = 2130837550;
        public static final int pre = 2130837551;
        public static final int reload = 2130837552;
        public static final int share = 2130837553;
        public static final int share_btn = 2130837554;
        public static final int shayari = 2130837555;
        public static final int shayariicon = 2130837556;
        public static final int sody = 2130837557;
        public static final int space_bar = 2130837558;
        public static final int splash = 2130837559;
        public static final int tab = 2130837560;
        public static final int top50 = 2130837561;
        public static final int top_header = 2130837562;
        public static final int top_tab = 2130837563;
        public static final int top_tab01 = 2130837564;
    }

    public static final class id {
        public static final int ScrollView01 = 2131034129;
        public static final int advertisement = 2131034131;
        public static final int btncat = 2131034125;
        public static final int btncategories = 2131034146;
        public static final int btnfav = 2131034151;
        public static final int btnfavcat = 2131034126;
        public static final int btnfavshayari = 2131034148;
        public static final int btnhindishayari = 2131034147;
        public static final int btnhome = 2131034158;
        public static final int btnhomecat = 2131034135;
        public static final int btnhomefav = 2131034145;
        public static final int btnhometop = 2131034166;
        public static final int btnnext = 2131034157;
        public static final int btnnextcat = 2131034134;
        public static final int btnnextfav = 2131034144;
        public static final int btnnexttop = 2131034165;
        public static final int btnpre = 2131034156;
        public static final int btnprecat = 2131034133;
        public static final int btnprefav = 2131034143;
        public static final int btnpretop = 2131034164;
        public static final int btnreload = 2131034152;
        public static final int btnshare = 2131034153;
        public static final int btnsharecat = 2131034127;
        public static final int btnsharefav = 2131034140;
        public static final int btnsharetop = 2131034161;
        public static final int btnshayaries = 2131034150;
        public static final int btntop50 = 2131034149;
        public static final int btnunfav = 2131034139;
        public static final int hybrid = 2131034116;
        public static final int iconcategories = 2131034136;
        public static final int linearstart = 2131034123;
        public static final int listCategories = 2131034124;
        public static final int listtop50shayaries = 2131034160;
        public static final int mobvista_btn = 2131034119;
        public static final int mobvista_img = 2131034120;
        public static final int mobvista_progressbar = 2131034118;
        public static final int mobvista_text1 = 2131034121;
        public static final int mobvista_text2 = 2131034122;
        public static final int mobvista_webview = 2131034117;
        public static final int none = 2131034112;
        public static final int normal = 2131034113;
        public static final int relativeLayout5 = 2131034132;
        public static final int satellite = 2131034114;
        public static final int terrain = 2131034115;
        public static final int textcategories = 2131034137;
        public static final int texttop50list = 2131034138;
        public static final int tv = 2131034155;
        public static final int tvcat = 2131034130;
        public static final int tvcount = 2131034154;
        public static final int tvcountcat = 2131034128;
        public static final int tvcountfav = 2131034141;
        public static final int tvcounttop = 2131034162;
        public static final int tvfav = 2131034142;
        public static final int tvtop = 2131034163;
        public static final int txttop50list = 2131034159;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class layout {
        public static final int catagories = 2130903040;
        public static final int categoriesshayari = 2130903041;
        public static final int custom_categories = 2130903042;
        public static final int custom_top50list = 2130903043;
        public static final int favshayariscreen = 2130903044;
        public static final int homescreen = 2130903045;
        public static final int mobvista_addialog = 2130903046;
        public static final int mobvista_floatadview = 2130903047;
        public static final int mobvista_install_view = 2130903048;
        public static final int mobvista_rmadview = 2130903049;
        public static final int shayariscreen = 2130903050;
        public static final int splashscreen = 2130903051;
        public static final int top50list = 2130903052;
        public static final int top50shayari = 2130903053;
    }

    public static final class string {
        public static final int admobid = 2131099679;
        public static final int app_name = 2131099674;
        public static final int auth_client_needs_enabling_title = 2131099669;
        public static final int auth_client_needs_installation_title = 2131099670;
        public static final int auth_client_needs_update_title = 2131099671;
        public static final int auth_client_play_services_err_notification_msg = 2131099672;
        public static final int auth_client_requested_by_msg = 2131099673;
        public static final int auth_client_using_bad_version_title = 2131099668;
        public static final int cancelled = 2131099680;
        public static final int common_google_play_services_enable_button = 2131099654;
        public static final int common_google_play_services_enable_text = 2131099653;
        public static final int common_google_play_services_enable_title = 2131099652;
        public static final int common_google_play_services_install_button = 2131099651;
        public static final int common_google_play_services_install_text_phone = 2131099649;
        public static final int common_google_play_services_install_text_tablet = 2131099650;
        public static final int common_google_play_services_install_title = 2131099648;
        public static final int common_google_play_services_invalid_account_text = 2131099660;
        public static final int common_google_play_services_invalid_account_title = 2131099659;
        public static final int common_google_play_services_network_error_text = 2131099658;
        public static final int common_google_play_services_network_error_title = 2131099657;
        public static final int common_google_play_services_unknown_issue = 2131099661;
        public static final int common_google_play_services_unsupported_date_text = 2131099664;
        public static final int common_google_play_services_unsupported_text = 2131099663;
        public static final int common_google_play_services_unsupported_title = 2131099662;
        public static final int common_google_play_services_update_button = 2131099665;
        public static final int common_google_play_services_update_text = 2131099656;
        public static final int common_google_play_services_update_title = 2131099655;
        public static final int common_signin_button_text = 2131099666;
        public static final int common_signin_button_text_long = 2131099667;
        public static final int error = 2131099684;
        public static final int exception = 2131099686;
        public static final int fb_id = 2131099678;
        public static final int hello = 2131099677;
        public static final int hello_world = 2131099675;
        public static final int menu_settings = 2131099676;
        public static final int ok = 2131099687;
        public static final int permission_not_granted = 2131099681;
        public static final int status_update = 2131099685;
        public static final int success = 2131099682;
        public static final int successfully_posted_post = 2131099683;
    }

    public static final class style {
        public static final int mobvista_custom_dialog = 2131230720;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
    }
}
