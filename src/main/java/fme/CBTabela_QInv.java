/*
 * Backs the investment table ("QInv") with a 27-column row model whose cells are strings. It binds
 * that model to the JTable of the Frame_QInv page and keeps each id column in step with its
 * description column through on_update. It inserts calculated indirect-cost rows worth 25% of each
 * establishment's yearly sums, and pushes totals, yearly sums, NUTS II shares and a
 * management-authority code list into the shared CBData tables (DadosProjecto, Finan, Params). It
 * also rebuilds the amortization plan from rows of classes 404 and 405, and validates each row.
 * Most methods read or write the static CBData tables, so the order of calls matters: validar
 * recalculates the indirect costs before it checks any row.
 */
package fme;

import java.util.Vector;

/**
 * Each element of dados is a String[] indexed in the order of cols, so a column's position, its
 * handler index in the constructor and its character in the validation mask of validar must all
 * stay aligned.
 */
class CBTabela_QInv extends CBTabela
{
	@Override
	public String getPagina() { return "QInv"; }

	/**
	 * Holds the combo editor that set_col_comboFD returns for the "estab" column (index 20).
	 */
	public SteppedComboBox cboEstabs = null;
	public SteppedComboBox cboActiv = null;
	public SteppedComboBox cboActivIDT = null;

	/**
	 * Both pages are looked up by name in the constructor; only P12 is checked for null, and
	 * PgAmort is needed later to build CAmortizacoes entries in preenche_amortizacoes.
	 */
	Frame_QInv P12;
	Frame_Amortizacoes PgAmort;

	/**
	 * Each flag is true only when the matching page setting equals "S"; col_activ and
	 * col_activ_idt set a flag on the "actividade" and "activ_idt" columns and make those columns
	 * required in validar.
	 */
	boolean col_coop = false;
	boolean col_conj = false;
	boolean col_activ = false;
	boolean col_activ_idt = false;

