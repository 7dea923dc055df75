/*
 * Holds one yes/no project parameter from page IdProm_3 and checks it against the dimensao field
 * of CBData.Dimensao. Every constructor that finds a page ends in initialize, which registers the
 * option field; validar requires an answer and rejects S unless dimensao is empty or holds "4".
 */
package fme;

//------------------------------------------
//Parâmetros do Projeto
//------------------------------------------
class CBRegisto_ParamProj extends CBRegisto {
	Frame_IdProm_3 P01;
	//
	public String getPagina() {return("IdProm_3");};
	//
	int tab_index = 0;
	
	//------------------------------------------
	//	
	//------------------------------------------
	CBRegisto_ParamProj() {
	  // When no page is registered, nothing is initialized.
	  P01 = (Frame_IdProm_3)fmeApp.Paginas.getPage("IdProm_3");
	  if (P01 == null) return;
	  //
	  initialize();
	}
	
	//---------------------------------------------------------	
	//
	//---------------------------------------------------------
	CBRegisto_ParamProj(Frame_IdProm_3 p) {
		P01 = p;
		initialize();
	}


	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CBRegisto_ParamProj(Frame_IdProm_3 p, int idx) {
		P01 = p;
		// tab_index is only set here; the other constructors leave it 0.
		tab_index = idx;
		initialize();
	}

	//------------------------------------------
	//
	//------------------------------------------
	void initialize() {
		//
		tag = "ParamProj";
		started = true;
		//
        //---------------
		CHCampo_Opt opt_1 = new CHCampo_Opt("param_1",this);
		// S and N map to the Sim and Não checkboxes in that order; the extra clear checkbox goes
		// into dummy.
		opt_1.setOptions("S","N");
		opt_1.addComponent(P01.getJCheckBox_Sim_1());
		opt_1.addComponent(P01.getJCheckBox_Nao_1());
		opt_1.dummy = P01.jCheckBox_1Clear;
		Campos.add(opt_1);

	}
	
	//------------------------------------------
	//
	//------------------------------------------
	void on_update(String tag) {
	}	
	//------------------------------------------
	//
	//------------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		//
		String titulo = "Outros dados de caracterização";
		if (cp.length()>0)
			titulo+=cp;
		//
		if (err_list==null)
			err_list = new CHValid_Grp(this,titulo);
		//
		extract();
		// An empty answer is an error; an S answer is an error only when dimensao is filled with
		// something other than "4", so an unfilled dimensao does not block it.
		if (getByName("param_1").isEmpty())
			err_list.add_msg(new CHValid_Msg("param_1","%o"));
		else
			if (getByName("param_1").v.equals("S"))
				if (!CBData.Dimensao.getByName("dimensao").isEmpty() && !CBData.Dimensao.getByName("dimensao").v.equals("4"))
					err_list.add_msg(new CHValid_Msg("param_1","Não pode assinalar \"Sim\" se não for \"NÃO PME\""));
		//
		return(err_list);
	}
	
}
