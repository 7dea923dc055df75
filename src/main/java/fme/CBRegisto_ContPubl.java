/*
 * Binds the public-contracts page to named fields: two text fields, an S/N answer on whether the
 * applicant is a contracting entity, and nineteen single-value check boxes named cp_01_* and
 * cp_02_*. The constructor looks up the page and calls initialize, which registers the fields and
 * stores this object in the page's cbd_cont_publ field. after_open fills the two fixed texts and
 * restores which boxes are enabled from the loaded values. on_update keeps the boxes consistent
 * with each other, and when the answer is "N" it marks the five upload items in
 * CBData.Uploads_ContPubl as applicable; validar requires the answer and, for "S", at least one
 * box.
 */
package fme;

/**
 * Callback do registo [Contratos Públicos]
 *
 */
class CBRegisto_ContPubl extends CBRegisto
{
	@Override
	public String getPagina() { return "ContPublica"; }
	/** A página "Contratos Públicos" */
	Frame_ContPublica P;
	/** Tab index */
	int tab_index = 0;

	/** Callback Registo [Contratos Públicos] */
	CBRegisto_ContPubl()
	{
		// If the page is not registered, initialize is skipped, so no fields are added and P stays
		// null.
		P = (Frame_ContPublica)fmeApp.Paginas.getPage("ContPublica");
		if (P==null) return;
		initialize();
	}

	void initialize()
	{
		this.tag = "ContPublicos";

		// Stores this object in the page's cbd_cont_publ field.
		P.cbd_cont_publ = this;

		// Zona de texto...
		Campos.add (new CHCampo_Text("regime", P.getJTextField_Regime(), null));
		// Both text fields pass null where the option fields below pass this.
		Campos.add (new CHCampo_Text("ano", P.getJTextField_Ano(), null));

		// Resto da página...
		String opt_v[] = {"S"}; // Nos campos "cp_0*" só interessa o valor "S".
		// One local variable is reused for every option field; each iteration builds a fresh
		// CHCampo_Opt before Campos.add, so the list never holds the same object twice.
		CHCampo_Opt opt_g;

		// Opções exclusivas [É entidade adjudicante? S/N]
		opt_g = new CHCampo_Opt ("adjudicante", this);
		// Exactly two values, so "adjudicante" holds "S", "N" or nothing.
		opt_g.setOptions ("S", "N");
		opt_g.addComponent (P.jCheckBox_Adjudicante_Sim);
		opt_g.addComponent (P.jCheckBox_Adjudicante_Nao);
		// Each option field is also given a separate clear box through dummy, alongside the
		// visible check boxes.
		opt_g.dummy = P.jCheckBox_Adjudicante_Clear;
		Campos.add (opt_g);

		// Opções múltiplas
		opt_g = new CHCampo_Opt ("cp_01_a", opt_v, this);
		// With opt_v holding only "S", each cp_0* field has a single check box whose value is "S"
		// or empty.
		opt_g.addComponent (P.jCheckBox_Sim_1_a);
		opt_g.dummy = P.jCheckBox_1_a_Clear;
		Campos.add (opt_g);
		
		opt_g = new CHCampo_Opt ("cp_01_b", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_1_b);
		opt_g.dummy = P.jCheckBox_1_b_Clear;
		Campos.add (opt_g);
		
		opt_g = new CHCampo_Opt ("cp_01_c", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_1_c);
		opt_g.dummy = P.jCheckBox_1_c_Clear;
		Campos.add (opt_g);
		
		opt_g = new CHCampo_Opt ("cp_01_d", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_1_d);
		opt_g.dummy = P.jCheckBox_1_d_Clear;
		Campos.add (opt_g);
		
		opt_g = new CHCampo_Opt ("cp_01_e", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_1_e);
		opt_g.dummy = P.jCheckBox_1_e_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_01_f", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_1_f);
		opt_g.dummy = P.jCheckBox_1_f_Clear;
		Campos.add (opt_g);
		
		opt_g = new CHCampo_Opt ("cp_01_g_i", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_1_g_i);
		opt_g.dummy = P.jCheckBox_1_g_i_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_01_g_ii", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_1_g_ii);
		opt_g.dummy = P.jCheckBox_1_g_ii_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_01_g_iii", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_1_g_iii);
		opt_g.dummy = P.jCheckBox_1_g_iii_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_01_g_iv", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_1_g_iv);
		opt_g.dummy = P.jCheckBox_1_g_iv_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_02_a_i", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_2_a_i);
		opt_g.dummy = P.jCheckBox_2_a_i_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_02_a_ii", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_2_a_ii);
		opt_g.dummy = P.jCheckBox_2_a_ii_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_02_a_iii", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_2_a_iii);
		opt_g.dummy = P.jCheckBox_2_a_iii_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_02_a_iv", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_2_a_iv);
		opt_g.dummy = P.jCheckBox_2_a_iv_Clear;
		Campos.add (opt_g);

		// The sequence goes from cp_02_b straight to cp_02_d_*; validar checks the same nineteen
		// cp_0* names.
		opt_g = new CHCampo_Opt ("cp_02_b", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_2_b);
		opt_g.dummy = P.jCheckBox_2_b_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_02_d_i", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_2_d_i);
		opt_g.dummy = P.jCheckBox_2_d_i_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_02_d_ii", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_2_d_ii);
		opt_g.dummy = P.jCheckBox_2_d_ii_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_02_d_iii", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_2_d_iii);
		opt_g.dummy = P.jCheckBox_2_d_iii_Clear;
		Campos.add (opt_g);

		opt_g = new CHCampo_Opt ("cp_02_d_iv", opt_v, this);
		opt_g.addComponent (P.jCheckBox_Sim_2_d_iv);
		opt_g.dummy = P.jCheckBox_2_d_iv_Clear;
		Campos.add (opt_g);

		// started is set only after every field is registered, and the page starts in the state
		// after_open gives whenever "adjudicante" is not "S".
		this.started = true;
		P.set_NA(true);
	}

