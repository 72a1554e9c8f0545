/*
 * Draws a process diagram: a background image with WizualKomponent images placed on it, described
 * by a file of semicolon-separated lines. LadujKomponenty reads the file line by line through
 * DodajKomponent. That method keeps Komponenty and PolaKomponentow aligned by index and records
 * every accepted line, alerts and comments included, in Linie so Zapisz can write the whole file
 * back. A 500 ms timer flips BLINK and redraws. Clicks select a component for the edit dialogs in
 * edit mode, or run the component's action otherwise. Both dialogs save right after each change.
 */
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

// panel wizualizacji układu technologicznego (tryb nie BASIC): tło i komponenty Wizual* z pliku komponentów
public class WizualPanel extends JPanel
{
    public static float Alpha = 0.3f;
    /**
     * Flipped by Zegar every 500 ms, just before the components are redrawn.
     */
    public boolean BLINK = false;

    // linia pliku: typ;pola konstruktora[;akcja]  (akcja: panel;N  parametr;N  dialog;tekst)
    // linie alert dodają teksty do WizualAlertBox nad nimi
    static final String[] TYPY = {"WizualCzujnik", "WizualPompa", "WizualZawor", "WizualZaworOnOf",
        "WizualZaworAnalog", "WizualWentylator", "WizualAlertBox", "alert"};
    /**
     * FORMATY[i] lists the fields of TYPY[i] after the type name, so the two arrays must stay in
     * the same order. For example, WizualPompa has 6 fields, which with the type makes 7.
     */
    static final String[] FORMATY = {"Ster;Adres;X;Y;Format10;Tmin;Tmax;Opis", "Ster;Adres;X;Y;Orientacja;Opis",
        "Ster;Adres;X;Y;Orientacja;Opis", "Ster;Adres;X;Y;Orientacja;Opis", "Ster;Adres;X;Y;Orientacja;Opis",
        "Ster;Adres;X;Y;Orientacja;Kierunek;Opis", "Ster;Adres;X;Y;IloscAlertow", "Adres;Opis"};
    static final String AKCJE = "[;panel;N | ;parametr;N | ;dialog;tekst]";

    /**
     * Index i here matches index i in PolaKomponentow.
     */
    public ArrayList<WizualKomponent> Komponenty = new ArrayList<WizualKomponent>();
    ArrayList<String[]> PolaKomponentow = new ArrayList<String[]>(); // pola linii każdego komponentu
    /**
     * Holds the same arrays as PolaKomponentow, so position and name changes Zapisz writes into
     * PolaKomponentow also appear here.
     */
    ArrayList<String[]> Linie = new ArrayList<String[]>();           // wszystkie linie pliku (do zapisu)

    String PlikKomponentow;
    Image Tlo;
    Timer Zegar;

    // okno edycji zaznaczonego komponentu
    public JTextField PoleX, PoleY, PoleNazwa;
    public JButton KL_ZAPISZ;
    // okno dodawania komponentu
    public JComboBox ListaTypow;
    public JTextField PoleArgumentow;
    public JButton KL_DODAJ;

    public WizualPanel(String PlikKomponentow, String PlikTla)
    {
        this.PlikKomponentow = PlikKomponentow;
        try
        {
            setBackground(ApletUSER.KOLOR_TLA);
            // If the background resource is missing, the exception skips the mouse and timer setup
            // below and is only logged.
            Tlo = new ImageIcon(ApletUSER.class.getResource(PlikTla)).getImage();

            // One adapter is registered both as mouse listener and as motion listener.
            MouseAdapter mysz = new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e) { Klikniecie(e.getX(), e.getY()); }
                public void mouseMoved(MouseEvent e) { Wskazanie(e.getX(), e.getY()); }
                // Passing -1,-1 matches no component, which clears the highlight and resets the
                // cursor.
                public void mouseExited(MouseEvent e) { Wskazanie(-1, -1); }
            };
            addMouseListener(mysz);
            addMouseMotionListener(mysz);

