/*
 * Runs USERSystem, the object in ApletUSER.SerwerMDB, against the test server: reading registers
 * and status, writing and reading back, a database order with bad SQL, and a write refused for
 * lack of rights. Tests run in name order and share mdb and the server's registers. Because of
 * that, e expects the 215 that d left in register 4101.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// USERSystem (tak jak tworzy go ApletUSER.init) z serwerem zastępczym
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KomunikacjaTest
{
    static USERSystem mdb;

    @BeforeClass
    public static void start() throws Exception
    {
        // Starts the program without logging in, since test b logs in by itself.
        ProgramTestowy.start(new ApletUSER());
        mdb = ApletUSER.SerwerMDB;
    }

    @AfterClass
    public static void stop()
    {
        ProgramTestowy.stop();
    }

    @Test
    public void b_odczytRejestrowIStatusu() throws Exception
    {
        assertTrue(ProgramTestowy.zaloguj("serwis", "serwis"));
        ProgramTestowy.wybierz(0);
        Sterownik s = mdb.STEROWNIKI[ApletUSER.STER];
        assertEquals(101, s.ID);
        assertEquals(100, mdb.UPRAWNIENIA);
        assertEquals(2, s.StatusREG);
        assertEquals(215, mdb.getValue(ApletUSER.STER, 4067));
        // The counters are filled by the communication loop, which is why the test waits instead
        // of checking once.
        assertTrue(ProgramTestowy.czekaj(() -> s.LicznikPolaczen > 0 && s.LiczOdebranych > 0, 10000));
        assertEquals(1, mdb.getValue(ApletUSER.STER, 4018));
    }

    @Test
    public void c_zapisIOdczytZapisanego() throws Exception
    {
        mdb.setValue(ApletUSER.STER, 4101, 225);
        assertTrue(ProgramTestowy.czekaj(() -> ProgramTestowy.Serwer.getRejestr(101, 4101) == 225, 10000));
        // The value is changed on the server side only, so odswiez is needed before the program
        // sees 230.
        ProgramTestowy.Serwer.setRejestr(101, 4101, 230);
        ProgramTestowy.odswiez();
        assertTrue(ProgramTestowy.czekaj(() -> mdb.getValue(ApletUSER.STER, 4101) == 230, 10000));
    }

    @Test
    public void d_odczytBazyIBladSQL() throws Exception
    {
        // lista temperatur (READ_DB 205) zamówiona przy wyborze sterownika
        assertTrue(ProgramTestowy.czekaj(() -> "tzew,tzas,tco1,tcwu,".equals(ApletUSER.PanelWykresowCzasowych.TemperaturyWykresowCzasowych), 15000));
        long odebrane = mdb.LicznikOdebranychRozkazow;
        // Sends a database order with an invalid query; the 3 s sleep gives the server time to
        // answer with its error before the next write.
        mdb.AddRozkaz(new USERRozkaz(0, 200, 205, "SELECT brak FROM brak_tabeli"));
        Thread.sleep(3000);
        // po błędzie SQL połączenie działa dalej
        mdb.setValue(ApletUSER.STER, 4101, 215);
        assertTrue(ProgramTestowy.czekaj(() -> ProgramTestowy.Serwer.getRejestr(101, 4101) == 215, 10000));
        // The count of received orders has to keep growing after the failed query.
        assertTrue(ProgramTestowy.czekaj(() -> mdb.LicznikOdebranychRozkazow > odebrane, 5000));
    }

    @Test
    public void e_zapisBezUprawnienOdrzucony() throws Exception
    {
        ApletUSER.ZmianaSterownika();
        assertTrue(ProgramTestowy.czekaj(() -> !mdb.PolaczenieTCP, 10000));
        assertTrue(ProgramTestowy.zaloguj("gosc", "gosc"));
        ProgramTestowy.wybierz(0);
        assertEquals(2, mdb.UPRAWNIENIA);
        // serwer sam odrzuca zapis użytkownika z prawami 2
        mdb.UPRAWNIENIA = 10;
        mdb.setValue(ApletUSER.STER, 4101, 190);
        assertEquals("Brak uprawnie\u0144!", ProgramTestowy.komunikat(10000));
        // Closes any further message dialogs until none appears for 3 s, so the final null check
        // starts from a quiet state.
        while(ProgramTestowy.komunikat(3000) != null) {}
        // The refused 190 never arrives; 215 is the value test d left.
        assertEquals(215, ProgramTestowy.Serwer.getRejestr(101, 4101));
        assertNull(ProgramTestowy.komunikat(500));
    }
}
