/*
 * Holds a fixed six-row table of intellectual property figures, keyed 51, 52, 54, 55, 56 and 99,
 * with seven year columns from two years before the application year to four years after it.
 * Construction finds the page, builds the columns, handler and row labels, and binds the table to
 * ano_cand so that the year headings follow it. validar requires the cells from the start of
 * activity year onward and warns about values in earlier years.
 */
package fme;

class CBTabela_PropIntelectual extends CBTabela {

	// referência para a página
	Frame_Centros_2 P12;
	
	@Override
	public String getPagina() { return "Centros_2"; }

	/**
	 * Without the registered page, initialize does not run and no columns or rows are built.
	 */
	CBTabela_PropIntelectual() {
		tag = "PropIntelectual";
		
		P12 = (Frame_Centros_2)fmeApp.Paginas.getPage(getPagina());
		if (P12==null) return;

		initialize();

	}

	void initialize() {
		started = true;
		
		// --- definição das colunas ---
		cols = new  CHTabColModel[9];
		cols[0]   = new CHTabColModel("prop", "", true, false, false, null);
		cols[1]   = new CHTabColModel("prop_d", "", true, false, true, null);
		// Index 4 (val_0) is the application year; each column to its left or right is one year
		// earlier or later.
		cols[2]   = new CHTabColModel("val_p2", "-2", true, true, false, CFLib.VLD_VALOR_0);
		cols[3]   = new CHTabColModel("val_p1", "-1", true, true, true, CFLib.VLD_VALOR_0); 
		cols[4]   = new CHTabColModel("val_0", "0", true, true, true, CFLib.VLD_VALOR_0); 
		cols[5] = new CHTabColModel("val_1", "1", true, true, true, CFLib.VLD_VALOR_0); 
		cols[6]   = new CHTabColModel("val_2", "2", true, true, true, CFLib.VLD_VALOR_0); 
		cols[7]   = new CHTabColModel("val_3", "3", true, true, true, CFLib.VLD_VALOR_0); 
		cols[8]   = new CHTabColModel("val_4", "4", true, true, true, CFLib.VLD_VALOR_0); 
		init_dados(6);
		
		// inicializa handler
		init_handler(new CHTabQuadro(), P12.getJTable_PropIntelectual());
		P12.getJTable_PropIntelectual().addKeyListener(new TableKeyListener(this));

		// The fractions given below, 0.28 plus six of 0.12, add up to 1.0; column 2 has no control
		// set.
		handler.width = P12.getJScrollPane_PropIntelectual().getWidth(); 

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
		((String[])dados.elementAt(0))[0] = "51";
		((String[])dados.elementAt(1))[0] = "52";
		((String[])dados.elementAt(2))[0] = "54";
		((String[])dados.elementAt(3))[0] = "55";
		((String[])dados.elementAt(4))[0] = "56";
		((String[])dados.elementAt(5))[0] = "99";
		((String[])dados.elementAt(0))[1] = "Patentes (n.º)";
		((String[])dados.elementAt(1))[1] = "\"Copyright\" (n.º)";
		((String[])dados.elementAt(2))[1] = "Desenhos ou Modelos";
		((String[])dados.elementAt(3))[1] = "Autorização de Introd. no Mercado (AIM)";
		((String[])dados.elementAt(4))[1] = "Modelos de Utilidade";
		((String[])dados.elementAt(5))[1] = "Outros";

		CBData.Params.bind_ano_cand_update(this); 
	}

	@Override
	public void on_external_update(String tag) {

		if (!started)
			return;

		// Example: ano_cand 2023 relabels the seven columns 2021 to 2027 before the header is
		// repainted.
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
	 * cp extends the title only for a newly made group; an err_list that is passed in is reused as
	 * it is.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {

		String titulo= "Propriedade Intelectual";
		if(cp.length() > 0)
			titulo += cp;
		if (err_list==null)
			err_list = new CHValid_Grp(this, titulo);

		if (!started)
			return err_list;

		// An empty table adds Lista vazia, and the loop then finds no filled rows to check.
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("prop_int", "Lista vazia"));
		}

		int ano_cand = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
		int ano_inicial = ano_cand;
		String v = CBData.Promotor.getByName("dt_inicio_act").v;
		// The year comes from the first four characters of a 10-character start date; any other
		// length leaves it at ano_cand, so idx becomes 4.
		if(v.length() == 10) 
			ano_inicial = Integer.parseInt(v.substring(0, 4));

		// índice da coluna do ano de início da atividade
		int idx = 4 - (ano_cand - ano_inicial);
		// The clamp keeps idx a valid index when activity began more than four years before the
		// application; with ano_cand 2024 and a 2022 start, idx is 2 and columns 2 to 8 are
		// required.
		if(idx < 0) idx = 0;
		
		for(int j = 0; j < dados.size(); j++) {
			if(isRowEmpty(j)) continue;

			String lbl = getColValue("prop_d", j);
			
			for(int i = 2; i < 9; i++) {
				// Hidden columns are skipped for both the required and the early-value checks.
				if(!cols[i].visible)
					continue;
				
				String s = ((String[])dados.elementAt(j))[i];
				String ano_s = cols[i].col_name;

				// Missing values from idx on are errors, and values before idx are warnings; the
				// warning test needs only a non-empty date, so a date of another length still
				// triggers it against idx 4.
				if(i >= idx && s.length() == 0)
					err_list.add_msg(new CHValid_Msg("prop_int", lbl + ": " + ano_s + " - %o"));

				if(v.length() > 0 && i < idx && s.length() > 0)
					err_list.add_msg(new CHValid_Msg("prop_int", 'W', lbl + ": " + ano_s + " - Anterior ao Início da Atividade"));
			}

		}
		
		return err_list;		
	}
}
