/*
 * Handles login and controller choice. Zaloguj stores the user name and password in ApletUSER,
 * queues command 20 and starts a new SerwerMDB connection. Controller names go into
 * ListaSterownikow, and their IDs, types and rights go into the parallel static arrays through
 * setID, setTYP and setPRAWA. LogowanieOK then enables the choice. Wybierz copies the chosen entry
 * into STEROWNIKI[STER] and UPRAWNIENIA and switches to the main area.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

// panel logowania: użytkownik i hasło, lista sterowników użytkownika (READ_MOD_LIST) i wybór sterownika
public class JPanelLogowania extends JPanel
{
    /**
     * This is the capacity of the parallel arrays; an index of 100 or more throws.
     */
    public static final int MAX_STER = 100;
    /**
     * The list and the arrays are static, so the static setters and LogowanieOK can reach them
     * without an instance.
     */
    public static JComboBox ListaSterownikow = new JComboBox();
    /**
     * Entry i of ID, TYP and PRAWA belongs to item i of ListaSterownikow.
     */
    static int ID[] = new int[MAX_STER];
    static String TYP[] = new String[MAX_STER];
    static int PRAWA[] = new int[MAX_STER];

    public JTextField PoleUzytkownika = new JTextField(12);
    public JPasswordField PoleHasla = new JPasswordField(12);
    public JButton KL_ZALOGUJ = new JButton("Zaloguj");
    public JButton KL_WYBIERZ = new JButton("Wybierz");

    public JPanelLogowania()
    {
        try
        {
            setBackground(ApletUSER.KOLOR_TLA);
            // The login screen spans the main panel, the button column and the 5 px gap between
            // them.
            Dimension rozmiar = new Dimension(ApletUSER.ROZ_PGL_W + ApletUSER.ROZ_PKLAW_W + 5, ApletUSER.ROZ_PGL_H);
            setMaximumSize(rozmiar);
            setMinimumSize(rozmiar);
            setPreferredSize(rozmiar);
            setLayout(new GridBagLayout());

            JPanel okno = new JPanel(new GridBagLayout());
            okno.setBackground(ApletUSER.KOLOR_TLA);
            okno.setBorder(new TitledBorder(null, "Logowanie", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
            Wiersz(okno, 0, "U\u017cytkownik", PoleUzytkownika);
            Wiersz(okno, 1, "Has\u0142o", PoleHasla);
            // An empty label keeps the button in the field column.
            Wiersz(okno, 2, "", KL_ZALOGUJ);
            Wiersz(okno, 3, "Sterownik", ListaSterownikow);
            Wiersz(okno, 4, "", KL_WYBIERZ);
            add(okno);

            // The choice stays disabled until LogowanieOK.
            ListaSterownikow.setEnabled(false);
            KL_WYBIERZ.setEnabled(false);

            KL_ZALOGUJ.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Zaloguj();
                }
            });
            KL_WYBIERZ.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Wybierz();
                }
            });
        }
        catch(Exception e){log("ERROR JPanelLogowania "+ e);}
    }

    private void Wiersz(JPanel okno, int wiersz, String Opis, JComponent pole)
    {
        // gridx is left RELATIVE, so the label and then the field take the next cells of the row.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 10, 5, 10);
        c.gridy = wiersz;
        c.anchor = GridBagConstraints.WEST;
        JLabel opis = new JLabel(Opis);
        opis.setFont(APParUSER.FONT_OPIS_PAR);
        opis.setForeground(APParUSER.K_OPIS_PAR);
        okno.add(opis, c);
        // Set after the label is added, because add copies the constraints; only the field
        // stretches.
        c.fill = GridBagConstraints.HORIZONTAL;
        okno.add(pole, c);
    }

    // nowe połączenie z serwerem jako podany użytkownik i odczyt listy jego sterowników
    void Zaloguj()
    {
        try
        {
            // The previous user's list is cleared before the new one arrives.
            ListaSterownikow.removeAllItems();
            ListaSterownikow.setEnabled(false);
            KL_WYBIERZ.setEnabled(false);
            ApletUSER.UzytkownikSterownika = PoleUzytkownika.getText();
            ApletUSER.HasloUzytkownika = new String(PoleHasla.getPassword());
            ApletUSER.ZmianaSterownika();
            // The command is queued and the new-connection flag is set before SystemStart is
            // called.
            ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(0, 20, 0, 0, 0));
            ApletUSER.SerwerMDB.NowePolaczenie = true;
            ApletUSER.SerwerMDB.SystemStart();
            log("logowanie "+ ApletUSER.UzytkownikSterownika);
        }
        catch(Exception e){log("ERROR Zaloguj "+ e);}
    }

    public static void setID(int i, int id) { ID[i] = id; }
    public static void setTYP(int i, String typ) { TYP[i] = typ; }
    public static void setPRAWA(int i, int prawa) { PRAWA[i] = prawa; }

    // lista sterowników odczytana - można wybrać sterownik
    public static void LogowanieOK()
    {
        try
        {
            ListaSterownikow.setEnabled(true);
            // Selecting the first item gives Wybierz a valid index.
            if(ListaSterownikow.getItemCount() > 0) ListaSterownikow.setSelectedIndex(0);
            // On an empty list the button stays disabled, so it cannot start Wybierz with index
            // -1.
            ApletUSER.PanelLogowania.KL_WYBIERZ.setEnabled(ListaSterownikow.getItemCount() > 0);
            log("lista sterownik\u00f3w: "+ ListaSterownikow.getItemCount());
        }
        catch(Exception e){log("ERROR LogowanieOK "+ e);}
    }

    // wybrany sterownik: dane do STEROWNIKI[STER], prawa, panel główny i klawisze
    void Wybierz()
    {
        try
        {
            int i = ListaSterownikow.getSelectedIndex();
            // The existing STEROWNIKI[STER] object is filled in place; no new object is created.
            Sterownik ster = ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER];
            ster.ID = ID[i];
            ster.Nazwa = (String)ListaSterownikow.getItemAt(i);
            ster.Typ = TYP[i];
            // The rights are set before AktualizacjaStatusuParametrow runs and before the button
            // column reads UPRAWNIENIA in Pokaz.
            ApletUSER.SerwerMDB.UPRAWNIENIA = PRAWA[i];
            ApletUSER.NazwaSterownika = ster.Nazwa;
            ApletUSER.SerwerMDB.AktualizacjaStatusuParametrow();
            log("wybrano "+ ster.Nazwa +" ID="+ ster.ID +" prawa="+ PRAWA[i]);

            setVisible(false);
            ApletUSER.PanelGlowny.setVisible(true);
            ApletUSER.PanelKlawiszy.Pokaz();
            // Panele[0] is the first page shown after a choice, so it must exist.
            ApletUSER.Panele[0].Pokaz();
            ApletUSER.OdczytListyTemperatur();
            ApletUSER.SerwerMDB.SetAktualizacja();
        }
        catch(Exception e){log("ERROR Wybierz "+ e);}
    }

    // powrót do logowania po zakończeniu sesji: lista do ponownego odczytu
    public void Pokaz()
    {
        // The next login must fill the list again before a controller can be chosen.
        ListaSterownikow.removeAllItems();
        ListaSterownikow.setEnabled(false);
        KL_WYBIERZ.setEnabled(false);
        setVisible(true);
    }

    public static void log(String msg)
    {
        try
        {
            System.out.println("JPanelLogowania "+ msg);
        }
        catch(Exception e){}
    }
}
