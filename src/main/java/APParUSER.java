/*
 * Shows one controller parameter as a name, a formatted value and a unit, and opens a modal edit
 * dialog when the value is clicked while editing is enabled. setValue stores a raw register value,
 * and Tekst renders it in one of two ways: by looking it up in the Wartosci/Opisy pairs, or by the
 * numeric Format code. Edytuj builds the dialog at X,Y. Zapisz parses the entry back into register
 * units and checks it against Min and Max. It then writes the value through ApletUSER.SerwerMDB.
 * Time formats are spread over the registers IndTab, IndTab1 and IndTab2.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

// jeden parametr sterownika: nazwa, wartość i jednostka; parametr edytowalny otwiera okno edycji (klik na wartości)
public class APParUSER extends JPanel
{
    /**
     * These styles are static and public so that other panels, such as the login panel, can label
     * their fields the same way.
     */
    public static Color K_OPIS_PAR = new Color(0, 0, 128);
    public static Font FONT_OPIS_PAR = new Font("Arial", Font.PLAIN, ApletUSER.FONT_PAR_SIZE);
    static Font FONT_WARTOSCI = new Font("Arial", Font.PLAIN, ApletUSER.FONT_PAR_SIZE);
    static Border RAMKA = BorderFactory.createEmptyBorder(1, 4, 1, 4);
    static Border RAMKA_EDYCJI = BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(new Color(0, 90, 200)), BorderFactory.createEmptyBorder(0, 3, 0, 3));

    public boolean Serwis, Edit;
    /**
     * Min and Max are in raw register units, like Wartosc; with Format 1 a range of 0..500 is
     * shown as 0.0 ... 50.0.
     */
    public int Min, Max, Format, TypSterownika, IndTab, IndTab1, IndTab2;

    /**
     * This is the screen position where the edit dialog is placed, not the position used by the
     * panel's layout.
     */
    int X, Y;
    String Nazwa = "";
    String Jednostka = "";
    /**
     * Wartosci and Opisy are parallel arrays: Opisy[i] is the text for register value Wartosci[i].
     * Both are null for numeric parameters.
     */
    int Wartosci[];
    String Opisy[];
    int Wartosc = 0;
    boolean Edycja = false;
    boolean Autozapis = false;

    JLabel PoleOpisu = new JLabel();
    JLabel PoleWartosci = new JLabel("---", JLabel.RIGHT);
    JLabel PoleJednostki = new JLabel();

    // okno edycji, tworzone przy otwarciu
    JDialog Okno;
    JTextField PoleEdycji;
    JComboBox ListaEdycji;
    JButton KL_OK;
    JButton KL_ANULUJ;

    public APParUSER(int X, int Y, int Sterownik, boolean SerwisPar, boolean EditPar, boolean OpisPar, String NazwaPar, String JednostkaPar, int IndexTab, int Minimum, int Maksimum, int FormatParametru)
    {
        Init(X, Y, Sterownik, SerwisPar, EditPar, OpisPar, NazwaPar, JednostkaPar, IndexTab, 0, 0, Minimum, Maksimum, FormatParametru, null, null);
    }

    public APParUSER(int X, int Y, int Sterownik, boolean SerwisPar, boolean EditPar, boolean OpisPar, String NazwaPar, String JednostkaPar, int IndexTab, int IndexTab1, int Minimum, int Maksimum, int FormatParametru)
    {
        Init(X, Y, Sterownik, SerwisPar, EditPar, OpisPar, NazwaPar, JednostkaPar, IndexTab, IndexTab1, 0, Minimum, Maksimum, FormatParametru, null, null);
    }

    public APParUSER(int X, int Y, int Sterownik, boolean SerwisPar, boolean EditPar, boolean OpisPar, String NazwaPar, String JednostkaPar, int IndexTab, int IndexTab1, int IndexTab2, int Minimum, int Maksimum, int FormatParametru)
    {
        Init(X, Y, Sterownik, SerwisPar, EditPar, OpisPar, NazwaPar, JednostkaPar, IndexTab, IndexTab1, IndexTab2, Minimum, Maksimum, FormatParametru, null, null);
    }

    /**
     * This constructor is for list parameters: unit, range and Format are left empty or zero, so
     * Tekst and Zapisz take the Opisy path.
     */
    public APParUSER(int X, int Y, int Sterownik, boolean SerwisPar, boolean EditPar, boolean OpisPar, String NazwaPar, int Wartosci[], String Opisy[], int IndexTab)
    {
        Init(X, Y, Sterownik, SerwisPar, EditPar, OpisPar, NazwaPar, "", IndexTab, 0, 0, 0, 0, 0, Wartosci, Opisy);
    }

    private void Init(int X, int Y, int Sterownik, boolean SerwisPar, boolean EditPar, boolean OpisPar, String NazwaPar, String JednostkaPar,
                      int IndexTab, int IndexTab1, int IndexTab2, int Minimum, int Maksimum, int FormatParametru, int Wartosci[], String Opisy[])
    {
        // The fields are set before the try block, so the parameter keeps its settings even if
        // building the components fails.
        this.X = X;
        this.Y = Y;
        TypSterownika = Sterownik;
        Serwis = SerwisPar;
        Edit = EditPar;
        Nazwa = NazwaPar;
        Jednostka = JednostkaPar;
        IndTab = IndexTab;
        IndTab1 = IndexTab1;
        IndTab2 = IndexTab2;
        Min = Minimum;
        Max = Maksimum;
        Format = FormatParametru;
        this.Wartosci = Wartosci;
        this.Opisy = Opisy;
        try
        {
            setLayout(new BorderLayout(3, 0));
            setBackground(ApletUSER.KOLOR_TLA);
            setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

            PoleOpisu.setText(Nazwa);
            PoleOpisu.setFont(FONT_OPIS_PAR);
            PoleOpisu.setForeground(K_OPIS_PAR);

            // szerokość pola wartości: najdłuższy opis listy albo liczba
            int szerokosc = OpisPar ? 60 : 28;
            // The default width of 60 or 28 px grows to the widest description plus 10 px of room
            // for the border insets.
            if(Opisy != null) for(int i=0;i<Opisy.length;i++) szerokosc = Math.max(szerokosc, getFontMetrics(FONT_WARTOSCI).stringWidth(Opisy[i]) + 10);
            PoleWartosci.setFont(FONT_WARTOSCI);
            PoleWartosci.setPreferredSize(new Dimension(szerokosc, 22));
            PoleWartosci.setBorder(RAMKA);
            // The listener is always attached; Edytuj returns at once unless setEdycja(true) was
            // called.
            PoleWartosci.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    Edytuj();
                }
            });

            PoleJednostki.setText(Jednostka);
            PoleJednostki.setFont(FONT_OPIS_PAR);
            PoleJednostki.setForeground(K_OPIS_PAR);
            // A fixed unit width keeps labelled numeric rows aligned; list rows have no unit.
            if(OpisPar && Opisy == null) PoleJednostki.setPreferredSize(new Dimension(36, 22));

            JPanel wartosc = new JPanel(new FlowLayout(FlowLayout.RIGHT, 3, 0));
            wartosc.setBackground(ApletUSER.KOLOR_TLA);
            wartosc.add(PoleWartosci);
            wartosc.add(PoleJednostki);

            // Without OpisPar the name label is never added, so only the value and unit appear.
            if(OpisPar) add(PoleOpisu, BorderLayout.CENTER);
            add(wartosc, BorderLayout.EAST);
        }
        catch(Exception e){log("ERROR APParUSER "+ e);}
    }

    // wartość w jednostkach wyświetlania
    String Tekst(int w)
    {
        if(Opisy != null)
        {
            // A value with no matching entry in Wartosci falls back to its plain number.
            for(int i=0;i<Wartosci.length;i++) if(Wartosci[i] == w) return Opisy[i];
            return String.valueOf(w);
        }
        switch(Format)
        {
            // Format 1 stores one decimal place times ten: 123 gives "12.3" and -5 gives "-0.5".
            // The sign is handled apart because -5/10 is 0 and would lose it.
            case 1 : return (w < 0 ? "-" : "") + Math.abs(w)/10 +"."+ Math.abs(w)%10;
            // Format 3 zero-pads to two digits, so 7 gives "07".
            case 3 : return String.format("%02d", w);
            // Format 4 packs hh*100+mm, so 830 gives "08:30".
            case 4 : return String.format("%02d:%02d", w/100, w%100);
            // Format 5 packs hh*1000000+mm*100+ss, so 8003015 gives 8, 3015/100=30 and 15, which
            // is "08:30:15".
            case 5 : return String.format("%02d:%02d:%02d", w/1000000, (w%1000000)/100, w%100);
            default : return String.valueOf(w);
        }
    }

    public void setValue(int Wartosc)
    {
        this.Wartosc = Wartosc;
        // No range check here; any register value is displayed.
        PoleWartosci.setText(Tekst(Wartosc));
    }

    public void setEdycja(boolean Edycja)
    {
        this.Edycja = Edycja;
        PoleWartosci.setBorder(Edycja ? RAMKA_EDYCJI : RAMKA);
        PoleWartosci.setCursor(Cursor.getPredefinedCursor(Edycja ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    public void SetAutozapis(boolean Zapis)
    {
        Autozapis = Zapis;
    }

    // okno edycji w (X,Y): pole wartości albo lista opisów
    public void Edytuj()
    {
        if(!Edycja) return;
        try
        {
            // A new dialog is built on every click and kept in Okno so that Zapisz and Anuluj can
            // dispose it.
            Okno = new JDialog(SwingUtilities.getWindowAncestor(this), Nazwa, Dialog.ModalityType.APPLICATION_MODAL);
            JPanel panel = new JPanel(new BorderLayout(5, 10));
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            JLabel opis = new JLabel(Nazwa);
            opis.setFont(FONT_OPIS_PAR);
            opis.setForeground(K_OPIS_PAR);
            panel.add(opis, BorderLayout.NORTH);

            if(Opisy != null)
            {
                ListaEdycji = new JComboBox(Opisy);
                // The item is preselected by its displayed text; a value with no description
                // yields a number that matches no item, so the selection is left unchanged.
                ListaEdycji.setSelectedItem(Tekst(Wartosc));
                panel.add(ListaEdycji, BorderLayout.CENTER);
            }
            else
            {
                opis.setText(Nazwa +" ("+ Tekst(Min) +" ... "+ Tekst(Max) +" "+ Jednostka +")");
                // The field is pre-filled in display form, such as "12.3" or "08:30", which is the
                // form Zapisz parses back.
                PoleEdycji = new JTextField(Tekst(Wartosc), 10);
                panel.add(PoleEdycji, BorderLayout.CENTER);
            }

            KL_OK = new JButton("OK");
            KL_ANULUJ = new JButton("Anuluj");
            KL_OK.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Zapisz();
                }
            });
            KL_ANULUJ.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Okno.dispose();
                }
            });
            JPanel klawisze = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            klawisze.add(KL_OK);
            klawisze.add(KL_ANULUJ);
            panel.add(klawisze, BorderLayout.SOUTH);

            Okno.setContentPane(panel);
            // Enter in the text field triggers OK.
            Okno.getRootPane().setDefaultButton(KL_OK);
            Okno.pack();
            Okno.setLocation(X, Y);
            // Blocks until Zapisz succeeds or Anuluj disposes the dialog.
            Okno.setVisible(true);
        }
        catch(Exception e){log("ERROR Edytuj "+ e);}
    }

    // sprawdzenie zakresu (w jednostkach rejestru) i zapis do sterownika
    void Zapisz()
    {
        int wartosc = 0;
        try
        {
            // List entries map to register values by index, so no range check applies to them.
            if(Opisy != null) wartosc = Wartosci[ListaEdycji.getSelectedIndex()];
            else
            {
                // A comma is accepted as the decimal mark: "12,3" becomes "12.3".
                String tekst = PoleEdycji.getText().trim().replace(',', '.');
                String czesci[] = tekst.split(":"); // Format 4 i 5: tekst jak wyświetlany, gg:mm albo gg:mm:ss
                // Math.round makes "12.3" give 123, where truncating 12.3*10 could give 122. For
                // Format 4, "08:30" gives 8*100+30 = 830, and a missing colon throws and is caught
                // below.
                if(Format == 1) wartosc = (int)Math.round(Double.parseDouble(tekst)*10);
                else if(Format == 4) wartosc = Integer.parseInt(czesci[0])*100 + Integer.parseInt(czesci[1]);
                else if(Format == 5) wartosc = Integer.parseInt(czesci[0])*1000000 + Integer.parseInt(czesci[1])*100 + Integer.parseInt(czesci[2]);
                else wartosc = Integer.parseInt(tekst);

                // The check runs on the packed value, so for Formats 4 and 5, Min and Max must be
                // in the same packed form.
                if(wartosc < Min || wartosc > Max)
                {
                    JOptionPane.showMessageDialog(Okno, "Warto\u015b\u0107 spoza zakresu "+ Tekst(Min) +" ... "+ Tekst(Max) +" "+ Jednostka, "ERROR", JOptionPane.ERROR_MESSAGE);
                    // Returning without disposing keeps the dialog open for correction.
                    return;
                }
            }
        }
        catch(Exception e)
        {
            // Any parse failure or missing time part ends here, and the dialog stays open.
            JOptionPane.showMessageDialog(Okno, "Nieprawid\u0142owa warto\u015b\u0107!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        log(Nazwa +" ["+ IndTab +"] = "+ wartosc);
        // Time values are split back into their registers; 830 with Format 4 writes 8 to IndTab
        // and 30 to IndTab1.
        if(Format == 4 || Format == 5)
        {
            // godziny, minuty (i sekundy) do rejestrów, z których wartość złożono
            ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Format == 4 ? wartosc/100 : wartosc/1000000);
            ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab1, Format == 4 ? wartosc%100 : (wartosc%1000000)/100);
            if(Format == 5) ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab2, wartosc%100);
        }
        else ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, wartosc);
        // Called once, after all the register writes of this save.
        ApletUSER.SerwerMDB.SetAktualizacja();
        Okno.dispose();
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("APParUSER "+ msg);
        }
        catch(Exception e){}
    }
}
