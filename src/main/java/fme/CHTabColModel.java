package fme;

/**
 * Definição de uma coluna de tabela: tag, título, exportada para XML sozinha, editável, visível e
 * o validador do que se escreve nela.
 */
class CHTabColModel {
  String col_tag;
  String col_name;
  /**
   * Whether the column is exported to XML on its own.
   */
  boolean xml;
  boolean editable;
  boolean visible;
  boolean is_check = false;
  CFLib vld;

  CHTabColModel(String col_tag, String col_name, boolean xml, boolean editable, boolean visible, CFLib vld) {
    this.col_tag = col_tag;
    this.col_name = col_name;
    this.xml = xml;
    this.editable = editable;
    this.visible = visible;
    this.vld = vld;
  }

  /** Título para o cabeçalho (as quebras <br> pedem HTML). */
  String title() {
    String s = col_name == null ? "" : col_name;
    // Any '<' switches the header to centred HTML.
    return s.indexOf('<') >= 0 ? "<html><center>" + s + "</center></html>" : s;
  }
}
