/*
 * Runs Kasandra.main and checks that a frame with the program title and a size of 1250×676
 * appears, showing the login and status panels while the main panel stays hidden.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class StartProgramuTest
{
    @Test
    public void programStartujeZPanelemLogowania() throws Exception
    {
        Kasandra.main(new String[0]);
        Frame ramka = null;
        for(Frame f : Frame.getFrames())
        {
            if(f.getTitle().equals("HEATNET-ONLINE MR65-M1+ 03.03.2015")) ramka = f;
        }
        assertNotNull(ramka);
        assertEquals(1250, ramka.getWidth());
        assertEquals(676, ramka.getHeight());
        // An empty invokeAndWait lets the work already queued on the EDT finish before visibility
        // is checked.
        SwingUtilities.invokeAndWait(() -> {});
        assertTrue(ramka.isShowing());
        assertTrue(ApletUSER.PanelLogowania.isShowing());
        assertTrue(SwingUtilities.isDescendingFrom(ApletUSER.PanelLogowania, ramka));
        assertTrue(ApletUSER.PanelStatusu.isShowing());
        assertTrue(!ApletUSER.PanelGlowny.isVisible());
    }
}
