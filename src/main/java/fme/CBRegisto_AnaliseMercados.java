package fme;

import javax.swing.JTextArea;

/**
 * Análise dos Mercados
 * 
 */
class CBRegisto_AnaliseMercados extends CBRegisto
{
	@Override
	public String getPagina() { return "Mercados"; }
	Frame_Mercados P;
	int limite = 3000;

	/** Callback registo [Análise dos Mercados] */
	CBRegisto_AnaliseMercados()
	{
		// Without the page no field is registered, so after_open and validation would find no
		// "txt_descricao".
		P = (Frame_Mercados)fmeApp.Paginas.getPage("Mercados");
		if (P==null) return;
		initialize();
	}

	/**
	 * Inicializa a correspondência entre os campos da página "Análise dos Mercados" sob a
	 * forma de strings e respectivos componentes.
	 */
	void initialize()
	{
		this.tag = "AnaliseMercados";
		this.started = true;

		Campos.add (new CHCampo_TextArea ("txt_descricao", P.getjTextArea_Txt(), this));
	}

	/**
	 * Limpar tudo.
	 */
	void Clear()
	{
		// Chama sempre clear de todos os objetos da página!
		for (int i = 0; i < Campos.size(); i++) {
			((CHCampo)Campos.elementAt(i)).clear();
		}
	}
	
	/**
	 * Runs after loading a file so the counter reflects loaded text instead of the initial label.
	 */
	void after_open()
	{
		on_update("txt_descricao"); // Refresh dos conta-caracteres...
	}

	/**
	 * Contador de caracteres da caixa [Análise dos Mercados]
	 * @see CBRegisto#on_update(String)
	 */
	void on_update(String tag)
	{
		// Only "txt_" tags have counters; other tags return before any lookup.
		if (!tag.startsWith("txt_")) return;
		CHCampo chc = getByName(tag);
		int n;
		if (chc instanceof CHCampo_TextArea) {
			JTextArea jta;
			jta = ((CHCampo_TextArea)chc).jcomp;
			// Remaining = limite - length, e.g. 2500 chars shows "500/3000"; over the limit it
			// goes negative.
			n = jta.getText().length();
			if (tag.equals("txt_descricao"))
				P.jLabel_Count.setText((limite-n)+"/"+limite);
			}
	}

	/**
	 * Validar inputs da página [Análise dos Mercados]
	 * @param err_list lista de erros a que acrescentar
	 * @param cp sufixo a acrescentar ao título, ou ""
	 */
	CHValid_Grp validar_1(CHValid_Grp err_list, String cp)
	{
		String tit = "Análise do Mercado";	// Titulo
		if (cp.length()>0) tit += cp;
		if (err_list==null) err_list = new CHValid_Grp (this, tit);
		extract();

		String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		if (getByName ("txt_descricao").isEmpty())
			err_list.add_msg (new CHValid_Msg ("txt_descricao", "%o"));
		if (!getByName ("txt_descricao").isEmpty() && getByName ("txt_descricao").v.length()>limite)
			err_list.add_msg (new CHValid_Msg ("txt_descricao", erro));
			
		return err_list;
	}

}
