/*
 * Keeps the list of cartelle for a case in arrayList and shows it in a one-column table.
 * Nuovo/Elimina/Modifica change the list through a reusable PanelInputData that has a single
 * number field. Every entry added here gets type "CART", and editing changes only its number.
 * validateChanges requires at least one entry, each with a non-blank number. Callers then read the
 * list through getListaCartelle, getCartella or getTotCartelle.
 */
package torsaNo.view.pannelli.gdp;

import it.netservice.jdevexpress.edit.JDocTextField;
import it.netservice.jdevexpress.icons.Icons;
import it.netservice.jdevexpress.util.DataNotFoundException;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import torsaNo.view.TorsaNo;

class PanelExArt615 extends JPanel {
    private JButton btnEdit = new JButton();
    private JButton btnDel = new JButton();
    private JButton btnAdd = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable tableCartelle = new JTable();
    private AbstractTableModel tableModelCartelle =
      new DataModelTableCartelle();
    private PanelInputData panelInput = new PanelInputData();
    private TorsaNo master;
    /**
     * The table model reads this list directly, so row i is element i and each change must be
     * followed by fireTableDataChanged.
     */
    protected ArrayList<Cartella> arrayList = new ArrayList<Cartella>();

    /**
     * Construction errors are only printed, so the panel may come back only partly laid out.
     */
    PanelExArt615(TorsaNo master) {
        try {
            System.out.println("Creato il pannello PanelExArt615!");
            this.master=master;
            this.removeAll();
            jbInit();
        } catch (Exception ex) {
            System.out.println("Impossibile create PanelExArt615:"+ex);
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(435, 250));
        btnEdit.setText("Modifica");
        btnEdit.setBounds(new Rectangle(233, 180, 95, 22));
        btnEdit.setIcon(Icons.YELLOW_DOT);
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });
        btnDel.setText("Elimina");
        btnDel.setBounds(new Rectangle(126, 180, 95, 22));
        btnDel.setIcon(Icons.RED_DOT);
        btnDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDel_actionPerformed(e);
            }
        });
        btnAdd.setText("Nuovo");
        btnAdd.setBounds(new Rectangle(20, 180, 95, 22));
        btnAdd.setIcon(Icons.GREEN_DOT);
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed(e);
            }
        });
        tableCartelle.setModel(tableModelCartelle);
        tableCartelle.setRowSelectionAllowed(true);
        tableCartelle.setSelectionMode(ListSelectionModel.
                                       SINGLE_SELECTION);

        jScrollPane1.setBounds(new Rectangle(8, 18, 339, 143));
        jScrollPane1.getViewport().add(tableCartelle, null);
        this.add(jScrollPane1, null);
        this.add(btnAdd, null);
        this.add(btnDel, null);
        this.add(btnEdit, null);
    }
    /**
     * Dice se i dati sono consistenti
     */
    public void validateChanges() throws Exception {
        // An empty list is rejected first. Entries are then checked in order, and the first entry
        // with a null or blank number throws.
        if (arrayList.isEmpty()) throw new DataNotFoundException("Inserire almeno una cartella");
        for(Cartella c : arrayList){
            if (c.getNumCartella()==null || "".equals(c.getNumCartella()))
                throw new DataNotFoundException("Inserire il numero della Cartella");
        }
        System.out.println("Ci sono "+arrayList.size()+" cartelle.");
    }

    public int getTotCartelle() {
        return this.arrayList.size();
    }

    /**
     * Returns the same list object the table model reads, so changes a caller makes here reach the
     * table without a refresh event.
     */
    public ArrayList<Cartella> getListaCartelle(){
        return arrayList;
    }

    public Cartella getCartella(int in) {
        return arrayList.get(in);
    }

    private void btnAdd_actionPerformed(ActionEvent e) {
        panelInput.clear();
        // A return of 1 from showConfirmDialog is treated as confirmed; any other value adds
        // nothing.
        if (DlgContainer.showConfirmDialog(master,
              panelInput, "Inserimento nuova cartella", false) ==
            1) {
            Cartella cartella = new Cartella();
            cartella.setNumCartella(panelInput.fieldNumCartella.getText());
            // Every cartella added from this panel is given type "CART"; the edit handler never
            // changes this value.
            cartella.setTipo("CART");
            arrayList.add(cartella);
            tableModelCartelle.fireTableDataChanged();
            tableCartelle.updateUI();
            // Selects the newly appended last row: with 2 entries, row 1 is selected.
            tableCartelle.setRowSelectionInterval(arrayList.size() -
                                                  1,arrayList.size() - 1);
        }
    }

    private void btnDel_actionPerformed(ActionEvent e) {
        // recupero la riga selezionata
        int pos = tableCartelle.getSelectedRow();
        // getSelectedRow gives -1 when no row is selected, so delete does nothing without a
        // selection.
        if (pos>=0){
            Cartella cartella = arrayList.get(pos);
            if (JOptionPane.showConfirmDialog(this,
                  "<html>Vuoi eliminare la cartella n&ordm; '" +
                  cartella.getNumCartella() + "' ?",
                  "Cancellazione cartella",
                  JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                arrayList.remove(pos);
                tableModelCartelle.fireTableDataChanged();
                tableCartelle.updateUI();
            }
        }
    }

    private void btnEdit_actionPerformed(ActionEvent e) {
        int pos= tableCartelle.getSelectedRow();
        if (pos>=0){
            // The existing Cartella is changed in place, so its type and any other fields stay as
            // they were and only the number is replaced.
            Cartella oldCartella=arrayList.get(pos);
            panelInput.fieldNumCartella.setText(oldCartella.getNumCartella());

            if (DlgContainer.showConfirmDialog(master,
                  panelInput, "Modifica cartella", false) == 1) {
                // ne recupero il contenuto
                oldCartella.setNumCartella(panelInput.fieldNumCartella.getText());
                tableModelCartelle.fireTableDataChanged();
                tableCartelle.updateUI();
                // Selection is set again on the edited row after the model refresh.
                tableCartelle.setRowSelectionInterval(pos,pos);
            }
        }
    }

    class PanelInputData extends JPanel {
        private JLabel LabelCartella = new JLabel();
        public JDocTextField fieldNumCartella = new JDocTextField(0);

        PanelInputData() {
            try {
                jbInit();
            } catch (Exception ex) {
                System.out.println("Impssibile creare PanelExArt615:"+ex);
            }
        }

        /**
         * Clearing the number field keeps the add dialog from showing the number of the last
         * cartella edited.
         */
        public void clear() {
            fieldNumCartella.setText("");
        }

        private void jbInit() throws Exception {
            this.setLayout(null);
            this.setPreferredSize(new Dimension(360, 170));
            LabelCartella.setText("<HTML><U>Num. Cartella :</U></HTML>");
            LabelCartella.setBounds(new Rectangle(5, 15, 110, 20));
            LabelCartella.setHorizontalAlignment(SwingConstants.RIGHT);
            fieldNumCartella.setBounds(new Rectangle(121, 15, 130, 20));
            fieldNumCartella.nextFocus();
            // The number is capped at 17 characters, the same limit as the folder field in
            // PanelCartella.
            fieldNumCartella.setMaxLength(17);

            this.add(LabelCartella, null);
            this.add(fieldNumCartella, null);

        }
        /**
         * Dice se i dati sono consistenti
         */
        public void validateChanges() throws Exception {
            // An empty number moves focus to the field and throws, so the user is sent back to it.
            if (fieldNumCartella.getText().equals("")) {
                fieldNumCartella.requestFocus();
                throw new DataNotFoundException("Inserire il numero della Cartella");
            }

        }

    }
    class DataModelTableCartelle extends AbstractTableModel {
          private String columnNames[] = {"Num. Cartelle" };

          public int getColumnCount() {
            return columnNames.length;
          }

          public int getRowCount() {
            return arrayList.size();
          }

          public String getColumnName(int col) {
            return columnNames[col];
          }

          /**
           * Only column 0 exists; the default branch returns "" for any other index.
           */
          public Object getValueAt(int row, int col) {
                Cartella cartella = arrayList.get(row);
                switch (col) {
                  case 0:
                      return cartella.getNumCartella();
                  default:
                        return "";
          }
      }

      /**
       * The column type comes from row 0's value, falling back to String when that value is null.
       */
      public Class getColumnClass(int c) {
            Object value = getValueAt(0, c);
            return value == null ? String.class : value.getClass();
      }

      public boolean isCellEditable(int row, int col) {
          return false;
      }
    }
}
