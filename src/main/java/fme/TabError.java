package fme;

/**
 * Coluna obrigatória por preencher numa linha de tabela.
 */
class TabError {
  CBTabela tab;
  int row;
  int col;

  TabError(CBTabela tab, int row, int col) {
    this.tab = tab;
    this.row = row;
    this.col = col;
  }

  /** %L = número da linha, %T = título da coluna, %o = o texto de obrigatório. */
  String msg(String fmt) {
    // Uses col_tag when the column has no name.
    String t = tab.cols[col].col_name == null ? tab.cols[col].col_tag : tab.cols[col].col_name;
    // "Custo<br>total" becomes "Custo total", and any other markup is dropped.
    t = t.replaceAll("<br>", " ").replaceAll("<[^>]*>", "");
    // row is 0-based, so row 1 prints as "Linha 2".
    return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", t).replace("%o", CHValid_Msg.OBRIGATORIO);
  }
}
