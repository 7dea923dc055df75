package fme;

/**
 * Estabelecimentos do promotor (página IdProm_1). Alimenta CTabelas.Estabs/EstabsF1, usadas nas
 * combos de estabelecimento de QInv, PessoalSC e QuadrosTecn.
 */
class CBTabela_PromLocal extends CBTabela {

  @Override
  public String getPagina() { return "IdProm_1"; }

  Frame_IdProm_1 P;

  CBTabela_PromLocal() {
    // Without the IdProm_1 page, initialize is never called and the table stays unstarted, with no
    // columns and no handler.
    P = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
    if (P==null) return;
    initialize();
  }

  void initialize() {
    tag = "PromLocal";
    started = true;

    // Codes and descriptions are kept in pairs. Codes are hidden and exported to XML. Descriptions
    // are shown and edited, and reach the XML only through on_xml.
    cols = new CHTabColModel[5];
    cols[0] = new CHTabColModel("n_estab", "Nº", true, false, true, null);
    cols[1] = new CHTabColModel("concelho", null, true, false, false, null);
    cols[2] = new CHTabColModel("concelho_d", "Concelho", false, true, true, null);
    cols[3] = new CHTabColModel("freguesia", null, true, false, false, null);
    cols[4] = new CHTabColModel("freguesia_d", "Freguesia", false, true, true, null);

    init_dados(5);

    init_handler(P.getJTable_PromLocal());
    P.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));

    // Column fractions 0.08 + 0.42 + 0.50 add up to the full width, which is the scroll pane's
    // width less 20 pixels.
    handler.width = P.getJScrollPane_PromLocal().getWidth()-20;
    handler.set_col_text(0, 0.08, "C");
    handler.set_col_comboS(2, 0.42, null, CTabelas.Concelhos, 1, 0);
    // list filled per row (concelho) by FreguesiaCellEditor -> _filter_populate_freguesias
    handler.set_col_comboF(4, 0.50, null, null, 1, 0);
  }

  // freguesias of the row's concelho; keeps the current one selected
  void _filter_populate_freguesias(SteppedComboBox cbo_freguesias, int row) {
    String concelho = getColValue("concelho", row);
    String freguesia = getColValue("freguesia", row);

    // With no concelho, the list is left empty, so no freguesia can be picked until a concelho is
    // set.
    if (concelho.length()==0) cbo_freguesias.removeAllItems();
    else {
      // The filter stays set on the shared CTabelas.Freguesias after this call returns.
      CTabelas.Freguesias.set_filter(2, concelho);
      CTabelas.Freguesias._populateComboBox(cbo_freguesias);
    }

    if (freguesia.length()>0) {
      int n = CTabelas.Freguesias.getIndexFromCode(freguesia);
      // The combo index is one past the index in the filtered table.
      if (n>=0) cbo_freguesias.setSelectedIndex(n+1);
    }
  }

  boolean existe_estab(String n) {
    for (int i=0; i<dados.size(); i++)
      if (getColValue("n_estab", i).equals(n)) return true;
    return false;
  }

  @Override
  void on_update(String colname, int nRow, String v) {
    if (colname.equals("concelho_d")) {
      String concelho = "";
      // Description (column 1) to code (column 0). An empty description gives an empty code.
      if (v.length()>0) concelho = CTabelas.Concelhos.lookup(1, v, 0);
      // another concelho: the freguesia no longer applies
      if (!concelho.equals(getColValue("concelho", nRow))) {
        setColValue("freguesia", nRow, "");
        setColValue("freguesia_d", nRow, "");
      }
      setColValue("concelho", nRow, concelho);
    }

    if (colname.equals("concelho")) {
      String concelho_d = "";
      if (v.length()>0) concelho_d = CTabelas.Concelhos.lookup(0, v, 1);
      setColValue("concelho_d", nRow, concelho_d);
      // the code is already stored: drop a freguesia that is not of this concelho
      String freguesia = getColValue("freguesia", nRow);
      if (freguesia.length()>0) {
        CTabelas.Freguesias.set_filter(2, v);
        if (CTabelas.Freguesias.getIndexFromCode(freguesia)<0) {
          setColValue("freguesia", nRow, "");
          setColValue("freguesia_d", nRow, "");
        }
      }
    }

    // freguesia names repeat across concelhos: look them up within the row's concelho
    if (colname.equals("freguesia_d")) {
      String freguesia = "";
      if (v.length()>0) {
        CTabelas.Freguesias.set_filter(2, getColValue("concelho", nRow));
        freguesia = CTabelas.Freguesias.lookup(1, v, 0);
      }
      setColValue("freguesia", nRow, freguesia);
    }

    if (colname.equals("freguesia")) {
      String freguesia_d = "";
      if (v.length()>0) {
        CTabelas.Freguesias.set_filter(2, getColValue("concelho", nRow));
        freguesia_d = CTabelas.Freguesias.lookup(0, v, 1);
      }
      setColValue("freguesia_d", nRow, freguesia_d);
    }

    // numbered after the pairs are in step, so a row emptied here loses its number
    numerar(0);
    CTabelas.Estabs.refresh();
    CTabelas.EstabsF1.refresh();
    handler.j.repaint();
  }

  // the base renumbers the rows left; the establishment lists follow
  @Override
  boolean on_del_row() {
    if (!super.on_del_row()) return false;
    CTabelas.Estabs.refresh();
    CTabelas.EstabsF1.refresh();
    return true;
  }

  @Override
  String on_xml(String tag, int row, String v) {
    String s = "";
    if (tag.equals("concelho")) s += _lib.xml_encode("concelho_d", getColValue("concelho_d", row));
    if (tag.equals("freguesia")) s += _lib.xml_encode("freguesia_d", getColValue("freguesia_d", row));
    return s;
  }
}
