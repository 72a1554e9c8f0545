/*
 * Drives the parameter edit dialog the way a user does: show the panel, click the value field,
 * type or pick a value, press OK, then read the register of controller 101 on the test server.
 * Tests run in name order. Tests a–d rely on the serwis login from start. Test e ends that session
 * and logs in as gosc, so it has to run last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// okno edycji parametru, zakres i prawa, zapis do sterownika (program + serwer zastępczy)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EdycjaParametruTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        ProgramTestowy.startZalogowany(new ApletUSER());
    }

    @AfterClass
    public static void stop() { ProgramTestowy.stop(); }

    /**
     * Reads the register directly from the test server, not from the program's own copy of the
     * values.
     */
    static int rejestr(int adr) { return ProgramTestowy.Serwer.getRejestr(101, adr); }

    // pokazuje panel i klika wartość parametru; zwraca parametr (Okno == null gdy okno się nie otworzyło)
    static APParUSER otworz(int panel, int par) throws Exception
    {
        APParUSER p = ApletUSER.SerwerMDB.getParametr(par);
        ProgramTestowy.naEDT(() -> ApletUSER.Panele[panel].KL_PARAM.doClick());
        // Okno is cleared first so that the wait below can tell a newly opened dialog from one
        // left by an earlier call.
        p.Okno = null;
        // The click is queued with invokeLater, so this thread is not held while the handler runs;
        // the result is seen by polling Okno.
        SwingUtilities.invokeLater(() -> p.PoleWartosci.dispatchEvent(new MouseEvent(p.PoleWartosci,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        // The wait result is not asserted; callers check Okno instead, which stays null when no
        // dialog opened within 3 s.
        ProgramTestowy.czekaj(() -> p.Okno != null && p.Okno.isShowing(), 3000);
        return p;
    }

    static void ok(APParUSER p, String wartosc) throws Exception
    {
        ProgramTestowy.naEDT(() -> p.PoleEdycji.setText(wartosc));
        // OK is queued rather than awaited because it can raise a message dialog, which komunikat
        // then reads and closes from this thread.
        SwingUtilities.invokeLater(() -> p.KL_OK.doClick());
    }

    @Test
    public void a_zapisTemperaturyIKontrolaZakresu() throws Exception
    {
        APParUSER p = otworz(2, ApletUSER.SM_CO1_TKMF);
        // The dialog opens at the position stored in the parameter's X and Y.
        assertEquals(new Point(p.X, p.Y), p.Okno.getLocation());
        assertEquals("21.0", p.PoleEdycji.getText());

        ok(p, "40.0");
        // 40.0 is above the allowed range, so the dialog stays open and register 4101 keeps 210,
        // which is 21.0 times 10.
        assertEquals("Warto\u015b\u0107 spoza zakresu 5.0 ... 35.0 \u00b0C", ProgramTestowy.komunikat(5000));
        assertTrue(p.Okno.isShowing());
        // Sleeps so that any write that went out would already have reached the server before the
        // register is checked.
        Thread.sleep(1500);
        assertEquals(210, rejestr(4101));

        // A decimal comma is accepted: "22,5" is stored as 225, and the dialog closes after the
        // valid write.
        ok(p, "22,5");
        assertTrue(ProgramTestowy.czekaj(() -> rejestr(4101) == 225, 10000));
        assertTrue(!p.Okno.isShowing());
        ProgramTestowy.odswiez();
        assertEquals("22.5", p.PoleWartosci.getText());

        // zakres zmieniany w czasie pracy (setParametrZakres): Tkmf CWU do Tmax CWU = 65
        APParUSER cwu = otworz(5, ApletUSER.SM_CWU_TKMF);
        ok(cwu, "70");
        assertEquals("Warto\u015b\u0107 spoza zakresu 5 ... 65 \u00b0C", ProgramTestowy.komunikat(5000));
        ProgramTestowy.naEDT(() -> cwu.KL_ANULUJ.doClick());
        // Cancel sends nothing, so CWU register 4153 keeps 55.
        assertEquals(55, rejestr(4153));
    }

    @Test
    public void b_wyborZListy() throws Exception
    {
        APParUSER p = otworz(1, ApletUSER.SM_TRYB_LZA);
        assertEquals("Lato", p.ListaEdycji.getSelectedItem());
        ProgramTestowy.naEDT(() -> { p.ListaEdycji.setSelectedItem("Zima"); p.KL_OK.doClick(); });
        // Choosing "Zima" stores list index 1 in register 4098.
        assertTrue(ProgramTestowy.czekaj(() -> rejestr(4098) == 1, 10000));
        assertTrue(ProgramTestowy.czekaj(() -> "Zima".equals(p.PoleWartosci.getText()), 10000));
    }

    @Test
    public void c_parametrNieedytowalnyBezOkna() throws Exception
    {
        // Panel 0's outside temperature opens no dialog, so Okno stays null.
        assertNull(otworz(0, ApletUSER.SM_TZEW).Okno);
    }

    @Test
    public void d_czasZapisanyDoRejestrowGodzinIMinut() throws Exception
    {
        // parametr czasu (Format 4) z rejestrów godzin 4002 i minut 4001, edytowany tekstem takim jak wyświetlany
        int par = ApletUSER.SerwerMDB.AddParametr(ApletUSER.STER, false, true, true, "Czas", "", 4002, 4001, 0, 2359, 4);
        ProgramTestowy.naEDT(() -> { ApletUSER.Panele[1].Kolumna1.add(ApletUSER.SerwerMDB.getParametr(par)); ApletUSER.SerwerMDB.setParametrStatus(par); });
        APParUSER p = otworz(1, par);
        // "12:30" is split into hours and minutes: 12 goes to register 4002 and 30 to register
        // 4001.
        assertEquals("00:00", p.PoleEdycji.getText());
        ok(p, "12:30");
        assertTrue(ProgramTestowy.czekaj(() -> rejestr(4002) == 12 && rejestr(4001) == 30, 10000));
        ProgramTestowy.odswiez();
        assertEquals("12:30", p.PoleWartosci.getText());
    }

    @Test
    public void e_goscNieZapisuje() throws Exception
    {
        ProgramTestowy.naEDT(() -> ApletUSER.PanelKlawiszy.KL_KONIEC.doClick());
        assertTrue(ProgramTestowy.czekaj(() -> !ApletUSER.SerwerMDB.PolaczenieTCP, 10000));
        // The gosc login has rights 2, so the dialog does not open in the next step.
        assertTrue(ProgramTestowy.zaloguj("gosc", "gosc"));
        ProgramTestowy.wybierz(0);
        assertNull(otworz(2, ApletUSER.SM_CO1_TKMF).Okno);
        // A direct setValue is not written either: after 3 s register 4101 still holds 225 from
        // test a.
        ApletUSER.SerwerMDB.setValue(ApletUSER.STER, 4101, 230);
        Thread.sleep(3000);
        assertEquals(225, rejestr(4101));
    }
}
