package com.calbevik.common;

public final class R {
    private R() {
    }
    public static final class animator {
        public static final int bottom_sheet_dialog_animation = 2130837504;
        public static final int press_zoom = 2130837537;

        private animator() {
        }
    }
    public static final class color {
        public static final int teal_200 = 2131100297;

        private color() {
        }
    }
    public static final class dimen {
        public static final int base_dp_20 = 2131165267;
        public static final int base_dp_56 = 2131165268;
        public static final int base_dp_8 = 2131165269;

        private dimen() {
        }
    }
    public static final class drawable {
        public static final int btn_buy_vip_bg = 2131231303;
        public static final int btn_ok_bg = 2131231314;
        public static final int btn_open_vip_dialog_bg = 2131231315;
        public static final int btn_pricacy_policy_enter_bg = 2131231316;
        public static final int btn_public_bg = 2131231317;
        public static final int btn_send_normal_ai_bg = 2131231325;
        public static final int btn_send_press_ai_bg = 2131231326;
        public static final int btn_set_bg = 2131231327;
        public static final int btn_update_cancle = 2131231328;
        public static final int btn_vip_notice_bg = 2131231329;
        public static final int dialog_edit_bg = 2131231339;
        public static final int dialog_free_bg = 2131231340;
        public static final int dialog_upate_bg = 2131231342;
        public static final int edt_ai_bg = 2131231343;
        public static final int item_vip_check_bg = 2131231449;
        public static final int item_vip_normal_bg = 2131231450;
        public static final int ll_vip_price_bg = 2131232091;
        public static final int login_bg = 2131232092;
        public static final int pg = 2131232143;
        public static final int pricacy_policy_title_bg = 2131232152;
        public static final int public_bg = 2131232153;
        public static final int public_fff_fff_10_bg = 2131232154;
        public static final int public_fff_fff_16_bg = 2131232155;
        public static final int select_pay_type_bg = 2131232158;
        public static final int splash_bg_custom_skip_view = 2131232159;
        public static final int title_bg = 2131232164;
        public static final int tv_ai_user_blue_bg = 2131232322;
        public static final int tv_ai_user_green_bg = 2131232323;
        public static final int tv_ai_user_red_bg = 2131232324;
        public static final int unlock_ad_bg = 2131232345;
        public static final int vip_bottom_bg = 2131232347;
        public static final int vip_pay_type_bg = 2131232348;

