package com.renrolio.mm;

public final class R {

	public static final class styleable {


		public static final int[] AsyncImageView = { 0x7f010000, 0x7f010001,
				0x7f010002, 0x7f010003, 0x7f010004 };
		public static final int AsyncImageView_RCCornerRadius = 1;
		public static final int AsyncImageView_RCDefDrawable = 4;
		public static final int AsyncImageView_RCMask = 2;
		public static final int AsyncImageView_RCMinShortSideSize = 0;
		public static final int AsyncImageView_RCShape = 3;

		public static final int[] BezierLoadingView = { 0x7f010005, 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009 };
		public static final int BezierLoadingView_lv_duration = 2;
		public static final int BezierLoadingView_lv_end_color = 4;
		public static final int BezierLoadingView_lv_external_radius = 0;
		public static final int BezierLoadingView_lv_internal_radius = 1;
		public static final int BezierLoadingView_lv_start_color = 3;

		public static final int[] CircleImageView = { 0x7f01000a, 0x7f01000b };
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;

		public static final int[] DragTopLayout = { 0x7f01000c, 0x7f01000d,
				0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011 };
		public static final int DragTopLayout_dtlCaptureTop = 5;
		public static final int DragTopLayout_dtlCollapseOffset = 0;
		public static final int DragTopLayout_dtlDragContentView = 4;
		public static final int DragTopLayout_dtlOpen = 2;
		public static final int DragTopLayout_dtlOverDrag = 1;
		public static final int DragTopLayout_dtlTopView = 3;

		public static final int[] InputView = { 0x7f010012 };
		public static final int InputView_RCStyle = 0;

		public static final int[] PagerSlidingTabStrip = { 0x7f010013,
				0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
				0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
				0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
				0x7f010023 };
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 6;
		public static final int PagerSlidingTabStrip_pstsDividerWidth = 3;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 4;
		public static final int PagerSlidingTabStrip_pstsPaddingMiddle = 12;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 10;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 9;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 11;
		public static final int PagerSlidingTabStrip_pstsTextAlpha = 15;
		public static final int PagerSlidingTabStrip_pstsTextSelectedAlpha = 16;
		public static final int PagerSlidingTabStrip_pstsTextSelectedStyle = 14;
		public static final int PagerSlidingTabStrip_pstsTextStyle = 13;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 5;

		public static final int[] PullToRefresh = { 0x7f010024, 0x7f010025,
				0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
				0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
				0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034,
				0x7f010035, 0x7f010036 };
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;

		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int[] ShSwitchView = { 0x7f010037, 0x7f010038,
				0x7f010039 };
		public static final int ShSwitchView_outerStrokeWidth = 1;
		public static final int ShSwitchView_shadowSpace = 2;
		public static final int ShSwitchView_tintColor = 0;
		public static final int[] TasksCompletedView = { 0x7f01003a,
				0x7f01003b, 0x7f01003c, 0x7f01003d };
		public static final int TasksCompletedView_circleColor = 2;
		public static final int TasksCompletedView_radius = 0;
		public static final int TasksCompletedView_ringColor = 3;
		public static final int TasksCompletedView_strokeWidth = 1;
		public static final int[] com_facebook_like_view = { 0x7f01003e,
				0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043 };
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		public static final int com_facebook_like_view_com_facebook_style = 3;
		public static final int[] com_facebook_login_view = { 0x7f010044,
				0x7f010045, 0x7f010046, 0x7f010047 };
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
		public static final int[] com_facebook_profile_picture_view = {
				0x7f010048, 0x7f010049 };
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
	}

	public static final class style {
		public static final int AnimationActivity = 0x7f080001;

		public static final int AppBaseTheme = 0x7f080000;

		public static final int AppTheme = 0x7f080002;

		public static final int Bt_style = 0x7f080003;

		public static final int Dialog_Transparent_Theme = 0x7f080004;

		public static final int Dialog_Transparent_Theme1 = 0x7f080005;

		public static final int Dialog_Transparent_Theme2 = 0x7f080006;

		public static final int HorizontalView = 0x7f080007;

		public static final int MessengerButton = 0x7f080008;

		public static final int MessengerButtonText = 0x7f08000f;

		public static final int MessengerButtonText_Blue = 0x7f080010;

		public static final int MessengerButtonText_Blue_Large = 0x7f080011;

		public static final int MessengerButtonText_Blue_Small = 0x7f080012;

		public static final int MessengerButtonText_White = 0x7f080013;

		public static final int MessengerButtonText_White_Large = 0x7f080014;

		public static final int MessengerButtonText_White_Small = 0x7f080015;

		public static final int MessengerButton_Blue = 0x7f080009;

		public static final int MessengerButton_Blue_Large = 0x7f08000a;

		public static final int MessengerButton_Blue_Small = 0x7f08000b;

		public static final int MessengerButton_White = 0x7f08000c;

		public static final int MessengerButton_White_Large = 0x7f08000d;

		public static final int MessengerButton_White_Small = 0x7f08000e;

		public static final int RCTheme = 0x7f080016;

		public static final int RCTheme_Message_RichContent_TextView = 0x7f080017;

		public static final int RCTheme_Message_TextView = 0x7f080018;

		public static final int RCTheme_Message_Username_TextView = 0x7f080019;

		public static final int RCTheme_Notification = 0x7f08001a;

		public static final int RCTheme_TextView = 0x7f08001b;

		public static final int RCTheme_TextView_Large = 0x7f08001c;

		public static final int RCTheme_TextView_Large_Inverse = 0x7f08001d;

		public static final int RCTheme_TextView_Medium = 0x7f08001e;

		public static final int RCTheme_TextView_New = 0x7f08001f;

		public static final int RCTheme_TextView_Small = 0x7f080020;

		public static final int RcDialog = 0x7f080021;

		public static final int Theme_UMDefault = 0x7f080022;

		public static final int Theme_UMDialog = 0x7f080023;
		public static final int VerticalView = 0x7f080024;

		public static final int activity_style_them = 0x7f080025;

		public static final int anim_popup_dir = 0x7f080026;

		public static final int com_facebook_button = 0x7f080027;

		public static final int com_facebook_button_like = 0x7f080028;
		public static final int com_facebook_button_send = 0x7f080029;
		public static final int com_facebook_button_share = 0x7f08002a;
		public static final int com_facebook_loginview_default_style = 0x7f08002b;
		public static final int com_facebook_loginview_silver_style = 0x7f08002c;
		public static final int exitdialog = 0x7f08002d;
		public static final int exitdialog_two = 0x7f08002e;
		public static final int horizontal_light_thin_divider = 0x7f08002f;
		public static final int loading_dialog = 0x7f080030;
		public static final int mypopwindow_anim_style = 0x7f080031;
		public static final int tooltip_bubble_text = 0x7f080032;
		public static final int umeng_socialize_action_bar_item_im = 0x7f080033;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f080034;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f080035;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f080036;
		public static final int umeng_socialize_dialog_animations = 0x7f080037;
		public static final int umeng_socialize_divider = 0x7f080038;
		public static final int umeng_socialize_edit_padding = 0x7f080039;
		public static final int umeng_socialize_list_item = 0x7f08003a;
		public static final int umeng_socialize_popup_dialog = 0x7f08003b;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f08003c;
		public static final int umeng_socialize_shareboard_animation = 0x7f08003d;
		public static final int vertical_light_thin_divider = 0x7f08003e;
	}
}
