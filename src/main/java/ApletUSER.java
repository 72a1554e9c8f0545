/*
 * Builds and runs a Swing applet front end for one heating controller. init reads the Lista and
 * Serwer applet parameters, lays out fixed-size panels, starts a USERSystem worker thread, then
 * registers the controller and every displayed parameter with it. Each AddParametr call returns an
 * int handle that is kept in a static SM_ field and reused by getParametr, setParametrHelp,
 * setParametrStatus and setParametrZakres, so the panels built in init_panele need
 * init_parametryMDB to have run first. All state is static, and the Aktualizacja methods show,
 * hide and re-range settings from the controller's configuration registers and refresh charts and
 * status panels. Database work runs through ObslugaFunkcjiDB on a separate thread that locks the
 * shared GLOBAL_CRS result set and is given at most 30 seconds.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.net.ServerSocket;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jfree.chart.plot.JThermometer;
import org.jfree.chart.plot.ThermometerPlot;

/**
 * Almost every member is static, so the single applet instance works as a global registry: the
 * connection, the controller index, the panels and the parameter handles can be reached without a
 * reference to the applet object.
 */
public class ApletUSER  extends JApplet {

    public static String TYP_APLIKACJI = "mr65_m1p";
    /**
     * Both addresses are passed together to the USERSystem constructor in init. A non-empty Serwer
     * applet parameter replaces both entries with that one value, so in that case the pair holds
     * two identical addresses.
     */
    static String[] ADRES_LOG_SER = {"203.0.113.10", "203.0.113.10"};

    /**
     * Mode switches with fixed starting values. With TRYB_BASIC true, init_panele builds the plain
     * input/output panel instead of a WizualPanel, and init skips the three oknoWizual calls. The
     * other three flags are read only when TRYB_BASIC is false.
     */
    public static boolean TRYB_BASIC = true;
    public static boolean TRYB_EDYCJI_APLIKACJI = false;
    public static boolean TRYB_TESTU_APLIKACJI = false;
    public static boolean TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH = true;

    /**
     * Filled from the Lista applet parameter and used in destroy as a direct prefix to stat.dat,
     * with no separator added. It stays empty when the parameter is missing or empty.
     */
    public static String KatalogRoboczy = "";

    /**
     * Fixed key and display name for this application build, kept as public statics so they can be
     * read without the applet instance.
     */
    public static String KluczAplikacji = "CALORA_PG_MR36-M1_22.12.2008";
    public static String NazwaAplikacji = "CALORA PG MR36_M1";
    

    /**
     * Shared connection object created in init and used by most methods here. If its construction
     * throws, it stays null, and each later call into it ends in that method's own catch block.
     */
    public static USERSystem SerwerMDB = null;
    public static ServerSocket Klient = null;

    public static String NazwaSterownika = "";
    public static String UzytkownikSterownika = "";
    public static String HasloUzytkownika = "";

    public static WizualPanel oknoWizual = null;

    /**
     * Outer applet size in pixels. The status strip, main panel and chart area widths below are
     * all derived from it, so changing it resizes them together.
     */
    public static final int ROZ_APLETU_W = 1240;
    public static final int ROZ_APLETU_H = 640;
    public static Color KOLOR_TLA = Color.white;

    /**
     * Status strip width is 1240 - 12 = 1228, with a fixed height of 30.
     */
    public static final int ROZ_PSTAT_W = ROZ_APLETU_W - 12;
    public static final int ROZ_PSTAT_H = 30;

    public static final int ROZ_PKLAW_W = 130;
    public static final int ROZ_PKLAW_H = 590;

    public static final int ROZ_KLAW_W = 120;
    public static final int ROZ_KLAW_H = 24;

    /**
     * Main panel width is 1240 - 130 - 20 = 1090, leaving room for the 130-wide key column. The
     * chart area inside it is 1090 - 10 = 1080 wide and 590 - 20 = 570 high.
     */
    public static final int ROZ_PGL_W = ROZ_APLETU_W - ROZ_PKLAW_W - 20;
    public static final int ROZ_PGL_H = 590;

    public static final int ROZ_PGRAF_W = ROZ_PGL_W - 10;
    public static final int ROZ_PGRAF_H = ROZ_PGL_H - 20;

    /**
     * The description colour and the parameter font are taken from APParUSER so labels here share
     * that styling. FONT_OPIS is built locally at 16 points and is used for the titled borders.
     */
    static Color K_OPIS = APParUSER.K_OPIS_PAR;
    public static final int FONT_OPIS_SIZE = 16;
    static Font FONT_OPIS = new Font("Arial", Font.PLAIN, FONT_OPIS_SIZE);

    public static final int FONT_PAR_SIZE = 14;
    static Font FONT_PAR = APParUSER.FONT_OPIS_PAR;

    final static int FontSize = 14;

    public static JFrame Frame = new JFrame();
    public static JPanel ramka;
    public static JPanel PanelGlowny;
    public static JPanelKlawiszy PanelKlawiszy;
    public static JPanelLogowania PanelLogowania;
    public static JParamPanel PanelWizualizacji;

    /**
     * In AktualizacjaKomponentow this array is indexed by a panel's Numer field to reach that
     * panel's KL_PARAM key. It has room for 20 entries, and the panels built in init_panele use
     * the indices 0 to 11.
     */
    public static final int MaxParamPanel = 20;
    public static JParamPanel Panele[] = new JParamPanel[MaxParamPanel];
    private static JParamPanel SMPanelNastawyCO1;
    private static JParamPanel SMPanelNastawyCO2;
    private static JParamPanel SMPanelNastawyCT;
    private static JParamPanel SMPanelNastawyCWU;
    private static JParamPanel SMPanelNastawyCCW;
    private static JProgramPanel SMPanelProgramow;

    private static JParamPanel SMPanelZegarTryb;

    private static JParamPanel SMPanelParametry;

    public static JWykresCzasowyPanel PanelWykresowCzasowych;
    public static JWykresSrednichPanel PanelWykresowSrednich;
    public static JZmianyParametrowPanel PanelZmianyParametrow;
    public static JAwariaPanel PanelAwarii;
    public static JOdczytuStatusPanel PanelOdczytuStatusu;

    private static JParamPanel PanelCzujnikow;

    /**
     * Index of the single controller returned by AddSterownik. Every AddParametr and getValue call
     * passes it. It keeps its initial 0 if init_sterowniki never completes.
     */
    public static int STER=0;

    public static JPanel PanelStatusu = new JPanel();
    public static String StatusTxt;
    public static JLabel LabelStatus = new JLabel("");
    /**
     * File chooser slot declared beside the status widgets. CSV export in ObslugaFunkcjiDB reads
     * the chart panel's own OknoPliku, not this one.
     */
    public static JFileChooser OknoPliku;

    /**
     * The three thermometers are created only in InitPanelTermometrow. CzyszczenieTermometrow
     * reaches them through PanelCzujnikow's visibility check.
     */
    static JThermometer thermoTzew;
    static JThermometer thermoTco;
    static JThermometer thermoTwew;

    static Date DataWykresu;

    static int kopia_dzien = 0;
    static int kopia_miesiac = 0;
    static int kopia_rok = 0;

    /**
     * Result and completion flags for ObslugaFunkcjiDB. The worker thread writes them, and the
     * waiting caller reads them after join returns or times out.
     */
    static boolean StatDB;
    static boolean TimeDB;
    /**
     * Working directory that init creates when it does not exist. File.mkdir creates only the last
     * path element, so the parent must already exist for the call to succeed.
     */
    static String KATALOG_ROBOCZY = "C:\\CaloraOnline";

    /**
     * MINUTY, GODZINY and DZIEN receive parameter handles from AddParametr in init_parametryMDB.
     * They hold those handles, not clock readings.
     */
    public static int SEKUNDY;
    public static int MINUTY;
    public static int GODZINY;
    public static int DZIEN;


    /**
     * Runs once when the applet loads, and the order of steps matters. The connection and
     * controller come first, then parameter registration, then the panels that look those
     * parameters up, then the key panel. The frame is shown only after everything has been added
     * and the working directory checked.
     */
    public void init(){

        log("init...");

        try{
            // getParameter returns null for a missing parameter. The equals call then throws, and
            // the empty catch leaves KatalogRoboczy at its previous value.
            String Nazwa=getParameter("Lista");
            if(Nazwa.equals("")){KatalogRoboczy = "";}else{KatalogRoboczy = Nazwa;}
        }catch(Exception e){}
        try{
            // Same pattern for the server address. A missing parameter throws inside the try and
            // keeps the built-in pair, and an empty string also keeps it.
            String Serwer=getParameter("Serwer");
            if(!Serwer.equals("")){ADRES_LOG_SER = new String[]{Serwer, Serwer};}
        }catch(Exception e){}

        // The frame and the applet both get the full 1240 x 640 size. The bordered ramka panel
        // becomes the single child of the content pane, and every other panel is added into it.
        Frame.setSize(ROZ_APLETU_W,ROZ_APLETU_H);
        setSize(ROZ_APLETU_W,ROZ_APLETU_H);
        ramka = new JPanel();
        ramka.setBorder(new  EtchedBorder(EtchedBorder.LOWERED));
        ramka.setSize(ROZ_APLETU_W,ROZ_APLETU_H);
        ramka.setBackground(KOLOR_TLA);
        getContentPane().add(ramka);
        
        try{
            // Pauses 200 ms before building the rest of the layout. An interrupt is swallowed and
            // setup continues.
            Thread.sleep(200);
        }catch(Exception e){}
        

        PanelGlowny = new JPanel();
        // Maximum, minimum and preferred sizes are all set to the same value, so layout managers
        // cannot stretch or shrink the main panel. It starts hidden.
        PanelGlowny.setMaximumSize(new Dimension(ROZ_PGL_W, ROZ_PGL_H));
        PanelGlowny.setMinimumSize(new Dimension(ROZ_PGL_W, ROZ_PGL_H));
        PanelGlowny.setPreferredSize(new Dimension(ROZ_PGL_W, ROZ_PGL_H));
        PanelGlowny.setBackground(KOLOR_TLA);
        PanelGlowny.setBorder(new TitledBorder(null, "",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, FONT_OPIS, K_OPIS));
        PanelGlowny.setVisible(false);

        PanelLogowania = new JPanelLogowania();

        // The status strip uses the same fixed-size pattern and is visible from the start, so
        // LabelStatus can show progress messages while the main panel is still hidden.
        PanelStatusu.setMaximumSize(new Dimension(ROZ_PSTAT_W, ROZ_PSTAT_H));
        PanelStatusu.setMinimumSize(new Dimension(ROZ_PSTAT_W, ROZ_PSTAT_H));
        PanelStatusu.setPreferredSize(new Dimension(ROZ_PSTAT_W, ROZ_PSTAT_H));
        PanelStatusu.setBorder(new  TitledBorder(null, "",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, FONT_OPIS, K_OPIS));
        PanelStatusu.setBackground(KOLOR_TLA);
        LabelStatus.setBackground(KOLOR_TLA);
        PanelStatusu.add(LabelStatus, BorderLayout.WEST);
        PanelStatusu.setVisible(true);

        try {
            // The connection uses port 9020 and both server addresses, and runs on its own thread.
            // The controller is registered right after the thread starts. Any exception is only
            // logged, which leaves SerwerMDB or STER unset for the steps that follow.
            SerwerMDB=new USERSystem(ADRES_LOG_SER,9020);
            Thread t=new Thread(SerwerMDB);
            t.start();
            init_sterowniki();
        } catch (Exception e){log("ERROR init SerwerMDB");
        }

        // init_parametryMDB must run before init_panele, because the panels are filled through
        // getParametr with the handles it stores.
        init_parametryMDB();
        init_panele();
        // The key panel is built after the other panels exist. The add order fixes the on-screen
        // order inside ramka: login, main, keys, status.
        PanelKlawiszy = new JPanelKlawiszy();
        ramka.add(PanelLogowania);
        ramka.add(PanelGlowny);
        ramka.add(PanelKlawiszy);
        ramka.add(PanelStatusu);
        // ramka stays hidden while the optional visual steps and the directory check run, and
        // becomes visible at the end of init.
        ramka.setVisible(false);

        init_WizualKomponent();

            // Guarded by the same flag that makes init_panele create oknoWizual, so these calls
            // run only when that object was built. The order is: edit dialog, then component
            // loading, then the add-components window, each behind its own flag.
            if(!TRYB_BASIC){
                if(TRYB_EDYCJI_APLIKACJI){oknoWizual.DialogEditPar();}
                if(TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH){oknoWizual.LadujKomponenty();}
                if(TRYB_EDYCJI_APLIKACJI){oknoWizual.OknoDodawaniaKomponentow();}
            }

        try{
            // Creates the working directory only when it is missing. Any exception is logged
            // together with the path and does not stop init.
            File plikcsv= new File(KATALOG_ROBOCZY);
            if(!plikcsv.exists()){
                plikcsv.mkdir();
                log("Utworzono katalog "+KATALOG_ROBOCZY);
            }
        }catch(Exception exc){log("B\u0142\u0105d tworzenia katalogu "+KATALOG_ROBOCZY+" "+exc);}

        ramka.setVisible(true);
    }

