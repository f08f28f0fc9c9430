/*
 * Stand-in for Icons of NetService's jdevexpress library, which no registry serves:
 * blank placeholder icons, with no art.
 */
package it.netservice.jdevexpress.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Icons {
    public static final Icon GREEN_DOT = blank(1);
    public static final Icon RED_DOT = blank(1);
    public static final Icon YELLOW_DOT = blank(1);
    public static final Icon PLUS = blank(7);
    public static final Icon MINUS = blank(7);

    private static Icon blank(int size) {
        return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
    }
}
