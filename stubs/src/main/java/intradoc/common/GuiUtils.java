/*
 * Stand-in for the host framework's GuiUtils: application images from the image URL (a missing
 * image is a blank placeholder) and the busy cursor of a window.
 */
package intradoc.common;

import java.applet.AppletContext;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

public class GuiUtils {
    protected static URL m_imageUrlBase;

    public static void setGifAppletContext(AppletContext context, URL imageUrlBase) {
        m_imageUrlBase = imageUrlBase;
    }

    public static Image getAppImage(String name) {
        try {
            Image img = ImageIO.read(new URL(m_imageUrlBase, name));
            if (img != null) {
                return img;
            }
        } catch (Exception missing) {
            Report.trace("system", "No image " + name + ": " + missing, null);
        }
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    }

    public static Cursor setBusy(SystemInterface sys) {
        Window w = sys.getMainWindow();
        if (w == null) {
            return null;
        }
        Cursor prev = w.getCursor();
        w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        return prev;
    }

    public static void setCursor(SystemInterface sys, Cursor cursor) {
        if (sys.getMainWindow() != null) {
            sys.getMainWindow().setCursor(cursor);
        }
    }
}
