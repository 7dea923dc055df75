package fme;

/**
 * Validadores do que se escreve em células e campos. erro() devolve null quando o valor é aceite
 * ou a razão da recusa; um valor em branco é sempre aceite.
 */
class CFLib {
  static final CFLib VLD_DATA = new CFLib("data");
  static final CFLib VLD_ANO_MES = new CFLib("ano_mes");
  static final CFLib VLD_INT = new CFLib("int");
  static final CFLib VLD_NUM = new CFLib("num");
  static final CFLib VLD_NUM_0 = new CFLib("num_0");
  static final CFLib VLD_VALOR = new CFLib("valor");
  static final CFLib VLD_VALOR_0 = new CFLib("valor_0");
  static final CFLib VLD_PERC = new CFLib("perc");
  static final CFLib VLD_PERC_0 = new CFLib("perc_0");

  String tipo;

  CFLib(String tipo) {
    this.tipo = tipo;
  }

  String erro(String s) {
    // Null counts as blank, and surrounding spaces are ignored.
    s = s == null ? "" : s.trim();
    if (s.length() == 0) return null;
    if (tipo.equals("data")) return data(s) ? null : "Data inválida. Use o formato aaaa-mm-dd.";
    if (tipo.equals("ano_mes")) return data(s + "-01") && s.length() == 7 ? null : "Data inválida. Use o formato aaaa-mm.";
    if (tipo.equals("int")) return s.matches("\\d+") ? null : "Valor inválido. Indique um número inteiro.";
    boolean zero = tipo.endsWith("_0");
    double v;
    // The num types accept any number of decimals. The valor and perc types accept at most 2.
    int dec = tipo.startsWith("num") ? 99 : 2;
    // No sign and no comma: "-1", "1,5" and "1." are all rejected.
    if (!s.matches("\\d+(\\.\\d{1," + dec + "})?")) return "Valor inválido. Indique um número positivo" + (dec == 2 ? ", com duas casas decimais no máximo." : ".");
    v = Double.parseDouble(s);
    // Only the _0 types accept zero.
    if (v == 0 && !zero) return "O valor tem de ser superior a zero.";
    if (tipo.startsWith("perc") && v > 100) return "Percentagem inválida. Indique um valor até 100.";
    return null;
  }

  // aaaa-mm-dd de uma data que existe
  static boolean data(String s) {
    if (!s.matches("\\d{4}-\\d{2}-\\d{2}")) return false;
    try {
      // Also rejects dates that don't exist, such as month 13 or day 31 in a 30-day month.
      java.time.LocalDate.parse(s);
      return true;
    } catch (java.time.format.DateTimeParseException e) {
      return false;
    }
  }
}
