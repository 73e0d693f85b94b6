package com.renrolio.mm;

public final class R {
    
    public static final class string {
    	public static final int main_macth = 2131099828;
    	public static final int main_prize = 2131099830;
    	public static final int main_my = 2131099829;
    	public static final int time_error = 2131099844;
            public static final int dispute = 2131099808;
            public static final int integral_exchange = 2131099816;
            public static final int prize_cash = 2131099836;
            public static final int prize_exchange = 2131099837;

            /**Line*/
            public static final int line_content = 2131099821;
            public static final int line_no_client = 2131099822;
            public static final int line_no_content = 2131099823;
            public static final int line_showword = 2131099824;
            /**whatsapp*/
            public static final int whatsapp_content = 2131099931;
            public static final int whatsapp_no_client = 2131099932;
            public static final int whatsapp_no_content = 2131099933;
            public static final int whatsapp_showword = 2131099934;
            /**linkedin*/
            public static final int linkedin_content = 2131099825;
            public static final int linkedin_no_client = 2131099826;
            public static final int linkedin_showword = 2131099827;
            /**tumblr*/
            public static final int tumblr_content = 2131099845;
            public static final int tumblr_no_client = 2131099846;
            public static final int tumblr_no_content = 2131099847;
            public static final int tumblr_showword = 2131099848;
            /**pocket*/
            public static final int pocket_content = 2131099833;
            public static final int pocket_no_client = 2131099834;
            public static final int pocket_showword = 2131099835;
            /**ynote*/
            public static final int ynote_content = 2131099941;
            public static final int ynote_no_client = 2131099942;
            public static final int ynote_no_content = 2131099943;
            public static final int ynote_showword = 2131099944;
            /**kakao*/
            public static final int kakao_content = 2131099817;
            public static final int kakao_no_client = 2131099818;
            public static final int kakao_no_content = 2131099819;
            public static final int kakao_showword = 2131099820;
            /**foursquare*/
            public static final int foursquare_content = 2131099813;
            public static final int foursquare_no_client = 2131099814;
            public static final int foursquare_showword = 2131099815;
            /**flickr*/
            public static final int flickr_content = 2131099809;
            public static final int flickr_no_client = 2131099810;
            public static final int flickr_no_content = 2131099811;
            public static final int flickr_showword = 2131099812;
    	/**XListView*/
            public static final int xlistview_footer_hint_ready = 2131099936;
            public static final int xlistview_header_hint_loading = 2131099937;
            public static final int xlistview_header_last_time = 2131099940;
            public static final int xlistview_footer_hint_normal = 2131099935;
            public static final int xlistview_header_hint_ready = 2131099939;
            public static final int xlistview_header_hint_normal = 2131099938;
    	/**Pull-to-refresh library*/
    		public static final int not_updated_yet = 2131099832;
    		public static final int refreshing = 2131099841;
    		public static final int pull_to_refresh = 2131099838;
    		public static final int updated_just_now = 2131099930;
    		public static final int release_to_refresh = 2131099842;
    		public static final int pull_to_refresh_tap_label = 2131099839;
    		public static final int pull_to_refresh_release_label = 2131099650;
    		public static final int pull_to_refresh_pull_label = 2131099648;
    		public static final int updated_at = 2131099929;
    	public static final int scan_prompt_label = 2131099843;
			
    	
        /**系统图片保存地址*/
        public static final int rc_image_default_saved_path = 2131099840;
        /**拍照，照片*/
        public static final int rc_plugins_camera = 2131099747;
        public static final int rc_plugins_image = 2131099748;

        public static final int app_name = 2131099787;
        public static final int rc_name = 2131099711;

        public static final int rc_notification_new_msg = 2131099727;
        public static final int rc_notification_ticker_text = 2131099729;
        /**输入框*/
        public static final int rc_input_send = 2131099700;
        public static final int rc_input_voice = 2131099701;
        public static final int rc_voice_cancel = 2131099773;
        public static final int rc_voice_dialog_cancel_send = 2131099774;
        public static final int rc_voice_dialog_swipe = 2131099775;
        public static final int rc_voice_failure = 2131099777;
        public static final int rc_voice_rec = 2131099778;
        /**Voip*/
        public static final int rc_voip_cpu_error = 2131099780;
        public static final int rc_plugins_voip = 2131099750;
        public static final int rc_message_unread_count = 2131099710;
        /**会话列表*/
        public static final int rc_conversation_list_my_private_conversation = 2131099669;
        public static final int rc_conversation_list_my_discussion = 2131099667;
        public static final int rc_conversation_list_my_group = 2131099668;
        public static final int rc_conversation_list_my_chatroom = 2131099665;
        public static final int rc_conversation_list_my_customer_service = 2131099666;
        public static final int rc_conversation_list_system_conversation = 2131099674;
        public static final int rc_conversation_list_app_public_service = 2131099659;
        public static final int rc_conversation_list_public_service = 2131099673;
        public static final int rc_conversation_list_popup_cancel_top = 2131099671;
        public static final int rc_conversation_list_popup_set_top = 2131099672;
        public static final int rc_conversation_list_dialog_remove = 2131099662;
        public static final int rc_conversation_list_dialog_set_top = 2131099663;
        public static final int rc_conversation_list_dialog_cancel_top = 2131099661;
        public static final int rc_conversation_list_empty_prompt = 2131099664;
        public static final int rc_conversation_list_not_connected = 2131099670;

