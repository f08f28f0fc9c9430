/*
 * Shows and edits the list of fines (verbali) for one folder: a table backed by the shared
 * arrayList, a folder-number text field, and Nuovo/Elimina/Modifica buttons. setVerbali loads the
 * list from OpposizioneSanzione records, and the buttons change it through a single reusable
 * PanelInputData shown in DlgContainer.showConfirmDialog. After each change the code calls
 * fireTableDataChanged, because DataModelTableSanzioni reads rows straight from arrayList by
 * index. Callers run validateChanges before using the data, then read entries back through
 * getTotSanzioni and getSanzione.
 */
package torsaNo.view.pannelli.gdp;

import it.netservice.jdevexpress.calendar.DatePicker;
import it.netservice.jdevexpress.edit.JDocTextField;
import it.netservice.jdevexpress.icons.Icons;
import it.netservice.jdevexpress.util.DataNotFoundException;
import it.netservice.jdevexpress.util.DateUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import torsaNo.view.TorsaNo;

class PanelCartella extends JPanel {
    private JButton btnEdit = new JButton();
    private JButton btnDel = new JButton();
    private JButton btnAdd = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable tableSanzioni = new JTable();
    private AbstractTableModel tableModelSanzioni =
      new DataModelTableSanzioni();
    private String cognome=null;
    /**
     * One input panel serves both the add dialog and the edit dialog, so each button handler must
     * reset it or reload it before showing it.
     */
    private PanelInputData panelInput = new PanelInputData();
    private TorsaNo master;
    private JLabel folderLabel = new JLabel("Cartella");
    private JDocTextField folderText = new JDocTextField(0);
    /**
     * Row i of the table is element i of this list, so the selected row index can be used directly
     * as a list index.
     */
    protected ArrayList<ItemSanzione> arrayList = new ArrayList<>();

    PanelCartella(TorsaNo master,
                        String folderName) {
        // A failure while building the panel is only printed, so the constructor still returns a
        // panel that may be partly laid out.
        try {
            this.master=master;
            this.removeAll();
            jbInit();

            // The label's text is replaced by folderName after jbInit, so the default "Cartella"
            // only shows if jbInit fails first.
            folderLabel.setText(folderName);
        } catch (Exception ex) {
            System.out.println("Impossibile create panelCartella: "+ex);
        }
    }

    public String getFolderValue() {
        return folderText.getText();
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
        tableSanzioni.setModel(tableModelSanzioni);
        tableSanzioni.setRowSelectionAllowed(true);
        tableSanzioni.setSelectionMode(ListSelectionModel.
                                       SINGLE_SELECTION);
        // Column 3 holds the points value, so it is capped at 40 pixels wide.
        tableSanzioni.getColumnModel().getColumn(3).setPreferredWidth(40);
        tableSanzioni.getColumnModel().getColumn(3).setMaxWidth(40);
        jScrollPane1.setBounds(new Rectangle(8, 28, 339, 143));
        jScrollPane1.getViewport().add(tableSanzioni, null);
        folderLabel.setBounds(new Rectangle( 8, 5, 100, 20));
        folderText.setBounds(new Rectangle( 67, 5, 180, 20));
        // The folder number is limited to 17 characters, the same limit PanelExArt615 puts on its
        // cartella number.
        folderText.setMaxLength(17);
        this.add(folderLabel, null);
        this.add(folderText, null);
        this.add(jScrollPane1, null);
        this.add(btnAdd, null);
        this.add(btnDel, null);
        this.add(btnEdit, null);
    }
    /**
     * Dice se i dati sono consistenti
     */
    public void validateChanges() throws Exception {
        // An empty list is rejected first. Each entry is then checked in order, and the first
        // entry with a null or blank numVerbale throws.
        if (arrayList.size()==0) throw new DataNotFoundException("Inserire almeno un verbale");
        for(ItemSanzione sanzione : arrayList){
            if (sanzione.numVerbale==null || "".equals(sanzione.numVerbale))
                throw new DataNotFoundException("Inserire il Numero del Verbale");
        }
    }
    /**
     * Carica in memoria la lista dei verbali
     * @param listaVerbali
     */
    protected  void setVerbali(ArrayList<OpposizioneSanzione> listaVerbali){
        // Clearing first makes the call a full replacement, so calling it twice does not add the
        // same records twice.
        arrayList.clear();
        ItemSanzione sanzione = null;
        for (int i = 0; i < listaVerbali.size(); i++) {
            sanzione = new ItemSanzione();
            sanzione.data=listaVerbali.get(i).getDataVerbale();
            sanzione.motivazione= listaVerbali.get(i).getMotivo();
            sanzione.numVerbale= listaVerbali.get(i).getNumeroVerbale();
            // A null or empty points string becomes 0. Otherwise the string is parsed, so "4"
            // gives 4.
            sanzione.punti= listaVerbali.get(i).getPerditaPunti()==null||"".equals(listaVerbali.get(i).getPerditaPunti())?0:
                   Integer.parseInt(listaVerbali.get(i).getPerditaPunti());
            arrayList.add(sanzione);
        }
        tableModelSanzioni.fireTableDataChanged();
        // updateUI is called after the model event to make the table repaint with the new rows.
        tableSanzioni.updateUI();
    }
    protected  void setFolderValue(String folder){
        folderText.setText(folder);
    }

