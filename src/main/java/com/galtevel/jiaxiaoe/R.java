package com.galtevel.jiaxiaoe;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060023;

    public static final int purple_200 = 0x7f060277;

    public static final int purple_500 = 0x7f060278;

    public static final int purple_700 = 0x7f060279;

    public static final int teal_200 = 0x7f060289;

    public static final int teal_700 = 0x7f06028a;

    public static final int white = 0x7f0602ec;

    private color() {}
  }

  public static final class drawable {
    public static final int answer_line_bg = 0x7f0801e6;

    public static final int btn_answer_left_normal_bg = 0x7f080243;

    public static final int btn_answer_left_select_bg = 0x7f080244;

    public static final int btn_answer_right_normal_bg = 0x7f080245;

    public static final int btn_answer_right_select_bg = 0x7f080246;

    public static final int btn_c1_bg = 0x7f080248;

    public static final int btn_c2_bg = 0x7f080249;

    public static final int btn_exam_subject_bg = 0x7f08024e;

    public static final int edt_feedback_bg = 0x7f080270;

    public static final int ic_launcher_background = 0x7f0802c9;

    public static final int ic_launcher_foreground = 0x7f0802ca;

    public static final int junk_com_galtevel_jiaxiaoeaeblit19 = 0x7f0802db;

    public static final int junk_com_galtevel_jiaxiaoeaeqihbh183 = 0x7f0802dc;

    public static final int junk_com_galtevel_jiaxiaoeafknhim320 = 0x7f0802dd;

    public static final int junk_com_galtevel_jiaxiaoeagopgxf153 = 0x7f0802de;

    public static final int junk_com_galtevel_jiaxiaoeahcrjhj241 = 0x7f0802df;

    public static final int junk_com_galtevel_jiaxiaoeajjhkgl292 = 0x7f0802e0;

    public static final int junk_com_galtevel_jiaxiaoeakczhb1 = 0x7f0802e1;

    public static final int junk_com_galtevel_jiaxiaoealrfrp15 = 0x7f0802e2;

    public static final int junk_com_galtevel_jiaxiaoeaoshizn363 = 0x7f0802e3;

    public static final int junk_com_galtevel_jiaxiaoeapdtrpm327 = 0x7f0802e4;

    public static final int junk_com_galtevel_jiaxiaoeapppjdn341 = 0x7f0802e5;

    public static final int junk_com_galtevel_jiaxiaoearshue4 = 0x7f0802e6;

    public static final int junk_com_galtevel_jiaxiaoeashsoqo380 = 0x7f0802e7;

    public static final int junk_com_galtevel_jiaxiaoeassoec2 = 0x7f0802e8;

    public static final int junk_com_galtevel_jiaxiaoeatvbnbd79 = 0x7f0802e9;

    public static final int junk_com_galtevel_jiaxiaoeavzrfhn345 = 0x7f0802ea;

    public static final int junk_com_galtevel_jiaxiaoeawfxsci210 = 0x7f0802eb;

    public static final int junk_com_galtevel_jiaxiaoeayqdefm317 = 0x7f0802ec;

    public static final int junk_com_galtevel_jiaxiaoeazpgwvg177 = 0x7f0802ed;

    public static final int junk_com_galtevel_jiaxiaoebdveagh188 = 0x7f0802ee;

    public static final int junk_com_galtevel_jiaxiaoebgfscsg174 = 0x7f0802ef;

    public static final int junk_com_galtevel_jiaxiaoebgxejxl309 = 0x7f0802f0;

    public static final int junk_com_galtevel_jiaxiaoebkkisyn362 = 0x7f0802f1;

    public static final int junk_com_galtevel_jiaxiaoebmnfxve125 = 0x7f0802f2;

    public static final int junk_com_galtevel_jiaxiaoebpdznem316 = 0x7f0802f3;

    public static final int junk_com_galtevel_jiaxiaoebrwqvug176 = 0x7f0802f4;

    public static final int junk_com_galtevel_jiaxiaoebuqafym336 = 0x7f0802f5;

    public static final int junk_com_galtevel_jiaxiaoebvhlufh187 = 0x7f0802f6;

    public static final int junk_com_galtevel_jiaxiaoebxrkpyo388 = 0x7f0802f7;

    public static final int junk_com_galtevel_jiaxiaoecinozzg181 = 0x7f0802f8;

    public static final int junk_com_galtevel_jiaxiaoeciwsgsj252 = 0x7f0802f9;

    public static final int junk_com_galtevel_jiaxiaoecpzqeno377 = 0x7f0802fa;

    public static final int junk_com_galtevel_jiaxiaoecrweayb50 = 0x7f0802fb;

    public static final int junk_com_galtevel_jiaxiaoecrwshgj240 = 0x7f0802fc;

    public static final int junk_com_galtevel_jiaxiaoecsgjhan338 = 0x7f0802fd;

    public static final int junk_com_galtevel_jiaxiaoecxtqpck262 = 0x7f0802fe;

    public static final int junk_com_galtevel_jiaxiaoedcochhg163 = 0x7f0802ff;

    public static final int junk_com_galtevel_jiaxiaoeddvzpbb27 = 0x7f080300;

    public static final int junk_com_galtevel_jiaxiaoeddwrtge110 = 0x7f080301;

    public static final int junk_com_galtevel_jiaxiaoedekhzlg167 = 0x7f080302;

    public static final int junk_com_galtevel_jiaxiaoedfxhdnd91 = 0x7f080303;

    public static final int junk_com_galtevel_jiaxiaoediohxxg179 = 0x7f080304;

    public static final int junk_com_galtevel_jiaxiaoedmjvouc72 = 0x7f080305;

    public static final int junk_com_galtevel_jiaxiaoedmkoywm334 = 0x7f080306;

    public static final int junk_com_galtevel_jiaxiaoednslask278 = 0x7f080307;

    public static final int junk_com_galtevel_jiaxiaoedozlxfi213 = 0x7f080308;

    public static final int junk_com_galtevel_jiaxiaoedqchujp399 = 0x7f080309;

    public static final int junk_com_galtevel_jiaxiaoedqkdadc55 = 0x7f08030a;

    public static final int junk_com_galtevel_jiaxiaoedtnlehc59 = 0x7f08030b;

    public static final int junk_com_galtevel_jiaxiaoedtyeouf150 = 0x7f08030c;

    public static final int junk_com_galtevel_jiaxiaoedupzkrm329 = 0x7f08030d;

    public static final int junk_com_galtevel_jiaxiaoedvootzd103 = 0x7f08030e;

    public static final int junk_com_galtevel_jiaxiaoedvukhbg157 = 0x7f08030f;

    public static final int junk_com_galtevel_jiaxiaoedxrshk10 = 0x7f080310;

    public static final int junk_com_galtevel_jiaxiaoeebyraxm335 = 0x7f080311;

    public static final int junk_com_galtevel_jiaxiaoeecnknho371 = 0x7f080312;

    public static final int junk_com_galtevel_jiaxiaoeedsotrl303 = 0x7f080313;

    public static final int junk_com_galtevel_jiaxiaoeeeaurpf145 = 0x7f080314;

    public static final int junk_com_galtevel_jiaxiaoeeedgjd3 = 0x7f080315;

    public static final int junk_com_galtevel_jiaxiaoeeklapqn354 = 0x7f080316;

    public static final int junk_com_galtevel_jiaxiaoeekljzfp395 = 0x7f080317;

    public static final int junk_com_galtevel_jiaxiaoeelbajyf154 = 0x7f080318;

    public static final int junk_com_galtevel_jiaxiaoeeldrkeh186 = 0x7f080319;

    public static final int junk_com_galtevel_jiaxiaoeellrfid86 = 0x7f08031a;

    public static final int junk_com_galtevel_jiaxiaoeeoqykfn343 = 0x7f08031b;

    public static final int junk_com_galtevel_jiaxiaoeeppuwcd80 = 0x7f08031c;

    public static final int junk_com_galtevel_jiaxiaoeeqdtirc69 = 0x7f08031d;

    public static final int junk_com_galtevel_jiaxiaoeesjirsf148 = 0x7f08031e;

    public static final int junk_com_galtevel_jiaxiaoeesmxrbf131 = 0x7f08031f;

    public static final int junk_com_galtevel_jiaxiaoeethsgpl301 = 0x7f080320;

    public static final int junk_com_galtevel_jiaxiaoeetngzqj250 = 0x7f080321;

    public static final int junk_com_galtevel_jiaxiaoeevfeeyc76 = 0x7f080322;

    public static final int junk_com_galtevel_jiaxiaoeewjkjkn348 = 0x7f080323;

    public static final int junk_com_galtevel_jiaxiaoeeyfzcil294 = 0x7f080324;

    public static final int junk_com_galtevel_jiaxiaoeeynljgc58 = 0x7f080325;

    public static final int junk_com_galtevel_jiaxiaoeezcqcsh200 = 0x7f080326;

    public static final int junk_com_galtevel_jiaxiaoeezvacun358 = 0x7f080327;

    public static final int junk_com_galtevel_jiaxiaoefctmydm315 = 0x7f080328;

    public static final int junk_com_galtevel_jiaxiaoefdndumm324 = 0x7f080329;

    public static final int junk_com_galtevel_jiaxiaoefiszevl307 = 0x7f08032a;

    public static final int junk_com_galtevel_jiaxiaoefkoplwk282 = 0x7f08032b;

    public static final int junk_com_galtevel_jiaxiaoefntpqmf142 = 0x7f08032c;

    public static final int junk_com_galtevel_jiaxiaoefouyzph197 = 0x7f08032d;

    public static final int junk_com_galtevel_jiaxiaoefsmdngb32 = 0x7f08032e;

    public static final int junk_com_galtevel_jiaxiaoefsxlxcp392 = 0x7f08032f;

    public static final int junk_com_galtevel_jiaxiaoeftqrnre121 = 0x7f080330;

    public static final int junk_com_galtevel_jiaxiaoefxefpaf130 = 0x7f080331;

    public static final int junk_com_galtevel_jiaxiaoefxeikxo387 = 0x7f080332;

    public static final int junk_com_galtevel_jiaxiaoefxgyfgd84 = 0x7f080333;

    public static final int junk_com_galtevel_jiaxiaoefzcueoc66 = 0x7f080334;

    public static final int junk_com_galtevel_jiaxiaoefznhztm331 = 0x7f080335;

    public static final int junk_com_galtevel_jiaxiaoegbuyyvj255 = 0x7f080336;

    public static final int junk_com_galtevel_jiaxiaoegculwgk266 = 0x7f080337;

    public static final int junk_com_galtevel_jiaxiaoegcxnctg175 = 0x7f080338;

    public static final int junk_com_galtevel_jiaxiaoegdkuiq16 = 0x7f080339;

    public static final int junk_com_galtevel_jiaxiaoeggelndk263 = 0x7f08033a;

    public static final int junk_com_galtevel_jiaxiaoegkwiinl299 = 0x7f08033b;

    public static final int junk_com_galtevel_jiaxiaoegnqzuhb33 = 0x7f08033c;

    public static final int junk_com_galtevel_jiaxiaoegnzfahl293 = 0x7f08033d;

    public static final int junk_com_galtevel_jiaxiaoegosgswl308 = 0x7f08033e;

    public static final int junk_com_galtevel_jiaxiaoegotgspd93 = 0x7f08033f;

    public static final int junk_com_galtevel_jiaxiaoegprmvbc53 = 0x7f080340;

    public static final int junk_com_galtevel_jiaxiaoegrteord95 = 0x7f080341;

    public static final int junk_com_galtevel_jiaxiaoegtopeod92 = 0x7f080342;

    public static final int junk_com_galtevel_jiaxiaoegttkseg160 = 0x7f080343;

    public static final int junk_com_galtevel_jiaxiaoegxshifl291 = 0x7f080344;

    public static final int junk_com_galtevel_jiaxiaoehczxim12 = 0x7f080345;

    public static final int junk_com_galtevel_jiaxiaoehdstflj245 = 0x7f080346;

    public static final int junk_com_galtevel_jiaxiaoehfasdlf141 = 0x7f080347;

    public static final int junk_com_galtevel_jiaxiaoehfemovc73 = 0x7f080348;

    public static final int junk_com_galtevel_jiaxiaoehfpufj9 = 0x7f080349;

    public static final int junk_com_galtevel_jiaxiaoehgohpdj237 = 0x7f08034a;

    public static final int junk_com_galtevel_jiaxiaoehhgxnrk277 = 0x7f08034b;

    public static final int junk_com_galtevel_jiaxiaoehizcptl305 = 0x7f08034c;

    public static final int junk_com_galtevel_jiaxiaoehjfbntn357 = 0x7f08034d;

    public static final int junk_com_galtevel_jiaxiaoehjsdjme116 = 0x7f08034e;

    public static final int junk_com_galtevel_jiaxiaoehlfywdg159 = 0x7f08034f;

    public static final int junk_com_galtevel_jiaxiaoehlisjl11 = 0x7f080350;

    public static final int junk_com_galtevel_jiaxiaoehmbimuh202 = 0x7f080351;

    public static final int junk_com_galtevel_jiaxiaoehntqwhf137 = 0x7f080352;

    public static final int junk_com_galtevel_jiaxiaoehqtyryh206 = 0x7f080353;

    public static final int junk_com_galtevel_jiaxiaoehrekcwi230 = 0x7f080354;

    public static final int junk_com_galtevel_jiaxiaoehrlqmlm323 = 0x7f080355;

    public static final int junk_com_galtevel_jiaxiaoehviuwek264 = 0x7f080356;

    public static final int junk_com_galtevel_jiaxiaoehwfmyio372 = 0x7f080357;

    public static final int junk_com_galtevel_jiaxiaoehwyvypg171 = 0x7f080358;

    public static final int junk_com_galtevel_jiaxiaoehxwnbtk279 = 0x7f080359;

    public static final int junk_com_galtevel_jiaxiaoeibnyium332 = 0x7f08035a;

    public static final int junk_com_galtevel_jiaxiaoeibvgzcj236 = 0x7f08035b;

    public static final int junk_com_galtevel_jiaxiaoeiciarvk281 = 0x7f08035c;

    public static final int junk_com_galtevel_jiaxiaoeidmlcu20 = 0x7f08035d;

    public static final int junk_com_galtevel_jiaxiaoeidqfrnf143 = 0x7f08035e;

    public static final int junk_com_galtevel_jiaxiaoeieguurn355 = 0x7f08035f;

    public static final int junk_com_galtevel_jiaxiaoeiftydch184 = 0x7f080360;

    public static final int junk_com_galtevel_jiaxiaoeifxnvwe126 = 0x7f080361;

    public static final int junk_com_galtevel_jiaxiaoeihyhtxi231 = 0x7f080362;

    public static final int junk_com_galtevel_jiaxiaoeikmykx23 = 0x7f080363;

    public static final int junk_com_galtevel_jiaxiaoeikpwmue124 = 0x7f080364;

    public static final int junk_com_galtevel_jiaxiaoeileutep394 = 0x7f080365;

    public static final int junk_com_galtevel_jiaxiaoeinilctb45 = 0x7f080366;

    public static final int junk_com_galtevel_jiaxiaoeiowbell297 = 0x7f080367;

    public static final int junk_com_galtevel_jiaxiaoeipaeope119 = 0x7f080368;

    public static final int junk_com_galtevel_jiaxiaoeiphgqjl295 = 0x7f080369;

    public static final int junk_com_galtevel_jiaxiaoeipvzgal286 = 0x7f08036a;

    public static final int junk_com_galtevel_jiaxiaoeiqpwxxe127 = 0x7f08036b;

    public static final int junk_com_galtevel_jiaxiaoeisyqxah182 = 0x7f08036c;

    public static final int junk_com_galtevel_jiaxiaoeiuzzfwb48 = 0x7f08036d;

    public static final int junk_com_galtevel_jiaxiaoeivafkml298 = 0x7f08036e;

    public static final int junk_com_galtevel_jiaxiaoeixwlshi215 = 0x7f08036f;

    public static final int junk_com_galtevel_jiaxiaoeiyjoaxk283 = 0x7f080370;

    public static final int junk_com_galtevel_jiaxiaoeiylrxkl296 = 0x7f080371;

    public static final int junk_com_galtevel_jiaxiaoeizkbgac52 = 0x7f080372;

    public static final int junk_com_galtevel_jiaxiaoejcmodui228 = 0x7f080373;

    public static final int junk_com_galtevel_jiaxiaoejdhzmbi209 = 0x7f080374;

    public static final int junk_com_galtevel_jiaxiaoejeynrwg178 = 0x7f080375;

    public static final int junk_com_galtevel_jiaxiaoejgmzaxd101 = 0x7f080376;

    public static final int junk_com_galtevel_jiaxiaoejgnzfhk267 = 0x7f080377;

    public static final int junk_com_galtevel_jiaxiaoejjfyfoi222 = 0x7f080378;

    public static final int junk_com_galtevel_jiaxiaoejjostif138 = 0x7f080379;

    public static final int junk_com_galtevel_jiaxiaoejllzokd88 = 0x7f08037a;

    public static final int junk_com_galtevel_jiaxiaoejmespao364 = 0x7f08037b;

    public static final int junk_com_galtevel_jiaxiaoejmtuwnh195 = 0x7f08037c;

    public static final int junk_com_galtevel_jiaxiaoejnoybad78 = 0x7f08037d;

    public static final int junk_com_galtevel_jiaxiaoejobekjb35 = 0x7f08037e;

    public static final int junk_com_galtevel_jiaxiaoejsilujj243 = 0x7f08037f;

    public static final int junk_com_galtevel_jiaxiaoejsnflkc62 = 0x7f080380;

    public static final int junk_com_galtevel_jiaxiaoejxporzi233 = 0x7f080381;

    public static final int junk_com_galtevel_jiaxiaoekazynzj259 = 0x7f080382;

    public static final int junk_com_galtevel_jiaxiaoekcrbfuo384 = 0x7f080383;

    public static final int junk_com_galtevel_jiaxiaoekdrsoth201 = 0x7f080384;

    public static final int junk_com_galtevel_jiaxiaoekfcnrqh198 = 0x7f080385;

    public static final int junk_com_galtevel_jiaxiaoekftwgzf155 = 0x7f080386;

    public static final int junk_com_galtevel_jiaxiaoekgxhzsm330 = 0x7f080387;

    public static final int junk_com_galtevel_jiaxiaoekjiyhcf132 = 0x7f080388;

    public static final int junk_com_galtevel_jiaxiaoekkrqqbn339 = 0x7f080389;

    public static final int junk_com_galtevel_jiaxiaoekkujxwd100 = 0x7f08038a;

    public static final int junk_com_galtevel_jiaxiaoekkveyqd94 = 0x7f08038b;

    public static final int junk_com_galtevel_jiaxiaoeklhttul306 = 0x7f08038c;

    public static final int junk_com_galtevel_jiaxiaoekmcohen342 = 0x7f08038d;

    public static final int junk_com_galtevel_jiaxiaoeksbfcfg161 = 0x7f08038e;

    public static final int junk_com_galtevel_jiaxiaoekszouke114 = 0x7f08038f;

    public static final int junk_com_galtevel_jiaxiaoekubiyag156 = 0x7f080390;

    public static final int junk_com_galtevel_jiaxiaoekulnjtc71 = 0x7f080391;

    public static final int junk_com_galtevel_jiaxiaoekxlnsln349 = 0x7f080392;

    public static final int junk_com_galtevel_jiaxiaoekyeilvf151 = 0x7f080393;

    public static final int junk_com_galtevel_jiaxiaoekzqlbff135 = 0x7f080394;

    public static final int junk_com_galtevel_jiaxiaoekztsvto383 = 0x7f080395;

    public static final int junk_com_galtevel_jiaxiaoelcvicob40 = 0x7f080396;

    public static final int junk_com_galtevel_jiaxiaoeldvwxql302 = 0x7f080397;

    public static final int junk_com_galtevel_jiaxiaoelgmapo14 = 0x7f080398;

    public static final int junk_com_galtevel_jiaxiaoelikbejf139 = 0x7f080399;

    public static final int junk_com_galtevel_jiaxiaoelkartnn351 = 0x7f08039a;

    public static final int junk_com_galtevel_jiaxiaoelknxnte123 = 0x7f08039b;

    public static final int junk_com_galtevel_jiaxiaoelmibfcl288 = 0x7f08039c;

    public static final int junk_com_galtevel_jiaxiaoelnepheb30 = 0x7f08039d;

    public static final int junk_com_galtevel_jiaxiaoelolapsn356 = 0x7f08039e;

    public static final int junk_com_galtevel_jiaxiaoelolxmje113 = 0x7f08039f;

    public static final int junk_com_galtevel_jiaxiaoelparyip398 = 0x7f0803a0;

    public static final int junk_com_galtevel_jiaxiaoelqutzoe118 = 0x7f0803a1;

    public static final int junk_com_galtevel_jiaxiaoelsrrogg162 = 0x7f0803a2;

    public static final int junk_com_galtevel_jiaxiaoeluxlmzh207 = 0x7f0803a3;

    public static final int junk_com_galtevel_jiaxiaoelvsdtrb43 = 0x7f0803a4;

    public static final int junk_com_galtevel_jiaxiaoelxpgvqe120 = 0x7f0803a5;

    public static final int junk_com_galtevel_jiaxiaoemeclunc65 = 0x7f0803a6;

    public static final int junk_com_galtevel_jiaxiaoemfwivbo365 = 0x7f0803a7;

    public static final int junk_com_galtevel_jiaxiaoemgohqkf140 = 0x7f0803a8;

    public static final int junk_com_galtevel_jiaxiaoemjezsjg165 = 0x7f0803a9;

    public static final int junk_com_galtevel_jiaxiaoemmjeiam312 = 0x7f0803aa;

    public static final int junk_com_galtevel_jiaxiaoemoibmih190 = 0x7f0803ab;

    public static final int junk_com_galtevel_jiaxiaoemqewchp397 = 0x7f0803ac;

    public static final int junk_com_galtevel_jiaxiaoemrnfxkb36 = 0x7f0803ad;

    public static final int junk_com_galtevel_jiaxiaoemrrebng169 = 0x7f0803ae;

    public static final int junk_com_galtevel_jiaxiaoemrtfmel290 = 0x7f0803af;

    public static final int junk_com_galtevel_jiaxiaoemssjvmo376 = 0x7f0803b0;

    public static final int junk_com_galtevel_jiaxiaoemwfjosl304 = 0x7f0803b1;

    public static final int junk_com_galtevel_jiaxiaoemwopiee108 = 0x7f0803b2;

    public static final int junk_com_galtevel_jiaxiaoemwwvmab26 = 0x7f0803b3;

    public static final int junk_com_galtevel_jiaxiaoemyebiol300 = 0x7f0803b4;

    public static final int junk_com_galtevel_jiaxiaoenbomsyk284 = 0x7f0803b5;

    public static final int junk_com_galtevel_jiaxiaoenbrszko374 = 0x7f0803b6;

    public static final int junk_com_galtevel_jiaxiaoenjzxbni221 = 0x7f0803b7;

    public static final int junk_com_galtevel_jiaxiaoenlouzsc70 = 0x7f0803b8;

    public static final int junk_com_galtevel_jiaxiaoenlpirji217 = 0x7f0803b9;

    public static final int junk_com_galtevel_jiaxiaoenmbroqc68 = 0x7f0803ba;
  }
}
