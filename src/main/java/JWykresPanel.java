// panel termometrów (ApletUSER.InitPanelTermometrow): termometry w kolumnach Kolumna1..3
public class JWykresPanel extends JParamPanel
{
    public JWykresPanel(int Numer, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(Numer, PanelSerwisowy, Kolumny, NazwaPanela);
    }

    // temperatury zewnętrzna, CO1 i wewnętrzna CO1 [0.1 st. C] na termometrach
    @Override
    public void Aktualizacja(boolean Odswiez)
    {
        try
        {
            ApletUSER.thermoTzew.setValue(ApletUSER.SerwerMDB.getValue(ApletUSER.STER, MR208_M2P.R_TZEW)/10.0);
            ApletUSER.thermoTco.setValue(ApletUSER.SerwerMDB.getValue(ApletUSER.STER, MR208_M2P.R_TCO1)/10.0);
            ApletUSER.thermoTwew.setValue(ApletUSER.SerwerMDB.getValue(ApletUSER.STER, MR208_M2P.R_TWE1)/10.0);
        }
        catch(Exception e){log("ERROR Aktualizacja termometrow "+ e);}
    }
}
