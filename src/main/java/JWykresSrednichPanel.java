/*
 * Charts daily averages of one archived temperature chosen in a combo box. AktualizacjaListy fills
 * the box. A selection made while the panel is visible, or a direct call to Aktualizacja, builds a
 * grouped SQL query and hands it to SerwerMDB as a USERRozkaz with DB function 202. AktualizacjaDB
 * later reads the shared GLOBAL_CRS result set into the time series, one point per day, and sets
 * the chart title. NazwaTemperatury carries the chosen name from the query step to the title step.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

// wykres średnich dobowych wybranej temperatury archiwizowanej (READ_DB 202)
public class JWykresSrednichPanel extends JParamPanel
{
    JComboBox<String> ListaTemperatur = new JComboBox<String>();
    JFreeChart WykresSrednich;
    /**
     * The series has one value per Day, so a repeated date replaces the earlier point rather than
     * adding a second one.
     */
    TimeSeries SeriaSrednich = new TimeSeries("", Day.class);
    TimeSeriesCollection datasetSrednich = new TimeSeriesCollection();
    /**
     * Written by Aktualizacja and read by AktualizacjaDB, so the title names the temperature that
     * was actually queried.
     */
    String NazwaTemperatury = "";

    public JWykresSrednichPanel(int Numer, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(Numer, PanelSerwisowy, Kolumny, NazwaPanela);
        SetWykresType(true);
        KL_PARAM.setEnabled(false);
        KL_PARAM.setToolTipText("Wykres \u015brednich dobowych rejestrowanych temperatur.");
        try
        {
            // The series must be in the collection before the chart is created, because the chart
            // is bound to this dataset.
            datasetSrednich.addSeries(SeriaSrednich);
            // The chart has no legend, tooltips on and no URLs; the empty title is replaced in
            // AktualizacjaDB.
            WykresSrednich = ChartFactory.createTimeSeriesChart("", "Dzie\u0144", "Temperatura", datasetSrednich, false, true, false);
            WykresSrednich.setBackgroundPaint(ApletUSER.KOLOR_TLA);
            XYPlot plot = WykresSrednich.getXYPlot();
            plot.setBackgroundPaint(ApletUSER.KOLOR_TLA);
            XYLineAndShapeRenderer LineRenderer = new XYLineAndShapeRenderer();
            LineRenderer.setStroke(new BasicStroke(1.7f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL));
            LineRenderer.setSeriesPaint(0, new Color(255, 0, 0));
            // Point markers are shown so single days stay visible even where neighbouring days are
            // missing.
            LineRenderer.setShapesVisible(true);
            plot.setRenderer(LineRenderer);
            // podziałka osi czasu co dzień (lub wielokrotność dnia), opis datą
            TickUnits podzialka = new TickUnits();
            // Tick steps are whole days only: 1, 2 and 7 days up to a year. JFreeChart picks the
            // smallest step whose date labels fit, so the axis never shows hours.
            int[] dni = {1, 2, 7, 14, 30, 91, 182, 365};
            for(int i=0;i<dni.length;i++) podzialka.add(new DateTickUnit(DateTickUnitType.DAY, dni[i], new SimpleDateFormat("dd.MM.yyyy")));
            ((DateAxis)plot.getDomainAxis()).setStandardTickUnits(podzialka);
            // Adds 5% padding at both ends so the first and last day are not drawn on the plot
            // edge.
            plot.getDomainAxis().setLowerMargin(0.05);
            plot.getDomainAxis().setUpperMargin(0.05);
            ChartPanel chartPanel = new ChartPanel(WykresSrednich);
            chartPanel.setBackground(ApletUSER.KOLOR_TLA);
            chartPanel.setPopupMenu(null);

            JPanel PanelObslugi = new JPanel();
            PanelObslugi.setBackground(ApletUSER.KOLOR_TLA);
            JLabel opis = new JLabel("Temperatura:");
            opis.setFont(APParUSER.FONT_OPIS_PAR);
            opis.setForeground(APParUSER.K_OPIS_PAR);
            PanelObslugi.add(opis);
            PanelObslugi.add(ListaTemperatur);
            // The listener also runs when the list contents change the selection; isVisible keeps
            // a hidden panel from sending queries.
            ListaTemperatur.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    if(isVisible()) Aktualizacja(true);
                }
            });

            add(PanelObslugi, BorderLayout.NORTH);
            add(chartPanel, BorderLayout.CENTER);
        }
        catch(Exception e){log("ERROR JWykresSrednichPanel "+ e);}
    }

    // nazwy temperatur archiwizowanych (OdczytListyTemperaturDB)
    public void AktualizacjaListy(String[] Nazwy, int Ilosc)
    {
        try
        {
            // If Ilosc exceeds the length of Nazwy, the loop throws and the error is logged,
            // leaving the names added so far in the list.
            ListaTemperatur.removeAllItems();
            for(int i=0;i<Ilosc;i++) ListaTemperatur.addItem(Nazwy[i]);
        }
        catch(Exception e){log("ERROR AktualizacjaListy "+ e);}
    }

    @Override
    public void Aktualizacja(boolean Odswiez)
    {
        try
        {
            // Without a selection no query is sent and the chart keeps its last data.
            if(ListaTemperatur.getSelectedItem() == null) return;
            NazwaTemperatury = (String)ListaTemperatur.getSelectedItem();
            // For the name t1, Typ X and Nazwa ABC this yields: SELECT data, AVG(t1) FROM
            // temperatury_X WHERE nazwa_ster='abc' GROUP BY data ORDER BY data. The controller
            // name is lowercased.
            String pytanie = "SELECT data, AVG("+ NazwaTemperatury +") FROM temperatury_"+ ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ
                    +" WHERE nazwa_ster='"+ ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase() +"'"
                    +" GROUP BY data ORDER BY data";
            // Per USERRozkaz, this is controller index 0, function 200, id 202 (the DB function
            // number), with the query in db.
            ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(0,200,202,pytanie));
        }
        catch(Exception e){log("ERROR Aktualizacja "+ e);}
    }

    public boolean AktualizacjaDB()
    {
        boolean Stat = false;
        int i = 0;
        try
        {
            ApletUSER.LabelStatus.setText("Aktualizacja wykresu \u015brednich...");
            // Old points are cleared first so results for a different temperature are not mixed
            // in.
            SeriaSrednich.clear();
            while(ApletUSER.SerwerMDB.GLOBAL_CRS.next())
            {
                // Columns follow the query order: column 1 is the date and column 2 the average
                // divided by 10, so 215 becomes 21.5.
                SeriaSrednich.addOrUpdate(new Day(ApletUSER.SerwerMDB.GLOBAL_CRS.getDate(1)), ApletUSER.SerwerMDB.GLOBAL_CRS.getDouble(2)/10.0);
                i++;
            }
            // An empty result still counts as success, but the chart title then reads "Brak danych
            // w bazie".
            if(i > 0) WykresSrednich.setTitle("\u015arednie dobowe "+ NazwaTemperatury +" ,  obiekt: "+ ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
            else WykresSrednich.setTitle("Brak danych w bazie");
            Stat = true;
        }
        catch(Exception e){log("ERROR AktualizacjaDB "+ e);}
        // The shared result set is closed whether or not reading succeeded.
        try{ApletUSER.SerwerMDB.GLOBAL_CRS.close();}catch(Exception e){}
        log("AktualizacjaDB "+ i +" "+ Stat);
        // True once the loop completes, including zero rows; false only when an exception cut
        // reading short.
        return Stat;
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("JWykresSrednichPanel "+ msg);
        }
        catch(Exception e){}
    }
}