        public static final int rc_conversation_List_operation_failure = 2131099658;
        public static final int rc_blacklist_prompt = 2131099651;
        public static final int rc_rejected_by_blacklist_prompt = 2131099758;

        public static final int rc_conversation_list_default_discussion_name = 2131099660;

        public static final int rc_send_format = 2131099761;

        public static final int rc_message_content_image = 2131099705;
        public static final int rc_message_content_voice = 2131099708;


        public static final int rc_message_unknown = 2131099709;
        public static final int rc_voice_short = 2131099779;
        public static final int rc_message_content_location = 2131099706;
        public static final int rc_message_content_rich_text = 2131099707;
        public static final int rc_message_content_draft = 2131099704;


        public static final int rc_yesterday_format = 2131099783;

        /**会话设置页*/
        public static final int rc_setting_name = 2131099769;
        public static final int rc_setting_set_top = 2131099770;
        public static final int rc_setting_set_top_fail = 2131099771;
        public static final int rc_setting_conversation_notify = 2131099766;
        public static final int rc_setting_get_conversation_notify_fail = 2131099768;
        public static final int rc_setting_conversation_notify_fail = 2131099767;
        public static final int rc_setting_clear_msg_name = 2131099763;
        public static final int rc_setting_clear_msg_prompt = 2131099764;
        public static final int rc_setting_clear_msg_success = 2131099765;
        public static final int rc_setting_clear_msg_fail = 2131099762;
        public static final int rc_read_all = 2131099757;

        /**位置*/
        public static final int rc_plugins_location = 2131099749;

        /**图片选择页*/
        public static final int rc_picsel_toolbar_preview= 2131099743;
        public static final int rc_picsel_toolbar_preview_num = 2131099744;
        public static final int rc_picsel_toolbar_send = 2131099745;
        public static final int rc_picsel_toolbar_send_num = 2131099746;
        public static final int rc_picsel_take_picture = 2131099741;
        public static final int rc_picsel_pictype = 2131099739;
        public static final int rc_picsel_toolbar = 2131099742;
        public static final int rc_picsel_catalog_allpic = 2131099737;
        public static final int rc_picsel_catalog_number = 2131099738;
        public static final int rc_picsel_selected_max = 2131099740;

        /**图片预览*/
        public static final int rc_picprev_select = 2131099736;
        public static final int rc_picprev_origin = 2131099734;


        public static final int rc_picprev_origin_size = 2131099735;
        public static final int rc_save_picture = 2131099759;


        public static final int rc_notice_network_unavailable = 2131099724;

        public static final int rc_network_is_busy = 2131099714;
        public static final int rc_src_file_not_found = 2131099772;
        public static final int rc_info_not_in_discussion = 2131099697;
        public static final int rc_info_not_in_group = 2131099698;

        public static final int rc_info_forbidden_to_talk = 2131099695;
        public static final int rc_kicked_from_chatroom = 2131099703;

        public static final int rc_pub_service_info_enter = 2131099753;
        public static final int rc_pub_service_info_follow = 2131099754;
        public static final int rc_pub_service_info_unfollow = 2131099755;
        public static final int rc_cs_submit = 2131099678;
        public static final int rc_pub_service_info_description = 2131099752;
        public static final int rc_pub_service_info_account = 2131099751;
        public static final int rc_notice_tick = 2131099726;
        public static final int rc_cs_cancel = 2131099675;
        public static final int rc_quit_custom_service = 2131099756;
        public static final int rc_cs_evaluate_robot = 2131099677;
        public static final int rc_cs_evaluate_human = 2131099676;
        public static final int rc_notice_select_one_picture_at_last = 2131099725;
        public static final int rc_notice_download_fail = 2131099720;

        /*Notice*/
        public static final int rc_notice_data_is_loading = 2131099718;
        public static final int rc_notice_load_data_fail = 2131099723;
        public static final int rc_notice_disconnect = 2131099719;
        public static final int rc_notice_connecting = 2131099715;
        /**对话框*/
        public static final int rc_dialog_cancel = 2131099679;
        public static final int rc_dialog_ok = 2131099682;
        public static final int rc_dialog_item_message_delete = 2131099681;
        public static final int rc_dialog_item_message_copy = 2131099680;
        
