/*
 * Checks the window the program opens with. The tab pane sits in the TorsaNo frame and has two
 * tabs in order, with PanelCartella first. On each tab, the table and the Nuovo, Elimina and
 * Modifica buttons must be showing, lie inside the panel's area, and be at least as wide as they
 * prefer.
 */
package torsaNo.view.pannelli.gdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import torsaNo.view.TorsaNo;

public class PanelGdpTest {
    @After
    public void close() throws Exception {
        Ui.closeAll();
    }

    @Test
    public void startOpensBothTabsWhole() throws Exception {
        PanelExArt615 ex615 = Ui.start(PanelExArt615.class);
        JTabbedPane tabs = (JTabbedPane) ex615.getParent();
        assertEquals("TorsaNo", ((TorsaNo) tabs.getTopLevelAncestor()).getTitle());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Cartella", tabs.getTitleAt(0));
        assertEquals("Ex Art. 615", tabs.getTitleAt(1));
        assertTrue(tabs.getComponentAt(0) instanceof PanelCartella);
        for (int i = 0; i < 2; i++) {
            int tab = i;
            JPanel panel = Ui.onEdt(() -> { tabs.setSelectedIndex(tab); return (JPanel) tabs.getComponentAt(tab); });
            Rectangle whole = new Rectangle(panel.getSize());
            // Polls until the selected panel is showing, because only the selected tab's component
            // is visible in a JTabbedPane.
            Ui.waitFor(() -> panel.isShowing() ? panel : null);
            assertTrue(Ui.find(panel, JTable.class).isShowing());
            for (String text : new String[] {"Nuovo", "Elimina", "Modifica"}) {
                JButton button = Ui.button(panel, text);
                // A button narrower than its preferred width would cut its text. The bounds check
                // compares the button's bounds, which are relative to its parent, with the panel's
                // area taken from the origin.
                assertTrue(text, button.isShowing() && whole.contains(button.getBounds())
                           && button.getPreferredSize().width <= button.getWidth());
            }
        }
    }
}
