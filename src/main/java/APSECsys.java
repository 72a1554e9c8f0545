/*
 * Turns text into the lowercase hexadecimal SHA-256 digest of its UTF-8 bytes, which is 64
 * characters for any input; on failure the error is logged and an empty string is returned.
 */
import java.security.MessageDigest;

// kodowanie danych logowania (jednokierunkowe, SHA-256)
public class APSECsys
{
    public String KodowanieText(String tekst)
    {
        String kod = "";
        try
        {
            byte[] skrot = MessageDigest.getInstance("SHA-256").digest(tekst.getBytes("UTF-8"));
            for(int i=0;i<skrot.length;i++) kod += String.format("%02x", skrot[i]);
        }
        catch(Exception exc){log("ERROR KodowanieText "+ exc);}
        return kod;
    }

    public void log(String msg)
    {
        try
        {
            System.out.println("APSECsys : "+ msg);
        }
        catch(Exception exc){}
    }
}
