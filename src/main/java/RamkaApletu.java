/*
 * Runs a JApplet as a standalone window by acting as its AppletStub. The constructor sets the
 * stub, embeds the applet, then calls init and start. Closing the window calls stop and destroy.
 * Applet parameters are read from system properties.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;

// ramka uruchamiająca aplet jako program; parametry apletu z właściwości systemowych (-Dnazwa=wartość)
public class RamkaApletu extends JFrame implements AppletStub
{
    JApplet Aplet;

    public RamkaApletu(JApplet aplet)
    {
        Aplet = aplet;
        // The stub is set before init so that getParameter already works inside init.
        Aplet.setStub(this);
        getContentPane().add(Aplet);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                Aplet.stop();
                Aplet.destroy();
            }
        });
        Aplet.init();
        Aplet.start();
    }

    public boolean isActive() { return true; }

    public URL getDocumentBase() { return getCodeBase(); }

    public URL getCodeBase()
    {
        // Points at the current working directory, or null if the URL cannot be built.
        try { return new File(".").toURI().toURL(); } catch(Exception e) { return null; }
    }

    public String getParameter(String name) { return System.getProperty(name); }

    public AppletContext getAppletContext() { return null; }

    public void appletResize(int width, int height) {}
}
