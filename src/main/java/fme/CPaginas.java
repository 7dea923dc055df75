/*
 * Reads /fme/paginas.txt in load(), creating one page per line and keeping tags in file order with
 * the page and caption of each. Each page then gets its tag and parameters through set_params.
 * getPage and getCaption return null for an unknown tag or before load().
 */
package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JInternalFrame;

/**
 * Registo das páginas do formulário, pela ordem da lista de páginas (resources fme/paginas.txt:
 * tag|Classe|Legenda|k=v;k=v).
 */
class CPaginas {
  Vector tags = new Vector();
  HashMap pages = new HashMap();
  HashMap captions = new HashMap();

  void load() throws Exception {
    BufferedReader in = new BufferedReader(new InputStreamReader(CPaginas.class.getResourceAsStream("/fme/paginas.txt"), "UTF-8"));
    for (String l; (l = in.readLine()) != null;) {
      // Only lines whose very first character is # are skipped, so an indented # line is parsed.
      if (l.trim().length() == 0 || l.startsWith("#")) continue;
      String[] f = l.split("\\|");
      HashMap params = new HashMap();
      if (f.length > 3)
        for (String kv : f[3].split(";"))
          if (kv.indexOf('=') > 0) params.put(kv.substring(0, kv.indexOf('=')).trim(), kv.substring(kv.indexOf('=') + 1).trim());
      // The class name gets the prefix fme. and needs a public no-argument constructor; any
      // failure here ends the load with that exception.
      JInternalFrame p = (JInternalFrame) Class.forName("fme." + f[1].trim()).newInstance();
      tags.add(f[0].trim());
      pages.put(f[0].trim(), p);
      captions.put(f[0].trim(), f[2].trim());
      ((Pagina_Base) p).set_params(f[0].trim(), params);
    }
    in.close();
  }

  JInternalFrame getPage(String tag) {
    return (JInternalFrame) pages.get(tag);
  }

  String getCaption(String tag) {
    return (String) captions.get(tag);
  }
}
