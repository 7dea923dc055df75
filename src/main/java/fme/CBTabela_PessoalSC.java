/*
 * Keeps the grid of technical staff from external entities. Each row holds a profile, an entity
 * and a category (each kept both as a code and as a description), an establishment, a monthly cost
 * per person and person-months for four years, and yearly and total costs are derived from these.
 * Edits arrive in on_update, which keeps each code/description pair in step through the CTabelas
 * lookups and then recomputes the row and the project data. on_external_update relabels the year
 * columns and rebuilds a two-level header, on_xml adds the description fields to the saved XML,
 * and validar reports incomplete rows. PAG must be set before initialize runs, because every step
 * there reads the page.
 */
package fme;

class CBTabela_PessoalSC extends CBTabela {

	@Override
	public String getPagina() { return "PessoalSC"; }
	public SteppedComboBox cboEntidades = null,
						   cboEstabs = null;
	
	// referência para a página
	Frame_PessoalSC PAG;
	
	/**
	 * Looks the page up by tag; if it is not registered yet, initialize is skipped and the table
	 * is left without columns, handler or header.
	 */
	CBTabela_PessoalSC() {
		tag = "PessoalSC";
		
		PAG = (Frame_PessoalSC)fmeApp.Paginas.getPage(tag);
		if (PAG==null) return;

		initialize();

	}

	/**
	 * Takes the page directly for callers that already hold it; unlike the no-argument form, it
	 * does not check for null before initialize.
	 */
	CBTabela_PessoalSC(Frame_PessoalSC p) {
		tag = "PessoalSC";
		
		PAG = p;

		initialize();

	}

	void initialize() {

		force_xml = true;
		
		// started must be true before the on_external_update("") call below, which otherwise
		// returns at once and leaves the header unbuilt.
		started = true;
		
		// --- definição das colunas ---
		cols = new  CHTabColModel[19];
		// These column indexes are the ones the set_col_* calls and the validation mask refer to;
		// entidade, categ and classe hold codes, and the _d column beside each holds the
		// description that on_update keeps in step.
		cols[0]   = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1]   = new CHTabColModel("perfil", "Perfil", true, true, true, null);
		cols[2]   = new CHTabColModel("entidade", null, true, false, false, null);
		cols[3]   = new CHTabColModel("entidade_d", "Entidade<br>Externa", false, true, true, null);
		cols[4]   = new CHTabColModel("categ", "Categoria (id)", true, false, false, null);
		cols[5]   = new CHTabColModel("categ_d", "Categoria", false, true, true, null);
		cols[6]   = new CHTabColModel("classe", null, true, false, false, null);
		cols[7]   = new CHTabColModel("classe_d", "Classificação<br>da Despesa", false, true, false, null);
		cols[8]   = new CHTabColModel("estab", "Estab.", true, true, true, null);
		cols[9]   = new CHTabColModel("custo", "Custo<br>Pessoa/Mês", true, true, true, CFLib.VLD_VALOR);
		cols[10]  = new CHTabColModel("n_meses_0", "Nº Pessoas-Mês<br>ano 0", true, true, true, CFLib.VLD_VALOR_0);
		cols[11]  = new CHTabColModel("n_meses_1", "Nº Pessoas-Mês<br>ano 1", true, true, true, CFLib.VLD_VALOR_0);
		cols[12]  = new CHTabColModel("n_meses_2", "Nº Pessoas-Mês<br>ano 2", true, true, true, CFLib.VLD_VALOR_0);
		cols[13]  = new CHTabColModel("n_meses_3", "Nº Pessoas-Mês<br>ano 3", true, true, true, CFLib.VLD_VALOR_0);
		// Columns 14 to 18 are written only by calc_custo_tecnico, from custo and the n_meses
		// columns.
		cols[14]  = new CHTabColModel("custo_0", "Custo total<br>ano 0", true, false, true, CFLib.VLD_VALOR);
		cols[15]  = new CHTabColModel("custo_1", "Custo total<br>ano 1", true, false, true, CFLib.VLD_VALOR);
		cols[16]  = new CHTabColModel("custo_2", "Custo total<br>ano 2", true, false, true, CFLib.VLD_VALOR);
		cols[17]  = new CHTabColModel("custo_3", "Custo total<br>ano 3", true, false, true, CFLib.VLD_VALOR);
		cols[18]  = new CHTabColModel("custo_total", "Custo total", true, false, true, CFLib.VLD_VALOR);
		init_dados(6);
		
