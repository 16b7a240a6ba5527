/*
 * Holds integer identifiers grouped in nested classes named by kind, plus int arrays of attribute
 * ids and index constants whose ranges match those arrays' lengths. Each int field is static final
 * with a literal value, so Java inlines it into the code that reads it, and a changed value
 * reaches callers only after they are recompiled. The arrays are built when StyleableIds is
 * initialized and take several values from AttrIds. There are no methods; the class holds data
 * only.
 */
package app.ids;

public final class ResourceIds {

    /**
     * Every one of these twelve constants is used in at least one StyleableIds array. attrC to
     * attrH run consecutively. attrI follows after one skipped value, 2130969101, which appears as
     * a literal at the end of attrIdsG.
     */
    public static final class AttrIds {
        public static final int attrA = 2130968666;
        public static final int attrB = 2130969093;
        public static final int attrC = 2130969095;
        public static final int attrD = 2130969096;
        public static final int attrE = 2130969097;
        public static final int attrF = 2130969098;
        public static final int attrG = 2130969099;
        public static final int attrH = 2130969100;
        public static final int attrI = 2130969102;
        public static final int attrJ = 2130969103;
        public static final int attrK = 2130969104;
        public static final int attrL = 2130969821;
    }

    /**
     * Each array is in ascending numeric order. An inserted value shifts every later position, and
     * the matching index constants would have to shift with it.
     */
    public static final class StyleableIds {

        /**
         * This array has five entries: three literals, AttrIds.attrA and one more literal. The
         * five indices styleableIndexB to F (0 to 4) match this length.
         */
        public static final int[] attrIdsA = {16843173, 16843551, 16844359, AttrIds.attrA, 2130969197};
        /**
         * This array has twelve literal entries, which matches the twelve indices
         * styleableIndexUpperA to UpperL (0 to 11).
         */
        public static final int[] attrIdsZ = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * This array has ten entries: five literals followed by five AttrIds constants. That
         * matches the ten indices styleableIndexP to Y (0 to 9).
         */
        public static final int[] attrIdsO = {16844082, 16844083, 16844095, 16844143, 16844144, AttrIds.attrB, AttrIds.attrI, AttrIds.attrJ, AttrIds.attrK, AttrIds.attrL};
        /**
         * This array has two entries, which matches styleableIndexUpperN and UpperO. Its first
         * value, 16843173, is also the first entry of attrIdsA.
         */
        public static final int[] attrIdsM = {16843173, 16844052};
        /**
         * This array has seven entries, six AttrIds constants followed by one literal, which
         * matches the seven indices styleableIndexH to N (0 to 6).
         */
        public static final int[] attrIdsG = {AttrIds.attrC, AttrIds.attrD, AttrIds.attrE, AttrIds.attrF, AttrIds.attrG, AttrIds.attrH, 2130969101};

        /**
         * Each index group restarts at 0, so the same number appears in several groups. Nothing in
         * the names ties a group to an array; only the matching counts do.
         */
        public static final int styleableIndexB = 0;
        public static final int styleableIndexC = 1;
        public static final int styleableIndexD = 2;
        public static final int styleableIndexE = 3;
        public static final int styleableIndexF = 4;

        public static final int styleableIndexH = 0;
        public static final int styleableIndexI = 1;
        public static final int styleableIndexJ = 2;
        public static final int styleableIndexK = 3;
        public static final int styleableIndexL = 4;
        public static final int styleableIndexM = 5;
        public static final int styleableIndexN = 6;


        /**
         * In attrIdsO, positions 0 to 4 (styleableIndexP to T) hold the literals, and positions 5
         * to 9 (U to Y) hold attrB, attrI, attrJ, attrK and attrL.
         */
        public static final int styleableIndexP = 0;
        public static final int styleableIndexQ = 1;
        public static final int styleableIndexR = 2;
        public static final int styleableIndexS = 3;
        public static final int styleableIndexT = 4;
        public static final int styleableIndexU = 5;
        public static final int styleableIndexV = 6;
        public static final int styleableIndexW = 7;
        public static final int styleableIndexX = 8;
        public static final int styleableIndexY = 9;