	void after_open()
	{
    	// Both values are rewritten on every open, whatever was loaded.
    	getByName("regime").setStringValue ("Decreto Lei n.º 149/2012, de 12 de julho");
    	getByName("ano").setStringValue (CParseConfig.hconfig.get("ano_cand").toString()); // Ano de candidatura
		// Caixas ativas conforme os valores lidos, sem mudar valores
		P.set_NA(!getByName("adjudicante").v.equals("S"));
		// Only enabled states are set here, so loaded values stay as they are; the rules match
		// those on_update applies when the fields change.
		P.jCheckBox_Aplicavel_2.setEnabled(!getByName("adjudicante").v.equals(""));
		P.jCheckBox_Sim_1_g_ii.setEnabled(getByName("cp_01_g_i").v.equals("S"));
		P.jCheckBox_Sim_1_g_iii.setEnabled(getByName("cp_01_g_i").v.equals("S"));
		P.jCheckBox_Sim_1_g_iv.setEnabled(getByName("cp_01_g_i").v.equals("S"));
		P.jCheckBox_Sim_2_a_ii.setEnabled(getByName("cp_02_a_i").v.equals("S"));
		P.jCheckBox_Sim_2_a_iii.setEnabled(getByName("cp_02_a_i").v.equals("S"));
		P.jCheckBox_Sim_2_a_iv.setEnabled(getByName("cp_02_a_i").v.equals("S"));
		P.jCheckBox_Sim_2_d_ii.setEnabled(getByName("cp_02_d_i").v.equals("S"));
		P.jCheckBox_Sim_2_d_iii.setEnabled(getByName("cp_02_d_i").v.equals("S"));
		P.jCheckBox_Sim_2_d_iv.setEnabled(getByName("cp_02_d_i").v.equals("S"));
	}
	/**
	 * Onupdate.
	 * @see CBRegisto#on_update(String)
	 */
	void on_update(String tag)
	{
		// The uploads registry is only used in the "N" branch below.
		CBRegisto_Uploads_ContPubl cb_upd = CBData.Uploads_ContPubl;

		// Ativa as check-boxes [Aplicável] conforme a resposta [É entidade adjudicante?]
		if (tag.equals("adjudicante")) {
			String cond_b = getByName(tag).v;
			// Box 2 is enabled for either answer ("S" or "N"); boxes 1, 3, 4 and 5 only for "S".
			P.jCheckBox_Aplicavel_1.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Aplicavel_2.setEnabled(!cond_b.equals(""));
			P.jCheckBox_Aplicavel_3.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Aplicavel_4.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Aplicavel_5.setEnabled(cond_b.equals("S"));
			
			// Não é entidade adjudicante: marca "aplicavel_01".."aplicavel_05" e atualiza os uploads
			if (cond_b.equals("N")) {
				// Each aplicavel_0N value is set before the matching upload_0N update runs, so
				// that update sees the new value.
				cb_upd.getByName("aplicavel_01").setStringValue ("S");
				cb_upd.on_update("upload_01");
				cb_upd.getByName("aplicavel_02").setStringValue ("S");
				cb_upd.on_update("upload_02");
				cb_upd.getByName("aplicavel_03").setStringValue ("S");
				cb_upd.on_update("upload_03");
				cb_upd.getByName("aplicavel_04").setStringValue ("S");
				cb_upd.on_update("upload_04");
				cb_upd.getByName("aplicavel_05").setStringValue ("S");
				cb_upd.on_update("upload_05");
			}
			// The return skips every cp_0* rule below for this tag.
			return;
		}

		// Opção exclusiva marcada: limpa todas as outras opções "cp_0*".
		if (tag.matches("cp_01_[abcdef]") || tag.equals("cp_02_b") || tag.endsWith("_i")) {
			// endsWith("_i") matches cp_01_g_i, cp_02_a_i and cp_02_d_i but not the ii, iii or iv
			// items, whose last two characters are "ii" or "iv"; so the group heads and the plain
			// items are exclusive.
			String cond_b = getByName(tag).v;
			if (cond_b.equals("S")) {
				for (int i = 0; i < this.Campos.size(); i++) {
					// Clearing covers every other cp_0* field, nested items included; for example,
					// checking cp_02_b empties cp_01_a and cp_01_g_iii alike.
					if (!((CHCampo)this.Campos.elementAt(i)).tag.equals(tag) && ((CHCampo)this.Campos.elementAt(i)).tag.startsWith("cp_0")) ((CHCampo)this.Campos.elementAt(i)).clear();
				}
			}
		}

		// Correção automática: ativa check-boxes aninhadas
		if (tag.equals("cp_01_g_i")) {
			// A group head enables its three sub-items only while it is "S"; any other value also
			// empties them.
			String cond_b = getByName(tag).v;
			P.jCheckBox_Sim_1_g_ii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_1_g_iii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_1_g_iv.setEnabled(cond_b.equals("S"));
			if (!cond_b.equals("S")) getByName("cp_01_g_ii").setStringValue("");
			if (!cond_b.equals("S")) getByName("cp_01_g_iii").setStringValue("");
			if (!cond_b.equals("S")) getByName("cp_01_g_iv").setStringValue("");
		}
		// Correção automática: ativa check-boxes aninhadas
		if (tag.equals("cp_02_a_i")) {
			String cond_b = getByName(tag).v;
			P.jCheckBox_Sim_2_a_ii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_2_a_iii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_2_a_iv.setEnabled(cond_b.equals("S"));
			if (!cond_b.equals("S")) getByName("cp_02_a_ii").setStringValue("");
			if (!cond_b.equals("S")) getByName("cp_02_a_iii").setStringValue("");
			if (!cond_b.equals("S")) getByName("cp_02_a_iv").setStringValue("");
		}
		// Correção automática: ativa check-boxes aninhadas
		if (tag.equals("cp_02_d_i")) {
			String cond_b = getByName(tag).v;
			P.jCheckBox_Sim_2_d_ii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_2_d_iii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_2_d_iv.setEnabled(cond_b.equals("S"));
			if (!cond_b.equals("S")) getByName("cp_02_d_ii").setStringValue("");
			if (!cond_b.equals("S")) getByName("cp_02_d_iii").setStringValue("");
			if (!cond_b.equals("S")) getByName("cp_02_d_iv").setStringValue("");
		}
		
		// Check-boxes cp_01_g_ii...cp_01_g_iv não podem ser independentes
		if (!tag.startsWith("cp_01_g_")) {
			// Any field outside the cp_01_g_ group that holds "S" clears cp_01_g_i; for example,
			// checking cp_02_a_ii clears cp_01_g_i and cp_02_d_i but leaves cp_02_a_i.
			String cond_b = getByName(tag).v;
			if (cond_b.equals("S")) {
				getByName("cp_01_g_i").setStringValue("");
			}
		}
		// Check-boxes cp_02_a_ii...cp_02_a_iv não podem ser independentes
		if (!tag.startsWith("cp_02_a_")) {
			String cond_b = getByName(tag).v;
			if (cond_b.equals("S")) {
				getByName("cp_02_a_i").setStringValue("");
			}
		}
		// Check-boxes cp_02_d_ii...cp_02_d_iv não podem ser independentes
		if (!tag.startsWith("cp_02_d_")) {
			String cond_b = getByName(tag).v;
			if (cond_b.equals("S")) {
				getByName("cp_02_d_i").setStringValue("");
			}
		}
	}

