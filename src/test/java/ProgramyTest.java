/*
 * Opens panel 7, a JProgramPanel, and checks three things. Its program parameters must lie inside
 * it and show the preset schedule. Its day axis must paint the four times as intervals. Edits to
 * the day, the first hour and the copy target must reach the server registers. The axis is checked
 * by painting it into an image and reading pixel colours.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// panel "Programy" (JProgramPanel) przez okablowanie programu i serwer zastępczy
public class ProgramyTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        ProgramTestowy.startZalogowany(new ApletUSER());
    }

    @AfterClass
    public static void stop() { ProgramTestowy.stop(); }

    static String tekst(int par) { return ApletUSER.SerwerMDB.getParametr(par).PoleWartosci.getText(); }

    // czy oś doby jest zaznaczona w godz:min (kolor przedziału na narysowanym obrazie)
    static boolean zaznaczona(JProgramPanel.OknoDoby os, int godz, int min) throws Exception
    {
        // The axis is painted into an off-screen image on the EDT, so no screen capture is needed.
        BufferedImage obraz = new BufferedImage(os.getWidth(), os.getHeight(), BufferedImage.TYPE_INT_RGB);
        ProgramTestowy.naEDT(() -> os.paint(obraz.getGraphics()));
        // Adds a share of one hour's width to the hour's position: if X(1) - X(0) were 40 px, 6:30
        // would give X(6) + 30*40/60 = X(6) + 20.
        int x = os.X(godz) + min*(os.X(1)-os.X(0))/60;
        // Samples the pixel 10 px below OS_Y and compares it with KOLOR_PRZEDZIALU.
        return obraz.getRGB(x, JProgramPanel.OknoDoby.OS_Y + 10) == JProgramPanel.OknoDoby.KOLOR_PRZEDZIALU.getRGB();
    }

    static void edytuj(int par, String wartosc, int adr, int rejestr) throws Exception
    {
        ProgramTestowy.edytuj(par, wartosc);
        assertTrue(ProgramTestowy.czekaj(() -> ProgramTestowy.Serwer.getRejestr(101, adr) == rejestr, 10000));
    }

    @Test
    public void panelPokazujePrzedzialyIZapisujeRejestry() throws Exception
    {
        JProgramPanel panel = (JProgramPanel)ApletUSER.Panele[7];
        ProgramTestowy.naEDT(() -> panel.KL_PARAM.doClick());
        int[] par = {ApletUSER.SM_PRG_OBW, ApletUSER.SM_PRG_DZIEN, ApletUSER.SM_PRG_GODZ1, ApletUSER.SM_PRG_MIN1,
                ApletUSER.SM_PRG_GODZ2, ApletUSER.SM_PRG_MIN2, ApletUSER.SM_PRG_GODZ3, ApletUSER.SM_PRG_MIN3,
                ApletUSER.SM_PRG_GODZ4, ApletUSER.SM_PRG_MIN4, ApletUSER.SM_PRG_COPY};
        for(int p : par)
        {
            // Each program parameter has to be a child of the panel and actually showing.
            assertTrue(SwingUtilities.isDescendingFrom(ApletUSER.SerwerMDB.getParametr(p), panel));
            assertTrue(ApletUSER.SerwerMDB.getParametr(p).isShowing());
        }
        assertEquals("CO1 Poniedzia\u0142ek 06:00 09:30 16:00 22:00", tekst(par[0]) +" "+ tekst(par[1]) +" "+ tekst(par[2]) +":"+ tekst(par[3])
                +" "+ tekst(par[4]) +":"+ tekst(par[5]) +" "+ tekst(par[6]) +":"+ tekst(par[7]) +" "+ tekst(par[8]) +":"+ tekst(par[9]));

        JProgramPanel.OknoDoby os = panel.OknoProgramu;
        assertTrue(os.isShowing());
        assertTrue(ProgramTestowy.czekaj(() -> os.Godz1 == 6 && os.Godz2 == 9 && os.Godz3 == 16 && os.Godz4 == 22, 5000));
        // The intervals are 06:00–09:30 and 16:00–22:00, so 6:30, 8:30, 16:30 and 21:30 lie
        // inside, while 5:30, 12:00 and 22:30 below lie outside.
        assertTrue(zaznaczona(os, 6, 30) && zaznaczona(os, 8, 30) && zaznaczona(os, 16, 30) && zaznaczona(os, 21, 30));
        assertTrue(!zaznaczona(os, 5, 30) && !zaznaczona(os, 12, 0) && !zaznaczona(os, 22, 30));

        // Środa is written as 2; with Piątek giving 4 below, this fits counting the days from
        // Poniedziałek as 0.
        edytuj(ApletUSER.SM_PRG_DZIEN, "\u015aroda", 4185, 2);
        edytuj(ApletUSER.SM_PRG_GODZ1, "7", 4187, 7);
        assertTrue(ProgramTestowy.czekaj(() -> os.Godz1 == 7, 5000));
        // Once the first hour is 7, 6:30 falls outside the interval and 7:30 falls inside.
        assertTrue(!zaznaczona(os, 6, 30) && zaznaczona(os, 7, 30));
        edytuj(ApletUSER.SM_PRG_COPY, "Pi\u0105tek", 4186, 4);
    }
}
