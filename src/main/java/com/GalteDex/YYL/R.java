package com.GalteDex.YYL;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int sliding_menu_background=0x7f040002;
        public static final int sliding_menu_body_background=0x7f040003;
        public static final int sliding_menu_item_down=0x7f040000;
        public static final int sliding_menu_item_release=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int ssdk_auth_title_back=0x7f020001;
        public static final int ssdk_back_arr=0x7f020002;
        public static final int ssdk_logo=0x7f020003;
        public static final int ssdk_oks_ptr_ptr=0x7f020004;
        public static final int ssdk_title_div=0x7f020005;
    }
    public static final class layout {
        public static final int dorvanix_button=0x7f030000;
    }
    public static final class string {
        public static final int app_downloading=0x7f05003a;
        public static final int app_name=0x7f05003d;
        public static final int app_upload=0x7f050072;
        public static final int app_upload_extinfo=0x7f050073;
        public static final int buy_failed=0x7f050082;
        public static final int buy_success=0x7f050081;
        public static final int cancel=0x7f050000;
        public static final int customer_douban=0x7f050055;
        public static final int customer_facebook=0x7f050056;
        public static final int customer_kaixin=0x7f05005d;
        public static final int customer_nemb=0x7f050057;
        public static final int customer_qzone=0x7f05005a;
        public static final int customer_renren=0x7f050058;
        public static final int customer_sina=0x7f050059;
        public static final int customer_sohu=0x7f05005e;
        public static final int customer_suishenkan=0x7f050060;
        public static final int customer_tencent=0x7f05005b;
        public static final int customer_tumblr=0x7f050061;
        public static final int customer_twitter=0x7f05005c;
        public static final int customer_youdao=0x7f05005f;
        public static final int demo_get_access_token=0x7f050050;
        public static final int demo_get_my_info=0x7f050051;
        public static final int demo_get_other_info=0x7f050052;
        public static final int demo_share_all=0x7f05004f;
        public static final int demo_share_all_gui=0x7f05004e;
        public static final int douban=0x7f050026;
        public static final int download_faield=0x7f050039;
        public static final int dropbox=0x7f050030;
        public static final int email=0x7f050021;
        public static final int emoji_upload=0x7f05006a;
        public static final int emoji_upload_bm=0x7f05006c;
        public static final int emoji_upload_url=0x7f05006b;
        public static final int evenote_title=0x7f050065;
        public static final int evernote=0x7f050028;
        public static final int facebook=0x7f05001d;
        public static final int failed_to_start_incentive_page=0x7f050038;
        public static final int file_upload=0x7f050074;
        public static final int finish=0x7f050001;
        public static final int flickr=0x7f05002e;
        public static final int foursquare=0x7f05002b;
        public static final int get_other_info_format=0x7f05004c;
        public static final int get_sina_friends_list=0x7f050053;
        public static final int get_tencent_friends_list=0x7f050054;
        public static final int get_token_format=0x7f05004a;
        public static final int get_user_info_format=0x7f05004b;
        public static final int google_plus_client_inavailable=0x7f050012;
        public static final int googleplus=0x7f05002a;
        public static final int image_upload=0x7f050067;
        public static final int image_upload_bitmap=0x7f050068;
        public static final int image_upload_url=0x7f050069;
        public static final int incentive_title=0x7f050037;
        public static final int instagram=0x7f050032;
        public static final int instagram_client_inavailable=0x7f050015;
        public static final int kaixin=0x7f050020;
        public static final int laiwang=0x7f050083;
        public static final int linkedin=0x7f050029;
        public static final int list_friends=0x7f050009;
        public static final int mingdao=0x7f050035;
        public static final int mingdao_share_content=0x7f05003b;
        public static final int more=0x7f05003e;
        public static final int multi_share=0x7f050005;
        public static final int music_upload=0x7f05006d;
        public static final int neteasemicroblog=0x7f050025;
        public static final int not_yet_authorized=0x7f050062;
        public static final int pinterest=0x7f05002d;
        public static final int pinterest_client_inavailable=0x7f050014;
        public static final int plz_choose_wechat=0x7f050049;
        public static final int pull_to_refresh=0x7f05000b;
        public static final int qq=0x7f05002c;
        public static final int qq_client_inavailable=0x7f050013;
        public static final int qzone=0x7f050019;
        public static final int qzone_add_blog_sample=0x7f050079;
        public static final int qzone_customer_share_style=0x7f050084;
        public static final int receive_rewards=0x7f050080;
        public static final int refreshing=0x7f05000d;
        public static final int release_to_refresh=0x7f05000c;
        public static final int renren=0x7f05001f;
        public static final int select_one_plat_at_least=0x7f050008;
        public static final int share=0x7f050004;
        public static final int share_canceled=0x7f050007;
        public static final int share_completed=0x7f050006;
        public static final int share_content=0x7f050063;
        public static final int share_content_short=0x7f050064;
        public static final int share_failed=0x7f05000a;
        public static final int share_to=0x7f050003;
        public static final int share_to_favorite=0x7f050077;
        public static final int share_to_format=0x7f05004d;
        public static final int share_to_mingdao=0x7f05003c;
        public static final int share_to_moment=0x7f050076;
        public static final int share_to_qzone=0x7f050036;
        public static final int share_to_wechat=0x7f050075;
        public static final int share_to_yixin=0x7f05007c;
        public static final int share_to_yixin_favorite=0x7f05007e;
        public static final int share_to_yixin_moment=0x7f05007d;
        public static final int sharing=0x7f050002;
        public static final int shortmessage=0x7f050022;
        public static final int sinaweibo=0x7f050017;
        public static final int sm_item_about=0x7f050048;
        public static final int sm_item_auth=0x7f050040;
        public static final int sm_item_customer=0x7f050043;
        public static final int sm_item_demo=0x7f05003f;
        public static final int sm_item_fl_tc=0x7f050045;
        public static final int sm_item_fl_weibo=0x7f050044;
        public static final int sm_item_visit_website=0x7f050047;
        public static final int sm_item_visit_wechat=0x7f050046;
        public static final int sm_item_wechat=0x7f050041;
        public static final int sm_item_yixin=0x7f050042;
        public static final int sohumicroblog=0x7f050023;
        public static final int sohusuishenkan=0x7f050024;
        public static final int tencentweibo=0x7f050018;
        public static final int tumblr=0x7f05002f;
        public static final int twitter=0x7f05001e;
        public static final int update=0x7f050066;
        public static final int video_upload=0x7f05006e;
        public static final int vkontakte=0x7f050031;
        public static final int webpage_upload=0x7f05006f;
        public static final int webpage_upload_bitmap=0x7f050070;
        public static final int webpage_upload_url=0x7f050071;
        public static final int website=0x7f05000f;
        public static final int wechat=0x7f05001a;
        public static final int wechat_client_inavailable=0x7f050011;
        public static final int wechat_client_is_not_installed_correctly=0x7f05007a;
        public static final int wechat_client_not_support_following_operation=0x7f05007b;
        public static final int wechat_demo_title=0x7f050078;
        public static final int wechatfavorite=0x7f05001c;
        public static final int wechatmoments=0x7f05001b;
        public static final int weibo_oauth_regiseter=0x7f05000e;
        public static final int weibo_upload_content=0x7f050010;
        public static final int yixin=0x7f050033;
        public static final int yixin_client_inavailable=0x7f050016;
        public static final int yixin_demo_title=0x7f05007f;
        public static final int yixinmoments=0x7f050034;
        public static final int youdao=0x7f050027;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
