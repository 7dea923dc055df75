package fme;

/**
 * Outros indicadores de resultados (página Centros_2), por ano. Two rows: the page's 63 px pane
 * holds the 25 px header and 2 rows of 18 px; its footnote (1) explains the second row.
 */
class CBTabela_OutrosIndic extends CBTabela_QuadroAnos {

  @Override
  public String getPagina() { return "Centros_2"; }

  Frame_Centros_2 P12;

  CBTabela_OutrosIndic() {
    tag = "OutrosIndic";
    P12 = (Frame_Centros_2) fmeApp.Paginas.getPage(getPagina());
    // Without the page Centros_2 the table stays unstarted.
    if (P12==null) return;

    titulo = "Outros indicadores de resultados";
    id_msg = "outros_indic";
    // Codes 61 and 62 go with the two labels by position. The row count must agree with the pane
    // height noted above.
    init_quadro(P12.getJTable_OutrosIndic(), P12.getJScrollPane_OutrosIndic().getWidth(),
                "indic", "indic_d", "Indicadores",
                new String[] {"61", "62"},
                new String[] {"Publicações científicas (n.º)", "Peso das vendas de novos produtos (%) (1)"},
                CFLib.VLD_NUM_0);
  }
}
