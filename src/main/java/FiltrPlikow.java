import java.io.File;

import javax.swing.filechooser.FileFilter;

// filtr okna wyboru pliku: katalogi i pliki .csv
public class FiltrPlikow extends FileFilter
{
    public boolean accept(File f)
    {
        // The match is case-insensitive, so ".CSV" passes. Directories pass so the user can
        // navigate.
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
    }

    public String getDescription() { return "Pliki CSV (*.csv)"; }
}
