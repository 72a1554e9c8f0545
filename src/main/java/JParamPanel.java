/*
 * Base for the pages of the main area. The constructor registers each panel in ApletUSER.Panele
 * under its number and adds it, hidden, to PanelGlowny. It also creates KL_PARAM, the button that
 * brings the panel forward, and can lay out three equal parameter columns. Pokaz hides every other
 * registered panel and then calls Aktualizacja, which subclasses override to load their data.
 * ApletUSER.Panele and PanelGlowny must exist before any panel is built.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

// panel parametrów - podstawa wszystkich paneli w PanelGlowny
public class JParamPanel extends JPanel
{
    /**
     * Index into ApletUSER.Panele; a second panel with the same number replaces the first there.
     */
    public int Numer;
    /**
     * A service panel's button is shown only in service mode.
     */
    public boolean PanelSerwisowy;
    public JButton KL_PARAM;
    /**
     * The three column fields stay null unless Kolumny was true.
     */
    public JPanel Kolumna1;
    public JPanel Kolumna2;
    public JPanel Kolumna3;
    TitledBorder Ramka;

    public JParamPanel(int Numer, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        this.Numer = Numer;
        this.PanelSerwisowy = PanelSerwisowy;
        try
        {
            setBackground(ApletUSER.KOLOR_TLA);
            setMaximumSize(new Dimension(ApletUSER.ROZ_PGRAF_W, ApletUSER.ROZ_PGRAF_H));
            setMinimumSize(new Dimension(ApletUSER.ROZ_PGRAF_W, ApletUSER.ROZ_PGRAF_H));
            setPreferredSize(new Dimension(ApletUSER.ROZ_PGRAF_W, ApletUSER.ROZ_PGRAF_H));
            Ramka = new TitledBorder(null, NazwaPanela, TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS);
            setBorder(Ramka);

            // The columns sit side by side in a centred FlowLayout.
            if(Kolumny)
            {
                setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
                Kolumna1 = NowaKolumna();
                Kolumna2 = NowaKolumna();
                Kolumna3 = NowaKolumna();
            }

            KL_PARAM = new JButton(NazwaPanela);
            KL_PARAM.setPreferredSize(new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H));
            KL_PARAM.setMaximumSize(new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H));
            KL_PARAM.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Pokaz();
                }
            });

            // This runs inside the try block, so a panel whose setup threw earlier is neither
            // registered nor added.
            ApletUSER.Panele[Numer] = this;
            ApletUSER.PanelGlowny.add(this);
            // Hidden until Pokaz.
            setVisible(false);
        }
        catch(Exception e){log("ERROR JParamPanel "+ e);}
    }

    private JPanel NowaKolumna()
    {
        JPanel kolumna = new JPanel();
        kolumna.setLayout(new BoxLayout(kolumna, BoxLayout.Y_AXIS));
        kolumna.setBackground(ApletUSER.KOLOR_TLA);
        JPanel miejsce = new JPanel(new BorderLayout());
        miejsce.setBackground(ApletUSER.KOLOR_TLA);
        // Each column gets a third of the panel width less 40 px, so a width of 940 gives 300. In
        // NORTH the stack keeps its natural height at the top.
        miejsce.setPreferredSize(new Dimension((ApletUSER.ROZ_PGRAF_W-40)/3, ApletUSER.ROZ_PGRAF_H-40));
        miejsce.add(kolumna, BorderLayout.NORTH);
        add(miejsce);
        return kolumna;
    }

    // pokazuje tylko ten panel w PanelGlowny
    public void Pokaz()
    {
        try
        {
            for(int i=0;i<ApletUSER.MaxParamPanel;i++)
            {
                // Only other non-null entries are hidden, so this panel is never hidden by its own
                // Pokaz.
                if(ApletUSER.Panele[i] != null && ApletUSER.Panele[i] != this) ApletUSER.Panele[i].setVisible(false);
            }
            setVisible(true);
            // The layout is recomputed because visibility changed inside PanelGlowny.
            ApletUSER.PanelGlowny.revalidate();
            ApletUSER.PanelGlowny.repaint();
            // Runs last, once the panel is visible; subclasses replace it with their own reads.
            Aktualizacja(true);
        }
        catch(Exception e){log("ERROR Pokaz "+ e);}
    }

    public void SetNazwa(String Nazwa)
    {
        // Only the border title changes; the KL_PARAM caption keeps its text.
        Ramka.setTitle(Nazwa);
        repaint();
    }

    public void SetWykresType(boolean Wykres)
    {
        // false changes nothing and keeps the current layout.
        if(Wykres) setLayout(new BorderLayout());
    }

    // odświeżenie wyświetlanych wartości
    public void Aktualizacja(boolean Odswiez)
    {
        try
        {
            // Odswiez is not used here; each call asks SerwerMDB for the parameter values.
            ApletUSER.SerwerMDB.AktualizacjaParametrow();
        }
        catch(Exception e){log("ERROR Aktualizacja "+ e);}
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("JParamPanel "+ msg);
        }
        catch(Exception e){}
    }
}
