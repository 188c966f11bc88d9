package com.galtevel.jiaxiaoe;

public final class R {
    public static final class layout {
        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wdoszo14_activity_evjtdb1 = 0x7f0d0258;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wdoszo14_activity_ifcphd3 = 0x7f0d0259;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wdoszo14_activity_rfpopg6 = 0x7f0d025a;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wdoszo14_activity_udpqvc2 = 0x7f0d025b;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wdoszo14_activity_ulmgwh7 = 0x7f0d025c;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wdoszo14_activity_wajtte4 = 0x7f0d025d;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wdoszo14_activity_wbukha0 = 0x7f0d025e;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wdoszo14_activity_xhodhf5 = 0x7f0d025f;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wkbljg6_activity_dszqpe4 = 0x7f0d0260;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wkbljg6_activity_feptic2 = 0x7f0d0261;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wkbljg6_activity_fhdpld3 = 0x7f0d0262;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wkbljg6_activity_ioetbg6 = 0x7f0d0263;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wkbljg6_activity_ldqsda0 = 0x7f0d0264;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wkbljg6_activity_nqjyyf5 = 0x7f0d0265;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wkbljg6_activity_onwksb1 = 0x7f0d0266;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wkbljg6_activity_vthwwh7 = 0x7f0d0267;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wptzxt19_activity_dfwrjg6 = 0x7f0d0268;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wptzxt19_activity_hbnhnb1 = 0x7f0d0269;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wptzxt19_activity_hcuomd3 = 0x7f0d026a;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wptzxt19_activity_lcjrna0 = 0x7f0d026b;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wptzxt19_activity_tclkqh7 = 0x7f0d026c;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wptzxt19_activity_ucwcrf5 = 0x7f0d026d;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wptzxt19_activity_vkanjc2 = 0x7f0d026e;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_wptzxt19_activity_vzbrpe4 = 0x7f0d026f;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xbyxgbb27_activity_iiwkrg6 = 0x7f0d0270;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xbyxgbb27_activity_kouemc2 = 0x7f0d0271;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xbyxgbb27_activity_maphzd3 = 0x7f0d0272;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xbyxgbb27_activity_mcccbh7 = 0x7f0d0273;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xbyxgbb27_activity_puvkyf5 = 0x7f0d0274;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xbyxgbb27_activity_vgixia0 = 0x7f0d0275;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xbyxgbb27_activity_vukusb1 = 0x7f0d0276;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xbyxgbb27_activity_zwdque4 = 0x7f0d0277;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xcpbxp15_activity_gxqjkb1 = 0x7f0d0278;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xcpbxp15_activity_hwqrmh7 = 0x7f0d0279;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xcpbxp15_activity_jqpvig6 = 0x7f0d027a;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xcpbxp15_activity_kgqlqf5 = 0x7f0d027b;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xcpbxp15_activity_nbobhd3 = 0x7f0d027c;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xcpbxp15_activity_nfvpya0 = 0x7f0d027d;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xcpbxp15_activity_rnyryc2 = 0x7f0d027e;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xcpbxp15_activity_xunbne4 = 0x7f0d027f;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xivyfyb50_activity_cuaqxc2 = 0x7f0d0280;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xivyfyb50_activity_dlvsvb1 = 0x7f0d0281;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xivyfyb50_activity_evkmue4 = 0x7f0d0282;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xivyfyb50_activity_fphchh7 = 0x7f0d0283;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xivyfyb50_activity_mjuyjd3 = 0x7f0d0284;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xivyfyb50_activity_obynzf5 = 0x7f0d0285;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xivyfyb50_activity_qcqcpg6 = 0x7f0d0286;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_xivyfyb50_activity_qimkfa0 = 0x7f0d0287;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ynqjqeb30_activity_cmnluf5 = 0x7f0d0288;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ynqjqeb30_activity_fratch7 = 0x7f0d0289;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ynqjqeb30_activity_hctued3 = 0x7f0d028a;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ynqjqeb30_activity_mhbnoe4 = 0x7f0d028b;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ynqjqeb30_activity_qemera0 = 0x7f0d028c;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ynqjqeb30_activity_rbekug6 = 0x7f0d028d;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ynqjqeb30_activity_vvbnwc2 = 0x7f0d028e;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ynqjqeb30_activity_xwhzcb1 = 0x7f0d028f;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_yohyyi8_activity_eanuud3 = 0x7f0d0290;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_yohyyi8_activity_ektvbg6 = 0x7f0d0291;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_yohyyi8_activity_euvmca0 = 0x7f0d0292;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_yohyyi8_activity_imstlc2 = 0x7f0d0293;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_yohyyi8_activity_lurvqf5 = 0x7f0d0294;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_yohyyi8_activity_rqujah7 = 0x7f0d0295;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_yohyyi8_activity_wvombb1 = 0x7f0d0296;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_yohyyi8_activity_ybudae4 = 0x7f0d0297;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ysmmiib34_activity_dpjefg6 = 0x7f0d0298;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ysmmiib34_activity_etambh7 = 0x7f0d0299;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ysmmiib34_activity_gihxlb1 = 0x7f0d029a;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ysmmiib34_activity_qomxac2 = 0x7f0d029b;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ysmmiib34_activity_sablwe4 = 0x7f0d029c;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ysmmiib34_activity_tanmad3 = 0x7f0d029d;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ysmmiib34_activity_xftqef5 = 0x7f0d029e;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ysmmiib34_activity_ykuwna0 = 0x7f0d029f;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ywufvv21_activity_dqnzra0 = 0x7f0d02a0;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ywufvv21_activity_fhizfd3 = 0x7f0d02a1;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ywufvv21_activity_hpfmch7 = 0x7f0d02a2;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ywufvv21_activity_ivamvb1 = 0x7f0d02a3;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ywufvv21_activity_jzresf5 = 0x7f0d02a4;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ywufvv21_activity_phkczg6 = 0x7f0d02a5;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ywufvv21_activity_uafqdc2 = 0x7f0d02a6;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_ywufvv21_activity_uymrfe4 = 0x7f0d02a7;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zvmlzj9_activity_dhgika0 = 0x7f0d02a8;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zvmlzj9_activity_ffohlh7 = 0x7f0d02a9;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zvmlzj9_activity_osdcrg6 = 0x7f0d02aa;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zvmlzj9_activity_plxied3 = 0x7f0d02ab;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zvmlzj9_activity_psvhgf5 = 0x7f0d02ac;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zvmlzj9_activity_wojise4 = 0x7f0d02ad;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zvmlzj9_activity_yhjuzc2 = 0x7f0d02ae;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zvmlzj9_activity_zxslzb1 = 0x7f0d02af;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zzbmrob40_activity_btxdob1 = 0x7f0d02b0;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zzbmrob40_activity_bwvxlc2 = 0x7f0d02b1;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zzbmrob40_activity_dssmoe4 = 0x7f0d02b2;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zzbmrob40_activity_edjthg6 = 0x7f0d02b3;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zzbmrob40_activity_flhddh7 = 0x7f0d02b4;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zzbmrob40_activity_gahxgf5 = 0x7f0d02b5;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zzbmrob40_activity_mdbcad3 = 0x7f0d02b6;

