package fme;

//
// Registo: Uploads dos documentos da contratação pública
// ------------------------------------------------------------------
// Same fields as CBRegisto_Uploads (visto, aplicavel_01..05, upload_01..05, file_*, file_srv_*,
// observacoes), bound to the Frame_Uploads embedded in the page "ContPublica".
class CBRegisto_Uploads_ContPubl extends CBRegisto_Uploads {

	public String getPagina() {return("ContPublica");};

	CBRegisto_Uploads_ContPubl() {
		// The page "ContPublica" is required: CBRegisto_Uploads(Frame_Uploads) initializes at once.
		super(((Frame_ContPublica)fmeApp.Paginas.getPage("ContPublica")).uploads);
		// Set after the super constructor, so this tag is the one saved. It keeps these fields
		// apart from CBRegisto_Uploads in the XML.
		tag = "Uploads_ContPubl";
	}
}