        private drawable() {
        }
    }
    public static final class id {
        public static final int banner = 2131361902;
        public static final int btn_buy_vip = 2131361919;
        public static final int btn_cancel = 2131361920;
        public static final int btn_ok = 2131361929;
        public static final int btn_open_reward = 2131361930;
        public static final int btn_open_vip = 2131361931;
        public static final int btn_send_ai_message = 2131361932;
        public static final int btn_submit = 2131361936;
        public static final int btn_update = 2131361937;
        public static final int developer_test = 2131362005;
        public static final int edt_ai = 2131362028;
        public static final int edt_content = 2131362029;
        public static final int edt_password = 2131362033;
        public static final int fl_content = 2131362104;
        public static final int function_test = 2131362111;
        public static final int icon = 2131362128;
        public static final int img_ad_image = 2131362144;
        public static final int img_back = 2131362145;
        public static final int img_close = 2131362146;
        public static final int img_close_dialog = 2131362147;
        public static final int img_pay_type_ali = 2131362150;
        public static final int img_pay_type_wx = 2131362151;
        public static final int img_privacy = 2131362152;
        public static final int img_progress = 2131362153;
        public static final int img_user = 2131362172;
        public static final int ll_back = 2131362863;
        public static final int ll_item_bg = 2131362869;
        public static final int ll_login = 2131362870;
        public static final int ll_login_qq = 2131362871;
        public static final int ll_seconds = 2131362875;
        public static final int ll_title_bg = 2131362883;
        public static final int native_ad_close = 2131362961;
        public static final int native_ad_content_image_area = 2131362962;
        public static final int native_ad_desc = 2131362963;
        public static final int native_ad_from = 2131362964;
        public static final int native_ad_image = 2131362965;
        public static final int native_ad_install_btn = 2131362966;
        public static final int native_ad_logo = 2131362967;
        public static final int native_ad_logo_container = 2131362968;
        public static final int native_ad_shake_view_container = 2131362969;
        public static final int native_ad_slide_view_container = 2131362970;
        public static final int native_ad_title = 2131362971;
        public static final int native_self_adlogo = 2131362972;
        public static final int permission_test = 2131363015;
        public static final int privacy_test = 2131363031;
        public static final int progressBar1 = 2131363034;
        public static final int rl_ad_root = 2131363052;
        public static final int rv_list = 2131363064;
        public static final int six_info = 2131363101;
        public static final int tv_agree = 2131363230;
        public static final int tv_ai_content = 2131363231;
        public static final int tv_cancle = 2131363244;
        public static final int tv_content = 2131363246;
        public static final int tv_dialog_cancle = 2131363247;
        public static final int tv_dialog_content = 2131363248;
        public static final int tv_dialog_enter = 2131363249;
        public static final int tv_dialog_title = 2131363250;
        public static final int tv_disagree = 2131363251;
        public static final int tv_enter = 2131363255;
        public static final int tv_free_date = 2131363263;
        public static final int tv_message = 2131363269;
        public static final int tv_old_price = 2131363276;
        public static final int tv_price = 2131363285;
        public static final int tv_progress_content = 2131363286;
        public static final int tv_progress_title = 2131363287;
        public static final int tv_qq_login = 2131363289;
        public static final int tv_right = 2131363296;
        public static final int tv_seconds = 2131363298;
        public static final int tv_title = 2131363876;
        public static final int tv_to_vip = 2131363878;
        public static final int tv_tourist_login = 2131363879;
        public static final int tv_user_content = 2131363882;
        public static final int tv_vip_name = 2131363887;
        public static final int tv_vip_price = 2131363888;
        public static final int tv_vip_time = 2131363889;
        public static final int tv_wechart_login = 2131363891;
        public static final int version_test = 2131363904;
        public static final int webview1 = 2131363923;
        public static final int wv_goods_content = 2131363935;

        private id() {
        }
    }
    public static final class layout {
        public static final int activity_aiactivity = 2131558429;
        public static final int activity_login = 2131558441;
        public static final int activity_rtext_web = 2131558444;
        public static final int activity_splash_ad_show = 2131558446;
        public static final int activity_vip = 2131558450;
        public static final int activity_web = 2131558451;
        public static final int dialog_eidt_layout = 2131558476;
        public static final int dialog_free_layout = 2131558477;
        public static final int dialog_free_layout_2 = 2131558478;
        public static final int dialog_free_layout_3 = 2131558479;
        public static final int dialog_free_layout_4 = 2131558480;
        public static final int dialog_login_layout = 2131558481;
        public static final int dialog_open_vip_layout = 2131558482;
        public static final int dialog_password_layout = 2131558483;
        public static final int dialog_privacy_policy_layout = 2131558484;
        public static final int dialog_progress_layout = 2131558485;
        public static final int dialog_public_text_layout = 2131558486;
        public static final int dialog_subject2_layout = 2131558487;
        public static final int dialog_unlock_ad_layout = 2131558489;
        public static final int dialog_update_layout = 2131558490;
        public static final int dialog_vip_notice_layout = 2131558491;
        public static final int dialog_welcome_layout = 2131558492;
        public static final int en_floating_view = 2131558493;
        public static final int item_ai_layout = 2131558518;
        public static final int item_ai_user_layout = 2131558519;
        public static final int item_image_ad_layout = 2131558523;
        public static final int item_vip_layout = 2131558535;
        public static final int layout_native_self_mix = 2131559264;
        public static final int public_title = 2131559344;
        public static final int title_layout = 2131559365;
        public static final int top_notice_layout = 2131559366;

