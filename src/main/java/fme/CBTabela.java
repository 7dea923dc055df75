package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Base de uma tabela do formulário: colunas (cols), linhas (dados, String[] por linha) e o
 * handler que a liga à JTable da página.
 */
abstract class CBTabela {
  String tag = "";
  boolean started = false;
  /**
   * When set, the table element is written even with no rows.
   */
  boolean force_xml = false;
  /**
   * At -1, rows are read back by position and empty rows are not saved. Otherwise rows are matched
   * by this column on reading and every row is saved.
   */
  int keyCol = -1;
  CHTabColModel[] cols;
  Vector dados = new Vector();
  CHTabela handler;
  GroupableTableHeaderUI ui;
  /** linhas iniciais, repostas por Clear */
  int init_rows = 0;
  /** coluna numerada por numerar, renumerada depois de mexer nas linhas */
  int numCol = -1;

  CBTabela() {
  }

  /**
   * Also sets init_rows, the count that Clear and on_del_row keep.
   */
  void init_dados(int n) {
    init_rows = n;
    dados = new Vector();
    for (int i = 0; i < n; i++) dados.add(new_row());
    changed();
  }

  String[] new_row() {
    String[] r = new String[cols.length];
    // Cells start as "" rather than null, since isRowEmpty and the sums call trim and length on
    // them.
    java.util.Arrays.fill(r, "");
    return r;
  }

  void init_handler(JTable j) {
    init_handler(new CHTabela(), j);
  }

  void init_handler(CHTabQuadro h, JTable j) {
    init_handler((CHTabela) h, j);
  }

  private void init_handler(CHTabela h, JTable j) {
    handler = h;
    h.start(this, j);
  }

  int getColIndex(String col) {
    for (int i = 0; i < cols.length; i++)
      if (cols[i].col_tag.equals(col)) return i;
    return -1;
  }

  String getColValue(String col, int row) {
    // An unknown column name gives index -1 and throws.
    return ((String[]) dados.elementAt(row))[getColIndex(col)];
  }

  void setColValue(String col, int row, String v) {
    ((String[]) dados.elementAt(row))[getColIndex(col)] = v == null ? "" : v;
  }

  boolean isEmpty() {
    for (int i = 0; i < dados.size(); i++)
      if (!isRowEmpty(i)) return false;
    return true;
  }

  // só contam as colunas editáveis (códigos e rótulos fixos não)
  boolean isRowEmpty(int row) {
    String[] r = (String[]) dados.elementAt(row);
    for (int i = 0; i < cols.length; i++)
      if (cols[i].editable && i != numCol && r[i].trim().length() > 0) return false;
    return true;
  }

  /** Colunas obrigatórias ('R' na máscara) por preencher numa linha não vazia; null se nenhuma. */
  TabError[] isIncompletAll(int row, String mask) {
    if (isRowEmpty(row)) return null;
    String[] r = (String[]) dados.elementAt(row);
    Vector e = new Vector();
    // A mask shorter than cols leaves the remaining columns unchecked.
    for (int i = 0; i < mask.length() && i < cols.length; i++)
      if (mask.charAt(i) == 'R' && r[i].trim().length() == 0) e.add(new TabError(this, row, i));
    return e.size() == 0 ? null : (TabError[]) e.toArray(new TabError[e.size()]);
  }

  void numerar(int col) {
    numCol = col;
    int n = 0;
    for (int i = 0; i < dados.size(); i++)
      ((String[]) dados.elementAt(i))[col] = isRowEmpty(i) ? "" : Integer.toString(++n);
  }

  double getSum(String col) {
    int c = getColIndex(col);
    double v = 0;
    // Rounded after each addition, not only at the end.
    for (int i = 0; i < dados.size(); i++) v = _lib.round(v + _lib.to_double(((String[]) dados.elementAt(i))[c]));
    return v;
  }

  // declarada para o @Override de CBTabela_QInv, a única que a usa
  double getSumEntidade(String col, String ano, String coprom) {
    return getSum(col);
  }

  void add_row() {
    dados.add(new_row());
    changed();
  }

