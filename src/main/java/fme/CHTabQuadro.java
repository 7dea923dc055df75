package fme;

/**
 * Handler de um quadro de linhas fixas: as linhas não se acrescentam nem apagam e Clear mantém
 * as chaves e os rótulos.
 */
class CHTabQuadro extends CHTabela {
  /**
   * start_rows uses model, which only exists after start.
   */
  CHTabQuadro() {
  }

  // mostra as linhas fixas criadas por init_dados, antes de se escreverem as chaves e rótulos
  void start_rows() {
    model.fireTableDataChanged();
  }
}
