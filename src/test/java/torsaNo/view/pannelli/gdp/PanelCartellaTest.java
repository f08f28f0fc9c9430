/*
 * Drives the Cartella tab through the running program, as a user would, with the Ui helpers. Each
 * test starts the frame, selects the tab and takes its table, and every window is disposed
 * afterwards. The test thread clicks buttons and waits for dialogs and option panes. Fields are
 * read and set on the Swing thread through Ui.onEdt. The helpers open, fill and close the verbale
 * dialog, and render the table as text, so one assertion checks both the rows and the selection.
 */
package torsaNo.view.pannelli.gdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.netservice.jdevexpress.edit.JDocTextField;
import it.netservice.jdevexpress.icons.Icons;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PanelCartellaTest {
    private PanelCartella panel;
    private JTable table;

    @Before
    public void start() throws Exception {
        // The table is the first JTable found in a depth-first search of the panel.
        panel = Ui.start(PanelCartella.class);
        table = Ui.find(panel, JTable.class);
    }

    @After
    public void close() throws Exception {
        // Disposes every window, including a dialog a failed test left open, so the next start
        // finds only its own frame showing.
        Ui.closeAll();
    }

    /** Opens the verbale dialog with the panel's button and returns its input panel. */
    private PanelCartella.PanelInputData open(String button, String title) throws Exception {
        // The click is posted with invokeLater because it opens a modal dialog, which would block
        // the thread that made the call. The dialog is then awaited by its title.
        Ui.click(Ui.button(panel, button));
        return Ui.find(Ui.dialog(title), PanelCartella.PanelInputData.class);
    }

    private void verbale(String button, String title, String num, String date, int motivo, String close)
            throws Exception {
        PanelCartella.PanelInputData input = open(button, title);
        // motivo is a combo index. The assertions show index 6 as Divieto di Sosta, 4 as ZTL and 5
        // as Semaforo Rosso.
        Ui.onEdt(() -> {
            input.fieldNumVerbale.setText(num);
            input.dtDataVerbale.setText(date);
            input.cbMotivazione.setSelectedIndex(motivo);
            return null;
        });
        Ui.close(Ui.dialog(title), close);
    }

    private void add(String num, String date, int motivo) throws Exception {
        verbale("Nuovo", "Inserimento nuovo verbale", num, date, motivo, "OK");
    }

    /**
     * Writes four cells per row, joined by commas and ended by a semicolon, followed by the
     * selected row, where -1 means none. For example: "V1,01/02/2024,Divieto di Sosta,0;V2,,ZTL,0;
     * sel=1". A null cell appears as "null".
     */
    private String rows() throws Exception {
        return Ui.onEdt(() -> {
            StringBuilder rows = new StringBuilder();
            for (int r = 0; r < table.getRowCount(); r++)
                for (int c = 0; c < 4; c++) rows.append(table.getValueAt(r, c)).append(c < 3 ? "," : ";");
            return rows + " sel=" + table.getSelectedRow();
        });
    }

    /**
     * Builds a verbale with motivo ZTL and no date.
     */
    private static OpposizioneSanzione sanzione(String num, String punti) {
        OpposizioneSanzione s = new OpposizioneSanzione();
        s.setNumeroVerbale(num);
        s.setMotivo("ZTL");
        s.setPerditaPunti(punti);
        return s;
    }

    /**
     * The first JDocTextField in the panel is the cartella field. Typing 20 digits through
     * replaceSelection goes through its length limit, which keeps 17 of them. setFolderValue
     * writes straight back to the field.
     */
    @Test
    public void cartellaFieldKeeps17Characters() throws Exception {
        JDocTextField field = Ui.find(panel, JDocTextField.class);
        Ui.onEdt(() -> { field.replaceSelection("12345678901234567890"); return null; });
        assertEquals("12345678901234567", panel.getFolderValue());
        Ui.onEdt(() -> { panel.setFolderValue("C-1"); return null; });
        assertEquals("C-1", field.getText());
    }

    /**
     * Two verbali added with OK and one with Annulla leave two rows. The newest row, index 1, is
     * selected, an empty date shows an empty cell, and points start at 0.
     */
    @Test
    public void nuovoAddsAndSelectsVerbaleAnnullaAddsNothing() throws Exception {
        add("V1", "01/02/2024", 6);
        add("V2", "", 4);
        verbale("Nuovo", "Inserimento nuovo verbale", "V3", "", 1, "Annulla");
        assertEquals("V1,01/02/2024,Divieto di Sosta,0;V2,,ZTL,0; sel=1", rows());
        assertEquals(2, panel.getTotSanzioni());
        assertEquals("V2", panel.getSanzione(1).numVerbale);
    }

    /**
     * OK with an empty number shows the warning and leaves the dialog open. "2x" in the points
     * field is refused next. Annulla then adds nothing.
     */
    @Test
    public void emptyNumeroVerbaleAndNonNumericPuntiAreRefused() throws Exception {
        PanelCartella.PanelInputData input = open("Nuovo", "Inserimento nuovo verbale");
        Ui.click(Ui.button(Ui.dialog("Inserimento nuovo verbale"), "OK"));
        assertEquals("Inserire il Numero del Verbale", Ui.answer(JOptionPane.OK_OPTION));
        Ui.onEdt(() -> { input.fieldNumVerbale.setText("V1"); input.fieldPunti.setText("2x"); return null; });
        Ui.click(Ui.button(Ui.dialog("Inserimento nuovo verbale"), "OK"));
        assertEquals("Inserire un numero intero in Perdita Punti", Ui.answer(JOptionPane.OK_OPTION));
        Ui.close(Ui.dialog("Inserimento nuovo verbale"), "Annulla");
        assertEquals(0, panel.getTotSanzioni());
    }

    @Test
    public void plusAndMinusChangePoints() throws Exception {
        PanelCartella.PanelInputData input = open("Nuovo", "Inserimento nuovo verbale");
        // The buttons are found by icon identity, so PLUS and MINUS must be distinct Icon
        // instances.
        JButton plus = Ui.find(input, JButton.class, b -> b.getIcon() == Icons.PLUS);
        JButton minus = Ui.find(input, JButton.class, b -> b.getIcon() == Icons.MINUS);
        // Sends a raw MOUSE_RELEASED instead of calling doClick. Three plus and one minus,
        // starting from 0, give 2.
        for (JButton b : new JButton[] {plus, plus, plus, minus})
            Ui.onEdt(() -> { b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false,
                                                             MouseEvent.BUTTON1)); return null; });
        assertEquals("2", input.fieldPunti.getText());
    }

    /**
     * Modifica fills the dialog from the selected row. Annulla, once untouched and once after
     * edits, leaves V1 unchanged. OK then replaces V1 in place with V9 and keeps row 0 selected.
     */
    @Test
    public void modificaFillsDialogAndStoresOnlyOnOk() throws Exception {
        add("V1", "01/02/2024", 6);
        add("V2", "", 4);
        Ui.onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
        PanelCartella.PanelInputData input = open("Modifica", "Modifica verbale");
        assertEquals("V1 01/02/2024 Divieto di Sosta", Ui.onEdt(() -> input.fieldNumVerbale.getText() + " "
                + input.dtDataVerbale.getText() + " " + input.cbMotivazione.getSelectedItem()));
        Ui.close(Ui.dialog("Modifica verbale"), "Annulla");
        verbale("Modifica", "Modifica verbale", "V9", "03/04/2025", 5, "Annulla");
        verbale("Modifica", "Modifica verbale", "V9", "03/04/2025", 5, "OK");
        assertEquals("V9,03/04/2025,Semaforo Rosso,0;V2,,ZTL,0; sel=0", rows());
    }

    /**
     * With no selection, Elimina opens nothing. The check runs right after the click because onEdt
     * is queued behind it. Cancelling the confirmation keeps both rows, and OK removes V1, so V2
     * moves to index 0.
     */
    @Test
    public void eliminaRemovesOnlyAfterOk() throws Exception {
        add("V1", "", 1);
        add("V2", "", 2);
        Ui.onEdt(() -> { table.clearSelection(); return null; });
        Ui.click(Ui.button(panel, "Elimina"));
        assertNull(Ui.onEdt(Ui::optionPane));
        Ui.onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
        Ui.click(Ui.button(panel, "Elimina"));
        assertEquals("<html>Vuoi eliminare il verbale n&ordm; 'V1' ?", Ui.answer(JOptionPane.CANCEL_OPTION));
        assertEquals(2, panel.getTotSanzioni());
        Ui.click(Ui.button(panel, "Elimina"));
        Ui.answer(JOptionPane.OK_OPTION);
        assertEquals(1, panel.getTotSanzioni());
        assertEquals("V2", panel.getSanzione(0).numVerbale);
    }

    /**
     * Each setVerbali call replaces all rows and clears the selection, even though row 1 was
     * selected. A null number shows as "null", and empty or null points show as 0.
     */
    @Test
    public void setVerbaliReplacesRows() throws Exception {
        Ui.onEdt(() -> {
            panel.setVerbali(new ArrayList<>(Arrays.asList(sanzione("A", "1"), sanzione("B", "2"))));
            table.setRowSelectionInterval(1, 1);
            panel.setVerbali(new ArrayList<>(Arrays.asList(sanzione(null, ""), sanzione("D", null), sanzione("E", "4"))));
            return null;
        });
        assertEquals("null,,ZTL,0;D,,ZTL,0;E,,ZTL,4; sel=-1", rows());
        assertEquals(String.class, Ui.onEdt(() -> table.getColumnClass(0)));
    }

    /**
     * validateChanges reports its failure as an exception message. It fails on an empty list, then
     * on any row with a blank number. getSanzione returns the live row, so setting its field is
     * enough to make validation pass.
     */
    @Test
    public void validateChangesNeedsNumberedVerbali() throws Exception {
        assertEquals("Inserire almeno un verbale", Ui.message(panel::validateChanges));
        Ui.onEdt(() -> { panel.setVerbali(new ArrayList<>(Arrays.asList(sanzione("A", "1"), sanzione("", "1")))); return null; });
        assertEquals("Inserire il Numero del Verbale", Ui.message(panel::validateChanges));
        Ui.onEdt(() -> { panel.getSanzione(1).numVerbale = "B"; return null; });
        assertEquals("ok", Ui.message(panel::validateChanges));
    }
}
