package fme;

import java.util.Vector;

/**
 * Base de um registo do formulário: um conjunto de campos (CHCampo) ligados aos componentes de
 * uma página.
 */
abstract class CBRegisto {
  String tag = "";
  /**
   * Stays false when the page is absent. Unstarted registos are not saved, read or refreshed by
   * after_open.
   */
  boolean started = false;
  Vector Campos = new Vector();

  CBRegisto() {
  }

  /**
   * Returns the first field with the tag, or null when none. ler relies on the null to skip
   * unknown elements.
   */
  CHCampo getByName(String tag) {
    for (int i = 0; i < Campos.size(); i++)
      if (((CHCampo) Campos.elementAt(i)).tag.equals(tag)) return (CHCampo) Campos.elementAt(i);
    return null;
  }

  void extract() {
    for (int i = 0; i < Campos.size(); i++) ((CHCampo) Campos.elementAt(i)).extract();
  }

  // chamado quando um campo muda (teclado ou setStringValue)
  void on_update(String tag) {
  }

  // chamado depois de ler um ficheiro
  void after_open() {
  }

  void Clear() {
    for (int i = 0; i < Campos.size(); i++) ((CHCampo) Campos.elementAt(i)).clear();
  }

  // campos a exportar para o XML junto com o campo tag
  String on_xml(String tag) {
    return "";
  }

  /** XML dos campos do registo, dentro do seu elemento. */
  public String xmlPrintEnd() {
    // Copies the components' current values into each field's v before writing.
    extract();
    String xml = "";
    for (int i = 0; i < Campos.size(); i++) {
      CHCampo chc = (CHCampo) Campos.elementAt(i);
      xml += _lib.xml_encode(chc.tag, chc.v) + on_xml(chc.tag);
    }
    return xml;
  }

  public String getPagina() {
    return "";
  }
}