        public static final int rc_waiting = 2131099781;
        public static final int rc_confirm = 2131099657;
        public static final int rc_cancel = 2131099656;
        public static final int rc_file_not_exist = 2131099693;
        public static final int rc_init_failed = 2131099699;
        public static final int rc_exit_calling = 2131099692;
        public static final int rc_network_exception = 2131099713;
        public static final int rc_info_not_in_chatroom = 2131099696;
        public static final int rc_voice_dialog_time_short = 2131099776;
        public static final int rc_yes = 2131099782;

        public static final int rc_called_on_hook = 2131099655;
        public static final int rc_called_accept = 2131099652;
        public static final int rc_called_is_calling = 2131099653;
        public static final int rc_called_not_accept = 2131099654;

        public static final int rc_permission_grant_needed =2131099731 ;
        public static final int rc_permission_camera =2131099730 ;
        public static final int rc_permission_microphone =2131099732 ;
        public static final int rc_permission_microphone_and_camera =2131099733 ;


        public static final int pull_to_refresh_from_bottom_pull_label = 2131099784;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131099785;
        public static final int pull_to_refresh_from_bottom_release_label = 2131099786;

        public static final int rc_forbidden_in_chatroom =2131099694 ;
        public static final int rc_save_picture_at =2131099760 ;
        public static final int rc_notice_enter_chatroom =2131099721 ;
        public static final int rc_notice_create_discussion =2131099716;
        public static final int rc_notice_create_discussion_fail =2131099717 ;

        public static final int rc_notice_input_conversation_error =2131099722 ;

        public static final int rc_notification_new_plural_msg =2131099728 ;

        public static final int rc_network_error=  2131099712;



        public static final int rc_discussion_nt_msg_for_you =2131099691 ;
        public static final int rc_discussion_nt_msg_for_removed =2131099688 ;
        public static final int rc_join_chatroom_failure =2131099702 ;

        public static final int rc_discussion_nt_msg_for_add =2131099683 ;
        public static final int rc_discussion_nt_msg_for_added =2131099684 ;
        public static final int rc_discussion_nt_msg_for_exit =2131099685 ;
        public static final int rc_discussion_nt_msg_for_rename =2131099689 ;
        public static final int rc_discussion_nt_msg_for_who_removed =2131099690 ;
        public static final int rc_discussion_nt_msg_for_is_open_invite_close =2131099686 ;
        public static final int rc_discussion_nt_msg_for_is_open_invite_open =2131099687 ;

        public static final int pull_to_refresh_refreshing_label = 2131099649;

        public static final int com_facebook_loading = 2131099794;
        public static final int com_facebook_loginview_log_in_button = 2131099796;
        public static final int com_facebook_loginview_log_in_button_long = 2131099797;
        public static final int com_facebook_loginview_log_out_button = 2131099799;
        public static final int com_facebook_loginview_log_out_action = 2131099798;
        public static final int com_facebook_loginview_cancel_action = 2131099795;
        public static final int com_facebook_loginview_logged_in_as = 2131099800;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131099801;

        public static final int com_facebook_send_button_text = 2131099805;
        public static final int messenger_send_button_text = 2131099831;
        public static final int com_facebook_internet_permission_error_title = 2131099791;

        public static final int com_facebook_internet_permission_error_message = 2131099790;

        public static final int com_facebook_like_button_liked = 2131099792;
        public static final int com_facebook_like_button_not_liked = 2131099793;
        public static final int com_facebook_requesterror_reconnect = 2131099804;
        public static final int com_facebook_requesterror_password_changed = 2131099802;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131099788;
        public static final int com_facebook_share_button_text = 2131099806;
        public static final int com_facebook_tooltip_default = 2131099807;
        public static final int com_facebook_requesterror_permissions = 2131099803;
        public static final int com_facebook_image_download_unknown_error = 2131099789;
        
    	public static final int umeng_example_home_btn_plus = 2131099849;
    	public static final int umeng_socialize_share_content = 2131099869;
        public static final int umeng_socialize_share = 2131099868;
    	public static final int umeng_socialize_comment = 2131099852;
    	public static final int umeng_socialize_content_hint = 2131099854;
    	public static final int umeng_socialize_login = 2131099858;
    	public static final int umeng_socialize_login_qq = 2131099859;
    	public static final int umeng_socialize_laiwang_default_content = 2131099857;
    	public static final int umeng_socialize_mail = 2131099860;
    	public static final int umeng_socialize_text_alipay_key = 2131099873;
    	public static final int umeng_socialize_sms = 2131099871;
    	public static final int umeng_socialize_text_sina_key = 2131099898;
    	public static final int umeng_socialize_text_tencent_key = 2131099899;
    	public static final int umeng_socialize_text_renren_key = 2131099897;
    	public static final int umeng_socialize_text_douban_key = 2131099877;
    	public static final int umeng_socialize_text_twitter_key = 2131099905;
    	public static final int umeng_socialize_text_ucenter = 2131099906;
    	public static final int umeng_socialize_text_laiwangdynamic_key = 2131099888;
    	public static final int umeng_socialize_text_ydnote_key = 2131099922;
    	public static final int umeng_socialize_text_yixin_key = 2131099923;
    	public static final int umeng_socialize_text_yixincircle_key = 2131099924;

