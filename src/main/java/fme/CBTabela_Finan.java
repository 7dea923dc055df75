package fme;

/**
 * Quadro de financiamento (página Financ). Fixed rows; columns [2]..[8] are the years
 * ano-1 .. ano+5 of the Params field ano_val, [9] the row total. Rows 20 and 21 are written by
 * CBData.QInv.calc_dados_projecto.
 */
class CBTabela_Finan extends CBTabela {

  @Override
  public String getPagina() { return "Financ"; }

  Frame_Financ P;
  // Params field holding the reference year
  String ano_val = "ano_ref_proj";

  static final int COL_TOTAL = 9;

  CBTabela_Finan() {
    tag = "Finan";
    P = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
    if (P==null) return;
    initialize();
  }

  void initialize() {
    started = true;

    cols = new CHTabColModel[10];
    cols[0] = new CHTabColModel("fonte", "", true, false, false, null);
    cols[1] = new CHTabColModel("fonte_d", "", true, false, true, null);
    cols[2] = new CHTabColModel("val_p1", "-1", true, true, true, CFLib.VLD_VALOR_0);
    cols[3] = new CHTabColModel("val_0", "0", true, true, true, CFLib.VLD_VALOR_0);
    cols[4] = new CHTabColModel("val_1", "1", true, true, true, CFLib.VLD_VALOR_0);
    cols[5] = new CHTabColModel("val_2", "2", true, true, true, CFLib.VLD_VALOR_0);
    cols[6] = new CHTabColModel("val_3", "3", true, true, true, CFLib.VLD_VALOR_0);
    cols[7] = new CHTabColModel("val_4", "4", true, true, true, CFLib.VLD_VALOR_0);
    cols[8] = new CHTabColModel("val_5", "5", true, true, true, CFLib.VLD_VALOR_0);
    cols[9] = new CHTabColModel("total", "Total", true, false, true, null);

    // Two rows, one for each key set below.
    init_dados(2);

    init_handler(new CHTabQuadro(), P.getJTable_Finan());
    P.getJTable_Finan().addKeyListener(new TableKeyListener(this));
    handler.width = P.getJScrollPane_Finan().getWidth();
    handler.set_col_text(1, 0.23, null);
    for (int i=2; i<9; i++) handler.set_col_text(i, 0.095, "R");
    handler.set_col_text(COL_TOTAL, 0.105, "R");

    ((CHTabQuadro)handler).start_rows();
    // Rows are read back by fonte. Rows absent from the file keep their values, unknown keys are
    // dropped, and every row is saved.
    keyCol = 0;

    String[] keys = {"20", "21"};
    String[] labels = {"Investimento Total", "Investimento Elegível"};
    // keys and labels are paired by index, and their count must match init_dados.
    for (int j=0; j<keys.length; j++) {
      ((String[])dados.elementAt(j))[0] = keys[j];
      ((String[])dados.elementAt(j))[1] = labels[j];
    }

    // year headers follow Params ano_val
    CBData.Params.bind_ano_ref_proj_update(this);
  }

  // row index of a key, -1 when absent
  int h(int key) {
    String k = Integer.toString(key);
    for (int i=0; i<dados.size(); i++)
      if (((String[])dados.elementAt(i))[0].equals(k)) return i;
    return -1;
  }

  // rows 20/21 (from QInv) are locked, as are label and total
  boolean isCellEditable(int row, int col) {
    String k = ((String[])dados.elementAt(row))[0];
    // Both rows are locked in every column, whatever cols says.
    if (k.equals("20") || k.equals("21")) return false;
    return cols[col].editable;
  }

  @Override
  public void on_external_update(String tag) {
    if (!started) return;

    if (tag.equals(ano_val)) {
      // Any fraction in the year is dropped by the cast.
      int ano = (int) CBData.Params.getByName(ano_val).valueAsDouble();
      // cols 2..8 = ano-1 .. ano+5
      for (int i=2; i<9; i++) cols[i].col_name = Integer.toString(ano+i-3);
      handler.repaint_col_names();
    }
  }

  @Override
  void on_update(String colname, int nRow, String v) {
    // Only the edited row's total changes.
    calc_total(nRow);
    handler.j.repaint();
  }

  @Override
  void Clear() {
    super.Clear();
    // super.Clear blanks every editable cell, so every total comes back "".
    for (int i=0; i<dados.size(); i++) calc_total(i);
  }

  // total column of a row = sum of its years ("" when no year is filled)
  void calc_total(int row) {
    String[] r = (String[])dados.elementAt(row);
    double s = 0;
    boolean vazio = true;
    // length(), not trim, decides whether a year counts.
    for (int i=2; i<9; i++) if (r[i].length()>0) {
      s += _lib.to_double(r[i]);
      vazio = false;
    }
    // For example, 100 and 50.5 give 150.5. Years that are all "0" give "0", not "".
    r[COL_TOTAL] = vazio ? "" : _lib.to_string(_lib.round(s));
  }
}
