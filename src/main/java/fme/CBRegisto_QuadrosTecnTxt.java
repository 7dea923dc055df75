/*
 * Binds the justification text area of page QuadrosTecn_2 and validates it. The text is required
 * only when CBData.QuadrosTecn has been started and is not empty, and any text over 32000
 * characters is rejected.
 */
package fme;

//
// Registo: Quadros Técnicos (texto)
// ------------------------------------------------------------------
class CBRegisto_QuadrosTecnTxt extends CBRegisto {

	//
	// Página a que está associado
	// --------------------------
	Frame_QuadrosTecn_2 P;
	//
	public String getPagina() {return("QuadrosTecn");};
	
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CBRegisto_QuadrosTecnTxt() {
	  // tag is set before the page check, so it is present even when the page is missing and no
	  // field is added.
	  tag = "TxtQuadrosTecn";
	  P = (Frame_QuadrosTecn_2)fmeApp.Paginas.getPage("QuadrosTecn_2");
	  if (P == null) return;
	  //
	  started = true;
	  Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam(),this));	
	}

	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list) {
		//
	    if (err_list==null)
	        err_list = new CHValid_Grp(this,"Fundamentação");
	    extract();
	    String erro="Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
	    //
	    if (getByName("texto").isEmpty()) {
	    	// An empty justification is reported only when CBData.QuadrosTecn is started and holds
	    	// data; otherwise an empty text passes.
	    	if (CBData.QuadrosTecn.started && !CBData.QuadrosTecn.isEmpty())
	    		err_list.add_msg(new CHValid_Msg("texto","%o"));
	    }
	    if (!getByName("texto").isEmpty() && getByName("texto").v.length()>32000)
	      err_list.add_msg(new CHValid_Msg("texto",erro));
	    return(err_list);
	  }	

}
