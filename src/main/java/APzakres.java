import java.awt.Frame;

import javax.swing.JDialog;

// okno zakresu osi wykresu; Auto - zakres osi dobierany automatycznie
public class APzakres extends JDialog
{
    /**
     * Starts true, so the axis range is automatic until changed.
     */
    public boolean Auto = true;

    public APzakres(Frame Okno)
    {
        super(Okno, "Zakres wykresu", true);
    }
}