    /**
     * Registers the one controller of type MR208_M2P.STATUS and keeps the returned index in STER.
     * Because it is called inside init's try block, a failure in the USERSystem constructor skips
     * it.
     */
    private void init_sterowniki() {
        STER= SerwerMDB.AddSterownik(MR208_M2P.STATUS);
    }


    /**
     * Registers every parameter with the connection and overwrites the static SM_ handle fields
     * with the returned values. Two call shapes are used. One passes a label, unit, register,
     * minimum, maximum and a trailing int. The other passes a label, parallel code and label
     * arrays, and a register, so each code array must keep the same length and order as its label
     * array.
     */
    public void init_parametryMDB(){
        try {

         // Inputs and measured values use the flags false, false, true. The temperatures share the
         // range -300 to 950 with a trailing 1, and the two ZDS offsets use -40 to 40.
         SM_WEFERIE = SerwerMDB.AddParametr(STER, false, false, true, "Wej\u015bcie CtrAL", new int[]{0, 1}, new String[]{"Rozwarte", "Zwarte"},MR208_M2P.R_WEFERIE);
         SM_WECT = SerwerMDB.AddParametr(STER, false, false, true, "Wej\u015bcie CT", new int[]{0, 1}, new String[]{"Rozwarte", "Zwarte"},MR208_M2P.R_WECT);
         SM_TZEW = SerwerMDB.AddParametr(STER, false, false, true, "Temp. zewn\u0119trzna", "\u00b0C", MR208_M2P.R_TZEW,-300,950,1);
         SM_TZAS = SerwerMDB.AddParametr(STER, false, false, true, "Temp. zasilania", "\u00b0C",MR208_M2P.R_TZAS,-300,950,1);
         SM_TCO1 = SerwerMDB.AddParametr(STER, false, false, true, "Temp. CO1", "\u00b0C",MR208_M2P.R_TCO1,-300,950,1);
         SM_TCO2 = SerwerMDB.AddParametr(STER, false, false, true, "Temp. CO2", "\u00b0C",MR208_M2P.R_TCO2,-300,950,1);
         SM_TWE1 = SerwerMDB.AddParametr(STER, false, false, true, "Temp. wewn\u0119trzna CO1", "\u00b0C",MR208_M2P.R_TWE1,-300,950,1);
         SM_ZDS1 = SerwerMDB.AddParametr(STER, false, false, true, "Podwy\u017cszenie/obni\u017cenie Twew CO1", "\u00b0C",MR208_M2P.R_ZDS1,-40,40,1);
         SM_TWE2 = SerwerMDB.AddParametr(STER, false, false, true, "Temp. wewn\u0119trzna CO2", "\u00b0C",MR208_M2P.R_TWE2,-300,950,1);
         SM_ZDS2 = SerwerMDB.AddParametr(STER, false, false, true, "TPodwy\u017cszenie/obni\u017cenie Twew CO2", "\u00b0C",MR208_M2P.R_ZDS2,-40,40,1);
         SM_TCWU = SerwerMDB.AddParametr(STER, false, false, true, "Temp. CWU", "\u00b0C",MR208_M2P.R_TCWU,-300,950,1);
         // Each pump output lists three codes. Codes 1 and 100 carry the same label, so both
         // values show the same text.
         SM_WY_PCO1 = SerwerMDB.AddParametr(STER, false, false, true, "Pompa CO1", new int[]{0, 1, 100}, new String[]{"Wy\u0142\u0105czona","Za\u0142\u0105czona", "Za\u0142\u0105czona"},MR208_M2P.WY_PCO1);
         SM_WY_PCO2 = SerwerMDB.AddParametr(STER, false, false, true, "Pompa CO2", new int[]{0, 1, 100}, new String[]{"Wy\u0142\u0105czona","Za\u0142\u0105czona", "Za\u0142\u0105czona"},MR208_M2P.WY_PCO2);
         SM_WY_PCWU = SerwerMDB.AddParametr(STER, false, false, true, "Pompa \u0142aduj\u0105ca CWU", new int[]{0, 1, 100}, new String[]{"Wy\u0142\u0105czona","Za\u0142\u0105czona", "Za\u0142\u0105czona"},MR208_M2P.WY_PCWU);
         SM_WY_PCCW = SerwerMDB.AddParametr(STER, false, false, true, "Pompa cyrkulacji CWU", new int[]{0, 1, 100}, new String[]{"Wy\u0142\u0105czona","Za\u0142\u0105czona", "Za\u0142\u0105czona"},MR208_M2P.WY_PCCW);
         SM_WY_PCT  = SerwerMDB.AddParametr(STER, false, false, true, "Pompa obwodu CT", new int[]{0, 1, 100}, new String[]{"Wy\u0142\u0105czona","Za\u0142\u0105czona", "Za\u0142\u0105czona"},MR208_M2P.WY_PCT);

         // The valve outputs use three distinct codes, 0, 1 and 2, each with its own label.
         SM_WY_ZCO1 = SerwerMDB.AddParametr(STER, false, false, true, "Zaw\u00f3r CO1", new int[]{0, 1, 2}, new String[]{"Stop","Otwieranie", "Zamykanie"},MR208_M2P.WY_ZCO1);
         SM_WY_ZCO2 = SerwerMDB.AddParametr(STER, false, false, true, "Zaw\u00f3r CO2", new int[]{0, 1, 2}, new String[]{"Stop","Otwieranie", "Zamykanie"},MR208_M2P.WY_ZCO2);

         // From here on the second flag is true for settings. Each AddParametr is followed by
         // setParametrHelp on the handle it just returned, so a pair must stay together: the help
         // call reads the field assigned on the line above it.
         SM_CO1_TEKO = SerwerMDB.AddParametr(STER, false, true, true, "Temp. ekonomiczna", "\u00b0C",MR208_M2P.PAR_CO1_TEKO,50,350,1);
         SerwerMDB.setParametrHelp(SM_CO1_TEKO, "Zadana warto\u015b\u0107 obni\u017conej (ekonomicznej) temperatury wewn\u0119trznej.");
         SM_CO1_TKMF = SerwerMDB.AddParametr(STER, false, true, true, "Temp. komfortowa", "\u00b0C",MR208_M2P.PAR_CO1_TKMF,50,350,1);
         SerwerMDB.setParametrHelp(SM_CO1_TKMF, "Zadana warto\u015b\u0107 komfortowej temperatury wewn\u0119trznej.");
         SM_CO1_TFER = SerwerMDB.AddParametr(STER, false, true, true, "Temp. ferie", "\u00b0C",MR208_M2P.PAR_CO1_TFER,50,350,1);
         SerwerMDB.setParametrHelp(SM_CO1_TFER, "Zadana warto\u015b\u0107 temperatury wewn\u0119trznej w czasie programu ferie.");
         SM_CO1_KRZYWA = SerwerMDB.AddParametr(STER, false, true, true, "Numer krzywej grzania", "",MR208_M2P.PAR_CO1_KRZYWA,0,15,0);
         SerwerMDB.setParametrHelp(SM_CO1_KRZYWA, "Numer krzywej grzania.");
         SM_CO1_PRZESKRZ = SerwerMDB.AddParametr(STER, false, true, true, "Przesuni\u0119cie krzywej", "\u00b0C",MR208_M2P.PAR_CO1_PRZESKRZ,-90,90,1);
         SerwerMDB.setParametrHelp(SM_CO1_PRZESKRZ, "Pionowe przesuni\u0119cie krzywej grzania.");
         // Registered with the range 50 to 900 and a trailing 1. AktualizacjaZakresowKomponentow
         // later replaces this range with ten times the current CO1 TMIN and TMAX register values.
         SM_CO1_TZADCO = SerwerMDB.AddParametr(STER, false, true, true, "Temp. zadana CO", "\u00b0C",MR208_M2P.PAR_CO1_TZAD,50,900,1);
         SerwerMDB.setParametrHelp(SM_CO1_TZADCO, "Zadana warto\u015b\u0107 temperatury CO dla regulacji sta\u0142owarto\u015bciowej.");
         SM_CO1_TYPCO = SerwerMDB.AddParametr(STER, false, true, true, "Typ obwodu", new int[]{0, 1}, new String[]{"Sezonowy","Ca\u0142oroczny"},MR208_M2P.PAR_CO1_TYP);
         SerwerMDB.setParametrHelp(SM_CO1_TYPCO, "Typ obwodu CO.");
         SM_CO1_PRIOR = SerwerMDB.AddParametr(STER, false, true, true, "Priorytet CWU", new int[]{0, 1}, new String[]{"Nie","Tak"},MR208_M2P.PAR_CO1_PRIOR);
         SerwerMDB.setParametrHelp(SM_CO1_PRIOR, "Priorytet \u0142adowania CWU.");

         // The first flag is true for this block. init_panele places these parameters in the
         // second and third columns of the CO1 panel, while the false-flag settings above go in
         // the first column.
         SM_CO1_TYPREG = SerwerMDB.AddParametr(STER, true, true, true, "Typ regulacji", new int[]{0, 1}, new String[]{"Pogodowa","Sta\u0142owarto\u015bciowa"},MR208_M2P.PAR_CO1_TYPREG);
         SerwerMDB.setParametrHelp(SM_CO1_TYPREG, "Typ regulacji w obwodzie CO.");
         SM_CO1_REGPOK = SerwerMDB.AddParametr(STER, true, true, true, "Regulacja pokojowa", new int[]{0, 1}, new String[]{"Nie","Tak"},MR208_M2P.PAR_CO1_REGPOK);
         SerwerMDB.setParametrHelp(SM_CO1_REGPOK, "Zezwolenie na regulacj\u0119 pokojow\u0105.");
         SM_CO1_WSPREDUKCJI = SerwerMDB.AddParametr(STER, true, true, true, "Wsp\u00f3\u0142czynnik redukcji", "%",MR208_M2P.PAR_CO1_WSPRED,0,90,0);
         SerwerMDB.setParametrHelp(SM_CO1_WSPREDUKCJI, "Wsp\u00f3\u0142czynnik redukcji temperatury zasilania.");
         SM_CO1_CZASREDUKCJI = SerwerMDB.AddParametr(STER, true, true, true, "Czas redukcji", "min",MR208_M2P.PAR_CO1_CZASRED,0,99,0);
         SerwerMDB.setParametrHelp(SM_CO1_CZASREDUKCJI, "Czas pracy ze zredukowan\u0105 temperatur\u0105.");
         SM_CO1_T_WYLPCO = SerwerMDB.AddParametr(STER, true, true, true, "Wybieg pompy", "min",MR208_M2P.PAR_CO1_T_WYL,0,99,0);
         SerwerMDB.setParametrHelp(SM_CO1_T_WYLPCO, "Czas wybiegu pompy obiegowej CO.");
         SM_CO1_WSPKOR = SerwerMDB.AddParametr(STER, true, true, true, "Wsp\u00f3\u0142czynnik korekcji", "",MR208_M2P.PAR_CO1_WSPKOR,0,9,0);
         SerwerMDB.setParametrHelp(SM_CO1_WSPKOR, "Wsp\u00f3\u0142czynnik korekcji temperatury zasilania od zmierzonej temperatury wewn\u0119trznej.");
         SM_CO1_DELTA = SerwerMDB.AddParametr(STER, true, true, true, "Delta Tco", "\u00b0C",MR208_M2P.PAR_CO1_DELTA,0,20,0);
         SerwerMDB.setParametrHelp(SM_CO1_DELTA, "Przewy\u017cszenie zasilania nad zadan\u0105 temperatur\u0105 wody instalacyjnej.");
         SM_CO1_TMIN = SerwerMDB.AddParametr(STER, true, true, true, "Minimalna temp. CO", "\u00b0C",MR208_M2P.PAR_CO1_TMIN,0,50,0);
         SerwerMDB.setParametrHelp(SM_CO1_TMIN, "Minimalna temperatura wody instalacyjnej.");
         // CO1 TMIN (0 to 50) and TMAX (5 to 90) have a trailing 0. Their live register values set
         // the range of SM_CO1_TZADCO.
         SM_CO1_TMAX = SerwerMDB.AddParametr(STER, true, true, true, "Maksymalna temp. CO", "\u00b0C",MR208_M2P.PAR_CO1_TMAX,5,90,0);
         SerwerMDB.setParametrHelp(SM_CO1_TMAX, "Maksymalna temperatura wody instalacyjnej.");
         SM_CO1_TPS = SerwerMDB.AddParametr(STER, true, true, true, "Czas przej\u015bcia si\u0142ownika", "s",MR208_M2P.PAR_CO1_TPS,1,999,0);
         SerwerMDB.setParametrHelp(SM_CO1_TPS, "Czas przej\u015bcia si\u0142ownika od pe\u0142nego otwarcia do ca\u0142kowitego zamkni\u0119cia.");
         SM_CO1_WZM = SerwerMDB.AddParametr(STER, true, true, true, "Wzmocnienie regulatora PI", "",MR208_M2P.PAR_CO1_WZMOCPI,2,15,0);
         SerwerMDB.setParametrHelp(SM_CO1_WZM, "Wzmocnienie regulatora PI.");
         SM_CO1_STATUS = SerwerMDB.AddParametr(STER, true, true, true, "Status obwodu", new int[]{0, 1}, new String[]{"Priorytetowy","Normalny"},MR208_M2P.PAR_CO1_STATUS);
         SerwerMDB.setParametrHelp(SM_CO1_STATUS, "Status obwodu.");

         SM_CO1_NR_CZUJNIKA = SerwerMDB.AddParametr(STER, true, true, true, "Numer czujnika", "",MR208_M2P.PAR_CO1_NUMER,0,7,0);
         SerwerMDB.setParametrHelp(SM_CO1_NR_CZUJNIKA, "Numer czujnika bezprzewodowego lub cyfrowego.");
         SM_CO1_ZDS = SerwerMDB.AddParametr(STER, true, true, true, "Zadajnik", new int[]{0, 1, 2}, new String[]{"Eko","Kmf","Kmf+Eko"},MR208_M2P.PAR_CO1_ZDS);
         SerwerMDB.setParametrHelp(SM_CO1_ZDS, "Wykorzystanie zadajnika.");

         // CO2 repeats the CO1 set one for one, using the PAR_CO2 registers. The two blocks, and
         // their panel columns in init_panele, have to be changed together.
         SM_CO2_TEKO = SerwerMDB.AddParametr(STER, false, true, true, "Temp. ekonomiczna", "\u00b0C",MR208_M2P.PAR_CO2_TEKO,50,350,1);
         SerwerMDB.setParametrHelp(SM_CO2_TEKO, "Zadana warto\u015b\u0107 obni\u017conej (ekonomicznej) temperatury wewn\u0119trznej.");
         SM_CO2_TKMF = SerwerMDB.AddParametr(STER, false, true, true, "Temp. komfortowa", "\u00b0C",MR208_M2P.PAR_CO2_TKMF,50,350,1);
         SerwerMDB.setParametrHelp(SM_CO2_TKMF, "Zadana warto\u015b\u0107 komfortowej temperatury wewn\u0119trznej.");
         SM_CO2_TFER = SerwerMDB.AddParametr(STER, false, true, true, "Temp. ferie", "\u00b0C",MR208_M2P.PAR_CO2_TFER,50,350,1);
         SerwerMDB.setParametrHelp(SM_CO2_TFER, "Zadana warto\u015b\u0107 temperatury wewn\u0119trznej w czasie programu ferie.");
         SM_CO2_KRZYWA = SerwerMDB.AddParametr(STER, false, true, true, "Numer krzywej grzania", "",MR208_M2P.PAR_CO2_KRZYWA,0,15,0);
         SerwerMDB.setParametrHelp(SM_CO2_KRZYWA, "Numer krzywej grzania.");
         SM_CO2_PRZESKRZ = SerwerMDB.AddParametr(STER, false, true, true, "Przesuni\u0119cie krzywej", "\u00b0C",MR208_M2P.PAR_CO2_PRZESKRZ,-90,90,1);
         SerwerMDB.setParametrHelp(SM_CO2_PRZESKRZ, "Pionowe przesuni\u0119cie krzywej grzania.");
         SM_CO2_TZADCO = SerwerMDB.AddParametr(STER, false, true, true, "Temp. zadana CO", "\u00b0C",MR208_M2P.PAR_CO2_TZAD,50,900,1);
         SerwerMDB.setParametrHelp(SM_CO2_TZADCO, "Zadana warto\u015b\u0107 temperatury CO dla regulacji sta\u0142owarto\u015bciowej.");
         SM_CO2_TYPCO = SerwerMDB.AddParametr(STER, false, true, true, "Typ obwodu", new int[]{0, 1}, new String[]{"Sezonowy","Ca\u0142oroczny"},MR208_M2P.PAR_CO2_TYP);
         SerwerMDB.setParametrHelp(SM_CO2_TYPCO, "Typ obwodu CO.");
         SM_CO2_PRIOR = SerwerMDB.AddParametr(STER, false, true, true, "Priorytet CWU", new int[]{0, 1}, new String[]{"Nie","Tak"},MR208_M2P.PAR_CO2_PRIOR);
         SerwerMDB.setParametrHelp(SM_CO2_PRIOR, "Priorytet \u0142adowania CWU.");

         SM_CO2_TYPREG = SerwerMDB.AddParametr(STER, true, true, true, "Typ regulacji", new int[]{0, 1}, new String[]{"Pogodowa","Sta\u0142owarto\u015bciowa"},MR208_M2P.PAR_CO2_TYPREG);
         SerwerMDB.setParametrHelp(SM_CO2_TYPREG, "Typ regulacji w obwodzie CO.");
         SM_CO2_REGPOK = SerwerMDB.AddParametr(STER, true, true, true, "Regulacja pokojowa", new int[]{0, 1}, new String[]{"Nie","Tak"},MR208_M2P.PAR_CO2_REGPOK);
         SerwerMDB.setParametrHelp(SM_CO2_REGPOK, "Zezwolenie na regulacj\u0119 pokojow\u0105.");
         SM_CO2_WSPREDUKCJI = SerwerMDB.AddParametr(STER, true, true, true, "Wsp\u00f3\u0142czynnik redukcji", "%",MR208_M2P.PAR_CO2_WSPRED,0,90,0);
         SerwerMDB.setParametrHelp(SM_CO2_WSPREDUKCJI, "Wsp\u00f3\u0142czynnik redukcji temperatury zasilania.");
         SM_CO2_CZASREDUKCJI = SerwerMDB.AddParametr(STER, true, true, true, "Czas redukcji", "min",MR208_M2P.PAR_CO2_CZASRED,0,99,0);
         SerwerMDB.setParametrHelp(SM_CO2_CZASREDUKCJI, "Czas pracy ze zredukowan\u0105 temperatur\u0105.");
         SM_CO2_T_WYLPCO = SerwerMDB.AddParametr(STER, true, true, true, "Wybieg pompy", "min",MR208_M2P.PAR_CO2_T_WYL,0,99,0);
         SerwerMDB.setParametrHelp(SM_CO2_T_WYLPCO, "Czas wybiegu pompy obiegowej CO.");
         SM_CO2_WSPKOR = SerwerMDB.AddParametr(STER, true, true, true, "Wsp\u00f3\u0142czynnik korekcji", "",MR208_M2P.PAR_CO2_WSPKOR,0,9,0);
         SerwerMDB.setParametrHelp(SM_CO2_WSPKOR, "Wsp\u00f3\u0142czynnik korekcji temperatury zasilania od zmierzonej temperatury wewn\u0119trznej.");
         SM_CO2_DELTA = SerwerMDB.AddParametr(STER, true, true, true, "Delta Tco", "\u00b0C",MR208_M2P.PAR_CO2_DELTA,0,20,0);
         SerwerMDB.setParametrHelp(SM_CO2_DELTA, "Przewy\u017cszenie zasilania nad zadan\u0105 temperatur\u0105 wody instalacyjnej.");
         SM_CO2_TMIN = SerwerMDB.AddParametr(STER, true, true, true, "Minimalna temp. CO", "\u00b0C",MR208_M2P.PAR_CO2_TMIN,0,50,0);
         SerwerMDB.setParametrHelp(SM_CO2_TMIN, "Minimalna temperatura wody instalacyjnej.");
         SM_CO2_TMAX = SerwerMDB.AddParametr(STER, true, true, true, "Maksymalna temp. CO", "\u00b0C",MR208_M2P.PAR_CO2_TMAX,5,90,0);
         SerwerMDB.setParametrHelp(SM_CO2_TMAX, "Maksymalna temperatura wody instalacyjnej.");
         SM_CO2_TPS = SerwerMDB.AddParametr(STER, true, true, true, "Czas przej\u015bcia si\u0142ownika", "s",MR208_M2P.PAR_CO2_TPS,1,999,0);
         SerwerMDB.setParametrHelp(SM_CO2_TPS, "Czas przej\u015bcia si\u0142ownika od pe\u0142nego otwarcia do ca\u0142kowitego zamkni\u0119cia.");
         SM_CO2_WZM = SerwerMDB.AddParametr(STER, true, true, true, "Wzmocnienie regulatora PI", "",MR208_M2P.PAR_CO2_WZMOCPI,2,15,0);
         SerwerMDB.setParametrHelp(SM_CO2_WZM, "Wzmocnienie regulatora PI.");
         SM_CO2_STATUS = SerwerMDB.AddParametr(STER, true, true, true, "Status obwodu", new int[]{0, 1}, new String[]{"Priorytetowy","Normalny"},MR208_M2P.PAR_CO2_STATUS);
         SerwerMDB.setParametrHelp(SM_CO2_STATUS, "Status obwodu.");

         SM_CO2_NR_CZUJNIKA = SerwerMDB.AddParametr(STER, true, true, true, "Numer czujnika", "",MR208_M2P.PAR_CO2_NUMER,0,7,0);
         SerwerMDB.setParametrHelp(SM_CO2_NR_CZUJNIKA, "Numer czujnika bezprzewodowego lub cyfrowego.");
         SM_CO2_ZDS = SerwerMDB.AddParametr(STER, true, true, true, "Zadajnik", new int[]{0, 1, 2}, new String[]{"Eko","Kmf","Kmf+Eko"},MR208_M2P.PAR_CO2_ZDS);
         SerwerMDB.setParametrHelp(SM_CO2_ZDS, "Wykorzystanie zadajnika.");         

         // The CT circuit has a shorter list. Its set-point uses the same 50 to 900 range as the
         // CO set-points, but it is not re-ranged later.
         SM_CT_TZAD = SerwerMDB.AddParametr(STER, false, true, true, "Temp. zadana CT", "\u00b0C",MR208_M2P.PAR_CT_TZAD,50,900,1);
         SerwerMDB.setParametrHelp(SM_CT_TZAD, "Zadana warto\u015b\u0107 temperatury zasilania na potrzeby obwodu CT.");
         SM_CT_PRIOR = SerwerMDB.AddParametr(STER, false, true, true, "Priorytet CWU", new int[]{0, 1}, new String[]{"Nie","Tak"},MR208_M2P.PAR_CT_PRIOR);
         SerwerMDB.setParametrHelp(SM_CT_PRIOR, "Priorytet \u0142adowania CWU.");
         SM_CT_TMAX = SerwerMDB.AddParametr(STER, true, true, true, "Maksymalna temp. CT", "\u00b0C",MR208_M2P.PAR_CT_TMAX,5,90,0);
         SerwerMDB.setParametrHelp(SM_CT_TMAX, "Maksymalna temperatura na zasilaniu obwodu CT.");
         SM_CT_T_WYLPCT = SerwerMDB.AddParametr(STER, true, true, true, "Wybieg pompy", "min",MR208_M2P.PAR_CT_T_WYL,0,99,0);
         SerwerMDB.setParametrHelp(SM_CT_T_WYLPCT, "Czas wybiegu pompy obiegowej CT.");
         SM_CT_STATUS = SerwerMDB.AddParametr(STER, true, true, true, "Status obwodu", new int[]{0, 1}, new String[]{"Priorytetowy","Normalny"},MR208_M2P.PAR_CT_STATUS);
         SerwerMDB.setParametrHelp(SM_CT_STATUS, "Status obwodu.");

         // The CWU economy and comfort temperatures start with upper bounds of 70 and 90 and a
         // trailing 0. AktualizacjaZakresowKomponentow later caps both at the live PAR_CWU_TMAX
         // value.
         SM_CWU_TEKO = SerwerMDB.AddParametr(STER, false, true, true, "Temp. ekonomiczna", "\u00b0C",MR208_M2P.PAR_CWU_TEKO,5,70,0);
         SerwerMDB.setParametrHelp(SM_CWU_TEKO, "Zadana warto\u015b\u0107 obni\u017conej (ekonomicznej) temperatury CWU.");
         SM_CWU_TKMF = SerwerMDB.AddParametr(STER, false, true, true, "Temp. komfortowa", "\u00b0C",MR208_M2P.PAR_CWU_TKMF,5,90,0);
         SerwerMDB.setParametrHelp(SM_CWU_TKMF, "Zadana warto\u015b\u0107 komfortowej temperatury CWU.");
         SM_CWU_DEZYNF = SerwerMDB.AddParametr(STER, false, true, true, "Dezynfekcja", new int[]{0, 1, 2}, new String[]{"Wy\u0142\u0105czona","Za\u0142\u0105czona","Automatycznie"},MR208_M2P.PAR_CWU_DEZYNF);
         SerwerMDB.setParametrHelp(SM_CWU_DEZYNF, "Dezynfekcja instalacji CWU.");
         SM_CWU_DEZDNI = SerwerMDB.AddParametr(STER, true, true, true, "Dezynfekcja (co ile dni)", "dni",MR208_M2P.PAR_CWU_DEZDNI,0,99,0);
         SerwerMDB.setParametrHelp(SM_CWU_DEZDNI, "Interwa\u0142 kolejnych program\u00f3w dezynfekcji CWU realizowanych w trybie automatycznym.");
         // The disinfection start hour runs 0 to 23 with a trailing 3, the same trailing value
         // used by the clock and program-interval parameters.
         SM_CWU_DEZCZAS = SerwerMDB.AddParametr(STER, true, true, true, "Dezynfekcja (czas rozpocz\u0119cia)", "godz",MR208_M2P.PAR_CWU_DEZCZAS,0,23,3);
         SerwerMDB.setParametrHelp(SM_CWU_DEZCZAS, "Godznia rozpocz\u0119cia programu dezynfekcji CWU realizowanego w trybie automatycznym.");
         SM_CWU_HIST = SerwerMDB.AddParametr(STER, true, true, true, "Histereza", "\u00b0C",MR208_M2P.PAR_CWU_HIST,1,9,0);
         SerwerMDB.setParametrHelp(SM_CWU_HIST, "Histereza regulacji CWU.");
         SM_CWU_TMAX = SerwerMDB.AddParametr(STER, true, true, true, "Maksymalna temp. CWU", "\u00b0C",MR208_M2P.PAR_CWU_TMAX,5,90,0);
         SerwerMDB.setParametrHelp(SM_CWU_TMAX, "Maksymalna temperatura w zasobniku CWU.");
         SM_CWU_DELTA = SerwerMDB.AddParametr(STER, true, true, true, "Przewy\u017cszenie", "\u00b0C",MR208_M2P.PAR_CWU_DELTA,0,30,0);
         SerwerMDB.setParametrHelp(SM_CWU_DELTA, "Wymagane przewy\u017cszenie temperatury zasilania nad zadan\u0105 temperatur\u0105 CWU.");
         SM_CWU_TWYL = SerwerMDB.AddParametr(STER, true, true, true, "Wybieg pompy", "min",MR208_M2P.PAR_CWU_T_WYL,0,99,0);
         SerwerMDB.setParametrHelp(SM_CWU_TWYL, "Czas wybiegu pompy \u0142aduj\u0105cej CWU.");
         SM_CWU_STATUS = SerwerMDB.AddParametr(STER, true, true, true, "Status obwodu", new int[]{0, 1}, new String[]{"Priorytetowy","Normalny"},MR208_M2P.PAR_CWU_STATUS);
         SerwerMDB.setParametrHelp(SM_CWU_STATUS, "Status obwodu.");

         SM_CCW_TZAL = SerwerMDB.AddParametr(STER, true, true, true, "Czas za\u0142\u0105czenia CCW", "min",MR208_M2P.PAR_CCW_T_ZAL,0,99,0);
         SerwerMDB.setParametrHelp(SM_CCW_TZAL, "Czas za\u0142\u0105czenia pompy cyrkulacji CWU.");
         SM_CCW_TWYL = SerwerMDB.AddParametr(STER, true, true, true, "Czas wy\u0142\u0105czenia CCW", "min",MR208_M2P.PAR_CCW_T_WYL,0,99,0);
         SerwerMDB.setParametrHelp(SM_CCW_TWYL, "Czas wy\u0142\u0105czenia pompy cyrkulacji CWU.");
         // Program selectors. The circuit codes 0, 2 and 3 are not contiguous, so code 1 has no
         // label here. Day codes run 0 to 6, and the copy target adds code 7 as an extra choice.
         SM_PRG_OBW = SerwerMDB.AddParametr(STER, false, true, true, "Obw\u00f3d", new int[]{0,2,3}, new String[]{"CO1","CWU","CCW"},MR208_M2P.PROG_OBW);
         SerwerMDB.setParametrHelp(SM_PRG_OBW, "Obw\u00f3d dla kt\u00f3rego wy\u015bwietlany jest program dobowy.");
         SM_PRG_DZIEN = SerwerMDB.AddParametr(STER, false, true, true, "Dzie\u0144 tygodnia", new int[]{0,1,2,3,4,5,6}, new String[]{"Poniedzia\u0142ek","Wtorek","\u015aroda","Czwartek","Pi\u0105tek","Sobota","Niedziela"},MR208_M2P.PROG_DZIEN);
         SerwerMDB.setParametrHelp(SM_PRG_DZIEN, "Dzie\u0144 tygodnia na kt\u00f3ry wy\u015bwietlany jest program dobowy.");
         SM_PRG_COPY = SerwerMDB.AddParametr(STER, false, true, true, "Kopiowanie programu", new int[]{0,1,2,3,4,5,6, 7}, new String[]{"Poniedzia\u0142ek","Wtorek","\u015aroda","Czwartek","Pi\u0105tek","Sobota","Niedziela", "Wybierz dzie\u0144 tygodnia"},MR208_M2P.PROG_COPY);
         SerwerMDB.setParametrHelp(SM_PRG_COPY, "Wyb\u00f3r dnia tygodnia do kt\u00f3rego b\u0119dzie skopiowany wy\u015bwietlany program dobowy.");

         // Each interval's start and end are split into an hour parameter (0 to 24) and a minute
         // parameter (0 to 59), all with the third flag false. JProgramPanel receives them in the
         // order start hour, start minute, end hour, end minute.
         SM_PRG_GODZ1 = SerwerMDB.AddParametr(STER, false, true, false, "Pocz\u0105tek I przedzia\u0142u - godziny", ":",MR208_M2P.PROG_GODZ1,0,24,3);
         SerwerMDB.setParametrHelp(SM_PRG_GODZ1, "Godziny pocz\u0105tku I przedzia\u0142u czasowego.");
         SM_PRG_MIN1 = SerwerMDB.AddParametr(STER, false, true, false, "Pocz\u0105tek I przedzia\u0142u - minuty", "",MR208_M2P.PROG_MIN1,0,59,3);
         SerwerMDB.setParametrHelp(SM_PRG_MIN1, "Minuty pocz\u0105tku I przedzia\u0142u czasowego.");
         SM_PRG_GODZ2 = SerwerMDB.AddParametr(STER, false, true, false, "Koniec I przedzia\u0142u - godziny", ":",MR208_M2P.PROG_GODZ2,0,24,3);
         SerwerMDB.setParametrHelp(SM_PRG_GODZ2, "Godziny ko\u0144ca I przedzia\u0142u czasowego.");
         SM_PRG_MIN2 = SerwerMDB.AddParametr(STER, false, true, false, "Koniec I przedzia\u0142u - minuty", "",MR208_M2P.PROG_MIN2,0,59,3);
         SerwerMDB.setParametrHelp(SM_PRG_MIN2, "Minuty ko\u0144ca I przedzia\u0142u czasowego.");
         SM_PRG_GODZ3 = SerwerMDB.AddParametr(STER, false, true, false, "Pocz\u0105tek II przedzia\u0142u - godziny", ":",MR208_M2P.PROG_GODZ3,0,24,3);
         SerwerMDB.setParametrHelp(SM_PRG_GODZ3, "Godziny pocz\u0105tku II przedzia\u0142u czasowego.");
         SM_PRG_MIN3 = SerwerMDB.AddParametr(STER, false, true, false, "Pocz\u0105tek II przedzia\u0142u - minuty", "",MR208_M2P.PROG_MIN3,0,59,3);
         SerwerMDB.setParametrHelp(SM_PRG_MIN3, "Minuty pocz\u0105tku II przedzia\u0142u czasowego.");
         SM_PRG_GODZ4 = SerwerMDB.AddParametr(STER, false, true, false, "Koniec II przedzia\u0142u - godziny", ":",MR208_M2P.PROG_GODZ4,0,24,3);
         SerwerMDB.setParametrHelp(SM_PRG_GODZ4, "Godziny ko\u0144ca II przedzia\u0142u czasowego.");
         SM_PRG_MIN4 = SerwerMDB.AddParametr(STER, false, true, false, "Koniec II przedzia\u0142u - minuty", "",MR208_M2P.PROG_MIN4,0,59,3);
         SerwerMDB.setParametrHelp(SM_PRG_MIN4, "Minuty ko\u0144ca II przedzia\u0142u czasowego.");

         // The clock handles are stored in GODZINY, MINUTY and DZIEN rather than in SM_ fields.
         // Clock hours stop at 23, while program-interval hours allow 24.
         GODZINY = SerwerMDB.AddParametr(STER, false, true, false, "Czas-godziny", " :", MR208_M2P.GODZINY, 0, 23,3);
         SerwerMDB.setParametrHelp(GODZINY, "Godziny bie\u017c\u0105cego czasu dnia.");
         MINUTY = SerwerMDB.AddParametr(STER, false, true, false, "Czas-minuty", "", MR208_M2P.MINUTY, 0,59,3);
         SerwerMDB.setParametrHelp(MINUTY, "Minuty bie\u017c\u0105cego czasu dnia.");
         DZIEN = SerwerMDB.AddParametr(STER, false, true, false, "Dzie\u0144", new int[]{0,1,2,3,4,5,6}, new String[]{"Poniedzia\u0142ek","Wtorek","\u015aroda","Czwartek","Pi\u0105tek","Sobota","Niedziela"},MR208_M2P.DZIEN_TYG);
         SerwerMDB.setParametrHelp(DZIEN, "Bie\u017c\u0105cy dzie\u0144 tygodnia.");
         // The mode selector has three codes and is paired with the threshold temperature
         // registered next (5 to 35), which init_panele places in the same panel column.
         SM_TRYB_LZA = SerwerMDB.AddParametr(STER, false, true, true, "Tryb Zima/Lato", new int[]{0,1,2}, new String[]{"Lato","Zima","Auto"},MR208_M2P.PAR_TRYB);
         SerwerMDB.setParametrHelp(SM_TRYB_LZA, "Tryb pracy regulatora. Opcja Auto powoduje automatyczn\u0105 zmin\u0119 trybu Zima/Lato w zale\u017cno\u015bci od \u015bredniej temperatury zewn\u0119trznej.");
         SM_TEMP_ZL = SerwerMDB.AddParametr(STER, false, true, true, "Temp. progu Zima/Lato", "\u00b0C",MR208_M2P.PAR_TPROGZ_L,5,35,0);
         SerwerMDB.setParametrHelp(SM_TEMP_ZL, "Temperatura progu zmiany trybu Zima/Lato.");
         // D_STAN_ZL and D_LISTA_PRG use second flag false, like the measured values. init_panele
         // shows them in the third column of the Tryb panel, beside the editable program and mode
         // selectors.
         D_STAN_ZL = SerwerMDB.AddParametr(STER, false, false, true, "Bie\u017c\u0105cy tryb Zima/Lato", new int[]{0,1,2,3,4}, new String[]{"Lato","Zima","Lato(Auto)","Zima(Auto)","Lato(Ochrona)"},MR208_M2P.D_STAN_ZL);
         D_LISTA_PRG = SerwerMDB.AddParametr(STER, false, false, true, "Bie\u017c\u0105cy program", new int[]{0,1,2,3,4,5}, new String[]{"Ferie","Tygodniowy","Party", "Dezynfekcja", "Szybkie grzanie CWU" , "Aktywne wej\u015bcie CtrAL"},MR208_M2P.D_LISTA_PRG);
         // The program selector has codes 0, 1 and 2. AktualizacjaKomponentow shows the SM_DNI day
         // count only while this register is 0.
         SM_PRG = SerwerMDB.AddParametr(STER, false, true, true, "Program pracy", new int[]{0,1,2}, new String[]{"Ferie","Tygodniowy","Party"},MR208_M2P.PAR_PRG);
         SerwerMDB.setParametrHelp(SM_PRG, "Program pracy regulatora.");
         SM_DNI = SerwerMDB.AddParametr(STER, false, true, true, "Czas trwania programu Ferie", "dni",MR208_M2P.PAR_DNI,0,90,0);
         SerwerMDB.setParametrHelp(SM_DNI, "Ilo\u015b\u0107 dni obowi\u0105zywania programu Ferie.");
         SM_CWU_SZYBKIE_GRZ = SerwerMDB.AddParametr(STER, false, true, true, "Szybkie podgrzanie CWU", new int[]{0,1}, new String[]{"Nie","Tak"},MR208_M2P.PAR_CWU_SZYBKIE_GRZ);
         SerwerMDB.setParametrHelp(SM_CWU_SZYBKIE_GRZ, "Funkcja szybkiego podgrzania zasobnika CWU.");
         // The supply minimum and maximum are registered last. Their status follows the
         // KONF_CZUJNIKTZAS register in AktualizacjaKomponentow.
         SM_TMINZAS = SerwerMDB.AddParametr(STER, true, true, true, "Temp. min zasilania", "\u00b0C",MR208_M2P.PAR_TMINZAS,5,70,0);
         SerwerMDB.setParametrHelp(SM_TMINZAS, "Minimalna temperatura zasilania.");
         SM_TMAXZAS = SerwerMDB.AddParametr(STER, true, true, true, "Temp. max zasilania", "\u00b0C",MR208_M2P.PAR_TMAXZAS,5,90,0);
         SerwerMDB.setParametrHelp(SM_TMAXZAS, "Maksymalna temperatura zasilania.");

        } catch (Exception e){log("ERROR init_parametryMDB");
        }
    }

