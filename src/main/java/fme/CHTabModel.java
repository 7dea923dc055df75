/*
 * Adapts a CBTabela to a JTable. View columns are the visible cols in order, and dataCol and
 * viewCol convert between the two numberings; rows are the entries of dados. Check columns show as
 * Boolean, true when the stored value is "S". An edit is trimmed, validated, stored and passed to
 * on_update.
 */
package fme;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 * Modelo da JTable: mostra as colunas visíveis de uma CBTabela; o que se escreve passa pelo
 * validador da coluna e segue para on_update.
 */
class CHTabModel extends AbstractTableModel {
  private static final long serialVersionUID = 1L;
  CBTabela tab;

  CHTabModel(CBTabela tab) {
    this.tab = tab;
  }

  /**
   * With visibility false, true, true, view 0 maps to data 1 and view 1 to data 2; a view index
   * past the visible ones gives -1.
   */
  int dataCol(int viewCol) {
    int n = -1;
    for (int c = 0; c < tab.cols.length; c++)
      if (tab.cols[c].visible && ++n == viewCol) return c;
    return -1;
  }

  int viewCol(int dataCol) {
    if (!tab.cols[dataCol].visible) return -1;
    int n = 0;
    for (int c = 0; c < dataCol; c++)
      if (tab.cols[c].visible) n++;
    return n;
  }

  public int getRowCount() {
    return tab.dados.size();
  }

  public int getColumnCount() {
    int n = 0;
    for (int c = 0; c < tab.cols.length; c++)
      if (tab.cols[c].visible) n++;
    return n;
  }

  public String getColumnName(int v) {
    return tab.cols[dataCol(v)].title();
  }

  public Class getColumnClass(int v) {
    return tab.cols[dataCol(v)].is_check ? Boolean.class : String.class;
  }

  public Object getValueAt(int row, int v) {
    String s = ((String[]) tab.dados.elementAt(row))[dataCol(v)];
    return tab.cols[dataCol(v)].is_check ? Boolean.valueOf(s.equals("S")) : s;
  }

  public boolean isCellEditable(int row, int v) {
    return tab.isCellEditable(row, dataCol(v));
  }

  public void setValueAt(Object value, int row, int v) {
    int c = dataCol(v);
    CHTabColModel col = tab.cols[c];
    // A check cell is stored as "S" or as an empty string.
    String s = col.is_check ? (Boolean.TRUE.equals(value) ? "S" : "") : value == null ? "" : value.toString().trim();
    String erro = col.vld == null ? null : col.vld.erro(s);
    // A refused value shows the message and leaves the row as it was.
    if (erro != null) {
      JOptionPane.showMessageDialog(null, erro, "Valor inválido", JOptionPane.WARNING_MESSAGE);
      return;
    }
    String[] r = (String[]) tab.dados.elementAt(row);
    // Writing the same value again does not call on_update.
    if (r[c].equals(s)) return;
    r[c] = s;
    // The row count is taken before on_update because on_update may add or remove rows; in that
    // case the whole table is refreshed instead.
    int n = getRowCount();
    tab.on_update(col.col_tag, row, s);
    if (n == getRowCount()) fireTableRowsUpdated(0, n - 1);
    else fireTableDataChanged();
  }
}
