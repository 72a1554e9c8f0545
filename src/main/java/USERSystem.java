/*
 * Runs the client side of a TCP session with a server that fronts up to four controllers' register
 * tables and a database. A background thread in run opens the socket and sends a login object. It
 * then drains a queue of USERRozkaz commands: each one with a known function code is written by
 * sendData, and its reply is parsed by readODP into the Sterownik register arrays, status
 * counters, the login module list or GLOBAL_CRS. When the queue is empty, the loop refreshes the
 * ApletUSER panels and periodically queues bulk register and status reads. Parameters added
 * through AddParametr mark their register addresses for reading, and their visibility and
 * editability follow UPRAWNIENIA. Only the queue methods hold the object's monitor; the other
 * flags are shared between the loop and callers without locking.
 */
import com.sun.rowset.CachedRowSetImpl;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class USERSystem implements Runnable
{

    /**
     * Only read in SetPostepLogowania; while it is false, each call there appends a progress dot.
     */
    private boolean StanKomunikacjiLAN = false;

    /**
     * Cycles through 0..20 in SetPostepLogowania and wraps back to 0.
     */
    public static int Postep=0;
    /**
     * Tekst2 receives the progress dots, so it must be assigned before SetPostepLogowania is
     * called.
     */
    public JLabel Tekst1;
    public JLabel Tekst2;
    public JLabel Tekst3;

    public static final int ROZ_FORM_W = 300;
    public static final int ROZ_FORM_H = 160;

    private JButton KL_OK;
    private boolean BlokadaLogPanel=false;

    /**
     * Created in ClientOpen from Adres[0] or Adres[1] and closed in ClientClose; every command
     * path checks isConnected on it first.
     */
    public Socket Client;
    /**
     * Set true as soon as the login object is sent. run calls ClientOpen only while this is false
     * and SystemStatus is true.
     */
    public boolean PolaczenieTCP=false;
    /**
     * Mirrors the result of the most recent USERread, USERreadDB or USERwrite.
     */
    public boolean PolaczenieMDB=false;
    /**
     * The constructor sets this false, so nothing connects until SystemStart or one of the
     * Reconnect overloads sets it true.
     */
    public boolean SystemStatus=true;
    /**
     * Stays true until the first successful login. While it is true, ClientOpen stops the system
     * once more than 10 attempts have been counted.
     */
    public boolean NowePolaczenie=true;
    /**
     * Set after a failed command so the close path in run pauses for up to 1.5 s before the next
     * connection attempt.
     */
    public boolean CzekajPoZamknieciuPolaczenia=false;
    /**
     * Starts at -1 and moves by one on each add and each successful take. ClearRozkaz resets it to
     * 0, and AktualizacjaRejestrow(int) lifts negative values to 0.
     */
    public  int LicznikRozkazow=-1;
    /**
     * Counts connection attempts since the last ClientClose, which resets it to 0.
     */
    public  int LicznikPolaczen=0;
    public  int AKTUALIZACJA = 45;   // po ile serii odczytu zapis
    /**
     * Starts above AKTUALIZACJA so the first idle pass of the loop triggers a bulk refresh. For
     * example, 46 is incremented to 47, which is greater than 45.
     */
    public int LicznikAktualizacji = AKTUALIZACJA+1;
    /**
     * One-shot restart value for LicznikAktualizacji after the next bulk refresh, set by
     * SetAktualizacja(int) and cleared after use.
     */
    public  int OffsetAktualizacji =0;
    public  int AKTUALIZACJA_WYKRESOW = 180; // po ile serii odczytu zapis wykresu
    public int LicznikAktualizacjiWykresow = 0;

    // kolejka rozkazów
    public USERRozkaz Rozkaz=null;
    /**
     * The inner command loop runs while this is false. Any error path sets it, and ClientClose
     * clears it once the socket is torn down.
     */
    public boolean ZamknijPolaczenieTCP=false;
    /**
     * Raw list of USERRozkaz objects; GetRozkaz casts each element on the way out.
     */
    private LinkedList ListaRozkazow;
    /**
     * Index 0 is the primary host and index 1 the fallback tried by ClientOpen. The constructor
     * keeps the caller's array, so the Reconnect overloads write into that same array.
     */
    private String Adres[];
    private int Port=9020;
    /**
     * Pause after each failed attempt in USERread and USERwrite; ClientOpen lowers it to 100 ms.
     */
    private int ERROR_TIME_OUT=200;      //   [ms]
    /**
     * How long readODP waits for reply bytes. ClientOpen raises it to 5000 ms, and READ_DB gets
     * 3000 ms on top.
     */
    private int TIME_OUT=1000;
    /**
     * Pause after each executed command before the next one is taken from the queue.
     */
    private int TIME_NEXT_COMAND = 200;
    /**
     * Attempt limit for USERread and USERwrite. It is static, so the value 2 set by ClientOpen
     * applies to every instance.
     */
    private static int MBD_ERROR=3;
    public int LicznikWyslanychRozkazow=0;
    public int LicznikOdebranychRozkazow=0;
    /**
     * Set true before each wait and cleared by the polling thread once the socket reports readable
     * bytes.
     */
    boolean TimeOut=true;
    /**
     * Created only after reply bytes have arrived, because an ObjectInputStream constructor blocks
     * while it reads the stream header.
     */
    private java.io.ObjectInputStream m_InputStream;
    private java.io.ObjectOutputStream m_OutputStream;
    /**
     * Its KodowanieText transforms the login string before it is sent.
     */
    private APSECsys Kod;
    /**
     * Permission level compared against 1, 2, 10, 11 and 100 in setParametrStatus. WRITE_REG
     * commands are executed only when it is at least 10.
     */
    public int UPRAWNIENIA=0;
    /**
     * Replaced by the deserialized row set from each successful READ_DB reply.
     */
    public CachedRowSetImpl GLOBAL_CRS;

    /**
     * Capacity of STEROWNIKI; AddSterownik refuses to add beyond it.
     */
    public static final int MAX_STER=4;
    public Sterownik[] STEROWNIKI = new Sterownik[MAX_STER];
    public int IloscSterownikow=0;

    private int DomyslnySterownik=0; // domyślnie numer sterownika taki sam jak indeks w tablicy !

    /**
     * Fixed 255 slots. An AddParametr call past the last slot is caught and returns -1.
     */
    public APParUSER[] PARAMETRY = new APParUSER[255];
    public int IloscParametrow=0;

    /**
     * Incremented once per bulk refresh cycle.
     */
    public long STEP=0;

    public USERSystem( String AdresIP[] , int PortIP )
    {
        try
        {
            Adres = AdresIP;
            Port = PortIP;

            SystemStatus = false ;   // czy wysyłać / odbierać dane
            // Starting with a close request makes the first loop pass go through ClientClose,
            // which resets the counters and clears this flag.
            ZamknijPolaczenieTCP = true;

            ListaRozkazow= new LinkedList();
            ListaRozkazow.clear();

            Kod=new APSECsys();

            // Gives readODP an object to lock on before the first READ_DB reply replaces it.
            GLOBAL_CRS=new CachedRowSetImpl();
        }
        catch(Exception exc) { log("ERROR Init MDBSystem."); }
    }

    /**
     * Runs forever. Each outer pass opens a connection if needed, then serves commands until a
     * close is requested, then tears the connection down. Exceptions at any level end up setting
     * ZamknijPolaczenieTCP rather than stopping the thread.
     */
    public void run()
    {
        while (true)
        {
            try
            {
                // Paces the outer loop when the system is stopped or disconnected, so it does not
                // spin.
                try{Thread.sleep(10);}catch(Exception e){}

                // otwarcie połączenia TCP z Server
                if(!PolaczenieTCP && SystemStatus) ClientOpen();

                // Entered only when ClientOpen got as far as sending the login.
                if(PolaczenieTCP)
                {
                    // połączenie otwarte
                    try
                    {
                        int LiczPetli = 0;
                        try
                        {
                            while(!ZamknijPolaczenieTCP)
                            {
                                // status elementu jest pobierany co obieg pętli
                                Rozkaz = GetRozkaz();

                                if(Rozkaz != null)
                                {

                                    log("Rozkaz: ster="+ Rozkaz.sterownik +" id="+ Rozkaz.id +">"+ Rozkaz.fun+","+ Rozkaz.adr+","+ Rozkaz.val);
                                    ApletUSER.LabelStatus.setForeground(Color.black);

                                    try
                                    {
                                        // Connection check before each command. A lost socket
                                        // marks the wait flag and leaves the inner loop without
                                        // executing the command.
                                        if(!Client.isConnected())
                                        {
                                            ZamknijPolaczenieTCP = true;
                                            CzekajPoZamknieciuPolaczenia=true;
                                            log("ERROR Client.isConnected");
                                            break;
                                        }
                                    }
                                    catch(Exception exc){log("ERROR TEST Client.isConnected");ZamknijPolaczenieTCP = true;}


                                    // Dispatch by function code. A command whose code has no
                                    // branch, or a WRITE_REG while UPRAWNIENIA is below 10, is
                                    // logged and dropped.
                                    if( Rozkaz.fun== 11) // READ_REG
                                    {
                                        ApletUSER.LabelStatus.setText("Aktualizacja rejestrów...");
                                        // A failed READ_REG marks the controller unavailable
                                        // (StatusREG 0) and is not re-queued.
                                        if(!USERread())
                                        {
                                            CzekajPoZamknieciuPolaczenia=true;
                                            STEROWNIKI[Rozkaz.sterownik].StatusREG=0;
                                        }
                                    }

                                    if( Rozkaz.fun== 10) // READ_REG_ALL
                                    {
                                        ApletUSER.LabelStatus.setText("Aktualizacja rejestrów...");
                                        // Unlike READ_REG, a failed READ_REG_ALL is put back at
                                        // the tail of the queue before the controller is marked
                                        // unavailable.
                                        if(!USERread()) { AddRozkaz(Rozkaz);CzekajPoZamknieciuPolaczenia=true;STEROWNIKI[Rozkaz.sterownik].StatusREG=0; }
                                    }

                                    if( Rozkaz.fun== 12 ) // READ_STAT
                                    {
                                        ApletUSER.LabelStatus.setText("Aktualizacja statusów...");
                                        if(!USERread()) {CzekajPoZamknieciuPolaczenia=true;STEROWNIKI[Rozkaz.sterownik].StatusREG=0;}
                                    }

                                    if( Rozkaz.fun== 200 ) // READ_DB
                                    {
                                        ApletUSER.LabelStatus.setText("Odczyt danych z bazy...");
                                        log("Rozkaz.fun==USERRozkaz.READ_DB");
                                        // The retry count is kept in Rozkaz.val, and retries go to
                                        // the front of the queue. With val starting at 0, failures
                                        // raise it to 1, 2 and 3 with a retry each time; the
                                        // failure that raises it to 4 drops the command.
                                        if(! USERreadDB() )
                                        {
                                            // wysłanie ponownie tylko dla danego id
                                            Rozkaz.val += 1;
                                            if( Rozkaz.val < 4) // jak za 3 razem się nie uda to spadamy
                                            {
                                                AddPriorRozkaz(Rozkaz);
                                                log("ponowienie AddPriorRozkaz         READ_DB");
                                            }
                                        }
                                    }

                                    if( Rozkaz.fun== 20) // READ_MOD_LIST
                                    {
                                        ApletUSER.LabelStatus.setText("Odczyt listy sterowników...");
                                        // READ_MOD_LIST completes the login. Failure stops the
                                        // system with a dialog; success hands over to
                                        // JPanelLogowania.LogowanieOK.
                                        if(!USERread()) {SystemStop(false);JOptionPane.showMessageDialog(null,"Logowanie nieudane!","ERROR",JOptionPane.ERROR_MESSAGE);}
                                        else JPanelLogowania.LogowanieOK();
                                    }

                                    if( Rozkaz.fun== 100)//RESET_SERVER
                                    {
                                        ApletUSER.LabelStatus.setText("Reset serwera...");
                                        // Both outcomes stop the system; only the dialog differs.
                                        if(!USERread()) {SystemStop(false);JOptionPane.showMessageDialog(null,"Reset serwera nieudany!","ERROR",JOptionPane.ERROR_MESSAGE);}
                                        else
                                        {
                                            SystemStop(false);
                                            JOptionPane.showMessageDialog(null,"Reset serwera zakończony powodzeniem!","INFO",JOptionPane.INFORMATION_MESSAGE);
                                        }
                                    }

                                    if( Rozkaz.fun == 30 && UPRAWNIENIA >= 10 ) // WRITE_REG
                                    {
                                        log("--------------------------------------------------");
                                        ApletUSER.LabelStatus.setText("Zapis rejestrów...");
                                        // The failure dialog appears only when the command carries
                                        // info set.
                                        if(!USERwrite()) {CzekajPoZamknieciuPolaczenia=true;STEROWNIKI[Rozkaz.sterownik].StatusREG=0;if(Rozkaz.info)JOptionPane.showMessageDialog(null,"Zmiana parametru nieudana!","ERROR",JOptionPane.ERROR_MESSAGE);}
                                        log("--------------------------------------------------");
                                    }

                                    LiczPetli++;

                                    try{Thread.sleep(TIME_NEXT_COMAND);}catch(Exception e){}
                                }
                                else
                                {
                                    try
                                    {
                                        // Idle branch. The panels are refreshed on every pass,
                                        // which takes about one second because of the sleep below.
                                        ApletUSER.AktualizacjaProgramow();
                                        ApletUSER.AktualizacjaPaneli();
                                        ApletUSER.AktualizacjaZakresowKomponentow();
                                        // Parameters are pushed to their widgets only on the pass
                                        // where the counter is 0. That is the first idle pass
                                        // after a bulk refresh, unless an offset restarted the
                                        // counter elsewhere.
                                        if(LicznikAktualizacji == 0)
                                        {
                                            AktualizacjaParametrow();
                                            ApletUSER.AktualizacjaKomponentow();
                                        }


                                        // With AKTUALIZACJA 45, the counter goes 0..45 over 46
                                        // passes; the pass that raises it to 46 queues the extra
                                        // commands, then READ_REG_ALL and READ_STAT for each
                                        // controller.
                                        if(++LicznikAktualizacji>AKTUALIZACJA)
                                        {
                                            STEP+=1;

                                            ApletUSER.DodatkoweRozkazy();

                                            AktualizacjaWszystkichRejestrow();
                                            AktualizacjaStatusow();


                                            // After SetAktualizacja(10), the offset is 35, so the
                                            // counter restarts at 35 and the next refresh comes 11
                                            // passes later. In that cycle the counter never
                                            // reaches 0, so the parameter push is skipped.
                                            if(OffsetAktualizacji>0) LicznikAktualizacji=OffsetAktualizacji;
                                            else LicznikAktualizacji=0;

                                            OffsetAktualizacji=0;

                                        }

                                        // The counter starts at 0, so charts are redrawn on pass
                                        // 181 and then every 181 idle passes.
                                        if(++LicznikAktualizacjiWykresow > AKTUALIZACJA_WYKRESOW)
                                        {
                                            ApletUSER.AktualizacjaWykresow(false);
                                            LicznikAktualizacjiWykresow=0;
                                        }


                                        try{Thread.sleep(1000);}catch(Exception e1){}
                                    }
                                    catch(Exception exc){log("ERROR Aktualizacje");}

                                    // Runs on every idle pass, even when one of the updates above
                                    // threw.
                                    StatusKomunikacji();
                                }
                            }
                        }
                        catch(Exception exc){log("ERROR analiza Rozkaz");}
                    }
                    catch(Exception exc2)
                    {
                        // Any failure escaping the command handling ends the session.
                        ZamknijPolaczenieTCP = true;
                    }
                }
            }
            catch(Exception ex)
            {
                ZamknijPolaczenieTCP = true;
            }

            // Close path: it also runs when the system is stopped, because SystemStop sets the
            // close flag.
            if(ZamknijPolaczenieTCP)
            {
                // rozłączenie TCP
                ClientClose();

                int licznik=0;
                // Waits three 500 ms steps (licznik reaches 3) at most, and stops early if
                // SystemStop clears SystemStatus.
                while( CzekajPoZamknieciuPolaczenia && SystemStatus  )
                {
                    try{Thread.sleep(500);}catch(Exception e){}
                    licznik++;
                    if(licznik>2) { CzekajPoZamknieciuPolaczenia=false;}
                }
                // Clearing the flag means the next close does not wait unless a new failure sets
                // it again.
                CzekajPoZamknieciuPolaczenia=false;
            }
        }
    }

    //****************************************************************************
    public void log(String msg)
    {
        try
        {
            System.out.println("MDB System : "+ msg);
        }
        catch(Exception exc){}
    }

    public String GetAdresIP()
    {
        // Returns the primary address even when the session was made through Adres[1].
        return Adres[0]; // Adres host połączony
    }

    public int GetPort()
    {
        return Port; // Port
    }


    // wymusza ponowne nawiązanie połączenia z domyślnym adresem
    public void Reconnect()
    {
        // Setting both flags makes run call ClientClose on the current session and then ClientOpen
        // on the next outer pass.
        ZamknijPolaczenieTCP=true;
        SystemStatus = true;
    }

    // wymusza ponowne nawiązanie połączenia z nowym adresem
    public void Reconnect( String AdresIP )
    {
        // Overwrites the primary slot of the array passed to the constructor.
        Adres[0] = AdresIP;
        ZamknijPolaczenieTCP=true;
        SystemStatus = true;
    }

    // jeżeli ma nawiązać połączenie z nowym adresem i nowym portem
    public void Reconnect( String AdresIP , int PortIP )
    {
        // The new port and address are used by the next ClientOpen, after the current session
        // closes.
        Port=PortIP;
        Adres[0] = AdresIP;
        ZamknijPolaczenieTCP=true;
        SystemStatus = true;
    }
    //****************************************************************************

    public synchronized void AddRozkaz(Object obj)
    {
        try
        {
            // Tail insertion, so the command is served after everything already queued. The method
            // is synchronized with GetRozkaz, so the loop thread and callers do not interleave.
            ListaRozkazow.addLast(obj);
            LicznikRozkazow++;
            log("AddRozkaz "+ obj);
        }
        catch(Exception exc){ log("ERROR AddRozkaz");}
    }

    public synchronized void AddPriorRozkaz(Object obj)
    {
        try
        {
            // Head insertion, so this command is served next; run uses it for READ_DB retries.
            ListaRozkazow.addFirst(obj);
            LicznikRozkazow++;
            log("AddPriorRozkaz="+ obj);
        }
        catch(Exception exc){ log("ERROR AddPriorRozkaz");}
    }

    public synchronized USERRozkaz GetRozkaz() // zwraca kolejny rozkaz do wykonania lub null
    {
        USERRozkaz Rozkaz = null;

        try
        {
            // On an empty list getFirst throws NoSuchElementException. The catch then returns null
            // with the counter unchanged, which run treats as idle.
            Rozkaz = (USERRozkaz)ListaRozkazow.getFirst();
            ListaRozkazow.removeFirst();
            LicznikRozkazow --;
        }
        catch(Exception exc){}

        return Rozkaz;
    }

    public void ClearRozkaz()
    {
        // Empties the list by removing until removeFirst throws NoSuchElementException; that
        // exception is the normal exit and resets the counter to 0.
        try
        {
            int i=0;
            while(true)
            {
                ListaRozkazow.removeFirst();
                log("remove "+ i);
            }
        }
        catch(Exception exc){LicznikRozkazow=0;}

    }

    //****************************************************************************

    public synchronized int GetLicznikRozkazow() {return LicznikRozkazow;}
    public synchronized void SetLicznikRozkazow(int Value) {LicznikRozkazow = Value;}

    //****************************************************************************
    // send data
    public boolean sendData()
    {
        // Returns true only after the current Rozkaz has been serialized and flushed.
        boolean Status=false;
        try
        {
            log("sandData "+ Rozkaz.db);

            try
            {
                if(!Client.isConnected())
                {
                    ZamknijPolaczenieTCP = true;
                    log("ERROR sendData - Client.isConnected");
                    return false;
                }
            }
            catch(Exception exc){log("ERROR TEST Client.isConnected");ZamknijPolaczenieTCP = true;}

            // Discards unread reply bytes so leftovers from an earlier exchange are not parsed as
            // the answer to this command.
            ClearInput();
            // The whole USERRozkaz object is sent; the server's reply is read separately by
            // readODP.
            m_OutputStream.writeObject(Rozkaz);
            m_OutputStream.flush();
            LicznikWyslanychRozkazow++;
            Status = true;
        }
        catch(Exception exc){log("ERROR sendData: "+ exc);ZamknijPolaczenieTCP = true;}

        return Status;
    }

    //****************************************************************************

    public boolean USERread()
    {
        // Retry loop. After ClientOpen, MBD_ERROR is 2, so there are at most two send-and-read
        // attempts with a 100 ms pause after each failure. Success sets the counter past the limit
        // to leave the loop.
        boolean Stat=false;

        try
        {
            int LiczBledow =0;
            while ( LiczBledow < MBD_ERROR )
            {
                // wywolanie obsługi odpowiedzi
                if(sendData()) Stat = readODP();

                if(Stat)
                {
                    LiczBledow = MBD_ERROR+1;
                }
                else { LiczBledow++; Thread.sleep(ERROR_TIME_OUT);}
            }
        }
        catch(Exception exc){log("ERROR USERread");}

        PolaczenieMDB=Stat;
        return Stat;
    }

    //****************************************************************************

    public boolean USERreadDB()
    {
        // A single attempt; retries for READ_DB are handled by run through Rozkaz.val.
        boolean Stat=false;

        log("USERreadDB...................");

        try
        {
            int LiczBledow =0;

            // jeżeli true - odbierać aby czekać na odp
            if(sendData()) Stat = readODP();

            if(Stat)
            {
                log("Stat OK");
                LiczBledow = 11;    // wtedy nie ponawiać rozkazu
                // The handler runs while holding the same monitor as the queue methods, so other
                // threads calling AddRozkaz or GetRozkaz block until it finishes. Its result
                // becomes the method's result.
                synchronized(this)
                {
                    Stat = ApletUSER.ObslugaFunkcjiDB( Rozkaz.id );
                }
            }
            else {LiczBledow++; log("USERreadDB Stat ERROR "+ LiczBledow);Thread.sleep(ERROR_TIME_OUT);}

        }
        catch(Exception exc){log("ERROR USERread");}

        PolaczenieMDB=Stat;
        if(!Stat) log("Połączenie z baza danych nie powiodło się !");

        return Stat;
    }

    //****************************************************************************

    public boolean USERwrite()
    {
        // Same retry pattern as USERread, applied to WRITE_REG.
        boolean Stat=false;

        try
        {
            int LiczBledow =0;
            while ( LiczBledow < MBD_ERROR )
            {
                // wywolanie obsługi odpowiedzi
                if(sendData()) Stat = readODP();

                if(Stat)
                {
                    LiczBledow = MBD_ERROR+1;
                }
                else { LiczBledow++; Thread.sleep(ERROR_TIME_OUT);}
            }
        }
        catch(Exception exc){log("ERROR USERwrite");}

        PolaczenieMDB=Stat;
        return Stat;
    }

    //****************************************************************************
    // rozpoznanie odpowiedzi
    public boolean readODP()
    {
        // Reply layout: an int echoing the function code, an int result code, an int count, then a
        // payload that depends on the function. Any stream exception returns false and closes the
        // connection.
        boolean Status=false;

        try
        {
            try
            {
                if(!Client.isConnected())
                {
                    ZamknijPolaczenieTCP = true;
                    return false;
                }
            }
            catch(Exception exc){log("ERROR TEST Client.isConnected");ZamknijPolaczenieTCP = true;}



            // A helper thread polls the socket every 50 ms until bytes are readable. The join
            // bounds the wait, and interrupt makes the helper's sleep throw so that it returns.
            TimeOut = true;
            Thread t = new Thread()
            {
                public void run()
                {
                    try
                    {


                        while(Client.getInputStream().available() < 1 )
                        {
                            try{Thread.sleep(50);}catch(Exception e1){return;}
                        }
                        TimeOut = false;
                    }
                    catch(Exception exc)
                    {

                    }
                }
            };
            t.start();

            int time=0;
            // For example, after ClientOpen sets TIME_OUT to 5000, a READ_DB waits up to 8000 ms
            // and every other command waits up to 5000 ms.
            if(Rozkaz.fun== 200 ) time=3000;

            t.join(TIME_OUT + time);
            t.interrupt();

            if(!TimeOut)
            {
                try{Thread.sleep(50);}catch(Exception e1){}

                int fun=m_InputStream.readInt();
                log("TIMEOUT OK    funkja zwrotna="+ fun);

                // A mismatched function code is logged and yields false. Its unread bytes are
                // discarded by ClearInput before the next send.
                if(fun==Rozkaz.fun)
                {
                    int kod=m_InputStream.readInt();
                    // Any non-OK result ends parsing; only BRAK_UPRAWNIEN also shows a dialog.
                    if(kod != USERRozkaz.OK)
                    {
                        log("kod wykonania ERROR: "+ kod);

                        if(kod==USERRozkaz.BRAK_UPRAWNIEN)
                            JOptionPane.showMessageDialog(null,("Brak uprawnień!"),"ERROR",JOptionPane.ERROR_MESSAGE);

                        return false;
                    }
                    else log("kod wykonania OK");

                    // jednostki
                    int ile=m_InputStream.readInt();
                    // A count below 1 rejects the reply for every function, including those whose
                    // payload is a single object.
                    if(ile<1)
                    {
                        log("ODP ERROR ile <1 "+ ile);
                        return false;
                    }

                    if(fun==11) // READ_REG
                    {
                        try
                        {
                            // przyporządkowanie adresów do tablicy
                            synchronized(STEROWNIKI[Rozkaz.sterownik].REG_DATA)
                            {
                                // Addresses are relative to 4000. For example, adr 4010 with ile 3
                                // fills REG_DATA[10], [11] and [12], each int truncated to short.
                                int adr = Rozkaz.adr-4000; // adres początkowy
                                for(int i=0;i<ile;i++)
                                {
                                    STEROWNIKI[Rozkaz.sterownik].REG_DATA[adr+i] = (short)m_InputStream.readInt();
                                }
                            }
                        }
                        catch(Exception exc){log("ERROR READ_REG");return false;}
                    }

                    if(fun==10) // READ_REG_ALL
                    {
                        try
                        {
                            synchronized(STEROWNIKI[Rozkaz.sterownik].REG_DATA)
                            {
                                try
                                {
                                    // READ_REG_ALL replaces the register array object and the
                                    // communication status with those carried in a Dane_ReadAll;
                                    // REG_DATA_STATUS is left as it is.
                                    Dane_ReadAll dane = (Dane_ReadAll)m_InputStream.readObject();
                                    STEROWNIKI[Rozkaz.sterownik].REG_DATA = dane.REG_DATA;
                                    STEROWNIKI[Rozkaz.sterownik].StatusREG = dane.StatusKomonikacji;
                                }
                                catch(Exception exc){log("ERROR READ_REG_ALL");return false;}

                            }
                        }
                        catch(Exception exc){log("ERROR READ_REG_ALL");return false;}
                    }

                    if(fun==12) // READ_STAT
                    {
                        try
                        {
                            // Twelve units means two ints and ten longs, read in the fixed order
                            // below.
                            if(ile != 12  ) { log("ODP ERROR ile !2");return false;}

                            // The status register value is stored in the ordinary register table
                            // at REG_STATUS minus 4000.
                            STEROWNIKI[Rozkaz.sterownik].REG_DATA[STEROWNIKI[Rozkaz.sterownik].REG_STATUS -4000] = (short)m_InputStream.readInt();
                            STEROWNIKI[Rozkaz.sterownik].StatusREG = (short)m_InputStream.readInt();

                            STEROWNIKI[Rozkaz.sterownik].LicznikPolaczen = m_InputStream.readLong();
                            STEROWNIKI[Rozkaz.sterownik].LiczWyslanych = m_InputStream.readLong();
                            STEROWNIKI[Rozkaz.sterownik].LiczOdebranych = m_InputStream.readLong();
                            STEROWNIKI[Rozkaz.sterownik].LicznikErrorID_RAMKI = m_InputStream.readLong();
                            STEROWNIKI[Rozkaz.sterownik].LicznikErrorTIMEOUT = m_InputStream.readLong();
                            STEROWNIKI[Rozkaz.sterownik].LicznikErrorBYTE = m_InputStream.readLong();
                            STEROWNIKI[Rozkaz.sterownik].LicznikErrorADR = m_InputStream.readLong();
                            STEROWNIKI[Rozkaz.sterownik].LicznikErrorFUN = m_InputStream.readLong();
                            STEROWNIKI[Rozkaz.sterownik].LicznikErrorCRC = m_InputStream.readLong();
                            STEROWNIKI[Rozkaz.sterownik].LicznikErrorMDB = m_InputStream.readLong();


                            log("ODP READ_STAT "+ Rozkaz.sterownik +", ->"+STEROWNIKI[Rozkaz.sterownik].REG_DATA[STEROWNIKI[Rozkaz.sterownik].REG_STATUS -4000]);
                        }
                        catch(Exception exc){log("ERROR READ_STAT");return false;}
                    }

                    if(fun==20) // READ_MOD_LIST
                    {
                        try
                        {
                            // Each Dane_Status fills position i of the login panel's controller
                            // list with its name, ID, rights and the application type.
                            for(int i=0;i<ile;i++)
                            {
                                Dane_Status Modul = ( Dane_Status )m_InputStream.readObject();
                                log("ODP READ_MOD_LIST["+ i +"]="+ Modul.NumerID +","+ Modul.Nazwa+", "+ Modul.Prawa);
                                JPanelLogowania.setID(i , Modul.NumerID);
                                JPanelLogowania.ListaSterownikow.insertItemAt(Modul.Nazwa , i);
                                JPanelLogowania.setTYP(i , ApletUSER.TYP_APLIKACJI);
                                JPanelLogowania.setPRAWA( i , Modul.Prawa);
                            }
                        }
                        catch(Exception exc){log("ERROR READ_MOD_LIST");return false;}
                    }

                    if(fun==200) // READ_DB
                    {
                        log("fun==USERRozkaz.READ_DB");
                        try
                        {
                            log("fun==USERRozkaz.READ_DB - crs");
                            // Locks the current row set, then replaces the field with the received
                            // one.
                            synchronized(GLOBAL_CRS)
                            {
                                GLOBAL_CRS = ( CachedRowSetImpl )m_InputStream.readObject();
                                Status = true;
                            }
                            log("fun==USERRozkaz.READ_DB - crs read");
                        }
                        catch(Exception exc){log("ERROR READ_DB "+ exc);return false;}
                    }

                    if(fun==30) // WRITE_REG
                    {
                        try
                        {
                            // A write is acknowledged by a count of exactly 1 with no payload.
                            if(ile != 1  ) {log("ODP ERROR ile !1");return false;}

                            log("Zapis OK");
                        }
                        catch(Exception exc){log("ERROR WRITE_REG");return false;}
                    }

                    if(fun==100) // RESET_SERVER
                    {
                        try
                        {
                            // A reset succeeds only with a count of 1 followed by a nonzero int.
                            if(ile != 1 ) return false;
                            if(m_InputStream.readInt() == 0) return false;
                        }
                        catch(Exception exc){log("ERROR RESET_SERVER");return false;}
                    }


                    // Reached when no payload branch returned false, including function codes that
                    // have no payload branch.
                    Status = true;
                }
                else
                {
                    log("readODP - nieprawidłowa funkcja zwrotna: "+ fun);
                }
            }
            else
            {
                log("readODP - TimeOut:"+ TIME_OUT);
                Status = false;
            }
        }
        catch(Exception exc){ log("ERROR readODP "+ exc);Status =false;ZamknijPolaczenieTCP = true;}

        // Counts only replies that parsed successfully.
        if(Status)
            LicznikOdebranychRozkazow++;

        return Status;
    }

    //****************************************************************************
    // wartość bajtu bez znaku
    public final int unsignedByteToInt(byte b)
    {
        // Masks off sign extension; for example, byte -1 (0xFF) gives 255 instead of -1.
        return b & 0xFF;
    }

    //***********************************************************************
    public void ClearInput() throws IOException
    {
        try
        {


            // Reads and discards as many bytes as available() reports; it never waits for more.
            if(m_InputStream.available() > 0 )
            {
                int len = m_InputStream.available();

                byte buf[] = new byte[len];

                len = m_InputStream.read(buf , 0 , len );
            }
        }
        catch(Exception exc){log("ERROR MDBclearInput"); }
    }

    //*****************************************************************************
    //*****************************************************************************

    // STOP COMUNICATION SYSTEM
    public void SystemStop(boolean komunikat)
    {
        // Clearing SystemStatus keeps run from reconnecting, and the close flag ends the inner
        // loop.
        SystemStatus=false;
        ZamknijPolaczenieTCP=true;
        // komunikaty
        ApletUSER.LabelStatus.setText("Użytkownik rozłączony...");
        if(komunikat)JOptionPane.showMessageDialog(null,("Komunikacja przerwana!"));
    }

    // START COMUNICATION SYSTEM
    public void SystemStart()
    {
        // run picks this up on its next outer pass and calls ClientOpen.
        SystemStatus = true; // OK
    }

    private void ClientOpen()
    {
        try
        {
            log("łączenie..."+ Adres[0] +"  =  "+ LicznikPolaczen );
            LicznikPolaczen++;

            ApletUSER.LabelStatus.setForeground(Color.black);
            ApletUSER.LabelStatus.setText("Łączenie z serwerem...");

            // On the 11th attempt before any login has succeeded, the system is stopped with a
            // dialog; the rest of this attempt still runs.
            if(NowePolaczenie && LicznikPolaczen > 10) SystemStop(true);

            // Connect to server -------------------------------------------------------------------------
            log("Łączenie z..." + Adres +":"+ Port);
            // Session timing: shorter retry pause, longer reply wait and fewer attempts than the
            // initial values.
            ERROR_TIME_OUT=100;
            TIME_OUT = 5000;
            MBD_ERROR=2;

            try
            {
               // Tries the primary address first and falls back to Adres[1].
               Client = new Socket( Adres[0] , Port);
            }
            catch(Exception exc)
            {
                log("Próba nieudana "+ Adres[0]);
                try{
                    log("łączenie...2..." + Adres[1] +"  =  "+ LicznikPolaczen );
                    Client = new Socket( Adres[1] , Port);}
                catch(Exception exc2)
                {
                    log("Próba nieudana "+ Adres[0]);
                }
            }

            if( Client == null)
            {
                try{
                    log("łączenie...null..." + Adres[1] +"  =  "+ LicznikPolaczen );
                    Client = new Socket( Adres[1] , Port);}
                catch(Exception exc){log("Próba nieudana "+ Adres[0]);}

            }

            // If no address connected, Client is null or the previous closed socket, so these
            // calls throw into the outer catch, which stops the system. The 10 s read timeout
            // bounds blocking reads such as readInt and readObject.
            Client.setSoTimeout(10000); // timeout 10sec
            Client.setTcpNoDelay(false);

            if(Client.isConnected())
            {
                log("POŁĄCZONY z adres:"+ Client.getInetAddress() +" port:"+ Client.getPort());
                log("CLIENT adres:"+ Client.getLocalSocketAddress() +" port:"+ Client.getLocalPort());

                // The output stream is built before the input stream; its header goes out with the
                // first flush.
                m_OutputStream = new java.io.ObjectOutputStream(new java.io.BufferedOutputStream(Client.getOutputStream()));

                // AUTORYZACJA ------------------------------------------------------------------------------
                String Logowanie = "FRISKO:"+ ApletUSER.UzytkownikSterownika +":"+ ApletUSER.HasloUzytkownika +":";

                Logowanie = Logowanie.toUpperCase();

                log("logowanie...");
                Dane_Logowanie login = new Dane_Logowanie();
                login.setLog( Kod.KodowanieText(Logowanie));
                log("kodowanie... ");
                m_OutputStream.writeObject(login);
                log("kodowanie ... ok");
                m_OutputStream.flush();
                log("wysłanie...ok");

                // Marks the session open before the server answers, so run does not start another
                // ClientOpen. The failure branches below undo this through SystemStop.
                PolaczenieTCP=true;
                NowePolaczenie=false;
                ZamknijPolaczenieTCP=false;

                // Waits up to 5 s for the first reply bytes, polling every 100 ms.
                TimeOut = true;
                Thread t = new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            while(Client.getInputStream().available() < 1 )
                            {
                                try{Thread.sleep(100);}catch(Exception e){}
                            }
                            TimeOut = false;
                        }
                        catch(Exception exc)
                        {
                            log("ERROR Oczekiwanie "+ exc);
                        }
                    }
                };
                t.start();
                t.join(5000);

                if(!TimeOut)
                {
                    log("time...ok");
                    // STREAM
                    m_InputStream = new java.io.ObjectInputStream(new java.io.BufferedInputStream(Client.getInputStream()));
                    log("m_InputStream...ok");

                    // AUTORYZACJA ------------------------------------------------------------------------------
                    int kod = m_InputStream.readInt();
                    if(kod != 0)
                    {
                        SystemStop(false);
                        JOptionPane.showMessageDialog(null,("Nieprawidłowe dane logowania!"),"ERROR 1",JOptionPane.ERROR_MESSAGE);
                    }
                }
                else
                {
                    log("timeout");
                    SystemStop(false);
                    JOptionPane.showMessageDialog(null,("Nie można nawiązać połączenia z serwerem!"),"ERROR 2",JOptionPane.ERROR_MESSAGE);
                }
            }


            //------------------------------------------------------------------------------


            LicznikAktualizacji = AKTUALIZACJA+1;
        }
        catch(Exception exc)
        {
            // Any failure while opening stops the system rather than retrying.
            log("ERROR ClientOpen: "+ exc);
            PolaczenieTCP=false;
            ZamknijPolaczenieTCP = true;
            SystemStop(false);
            JOptionPane.showMessageDialog(null,("Nie można nawiązać połączenia z serwerem!"),"ERROR 3",JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Marks every controller unavailable, resets the attempt counter and session flags, closes the
     * streams and socket, and pauses 1 s before run can reconnect. Clearing ZamknijPolaczenieTCP
     * here lets the next session's command loop run.
     */
    private void ClientClose()
    {
        try
        {

          for(int i=0;i<IloscSterownikow;i++) {STEROWNIKI[i].StatusREG=0;}

        }
        catch(Exception exc){}

        try
        {
            LicznikPolaczen=0;
            PolaczenieTCP=false; // przerywamy komunikację
            ZamknijPolaczenieTCP = false;
            if(m_InputStream != null) m_InputStream.close();
            m_OutputStream.close();
            Client.close();
            log("ClientClose   Zamknięcie połączenia...");

            try{Thread.sleep(1000);}catch(Exception e){}
        }
        catch(Exception exc){log("ERROR ClientClose: "+ exc);}
    }


    /**
     * Each call advances Postep and appends " ." to Tekst2.
     */
    public void SetPostepLogowania()
    {
        if(!StanKomunikacjiLAN)
        {
            Postep++;
            if(Postep>20) Postep=0;

                Tekst2.setText(Tekst2.getText() +" .");
        }
    }

    public void BlokadaPaneluLogowania(boolean stan){ BlokadaLogPanel=stan; }

    //*****************************************************************************

    // metody dla zewnętrznych aplikacji
    //*****************************************************************************
//*****************************************************************************

    public int AddParametr(APParUSER Parametr)
    {
        // Stores the parameter in the next free slot and returns that slot. The count is raised
        // only after the store succeeds, so a failed store leaves it unchanged and returns -1.
        try
        {
            PARAMETRY[IloscParametrow] = Parametr;
            log("Dodano parametr nr: "+ IloscParametrow);
            IloscParametrow++; // musi być w tym miejscu !
        }
        catch(Exception exc){log("ERROR AddParametr - "+IloscParametrow);return -1;}

        return IloscParametrow-1; // musi być w tym miejscu
    }

    public int AddParametr( int Sterownik1 , boolean SerwisPar , boolean EditPar , boolean OpisPar , String NazwaPar, String JednostkaPar  , int IndexTab  ,
                   int Minimum , int Maksimum , int FormatParametru  )
    {
        try
        {
            // pozycja okna parametru - środek ramki
            int X = ApletUSER.ramka.getX() + ApletUSER.ramka.getWidth()/2 -100;
            int Y = ApletUSER.ramka.getY() + ApletUSER.ramka.getHeight()/2 - 80;

            PARAMETRY[IloscParametrow] = new APParUSER( X, Y, Sterownik1 , SerwisPar , EditPar , OpisPar , NazwaPar, JednostkaPar  , IndexTab  ,
                                                    Minimum  ,  Maksimum , FormatParametru );

            // Marks the register as used so AktualizacjaRejestrow includes it. For example,
            // IndexTab 4012 marks slot 12.
            STEROWNIKI[Sterownik1].REG_DATA_STATUS[IndexTab-4000] = true; // wystarczy

            log("Dodano parametr nr: "+ IloscParametrow);
            IloscParametrow++; // musi być w tym miejscu !
        }
        catch(Exception exc){log("ERROR AddParametr - "+IloscParametrow);return -1;}

        return IloscParametrow-1; // musi być w tym miejscu
    }

    public int AddParametr( int Sterownik1 , boolean SerwisPar , boolean EditPar , boolean OpisPar , String NazwaPar, String JednostkaPar  , int IndexTab , int IndexTab1 ,
                   int Minimum , int Maksimum , int FormatParametru  )
    {
        try
        {
            // pozycja okna parametru - środek ramki
            int X = ApletUSER.ramka.getX() + ApletUSER.ramka.getWidth()/2 -100;
            int Y = ApletUSER.ramka.getY() + ApletUSER.ramka.getHeight()/2 - 80;

            // Same as the single-register variant, but for a value built from two registers.
            PARAMETRY[IloscParametrow] = new APParUSER( X, Y, Sterownik1 , SerwisPar , EditPar , OpisPar , NazwaPar, JednostkaPar  , IndexTab , IndexTab1 ,
                                                    Minimum  ,  Maksimum , FormatParametru );

            STEROWNIKI[Sterownik1].REG_DATA_STATUS[IndexTab-4000] = true; // wystarczy
            STEROWNIKI[Sterownik1].REG_DATA_STATUS[IndexTab1-4000] = true; // wystarczy

            log("Dodano parametr nr: "+ IloscParametrow);
            IloscParametrow++; // musi być w tym miejscu !
        }
        catch(Exception exc){log("ERROR AddParametr - "+IloscParametrow);return -1;}

        return IloscParametrow-1; // musi być w tym miejscu
    }

    public int AddParametr( int Sterownik1 , boolean SerwisPar , boolean EditPar , boolean OpisPar , String NazwaPar, String JednostkaPar  , int IndexTab , int IndexTab1 , int IndexTab2 ,
                   int Minimum , int Maksimum , int FormatParametru  )
    {
        try
        {
            // pozycja okna parametru - środek ramki
            int X = ApletUSER.ramka.getX() + ApletUSER.ramka.getWidth()/2 -100;
            int Y = ApletUSER.ramka.getY() + ApletUSER.ramka.getHeight()/2 - 80;

            PARAMETRY[IloscParametrow] = new APParUSER( X, Y, Sterownik1 , SerwisPar , EditPar , OpisPar , NazwaPar, JednostkaPar  , IndexTab , IndexTab1 , IndexTab2 ,
                                                    Minimum  ,  Maksimum , FormatParametru );

            // All three registers of the value are marked for reading.
            STEROWNIKI[Sterownik1].REG_DATA_STATUS[IndexTab-4000] = true; // wystarczy
            STEROWNIKI[Sterownik1].REG_DATA_STATUS[IndexTab1-4000] = true; // wystarczy
            STEROWNIKI[Sterownik1].REG_DATA_STATUS[IndexTab2-4000] = true; // wystarczy
            log("Dodano parametr nr: "+ IloscParametrow);
            IloscParametrow++; // musi być w tym miejscu !
        }
        catch(Exception exc){log("ERROR AddParametr - "+IloscParametrow);return -1;}

        return IloscParametrow-1; // musi być w tym miejscu
    }

    public int AddParametr( int Sterownik1 , boolean SerwisPar , boolean EditPar , boolean OpisPar , String NazwaPar , int Wartosci[] ,String Opisy[] , int IndexTab )
    {
        try
        {
            // pozycja okna parametru - środek ramki
            int X = ApletUSER.ramka.getX() + ApletUSER.ramka.getWidth()/2 -100;
            int Y = ApletUSER.ramka.getY() + ApletUSER.ramka.getHeight()/2 - 80;

            // Variant for a parameter shown through parallel arrays of values and their
            // descriptions.
            PARAMETRY[IloscParametrow] = new APParUSER( X, Y, Sterownik1 , SerwisPar , EditPar , OpisPar , NazwaPar , Wartosci ,Opisy , IndexTab );

            STEROWNIKI[Sterownik1].REG_DATA_STATUS[IndexTab-4000] = true; // wystarczy

            log("Dodano parametr nr: "+ IloscParametrow);
            IloscParametrow++; // musi być w tym miejscu !
        }
        catch(Exception exc){log("ERROR AddParametr - "+IloscParametrow);return -1;}

        return IloscParametrow-1; // musi być w tym miejscu
    }


    public APParUSER getParametr(int Index)// do dodatkowych zmian, status itp
    {
        log("getParametr: "+ Index);
        // Returns null for slots that were never filled.
        return PARAMETRY[Index];
    }

    public void setParametrHelp(int Index , String Help)// do dodatkowych zmian, status itp
    {
        PARAMETRY[Index].setToolTipText(Help);
    }

    public void setParametrAutozapis(int Index , boolean Zapis)// do dodatkowych zmian, status itp
    {
        PARAMETRY[Index].SetAutozapis(Zapis);
    }


    public void setParametrZakres(int Index , int Min , int Max )
    {
        // Sets the parameter's allowed range directly.
        PARAMETRY[Index].Min = Min;
        PARAMETRY[Index].Max = Max;
    }

    // do ustawiania parametrów
    public void setParametrStatus(int Index , boolean Edycja , boolean Widok )
    {
        // The requested flags can only be narrowed, except that level 100 always makes a service
        // parameter visible when editing was requested. Levels not listed leave the request
        // unchanged. For example, a service parameter at level 11 ends hidden and read-only.
        if( Widok )
        {
            if(PARAMETRY[Index].Serwis)
            {
                switch ( UPRAWNIENIA )
                {
                    case 2 :
                        Widok = false; // inni użytkownicy tak ...
                    break;

                    case 11 : Widok = false;
                    break;
                }
            }
        }

        if( Edycja )
        {
            if(PARAMETRY[Index].Serwis)
            {
                switch ( UPRAWNIENIA )
                {
                    case 1 : Edycja = false;
                    break;

                    case 2 : Edycja = false;
                    break;

                    case 10 : if(!PARAMETRY[Index].Edit) Edycja = false;
                    break;

                    case 11 :  Edycja = false;
                    break;

                    case 100 : if(!PARAMETRY[Index].Edit) Edycja = false; Widok = true;
                    break;
                }
            }
            else
            {
                switch ( UPRAWNIENIA )
                {
                    case 1 : Edycja = false;
                    break;

                    case 2 : Edycja = false;
                    break;

                    case 10 : if(!PARAMETRY[Index].Edit) Edycja = false;
                    break;

                    case 11 :  if(!PARAMETRY[Index].Edit) Edycja = false;
                    break;

                    case 100 : if(!PARAMETRY[Index].Edit) Edycja = false;
                    break;
                }
            }
        }

        PARAMETRY[Index].setEdycja(Edycja);
        PARAMETRY[Index].setVisible(Widok);
        PARAMETRY[Index].setEnabled(true);
    }

    /**
     * Applies only the visibility rule: service parameters are hidden at levels 2 and 11.
     */
    public void setParametrStatus(int Index , boolean Widok )
    {
        if( Widok )
        {
            if(PARAMETRY[Index].Serwis)
            {
                switch ( UPRAWNIENIA )
                {
                    case 2 :
                        Widok = false; // inni użytkownicy tak ...
                    break;

                    case 11 : Widok = false;
                    break;
                }
            }
        }

        PARAMETRY[Index].setVisible(Widok);
    }

    // do ustawiania parametrów
    public void setParametrStatus(int Index )
    {
        // Derives both flags from the level alone. Levels other than the five listed leave the
        // parameter hidden and read-only. Levels 10 and 100 allow editing only where Edit is set;
        // level 11 also allows it for parameters that are not service parameters.
        boolean Edycja=false;
        boolean Widok=false;

            if(PARAMETRY[Index].Serwis)
            {
                switch ( UPRAWNIENIA )
                {
                    case 1 :
                        Edycja = false;
                        Widok = true;
                    break;

                    case 2 :
                        Edycja = false;
                        Widok = false;
                    break;

                    case 10 : if(PARAMETRY[Index].Edit)Edycja=true;
                                                  Widok = true;
                    break;

                    case 11 :
                        Edycja = false;
                        Widok = false;
                    break;

                    case 100 :  if(PARAMETRY[Index].Edit)Edycja=true;
                                                   Widok = true;
                    break;
                }
            }
            else
            {
                switch ( UPRAWNIENIA )
                {
                    case 1 :
                        Edycja = false;
                        Widok = true;
                    break;

                    case 2 :
                        Edycja = false;
                        Widok = true;
                    break;

                    case 10 : if(PARAMETRY[Index].Edit)Edycja=true;
                                                  Widok = true;
                    break;

                    case 11 :  if(PARAMETRY[Index].Edit)Edycja=true;
                                                     Widok = true;
                    break;

                    case 100 : if(PARAMETRY[Index].Edit)Edycja=true; Widok = true;
                    break;
                }
            }


        PARAMETRY[Index].setEdycja(Edycja);
        PARAMETRY[Index].setVisible(Widok);
        PARAMETRY[Index].setEnabled(true);
    }


    public boolean getParametrVisible( int Index)
    {
        return PARAMETRY[Index].isVisible();
    }

    public void AktualizacjaStatusuParametrow()
    {
        try
        {
            // Reapplies the level-based flags to every added parameter; an exception stops the
            // loop at that parameter.
            for(int i=0; i< IloscParametrow; i++) setParametrStatus( i );
        }
        catch(Exception exc){log("ERROR AktualizacjaParametrow");}
    }

    public void AktualizacjaParametrow()
    {
        try
        {
            // Builds each widget's value from cached registers, using TypSterownika as the
            // controller index. Format 4 gives first*100+second, so 12 and 34 become 1234. Format
            // 5 gives IndTab*1000000 + IndTab1*100 + IndTab2, so 1, 2 and 3 become 1000203. The
            // getValue calls also mark the registers as used.
            for(int i=0; i< IloscParametrow; i++)
            {
                int wart=0;
                switch ( PARAMETRY[i].Format )
                {

                    case 4 : wart= getValue(PARAMETRY[i].TypSterownika , PARAMETRY[i].IndTab)*100 + getValue(PARAMETRY[i].TypSterownika , PARAMETRY[i].IndTab1);
                    break;

                    case 5 : wart= getValue(PARAMETRY[i].TypSterownika , PARAMETRY[i].IndTab2) + getValue(PARAMETRY[i].TypSterownika , PARAMETRY[i].IndTab1)*100 + getValue(PARAMETRY[i].TypSterownika , PARAMETRY[i].IndTab) *1000000;
                    break;

                    default :   wart= getValue(PARAMETRY[i].TypSterownika , PARAMETRY[i].IndTab);

                }

                PARAMETRY[i].setValue(  wart );
            }


            log("Aktualizacja parametrów");
        }
        catch(Exception exc){log("ERROR AktualizacjaParametrow");}

    }

// AKTUALIZACJA REJESTRÓW ----------------------------------------------------------------------------

    public synchronized void AktualizacjaWszystkichRejestrow()
    {
        try
        {
            for(int i=0;i<IloscSterownikow;i++)
            {
                 // Queues one READ_REG_ALL (code 10) per controller, carrying the controller's ID.
                 AddRozkaz( new USERRozkaz( i , 10 , STEROWNIKI[i].ID , 0 , 0 ) );
            }

            log("AktualizacjaWszystkichRejestrow");
        }
        catch(Exception exc){log("ERROR AktualizacjaRejestrow");}
    }


   public synchronized void AktualizacjaRejestrow()
   {
        try
        {
            for(int i=0;i<IloscSterownikow;i++)
            {
               // Batches the used registers of each controller into READ_REG commands.
               AktualizacjaRejestrow( i );
            }

            log("AktualizacjaRejestrow");
        }
        catch(Exception exc){log("ERROR AktualizacjaRejestrow");}
    }

    // odczyt używanych rejestrów w paczkach kolejnych adresów
    public void AktualizacjaRejestrow(int Sterownik1)
    {
        try
        {
            if(GetLicznikRozkazow() < 0 ) SetLicznikRozkazow(0);


            int offset=1;
            // Scans from 4000 and groups consecutive used addresses into runs of at most 8,
            // jumping past each queued run. For example, used 4000..4009 gives (4000,8) and
            // (4008,2); used 4000..4002 plus 4005 gives (4000,3) and (4005,1).
            for (int i = 4000; i < Sterownik.MAX_ADR; i+=offset)
            {
                offset=1;
                if(STEROWNIKI[Sterownik1].REG_DATA_STATUS[i-4000])
                {
                    offset=0;
                    for (int j = i-4000; j < Sterownik.MAX_ADR-4000 ; j++)
                    {
                        if(STEROWNIKI[Sterownik1].REG_DATA_STATUS[j])
                        {
                            offset++;
                            if(offset > 7) break; // maksymalnie 8 rejestrów w paczce
                        }
                        else break;
                    }

                    AddRozkaz( new USERRozkaz( Sterownik1 , 11 , STEROWNIKI[Sterownik1].ID , i , offset ) );
                }
            }

            log("Aktualizacja rejestrów sterownika "+ Sterownik1);
        }
        catch(Exception exc){log("ERROR AktualizacjaRejestrow[] - "+ Sterownik1);}
    }

    //*****************************************************************************
    public void setAdresIP( String AdresIP ){ Adres[0] =  AdresIP; }

    public void setValue(int AdresReg ,int Wartosc)
    {
        try
        {
            // Queues a WRITE_REG and updates the local copy at once, so readers see the new value
            // before the server confirms it. A later read from the server overwrites it.
            AddRozkaz( new USERRozkaz( DomyslnySterownik , 30 , STEROWNIKI[DomyslnySterownik].ID , AdresReg , Wartosc ) );
            STEROWNIKI[DomyslnySterownik].REG_DATA[AdresReg-4000]=(short)Wartosc; // do kontroli !!!
        }
        catch(Exception exc){log("ERROR setValue");}
    }

    public void setValue(int Sterownik1 ,int AdresReg ,int Wartosc)
    {
        try
        {
            AddRozkaz( new USERRozkaz( Sterownik1 , 30 , STEROWNIKI[Sterownik1].ID , AdresReg , Wartosc ) );
            STEROWNIKI[Sterownik1].REG_DATA[AdresReg-4000]=(short)Wartosc; // do kontroli !!!
        }
        catch(Exception exc){log("ERROR setValue");}
    }

    //---------------------------------------------------------------------------------------

    public int getValue(int Adres)
    {
        int value=0;

        try
        {
            // Reading also marks the address as used, so later batched reads include it. An
            // address outside the table logs an error and returns 0.
            value=STEROWNIKI[DomyslnySterownik].REG_DATA[Adres-4000];
            STEROWNIKI[DomyslnySterownik].REG_DATA_STATUS[Adres-4000]=true;
        }
        catch(Exception exc){log("ERROR getValue 1");}

        return value;
    }

    public int getValue(int Sterownik1 , int Adres)
    {
        int value=0;

        try
        {
            value=STEROWNIKI[Sterownik1].REG_DATA[Adres-4000];
            STEROWNIKI[Sterownik1].REG_DATA_STATUS[Adres-4000]=true;
        }
        catch(Exception exc){log("ERROR getValue 2");}

        return value;
    }

    public int getStatus(int Sterownik1)
    {
        try
        {
            // Returns 0 for an index outside the table or an empty slot, which StatusKomunikacji
            // shows as unavailable.
            return(STEROWNIKI[Sterownik1].StatusREG);
        }
        catch(Exception exc){log("ERROR getStatus");}

        return 0;
    }

     //*****************************************************************************
    public String getNazwa(int Sterownik1)
    {
        try
        {
            // Returns an empty string on the same failures as getStatus.
            return(STEROWNIKI[Sterownik1].Nazwa);
        }
        catch(Exception exc){log("ERROR getNazwa");}

        return "";
    }

    //*****************************************************************************
    public void setNumerSter(int Sterownik) { DomyslnySterownik = Sterownik; }

     //*****************************************************************************

    public int AddSterownik(int reg_status)
    {

        try
        {
            // Refuses a fifth controller with a dialog and returns -1.
            if(IloscSterownikow >= MAX_STER) {JOptionPane.showMessageDialog(null,("ERROR"),"Za dużo sterowników",JOptionPane.ERROR_MESSAGE);return -1;}

            STEROWNIKI[IloscSterownikow] = new  Sterownik(  reg_status );
            IloscSterownikow++; // musi być w tym miejscu
        }
        catch(Exception exc){log("ERROR AddSterownik - "+IloscSterownikow);}

        return  IloscSterownikow-1; // musi być w tym miejscu
    }



//*******************************************************************************
//

    // AKTUALIZACJA STATUSU REJESTRÓW ----------------------------------------------------------------------------

    public void AktualizacjaStatusow()
    {
        try
        {
            for(int i=0;i<IloscSterownikow;i++)
            {
              // Queues one READ_STAT (code 12) per controller; readODP fills the status register
              // and the error counters from the reply.
              AddRozkaz( new USERRozkaz( i , 12 , STEROWNIKI[i].ID , 0 , 0 ) );
            }

            log("AktualizacjaStatusu");
        }
        catch(Exception exc){log("ERROR AktualizacjaStatusu");}
    }

    /**
     * The next idle pass raises the counter to 46, above 45, so a bulk refresh happens at once.
     */
    public void SetAktualizacja(){LicznikAktualizacji=AKTUALIZACJA;}

    public void SetAktualizacja(int time)
    {
        // Brings the next refresh forward and stores the start value so the cycle after it is
        // shortened the same way.
        LicznikAktualizacji=AKTUALIZACJA-time;
        OffsetAktualizacji=LicznikAktualizacji;
    }


    public void StatusKomunikacji( )
    {
        String StatusTxt="";
        Color Kolor = Color.black;

        try
        {
            // Builds a "name: state, " entry for each controller. State 2 is online; state 1 and
            // every other value turn the whole label red.
            for(int i=0;i<IloscSterownikow;i++)
            {
                StatusTxt+= STEROWNIKI[i].Nazwa+": ";

                switch(getStatus(i))
                {
                    case 1: StatusTxt += "brak komunikacji sterownika z modułem DS"; Kolor = Color.red; break;
                    case 2: StatusTxt += "dostępny w trybie online";      break;
                    default: StatusTxt += "niedostępny"; Kolor = Color.red; break;
                }

                StatusTxt += ", ";
            }

            // A requested close overrides the per-controller text.
            if( ZamknijPolaczenieTCP ) {StatusTxt="Użytkownik rozłączony"; Kolor=Color.red;}

            ApletUSER.LabelStatus.setForeground(Kolor);
            ApletUSER.LabelStatus.setText(StatusTxt);

            if(Kolor == Color.black) Kolor = Color.white;
        }
        catch(Exception exc){log("ERROR StatusKomunikacji");}
    }


 }
