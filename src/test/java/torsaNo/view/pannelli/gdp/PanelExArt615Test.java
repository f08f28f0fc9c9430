/*
 * Exercises the Ex Art. 615 tab the same way: start the program, select the tab, drive the
 * cartella dialog from the test thread, and read state on the Swing thread. Each row is rendered
 * as number/type, with the type read from the panel's own Cartella objects, followed by the
 * selected row.
 */
package torsaNo.view.pannelli.gdp;

import static org.junit.Assert.assertEquals;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PanelExArt615Test {
    private PanelExArt615 panel;
    private JTable table;

    @Before
    public void start() throws Exception {
        panel = Ui.start(PanelExArt615.class);
        table = Ui.find(panel, JTable.class);
    }

    @After
    public void close() throws Exception {
        Ui.closeAll();
    }

    private void cartella(String button, String title, String num) throws Exception {
        Ui.click(Ui.button(panel, button));
        JDialog dialog = Ui.dialog(title);
        PanelExArt615.PanelInputData input = Ui.find(dialog, PanelExArt615.PanelInputData.class);
        // The field is cleared first so that replaceSelection inserts through the length limit.
        // That is how a 20-digit input keeps 17 digits.
        Ui.onEdt(() -> { input.fieldNumCartella.setText(""); input.fieldNumCartella.replaceSelection(num); return null; });
        Ui.close(dialog, "OK");
    }

    /**
     * For example: "C9/CART;C2/CART; sel=0". getCartella(r) is expected to match table row r.
     */
    private String rows() throws Exception {
        return Ui.onEdt(() -> {
            StringBuilder rows = new StringBuilder();
            for (int r = 0; r < table.getRowCount(); r++)
                rows.append(table.getValueAt(r, 0)).append('/').append(panel.getCartella(r).getTipo()).append(';');
            return rows + " sel=" + table.getSelectedRow();
        });
    }

    /**
     * OK with an empty number warns and leaves the dialog open. Each new cartella gets the type
     * CART, and the last one added is selected.
     */
    @Test
    public void nuovoAddsCartellaAndRefusesEmptyNumber() throws Exception {
        Ui.click(Ui.button(panel, "Nuovo"));
        Ui.click(Ui.button(Ui.dialog("Inserimento nuova cartella"), "OK"));
        assertEquals("Inserire il numero della Cartella", Ui.answer(JOptionPane.OK_OPTION));
        Ui.close(Ui.dialog("Inserimento nuova cartella"), "Annulla");
        cartella("Nuovo", "Inserimento nuova cartella", "12345678901234567890");
        cartella("Nuovo", "Inserimento nuova cartella", "C2");
        assertEquals("12345678901234567/CART;C2/CART; sel=1", rows());
        assertEquals(2, panel.getTotCartelle());
    }

    /**
     * Modifica replaces the number of the selected row, keeps its type CART, and leaves row 0
     * selected.
     */
    @Test
    public void modificaChangesOnlyTheNumber() throws Exception {
        cartella("Nuovo", "Inserimento nuova cartella", "C1");
        cartella("Nuovo", "Inserimento nuova cartella", "C2");
        Ui.onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
        cartella("Modifica", "Modifica cartella", "C9");
        assertEquals("C9/CART;C2/CART; sel=0", rows());
    }

    /**
     * After the confirmation is accepted, the selected row goes and the selection is cleared to
     * -1.
     */
    @Test
    public void eliminaRemovesAfterConfirmation() throws Exception {
        cartella("Nuovo", "Inserimento nuova cartella", "C1");
        cartella("Nuovo", "Inserimento nuova cartella", "C2");
        Ui.onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
        Ui.click(Ui.button(panel, "Elimina"));
        assertEquals("<html>Vuoi eliminare la cartella n&ordm; 'C1' ?", Ui.answer(JOptionPane.OK_OPTION));
        assertEquals("C2/CART; sel=-1", rows());
    }

    @Test
    public void validateChangesNeedsNumberedCartelle() throws Exception {
        assertEquals("Inserire almeno una cartella", Ui.message(panel::validateChanges));
        Cartella cartella = new Cartella();
        cartella.setNumCartella("");
        // getListaCartelle returns the list the panel validates, so appending here is checked by
        // validateChanges without touching the table. A null number still leaves column 0 typed as
        // String.
        panel.getListaCartelle().add(cartella);
        assertEquals("Inserire il numero della Cartella", Ui.message(panel::validateChanges));
        cartella.setNumCartella(null);
        assertEquals(String.class, Ui.onEdt(() -> table.getColumnClass(0)));
        cartella.setNumCartella("C1");
        assertEquals("ok", Ui.message(panel::validateChanges));
    }
}
