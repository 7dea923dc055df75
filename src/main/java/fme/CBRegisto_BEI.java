package fme;

/**
 * Callback do registo [BEI]
 *
 */
class CBRegisto_BEI extends CBRegisto
{
	@Override
	public String getPagina() { return "Financ"; }
	/** A página "Financiamento" */
	Frame_Financ P01;
	/** Tab index */
	int tab_index = 0;

	/** Callback Registo [BEI] */
	CBRegisto_BEI()
	{
		// Without the page no options are registered and validar would find no "chk_1" or "chk_2".
		P01 = (Frame_Financ)fmeApp.Paginas.getPage("Financ");
		if (P01==null) return;
		initialize();
	}
	
	/** Callback Registo [BEI] com a página indicada */
	CBRegisto_BEI(Frame_Financ p)
	{
		// The page is used as given; a null page fails inside initialize at the first getter.
		this.P01 = p;
		initialize();
	}
	
	/** Callback Registo [BEI] com a página e o tab index indicados */
	CBRegisto_BEI(Frame_Financ p, int idx)
	{
		this.P01 = p;
		this.tab_index = idx;
		initialize();
	}


	void initialize()
	{
		this.tag = "BEI";
		this.started = true;

		// Each option is an exclusive S/N pair; dummy is the extra check-box kept with the pair
		// for the clear state.
		CHCampo_Opt opt_1 = new CHCampo_Opt ("chk_1", this);
			opt_1.setOptions ("S", "N");
			opt_1.addComponent (P01.getJCheckBox_Sim_BEI_1());
			opt_1.addComponent (P01.getJCheckBox_Nao_BEI_1());
			opt_1.dummy = P01.jCheckBox_BEI_1Clear;
		this.Campos.add (opt_1);

		CHCampo_Opt opt_2 = new CHCampo_Opt ("chk_2", this);
			opt_2.setOptions ("S", "N");
			opt_2.addComponent (P01.getJCheckBox_Sim_BEI_2());
			opt_2.addComponent (P01.getJCheckBox_Nao_BEI_2());
			opt_2.dummy = P01.jCheckBox_BEI_2Clear;
		this.Campos.add (opt_2);

	}

	/**
	 * Nada a fazer.
	 * @see CBRegisto#on_update(String)
	 */
	void on_update(String tag)
	{
	}

	/**
	 * Validação.
	 * @return a lista com os erros detectados
	 */
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		String titulo = "Financiamento de Instituições de Crédito e/ou Locação Financeira";
		if (err_list==null) err_list = new CHValid_Grp (this, titulo);
		extract();

		// The BEI list is validated only when at least one question is answered "S"; with both "N"
		// or empty no list errors are added.
		if (getByName("chk_1").v.equals("S") || getByName("chk_2").v.equals("S"))
		{
			CBData.ListaBEI.validar(err_list);
		}

		return err_list;
	}
}