	/**
	 * Validação.
	 * @return a lista com os erros detectados
	 * @param err_list o anterior ou null se é o primeiro nesta validação
	 * @param cp sufixo a acrescentar ao título, ou ""
	 */
	 CHValid_Grp validar(CHValid_Grp err_list, String cp)
	{
    	// cp is appended directly to the title, so it must carry its own separator.
    	String titulo = "Contratos Públicos";	// Titulo
		if (cp.length()>0) titulo += cp;
		if (err_list==null) err_list = new CHValid_Grp (this, titulo);
		// All checks below use the values read after extract().
		extract();

		// An unanswered question adds one message tied to "adjudicante".
		if (getByName("adjudicante").isEmpty())
			err_list.add_msg (new CHValid_Msg ("adjudicante", "É Entidade Adjudicante...? - %o"));
		// For "N" no box is required.
		if (getByName("adjudicante").v.equals("S"))
		{
	    	// All nineteen cp_0* fields must be empty for the message below; one "S" anywhere
	    	// passes.
	    	if (getByName("cp_01_a").isEmpty() &&
	    		getByName("cp_01_b").isEmpty() &&
	    		getByName("cp_01_c").isEmpty() &&
	    		getByName("cp_01_d").isEmpty() &&
	    		getByName("cp_01_e").isEmpty() &&
	    		getByName("cp_01_f").isEmpty() &&
	    		getByName("cp_01_g_i").isEmpty() &&
	    		getByName("cp_01_g_ii").isEmpty() &&
	    		getByName("cp_01_g_iii").isEmpty() &&
	    		getByName("cp_01_g_iv").isEmpty() &&
	    		getByName("cp_02_a_i").isEmpty() &&
	    		getByName("cp_02_a_ii").isEmpty() &&
	    		getByName("cp_02_a_iii").isEmpty() &&
	    		getByName("cp_02_a_iv").isEmpty() &&
	    		getByName("cp_02_b").isEmpty() &&
	    		getByName("cp_02_d_i").isEmpty() &&
	    		getByName("cp_02_d_ii").isEmpty() &&
	    		getByName("cp_02_d_iii").isEmpty() &&
	    		getByName("cp_02_d_iv").isEmpty()) {
				// This message is also tied to "adjudicante", not to any cp_0* field.
				err_list.add_msg (new CHValid_Msg ("adjudicante", "P.f., identifique o Tipo de Entidade Adjudicante"));
			}
		}

		// Returns the list passed in, or the new group created above, with any messages added.
		return err_list;
	}


}
