/*
 * JUnit tests for the ApletUSER visualization panel in non-basic mode, sharing one running
 * application that start launches through ProgramTestowy, logs in to as serwis and points at
 * object 0. Tests look up panel components by their AdresMDB field and change registers of
 * controller 101 on ProgramTestowy.Serwer. They then poll with ProgramTestowy.czekaj until a
 * component's state, Error flag or image pixels match. NAME_ASCENDING makes f run before g, so f's
 * edits are what g sees. Each test that changes a register puts it back, so later tests find the
 * starting values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// panel wizualizacji (tryb nie BASIC): komponenty z grafika.dat, ich stany z serwera zastępczego, akcje, edycja
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WizualizacjaTest
{
    /**
     * Set once in start and shared by every test; later tests see the components f adds and moves.
     */
    static WizualPanel okno;

    @BeforeClass
    public static void start() throws Exception
    {
        // Set before ProgramTestowy.start so the application comes up in non-basic mode.
        ApletUSER.TRYB_BASIC = false;
        ProgramTestowy.start(new ApletUSER());
        okno = ApletUSER.oknoWizual;
        // If this login fails, start fails and no test in the class runs.
        assertTrue(ProgramTestowy.zaloguj("serwis", "serwis"));
        ProgramTestowy.wybierz(0);
    }

    @AfterClass
    public static void stop()
    {
        ProgramTestowy.stop();
    }

    static WizualKomponent komponent(int adres)
    {
        // Linear scan where the first match wins; gives null when no component has the address, so
        // callers that dereference the result fail with a NullPointerException.
        for(WizualKomponent k : okno.Komponenty) if(k.AdresMDB == adres) return k;
        return null;
    }

    static void klik(WizualKomponent k)
    {
        // Clicks 5 px right of and below the component's X,Y corner, with one click and no
        // modifiers; dispatchEvent handles it on the calling thread, so every caller runs it on
        // the EDT.
        okno.dispatchEvent(new MouseEvent(okno, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, k.X + 5, k.Y + 5, 1, false));
    }

    // najdalszy w prawo piksel koloru c w pasie wierszy y0..y1 obrazu komponentu, -1 gdy brak
    static int piksel(WizualKomponent k, Color c, int y0, int y1)
    {
        // Starts at -1 so a band with no matching pixel yields -1; rows run from y0 up to, not
        // including, y1, and getRGB compares alpha too. The tests check > 0, so a match only in
        // column 0 counts as none.
        int x = -1;
        for(int y = y0; y < y1; y++)
            for(int i = 0; i < k.getWidth(); i++) if(k.getRGB(i, y) == c.getRGB()) x = Math.max(x, i);
        return x;
    }

    static void rejestr(int adres, int wartosc) throws Exception
    {
        // Always writes controller 101, using the full register address such as 4067; odswiez then
        // makes the panel read the new value.
        ProgramTestowy.Serwer.setRejestr(101, adres, wartosc);
        ProgramTestowy.odswiez();
    }

    @Test
    public void a_schematNaPanelu0() throws Exception
    {
        assertTrue(ProgramTestowy.czekaj(() -> okno.isShowing() && ApletUSER.Panele[0].isVisible(), 10000));
        // After f adds one component this count becomes 8.
        assertEquals(7, okno.Komponenty.size());
    }

    @Test
    public void b_czujnikTemperaturyIBlad() throws Exception
    {
        WizualKomponent tzew = komponent(4067);
        assertTrue(ProgramTestowy.czekaj(() -> tzew.Stan == 215 && piksel(tzew, Color.green, 0, 26) > 0, 10000));
        assertEquals(-1, piksel(tzew, Color.red, 0, 26));
        // Writing 2000 must make the sensor report Error and draw red text instead of green.
        rejestr(4067, 2000);
        assertTrue(ProgramTestowy.czekaj(() -> tzew.Error && piksel(tzew, Color.red, 0, 26) > 0, 10000)); // "Err"
        // Restored so later tests and redraws see 215 again.
        rejestr(4067, 215);
    }

    @Test
    public void c_pompaIZaworWgRejestrow() throws Exception
    {
        assertTrue(ProgramTestowy.czekaj(() -> komponent(4076).Stan == 1 && komponent(4081).Stan == 1, 10000));
        rejestr(4076, 0);
        rejestr(4081, 2);
        assertTrue(ProgramTestowy.czekaj(() -> komponent(4076).Stan == 0 && komponent(4081).Stan == 2, 10000));
        // Restored because e clicks both components and f moves the pump.
        rejestr(4076, 1);
        rejestr(4081, 1);
    }

    @Test
    public void d_alertBoxPokazujeTylkoAktywnyAlarm() throws Exception
    {
        WizualKomponent box = komponent(0);
        // Box at address 0 must show no red before the alarm register is raised.
        assertTrue(ProgramTestowy.czekaj(() -> piksel(box, Color.red, 0, 30) == -1, 10000));
        rejestr(4233, 1);
        // pierwszy wiersz: tekst "Alarm zbiorczy" od x=35, drugi pusty
        int szer = okno.getFontMetrics(new Font("Arial", Font.BOLD, 16)).stringWidth("Alarm zbiorczy");
        assertTrue(ProgramTestowy.czekaj(() -> Math.abs(piksel(box, Color.red, 0, 15) - (35 + szer)) < 3, 10000));
        // Rows 18 to 29 must stay free of red, so only the one active alarm is listed.
        assertEquals(-1, piksel(box, Color.red, 18, 30));
        rejestr(4233, 0);
    }

    @Test
    public void e_akcjePoKliknieciu() throws Exception
    {
        ProgramTestowy.naEDT(() -> klik(komponent(4076))); // pompa -> panel 2
        // Pump click switched the visible panel to index 2 and hid panel 0.
        assertTrue(ApletUSER.Panele[2].isVisible());
        assertFalse(ApletUSER.Panele[0].isVisible());
        // Panel 0 is shown again before the next clicks.
        ProgramTestowy.naEDT(() -> ApletUSER.Panele[0].Pokaz());
        // Queued without waiting; komunikat then reads the text the click shows, within 5 s.
        SwingUtilities.invokeLater(() -> klik(komponent(4081))); // zawór -> komunikat
        assertEquals("Zaw\u00f3r CO1: 0 - stop, 1 - otwieranie, 2 - zamykanie", ProgramTestowy.komunikat(5000));
        // Fetched before the click so its Okno field can be polled once the edit window opens.
        APParUSER p = ApletUSER.SerwerMDB.getParametr(ApletUSER.SM_CO1_TKMF);
        SwingUtilities.invokeLater(() -> klik(komponent(4072))); // temp. wewnętrzna -> edycja temp. komfortowej CO1
        assertTrue(ProgramTestowy.czekaj(() -> p.Okno != null && p.Okno.isShowing(), 5000));
        // Closes the edit window on the EDT so it does not stay open into f.
        ProgramTestowy.naEDT(() -> p.Okno.dispose());
    }

    @Test
    public void g_rozmiarPompyObrotWentylatoraBladCzujnika() throws Exception
    {
        // pompa o własnym rozmiarze nie zmienia rozmiaru następnych
        new WizualPompa(0, 4076, 0, 0, 60, 40, 0, "P1");
        new Pompa(0, 4076, 0, 0, 60, 40, 0, "P2");
        // Only the pumps built with an explicit 60x40 size get it; these later ones keep the 30 px
        // default width.
        assertEquals(30, new WizualPompa(0, 4076, 0, 0, 0, "P3").getWidth());
        assertEquals(30, new Pompa(0, 4076, 0, 0, 0, "P4").getWidth());

        // zatrzymany wentylator (4077 = 0) obrócony o 90° stoi przy kolejnych przerysowaniach
        WizualWentylator w = new WizualWentylator(0, 4077, 0, 0, 90, "W", 15);
        w.redraw();
        AffineTransform obrot = w.grafika_went.grafika.getTransform();
        // Equal transforms after a second redraw mean the 90° turn is applied from scratch and
        // does not pile up.
        w.redraw();
        assertEquals(obrot, w.grafika_went.grafika.getTransform());

        // nieudany odczyt wartości czujnika: "Err", nie poprzednia wartość
        WizualCzujnik c = new WizualCzujnik(0, 4067, 0, 0, true, -300, 950, "T");
        c.redraw();
        assertFalse(c.Error);
        // Kept so the finally block restores the real client even when redraw throws.
        USERSystem serwer = ApletUSER.SerwerMDB;
        ApletUSER.SerwerMDB = new USERSystem(new String[]{"", ""}, 9020)
        {
            // Every value read fails, so the sensor must set Error instead of keeping its last
            // value.
            public int getValue(int Sterownik1, int Adres) { throw new IllegalStateException("brak odczytu"); }
        };
        try { c.redraw(); } finally { ApletUSER.SerwerMDB = serwer; }
        assertTrue(c.Error);
    }

    @Test
    public void f_edycjaZapisujeKomponenty() throws Exception
    {
        // Reset in finally so no later test runs in edit mode.
        ApletUSER.TRYB_EDYCJI_APLIKACJI = true;
        try
        {
            ProgramTestowy.naEDT(() -> { okno.DialogEditPar(); okno.OknoDodawaniaKomponentow(); });
            ProgramTestowy.naEDT(() -> {
                okno.ListaTypow.setSelectedItem("WizualCzujnik");
                // Fields follow the WizualCzujnik constructor order used in g: controller 0,
                // address 4069, X 420, Y 300, then the flag, the -300..950 range and the name.
                okno.PoleArgumentow.setText("0;4069;420;300;true;-300;950;Temp. CWU");
                okno.KL_DODAJ.doClick();
                // In edit mode the click selects the pump instead of running its panel switch.
                klik(komponent(4076));
            });
            assertTrue(komponent(4076).Select);
            ProgramTestowy.naEDT(() -> { okno.PoleX.setText("500"); okno.PoleY.setText("310"); okno.KL_ZAPISZ.doClick(); });
            // błędna linia argumentów: komunikat i nic nie dodane
            ProgramTestowy.naEDT(() -> okno.PoleArgumentow.setText("0;4069;x"));
            SwingUtilities.invokeLater(() -> okno.KL_DODAJ.doClick());
            assertEquals("Nieprawid\u0142owe argumenty komponentu!", ProgramTestowy.komunikat(5000));

            assertTrue(new File(ProgramTestowy.Katalog, "grafika.dat").exists());
            // Reloading from grafika.dat proves the edits were saved: 7 from a plus the one valid
            // addition gives 8, and the pump keeps its Panel of 2.
            ProgramTestowy.naEDT(() -> okno.LadujKomponenty());
            assertEquals(8, okno.Komponenty.size());
            WizualKomponent cwu = komponent(4069), pompa = komponent(4076);
            assertEquals("420 300 Temp. CWU", cwu.X + " " + cwu.Y + " " + cwu.Nazwa);
            assertEquals("500 310 2", pompa.X + " " + pompa.Y + " " + pompa.Panel);
        }
        finally
        {
            ApletUSER.TRYB_EDYCJI_APLIKACJI = false;
        }
    }
}