		// inicializa handler
		init_handler(PAG.getJTable_PessoalSC());
		PAG.getJTable_PessoalSC().addKeyListener(new TableKeyListener(this));

		// The width comes from the scroll pane less 20, so it depends on the pane having been laid
		// out already.
		handler.width = PAG.getJScrollPane_PessoalSC().getWidth() - 20;

		// --- preenche o conteudo do model
		on_external_update("");

		// --- definição dos tipos de controlos ---
		handler.set_col_text(0, 0.04, "C"); 
		handler.set_col_text(1, 0.43, null); 
		handler.set_col_comboS(3, 0.133, null, CTabelas.Entidades, 1, 175); 
		handler.set_col_comboS(5, 0.12, null, CTabelas.Categorias, 1, 485); 
		cboEstabs = handler.set_col_comboFD(8, 0.06, "C", CTabelas.EstabsF1, 1, 200); 
		handler.set_col_text(9, 0.12, "R"); 
		handler.set_col_text(10, 0.08, "R");
		handler.set_col_text(11, 0.08, "R");
		handler.set_col_text(12, 0.08, "R");
		handler.set_col_text(13, 0.08, "R");
		handler.set_col_text(14, 0.12, "R");
		handler.set_col_text(15, 0.12, "R");
		handler.set_col_text(16, 0.12, "R");
		handler.set_col_text(17, 0.12, "R");
		handler.set_col_text(18, 0.12, "R");

