package com.syvedor.camerageotag.gpsmapvideo.travelapp;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int scale_center_release = 2130772014;
        public static int scale_center_touch = 2130772015;

        private anim() {
        }
    }

    public static final class attr {
        public static int dragEdge = 2130969095;
        public static int flingVelocity = 2130969180;
        public static int minDistRequestDisallowParent = 2130969531;
        public static int mode = 2130969543;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099711;
        public static int ff8f0b = 2131099815;
        public static int white = 2131100641;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_cancel_quit = 2131230990;
        public static int bg_choose_item = 2131230992;
        public static int bg_choose_item_collection = 2131230993;
        public static int bg_delete = 2131230995;
        public static int bg_delete_view = 2131230996;
        public static int bg_dialog_thresh = 2131230997;
        public static int bg_edt = 2131230998;
        public static int bg_lang_item_s = 2131231002;
        public static int bg_lang_item_sn = 2131231003;
        public static int bg_map = 2131231004;
        public static int bg_map_data = 2131231005;
        public static int bg_more = 2131231006;
        public static int bg_next_intro = 2131231007;
        public static int bg_radius_12 = 2131231009;
        public static int bg_video_time = 2131231011;
        public static int border_radius = 2131231012;
        public static int border_radius_ads = 2131231013;
        public static int border_radius_ads_lang = 2131231014;
        public static int btn_gradient_install = 2131231019;
        public static int btn_gradient_install_lang = 2131231020;
        public static int check_mycreation = 2131231027;
        public static int check_mycreation_off = 2131231028;
        public static int ic_about = 2131231108;
        public static int ic_add_menual = 2131231109;
        public static int ic_ads = 2131231110;
        public static int ic_back = 2131231112;
        public static int ic_camera_off = 2131231119;
        public static int ic_capture = 2131231120;
        public static int ic_collection = 2131231124;
        public static int ic_collection_delete = 2131231125;
        public static int ic_collection_empty = 2131231126;
        public static int ic_collection_share = 2131231127;
        public static int ic_delete_image = 2131231128;
        public static int ic_delete_view = 2131231129;
        public static int ic_done_laguage2 = 2131231130;
        public static int ic_done_language1 = 2131231131;
        public static int ic_expand_down = 2131231132;
        public static int ic_flash_diable = 2131231133;
        public static int ic_flash_off = 2131231134;
        public static int ic_flash_on = 2131231135;
        public static int ic_focus = 2131231136;
        public static int ic_focus_on = 2131231137;
        public static int ic_grid = 2131231138;
        public static int ic_grid_on = 2131231139;
        public static int ic_here = 2131231140;
        public static int ic_history_delete = 2131231141;
        public static int ic_infomation_01 = 2131231143;
        public static int ic_infomation_02 = 2131231144;
        public static int ic_infomation_03 = 2131231145;
        public static int ic_infomation_04 = 2131231146;
        public static int ic_intro_s = 2131231147;
        public static int ic_intro_sn = 2131231148;
        public static int ic_lang_en = 2131231150;
        public static int ic_lang_es = 2131231151;
        public static int ic_lang_fr = 2131231152;
        public static int ic_lang_ge = 2131231153;
        public static int ic_lang_hi = 2131231154;
        public static int ic_lang_in = 2131231155;
        public static int ic_lang_pt = 2131231156;
        public static int ic_lang_zh = 2131231157;
        public static int ic_language = 2131231158;
        public static int ic_load = 2131231159;
        public static int ic_map_center = 2131231163;
        public static int ic_map_data = 2131231164;
        public static int ic_mirror = 2131231165;
        public static int ic_mirror_on = 2131231166;
        public static int ic_more_off = 2131231167;
        public static int ic_more_on = 2131231168;
        public static int ic_no_internet = 2131231173;
        public static int ic_rate = 2131231174;
        public static int ic_ratio_1_1 = 2131231177;
        public static int ic_ratio_3_4 = 2131231178;
        public static int ic_ratio_9_16 = 2131231179;
        public static int ic_ratio_full = 2131231180;
        public static int ic_right_language = 2131231181;
        public static int ic_select_all = 2131231183;
        public static int ic_seting = 2131231184;
        public static int ic_share = 2131231185;
        public static int ic_share_view = 2131231186;
        public static int ic_sw_off = 2131231187;
        public static int ic_sw_on = 2131231188;
        public static int ic_take_a_photo = 2131231189;
        public static int ic_take_a_video_off = 2131231190;
        public static int ic_take_a_video_on = 2131231191;
        public static int ic_time_3 = 2131231192;
        public static int ic_time_5 = 2131231193;
        public static int ic_time_disable = 2131231194;
        public static int ic_time_off = 2131231195;
        public static int ic_unselect_all = 2131231196;
        public static int img_camera = 2131231198;
        public static int img_logo = 2131231199;
        public static int img_map = 2131231200;
        public static int img_media = 2131231201;
        public static int img_more_map = 2131231202;
        public static int img_more_map_off = 2131231203;
        public static int img_per = 2131231204;
        public static int intro_1 = 2131231205;
        public static int intro_1_chinese = 2131231206;
        public static int intro_1_french = 2131231207;
        public static int intro_1_german = 2131231208;
        public static int intro_1_hindi = 2131231209;
        public static int intro_1_indonesian = 2131231210;
        public static int intro_1_portuguese = 2131231211;
        public static int intro_1_spanish = 2131231212;
        public static int intro_2 = 2131231213;
        public static int intro_2_chinese = 2131231214;
        public static int intro_2_french = 2131231215;
        public static int intro_2_german = 2131231216;
        public static int intro_2_hindi = 2131231217;
        public static int intro_2_indonesian = 2131231218;
        public static int intro_2_portuguese = 2131231219;
        public static int intro_2_spanish = 2131231220;
        public static int intro_3 = 2131231221;
        public static int intro_3_chinese = 2131231222;
        public static int intro_3_french = 2131231223;
        public static int intro_3_german = 2131231224;
        public static int intro_3_hindi = 2131231225;
        public static int intro_3_indonesian = 2131231226;
        public static int intro_3_portuguese = 2131231227;
        public static int intro_3_spanish = 2131231228;
        public static int rating_0 = 2131231460;
        public static int rating_1 = 2131231461;
        public static int rating_2 = 2131231462;
        public static int rating_3 = 2131231463;
        public static int rating_4 = 2131231464;
        public static int rating_5 = 2131231465;
        public static int ripple_button_delete_view = 2131231467;
        public static int ripple_button_ok_dialog = 2131231468;
        public static int ripple_button_share_view = 2131231469;
        public static int ripple_button_take_a_picture_1 = 2131231470;
        public static int ripple_button_take_a_picture_2 = 2131231471;
        public static int ripple_lang_s = 2131231472;
        public static int ripple_lang_sn = 2131231473;

        private drawable() {
        }
    }

    public static final class font {
        public static int inter_300 = 2131296256;
        public static int inter_400 = 2131296257;
        public static int inter_500 = 2131296258;
        public static int inter_600 = 2131296259;
        public static int inter_700 = 2131296260;
        public static int lato_400 = 2131296261;
        public static int poppins_300 = 2131296262;
        public static int poppins_400 = 2131296263;
        public static int poppins_500 = 2131296264;
        public static int poppins_600 = 2131296265;
        public static int poppins_700 = 2131296266;
        public static int poppins_800 = 2131296267;
        public static int pro_300 = 2131296268;
        public static int pro_400 = 2131296269;
        public static int pro_500 = 2131296270;
        public static int pro_700 = 2131296271;

        private font() {
        }
    }

    public static final class id {
        public static int ad_advertiser = 2131361881;
        public static int ad_app_icon = 2131361882;
        public static int ad_body = 2131361883;
        public static int ad_call_to_action = 2131361884;
        public static int ad_headline = 2131361889;
        public static int ad_media = 2131361890;
        public static int ad_unit_content = 2131361896;
        public static int banner = 2131361982;
        public static int btnNotNow = 2131362008;
        public static int btnRateUs = 2131362009;
        public static int btnStart = 2131362010;
        public static int camera = 2131362016;
        public static int check = 2131362030;
        public static int check_select = 2131362031;
        public static int clAbout = 2131362036;
        public static int clBottom = 2131362037;
        public static int clData = 2131362038;
        public static int clDelete = 2131362039;
        public static int clLanguage = 2131362040;
        public static int clManual = 2131362041;
        public static int clPer1 = 2131362042;
        public static int clPer2 = 2131362043;
        public static int clPer3 = 2131362044;
        public static int clRate = 2131362045;
        public static int clShare = 2131362046;
        public static int cricle_1 = 2131362081;
        public static int cricle_2 = 2131362082;
        public static int cricle_3 = 2131362083;
        public static int cvMap = 2131362088;
        public static int cv_image = 2131362089;
        public static int etLat = 2131362143;
        public static int etLine1 = 2131362144;
        public static int etLine2 = 2131362145;
        public static int etLine3 = 2131362146;
        public static int etLine4 = 2131362147;
        public static int etLon = 2131362148;
        public static int etTitle = 2131362149;
        public static int flCapture = 2131362177;
        public static int flOverlay = 2131362178;
        public static int frOver = 2131362189;
        public static int fr_ads_intro = 2131362190;
        public static int fr_ads_lang = 2131362191;
        public static int fr_ads_main = 2131362192;
        public static int icLang = 2131362257;
        public static int im_LogoSlide = 2131362264;
        public static int imgIcon = 2131362269;
        public static int imgMap = 2131362270;
        public static int itemImg = 2131362294;
        public static int ivAbout = 2131362296;
        public static int ivAddManual = 2131362297;
        public static int ivBack = 2131362298;
        public static int ivCamera = 2131362299;
        public static int ivCapture = 2131362300;
        public static int ivDelete = 2131362301;
        public static int ivDone = 2131362302;
        public static int ivFlash = 2131362303;
        public static int ivFocus = 2131362304;
        public static int ivGrid = 2131362305;
        public static int ivHere = 2131362306;
        public static int ivInfomation01 = 2131362307;
        public static int ivInfomation02 = 2131362308;
        public static int ivInfomation03 = 2131362309;
        public static int ivInfomation04 = 2131362310;
        public static int ivItemCollection = 2131362311;
        public static int ivLanguage = 2131362312;
        public static int ivLocation = 2131362313;
        public static int ivLogo = 2131362314;
        public static int ivMapCenter = 2131362315;
        public static int ivMedia = 2131362316;
        public static int ivMirror = 2131362317;
        public static int ivMore = 2131362318;
        public static int ivPermission = 2131362319;
        public static int ivPlay = 2131362320;
        public static int ivRate = 2131362321;
        public static int ivRatio = 2131362322;
        public static int ivRightAbout = 2131362323;
        public static int ivRightLang = 2131362324;
        public static int ivSelectAll = 2131362325;
        public static int ivSetting = 2131362326;
        public static int ivShare = 2131362327;
        public static int ivSwCam = 2131362328;
        public static int ivSwLocation = 2131362329;
        public static int ivSwMedia = 2131362330;
        public static int ivTime = 2131362331;
        public static int ivUnselectAll = 2131362332;
        public static int ivView = 2131362333;
        public static int layoutContainerCamera = 2131362342;
        public static int layoutIntroLoad = 2131362343;
        public static int layoutItem = 2131362344;
        public static int llBottom = 2131362359;
        public static int llChooseItem = 2131362360;
        public static int llCollection = 2131362361;
        public static int llDelete = 2131362362;
        public static int llEmpty = 2131362363;
        public static int llGPS = 2131362364;
        public static int llGetStart = 2131362365;
        public static int llMapData = 2131362366;
        public static int llMore = 2131362367;
        public static int llNoInternet = 2131362368;
        public static int llShare = 2131362369;
        public static int llTop = 2131362370;
        public static int ll_cricle = 2131362372;
        public static int ll_text = 2131362373;
        public static int main = 2131362377;
        public static int mapImageView = 2131362378;
        public static int mapView = 2131362379;
        public static int mcvMap = 2131362581;
        public static int nativeIntro = 2131362624;
        public static int nativeLang = 2131362625;
        public static int nativePer = 2131362626;
        public static int normal = 2131362656;
        public static int nv = 2131362661;
        public static int nvIntro = 2131362662;
        public static int pb_loading = 2131362695;
        public static int rcvListImg = 2131362710;
        public static int rcv_lang = 2131362711;
        public static int rcv_lang_start = 2131362712;
        public static int rlBanner = 2131362731;
        public static int rl_bottom = 2131362732;
        public static int rtb = 2131362735;
        public static int rvManual = 2131362736;
        public static int same_level = 2131362737;
        public static int shimmer_container_native = 2131362765;
        public static int swipe_layout = 2131362816;
        public static int tv1 = 2131362887;
        public static int tv2 = 2131362888;
        public static int tvAbout = 2131362889;
        public static int tvAgree = 2131362890;
        public static int tvAltitude = 2131362891;
        public static int tvCam = 2131362892;
        public static int tvCancel = 2131362893;
        public static int tvChoose = 2131362894;
        public static int tvContent = 2131362895;
        public static int tvContentCam = 2131362896;
        public static int tvContentLocation = 2131362897;
        public static int tvContentMedia = 2131362898;
        public static int tvContinue = 2131362899;
        public static int tvDate = 2131362900;
        public static int tvDone = 2131362901;
        public static int tvGPS = 2131362902;
        public static int tvGone = 2131362903;
        public static int tvHumidity = 2131362904;
        public static int tvLang = 2131362905;
        public static int tvLatLon = 2131362906;
        public static int tvLatitude = 2131362907;
        public static int tvLine1 = 2131362908;
        public static int tvLine2 = 2131362909;
        public static int tvLine3 = 2131362910;
        public static int tvLine4 = 2131362911;
        public static int tvLocation = 2131362912;
        public static int tvLongitude = 2131362913;
        public static int tvMedia = 2131362914;
        public static int tvNameLang = 2131362915;
        public static int tvNext = 2131362916;
        public static int tvPhoto = 2131362917;
        public static int tvPolicy = 2131362918;
        public static int tvPressure = 2131362919;
        public static int tvProbabilityOfRain = 2131362920;
        public static int tvQuit = 2131362921;
        public static int tvRate = 2131362922;
        public static int tvShare = 2131362923;
        public static int tvStatus = 2131362924;
        public static int tvStay = 2131362925;
        public static int tvTemperature = 2131362926;
        public static int tvTime = 2131362927;
        public static int tvTimeCountDown = 2131362928;
        public static int tvTimeVideo = 2131362929;
        public static int tvTimeZone = 2131362930;
        public static int tvTitile = 2131362931;
        public static int tvTitle = 2131362932;
        public static int tvTitleAltitude = 2131362933;
        public static int tvTitleLatitude = 2131362934;
        public static int tvTitleLongitude = 2131362935;
        public static int tvVersion = 2131362936;
        public static int tvVideo = 2131362937;
        public static int tv_content = 2131362938;
        public static int tv_load = 2131362939;
        public static int tv_title = 2131362943;
        public static int tvnameActivity = 2131362944;
        public static int view_delete = 2131362956;
        public static int view_layout = 2131362957;
        public static int view_pager2 = 2131362959;
        public static int web_view = 2131362968;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131558428;
        public static int activity_collection = 2131558429;
        public static int activity_data = 2131558430;
        public static int activity_intro = 2131558432;
        public static int activity_language = 2131558433;
        public static int activity_language_start = 2131558434;
        public static int activity_main = 2131558435;
        public static int activity_permission = 2131558436;
        public static int activity_setting = 2131558437;
        public static int activity_splash = 2131558438;
        public static int activity_view = 2131558439;
        public static int activity_web = 2131558440;
        public static int dialog_delete = 2131558491;
        public static int dialog_permission = 2131558493;
        public static int dialog_quit = 2131558495;
        public static int dialog_rating_app = 2131558496;
        public static int intro_slide_layout = 2131558512;
        public static int item_language = 2131558513;
        public static int item_map = 2131558514;
        public static int item_my_creation1 = 2131558515;
        public static int layout_native_load = 2131558521;
        public static int layout_native_loading = 2131558522;
        public static int layout_native_show_dark = 2131558524;
        public static int layout_native_show_lang = 2131558525;
        public static int layout_native_show_small_dark = 2131558526;

        private layout() {
        }
    }

    public static final class string {
        public static int Send_Email = 2131886081;
        public static int There_is_no = 2131886082;
        public static int about = 2131886110;
        public static int add_manual = 2131886112;
        public static int add_tittle = 2131886113;
        public static int address_line_1 = 2131886114;
        public static int address_line_2 = 2131886115;
        public static int agree = 2131886116;
        public static int agree_and_continue = 2131886117;
        public static int all_selected = 2131886172;
        public static int altitude = 2131886173;
        public static int app_id = 2131886175;
        public static int app_name = 2131886176;
        public static int are_you_sure_you_want_to_delete_this_file = 2131886190;
        public static int are_you_sure_you_want_to_quit_app = 2131886192;
        public static int automatic = 2131886193;
        public static int back = 2131886194;
        public static int camera_microphone_access = 2131886210;
        public static int cancel = 2131886237;
        public static int choose = 2131886241;
        public static int city = 2131886242;
        public static int collection = 2131886245;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886246;
        public static int contentIntro1 = 2131886288;
        public static int contentIntro2 = 2131886289;
        public static int contentIntro3 = 2131886290;
        public static int country = 2131886292;
        public static int current_location = 2131886293;
        public static int delete = 2131886296;
        public static int delete1 = 2131886297;
        public static int done = 2131886298;
        public static int expand_the_map = 2131886319;
        public static int facebook_client_token = 2131886323;
        public static int fb_app_id = 2131886327;
        public static int flash_off = 2131886329;
        public static int flash_on = 2131886330;
        public static int focus_off = 2131886331;
        public static int focus_on = 2131886332;
        public static int folder_app = 2131886333;
        public static int front_camera = 2131886334;
        public static int gcm_defaultSenderId = 2131886335;
        public static int gone = 2131886336;
        public static int google_api_key = 2131886337;
        public static int google_app_id = 2131886338;
        public static int google_crash_reporting_api_key = 2131886339;
        public static int google_storage_bucket = 2131886340;
        public static int gps_coordinates = 2131886341;
        public static int grid_off = 2131886342;
        public static int grid_on = 2131886343;
        public static int humidity = 2131886345;
        public static int if_you_enjoy_this_know_your_device_would_you_mind_rating_us_on_the_google_play_then = 2131886353;
        public static int image = 2131886354;
        public static int language = 2131886356;
        public static int languages = 2131886357;
        public static int latitude = 2131886358;
        public static int line_1 = 2131886368;
        public static int line_2 = 2131886369;
        public static int line_3 = 2131886370;
        public static int line_4 = 2131886371;
        public static int list_drop_down = 2131886372;
        public static int location = 2131886374;
        public static int location_access = 2131886375;
        public static int longitude = 2131886376;
        public static int manual = 2131886399;
        public static int map_data = 2131886400;
        public static int map_key = 2131886401;
        public static int media_access = 2131886449;
        public static int mirror_off = 2131886451;
        public static int mirror_on = 2131886452;
        public static int mobile = 2131886453;
        public static int more_off = 2131886454;
        public static int network_connection = 2131886520;
        public static int next = 2131886521;
        public static int no_file_in_here = 2131886522;
        public static int no_internet_connection = 2131886523;
        public static int not_now = 2131886524;
        public static int note_you_can_also_grant_permission_in_setting_app_permission = 2131886525;
        public static int ok = 2131886536;
        public static int other_location = 2131886537;
        public static int permission = 2131886543;
        public static int permission_denied = 2131886544;
        public static int photo = 2131886545;
        public static int please_add_title_information = 2131886546;
        public static int please_choose_your_language = 2131886547;
        public static int please_grant_camera_and_storage_permissions_to_use_this_feature = 2131886548;
        public static int please_select_one_or_more_images_to_delete = 2131886549;
        public static int please_select_one_or_more_items_to_share = 2131886550;
        public static int please_select_one_or_more_videos_to_delete = 2131886551;
        public static int pressure = 2131886552;
        public static int privacy_policy = 2131886553;
        public static int privacy_policy1 = 2131886554;
        public static int probability_of_rain = 2131886555;
        public static int project_id = 2131886556;
        public static int quit = 2131886557;
        public static int quit_app = 2131886558;
        public static int rate = 2131886559;
        public static int rate_us = 2131886560;
        public static int ratio_1x1 = 2131886561;
        public static int ratio_3x4 = 2131886562;
        public static int ratio_9x16 = 2131886563;
        public static int resume = 2131886566;
        public static int saved_successfully = 2131886574;
        public static int select_all = 2131886579;
        public static int selected = 2131886580;
        public static int setting = 2131886581;
        public static int settings = 2131886582;
        public static int share = 2131886583;
        public static int share_via = 2131886584;
        public static int stay = 2131886592;
        public static int take_a_photo = 2131886593;
        public static int temperature = 2131886594;
        public static int thank_you = 2131886595;
        public static int the_app_needs_access_to_media_files_to_browse_your_albums = 2131886596;
        public static int the_app_needs_access_to_your_camera_and_microphone_to_take_photos_and_videos = 2131886597;
        public static int the_app_needs_access_to_your_location_for_display_current_location_and_stamp_on_image = 2131886598;
        public static int the_video_has_been_saved = 2131886599;
        public static int this_action_may_contain_advertising = 2131886600;
        public static int this_feature_cannot_be_used_when_recording_video = 2131886601;
        public static int this_field_cannot_be_edited = 2131886602;
        public static int time_3 = 2131886603;
        public static int time_5 = 2131886604;
        public static int time_off = 2131886605;
        public static int titleIntro1 = 2131886606;
        public static int titleIntro2 = 2131886607;
        public static int titleIntro3 = 2131886608;
        public static int title_dialog_per = 2131886609;
        public static int tittle = 2131886610;
        public static int version = 2131886762;
        public static int video = 2131886763;
        public static int view = 2131886764;
        public static int we_need_some_access = 2131886766;
        public static int wi_fi = 2131886768;
        public static int you_need_to_grant_access_to_the_device_camera_microphone_photo_library_and_location_to_take_photos_or_record_video = 2131886769;
        public static int you_need_to_turn_on_wifi_or_mobile_data_to_continue_using_the_application = 2131886770;
        public static int your_current_address_could_not_be_found = 2131886771;
        public static int your_opinion_matter_to_us = 2131886772;

        private string() {
        }
    }

    public static final class style {
        public static int BaseDialog = 2131951940;
        public static int NoActionBarApp = 2131951981;
        public static int imgMap = 2131952896;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] SwipeRevealLayout = {R.attr.dragEdge, R.attr.flingVelocity, R.attr.minDistRequestDisallowParent, R.attr.mode};
        public static int SwipeRevealLayout_dragEdge = 0;
        public static int SwipeRevealLayout_flingVelocity = 1;
        public static int SwipeRevealLayout_minDistRequestDisallowParent = 2;
        public static int SwipeRevealLayout_mode = 3;

        private styleable() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132082692;
        public static int provider_paths = 2132082693;
        public static int remote_config_defaults = 2132082694;

        private xml() {
        }
    }
}
