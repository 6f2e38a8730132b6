/* Stand-in for the host framework's ImageLabel: shows an image in a box of a given size. */
package intradoc.gui;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ImageLabel extends JLabel {
    public ImageLabel(int width, int height, boolean center) {
        setPreferredSize(new Dimension(width, height));
        setHorizontalAlignment(center ? CENTER : LEFT);
    }

    public void setImage(Image img) {
        setIcon(new ImageIcon(img));
    }
}
