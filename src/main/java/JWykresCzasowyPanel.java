/*
 * Shows one day of logged temperature series as a JFreeChart line chart, with buttons to change
 * the day, pick which series are shown, export the day to CSV or PNG, and print. Aktualizacja
 * builds a SELECT for the chosen day and queues it on ApletUSER.SerwerMDB. AktualizacjaDB and
 * ZapisCSV_DB then read rows from the shared GLOBAL_CRS cursor, to fill the series or to write a
 * CSV file. The column list TemperaturyWykresowCzasowych, the count LiczbaWczytanychTemperatur,
 * the SerieTemperatur array and the checkboxes in DialogWyboruTemperatur share one index k. The
 * Kalendarz field is shared too: the day buttons move it, and the other methods reset it from
 * DataWykresu before they read it.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.sourceforge.jcalendarbutton.JCalendarButton;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Panel placed in the JParamPanel framework; most of its state is set up in the constructor, and
 * later refreshes run through Aktualizacja and AktualizacjaDB.
 */
public class JWykresCzasowyPanel extends JParamPanel 
{
  
   JPanel PanelObslugiWykresuCzasowego =new JPanel();
   APCheckBox DialogWyboruTemperatur;
   APzakres DialogZakresu=new APzakres(ApletUSER.Frame);
   JFileChooser OknoPliku;
   JFreeChart WykresCzasowy;  
   XYPlot plot; 
   XYLineAndShapeRenderer LineRenderer;
   ValueAxis axisY;
   DateAxis axisX;
   /**
    * One series per temperature column. Index k matches the k-th name in
    * TemperaturyWykresowCzasowych and result column k+1. Every series is kept even when hidden;
    * the chart dataset holds only the checked ones.
    */
   TimeSeries SerieTemperatur[];
   TimeSeriesCollection datasetWykresowCzasowych = new TimeSeriesCollection();
   /**
    * Comma-terminated column list such as "a,b,". Each name must be followed by a comma, because
    * the queries append "czas" straight after it and Opis and ZapisCSV_DB cut names at each comma.
    */
   String TemperaturyWykresowCzasowych="";
   /**
    * NastepnyPoprzedni holds the direction of the last day-arrow press: -1 for previous, 1 for
    * next, 0 before either has been pressed.
    */
   int LiczbaWczytanychTemperatur=0, LiczbaOdczytanychPunktowTemperatur=0,
       NastepnyPoprzedni=0; 
   GregorianCalendar Kalendarz;
   JCalendarButton KALENDARZ_PANEL;
   /**
    * kopia_dzien, kopia_miesiac and kopia_rok hold the day last queried, with a 1-based month.
    * numer_serii is the running position of a series in the dataset while it is rebuilt.
    */
   int kopia_dzien=0,kopia_miesiac=0,kopia_rok=0,numer_serii=0;
   public Date DataWykresu;
   /**
    * Set by Aktualizacja(true) and read once by AktualizacjaDB, which clears it and switches both
    * axes back to auto range.
    */
   public boolean FunOdswiezania=false;
   ChartPanel chartPanel;   
           
