/*
 * Checks the failure table filled from the database, the communication status counters, and what
 * happens when the frame is closed, all against the test server in one session logged in as
 * serwis. Tests run in name order on the shared static panels of ApletUSER, and t3 closes the
 * window, so it has to run last.
 */
import static org.junit.Assert.*;

import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// odczyt awarii z bazy, panel statusu komunikacji, zapis stat.dat przy zamknięciu okna
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AwarieStatusTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        ProgramTestowy.startZalogowany(new ApletUSER());
    }

    @AfterClass
    public static void stop() { ProgramTestowy.stop(); }

    @Test
    public void t1_awarieSterownika() throws Exception
    {
        JTable t = ApletUSER.PanelAwarii.Tabela;
        ProgramTestowy.naEDT(() -> ApletUSER.PanelAwarii.KL_PARAM.doClick());
        // The rows arrive asynchronously after the click, so the test polls for up to 15 s for
        // exactly three rows.
        assertTrue(ProgramTestowy.czekaj(() -> t.getRowCount() == 3, 15000));
        // tylko awarie Wezel_Lipowa, najnowsza pierwsza
        assertEquals("06:12:40", t.getValueAt(0, 1));
        assertEquals("Przekroczenie temperatury maksymalnej CO", t.getValueAt(0, 2));
        assertEquals("Awaria czujnika temperatury zewnętrznej", t.getValueAt(1, 2));
        assertEquals("Zanik zasilania sterownika", t.getValueAt(2, 2));
    }

    /**
     * Returns -1 when the field is empty or not numeric, so wait conditions such as "> 0" stay
     * false instead of throwing.
     */
    static long licznik(int i)
    {
        try { return Long.parseLong(ApletUSER.PanelOdczytuStatusu.Wartosci[i].getText()); } catch(Exception e) { return -1; }
    }

    @Test
    public void t2_licznikiStatusu() throws Exception
    {
        JOdczytuStatusPanel p = ApletUSER.PanelOdczytuStatusu;
        ProgramTestowy.naEDT(() -> p.KL_PARAM.doClick());
        assertTrue(ProgramTestowy.czekaj(() -> licznik(12) > 0, 5000));
        assertEquals("Wezel_Lipowa", p.Wartosci[0].getText());
        assertEquals("dostępny w trybie online", p.Wartosci[1].getText());
        // Counters 12 and 3 are saved before the refresh so that the next wait can require them to
        // grow; counter 13 only has to become positive.
        long wyslane = licznik(12), ramki = licznik(3);
        ProgramTestowy.odswiez();
        assertTrue(ProgramTestowy.czekaj(() -> licznik(12) > wyslane && licznik(13) > 0 && licznik(3) > ramki, 10000));
    }

    @Test
    public void t3_zamkniecieZapisujeStatus() throws Exception
    {
        File stat = new File(ProgramTestowy.Katalog, "stat.dat");
        // Katalog is a new temporary directory made in ProgramTestowy.start, so only the close
        // below can create stat.dat.
        assertFalse(stat.exists());
        // dispatchEvent runs the window listeners synchronously inside invokeAndWait, so their
        // work is done before the file check.
        ProgramTestowy.naEDT(() -> ProgramTestowy.Ramka.dispatchEvent(new WindowEvent(ProgramTestowy.Ramka, WindowEvent.WINDOW_CLOSING)));
        assertTrue(stat.exists());
        assertTrue(ApletUSER.SerwerMDB.ZamknijPolaczenieTCP);
    }
}
