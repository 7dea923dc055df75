/*
 * Holds a fixed two-row grid of yearly amounts for R&D services bought from national and foreign
 * non-business entities, with seven value columns running from the application year minus two to
 * plus four. The constructor binds the table to its page, and initialize then builds the columns,
 * rows, widths and fixed keys and registers for application-year changes. on_external_update
 * relabels the year headers from the Params value. validar reads those same headers when it
 * reports missing values or values dated before the activity starts, so the headers must be set
 * for its messages to name the right years.
 */
package fme;

class CBTabela_ServicosIDT extends CBTabela {

  public String getPagina() { return "Centros_1"; }

  Frame_Centros_1 P12;

  //************************************************************************************
  //* Initialization of Global tabel vars ***********************************************
  //************************************************************************************

  CBTabela_ServicosIDT() {
    tag = "ServicosIDT";	// identificador da linha nos ficheiros .def e .tab
    P12 = (Frame_Centros_1) fmeApp.Paginas.getPage(getPagina());
    // When the page is not found, initialize is skipped and started is not set here, so
    // on_external_update and validar return without touching cols or handler.
    if (P12 == null) return;
    initialize();
  }

  void initialize() {
    started = true;
    // Column names 2 to 8 are placeholders that on_external_update replaces with actual years.
    cols = new CHTabColModel[9];
    cols[0] = new CHTabColModel("servicos"    , "Entidades NE do SI&I (id)", true , false, false, null);
    cols[1] = new CHTabColModel("servicos_d"  , "Entidades NE do SI&I"     , true , false, true, null);
    cols[2] = new CHTabColModel("val_p2"      , "-2"                       , true , true , false, CFLib.VLD_VALOR_0 );
    cols[3] = new CHTabColModel("val_p1"      , "-1"                       , true , true , true, CFLib.VLD_VALOR_0 );
    cols[4] = new CHTabColModel("val_0"       , "0"                        , true , true , true, CFLib.VLD_VALOR_0 );
    cols[5] = new CHTabColModel("val_1"       , "1"                        , true , true , true, CFLib.VLD_VALOR_0 );
    cols[6] = new CHTabColModel("val_2"       , "2"                        , true , true , true, CFLib.VLD_VALOR_0 );
    cols[7] = new CHTabColModel("val_3"       , "3"                        , true , true , true, CFLib.VLD_VALOR_0 );
    cols[8] = new CHTabColModel("val_4"       , "4"                        , true , true , true, CFLib.VLD_VALOR_0 );

    // Two rows, one for each fixed key written below.
    init_dados(2);
    init_handler(new CHTabQuadro(), P12.getJTable_ServicosIDT());
    P12.getJTable_ServicosIDT().addKeyListener(new TableKeyListener(this));

    handler.width=P12.getJScrollPane_ServicosIDT().getWidth();

    // Widths are fractions of handler.width: 0.28 plus six columns at 0.12 adds up to 1.0.
    handler.set_col_text(1, 0.28, null);

    handler.set_col_text(3, 0.12, "R");
    handler.set_col_text(4, 0.12, "R");
    handler.set_col_text(5, 0.12, "R");
    handler.set_col_text(6, 0.12, "R");
    handler.set_col_text(7, 0.12, "R");
    handler.set_col_text(8, 0.12, "R");

    ((CHTabQuadro)handler).start_rows();

    // Column 0 holds the fixed ids that identify each row.
    keyCol=0;

    // add the keys
    ((String[])dados.elementAt(0))[0]="31";
    ((String[])dados.elementAt(1))[0]="32";

    ((String[])dados.elementAt(0))[1]="Nacionais";
    ((String[])dados.elementAt(1))[1]="Estrangeiras";

    CBData.Params.bind_ano_cand_update(this);
  }

  // ********************************************************
  // Update Interface (Caso Especial)
  // ********************************************************

  // updates given by the Params table - ano_cand
  public void on_external_update(String tag) {
    if (!started) return;

    if (tag.equals("ano_cand")) {
      // Example: ano 2020 gives headers 2018, 2019, 2020 and so on up to 2024, so column i shows
      // year ano+i-4.
      int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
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

  // *************************************************
  // Validação **************************************
  // *************************************************
	
  CHValid_Grp validar(CHValid_Grp err_list,String cp) {

    String titulo ="Aquisição de serviços de I&D a Entidades Não Empresariais do Sistema de I&I";
    if (cp.length()>0) titulo += cp;
		if (err_list == null) err_list = new CHValid_Grp(this, titulo);
    if (!started) return err_list;

    // 1. Verificar se não está vazia
    if (isEmpty())
      err_list.add_msg(new CHValid_Msg("servicos_idt", "Lista vazia"));

    // Unless the start date has ten characters, ano_inicial stays at the application year.
    int ano_cand = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
    int ano_inicial = ano_cand;
    String v = CBData.Promotor.getByName("dt_inicio_act").v;
    if (v.length()==10) ano_inicial = Integer.parseInt(v.substring(0,4));

    // idx is the column of the activity start year, clamped at 0 for starts six or more years
    // back. With ano_cand 2020 and a start in 2018, idx is 2 and every visible year column is
    // required. With a start in 2022, idx is 6: 2022 to 2024 are required and values for 2018 to
    // 2021 raise only a warning.
    int idx=4-(ano_cand-ano_inicial);
    if (idx<0) idx=0;

    for (int j=0;j<dados.size();j++) {
      if (isRowEmpty(j)) continue;
      String lbl = getColValue("servicos_d",j);
      for (int i=2;i<9;i++) {
        if (!cols[i].visible) continue;
        String s     = ((String[])dados.elementAt(j))[i];
        String ano_s = cols[i].col_name;

        if ( i>=idx && s.length()==0)
          err_list.add_msg(new CHValid_Msg("prop_int",lbl+": "+ano_s+" - %o"));
        // The warning fires only when a start date exists; with none, idx is 4 and earlier years
        // are not checked.
        if ( v.length()>0 && i<idx && s.length()>0)
          err_list.add_msg(new CHValid_Msg("prop_int", 'W', lbl+": "+ano_s+" - Anterior ao Início da Atividade"));

      }
    }

		return err_list;
  }

}
