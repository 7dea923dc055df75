/*
 * Keeps the Alentejo grid of priority domains on the shared DominiosPrioritarios page. The domain
 * is held as code and description, while the main area is typed as free text. initialize builds
 * and binds the four columns, and on_update keeps the domain code and description in step. on_xml
 * adds the description beside the code. validar reports incomplete rows, plus an empty table when
 * the alentejo parameter is positive and the general table is empty too.
 */
package fme;

//**********************************************
class CBTabela_DominiosPrioritariosAlentejo extends CBTabela { //**********************************************
    Frame_DominiosPrioritarios P = (Frame_DominiosPrioritarios) fmeApp.Paginas.getPage("DominiosPrioritarios");

    @Override
    public
            String
            getPagina() { return "DominiosPrioritarios"; }

    //---------------------------------------------
    CBTabela_DominiosPrioritariosAlentejo() { //---------------------------------------------
	// Without the page, initialize is skipped and the table gets no columns or handler.
	if (P == null) return;
	initialize();
    }

    //---------------------------------------------
    void initialize() { //---------------------------------------------
	//-- Inicializacoes
	tag = "DominiosPrioritariosAlentejo";
	started = true;
	force_xml = true;

	cols = new CHTabColModel[4];
	cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
	cols[1] = new CHTabColModel("dominio", "", true, false, false, null);
	cols[2] = new CHTabColModel("dominio_d", "Domínio Prioritário", false, true, true, null);
	// Unlike the other regional tables, area is a single editable text column with no
	// code/description pair.
	cols[3] = new CHTabColModel("area", "Principal Área de Atuação (preencher se aplicável)", true, true, true,
		null);

	init_dados(7);

	//-- Tabela
	init_handler(P.jTable_DominiosAlentejo); // LIGA CONTROLOS
	P.jTable_DominiosAlentejo.addKeyListener(new TableKeyListener(this));

	//-- Formatacoes
	handler.width = P.jScrollPane_DominiosAlentejo.getWidth();
	handler.set_col_text(0, 0.05, "C");
	// Domain choices come from ENEIDominioAlentejo, which on_update also uses for both lookups.
	handler.set_col_comboS(2, 0.37, null, CTabelas.ENEIDominioAlentejo, 1, 350);
	// The fractions 0.05, 0.37 and 0.55 add up to 0.97 of the width set above.
	handler.set_col_text(3, 0.55, null);
    }

    //---------------------------------------------
    void on_update(String colname,
		   int nRow,
		   String v) { //---------------------------------------------
	numerar(0);
	if (colname.equals("dominio_d")) {
	    String dominio = "";
	    // Only the domain pair is linked here, since the area has no code table to keep in step.
	    if (v.length() > 0) dominio = CTabelas.ENEIDominioAlentejo.lookup(1, v, 0);
	    setColValue("dominio", nRow, dominio);
	}
	if (colname.equals("dominio")) {
	    String dominio_d = "";
	    if (v.length() > 0) dominio_d = CTabelas.ENEIDominioAlentejo.lookup(0, v, 1);
	    setColValue("dominio_d", nRow, dominio_d);
	}
	handler.j.repaint();
    }

    //---------------------------------------------
    String on_xml(String tag,
		  int row,
		  String v) { //---------------------------------------------
	String s = "";
	// Only the dominio tag gets an extra description element; every other tag yields an empty
	// string.
	if (tag.equals("dominio")) s += _lib.xml_encode("dominio_d", getColValue("dominio_d", row));
	return s;
    }

    //---------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list) { //---------------------------------------------
	if (err_list == null) err_list = new CHValid_Grp(this, "Domínios Prioritários - Alentejo");
	// The message needs three things together: this table empty, the alentejo parameter positive
	// and the general DominiosPrioritarios table empty.
	if (isEmpty() && _lib.to_double(CBData.Params.getByName("alentejo").v) > 0
		&& CBData.DominiosPrioritarios.isEmpty())
	    err_list.add_msg(new CHValid_Msg("indicador",
		    "Deve preencher a respetiva tabela de Domínios prioritários EREI ou a tabela ENEI"));

	// Tabela1 ----------
	for (int j = 0; j < dados.size(); j++) {
	    // Four characters for four columns, with R at n_ordem and dominio_d and '-' at dominio and
	    // at the free-text area.
	    String mask = "R-R-";
	    TabError[] e = isIncompletAll(j, mask);
	    for (int ii = 0; e != null && ii < e.length; ii++) {
		err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
	    }
	}

	return err_list;
    }

}
