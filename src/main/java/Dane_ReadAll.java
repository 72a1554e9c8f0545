import java.io.Serializable;

// odpowiedź serwera na READ_REG_ALL: wszystkie rejestry sterownika i jego status
public class Dane_ReadAll implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Always 256 registers held as signed 16-bit shorts.
     */
    public short[] REG_DATA = new short[256];
    public int StatusKomonikacji = 0;
}
