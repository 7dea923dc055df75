/*
 * Paints a table header of several rows in which each registered cell covers a run of columns and
 * rows. setH sets the row count and the table given to the renderer, and add_col records cells in
 * the order they are added. getPreferredSize asks for rows * ROW_H of height at the column model's
 * total width. paint turns each cell's column span into pixels from the current column widths,
 * skips cells that have no width or lie outside the clip, and stamps the header's default renderer
 * into that rectangle, so a later cell draws over an earlier one that overlaps it.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

/** Table header of several rows whose cells may span columns (groups) and rows. */
class GroupableTableHeaderUI extends BasicTableHeaderUI {
  /**
   * Used only for the preferred height; paint divides the header's actual height instead.
   */
  static final int ROW_H = 20;
  /**
   * Must stay at least 1, because paint divides the header height by it.
   */
  int rows = 1;
  JTable table;
  Vector cells = new Vector();   // de Cell

  private static class Cell {
    int col, row, colspan, rowspan; String text;
  }

  void setH(int rows, JTable j) {
    this.rows = rows;
    table = j;
  }

  void add_col(int col, int row, int colspan, int rowspan, String text) {
    Cell c = new Cell();
    c.col = col; c.row = row; c.colspan = colspan; c.rowspan = rowspan; c.text = text;
    cells.add(c);
  }

  public Dimension getPreferredSize(JComponent c) {
    return new Dimension(header.getColumnModel().getTotalColumnWidth(), rows * ROW_H);
  }

  public void paint(Graphics g, JComponent c) {
    TableColumnModel cm = header.getColumnModel();
    int n = cm.getColumnCount();
    int rh = header.getHeight() / rows;
    Rectangle clip = g.getClipBounds();
    for (int k = 0; k < cells.size(); k++) {
      Cell cell = (Cell) cells.elementAt(k);
      int x = 0, w = 0;
      // x sums the widths of the columns before the cell and w sums the widths of its span; both
      // stop at n, so a span past the last column is cut short.
      for (int i = 0; i < cell.col && i < n; i++) x += cm.getColumn(i).getWidth();
      for (int i = cell.col; i < cell.col + cell.colspan && i < n; i++) w += cm.getColumn(i).getWidth();
      // w is 0 when the cell starts at or beyond the column count or has no span.
      if (w == 0) continue;
      int y = cell.row * rh;
      // a última linha do cabeçalho fica com a altura que sobra
      int h = cell.row + cell.rowspan >= rows ? header.getHeight() - y : cell.rowspan * rh;
      Rectangle r = new Rectangle(x, y, w, h);
      if (clip != null && !r.intersects(clip)) continue;
      // Row -1 asks for header-style rendering of the cell text, using the cell's first column.
      Component comp = header.getDefaultRenderer().getTableCellRendererComponent(table, cell.text, false, false, -1, cell.col);
      rendererPane.paintComponent(g, comp, header, r.x, r.y, r.width, r.height, true);
    }
    // Detaches the renderer components that were stamped during painting.
    rendererPane.removeAll();
  }
}
