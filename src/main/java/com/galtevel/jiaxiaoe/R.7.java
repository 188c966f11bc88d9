package com.galtevel.jiaxiaoe;

/**
 * Resource identifier constants.
 */
public final class R {
    public static final class string {
        public static final int junk_string_137=0x7f120154;
public static final int junk_string_232=0x7f120155;
public static final int junk_string_175=0x7f120156;
public static final int junk_string_162=0x7f120157;
public static final int junk_string_276=0x7f120158;
public static final int junk_string_132=0x7f120159;
public static final int junk_string_69=0x7f12015a;
public static final int junk_string_66=0x7f12015b;
public static final int junk_string_347=0x7f12015c;
public static final int junk_string_115=0x7f12015d;
public static final int junk_string_289=0x7f12015e;
public static final int junk_string_239=0x7f12015f;
public static final int junk_string_177=0x7f120160;
public static final int junk_string_6=0x7f120161;
public static final int junk_string_12=0x7f120162;
public static final int junk_string_366=0x7f120163;
public static final int junk_string_262=0x7f120164;
public static final int junk_string_315=0x7f120165;
public static final int junk_string_116=0x7f120166;
public static final int junk_string_87=0x7f120167;
public static final int junk_string_60=0x7f120168;
public static final int junk_string_51=0x7f120169;
public static final int junk_string_320=0x7f12016a;
public static final int junk_string_117=0x7f12016b;
public static final int junk_string_211=0x7f12016c;
public static final int junk_string_142=0x7f12016d;
public static final int junk_string_81=0x7f12016e;
public static final int junk_string_95=0x7f12016f;
public static final int junk_string_364=0x7f120170;
public static final int junk_string_163=0x7f120171;
public static final int junk_string_71=0x7f120172;
public static final int junk_string_226=0x7f120173;
public static final int junk_string_190=0x7f120174;
public static final int junk_string_369=0x7f120175;
public static final int junk_string_64=0x7f120176;
public static final int junk_string_61=0x7f120177;
public static final int junk_string_378=0x7f120178;
public static final int junk_string_362=0x7f120179;
public static final int junk_string_33=0x7f12017a;
public static final int junk_string_342=0x7f12017b;
public static final int junk_string_220=0x7f12017c;
public static final int junk_string_109=0x7f12017d;
public static final int junk_string_298=0x7f12017e;
public static final int junk_string_286=0x7f12017f;
public static final int junk_string_225=0x7f120180;
public static final int junk_string_184=0x7f120181;
public static final int junk_string_352=0x7f120182;
public static final int junk_string_230=0x7f120183;
public static final int junk_string_4=0x7f120184;
public static final int junk_string_82=0x7f120185;
public static final int junk_string_147=0x7f120186;
public static final int junk_string_189=0x7f120187;
public static final int junk_string_268=0x7f120188;
public static final int junk_string_359=0x7f120189;
public static final int junk_string_308=0x7f12018a;
public static final int junk_string_236=0x7f12018b;
public static final int junk_string_374=0x7f12018c;
public static final int junk_string_0=0x7f12018d;
public static final int junk_string_18=0x7f12018e;
public static final int junk_string_188=0x7f12018f;
public static final int junk_string_126=0x7f120190;
public static final int junk_string_179=0x7f120191;
public static final int junk_string_16=0x7f120192;
public static final int junk_string_229=0x7f120193;
public static final int junk_string_192=0x7f120194;
public static final int junk_string_221=0x7f120195;
public static final int junk_string_246=0x7f120196;
public static final int junk_string_392=0x7f120197;
public static final int junk_string_209=0x7f120198;
public static final int junk_string_2=0x7f120199;
public static final int junk_string_207=0x7f12019a;
public static final int junk_string_371=0x7f12019b;
public static final int junk_string_237=0x7f12019c;
public static final int junk_string_205=0x7f12019d;
public static final int junk_string_267=0x7f12019e;
public static final int junk_string_332=0x7f12019f;
public static final int junk_string_146=0x7f1201a0;
public static final int junk_string_255=0x7f1201a1;
public static final int junk_string_110=0x7f1201a2;
public static final int junk_string_247=0x7f1201a3;
public static final int junk_string_379=0x7f1201a4;
public static final int junk_string_252=0x7f1201a5;
public static final int junk_string_217=0x7f1201a6;
public static final int junk_string_155=0x7f1201a7;
public static final int junk_string_304=0x7f1201a8;
public static final int junk_string_323=0x7f1201a9;
public static final int junk_string_9=0x7f1201aa;
public static final int junk_string_201=0x7f1201ab;
public static final int junk_string_336=0x7f1201ac;
public static final int junk_string_14=0x7f1201ad;
public static final int junk_string_296=0x7f1201ae;
public static final int junk_string_314=0x7f1201af;
public static final int junk_string_22=0x7f1201b0;
public static final int junk_string_41=0x7f1201b1;
public static final int junk_string_351=0x7f1201b2;
public static final int junk_string_120=0x7f1201b3;
public static final int junk_string_92=0x7f1201b4;
public static final int junk_string_181=0x7f1201b5;
public static final int junk_string_270=0x7f1201b6;
public static final int junk_string_56=0x7f1201b7;
public static final int junk_string_266=0x7f1201b8;
public static final int junk_string_121=0x7f1201b9;
public static final int junk_string_212=0x7f1201ba;
public static final int junk_string_74=0x7f1201bb;
public static final int junk_string_337=0x7f1201bc;
public static final int junk_string_367=0x7f1201bd;
public static final int junk_string_170=0x7f1201be;
public static final int junk_string_75=0x7f1201bf;
public static final int junk_string_240=0x7f1201c0;
public static final int junk_string_70=0x7f1201c1;
public static final int junk_string_330=0x7f1201c2;
public static final int junk_string_72=0x7f1201c3;
public static final int junk_string_29=0x7f1201c4;
public static final int junk_string_388=0x7f1201c5;
public static final int junk_string_334=0x7f1201c6;
public static final int junk_string_45=0x7f1201c7;
public static final int junk_string_176=0x7f1201c8;
public static final int junk_string_40=0x7f1201c9;
public static final int junk_string_164=0x7f1201ca;
public static final int junk_string_84=0x7f1201cb;
public static final int junk_string_32=0x7f1201cc;
public static final int junk_string_395=0x7f1201cd;
public static final int junk_string_114=0x7f1201ce;
public static final int junk_string_49=0x7f1201cf;
public static final int junk_string_331=0x7f1201d0;
public static final int junk_string_108=0x7f1201d1;
public static final int junk_string_31=0x7f1201d2;
public static final int junk_string_284=0x7f1201d3;
public static final int junk_string_185=0x7f1201d4;
public static final int junk_string_269=0x7f1201d5;
public static final int junk_string_394=0x7f1201d6;
public static final int junk_string_250=0x7f1201d7;
public static final int junk_string_356=0x7f1201d8;
public static final int junk_string_251=0x7f1201d9;
public static final int junk_string_302=0x7f1201da;
public static final int junk_string_398=0x7f1201db;
public static final int junk_string_139=0x7f1201dc;
public static final int junk_string_361=0x7f1201dd;
public static final int junk_string_335=0x7f1201de;
public static final int junk_string_204=0x7f1201df;
public static final int junk_string_389=0x7f1201e0;
public static final int junk_string_265=0x7f1201e1;
public static final int junk_string_24=0x7f1201e2;
public static final int junk_string_183=0x7f1201e3;
public static final int junk_string_63=0x7f1201e4;
public static final int junk_string_102=0x7f1201e5;
public static final int junk_string_62=0x7f1201e6;
public static final int junk_string_202=0x7f1201e7;
public static final int junk_string_178=0x7f1201e8;
public static final int junk_string_76=0x7f1201e9;
public static final int junk_string_91=0x7f1201ea;
public static final int junk_string_261=0x7f1201eb;
public static final int junk_string_148=0x7f1201ec;
public static final int junk_string_122=0x7f1201ed;
public static final int junk_string_38=0x7f1201ee;
public static final int junk_string_161=0x7f1201ef;
public static final int junk_string_55=0x7f1201f0;
public static final int junk_string_248=0x7f1201f1;
public static final int junk_string_98=0x7f1201f2;
public static final int junk_string_292=0x7f1201f3;
public static final int junk_string_372=0x7f1201f4;
public static final int junk_string_203=0x7f1201f5;
public static final int junk_string_301=0x7f1201f6;
public static final int junk_string_123=0x7f1201f7;
public static final int junk_string_263=0x7f1201f8;
public static final int junk_string_322=0x7f1201f9;
public static final int junk_string_118=0x7f1201fa;
public static final int junk_string_260=0x7f1201fb;
public static final int junk_string_180=0x7f1201fc;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Jiaxiaoetong = 0x7f13023a;
public static final int line = 0x7f130452;

        private style() {}
    }

    public static final class xml {
        public static final int anythink_bk_gdt_file_path = 0x7f150000;
public static final int anythink_bk_tt_file_path = 0x7f150001;
public static final int backup_rules = 0x7f150002;
public static final int data_extraction_rules = 0x7f150004;
public static final int file_paths_public = 0x7f150006;
public static final int pangle_file_paths = 0x7f150009;

        private xml() {}
    }

}
