/*
 * Defines the yearly intramural R&D expenditure grid of page `Centros_1`, set up through
 * `init_quadro` with five row codes paired by position with their labels.
 */
package fme;

/**
 * Despesas de I&D intramuros (página Centros_1), por ano.
 */
class CBTabela_DespesasIDT extends CBTabela_QuadroAnos {

  @Override
  public String getPagina() { return "Centros_1"; }

  Frame_Centros_1 P12;

  CBTabela_DespesasIDT() {
    tag = "DespesasIDT";
    P12 = (Frame_Centros_1) fmeApp.Paginas.getPage(getPagina());
    // Without the page, the table stays unstarted and `CBData` neither saves nor reads it.
    if (P12==null) return;

    titulo = "Despesas de I&D intramuros";
    id_msg = "despesas_idt";
    init_quadro(P12.getJTable_DespesasIDT(), P12.getJScrollPane_DespesasIDT().getWidth(),
                "despesas", "despesas_d", "Despesas",
                new String[] {"21", "22", "23", "24", "25"},
                new String[] {"Despesas com pessoal", "Outras despesas correntes", "Terrenos e edifícios",
                              "Instrumentos e equipamento", "Software e outros"},
                CFLib.VLD_VALOR_0);
  }
}
