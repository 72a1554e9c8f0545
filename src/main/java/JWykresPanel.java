// panel termometrów (ApletUSER.InitPanelTermometrow): termometry w kolumnach Kolumna1..3
public class JWykresPanel extends JParamPanel
{
    public JWykresPanel(int Numer, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(Numer, PanelSerwisowy, Kolumny, NazwaPanela);
    }
}
