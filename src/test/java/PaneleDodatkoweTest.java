/*
 * Checks that a subclass can add panels by calling the public Init methods from init_panele. The
 * daily averages panel goes at index 12 and the parameter changes panel at 13. The thermometers
 * appear at index 11 as a JWykresPanel. Each panel is opened through its key, which has to sit
 * inside the key panel, and is checked against data from the test server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.data.time.Day;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// panele z publicznych metod Init... dodane przez program dziedziczący po ApletUSER
public class PaneleDodatkoweTest
{
    public static class Program extends ApletUSER
    {
        @Override
        public void init_panele()
        {
            // The standard panels are created first, then the extra ones.
            super.init_panele();
            InitPanelWykresowSrednich(12);
            InitPanelZmianyParametrow(13);
            InitPanelTermometrow();
        }
    }

    @BeforeClass
    public static void start() throws Exception
    {
        ProgramTestowy.startZalogowany(new Program());
    }

    @AfterClass
    public static void stop() { ProgramTestowy.stop(); }

    static void pokaz(JParamPanel panel) throws Exception
    {
        assertTrue(SwingUtilities.isDescendingFrom(panel.KL_PARAM, ApletUSER.PanelKlawiszy));
        // The key has to be both showing and enabled, so the test polls up to 15 s for both.
        assertTrue(ProgramTestowy.czekaj(() -> panel.KL_PARAM.isShowing() && panel.KL_PARAM.isEnabled(), 15000));
        ProgramTestowy.naEDT(() -> panel.KL_PARAM.doClick());
        assertTrue(panel.isShowing());
    }

    @Test
    public void sredniePokazujaJednaWartoscNaDzien() throws Exception
    {
        JWykresSrednichPanel panel = ApletUSER.PanelWykresowSrednich;
        pokaz(panel);
        // The four entries match the temperature list tzew,tzas,tco1,tcwu that KomunikacjaTest
        // checks.
        assertEquals(4, panel.ListaTemperatur.getItemCount());
        assertEquals("tzew", panel.ListaTemperatur.getItemAt(0));
        assertEquals("tcwu", panel.ListaTemperatur.getItemAt(3));
        assertTrue(ProgramTestowy.czekaj(() -> panel.SeriaSrednich.getItemCount() == 3, 10000));
        // tzew serwera zastępczego: 21.5 dziś, o 1.0 mniej za każdy dzień wstecz (sinus doby uśrednia się do zera)
        for(int d = 0; d < 3; d++)
        {
            // Day d means today minus d days, so d = 2 expects 21.5 - 2 = 19.5.
            Day dzien = new Day(java.sql.Date.valueOf(LocalDate.now().minusDays(d)));
            assertEquals(21.5 - d, panel.SeriaSrednich.getValue(dzien).doubleValue(), 0.001);
        }
    }

    @Test
    public void zmianyPokazujaZapisPrzedChwila() throws Exception
    {
        ProgramTestowy.naEDT(() -> ApletUSER.Panele[2].KL_PARAM.doClick());
        // The write of 22.2, stored as 222, gives the change table a fresh entry.
        ProgramTestowy.edytuj(ApletUSER.SM_CO1_TKMF, "22.2");
        assertTrue(ProgramTestowy.czekaj(() -> ProgramTestowy.Serwer.getRejestr(101, 4101) == 222, 10000));
        JZmianyParametrowPanel panel = ApletUSER.PanelZmianyParametrow;
        pokaz(panel);
        JTable t = panel.TabelaZmian;
        // Rows run newest first: row 0 is this write, and row 1 still shows the earlier value 210
        // in column 4.
        assertTrue(ProgramTestowy.czekaj(() -> t.getRowCount() == 2, 10000));
        assertEquals(LocalDate.now().toString(), t.getValueAt(0, 0));
        assertEquals("serwis", t.getValueAt(0, 2));
        assertEquals(4101, t.getValueAt(0, 3));
        assertEquals(222, t.getValueAt(0, 4));
        assertEquals(210, t.getValueAt(1, 4));
    }

    @Test
    public void termometryWeWlasnymPanelu() throws Exception
    {
        // The thermometer panel is taken from slot 11, and the test requires it to be a
        // JWykresPanel.
        JParamPanel panel = ApletUSER.Panele[11];
        assertTrue(panel instanceof JWykresPanel);
        pokaz(panel);
        assertTrue(ApletUSER.thermoTzew.isShowing() && ApletUSER.thermoTco.isShowing() && ApletUSER.thermoTwew.isShowing());
        assertEquals(21.5, ApletUSER.thermoTzew.getValue().doubleValue(), 0.01);
        assertEquals(45.1, ApletUSER.thermoTco.getValue().doubleValue(), 0.01);
    }
}
