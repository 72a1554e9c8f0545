/*
 * Draws a pump as one of two images scaled to the component size: pompa_0.jpg when the controller
 * value at its address is zero, pompa_1.jpg otherwise. The running image is drawn first and the
 * graphics are then turned, while the stopped image is drawn after resetting through init and
 * turning to the set orientation.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

//-----------------------------------------------------
public class Pompa extends WizualKomponent  {

    /**
     * Default 30 by 30 size, used by the constructor without explicit dimensions.
     */
    private static int W = 30;
    private static int H = 30;

    //----------------------------------------------------------------------------------
    public Pompa(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys, int Orientacja, String Opis) {
        super(Ster, Adres, WspX, WspY, Szer, Wys, Opis);
        Stan = 0;
        Rotacja = Orientacja;
    }

    //----------------------------------------------------------------------------------
    public Pompa(int Ster, int Adres, int WspX, int WspY, int Orientacja, String Opis) {
        super(Ster, Adres, WspX, WspY, W, H, Opis);
        Stan = 0;
        Rotacja = Orientacja;
    }

    //----------------------------------------------------------------------------------
    public void redraw() {
        try {

            Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            // Any nonzero value becomes 1, so only the two image names are ever built.
            if (Stan != 0) {
                Stan = 1;
            }
            Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("pompa_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(ApletUSER.Frame);
            trop.addImage(img, 1);
            try {
                trop.waitForID(1);
            } catch (Exception e) {
            }
            if (img != null) {
                if (Stan == 1) {

                    grafika.drawImage(img, 0, 0, Szerokosc, Wysokosc, null);
                    // Graphics2D.rotate turns only later drawing, so this 15° turn about the
                    // centre affects the next image drawn on grafika, not the one just drawn.
                    grafika.rotate(Math.toRadians(15), Szerokosc / 2, Wysokosc / 2);
                } else {
                    // When stopped, init() runs before the rotation by Rotacja degrees about the
                    // centre, and the image is drawn after it, so it appears in that orientation.
                    if (grafika != null) {
                        init();
                        grafika.rotate(Math.toRadians(Rotacja), Szerokosc / 2, Wysokosc / 2);
                    } //powrót
                    grafika.drawImage(img, 0, 0, Szerokosc, Wysokosc, null);
                }

            }
        } catch (Exception e) {
            log("ERROR redraw " + e);
        }
        if (Select) {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0, 0, Szerokosc - 1, Wysokosc - 1);
            grafika.drawLine(Szerokosc / 2, 0, Szerokosc / 2, Wysokosc);
            grafika.drawLine(0, Wysokosc / 2, Szerokosc, Wysokosc / 2);
        }
    }

} // End Class Pompa
