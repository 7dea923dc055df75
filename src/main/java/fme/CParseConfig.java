/*
 * Adds the trimmed key=value pairs of the /fme/config.txt resource to the shared static hconfig
 * map, without clearing it first, so a repeated key keeps its last value.
 */
package fme;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

// Parâmetros do aviso, lidos de /fme/config.txt (linhas chave=valor, '#' = comentário)
class CParseConfig {

  static HashMap hconfig = new HashMap();

  static void load() {
    InputStream in = CParseConfig.class.getResourceAsStream("/fme/config.txt");
    try {
      BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
      String s;
      while ((s = r.readLine()) != null) {
        s = s.trim();
        int p = s.indexOf('=');
        // Comment lines and lines with no '=' are skipped; only the first '=' splits, so in a=b=c
        // the value is b=c.
        if (s.startsWith("#") || p < 0) continue;
        hconfig.put(s.substring(0, p).trim(), s.substring(p + 1).trim());
      }
      r.close();
    } catch (java.io.IOException e) {
      System.err.println("Erro ao ler config.txt: " + e.getMessage());
    }
  }
}
