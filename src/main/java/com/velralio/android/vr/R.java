package com.velralio.android.vr;

public final class R {

    public static final class attr {
        public static final int borderRadius = 2130771968;
        public static final int type = 2130771969;
    }

    public static final class color {
        public static final int alert_dialog_botton_text_selecter = 2131230726;
        public static final int alignment_marker_color = 2131230720;
        public static final int black = 2131230721;
        public static final int textDark = 2131230722;
        public static final int textLight = 2131230723;
        public static final int title_back_pressed = 2131230724;
        public static final int white_transparent = 2131230725;
    }

    public static final class dimen {
        public static final int alignment_marker_margin = 2131099649;
        public static final int alignment_marker_thickness = 2131099650;
        public static final int button_padding = 2131099651;
        public static final int caption_text_size = 2131099652;
        public static final int paragragh_text_size = 2131099653;
        public static final int title_text_size = 2131099654;
        public static final int transition_bottom_bar_height = 2131099648;
    }

    public static final class drawable {
        public static final int alert_dialog_bg = 2130837504;
        public static final int arrow_button_normal = 2130837505;
        public static final int close_icon = 2130837506;
        public static final int common_bg_selecter = 2130837507;
        public static final int common_header_bg_sel = 2130837508;
        public static final int common_white_bg = 2130837509;
        public static final int common_white_bg_pressed = 2130837510;
        public static final int default_vr_image = 2130837511;
        public static final int dialog_botton_text_selecter = 2130837512;
        public static final int dialog_cancel = 2130837513;
        public static final int dialog_cancel_bt = 2130837514;
        public static final int dialog_cancel_press = 2130837515;
        public static final int dialog_normal_bg = 2130837516;
        public static final int gyro = 2130837517;
        public static final int hotel_loading1 = 2130837518;
        public static final int hotel_loading10 = 2130837519;
        public static final int hotel_loading11 = 2130837520;
        public static final int hotel_loading2 = 2130837521;
        public static final int hotel_loading3 = 2130837522;
        public static final int hotel_loading4 = 2130837523;
        public static final int hotel_loading5 = 2130837524;
        public static final int hotel_loading6 = 2130837525;
        public static final int hotel_loading7 = 2130837526;
        public static final int hotel_loading8 = 2130837527;
        public static final int hotel_loading9 = 2130837528;
        public static final int ic_launcher = 2130837529;
        public static final int ic_settings_48dp = 2130837530;
        public static final int icon_kakaxi = 2130837531;
        public static final int icon_vr_back = 2130837532;
        public static final int icon_vr_play = 2130837533;
        public static final int middleplay = 2130837534;
        public static final int pause = 2130837535;
        public static final int play = 2130837536;
        public static final int point_white = 2130837537;
        public static final int progress = 2130837538;
        public static final int quantum_ic_arrow_back_white_24 = 2130837539;
        public static final int quantum_ic_arrow_downward_white_24 = 2130837540;
        public static final int quantum_ic_arrow_upward_white_24 = 2130837541;
        public static final int quantum_ic_cardboard_white_24 = 2130837542;
        public static final int quantum_ic_fullscreen_white_24 = 2130837543;
        public static final int quantum_ic_info_white_24 = 2130837544;
        public static final int quantum_ic_settings_white_24 = 2130837545;
        public static final int rippleable = 2130837546;
        public static final int transition = 2130837547;
        public static final int vr = 2130837548;
        public static final int vr_item_fg = 2130837549;
        public static final int vr_play_seekbar = 2130837550;
    }

