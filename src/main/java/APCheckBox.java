/*
 * Shows a modal dialog with one coloured check box per series added through addChbox, and
 * remembers which boxes are ticked. Stan holds the confirmed selection. Wyswietl copies Stan into
 * the boxes before showing. OK copies the boxes back into Stan and records whether anything
 * changed. Anuluj only hides the dialog, so unconfirmed ticks are dropped. Callers read the
 * selection with getChbox and poll Check for changes.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

// okno wyboru serii wykresu: kolorowe pola wyboru, na początku wszystkie zaznaczone
public class APCheckBox extends JDialog
{
    /**
     * Both arrays are sized once in the constructor from the requested capacity; only the first
     * Ilosc entries are filled.
     */
    JCheckBox Chbox[];
    boolean Stan[];
    /**
     * The constructor parameter of the same name shadows this field, so the field stays 0 until
     * addChbox counts the boxes.
     */
    int Ilosc=0;
    int Wynik=0;
    /**
     * A flag that OK sets when a box differs from Stan and that only Check clears, so a pending
     * change survives later unchanged OKs.
     */
    boolean Zmiana=false;
    JPanel PanelPol=new JPanel();
    JButton KL_OK=new JButton("OK");

    public APCheckBox(Frame Okno, int Ilosc)
    {
        super(Okno, "Wybór temperatur", true);
        try
        {
            Chbox=new JCheckBox[Ilosc];
            Stan=new boolean[Ilosc];
            PanelPol.setLayout(new GridLayout(0,1,2,2));
            PanelPol.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
            KL_OK.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Uses the field (boxes actually added), not the capacity, so unfilled slots
                    // are never read.
                    for(int i=0;i<APCheckBox.this.Ilosc;i++)
                    {
                        // The comparison has to come before Stan is overwritten, or no change
                        // could be seen.
                        if(Stan[i]!=Chbox[i].isSelected()) Zmiana=true;
                        Stan[i]=Chbox[i].isSelected();
                    }
                    Wynik=1;
                    // Hiding the modal dialog is what lets setVisible(true) in Wyswietl return.
                    setVisible(false);
                }
            });
            JButton KL_ANULUJ=new JButton("Anuluj");
            KL_ANULUJ.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    setVisible(false);
                }
            });
            JPanel PanelKlawiszy=new JPanel(new FlowLayout());
            PanelKlawiszy.add(KL_OK);
            PanelKlawiszy.add(KL_ANULUJ);
            getContentPane().add(PanelPol, BorderLayout.CENTER);
            getContentPane().add(PanelKlawiszy, BorderLayout.SOUTH);
        }
        catch(Exception e){log("ERROR APCheckBox "+ e);}
    }

    public void addChbox(String Nazwa, Color Kolor)
    {
        try
        {
            // Past the constructor capacity this throws; the error is logged and Ilosc is not
            // incremented.
            Chbox[Ilosc]=new JCheckBox(Nazwa, true);
            Chbox[Ilosc].setForeground(Kolor);
            Stan[Ilosc]=true;
            PanelPol.add(Chbox[Ilosc]);
            Ilosc++;
        }
        catch(Exception e){log("ERROR addChbox "+ e);}
    }

    public boolean getChbox(int Index)
    {
        // Returns the state from the last OK, not the live box.
        return Stan[Index];
    }

    // pokazuje okno (modalne), zwraca różne od zera po OK
    public int Wyswietl()
    {
        try
        {
            // Restores the last confirmed state and drops ticks left over from a cancelled
            // showing.
            for(int i=0;i<Ilosc;i++) Chbox[i].setSelected(Stan[i]);
            // Cleared before every showing, so Anuluj or closing the window returns 0.
            Wynik=0;
            pack();
            setLocationRelativeTo(null);
            setVisible(true);
        }
        catch(Exception e){log("ERROR Wyswietl "+ e);}
        return Wynik;
    }

    // true jeden raz po zmianie zaznaczeń
    public boolean Check()
    {
        boolean zmiana=Zmiana;
        Zmiana=false;
        return zmiana;
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("APCheckBox "+ msg);
        }
        catch(Exception e){}
    }
}
