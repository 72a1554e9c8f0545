import java.io.Serializable;

// rozkaz dla serwera HEATNET (przesyłany w postaci serializowanej)
public class USERRozkaz implements Serializable
{
    /**
     * A fixed UID lets both ends keep deserializing commands after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    public static final int OK = 0;
    public static final int BLAD = 1;
    public static final int BRAK_UPRAWNIEN = 2;

    public int sterownik = 0; // indeks sterownika w tablicy STEROWNIKI
    public int fun = 0;       // funkcja: 10, 11, 12, 20, 30, 100, 200
    public int id = 0;        // ID sterownika, dla READ_DB numer funkcji DB
    public int adr = 0;
    public int val = 0;
    public String db = "";    // zapytanie SQL dla READ_DB
    public boolean info = false; // czy informować o nieudanym zapisie

    public USERRozkaz(int sterownik, int fun, int id, int adr, int val)
    {
        this.sterownik = sterownik;
        this.fun = fun;
        this.id = id;
        this.adr = adr;
        this.val = val;
        // Only fun 30 sets info at construction. The query constructor leaves it false.
        if(fun == 30) info = true;
    }

    /**
     * This is the query form: adr and val stay 0.
     */
    public USERRozkaz(int sterownik, int fun, int id, String db)
    {
        this.sterownik = sterownik;
        this.fun = fun;
        this.id = id;
        this.db = db;
    }

    public String toString()
    {
        // db and info are not included in the text.
        return "USERRozkaz["+ sterownik +","+ fun +","+ id +","+ adr +","+ val +"]";
    }
}
