package fme;

import java.util.Vector;

/**
 * Grupo de mensagens de validação: o de uma página (título = legenda da página) reúne os grupos
 * dos seus registos (título do registo, página do registo e mensagens).
 */
class CHValid_Grp {
  String title;
  String pagina = "";
  Vector msgs = new Vector();
  Vector grps = new Vector();

  CHValid_Grp(CBRegisto r, String title) {
    this(title);
    // Clicking a message shows this page. See CHValid_Lista.add.
    pagina = r.getPagina();
  }

  CHValid_Grp(CBTabela t, String title) {
    this(title);
    pagina = t.getPagina();
  }

  CHValid_Grp(String caption) {
    title = caption;
  }

  void add_msg(CHValid_Msg m) {
    msgs.add(m);
  }

  void add_grp(CHValid_Grp g) {
    // Null groups are ignored.
    if (g != null) grps.add(g);
  }

  /** Número de mensagens deste grupo e dos seus subgrupos (erros, ou avisos com warnings). */
  int count(boolean warnings) {
    int n = 0;
    for (int i = 0; i < msgs.size(); i++)
      if (((CHValid_Msg) msgs.elementAt(i)).isWarning() == warnings) n++;
    // Subgroups are counted recursively.
    for (int i = 0; i < grps.size(); i++) n += ((CHValid_Grp) grps.elementAt(i)).count(warnings);
    return n;
  }
}