    public int getTotSanzioni() {
        return this.arrayList.size();
    }

    public ItemSanzione getSanzione(int in) {
        return arrayList.get(in);
    }

    private void btnAdd_actionPerformed(ActionEvent e) {
        // The shared input panel is cleared so the add dialog does not show values left over from
        // an earlier edit.
        panelInput.clear();
        // A return value of 1 from showConfirmDialog is treated as confirmed; any other value
        // leaves the list unchanged.
        if (DlgContainer.showConfirmDialog(master,
              panelInput, "Inserimento nuovo verbale", false) ==
            1) {
            ItemSanzione it = new ItemSanzione();
            it.numVerbale=panelInput.fieldNumVerbale.getText();
            it.motivazione= (String) panelInput.cbMotivazione.getSelectedItem();
            // Without a chosen date, data keeps its default of null, and the table shows it as an
            // empty string.
            if (panelInput.dtDataVerbale.getDate()!=null) {
                it.data = panelInput.dtDataVerbale.getDate();
            }
            // The points field is free text; validateChanges has refused a non-integer value.
            it.punti=Integer.parseInt(panelInput.fieldPunti.getText());
            arrayList.add(it);
            tableModelSanzioni.fireTableDataChanged();
            tableSanzioni.updateUI();
            // Selects the row just appended at the end: with 3 entries, rows 2 to 2 are selected.
            tableSanzioni.setRowSelectionInterval(arrayList.size() -
                                                  1,arrayList.size() - 1);
        }
    }

