package com.ralnenix.app;

/**
 * Every field here is a public static final int initialised with a literal, so javac treats it as
 * a compile-time constant and copies the number into each class that reads it. Changing a value
 * here does not reach callers that were compiled earlier. Those classes must be recompiled too, or
 * they keep using the old number.
 */
public final class ResourceIds
{
    /**
     * Within each letter the values rise with the suffix. For example, idUpperA is 2131361967,
     * idUpperA0 is 2131362206 and idUpperA4 is 2131362763. For the same suffix they also rise from
     * A to Z. Keep this ordering when adding or editing entries so the table stays easy to scan
     * for a given number.
     */
    public static final int idUpperA = 2131361967;
    public static final int idUpperA0 = 2131362206;
    public static final int idUpperA1 = 2131362425;
    public static final int idUpperA2 = 2131362516;
    public static final int idUpperA3 = 2131362589;
    public static final int idUpperA4 = 2131362763;
    /**
     * The bare upper-case letters are close to consecutive, but not exactly. idUpperA is
     * 2131361967 and idUpperB is 2131361968, yet idUpperC jumps to 2131361990. The values cannot
     * be derived from the letter, so they must be copied exactly.
     */
    public static final int idUpperB = 2131361968;
    public static final int idUpperB0 = 2131362216;
    public static final int idUpperB1 = 2131362434;
    public static final int idUpperB2 = 2131362517;
    public static final int idUpperB3 = 2131362591;
    public static final int idUpperB4 = 2131362773;
    public static final int idUpperC = 2131361990;
    public static final int idUpperC0 = 2131362217;
    public static final int idUpperC1 = 2131362435;
    public static final int idUpperC2 = 2131362518;
    public static final int idUpperC3 = 2131362592;
    public static final int idUpperC4 = 2131362774;
    public static final int idUpperD = 2131361991;
    public static final int idUpperD0 = 2131362218;
    public static final int idUpperD1 = 2131362443;
    public static final int idUpperD2 = 2131362521;
    public static final int idUpperD3 = 2131362595;
    public static final int idUpperD4 = 2131362777;
    public static final int idUpperE = 2131361992;
    public static final int idUpperE0 = 2131362221;
    public static final int idUpperE1 = 2131362456;
    public static final int idUpperE2 = 2131362525;
    public static final int idUpperE3 = 2131362596;
    public static final int idUpperE4 = 2131362778;
    public static final int idUpperF = 2131361993;
    public static final int idUpperF0 = 2131362224;
    public static final int idUpperF1 = 2131362459;
    public static final int idUpperF2 = 2131362528;
    public static final int idUpperF3 = 2131362597;
    public static final int idUpperF4 = 2131362784;
    public static final int idUpperG = 2131361994;
    public static final int idUpperG0 = 2131362226;
    public static final int idUpperG1 = 2131362460;
    public static final int idUpperG2 = 2131362529;
    public static final int idUpperG3 = 2131362599;
    public static final int idUpperG4 = 2131362795;
    public static final int idUpperH = 2131361995;
    public static final int idUpperH0 = 2131362228;
    public static final int idUpperH1 = 2131362461;
    public static final int idUpperH2 = 2131362530;
    public static final int idUpperH3 = 2131362601;
    public static final int idUpperH4 = 2131362796;
    /**
     * idUpperI jumps to 2131361999 from idUpperH at 2131361995. Gaps like this appear throughout
     * the table, so a value cannot be computed from its neighbours.
     */
    public static final int idUpperI = 2131361999;
    public static final int idUpperI0 = 2131362234;
    public static final int idUpperI1 = 2131362462;
    public static final int idUpperI2 = 2131362531;
    public static final int idUpperI3 = 2131362603;
    public static final int idUpperI4 = 2131362797;
    public static final int idUpperJ = 2131362002;
    public static final int idUpperJ0 = 2131362236;
    public static final int idUpperJ1 = 2131362465;
    public static final int idUpperJ2 = 2131362533;
    public static final int idUpperJ3 = 2131362604;
    public static final int idUpperJ4 = 2131362799;
    public static final int idUpperK = 2131362007;
    public static final int idUpperK0 = 2131362237;
    public static final int idUpperK1 = 2131362467;
    public static final int idUpperK2 = 2131362534;
    public static final int idUpperK3 = 2131362619;
    public static final int idUpperK4 = 2131362800;
    public static final int idUpperL = 2131362013;
    public static final int idUpperL0 = 2131362238;
    public static final int idUpperL1 = 2131362469;
    public static final int idUpperL2 = 2131362535;
    public static final int idUpperL3 = 2131362621;
    public static final int idUpperL4 = 2131362801;
    public static final int idUpperM = 2131362014;
    public static final int idUpperM0 = 2131362240;
    public static final int idUpperM1 = 2131362470;
    public static final int idUpperM2 = 2131362536;
    public static final int idUpperM3 = 2131362624;
    public static final int idUpperM4 = 2131362803;
    public static final int idUpperN = 2131362015;
    public static final int idUpperN0 = 2131362241;
    public static final int idUpperN1 = 2131362472;
    public static final int idUpperN2 = 2131362537;
    public static final int idUpperN3 = 2131362643;
    public static final int idUpperN4 = 2131362804;
    public static final int idUpperO = 2131362018;
    public static final int idUpperO0 = 2131362242;
    public static final int idUpperO1 = 2131362473;
    public static final int idUpperO2 = 2131362538;
    public static final int idUpperO3 = 2131362644;
    public static final int idUpperO4 = 2131362808;
    public static final int idUpperP = 2131362019;
    public static final int idUpperP0 = 2131362243;
    public static final int idUpperP1 = 2131362474;
    public static final int idUpperP2 = 2131362540;
    public static final int idUpperP3 = 2131362651;
    public static final int idUpperP4 = 2131362815;
    public static final int idUpperQ = 2131362020;
    public static final int idUpperQ0 = 2131362246;
    public static final int idUpperQ1 = 2131362475;
    public static final int idUpperQ2 = 2131362542;
    public static final int idUpperQ3 = 2131362652;
    public static final int idUpperQ4 = 2131362816;
    public static final int idUpperR = 2131362021;
    public static final int idUpperR0 = 2131362267;
    public static final int idUpperR1 = 2131362476;
    public static final int idUpperR2 = 2131362543;
    public static final int idUpperR3 = 2131362655;
    public static final int idUpperR4 = 2131362824;
    public static final int idUpperS = 2131362025;
    public static final int idUpperS0 = 2131362273;
    public static final int idUpperS1 = 2131362477;
    public static final int idUpperS2 = 2131362544;
    public static final int idUpperS3 = 2131362658;
    public static final int idUpperS4 = 2131362825;
    public static final int idUpperT = 2131362042;
    public static final int idUpperT0 = 2131362274;
    public static final int idUpperT1 = 2131362478;
    public static final int idUpperT2 = 2131362545;
    public static final int idUpperT3 = 2131362666;
    public static final int idUpperT4 = 2131362828;
    public static final int idUpperU = 2131362043;
    public static final int idUpperU0 = 2131362275;
    public static final int idUpperU1 = 2131362479;
    public static final int idUpperU2 = 2131362546;
    public static final int idUpperU3 = 2131362667;
    public static final int idUpperU4 = 2131362835;
    public static final int idUpperV = 2131362047;
    public static final int idUpperV0 = 2131362279;
    public static final int idUpperV1 = 2131362480;
    public static final int idUpperV2 = 2131362547;
    public static final int idUpperV3 = 2131362668;
    public static final int idUpperV4 = 2131362836;
    public static final int idUpperW = 2131362049;
    public static final int idUpperW0 = 2131362284;
    public static final int idUpperW1 = 2131362484;
    public static final int idUpperW2 = 2131362548;
    public static final int idUpperW3 = 2131362671;
    public static final int idUpperW4 = 2131362838;
    public static final int idUpperX = 2131362052;
    public static final int idUpperX0 = 2131362286;
    public static final int idUpperX1 = 2131362485;
    public static final int idUpperX2 = 2131362549;
    public static final int idUpperX3 = 2131362673;
    public static final int idUpperX4 = 2131362839;
    public static final int idUpperY = 2131362053;
    public static final int idUpperY0 = 2131362288;
    public static final int idUpperY1 = 2131362486;
    public static final int idUpperY2 = 2131362550;
    public static final int idUpperY3 = 2131362675;
    public static final int idUpperY4 = 2131362842;
    /**
     * idUpperZ at 2131362064 is immediately followed by idLowerA0 at 2131362065. The lower-case
     * suffix-0 values continue directly on from this upper-case entry.
     */
    public static final int idUpperZ = 2131362064;
    public static final int idUpperZ0 = 2131362292;
    public static final int idUpperZ1 = 2131362487;
    public static final int idUpperZ2 = 2131362551;
    public static final int idUpperZ3 = 2131362676;
    public static final int idUpperZ4 = 2131362843;
    /**
     * The lower-case groups start below every upper-case value. idLowerA is 2131361878, which is
     * smaller than idUpperA at 2131361967, so the order of declaration in the file does not match
     * numeric order.
     */
    public static final int idLowerA = 2131361878;
    public static final int idLowerA0 = 2131362065;
    public static final int idLowerA1 = 2131362293;
    public static final int idLowerA2 = 2131362488;
    public static final int idLowerA3 = 2131362552;
    public static final int idLowerA4 = 2131362680;
    public static final int idLowerA5 = 2131362844;
    public static final int idLowerB = 2131361879;
    public static final int idLowerB0 = 2131362066;
    public static final int idLowerB1 = 2131362294;
    public static final int idLowerB2 = 2131362489;
    public static final int idLowerB3 = 2131362553;
    public static final int idLowerB4 = 2131362681;
    public static final int idLowerB5 = 2131362866;
    public static final int idLowerC = 2131361896;
    public static final int idLowerC0 = 2131362079;
    public static final int idLowerC1 = 2131362302;
    public static final int idLowerC2 = 2131362490;
    public static final int idLowerC3 = 2131362554;
    public static final int idLowerC4 = 2131362685;
    public static final int idLowerC5 = 2131362880;
    public static final int idLowerD = 2131361897;
    public static final int idLowerD0 = 2131362080;
    public static final int idLowerD1 = 2131362311;
    public static final int idLowerD2 = 2131362491;
    public static final int idLowerD3 = 2131362555;
    public static final int idLowerD4 = 2131362688;
    public static final int idLowerD5 = 2131362881;
    public static final int idLowerE = 2131361898;
    public static final int idLowerE0 = 2131362081;
    public static final int idLowerE1 = 2131362313;
    public static final int idLowerE2 = 2131362492;
    public static final int idLowerE3 = 2131362556;
    public static final int idLowerE4 = 2131362692;
    public static final int idLowerE5 = 2131362882;
    public static final int idLowerF = 2131361899;
    public static final int idLowerF0 = 2131362082;
    public static final int idLowerF1 = 2131362314;
    public static final int idLowerF2 = 2131362494;
    public static final int idLowerF3 = 2131362557;
    public static final int idLowerF4 = 2131362694;
    public static final int idLowerF5 = 2131362887;
    public static final int idLowerG = 2131361900;
    public static final int idLowerG0 = 2131362083;
    public static final int idLowerG1 = 2131362319;
    public static final int idLowerG2 = 2131362495;
    public static final int idLowerG3 = 2131362558;
    public static final int idLowerG4 = 2131362696;
    public static final int idLowerG5 = 2131362909;
    public static final int idLowerH = 2131361901;
    public static final int idLowerH0 = 2131362084;
    public static final int idLowerH1 = 2131362324;
    public static final int idLowerH2 = 2131362496;
    public static final int idLowerH3 = 2131362559;
    public static final int idLowerH4 = 2131362705;
    public static final int idLowerH5 = 2131362917;
    public static final int idLowerI = 2131361903;
    public static final int idLowerI0 = 2131362085;
    public static final int idLowerI1 = 2131362330;
    public static final int idLowerI2 = 2131362497;
    public static final int idLowerI3 = 2131362561;
    public static final int idLowerI4 = 2131362706;
    public static final int idLowerI5 = 2131362926;
    public static final int idLowerJ = 2131361907;
    public static final int idLowerJ0 = 2131362091;
    public static final int idLowerJ1 = 2131362336;
    public static final int idLowerJ2 = 2131362498;
    public static final int idLowerJ3 = 2131362562;
    public static final int idLowerJ4 = 2131362707;
    public static final int idLowerJ5 = 2131362933;
    public static final int idLowerK = 2131361909;
    public static final int idLowerK0 = 2131362108;
    public static final int idLowerK1 = 2131362342;
    public static final int idLowerK2 = 2131362499;
    public static final int idLowerK3 = 2131362563;
    public static final int idLowerK4 = 2131362708;
    public static final int idLowerK5 = 2131362935;
    public static final int idLowerL = 2131361912;
    public static final int idLowerL0 = 2131362111;
    public static final int idLowerL1 = 2131362346;
    public static final int idLowerL2 = 2131362500;
    public static final int idLowerL3 = 2131362564;
    public static final int idLowerL4 = 2131362711;
    public static final int idLowerL5 = 2131362936;
    public static final int idLowerM = 2131361913;
    public static final int idLowerM0 = 2131362112;
    public static final int idLowerM1 = 2131362351;
    public static final int idLowerM2 = 2131362501;
    public static final int idLowerM3 = 2131362565;
    public static final int idLowerM4 = 2131362712;
    public static final int idLowerM5 = 2131362937;
    public static final int idLowerN = 2131361931;
    public static final int idLowerN0 = 2131362118;
    public static final int idLowerN1 = 2131362360;
    public static final int idLowerN2 = 2131362503;
    public static final int idLowerN3 = 2131362566;
    public static final int idLowerN4 = 2131362713;
    public static final int idLowerN5 = 2131362939;
    public static final int idLowerO = 2131361932;
    public static final int idLowerO0 = 2131362177;
    public static final int idLowerO1 = 2131362361;
    public static final int idLowerO2 = 2131362504;
    public static final int idLowerO3 = 2131362567;
    public static final int idLowerO4 = 2131362714;
    public static final int idLowerO5 = 2131362940;
    public static final int idLowerP = 2131361933;
    public static final int idLowerP0 = 2131362179;
    public static final int idLowerP1 = 2131362391;
    public static final int idLowerP2 = 2131362505;
    public static final int idLowerP3 = 2131362569;
    public static final int idLowerP4 = 2131362715;
    public static final int idLowerP5 = 2131362941;
    public static final int idLowerQ = 2131361945;
    public static final int idLowerQ0 = 2131362180;
    public static final int idLowerQ1 = 2131362392;
    public static final int idLowerQ2 = 2131362506;
    public static final int idLowerQ3 = 2131362570;
    public static final int idLowerQ4 = 2131362725;
    public static final int idLowerQ5 = 2131362942;
    public static final int idLowerR = 2131361950;
    public static final int idLowerR0 = 2131362181;
    public static final int idLowerR1 = 2131362393;
    public static final int idLowerR2 = 2131362507;
    public static final int idLowerR3 = 2131362571;
    public static final int idLowerR4 = 2131362726;
    public static final int idLowerR5 = 2131362943;
    public static final int idLowerS = 2131361953;
    public static final int idLowerS0 = 2131362188;
    public static final int idLowerS1 = 2131362394;
    public static final int idLowerS2 = 2131362508;
    public static final int idLowerS3 = 2131362572;
    public static final int idLowerS4 = 2131362731;
    public static final int idLowerS5 = 2131362944;
    public static final int idLowerT = 2131361954;
    public static final int idLowerT0 = 2131362192;
    public static final int idLowerT1 = 2131362396;
    public static final int idLowerT2 = 2131362509;
    public static final int idLowerT3 = 2131362573;
    public static final int idLowerT4 = 2131362734;
    public static final int idLowerT5 = 2131362946;
    public static final int idLowerU = 2131361956;
    public static final int idLowerU0 = 2131362194;
    public static final int idLowerU1 = 2131362401;
    public static final int idLowerU2 = 2131362510;
    public static final int idLowerU3 = 2131362574;
    public static final int idLowerU4 = 2131362735;
    public static final int idLowerU5 = 2131362948;
    public static final int idLowerV = 2131361957;
    public static final int idLowerV0 = 2131362195;
    public static final int idLowerV1 = 2131362402;
    public static final int idLowerV2 = 2131362511;
    public static final int idLowerV3 = 2131362575;
    public static final int idLowerV4 = 2131362743;
    public static final int idLowerV5 = 2131362953;
    public static final int idLowerW = 2131361962;
    public static final int idLowerW0 = 2131362196;
    public static final int idLowerW1 = 2131362404;
    public static final int idLowerW2 = 2131362512;
    public static final int idLowerW3 = 2131362576;
    public static final int idLowerW4 = 2131362747;
    public static final int idLowerW5 = 2131362955;
    /**
     * The x group has no suffix 5. Code that builds these names from a letter and a digit up to 5
     * will not find a matching field for x.
     */
    public static final int idLowerX = 2131361963;
    public static final int idLowerX0 = 2131362198;
    public static final int idLowerX1 = 2131362405;
    public static final int idLowerX2 = 2131362513;
    public static final int idLowerX3 = 2131362577;
    public static final int idLowerX4 = 2131362748;
    /**
     * Like x, the y group has no suffix 5.
     */
    public static final int idLowerY = 2131361965;
    public static final int idLowerY0 = 2131362199;
    public static final int idLowerY1 = 2131362406;
    public static final int idLowerY2 = 2131362514;
    public static final int idLowerY3 = 2131362585;
    public static final int idLowerY4 = 2131362757;
    /**
     * The z group also stops at suffix 4. Its last value, 2131362758, is smaller than idLowerW5 at
     * 2131362955.
     */
    public static final int idLowerZ = 2131361966;
    public static final int idLowerZ0 = 2131362205;
    public static final int idLowerZ1 = 2131362417;
    public static final int idLowerZ2 = 2131362515;
    public static final int idLowerZ3 = 2131362587;
    public static final int idLowerZ4 = 2131362758;
}
