// dane jednego sterownika obsługiwanego przez serwer HEATNET
public class Sterownik
{
    /**
     * Register addresses run from 4000 to 4255. The array index is address - 4000, so 4010 is at
     * index 10.
     */
    public static final int MAX_ADR = 4256; // 256 rejestrów od adresu 4000

    public int REG_STATUS;
    public short[] REG_DATA = new short[MAX_ADR-4000];
    /**
     * Each entry is a flag for the register at the same index of REG_DATA.
     */
    public boolean[] REG_DATA_STATUS = new boolean[MAX_ADR-4000];

    public int ID = 0;
    public String Nazwa = "";
    public String Typ = "";
    public int StatusREG = 0; // 1 - brak komunikacji z modułem DS, 2 - online, inne - niedostępny

    public long LicznikPolaczen = 0;
    public long LiczWyslanych = 0;
    public long LiczOdebranych = 0;
    public long LicznikErrorID_RAMKI = 0;
    public long LicznikErrorTIMEOUT = 0;
    public long LicznikErrorBYTE = 0;
    public long LicznikErrorADR = 0;
    public long LicznikErrorFUN = 0;
    public long LicznikErrorCRC = 0;
    public long LicznikErrorMDB = 0;

    public Sterownik(int reg_status)
    {
        REG_STATUS = reg_status;
    }
}
