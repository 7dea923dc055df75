/*
 * Keeps a five-column grid of priority domains and main areas of activity on the
 * DominiosPrioritarios page. Each choice is held both as a code and as its description. initialize
 * builds the columns and binds them to the page's table. on_update keeps each code beside its
 * description and keeps the area inside the row's domain, and _filter_populate_areas limits the
 * area combo to that domain. on_xml writes descriptions next to codes, and validar reports
 * incomplete rows, plus an empty table when a norte, centro or alentejo parameter is positive and
 * that region's own table is empty as well.
 */
package fme;

import javax.swing.JComboBox;

//**********************************************
class CBTabela_DominiosPrioritarios extends CBTabela { //**********************************************
    /**
     * Field initializers run before the constructor body, so the null check there already sees
     * this lookup's result.
     */
    Frame_DominiosPrioritarios P = (Frame_DominiosPrioritarios) fmeApp.Paginas.getPage("DominiosPrioritarios");
    JComboBox                  cbo_areas;

    @Override
    public
            String
            getPagina() { return "DominiosPrioritarios"; }

    //---------------------------------------------
    CBTabela_DominiosPrioritarios() { //---------------------------------------------
	// Without the page, no columns, rows or handler are set up.
	if (P == null) return;
	initialize();
    }

    //---------------------------------------------
    void initialize() { //---------------------------------------------
	//-- Inicializacoes
	tag = "DominiosPrioritarios";
	started = true;
	force_xml = true;

	// Codes sit in dominio and area and descriptions in dominio_d and area_d; the on_update
	// branches keep each pair in step.
	cols = new CHTabColModel[5];
	cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
	cols[1] = new CHTabColModel("dominio", "", true, false, false, null);
	cols[2] = new CHTabColModel("dominio_d", "Domínio Prioritário", false, true, true, null);
	cols[3] = new CHTabColModel("area", "", true, false, false, null);
	cols[4] = new CHTabColModel("area_d", "Principal Área de Atuação", false, true, true, null);

	init_dados(7);

	//-- Tabela
	init_handler(P.jTable_Dominios); // LIGA CONTROLOS
	// Uses the table that init_handler has just bound, so the order of these two calls matters.
	P.jTable_Dominios.addKeyListener(new TableKeyListener(this));

	//-- Formatacoes
	handler.width = P.jScrollPane_Dominios.getWidth();
	// The width fractions 0.05, 0.37 and 0.55 add up to 0.97 of the scroll pane width taken above.
	handler.set_col_text(0, 0.05, "C");
	handler.set_col_comboS(2, 0.37, null, CTabelas.ENEIDominio, 1, 300);
	// The area combo gets no fixed table, because its items depend on the row's domain, which
	// _filter_populate_areas applies.
	cbo_areas = handler.set_col_comboF(4, 0.55, null, null, 1, 550);
    }

    //---------------------------------------------
    void _filter_populate_areas(SteppedComboBox cbo_areas, int row) { //---------------------------------------------
	String dominio = getColValue("dominio", row);
	String area = getColValue("area", row);

	// An empty domain leaves no areas to offer.
	if (dominio.length() == 0) cbo_areas.removeAllItems();
	else {
	    // The filter is state on the shared ENEIAreaF1 table, so it is set just before that table
	    // fills the combo.
	    CTabelas.ENEIAreaF1.set_filter(2, dominio);
	    CTabelas.ENEIAreaF1._populateComboBox(cbo_areas);
	}

	if (area.length() > 0) {
	    // Table index n maps to combo index n + 1, so an area found at index 0 selects the second
	    // item.
	    int n = CTabelas.ENEIAreaF1.getIndexFromCode(area);
	    if (n >= 0) cbo_areas.setSelectedIndex(n + 1);
	}
    }

