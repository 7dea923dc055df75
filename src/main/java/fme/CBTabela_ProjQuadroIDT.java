/*
 * Holds a fixed table of yearly figures on EU Framework Programme projects, with three rows keyed
 * 41 to 43 and seven year columns running from two years before the application year to four years
 * after it. initialize builds the columns and handler, fills in the row keys and labels, and binds
 * the table to ano_cand, whose changes relabel the year columns. validar uses the promoter's start
 * of activity date to decide which year cells must be filled and which should be empty.
 */
package fme;

class CBTabela_ProjQuadroIDT extends CBTabela {

	// referência para a página
	Frame_Centros_1 P12;
	
	@Override
	public String getPagina() { return "Centros_1"; }

	/**
	 * If the page is not yet registered, initialize is skipped and the table stays unbuilt.
	 */
	CBTabela_ProjQuadroIDT() {
		tag = "ProjQuadroIDT";
		
		P12 = (Frame_Centros_1)fmeApp.Paginas.getPage(getPagina());
		if (P12==null) return;

		initialize();

	}

	void initialize() {
		started = true;
		
		// --- definição das colunas ---
		cols = new  CHTabColModel[9];
		cols[0]   = new CHTabColModel("quadro", "", true, false, false, null);
		cols[1]   = new CHTabColModel("quadro_d", "", true, false, true, null);
		// val_p2 to val_4 stand for offsets -2 to +4 from the application year, so val_0 at index
		// 4 is that year; on_external_update turns the offsets into actual years.
		cols[2]   = new CHTabColModel("val_p2", "-2", true, true, false, CFLib.VLD_VALOR_0);
		cols[3]   = new CHTabColModel("val_p1", "-1", true, true, true, CFLib.VLD_VALOR_0);
		cols[4]   = new CHTabColModel("val_0", "0", true, true, true, CFLib.VLD_VALOR_0);
		cols[5]   = new CHTabColModel("val_1", "1", true, true, true, CFLib.VLD_VALOR_0);
		cols[6]   = new CHTabColModel("val_2", "2", true, true, true, CFLib.VLD_VALOR_0);
		cols[7]   = new CHTabColModel("val_3", "3", true, true, true, CFLib.VLD_VALOR_0);
		cols[8]   = new CHTabColModel("val_4", "4", true, true, true, CFLib.VLD_VALOR_0);
		init_dados(3);
		
		// inicializa handler
		init_handler(new CHTabQuadro(), P12.getJTable_ProjQuadroIDT());
		P12.getJTable_ProjQuadroIDT().addKeyListener(new TableKeyListener(this));

		// The fractions given below, 0.28 plus six of 0.12, add up to 1.0; column 2 gets no
		// control.
		handler.width = P12.getJScrollPane_ProjQuadroIDT().getWidth();


		// --- definição dos tipos de controlos ---
		handler.set_col_text(1, 0.28, null); 
		handler.set_col_text(3, 0.12, "R"); 
		handler.set_col_text(4, 0.12, "R"); 
		handler.set_col_text(5, 0.12, "R"); 
		handler.set_col_text(6, 0.12, "R"); 
		handler.set_col_text(7, 0.12, "R"); 
		handler.set_col_text(8, 0.12, "R"); 
		
		((CHTabQuadro)handler).start_rows();
		
		// --- preenche o conteudo do model
		keyCol = 0;
		((String[])dados.elementAt(0))[0] = "41";
		((String[])dados.elementAt(1))[0] = "42";
		((String[])dados.elementAt(2))[0] = "43";
		((String[])dados.elementAt(0))[1] = "Nº de projetos";
		((String[])dados.elementAt(1))[1] = "Valor do Incentivo UE afeto ao Promotor";
		((String[])dados.elementAt(2))[1] = "Financiamento da empresa";

		CBData.Params.bind_ano_cand_update(this); 
	}

	@Override
	public void on_external_update(String tag) {

		if (!started)
			return;

		// Only ano_cand is handled; with ano 2021 the columns read 2019 to 2025, and the header is
		// then repainted.
		if(tag.equals("ano_cand")) {
			int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
			cols[2].col_name = Integer.toString(ano - 2);
			cols[3].col_name = Integer.toString(ano - 1);
			cols[4].col_name = Integer.toString(ano);
			cols[5].col_name = Integer.toString(ano + 1);
			cols[6].col_name = Integer.toString(ano + 2);
			cols[7].col_name = Integer.toString(ano + 3);
			cols[8].col_name = Integer.toString(ano + 4);

			handler.repaint_col_names(); 
		}
	}

	/**
	 * cp is added to the title only when a new group is created here.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {

		String titulo= "Projetos do Programa Quadro da UE";
		if(cp.length() > 0)
			titulo += cp;
		if (err_list==null)
			err_list = new CHValid_Grp(this, titulo);

		if (!started)
			return err_list;

		// An empty table gets a Lista vazia message, but the checks below still run.
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("quadro_idt", "Lista vazia"));
		}

		int ano_cand = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
		int ano_inicial = ano_cand;
		String v = CBData.Promotor.getByName("dt_inicio_act").v;
		// Only a 10-character date is used, and its first four characters are taken as the start
		// year; otherwise the start year is the application year.
		if(v.length() == 10) 
			ano_inicial = Integer.parseInt(v.substring(0, 4));

		// índice da coluna do ano de início da atividade
		int idx = 4 - (ano_cand - ano_inicial);
		// Because column 4 is ano_cand, idx points at the column of the start year. Example:
		// ano_cand 2020 with a 2017 start gives 1; a 2010 start gives -6, which is clamped to 0; a
		// 2022 start gives 6, so only columns 6 to 8 are required.
		if(idx < 0) idx = 0;
		
		for(int j = 0; j < dados.size(); j++) {
			if(isRowEmpty(j)) continue;

			String lbl = getColValue("quadro_d", j);
			
			for(int i = 2; i < 9; i++) {
				// Hidden columns are neither required nor checked for early values.
				if(!cols[i].visible)
					continue;
				
				String s = ((String[])dados.elementAt(j))[i];
				String ano_s = cols[i].col_name;

				// Cells from the start year on must be filled; a value in an earlier cell raises
				// only a W message, and only when any start date was given.
				if(i >= idx && s.length() == 0)
					err_list.add_msg(new CHValid_Msg("quadro_idt", lbl + ": " + ano_s + " - %o"));

				if(v.length() > 0 && i < idx && s.length() > 0)
					err_list.add_msg(new CHValid_Msg("quadro_idt", 'W', lbl + ": " + ano_s + " - Anterior ao Início da Atividade"));
			}

		}
		
		return err_list;		
	}
}
