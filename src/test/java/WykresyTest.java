/*
 * JUnit tests for the daily temperature charts of JWykresCzasowyPanel, fed from the database of
 * the server ProgramTestowy runs. start checks that KL_PARAM is disabled before login and enabled
 * within 15 s after object 0 is chosen, with four temperature names loaded. Tests run in name
 * order and build on each other. t1 draws today's chart, t2 removes tcwu, so t3 exports three
 * columns and t4 expects three empty series on a day without data. Helpers read the title, the
 * 09:00 values and point counts, and find buttons by tooltip.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// wykresy dobowe: serie z bazy serwera zastępczego, wybór serii, eksport CSV, dzień bez danych
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WykresyTest
{
    static JWykresCzasowyPanel P;

    @BeforeClass
    public static void start() throws Exception
    {
        ProgramTestowy.start(new ApletUSER());
        P = ApletUSER.PanelWykresowCzasowych;
        assertFalse(P.KL_PARAM.isEnabled());
        assertTrue(ProgramTestowy.zaloguj("serwis", "serwis"));
        ProgramTestowy.wybierz(0);
        assertTrue("lista temperatur", ProgramTestowy.czekaj(() -> P.KL_PARAM.isEnabled(), 15000));
        // Comma-terminated list of series names; its order matches the checkbox order used in t2.
        assertEquals("tzew,tzas,tco1,tcwu,", P.TemperaturyWykresowCzasowych);
    }

    @AfterClass
    public static void stop() { ProgramTestowy.stop(); }

    /**
     * Before any chart is drawn the title may be null; "" keeps the startsWith and equals checks
     * from throwing.
     */
    static String tytul() { return P.WykresCzasowy.getTitle() == null ? "" : P.WykresCzasowy.getTitle().getText(); }

    /**
     * Today shifted by dni days (negative for earlier days), formatted day.month.year with no zero
     * padding and the month moved from Calendar's 0-based value.
     */
    static String dzien(int dni)
    {
        GregorianCalendar k = new GregorianCalendar();
        k.add(Calendar.DAY_OF_YEAR, dni);
        return k.get(Calendar.DAY_OF_MONTH) +"."+ (k.get(Calendar.MONTH)+1) +"."+ k.get(Calendar.YEAR);
    }

    // wartość serii o 09:00 (w baza.sql składnik sinusa jest wtedy zerowy: tzew 215, tzas 652, tco1 451, tcwu 502)
    static double o9(String nazwa, int dni)
    {
        // Seconds are left as they are, but Minute drops them, so the 09:00 point is found; a
        // series with no 09:00 point would throw here.
        GregorianCalendar k = new GregorianCalendar();
        k.add(Calendar.DAY_OF_YEAR, dni);
        k.set(Calendar.HOUR_OF_DAY, 9); k.set(Calendar.MINUTE, 0);
        for(Object s : P.datasetWykresowCzasowych.getSeries())
            if(((TimeSeries)s).getKey().equals(nazwa)) return ((TimeSeries)s).getValue(new Minute(k.getTime())).doubleValue();
        // NaN when no series has that key.
        return Double.NaN;
    }

    static int punkty(int seria)
    {
        // -1 when the index is out of range, so a missing series is told apart from an empty one.
        try { return P.datasetWykresowCzasowych.getSeries(seria).getItemCount(); } catch(Exception e) { return -1; }
    }

    static JButton klawisz(String podpowiedz)
    {
        for(Component c : P.PanelObslugiWykresuCzasowego.getComponents())
            if(c instanceof JButton && podpowiedz.equals(((JButton)c).getToolTipText())) return (JButton)c;
        // null when no button carries that tooltip, which makes the caller's doClick fail.
        return null;
    }

    @Test
    public void t1_wykresDzisiejszy() throws Exception
    {
        ProgramTestowy.naEDT(() -> P.KL_PARAM.doClick());
        assertTrue(tytul(), ProgramTestowy.czekaj(() -> tytul().equals("Temperatury z dnia "+ dzien(0) +" ,  obiekt: Wezel_Lipowa")
                && P.datasetWykresowCzasowych.getSeriesCount() == 4
                && punkty(3) == 144, 15000));
        assertEquals(21.5, o9("tzew", 0), 1e-9);
        assertEquals(65.2, o9("tzas", 0), 1e-9);
        assertEquals(45.1, o9("tco1", 0), 1e-9);
        assertEquals(50.2, o9("tcwu", 0), 1e-9);
    }

    @Test
    public void t2_odznaczenieSerii() throws Exception
    {
        // Queued without waiting, since the test thread must be free to poll for the dialog.
        SwingUtilities.invokeLater(() -> klawisz("Wybór wyświetlanych przebiegów temperatur.").doClick());
        assertTrue(ProgramTestowy.czekaj(() -> P.DialogWyboruTemperatur.isShowing(), 5000));
        ProgramTestowy.naEDT(() -> {
            // Index 3 is tcwu, the fourth name in TemperaturyWykresowCzasowych; toggling it off
            // and confirming leaves three series.
            P.DialogWyboruTemperatur.Chbox[3].doClick();
            P.DialogWyboruTemperatur.KL_OK.doClick();
        });
        assertTrue(ProgramTestowy.czekaj(() -> P.datasetWykresowCzasowych.getSeriesCount() == 3, 5000));
        for(Object s : P.datasetWykresowCzasowych.getSeries()) assertNotEquals("tcwu", ((TimeSeries)s).getKey());
    }

    @Test
    public void t3_eksportCSV() throws Exception
    {
        File plik = new File(ProgramTestowy.Katalog, "wykres.csv");
        // File chosen up front so ZapisCSV has its target; the file is then polled for, because
        // the rows can appear later.
        P.OknoPliku.setSelectedFile(plik);
        assertTrue(P.ZapisCSV());
        // 145 lines are the header plus one line per each of the 144 points.
        assertTrue(ProgramTestowy.czekaj(() -> linie(plik).size() == 145, 15000));
        List<String> linie = linie(plik);
        assertEquals("data;czas;tzew;tzas;tco1;", linie.get(0));
        GregorianCalendar k = new GregorianCalendar();
        String data = k.get(Calendar.YEAR) +"-"+ (k.get(Calendar.MONTH)+1) +"-"+ k.get(Calendar.DAY_OF_MONTH);
        // The date has no zero padding, decimals use a comma, and tcwu is absent after t2.
        assertTrue(linie.contains(data +";09:00:00;21,5;65,2;45,1;"));
    }

    static List<String> linie(File plik)
    {
        // Empty list while the file is missing or unreadable, so czekaj keeps polling instead of
        // failing.
        try { return Files.readAllLines(plik.toPath()); } catch(Exception e) { return List.of(); }
    }

    @Test
    public void t4_dzienBezDanych() throws Exception
    {
        // Each click moves one day back, first to -1 and then to -2.
        for(int dni = -1; dni >= -2; dni--)
        {
            final String d = dzien(dni);
            ProgramTestowy.naEDT(() -> klawisz("Wykres z poprzedniego dnia.").doClick());
            assertTrue(tytul(), ProgramTestowy.czekaj(() -> tytul().startsWith("Temperatury z dnia "+ d)
                    && punkty(0) == 144, 15000));
            // tzew at 09:00 drops by 1.0 per day: dni -1 gives (215-10)/10 = 20.5, and dni -2
            // gives 19.5.
            assertEquals((215 + 10*dni) / 10.0, o9("tzew", dni), 1e-9);
        }
        // A third click reaches day -3, which has no rows in the database.
        ProgramTestowy.naEDT(() -> klawisz("Wykres z poprzedniego dnia.").doClick());
        assertEquals("Brak danych w bazie", ProgramTestowy.komunikat(15000));
        // The deselected tcwu stays out, so three series remain, and series 0 is cleared to zero
        // points.
        assertTrue(ProgramTestowy.czekaj(() -> P.datasetWykresowCzasowych.getSeriesCount() == 3 && punkty(0) == 0, 5000));
    }
}
