/*
 * Builds the editing panel for one daily program. The constructor places two parameter controls
 * fetched from SerwerMDB in Kolumna1 and the OknoDoby day axis in Kolumna2. Callers then add
 * interval frames with AddPrzedzial1 and AddPrzedzial2, which append to Kolumna2 after the axis in
 * call order, and a copy parameter with AddKopiowanie in Kolumna3. OknoDoby shades up to two hour
 * ranges that are passed in through setValue.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

// panel programów dobowych: obwód i dzień, dwa przedziały czasowe, kopiowanie programu i oś doby
public class JProgramPanel extends JParamPanel
{
    /**
     * Public so the owner can push hours through setValue. It is added to Kolumna2 in the
     * constructor, so every interval frame appears below it.
     */
    public OknoDoby OknoProgramu = new OknoDoby();

    public JProgramPanel(int Numer, String Nazwa, boolean Serwis, boolean Kolumny, int parObw, int parDzien)
    {
        super(Numer, Serwis, Kolumny, Nazwa);
        // If either getParametr call throws, the remaining adds are skipped and the error is only
        // logged, so the panel can be left partly built.
        try
        {
            Kolumna1.add(ApletUSER.SerwerMDB.getParametr(parObw));
            Kolumna1.add(ApletUSER.SerwerMDB.getParametr(parDzien));
            Kolumna2.add(OknoProgramu);
        }
        catch(Exception e){log("ERROR JProgramPanel "+ e);}
    }

    /**
     * The four arguments are parameter numbers handed to getParametr, not hour or minute values.
     */
    public void AddPrzedzial1(int godzOd, int minOd, int godzDo, int minDo)
    {
        Kolumna2.add(Przedzial("I przedzia\u0142", godzOd, minOd, godzDo, minDo));
    }

    public void AddPrzedzial2(int godzOd, int minOd, int godzDo, int minDo)
    {
        Kolumna2.add(Przedzial("II przedzia\u0142", godzOd, minOd, godzDo, minDo));
    }

    public void AddKopiowanie(int par)
    {
        try
        {
            Kolumna3.add(ApletUSER.SerwerMDB.getParametr(par));
        }
        catch(Exception e){log("ERROR AddKopiowanie "+ e);}
    }

    // ramka przedziału: początek i koniec, godziny : minuty
    private JPanel Przedzial(String Nazwa, int godzOd, int minOd, int godzDo, int minDo)
    {
        // The frame is returned even when building it fails partway, so the caller always receives
        // a non-null panel.
        JPanel przedzial = new JPanel();
        try
        {
            przedzial.setLayout(new BoxLayout(przedzial, BoxLayout.Y_AXIS));
            przedzial.setBackground(ApletUSER.KOLOR_TLA);
            // A null border gives the look-and-feel's default line under the title.
            przedzial.setBorder(new TitledBorder(null, Nazwa, TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
            przedzial.add(Wiersz("Pocz\u0105tek", godzOd, minOd));
            przedzial.add(Wiersz("Koniec", godzDo, minDo));
        }
        catch(Exception e){log("ERROR Przedzial "+ e);}
        return przedzial;
    }

    private JPanel Wiersz(String Opis, int godz, int min)
    {
        // Left-aligned, with a 5 px horizontal gap and no vertical gap, so the Początek and Koniec
        // rows stack tightly.
        JPanel wiersz = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        wiersz.setBackground(ApletUSER.KOLOR_TLA);
        JLabel opis = new JLabel(Opis);
        opis.setFont(APParUSER.FONT_OPIS_PAR);
        opis.setForeground(APParUSER.K_OPIS_PAR);
        // The fixed 80 px label width keeps the hour fields of both rows in one vertical line.
        opis.setPreferredSize(new Dimension(80, 24));
        wiersz.add(opis);
        // This method has no catch of its own, so a failing getParametr propagates to the catch in
        // Przedzial.
        wiersz.add(ApletUSER.SerwerMDB.getParametr(godz));
        wiersz.add(ApletUSER.SerwerMDB.getParametr(min));
        return wiersz;
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("JProgramPanel "+ msg);
        }
        catch(Exception e){}
    }

    // oś doby 0-24 h z zaznaczonymi przedziałami programu
    public static class OknoDoby extends JPanel
    {
        static final Color KOLOR_DOBY = new Color(210, 210, 210);
        static final Color KOLOR_PRZEDZIALU = new Color(255, 140, 0);
        /**
         * Empty space in pixels left on each side of the 0-24 h bar.
         */
        static final int MARGINES = 12;
        static final int OS_Y = 20;
        static final int OS_H = 30;

        /**
         * Godz1-Godz2 is the first shaded range and Godz3-Godz4 the second, in whole hours; all
         * start at 0, so nothing is shaded until setValue is called.
         */
        int Godz1 = 0, Godz2 = 0, Godz3 = 0, Godz4 = 0;

        public OknoDoby()
        {
            setBackground(ApletUSER.KOLOR_TLA);
            setPreferredSize(new Dimension(330, 80));
            // The maximum size equals the preferred size so a stretching layout cannot widen the
            // axis.
            setMaximumSize(new Dimension(330, 80));
        }

        public void setValue(int g1, int g2, int g3, int g4)
        {
            // Identical values return early to avoid a needless repaint.
            if(g1 == Godz1 && g2 == Godz2 && g3 == Godz3 && g4 == Godz4) return;
            Godz1 = g1;
            Godz2 = g2;
            Godz3 = g3;
            Godz4 = g4;
            repaint();
        }

        // położenie godziny na osi
        int X(int godz)
        {
            // Multiplying before dividing keeps integer precision. With a width of 330 the usable
            // span is 306, so X(0)=12, X(12)=12+3672/24=165 and X(24)=318.
            return MARGINES + godz*(getWidth()-2*MARGINES)/24;
        }

        @Override
        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            g.setColor(KOLOR_DOBY);
            g.fillRect(X(0), OS_Y, X(24)-X(0), OS_H);
            g.setColor(KOLOR_PRZEDZIALU);
            // A range is shaded only when its end is after its start, so an equal pair or one that
            // crosses midnight (22 to 6) shows nothing.
            if(Godz2 > Godz1) g.fillRect(X(Godz1), OS_Y, X(Godz2)-X(Godz1), OS_H);
            if(Godz4 > Godz3) g.fillRect(X(Godz3), OS_Y, X(Godz4)-X(Godz3), OS_H);
            g.setColor(APParUSER.K_OPIS_PAR);
            // The outline is drawn after the fills so it stays visible over the shaded ranges.
            g.drawRect(X(0), OS_Y, X(24)-X(0), OS_H);
            g.setFont(APParUSER.FONT_OPIS_PAR.deriveFont(11f));
            for(int h=0; h<=24; h++)
            {
                // Every hour gets a 3 px tick and every third hour a 6 px tick; 0 and 24 are both
                // included because the loop ends at h<=24.
                g.drawLine(X(h), OS_Y+OS_H, X(h), OS_Y+OS_H+(h%3==0 ? 6 : 3));
                if(h%3 == 0)
                {
                    String opis = ""+ h;
                    // The label is centred under its tick by shifting it left by half its pixel
                    // width, and its baseline sits 18 px below the bar.
                    g.drawString(opis, X(h)-g.getFontMetrics().stringWidth(opis)/2, OS_Y+OS_H+18);
                }
            }
        }
    }
}
