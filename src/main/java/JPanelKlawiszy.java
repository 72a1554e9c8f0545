/*
 * Builds the fixed-size button column: one button per registered parameter panel, then a
 * stretchable gap, then the end-session and server-reset buttons. The constructor reads KL_PARAM
 * from the non-null entries of ApletUSER.Panele, so the panels must exist before it. Pokaz, run
 * after a controller is chosen, sets which buttons are visible. Koniec hides the main area and
 * this column and returns to the login panel.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

// kolumna klawiszy paneli, zakończenie sesji ze sterownikiem i reset serwera (prawa 100)
public class JPanelKlawiszy extends JPanel
{
    public JButton KL_KONIEC = new JButton("Zako\u0144cz sesj\u0119");
    public JButton KL_RESET = new JButton("Reset serwera");
    /**
     * Vertical margins only, so button captions get the full button width.
     */
    static final Insets MARGINES = new Insets(2, 0, 2, 0); // napisy klawiszy mieszczą się w ROZ_KLAW_W

    public JPanelKlawiszy()
    {
        try
        {
            setBackground(ApletUSER.KOLOR_TLA);
            Dimension rozmiar = new Dimension(ApletUSER.ROZ_PKLAW_W, ApletUSER.ROZ_PKLAW_H);
            setMaximumSize(rozmiar);
            setMinimumSize(rozmiar);
            setPreferredSize(rozmiar);
            setBorder(new TitledBorder(""));
            setLayout(new GridBagLayout());

            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.insets = new Insets(2, 0, 2, 0);
            // Buttons follow the panel numbers in order; null entries are skipped and leave no
            // empty slot.
            for(int i=0;i<ApletUSER.MaxParamPanel;i++)
            {
                if(ApletUSER.Panele[i] == null) continue;
                ApletUSER.Panele[i].KL_PARAM.setMargin(MARGINES);
                add(ApletUSER.Panele[i].KL_PARAM, c);
            }
            // The glue takes all spare height and pushes the last two buttons to the bottom.
            // weighty is reset so those buttons do not share the extra space.
            c.weighty = 1;
            add(Box.createGlue(), c);
            c.weighty = 0;

            Dimension klawisz = new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H);
            KL_KONIEC.setPreferredSize(klawisz);
            KL_RESET.setPreferredSize(klawisz);
            KL_KONIEC.setMargin(MARGINES);
            KL_RESET.setMargin(MARGINES);
            add(KL_KONIEC, c);
            add(KL_RESET, c);

            KL_KONIEC.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Koniec();
                }
            });
            KL_RESET.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Queues command 100 for the selected controller, with its ID as a parameter.
                    ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(ApletUSER.STER, 100, ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].ID, 0, 0));
                }
            });
            // The column stays hidden until Pokaz runs after a controller is chosen.
            setVisible(false);
        }
        catch(Exception e){log("ERROR JPanelKlawiszy "+ e);}
    }

    // po wyborze sterownika: klawisze paneli serwisowych tylko w trybie serwisowym, reset tylko dla praw 100
    public void Pokaz()
    {
        try
        {
            for(int i=0;i<ApletUSER.MaxParamPanel;i++)
            {
                // A button stays visible unless its panel is a service panel while service mode is
                // off.
                if(ApletUSER.Panele[i] != null) ApletUSER.Panele[i].KL_PARAM.setVisible(!ApletUSER.Panele[i].PanelSerwisowy || ApletUSER.TrybSerwis());
            }
            // Evaluated on each Pokaz, so the reset button follows the rights of the controller
            // just chosen.
            KL_RESET.setVisible(ApletUSER.SerwerMDB.UPRAWNIENIA == 100);
            setVisible(true);
        }
        catch(Exception e){log("ERROR Pokaz "+ e);}
    }

    // koniec sesji z tym sterownikiem i powrót do logowania
    void Koniec()
    {
        try
        {
            // The session is ended in ApletUSER before the views are switched back to login.
            ApletUSER.ZmianaSterownika();
            ApletUSER.PanelGlowny.setVisible(false);
            setVisible(false);
            ApletUSER.PanelLogowania.Pokaz();
            log("koniec sesji");
        }
        catch(Exception e){log("ERROR Koniec "+ e);}
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("JPanelKlawiszy "+ msg);
        }
        catch(Exception e){}
    }
}
