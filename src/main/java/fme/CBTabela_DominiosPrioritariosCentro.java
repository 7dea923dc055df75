/*
 * Keeps the Centro grid of priority domains and main areas of activity on the shared
 * DominiosPrioritarios page, using the Centro lookup tables. Each choice is held as code and
 * description. initialize builds and binds the five columns, and on_update keeps each code beside
 * its description and drops an area whose two-character prefix no longer matches the row's domain.
 * _filter_populate_areas restricts the area combo to the row's domain, and on_xml adds
 * descriptions beside codes. validar flags incomplete rows, plus an empty table when the centro
 * parameter is positive and the general table is empty as well.
 */
package fme;

import javax.swing.JComboBox;

////**********************************************
class CBTabela_DominiosPrioritariosCentro extends CBTabela { //**********************************************
    Frame_DominiosPrioritarios P = (Frame_DominiosPrioritarios) fmeApp.Paginas.getPage("DominiosPrioritarios");
    JComboBox                  cbo_areas;

    @Override
    public
            String
            getPagina() { return "DominiosPrioritarios"; }

    //---------------------------------------------
    CBTabela_DominiosPrioritariosCentro() { //---------------------------------------------
	// Without the page, initialize is skipped and no columns or handler exist.
	if (P == null) return;
	initialize();
    }

    //---------------------------------------------
    void initialize() { //---------------------------------------------
	//-- Inicializacoes
	tag = "DominiosPrioritariosCentro";
	started = true;
	force_xml = true;

	cols = new CHTabColModel[5];
	cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
	cols[1] = new CHTabColModel("dominio", "", true, false, false, null);
	cols[2] = new CHTabColModel("dominio_d", "Domínio Prioritário", false, true, true, null);
	cols[3] = new CHTabColModel("area", "", true, false, false, null);
	cols[4] = new CHTabColModel("area_d", "Principal Área de Atuação", false, true, true, null);

	init_dados(7);

	//-- Tabela
	init_handler(P.jTable_DominiosCentro); // LIGA CONTROLOS
	P.jTable_DominiosCentro.addKeyListener(new TableKeyListener(this));

	//-- Formatacoes
	handler.width = P.jScrollPane_DominiosCentro.getWidth();
	handler.set_col_text(0, 0.05, "C");
	// Domain choices come from ENEIDominioCentro, while the area combo below is left without a
	// table and is filled per row.
	handler.set_col_comboS(2, 0.37, null, CTabelas.ENEIDominioCentro, 1, 350);
	cbo_areas = handler.set_col_comboF(4, 0.55, null, null, 1, 550);
    }

    //---------------------------------------------
    void _filter_populate_areas(SteppedComboBox cbo_areas, int row) { //---------------------------------------------
	String dominio = getColValue("dominio", row);
	String area = getColValue("area", row);

	// An empty domain code empties the area combo.
	if (dominio.length() == 0) cbo_areas.removeAllItems();
	else {
	    // The filter is kept on the shared ENEIAreaCentroF1 object, so it must be set right before
	    // that object fills the combo.
	    CTabelas.ENEIAreaCentroF1.set_filter(2, dominio);
	    CTabelas.ENEIAreaCentroF1._populateComboBox(cbo_areas);
	}

	if (area.length() > 0) {
	    int n = CTabelas.ENEIAreaCentroF1.getIndexFromCode(area);
	    // Table index n sits at combo index n + 1, so an area at index 4 selects item 5.
	    if (n >= 0) cbo_areas.setSelectedIndex(n + 1);
	}
    }

    //---------------------------------------------
    void on_update(String colname, int nRow, String v) { //---------------------------------------------
	// numerar runs on column 0, the Nº column, on every update.
	numerar(0);

	if (colname.equals("area_d")) {
	    String area = "";
	    String dominio_old = getColValue("dominio_d", nRow);

	    if (v.length() > 0) {
		area = CTabelas.ENEIAreaCentroF1.lookup(1, v, 0);
		// The area code's first two characters name its domain, for example 0312 gives 03. If that
		// domain's description differs from the row's, dominio_d is cleared.
		String dominio_d = CTabelas.ENEIDominioCentro.lookup(0, area.substring(0, 2), 1);
		if (!dominio_old.equals(dominio_d)) setColValue("dominio_d", nRow, "");
	    }

	    setColValue("area", nRow, area);
	}

	if (colname.equals("area")) {
	    String area_d = "";
	    // Code-to-description uses ENEIAreaCentro, while the reverse lookup above uses
	    // ENEIAreaCentroF1.
	    if (v.length() > 0) area_d = CTabelas.ENEIAreaCentro.lookup(0, v, 1);
	    setColValue("area_d", nRow, area_d);
	}

	if (colname.equals("dominio_d")) {
	    String dominio = "";
	    String dominio_old = "";
	    // Holds the domain prefix of the current area code, or stays empty when there is no area.
	    if (getColValue("area", nRow).length() > 0) dominio_old = getColValue("area", nRow).substring(0, 2);
	    if (v.length() == 0) {
		on_update("area_d", nRow, ""); // apaga descricao se sem codigo
		setColValue("area_d", nRow, "");
	    } else {
		dominio = CTabelas.ENEIDominioCentro.lookup(1, v, 0);
		// If the area's prefix is not the new domain code, both area code and description are
		// cleared; area 0312 stays under domain 03 only.
		if (!dominio_old.equals(dominio)) {
		    on_update("area_d", nRow, ""); // apaga descricao se alterou o dominio
		    setColValue("area_d", nRow, "");
		}
	    }
	    setColValue("dominio", nRow, dominio);
	}

	if (colname.equals("dominio")) {
	    String dominio_d = "";
	    if (v.length() > 0) dominio_d = CTabelas.ENEIDominioCentro.lookup(0, v, 1);
	    setColValue("dominio_d", nRow, dominio_d);
	    // Re-runs the dominio_d branch so the area is checked against the new domain. That branch
	    // reaches at most the area_d branch, which makes no further on_update call.
	    on_update("dominio_d", nRow, dominio_d);
	}
	handler.j.repaint();
    }

    //---------------------------------------------
    String on_xml(String tag, int row, String v) { //---------------------------------------------
	String s = "";
	// Only the dominio and area tags add a description element; any other tag returns an empty
	// string.
	if (tag.equals("dominio")) s += _lib.xml_encode("dominio_d", getColValue("dominio_d", row));
	if (tag.equals("area")) s += _lib.xml_encode("area_d", getColValue("area_d", row));
	return s;
    }

    //---------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list) { //---------------------------------------------
	if (err_list == null) err_list = new CHValid_Grp(this, "Domínios Prioritários - Centro");
	// The message needs this table empty, the centro parameter positive and the general
	// DominiosPrioritarios table empty, all at once.
	if (isEmpty() && _lib.to_double(CBData.Params.getByName("centro").v) > 0
		&& CBData.DominiosPrioritarios.isEmpty())
	    err_list.add_msg(new CHValid_Msg("indicador",
		    "Deve preencher a respetiva tabela de Domínios prioritários EREI ou a tabela ENEI"));
	// Tabela1 ----------
	for (int j = 0; j < dados.size(); j++) {
	    // One character per column, with R at n_ordem, dominio_d and area_d.
	    String mask = "R-R-R";
	    TabError[] e = isIncompletAll(j, mask);
	    for (int ii = 0; e != null && ii < e.length; ii++)
		err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
	}
	return err_list;
    }
}