    private void btnDel_actionPerformed(ActionEvent e) {
        // recupero la riga selezionata
        int pos = tableSanzioni.getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected, so the button then does nothing.
        if (pos>=0){
            ItemSanzione it = arrayList.get(pos);
            if (JOptionPane.showConfirmDialog(this,
                  "<html>Vuoi eliminare il verbale n&ordm; '" +
                  it.numVerbale + "' ?",
                  "Cancellazione verbale",
                  JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                arrayList.remove(pos);
                tableModelSanzioni.fireTableDataChanged();
                tableSanzioni.updateUI();
            }
        }
    }

    private void btnEdit_actionPerformed(ActionEvent e) {
        int pos= tableSanzioni.getSelectedRow();
        if (pos>=0){
            // The existing item is changed in place rather than replaced, so any reference a
            // caller took earlier through getSanzione also sees the new values.
            ItemSanzione oldIt=arrayList.get(pos);
            panelInput.fieldNumVerbale.setText(oldIt.numVerbale);
            // Set on the model, since the combo is not editable and would keep the previous
            // selection for a motivazione that is not one of the listed entries.
            panelInput.cbMotivazione.getModel().setSelectedItem(oldIt.motivazione);
            panelInput.dtDataVerbale.setDate(oldIt.data);
            panelInput.fieldPunti.setText(Integer.toString(oldIt.punti));

      if (DlgContainer.showConfirmDialog(master,
            panelInput, "Modifica verbale", false) == 1) {
          // ne recupero il contenuto
          oldIt.numVerbale=panelInput.fieldNumVerbale.getText();
          oldIt.motivazione= (String) panelInput.cbMotivazione.getSelectedItem();
          // Unlike the add path, the date is copied even when it is null, so clearing the picker
          // also removes a date the item already had.
          oldIt.data = panelInput.dtDataVerbale.getDate();
          oldIt.punti=Integer.parseInt(panelInput.fieldPunti.getText());
          // faccio l'update
          tableModelSanzioni.fireTableDataChanged();
          // aggiorno la grafica
          tableSanzioni.updateUI();
          // Selection is restored on the edited row, because the model refresh can drop it.
          tableSanzioni.setRowSelectionInterval(pos,pos);

      }
        }
    }

    /**
     * Holds the dialog form for one verbale. The outer handlers read its public fields directly
     * after the dialog is confirmed.
     */
    class PanelInputData extends JPanel {
        private JLabel LabelVerbale = new JLabel();
        private JLabel LabelVerbalizzazione = new JLabel();
        private JLabel LabelMotivazione = new JLabel();
        private JLabel LabelPerdita = new JLabel();
        private JButton BotMenoPerdita = new JButton();
        private JButton BotPiuPerdita = new JButton();
        public JDocTextField fieldNumVerbale = new JDocTextField(0);
        public DatePicker dtDataVerbale = new DatePicker(DateUtil.getDateFormat());
        public JComboBox cbMotivazione = new JComboBox();
        public JTextField fieldPunti = new JTextField();

        PanelInputData() {
            try {
                jbInit();
            } catch (Exception ex) {
                System.out.println("Impssibile creare PanelInputData"+ex);
            }
        }

        /**
         * Index 0 is the blank entry added first in jbInit, so clear resets the reason to empty.
         * Points go back to "0".
         */
        public void clear() {
            fieldNumVerbale.setText("");
            dtDataVerbale.setDate(null);
            cbMotivazione.setSelectedIndex(0);
            fieldPunti.setText("0");
        }

        private void jbInit() throws Exception {
            this.setLayout(null);
            this.setPreferredSize(new Dimension(360, 170));
            LabelVerbale.setText("<HTML><U>Num. Verbale :</U></HTML>");
            LabelVerbale.setBounds(new Rectangle(5, 15, 110, 20));
            LabelVerbale.setHorizontalAlignment(SwingConstants.RIGHT);
            fieldNumVerbale.setBounds(new Rectangle(121, 15, 130, 20));
            fieldNumVerbale.nextFocus();
            LabelVerbalizzazione.setText("Data Verbalizzazione :");
            LabelVerbalizzazione.setBounds(new Rectangle(5, 45, 110, 20));
            LabelVerbalizzazione.setHorizontalAlignment(SwingConstants.RIGHT);
            dtDataVerbale.setBounds(new Rectangle(121, 42, 171, 25));
            LabelMotivazione.setText("Motivazione :");
            LabelMotivazione.setBounds(new Rectangle(5, 75, 110, 20));
            LabelMotivazione.setHorizontalAlignment(SwingConstants.RIGHT);
            cbMotivazione.setBounds(new Rectangle(121, 75, 223, 20));
            cbMotivazione.setBackground(Color.white);
            LabelPerdita.setText("Perdita Punti :");
            LabelPerdita.setBounds(new Rectangle(5, 105, 110, 20));
            LabelPerdita.setHorizontalAlignment(SwingConstants.RIGHT);
            fieldPunti.setText("0");
            fieldPunti.setBounds(new Rectangle(121, 105, 55, 20));
            fieldPunti.setHorizontalAlignment(SwingConstants.RIGHT);
            BotPiuPerdita.setBounds(new Rectangle(176, 100, 15, 15));
            BotPiuPerdita.setIcon(Icons.PLUS);
            BotMenoPerdita.setBounds(new Rectangle(176, 115, 15, 15));
            BotMenoPerdita.setIcon(Icons.MINUS);

            // The blank first entry gives clear() a no-choice item to select at index 0.
            cbMotivazione.addItem("");
            cbMotivazione.addItem("Fermo Amministrativo ex art. 86 DPR 602/73");
            cbMotivazione.addItem("Assegni a Vuoto ex L. 205 del 25/06/99");
            cbMotivazione.addItem("Cartelle Esattoriali");
            cbMotivazione.addItem("ZTL");
            cbMotivazione.addItem("Semaforo Rosso");
            cbMotivazione.addItem("Divieto di Sosta");
            cbMotivazione.addItem("Eccesso di Velocita");
            cbMotivazione.addItem("Corsie Preferenziali");
            cbMotivazione.addItem("Guida in Stato di Ebbrezza");
            cbMotivazione.addItem("Guida sotto effetti di stupefacenti");
            cbMotivazione.addItem("Altro");

            this.add(LabelVerbale, null);
            this.add(fieldNumVerbale, null);
            this.add(LabelVerbalizzazione, null);
            this.add(dtDataVerbale, null);
            this.add(LabelMotivazione, null);
            this.add(cbMotivazione, null);
            this.add(LabelPerdita, null);
            this.add(fieldPunti, null);
            this.add(BotPiuPerdita, null);
            this.add(BotMenoPerdita, null);

            BotMenoPerdita.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    BotMenoPerdita_mouseReleased(e);
                }
            });
            BotPiuPerdita.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    BotPiuPerdita_mouseReleased(e);
                }
            });


        }

        /**
         * Dice se i dati sono consistenti
         */
        public void validateChanges() throws Exception {
            // The checks run in order. An empty number moves focus to its field and throws before
            // the points value is looked at.
            if (fieldNumVerbale.getText().equals("")) {
                fieldNumVerbale.requestFocus();
                throw new DataNotFoundException("Inserire il Numero del Verbale");
            }
            // The points text must parse as an int: "2" passes, while "2.5" or "" moves focus to
            // the field and throws.
            try {
                Integer.parseInt(fieldPunti.getText());
            } catch (NumberFormatException ex) {
                fieldPunti.requestFocus();
                throw new Exception("Inserire un numero intero in Perdita Punti");
            }

        }

        /**
         * Parses the current text and writes it back one lower, for example "3" becomes "2". There
         * is no lower bound.
         */
        private void BotMenoPerdita_mouseReleased(MouseEvent e) {
                fieldPunti.setText(Integer.toString(Integer.parseInt(fieldPunti.getText())-1));
        }

        /**
         * Same as the minus button but adds one, for example "3" becomes "4".
         */
        private void BotPiuPerdita_mouseReleased(MouseEvent e) {
            fieldPunti.setText(Integer.toString(Integer.parseInt(fieldPunti.getText())+1));
        }

    }
    /**
     * A read-only view over the outer arrayList. It stores no rows itself, so it depends on
     * fireTableDataChanged being called after each list change.
     */
    class DataModelTableSanzioni extends AbstractTableModel {
          private String columnNames[] = { "Num. Verbale",
                                              "Data",
                                              "Motivazione",
                                              "Punti"};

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
           * Column 1 formats the date with DateUtil's format, or shows "" when it is null. Column
           * 3 turns the int points into a string.
           */
          public Object getValueAt(int row, int col) {
                ItemSanzione it = arrayList.get(row);
                switch (col) {
                  case 0:
                      return it.numVerbale;
                  case 1:
                      return (it.data==null)?"":DateUtil.getDateFormat().format(it.data);
                  case 2:
                      return it.motivazione;
                  case 3:
                      return Integer.toString(it.punti);
                  default:
                        return "";
          }
      }

      /**
       * The column type is taken from the value in row 0; a null value there falls back to String.
       */
      public Class getColumnClass(int c) {
            Object value = getValueAt(0, c);
            return value == null ? String.class : value.getClass();
      }

      /**
       * No cell can be edited in place; all changes go through the add and edit dialogs.
       */
      public boolean isCellEditable(int row, int col) {
          return false;
      }
    }
    /**
     * A plain holder for one row. punti starts at 0 and data at null when they are not set.
     */
    public class ItemSanzione{
        public String numVerbale;
        public Date data;
        public String motivazione;
        public int punti;
    }
}