        /**
         * This is the only group that reaches 11. attrIdsZ, with twelve entries, is the longest
         * array here, so 12 would fall outside every array.
         */
        public static final int styleableIndexUpperA = 0;
        public static final int styleableIndexUpperB = 1;
        public static final int styleableIndexUpperC = 2;
        public static final int styleableIndexUpperD = 3;
        public static final int styleableIndexUpperE = 4;
        public static final int styleableIndexUpperF = 5;
        public static final int styleableIndexUpperG = 6;
        public static final int styleableIndexUpperH = 7;
        public static final int styleableIndexUpperI = 8;
        public static final int styleableIndexUpperJ = 9;
        public static final int styleableIndexUpperK = 10;
        public static final int styleableIndexUpperL = 11;

        public static final int styleableIndexUpperN = 0;
        public static final int styleableIndexUpperO = 1;
    }

    /**
     * From here on, each group is a flat set of int constants. None of these values appears in the
     * StyleableIds arrays, which draw only on AttrIds and literals.
     */
    public static final class StringIds {
        public static final int stringA = 2131886442;
    }

    /**
     * The values are ascending but not contiguous. styleA and styleB are adjacent, then come gaps
     * of 2, 3 and 2, and a large jump before the adjacent styleF and styleG.
     */
    public static final class StyleIds {
        public static final int styleA = 2131952160;
        public static final int styleB = 2131952161;
        public static final int styleC = 2131952163;
        public static final int styleD = 2131952166;
        public static final int styleE = 2131952168;
        public static final int styleF = 2131952514;
        public static final int styleG = 2131952515;
    }

    /**
     * These are twelve consecutive values, drawableA 2131231167 through drawableL 2131231178, so
     * the letter order matches the numeric order.
     */
    public static final class DrawableIds {
        public static final int drawableA = 2131231167;
        public static final int drawableB = 2131231168;
        public static final int drawableC = 2131231169;
        public static final int drawableD = 2131231170;
        public static final int drawableE = 2131231171;
        public static final int drawableF = 2131231172;
        public static final int drawableG = 2131231173;
        public static final int drawableH = 2131231174;
        public static final int drawableI = 2131231175;
        public static final int drawableJ = 2131231176;
        public static final int drawableK = 2131231177;
        public static final int drawableL = 2131231178;
    }

    /**
     * The values are ascending with gaps. menuB and menuC, menuD and menuE, and menuF and menuG
     * are adjacent pairs.
     */
    public static final class MenuIds {
        public static final int menuA = 2131558461;
        public static final int menuB = 2131558607;
        public static final int menuC = 2131558608;
        public static final int menuD = 2131558615;
        public static final int menuE = 2131558616;
        public static final int menuF = 2131558620;
        public static final int menuG = 2131558621;
    }

    /**
     * colorA and colorB are adjacent, while colorC and colorD are two apart.
     */
    public static final class ColorIds {
        public static final int colorA = 2131100354;
        public static final int colorB = 2131100355;
        public static final int colorC = 2131100370;
        public static final int colorD = 2131100372;
    }

    public static final class LayoutIds {
        public static final int layoutA = 2131427383;
    }

    /**
     * There are two consecutive runs. dimenA to dimenG cover 2131165995 to 2131166001, seven
     * values, and dimenH to dimenV cover 2131166488 to 2131166502, fifteen values.
     */
    public static final class DimenIds {
        public static final int dimenA = 2131165995;
        public static final int dimenB = 2131165996;
        public static final int dimenC = 2131165997;
        public static final int dimenD = 2131165998;
        public static final int dimenE = 2131165999;
        public static final int dimenF = 2131166000;
        public static final int dimenG = 2131166001;
        public static final int dimenH = 2131166488;
        public static final int dimenI = 2131166489;
        public static final int dimenJ = 2131166490;
        public static final int dimenK = 2131166491;
        public static final int dimenL = 2131166492;
        public static final int dimenM = 2131166493;
        public static final int dimenN = 2131166494;
        public static final int dimenO = 2131166495;
        public static final int dimenP = 2131166496;
        public static final int dimenQ = 2131166497;
        public static final int dimenR = 2131166498;
        public static final int dimenS = 2131166499;
        public static final int dimenT = 2131166500;
        public static final int dimenU = 2131166501;
        public static final int dimenV = 2131166502;
    }