        private layout() {
        }
    }
    public static final class mipmap {
        public static final int ad_close = 2131689472;
        public static final int dialog_progress_bg = 2131689476;
        public static final int dialog_upate_bg = 2131689477;
        public static final int free_1_bg = 2131689479;
        public static final int free_2_bg = 2131689480;
        public static final int free_3_bg = 2131689481;
        public static final int free_4_1_bg = 2131689482;
        public static final int free_4_2_bg = 2131689483;
        public static final int icon_ai_photo_bg = 2131689491;
        public static final int icon_check_privacy_bg = 2131689517;
        public static final int icon_check_vip_bg = 2131689518;
        public static final int icon_close_free_bg = 2131689519;
        public static final int icon_close_login_bg = 2131689520;
        public static final int icon_close_vip_dialog = 2131689521;
        public static final int icon_item_normal_vip_bg = 2131689528;
        public static final int icon_left_vip_bg = 2131689530;
        public static final int icon_login_1_bg = 2131689531;
        public static final int icon_login_2_bg = 2131689532;
        public static final int icon_logo_bg = 2131689533;
        public static final int icon_normal_privacy_bg = 2131689549;
        public static final int icon_open_vip_bg = 2131689550;
        public static final int icon_progress_bg = 2131689553;
        public static final int icon_qq_bg = 2131689554;
        public static final int icon_right_vip_bg = 2131689560;
        public static final int icon_tiem_chech_vip_bg = 2131689595;
        public static final int icon_to_vip_bg = 2131689596;
        public static final int icon_unlock_bg = 2131689597;
        public static final int icon_update_bg = 2131689598;
        public static final int icon_vip_ali_pay_bg = 2131689600;
        public static final int icon_vip_message_bg = 2131689601;
        public static final int icon_vip_notice_bg = 2131689602;
        public static final int icon_vip_pay_bg = 2131689603;
        public static final int icon_vip_pay_normal_bg = 2131689604;
        public static final int icon_vip_pay_select_bg = 2131689605;
        public static final int icon_vip_right_bg = 2131689606;
        public static final int icon_vip_title_bg = 2131689607;
        public static final int icon_vip_wx_pay_bg = 2131689608;
        public static final int icon_weichart_bg = 2131689609;
        public static final int icon_welcome_bg = 2131689610;
        public static final int img_back_black_bg = 2131689612;
        public static final int img_back_white_bg = 2131689613;
        public static final int iocn_normal_vip_bg = 2131689614;
        public static final int login_bg = 2131689622;
        public static final int main_title_bg = 2131689623;
        public static final int public_bg = 2131689629;
        public static final int subject2_dialog_bg = 2131689632;
        public static final int vip_bg = 2131689635;
        public static final int vip_dialog_message_bg = 2131689636;
        public static final int vip_mid_bg = 2131689637;
        public static final int vip_pl_1_bg = 2131689638;
        public static final int vip_pl_2_bg = 2131689639;
        public static final int vip_pl_3_bg = 2131689640;
        public static final int vip_pl_4_bg = 2131689641;
        public static final int vip_pl_5_bg = 2131689642;
        public static final int vip_title_bg = 2131689643;
        public static final int welcome_bg = 2131689644;
        public static final int welcome_place_bg = 2131689645;

        private mipmap() {
        }
    }
    public static final class string {
        public static final int app_id = 2131886108;
        public static final int csj_app_id = 2131886124;
        public static final int gromore_id = 2131886183;
        public static final int my_app_name = 2131886715;
        public static final int umeng_key = 2131886941;

        private string() {
        }
    }
    public static final class style {
        public static final int Theme_NewBrain = 2131952261;
        public static final int mydialog = 2131952723;

        private style() {
        }
    }
}
