package fme;

import javax.swing.JTextArea;

/**
 * Caracterização do Projeto. Página do FME.
 * 
 */
class CBRegisto_CaracProj extends CBRegisto
{
	@Override
	public String getPagina() { return "CaracProj"; }
	Frame_CaracProj P;
	int limite = 20000;

	/** Callback registo [Caracterização Projeto] */
	CBRegisto_CaracProj()
	{
		// A missing page leaves the three text fields unregistered.
		P = (Frame_CaracProj)fmeApp.Paginas.getPage("CaracProj");
		if (P==null) return;
		initialize();
	}

	/**
	 * Inicializa a correspondência entre os campos da página "Caracterização do Projeto" sob a
	 * forma de strings e respectivos componentes.
	 */
	void initialize()
	{
		this.tag = "CaracProj";
		this.started = true;

		Campos.add (new CHCampo_TextArea ("texto_1", P.jTextArea_Txt_1, this));
		Campos.add (new CHCampo_TextArea ("texto_2", P.jTextArea_Txt_2, this));
		Campos.add (new CHCampo_TextArea ("texto_3", P.jTextArea_Txt_3, this));
	}
	
	/**
	 * Refreshes all three counters after a file is loaded; each tag updates only its own label.
	 */
	void after_open()
	{
		on_update("texto_1"); // Refresh dos conta-caracteres...
		on_update("texto_2"); // Refresh dos conta-caracteres...
		on_update("texto_3"); // Refresh dos conta-caracteres...
	}

	/**
	 * Contadores de caracteres das caixas de texto da página
	 * @see CBRegisto#on_update(String)
	 */
	void on_update(String tag)
	{
		CHCampo chc = getByName(tag);
		int n;
		if (chc instanceof CHCampo_TextArea) {
			JTextArea jta;
			jta = ((CHCampo_TextArea)chc).jcomp;
			// All three boxes share one limit, e.g. 19500 chars shows "500/20000".
			n = jta.getText().length();
			if (tag.equals("texto_1"))
				P.jLabel_Count_1.setText((limite-n)+"/"+limite);
			if (tag.equals("texto_2"))
				P.jLabel_Count_2.setText((limite-n)+"/"+limite);
			if (tag.equals("texto_3"))
				P.jLabel_Count_3.setText((limite-n)+"/"+limite);
		}
	}

	/**
	 * Validar inputs da página [Caracterização do Projeto]
	 * @param err_list lista de erros a que acrescentar
	 */
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		String tit = "Caracterização e Fundamentação Técnica";
		if (err_list==null) err_list = new CHValid_Grp (this, tit);
		extract();

		// Each box gets either the empty message or the length message, never both.
		String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		if (getByName ("texto_1").isEmpty())
			err_list.add_msg (new CHValid_Msg ("texto_1", "A1. Coerência e racionalidade do projeto - %o"));
		if (!getByName ("texto_1").isEmpty() && getByName ("texto_1").v.length()>limite)
			err_list.add_msg (new CHValid_Msg ("texto_1", erro));

		if (getByName ("texto_2").isEmpty())
			err_list.add_msg (new CHValid_Msg ("texto_2", "A2. Grau de inovação à abordagem visada - %o"));
		if (!getByName ("texto_2").isEmpty() && getByName ("texto_2").v.length()>limite)
			err_list.add_msg (new CHValid_Msg ("texto_2", erro));

		if (getByName ("texto_3").isEmpty())
			err_list.add_msg (new CHValid_Msg ("texto_3", "A3. Grau de resposta a fatores críticos de competitividade - %o"));
		if (!getByName ("texto_3").isEmpty() && getByName ("texto_3").v.length()>limite)
			err_list.add_msg (new CHValid_Msg ("texto_3", erro));

			
		return err_list;
	}

}