		CBData.Params.bind_ano_ref_proj_update(this); 
	}

	/**
	 * Remembers the last ano_ tag that was applied to the year labels; only on_external_update
	 * sets it.
	 */
	String ano_val = "ano_cand";
	@Override
	public void on_external_update(String tag) {

		if (!started)
			return;
		
		// These defaults stay when the tag is not an ano_ parameter or when its value is not
		// positive.
		String[] anos = {"Ano 0", "Ano 1", "Ano 2", "Ano 3"};

		// Any other tag, such as the empty one sent from initialize, skips this block and rebuilds
		// the header with the default Ano labels.
		if(tag.startsWith("ano_")) {
		
			int ano = (int) CBData.Params.getByName(tag).valueAsDouble();

			// Example: ano 2021 gives the labels 2021, 2022, 2023 and 2024 for years 0 to 3.
			if(ano > 0) {
				anos[3] = Integer.toString(ano + 3);
				anos[2] = Integer.toString(ano + 2);
				anos[1] = Integer.toString(ano + 1);
				anos[0] = Integer.toString(ano);
			}
			
			cols[getColIndex("n_meses_0")].col_name = "Nº Pessoas-Mês - " + anos[0];
			cols[getColIndex("n_meses_1")].col_name = "Nº Pessoas-Mês - " + anos[1];
			cols[getColIndex("n_meses_2")].col_name = "Nº Pessoas-Mês - " + anos[2];
			cols[getColIndex("n_meses_3")].col_name = "Nº Pessoas-Mês - " + anos[3];
			cols[getColIndex("custo_0")].col_name = "Custo Total - " + anos[0];
			cols[getColIndex("custo_1")].col_name = "Custo Total - " + anos[1];
			cols[getColIndex("custo_2")].col_name = "Custo Total - " + anos[2];
			cols[getColIndex("custo_3")].col_name = "Custo Total - " + anos[3];
			ano_val = tag;
		}

		// The header is rebuilt from scratch on each call; i counts 15 header cells, one for each
		// column built with a true fifth argument (0, 1, 3, 5, 8 and 9 to 18), not the 19 model
		// columns.
		ui = new GroupableTableHeaderUI();
		ui.setH(2, PAG.getJTable_PessoalSC());
		int i = 0;
		ui.add_col(i++, 0, 1, 2, "Nº");
		ui.add_col(i++, 0, 1, 2, "Perfil");
		ui.add_col(i++, 0, 1, 2, "<html><center>Entidade<br>Externa</center></html>");
		ui.add_col(i++, 0, 1, 2, "<html><center>Categoria</center></html>");
		ui.add_col(i++, 0, 1, 2, "Estab.");
		ui.add_col(i++, 0, 1, 2, "<html><center>Custo<br>Pessoa/Mês</center></html>");
		// The group label is added at the current i without advancing it, so it starts at the same
		// cell as its first year and spans the next four; Custo Total below does the same over
		// five cells, including Total.
		ui.add_col(i, 0, 4, 1, "Nº Pessoas-Mês");
		ui.add_col(i++, 1, 1, 1, anos[0]);
		ui.add_col(i++, 1, 1, 1, anos[1]);
		ui.add_col(i++, 1, 1, 1, anos[2]);
		ui.add_col(i++, 1, 1, 1, anos[3]);
		ui.add_col(i, 0, 5, 1, "Custo Total");
		ui.add_col(i++, 1, 1, 1, anos[0]);
		ui.add_col(i++, 1, 1, 1, anos[1]);
		ui.add_col(i++, 1, 1, 1, anos[2]);
		ui.add_col(i++, 1, 1, 1, anos[3]);
		ui.add_col(i++, 1, 1, 1, "Total");

		PAG.getJTable_PessoalSC().getTableHeader().setUI(ui);
	}

	/**
	 * Recomputes every row and then the project data once, instead of once per row as on_update
	 * does.
	 */
	void calc_custo_pessoal() {
		for(int i = 0; i < dados.size(); i++)
			calc_custo_tecnico(i);
		CBData.QInv.calc_dados_projecto();
	}

	@Override
	void on_update(String colname, int nRow, String v) {

		// numerar(0) runs on every edit, before any of the early returns below.
		numerar(0);

		// Each code column is kept in step with its description column: a code is looked up from
		// table column 0 to 1, a description from 1 to 0, and an empty value clears the partner
		// without a lookup.
		if(colname.equals("classe")) {
			String classe_d = "";
			if(v.length() > 0)
				classe_d = CTabelas.Honorarios.lookup(0, v, 1);
			setColValue("classe_d", nRow, classe_d);
		}

		if(colname.equals("classe_d")) {
			String classe = "";
			if(v.length() > 0)
				classe = CTabelas.Honorarios.lookup(1, v, 0);
			setColValue("classe", nRow, classe);
		}

		if(colname.equals("entidade")) {
			String entidade_d = "";
			if(v.length() > 0)
				entidade_d = CTabelas.Entidades.lookup(0, v, 1);
			setColValue("entidade_d", nRow, entidade_d);
		}
		
		if(colname.equals("entidade_d")) {
			String entidade = "";
			if(v.length() > 0)
				entidade = CTabelas.Entidades.lookup(1, v, 0);
			setColValue("entidade", nRow, entidade);
		}

		if(colname.equals("categ")) {
			String categoria_d = "";
			if(v.length() > 0)
				categoria_d = CTabelas.Categorias.lookup(0, v, 1);
			setColValue("categ_d", nRow, categoria_d);
		}
		
		if(colname.equals("categ_d")) {
			String categoria = "";
			if(v.length() > 0)
				categoria = CTabelas.Categorias.lookup(1, v, 0);
			setColValue("categ", nRow, categoria);
		}

		// Order number and profile do not enter the costs, so they trigger no recalculation.
		if(colname.equals("n_ordem") || colname.equals("perfil") )
			return;

		// While XML is being read or the data cleared, rows are not recomputed here;
		// calc_custo_pessoal can redo all of them afterwards.
		if(CBData.reading_xml || CBData.is_cleaning)
			return;

		calc_custo_tecnico(nRow);
		CBData.QInv.calc_dados_projecto();
	}

	/**
	 * Example: custo 1500 with n_meses 12, 12, 6 and 0 gives yearly costs of 18000, 18000, 9000
	 * and 0, and a custo_total of 45000; custo is parsed only when it is non-empty, otherwise it
	 * counts as 0.
	 */
	void calc_custo_tecnico(int nRow) {
		
		double custo = 0;
		if(!getColValue("custo", nRow).equals(""))
			custo =  Double.parseDouble(getColValue("custo", nRow));
		double ano_0 = _lib.to_double(getColValue("n_meses_0", nRow));
		double ano_1 = _lib.to_double(getColValue("n_meses_1", nRow));
		double ano_2 = _lib.to_double(getColValue("n_meses_2", nRow));
		double ano_3 = _lib.to_double(getColValue("n_meses_3", nRow));
		
		// Each year is rounded before the sum, so custo_total is the rounded sum of the already
		// rounded yearly values.
		double custo_0 = _lib.round(ano_0 * custo);
		double custo_1 = _lib.round(ano_1 * custo);
		double custo_2 = _lib.round(ano_2 * custo);
		double custo_3 = _lib.round(ano_3 * custo);
		double custo_total = _lib.round(custo_0 + custo_1 + custo_2 + custo_3);
		
		setColValue("custo_0", nRow, _lib.to_string(custo_0));		
		setColValue("custo_1", nRow, _lib.to_string(custo_1));		
		setColValue("custo_2", nRow, _lib.to_string(custo_2));		
		setColValue("custo_3", nRow, _lib.to_string(custo_3));		
		// custo_total is written before the page total is refreshed from getSum over every row, so
		// the sum includes this row's new value.
		setColValue("custo_total", nRow, _lib.to_string(custo_total));
		((Frame_PessoalSC)fmeApp.Paginas.getPage("PessoalSC")).getJTextField_Total().setText(_lib.to_format(getSum("custo_total")));
	}
		
	
	// --- xml do resto dos dados ---
	@Override
	String on_xml(String tag, int row, String v) {
		
		// Adds description elements to a row's XML: entidade_d for entidade, classe_d for classe
		// and categ_d for categ; any other tag adds an empty string.
		String s = "";
		if(tag.equals("entidade"))
			s += _lib.xml_encode("entidade_d", getColValue("entidade_d", row));
		if(tag.equals("classe"))
			s += _lib.xml_encode("classe_d", getColValue("classe_d", row));		
		if(tag.equals("categ"))
			s += _lib.xml_encode("categ_d", getColValue("categ_d", row));		
		return s;
	}

	// --- validação ---
	CHValid_Grp validar(CHValid_Grp err_list) { return validar(err_list, ""); }
	/**
	 * nt is appended to the group title only when a new group is created here; an err_list that is
	 * passed in keeps its own title.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		
		if (err_list==null)
			err_list = new CHValid_Grp(this, "Pessoal Técnico das Entidades Externas" + nt);

		if (!started)
			return err_list;

		for(int j = 0; j < dados.size(); j++) {
			// Empty rows are skipped, so a table with no filled rows yields no messages.
			if(isRowEmpty(j)) continue;

			// The R positions of this 19-character mask line up with perfil, entidade_d, categ_d,
			// estab, custo and the four n_meses columns; the dashes cover n_ordem, the code
			// columns, classe_d and the computed costs.
			String mask = "-R-R-R--RRRRRR-----";
			
			// The loop accepts a null result as well as an array; each entry becomes an incomplet
			// message.
			TabError e[] = isIncompletAll(j, mask);
			for(int i = 0; e != null && i < e.length; i++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[i].msg("Linha %L incompleta: %T - %o")));
		}

		return err_list;
	}
}
