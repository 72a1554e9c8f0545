import java.io.Serializable;

// odpowiedź serwera na READ_MOD_LIST: sterownik użytkownika i jego prawa
public class Dane_Status implements Serializable
{
    private static final long serialVersionUID = 1L;

    public int NumerID = 0;
    public String Nazwa = "";
    /**
     * The value 100 is what shows the server reset button in JPanelKlawiszy.Pokaz.
     */
    public int Prawa = 0;
}
