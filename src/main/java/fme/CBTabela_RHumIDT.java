/*
 * Holds the fixed four-row table of R&D human resources (keys 11 to 14) with seven yearly count
 * columns, bound to the RHumIDT table on page Centros_1. Column headers start as the offsets -2 to
 * 4 and are renamed to real years when ano_cand changes, through the binding registered at the end
 * of initialize. validar uses the same year columns, together with the promoter's activity start
 * date, to decide which years must be filled and which only draw a warning.
 */
package fme;

class CBTabela_RHumIDT extends CBTabela {
  //var
  Frame_Centros_1 P12;

  @Override
    public String getPagina() { return "Centros_1"; }


  //ini
  CBTabela_RHumIDT() {
    tag = "RHumIDT";

      // página associada
      P12 = (Frame_Centros_1) fmeApp.Paginas.getPage("Centros_1");
      // When the page is absent, initialize never runs and started stays false, so
      // on_external_update and validar do no work.
      if (P12==null) return;

    initialize();
  }

  void initialize() {

    started  = true;

    cols = new CHTabColModel[9];
    cols[0]  = new CHTabColModel("rhum", "Recursos Humanos (id)", true, false, false, null);
    cols[1]  = new CHTabColModel("rhum_d", "Recursos Humanos", true, false, true, null);
    cols[2]  = new CHTabColModel("val_p2", "-2", true, true, false, CFLib.VLD_NUM_0);
    cols[3]  = new CHTabColModel("val_p1", "-1", true, true, true, CFLib.VLD_NUM_0);
    cols[4]  = new CHTabColModel("val_0", "0", true, true, true, CFLib.VLD_NUM_0);
    cols[5]  = new CHTabColModel("val_1", "1", true, true, true, CFLib.VLD_NUM_0);
    cols[6]  = new CHTabColModel("val_2", "2", true, true, true, CFLib.VLD_NUM_0);
    cols[7]  = new CHTabColModel("val_3", "3", true, true, true, CFLib.VLD_NUM_0);
    cols[8]  = new CHTabColModel("val_4", "4", true, true, true, CFLib.VLD_NUM_0);

    init_dados(4);

    init_handler( new CHTabQuadro(), P12.getJTable_RHumIDT() );
    P12.getJTable_RHumIDT().addKeyListener(new TableKeyListener(this));
    handler.width = P12.getJScrollPane_RHumIDT().getWidth();
    handler.set_col_text(1, 0.28, null);
    handler.set_col_text(3, 0.12, "R");
    handler.set_col_text(4, 0.12, "R");
    handler.set_col_text(5, 0.12, "R");
    handler.set_col_text(6, 0.12, "R");
    handler.set_col_text(7, 0.12, "R");
    handler.set_col_text(8, 0.12, "R");

    // inicializa linhas
    ((CHTabQuadro)handler).start_rows();
    keyCol = 0;

    ((String[]) dados.elementAt(0))[0]="11"; ((String[]) dados.elementAt(1))[0]="12"; ((String[]) dados.elementAt(2))[0]="13"; ((String[]) dados.elementAt(3))[0]="14";
    ((String[]) dados.elementAt(0))[1]="Doutorados"; ((String[]) dados.elementAt(1))[1]="Mestres"; ((String[]) dados.elementAt(2))[1]="Licenciados"; ((String[]) dados.elementAt(3))[1]="Outros";

    // liga a actualização do ano_cand, p/ dinamizar cabecalhos..
    CBData.Params.bind_ano_cand_update(this);
  }


  // actualiza nomes das colunas qd ano_cand é actualizado
  @Override
    public void on_external_update(String tag) {
    if (!started) return;

    // Example: an ano_cand of 2020 renames the seven headers to 2018 through 2024.
    if (tag.equals("ano_cand")) {
      int ano = (int)
        CBData.Params.getByName("ano_cand").valueAsDouble();
      cols[2].col_name = Integer.toString(ano-2);
      cols[3].col_name = Integer.toString(ano-1);
      cols[4].col_name = Integer.toString(ano);
      cols[5].col_name = Integer.toString(ano+1);
      cols[6].col_name = Integer.toString(ano+2);
      cols[7].col_name = Integer.toString(ano+3);
      cols[8].col_name = Integer.toString(ano+4);
      handler.repaint_col_names();
    }
  }

  // valores obrigatórios a partir do ano de início da actividade;
  // valores anteriores ao início da actividade dão aviso
  CHValid_Grp validar(CHValid_Grp err_list, String cp) {
    String titulo = "Recursos Humanos de I&DT";
    // cp is appended to the group title.
    if (cp.length()>0) titulo += cp;

    if (err_list==null) err_list = new CHValid_Grp(this, titulo);
    if (!started) return err_list;

    if (isEmpty()) err_list.add_msg( new CHValid_Msg("rhum_idt","Lista vazia"));


    // DATAS
    int ano_cand = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
    int ano_inicial=ano_cand;
    String v = CBData.Promotor.getByName("dt_inicio_act").v;
    // Only a ten-character date is read, with its first four characters taken as the year;
    // otherwise the start year stays ano_cand.
    if (v.length()==10) ano_inicial = Integer.parseInt( v.substring(0,4));
    // idx is the first year column that must be filled. Column 4 holds ano_cand, so a start k
    // years earlier moves idx k columns left. Example: ano_cand 2020 with a 2018 start gives idx
    // 2, making every year column required. A 2022 start gives idx 6, so values for 2018 to 2021
    // draw warnings. Starts before 2016 clamp idx to 0.
    int idx = 4-( ano_cand - ano_inicial );
    if (idx<0) idx = 0;

    // Only non-empty rows and visible year columns are checked, and each message is labelled with
    // the column header, which is a real year after an ano_cand update.
    for( int j=0;j<dados.size();j++ ) if (! isRowEmpty(j) ) {
      String lbl = getColValue("rhum_d", j);
      for( int i=2;i<9;i++ ) if (cols[i].visible) {
        String s = ((String[]) dados.elementAt(j))[i];
        String ano_s = cols[i].col_name;
        if (i>=idx && s.length()==0)
          err_list.add_msg( new CHValid_Msg("prop_int",lbl+": "+ano_s+" - %o" ) );

        // The warning needs a start date to be present. A non-empty date of another length still
        // leaves idx at 4, so filled columns before ano_cand also warn.
        if (v.length()>0 && i<idx && s.length()>0 )
          err_list.add_msg( new CHValid_Msg("prop_int",'W',lbl+": "+ano_s+" - Anterior ao Início da Atividade" ) );
      }
    }

    return err_list;
  }


} // class
