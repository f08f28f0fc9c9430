/*
 * Wraps any input panel in a modal dialog owned by the main frame, with OK and Annulla below it,
 * and reports how the dialog was closed. showConfirmDialog builds, packs and centres the dialog.
 * Because the dialog is modal, setVisible blocks until dispose, and only then is result read. OK
 * first runs the panel's own validateChanges, looked up by reflection, and closes with 1 only when
 * that throws nothing. Annulla and the window's close button dispose with 0.
 */
package torsaNo.view.pannelli.gdp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import torsaNo.view.TorsaNo;

/**
 * Dialogo modale con i pulsanti OK e Annulla attorno a un pannello di inserimento.
 */
class DlgContainer extends JDialog {
    private JPanel panel;
    private JPanel panelButtons = new JPanel();
    private JButton btnOk = new JButton();
    private JButton btnCancel = new JButton();
    /**
     * Stays 0 unless OK gets past validation, so any other way of closing reports 0.
     */
    private int result = 0;

    private DlgContainer(TorsaNo master, JPanel panel, String title, boolean resizable) {
        super(master, title, true);
        try {
            this.panel=panel;
            this.setResizable(resizable);
            jbInit();
        } catch (Exception ex) {
            System.out.println("Impossibile creare DlgContainer: "+ex);
        }
    }

    /**
     * Mostra il pannello e restituisce 1 se chiuso con OK, 0 altrimenti
     */
    static int showConfirmDialog(TorsaNo master, JPanel panel, String title, boolean resizable) {
        DlgContainer dlg = new DlgContainer(master, panel, title, resizable);
        dlg.pack();
        dlg.setLocationRelativeTo(master);
        dlg.setVisible(true);
        return dlg.result;
    }

    private void jbInit() throws Exception {
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        btnOk.setText("OK");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOk_actionPerformed(e);
            }
        });
        btnCancel.setText("Annulla");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        panelButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(btnOk, null);
        panelButtons.add(btnCancel, null);
        this.getContentPane().add(panel, BorderLayout.CENTER);
        this.getContentPane().add(panelButtons, BorderLayout.SOUTH);
        // Pressing Enter in the panel triggers OK, so Enter also goes through validation.
        this.getRootPane().setDefaultButton(btnOk);
    }

    private void btnOk_actionPerformed(ActionEvent e) {
        // I pannelli non condividono un tipo: validateChanges si cerca sulla classe del pannello.
        try {
            // getMethod finds only a public validateChanges with no parameters. A method that is
            // not public, or that takes arguments, counts as absent, and OK then closes with no
            // check.
            panel.getClass().getMethod("validateChanges").invoke(panel);
        } catch (NoSuchMethodException ex) {
            // pannello senza controlli
        } catch (InvocationTargetException ex) {
            // The exception thrown by validateChanges arrives wrapped. Its cause's message is
            // shown as a warning, and the dialog stays open with result still 0, so the user can
            // correct the input.
            JOptionPane.showMessageDialog(this, ex.getCause().getMessage(), getTitle(),
                                          JOptionPane.WARNING_MESSAGE);
            return;
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        result = 1;
        dispose();
    }
}
