// Zastępczy serwer HEATNET (stand-in): zastępuje serwer HEATNET i sterowniki MR65-M1+ podłączone za nim.
// Prawdziwy serwer, który odpytuje inne urządzenia, nie jest tu odtwarzany; ten prosty zastępca pozwala
// uruchomić klienta (USERSystem) na porcie 9020: konta, sterowniki i wartości rejestrów czyta z serwer.dat,
// zapisy zmieniają te wartości (i trafiają do tabeli zmian parametrów), a zapytania SQL (READ_DB) wykonuje
// na bazie H2 w pamięci załadowanej z baza.sql.

import com.sun.rowset.CachedRowSetImpl;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.*;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class SerwerHEATNET
{
    // konto użytkownika: hasło i prawa do sterowników (ID -> prawa)
    static class Konto
    {
        String Uzytkownik = "";
        String Haslo = "";
        LinkedHashMap<Integer,Integer> Prawa = new LinkedHashMap<Integer,Integer>();
    }

    private static int LicznikBaz = 0;

    private final int Port;
    private final File Katalog;
    private final APSECsys Kod = new APSECsys();
    private final LinkedHashMap<Integer,Sterownik> Sterowniki = new LinkedHashMap<Integer,Sterownik>();
    private List<Konto> Konta = new ArrayList<Konto>();
    private final List<Socket> Klienci = new ArrayList<Socket>();
    private ServerSocket Gniazdo;
    private Connection Baza;
    private volatile boolean Praca = false;

    public SerwerHEATNET(int port, File katalog)
    {
        Port = port;
        Katalog = katalog;
        CzytajDane();
        try
        {
            int nr;
            synchronized(SerwerHEATNET.class) { nr = ++LicznikBaz; }
            Baza = DriverManager.getConnection("jdbc:h2:mem:heatnet"+ nr);
            WykonajSkrypt(new File(Katalog, "baza.sql"));
        }
        catch(Exception e){log("ERROR baza danych: "+ e);}
    }

    public static void main(String[] args)
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9020;
        File katalog = new File(args.length > 1 ? args[1] : ".");
        new SerwerHEATNET(port, katalog).start();
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("SerwerHEATNET : "+ msg);
        }
        catch(Exception exc){}
    }

    //****************************************************************************
    // nasłuch na 127.0.0.1:Port, każdy klient we własnym wątku

    public void start()
    {
        try
        {
            Gniazdo = new ServerSocket();
            Gniazdo.setReuseAddress(true);
            Gniazdo.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), Port));
            Praca = true;
            log("nasłuch na 127.0.0.1:"+ Port +" (katalog "+ Katalog.getAbsolutePath() +")");
        }
        catch(Exception e){log("ERROR start: "+ e);return;}

        new Thread("SerwerHEATNET")
        {
            public void run()
            {
                while(Praca)
                {
                    try
                    {
                        final Socket klient = Gniazdo.accept();
                        synchronized(Klienci) { if(!Praca) { klient.close(); break; } Klienci.add(klient); }
                        new Thread("SerwerHEATNET klient "+ klient.getPort())
                        {
                            public void run() { ObslugaKlienta(klient); }
                        }.start();
                    }
                    catch(Exception e){if(Praca) log("ERROR accept: "+ e);}
                }
            }
        }.start();
    }

    public void stop()
    {
        Praca = false;
        try{Gniazdo.close();}catch(Exception e){}
        synchronized(Klienci)
        {
            for(Socket s : Klienci) try{s.close();}catch(Exception e){}
            Klienci.clear();
        }
        try{Baza.close();}catch(Exception e){}
        log("zatrzymany");
    }

    //****************************************************************************
    // rejestry dla testów

    public synchronized int getRejestr(int idSterownika, int adr)
    {
        try
        {
            return Sterowniki.get(idSterownika).REG_DATA[adr-4000];
        }
        catch(Exception e){log("ERROR getRejestr "+ idSterownika +","+ adr);}
        return 0;
    }

    public synchronized void setRejestr(int idSterownika, int adr, int wartosc)
    {
        try
        {
            Sterowniki.get(idSterownika).REG_DATA[adr-4000] = (short)wartosc;
        }
        catch(Exception e){log("ERROR setRejestr "+ idSterownika +","+ adr);}
    }

    //****************************************************************************
    // jeden klient: logowanie, potem rozkaz -> odpowiedź

    private void ObslugaKlienta(Socket klient)
    {
        String uzytkownik = "?";
        try
        {
            ObjectInputStream we = new ObjectInputStream(new BufferedInputStream(klient.getInputStream()));
            Dane_Logowanie login = (Dane_Logowanie)we.readObject();
            ObjectOutputStream wy = new ObjectOutputStream(new BufferedOutputStream(klient.getOutputStream()));

            Konto konto = Logowanie(login.Log);
            wy.writeInt(konto != null ? 0 : 1);
            wy.flush();
            if(konto == null) { log("nieprawidłowe dane logowania"); return; }
            uzytkownik = konto.Uzytkownik;
            log("zalogowany: "+ uzytkownik);

            while(Praca)
            {
                USERRozkaz rozkaz = (USERRozkaz)we.readObject();
                Sterownik ster = SterownikUzytkownika(konto, rozkaz.id);
                if(ster != null && rozkaz.fun != 200) synchronized(this) { ster.LiczOdebranych++; }

                wy.reset();
                Odpowiedz(konto, ster, rozkaz, wy);
                wy.flush();

                if(ster != null && rozkaz.fun != 200) synchronized(this) { ster.LiczWyslanych++; }
            }
        }
        catch(EOFException | SocketException e){log("rozłączony: "+ uzytkownik);}
        catch(Exception e){log("ERROR klient "+ uzytkownik +": "+ e);}
        finally
        {
            try{klient.close();}catch(Exception e){}
            synchronized(Klienci) { Klienci.remove(klient); }
        }
    }

    private void Odpowiedz(Konto konto, Sterownik ster, USERRozkaz rozkaz, ObjectOutputStream wy) throws Exception
    {
        int fun = rozkaz.fun;
        switch(fun)
        {
            case 20: // READ_MOD_LIST
            {
                List<Dane_Status> lista = ListaSterownikow(konto);
                Naglowek(wy, fun, USERRozkaz.OK, lista.size());
                for(Dane_Status d : lista) wy.writeObject(d);
                break;
            }
            case 10: // READ_REG_ALL (sterownik spoza listy użytkownika: zera, niedostępny)
            {
                Dane_ReadAll dane = new Dane_ReadAll();
                if(ster != null) synchronized(this)
                {
                    dane.REG_DATA = ster.REG_DATA.clone();
                    dane.StatusKomonikacji = ster.StatusREG;
                }
                Naglowek(wy, fun, USERRozkaz.OK, 256);
                wy.writeObject(dane);
                break;
            }
            case 11: // READ_REG
            {
                int ile = rozkaz.val;
                if(ile < 1 || rozkaz.adr < 4000 || rozkaz.adr+ile > Sterownik.MAX_ADR) { Naglowek(wy, fun, USERRozkaz.BLAD, 0); break; }
                Naglowek(wy, fun, USERRozkaz.OK, ile);
                for(int i=0;i<ile;i++) wy.writeInt(ster != null ? getRejestr(ster.ID, rozkaz.adr+i) : 0);
                break;
            }
            case 12: // READ_STAT
            {
                long[] stat = new long[12];
                if(ster != null) synchronized(this)
                {
                    stat = new long[]{ ster.REG_DATA[ster.REG_STATUS-4000], ster.StatusREG,
                        ster.LicznikPolaczen, ster.LiczWyslanych, ster.LiczOdebranych,
                        ster.LicznikErrorID_RAMKI, ster.LicznikErrorTIMEOUT, ster.LicznikErrorBYTE,
                        ster.LicznikErrorADR, ster.LicznikErrorFUN, ster.LicznikErrorCRC, ster.LicznikErrorMDB };
                }
                Naglowek(wy, fun, USERRozkaz.OK, 12);
                wy.writeInt((int)stat[0]);
                wy.writeInt((int)stat[1]);
                for(int i=2;i<12;i++) wy.writeLong(stat[i]);
                break;
            }
            case 30: // WRITE_REG
            {
                int kod = Zapis(konto, ster, rozkaz.adr, rozkaz.val);
                Naglowek(wy, fun, kod, kod == USERRozkaz.OK ? 1 : 0);
                break;
            }
            case 100: // RESET_SERVER
            {
                if(!konto.Prawa.containsValue(100)) { Naglowek(wy, fun, USERRozkaz.BRAK_UPRAWNIEN, 0); break; }
                CzytajDane();
                log("reset serwera: "+ konto.Uzytkownik);
                Naglowek(wy, fun, USERRozkaz.OK, 1);
                wy.writeInt(1);
                break;
            }
            case 200: // READ_DB
            {
                CachedRowSetImpl crs = ZapytanieDB(rozkaz.db);
                if(crs == null) { Naglowek(wy, fun, USERRozkaz.BLAD, 0); break; }
                Naglowek(wy, fun, USERRozkaz.OK, 1);
                wy.writeObject(crs);
                break;
            }
            default:
                log("nieznana funkcja: "+ rozkaz);
                Naglowek(wy, fun, USERRozkaz.BLAD, 0);
        }
    }

    private void Naglowek(ObjectOutputStream wy, int fun, int kod, int ile) throws Exception
    {
        wy.writeInt(fun);
        wy.writeInt(kod);
        wy.writeInt(ile);
    }

    //****************************************************************************

    private synchronized Konto Logowanie(String log)
    {
        for(Konto k : Konta)
        {
            String tekst = ("FRISKO:"+ k.Uzytkownik +":"+ k.Haslo +":").toUpperCase();
            if(Kod.KodowanieText(tekst).equals(log))
            {
                for(int id : k.Prawa.keySet()) if(Sterowniki.containsKey(id)) Sterowniki.get(id).LicznikPolaczen++;
                return k;
            }
        }
        return null;
    }

    // sterownik o danym ID, jeżeli użytkownik ma do niego prawa
    private synchronized Sterownik SterownikUzytkownika(Konto konto, int id)
    {
        return konto.Prawa.containsKey(id) ? Sterowniki.get(id) : null;
    }

    private synchronized List<Dane_Status> ListaSterownikow(Konto konto)
    {
        List<Dane_Status> lista = new ArrayList<Dane_Status>();
        for(int id : konto.Prawa.keySet())
        {
            Sterownik s = Sterowniki.get(id);
            if(s == null) continue;
            Dane_Status d = new Dane_Status();
            d.NumerID = s.ID;
            d.Nazwa = s.Nazwa;
            d.Prawa = konto.Prawa.get(id);
            lista.add(d);
        }
        return lista;
    }

    private int Zapis(Konto konto, Sterownik ster, int adr, int val)
    {
        if(ster == null || konto.Prawa.get(ster.ID) < 10) return USERRozkaz.BRAK_UPRAWNIEN;
        if(adr < 4000 || adr >= Sterownik.MAX_ADR) return USERRozkaz.BLAD;

        setRejestr(ster.ID, adr, val);
        log("zapis "+ ster.Nazwa +" ["+ adr +"]="+ (short)val +" ("+ konto.Uzytkownik +")");
        try
        {
            synchronized(Baza)
            {
                PreparedStatement st = Baza.prepareStatement("INSERT INTO zmiany_"+ ster.Typ
                    +"(nazwa_ster, data, czas, uzytkownik, rejestr, wartosc) VALUES (?, CURRENT_DATE, ?, ?, ?, ?)");
                st.setString(1, ster.Nazwa.toLowerCase());
                st.setString(2, LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
                st.setString(3, konto.Uzytkownik);
                st.setInt(4, adr);
                st.setInt(5, (short)val);
                st.executeUpdate();
                st.close();
            }
        }
        catch(Exception e){log("ERROR zapis zmiany: "+ e);}
        return USERRozkaz.OK;
    }

    private CachedRowSetImpl ZapytanieDB(String sql)
    {
        try
        {
            synchronized(Baza)
            {
                Statement st = Baza.createStatement();
                ResultSet rs = st.executeQuery(sql);
                CachedRowSetImpl crs = new CachedRowSetImpl();
                crs.populate(rs);
                st.close();
                return crs;
            }
        }
        catch(Exception e){log("ERROR SQL ("+ sql +"): "+ e);}
        return null;
    }

    //****************************************************************************
    // serwer.dat: konto / sterownik / rejestr (wczytywany też przy RESET_SERVER: rejestry wracają do wartości z pliku)

    private synchronized void CzytajDane()
    {
        try
        {
            List<Konto> konta = new ArrayList<Konto>();
            for(String linia : Files.readAllLines(new File(Katalog, "serwer.dat").toPath(), StandardCharsets.UTF_8))
            {
                if(linia.indexOf('#') >= 0) linia = linia.substring(0, linia.indexOf('#'));
                String[] p = linia.trim().split("\\s+");
                if(p[0].isEmpty()) continue;

                if(p[0].equals("konto"))
                {
                    Konto k = new Konto();
                    k.Uzytkownik = p[1];
                    k.Haslo = p[2];
                    for(int i=3;i<p.length;i++)
                    {
                        String[] prawa = p[i].split(":");
                        k.Prawa.put(Integer.parseInt(prawa[0]), Integer.parseInt(prawa[1]));
                    }
                    konta.add(k);
                }
                else if(p[0].equals("sterownik"))
                {
                    int id = Integer.parseInt(p[1]);
                    Sterownik s = Sterowniki.get(id); // przy resecie liczniki zostają
                    if(s == null) { s = new Sterownik(MR208_M2P.STATUS); s.ID = id; Sterowniki.put(id, s); }
                    s.Nazwa = p[2];
                    s.Typ = p[3];
                    s.StatusREG = 2; // online
                    Arrays.fill(s.REG_DATA, (short)0);
                }
                else if(p[0].equals("rejestr"))
                {
                    for(String id : p[1].split(","))
                        Sterowniki.get(Integer.parseInt(id)).REG_DATA[Integer.parseInt(p[2])-4000] = (short)Integer.parseInt(p[3]);
                }
                else log("serwer.dat - nieznana linia: "+ linia);
            }
            Konta = konta;
            log("wczytano serwer.dat: "+ konta.size() +" kont, "+ Sterowniki.size() +" sterowników");
        }
        catch(Exception e){log("ERROR serwer.dat: "+ e);}
    }

    // baza.sql: instrukcje zakończone ';' na końcu linii, linie '--' to komentarze
    private void WykonajSkrypt(File plik) throws Exception
    {
        String instrukcja = "";
        Statement st = Baza.createStatement();
        for(String linia : Files.readAllLines(plik.toPath(), StandardCharsets.UTF_8))
        {
            if(linia.trim().startsWith("--") || linia.trim().isEmpty()) continue;
            instrukcja += linia +"\n";
            if(linia.trim().endsWith(";"))
            {
                try{st.execute(instrukcja.trim().substring(0, instrukcja.trim().length()-1));}
                catch(Exception e){log("ERROR baza.sql: "+ e);}
                instrukcja = "";
            }
        }
        st.close();
        log("wczytano "+ plik.getName());
    }
}
