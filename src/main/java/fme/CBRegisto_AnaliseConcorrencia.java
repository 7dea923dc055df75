package fme;

import javax.swing.JTextArea;

/**
 * Análise da Concorrência
 * 
 */
class CBRegisto_AnaliseConcorrencia extends CBRegisto
{
	@Override
	public String getPagina() { return "Concorrencia"; }
	Frame_Concorrencia P;
	int limite = 3000;

	/** Callback registo [Análise da Concorrência] */
	CBRegisto_AnaliseConcorrencia()
	{
		// A missing page leaves the object without fields and not started, so later getByName
		// calls on it find nothing.
		P = (Frame_Concorrencia)fmeApp.Paginas.getPage("Concorrencia");
		if (P==null) return;
		initialize();
	}

	/**
	 * Inicializa a correspondência entre os campos da página "Análise da Concorrência" sob a
	 * forma de strings e respectivos componentes.
	 */
	void initialize()
	{
		this.tag = "AnaliseConcorrencia";
		this.started = true;

		Campos.add (new CHCampo_TextArea ("txt_descricao", P.getjTextArea_Txt(), this));
	}
	
	/**
	 * Contador de caracteres da caixa [Análise da Concorrência]
	 * @see CBRegisto#on_update(String)
	 */
	void on_update(String tag)
	{
		CHCampo chc = getByName(tag);
		int n;
		if (chc instanceof CHCampo_TextArea) {
			JTextArea jta;
			jta = ((CHCampo_TextArea)chc).jcomp;
			// Counts UTF-16 chars of the live text, not the extracted value, so the label updates
			// while typing; past the limit the remaining count goes negative, e.g. 3010 chars
			// shows "-10/3000".
			n = jta.getText().length();
			P.jLabel_Count.setText((limite-n)+"/"+limite);
		}
	}

	/**
	 * Validar inputs da página [Concorrência]
	 * @param err_list lista de erros a que acrescentar
	 * @param cp sufixo a acrescentar ao título, ou ""
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp)
	{
		String tit = "Análise da Concorrência";			// Titulo
		if (cp.length()>0) tit += cp;
		if (err_list==null) err_list = new CHValid_Grp (this, tit);
		// Values are read from the widgets first so validation sees the current text rather than
		// the last saved one.
		extract();

		String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		// Empty and too-long are exclusive: an empty field gets only the "%o" message, never the
		// length error.
		if (getByName ("txt_descricao").isEmpty())
			err_list.add_msg (new CHValid_Msg ("txt_descricao", "%o"));
		if (!getByName ("txt_descricao").isEmpty() && getByName ("txt_descricao").v.length()>limite)
			err_list.add_msg (new CHValid_Msg ("txt_descricao", erro));
			
		return err_list;
	}

}
