package fme;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/** JTable with a fixed header height whose tooltip shows the full text of the cell under the mouse. */
class JTable_Tip extends JTable {
  private static final long serialVersionUID = 1L;
  int headerHeight;
  int width;

  /**
   * headerHeight fixes the header height; width is the header's minimum width.
   */
  JTable_Tip(int headerHeight, int width) {
    super();
    this.headerHeight = headerHeight;
    this.width = width;
  }

  // cabeçalho com a altura pedida, e pelo menos a largura visível da tabela
  protected JTableHeader createDefaultTableHeader() {
    return new JTableHeader(columnModel) {
      private static final long serialVersionUID = 1L;
      public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Height is always headerHeight, whatever the header content asks for.
        return new Dimension(Math.max(d.width, width), headerHeight);
      }
    };
  }

  /**
   * Shows the cell's own text. A null or empty value falls back to the default tooltip.
   */
  public String getToolTipText(MouseEvent e) {
    int row = rowAtPoint(e.getPoint());
    int col = columnAtPoint(e.getPoint());
    if (row >= 0 && col >= 0) {
      // rowAtPoint and columnAtPoint give view indices, which is what getValueAt expects.
      Object v = getValueAt(row, col);
      if (v != null && v.toString().length() > 0) return v.toString();
    }
    return super.getToolTipText(e);
  }
}
