/*
 * Binds two text areas of page Centros_4 and validates them in separate error groups. validar
 * requires texto_2 and caps it at 32000 characters; validar_2 only caps texto_3, so that text may
 * stay empty.
 */
package fme;

//
// Registo: Sistema de Gestão (texto)
// ------------------------------------------------------------------
class CBRegisto_SistGestaoTxt extends CBRegisto {

	//
	// Página a que está associado
	// --------------------------
	Frame_Centros_4 P;
	//
	public String getPagina() {return("Centros_4");};
	
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CBRegisto_SistGestaoTxt() {
	  // tag is set before the page lookup, so it exists even when the page is missing and no
	  // fields are added.
	  tag = "TxtSistGestao";
	  P = (Frame_Centros_4)fmeApp.Paginas.getPage("Centros_4");
	  if (P == null) return;
	  //
	  started = true;
	  Campos.add(new CHCampo_TextArea("texto_2", P.getJTextArea_Fundam(),this));
	  //
	  Campos.add(new CHCampo_TextArea("texto_3", P.getJTextArea_Descricao(),this));
	}

	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list) {
		//
	    if (err_list==null)
	        err_list = new CHValid_Grp(this,"Descrição do plano para a implementação de um sistema de gestão de investigação, desenvolvimento e inovação");
	    extract();
	    String erro="Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
	    //
	    if (getByName("texto_2").isEmpty()) {
	    		// texto_2 is required regardless of any other data.
	    		err_list.add_msg(new CHValid_Msg("texto_2","%o"));
	    }
	    if (!getByName("texto_2").isEmpty() && getByName("texto_2").v.length()>32000)
	      err_list.add_msg(new CHValid_Msg("texto_2",erro));
	    return(err_list);
	}
	
	CHValid_Grp validar_2(CHValid_Grp err_list) {
		//
	    if (err_list==null)
	        err_list = new CHValid_Grp(this,"Descrição e justificação dos investimentos em adaptação de instalações");
	    extract();
	    String erro="Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
	    // No required-field check here: texto_3 fails only when longer than 32000 characters.
	    if (!getByName("texto_3").isEmpty() && getByName("texto_3").v.length()>32000)
	      err_list.add_msg(new CHValid_Msg("texto_3",erro));
	    return(err_list);
	}

}
