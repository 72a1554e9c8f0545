/*
 * Lists the selected controller's failures in a read-only three-column table. Aktualizacja builds
 * an SQL query for the failures table of the controller's type, filtered by the lower-cased
 * controller name and sorted newest first. It queues the query with AddPriorRozkaz. AktualizacjaDB
 * reads the rows from the shared GLOBAL_CRS result set into a new table model and swaps it in on
 * the Swing event thread.
 */
import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

// panel odczytu awarii sterownika z bazy (READ_DB 209)
public class JAwariaPanel extends JParamPanel
{
    String Kolumny[] = {"Data", "Czas", "Opis awarii"};
    JTable Tabela = new JTable(new DefaultTableModel(Kolumny, 0));

    public JAwariaPanel(int Numer, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(Numer, PanelSerwisowy, Kolumny, NazwaPanela);
        try
        {
            // BorderLayout lets the scroll pane fill the whole panel.
            SetWykresType(true);
            KL_PARAM.setToolTipText("Odczyt awarii sterownika z bazy danych.");
            // A null default editor makes every cell read-only.
            Tabela.setDefaultEditor(Object.class, null);
            add(new JScrollPane(Tabela), BorderLayout.CENTER);
        }
        catch(Exception e){log("ERROR JAwariaPanel "+ e);}
    }

    @Override
    public void Aktualizacja(boolean Odswiez)
    {
        try
        {
            // The table name ends with the controller's Typ, and the name is matched as a quoted,
            // lower-case literal.
            String pytanie="SELECT data,czas,opis FROM awarie_"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ
                    +" WHERE nazwa_ster="+"\'"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase()+"\'"
                    +" ORDER BY data DESC,czas DESC";
            ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(0,200,209,pytanie));
            log("odczyt awarii: "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
        }
        catch(Exception e){log("ERROR Aktualizacja "+ e);}
    }

    public boolean AktualizacjaDB()
    {
        boolean Stat=false;
        try
        {
            // Rows are collected into a fresh model here; only the swap touches the visible table,
            // and it runs on the event thread.
            final DefaultTableModel Model = new DefaultTableModel(Kolumny, 0);
            while(ApletUSER.SerwerMDB.GLOBAL_CRS.next())
            {
                Model.addRow(new Object[]{ApletUSER.SerwerMDB.GLOBAL_CRS.getString(1),
                        ApletUSER.SerwerMDB.GLOBAL_CRS.getString(2), ApletUSER.SerwerMDB.GLOBAL_CRS.getString(3)});
            }
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    Tabela.setModel(Model);
                    // The column width is set again after setModel because replacing the model
                    // rebuilds the columns.
                    Tabela.getColumnModel().getColumn(2).setPreferredWidth(600);
                }
            });
            log("odczytano awarii: "+ Model.getRowCount());
            Stat=true;
        }
        catch(Exception e){log("ERROR AktualizacjaDB "+ e);}
        // The result set is closed whether or not reading succeeded.
        try{ApletUSER.SerwerMDB.GLOBAL_CRS.close();} catch(Exception clo){log("Error...SerwerMDB.GLOBAL_CRS "+clo);}
        // True only when every row was read and the table swap was scheduled.
        return Stat;
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("JAwariaPanel "+ msg);
        }
        catch(Exception e){}
    }
}
