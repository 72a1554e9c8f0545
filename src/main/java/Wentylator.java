/*
 * Draws a fan whose state is the value ApletUSER.SerwerMDB.getValue returns for Sterownik and
 * AdresMDB. Each redraw clears the image to transparent and paints a body picture chosen by the
 * sign of kier. It then paints a rotor picture into the separate small image grafika_went and
 * copies that, scaled, onto the body. The rotor's transform persists between redraws, so a nonzero
 * value turns it a step per call, while zero holds it at Rotacja degrees.
 */
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class Wentylator extends WizualKomponent
{

    /**
     * Design size of the body picture; redraw divides Szerokosc and Wysokosc by W and H to scale
     * the rotor's offset and size.
     */
    private static final int W = 122;
    private static final int H = 92;
    private static final int WspXw = 35;
    private static final int WspYw = 37;
    private static final int Ww = 31;
    private static final int Hw = 31;
    /**
     * Degrees added to the rotor on each redraw while running; a positive value also picks
     * wentylatorP.png over wentylatorL.png.
     */
    private double kier = 0.0;
    public WizualKomponent grafika_went;

    //**************konstruktor
    public Wentylator(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys, int Orientacja, String Opis, double kierunek)
    {
        super(Ster, Adres, WspX, WspY, Szer, Wys, Opis);
        Stan = 0;
        Rotacja = Orientacja;
        kier = kierunek;
        grafika_went = new WizualKomponent(0, 0);
        grafika_went.init();
    }

    public Wentylator(int Ster, int Adres, int WspX, int WspY, int Orientacja, String Opis, double kierunek)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis);
        Stan = 0;
        Rotacja = Orientacja;
        kier = kierunek;
        grafika_went = new WizualKomponent(0, 0);
        grafika_went.init();
    }

    public void redraw()
    {
        try
        {
            grafika.setBackground(new java.awt.Color(0, 0, 0, 0));
            grafika_went.grafika.setBackground(new java.awt.Color(0, 0, 0, 0));
            grafika.clearRect(0, 0, Szerokosc, Wysokosc);
            // Saves the accumulated rotation and clears under an identity transform, so the whole
            // rotor square is wiped rather than a rotated one. It then restores the rotation so
            // the spin carries on.
            java.awt.geom.AffineTransform obrot = grafika_went.grafika.getTransform();
            grafika_went.grafika.setTransform(new java.awt.geom.AffineTransform());
            grafika_went.grafika.clearRect(0, 0, Ww, Hw);
            grafika_went.grafika.setTransform(obrot);
            Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            // Any nonzero value counts as running, so only wentylator_0.png or wentylator_1.png is
            // loaded.
            if (Stan != 0)
            {
                Stan = 1;
            }

            Image img2;
            if (kier > 0)
            {
                img2 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wentylatorP.png"));
            } else
            {
                img2 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wentylatorL.png"));
            }

            Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wentylator_" + Stan + ".png"));
            MediaTracker trop = new MediaTracker(ApletUSER.Frame);

            trop.addImage(img2, 1);
            try
            {
                trop.waitForID(1);
            } catch (Exception e)
            {
            }
            if (img2 != null)
            {
                grafika.drawImage(img2, 0, 0, Szerokosc, Wysokosc, null);
            }

            trop.addImage(img, 2);
            try
            {
                trop.waitForID(2);
            } catch (Exception e)
            {
            }
            // Example: with Szerokosc 244 and Wysokosc 92, wspW is 2.0 and wspH 1.0, so the rotor
            // lands at (70, 37) with size 62 by 31.
            float wspW = Szerokosc / (float) W;
            float wspH = Wysokosc / (float) H;

            if (img != null)
            {
                if (Stan == 1)
                {
                    // Draws with the current transform, then adds kier degrees about the centre,
                    // so the next redraw shows the rotor one step further round.
                    grafika_went.grafika.drawImage(img, 0, 0, Ww, Hw, null);
                    grafika_went.grafika.rotate(java.lang.Math.toRadians(kier), Ww / 2, Hw / 2);
                } else
                {
                    if (grafika_went.grafika != null)
                    {
                        // Resetting first makes Rotacja an absolute angle instead of adding it to
                        // the running one.
                        grafika_went.grafika.setTransform(new java.awt.geom.AffineTransform());
                        grafika_went.grafika.rotate(java.lang.Math.toRadians(Rotacja), Ww / 2, Hw / 2);
                    }
                    grafika_went.grafika.drawImage(img, 0, 0, Ww, Hw, null);
                }
                grafika.drawImage(grafika_went,
                        (int) (wspW * WspXw),
                        (int) (wspH * WspYw),
                        (int) (wspW * Ww),
                        (int) (wspH * Hw), null);
            }

        } catch (Exception e)
        {
            log("ERROR redraw " + e);
        }
        if (Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0, 0, Szerokosc - 1, Wysokosc - 1);
            grafika.drawLine(Szerokosc / 2, 0, Szerokosc / 2, Wysokosc);
            grafika.drawLine(0, Wysokosc / 2, Szerokosc, Wysokosc / 2);
        }

    }

}