        public static final int junk_com_galtevel_jiaxiaoecom_mmgg_jiaxiaoe_zzbmrob40_activity_pexpwa0 = 0x7f0d02b7;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int add_team_bg = 0x7f0f0001;

        public static final int btn_exma_dialog_bg = 0x7f0f0002;

        public static final int btn_join_team = 0x7f0f0003;

        public static final int exam_score_bg = 0x7f0f0006;

        public static final int guide_title_bg = 0x7f0f000c;

        public static final int ic_launcher = 0x7f0f000d;

        public static final int ic_launcher_round = 0x7f0f000e;

        public static final int icon_1_buzhou_bg = 0x7f0f000f;

        public static final int icon_2_buzhou_bg = 0x7f0f0010;

        public static final int icon_3_buzhou_bg = 0x7f0f0011;

        public static final int icon_4_buzhou_bg = 0x7f0f0012;

        public static final int icon_answer_error_bg = 0x7f0f0014;

        public static final int icon_answer_question_list_bg = 0x7f0f0015;

        public static final int icon_answer_result_error_bg = 0x7f0f0016;

        public static final int icon_answer_result_normal_bg = 0x7f0f0017;

        public static final int icon_answer_result_right_bg = 0x7f0f0018;

        public static final int icon_answer_right_bg = 0x7f0f0019;

        public static final int icon_anwer_error_bg = 0x7f0f001a;

        public static final int icon_anwer_right_bg = 0x7f0f001b;

        public static final int icon_bangding_rght_bg = 0x7f0f001c;

        public static final int icon_c_10_bg = 0x7f0f001d;

        public static final int icon_c_11_bg = 0x7f0f001e;

        public static final int icon_c_12_bg = 0x7f0f001f;

        public static final int icon_c_13_bg = 0x7f0f0020;

        public static final int icon_c_14_bg = 0x7f0f0021;

        public static final int icon_c_15_bg = 0x7f0f0022;

        public static final int icon_c_1_bg = 0x7f0f0023;

        public static final int icon_c_2_bg = 0x7f0f0024;

        public static final int icon_c_3_bg = 0x7f0f0025;

        public static final int icon_c_4_bg = 0x7f0f0026;

        public static final int icon_c_5_bg = 0x7f0f0027;

        public static final int icon_c_6_bg = 0x7f0f0028;

        public static final int icon_c_7_bg = 0x7f0f0029;

        public static final int icon_c_8_bg = 0x7f0f002a;

        public static final int icon_c_9_bg = 0x7f0f002b;

        public static final int icon_car_bg = 0x7f0f002c;

        public static final int icon_d_200_bg = 0x7f0f0032;

        public static final int icon_emal_bg = 0x7f0f0033;

        public static final int icon_exam_defeat_1_bg = 0x7f0f0034;

        public static final int icon_exam_defeat_bg = 0x7f0f0035;

        public static final int icon_exam_victory_1_bg = 0x7f0f0036;

