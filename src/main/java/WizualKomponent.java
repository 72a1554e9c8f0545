/*
 * Base for panel elements: each component is itself an ARGB BufferedImage that redraw paints
 * through the Graphics2D in grafika, with X and Y as its placement. Fields carry the address pair
 * Sterownik and AdresMDB that the shown subclasses read their value from. Others hold the state
 * and its valid range, the type, selection and action settings, and shared colours. Every
 * constructor sets the size fields before calling init, because init fills the image using them.
 * Subclasses override redraw and may call SygnalSelectAkcja and log.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;

//**********************************************************
//Klasa elementu wizualnego - kazdy element wizualny na panelu moze dziedziczyc
//ta klase, ale nie musi - wazne jest aby wizualizacja dziedziczyla ta klase.
class WizualKomponent extends BufferedImage implements Serializable
{

    //~~~*********************** Grafika ************************
    public java.awt.Graphics2D grafika = null; // bedzie dynamiczna - potrzeba przy niej init
    public int X = 0;
    public int Y = 0;
    /**
     * Copies of the image size made by the constructor; changing them does not resize the image.
     */
    public int Wysokosc;
    public int Szerokosc;
    /**
     * Every constructor creates these with 10 slots, matching the default NodMax.
     */
    public int[] NodX;
    public int[] NodY;
    public int NodMax = 10; //maksymalna liczba polaczen przychodzacych do nody
    public int NodIndex = 2;
    /**
     * 1 when shown and 0 when hidden, as set by setVisible; every constructor starts it at 1.
     */
    public int Widoczny;
    public boolean WidocznyGdyOK;

    //********************** Obiekt **************************
    public int Stan = 0;
    /**
     * Default valid range for Stan; WizualCzujnik overwrites it and treats values outside it as
     * errors.
     */
    public int StanMin = -99999; //zakres poprawnego stanu elementu
    public int StanMax = 99999;
    public String Nazwa = ""; // Nazwa opisowa elementu
    public boolean Select = false;

    /**
     * WizualCzujnik sets this to TYP_NORMALNY or TYP_WIDOCZNYGDYOK on each redraw.
     */
    public int Typ = 0;
    public boolean Error = false;

    //********************** Parametry MDB *****************************
    public int Sterownik = 0;
    public int AdresMDB = 0;
    public int Rotacja = 0;

    public int Rozmiar = 1;
    //Kolory niebieskie
    public java.awt.Color K_BL2 = new java.awt.Color(0x66, 0xcc, 0xff);
    public java.awt.Color K_BL1 = new java.awt.Color(0, 0, 0xff);
    //Kolory zolty i czerwony
    public java.awt.Color K_RD2 = new java.awt.Color(0xff, 0xcc, 0);
    public java.awt.Color K_RD1 = new java.awt.Color(0xff, 0, 0);
    //kolor ramki wokol elementu
    public java.awt.Color K_ZNACZNIK = java.awt.Color.green;
    // czcionki
    public int FONT_SIZE = 16;

    //***** TYPY elementow
    static final int TYP_NORMALNY = 0;
    static final int TYP_RURA = 1;
    static final int TYP_WIDOCZNYGDYOK = 2;

    //pola akcji*********************************************    
    public boolean SygnalizacjaAkcji = false; //czy sygnalizowac akcje przy zaznaczeniu
    /**
     * Holds one of the AKCJA_ codes; each setAkcja method sets it together with its matching
     * Parametr, Panel or Wiadomosc field.
     */
    public int Akcja = 0; // nr Akcji jaka to jest przewidziana
    public static final int AKCJA_BRAK = 0;
    public static final int AKCJA_PARAMETR = 1;
    public static final int AKCJA_PANEL = 2;
    public static final int AKCJA_DIALOG = 3;
    //******** pola zwiazane z AKCJAMI ***********
    public int Parametr; //nr parametru dla akcji
    public int Panel; //nr panelu dla akcji
    public String Wiadomosc;// tekst dla dialoga

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~konstruktor~~~~~~~~~
    public WizualKomponent(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys, String Opis)
    {
        super(Szer, Wys, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        // Size fields come before init because its white fill reads them, so the image starts
        // fully opaque white.
        Wysokosc = Wys;
        Szerokosc = Szer;
        init();
        X = WspX;
        Y = WspY;
        Nazwa = Opis;
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik = Ster;
        AdresMDB = Adres;


    }// WizualKomponent
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~konstruktor2~~~~~~~~~

    public WizualKomponent(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys)
    {
        super(Szer, Wys, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        Wysokosc = Wys;
        Szerokosc = Szer;
        init();
        X = WspX;
        Y = WspY;
        Nazwa = "WizualKomponent";
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik = Ster;
        AdresMDB = Adres;
    }//WizualKomponent
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~konstruktor3~~~~~~~~~

    public WizualKomponent(int Ster, int Adres, int WspX, int WspY)
    {
        // Without size arguments the image is 30 by 30.
        super(30, 30, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        Wysokosc = 30;
        Szerokosc = 30;

        init();
        X = WspX;
        Y = WspY;
        Nazwa = "WizualKomponent";
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik = Ster;
        AdresMDB = Adres;
    }// WizualKomponent
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~konstruktor4~~~~~~~~~

    public WizualKomponent(int Ster, int Adres)
    {
        super(30, 30, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        Wysokosc = 30;
        Szerokosc = 30;
        init();
        // Also places the component at (10, 10).
        X = 10;
        Y = 10;
        Nazwa = "WizualKomponent";
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik = Ster;
        AdresMDB = Adres;


    }// WizualKomponent
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~konstruktor5~~~~~~~~~

    public WizualKomponent(int Ster, int WspX, int WspY, int Szer, int Wys, String Opis)
    {
        super(Szer, Wys, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        Wysokosc = Wys;
        Szerokosc = Szer;
        init();
        X = WspX;
        Y = WspY;
        Nazwa = Opis;
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik = Ster;
        // These forms take no address and leave AdresMDB at 0, which setStan treats as having
        // none.
        AdresMDB = 0;
    }// WizualKomponent
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~konstruktor6~~~~~~~~~

    public WizualKomponent(int Ster, int WspX, int WspY, int Szer, int Wys)
    {
        super(Szer, Wys, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        Wysokosc = Wys;
        Szerokosc = Szer;
        init();
        X = WspX;
        Y = WspY;
        Nazwa = "WizualKomponent";
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik = Ster;
        AdresMDB = 0;
    }// WizualKomponent

    //~~~~~~~~~~~~~~~~~~~~~setery/metody********************************
    public void init()
    {
        try
        {
            // Each call makes a fresh Graphics2D with an identity transform and repaints the whole
            // image white. Subclasses call it to wipe the image along with any accumulated
            // rotation.
            grafika = createGraphics();
            grafika.setPaint(Color.white);
            grafika.fillRect(0, 0, Szerokosc, Wysokosc);
        } catch (Exception Ex)
        {
            log("ERROR init");
        }
    }//init

    public void setXY(int WspX, int WspY)
    {
        try
        {
            X = WspX;
            Y = WspY;
        } catch (Exception Ex)
        {
            log("ERROR setXY");
        }
    }//setXY

    public void setNazwa(String Opis)
    {
        try
        {
            Nazwa = Opis;
        } catch (Exception Ex)
        {
            log("ERROR setNazwa");
        }
    }

    public String getNazwa()
    {
        return Nazwa;
    }

    public void setStan(int TrybPracy)
    {
        try
        {
            Stan = TrybPracy;
            // The server is queried only when an address is set, and Stan keeps the value passed
            // in.
            if (AdresMDB != 0)
            {
               ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            }
        } catch (Exception Ex)
        {
            log("ERROR setStan");
        }
    }//setStan

    public void setVisible(boolean visible)
    {
        try
        {
            if (visible)
            {
                Widoczny = 1;
            } else
            {
                Widoczny = 0;
            }
        } catch (Exception Ex)
        {
            log("ERROR setVisible");
        }
    }//setVisible
    //**************** akcje

    public void setAkcjaPanel(int nrPanelu)
    {
        // Only the field for the chosen action is set; fields from an earlier action stay as they
        // were.
        Akcja = AKCJA_PANEL;
        Panel = nrPanelu;
    }

    public void setAkcjaParametr(int nrParametru)
    {
        Akcja = AKCJA_PARAMETR;
        Parametr = nrParametru;
    }

    public void setAkcjaOknoDialogowe(String tekst)
    {
        Akcja = AKCJA_DIALOG;
        Wiadomosc = tekst;
    }



    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ PUBLIC**************************
    public void redraw()
    {
    }


    // rozjasnia element, gdy sygnalizowana jest akcja
    public void SygnalSelectAkcja()
    {
        try
        {
            // Lightens the drawn content with a white layer at WizualPanel.Alpha opacity.
            // Subclasses call this after drawing their content and before the selection frame.
            if (SygnalizacjaAkcji)
            {
                grafika.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, WizualPanel.Alpha));
                grafika.setPaint(Color.white);
                grafika.fillRect(0, 0, Szerokosc - 1, Wysokosc - 1);
            }
        } catch (Exception e)
        {
        }

        // Restores plain opaque drawing even when the block above threw, so later drawing is not
        // left translucent.
        grafika.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
    }

    public void log(String msg)
    {
        try
        {
            // The runtime class name shows which subclass logged the message.
            System.out.println(getClass().getName() + " " + msg);
        } catch (Exception e)
        {
        }
    }
}// class WizualKomponent
