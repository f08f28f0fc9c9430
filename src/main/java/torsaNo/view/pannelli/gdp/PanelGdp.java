/*
 * Forms the main frame's content: two tabs, Cartella at index 0 and Ex Art. 615 at index 1, built
 * once in the constructor. The frame is kept only to be passed on to each tab panel. If building
 * fails, the error is printed and any tab already added stays.
 */
package torsaNo.view.pannelli.gdp;

import javax.swing.JTabbedPane;

import torsaNo.view.TorsaNo;

/**
 * Schede dei pannelli del Giudice di Pace.
 */
public class PanelGdp extends JTabbedPane {
    private TorsaNo master;

    public PanelGdp(TorsaNo master) {
        try {
            this.master=master;
            jbInit();
        } catch (Exception ex) {
            System.out.println("Impossibile creare PanelGdp: "+ex);
        }
    }

    private void jbInit() throws Exception {
        this.addTab("Cartella", new PanelCartella(master, "Cartella"));
        this.addTab("Ex Art. 615", new PanelExArt615(master));
    }
}
