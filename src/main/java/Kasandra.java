/*
 * Program entry point that opens a fixed, non-resizable 1250 by 676 window around a new ApletUSER
 * instance, exits the process when the window is closed, and prints any startup exception to
 * standard output.
 */
import javax.swing.JFrame;

//======================================================
public class Kasandra extends ApletUSER {
	public static final int SZEROKOSC = 1250;
        public static final int WYSOKOSC = 676;
 	
 public static void main (String[] args) {
    try {
      System.out.println ("main...");
      RamkaApletu ramka = new RamkaApletu (new ApletUSER());
      ramka.setTitle ("HEATNET-ONLINE MR65-M1+ 03.03.2015");
      ramka.setSize (SZEROKOSC,WYSOKOSC);
      ramka.setResizable (false);
      ramka.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
      ramka.show();
    } catch (Exception ex) {System.out.println ("main..." + ex);}
  }

} // End Class Kasandra