    public void init_WizualKomponent(){
    }

    /**
     * Builds the parameter panels with indices 0 to 11 in turn, filling each column with the
     * components returned by getParametr. One exception aborts the rest of the method and is
     * logged with its message, so a failure early on leaves every later panel field null.
     */
    public void init_panele(){
        try {

         // Index 0 is either a WizualPanel view or a plain column view of measurements and
         // outputs, depending on TRYB_BASIC.
         if(!TRYB_BASIC){
            PanelWizualizacji =  new JParamPanel(0, false, false, "Wizualizacja");
            PanelWizualizacji.setMaximumSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setMinimumSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setPreferredSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setVisible(true);
            PanelWizualizacji.SetNazwa("Uk\u0142ad technologiczny");
            
             // Built from a data file name and an image name. Its size is 15 px narrower and 40 px
             // shorter than the 1080 x 570 chart area, so it fits inside the titled panel.
             oknoWizual = new WizualPanel("grafika.dat", "rx910_smart_tech.jpg");

             oknoWizual.setMaximumSize(new Dimension(ROZ_PGRAF_W-15, ROZ_PGRAF_H-40));
             oknoWizual.setMinimumSize(new Dimension(ROZ_PGRAF_W-15, ROZ_PGRAF_H-40));
             oknoWizual.setPreferredSize(new Dimension(ROZ_PGRAF_W-15, ROZ_PGRAF_H-40));

              PanelWizualizacji.add(oknoWizual);

         }else{
            // Basic view: measured temperatures go in the first column, the two inputs in the
            // second, and all pump and valve outputs in the third.
            PanelWizualizacji =  new JParamPanel(0, false, true, "Stan wej/wyj");
            PanelWizualizacji.setMaximumSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setMinimumSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setPreferredSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setVisible(true);
            PanelWizualizacji.SetNazwa("Stan wej\u015b\u0107 i wyj\u015b\u0107");

            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(SM_TZEW));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(SM_TZAS));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(SM_TCO1));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(SM_TWE1));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(SM_ZDS1));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(SM_TCO2));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(SM_TWE2));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(SM_ZDS2));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(SM_TCWU));

            PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(SM_WEFERIE));
            PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(SM_WECT));

            PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(SM_WY_PCO1));
            PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(SM_WY_ZCO1));
            PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(SM_WY_PCO2));
            PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(SM_WY_ZCO2));
            PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(SM_WY_PCWU));
            PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(SM_WY_PCCW));
            PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(SM_WY_PCT));
         }

            // Index 1 holds program and season mode settings in the first column and the two
            // status values in the third.
            SMPanelZegarTryb = new JParamPanel(1, false, true, "Tryb");

            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(SM_PRG));
            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(SM_DNI));
            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(SM_CWU_SZYBKIE_GRZ));
            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(SM_TRYB_LZA));
            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(SM_TEMP_ZL));

            SMPanelZegarTryb.Kolumna3.add(SerwerMDB.getParametr(D_STAN_ZL));
            SMPanelZegarTryb.Kolumna3.add(SerwerMDB.getParametr(D_LISTA_PRG));

         log("Panel nastawy CO1 ");
            // The CO1 panel columns follow the flag groups used at registration: flag-false
            // settings in the first column, the rest split between the second and third.
            SMPanelNastawyCO1 = new JParamPanel(2, false, true, "Nastawy CO1");

            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(SM_CO1_TEKO));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(SM_CO1_TKMF));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(SM_CO1_TFER));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(SM_CO1_KRZYWA));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(SM_CO1_PRZESKRZ));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(SM_CO1_TZADCO));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(SM_CO1_TYPCO));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(SM_CO1_PRIOR));

            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(SM_CO1_TYPREG));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(SM_CO1_REGPOK));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(SM_CO1_WSPREDUKCJI));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(SM_CO1_CZASREDUKCJI));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(SM_CO1_T_WYLPCO));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(SM_CO1_WSPKOR));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(SM_CO1_DELTA));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(SM_CO1_TMIN));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(SM_CO1_TMAX));

            SMPanelNastawyCO1.Kolumna3.add(SerwerMDB.getParametr(SM_CO1_TPS));
            SMPanelNastawyCO1.Kolumna3.add(SerwerMDB.getParametr(SM_CO1_WZM));
            SMPanelNastawyCO1.Kolumna3.add(SerwerMDB.getParametr(SM_CO1_STATUS));
            SMPanelNastawyCO1.Kolumna3.add(SerwerMDB.getParametr(SM_CO1_NR_CZUJNIKA));
            SMPanelNastawyCO1.Kolumna3.add(SerwerMDB.getParametr(SM_CO1_ZDS));

            // The CO2 panel mirrors CO1 column for column, so AktualizacjaKomponentow can apply
            // the same rules to both.
            SMPanelNastawyCO2 = new JParamPanel(3, false, true, "Nastawy CO2");

            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(SM_CO2_TEKO));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(SM_CO2_TKMF));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(SM_CO2_TFER));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(SM_CO2_KRZYWA));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(SM_CO2_PRZESKRZ));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(SM_CO2_TZADCO));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(SM_CO2_TYPCO));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(SM_CO2_PRIOR));

            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(SM_CO2_TYPREG));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(SM_CO2_REGPOK));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(SM_CO2_WSPREDUKCJI));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(SM_CO2_CZASREDUKCJI));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(SM_CO2_T_WYLPCO));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(SM_CO2_WSPKOR));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(SM_CO2_DELTA));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(SM_CO2_TMIN));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(SM_CO2_TMAX));

            SMPanelNastawyCO2.Kolumna3.add(SerwerMDB.getParametr(SM_CO2_TPS));
            SMPanelNastawyCO2.Kolumna3.add(SerwerMDB.getParametr(SM_CO2_WZM));
            SMPanelNastawyCO2.Kolumna3.add(SerwerMDB.getParametr(SM_CO2_STATUS));
            SMPanelNastawyCO2.Kolumna3.add(SerwerMDB.getParametr(SM_CO2_NR_CZUJNIKA));
            SMPanelNastawyCO2.Kolumna3.add(SerwerMDB.getParametr(SM_CO2_ZDS));

            // CT uses a single column for all five settings.
            SMPanelNastawyCT = new JParamPanel(4, false, true, "Nastawy CT");

            SMPanelNastawyCT.Kolumna1.add(SerwerMDB.getParametr(SM_CT_TZAD));
            SMPanelNastawyCT.Kolumna1.add(SerwerMDB.getParametr(SM_CT_PRIOR));

            SMPanelNastawyCT.Kolumna1.add(SerwerMDB.getParametr(SM_CT_TMAX));
            SMPanelNastawyCT.Kolumna1.add(SerwerMDB.getParametr(SM_CT_T_WYLPCT));

            SMPanelNastawyCT.Kolumna1.add(SerwerMDB.getParametr(SM_CT_STATUS));

            // The CWU disinfection time and interval sit in the first column directly under the
            // disinfection mode they depend on.
            SMPanelNastawyCWU = new JParamPanel(5, false, true, "Nastawy CWU");

            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(SM_CWU_TEKO));
            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(SM_CWU_TKMF));
            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(SM_CWU_DEZYNF));

            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(SM_CWU_DEZCZAS));
            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(SM_CWU_DEZDNI));

            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(SM_CWU_DELTA));
            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(SM_CWU_HIST));
            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(SM_CWU_TMAX));
            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(SM_CWU_TWYL));
            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(SM_CWU_STATUS));

            // The CCW panel's key is later shown only when CCW is configured and TrybSerwis
            // returns true.
            SMPanelNastawyCCW = new JParamPanel(6, true, true, "Nastawy CCW");

            SMPanelNastawyCCW.Kolumna1.add(SerwerMDB.getParametr(SM_CCW_TZAL));
            SMPanelNastawyCCW.Kolumna1.add(SerwerMDB.getParametr(SM_CCW_TWYL));

            // The program panel receives the circuit and day selector handles at construction,
            // then the two intervals and the copy selector through separate calls.
            SMPanelProgramow = new JProgramPanel(7, "Programy", false, true, SM_PRG_OBW, SM_PRG_DZIEN);

            SMPanelProgramow.AddPrzedzial1(SM_PRG_GODZ1,SM_PRG_MIN1, SM_PRG_GODZ2, SM_PRG_MIN2);
            SMPanelProgramow.AddPrzedzial2(SM_PRG_GODZ3,SM_PRG_MIN3, SM_PRG_GODZ4, SM_PRG_MIN4);
            SMPanelProgramow.AddKopiowanie(SM_PRG_COPY);

            // Index 8 holds the supply minimum and maximum, whose status follows the supply sensor
            // configuration.
            SMPanelParametry = new JParamPanel(8, true, true, "Parametry");
            SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(SM_TMINZAS));
            SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(SM_TMAXZAS));

            // The chart, fault and status panels get indices 9, 10 and 11. Each Init method
            // catches its own exception, so a failure there leaves only that one field null.
            InitPanelWykresowCzasowych(9);
            InitPanelAwarii(10);

            InitPanelStatusu(11);
        } catch (Exception ex){log("ERROR init_panele "+ex);
        }
    }

    /**
     * Creates the daily chart panel with the given index. It catches and logs its own exception
     * instead of passing it to the caller.
     */
    public static void InitPanelWykresowCzasowych(int ind){
        try {
            PanelWykresowCzasowych=new JWykresCzasowyPanel(ind,false,false,"Wykresy dobowe");
        } catch (Exception ex){log("ERROR init_panel_wykresow_czasowych "+ex);
        }
    }

    /**
     * Builds a temperature panel with three JFreeChart thermometers, one per column. They all
     * share the axis -30 to 50 and show the value in the bulb. With follow-data-in-subranges off,
     * the axis stays at the full range instead of zooming to the current band.
     */
    public static void InitPanelTermometrow(){
        try {
            PanelCzujnikow = new JWykresPanel(11, false, true, "Temperatury");

            thermoTzew = new JThermometer();
            thermoTzew.addSubtitle("Temp zewn\u0119trzna");
            // DecimalFormat "#0.0" keeps one decimal and at least one integer digit, so 21.46
            // shows as 21.5 and -0.04 as -0.0.
            thermoTzew.setValueFormat(new DecimalFormat("#0.0"));
            thermoTzew.setRange(-30.0, 50.0);
            thermoTzew.setValueLocation(ThermometerPlot.BULB);
            thermoTzew.setBackground(KOLOR_TLA);
            thermoTzew.setForeground(Color.blue);
            thermoTzew.setOutlinePaint(null);
            thermoTzew.setUnits(ThermometerPlot.UNITS_CELCIUS);
            thermoTzew.setShowValueLines(true);
            thermoTzew.setFollowDataInSubranges(false);
            // podzakresy: 0 - normalny, 1 - ostrzezenie, 2 - krytyczny
            thermoTzew.setSubrangeInfo(ThermometerPlot.NORMAL, 10, 29);
            thermoTzew.setSubrangeInfo(ThermometerPlot.WARNING, 5, 33);
            thermoTzew.setSubrangeInfo(ThermometerPlot.CRITICAL, -10, 37);


            thermoTco = new JThermometer();
            thermoTco.addSubtitle("Temp co");
            thermoTco.setValueFormat(new DecimalFormat("#0.0"));
            thermoTco.setRange(-30.0, 50.0);
            thermoTco.setValueLocation(ThermometerPlot.BULB);
            thermoTco.setBackground(KOLOR_TLA);
            thermoTco.setForeground(Color.blue);
            thermoTco.setOutlinePaint(null);
            thermoTco.setUnits(ThermometerPlot.UNITS_CELCIUS);
            thermoTco.setShowValueLines(true);
            thermoTco.setFollowDataInSubranges(false);
            // The supply thermometer bands are nested: normal 20 to 35 inside warning 15 to 40
            // inside critical 10 to 45. The outdoor and indoor thermometers follow the same
            // nesting with their own bounds.
            thermoTco.setSubrangeInfo(ThermometerPlot.NORMAL, 20, 35);
            thermoTco.setSubrangeInfo(ThermometerPlot.WARNING, 15, 40);
            thermoTco.setSubrangeInfo(ThermometerPlot.CRITICAL, 10, 45);


            thermoTwew = new JThermometer();
            thermoTwew.addSubtitle("Temp wewn\u0119trzna");
            thermoTwew.setValueFormat(new DecimalFormat("#0.0"));
            thermoTwew.setRange(-30.0, 50.0);
            thermoTwew.setValueLocation(ThermometerPlot.BULB);
            thermoTwew.setBackground(KOLOR_TLA);
            thermoTwew.setForeground(Color.blue);
            thermoTwew.setOutlinePaint(null);
            thermoTwew.setUnits(ThermometerPlot.UNITS_CELCIUS);
            thermoTwew.setShowValueLines(true);
            thermoTwew.setFollowDataInSubranges(false);
            thermoTwew.setSubrangeInfo(ThermometerPlot.NORMAL, 19, 26);
            thermoTwew.setSubrangeInfo(ThermometerPlot.WARNING, 17, 30);
            thermoTwew.setSubrangeInfo(ThermometerPlot.CRITICAL, 15, 35);

            // One thermometer per column: outdoor, supply, indoor.
            PanelCzujnikow.Kolumna1.add(thermoTzew);
            PanelCzujnikow.Kolumna2.add(thermoTco);
            PanelCzujnikow.Kolumna3.add(thermoTwew);
            log("PanelCzujnikow");

        } catch (Exception ex){log("ERROR init_panel_termometrow "+ex);
        }
    }

    /**
     * Creates the averages chart panel. OdczytListyTemperaturDB and AktualizacjaWykresow reach it
     * through this field.
     */
    public static void InitPanelWykresowSrednich(int ind){
        try {
            PanelWykresowSrednich=new JWykresSrednichPanel(ind, false, false,"\u015arednie");
        } catch (Exception ex){log("ERROR init_panel_wykresow_srednich "+ex);
        }
    }

    /**
     * Creates the parameter change log panel. ObslugaFunkcjiDB calls its AktualizacjaDB for
     * function 208.
     */
    public static void InitPanelZmianyParametrow(int ind){
        try {
            PanelZmianyParametrow=new JZmianyParametrowPanel(ind, true, false,"Odczyt zmian");
        } catch (Exception ex){log("ERROR init_panel_wykresow_srednich "+ex);
        }
    }

    /**
     * Creates the fault log panel. ObslugaFunkcjiDB calls its AktualizacjaDB for function 209.
     */
    public static void InitPanelAwarii(int ind){
        try {
            PanelAwarii=new JAwariaPanel(ind, true, false,"Odczyt awarii");
        } catch (Exception ex){log("ERROR init_panel_wykresow_srednich "+ex);
        }
    }

    /**
     * Creates the status readout panel. AktualizacjaPaneli refreshes it only while it is visible.
     */
    public static void InitPanelStatusu(int ind){
        try {
            PanelOdczytuStatusu=new JOdczytuStatusPanel(ind, true);
        } catch (Exception ex){log("ERROR init_panel_wykresow_srednich "+ex);
        }
    }

    public static String GetNazwaTemperatury(int index){
        String nazwa = "";
        if(index > PanelWykresowCzasowych.LiczbaWczytanychTemperatur) {return "";}
        nazwa.indexOf(",");
        return nazwa;
    }

    /**
     * Queues a command that carries a SELECT on the register table whose name ends with the
     * controller's type. The 205 it carries is the same code that ObslugaFunkcjiDB maps to
     * OdczytListyTemperaturDB.
     */
    public static void OdczytListyTemperatur(){
        try {
                String Pytanie = "SELECT nazwa,archiwizacja FROM rejestry_" + SerwerMDB.STEROWNIKI[STER].Typ;
                SerwerMDB.AddRozkaz(new USERRozkaz(0,200,205,Pytanie));
        } catch (Exception ex){log("ERROR OdczytListyTemperatur "+ex);
        }

    }

    /**
     * Reads the shared result set row by row and keeps the first column, lower-cased, for rows
     * whose second column is 1. It returns true once the list has reached the chart panels and
     * their keys are enabled, and false on any exception. The result set is closed in every case.
     */
    public static boolean OdczytListyTemperaturDB(){
        int index=0;
        boolean Stat=false;
        String Temperatury="";
        String[] temp = new String[256];
        try {
            LabelStatus.setText("Odczyt listy temperatur...");
            log("odp...");
            // Example: rows (TZEW,1), (TCO,0), (TCWU,1) give temp = {"tzew","tcwu"}, index 2 and
            // Temperatury "tzew,tcwu," with a trailing comma. The array holds at most 256 names; a
            // 257th flagged row throws and ends in the outer catch.
            while (SerwerMDB.GLOBAL_CRS.next()){

                   if(SerwerMDB.GLOBAL_CRS.getInt(2)==1){
                       temp[index]=SerwerMDB.GLOBAL_CRS.getString(1).toLowerCase();
                       Temperatury+=temp[index]+",";
                       index++;
                   }
                }

           // Inner try: an error while handing the list to the chart panels is only logged, and
           // execution goes on to set Stat and enable the keys.
           try {
               PanelWykresowCzasowych.LiczbaWczytanychTemperatur=index;
               PanelWykresowCzasowych.TemperaturyWykresowCzasowych=Temperatury;
               PanelWykresowSrednich.AktualizacjaListy(temp,index);

           } catch (Exception ex){log("error "+ex);
           }

           log("wczytano "+index+" temperatury "+Temperatury);
           Stat=true;
           PanelWykresowCzasowych.KL_PARAM.setEnabled(true);
           PanelWykresowSrednich.KL_PARAM.setEnabled(true);

        } catch (Exception ex){log("ERROR OdczytListyTemperatur "+ex);
        }
       // Closed outside both try blocks, so the result set is released whether reading succeeded
       // or not.
       try{SerwerMDB.GLOBAL_CRS.close();}catch(Exception e){}
       log("OdczytListyTemperaturDB "+Stat);
       return Stat;
    }


    /**
     * Pushes the four program hour registers (start and end of both intervals) into the program
     * window. Minutes are not passed here.
     */
    public static void AktualizacjaProgramow(){
        try {
             SMPanelProgramow.OknoProgramu.setValue(SerwerMDB.getValue(STER,MR208_M2P.PROG_GODZ1),
                                                    SerwerMDB.getValue(STER,MR208_M2P.PROG_GODZ2),
                                                    SerwerMDB.getValue(STER,MR208_M2P.PROG_GODZ3),
                                                    SerwerMDB.getValue(STER,MR208_M2P.PROG_GODZ4));
        } catch (Exception ex){log("ERROR AktualizacjaProgramow "+ex);
        }
    }

    /**
     * Refreshes the status readout only while it is visible. Hidden panels are skipped, and the
     * next call catches them up.
     */
    public static void AktualizacjaPaneli(){
        try {
             if(PanelOdczytuStatusu.isVisible()) {PanelOdczytuStatusu.Aktualizacja(true);}
        } catch (Exception ex){log("ERROR AktualizacjaPaneli "+ex);
        }
    }

    /**
     * Recomputes which settings apply from the controller's configuration and mode registers. It
     * sets each parameter's status through setParametrStatus and shows or hides whole panel keys.
     * An exception at any step skips the remaining steps, including the range update at the end.
     */
    public static void AktualizacjaKomponentow(){
        try {
           log("AktualizacjaKomponentow");
           boolean knfCO2 = false;
           boolean knfCWU = false;
           boolean knfCCW = false;
           boolean knfCT = false;

            // Each configuration register counts as present when it is nonzero, so any value other
            // than 0 enables that circuit's branch below.
            if(SerwerMDB.getValue(STER,MR208_M2P.KONF_CO2)==0) {
                knfCO2=false;
            }else{
                knfCO2=true;
            }

            if(SerwerMDB.getValue(STER,MR208_M2P.KONF_CWU)==0) {
                knfCWU=false;
            }else{
                knfCWU=true;
            }

            if(SerwerMDB.getValue(STER,MR208_M2P.KONF_CCW)==0) {
                knfCCW=false;
            }else{
                knfCCW=true;
            }

            if(SerwerMDB.getValue(STER,MR208_M2P.KONF_CT)==0) {
                knfCT=false;
            }else{
                knfCT=true;
            }

            // SM_DNI is made visible only for program code 0. Code 2 and every other code hide it.
            switch (SerwerMDB.getValue(STER,MR208_M2P.PAR_PRG)){
                case 0: {//ferie                  
                   SerwerMDB.getParametr(SM_DNI).setVisible(true);
                   break;
                }case 2: {//party                  
                   SerwerMDB.getParametr(SM_DNI).setVisible(false);
                   break;
                }default: {//tygodniowy
                   SerwerMDB.getParametr(SM_DNI).setVisible(false);
                   break;
                }
           }

          // A nonzero supply sensor register sets status true for the supply minimum, maximum and
          // the supply temperature reading. Otherwise all three are set false.
          if(SerwerMDB.getValue(STER,MR208_M2P.KONF_CZUJNIKTZAS)!=0) {
                   SerwerMDB.setParametrStatus(SM_TMINZAS, true);
                   SerwerMDB.setParametrStatus(SM_TMAXZAS, true);
                   SerwerMDB.setParametrStatus(SM_TZAS, true);
            }else{
                   SerwerMDB.setParametrStatus(SM_TMINZAS, false);
                   SerwerMDB.setParametrStatus(SM_TMAXZAS, false);
                   SerwerMDB.setParametrStatus(SM_TZAS, false);
            }

           // Without an indoor sensor, every room-control setting and the indoor readings for CO1
           // are set false. With one, they are set true, except that the reduction factor and time
           // follow PAR_CO1_REGPOK.
           if(SerwerMDB.getValue(STER,MR208_M2P.KONF_CZUJNIKTWE1)==0){

                SerwerMDB.setParametrStatus(SM_CO1_REGPOK, false);
                SerwerMDB.setParametrStatus(SM_CO1_WSPREDUKCJI, false);
                SerwerMDB.setParametrStatus(SM_CO1_CZASREDUKCJI, false);
                SerwerMDB.setParametrStatus(SM_CO1_WSPKOR, false);
                SerwerMDB.setParametrStatus(SM_CO1_NR_CZUJNIKA, false);
                SerwerMDB.setParametrStatus(SM_CO1_ZDS, false);

                SerwerMDB.setParametrStatus(SM_TWE1, false);
                SerwerMDB.setParametrStatus(SM_ZDS1, false);

            }else{

                SerwerMDB.setParametrStatus(SM_CO1_REGPOK, true);
                SerwerMDB.setParametrStatus(SM_CO1_WSPKOR, true);
                SerwerMDB.setParametrStatus(SM_CO1_NR_CZUJNIKA, true);
                SerwerMDB.setParametrStatus(SM_CO1_ZDS, true);

                SerwerMDB.setParametrStatus(SM_TWE1, true);
                SerwerMDB.setParametrStatus(SM_ZDS1, true);

                // Reduction settings need both an indoor sensor and room control turned on.
                // Example: sensor present with REGPOK 0 leaves them false, and REGPOK 1 sets them
                // true.
                if(SerwerMDB.getValue(STER,MR208_M2P.PAR_CO1_REGPOK)!=0) {
                    SerwerMDB.setParametrStatus(SM_CO1_WSPREDUKCJI, true);
                    SerwerMDB.setParametrStatus(SM_CO1_CZASREDUKCJI, true);
                }else{
                    SerwerMDB.setParametrStatus(SM_CO1_WSPREDUKCJI, false);
                    SerwerMDB.setParametrStatus(SM_CO1_CZASREDUKCJI, false);
                }

            }
           // The weather mode (0) uses the heating curve and its shift. Any other value uses the
           // fixed set-point instead, so exactly one of the two groups has status true.
           if(SerwerMDB.getValue(STER,MR208_M2P.PAR_CO1_TYPREG) == 0) { // regulacja pogodowa

                SerwerMDB.setParametrStatus(SM_CO1_KRZYWA, true);
                SerwerMDB.setParametrStatus(SM_CO1_PRZESKRZ, true);
                SerwerMDB.setParametrStatus(SM_CO1_TZADCO, false);

            }else{ // regulacja stalowartosciowa

                SerwerMDB.setParametrStatus(SM_CO1_KRZYWA, false);
                SerwerMDB.setParametrStatus(SM_CO1_PRZESKRZ, false);
                SerwerMDB.setParametrStatus(SM_CO1_TZADCO, true);
            }

           // The CWU priority option is relevant only when CWU is configured, and the CO2 and CT
           // blocks apply the same rule.
           if(knfCWU){
               SerwerMDB.setParametrStatus(SM_CO1_PRIOR, true);
           }else{
               SerwerMDB.setParametrStatus(SM_CO1_PRIOR, false);
           }

          // With CO2 configured, its key and outputs are shown and the same sensor, room control
          // and regulation-type rules as CO1 are applied to the CO2 registers.
          if(knfCO2){
              Panele[SMPanelNastawyCO2.Numer].KL_PARAM.setVisible(true);
              SerwerMDB.setParametrStatus(SM_TCO2, true);
              SerwerMDB.setParametrStatus(SM_WY_PCO2, true);
              SerwerMDB.setParametrStatus(SM_WY_ZCO2, true);

            if(SerwerMDB.getValue(STER,MR208_M2P.KONF_CZUJNIKTWE2)==0){
                SerwerMDB.setParametrStatus(SM_CO2_REGPOK, false);
                SerwerMDB.setParametrStatus(SM_CO2_WSPREDUKCJI, false);
                SerwerMDB.setParametrStatus(SM_CO2_CZASREDUKCJI, false);
                SerwerMDB.setParametrStatus(SM_CO2_WSPKOR, false);
                SerwerMDB.setParametrStatus(SM_CO2_NR_CZUJNIKA, false);
                SerwerMDB.setParametrStatus(SM_CO2_ZDS, false);
                SerwerMDB.setParametrStatus(SM_TWE2, false);
                SerwerMDB.setParametrStatus(SM_ZDS2, false);
              }else{
                SerwerMDB.setParametrStatus(SM_CO2_REGPOK, true);
                SerwerMDB.setParametrStatus(SM_CO2_WSPKOR, true);
                SerwerMDB.setParametrStatus(SM_CO2_NR_CZUJNIKA, true);
                SerwerMDB.setParametrStatus(SM_CO2_ZDS, true);
                SerwerMDB.setParametrStatus(SM_TWE2, true);
                SerwerMDB.setParametrStatus(SM_ZDS2, true);
                if(SerwerMDB.getValue(STER,MR208_M2P.PAR_CO2_REGPOK)!=0) {
                    SerwerMDB.setParametrStatus(SM_CO2_WSPREDUKCJI, true);
                    SerwerMDB.setParametrStatus(SM_CO2_CZASREDUKCJI, true);
                }else{
                    SerwerMDB.setParametrStatus(SM_CO2_WSPREDUKCJI, false);
                    SerwerMDB.setParametrStatus(SM_CO2_CZASREDUKCJI, false);
                }
            }

            if(SerwerMDB.getValue(STER,MR208_M2P.PAR_CO2_TYPREG) == 0) { // regulacja pogodowa
                SerwerMDB.setParametrStatus(SM_CO2_KRZYWA, true);
                SerwerMDB.setParametrStatus(SM_CO2_PRZESKRZ, true);
                SerwerMDB.setParametrStatus(SM_CO2_TZADCO, false);
            }else{ // regulacja stalowartosciowa
                SerwerMDB.setParametrStatus(SM_CO2_KRZYWA, false);
                SerwerMDB.setParametrStatus(SM_CO2_PRZESKRZ, false);
                SerwerMDB.setParametrStatus(SM_CO2_TZADCO, true);
            }
             if(knfCWU){
               SerwerMDB.setParametrStatus(SM_CO2_PRIOR, true);
            }else{
                SerwerMDB.setParametrStatus(SM_CO2_PRIOR, false);
            }
          }else {
            // With CO2 not configured, its panel key is hidden and its readings and outputs are
            // set false. Its settings keep whatever status they had before.
            Panele[SMPanelNastawyCO2.Numer].KL_PARAM.setVisible(false);
            SerwerMDB.setParametrStatus(SM_TCO2, false);
            SerwerMDB.setParametrStatus(SM_TWE2, false);
            SerwerMDB.setParametrStatus(SM_ZDS2, false);

            SerwerMDB.setParametrStatus(SM_WY_PCO2, false);
            SerwerMDB.setParametrStatus(SM_WY_ZCO2, false);           
          }

         // CT shows its key, input and pump only when configured. Its priority option also needs
         // CWU.
         if(knfCT){
            Panele[SMPanelNastawyCT.Numer].KL_PARAM.setVisible(true);
            SerwerMDB.setParametrStatus(SM_WECT, true);
             SerwerMDB.setParametrStatus(SM_WY_PCT, true);
            if(knfCWU){
               SerwerMDB.setParametrStatus(SM_CT_PRIOR, true);
            }else{
                SerwerMDB.setParametrStatus(SM_CT_PRIOR, false);
            }
            
            SerwerMDB.setParametrStatus(SM_WECT, true);
          }else {
            Panele[SMPanelNastawyCT.Numer].KL_PARAM.setVisible(false);            
            SerwerMDB.setParametrStatus(SM_WECT, false);
            SerwerMDB.setParametrStatus(SM_WY_PCT, false);
          }

         // With CWU configured, the disinfection time and interval are set true only while
         // disinfection mode is nonzero. The CWU reading, pump and quick-heat option follow the
         // CWU configuration itself.
         if(knfCWU){
            Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(true);
           if(SerwerMDB.getValue(STER,MR208_M2P.PAR_CWU_DEZYNF) != 0) {
                SerwerMDB.setParametrStatus(SM_CWU_DEZCZAS, true);
                SerwerMDB.setParametrStatus(SM_CWU_DEZDNI, true);
           }else{
                SerwerMDB.setParametrStatus(SM_CWU_DEZCZAS, false);
                SerwerMDB.setParametrStatus(SM_CWU_DEZDNI, false);
           }

            SerwerMDB.setParametrStatus(SM_TCWU, true);
            SerwerMDB.setParametrStatus(SM_WY_PCWU, true);
            SerwerMDB.setParametrStatus(SM_CWU_SZYBKIE_GRZ, true);

         }else {
             Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(false);
             SerwerMDB.setParametrStatus(SM_TCWU, false);
             SerwerMDB.setParametrStatus(SM_WY_PCWU, false);
             SerwerMDB.setParametrStatus(SM_CWU_SZYBKIE_GRZ, false);
         }
       
        
         // The CCW key needs both a configured CCW circuit and service rights from TrybSerwis. The
         // CCW pump output follows the configuration alone.
         if(!knfCCW){
             Panele[SMPanelNastawyCCW.Numer].KL_PARAM.setVisible(false);
             SerwerMDB.setParametrStatus(SM_WY_PCCW, false);
         }else{
             Panele[SMPanelNastawyCCW.Numer].KL_PARAM.setVisible(TrybSerwis());
             SerwerMDB.setParametrStatus(SM_WY_PCCW, true);
         }

           // Ranges are refreshed last, after the status changes, so they use the same register
           // snapshot.
           AktualizacjaZakresowKomponentow();

        } catch (Exception ex){log("AktualizacjaKomponentow "+ex);
        }
    }

    /**
     * Re-ranges set-points from the current limit registers. For CO, the limits are multiplied by
     * 10 to match the 50 to 900 scale of the set-point. Example: TMIN 20 and TMAX 80 give 200 to
     * 800. The CWU temperatures use TMAX directly, so TMAX 60 gives 5 to 60.
     */
    public static void AktualizacjaZakresowKomponentow(){
      try {
           SerwerMDB.setParametrZakres(SM_CO1_TZADCO, 10*SerwerMDB.getValue(STER,MR208_M2P.PAR_CO1_TMIN), 10*SerwerMDB.getValue(STER,MR208_M2P.PAR_CO1_TMAX));
           SerwerMDB.setParametrZakres(SM_CO2_TZADCO, 10*SerwerMDB.getValue(STER,MR208_M2P.PAR_CO2_TMIN), 10*SerwerMDB.getValue(STER,MR208_M2P.PAR_CO2_TMAX));

           SerwerMDB.setParametrZakres(SM_CWU_TEKO, 5, SerwerMDB.getValue(STER,MR208_M2P.PAR_CWU_TMAX));
           SerwerMDB.setParametrZakres(SM_CWU_TKMF, 5, SerwerMDB.getValue(STER,MR208_M2P.PAR_CWU_TMAX));
         } catch (Exception ex){log("AktualizacjaZakresowKomponentow "+ex);
         }
    }



    public static void DodatkoweRozkazy(){
    }

    /**
     * Each chart panel is refreshed only while visible, and the Odswiez argument is passed through
     * unchanged.
     */
    public static void AktualizacjaWykresow(boolean Odswiez){
        try {

            if(PanelWykresowCzasowych.isVisible()){
              PanelWykresowCzasowych.Aktualizacja(Odswiez);
            }
            if(PanelWykresowSrednich.isVisible()){
                PanelWykresowSrednich.Aktualizacja(Odswiez);
            }
        } catch (Exception ex){log("ERROR AktualizacjaWykresow(NOWE):\n"+ex);
        }
    }

    public static void drawWizualPanel(){
    }

    /**
     * Switches off waiting after the connection closes, stops the system and then empties the
     * command queue. Clearing after the stop means nothing queued in between is left behind. Any
     * exception is ignored.
     */
    public static void ZmianaSterownika(){
        try {
             SerwerMDB.CzekajPoZamknieciuPolaczenia=false;
             SerwerMDB.SystemStop(false);
             SerwerMDB.ClearRozkaz();
        } catch (Exception e){
        }
    }

    /**
     * Writes -99.9, below the -30 axis minimum, into all three thermometers while the temperature
     * panel is visible. If the panel was never created, the exception is swallowed.
     */
    public static void CzyszczenieTermometrow(){

        try {
            if(PanelCzujnikow.isVisible()){
                thermoTzew.setValue(-99.9);
                thermoTco.setValue(-99.9);
                thermoTwew.setValue(-99.9);
            }
        } catch (Exception e){
        }

    }

    public void start(){}
    public void stop(){}

    /**
     * Raises the connection's close flag, then writes an empty status into KatalogRoboczy +
     * "stat.dat". Example: a prefix of "dir/" gives "dir/stat.dat", and an empty prefix gives
     * "stat.dat" in the working directory. Both steps swallow their exceptions.
     */
    public void destroy(){
        try {
            SerwerMDB.ZamknijPolaczenieTCP=true;
            try {
                StatusPlik Info = new StatusPlik(KatalogRoboczy+"stat.dat");
                Info.ZapiszStatus("");
                }catch(Exception e){
            }
            } catch (Exception e){
        }
    }

    /**
     * Every message goes to standard output with the "MDB Aplet " prefix.
     */
    public static void log(String msg){
        try {
            System.out.println("MDB Aplet "+msg);
        } catch (Exception e){
        }
    }

    /**
     * Shows the text in the browser status bar through the applet's showStatus, with a "Status: "
     * prefix.
     */
    public void Status(String stat){
        showStatus("Status: "+stat);
    }

    /**
     * Runs one database function on a lower-priority worker thread and waits up to 30 seconds for
     * it. StatDB is reset before each run, so a timeout, an exception or an unknown code all
     * return false. After the wait, the caller sleeps another second before returning.
     */
    public static boolean ObslugaFunkcjiDB(final int funkcja){

        StatDB=false;
        try {
           log("ObslugaFunkcjiDB");
            TimeDB=false;

           Thread t=new Thread(){
                            @Override
                           public void run(){
                               // The worker holds the monitor of GLOBAL_CRS for the whole
                               // function, so two database functions never read the shared result
                               // set at once.
                               synchronized(SerwerMDB.GLOBAL_CRS){
                                try {
                                    log("funkcja "+funkcja);
                                    // Function codes: 201 daily chart, 202 averages, 205
                                    // temperature list (then the chart description, if it
                                    // succeeded), 207 CSV export to the chart panel's chosen file,
                                    // 208 change log, 209 fault log. Any other code only sets
                                    // TimeDB.
                                    if(funkcja==201) {StatDB=PanelWykresowCzasowych.AktualizacjaDB();}
                                    if(funkcja==202) {StatDB=PanelWykresowSrednich.AktualizacjaDB();}

                                    if(funkcja==205) {StatDB=OdczytListyTemperaturDB();if(StatDB==true){PanelWykresowCzasowych.Opis();}}
                                    if(funkcja==207) {StatDB=PanelWykresowCzasowych.ZapisCSV_DB(PanelWykresowCzasowych.OknoPliku.getSelectedFile());}
                                    if(funkcja==208) {StatDB=PanelZmianyParametrow.AktualizacjaDB();}
                                    if(funkcja==209) {StatDB=PanelAwarii.AktualizacjaDB();}
                                   // TimeDB is set only when the function returns without
                                   // throwing. An exception therefore reads as a timeout to the
                                   // caller, which then closes the result set.
                                   TimeDB=true;
                                } catch (Exception ex){log("ERROR ObslugaFunkcjiDB  "+ex);
                                }
                               }
                            }
                        };
                        t.setPriority(Thread.NORM_PRIORITY-1);
                        t.start();
                        // join gives up after 30,000 ms without stopping the worker. The caller
                        // then decides from TimeDB alone.
                        t.join(30000);
                        if(TimeDB)
                        {log("ObslugaFunkcjiDB TimeDB  OK");}else
                        {   log("ObslugaFunkcjiDB TimeDB  TIMEOUT");
                            // On timeout the result set is closed under the same monitor the
                            // worker uses, so the close cannot interleave with a read in progress.
                            try {synchronized (SerwerMDB.GLOBAL_CRS) {SerwerMDB.GLOBAL_CRS.close();}}
                                catch (Exception e){
                            }
                            StatDB=false;
                        }
                         log("ObslugaFunkcjiDB "+StatDB);

        try{
            try{
            Thread.sleep(1000);}catch(Exception e){}
            }catch(Exception e){}
        } catch (Exception e){
        }
        return StatDB;
    }

    /**
     * Returns true only for permission levels 100, 10 and 1. For example 5 or 0 gives false, which
     * keeps the CCW key hidden.
     */
    public static boolean TrybSerwis(){
        if(SerwerMDB.UPRAWNIENIA==100) {return true;}
        if(SerwerMDB.UPRAWNIENIA==10) {return true;}
        if(SerwerMDB.UPRAWNIENIA==1) {return true;}
       return false;
    }
    

   /**
    * Handle fields start with register constants at class load. init_parametryMDB overwrites them
    * with the values AddParametr returns, and the Aktualizacja methods use those returned handles.
    */
   public static int SM_WEFERIE = MR208_M2P.R_WEFERIE;
   public static int SM_WECT = MR208_M2P.R_WECT;
   public static int SM_TZEW = MR208_M2P.R_TZEW;
   public static int SM_TZAS = MR208_M2P.R_TZAS;
   public static int SM_TCWU = MR208_M2P.R_TCWU;
   public static int SM_TCO1 = MR208_M2P.R_TCO1;
   public static int SM_TCO2 = MR208_M2P.R_TCO2;
   public static int SM_TWE1 = MR208_M2P.R_TWE1;
   public static int SM_ZDS1 = MR208_M2P.R_ZDS1;
   public static int SM_TWE2 = MR208_M2P.R_TWE2;
   public static int SM_ZDS2 = MR208_M2P.R_ZDS2;
   public static int SM_WY_PCO1 = MR208_M2P.WY_PCO1;
   public static int SM_WY_PCO2 = MR208_M2P.WY_PCO2;
   public static int SM_WY_PCT = MR208_M2P.WY_PCT;
   public static int SM_WY_PCWU = MR208_M2P.WY_PCWU;
   public static int SM_WY_PCCW = MR208_M2P.WY_PCCW;
   public static int SM_WY_ZCO1 = MR208_M2P.WY_ZCO1;
   public static int SM_WY_ZCO2 = MR208_M2P.WY_ZCO2;

   /**
    * init_parametryMDB does not reassign these four. The clock handles it creates go into GODZINY,
    * MINUTY and DZIEN instead.
    */
   public static int SM_SEKUNDY = MR208_M2P.SEKUNDY;
   public static int SM_MINUTY = MR208_M2P.MINUTY;
   public static int SM_GODZINY = MR208_M2P.GODZINY;
   public static int SM_DZIEN_TYG = MR208_M2P.DZIEN_TYG;

   public static int SM_TRYB_LZA = RX910_SMART2.TRYB_LZA;
   public static int SM_TRYB_LZ = RX910_SMART2.TRYB_LZ;
   public static int SM_TRYB_RA = RX910_SMART2.TRYB_RA;
   public static int SM_TEMP_ZL = RX910_SMART2.TEMP_ZL;
   public static int D_LISTA_PRG = MR208_M2P.D_LISTA_PRG;
   public static int D_STAN_ZL = MR208_M2P.D_STAN_ZL;

   public static int SM_PRG_OBW = RX910_SMART2.PRG_OBW;
   public static int SM_PRG_DZIEN = RX910_SMART2.PRG_DZIEN;
   public static int SM_PRG_COPY = RX910_SMART2.PRG_COPY;
   public static int SM_PRG_GODZ1 = RX910_SMART2.PRG_GODZ1;
   public static int SM_PRG_GODZ2 = RX910_SMART2.PRG_GODZ2;
   public static int SM_PRG_GODZ3 = RX910_SMART2.PRG_GODZ3;
   public static int SM_PRG_GODZ4 = RX910_SMART2.PRG_GODZ4;
   public static int SM_PRG_MIN1 = RX910_SMART2.PRG_MIN1;
   public static int SM_PRG_MIN2 = RX910_SMART2.PRG_MIN2;
   public static int SM_PRG_MIN3 = RX910_SMART2.PRG_MIN3;
   public static int SM_PRG_MIN4 = RX910_SMART2.PRG_MIN4;

   /**
    * Fields without an initializer read 0 until init_parametryMDB assigns them. If registration
    * stops early, they keep that 0.
    */
   public static int SM_CO1_TEKO = RX910_SMART2.CO1_TEKO;
   public static int SM_CO1_TKMF = RX910_SMART2.CO1_TKMF;
   public static int SM_CO1_TFER;
   public static int SM_CO1_KRZYWA = RX910_SMART2.CO1_KRZYWA;
   public static int SM_CO1_PRZESKRZ;
   public static int SM_CO1_TZADCO;
   public static int SM_CO1_TYPCO;
   public static int SM_CO1_PRIOR = RX910_SMART2.CO1_PRIOR;
   public static int SM_CO1_TYPREG;
   public static int SM_CO1_REGPOK = RX910_SMART2.CO1_REG_POK;
   public static int SM_CO1_WSPREDUKCJI;
   public static int SM_CO1_CZASREDUKCJI;
   public static int SM_CO1_WSPKOR = RX910_SMART2.CO1_KOR;
   public static int SM_CO1_T_WYLPCO;
   public static int SM_CO1_DELTA;
   public static int SM_CO1_TMIN;
   public static int SM_CO1_TMAX = RX910_SMART2.CO1_TMAX;
   public static int SM_CO1_TPS = RX910_SMART2.CO1_TPS;
   public static int SM_CO1_WZM = RX910_SMART2.CO1_WZM;
   public static int SM_CO1_STATUS = RX910_SMART2.CO1_TI;
   public static int SM_CO1_NR_CZUJNIKA = RX910_SMART2.CO1_OFFSET;
   public static int SM_CO1_ZDS;

   public static int SM_CO2_TEKO = RX910_SMART2.CO1_TEKO;
   public static int SM_CO2_TKMF = RX910_SMART2.CO1_TKMF;
   public static int SM_CO2_TFER;
   public static int SM_CO2_KRZYWA = RX910_SMART2.CO1_KRZYWA;
   public static int SM_CO2_PRZESKRZ;
   public static int SM_CO2_TZADCO;
   public static int SM_CO2_TYPCO;
   public static int SM_CO2_PRIOR = RX910_SMART2.CO1_PRIOR;
   public static int SM_CO2_TYPREG;
   public static int SM_CO2_REGPOK = RX910_SMART2.CO1_REG_POK;
   public static int SM_CO2_WSPREDUKCJI;
   public static int SM_CO2_CZASREDUKCJI;
   public static int SM_CO2_WSPKOR = RX910_SMART2.CO1_KOR;
   public static int SM_CO2_T_WYLPCO;
   public static int SM_CO2_DELTA;
   public static int SM_CO2_TMIN;
   public static int SM_CO2_TMAX = RX910_SMART2.CO1_TMAX;
   public static int SM_CO2_TPS = RX910_SMART2.CO1_TPS;
   public static int SM_CO2_WZM = RX910_SMART2.CO1_WZM;
   public static int SM_CO2_STATUS = RX910_SMART2.CO1_TI;
   public static int SM_CO2_NR_CZUJNIKA = RX910_SMART2.CO1_OFFSET;
   public static int SM_CO2_ZDS;

   public static int SM_CT_TZAD;
   public static int SM_CT_PRIOR;
   public static int SM_CT_T_WYLPCT;
   public static int SM_CT_TMAX;
   public static int SM_CT_STATUS;

   public static int SM_CWU_TEKO = RX910_SMART2.CWU_TEKO;
   public static int SM_CWU_TKMF = RX910_SMART2.CWU_TKMF;
   public static int SM_CWU_DEZYNF = RX910_SMART2.CWU_DEZYNF;
   public static int SM_CWU_HIST = RX910_SMART2.CWU_HIST;
   public static int SM_CWU_TMAX;
   public static int SM_CWU_DELTA = RX910_SMART2.CWU_DELTA;
   public static int SM_CWU_TWYL = RX910_SMART2.CWU_TWYL;
   public static int SM_CWU_STATUS;
   public static int SM_CWU_DEZDNI;
   public static int SM_CWU_DEZCZAS;

   public static int SM_CCW_TZAL = RX910_SMART2.CCW_TZAL;
   public static int SM_CCW_TWYL = RX910_SMART2.CCW_TWYL;

   public static int SM_PRG = RX910_SMART2.PRG;
   public static int SM_DNI = RX910_SMART2.DNI;
   public static int SM_CWU_SZYBKIE_GRZ;

   /**
    * Overwritten at init by the handles for the supply minimum and maximum. From then on they are
    * addressed only through setParametrStatus in AktualizacjaKomponentow.
    */
   public static int SM_TMINZAS = RX910_SMART2.TMINKOT;
   public static int SM_TMAXZAS = RX910_SMART2.TMINPOW;

   public static int TZEW;
   public static int RuraKOT_Z;
   public static int RuraKOT_P;
   public static int RuraZAS_Z;
   public static int RuraZAS_P;
   public static int GrzejnikCO1;
   public static int RuraCO1_Z;
   public static int RuraCO1_P;
   public static int RuraCO1_M;
   public static int ZCO1;
   public static int PCO1;
   public static int TWE1;
   public static int ZDS1;
   public static int TCO1;
   public static int GrzejnikCO2;
   public static int RuraCO2_Z;   
   public static int RuraCO2_P;
   public static int RuraCO2_M;
   public static int ZCO2;
   public static int PCO2;
   public static int TWE2;
   public static int ZDS2;
   public static int TCO2;
   public static int BuforCWU;
   public static int RuraCWU_WezZ;
   public static int RuraCWU_WezP;
   public static int  RuraCCW;
   public static int  PCCW;
   public static int  RuraCWU;
   public static int  RuraCWU_Z;
   public static int RuraCWU_P;
   public static int RuraCWU_ZW;

   public static int  TCWU;
   public static int  KranCWU;

   public static int  PCWU;

   public static int  akcjaCO1;
   public static int  akcjaCO2;
   public static int  akcjaCWU;
   public static int  akcjaProgPrac;
   public static int  akcjaTrybPrac;

   public static int TZAS;

   public static int RUZR_ZAS_CT;
   public static int RURA_POW_CT;
   public static int POMPA_CT;
   public static int txt_co1;
   public static int txt_co2;
   public static int txt_ct;
   public static int stykCT;
   
   public static String Kopia_konfig = "";
}
