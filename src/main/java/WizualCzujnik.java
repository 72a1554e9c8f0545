/*
 * Shows a numeric reading from ApletUSER.SerwerMDB.getValue as text with a unit over a background
 * picture. Each redraw stores the value in Stan and flags an error when it lies outside
 * StanMin..StanMax. The text is red when the value lies outside the alarm bounds Talmin..Talmax or
 * on error, and Kolor otherwise. The constructors differ in whether they take a colour, a unit and
 * alarm bounds; without alarm bounds, the valid range serves as the alarm bounds.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class WizualCzujnik extends WizualKomponent
{

    /**
     * One size shared by every instance. Every constructor passes it to the base class, and redraw
     * uses it for the background and the selection frame.
     */
    private static int H = 26;
    private static int W = 76;

    /**
     * When true, the raw value is in tenths and is divided by 10 before display.
     */
    boolean X10;
    int Talmin = 0;
    int Talmax = 0;
    java.awt.Color Kolor;
    String Jednostka = "\u00b0C";


    //**********konstruktorW******
    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, int Tallmin, int Tallmax, String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis);
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10;
        Talmin = Tallmin;
        Talmax = Tallmax;
        Kolor = Color.green;
    }

    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, int Tallmin, int Tallmax, Color kolor, String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis);
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10;
        Talmin = Tallmin;
        Talmax = Tallmax;
        Kolor = kolor;
    }

    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, int Tallmin, int Tallmax, Color kolor, String Opis, String jednostka)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis);
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10;
        Talmin = Tallmin;
        Talmax = Tallmax;
        Kolor = kolor;
        Jednostka = jednostka;
    }

    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis);
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10;
        Talmin = Tmin;
        Talmax = Tmax;
        Kolor =  Color.green;
    }
        public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, Color kolor, String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis);
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10;
         Talmin = Tmin;
        Talmax = Tmax;
        Kolor = kolor;
    }

    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax,  Color kolor, String Opis, String jednostka)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis);
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10;
        Talmin = Tmin; 
        Talmax = Tmax;
        Kolor = kolor;
        Jednostka = jednostka;
    }

    //******redraw
    public void redraw()
    {
        Error = false;
        grafika.setPaint(Kolor);
        try
        {
            Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);

            if (Stan >= StanMin && Stan <= StanMax)
            {
                Typ = TYP_NORMALNY;
            } else
            {
                Error = true;
                // Out of range: WidocznyGdyOK selects TYP_WIDOCZNYGDYOK, otherwise the type stays
                // TYP_NORMALNY; in both cases Error makes the text Err.
                if (WidocznyGdyOK)
                {
                    Typ = TYP_WIDOCZNYGDYOK;
                } else
                {
                    Typ = TYP_NORMALNY;
                }
            }

            // ********RYSOWANIE*********
            Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("czujnik.jpg"));
            MediaTracker trop = new MediaTracker(ApletUSER.Frame);
            trop.addImage(img, 1);
            try
            {
                trop.waitForID(1);
            } catch (Exception e)
            {
            }
            if (img != null)
            {
                grafika.drawImage(img, 0, 0, W, H, null);
            }
        } catch (Exception e)
        {
            // If reading or drawing throws, Stan keeps its previous value and the display shows
            // Err in red.
            Error = true;
            log("ERROR redraw " + e);
        }
        // ******* rysowanie temperatury
        String tekst = null;
        if (Error)
        {
            tekst = "Err";
        } else
        {
            Error = false;
            float Temp = Stan;
            if (X10)
            {
                // Float division: a raw 235 shows as 23.5. Without X10 it shows as 235.0, because
                // Stan is converted to float.
                Temp = (Temp / 10);
            }
            tekst = (String.valueOf(Temp)) + Jednostka;
        }
        Font f = new Font("Arial", Font.BOLD, FONT_SIZE);
        grafika.setFont(f);
        FontRenderContext context = grafika.getFontRenderContext();
        Rectangle2D bounds = f.getStringBounds(tekst, context);
        // Right-aligns the text by subtracting its measured width from the image width. It is then
        // drawn 7 pixels further left, on a baseline 7 pixels above the bottom.
        double x = getWidth() - bounds.getWidth();
        // The alarm test uses the raw Stan, so with X10 set, Talmin and Talmax are also in tenths.
        if (Stan > Talmax || Stan < Talmin || Error)
        {
            grafika.setPaint(Color.red);
        } //ALARM
        grafika.drawString(tekst, (int) x - 7, H - 7);
       SygnalSelectAkcja();
       if (Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0, 0, W - 1, H - 1);
            grafika.drawLine(W / 2, 0, W / 2, H);
            grafika.drawLine(0, H / 2, W, H / 2);
        }
    }// redraw

    /**
     * Replaces the unit appended to the value, starting from the next redraw.
     */
    public void setJednostka(String jednostka)
    {
        Jednostka = jednostka;
    }//setJednostka
}//class WizualCzujnik