            // javax.swing.Timer fires on the event thread, so redraws need no extra hand-off.
            Zegar = new Timer(500, new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    BLINK = !BLINK;
                    Odswiez();
                }
            });
            Zegar.start();
        }
        catch(Exception e){log("ERROR WizualPanel "+ e);}
    }

    // przerysowanie komponentów wg bieżących wartości rejestrów
    public void Odswiez()
    {
        try
        {
            for(WizualKomponent k : Komponenty) k.redraw();
            repaint();
        }
        catch(Exception e){log("ERROR Odswiez "+ e);}
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        try
        {
            g.drawImage(Tlo, 0, 0, this);
            for(WizualKomponent k : Komponenty)
            {
                // Components are drawn as images in list order, so later ones cover earlier ones;
                // only Widoczny==1 is drawn.
                if(k.Widoczny == 1) g.drawImage(k, k.X, k.Y, this);
            }
        }
        catch(Exception e){log("ERROR paintComponent "+ e);}
    }

    // komponenty z pliku w katalogu roboczym (zapisany w trybie edycji), a gdy go brak - z zasobów
    public void LadujKomponenty()
    {
        try
        {
            // New lists replace the old ones, so a reload discards every earlier component.
            Komponenty = new ArrayList<WizualKomponent>();
            PolaKomponentow = new ArrayList<String[]>();
            Linie = new ArrayList<String[]>();
            File kopia = new File(ApletUSER.KatalogRoboczy + PlikKomponentow);
            // A copy saved in the working directory wins over the bundled resource; both are read
            // as UTF-8.
            BufferedReader plik = new BufferedReader(new InputStreamReader(kopia.exists() ? new FileInputStream(kopia)
                    : ApletUSER.class.getResourceAsStream(PlikKomponentow), "UTF-8"));
            String linia;
            while((linia = plik.readLine()) != null) DodajKomponent(linia);
            plik.close();
            log("Wczytano komponent\u00f3w: "+ Komponenty.size() +" z "+ (kopia.exists() ? kopia.getPath() : PlikKomponentow));
        }
        catch(Exception e){log("ERROR LadujKomponenty "+ e);}
        repaint();
    }

    // tworzy komponent z linii pliku, false gdy linia błędna
    public boolean DodajKomponent(String linia)
    {
        // After trimming, the line is split on ';'; String.split drops trailing empty fields.
        // "WizualPompa;1;4010;100;50;0;Pompa" gives seven fields.
        String[] p = linia.trim().split(";");
        try
        {
            WizualKomponent k = null;
            // An alert attaches to the last component built. If that is not a WizualAlertBox, or
            // there is none, the cast or get throws and the line is rejected.
            if(p[0].equals("alert")) ((WizualAlertBox)Komponenty.get(Komponenty.size()-1)).AddAlert(Liczba(p[1]), p[2]);
            if(p[0].equals("WizualCzujnik")) k = new WizualCzujnik(Liczba(p[1]), Liczba(p[2]), Liczba(p[3]), Liczba(p[4]), Boolean.parseBoolean(p[5]), Liczba(p[6]), Liczba(p[7]), p[8]);
            if(p[0].equals("WizualPompa")) k = new WizualPompa(Liczba(p[1]), Liczba(p[2]), Liczba(p[3]), Liczba(p[4]), Liczba(p[5]), p[6]);
            if(p[0].equals("WizualZawor")) k = new WizualZawor(Liczba(p[1]), Liczba(p[2]), Liczba(p[3]), Liczba(p[4]), Liczba(p[5]), p[6]);
            if(p[0].equals("WizualZaworOnOf")) k = new WizualZaworOnOf(Liczba(p[1]), Liczba(p[2]), Liczba(p[3]), Liczba(p[4]), Liczba(p[5]), p[6]);
            if(p[0].equals("WizualZaworAnalog")) k = new WizualZaworAnalog(Liczba(p[1]), Liczba(p[2]), Liczba(p[3]), Liczba(p[4]), Liczba(p[5]), p[6]);
            // Kierunek (p[6]) is parsed as a double and passed after Opis (p[7]), so the argument
            // order differs from the file order.
            if(p[0].equals("WizualWentylator")) k = new WizualWentylator(Liczba(p[1]), Liczba(p[2]), Liczba(p[3]), Liczba(p[4]), Liczba(p[5]), p[7], Double.parseDouble(p[6]));
            if(p[0].equals("WizualAlertBox")) k = new WizualAlertBox(Liczba(p[1]), Liczba(p[2]), Liczba(p[3]), Liczba(p[4]), Liczba(p[5]));
            // Empty lines and lines starting with # are accepted without creating a component, and
            // are kept in Linie so a save preserves them.
            if(k == null && !p[0].equals("alert") && !p[0].equals("") && !p[0].startsWith("#")) throw new Exception("nieznany typ");
            if(k != null)
            {
                // n is the index of the optional action keyword. For WizualPompa n=7, so
                // "...;Pompa;panel;3" gives p[7]="panel" and p[8]="3", which calls
                // setAkcjaPanel(3).
                int n = IloscPol(p[0]);
                if(p.length > n+1 && p[n].equals("panel")) k.setAkcjaPanel(Liczba(p[n+1]));
                if(p.length > n+1 && p[n].equals("parametr")) k.setAkcjaParametr(Liczba(p[n+1]));
                if(p.length > n+1 && p[n].equals("dialog")) k.setAkcjaOknoDialogowe(p[n+1]);
                Komponenty.add(k);
                PolaKomponentow.add(p);
            }
            // A line that threw never reaches this point, so it is left out of Linie and
            // disappears on the next save.
            Linie.add(p);
            return true;
        }
        catch(Exception e){log("ERROR linia '"+ linia +"' "+ e);}
        return false;
    }

    // pola linii typu razem z nazwą typu
    static int IloscPol(String typ)
    {
        // Unknown types, including comment lines, return 0. WizualAlertBox has 5 fields, so it
        // returns 6.
        for(int i=0;i<TYPY.length;i++) if(TYPY[i].equals(typ)) return FORMATY[i].split(";").length + 1;
        return 0;
    }

    static int Liczba(String tekst)
    {
        // Surrounding spaces are allowed; a NumberFormatException reaches the caller's catch.
        return Integer.parseInt(tekst.trim());
    }

    // zapis komponentów (z bieżącym położeniem i nazwą) do pliku w katalogu roboczym
    public void Zapisz()
    {
        try
        {
            for(int i=0;i<Komponenty.size();i++)
            {
                String[] p = PolaKomponentow.get(i);
                // X and Y are at indexes 3 and 4 in the format of every component type.
                p[3] = ""+ Komponenty.get(i).X;
                p[4] = ""+ Komponenty.get(i).Y;
                // The name is the last format field (n-1, e.g. p[6] for WizualPompa).
                // WizualAlertBox ends with IloscAlertow instead, so its name is not written.
                if(!(Komponenty.get(i) instanceof WizualAlertBox)) p[IloscPol(p[0])-1] = Komponenty.get(i).Nazwa;
            }
            // Always writes to the working directory, so later LadujKomponenty calls read this
            // copy instead of the resource.
            PrintWriter plik = new PrintWriter(new OutputStreamWriter(new FileOutputStream(ApletUSER.KatalogRoboczy + PlikKomponentow), "UTF-8"));
            // Rejoining the split fields writes every kept line, including comments and alerts, in
            // its original order.
            for(String[] p : Linie) plik.println(String.join(";", p));
            plik.close();
            log("Zapisano "+ ApletUSER.KatalogRoboczy + PlikKomponentow);
        }
        catch(Exception e)
        {
            log("ERROR Zapisz "+ e);
            JOptionPane.showMessageDialog(null, "B\u0142\u0105d zapisu pliku "+ PlikKomponentow, "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    // widoczny komponent pod punktem (x,y); później dodany leży wyżej
    WizualKomponent Komponent(int x, int y)
    {
        // The search runs from the end, matching paint order, so the topmost of overlapping
        // components wins.
        for(int i=Komponenty.size()-1;i>=0;i--)
        {
            WizualKomponent k = Komponenty.get(i);
            // The bounds are half-open: a click at X+Szerokosc falls just outside.
            if(k.Widoczny == 1 && x >= k.X && y >= k.Y && x < k.X + k.Szerokosc && y < k.Y + k.Wysokosc) return k;
        }
        return null;
    }

    // rozjaśnienie komponentu z akcją pod kursorem
    void Wskazanie(int x, int y)
    {
        WizualKomponent k = Komponent(x, y);
        // Only the hovered component, and only if it has an action, is flagged; every other
        // component is reset.
        for(WizualKomponent w : Komponenty) w.SygnalizacjaAkcji = (w == k && w.Akcja != WizualKomponent.AKCJA_BRAK);
        setCursor(Cursor.getPredefinedCursor(k != null && k.Akcja != WizualKomponent.AKCJA_BRAK ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    // w trybie edycji zaznacza komponent, poza nim wykonuje jego akcję
    void Klikniecie(int x, int y)
    {
        try
        {
            WizualKomponent k = Komponent(x, y);
            if(ApletUSER.TRYB_EDYCJI_APLIKACJI)
            {
                // Clicking empty space deselects every component.
                for(WizualKomponent w : Komponenty) w.Select = (w == k);
                // PoleX stays null until DialogEditPar has been opened, so selection works without
                // the dialog.
                if(k != null && PoleX != null)
                {
                    PoleX.setText(""+ k.X);
                    PoleY.setText(""+ k.Y);
                    PoleNazwa.setText(k.Nazwa);
                }
                Odswiez();
            }
            else if(k != null)
            {
                // A panel index outside Panele throws, and the error is logged.
                if(k.Akcja == WizualKomponent.AKCJA_PANEL) ApletUSER.Panele[k.Panel].Pokaz();
                if(k.Akcja == WizualKomponent.AKCJA_PARAMETR) ApletUSER.SerwerMDB.getParametr(k.Parametr).Edytuj();
                if(k.Akcja == WizualKomponent.AKCJA_DIALOG) JOptionPane.showMessageDialog(this, k.Wiadomosc, k.Nazwa, JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch(Exception e){log("ERROR Klikniecie "+ e);}
    }

    // okno przesuwania i zmiany nazwy zaznaczonego komponentu
    public void DialogEditPar()
    {
        try
        {
            // Modeless, so the diagram stays clickable for choosing components. Each call replaces
            // the PoleX, PoleY and PoleNazwa references with new fields.
            JDialog okno = new JDialog(SwingUtilities.getWindowAncestor(this), "Edycja komponentu", Dialog.ModalityType.MODELESS);
            okno.setLayout(new GridLayout(4, 2, 5, 5));
            PoleX = new JTextField(6);
            PoleY = new JTextField(6);
            PoleNazwa = new JTextField(16);
            KL_ZAPISZ = new JButton("Zapisz");
            KL_ZAPISZ.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e) { ZmianaKomponentu(); }
            });
            okno.add(new JLabel(" X"));
            okno.add(PoleX);
            okno.add(new JLabel(" Y"));
            okno.add(PoleY);
            okno.add(new JLabel(" Nazwa"));
            okno.add(PoleNazwa);
            okno.add(new JLabel(" Kliknij komponent"));
            okno.add(KL_ZAPISZ);
            okno.pack();
            okno.setLocation(0, Kasandra.WYSOKOSC);
            okno.setVisible(true);
        }
        catch(Exception e){log("ERROR DialogEditPar "+ e);}
    }

    void ZmianaKomponentu()
    {
        try
        {
            // Every selected component receives the same X, Y and name.
            for(WizualKomponent k : Komponenty)
            {
                if(k.Select)
                {
                    // A non-numeric X or Y throws before setXY, so nothing is changed or saved and
                    // an error box is shown.
                    k.setXY(Liczba(PoleX.getText()), Liczba(PoleY.getText()));
                    k.setNazwa(PoleNazwa.getText().trim());
                }
            }
            Zapisz();
            Odswiez();
        }
        catch(Exception e){JOptionPane.showMessageDialog(null, "Nieprawid\u0142owe wsp\u00f3\u0142rz\u0119dne!", "ERROR", JOptionPane.ERROR_MESSAGE);}
    }

    // okno dodawania komponentu: typ i linia argumentów
    public void OknoDodawaniaKomponentow()
    {
        try
        {
            JDialog okno = new JDialog(SwingUtilities.getWindowAncestor(this), "Dodawanie komponentu", Dialog.ModalityType.MODELESS);
            okno.setLayout(new GridLayout(4, 1, 5, 5));
            // The list includes "alert", and its indexes match FORMATY so the format hint below
            // can follow the selection.
            ListaTypow = new JComboBox(TYPY);
            final JLabel Format = new JLabel(FORMATY[0] + AKCJE);
            PoleArgumentow = new JTextField(40);
            KL_DODAJ = new JButton("Dodaj");
            ListaTypow.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e) { Format.setText(FORMATY[ListaTypow.getSelectedIndex()] + AKCJE); }
            });
            KL_DODAJ.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The type name is prepended, so the user types only the fields. Nothing is
                    // saved when DodajKomponent rejects the line.
                    if(DodajKomponent(ListaTypow.getSelectedItem() +";"+ PoleArgumentow.getText().trim()))
                    {
                        Zapisz();
                        Odswiez();
                    }
                    else JOptionPane.showMessageDialog(null, "Nieprawid\u0142owe argumenty komponentu!", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
            });
            okno.add(ListaTypow);
            okno.add(Format);
            okno.add(PoleArgumentow);
            okno.add(KL_DODAJ);
            okno.pack();
            // Placed 320 px right of the edit dialog's position, at the same height.
            okno.setLocation(320, Kasandra.WYSOKOSC);
            okno.setVisible(true);
        }
        catch(Exception e){log("ERROR OknoDodawaniaKomponentow "+ e);}
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("WizualPanel "+ msg);
        }
        catch(Exception e){}
    }
}
