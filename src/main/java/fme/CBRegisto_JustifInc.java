/*
 * Collects the incentive-effect justification: two declarations that must be ticked and a
 * free-text justification capped at 32000 characters. The page is found by name or passed in, then
 * initialize registers the fields; on_update keeps the character counter current and validar
 * reports what is missing or too long.
 */
package fme;

//
// Registo: Justificação do Efeito de Incentivo
// ------------------------------------------------------------------
class CBRegisto_JustifInc extends CBRegisto {

	Frame_JustifInc PAG;
	
	public String getPagina() {return("JustifInc");};
	
	// Limite de caracteres da fundamentação
	// ------------------------
	int limite = 32000;
	
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CBRegisto_JustifInc() {
	  PAG = (Frame_JustifInc)fmeApp.Paginas.getPage("JustifInc");
	  // Without the page, initialize() is skipped and no fields exist.
	  if (PAG == null) return;
	  //
	  initialize();
	}
	
	/**
	 * Lets a caller supply the page directly instead of looking it up by name.
	 */
	CBRegisto_JustifInc(Frame_JustifInc p) {
		PAG = p;
		initialize();
	}
	
	//---------------------------------------------------------
	// 
	//---------------------------------------------------------
	void initialize() {
		  //
		  started = true;
		  tag = "JustifInc";
		  //
		  // Campos
		  // ------
	      String[] opt_vl = {"S"};
	      // 1ª Declaração
	      CHCampo_Opt opt_p1 = new CHCampo_Opt("decl_1", opt_vl, this);
	      // Each declaration is a one-value option field whose only value, S, is set by its
	      // checkbox; dummy gets the page's clear checkbox.
	      opt_p1.addComponent(PAG.getJCheckBox_P1());
	      opt_p1.dummy = PAG.jCheckBox_P1Clear;
	      Campos.add(opt_p1);
	      // 2ª Declaração
	      CHCampo_Opt opt_p2 = new CHCampo_Opt("decl_2", opt_vl, this);
	      opt_p2.addComponent(PAG.getJCheckBox_P2());
	      opt_p2.dummy = PAG.jCheckBox_P2Clear;
	      Campos.add(opt_p2);
		  //
		  Campos.add(new CHCampo_TextArea("texto", PAG.getJTextArea_Fundamenta(),this));	
	}
	
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	void on_update(String tag){
		if(tag.equals("texto")){
			CHCampo chc = getByName(tag);
			if(chc instanceof CHCampo_TextArea) {
				javax.swing.JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
				//
				int n = jta.getText().length();
				// The counter shows characters left over the limit; 1000 typed gives 31000/32000.
				PAG.jLabel_Count.setText((limite-n)+"/"+limite);
			}
		}
	}

	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	String on_xml(String tag){
		// Returns an empty string for every tag.
		return("");
	}
	
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
		
	CHValid_Grp validar(CHValid_Grp err_list) {
		//
		if (err_list==null)
			err_list = new CHValid_Grp(this,"Justificação do Efeito de Incentivo");
		//
		extract();
		//
		if (getByName("decl_1").isEmpty())
			err_list.add_msg(new CHValid_Msg("decl_1", "1ª declaração - %o"));
		//
		if (getByName("decl_2").isEmpty())
			err_list.add_msg(new CHValid_Msg("decl_2", "2ª declaração - %o"));
		//
		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
	    // The text is required, and text longer than limite (32000) is rejected.
	    if (getByName("texto").isEmpty())
	    	err_list.add_msg(new CHValid_Msg("texto","Fundamentação - %o"));
	    // Skipped for empty text, so an empty justification gets only the required-field message.
	    if (!getByName("texto").isEmpty() && getByName("texto").v.length()>limite)
		    	err_list.add_msg(new CHValid_Msg("texto",erro));
	     return(err_list);
	  }	


}
