/*
 * Takes the login screen through one sequence on a single running program. It tries a bad
 * password, then a serwis login that sees both controllers and every panel key. Next comes the
 * second controller, whose configuration hides the CWU panel, then a gosc login with fewer panels
 * and no service parameters, and finally logging in again after a session ends. Tests c, d and e
 * each end the previous session with koniecSesji, so the name order is required.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.border.TitledBorder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// logowanie, wybór sterownika, klawisze paneli, prawa i koniec sesji (program + serwer zastępczy)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogowanieTest
{
    @BeforeClass
    public static void start() throws Exception { ProgramTestowy.start(new ApletUSER()); }

    @AfterClass
    public static void stop() { ProgramTestowy.stop(); }

    /**
     * Returns the text shown in the value field of parameter par.
     */
    static String tekst(int par) { return ApletUSER.SerwerMDB.getParametr(par).PoleWartosci.getText(); }

    /**
     * Judges a panel by whether its KL_PARAM key is visible, since rights and configuration hide
     * that key.
     */
    static boolean widoczny(int panel) { return ApletUSER.Panele[panel].KL_PARAM.isVisible(); }

    // koniec sesji klawiszem i czekanie na rozłączenie
    static void koniecSesji() throws Exception
    {
        ProgramTestowy.naEDT(() -> ApletUSER.PanelKlawiszy.KL_KONIEC.doClick());
        // The click runs inside invokeAndWait, so the login panel must already be back when it
        // returns; only the TCP disconnect is awaited.
        assertTrue(ApletUSER.PanelLogowania.isShowing());
        assertFalse(ApletUSER.PanelGlowny.isVisible() || ApletUSER.PanelKlawiszy.isVisible());
        assertTrue(ProgramTestowy.czekaj(() -> !ApletUSER.SerwerMDB.PolaczenieTCP, 10000));
    }

    @Test
    public void a_zleHasloZostawiaPanelLogowania() throws Exception
    {
        ProgramTestowy.wpiszIZaloguj("serwis", "zle");
        // komunikat returns the message dialog's text and closes the dialog.
        assertEquals("Nieprawid\u0142owe dane logowania!", ProgramTestowy.komunikat(10000));
        assertTrue(ApletUSER.PanelLogowania.isShowing());
        assertFalse(ApletUSER.PanelGlowny.isVisible() || ApletUSER.PanelLogowania.KL_WYBIERZ.isEnabled());
        // A failed login fills no controller list.
        assertEquals(0, JPanelLogowania.ListaSterownikow.getItemCount());
    }

    @Test
    public void b_serwisWybieraSterownikIPrzegladaPanele() throws Exception
    {
        assertTrue(ProgramTestowy.zaloguj("serwis", "serwis"));
        // serwis gets both controllers, in the order Wezel_Lipowa, Wezel_Klonowa.
        assertEquals(2, JPanelLogowania.ListaSterownikow.getItemCount());
        assertEquals("Wezel_Lipowa", JPanelLogowania.ListaSterownikow.getItemAt(0));
        assertEquals("Wezel_Klonowa", JPanelLogowania.ListaSterownikow.getItemAt(1));
        ProgramTestowy.wybierz(0);

        assertFalse(ApletUSER.PanelLogowania.isVisible());
        assertTrue(ApletUSER.Panele[0].isShowing() && ApletUSER.PanelKlawiszy.isShowing());
        assertEquals("Stan wej\u015b\u0107 i wyj\u015b\u0107", ((TitledBorder)ApletUSER.Panele[0].getBorder()).getTitle());
        // The values come from the communication loop, so the test waits for all three conditions
        // together; panel 3 is hidden for this controller.
        assertTrue(ProgramTestowy.czekaj(() -> "21.5".equals(tekst(ApletUSER.SM_TZEW))
                && "Za\u0142\u0105czona".equals(tekst(ApletUSER.SM_WY_PCO1)) && !widoczny(3), 10000));
        assertEquals(101, ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].ID);

        // każdy klawisz pokazuje tylko swój panel; CO2 ukryty konfiguracją, serwisowe widoczne
        for(int i=0;i<ApletUSER.MaxParamPanel;i++)
        {
            // Panels may hold null slots below MaxParamPanel, and those are skipped.
            JParamPanel panel = ApletUSER.Panele[i];
            if(panel == null) continue;
            assertEquals("panel "+ i, i != 3, widoczny(i));
            if(i == 3) continue;
            // Waits for the key to be enabled before clicking it; after the click, this panel must
            // be the only visible one.
            assertTrue(ProgramTestowy.czekaj(() -> panel.KL_PARAM.isEnabled(), 10000));
            ProgramTestowy.naEDT(() -> panel.KL_PARAM.doClick());
            assertTrue(panel.isShowing());
            for(JParamPanel inny : ApletUSER.Panele) assertTrue(inny == null || inny == panel || !inny.isVisible());
        }
        // Rights 100 show the reset key and the SM_CO1_TYPREG parameter; test d checks that both
        // are hidden for gosc.
        assertTrue(ApletUSER.PanelKlawiszy.KL_RESET.isVisible());
        assertTrue(ApletUSER.SerwerMDB.getParametr(ApletUSER.SM_CO1_TYPREG).isVisible());
    }

    @Test
    public void c_konfiguracjaUkrywaPanelCWU() throws Exception
    {
        assertTrue(widoczny(5));
        koniecSesji();
        // Ending a session also empties the controller list.
        assertEquals(0, JPanelLogowania.ListaSterownikow.getItemCount());
        assertTrue(ProgramTestowy.zaloguj("serwis", "serwis"));
        ProgramTestowy.wybierz(1); // Wezel_Klonowa: 4174 = 0, 4172 = 1
        // Waiting for -5.2 confirms that the second controller's values have replaced the first's
        // before panel 5 is judged.
        assertTrue(ProgramTestowy.czekaj(() -> "-5.2".equals(tekst(ApletUSER.SM_TZEW)) && !widoczny(5), 10000));
        assertTrue(widoczny(3) && widoczny(4) && widoczny(6));
    }

    @Test
    public void d_goscBezPaneliIParametrowSerwisowych() throws Exception
    {
        koniecSesji();
        assertTrue(ProgramTestowy.zaloguj("gosc", "gosc"));
        assertEquals(1, JPanelLogowania.ListaSterownikow.getItemCount());
        ProgramTestowy.wybierz(0);
        // gosc sees only Wezel_Lipowa, so panel 5 is visible again, as it was for serwis on that
        // controller.
        assertTrue(ProgramTestowy.czekaj(() -> "21.5".equals(tekst(ApletUSER.SM_TZEW)) && widoczny(5), 10000));
        for(int i : new int[]{6, 8, 10, 11}) assertFalse("panel "+ i, widoczny(i));
        assertTrue(widoczny(0) && widoczny(1) && widoczny(2) && widoczny(7));
        assertFalse(ApletUSER.PanelKlawiszy.KL_RESET.isVisible());
        assertFalse(ApletUSER.SerwerMDB.getParametr(ApletUSER.SM_CO1_TYPREG).isVisible());
        assertTrue(ApletUSER.SerwerMDB.getParametr(ApletUSER.SM_CO1_TKMF).isVisible());
    }

    @Test
    public void e_ponowneLogowanieNaNowymPolaczeniu() throws Exception
    {
        koniecSesji();
        assertTrue(ProgramTestowy.zaloguj("serwis", "serwis"));
        assertEquals(2, JPanelLogowania.ListaSterownikow.getItemCount());
        // A failed login right after a good one clears the list and disables Wybierz, so nothing
        // of the earlier login is kept.
        ProgramTestowy.wpiszIZaloguj("gosc", "zle");
        assertEquals("Nieprawid\u0142owe dane logowania!", ProgramTestowy.komunikat(10000));
        assertEquals(0, JPanelLogowania.ListaSterownikow.getItemCount());
        assertFalse(ApletUSER.PanelLogowania.KL_WYBIERZ.isEnabled());

        assertTrue(ProgramTestowy.zaloguj("gosc", "gosc"));
        assertEquals(1, JPanelLogowania.ListaSterownikow.getItemCount());
        assertEquals("Wezel_Lipowa", JPanelLogowania.ListaSterownikow.getItemAt(0));
        // PRAWA holds the rights for each list entry; for gosc's single entry the value is 2.
        assertEquals(2, JPanelLogowania.PRAWA[0]);
    }
}
