/*
 * Binds the I&DT structure page's controls to named fields and validates them in two groups.
 * Construction registers three S/N option fields, two text fields and a text area, and stores
 * itself on the page as estrutIDT so the page can reach this record. on_update reacts to the
 * department answer and to typing in the text area, and after_open replays both handlers so the
 * page matches loaded data. validar_1 checks the yes/no questions and the department details,
 * while validar_2 checks the free text; both call extract() before reading field values.
 */
package fme;

class CBRegisto_EstrutIDT extends CBRegisto {
	
	Frame_CurricIDT PAG;

	public String getPagina() {return("CurricIDT");};
		
	/**
	 * Only set by the two-argument constructor; stays 0 when the page is looked up by name.
	 */
	int tab_index = 0;

	//
	// Limite de caracteres do texto
	// ------------------------
	int limite = 32000;
		
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CBRegisto_EstrutIDT() {
	  // When the page is not registered, initialize() is skipped, so no fields are added and
	  // started is not set here.
	  PAG = (Frame_CurricIDT)fmeApp.Paginas.getPage("CurricIDT");
	  if (PAG == null) return;
	  //
	  initialize();
	}
	
	
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	CBRegisto_EstrutIDT(Frame_CurricIDT p, int idx) {
	  // Used when the caller already holds the page; idx is kept as tab_index.
	  tab_index = idx;
	  PAG = p;
	  //
	  initialize();
	}
	
	//---------------------------------------------------------
	// 
	//---------------------------------------------------------
	void initialize() {
	  //
	  PAG.estrutIDT = this;
	  //
	  tag = "EstrutIDT";
	  started = true;
	  //
	  // Existe Departamento/Núcleo de I&DT na empresa
	  // --------------------------------------------
      String[] vo = {"S", "N"};
      // Each of the three questions is an option field over the values S and N, backed by a Sim
      // and a Não checkbox in that order, with the page's extra clear checkbox stored in dummy.
      CHCampo_Opt opt = new CHCampo_Opt("depart", vo,this);
      opt.addComponent(PAG.getJCheckBox_DepartSim());
      opt.addComponent(PAG.getJCheckBox_DepartNao());
      opt.dummy = PAG.jCheckBox_DepartClear;
      Campos.add(opt);
      //
      // Possui Laboratório de I&DT próprio
      // -------------------------------------------
      opt = new CHCampo_Opt("lab", vo,this);
      opt.addComponent(PAG.getJCheckBox_LabSim());
      opt.addComponent(PAG.getJCheckBox_LabNao());
      opt.dummy = PAG.jCheckBox_LabClear;
      Campos.add(opt);
      
      //
      // Certificação
      // -------------------------------------------
      opt = new CHCampo_Opt("cert", vo,this);
      opt.addComponent(PAG.getJCheckBox_CertSim());
      opt.addComponent(PAG.getJCheckBox_CertNao());
      opt.dummy = PAG.jCheckBox_CertClear;
      Campos.add(opt);
      //
      // Nº ETI
      // -------------
	  Campos.add(new CHCampo_Text("n_eti", PAG.getJTextField_N_ETI(),CFLib.VLD_NUM));
	  //
	  // Data de Constituicao
	  // -------------------
	  Campos.add(new CHCampo_Text("dt_const", PAG.getJTextField_DtConst(),CFLib.VLD_DATA));
	  //
	  //	Texto IDI
	  // -------------------
	  Campos.add(new CHCampo_TextArea("texto_idi",PAG.getJTextArea_TextoIDI(), this));
	  //
	}

	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	void after_open(){
		//
		on_update("depart");
		// Replays both handlers after loading: the department answer decides whether the ETI and
		// date fields can be edited, and the text area refreshes the remaining-character counter.
		on_update("texto_idi");
		//
	}
	
	//---------------------------------------------------------
	//
	//---------------------------------------------------------
	void on_update(String tag) {
		//
		if(tag.equals("depart")) {
			// Anything other than S, including an unanswered question, locks the ETI count and
			// constitution date and clears them, so values typed under an earlier Sim do not
			// remain once the answer changes.
			if(getByName(tag).v.equals("S")) {
				PAG.getJTextField_N_ETI().setEditable(true);
				PAG.getJTextField_N_ETI().setFocusable(true);
				PAG.getJTextField_DtConst().setEditable(true);
				PAG.getJTextField_DtConst().setFocusable(true);
			}
			else {
				PAG.getJTextField_N_ETI().setEditable(false);
				PAG.getJTextField_N_ETI().setFocusable(false);
				PAG.getJTextField_DtConst().setEditable(false);
				PAG.getJTextField_DtConst().setFocusable(false);
				getByName("n_eti").clear();
				getByName("dt_const").clear();
			}
		}
		//
		if(tag.equals("texto_idi")){
			CHCampo chc = getByName(tag);
			if(chc instanceof CHCampo_TextArea) {
				javax.swing.JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
				//
				int n = jta.getText().length();
				// Shows characters left over the limit; 500 characters typed gives 31500/32000,
				// and the left part turns negative once the text exceeds the limit.
				PAG.jLabel_Count.setText((limite-n)+"/"+limite);
			}
		}
		//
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
	
	CHValid_Grp validar_1(CHValid_Grp err_list, String cp) {
		//
		String titulo = "Estruturas e Atividades de I&DT";
		// cp is appended to the group title; a non-null err_list keeps its own title and just
		// collects more messages.
		if (cp.length()>0)
			titulo+=cp;
		//
		if (err_list==null)
			err_list = new CHValid_Grp(this,titulo);
		//
		extract();
		//
		if (getByName("depart").isEmpty())
			err_list.add_msg(new CHValid_Msg("depart","A empresa tem Departamento/Núcleo de I&DT? - %o"));
		else {
			// The ETI count and constitution date are required only when the department answer is
			// S.
			if (getByName("depart").v.equals("S")) {
				if (getByName("n_eti").isEmpty())
					err_list.add_msg(new CHValid_Msg("n_eti","Nº ETI - %o"));
				if (getByName("dt_const").isEmpty())
					err_list.add_msg(new CHValid_Msg("dt_const","Data de Constituição - %o"));
			}
		}
	    if (getByName("lab").isEmpty())
	    	err_list.add_msg(new CHValid_Msg("lab","A empresa tem Laboratório de I&DT próprio? - %o"));
	    if (getByName("cert").isEmpty())
	    	err_list.add_msg(new CHValid_Msg("cert","Certificação de sistemas de gestão da IDI de acordo com a norma NP 4457:2007? - %o"));
	    //
	    return(err_list);
	}

	/**
	 * Checks only the IDI strategy text: it is required and may not exceed limite.
	 */
	CHValid_Grp validar_2(CHValid_Grp err_list, String cp) {
		//
		String titulo = "Análise da estratégia de Investigação, Desenvolvimento e Inovação (IDI) da(s) empresa(s)";
		if (cp.length()>0)
			titulo+=cp;
		//
		if (err_list==null)
			err_list = new CHValid_Grp(this,titulo);
		extract();
		//
		if(getByName("texto_idi").isEmpty())
			err_list.add_msg(new CHValid_Msg("texto_idi","%o"));
		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
	    // The length test runs only on non-empty text, so an empty area yields just the
	    // required-field message.
	    if (!getByName("texto_idi").isEmpty() && getByName("texto_idi").v.length()>limite)
	      err_list.add_msg(new CHValid_Msg("texto_idi",erro));
	    return(err_list);
	}

	}
