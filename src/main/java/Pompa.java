import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

//-----------------------------------------------------
public class Pompa extends WizualKomponent  {

    private static int W = 30;
    private static int H = 30;

    //----------------------------------------------------------------------------------
    public Pompa(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys, int Orientacja, String Opis) {
        super(Ster, Adres, WspX, WspY, Szer, Wys, Opis);
        Stan = 0;
        Rotacja = Orientacja;
        W = Szer;
        H = Wys;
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
            if (Stan != 0) {
                Stan = 1;
            }
            Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("pompa_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(null);
            trop.addImage(img, 1);
            try {
                trop.waitForID(1);
            } catch (Exception e) {
            }
            if (img != null) {
                if (Stan == 1) {

                    grafika.drawImage(img, 0, 0, Szerokosc, Wysokosc, null);
                    grafika.rotate(Math.toRadians(15), H / 2, W / 2);
                } else {
                    if (grafika != null) {
                        init();
                        grafika.rotate(Math.toRadians(Rotacja), H / 2, W / 2);
                    } //powrót
                    grafika.drawImage(img, 0, 0, Szerokosc, Wysokosc, null);
                }

            }
        } catch (Exception e) {
        }
        if (Select) {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0, 0, W - 1, H - 1);
            grafika.drawLine(W / 2, 0, W / 2, H);
            grafika.drawLine(0, H / 2, W, H / 2);
        }
    }

} // End Class Pompa