   /**
    * Fixed palette of 24 colours indexed by temperature k, so a temperature keeps its colour
    * whatever its position in the dataset. An index of 24 or more throws, and the callers catch
    * and log that.
    */
   Color kolory_serii[]={
        new Color(255,0,0),  
        new Color(0,255,0), 
        new Color(0,0,255), 
        new Color(255,255,0),  
        new Color(0,255,255), 
        new Color(255,0,255), 
        new Color(128,0,0), 
        new Color(0,128,0), 
        new Color(0,0,128), 
        new Color(128,128,0), 
        new Color(255,128,128), 
        new Color(128,255,128), 
        new Color(128,128,255), 
        new Color(0,128,128), 
        new Color(128,0,128), 
        new Color(255,128,64), 
        new Color(128,255,64), 
        new Color(128,64,255), 
        new Color(255,64,192), 
        new Color(64,255,192), 
        new Color(64,192,255), 
        new Color(255,64,64), 
        new Color(64,255,64), 
        new Color(64,64,255)         
   };
  
      
   public JWykresCzasowyPanel(int NumerPanela,boolean PanelSerwisowy
                              ,boolean Kolumny,String NazwaPanela)
    {      
      super(NumerPanela,PanelSerwisowy,Kolumny,NazwaPanela);    
      SetWykresType(true);
      setBackground(ApletUSER.KOLOR_TLA);     
      KL_PARAM.setEnabled(false);
      KL_PARAM.setToolTipText("Wykresy przebiegów dobowych rejestrowanych temperatur.");
      setVisible(false);      
      // The chooser must exist before the CSV export button is used, because that handler
      // configures OknoPliku directly.
      OknoDialogowePliku();      
      try
      {
         
         Kalendarz=new GregorianCalendar();   
         JPanel PanelWykresu=new JPanel();
         PanelWykresu.setBackground(ApletUSER.KOLOR_TLA);
         // Opis runs before the renderer and chart are created. It sizes SerieTemperatur and the
         // selection dialog from the current LiczbaWczytanychTemperatur and empties the dataset.
         Opis();
         log("SerieDanych");                 
         // TWORZENIE WYKRESU CZASOWEGO...      
         WykresCzasowy=ChartFactory.createTimeSeriesChart("", 
                                           "Czas","Temperatura", datasetWykresowCzasowych, true, true, false);
         WykresCzasowy.setBackgroundPaint(ApletUSER.KOLOR_TLA);
         plot= WykresCzasowy.getXYPlot();      
         
         plot.setBackgroundPaint(ApletUSER.KOLOR_TLA);
         plot.setOutlineStroke(new BasicStroke(1.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_BEVEL));
         // Own renderer: lines only, 1.7-pixel strokes, no point shapes and no item labels.
         LineRenderer=new XYLineAndShapeRenderer();
         LineRenderer.setStroke(new BasicStroke(1.7f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_BEVEL));  
         LineRenderer.setDrawOutlines(true);
         LineRenderer.setShapesVisible(false);
         LineRenderer.setBaseItemLabelsVisible(false);
         LineRenderer.setBaseSeriesVisible(true);
         LineRenderer.setUseOutlinePaint(false);
         LineRenderer.setBaseOutlineStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_BEVEL));
         // Pre-assigns palette colours to dataset positions 0 to 18. Later rebuilds reassign
         // colours for each position that is actually filled.
         for(int k=0;k<19;k++)       
          {  
            try{LineRenderer.setSeriesPaint(k, kolory_serii[k]);} catch(Exception ex){  log("LineRenderer worning_1 k="+k+" "+ex);}
          }  
                 
         plot.setRenderer(LineRenderer);         
         // The cast holds because createTimeSeriesChart gives the plot a DateAxis as its domain
         // axis.
         axisX=(DateAxis)plot.getDomainAxis();   
         axisX.setAutoRange(true);
         axisY=plot.getRangeAxis();
         axisY.setAutoRange(true);
         
         
                  
         chartPanel = new ChartPanel(WykresCzasowy);
         chartPanel.setBackground(ApletUSER.KOLOR_TLA);
         // Equal minimum, maximum and preferred sizes pin the chart at 1074x520 within its layout.
         chartPanel.setMaximumSize(new Dimension(1074,520));
         chartPanel.setMinimumSize(new Dimension(1074,520));
         chartPanel.setPreferredSize(new Dimension(1074,520));          
         PanelWykresu.setLayout(new BorderLayout());
         PanelWykresu.add("North",chartPanel);    
         
         // KLAWISZE I OPCJE WYKRESU
         chartPanel.setMouseZoomable(true);       
         chartPanel.setFillZoomRectangle(false);
         chartPanel.setRefreshBuffer(true);  
         // Removing the popup menu leaves the buttons below as the only way to save or print.
         chartPanel.setPopupMenu(null);
         log("Wykres");
                