    public static final class id {
        public static final int activity_vr = 2131296259;
        public static final int back_button = 2131296288;
        public static final int circle = 2131296257;
        public static final int common_head_back = 2131296275;
        public static final int common_head_title = 2131296277;
        public static final int control_layout = 2131296301;
        public static final int dialog_close_button = 2131296284;
        public static final int dialog_contentview = 2131296281;
        public static final int dialog_message = 2131296280;
        public static final int dialog_negative_button = 2131296283;
        public static final int dialog_positive_button = 2131296282;
        public static final int dialog_title = 2131296279;
        public static final int dialog_title_container = 2131296278;
        public static final int divider = 2131296294;
        public static final int fullscreen_back_button = 2131296299;
        public static final int fullscreen_button = 2131296303;
        public static final int info_button = 2131296300;
        public static final int iv_bt_play = 2131296269;
        public static final int iv_md_play = 2131296261;
        public static final int iv_vr_back = 2131296264;
        public static final int iv_vr_paly = 2131296286;
        public static final int main_layout = 2131296285;
        public static final int pop_close = 2131296307;
        public static final int pop_left_tv = 2131296309;
        public static final int pop_right_tv = 2131296310;
        public static final int pop_title = 2131296308;
        public static final int round = 2131296258;
        public static final int seek_bar = 2131296271;
        public static final int status_end_time = 2131296272;
        public static final int status_text = 2131296270;
        public static final int title_layout = 2131296276;
        public static final int transition_bottom_frame = 2131296292;
        public static final int transition_frame = 2131296287;
        public static final int transition_icon = 2131296290;
        public static final int transition_question_text = 2131296293;
        public static final int transition_switch_action = 2131296295;
        public static final int transition_text = 2131296291;
        public static final int transition_top_frame = 2131296289;
        public static final int tv_vr_title = 2131296265;
        public static final int ui_alignment_marker = 2131296297;
        public static final int ui_back_button = 2131296296;
        public static final int ui_settings_icon = 2131296298;
        public static final int video_title = 2131296305;
        public static final int video_view = 2131296260;
        public static final int viedo_image = 2131296304;
        public static final int vr_buttom_header = 2131296268;
        public static final int vr_hotel_detail = 2131296273;
        public static final int vr_mode_button = 2131296302;
        public static final int vr_more_video = 2131296274;
        public static final int vr_progressbar = 2131296262;
        public static final int vr_top_header = 2131296263;
        public static final int vr_tuoluoyi = 2131296266;
        public static final int vr_video_list = 2131296306;
        public static final int vr_vrmode = 2131296267;
        public static final int vrwidget_inner_view = 2131296256;
    }

    public static final class layout {
        public static final int avtivity_hotel_vr_play = 2130903040;
        public static final int back_button = 2130903041;
        public static final int common_head = 2130903042;
        public static final int dialog = 2130903043;
        public static final int dialog_loading = 2130903044;
        public static final int dialog_normal = 2130903045;
        public static final int loading_dialog = 2130903046;
        public static final int main_layout = 2130903047;
        public static final int transition_view = 2130903048;
        public static final int ui_layer = 2130903049;
        public static final int ui_layer_with_portrait_support = 2130903050;
        public static final int ui_view_embed = 2130903051;
        public static final int vr_hotel_video_item = 2130903052;
        public static final int vr_hotel_video_list = 2130903053;
        public static final int vr_tip_layout = 2130903054;
    }

    public static final class string {
        public static final int back_button_content_description = 2131034112;
        public static final int cancel_button = 2131034113;
        public static final int confirm = 2131034128;
        public static final int dialog_message_no_cardboard = 2131034114;
        public static final int dialog_message_setup = 2131034115;
        public static final int dialog_title = 2131034116;
        public static final int go_to_playstore_button = 2131034117;
        public static final int got_it = 2131034118;
        public static final int image_caption = 2131034129;
        public static final int loadingDynamicTips10 = 2131034130;
        public static final int network_error = 2131034131;
        public static final int network_timeout_prompt = 2131034132;
        public static final int no_browser_text = 2131034119;
        public static final int paragraph1 = 2131034133;
        public static final int paragraph2 = 2131034134;
        public static final int place_your_phone_into_cardboard = 2131034120;
        public static final int place_your_viewer_into_viewer_format = 2131034121;
        public static final int server_error = 2131034135;
        public static final int settings_button_content_description = 2131034122;
        public static final int setup_button = 2131034123;
        public static final int source = 2131034136;
        public static final int subtitle = 2131034137;
        public static final int switch_viewer_action = 2131034124;
        public static final int switch_viewer_prompt = 2131034125;
        public static final int title = 2131034138;
        public static final int unknown_error = 2131034139;
        public static final int viewer_configured_dialog_title = 2131034126;
        public static final int viewer_configured_message_format = 2131034127;
    }

    public static final class style {
        public static final int CardboardDialogTheme = 2131165184;
        public static final int ContentText = 2131165185;
        public static final int ControlButton = 2131165186;
        public static final int MyLoadingDialogStyle = 2131165187;
        public static final int UiButton = 2131165188;
        public static final int common_text_title = 2131165189;
        public static final int popwindow_anim_style = 2131165190;
        public static final int promotion_progress_loading = 2131165191;
    }

    public static final class styleable {
        public static final int RoundImageView_borderRadius = 0;
        public static final int RoundImageView_type = 1;
        public static final int[] RoundImageView = {2130771968, 2130771969};
    }

    public static final class anim {
        public static final int pop_hide = 2130968576;
        public static final int pop_show = 2130968577;
        public static final int progressbar = 2130968578;
        public static final int promotion_loading = 2130968579;
    }
}
