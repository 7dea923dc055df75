/*
 * Holds one validation message; kind 'W' marks a warning and any other kind an error, which sets
 * the prefix toString adds.
 */
package fme;

/**
 * Mensagem de validação: erro ('E') ou aviso ('W').
 */
class CHValid_Msg {
  static final String OBRIGATORIO = "Preenchimento obrigatório";
  char kind;
  String text;

  CHValid_Msg(String id, String text) {
    this(id, 'E', text);
  }

  CHValid_Msg(String id, char kind, String text) {
    this.kind = kind;
    // Each %o in the text becomes OBRIGATORIO, and a null text throws here.
    this.text = text.replace("%o", OBRIGATORIO);
  }

  boolean isWarning() {
    return kind == 'W';
  }

  public String toString() {
    return (isWarning() ? "Aviso: " : "Erro: ") + text;
  }
}
