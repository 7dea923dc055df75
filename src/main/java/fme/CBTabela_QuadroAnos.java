/*
 * Builds a fixed-row table of nine columns (a hidden key, a label and seven year values), renames
 * the year headers whenever ano_cand changes, and validates the values against the promoter's
 * start-of-activity year. A subclass calls init_quadro once with its JTable, keys and labels. That
 * call sets started, fills the rows and registers for ano_cand updates; only after it do
 * on_external_update and validar do any work. validar reads titulo and id_msg to title its group
 * and tag each message.
 */
package fme;

import javax.swing.JTable;

/**
 * Fixed-row year grid of the Centros pages (DespesasIDT, OutrosIndic): a hidden key, a label and
 * the years ano_cand-2 (hidden) .. ano_cand+4, validated from the year the activity started.
 */
abstract class CBTabela_QuadroAnos extends CBTabela {

  String titulo = "";   // validation title
  String id_msg = "";   // id of the validation messages

  /**
   * labels is read at every index of keys, so it must be at least as long; init_dados(keys.length)
   * gives one row per key.
   */
  void init_quadro(JTable table, int width, String col, String col_d, String col_d_name,
                   String[] keys, String[] labels, CFLib vld) {
    started = true;

    cols = new CHTabColModel[9];
    cols[0] = new CHTabColModel(col, "", true, false, false, null);
    cols[1] = new CHTabColModel(col_d, col_d_name, true, false, true, null);
    // val_p2 is created hidden, so it gets no width or editor and validar skips it; only six year
    // columns show.
    cols[2] = new CHTabColModel("val_p2", "-2", true, true, false, vld);
    cols[3] = new CHTabColModel("val_p1", "-1", true, true, true, vld);
    cols[4] = new CHTabColModel("val_0", "0", true, true, true, vld);
    cols[5] = new CHTabColModel("val_1", "1", true, true, true, vld);
    cols[6] = new CHTabColModel("val_2", "2", true, true, true, vld);
    cols[7] = new CHTabColModel("val_3", "3", true, true, true, vld);
    cols[8] = new CHTabColModel("val_4", "4", true, true, true, vld);

    init_dados(keys.length);

    init_handler(new CHTabQuadro(), table);
    table.addKeyListener(new TableKeyListener(this));
    handler.width = width;
    handler.set_col_text(1, 0.28, null);
    // Column 2 is hidden, so the loop starts at 3; 0.28 plus six times 0.12 fills the whole
    // handler.width.
    for (int i=3; i<9; i++) handler.set_col_text(i, 0.12, "R");

    ((CHTabQuadro)handler).start_rows();
    keyCol = 0;
    for (int j=0; j<keys.length; j++) {
      ((String[])dados.elementAt(j))[0] = keys[j];
      ((String[])dados.elementAt(j))[1] = labels[j];
    }

    // year headers follow ano_cand
    CBData.Params.bind_ano_cand_update(this);
  }

  @Override
  public void on_external_update(String tag) {
    if (!started) return;

    if (tag.equals("ano_cand")) {
      // Header i is ano+i-4, so ano 2024 names column 2 "2022" through column 8 "2028", with
      // column 4 as ano itself.
      int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
      // cols 2..8 = ano-2 .. ano+4
      for (int i=2; i<9; i++) cols[i].col_name = Integer.toString(ano+i-4);
      handler.repaint_col_names();
    }
  }

  // years from the start of activity are required; earlier values only warn
  CHValid_Grp validar(CHValid_Grp err_list, String cp) {
    String tit = titulo;
    if (cp.length()>0) tit += cp;
    if (err_list==null) err_list = new CHValid_Grp(this, tit);
    if (!started) return err_list;

    // An empty table adds an error but validation still goes on through the rows.
    if (isEmpty()) err_list.add_msg(new CHValid_Msg(id_msg, "Lista vazia"));

    int ano_cand = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
    int ano_inicial = ano_cand;
    String v = CBData.Promotor.getByName("dt_inicio_act").v;
    // Only a ten-character date is read, taking its first four characters as the year; otherwise
    // ano_inicial stays ano_cand and idx is 4.
    if (v.length()==10) ano_inicial = Integer.parseInt(v.substring(0,4));
    // column 4 holds ano_cand
    int idx = 4-(ano_cand-ano_inicial);
    // With ano_cand 2024, a start in 2022 gives idx 2, so every shown year from 2022 on is
    // required; a start in 2019 gives -1, clamped to 0.
    if (idx<0) idx = 0;

    for (int j=0; j<dados.size(); j++) {
      if (isRowEmpty(j)) continue;
      String lbl = ((String[])dados.elementAt(j))[1];
      for (int i=2; i<9; i++) {
        if (!cols[i].visible) continue;
        String s = ((String[])dados.elementAt(j))[i];
        String ano_s = cols[i].col_name;
        // A missing required year is an error; a value before idx is only a warning, and only when
        // a start date is recorded.
        if (i>=idx && s.length()==0)
          err_list.add_msg(new CHValid_Msg(id_msg, lbl+": "+ano_s+" - %o"));
        if (v.length()>0 && i<idx && s.length()>0)
          err_list.add_msg(new CHValid_Msg(id_msg, 'W', lbl+": "+ano_s+" - Anterior ao Início da Atividade"));
      }
    }
    return err_list;
  }
}
