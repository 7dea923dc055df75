/*
 * Static helpers that parse and format numbers, escape a value into an XML element, and split
 * numbered page captions. The parsers return 0 instead of throwing, except numUnNull. to_string
 * and to_format both round to two places through round first.
 */
package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Number, XML and caption helpers. */
class _lib {
  /**
   * Group 1 is the dotted number and group 2 is the rest; a final dot after the number is
   * optional, and DOTALL lets the title span lines.
   */
  private static final Pattern CAPTION = Pattern.compile("^\\s*(\\d+(?:\\.\\d+)*)\\.?\\s+(.*)$", Pattern.DOTALL);

  static double to_double(String s) {
    if (s == null || s.trim().length() == 0) return 0;
    try {
      // Accepts a comma as the decimal mark, so "12,5" parses to 12.5.
      return Double.parseDouble(s.trim().replace(',', '.'));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  // 3750.0 -> "3750", 12.5 -> "12.5"
  static String to_string(double d) {
    BigDecimal b = BigDecimal.valueOf(round(d)).stripTrailingZeros();
    // Any zero, -0.0 included, comes out as "0".
    return b.signum() == 0 ? "0" : b.toPlainString();
  }

  static int to_int(String s) {
    if (s == null) return 0;
    try {
      return Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Blank gives 0, but non-numeric text throws NumberFormatException.
   */
  static int numUnNull(String s) {
    if (s == null || s.trim().length() == 0) return 0;
    return Integer.parseInt(s.trim());
  }

  static double round(double d) {
    if (Double.isNaN(d) || Double.isInfinite(d)) return 0; // divisão por zero num total vazio
    // valueOf goes through the decimal string, so 2.675 rounds HALF_UP to 2.68 rather than being
    // pulled down by its binary form.
    return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
  }

  // 1234.5 -> "1 234,50"
  static String to_format(double d) {
    DecimalFormatSymbols sym = new DecimalFormatSymbols();
    sym.setGroupingSeparator(' ');
    sym.setDecimalSeparator(',');
    sym.setMinusSign('-');
    return new DecimalFormat("#,##0.00", sym).format(round(d));
  }

  static String xml_encode(String tag, String v) {
    StringBuilder s = new StringBuilder();
    // A null value produces an empty element.
    for (int i = 0; v != null && i < v.length(); i++) {
      char c = v.charAt(i);
      switch (c) {
        case '&': s.append("&amp;"); break;
        case '<': s.append("&lt;"); break;
        case '>': s.append("&gt;"); break;
        case '"': s.append("&quot;"); break;
        case '\'': s.append("&apos;"); break;
        default: s.append(c);
      }
    }
    // Each element ends with a newline.
    return "<" + tag + ">" + s + "</" + tag + ">\n";
  }

  // "3. Dados do Projeto" -> "Dados do Projeto"
  static String get_titulo(String caption) {
    Matcher m = CAPTION.matcher(caption);
    // A caption without a leading number comes back unchanged, while get_pagina returns "" for it.
    return m.matches() ? m.group(2) : caption;
  }

  // "3. Dados do Projeto" -> "Página 3"
  static String get_pagina(String caption) {
    Matcher m = CAPTION.matcher(caption);
    return m.matches() ? "Página " + m.group(1) : "";
  }
}