	/**
	 * Builds the columns first, then binds the handler to the page's JTable, then sets the cell
	 * editors by position; the handler indices below only line up because they follow the same
	 * order as cols.
	 */
	CBTabela_QInv()
	{
		tag = "Inv2";

		// Páginas relacionadas
		P12 = (Frame_QInv) fmeApp.Paginas.getPage("QInv");
		PgAmort = (Frame_Amortizacoes) fmeApp.Paginas.getPage("Amortizacoes");

		// Without the QInv page the constructor stops here, so cols stays unset and no handler is
		// bound.
		if (P12 == null)
			return;

		started = true;

		col_coop = P12.coluna_coop.equals("S");
		col_activ = P12.coluna_activ.equals("S");
		col_activ_idt = P12.coluna_activ_idt.equals("S");

		// The array holds exactly the 27 columns added below; adding a column means growing it and
		// adding a character to the mask string in validar.
		cols = new CHTabColModel[27];
		int n = 0;
		cols[n++] = new CHTabColModel("n_ordem","Nº", true, true, true, CFLib.VLD_INT);
		cols[n++] = new CHTabColModel("design","Designação", true, true, true, null);
		cols[n++] = new CHTabColModel("excepcao","Exceção", true, true,true, null);
		// n was already incremented by the previous line, so n-1 points at the "excepcao" column
		// just created and marks it as a check box.
		cols[n-1].is_check = true;
 		cols[n++] = new CHTabColModel("calendario","Aquisição<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);
		cols[n++] = new CHTabColModel("unidade","Unidade", true, true, true, null);
		cols[n++] = new CHTabColModel("quantidade","Quantidade", true, true, true, CFLib.VLD_VALOR);
		cols[n++] = new CHTabColModel("custo_unit","Custo<br>Unitário", true, true, true, CFLib.VLD_VALOR);
		cols[n++] = new CHTabColModel("investimento","Investimento", true, true, true, CFLib.VLD_VALOR);
		cols[n++] = new CHTabColModel("elegivel","Elegível", true, true, true, CFLib.VLD_VALOR_0);
		cols[n++] = new CHTabColModel("classe","Classificação das Despesas (id)", true, true, false, null);
		cols[n++] = new CHTabColModel("classe_d","Classificação das Despesas", false, true, true, null);
		cols[n++] = new CHTabColModel("actividade","Atividade", true, true, col_activ, null);
		cols[n++] = new CHTabColModel("activ","Atividade", false, true, false, null);
		cols[n++] = new CHTabColModel("activ_d","Atividade", false, true, false, null);
		cols[n++] = new CHTabColModel("activ_idt","Cód. Ativ.<br>I&DT", true, true, col_activ_idt, null);
		cols[n++] = new CHTabColModel("snc","SNC (id)", true, true, false, null);
		cols[n++] = new CHTabColModel("snc_d","SNC", false, true, true, null);
		cols[n++] = new CHTabColModel("tx_amort","%<br>Amortização", false, true, false, CFLib.VLD_PERC);
		cols[n++] = new CHTabColModel("coprom","Copromotor (id)", false, true, false, null);
		cols[n++] = new CHTabColModel("coprom_d","Copromotor", false, true, false, null);
		cols[n++] = new CHTabColModel("estab","Estab.", true, true, true, null);
		cols[n++] = new CHTabColModel("concelho","Concelho (id)", true, true, false, null);
		cols[n++] = new CHTabColModel("concelho_d","Concelho", false, false, true, null);
		cols[n++] = new CHTabColModel("nuts_ii","NUTS II (id)", false, true, false, null);
		cols[n++] = new CHTabColModel("nuts_ii_d","NUTS II", false, false, true, null);
		cols[n++] = new CHTabColModel("calculado","Calculado", true, true, false, null);
		cols[n++] = new CHTabColModel("base_ci","Base CI", true, true, false, null);

		 init_dados(14);
		 // The handler must exist before the key listener, the width and the set_col_* calls that
		 // follow.
		 init_handler(P12.getJTable_QInv());

		P12.getJTable_QInv().addKeyListener(new CBTabela.TableKeyListener(this));
		handler.width = P12.getJScrollPane_QInv().getWidth();
		// n restarts at 0 so the handler indices match the cols positions; a bare n++ skips a
		// column and leaves it without an editor set here.
		n=0;
		handler.set_col_text(n++, 0.08, "C");	//n_ordem
		handler.set_col_text(n++, 0.25, null);	// Designação
		handler.set_col_check(n++, 0.08);		//exceção
		handler.set_col_text(n++, 0.10, "C");	// Data cal
		handler.set_col_text(n++, 0.10, "C");	// Unidade
		handler.set_col_text(n++, 0.10, "R");	// Quantidade
		handler.set_col_text(n++, 0.10, "R");	// Custo Unit
		handler.set_col_text(n++, 0.15, "R");	// Investimento
		handler.set_col_text(n++, 0.15, "R");	// Elegivel
		n++;		// Classificação das Despesas (id)
		handler.set_col_comboS(n++, 0.25, null, CTabelas.TipoDesp, 1, 320);
		n++;	// Actividade
		n++;	// Actividade
		n++;	// Actividade
		n++; 	// Cod Ativ I&DT
		n++;	// SNC (id)
		handler.set_col_comboS(n++, 0.25, null, CTabelas.RubricasSNC, 1, 250);
		n++;		//Taxa amort
		n++;		// Copromotor (id)
		n++;		// Copromotor
		// The establishment column (index 20) gets a combo backed by CTabelas.EstabsF1, and the
		// combo is kept in cboEstabs.
		cboEstabs = handler.set_col_comboFD(n++, 0.075, "C", CTabelas.EstabsF1, 1, 200);
		n++;		// Concelho (id)
		handler.set_col_text(n++, 0.15, null);	// Concelho
		n++;		// Nuts II (id)
		handler.set_col_text(n++, 0.15, null);	// Nuts II

		started = true;
	}

	//Custos Indiretos
	void calc_custos_indirectos()
	{
		// Commits any cell being edited, then deletes every row marked calculado "S" (walking
		// backwards so indices stay valid) before inserting fresh indirect-cost rows; because of
		// this, repeated calls never stack old and new calculated rows.
		handler.stop_editing();

		// recalcular sempre CI
		for (int i=dados.size()-1; i>=0; i--)
			if (getColValue("calculado", i).equals("S"))
				del_row_at(i);

		// Both personnel-cost tables run custos_pessoal_xml here, after the old calculated rows
		// are gone and before the new ones are computed.
		CBData.QInv_CP.custos_pessoal_xml();
		CBData.QInv_CP_Ext.custos_pessoal_xml();

		// encontrar a última linha preenchida, onde incluir os CI
		int linha = dados.size()-1;
		// Walks upward to the last non-empty row so the calculated rows go right after the user's
		// data. If every row is empty, linha stays at dados.size()-1, and an empty table gives -1,
		// so insertion starts at row 0.
		for (int i=linha; i>=0; i--)
		{
			if (!isRowEmpty(i))
			{
				linha = i;
				break;
			}
		}

		// se datas do projecto estiverem preenchidas, calcular CI
		if (CBData.DadosProjecto.getByName("dt_inicio").v.length()!=0 && CBData.DadosProjecto.getByName("dt_fim").v.length()!=0)
		{
			// Indirect costs need both project dates, because calc_ci_coprom takes its year range
			// from them; only promoter "1" is handled, and the returned index is the last row
			// inserted.
			linha = calc_ci_coprom("1", linha);
			handler.j.revalidate();
			handler.j.repaint();
		}
		else
		{
			handler.j.revalidate();
			handler.j.repaint();
		}
	}

	//Custos Indiretos do QI por estabelecimento do promotor e por ano
	int calc_ci_coprom(String coprom, int linha)
	{
		// Takes the years from the first four characters of the two project dates. For each
		// establishment in PromLocal with a non-empty n_estab and each year in that range, it sums
		// the year's investimento and elegivel and inserts one row worth 25% of each. Example:
		// 10000 invested and 8000 eligible in 2024 give a row with 2500 and 2000. It returns the
		// index of the last row inserted.
		int ano_i = _lib.to_int( CBData.DadosProjecto.getByName("dt_inicio").v.substring(0,4) );
		int ano_f = _lib.to_int( CBData.DadosProjecto.getByName("dt_fim").v.substring(0,4) );
		int ano_cand = _lib.to_int( CBData.Params.getByName("ano_cand").v );

		CBTabela_PromLocal pl = CBData.PromLocal;

		for (int i=0; i<pl.dados.size(); i++)
		{
			String estab = pl.getColValue("n_estab",i);
			if (!estab.equals(""))
			{
				for (int j=ano_i; j<=ano_f; j++)
				{
					// The sums are taken before this year's calculated row is inserted, and
					// calculated rows from other years carry a different year, so no calculated
					// row feeds back into its own sum.
					double inv = getSumIfByYear("investimento", estab, Integer.toString(j));
					double eleg = getSumIfByYear("elegivel", estab, Integer.toString(j));
					int ano_aux = j - ano_cand;

					double inv_p = 0;

					// inv_p stays 0, so a row is added only when the summed investment for that
					// establishment and year is non-zero.
					if (inv!=0 || inv_p!=0)
					{
						linha++;
						// The calculated row is dated December of its year, except in the final
						// year when that would pass the project end. Example: dt_fim "2024-06-30"
						// turns "2024-12" into "2024-06".
						String calend = Integer.toString(j)+"-12";
						if (j==ano_f && calend.compareTo(CBData.DadosProjecto.getByName("dt_fim").v.substring(0,7)) > 0)
							calend = CBData.DadosProjecto.getByName("dt_fim").v.substring(0,7);
						// linha was incremented first, so each calculated row lands right after
						// the previous one, grouped by establishment and then by year.
						ins_row_at(linha);
						setColValue("design", linha, "Custos indiretos");
						setColValue("calendario", linha, calend);
						setColValue("investimento", linha, Double.toString(_lib.round((inv+inv_p)*0.25)));
						setColValue("elegivel", linha, Double.toString(_lib.round((eleg+inv_p)*0.25)));
						setColValue("classe", linha, "200");
						// Each setColValue is followed by on_update so the description columns
						// (classe_d, snc_d) and the estab, concelho and NUTS II chain are filled
						// as if a user had picked the values.
						on_update("classe", linha, "200");
						setColValue("snc", linha, "s626");
						on_update("snc", linha, "s626");
						setColValue("estab", linha, estab);
						on_update("estab", linha, estab);

						// The "S" marker lets calc_custos_indirectos delete these rows on the next
						// run, locks their visible cells in isCellEditable and drops the n_ordem
						// requirement in validar.
						setColValue("calculado", linha, "S");
					}
				}
			}
		}

		return linha;
	}

	// somar a coluna colName para o estab e ano, excluindo as classes 403, 407-410 e 999
	// (na classe 401 é somada a coluna base_ci)
	double getSumIfByYear(String colName, String estab, String ano)
	{
		// Sums colName over rows whose estab matches and whose calendario starts with the given
		// year, skipping rows whose classe is one of 403, 407-410 or 999; the running total and
		// each term are rounded with _lib.round. Rows with an empty calendario are never counted.
		double v = 0;
		for (int i=0; i<dados.size(); i++)
		{
			// Reset on every row, so switching a class-401 row to base_ci does not carry over to
			// later rows.
			String colNameAux = colName;
			if (((String[]) dados.elementAt(i))[getColIndex("estab")].equals(estab) && !((String[]) dados.elementAt(i))[getColIndex("calendario")].equals("") )
			{
				String ano_c = ((String[]) dados.elementAt(i))[getColIndex("calendario")];
				ano_c = ano_c.substring(0, 4); //ano da data
				if (ano.equals(ano_c))
					if (!getColValue("classe", i).matches("403|407|408|409|410|999"))
					{
						if (getColValue("classe", i).equals("401"))
							colNameAux = "base_ci";
						String s = ((String[]) dados.elementAt(i))[getColIndex(colNameAux)];
						// Empty cells are skipped; any other text goes through Double.parseDouble,
						// which throws NumberFormatException on a non-numeric value.
						if (s.length() > 0)
							v = _lib.round(v) + _lib.round(Double.parseDouble(s));
					}
			}
		}
		return _lib.round(v);
	}

	// colunas visíveis das linhas calculadas automaticamente não são editáveis
	boolean isCellEditable(int i, int j)
	{
		// A calculated row refuses edits on every visible column; hidden columns and all normal
		// rows fall back to the column's own editable flag.
		if (cols[j].visible && getColValue("calculado", i).equals("S"))
			return false;
		return cols[j].editable;
	}

	/**
	 * Keeps each id column and its description column in step by looking one up from the other in
	 * a CTabelas table: lookup(1, v, 0) turns a description into an id and lookup(0, v, 1) does
	 * the reverse. An empty value clears the partner column. Some branches call on_update again,
	 * so an estab change runs estab, then concelho, then nuts_ii.
	 */
	@Override
	void on_update(String colname, int nRow, String v)
	{
		// substituir id com a descrição
		if (colname.equals("area_d"))
		{
			String area = "";
			if (v.length()>0)
				area = CTabelas.AreasFunc.lookup(1, v, 0);
			setColValue("area", nRow, area);
		}
		if (colname.equals("activ_d"))
		{
			String activ = "";
			if (v.length()>0)
				activ = CTabelas.ActividadesIDT.lookup(1, v, 0);
			setColValue("activ", nRow, activ);
		}
		// substituir a descrição com id
		if (colname.equals("area"))
		{
			String area_d = "";
			if (v.length()>0)
				area_d = CTabelas.AreasFunc.lookup(0, v, 1);
			setColValue("area_d", nRow, area_d);
		}
		if (colname.equals("classe_d"))
		{
			String classe = "";
			if (v.length()>0)
				classe = CTabelas.TipoDespAll.lookup(1, v, 0);
			setColValue("classe", nRow, classe);
		}
		// substituir a descrição com id
		if (colname.equals("classe"))
		{
			String classe_d = "";
			if (v.length()>0)
				classe_d = CTabelas.TipoDespAll.lookup(0, v, 1);
			setColValue("classe_d", nRow, classe_d);
		}
		// substituir id com a descrição
		if (colname.equals("mercado_d"))
		{
			String mercado = "";
			if (v.length()>0)
				mercado = CTabelas.Pais.lookup(1, v, 0);
			setColValue("mercado", nRow, mercado);
		}
		// substituir a descrição com id
		if (colname.equals("mercado"))
		{
			String mercado_d = "";
			if (v.length()>0)
				mercado_d = CTabelas.Pais.lookup(0, v, 1);
			setColValue("mercado_d", nRow, mercado_d);
		}
		// substituir id com a descrição
		if (colname.equals("snc_d"))
		{
			String snc = "";
			if (v.length()>0)
				snc = CTabelas.RubricasSNC.lookup(1, v, 0);
			setColValue("snc", nRow, snc);
		}
		// substituir a descrição com id
		if (colname.equals("snc"))
		{
			String snc_d = "";
			if (v.length()>0)
				snc_d = CTabelas.RubricasSNC.lookup(0, v, 1);
			setColValue("snc_d", nRow, snc_d);
		}
		// substituir id com a descrição
		if (colname.equals("tipologia_d"))
		{
			String tipologia = "";
			if (v.length()>0)
				tipologia = CTabelas.TipoProj.lookup(1, v, 0);
			setColValue("tipologia", nRow, tipologia);
		}
		// substituir a descrição com id
		if (colname.equals("tipologia"))
		{
			String tipologia_d = "";
			if (v.length()>0)
				tipologia_d = CTabelas.TipoProj.lookup(0, v, 1);
			setColValue("tipologia_d", nRow, tipologia_d);
		}

		// obter o Concelho(id) para o local de realização do investimento - estabelecimentos
		if (colname.equals("estab"))
		{
			// The concelho id is read from column 2 of the EstabsF1 entry whose column 0 equals
			// the estab; set_filter(3, "1") is applied before that lookup. The new concelho is
			// then run through on_update to refresh its description and NUTS II.
			String concelho = "";
			String concelho_d = "";
			if (v.length() > 0)
			{
				CTabelas.EstabsF1.set_filter(3, "1");
				concelho = CTabelas.EstabsF1.lookup(0, v, 2);
			}
			setColValue("concelho", nRow, concelho);
			on_update("concelho", nRow, concelho);
		}
		// substituir a descrição com id
		if (colname.equals("concelho"))
		{
			// While XML is being read, a concelho stored for a row with no estab is cleared
			// together with its description and NUTS II, and the method returns early, skipping
			// the exception check, the project totals and the repaint.
			if (CBData.reading_xml && v.length() > 0)
			{
				String estab = getColValue("estab", nRow);
				if (estab.length() == 0)
				{
					setColValue("concelho", nRow, "");
					setColValue("concelho_d", nRow, "");

					on_update("nuts_ii", nRow, "");
					setColValue("nuts_ii", nRow, "");
					return;
				}
			}

			String concelho_d = "";
			if (v.length() > 0)
				concelho_d = CTabelas.Concelhos.lookup(0, v, 1);
			setColValue("concelho_d", nRow, concelho_d);

			if (v.length() > 0)
			{
				// The NUTS II code is the first two characters of column 2 of the Concelhos entry
				// after the index that getIndexFromCode returns (hence + 1); "99" or an empty code
				// leaves both NUTS II columns blank.
				int idx = CTabelas.Concelhos.getIndexFromCode(v) + 1;
				String nuts = CTabelas.Concelhos.getColFromIndex(idx, 2).substring(0,2);
				if (nuts.length() > 0 && !nuts.equals("99"))
				{
					setColValue("nuts_ii", nRow, nuts);
					on_update("nuts_ii", nRow, nuts);
				}
				else
				{
					setColValue("nuts_ii", nRow, "");
					setColValue("nuts_ii_d", nRow, "");
				}
			}
			else
			{
				setColValue("nuts_ii", nRow, "");
				on_update("nuts_ii", nRow, "");
			}
		}
		// substituir a descrição com id
		if (colname.equals("nuts_ii"))
		{
			String nuts_ii_d = "";
			if (v.length() > 0)
				nuts_ii_d = CTabelas.NUTS_II.lookup(0, v, 1);
			setColValue("nuts_ii_d", nRow, nuts_ii_d);
		}

		//Exceção despesas elegíveis
		if (colname.equals("excepcao") && !CBData.reading_xml && CBData.Uploads.started)
		{
			tem_excepcoes();
		}

		// Every edit outside XML loading recomputes the totals in DadosProjecto, Finan and Params.
		if (!CBData.reading_xml)
			calc_dados_projecto();

		handler.j.repaint();
	}

	// verificar se linhas do QI têm exceção
	boolean tem_excepcoes()
	{
		// Stops at the first row whose "excepcao" is "S" and sets Uploads "aplicavel_02" to "S";
		// with no such row it sets that field to empty. Both paths then call
		// Uploads.on_update("upload_02") so the upload page follows the change.
		for (int i=0; i<dados.size(); i++)
		{
			if (getColValue("excepcao", i).equals("S"))
			{
				CBData.Uploads.getByName("aplicavel_02").setStringValue("S");
				CBData.Uploads.on_update("upload_02");
				return true;
			}
		}
		CBData.Uploads.getByName("aplicavel_02").setStringValue("");
		CBData.Uploads.on_update("upload_02");
		return false;
	}

	// preencher o Plano de Amortizações com as despesas 404 e 405 do QI
	void preenche_amortizacoes()
	{
		// Collects the rows of classes 404 and 405 in table order, keeping n_ordem, designation,
		// class and the eligible amount (to_int and to_double convert the cells).
		Vector<Frame_Amortizacoes.CAmortizacoes> tab_amortizacoes = new Vector<Frame_Amortizacoes.CAmortizacoes>();
		for (int i=0; i<dados.size(); i++)
		{
			if (getColValue("classe", i).equals("404") || getColValue("classe", i).equals("405") )
			{
				int n_ordem = _lib.to_int(getColValue("n_ordem", i));
				String design = getColValue("design", i);
				String classe = getColValue("classe", i);
				double eleg = _lib.to_double(getColValue("elegivel", i));

				tab_amortizacoes.add(PgAmort.new CAmortizacoes(n_ordem, design, classe, eleg));
			}
		}

		// manter taxa e datas já existentes no Plano de Amortizações
		for (int i=0; i<tab_amortizacoes.size(); i++)
		{
			// The rate and start and end dates are carried over from an existing amortization row
			// only when n_ordem, design and classe all match; if several rows match, the last one
			// wins.
			for (int j=0; j<CBData.Amortizacoes.dados.size(); j++)
			{
				if (CBData.Amortizacoes.getColValue("n_ordem", j).equals("" + tab_amortizacoes.get(i).n_ordem)
					&& CBData.Amortizacoes.getColValue("design", j).equals(tab_amortizacoes.get(i).design)
					&& CBData.Amortizacoes.getColValue("classe", j).equals(tab_amortizacoes.get(i).classe) )
				{
					tab_amortizacoes.get(i).taxa = CBData.Amortizacoes.getColValue("tx_anual", j);
					tab_amortizacoes.get(i).data_inicio = CBData.Amortizacoes.getColValue("dt_inicio", j);
					tab_amortizacoes.get(i).data_fim = CBData.Amortizacoes.getColValue("dt_fim", j);
				}
			}
		}

		// The old amortization rows must be cleared only after the carry-over loop, because that
		// loop reads them.
		CBData.Amortizacoes.Clear();

		for (int i=0; i<tab_amortizacoes.size(); i++)
		{
			CBData.Amortizacoes.ins_row_at(i);
			CBData.Amortizacoes.setColValue("n_ordem",	i, "" + tab_amortizacoes.get(i).n_ordem);
			CBData.Amortizacoes.setColValue("design",	i, "" + tab_amortizacoes.get(i).design);
			// An eligible amount of 0 is written as an empty cell rather than "0.0".
			CBData.Amortizacoes.setColValue("elegivel",i, (tab_amortizacoes.get(i).elegivel!=0) ? "" + tab_amortizacoes.get(i).elegivel : "");
			CBData.Amortizacoes.setColValue("classe",	i, "" + tab_amortizacoes.get(i).classe);
			CBData.Amortizacoes.setColValue("classe_d",	i, CTabelas.TipoDesp.lookup(0,""+tab_amortizacoes.get(i).classe, 1));

			if (tab_amortizacoes.get(i).taxa!=null && tab_amortizacoes.get(i).taxa.length()>0)
				CBData.Amortizacoes.setColValue("tx_anual",	i, ""+_lib.to_double(tab_amortizacoes.get(i).taxa));
			else
				CBData.Amortizacoes.setColValue("tx_anual",	i, "");

			CBData.Amortizacoes.setColValue("dt_inicio",	i, "" + tab_amortizacoes.get(i).data_inicio);
			CBData.Amortizacoes.setColValue("dt_fim",	i, "" + tab_amortizacoes.get(i).data_fim);
		}

		CBData.Amortizacoes.handler.j.revalidate();
		CBData.Amortizacoes.handler.j.repaint();
  	}

	// campos associados a exportar para o XML junto com a coluna tag
	@Override
	String on_xml(String tag, int row, String v)
	{
		// Returns extra XML elements to write next to the column named by tag, so each id is
		// exported with its description; "concelho" also brings along the NUTS II id and
		// description. Any other tag returns an empty string.
		String s = "";
		if (tag.equals("classe"))
			s += _lib.xml_encode("classe_d", getColValue("classe_d",row));
		if (tag.equals("snc"))
			s += _lib.xml_encode("snc_d", getColValue("snc_d",row));
		if (tag.equals("tipologia"))
			s += _lib.xml_encode("tipologia_d", getColValue("tipologia_d",row));
		if (tag.equals("area"))
			s += _lib.xml_encode("area_d", getColValue("area_d",row));
		if (tag.equals("mercado"))
			s += _lib.xml_encode("mercado_d", getColValue("mercado_d",row));
		if (tag.equals("custos"))
			s += _lib.xml_encode("custos_d", getColValue("custos_d",row));
		if (tag.equals("coprom"))
			s += _lib.xml_encode("coprom_d", getColValue("coprom_d",row));
		if (tag.equals("concelho"))
		{
			s += _lib.xml_encode("concelho_d", getColValue("concelho_d",row));
			s += _lib.xml_encode("nuts_ii", getColValue("nuts_ii",row));
			s += _lib.xml_encode("nuts_ii_d", getColValue("nuts_ii_d",row));
		}
		return s;
	}

	//Dados para a página Dados Projeto atualizados com o QI
	void calc_dados_projecto()
	{
		// Total Investimento, atualizar na tabela Dados Projecto capa
		double c_pessoal = 0;
		// Nothing is updated until the financing table (CBData.Finan) has started. c_pessoal and
		// c_pessoal_ext stay 0, so the totals written below equal the table's rounded sums.
		double c_pessoal_ext = 0;
		if (!CBData.Finan.started)
		{
			return;
		}

		// Total Investimento, atualizar na tabela Dados Projecto capa
		double inv = _lib.round(getSum("investimento"));
		CBData.investimento = _lib.to_string(inv+c_pessoal+c_pessoal_ext);
		CBData.DadosProjecto.getByName("investimento").setStringValue(_lib.to_string(inv+c_pessoal+c_pessoal_ext));

		// Total Elegível atualizar na tabela Dados Projecto capa
		double eleg = _lib.round(getSum("elegivel"));
		CBData.elegivel = _lib.to_string(eleg+c_pessoal+c_pessoal_ext);
		CBData.DadosProjecto.getByName("elegivel").setStringValue(_lib.to_string(eleg+c_pessoal+c_pessoal_ext));

		// Quadro Financiamento
		String ano_finan = CBData.Params.getByName(CBData.Finan.ano_val).getStringValue();
		// The base year comes from the Params field whose name is Finan.ano_val; when that field
		// is empty, the Finan columns, NUTS II shares and management codes are left unchanged.
		if (ano_finan.length() > 0)
		{
			// Finan cells 2 to 8 of the investment and eligible rows take the yearly sums for
			// ano-1 through ano+5. Example: with ano 2024, cell 2 holds 2023 and cell 8 holds
			// 2029.
			int row_inv = CBData.Finan.h(20);
			int row_eleg = CBData.Finan.h(21);

			int ano = Integer.parseInt(ano_finan);
			double pessoal[] = new double[5];

			String coprom = "1";

			// Ano_i - 1
			String inv_1 = _lib.to_string(_lib.round(getSumEntidade("investimento", Integer.toString(ano-1), coprom)));
			((String[])CBData.Finan.dados.elementAt(row_inv))[2] = inv_1;
			String eleg_1 = _lib.to_string(_lib.round(getSumEntidade("elegivel", Integer.toString(ano-1), coprom)));
			((String[])CBData.Finan.dados.elementAt(row_eleg))[2] = eleg_1;

			// Ano_i
			double pessoal0 = 0;
			double pessoal_ext0 = 0;
			String inv0 = _lib.to_string(_lib.round(getSumEntidade("investimento", Integer.toString(ano),coprom)+pessoal0+pessoal_ext0));
			((String[])CBData.Finan.dados.elementAt(row_inv))[3] = inv0;
			String eleg0 = _lib.to_string(_lib.round(getSumEntidade("elegivel", Integer.toString(ano),coprom)+pessoal0+pessoal_ext0));
			((String[])CBData.Finan.dados.elementAt(row_eleg))[3] = eleg0;

			// Ano_i + 1
			double pessoal1 = 0;
			double pessoal_ext1 = 0;
			String inv1 = _lib.to_string(_lib.round(getSumEntidade("investimento", Integer.toString(ano+1), coprom)+pessoal1+pessoal_ext1));
			((String[])CBData.Finan.dados.elementAt(row_inv))[4] = inv1;
			String eleg1 = _lib.to_string(_lib.round(getSumEntidade("elegivel", Integer.toString(ano+1), coprom)+pessoal1+pessoal_ext1));
			((String[])CBData.Finan.dados.elementAt(row_eleg))[4] = eleg1;

			// Ano_i + 2
			double pessoal2 = 0;
			double pessoal_ext2 = 0;
			String inv2 = _lib.to_string(_lib.round(getSumEntidade("investimento", Integer.toString(ano+2), coprom)+pessoal2+pessoal_ext2));
			((String[])CBData.Finan.dados.elementAt(row_inv))[5] = inv2;
			String eleg2 = _lib.to_string(_lib.round(getSumEntidade("elegivel", Integer.toString(ano+2), coprom)+pessoal2+pessoal_ext2));
			((String[])CBData.Finan.dados.elementAt(row_eleg))[5] = eleg2;

			// Ano_i + 3
			double pessoal3 = 0;
			double pessoal_ext3 = 0;
			String inv3 = _lib.to_string(_lib.round(getSumEntidade("investimento", Integer.toString(ano+3), coprom)+pessoal3+pessoal_ext3));
			((String[])CBData.Finan.dados.elementAt(row_inv))[6] = inv3;
			String eleg3 = _lib.to_string(_lib.round(getSumEntidade("elegivel", Integer.toString(ano+3), coprom)+pessoal3+pessoal_ext3));
			((String[])CBData.Finan.dados.elementAt(row_eleg))[6] = eleg3;

			// Ano_i + 4
			double pessoal4 = 0;
			String inv4 = _lib.to_string(_lib.round(getSumEntidade("investimento", Integer.toString(ano+4), coprom)+pessoal4));
			((String[])CBData.Finan.dados.elementAt(row_inv))[7] = inv4;
			String eleg4 = _lib.to_string(_lib.round(getSumEntidade("elegivel", Integer.toString(ano+4), coprom)+pessoal4));
			((String[])CBData.Finan.dados.elementAt(row_eleg))[7] = eleg4;

			// Ano_i + 5
			double pessoal5 = 0;
			String inv5 = _lib.to_string(_lib.round(getSumEntidade("investimento", Integer.toString(ano+5), coprom)+pessoal5));
			((String[])CBData.Finan.dados.elementAt(row_inv))[8] = inv5;
			String eleg5 = _lib.to_string(_lib.round(getSumEntidade("elegivel", Integer.toString(ano+5), coprom)+pessoal5));
			((String[])CBData.Finan.dados.elementAt(row_eleg))[8] = eleg5;

			// Each of the two rows goes through Finan's on_update after its cells are written
			// directly, so the financing table recomputes from the new values.
			CBData.Finan.on_update("val_p1", row_inv, "");
			CBData.Finan.on_update("val_p1", row_eleg, "");


			// Repartição do investimento total por NUTS II ( % )
			double internac = 0;
			double nute_norte = 0;
			double nute_centro = 0;
			double nute_lisboa = 0;
			double nute_alentejo = 0;
			double nute_algarve = 0;
			double inv_0 = 0;

			// The shares use inv_0, an unrounded sum of every row's investimento, as the
			// denominator; rows whose nuts_ii is not one of the five listed codes count only
			// toward that total.
			for (int i=0; i<dados.size(); i++)
			{
				inv_0 = inv_0 + _lib.to_double(this.getColValue("investimento", i));
				if (this.getColValue("nuts_ii", i).equals("11"))	// Norte
					nute_norte = nute_norte + _lib.to_double(this.getColValue("investimento", i));
				if (this.getColValue("nuts_ii", i).equals("16"))	// Centro
					nute_centro = nute_centro + _lib.to_double(this.getColValue("investimento", i));
				if (this.getColValue("nuts_ii", i).equals("17"))	// Lisboa
					nute_lisboa = nute_lisboa + _lib.to_double(this.getColValue("investimento", i));
				if (this.getColValue("nuts_ii", i).equals("18"))	// Alentejo
					nute_alentejo = nute_alentejo + _lib.to_double(this.getColValue("investimento", i));
				if (this.getColValue("nuts_ii", i).equals("15"))	// Algarve
					nute_algarve = nute_algarve + _lib.to_double(this.getColValue("investimento", i));
			}

			// Localização internacionalizada
			double perc_internac = internac/inv*100;
			CBData.perc_internac = _lib.to_string(perc_internac);

			// Percentagem do investimento total nas NUTS II Norte
			final double norte = (nute_norte/inv_0*100);
			// A region with no investment is stored as an empty string rather than "0".
			CBData.nuts_ii_norte = (nute_norte!=0) ? _lib.to_string(norte) : "";

			// Percentagem do investimento total nas NUTS II Centro
			final double centro = (nute_centro/inv_0*100);
			CBData.nuts_ii_centro = (nute_centro!=0) ?_lib.to_string(centro) : "";

			// Percentagem do investimento total nas NUTS II Lisboa
			final double lisboa = (nute_lisboa/inv_0*100);
			CBData.nuts_ii_lisboa = (nute_lisboa!=0) ?_lib.to_string(lisboa) : "";

			// Percentagem do investimento total nas NUTS II Alentejo
			final double alentejo = (nute_alentejo/inv_0*100);
			CBData.nuts_ii_alentejo = (nute_alentejo!=0) ?_lib.to_string(alentejo) : "";

			// Percentagem do investimento total nas NUTS II Algarve
			final double algarve = (nute_algarve/inv_0*100);
			CBData.nuts_ii_algarve = (nute_algarve!=0) ?_lib.to_string(algarve) : "";

			// Autoridades de Gestão conforme a repartição por NUTS II e a dimensão
			String dim = CBData.Dimensao.getByName("dimensao").v;
			String PO = "";

			if (nute_lisboa>0 && nute_norte==0 && nute_centro==0 && nute_alentejo==0 && nute_algarve==0)
				PO += "07;";
			else if (nute_lisboa==0 && nute_norte==0 && nute_centro==0 && nute_alentejo==0 && nute_algarve>0)
				PO += "09;";
			else
			{
				if (dim.compareTo("2") <= 0 && nute_norte>0 && nute_centro==0 && nute_alentejo==0)
					PO += "05;";
				else if (dim.compareTo("2") <= 0 && nute_norte==0 && nute_centro>0 && nute_alentejo==0)
					PO += "06;";
				else if (dim.compareTo("2") <= 0 && nute_norte==0 && nute_centro==0 && nute_alentejo>0)
					PO += "08;";
				else if (!(dim.compareTo("2") <= 0) && (nute_norte>0 || nute_centro>0 || nute_alentejo>0))
					PO += "01;";
				else if (dim.compareTo("2") <= 0 && (nute_norte>0 || nute_centro>0 || nute_alentejo>0))
					PO += "01;";

				if (nute_lisboa>0)
					PO += "07;";

				if (nute_algarve>0)
					PO += "09;";
			}

			// Drops the trailing separator, so an empty list stays empty and "05;07;" becomes
			// "05;07".
			if (PO.length()>0)
				PO = PO.substring(0, PO.length()-1);	//remover ;

			CBData.Params.getByName("aut_gestao").setStringValue(PO);

			CBData.Params.getByName("norte").setStringValue(CBData.nuts_ii_norte);
			CBData.Params.getByName("centro").setStringValue(CBData.nuts_ii_centro);
			CBData.Params.getByName("lisboa").setStringValue(CBData.nuts_ii_lisboa);
			CBData.Params.getByName("alentejo").setStringValue(CBData.nuts_ii_alentejo);
			CBData.Params.getByName("algarve").setStringValue(CBData.nuts_ii_algarve);

			boolean year_out = false;
			// Stops at the first row with a full "aaaa-mm" date whose year lies outside ano-1 to
			// ano+1.
			for (int i=0; i<dados.size(); i++)
			{
				if (getColValue("calendario",i).length()==7)
				{
					int ano_qi = Integer.parseInt( getColValue("calendario",i).substring(0,4) );
					if (ano_qi < ano-1 || ano_qi > ano+1)
					{
						year_out = true;
						return;
					}
				}
			}
		 }
	}

	// Soma da coluna por ano
	@Override
	double getSumEntidade( String colName, String ano, String coprom)
	{
		// Sums colName over the rows whose calendario starts with ano, skipping empty cells and,
		// for "elegivel" only, rows of class 999; the total is rounded after each addition. Rows
		// are matched by year alone.
		double v = 0;
		int n = getColIndex(colName);
		int col_classe = getColIndex("classe");
		int col_calend = getColIndex("calendario");
		int coprom_col = getColIndex("coprom");
		int nRows = dados.size();
		for (int i=0; i<nRows; i++)
		{
			String s = ((String[]) dados.elementAt(i))[n];
			if (s.length() > 0)
			{
				String cp = ((String[]) dados.elementAt(i))[coprom_col];
				if (!(colName.equals("elegivel") && ((String[]) dados.elementAt(i))[col_classe].equals("999")))
				{
					String s1 = ((String[]) dados.elementAt(i))[col_calend];
					if (s1.length()>0)
						if (s1.substring(0,4).equals(ano))
							v = _lib.round(v + Double.parseDouble(s));
				}
			}
		}
		return v;
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		// Commits any cell being edited and creates the error group when the caller passes null.
		// It then recalculates the indirect costs so the checks below see current calculated rows,
		// and checks each row in turn before the checks that cover the whole table.
		handler.stop_editing();

		if (err_list==null)
			err_list = new CHValid_Grp(this, "Quadro de Investimentos");

		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("q_invest", "Lista vazia") );

		boolean excepcoes = false;

		// recalcular os custos indiretos antes de validar
		calc_custos_indirectos();

		for (int i=0; i<dados.size(); i++)
		{
			// validar se linha está completa para estes colunas
			StringBuffer mask = new StringBuffer("-R-R---RR-R-----R---R------");		// activ_idt controlado por código
			if (getColValue("calculado", i).equals(""))
				mask.setCharAt(getColIndex("n_ordem"), 'R');
			if (col_activ)
				mask.setCharAt(getColIndex("actividade"), 'R');
			if (col_activ_idt)
				mask.setCharAt(getColIndex("activ_idt"), 'R');

			TabError[] erros = isIncompletAll(i, mask.toString());
			for (int ii=0; erros!=null && ii<erros.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", erros[ii].msg("Linha %L incompleta: %T - %o")) );

			// A calendarização Ano-Mês não deve ser anterior à Data de Início nem posterior à Data de Fim do Projeto
			int col_calend = CBData.QInv.getColIndex("calendario");
			String dt_inicio   = CBData.DadosProjecto.getByName("dt_inicio").v;
			String dt_fim   = CBData.DadosProjecto.getByName("dt_fim").v;

			String calend = ((String[]) dados.elementAt(i))[col_calend];
			// The calendar is compared with the project dates at month precision, and only when
			// the date is a full 10-character date and the calendar is a 7-character "aaaa-mm". A
			// month before the start only warns ('W'); a month after the end is added without the
			// 'W' flag. Example: start "2024-03-15" with calendar "2024-02" warns.
			if (dt_inicio.length()==10)
			{
				String dt_qi = dt_inicio;
				if (calend.length()==7)
				{
					dt_qi = calend;
					if (dt_qi.compareTo(dt_inicio.substring(0,7))<0)
					{
						err_list.add_msg(new CHValid_Msg("dt_inicio",'W',"Linha "+(i+1)+": Calendarização Ano-Mês anterior à Data de Início do Projeto"));
					}
				}
			}

			if (dt_fim.length()==10)
			{
				String dt_qi = dt_fim;
				if (calend.length()==7)
				{
					dt_qi = calend;
					if (dt_fim.substring(0,7).compareTo(dt_qi)<0)
					{
						err_list.add_msg(new CHValid_Msg("dt_fim","Linha "+(i+1)+": Calendarização Ano-Mês posterior à Data de Fim do Projeto"));
					}
				}
			}

			String ano_ref = CBData.Params.getByName("ano_ref_proj").v;
			// With a reference year, the calendar year must fall between ano-1 and ano+5. Example:
			// with 2024, both 2022 and 2030 are reported.
			if (!ano_ref.equals(""))
			{
				int ano_cand = Integer.parseInt(ano_ref);

				if (calend.length()>0)
				{
					String ano_calend = calend.substring(0,4);

					// Verificar se o ano da Calendarização não é superior a (Ano de Referência + 5)
					if (Integer.parseInt(ano_calend)>(ano_cand+5))
						err_list.add_msg(new CHValid_Msg("calendario","Linha "+(i+1)+": Calendarização Ano-Mês - ano posterior a "+(ano_cand+5)+" (Ano de Referência + 5)"));

					// Verificar se o ano da Calendarização não é inferior a (Ano de Referência - 1)
					if (Integer.parseInt(ano_calend)<(ano_cand-1))
						err_list.add_msg(new CHValid_Msg("calendario","Linha "+(i+1)+": Calendarização Ano-Mês - ano anterior a "+(ano_cand-1)+" (Ano de Referência - 1)"));
				}
			}


			// Elegível não pode ser superior ao Investimento.
			double inv = _lib.to_double(((String[]) CBData.QInv.dados.elementAt(i))[CBData.QInv.getColIndex("investimento")]);
			double eleg = _lib.to_double(((String[]) CBData.QInv.dados.elementAt(i))[CBData.QInv.getColIndex("elegivel")]);

			// Both amounts are rounded before comparing, so tiny floating-point differences are
			// not reported.
			if (_lib.round(eleg) > _lib.round(inv))
			{
				err_list.add_msg(new CHValid_Msg("elegivel","Linha "+(i+1)+": o Elegível não pode ser superior ao Investimento"));
			}

			//se classificacao for despesa nao elegivel e elegivel for >0 pôr aviso
			if (eleg>0 && getColValue("classe", i).equals("999"))
				err_list.add_msg(new CHValid_Msg("calendario",'W',"Linha "+(i+1)+": despesa classificada como 'Despesas não elegíveis' com valor Elegível > 0"));

			// Não pode apresentar investimentos no Estrangeiro.
			if (getColValue("concelho", i).equals("9999") )
			{
				err_list.add_msg(new CHValid_Msg("concelho","Linha "+(i+1)+": Não pode apresentar investimentos no Estrangeiro"));
			}

			// Remembers whether any row claims an exception so a single upload warning is added
			// after the loop.
			if (getColValue("excepcao", i).equals("S") )
				excepcoes = true;
		}

		String aviso_n_deve_lx_alg;
		aviso_n_deve_lx_alg = "Nos termos do Aviso de Abertura, para os projetos com investimentos" +
					" (incluindo os custos com o pessoal) localizados nas regiões de Lisboa e do " +
					"Algarve, a empresa deverá apresentar uma candidatura autónoma para os " +
					"investimentos localizados em cada uma dessas regiões.";

		String aviso_n_deve_alg;
		aviso_n_deve_alg  = "Nos termos do Aviso de Abertura, as candidaturas com investimentos localizados na Região NUTS II do " +
				    "Algarve não deverão incluir investimentos localizados noutras NUTS II.";

		String aviso_n_pode_lisboa;
		aviso_n_pode_lisboa = "Nos termos do Aviso de Abertura, o projeto não deverá incluir investimentos localizados na Região NUTS II Lisboa.";
		// With the config value "n_deve_lx_alg", the message is added when the Lisboa or Algarve
		// share is positive but not 100. The shares are those stored by the last
		// calc_dados_projecto run. Example: Lisboa 40% and Norte 60% trigger it, while Lisboa 100%
		// does not.
		if (((String)CParseConfig.hconfig.get("nuts_invest")).equals("n_deve_lx_alg")									//POR NUTS II
			&& (_lib.to_double(CBData.nuts_ii_lisboa) > 0 && _lib.to_double(CBData.nuts_ii_lisboa) != 100
			|| _lib.to_double(CBData.nuts_ii_algarve) > 0 && _lib.to_double(CBData.nuts_ii_algarve) != 100 ))
		{
			err_list.add_msg(new CHValid_Msg("concelho", aviso_n_deve_lx_alg));					//NUTS II
		}

		if (excepcoes)
		{
			// The article number in the warning is read from the configuration key
			// "artigo_excepcao".
			String aviso_excepcoes = "É necessário fazer upload da documentação, na página " +
				"\"Documentos a submeter\" que comprove as exceções de acordo com o " +
				"estipulado na alínea a) do n.º 1 do art.º "	+ CParseConfig.hconfig.get("artigo_excepcao") + "º do RECI";
			err_list.add_msg(new CHValid_Msg("excepcao", 'W', aviso_excepcoes));
		}

		return err_list;
	}
}
