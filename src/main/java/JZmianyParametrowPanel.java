/*
 * Shows recorded parameter changes for the current controller in a read-only table. Aktualizacja
 * sends a SQL query with DB function 208. AktualizacjaDB reads the shared GLOBAL_CRS result set
 * into a new table model and swaps it into the table on the Swing event thread.
 */
import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

// lista zmian parametrów zapisanych przez serwer (READ_DB 208), najnowsze na początku
public class JZmianyParametrowPanel extends JParamPanel
{
    /**
     * The header order matches the column order of the SELECT in Aktualizacja.
     */
    static final String[] KOLUMNY = {"Data", "Czas", "U\u017cytkownik", "Rejestr", "Warto\u015b\u0107"};
    JTable TabelaZmian = new JTable(new DefaultTableModel(KOLUMNY, 0));

    public JZmianyParametrowPanel(int Numer, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(Numer, PanelSerwisowy, Kolumny, NazwaPanela);
        SetWykresType(true);
        KL_PARAM.setToolTipText("Odczyt zmian parametr\u00f3w sterownika.");
        try
        {
            TabelaZmian.setFont(APParUSER.FONT_OPIS_PAR);
            TabelaZmian.setRowHeight(22);
            TabelaZmian.setFillsViewportHeight(true);
            // A null default editor for Object makes every cell non-editable.
            TabelaZmian.setDefaultEditor(Object.class, null);
            add(new JScrollPane(TabelaZmian), BorderLayout.CENTER);
        }
        catch(Exception e){log("ERROR JZmianyParametrowPanel "+ e);}
    }

    @Override
    public void Aktualizacja(boolean Odswiez)
    {
        try
        {
            // Sorting by date, then time, both descending puts the newest change in the first row.
            String pytanie = "SELECT data, czas, uzytkownik, rejestr, wartosc FROM zmiany_"+ ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ
                    +" WHERE nazwa_ster='"+ ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase() +"'"
                    +" ORDER BY data DESC, czas DESC";
            ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(0,200,208,pytanie));
        }
        catch(Exception e){log("ERROR Aktualizacja "+ e);}
    }

    public boolean AktualizacjaDB()
    {
        boolean Stat = false;
        // A fresh model is filled off-screen, so the table keeps showing its old rows until the
        // swap; it is final so the Runnable can use it.
        final DefaultTableModel model = new DefaultTableModel(KOLUMNY, 0);
        try
        {
            ApletUSER.LabelStatus.setText("Odczyt zmian parametr\u00f3w...");
            while(ApletUSER.SerwerMDB.GLOBAL_CRS.next())
            {
                // Register and value are read as ints and the other three columns as strings.
                model.addRow(new Object[]{ApletUSER.SerwerMDB.GLOBAL_CRS.getString(1), ApletUSER.SerwerMDB.GLOBAL_CRS.getString(2),
                        ApletUSER.SerwerMDB.GLOBAL_CRS.getString(3), ApletUSER.SerwerMDB.GLOBAL_CRS.getInt(4), ApletUSER.SerwerMDB.GLOBAL_CRS.getInt(5)});
            }
            // The swap is posted to the event thread as Swing requires. If reading throws, this
            // line is never reached and the table keeps its old rows.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    TabelaZmian.setModel(model);
                }
            });
            Stat = true;
        }
        catch(Exception e){log("ERROR AktualizacjaDB "+ e);}
        try{ApletUSER.SerwerMDB.GLOBAL_CRS.close();}catch(Exception e){}
        // The row count logged is from the new model, even when it was never shown.
        log("AktualizacjaDB "+ model.getRowCount() +" "+ Stat);
        return Stat;
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("JZmianyParametrowPanel "+ msg);
        }
        catch(Exception e){}
    }
}
