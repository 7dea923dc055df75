package fme;

/**
 * Plano de Amortizações. Rows come from CBTabela_QInv.preenche_amortizacoes (classes 404 and 405);
 * only the annual rate and the two dates are typed here.
 */
class CBTabela_Amortizacoes extends CBTabela {
  @Override
  public String getPagina() { return "Amortizacoes"; }

  Frame_Amortizacoes P;

  CBTabela_Amortizacoes() {
    tag = "Amortizacoes";

    P = (Frame_Amortizacoes) fmeApp.Paginas.getPage("Amortizacoes");
    if (P == null) return;

    started = true;

    cols = new CHTabColModel[8];
    cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, CFLib.VLD_INT);
    cols[1] = new CHTabColModel("design", "Designação", true, false, true, null);
    cols[2] = new CHTabColModel("elegivel", "Elegível", true, false, true, CFLib.VLD_VALOR_0);
    cols[3] = new CHTabColModel("classe", "Classificação das Despesas (id)", true, false, false, null);
    cols[4] = new CHTabColModel("classe_d", "Classificação das Despesas", false, false, true, null);
    cols[5] = new CHTabColModel("tx_anual", "Taxa<br>anual<br>(%)", true, true, true, CFLib.VLD_PERC);
    cols[6] = new CHTabColModel("dt_inicio", "Data de<br>início", true, true, true, CFLib.VLD_DATA);
    cols[7] = new CHTabColModel("dt_fim", "Data de<br>fim", true, true, true, CFLib.VLD_DATA);

    // No initial rows, so Clear also leaves the table empty.
    init_dados(0);

    init_handler(P.getJTable_Amortizacoes());
    P.getJTable_Amortizacoes().addKeyListener(new TableKeyListener(this));
    handler.width = P.getJScrollPane_Amortizacoes().getWidth() - 20;
    // Widths are fractions of the pane width less 20. The seven fractions add up to 1.00, and
    // column 3 gets none.
    handler.set_col_text(0, 0.05, "C");
    handler.set_col_text(1, 0.27, null);
    handler.set_col_text(2, 0.12, "R");
    handler.set_col_text(4, 0.26, null);
    handler.set_col_text(5, 0.08, "R");
    handler.set_col_text(6, 0.11, "C");
    handler.set_col_text(7, 0.11, "C");
  }

  // as linhas vêm do Quadro de Investimentos (colunas não editáveis): uma linha com qualquer
  // coluna preenchida conta, para ser gravada e validada
  @Override
  boolean isRowEmpty(int row) {
    String[] r = (String[]) dados.elementAt(row);
    // Unlike the base, every column counts, not only editable ones. Otherwise a row filled only
    // from the Quadro would be empty and, with no key column, left out of the XML.
    for (int i = 0; i < cols.length; i++)
      if (r[i].trim().length() > 0) return false;
    return true;
  }

  // ao ler o XML, a descrição da classe vem do código
  @Override
  void on_update(String colname, int nRow, String v) {
    if (colname.equals("classe")) {
      String classe_d = "";
      // An empty code leaves the description empty.
      if (v.length() > 0) classe_d = CTabelas.TipoDesp.lookup(0, v, 1);
      setColValue("classe_d", nRow, classe_d);
    }
  }

  // a descrição da classe vai para o XML junto com o código
  @Override
  String on_xml(String tag, int row, String v) {
    String s = "";
    if (tag.equals("classe"))
      s += _lib.xml_encode("classe_d", getColValue("classe_d", row));
    return s;
  }
}