      // PANEL STERUJĄCY WYKRESEM CZAOWYM......  
         PanelObslugiWykresuCzasowego.setBackground(ApletUSER.KOLOR_TLA);  
         JButton KL_TEMP=new JButton("");
         KL_TEMP.setToolTipText("Temperatury");
         KL_TEMP.setIcon(new javax.swing.ImageIcon(ApletUSER.class.getResource("/wykres.png")));
         KL_TEMP.setToolTipText("Wybór wyświetlanych przebiegów temperatur.");
         KL_TEMP.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               try
               {
                // A nonzero result from Wyswietl triggers Aktualizacja. That method then sees the
                // changed selection through Check and only rearranges the existing series, without
                // a new query.
                if (DialogWyboruTemperatur.Wyswietl() != 0 )
                      { Aktualizacja(true);}               
               }
               catch(Exception Ex){} 
            }
         });
         
         JButton KL_ZAKRES=new JButton("Zakres");
         KL_ZAKRES.setToolTipText("Wybór zakresu wyświetlanych przebiegów temperatur.");
         KL_ZAKRES.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
            }
         });      

         // WYBÓR DATY WYKRESU, z kalednarza....
         DataWykresu=Kalendarz.getTime();
         JButton KL_NASTEPNY=new JButton("");
         JButton KL_POPRZEDNI=new JButton("");
         KALENDARZ_PANEL=new JCalendarButton();           
         // ustawienie aktualnej daty w oknie
         KALENDARZ_PANEL.setTargetDate(DataWykresu);                  
         KALENDARZ_PANEL.setIcon(new javax.swing.ImageIcon(ApletUSER.class.getResource("/kalendarz.png")));
         KALENDARZ_PANEL.setToolTipText("Wybór dnia z którego na być wykres.");
         KALENDARZ_PANEL.addPropertyChangeListener(new PropertyChangeListener()        
         {
            public void propertyChange(PropertyChangeEvent evt)
            {  
                // Acts only while the panel is visible, the user passes WersjaPRO, and the new
                // property value is a Date. It moves Kalendarz to that date so the arrow buttons
                // step from there.
                if (isVisible())
                {  
                   if(WersjaPRO())
                   {
                      if(evt.getNewValue() instanceof Date) 
                      {
                           DataWykresu=(Date) evt.getNewValue();
                           Kalendarz.setTime(DataWykresu);
                           Aktualizacja(true);                          
                           KL_POPRZEDNI.setEnabled(true); 
                           KL_NASTEPNY.setEnabled(true);  
                           log("Kalendarz   data  "+DataWykresu);
                      }
                   }
                }      
            }
         });
         // Only users who pass WersjaPRO can pick an arbitrary day.
         if(WersjaPRO())  KALENDARZ_PANEL.setEnabled(true);
         else KALENDARZ_PANEL.setEnabled(false);   
         
         KL_POPRZEDNI.setToolTipText("Wykres z poprzedniego dnia.");         
         KL_POPRZEDNI.setIcon(new javax.swing.ImageIcon(ApletUSER.class.getResource("/strzalka_L.png")));  
         KL_POPRZEDNI.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent e)
           {
             try
             {
               // For other users the arrows toggle between two days. From the start (0), previous
               // moves back one day and sets -1. Previous is then refused until next moves forward
               // again and sets 1, and next is refused after that. So such users can reach only
               // the day before and the starting day.
               if(WersjaPRO() || NastepnyPoprzedni!=-1)
               { 
                 // Oblicznaie daty
                 Kalendarz.add(Calendar.DAY_OF_YEAR, -1);
                 DataWykresu=Kalendarz.getTime();
                 KALENDARZ_PANEL.setTargetDate(DataWykresu);   
                 log("getrANGE X"+axisX.getRange());
                 log("getRange Y"+axisY.getRange());                 
                   Aktualizacja(true);   
               }
               // The direction is recorded even when the move was refused, and the enable states
               // below follow it.
               NastepnyPoprzedni=-1;                
               if(WersjaPRO()) { KL_POPRZEDNI.setEnabled(true);KL_NASTEPNY.setEnabled(true);} 
               else 
               {
                  KL_POPRZEDNI.setEnabled(false);
                  KL_NASTEPNY.setEnabled(true);
               }
             }catch(Exception ex){log("ERROR KL_POPRZEDNI "+ex);};  
           }
         });        
           
         KL_NASTEPNY.setToolTipText("Wykres z następnego dnia.");  
         KL_NASTEPNY.setIcon(new javax.swing.ImageIcon(ApletUSER.class.getResource("/strzalka_P.png"))); 
         KL_NASTEPNY.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent e)
           {
              try
              {
               if(WersjaPRO() || NastepnyPoprzedni!=1)
               { 
                 // Obliczanie daty
                 Kalendarz.add(Calendar.DAY_OF_YEAR, 1);
                 DataWykresu=Kalendarz.getTime();
                 KALENDARZ_PANEL.setTargetDate(DataWykresu);       
                 Aktualizacja(true); 
               }  
                
               NastepnyPoprzedni=1;  
               if(WersjaPRO()) { KL_NASTEPNY.setEnabled(true);KL_POPRZEDNI.setEnabled(true);} 
               else  
               { 
                  KL_NASTEPNY.setEnabled(false); 
                  KL_POPRZEDNI.setEnabled(true);
               }                  
              }catch(Exception ex){log("ERROR KL_NASTEPNY "+ex);};  
           }
         });           
         // Disabled at start because the panel opens on the current day.
         KL_NASTEPNY.setEnabled(false);
         
         JButton KL_ODSWIEZ=new JButton("");
         KL_ODSWIEZ.setToolTipText("Odświeżenie wykresu.");  
         KL_ODSWIEZ.setIcon(new javax.swing.ImageIcon(ApletUSER.class.getResource("/odswiez.png")));        
         KL_ODSWIEZ.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent e)
           {
              try
              {   
                 Aktualizacja(true);                  
              }catch(Exception ex){};  
           }
         });         
         
         JButton KL_EXPORT=new JButton("");
         KL_EXPORT.setToolTipText("Eksport danych do pliku CSV.");  
         KL_EXPORT.setIcon(new javax.swing.ImageIcon(ApletUSER.class.getResource("/export.png")));        
         KL_EXPORT.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent e)
           {
             try
             {              
                String data;
                int dzien,miesiac,rok;
                log("export");
                // Re-syncs the shared calendar with the shown day before the file-name date is
                // read; Calendar.MONTH is 0-based, hence the increment.
                Kalendarz.setTime(DataWykresu);
                dzien=Kalendarz.get(Calendar.DAY_OF_MONTH);
                miesiac=Kalendarz.get(Calendar.MONTH);
                miesiac++; 
                rok=Kalendarz.get(Calendar.YEAR);
                data=rok+"_"+miesiac+"_"+dzien; 
                OknoPliku.setCurrentDirectory(new File("c:\\temperatury_"+data+".csv"));                                
                OknoPliku.setDialogTitle("Eksport danych do pliku");
                // The default name is the controller name plus an unpadded date, for example month
                // 3 day 5 gives "_temperatury_<year>_3_5.csv".
                OknoPliku.setSelectedFile(new File(ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa+"_temperatury_"+data+".csv"));
                // On approval ZapisCSV only queues the query. The file is written later by
                // ZapisCSV_DB, which takes the target file as a parameter; the choice remains
                // available as OknoPliku's selected file.
                if(OknoPliku.showSaveDialog(ApletUSER.ramka)==JFileChooser.APPROVE_OPTION)
                { ZapisCSV(); }
                else
                { 
                    log("anulowano ZapiszPlik"); 
                }
                log("export...ok");   
             }
             catch(Exception Ex){log("esport error "+Ex);}       
           }
         }); 
          
         JButton KL_EXPORT_PNG=new JButton("");
         KL_EXPORT_PNG.setToolTipText("Zapis wykresu do pliku PNG.");  
         KL_EXPORT_PNG.setIcon(new javax.swing.ImageIcon(ApletUSER.class.getResource("/eksport_png.png")));        
         KL_EXPORT_PNG.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent e)
           {
             try
             {                 
                // doSaveAs opens JFreeChart's own PNG save dialog; a write failure surfaces here
                // as an exception and an error box.
                chartPanel.doSaveAs();                                   
             }catch(Exception Ex){log("ERROR zapis PNG "+Ex);JOptionPane.showMessageDialog(null,"Zapis wykresu nieudany!","ERROR",JOptionPane.ERROR_MESSAGE);}
           }
         });          
         
         JButton KL_PRINT=new JButton("");
         KL_PRINT.setToolTipText("Wydruk wykresu.");  
         KL_PRINT.setIcon(new javax.swing.ImageIcon(ApletUSER.class.getResource("/print.png")));        
         KL_PRINT.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent e)
           {
              try
              {    
                 // createChartPrintJob opens the standard print dialog for the chart.
                 chartPanel.createChartPrintJob();                                  
              }catch(Exception ex){};  
           }
         });          
  
         
         
         // WSTAWIANIE KONTROLEK W PANEL OBSŁUGI WYKRESÓW...
         PanelObslugiWykresuCzasowego.setMaximumSize(new Dimension(1074,30));
         PanelObslugiWykresuCzasowego.setMinimumSize(new Dimension(1074,30));
         PanelObslugiWykresuCzasowego.setPreferredSize(new Dimension(1074,30));          
         PanelObslugiWykresuCzasowego.add(KL_POPRZEDNI);
         PanelObslugiWykresuCzasowego.add(KL_EXPORT);  
         PanelObslugiWykresuCzasowego.add(KL_EXPORT_PNG); 
         PanelObslugiWykresuCzasowego.add(KL_PRINT); 
         PanelObslugiWykresuCzasowego.add(KL_TEMP);        
         PanelObslugiWykresuCzasowego.add(KL_ODSWIEZ);
         PanelObslugiWykresuCzasowego.add(KALENDARZ_PANEL);  
         PanelObslugiWykresuCzasowego.add(KL_NASTEPNY);        
         PanelWykresu.add(PanelObslugiWykresuCzasowego); 
                   
         add("South",PanelWykresu);
                                
         log("TemperaturyWykresowCzasowych: "+TemperaturyWykresowCzasowych);       
        
         log("PanelObslugiWykresuCzasowego"); 
     }
     catch(Exception ex)
     {
       log("ERROR init_panel_wykresow_czasowych "+ex);
     }         
   }
   
   //---------------------------------------------------------------------------
   public void Opis()
   {    
      try
      {
        log("OpisWykresowCzasowych "+LiczbaWczytanychTemperatur);
        log("OpisWykresowCzasowych   TemperaturyWykresowCzasowych: "+TemperaturyWykresowCzasowych);        
        // TWÓRZĘ SERIE     
        SerieTemperatur=new TimeSeries[LiczbaWczytanychTemperatur];      
        DialogWyboruTemperatur=new APCheckBox(ApletUSER.Frame,LiczbaWczytanychTemperatur);
        datasetWykresowCzasowych.removeAllSeries();
      } 
      catch(Exception ex)
      {
         log("OpisWykresowCzasowych1 "+ex);
      }
      try
      {
        String temp=TemperaturyWykresowCzasowych;
        String nazwa="";
        // TWÓRZĘ SERIE  DANYCH TEMPERATUR     
        for(int i=0;i<LiczbaWczytanychTemperatur;i++)
        {   
          try
          {      
            // With "t1,t2," the first pass takes "t1" and leaves "t2,". If the list has fewer
            // names than the count, indexOf returns -1, substring throws, and that index is logged
            // and left without a series.
            nazwa=temp.substring(0, temp.indexOf(","));             
            // Minute.class makes each series hold at most one value per minute.
            SerieTemperatur[i]=new TimeSeries(nazwa, Minute.class);
              datasetWykresowCzasowych.addSeries(SerieTemperatur[i]) ;  
              LineRenderer.setSeriesPaint(i,kolory_serii[i]);  
              DialogWyboruTemperatur.addChbox(nazwa, kolory_serii[i]);
              temp=temp.substring(temp.indexOf(",")+1,temp.length());
          }
          catch(Exception ex)
          { 
              log("LineRenderer warning_2 k="+i+" "+ex);      
          } 
        }
      }   
      catch(Exception ex)
      {
         log("OpisWykresowCzasowych2 "+ex);
      }         
     }    
  
        //----------------------------------------------------------------------------  
  @Override
  public void Aktualizacja(boolean Odswiez)
  {
      // Two paths. If the checkbox selection changed, it rebuilds the dataset from the already
      // loaded series and returns. Otherwise it queues a query for the shown day, but only when
      // that day differs from the last query, the day is today, or Odswiez is true.
      int i=0;
      boolean zmiana_temperatur;  
      String pytanie="";
      int dzien=0,miesiac=0,rok=0;      
      log("AktualizacjaWykresowCzasowych");   
      try
      {
         if(WersjaPRO())  KALENDARZ_PANEL.setEnabled(true);
         else KALENDARZ_PANEL.setEnabled(false);   
      }catch(Exception ex){log("ERROR zmiana klawisza kalednarza:\n"+ex);}
      
      // Check is read before the refresh flag is set, so a selection change returns early with
      // FunOdswiezania possibly left true for the next AktualizacjaDB.
      zmiana_temperatur=DialogWyboruTemperatur.Check();
      try
      {   
        if(Odswiez)  FunOdswiezania=true;
        if(zmiana_temperatur)
        {     
            datasetWykresowCzasowych.removeAllSeries();            
            numer_serii=0;
            for(int k=0;k<LiczbaWczytanychTemperatur;k++)
            {    
              try
              { 
                  if(zmiana_temperatur)
                  {
                     if(DialogWyboruTemperatur.getChbox(k))                    
                     {                     
                         datasetWykresowCzasowych.addSeries(SerieTemperatur[k]) ;                    
                         // Position and colour are separate. If only temperatures 0 and 2 are
                         // checked, they take dataset positions 0 and 1 and are painted
                         // kolory_serii[0] and kolory_serii[2].
                         LineRenderer.setSeriesPaint(numer_serii,kolory_serii[k]);  
                         numer_serii++;    
                     }                 
                  }   
              }   
              catch(Exception ex)
              { 
                  log("LineRenderer worning_3 k="+k+"nr="+numer_serii+" "+ex);         
              }  
           }
           ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow=0;  
           log("AktualizacjaWykresowCzasowych DialogWyboruTemperatur..................");   
           axisX.setAutoRange(true);
           axisY.setAutoRange(true);
           // No query is issued on this path; the series already hold the day's points.
           return;
        }              
        
        // A local calendar shadows the field, so this method does not move the calendar that the
        // day arrows step from.
        GregorianCalendar Kalendarz=new GregorianCalendar();
        Kalendarz.setTime(DataWykresu);
        dzien=Kalendarz.get(Calendar.DAY_OF_MONTH);
        miesiac=Kalendarz.get(Calendar.MONTH);
        miesiac++;
        rok=Kalendarz.get(Calendar.YEAR);    
        // The current day is always re-queried, because new rows may have been logged since the
        // last read.
        if(dzien==new GregorianCalendar().get(Calendar.DAY_OF_MONTH) && miesiac==(new GregorianCalendar().get(Calendar.MONTH)+1) && rok==new GregorianCalendar().get(Calendar.YEAR))  
        {
            Odswiez=true;
            log("wykres z bieżącego dnia");
        }        
        // Repeated calls for an already loaded past day are skipped unless a refresh is forced.
        if( dzien!=kopia_dzien || miesiac!=kopia_miesiac || rok!=kopia_rok || Odswiez) 
        {  
          // With columns "t1,t2," this gives SELECT t1,t2,czas FROM temperatury_<Typ> WHERE
          // nazwa_ster='<name in lower case>' AND data='<year>-3-5' for month 3 day 5. The date
          // parts are not zero-padded.
          pytanie="SELECT "+TemperaturyWykresowCzasowych+"czas"+" FROM temperatury_"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ
                  +" WHERE nazwa_ster="+"\'"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase()+"\'"+
                  " AND data="+"\'"+rok+"-"+miesiac+"-"+dzien+"\'"  ;  
          // Queued with code 201; ZapisCSV uses 207 for the same query, which keeps chart loads
          // apart from CSV exports.
          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(0,200,201,pytanie));
          log("aktualizacja wykresów: "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
        }
        // The cache is updated even when no query was sent. AktualizacjaDB uses these values for
        // the chart title.
        kopia_dzien=dzien;
        kopia_miesiac=miesiac;
        kopia_rok=rok;              
        LiczbaOdczytanychPunktowTemperatur=i;  
        ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow=0;  
        log("AktualizacjaWykresowCzasowych..................");
      }  
      catch(Exception ex)
      { 
         log("ERROR AktualizacjaWykresow(WYKRESY CZASOWE):\n"+ex);
      }     
  }

  /**
   * Reads the rows currently in ApletUSER.SerwerMDB.GLOBAL_CRS into the series, then shows the
   * checked ones. It returns true only if no row failed as a whole; a failure on a single value is
   * logged but does not change the result. The cursor is closed at the end in every case.
   */
  public boolean AktualizacjaDB()
  {                   
     int i=0;
     double wartosc=0;
     boolean Stat=false;
     int dzien=0,miesiac=0,rok=0;              
     boolean Errorik=false;    
     Date d1=new GregorianCalendar().getTime();
     Date d_start=new GregorianCalendar().getTime();
     String czas="";
     try
     {
        ApletUSER.LabelStatus.setText("Aktualizacja wykresu czasowego...");
        ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow=0; 
        log("aktualizacja wykresów czasowych db");   
        log("LiczbaWczytanychTemperatur = "+LiczbaWczytanychTemperatur);  
        i=0;   
        
        try
        {
           for(int k=0;k<LiczbaWczytanychTemperatur;k++) 
           {
              // Each clear and append locks its series, so another thread holding the same series
              // object cannot interleave with the refill.
              synchronized(SerieTemperatur[k]) 
              { 
                SerieTemperatur[k].clear(); 
              }
           }           
           log("czyszczenie wykresów czasowch....ok");
        }
        catch(Exception ex3)
        {
           log("czyszczenie wykresu czasowego "+ex3);
        }
        // The title uses the kopia_ values, that is the day Aktualizacja last handled, not a value
        // re-read from DataWykresu.
        WykresCzasowy.setTitle("Temperatury z dnia "+kopia_dzien+"."+kopia_miesiac+"."+kopia_rok+" ,  obiekt: "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
        // The dataset is emptied before filling, so the chart is not redrawn for each added point;
        // the checked series are added back after the loop.
        datasetWykresowCzasowych.removeAllSeries();
        boolean error=false;        
        while(ApletUSER.SerwerMDB.GLOBAL_CRS.next()) 
        {   
           try  
           {   
             // Sleeps for 1 ms on each row, which makes a 1440-row day take at least about 1.4 s.
             try{Thread.sleep(1L);}catch(Exception ex){}                    
               czas=ApletUSER.SerwerMDB.GLOBAL_CRS.getString("czas");                          
               Kalendarz.setTime(DataWykresu);
               dzien=Kalendarz.get(Calendar.DAY_OF_MONTH);
               miesiac=Kalendarz.get(Calendar.MONTH);
               miesiac++;
               rok=Kalendarz.get(Calendar.YEAR);                              
               // Time is read by position, with characters 0-2 as the hour and 3-5 as the minute,
               // so "08:15..." becomes 8:15 on the shown day.
               d1=new GregorianCalendar(rok, miesiac-1, dzien, Integer.parseInt(czas.substring(0,2)),
               Integer.parseInt(czas.substring(3,5)),Integer.parseInt(czas.substring(6,7))).getTime();               
              // The first row's timestamp is kept only for the log.
              if(i==0) 
              {
                 d_start=d1;
                 log("start="+d_start);
              }
              i++;   
              for(int k=0;k<LiczbaWczytanychTemperatur;k++)         
              {   
                 try
                 {
                    // Temperature columns come first in the query, so temperature k is column k+1
                    // (JDBC columns are 1-based). Values are stored in tenths: 215 becomes 21.5.
                    wartosc=ApletUSER.SerwerMDB.GLOBAL_CRS.getInt(k+1);   
                    synchronized(SerieTemperatur[k]) 
                    { 
                      // addOrUpdate replaces the value if two rows fall in the same minute instead
                      // of throwing a duplicate-period error.
                      SerieTemperatur[k].addOrUpdate(new Minute(d1), (wartosc/10.0));
                    }                                                     
                 }  
                 catch(Exception ex2)
                 {
                    log("Error pętli k "+czas+" SerieTemperatur "+k+" - "+ex2); 
                    Errorik=true; 
                 }   
             }                                                          
           }  
           catch(Exception ex2)
           {
             log("ERROR1 AktualizacjaWykresowCzasowychDB 1 "+ex2);
             error=true;
           }
           ApletUSER.LabelStatus.setText("Aktualizacja wykresu czasowego..."+i);
        }  
        if(Errorik) log("AktualizacjaWykresowCzasowychDB   BŁĘDY");                 
        log("d1= "+d1);    
        
        if(i>0) 
        {
             // The sample spacing uses integer division before the cast: 288 rows gives 5 minutes,
             // and 500 rows gives 2, not 2.88.
             log("Ilość punktów: "+i+", zapis dobowy co  "+(double)(1440/i)+" minut");                                                             
        }
        else JOptionPane.showMessageDialog(null,"Brak danych w bazie");
         
        // Only checked series go back into the dataset, with colours chosen as in Aktualizacja.
        numer_serii=0;         
        for(int k=0;k<LiczbaWczytanychTemperatur;k++)
        {    
           try
           { 
              if(DialogWyboruTemperatur.getChbox(k))
              {   
                  
                  datasetWykresowCzasowych.addSeries(SerieTemperatur[k]) ;                    
                  LineRenderer.setSeriesPaint(numer_serii,kolory_serii[k]);   
                  numer_serii++;                  
              }  
           }   
           catch(Exception ex)
           { 
              log("LineRenderer worning_4 k="+k+"nr="+numer_serii+" "+ex);         
           }  
        } 
        log("DialogZakresu.Auto"+DialogZakresu.Auto);        
        // The forced-refresh flag is consumed here, so only the first load after
        // Aktualizacja(true) resets the axes.
        if(FunOdswiezania)
        {
           FunOdswiezania=false;
           axisY.setAutoRange(true);
           axisX.setAutoRange(true);           
        }
        DialogZakresu.Auto=true; 
        if(DialogZakresu.Auto)
        {
           log("DialogZakresu.Auto");    
           plot=WykresCzasowy.getXYPlot();
           axisY=plot.getDomainAxis();
           axisY=plot.getRangeAxis();
        }
         axisY.setAutoRange(DialogZakresu.Auto);
        // Errorik, the per-value error flag, only produces a log line; only row-level errors make
        // the result false.
        if(!error)Stat=true;      
     }  
     catch(Exception ex)
     {
       log("ERROR2  AktualizacjaWykresowCzasowychDB 2 "+ex);
     }      
    try{PanelObslugiWykresuCzasowego.setVisible(true);} catch(Exception ex){};
    // The cursor is closed even after an exception, because it is shared with ZapisCSV_DB and
    // later queries.
    try{ ApletUSER.SerwerMDB.GLOBAL_CRS.close();} catch(Exception clo){log("Error...SerwerMDB.GLOBAL_CRS "+clo);};     
    log("AktualizacjaWykresowCzasowychDB 3 "+Stat);     
    return Stat;
  }
 //---------------------------------------------------------------------------------------   
  public boolean ZapisCSV()
  {
    // Only queues the same SELECT as Aktualizacja, under code 207. Returning true means the
    // request was queued, not that the file was written.
    boolean status=false;
    try
    {
        log("ZapisDanychDoPlikuCSV");
        String pytanie;
        int dzien,miesiac,rok;    
        Kalendarz.setTime(DataWykresu);
        dzien=Kalendarz.get(Calendar.DAY_OF_MONTH);
        miesiac=Kalendarz.get(Calendar.MONTH);
        miesiac++;
        rok=Kalendarz.get(Calendar.YEAR);  
        pytanie="SELECT "+TemperaturyWykresowCzasowych+"czas"+" FROM temperatury_"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ
                    +" WHERE nazwa_ster="+"\'"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase()+"\'"+
                    " AND data="+"\'"+rok+"-"+miesiac+"-"+dzien+"\'";   
        ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(0,200,207,pytanie));      
        status=true;
    }
    catch(Exception ex)
    {
       log("ERROR ZapisDanychDoPlikuCSV "+ex);
    }   
    return status;
  }    
         
  /**
   * Writes the rows now in GLOBAL_CRS to NazwaPliku as semicolon-separated text, keeping only the
   * temperatures checked in DialogWyboruTemperatur. It returns true once the whole cursor has been
   * written and the file closed.
   */
  public boolean ZapisCSV_DB(File NazwaPliku)
  {
      boolean status=false;    
      PrintWriter plik=null;
      int dzien,miesiac,rok; 
      String Opis="";
      String data="";
      double wartosc=0;
      try
      {
        log("ZapisDanychDoPlikuCSV");
        // The file is opened with append false, so an existing file is overwritten.
        plik = new PrintWriter (new FileWriter(NazwaPliku,false));
        String czas="";
        Kalendarz.setTime(DataWykresu);
        dzien=Kalendarz.get(Calendar.DAY_OF_MONTH);
        miesiac=Kalendarz.get(Calendar.MONTH);
        miesiac++;
        rok=Kalendarz.get(Calendar.YEAR);  
        data=rok+"-"+miesiac+"-"+dzien;               
        // ZAPIS OPISU W PIERWSZEJ LINIJCE...
        Opis="data;czas;";
        String temp=TemperaturyWykresowCzasowych;
        for(int k=0;k<LiczbaWczytanychTemperatur;k++)
        {   
            // The list is advanced for every k, so names stay aligned with indexes even when a
            // temperature is not checked.
            if(DialogWyboruTemperatur.getChbox(k)) Opis=Opis+temp.substring(0, temp.indexOf(","))+";";
            temp=temp.substring(temp.indexOf(",")+1,temp.length());
        }   
        plik.println(Opis);   
        log("opis "+Opis);  
        int i=1;
        while(ApletUSER.SerwerMDB.GLOBAL_CRS.next())    //dla wszystkich wierszy      
        {          
            i++;
            // czas is read by index just after the temperatures, which matches the SELECT column
            // order.
            czas=ApletUSER.SerwerMDB.GLOBAL_CRS.getString(LiczbaWczytanychTemperatur+1);
            Opis=data+";"+czas+";";
            for(int k=0;k<LiczbaWczytanychTemperatur;k++)         
            {   
                wartosc=ApletUSER.SerwerMDB.GLOBAL_CRS.getInt(k+1);  
                // ZAPISZ TYLKO WYBRANE TEMPERATURY
                if(DialogWyboruTemperatur.getChbox(k))
                {              
                    // 215 becomes "21.5" and then "21,5", a decimal comma, so semicolons are
                    // needed as field separators.
                    temp=new Double(wartosc/10).toString();
                    temp=temp.replace('.',',');
                    Opis=Opis+temp+";";
                }
            }
            // ZAPIS POLUCZONEGO STRINGA DO PLIKU        
            plik.println(Opis);
            log("opis "+Opis);
        }
        plik.close();
        status=true;
      }
      catch(Exception ex)
      {
        log("ERROR ZapisDanychDoPlikuCSV "+ex);
        // The partly written file is closed but left on disk.
        if(plik!=null) plik.close();
      }
      
      try{ApletUSER.SerwerMDB.GLOBAL_CRS.close();} catch(Exception clo){};
      return status;
  }      
      
