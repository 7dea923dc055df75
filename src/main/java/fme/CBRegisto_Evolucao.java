/*
 * Holds the single free-text field of the evolution/vision page and enforces a 3000-character
 * limit on it. Typing updates the page's remaining-character label through on_update, and validar
 * reports an empty or oversized text under a title read from the page's own label.
 */
package fme;

//
// Registo: Evolucao
// ------------------------------------------------------------------
class CBRegisto_Evolucao extends CBRegisto {

	//
	// Página a que está associado
	// --------------------------
	Frame_Evolucao_Visao P;
	//
	public String getPagina() {return("Evolucao_Visao");};
	
	//
	// Limite de caracteres do texto
	// ------------------------
	int limite = 3000;

	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CBRegisto_Evolucao() {
	  P = (Frame_Evolucao_Visao)fmeApp.Paginas.getPage("Evolucao_Visao");
	  // If the page is missing, no field is registered and started is left unchanged.
	  if (P == null) return;
	  //
	  initialize();
	}

	//---------------------------------------------------------
	// 
	//---------------------------------------------------------
	void initialize() {
		//
		tag = "TxtEvolucao";
		started = true;
		//
		Campos.add(new CHCampo_TextArea("texto",P.getjTextArea_Txt_1(), this));
		//
	}
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	void on_update(String tag) {
		//
		CHCampo chc = getByName(tag);
		if(chc instanceof CHCampo_TextArea) {
			javax.swing.JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			//
			int n = jta.getText().length();
			// Any text-area update refreshes the counter; 120 characters typed gives 2880/3000.
			P.jLabel_Count_1.setText((limite-n)+"/"+limite);
		}
		//
	}	
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		//
		String tit = P.jLabel_Design_1.getText();
		// The group title comes from the page label text, with cp appended when non-empty.
		if (cp.length()>0)
			tit+=cp;
		//
	    if (err_list==null)
	  		err_list = new CHValid_Grp(this,tit);
	    extract();
	    //
		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		//
	    if (getByName("texto").isEmpty())
	    	err_list.add_msg(new CHValid_Msg("texto","%o"));
	    //
	    if (!getByName("texto").isEmpty() && getByName("texto").v.length()>limite)
	    	err_list.add_msg(new CHValid_Msg("texto",erro));
	    return(err_list);
	  }	

}
