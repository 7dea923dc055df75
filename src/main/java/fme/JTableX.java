package fme;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** JTable_Tip that takes rows copied from Excel (button "XLS"). */
class JTableX extends JTable_Tip {
  /**
   * Text from the clipboard is pasted into the selected rows and the columns after it.
   */
  private static final long serialVersionUID = 1L;
  int n_excel = 0;   // só as colunas de dados com índice < n_excel recebem valores colados

  JTableX(int headerHeight, int width) {
    super(headerHeight, width);
  }

  /**
   * n limits which data columns take pasted values. The fixed bounds apply only if the panel has
   * no layout manager.
   */
  void addExcelButton(JPanel panel, int x, int y, int n) {
    n_excel = n;
    JButton b = new JButton("XLS");
    b.setToolTipText("Colar do Excel");
    b.setMargin(new Insets(0, 0, 0, 0));
    b.setFont(fmeComum.letra_pequena);
    b.setBounds(x, y, 30, 22);
    b.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String text;
        try {
          // Throws when the clipboard holds no text. Any failure shows the warning and changes
          // nothing.
          text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(JTableX.this, "Não existem dados copiados do Excel.", "Colar do Excel", JOptionPane.WARNING_MESSAGE);
          return;
        }
        paste_excel(text);
      }
    });
    panel.add(b, null);
  }

  /** Each tab-separated line fills the editable visible input columns of a row, from the selected row on. */
  void paste_excel(String text) {
    CHTabModel model = (CHTabModel) getModel();
    // Commits an open editor first, so its value cannot later overwrite a pasted cell.
    if (isEditing()) getCellEditor().stopCellEditing();
    int row = getSelectedRow();
    // With no selection, pasting starts at the top row.
    if (row < 0) row = 0;
    int first = row;
    // Takes LF or CRLF line ends. String.split drops trailing empty lines, so a final newline adds
    // no row.
    String[] lines = text.split("\r?\n");
    for (int l = 0; l < lines.length; l++, row++) {
      // Limit -1 keeps trailing empty fields, so "a\t\t" gives three values and empty cells still
      // count.
      String[] v = lines[l].split("\t", -1);
      while (row >= model.getRowCount()) model.tab.add_row();
      int k = 0;
      // k moves only on accepted input columns, so the k-th value lands in the k-th such column in
      // view order. Extra values are ignored and missing ones leave cells unchanged.
      for (int c = 0; c < getColumnCount() && k < v.length; c++) {
        int dc = model.dataCol(convertColumnIndexToModel(c));
        if (dc >= n_excel || !model.tab.cols[dc].editable) continue;
        String s = v[k++].trim();
        // A refused value has already used up its k, so the values after it stay aligned with
        // their columns.
        if (isCellEditable(row, c) && na_lista(s, row, c)) setValueAt(s, row, c);
      }
    }
    // Called once, after all lines, starting from the first pasted row.
    model.tab.rows_changed(first);
    repaint();
  }

  /** Numa coluna de lista, o valor colado tem de ser uma das opções da linha; se não, é recusado. */
  boolean na_lista(String s, int row, int c) {
    // The editor is fetched for this row because list options can differ from row to row.
    Component ed = getCellEditor(row, c).getTableCellEditorComponent(this, null, false, row, c);
    if (!(ed instanceof JComboBox)) return true;
    for (int i = 0; i < ((JComboBox) ed).getItemCount(); i++)
      if (s.equals(String.valueOf(((JComboBox) ed).getItemAt(i)))) return true;
    // One message for each refused value.
    JOptionPane.showMessageDialog(null, "\"" + s + "\" não é uma das opções da lista.", "Valor inválido", JOptionPane.WARNING_MESSAGE);
    return false;
  }
}
