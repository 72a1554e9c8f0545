/*
 * Shows a two-column grid of descriptions and values: the selected controller's status and
 * counters, then the server connection counters. The constructor creates one value label per entry
 * of Opisy. Aktualizacja fills the labels by position from STEROWNIKI[STER] and SerwerMDB, after
 * turning the status code into text.
 */
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

// panel statusu komunikacji: status sterownika, liczniki sterownika (READ_STAT) i liczniki SerwerMDB
public class JOdczytuStatusPanel extends JParamPanel
{
    /**
     * The order must match the array w in Aktualizacja, since values are assigned to labels by
     * index.
     */
    String Opisy[] = {"Sterownik:", "Status:", "Liczba połączeń sterownika:", "Ramki wysłane do sterownika:",
            "Ramki odebrane od sterownika:", "Błędy ID ramki:", "Błędy timeout:", "Błędy bajtów:", "Błędy adresu:",
            "Błędy funkcji:", "Błędy CRC:", "Błędy MDB:", "Rozkazy wysłane do serwera:",
            "Odpowiedzi odebrane z serwera:", "Połączenia z serwerem:"};
    /**
     * Sized from Opisy so that every description gets its own value label.
     */
    JLabel Wartosci[] = new JLabel[Opisy.length];

    public JOdczytuStatusPanel(int Numer, boolean PanelSerwisowy)
    {
        // false skips the three-column layout, and the grid is added straight to the panel.
        super(Numer, PanelSerwisowy, false, "Status");
        try
        {
            KL_PARAM.setToolTipText("Status komunikacji ze sterownikiem i serwerem.");
            JPanel Tabela = new JPanel(new GridLayout(0, 2, 20, 4));
            Tabela.setBackground(ApletUSER.KOLOR_TLA);
            for(int i=0;i<Opisy.length;i++)
            {
                JLabel opis = new JLabel(Opisy[i]);
                opis.setFont(ApletUSER.FONT_PAR);
                Wartosci[i] = new JLabel("");
                Wartosci[i].setFont(ApletUSER.FONT_PAR);
                Tabela.add(opis);
                Tabela.add(Wartosci[i]);
            }
            add(Tabela);
        }
        catch(Exception e){log("ERROR JOdczytuStatusPanel "+ e);}
    }

    /**
     * Overrides the base method without calling it, so this page does not trigger
     * AktualizacjaParametrow.
     */
    @Override
    public void Aktualizacja(boolean Odswiez)
    {
        try
        {
            USERSystem S = ApletUSER.SerwerMDB;
            Sterownik St = S.STEROWNIKI[ApletUSER.STER];
            String status;
            // Only codes 1 and 2 have their own texts; any other code, including 0, reads as
            // unavailable.
            switch(S.getStatus(ApletUSER.STER))
            {
                case 1: status = "brak komunikacji sterownika z modułem DS"; break;
                case 2: status = "dostępny w trybie online"; break;
                default: status = "niedostępny"; break;
            }
            // Fifteen values for fifteen labels, in the same order as Opisy.
            Object w[] = {St.Nazwa, status, St.LicznikPolaczen, St.LiczWyslanych, St.LiczOdebranych,
                    St.LicznikErrorID_RAMKI, St.LicznikErrorTIMEOUT, St.LicznikErrorBYTE, St.LicznikErrorADR,
                    St.LicznikErrorFUN, St.LicznikErrorCRC, St.LicznikErrorMDB,
                    S.LicznikWyslanychRozkazow, S.LicznikOdebranychRozkazow, S.LicznikPolaczen};
            // String.valueOf renders names and counters of any type the same way.
            for(int i=0;i<w.length;i++) Wartosci[i].setText(String.valueOf(w[i]));
        }
        catch(Exception e){log("ERROR Aktualizacja "+ e);}
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("JOdczytuStatusPanel "+ msg);
        }
        catch(Exception e){}
    }
}