  void ins_row_at(int row) {
    dados.insertElementAt(new_row(), row);
    changed();
  }

  void del_row_at(int row) {
    dados.removeElementAt(row);
    changed();
  }

  void Clear() {
    if (handler != null) handler.stop_editing();
    // Fixed-row tables keep their rows, and only editable cells are blanked. Other tables go back
    // to init_rows blank rows.
    if (handler instanceof CHTabQuadro) {
      for (int i = 0; i < dados.size(); i++)
        for (int c = 0; c < cols.length; c++)
          if (cols[c].editable) ((String[]) dados.elementAt(i))[c] = "";
      changed();
    } else if (cols != null) init_dados(init_rows);
  }

  // --- botões e teclas das linhas: agem sobre a linha seleccionada da tabela ---
  int selected() {
    // Commits a pending cell edit before the rows are touched.
    handler.stop_editing();
    return handler.j.getSelectedRow();
  }

  boolean fixed() {
    return handler instanceof CHTabQuadro;
  }

  void on_add_row() {
    if (fixed()) return;
    // Called only to commit a pending edit.
    selected();
    add_row();
    rows_changed(dados.size() - 1);
  }

  void on_ins_row() {
    int n = selected();
    if (fixed() || n < 0) return;
    ins_row_at(n);
    rows_changed(n);
  }

  boolean on_del_row() {
    int n = selected();
    if (fixed() || n < 0 || n >= dados.size()) return false;
    del_row_at(n);
    // Keeps at least init_rows rows.
    if (dados.size() < init_rows) add_row();
    // The selection stays at the same index, or moves to the last row when the deleted one was
    // last.
    rows_changed(Math.min(n, dados.size() - 1));
    return true;
  }

  void on_copy_row() {
    int n = selected();
    if (fixed() || n < 0) return;
    // The copy goes right below the original, and clone gives it its own array.
    dados.insertElementAt(((String[]) dados.elementAt(n)).clone(), n + 1);
    changed();
    rows_changed(n + 1);
  }

  // troca a linha seleccionada com a de cima
  void on_up_row() {
    int n = selected();
    if (fixed() || n < 1) return;
    Object r = dados.elementAt(n);
    dados.setElementAt(dados.elementAt(n - 1), n);
    dados.setElementAt(r, n - 1);
    rows_changed(n - 1);
  }

  void rows_changed(int sel) {
    if (numCol >= 0) numerar(numCol);
    // recalcula o que on_update calcula depois de uma edição (totais, numeração, outras páginas)
    if (sel >= 0 && sel < dados.size()) on_update("", sel, "");
    changed();
    // The selection is only restored when the JTable already shows that row.
    if (sel >= 0 && sel < handler.j.getRowCount()) handler.j.setRowSelectionInterval(sel, sel);
  }

  // avisa a JTable de que os dados mudaram
  void changed() {
    if (handler != null) handler.model.fireTableDataChanged();
  }

  void on_update(String col, int row, String v) {
  }

  String on_xml(String col, int row, String v) {
    return "";
  }

  public void on_external_update(String tag) {
  }

  boolean isCellEditable(int row, int col) {
    return cols[col].editable;
  }

  void after_open() {
  }

  public String getPagina() {
    return "";
  }

  /** Teclas da tabela: Delete limpa a célula. */
  static class TableKeyListener extends KeyAdapter {
    CBTabela t;

    TableKeyListener(CBTabela t) {
      this.t = t;
    }

    public void keyPressed(KeyEvent e) {
      JTable j = t.handler.j;
      if (e.getKeyCode() == KeyEvent.VK_DELETE && !j.isEditing()) {
        int r = j.getSelectedRow(), c = j.getSelectedColumn();
        // dataCol maps the view column to its data column. Check columns get FALSE instead of "".
        if (r >= 0 && c >= 0 && j.isCellEditable(r, c)) j.setValueAt(t.cols[t.handler.model.dataCol(c)].is_check ? Boolean.FALSE : "", r, c);
      } else return;
      // Only Delete is consumed; other keys reach the table.
      e.consume();
    }
  }
}
