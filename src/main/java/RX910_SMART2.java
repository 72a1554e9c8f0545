/**
 * Holds named int addresses of controller data points, grouped by purpose: clock, operating modes,
 * heating schedule, sensor temperatures, settings of two heating circuits and hot water, boiler
 * limits, calibration, output tests and output states. All are package-private compile-time
 * constants between 4000 and 4255. Related entries are not always consecutive, so an address must
 * be taken from its constant rather than computed from a neighbour.
 */
public class RX910_SMART2 {
    static final int SEKUNDY = 4000;
    static final int MINUTY = 4001;       // MINUTY
    static final int GODZINY  = 4002;       // GODZINY
    static final int DZIEN_TYG = 4006; // DZIEŃ TYGODNIA  1...7 (1=poniedziałek 7=niedziela)

    /**
     * Mode values follow the inline notes: TRYB_LZA and TRYB_LZ use -1 for summer, 0 for auto and
     * 1 for winter, and TRYB_LZ also uses -2 for cooling.
     */
    static final int TRYB_LZA = 4077; // -1 lato,   0 auto,   1 zima
    static final int TRYB_LZ = 4078; // -1 lato, -2 chłód 0 auto, 1 zima
    static final int TRYB_RA = 4079; // 0 Manu ; 1 reg zewn ; 2 grzej
    static final int TEMP_ZL = 4080; //temp. zewn. - ustalona regulacja zima lato

    static final int PRG_OBW = 4089;

    static final int PRG_DZIEN = 4095;
    static final int PRG_COPY = 4150;

    /**
     * Hour entries run 4081 to 4084 in order, but the minute entries do not: the third minute is
     * 4094, while the others are 4098, 4099 and 4101.
     */
    static final int PRG_GODZ1 = 4081;
    static final int PRG_GODZ2 = 4082;
    static final int PRG_GODZ3 = 4083;
    static final int PRG_GODZ4 = 4084;

    static final int PRG_MIN1 = 4098;
    static final int PRG_MIN2 = 4099;
    static final int PRG_MIN3 = 4094;
    static final int PRG_MIN4 = 4101;
    
    static final int TZEW = 4088; //temp. zewn.
    static final int TKOT = 4103; // temp. kotła
    static final int TPOW = 4105; // temp. powrotu
    static final int TCWU = 4104; // temp. czujnika CWU
    /**
     * Circuit 1 supply is 4185, far from circuit 2 supply at 4142, so the two circuits do not
     * share a fixed offset.
     */
    static final int TCO1 = 4185; //zasilanie co1
    static final int TWE1 = 4106;
    static final int ZDS1 = 4107;
    static final int TCO2 = 4142;  //zasilanie co2
    static final int TWE2 = 4144;
    static final int ZDS2 = 4139;

    static final int TZSR = 4126; // średnia krocząca zasilania

    /**
     * Circuit 1 and 2 settings mirror each other name by name, yet their offsets differ: TEKO
     * differs by 3 while PRIOR differs by -1.
     */
    static final int CO1_TEKO = 4131;
    static final int CO1_TKMF = 4132;
    static final int CO1_KRZYWA = 4133;
    static final int CO1_PRIOR = 4182;
    static final int CO1_REG_POK = 4183;
    static final int CO1_KOR = 4174;
    static final int CO1_TMAX = 4171;
    static final int CO1_TPS = 4178;
    static final int CO1_WZM = 4179; //wzmocnienie

    /**
     * These two have no circuit 2 counterpart.
     */
    static final int CO1_TI = 4253;
    static final int CO1_OFFSET = 4255;

    static final int CO2_TEKO = 4134;
    static final int CO2_TKMF = 4135;
    static final int CO2_KRZYWA = 4136;
    static final int CO2_PRIOR = 4181;
    static final int CO2_REG_POK = 4184;
    static final int CO2_KOR = 4173;
    static final int CO2_TMAX = 4172;
    static final int CO2_TPS = 4177;
    static final int CO2_WZM = 4180; //wzmocnienie

    static final int CWU_TEKO = 4109;
    static final int CWU_TKMF = 4110;
    static final int CWU_DEZYNF = 4162;
    static final int CWU_HIST = 4114;
    static final int CWU_DELTA = 4113;
    static final int CWU_TWYL = 4112;

    static final int CCW_TZAL = 4163;
    static final int CCW_TWYL = 4164;

    static final int PRG = 4197;
    static final int DNI = 4198;

    static final int TMINKOT = 4116; // min temp kotła
    static final int TMINPOW = 4117; // min temp powrotu
    static final int ODST_KOT = 4137;
    static final int PRIOR_OCH_KOT = 4115; 
    static final int T_ZAL2ST = 4120;
    static final int HIS_MIN = 4199;
    static final int HIS_MAX = 4200;

    static final int SYGNAL = 4161;
    static final int TRYB_KOM = 4222;
    static final int HASLOLAN = 4224;

    static final int DELTA_KOT = 4254;
    static final int STATUS = 4127;
    static final int KONFIG = 4155;

    static final int NR_UKLADU = 4140;
    static final int RS_TZADANA = 4141;
    static final int RS_ZAMKNIJ = 4190;
    
    /**
     * Any nonzero value means an alarm, the same test AlertBox applies to its addresses.
     */
    static final int ALARMZBIORCZY = 4223; //dowolny niezerowy oznacza alarm

    static final int JEST_PANEL = 4225; //nie 0 - panel jest podłączony
    
    static final int KAL_TZEW = 4226;
    static final int KAL_TKOT = 4227;
    static final int KAL_TCWU = 4228;
    static final int KAL_TPOW = 4229;
    static final int KAL_TCO1 = 4230;
    static final int KAL_TCO2 = 4231;
    static final int KAL_TWE1 = 4232;
    static final int KAL_TWE2 = 4233;
    static final int KAL_ZDS1_WYS = 4108;
    static final int KAL_ZDS1 = 4195;
    static final int KAL_ZDS2_WYS = 4192;
    static final int KAL_ZDS2 = 4196;

    static final int TEST_WYJSC = 4234; //0- pracuje, 1- tylko test
    /**
     * Each TEST_ address plus 9 gives the WY_ address of the same output, e.g. TEST_PCO1 4235 and
     * WY_PCO1 4244.
     */
    static final int TEST_PCO1 = 4235;
    static final int TEST_PCO2 = 4236;
    static final int TEST_ZCO1 = 4237;
    static final int TEST_ZCO2 = 4238;
    static final int TEST_PCWU = 4239; 
    static final int TEST_PCCW = 4240;
    static final int TEST_PPOD = 4241;
    static final int TEST_1ST = 4242;
    static final int TEST_2ST = 4243;

    static final int WY_PCO1 = 4244;
    static final int WY_PCO2 = 4245;
    static final int WY_ZCO1 = 4246;
    static final int WY_ZCO2 = 4247;
    static final int WY_PCWU = 4248;
    static final int WY_PCCW = 4249;
    static final int WY_PPOD = 4250;
    static final int WY_1ST = 4251;
    static final int WY_2ST = 4252;

    static final int STAN_CWU = 4151;
    
    /**
     * SLAVE4 sits at 4201, while SLAVE5 to SLAVE7 follow at 4209 to 4211.
     */
    static final int ZADANA_SLAVE4 = 4201;
    static final int ZADANA_SLAVE5 = 4209;
    static final int ZADANA_SLAVE6 = 4210;
    static final int ZADANA_SLAVE7 = 4211;
}