// okno wyboru pliku..
  public void OknoDialogowePliku()
  { 
     try
     {
         log("OknoDialogowePliku...");
         OknoPliku=new JFileChooser();
         log("OknoDialogowePliku...1");          
         log("OknoDialogowePliku...2");
         // utworzenie i ustawienie filtru
         FiltrPlikow filtr = new FiltrPlikow();
         log("OknoDialogowePliku...3");
         OknoPliku.setFileFilter(filtr);
         log("OknoDialogowePliku...OK");              
         
      }
      catch(Exception ex){log("ERROR OknoDialogowePliku..."+ex);}
   }    
  /**
   * Every message goes to standard output prefixed with the class name.
   */
  public void log(String msg)
  {
    try 
    {
        System.out.println("JWykresCzasowyPanel "+msg);
    }catch(Exception ex){}
  }
  
 /**
  * True for permission levels 100, 10 and 1, and false for any other value. Each call also writes
  * a log line.
  */
 public boolean WersjaPRO()
 {       
    log("Uprawnienia == "+ApletUSER.SerwerMDB.UPRAWNIENIA); 
    if(ApletUSER.SerwerMDB.UPRAWNIENIA==100) return true;
    if(ApletUSER.SerwerMDB.UPRAWNIENIA==10) return true;
    if(ApletUSER.SerwerMDB.UPRAWNIENIA==1) return true;
    return false;
 }          
 }
