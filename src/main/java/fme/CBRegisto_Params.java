package fme;

import java.util.Vector;

/**
 * Parâmetros da candidatura: anos (da configuração), repartição do investimento por NUTS II e
 * autoridades de gestão, calculados pelo Quadro de Investimentos. Não tem página: as tabelas
 * ligam-se aos anos para os cabeçalhos.
 */
class CBRegisto_Params extends CBRegisto {
  Vector bound_ano_cand = new Vector();
  Vector bound_ano_ref_proj = new Vector();

  CBRegisto_Params() {
    tag = "Params";
    // Clear skips the first two entries by position, so ano_cand and ano_ref_proj must stay first.
    String[] campos = {"ano_cand", "ano_ref_proj", "aut_gestao", "norte", "centro", "lisboa", "alentejo", "algarve"};
    for (int i = 0; i < campos.length; i++)
      Campos.add(new CHCampo(campos[i], this) {
        void setStringValue(String s) {
          super.setStringValue(s);
          changed();
        }
      });
    // Set on v directly, without changed(); bound tables read the value when they bind.
    getByName("ano_cand").v = "" + CParseConfig.hconfig.get("ano_cand");
    getByName("ano_ref_proj").v = "" + CParseConfig.hconfig.get("ano_ref_proj");
    started = true;
  }

  void bind_ano_cand_update(CBTabela t) {
    bound_ano_cand.add(t);
    // Called at once, so the table gets its headers on binding and not only on the next change.
    t.on_external_update("ano_cand");
  }

  void bind_ano_ref_proj_update(CBTabela t) {
    bound_ano_ref_proj.add(t);
    t.on_external_update("ano_ref_proj");
  }

  // um ano alterado actualiza os cabeçalhos das tabelas ligadas
  void on_update(String tag) {
    Vector v = tag.equals("ano_cand") ? bound_ano_cand : tag.equals("ano_ref_proj") ? bound_ano_ref_proj : null;
    for (int i = 0; v != null && i < v.size(); i++) ((CBTabela) v.elementAt(i)).on_external_update(tag);
  }

  // os anos vêm da configuração e não se apagam
  void Clear() {
    // Starts at 2 to keep the two years; see the order of campos.
    for (int i = 2; i < Campos.size(); i++) ((CHCampo) Campos.elementAt(i)).clear();
  }
}