    //---------------------------------------------
    void on_update(String colname,
		   int nRow,
		   String v) { //---------------------------------------------
	// numerar runs on column 0, the Nº column, before any branch.
	numerar(0);

	if (colname.equals("area_d")) {
	    String area = "";
	    String dominio_old = getColValue("dominio_d", nRow);

	    if (v.length() > 0) {
		area = CTabelas.ENEIAreaF1.lookup(1, v, 0);
		// The first two characters of the area code are its domain code. For example, area 0312
		// gives domain 03, whose description is compared with the row's, and a mismatch clears
		// dominio_d.
		String dominio_d = CTabelas.ENEIDominio.lookup(0, area.substring(0, 2), 1);
		if (!dominio_old.equals(dominio_d)) setColValue("dominio_d", nRow, "");
	    }

	    // An empty v leaves area as "", which clears the code too.
	    setColValue("area", nRow, area);
	}

	if (colname.equals("area")) {
	    String area_d = "";
	    if (v.length() > 0) area_d = CTabelas.ENEIArea.lookup(0, v, 1);
	    setColValue("area_d", nRow, area_d);
	}

	if (colname.equals("dominio_d")) {
	    String dominio = "";
	    String dominio_old = "";
	    // Holds the two-character domain prefix of the current area, or stays empty when no area
	    // is set.
	    if (getColValue("area", nRow).length() > 0) dominio_old = getColValue("area", nRow).substring(0, 2);
	    if (v.length() == 0) {
		// Blanks the area code; the next line blanks its description.
		on_update("area_d", nRow, ""); // apaga descricao se sem codigo
		setColValue("area_d", nRow, "");
	    } else {
		dominio = CTabelas.ENEIDominio.lookup(1, v, 0);
		// For example, area 0312 is kept when the new domain code is 03 and cleared under any
		// other code.
		if (!dominio_old.equals(dominio)) {
		    on_update("area_d", nRow, ""); // apaga descricao se alterou o dominio
		    setColValue("area_d", nRow, "");
		}
	    }
	    setColValue("dominio", nRow, dominio);
	}

	if (colname.equals("dominio")) {
	    String dominio_d = "";
	    if (v.length() > 0) dominio_d = CTabelas.ENEIDominio.lookup(0, v, 1);
	    setColValue("dominio_d", nRow, dominio_d);
	    // Re-runs the dominio_d branch so that an area from another domain is cleared. The
	    // recursion stops there, because the area_d branch makes no further on_update call.
	    on_update("dominio_d", nRow, dominio_d);
	}
	handler.j.repaint();

    }

    //---------------------------------------------
    String on_xml(String tag,
		  int row,
		  String v) { //---------------------------------------------
	String s = "";
	// Only the dominio and area tags get an extra element, which carries the description; any
	// other tag yields an empty string.
	if (tag.equals("dominio")) s += _lib.xml_encode("dominio_d", getColValue("dominio_d", row));
	if (tag.equals("area")) s += _lib.xml_encode("area_d", getColValue("area_d", row));
	return s;
    }

    //---------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list) { //---------------------------------------------
	// A caller may pass in an existing group so that messages from several tables collect
	// together.
	if (err_list == null) err_list = new CHValid_Grp(this, "Domínios Prioritários");

	// Adds the message only when this table is empty and at least one of the three regions has a
	// positive parameter while its own regional table is also empty.
	if (isEmpty() && ((_lib.to_double(CBData.Params.getByName("norte").v) > 0
		&& CBData.DominiosPrioritariosNorte.isEmpty())
		|| (_lib.to_double(CBData.Params.getByName("centro").v) > 0
			&& CBData.DominiosPrioritariosCentro.isEmpty())
		|| (_lib.to_double(CBData.Params.getByName("alentejo").v) > 0
			&& CBData.DominiosPrioritariosAlentejo.isEmpty()))) {
	    err_list
		    .add_msg(new CHValid_Msg("indicador",
			    "Para as regiões menos desenvolvidas (Norte, Centro ou Alentejo) deve preencher a respetiva tabela de Domínios prioritários EREI ou a tabela ENEI"));
	}

	// Tabela1 ----------
	for (int j = 0; j < dados.size(); j++) {
	    // One mask character per column, with R at n_ordem, dominio_d and area_d and '-' at the
	    // two code columns.
	    String mask = "R-R-R";
	    TabError[] e = isIncompletAll(j, mask);

	    // A null result adds nothing for the row.
	    for (int ii = 0; e != null && ii < e.length; ii++) {
		err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
	    }
	}

	return err_list;
    }

}
