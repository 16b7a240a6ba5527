/*
 * Holds fixed integer identifiers in three nested holder classes (drawable, view and integer
 * constants), with no methods and no state beyond the values themselves. Callers read them through
 * qualified names such as ResourceIds.DrawableIds.drawablea. Each field is static final with a
 * constant initializer, so the Java compiler copies the number into each class that names it; a
 * changed value reaches a caller only after that caller is recompiled, and any of these names can
 * serve as a switch case label. The three blocks use numeric ranges that do not overlap, so a
 * value alone shows which block declared it.
 */
package app.ids2;

/**
 * Resource ID constants.
 */
public final class ResourceIds {
    /**
     * The 660 constants here fill the range 2131165184 to 2131165843 with no gap and no repeated
     * value. Each follows value = 2131165184 + p + 52 × k. Here p is the letter's position (a to z
     * are 0 to 25, A to Z are 26 to 51). The column k is 0 for a bare letter, 1 to 10 for suffixes
     * 0 to 9, 11 for suffix a and 12 for suffix b. Declaration order groups by letter, while
     * numeric order runs down each suffix column first, so neighbouring lines below usually differ
     * by 52 rather than 1.
     */
    public static final class DrawableIds {
        /**
         * Bare-letter row, column k = 0: the value is 2131165184 plus the letter's position, so
         * drawablea is the base itself and drawablez is 2131165184 + 25 = 2131165209.
         */
        public static final int drawablea = 2131165184;
        public static final int drawableb = 2131165185;
        public static final int drawablec = 2131165186;
        public static final int drawabled = 2131165187;
        public static final int drawablee = 2131165188;
        public static final int drawablef = 2131165189;
        public static final int drawableg = 2131165190;
        public static final int drawableh = 2131165191;
        public static final int drawablei = 2131165192;
        public static final int drawablej = 2131165193;
        public static final int drawablek = 2131165194;
        public static final int drawablel = 2131165195;
        public static final int drawablem = 2131165196;
        public static final int drawablen = 2131165197;
        public static final int drawableo = 2131165198;
        public static final int drawablep = 2131165199;
        public static final int drawableq = 2131165200;
        public static final int drawabler = 2131165201;
        public static final int drawables = 2131165202;
        public static final int drawablet = 2131165203;
        public static final int drawableu = 2131165204;
        public static final int drawablev = 2131165205;
        public static final int drawablew = 2131165206;
        public static final int drawablex = 2131165207;
        public static final int drawabley = 2131165208;
        public static final int drawablez = 2131165209;
        /**
         * Uppercase letters carry on from the lowercase ones without a gap: drawableA is
         * 2131165184 + 26 = 2131165210, and drawableZ at position 51 gives 2131165235, the last
         * value of the bare-letter row.
         */
        public static final int drawableA = 2131165210;
        public static final int drawableB = 2131165211;
        public static final int drawableC = 2131165212;
        public static final int drawableD = 2131165213;
        public static final int drawableE = 2131165214;
        public static final int drawableF = 2131165215;
        public static final int drawableG = 2131165216;
        public static final int drawableH = 2131165217;
        public static final int drawableI = 2131165218;
        public static final int drawableJ = 2131165219;
        public static final int drawableK = 2131165220;
        public static final int drawableL = 2131165221;
        public static final int drawableM = 2131165222;
        public static final int drawableN = 2131165223;
        public static final int drawableO = 2131165224;
        public static final int drawableP = 2131165225;
        public static final int drawableQ = 2131165226;
        public static final int drawableR = 2131165227;
        public static final int drawableS = 2131165228;
        public static final int drawableT = 2131165229;
        public static final int drawableU = 2131165230;
        public static final int drawableV = 2131165231;
        public static final int drawableW = 2131165232;
        public static final int drawableX = 2131165233;
        public static final int drawableY = 2131165234;
        public static final int drawableZ = 2131165235;
        /**
         * Suffix 0 is column 1, so drawablea0 is 2131165184 + 0 + 52 = 2131165236, right after
         * drawableZ. drawablea1 is 52 higher at 2131165288, because the 51 values in between are
         * the 0-suffixed entries of the other letters (2131165237 is drawableb0). drawableab,
         * column 12, ends the group at 2131165808.
         */
        public static final int drawablea0 = 2131165236;
        public static final int drawablea1 = 2131165288;
        public static final int drawablea2 = 2131165340;
        public static final int drawablea3 = 2131165392;
        public static final int drawablea4 = 2131165444;
        public static final int drawablea5 = 2131165496;
        public static final int drawablea6 = 2131165548;
        public static final int drawablea7 = 2131165600;
        public static final int drawablea8 = 2131165652;
        public static final int drawablea9 = 2131165704;
        public static final int drawableaa = 2131165756;
        public static final int drawableab = 2131165808;
        /**
         * Letter b is position 1, so b0 is 2131165237 and each later suffix adds 52; bb is
         * 2131165237 + 11 × 52 = 2131165809.
         */
        public static final int drawableb0 = 2131165237;
        public static final int drawableb1 = 2131165289;
        public static final int drawableb2 = 2131165341;
        public static final int drawableb3 = 2131165393;
        public static final int drawableb4 = 2131165445;
        public static final int drawableb5 = 2131165497;
        public static final int drawableb6 = 2131165549;
        public static final int drawableb7 = 2131165601;
        public static final int drawableb8 = 2131165653;
        public static final int drawableb9 = 2131165705;
        public static final int drawableba = 2131165757;
        public static final int drawablebb = 2131165809;
        /**
         * Position 2 puts c0 at 2131165238; c5 is five steps on, 2131165238 + 260 = 2131165498.
         */
        public static final int drawablec0 = 2131165238;
        public static final int drawablec1 = 2131165290;
        public static final int drawablec2 = 2131165342;
        public static final int drawablec3 = 2131165394;
        public static final int drawablec4 = 2131165446;
        public static final int drawablec5 = 2131165498;
        public static final int drawablec6 = 2131165550;
        public static final int drawablec7 = 2131165602;
        public static final int drawablec8 = 2131165654;
        public static final int drawablec9 = 2131165706;
        public static final int drawableca = 2131165758;
        public static final int drawablecb = 2131165810;
        /**
         * For position 3, d0 is 2131165239 and d3 is 2131165239 + 156 = 2131165395.
         */
        public static final int drawabled0 = 2131165239;
        public static final int drawabled1 = 2131165291;
        public static final int drawabled2 = 2131165343;
        public static final int drawabled3 = 2131165395;
        public static final int drawabled4 = 2131165447;
        public static final int drawabled5 = 2131165499;
        public static final int drawabled6 = 2131165551;
        public static final int drawabled7 = 2131165603;
        public static final int drawabled8 = 2131165655;
        public static final int drawabled9 = 2131165707;
        public static final int drawableda = 2131165759;
        public static final int drawabledb = 2131165811;
        /**
         * Letter e is position 4: e0 = 2131165240, and e7 = 2131165240 + 364 = 2131165604.
         */
        public static final int drawablee0 = 2131165240;
        public static final int drawablee1 = 2131165292;
        public static final int drawablee2 = 2131165344;
        public static final int drawablee3 = 2131165396;
        public static final int drawablee4 = 2131165448;
        public static final int drawablee5 = 2131165500;
        public static final int drawablee6 = 2131165552;
        public static final int drawablee7 = 2131165604;
        public static final int drawablee8 = 2131165656;
        public static final int drawablee9 = 2131165708;
        public static final int drawableea = 2131165760;
        public static final int drawableeb = 2131165812;
        /**
         * At position 5, f0 = 2131165241 and f9 = 2131165241 + 468 = 2131165709.
         */
        public static final int drawablef0 = 2131165241;
        public static final int drawablef1 = 2131165293;
        public static final int drawablef2 = 2131165345;
        public static final int drawablef3 = 2131165397;
        public static final int drawablef4 = 2131165449;
        public static final int drawablef5 = 2131165501;
        public static final int drawablef6 = 2131165553;
        public static final int drawablef7 = 2131165605;
        public static final int drawablef8 = 2131165657;
        public static final int drawablef9 = 2131165709;
        public static final int drawablefa = 2131165761;
        public static final int drawablefb = 2131165813;
        /**
         * At position 6, g0 = 2131165242; suffix a is ten steps past 0, so ga = 2131165242 + 520 =
         * 2131165762.
         */
        public static final int drawableg0 = 2131165242;
        public static final int drawableg1 = 2131165294;
        public static final int drawableg2 = 2131165346;
        public static final int drawableg3 = 2131165398;
        public static final int drawableg4 = 2131165450;
        public static final int drawableg5 = 2131165502;
        public static final int drawableg6 = 2131165554;
        public static final int drawableg7 = 2131165606;
        public static final int drawableg8 = 2131165658;
        public static final int drawableg9 = 2131165710;
        public static final int drawablega = 2131165762;
        public static final int drawablegb = 2131165814;
        /**
         * Position 7 gives h0 = 2131165243, and h2 = 2131165243 + 104 = 2131165347.
         */
        public static final int drawableh0 = 2131165243;
        public static final int drawableh1 = 2131165295;
        public static final int drawableh2 = 2131165347;
        public static final int drawableh3 = 2131165399;
        public static final int drawableh4 = 2131165451;
        public static final int drawableh5 = 2131165503;
        public static final int drawableh6 = 2131165555;
        public static final int drawableh7 = 2131165607;
        public static final int drawableh8 = 2131165659;
        public static final int drawableh9 = 2131165711;
        public static final int drawableha = 2131165763;
        public static final int drawablehb = 2131165815;
        /**
         * At position 8, i0 = 2131165244, and i6 = 2131165244 + 312 = 2131165556.
         */
        public static final int drawablei0 = 2131165244;
        public static final int drawablei1 = 2131165296;
        public static final int drawablei2 = 2131165348;
        public static final int drawablei3 = 2131165400;
        public static final int drawablei4 = 2131165452;
        public static final int drawablei5 = 2131165504;
        public static final int drawablei6 = 2131165556;
        public static final int drawablei7 = 2131165608;
        public static final int drawablei8 = 2131165660;
        public static final int drawablei9 = 2131165712;
        public static final int drawableia = 2131165764;
        public static final int drawableib = 2131165816;
        /**
         * Position 9 gives j0 = 2131165245, and j4 = 2131165245 + 208 = 2131165453.
         */
        public static final int drawablej0 = 2131165245;
        public static final int drawablej1 = 2131165297;
        public static final int drawablej2 = 2131165349;
        public static final int drawablej3 = 2131165401;
        public static final int drawablej4 = 2131165453;
        public static final int drawablej5 = 2131165505;
        public static final int drawablej6 = 2131165557;
        public static final int drawablej7 = 2131165609;
        public static final int drawablej8 = 2131165661;
        public static final int drawablej9 = 2131165713;
        public static final int drawableja = 2131165765;
        public static final int drawablejb = 2131165817;
        /**
         * At position 10, k0 = 2131165246 and k8 = 2131165246 + 416 = 2131165662.
         */
        public static final int drawablek0 = 2131165246;
        public static final int drawablek1 = 2131165298;
        public static final int drawablek2 = 2131165350;
        public static final int drawablek3 = 2131165402;
        public static final int drawablek4 = 2131165454;
        public static final int drawablek5 = 2131165506;
        public static final int drawablek6 = 2131165558;
        public static final int drawablek7 = 2131165610;
        public static final int drawablek8 = 2131165662;
        public static final int drawablek9 = 2131165714;
        public static final int drawableka = 2131165766;
        public static final int drawablekb = 2131165818;
        /**
         * Position 11 gives l0 = 2131165247, and l1, one column over, is 2131165299.
         */
        public static final int drawablel0 = 2131165247;
        public static final int drawablel1 = 2131165299;
        public static final int drawablel2 = 2131165351;
        public static final int drawablel3 = 2131165403;
        public static final int drawablel4 = 2131165455;
        public static final int drawablel5 = 2131165507;
        public static final int drawablel6 = 2131165559;
        public static final int drawablel7 = 2131165611;
        public static final int drawablel8 = 2131165663;
        public static final int drawablel9 = 2131165715;
        public static final int drawablela = 2131165767;
        public static final int drawablelb = 2131165819;
        /**
         * Position 12 gives m0 = 2131165248, and the closing mb is 2131165248 + 572 = 2131165820.
         */
        public static final int drawablem0 = 2131165248;
        public static final int drawablem1 = 2131165300;
        public static final int drawablem2 = 2131165352;
        public static final int drawablem3 = 2131165404;
        public static final int drawablem4 = 2131165456;
        public static final int drawablem5 = 2131165508;
        public static final int drawablem6 = 2131165560;
        public static final int drawablem7 = 2131165612;
        public static final int drawablem8 = 2131165664;
        public static final int drawablem9 = 2131165716;
        public static final int drawablema = 2131165768;
        public static final int drawablemb = 2131165820;
        /**
         * At position 13, n0 = 2131165249 and n5 = 2131165249 + 260 = 2131165509.
         */
        public static final int drawablen0 = 2131165249;
        public static final int drawablen1 = 2131165301;
        public static final int drawablen2 = 2131165353;
        public static final int drawablen3 = 2131165405;
        public static final int drawablen4 = 2131165457;
        public static final int drawablen5 = 2131165509;
        public static final int drawablen6 = 2131165561;
        public static final int drawablen7 = 2131165613;
        public static final int drawablen8 = 2131165665;
        public static final int drawablen9 = 2131165717;
        public static final int drawablena = 2131165769;
        public static final int drawablenb = 2131165821;
        /**
         * Position 14 gives o0 = 2131165250, and o3 = 2131165250 + 156 = 2131165406.
         */
        public static final int drawableo0 = 2131165250;
        public static final int drawableo1 = 2131165302;
        public static final int drawableo2 = 2131165354;
        public static final int drawableo3 = 2131165406;
        public static final int drawableo4 = 2131165458;
        public static final int drawableo5 = 2131165510;
        public static final int drawableo6 = 2131165562;
        public static final int drawableo7 = 2131165614;
        public static final int drawableo8 = 2131165666;
        public static final int drawableo9 = 2131165718;
        public static final int drawableoa = 2131165770;
        public static final int drawableob = 2131165822;
        /**
         * At position 15, p0 = 2131165251 and p7 = 2131165251 + 364 = 2131165615.
         */
        public static final int drawablep0 = 2131165251;
        public static final int drawablep1 = 2131165303;
        public static final int drawablep2 = 2131165355;
        public static final int drawablep3 = 2131165407;
        public static final int drawablep4 = 2131165459;
        public static final int drawablep5 = 2131165511;
        public static final int drawablep6 = 2131165563;
        public static final int drawablep7 = 2131165615;
        public static final int drawablep8 = 2131165667;
        public static final int drawablep9 = 2131165719;
        public static final int drawablepa = 2131165771;
        public static final int drawablepb = 2131165823;
        /**
         * Position 16 gives q0 = 2131165252, and q9 = 2131165252 + 468 = 2131165720.
         */
        public static final int drawableq0 = 2131165252;
        public static final int drawableq1 = 2131165304;
        public static final int drawableq2 = 2131165356;
        public static final int drawableq3 = 2131165408;
        public static final int drawableq4 = 2131165460;
        public static final int drawableq5 = 2131165512;
        public static final int drawableq6 = 2131165564;
        public static final int drawableq7 = 2131165616;
        public static final int drawableq8 = 2131165668;
        public static final int drawableq9 = 2131165720;
        public static final int drawableqa = 2131165772;
        public static final int drawableqb = 2131165824;
        /**
         * At position 17, r0 = 2131165253 and ra = 2131165253 + 520 = 2131165773.
         */
        public static final int drawabler0 = 2131165253;
        public static final int drawabler1 = 2131165305;
        public static final int drawabler2 = 2131165357;
        public static final int drawabler3 = 2131165409;
        public static final int drawabler4 = 2131165461;
        public static final int drawabler5 = 2131165513;
        public static final int drawabler6 = 2131165565;
        public static final int drawabler7 = 2131165617;
        public static final int drawabler8 = 2131165669;
        public static final int drawabler9 = 2131165721;
        public static final int drawablera = 2131165773;
        public static final int drawablerb = 2131165825;
        /**
         * Position 18 gives s0 = 2131165254, and s2 = 2131165254 + 104 = 2131165358.
         */
        public static final int drawables0 = 2131165254;
        public static final int drawables1 = 2131165306;
        public static final int drawables2 = 2131165358;
        public static final int drawables3 = 2131165410;
        public static final int drawables4 = 2131165462;
        public static final int drawables5 = 2131165514;
        public static final int drawables6 = 2131165566;
        public static final int drawables7 = 2131165618;
        public static final int drawables8 = 2131165670;
        public static final int drawables9 = 2131165722;
        public static final int drawablesa = 2131165774;
        public static final int drawablesb = 2131165826;
        /**
         * At position 19, t0 = 2131165255 and t6 = 2131165255 + 312 = 2131165567.
         */
        public static final int drawablet0 = 2131165255;
        public static final int drawablet1 = 2131165307;
        public static final int drawablet2 = 2131165359;
        public static final int drawablet3 = 2131165411;
        public static final int drawablet4 = 2131165463;
        public static final int drawablet5 = 2131165515;
        public static final int drawablet6 = 2131165567;
        public static final int drawablet7 = 2131165619;
        public static final int drawablet8 = 2131165671;
        public static final int drawablet9 = 2131165723;
        public static final int drawableta = 2131165775;
        public static final int drawabletb = 2131165827;
        /**
         * Position 20 gives u0 = 2131165256, and u4 = 2131165256 + 208 = 2131165464.
         */
        public static final int drawableu0 = 2131165256;
        public static final int drawableu1 = 2131165308;
        public static final int drawableu2 = 2131165360;
        public static final int drawableu3 = 2131165412;
        public static final int drawableu4 = 2131165464;
        public static final int drawableu5 = 2131165516;
        public static final int drawableu6 = 2131165568;
        public static final int drawableu7 = 2131165620;
        public static final int drawableu8 = 2131165672;
        public static final int drawableu9 = 2131165724;
        public static final int drawableua = 2131165776;
        public static final int drawableub = 2131165828;
        /**
         * At position 21, v0 = 2131165257 and v8 = 2131165257 + 416 = 2131165673.
         */
        public static final int drawablev0 = 2131165257;
        public static final int drawablev1 = 2131165309;
        public static final int drawablev2 = 2131165361;
        public static final int drawablev3 = 2131165413;
        public static final int drawablev4 = 2131165465;
        public static final int drawablev5 = 2131165517;
        public static final int drawablev6 = 2131165569;
        public static final int drawablev7 = 2131165621;
        public static final int drawablev8 = 2131165673;
        public static final int drawablev9 = 2131165725;
        public static final int drawableva = 2131165777;
        public static final int drawablevb = 2131165829;
        /**
         * Position 22 gives w0 = 2131165258, and w1 = 2131165258 + 52 = 2131165310.
         */
        public static final int drawablew0 = 2131165258;
        public static final int drawablew1 = 2131165310;
        public static final int drawablew2 = 2131165362;
        public static final int drawablew3 = 2131165414;
        public static final int drawablew4 = 2131165466;
        public static final int drawablew5 = 2131165518;
        public static final int drawablew6 = 2131165570;
        public static final int drawablew7 = 2131165622;
        public static final int drawablew8 = 2131165674;
        public static final int drawablew9 = 2131165726;
        public static final int drawablewa = 2131165778;
        public static final int drawablewb = 2131165830;
        /**
         * At position 23, x0 = 2131165259 and xb = 2131165259 + 572 = 2131165831.
         */
        public static final int drawablex0 = 2131165259;
        public static final int drawablex1 = 2131165311;
        public static final int drawablex2 = 2131165363;
        public static final int drawablex3 = 2131165415;
        public static final int drawablex4 = 2131165467;
        public static final int drawablex5 = 2131165519;
        public static final int drawablex6 = 2131165571;
        public static final int drawablex7 = 2131165623;
        public static final int drawablex8 = 2131165675;
        public static final int drawablex9 = 2131165727;
        public static final int drawablexa = 2131165779;
        public static final int drawablexb = 2131165831;
        /**
         * Position 24 gives y0 = 2131165260, and y5 = 2131165260 + 260 = 2131165520.
         */
        public static final int drawabley0 = 2131165260;
        public static final int drawabley1 = 2131165312;
        public static final int drawabley2 = 2131165364;
        public static final int drawabley3 = 2131165416;
        public static final int drawabley4 = 2131165468;
        public static final int drawabley5 = 2131165520;
        public static final int drawabley6 = 2131165572;
        public static final int drawabley7 = 2131165624;
        public static final int drawabley8 = 2131165676;
        public static final int drawabley9 = 2131165728;
        public static final int drawableya = 2131165780;
        public static final int drawableyb = 2131165832;
        /**
         * Letter z, position 25, is the last lowercase letter: z0 = 2131165261 and zb =
         * 2131165833.
         */
        public static final int drawablez0 = 2131165261;
        public static final int drawablez1 = 2131165313;
        public static final int drawablez2 = 2131165365;
        public static final int drawablez3 = 2131165417;
        public static final int drawablez4 = 2131165469;
        public static final int drawablez5 = 2131165521;
        public static final int drawablez6 = 2131165573;
        public static final int drawablez7 = 2131165625;
        public static final int drawablez8 = 2131165677;
        public static final int drawablez9 = 2131165729;
        public static final int drawableza = 2131165781;
        public static final int drawablezb = 2131165833;
        /**
         * Uppercase groups use positions 26 to 51, so A0 = 2131165184 + 26 + 52 = 2131165262 sits
         * right after z0, and A3 = 2131165262 + 156 = 2131165418.
         */
        public static final int drawableA0 = 2131165262;
        public static final int drawableA1 = 2131165314;
        public static final int drawableA2 = 2131165366;
        public static final int drawableA3 = 2131165418;
        public static final int drawableA4 = 2131165470;
        public static final int drawableA5 = 2131165522;
        public static final int drawableA6 = 2131165574;
        public static final int drawableA7 = 2131165626;
        public static final int drawableA8 = 2131165678;
        public static final int drawableA9 = 2131165730;
        public static final int drawableAa = 2131165782;
        public static final int drawableAb = 2131165834;
        /**
         * Position 27 gives B0 = 2131165263, and B7 = 2131165263 + 364 = 2131165627.
         */
        public static final int drawableB0 = 2131165263;
        public static final int drawableB1 = 2131165315;
        public static final int drawableB2 = 2131165367;
        public static final int drawableB3 = 2131165419;
        public static final int drawableB4 = 2131165471;
        public static final int drawableB5 = 2131165523;
        public static final int drawableB6 = 2131165575;
        public static final int drawableB7 = 2131165627;
        public static final int drawableB8 = 2131165679;
        public static final int drawableB9 = 2131165731;
        public static final int drawableBa = 2131165783;
        public static final int drawableBb = 2131165835;
        /**
         * At position 28, C0 = 2131165264 and C9 = 2131165264 + 468 = 2131165732.
         */
        public static final int drawableC0 = 2131165264;
        public static final int drawableC1 = 2131165316;
        public static final int drawableC2 = 2131165368;
        public static final int drawableC3 = 2131165420;
        public static final int drawableC4 = 2131165472;
        public static final int drawableC5 = 2131165524;
        public static final int drawableC6 = 2131165576;
        public static final int drawableC7 = 2131165628;
        public static final int drawableC8 = 2131165680;
        public static final int drawableC9 = 2131165732;
        public static final int drawableCa = 2131165784;
        public static final int drawableCb = 2131165836;
        /**
         * Position 29 gives D0 = 2131165265, and Da = 2131165265 + 520 = 2131165785.
         */
        public static final int drawableD0 = 2131165265;
        public static final int drawableD1 = 2131165317;
        public static final int drawableD2 = 2131165369;
        public static final int drawableD3 = 2131165421;
        public static final int drawableD4 = 2131165473;
        public static final int drawableD5 = 2131165525;
        public static final int drawableD6 = 2131165577;
        public static final int drawableD7 = 2131165629;
        public static final int drawableD8 = 2131165681;
        public static final int drawableD9 = 2131165733;
        public static final int drawableDa = 2131165785;
        public static final int drawableDb = 2131165837;
        /**
         * At position 30, E0 = 2131165266 and E2 = 2131165266 + 104 = 2131165370.
         */
        public static final int drawableE0 = 2131165266;
        public static final int drawableE1 = 2131165318;
        public static final int drawableE2 = 2131165370;
        public static final int drawableE3 = 2131165422;
        public static final int drawableE4 = 2131165474;
        public static final int drawableE5 = 2131165526;
        public static final int drawableE6 = 2131165578;
        public static final int drawableE7 = 2131165630;
        public static final int drawableE8 = 2131165682;
        public static final int drawableE9 = 2131165734;
        public static final int drawableEa = 2131165786;
        public static final int drawableEb = 2131165838;
        /**
         * Position 31 gives F0 = 2131165267, and F6 = 2131165267 + 312 = 2131165579.
         */
        public static final int drawableF0 = 2131165267;
        public static final int drawableF1 = 2131165319;
        public static final int drawableF2 = 2131165371;
        public static final int drawableF3 = 2131165423;
        public static final int drawableF4 = 2131165475;
        public static final int drawableF5 = 2131165527;
        public static final int drawableF6 = 2131165579;
        public static final int drawableF7 = 2131165631;
        public static final int drawableF8 = 2131165683;
        public static final int drawableF9 = 2131165735;
        public static final int drawableFa = 2131165787;
        public static final int drawableFb = 2131165839;
        /**
         * At position 32, G0 = 2131165268 and G4 = 2131165268 + 208 = 2131165476.
         */
        public static final int drawableG0 = 2131165268;
        public static final int drawableG1 = 2131165320;
        public static final int drawableG2 = 2131165372;
        public static final int drawableG3 = 2131165424;
        public static final int drawableG4 = 2131165476;
        public static final int drawableG5 = 2131165528;
        public static final int drawableG6 = 2131165580;
        public static final int drawableG7 = 2131165632;
        public static final int drawableG8 = 2131165684;
        public static final int drawableG9 = 2131165736;
        public static final int drawableGa = 2131165788;
        public static final int drawableGb = 2131165840;
        /**
         * Position 33 gives H0 = 2131165269, and H8 = 2131165269 + 416 = 2131165685.
         */
        public static final int drawableH0 = 2131165269;
        public static final int drawableH1 = 2131165321;
        public static final int drawableH2 = 2131165373;
        public static final int drawableH3 = 2131165425;
        public static final int drawableH4 = 2131165477;
        public static final int drawableH5 = 2131165529;
        public static final int drawableH6 = 2131165581;
        public static final int drawableH7 = 2131165633;
        public static final int drawableH8 = 2131165685;
        public static final int drawableH9 = 2131165737;
        public static final int drawableHa = 2131165789;
        public static final int drawableHb = 2131165841;
        /**
         * At position 34, I0 = 2131165270 and I1 = 2131165322.
         */
        public static final int drawableI0 = 2131165270;
        public static final int drawableI1 = 2131165322;
        public static final int drawableI2 = 2131165374;
        public static final int drawableI3 = 2131165426;
        public static final int drawableI4 = 2131165478;
        public static final int drawableI5 = 2131165530;
        public static final int drawableI6 = 2131165582;
        public static final int drawableI7 = 2131165634;
        public static final int drawableI8 = 2131165686;
        public static final int drawableI9 = 2131165738;
        public static final int drawableIa = 2131165790;
        public static final int drawableIb = 2131165842;
        /**
         * Position 35 gives J0 = 2131165271. Jb = 2131165271 + 572 = 2131165843 is the largest
         * value in the whole block.
         */
        public static final int drawableJ0 = 2131165271;
        public static final int drawableJ1 = 2131165323;
        public static final int drawableJ2 = 2131165375;
        public static final int drawableJ3 = 2131165427;
        public static final int drawableJ4 = 2131165479;
        public static final int drawableJ5 = 2131165531;
        public static final int drawableJ6 = 2131165583;
        public static final int drawableJ7 = 2131165635;
        public static final int drawableJ8 = 2131165687;
        public static final int drawableJ9 = 2131165739;
        public static final int drawableJa = 2131165791;
        public static final int drawableJb = 2131165843;
        /**
         * From K onward each group ends at suffix a, eleven entries instead of twelve, which is
         * why Jb rather than Zb holds the top value. At position 36, K0 = 2131165272 and Ka =
         * 2131165272 + 520 = 2131165792.
         */
        public static final int drawableK0 = 2131165272;
        public static final int drawableK1 = 2131165324;
        public static final int drawableK2 = 2131165376;
        public static final int drawableK3 = 2131165428;
        public static final int drawableK4 = 2131165480;
        public static final int drawableK5 = 2131165532;
        public static final int drawableK6 = 2131165584;
        public static final int drawableK7 = 2131165636;
        public static final int drawableK8 = 2131165688;
        public static final int drawableK9 = 2131165740;
        public static final int drawableKa = 2131165792;
        /**
         * Position 37 gives L0 = 2131165273, and L5 = 2131165273 + 260 = 2131165533.
         */
        public static final int drawableL0 = 2131165273;
        public static final int drawableL1 = 2131165325;
        public static final int drawableL2 = 2131165377;
        public static final int drawableL3 = 2131165429;
        public static final int drawableL4 = 2131165481;
        public static final int drawableL5 = 2131165533;
        public static final int drawableL6 = 2131165585;
        public static final int drawableL7 = 2131165637;
        public static final int drawableL8 = 2131165689;
        public static final int drawableL9 = 2131165741;
        public static final int drawableLa = 2131165793;
        /**
         * At position 38, M0 = 2131165274 and M3 = 2131165274 + 156 = 2131165430.
         */
        public static final int drawableM0 = 2131165274;
        public static final int drawableM1 = 2131165326;
        public static final int drawableM2 = 2131165378;
        public static final int drawableM3 = 2131165430;
        public static final int drawableM4 = 2131165482;
        public static final int drawableM5 = 2131165534;
        public static final int drawableM6 = 2131165586;
        public static final int drawableM7 = 2131165638;
        public static final int drawableM8 = 2131165690;
        public static final int drawableM9 = 2131165742;
        public static final int drawableMa = 2131165794;
        /**
         * Position 39 gives N0 = 2131165275, and N7 = 2131165275 + 364 = 2131165639.
         */
        public static final int drawableN0 = 2131165275;
        public static final int drawableN1 = 2131165327;
        public static final int drawableN2 = 2131165379;
        public static final int drawableN3 = 2131165431;
        public static final int drawableN4 = 2131165483;
        public static final int drawableN5 = 2131165535;
        public static final int drawableN6 = 2131165587;
        public static final int drawableN7 = 2131165639;
        public static final int drawableN8 = 2131165691;
        public static final int drawableN9 = 2131165743;
        public static final int drawableNa = 2131165795;
        /**
         * At position 40, O0 = 2131165276 and O9 = 2131165276 + 468 = 2131165744.
         */
        public static final int drawableO0 = 2131165276;
        public static final int drawableO1 = 2131165328;
        public static final int drawableO2 = 2131165380;
        public static final int drawableO3 = 2131165432;
        public static final int drawableO4 = 2131165484;
        public static final int drawableO5 = 2131165536;
        public static final int drawableO6 = 2131165588;
        public static final int drawableO7 = 2131165640;
        public static final int drawableO8 = 2131165692;
        public static final int drawableO9 = 2131165744;
        public static final int drawableOa = 2131165796;
        /**
         * Position 41 gives P0 = 2131165277, and Pa = 2131165277 + 520 = 2131165797.
         */
        public static final int drawableP0 = 2131165277;
        public static final int drawableP1 = 2131165329;
        public static final int drawableP2 = 2131165381;
        public static final int drawableP3 = 2131165433;
        public static final int drawableP4 = 2131165485;
        public static final int drawableP5 = 2131165537;
        public static final int drawableP6 = 2131165589;
        public static final int drawableP7 = 2131165641;
        public static final int drawableP8 = 2131165693;
        public static final int drawableP9 = 2131165745;
        public static final int drawablePa = 2131165797;
        /**
         * At position 42, Q0 = 2131165278 and Q2 = 2131165278 + 104 = 2131165382.
         */
        public static final int drawableQ0 = 2131165278;
        public static final int drawableQ1 = 2131165330;
        public static final int drawableQ2 = 2131165382;
        public static final int drawableQ3 = 2131165434;
        public static final int drawableQ4 = 2131165486;
        public static final int drawableQ5 = 2131165538;
        public static final int drawableQ6 = 2131165590;
        public static final int drawableQ7 = 2131165642;
        public static final int drawableQ8 = 2131165694;
        public static final int drawableQ9 = 2131165746;
        public static final int drawableQa = 2131165798;
        /**
         * Position 43 gives R0 = 2131165279, and R6 = 2131165279 + 312 = 2131165591.
         */
        public static final int drawableR0 = 2131165279;
        public static final int drawableR1 = 2131165331;
        public static final int drawableR2 = 2131165383;
        public static final int drawableR3 = 2131165435;
        public static final int drawableR4 = 2131165487;
        public static final int drawableR5 = 2131165539;
        public static final int drawableR6 = 2131165591;
        public static final int drawableR7 = 2131165643;
        public static final int drawableR8 = 2131165695;
        public static final int drawableR9 = 2131165747;
        public static final int drawableRa = 2131165799;
        /**
         * At position 44, S0 = 2131165280 and S4 = 2131165280 + 208 = 2131165488.
         */
        public static final int drawableS0 = 2131165280;
        public static final int drawableS1 = 2131165332;
        public static final int drawableS2 = 2131165384;
        public static final int drawableS3 = 2131165436;
        public static final int drawableS4 = 2131165488;
        public static final int drawableS5 = 2131165540;
        public static final int drawableS6 = 2131165592;
        public static final int drawableS7 = 2131165644;
        public static final int drawableS8 = 2131165696;
        public static final int drawableS9 = 2131165748;
        public static final int drawableSa = 2131165800;
        /**
         * Position 45 gives T0 = 2131165281, and T8 = 2131165281 + 416 = 2131165697.
         */
        public static final int drawableT0 = 2131165281;
        public static final int drawableT1 = 2131165333;
        public static final int drawableT2 = 2131165385;
        public static final int drawableT3 = 2131165437;
        public static final int drawableT4 = 2131165489;
        public static final int drawableT5 = 2131165541;
        public static final int drawableT6 = 2131165593;
        public static final int drawableT7 = 2131165645;
        public static final int drawableT8 = 2131165697;
        public static final int drawableT9 = 2131165749;
        public static final int drawableTa = 2131165801;
        /**
         * At position 46, U0 = 2131165282 and U1 = 2131165334.
         */
        public static final int drawableU0 = 2131165282;
        public static final int drawableU1 = 2131165334;
        public static final int drawableU2 = 2131165386;
        public static final int drawableU3 = 2131165438;
        public static final int drawableU4 = 2131165490;
        public static final int drawableU5 = 2131165542;
        public static final int drawableU6 = 2131165594;
        public static final int drawableU7 = 2131165646;
        public static final int drawableU8 = 2131165698;
        public static final int drawableU9 = 2131165750;
        public static final int drawableUa = 2131165802;
        /**
         * Position 47 gives V0 = 2131165283, and Va = 2131165283 + 520 = 2131165803.
         */
        public static final int drawableV0 = 2131165283;
        public static final int drawableV1 = 2131165335;
        public static final int drawableV2 = 2131165387;
        public static final int drawableV3 = 2131165439;
        public static final int drawableV4 = 2131165491;
        public static final int drawableV5 = 2131165543;
        public static final int drawableV6 = 2131165595;
        public static final int drawableV7 = 2131165647;
        public static final int drawableV8 = 2131165699;
        public static final int drawableV9 = 2131165751;
        public static final int drawableVa = 2131165803;
        /**
         * At position 48, W0 = 2131165284 and W5 = 2131165284 + 260 = 2131165544.
         */
        public static final int drawableW0 = 2131165284;
        public static final int drawableW1 = 2131165336;
        public static final int drawableW2 = 2131165388;
        public static final int drawableW3 = 2131165440;
        public static final int drawableW4 = 2131165492;
        public static final int drawableW5 = 2131165544;
        public static final int drawableW6 = 2131165596;
        public static final int drawableW7 = 2131165648;
        public static final int drawableW8 = 2131165700;
        public static final int drawableW9 = 2131165752;
        public static final int drawableWa = 2131165804;
        /**
         * Position 49 gives X0 = 2131165285, and X3 = 2131165285 + 156 = 2131165441.
         */
        public static final int drawableX0 = 2131165285;
        public static final int drawableX1 = 2131165337;
        public static final int drawableX2 = 2131165389;
        public static final int drawableX3 = 2131165441;
        public static final int drawableX4 = 2131165493;
        public static final int drawableX5 = 2131165545;
        public static final int drawableX6 = 2131165597;
        public static final int drawableX7 = 2131165649;
        public static final int drawableX8 = 2131165701;
        public static final int drawableX9 = 2131165753;
        public static final int drawableXa = 2131165805;
        /**
         * At position 50, Y0 = 2131165286 and Y7 = 2131165286 + 364 = 2131165650.
         */
        public static final int drawableY0 = 2131165286;
        public static final int drawableY1 = 2131165338;
        public static final int drawableY2 = 2131165390;
        public static final int drawableY3 = 2131165442;
        public static final int drawableY4 = 2131165494;
        public static final int drawableY5 = 2131165546;
        public static final int drawableY6 = 2131165598;
        public static final int drawableY7 = 2131165650;
        public static final int drawableY8 = 2131165702;
        public static final int drawableY9 = 2131165754;
        public static final int drawableYa = 2131165806;
        /**
         * Letter Z, position 51, closes every column it appears in. Z0 = 2131165287 is the top of
         * the suffix-0 column, and Za = 2131165287 + 520 = 2131165807 is the highest suffix-a
         * value, one below ab at 2131165808.
         */
        public static final int drawableZ0 = 2131165287;
        public static final int drawableZ1 = 2131165339;
        public static final int drawableZ2 = 2131165391;
        public static final int drawableZ3 = 2131165443;
        public static final int drawableZ4 = 2131165495;
        public static final int drawableZ5 = 2131165547;
        public static final int drawableZ6 = 2131165599;
        public static final int drawableZ7 = 2131165651;
        public static final int drawableZ8 = 2131165703;
        public static final int drawableZ9 = 2131165755;
        public static final int drawableZa = 2131165807;
    }

    /**
     * Four constants with consecutive values from 2131362150 to 2131362153, numbered in the same
     * order as they are declared, unlike the interleaved drawable block. The whole range lies far
     * above the drawable block, so a view value never equals a drawable value.
     */
    public static final class ViewIds {
        public static final int firstView = 2131362150;
        public static final int secondView = 2131362151;
        public static final int thirdView = 2131362152;
        public static final int fourthView = 2131362153;
    }

    /**
     * Unlike the other blocks, these two values are not adjacent: 2131558622 − 2131558494 = 128,
     * and no constant declared here takes a value between them. Both lie above the view range,
     * keeping all three blocks apart.
     */
    public static final class IntegerIds {
        public static final int firstInteger = 2131558494;
        public static final int secondInteger = 2131558622;
    }
}
