import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class WizualZaworAnalog extends WizualKomponent
{
private static int H = 32;      //wysokoœæ calkowita wizualnego komponentu
private static int W = 32;      //szerokoœæ calkowita wizualnego komponentu

public  WizualZaworAnalog(int Ster, int Adres, int WspX, int WspY ,int Orientacja,String Opis)
    {
    super(Ster,Adres,WspX, WspY, W ,H,Opis); //Dla ka¿dego obiektu ustawia indeksy i wspó³rzêdne
                                       // Na plotnie oraz parametry PLC (IP i numer DB))
  Stan = 0;                             //Stan pocz¹tkowy 0
  Rotacja = Orientacja;
  // Rotates about the centre (16,16), so the picture and the selection marker both turn by Rotacja
  // degrees.
  grafika.rotate(Math.toRadians(Rotacja),W/2,H/2);

  }


public void redraw()
    {
    try
    {
    int dane = ApletUSER.SerwerMDB.getValue(Sterownik,AdresMDB); //Pobiera wartoœæ Stanu ze Sterownika MDB
    // Maps 0..100 onto two pictures: 0..49 gives Stan 2 and 50..100 gives Stan 1. For example, 73
    // gives 1, 12 gives 2 and 150 gives 0. Exactly one of the three tests matches, so Stan is
    // always set.
    if(dane <0 || dane >100) Stan = 0;                                //Liczba poza zakresem jest traktowana jak ...
    if(dane >=0 && dane <50)Stan=2;
    if(dane >=50 && dane <=100)Stan=1;

    Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("zaworOnOf_" + Stan + ".jpg"));
    MediaTracker trop = new MediaTracker(ApletUSER.Frame);      // tworzy obiekt, który monitoruje ³adowanie obrazków;
    trop.addImage(img1,1);                         // Dodaje obrazek do monitorowania, im mniejszy ID tym wczeœniej jest ³adowany
    // An interrupted wait is ignored and drawing goes on with the picture as loaded so far.
    try {trop.waitForID(1);}catch(Exception e) {}; // Czeka aû zostanie za³adowany obrazek o numerze ID = 1
    if(img1 != null) grafika.drawImage(img1, 0, 0, Szerokosc,Wysokosc, null); //Pamiêæ musi byæ wygenerowana.
    }
    catch(Exception e){log("ERROR redraw "+ e);}

    // Runs even when the read failed, because the catch above only logs.
    SygnalSelectAkcja(); //Dorysowuje w³asny komponent Select i ew. Resztê wizualizacji
    if(Select)                                       //Jeœli obiekt zaselekcjonowany to rysuje znacznik
        {
        grafika.setPaint(K_ZNACZNIK);                //Wybiera kolor znacznika
        // W-1 and H-1 keep the frame inside the 32x32 area.
        grafika.drawRect(0,0,W-1,H-1);         //(Wspó³rzêdna X,Y i pionowa,szerokoœæ i wysokoœæ)
        grafika.drawLine(W/2,0,W/2,H);
        grafika.drawLine(0,H/2,W,H/2);
        }
    }
}
