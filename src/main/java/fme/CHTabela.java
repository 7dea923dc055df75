/*
 * Binds a CBTabela to a JTable. start installs a CHTabModel, and the set_col_* methods give each
 * column a preferred width as a fraction of width, plus a renderer and an editor. Columns are
 * addressed by data index and mapped through the model, so a hidden column gets no renderer or
 * editor. width must be set before any set_col_* call, because column reads it.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Liga uma CBTabela a uma JTable: modelo, larguras, alinhamentos e editores das colunas.
 */
class CHTabela {
  JTable j;
  int width;
  CBTabela tab;
  CHTabModel model;

  void start(CBTabela tab, JTable j) {
    this.tab = tab;
    this.j = j;
    model = new CHTabModel(tab);
    j.setModel(model);
    j.getTableHeader().setReorderingAllowed(false);
    // With this Swing client property set, the table stops editing when focus leaves it, so a
    // typed value is not left pending in the editor.
    j.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  }

  /**
   * With width 600 and frac 0.42, the preferred width is 252; a hidden column returns null.
   */
  TableColumn column(int col, double frac) {
    int v = model.viewCol(col);
    if (v < 0) return null;
    TableColumn tc = j.getColumnModel().getColumn(v);
    tc.setPreferredWidth((int) (frac * width));
    return tc;
  }

  /**
   * null or any other code gives left alignment.
   */
  static int align(String a) {
    return "C".equals(a) ? SwingConstants.CENTER : "R".equals(a) ? SwingConstants.RIGHT : SwingConstants.LEFT;
  }

  void set_col_text(int col, double frac, String align) {
    TableColumn tc = column(col, frac);
    if (tc == null) return;
    DefaultTableCellRenderer r = new DefaultTableCellRenderer();
    r.setHorizontalAlignment(align(align));
    tc.setCellRenderer(r);
    JTextField f = new JTextField();
    f.setHorizontalAlignment(align(align));
    tc.setCellEditor(new DefaultCellEditor(f));
  }

  void set_col_check(int col, double frac) {
    column(col, frac);
  }

  /**
   * The popup width is set even for a hidden column, and the combo is returned either way.
   */
  SteppedComboBox combo(int col, double frac, String align, int popupW, DefaultCellEditor ed, SteppedComboBox cbo) {
    TableColumn tc = column(col, frac);
    cbo.setPopupWidth(popupW);
    if (tc != null) {
      DefaultTableCellRenderer r = new DefaultTableCellRenderer();
      r.setHorizontalAlignment(align(align));
      tc.setCellRenderer(r);
      tc.setCellEditor(ed);
    }
    return cbo;
  }

  /** Combo com as linhas da tabela de referência t (lida de novo em cada edição). */
  SteppedComboBox set_col_comboS(int col, double frac, String align, final CTabela t, final int showCol, int popupW) {
    final SteppedComboBox cbo = new SteppedComboBox();
    // The combo is filled once here and again each time an editor opens, so later changes to t
    // show up.
    t._populateComboBox(cbo, showCol);
    return combo(col, frac, align, popupW, new DefaultCellEditor(cbo) {
      public Component getTableCellEditorComponent(JTable table, Object value, boolean sel, int row, int column) {
        t._populateComboBox(cbo, showCol);
        return super.getTableCellEditorComponent(table, value, sel, row, column);
      }
    }, cbo);
  }

  /** Combo preenchido por linha pelo FreguesiaCellEditor (filtrado pelo valor de outra coluna). */
  SteppedComboBox set_col_comboF(int col, double frac, String align, CTabela t, int showCol, int popupW) {
    SteppedComboBox cbo = new SteppedComboBox();
    return combo(col, frac, align, popupW, new FreguesiaCellEditor(cbo), cbo);
  }

  /** Combo dos códigos da tabela t (estabelecimentos da empresa 1), filtrado por linha onde a tabela o pede. */
  SteppedComboBox set_col_comboFD(int col, double frac, String align, final CTabela t, int showCol, int popupW) {
    final SteppedComboBox cbo = new SteppedComboBox();
    return combo(col, frac, align, popupW, new FreguesiaCellEditor(cbo) {
      public Component getTableCellEditorComponent(JTable table, Object value, boolean sel, int row, int column) {
        // Before each edit, t is filtered on column 3 by "1" and the combo is filled from column
        // 0; FreguesiaCellEditor then does the rest.
        t.set_filter(3, "1");
        t._populateComboBox(cbo, 0);
        return super.getTableCellEditorComponent(table, value, sel, row, column);
      }
    }, cbo);
  }

  /**
   * The header keeps its own values, so after a col_name change (such as an ano_cand update) each
   * one is read again from the model.
   */
  void repaint_col_names() {
    for (int v = 0; v < j.getColumnCount(); v++)
      j.getColumnModel().getColumn(v).setHeaderValue(model.getColumnName(v));
    j.getTableHeader().repaint();
  }

  // termina a edição em curso, guardando o valor
  void stop_editing() {
    // stopCellEditing passes the editor's value through setValueAt, so it is validated and stored.
    if (j.isEditing()) j.getCellEditor().stopCellEditing();
  }
}
