/*
 * Starts the program: main builds the main frame on the Swing event thread, centres it on screen
 * and shows it. The 480 by 330 frame holds one PanelGdp, which receives the frame and hands it to
 * both tab panels. Closing the frame exits the JVM.
 */
package torsaNo.view;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import torsaNo.view.pannelli.gdp.PanelGdp;

/**
 * Finestra principale del programma, proprietaria dei dialoghi dei pannelli.
 */
public class TorsaNo extends JFrame {
    private PanelGdp panelGdp;

    public TorsaNo() {
        try {
            // If building fails, only the message is printed, and main still centres and shows a
            // frame that may be empty.
            jbInit();
        } catch (Exception ex) {
            System.out.println("Impossibile creare TorsaNo: "+ex);
        }
    }

    private void jbInit() throws Exception {
        this.setTitle("TorsaNo");
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setSize(new Dimension(480, 330));
        panelGdp = new PanelGdp(this);
        this.getContentPane().add(panelGdp, null);
    }

    public static void main(String[] args) {
        // carattere normale: i testi dei pulsanti stanno nei 95 pixel del pannello
        UIManager.put("swing.boldMetal", Boolean.FALSE);
        // Swing components are built on the event thread. The tests call main and then poll until
        // a showing TorsaNo appears, because main returns before the frame exists.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                TorsaNo frame = new TorsaNo();
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }
}
