/*
 * Tracks a commitment checkbox, an observations text and, for each of the page's n_docs documents,
 * whether it applies, whether it was uploaded and its local and server file names. Field tags
 * share a two-digit suffix per document, which on_update, validar, limpar_registo and xmlPrintEnd
 * rebuild to reach one document's fields. Clearing an applicability box clears that document's
 * upload data, and upload changes refresh the page icon. xmlPrintEnd appends a ListaUploads block
 * with one Reg per document after the base output.
 */
package fme;

//
// Registo: Uploads
// ------------------------------------------------------------------
class CBRegisto_Uploads extends CBRegisto {

	Frame_Uploads P;
	
	public String getPagina() {return("Uploads");};
	
	//------------------------------------------
	//
	//------------------------------------------
	CBRegisto_Uploads() {
	  P = (Frame_Uploads)fmeApp.Paginas.getPage("Uploads");
	  // Without the page no fields are registered.
	  if (P == null) return;
	  //
	  initialize();
	}
	
	//------------------------------------------
	//
	//------------------------------------------
	CBRegisto_Uploads(Frame_Uploads p1) {
	  P = p1;
	  initialize();
	}

	//------------------------------------------
	//
	//------------------------------------------
	void initialize() {
		//
		tag = "Uploads";
		//
		// Declaração de compromisso
		// --------------------------
	    Campos.add(new CHCampo_Opt("visto","S",this, P.getJCheckBox_Visto()));
	    //
	    // Uploads de documentos
	    // ---------------------
	    String[] opt_v = {"S"};
	    //
	    for(int i = 0; i<P.n_docs; i++) {
	    	//
	    	String doc = "0"+(i+1);
	    	// Keeps the last two digits of the zero-padded number: i=0 gives 01, while i=9 gives
	    	// 010 and then 10.
	    	doc = doc.substring(doc.length()-2);
	    	//
	        CHCampo_Opt opt_g = new CHCampo_Opt("aplicavel_"+doc, opt_v, this);
	        opt_g.addComponent(P.jCheckBox_Aplicavel[i]);
	        opt_g.dummy = P.jCheckBox_Aplicavel_Clear[i];
	        Campos.add(opt_g);
	      
	        opt_g = new CHCampo_Opt("upload_"+doc, opt_v, this);
	        opt_g.addComponent(P.jCheckBox_Upload[i]);
	        opt_g.dummy = P.jCheckBox_Upload_Clear[i];
	        Campos.add(opt_g);
	        //
	        Campos.add(new CHCampo_Text("file_"+doc,P.jTextField_FileUpld[i], null,this));
	        Campos.add(new CHCampo_Text("file_srv_"+doc,P.jTextField_FileSrvUpld[i], null,this));
	    }
	    //
		Campos.add(new CHCampo_TextArea("observacoes", P.getJTextArea_Obs(), this));
	    // started is set only after every field has been added.
	    started = true;
	}
	
	//------------------------------------------
	//
	//------------------------------------------
	void update_aplicaveis() {
	}
	
	//------------------------------------------
	//
	//------------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list) {
		//
		if (err_list==null)
			err_list = new CHValid_Grp(this,"Documentos para Upload");
		//
		extract();
		//
		if (getByName("visto").isEmpty())
			err_list.add_msg(new CHValid_Msg("visto","Tomámos conhecimento e declaramos... - %o"));
		//
		int n = 0;
		//
		// Validar upload de documentos obrigatórios
		// -----------------------------------------
		for (int i=0;i<P.n_docs;i++) {
			String doc = "0"+(i+1);
	    	doc = doc.substring(doc.length()-2);
	    	n++;
			// A document marked applicable must also be marked uploaded; n is the 1-based document
			// number shown in the message.
			if(getByName("aplicavel_"+doc).v.equals("S") && !getByName("upload_"+doc).v.equals("S"))
				err_list.add_msg(new CHValid_Msg("upload_"+doc,"Documento "+n+" - Upload Obrigatório"));
		}
		String erro="Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
		if (!getByName("observacoes").isEmpty() && getByName("observacoes").v.length()>32000)
			err_list.add_msg(new CHValid_Msg("observacoes",erro));
		//
	    return(err_list);
	  }	

	//------------------------------------------
	//
	//------------------------------------------
	void after_open() {
		//
		update_aplicaveis();
		//
		for (int i = 0; i<P.n_docs; i++) {
			//
	    	String doc = "0"+(i+1);
	    	doc = doc.substring(doc.length()-2);
			// Refreshes each document's icon from its loaded applicability and upload values.
			on_update("upload_"+doc);
		}
		//
	}
	
	//------------------------------------------
	//
	//------------------------------------------
	void on_update(String tag) {
		//
		if (tag.startsWith("upload_")) {
			//
			String suffix = tag.substring("upload_".length());
			//
			P.update_icon(tag, getByName("aplicavel_"+suffix).v, getByName(tag).v);
		}
		//
		if (tag.startsWith("aplicavel_")) {
			// Unticking applicability wipes the document's server file, local file and upload
			// mark, so no upload stays attached to a document marked not applicable.
			if (getByName(tag).isEmpty()) {
				String suffix = tag.substring("aplicavel_".length());
				//
				getByName("file_srv_"+suffix).clear();
				getByName("file_"+suffix).clear();
				getByName("upload_"+suffix).clear();
			}
		}
		//	
	}
	
	
	//------------------------------------------
	//
	//------------------------------------------
	void limpar_registo() {
    	for(int i = 0; i<P.n_docs; i++) {
        	String doc = "0"+(i+1);
        	doc = doc.substring(doc.length()-2);
        	//
        	getByName("upload_"+doc).setStringValue("");
        	getByName("file_"+doc).setStringValue("");
        	getByName("file_srv_"+doc).setStringValue("");
        	on_update("upload_"+doc);
    	}
	}
	
	
	//------------------------------------------
	//
	//------------------------------------------
	public String xmlPrintEnd() {
		//
		String xml = super.xmlPrintEnd()+"\n";
		xml += "<ListaUploads>\n";
		//
		for (int i = 0; i<Campos.size(); i++) {
			CHCampo chc = (CHCampo)Campos.elementAt(i);
			String tag = chc.tag;
			//
			if (tag.startsWith("aplicavel_")) {
				//
				String suffix = tag.substring(tag.lastIndexOf("_"),tag.length());
				//
				xml+= "<Reg>\n";
				// suffix keeps its leading underscore, e.g. _03, so the id written is 03.
				xml+= "<id>"+suffix.substring(1, suffix.length())+"</id>\n";
				//
				for (int j = 0; j<Campos.size(); j++) {
					//
					CHCampo chc2 = (CHCampo)Campos.elementAt(j);
					String tag2 = chc2.tag;
					//
					if (tag2.endsWith(suffix)) {
						//
						String tag3 = tag2.substring(0,tag2.lastIndexOf("_"));
						// Every field ending in that suffix is written under its tag without the
						// suffix, e.g. file_srv_03 becomes file_srv, giving aplicavel, upload,
						// file and file_srv for each document.
						xml += _lib.xml_encode(tag3, getByName(tag2).v);
					}
				}
				xml+= "</Reg>\n";
			}
		}
		//
		xml += "</ListaUploads>\n";
		return(xml);
	}	
	
}
