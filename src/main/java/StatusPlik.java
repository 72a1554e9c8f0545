/*
 * Writes a status string to the file named at construction, replacing any earlier content; errors
 * are only logged.
 */
import java.io.FileWriter;
import java.io.PrintWriter;

// zapis statusu programu do pliku (destroy() apletu zapisuje stat.dat)
public class StatusPlik
{
    String Plik;

    public StatusPlik(String plik)
    {
        Plik = plik;
    }

    public void ZapiszStatus(String Status)
    {
        try
        {
            // Passing false to FileWriter truncates the file, so only the latest status remains.
            PrintWriter plik = new PrintWriter(new FileWriter(Plik, false));
            plik.print(Status);
            plik.close();
        }
        catch(Exception e){log("ERROR ZapiszStatus "+ Plik +" "+ e);}
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("StatusPlik "+ msg);
        }
        catch(Exception e){}
    }
}