        public static final int icon_exam_victory_bg = 0x7f0f0037;

        public static final int icon_join_team_bg = 0x7f0f0039;

        public static final int icon_look_num_bg = 0x7f0f003e;

        public static final int icon_main_1_bg = 0x7f0f003f;

        public static final int icon_main_1_type_check_bg = 0x7f0f0040;

        public static final int icon_main_2_bg = 0x7f0f0041;

        public static final int icon_main_2_left_bg = 0x7f0f0042;

        public static final int icon_main_2_right_bg = 0x7f0f0043;

        public static final int icon_main_3_bg = 0x7f0f0044;

        public static final int icon_main_4_bg = 0x7f0f0045;

        public static final int icon_main_normal_1_bg = 0x7f0f0046;

        public static final int icon_main_normal_2_bg = 0x7f0f0047;

        public static final int icon_main_normal_3_bg = 0x7f0f0048;

        public static final int icon_main_normal_4_bg = 0x7f0f0049;

        public static final int icon_main_to_vip_bg = 0x7f0f004a;

        public static final int icon_next_normal_bg = 0x7f0f004b;

        public static final int icon_next_select_bg = 0x7f0f004c;

        public static final int icon_peoples_bg = 0x7f0f004f;

        public static final int icon_play_video_bg = 0x7f0f0050;

        public static final int icon_question_type_2_bg = 0x7f0f0053;

        public static final int icon_question_type_3_bg = 0x7f0f0054;

        public static final int icon_right_blue_bg = 0x7f0f0055;

        public static final int icon_right_gray_bg = 0x7f0f0056;

        public static final int icon_right_red_bg = 0x7f0f0057;

        public static final int icon_score_bg = 0x7f0f0059;

        public static final int icon_score_default_bg = 0x7f0f005a;

        public static final int icon_score_success_bg = 0x7f0f005b;

        public static final int icon_set_1_bg = 0x7f0f005c;

        public static final int icon_set_2_bg = 0x7f0f005d;

        public static final int icon_set_3_bg = 0x7f0f005e;

        public static final int icon_set_4_bg = 0x7f0f005f;

        public static final int icon_set_5_bg = 0x7f0f0060;

        public static final int icon_set_6_bg = 0x7f0f0061;

        public static final int icon_shu_left_bg = 0x7f0f0062;

        public static final int icon_shu_right_bg = 0x7f0f0063;

        public static final int icon_single_choice_bg = 0x7f0f0064;

        public static final int icon_start_exam_bg = 0x7f0f0065;

        public static final int icon_subject_1_type_bg = 0x7f0f0066;

        public static final int icon_subject_2_title2_bg = 0x7f0f0067;

        public static final int icon_subject_2_title_bg = 0x7f0f0068;

        public static final int icon_subject_2_type_bg = 0x7f0f0069;

        public static final int icon_subject_3_bg = 0x7f0f006a;

        public static final int icon_subject_3_type_bg = 0x7f0f006b;

        public static final int icon_subject_4_type_bg = 0x7f0f006c;

        public static final int icon_subject_5_type_bg = 0x7f0f006d;

        public static final int icon_subject_6_type_bg = 0x7f0f006e;

        public static final int icon_subject_7_type_bg = 0x7f0f006f;

        public static final int icon_subject_8_type_bg = 0x7f0f0070;

        public static final int icon_subject_9_type_bg = 0x7f0f0071;

        public static final int icon_team_big_photo_1_bg = 0x7f0f0072;

        public static final int icon_team_big_photo_2_bg = 0x7f0f0073;

        public static final int icon_team_big_photo_3_bg = 0x7f0f0074;

        public static final int icon_team_big_photo_4_bg = 0x7f0f0075;

        public static final int icon_team_info_size_bg = 0x7f0f0076;

        public static final int icon_team_photo_1_bg = 0x7f0f0077;

        public static final int icon_team_photo_2_bg = 0x7f0f0078;

        public static final int icon_team_photo_3_bg = 0x7f0f0079;

        public static final int icon_team_photo_4_bg = 0x7f0f007a;

        public static final int icon_user_photo_bg = 0x7f0f007f;

        public static final int image_koujue_bg = 0x7f0f008b;

        public static final int join_team_car_bg = 0x7f0f008f;

        public static final int ksbz_rhyk_bg = 0x7f0f0090;

        public static final int ksbz_sjcx_bg = 0x7f0f0091;

        public static final int line_start_exam_left_bg = 0x7f0f0092;

        public static final int line_start_exam_right_bg = 0x7f0f0093;

        public static final int main_vip_bg = 0x7f0f0098;

        public static final int mingci_1 = 0x7f0f0099;

        public static final int mingci_2 = 0x7f0f009a;

        public static final int mingci_3 = 0x7f0f009b;

        public static final int monikaoshi_bg = 0x7f0f009c;

        public static final int shunxu_bg = 0x7f0f009e;

        public static final int start_exam_bg = 0x7f0f009f;

        public static final int subject_title_bg = 0x7f0f00a1;

        public static final int video_user_bg = 0x7f0f00a2;

        private mipmap() {
        }
    }
}
