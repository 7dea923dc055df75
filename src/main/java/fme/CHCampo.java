package fme;

/**
 * Campo de um registo: guarda o valor v (texto) e, nas subclasses, liga-o a um componente.
 */
class CHCampo {
  String tag;
  String v = "";
  CBRegisto reg;
  /** true enquanto o valor é escrito no componente, para não chamar on_update em eco */
  boolean setting = false;

  CHCampo(String tag, CBRegisto reg) {
    this.tag = tag;
    this.reg = reg;
  }

  boolean isEmpty() {
    // Reads the component first, so text not yet extracted is counted.
    extract();
    return v.trim().length() == 0;
  }

  // limpar avisa o registo (opções dependentes, contadores, ícones)
  void clear() {
    setStringValue("");
    changed();
  }

  // escreve o valor no componente sem avisar o registo (quem escreve chama on_update se precisar)
  void setStringValue(String s) {
    // Null is stored as "".
    v = (s == null) ? "" : s;
    setting = true;
    // finally clears setting even if show throws.
    try {
      show();
    } finally {
      setting = false;
    }
  }

  String getStringValue() {
    extract();
    return v;
  }

  double valueAsDouble() {
    return _lib.to_double(getStringValue());
  }

  // lê o componente para v
  void extract() {
  }

  // escreve v no componente
  void show() {
  }

  // alteração feita pelo utilizador: avisa o registo
  void changed() {
    // A field with no record notifies nobody.
    if (reg != null) reg.on_update(tag);
  }
}
