/*
 * Shows a list of alert texts, each tied to a server address read through
 * ApletUSER.SerwerMDB.getValue. AddAlert registers entries up to the count given at construction.
 * redraw prints in red only the entries whose value is nonzero, packed from the top, and adds an
 * alert picture on redraws where the BLINK flag is set.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JOptionPane;

public class WizualAlertBox extends WizualKomponent
{

    private int MaxNrAlert = 0;
    private String[] Alert;
    private int[] AdresAlert;
    private int NrOfAlert = 0;

    public WizualAlertBox(int Ster, int Adres, int WspX, int WspY, int ile)
    {
        // Each row is 15 pixels high, plus 2 spare; for example, ile 4 gives a 270 by 62 image.
        super(Ster, Adres, WspX, WspY, 270, 15 * ile + 2, "Alert Box");
        MaxNrAlert = ile;
        Alert = new String[MaxNrAlert];
        AdresAlert = new int[MaxNrAlert];
    }

    public void AddAlert(int Adres, String Opis)
    {
        if (NrOfAlert < MaxNrAlert)
        {
            Alert[NrOfAlert] = Opis;
            AdresAlert[NrOfAlert] = Adres;
            NrOfAlert++;
        } else
        {
            // Beyond capacity the alert is dropped and an error dialog is shown instead.
            JOptionPane.showMessageDialog(null, "Za du\u017co alert\u00f3w!", "ERROR 1", JOptionPane.ERROR_MESSAGE);
        }
    }

    public void redraw()
    {
        try
        {
            int w = 270;
            int h = 15 * NrOfAlert;
            int bor = 2;
            int y = 15;
            grafika.setPaint(Color.white);
            grafika.fillRect(0, 0, w, h);
            grafika.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, FONT_SIZE));
            boolean alert = false;
            for (int i = 0; i < NrOfAlert; i++) // for all alert
            {

                if (ApletUSER.SerwerMDB.getValue(Sterownik, AdresAlert[i]) != 0) // jesli jest alert
                {
                    grafika.setPaint(Color.red);
                    grafika.drawString(Alert[i], 35, y - bor);// wypisz alert
                    // y advances only for active alerts. If entries 0 and 2 are active, they print
                    // at baselines 13 and 28 with no gap for entry 1.
                    y+=15;
                    alert = true;
                }

            }
            if (alert && ApletUSER.oknoWizual.BLINK)
            {
                try
                {
                    grafika.drawImage(Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("alert.jpg")),
                             0, 0, null);
                }catch (Exception ew){}
            }
            SygnalSelectAkcja();
            if (Select)
            {
                grafika.setPaint(K_ZNACZNIK);
                grafika.drawRect(0, 0, w - 1, h - 1);
                grafika.drawLine(w / 2, 0, w / 2, h);
                grafika.drawLine(0, h / 2, w, h / 2);
            }
        } catch (Exception e)
        {
            log("drawAlert ERROR");
        }



    }//redraw

}// class WizualAlertBox
