/*
 * Shows a fixed-capacity list of alert texts, each tied to a controller address, and paints the
 * ones whose value is currently nonzero. The constructor sizes the arrays and the component height
 * from the capacity, AddAlert fills the slots in order, and redraw reads every registered address
 * from ApletUSER.SerwerMDB on each call. Active texts are stacked from the top in red. When any
 * alert is active and the shared BLINK flag is set, an alert image is drawn over the top-left
 * corner.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JOptionPane;

public class AlertBox extends WizualKomponent {

    private int MaxNrAlert = 0; // Maksymalna ilość alertow
    private String Alert[]; // opisy alertow
    private int AdresAlert[]; // adresy alertow w Modbusie
    private int NrOfAlert = 0; // aktualna liczba alertow

//-------------------------------------------------
    public AlertBox(int Ster, int Adres, int WspX, int WspY, int ile) {

        // Height is 15 pixels per row plus 2, e.g. ile = 4 gives 62; the width is fixed at 270.
        super(Ster, Adres, WspX, WspY, 270, 15 * ile + 2, "Alert Box");
        MaxNrAlert = ile;
        Alert = new String[MaxNrAlert];
        AdresAlert = new int[MaxNrAlert];
    }

//------------------------------------------------------

    public void AddAlert(int Adres, String Opis) {
        // Slots fill in call order; once NrOfAlert reaches the capacity, further calls add nothing
        // and show an error dialog instead.
        if (NrOfAlert < MaxNrAlert) {
            Alert[NrOfAlert] = Opis;
            AdresAlert[NrOfAlert] = Adres;
            NrOfAlert++;
        } else {
            JOptionPane.showMessageDialog(null, "Za dużo alertów!", "ERROR 1", JOptionPane.ERROR_MESSAGE);
        }

    }

//------------------------------------------------------
    public void redraw() {

        boolean alert;
        int w, h, y;
        try {
            w = 270;
            // The white background covers 15 pixels per registered alert, not the full component
            // height.
            h = 15 * NrOfAlert;
            y = 15;
            grafika.setPaint(Color.white);
            grafika.fillRect(0, 0, w, h);
            grafika.setFont(new Font("Arial", Font.BOLD, FONT_SIZE));
            alert = false;
            for (int i = 0; i < NrOfAlert; i++) {
                if (ApletUSER.SerwerMDB.getValue(Sterownik, AdresAlert[i]) != 0) {
                    grafika.setPaint(Color.red);
                    // y advances only for active alerts, so active texts stack without gaps: if
                    // alerts 0 and 2 are active they are drawn at baselines 13 and 28.
                    grafika.drawString(Alert[i], 35, y - 2);
                    y += 15;
                    alert = true;
                }
            }
            if (alert && ApletUSER.oknoWizual.BLINK) {
                try {
                    grafika.drawImage(Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("alert.jpg")), 0, 0, null);
                } catch (Exception e) {
                }
            }
            if (Select) {
                grafika.setPaint(K_ZNACZNIK);
                grafika.drawRect(0, 0, w - 1, h - 1);
                grafika.drawLine(w / 2, 0, w / 2, h);
                grafika.drawLine(0, h / 2, w, h / 2);
            }
        } catch (Exception e2) {
            log("drawAlert ERROR");
        }
    }

}