    	public static final int umeng_socialize_text_authorize = 2131099874;

        public static final int umeng_socialize_text_waitting_message = 2131099910;

    	public static final int umeng_socialize_text_waitting_qzone = 2131099912;
    	public static final int umeng_socialize_text_waitting_redirect = 2131099913;
    	public static final int umeng_socialize_text_waitting_share = 2131099914;
    	public static final int umeng_socialize_text_waitting_weixin = 2131099915;
    	public static final int umeng_socialize_tip_blacklist = 2131099925;

    	public static final int umeng_socialize_back = 2131099850;
    	public static final int umeng_socialize_cancel_btn_str = 2131099851;
    	public static final int umeng_socialize_comment_detail = 2131099853;
    	public static final int umeng_socialize_friends = 2131099855;
    	public static final int umeng_socialize_img_des = 2131099856;
    	public static final int umeng_socialize_msg_hor = 2131099861;
    	public static final int umeng_socialize_msg_min = 2131099862;
    	public static final int umeng_socialize_msg_sec = 2131099863;
    	public static final int umeng_socialize_near_At = 2131099864;
    	public static final int umeng_socialize_network_break_alert = 2131099865;
    	public static final int umeng_socialize_send = 2131099866;
    	public static final int umeng_socialize_send_btn_str = 2131099867;
    	public static final int umeng_socialize_sina = 2131099870;
    	public static final int umeng_socialize_text_add_custom_platform = 2131099872;
    	public static final int umeng_socialize_text_choose_account = 2131099875;
    	public static final int umeng_socialize_text_comment_hint = 2131099876;
    	public static final int umeng_socialize_text_evernote_key = 2131099878;
    	public static final int umeng_socialize_text_facebook_key = 2131099879;
    	public static final int umeng_socialize_text_flickr_key = 2131099880;
    	public static final int umeng_socialize_text_foursquare_key = 2131099881;
    	public static final int umeng_socialize_text_friend_list = 2131099882;
    	public static final int umeng_socialize_text_googleplus_key = 2131099883;
    	public static final int umeng_socialize_text_instagram_key = 2131099884;
    	public static final int umeng_socialize_text_kakao_key = 2131099885;
    	public static final int umeng_socialize_text_laiwang_dynamic_key = 2131099886;
    	public static final int umeng_socialize_text_laiwang_key = 2131099887;
    	public static final int umeng_socialize_text_line_key = 2131099889;
    	public static final int umeng_socialize_text_linkedin_key = 2131099890;
    	public static final int umeng_socialize_text_loading_message = 2131099891;
    	public static final int umeng_socialize_text_login_fail = 2131099892;
    	public static final int umeng_socialize_text_pinterest_key = 2131099893;
    	public static final int umeng_socialize_text_pocket_key = 2131099894;
    	public static final int umeng_socialize_text_qq_key = 2131099895;
    	public static final int umeng_socialize_text_qq_zone_key = 2131099896;
    	public static final int umeng_socialize_text_tencent_no_connection = 2131099900;
    	public static final int umeng_socialize_text_tencent_no_install = 2131099901;
    	public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131099902;
    	public static final int umeng_socialize_text_tencent_version_no_match = 2131099903;
    	public static final int umeng_socialize_text_tumblr_key = 2131099904;
    	public static final int umeng_socialize_text_unauthorize = 2131099907;
    	public static final int umeng_socialize_text_visitor = 2131099908;
    	public static final int umeng_socialize_text_waitting = 2131099909;
    	public static final int umeng_socialize_text_waitting_qq = 2131099911;
    	public static final int umeng_socialize_text_waitting_weixin_circle = 2131099916;
    	public static final int umeng_socialize_text_waitting_yixin = 2131099917;
    	public static final int umeng_socialize_text_waitting_yixin_circle = 2131099918;
    	public static final int umeng_socialize_text_weixin_circle_key = 2131099919;
    	public static final int umeng_socialize_text_weixin_key = 2131099920;
    	public static final int umeng_socialize_text_whatsapp_key = 2131099921;
    	public static final int umeng_socialize_tip_loginfailed = 2131099926;
    	public static final int umeng_socialize_ucenter_login_title_guide = 2131099927;
    	public static final int umeng_socialize_ucenter_login_title_platform = 2131099928;
    }

    public static final class raw {
        public static final int beep = 2131034112;
    }

}
