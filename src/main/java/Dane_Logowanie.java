import java.io.Serializable;

// dane logowania do serwera HEATNET (zakodowane przez APSECsys)
public class Dane_Logowanie implements Serializable
{
    /**
     * Fixed, so both sides of the serialized exchange agree on the class version.
     */
    private static final long serialVersionUID = 1L;

    public String Log = "";

    public void setLog(String log)
    {
        Log = log;
    }
}