    /**
     * The first 33 names, viewIdLowerA through viewIdUpperG, are consecutive (2131361822 to
     * 2131361854). After that the values keep rising, but with gaps.
     */
    public static final class ViewIds {
        public static final int viewIdLowerA = 2131361822;
        public static final int viewIdLowerB = 2131361823;
        public static final int viewIdLowerC = 2131361824;
        public static final int viewIdLowerD = 2131361825;
        public static final int viewIdLowerE = 2131361826;
        public static final int viewIdLowerF = 2131361827;
        public static final int viewIdLowerG = 2131361828;
        public static final int viewIdLowerH = 2131361829;
        public static final int viewIdLowerI = 2131361830;
        public static final int viewIdLowerJ = 2131361831;
        public static final int viewIdLowerK = 2131361832;
        public static final int viewIdLowerL = 2131361833;
        public static final int viewIdLowerM = 2131361834;
        public static final int viewIdLowerN = 2131361835;
        public static final int viewIdLowerO = 2131361836;
        public static final int viewIdLowerP = 2131361837;
        public static final int viewIdLowerQ = 2131361838;
        public static final int viewIdLowerR = 2131361839;
        public static final int viewIdLowerS = 2131361840;
        public static final int viewIdLowerT = 2131361841;
        public static final int viewIdLowerU = 2131361842;
        public static final int viewIdLowerV = 2131361843;
        public static final int viewIdLowerW = 2131361844;
        public static final int viewIdLowerX = 2131361845;
        public static final int viewIdLowerY = 2131361846;
        public static final int viewIdLowerZ = 2131361847;
        public static final int viewIdUpperA = 2131361848;
        public static final int viewIdUpperB = 2131361849;
        public static final int viewIdUpperC = 2131361850;
        public static final int viewIdUpperD = 2131361851;
        public static final int viewIdUpperE = 2131361852;
        public static final int viewIdUpperF = 2131361853;
        public static final int viewIdUpperG = 2131361854;
        public static final int viewIdUpperH = 2131361866;
        public static final int viewIdUpperI = 2131361868;
        public static final int viewIdUpperJ = 2131361869;
        public static final int viewIdUpperK = 2131361876;
        public static final int viewIdUpperL = 2131361877;
        public static final int viewIdUpperM = 2131361956;
        public static final int viewIdUpperN = 2131361972;
        public static final int viewIdUpperO = 2131362023;
        public static final int viewIdUpperP = 2131362073;
        public static final int viewIdUpperQ = 2131362141;
        public static final int viewIdUpperR = 2131362170;
        public static final int viewIdUpperS = 2131362171;
        public static final int viewIdUpperT = 2131362196;
        public static final int viewIdUpperU = 2131362203;
        public static final int viewIdUpperV = 2131362233;
        public static final int viewIdUpperW = 2131362234;
        public static final int viewIdUpperX = 2131362371;
        public static final int viewIdUpperY = 2131362373;
        public static final int viewIdUpperZ = 2131362374;
        /**
         * The names with a 0 suffix continue the ascending order. viewIdLowerA0 is one above
         * viewIdUpperZ, and the list ends at viewIdLowerO0.
         */
        public static final int viewIdLowerA0 = 2131362375;
        public static final int viewIdLowerB0 = 2131362421;
        public static final int viewIdLowerC0 = 2131362422;
        /**
         * viewIdLowerD0 to viewIdLowerG0 form a run of four consecutive values.
         */
        public static final int viewIdLowerD0 = 2131362536;
        public static final int viewIdLowerE0 = 2131362537;
        public static final int viewIdLowerF0 = 2131362538;
        public static final int viewIdLowerG0 = 2131362539;
        public static final int viewIdLowerH0 = 2131362543;
        public static final int viewIdLowerI0 = 2131362545;
        public static final int viewIdLowerJ0 = 2131362546;
        public static final int viewIdLowerK0 = 2131362547;
        public static final int viewIdLowerL0 = 2131362553;
        public static final int viewIdLowerM0 = 2131362555;
        public static final int viewIdLowerN0 = 2131362579;
        public static final int viewIdLowerO0 = 2131362580;
    }
}
