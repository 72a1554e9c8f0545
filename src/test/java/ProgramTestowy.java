import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// uruchamia serwer zastępczy (stubs/) i program tak jak Kasandra.main, dla testów
public class ProgramTestowy
{
    /**
     * Static and shared by all tests of a class; start replaces them for each class.
     */
    public static SerwerHEATNET Serwer;
    public static RamkaApletu Ramka;
    public static File Katalog;

    public static void start(ApletUSER aplet) throws Exception
    {
        // Listens on port 9020 and serves its data from the stubs directory.
        Serwer = new SerwerHEATNET(9020, new File("stubs"));
        Serwer.start();
        Katalog = Files.createTempDirectory("heatnet").toFile();
        // Set before the frame is created, so they are already present when the program starts.
        System.setProperty("Serwer", "127.0.0.1");
        // Needs the trailing separator: stat.dat is expected directly inside Katalog.
        System.setProperty("Lista", Katalog.getPath() + File.separator);
        Ramka = new RamkaApletu(aplet);
        // Same title and size as in Kasandra.main.
        Ramka.setTitle("HEATNET-ONLINE MR65-M1+ 03.03.2015");
        Ramka.setSize(Kasandra.SZEROKOSC, Kasandra.WYSOKOSC);
        Ramka.setVisible(true);
    }

    // start programu, logowanie serwis/serwis (prawa 100) i wybór pierwszego sterownika
    public static void startZalogowany(ApletUSER aplet) throws Exception
    {
        start(aplet);
        org.junit.Assert.assertTrue(zaloguj("serwis", "serwis"));
        wybierz(0);
    }

    public static void stop()
    {
        // Exceptions are swallowed, so stop also passes when start failed before Serwer was set.
        try { Serwer.stop(); } catch(Exception e) {}
    }

    public static void naEDT(Runnable r) throws Exception
    {
        // Throws an Error if called on the EDT itself, so call it only from the test thread.
        SwingUtilities.invokeAndWait(r);
    }

    public static boolean czekaj(BooleanSupplier warunek, long ms) throws Exception
    {
        // Polls every 100 ms on the test thread. The condition is evaluated once more at the
        // deadline, so ms = 0 still checks once.
        long koniec = System.currentTimeMillis() + ms;
        while(System.currentTimeMillis() < koniec)
        {
            if(warunek.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return warunek.getAsBoolean();
    }

    // wpisuje użytkownika i hasło w panelu logowania i naciska Zaloguj
    public static void wpiszIZaloguj(String uzytkownik, String haslo) throws Exception
    {
        naEDT(() -> {
            ApletUSER.PanelLogowania.PoleUzytkownika.setText(uzytkownik);
            ApletUSER.PanelLogowania.PoleHasla.setText(haslo);
            ApletUSER.PanelLogowania.KL_ZALOGUJ.doClick();
        });
    }

    // loguje użytkownika i czeka na listę sterowników i klawisz Wybierz (false gdy lista nie przyszła)
    public static boolean zaloguj(String uzytkownik, String haslo) throws Exception
    {
        wpiszIZaloguj(uzytkownik, haslo);
        // Both conditions are needed: the list can fill before Wybierz is enabled.
        return czekaj(() -> JPanelLogowania.ListaSterownikow.getItemCount() > 0 && ApletUSER.PanelLogowania.KL_WYBIERZ.isEnabled(), 10000);
    }

    // wybiera sterownik z listy i czeka na odczyt jego rejestrów
    public static void wybierz(int index) throws Exception
    {
        naEDT(() -> {
            JPanelLogowania.ListaSterownikow.setSelectedIndex(index);
            ApletUSER.PanelLogowania.KL_WYBIERZ.doClick();
        });
        // The result is ignored; after a 15 s timeout the test goes on and fails at its own
        // checks.
        czekaj(() -> ApletUSER.SerwerMDB.getStatus(ApletUSER.STER) == 2, 15000);
    }

    // odświeża wartości parametrów tak jak pętla komunikacji po odczycie
    public static void odswiez() throws Exception
    {
        ApletUSER.SerwerMDB.SetAktualizacja();
        // A fixed pause, not a condition, because the refresh gives no completion signal here.
        Thread.sleep(4000);
    }

    // zamyka okno komunikatu (JOptionPane) i zwraca jego treść, null gdy nie pojawił się w czasie ms
    public static String komunikat(long ms) throws Exception
    {
        // An array so the lambda can set it. It stays null when no dialog appears.
        final String[] tekst = new String[1];
        czekaj(() -> {
            for(Window w : Window.getWindows())
            {
                // Only a showing dialog whose first component is a JOptionPane counts. Disposing
                // it also releases a click that is blocked behind it.
                if(w instanceof JDialog && w.isShowing() && ((JDialog)w).getContentPane().getComponentCount() > 0
                        && ((JDialog)w).getContentPane().getComponent(0) instanceof JOptionPane)
                {
                    // String.valueOf turns a non-string message into text.
                    tekst[0] = String.valueOf(((JOptionPane)((JDialog)w).getContentPane().getComponent(0)).getMessage());
                    w.dispose();
                    return true;
                }
            }
            return false;
        }, ms);
        return tekst[0];
    }

    // zmienia parametr w jego oknie edycji: klik na wartości, wpis (albo wybór opisu z listy) i OK
    public static void edytuj(int par, String wartosc) throws Exception
    {
        APParUSER p = ApletUSER.SerwerMDB.getParametr(par);
        p.Okno = null;
        SwingUtilities.invokeLater(() -> p.PoleWartosci.dispatchEvent(new MouseEvent(p.PoleWartosci,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        // Throws instead of returning, unlike otworz, so a missing window fails the caller at
        // once.
        if(!czekaj(() -> p.Okno != null && p.Okno.isShowing(), 3000)) throw new AssertionError("brak okna edycji");
        naEDT(() -> {
            // List parameters are set by item text; all others are typed in.
            if(p.ListaEdycji != null) p.ListaEdycji.setSelectedItem(wartosc);
            else p.PoleEdycji.setText(wartosc);
        });
        // invokeLater, so a message dialog raised by OK does not block this thread.
        SwingUtilities.invokeLater(() -> p.KL_OK.doClick());
    }
}
