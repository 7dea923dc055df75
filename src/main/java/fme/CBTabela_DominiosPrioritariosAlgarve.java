/*
 * Keeps the Algarve grid of priority domains and main areas of activity on the shared
 * DominiosPrioritarios page, using the Algarve lookup tables. Each choice is held as code and
 * description. initialize builds and binds the five columns, and on_update keeps every code beside
 * its description and clears an area whose code prefix no longer matches the row's domain.
 * _filter_populate_areas offers only that domain's areas, on_xml adds descriptions beside codes,
 * and validar flags incomplete rows and, when the algarve parameter is positive, an empty table.
 */
package fme;

import javax.swing.JComboBox;

//**********************************************
class CBTabela_DominiosPrioritariosAlgarve extends CBTabela { //**********************************************
    Frame_DominiosPrioritarios P = (Frame_DominiosPrioritarios) fmeApp.Paginas.getPage("DominiosPrioritarios");
    JComboBox                  cbo_areas;

    @Override
    public
            String
            getPagina() { return "DominiosPrioritarios"; }

    //---------------------------------------------
    CBTabela_DominiosPrioritariosAlgarve() { //---------------------------------------------
	// Without the page, nothing is set up.
	if (P == null) return;
	initialize();
    }

    //---------------------------------------------
    void initialize() { //---------------------------------------------
	//-- Inicializacoes
	tag = "DominiosPrioritariosAlgarve";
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
	init_handler(P.jTable_DominiosAlgarve); // LIGA CONTROLOS
	P.jTable_DominiosAlgarve.addKeyListener(new TableKeyListener(this));

	//-- Formatacoes
	handler.width = P.jScrollPane_DominiosAlgarve.getWidth();
	handler.set_col_text(0, 0.05, "C");
	// Domain choices come from ENEIDominioAlgarve, while the area combo below has no fixed table
	// and is filled per row.
	handler.set_col_comboS(2, 0.37, null, CTabelas.ENEIDominioAlgarve, 1, 350);
	cbo_areas = handler.set_col_comboF(4, 0.55, null, null, 1, 550);
    }

    //---------------------------------------------
    void _filter_populate_areas(SteppedComboBox cbo_areas, int row) { //---------------------------------------------
	String dominio = getColValue("dominio", row);
	String area = getColValue("area", row);

	// No domain means no areas to offer.
	if (dominio.length() == 0) cbo_areas.removeAllItems();
	else {
	    // The filter is state on the shared ENEIAreaAlgarveF1 table, so it is set just before that
	    // table fills the combo.
	    CTabelas.ENEIAreaAlgarveF1.set_filter(2, dominio);
	    CTabelas.ENEIAreaAlgarveF1._populateComboBox(cbo_areas);
	}

	if (area.length() > 0) {
	    int n = CTabelas.ENEIAreaAlgarveF1.getIndexFromCode(area);
	    // Table index n maps to combo index n + 1, so an area at index 2 selects item 3.
	    if (n >= 0) cbo_areas.setSelectedIndex(n + 1);
	}
    }

    //---------------------------------------------
    void on_update(String colname,
		   int nRow,
		   String v) { //---------------------------------------------
	numerar(0);

	if (colname.equals("area_d")) {
	    String area = "";
	    String dominio_old = getColValue("dominio_d", nRow);

	    if (v.length() > 0) {
		area = CTabelas.ENEIAreaAlgarveF1.lookup(1, v, 0);
		// The domain code is the area code's first two characters. If that domain's description
		// differs from the row's, dominio_d is cleared.
		String dominio_d = CTabelas.ENEIDominioAlgarve.lookup(0, area.substring(0, 2), 1);
		if (!dominio_old.equals(dominio_d)) setColValue("dominio_d", nRow, "");
	    }

	    setColValue("area", nRow, area);
	}

	if (colname.equals("area")) {
	    String area_d = "";
	    // Code-to-description uses ENEIAreaAlgarve, while the reverse lookup above uses
	    // ENEIAreaAlgarveF1.
	    if (v.length() > 0) area_d = CTabelas.ENEIAreaAlgarve.lookup(0, v, 1);
	    setColValue("area_d", nRow, area_d);
	}

	if (colname.equals("dominio_d")) {
	    String dominio = "";
	    String dominio_old = "";
	    // Holds the current area's two-character domain prefix, or stays empty when no area is
	    // set.
	    if (getColValue("area", nRow).length() > 0) dominio_old = getColValue("area", nRow).substring(0, 2);
	    if (v.length() == 0) {
		on_update("area_d", nRow, ""); // apaga descricao se sem codigo
		setColValue("area_d", nRow, "");
	    } else {
		dominio = CTabelas.ENEIDominioAlgarve.lookup(1, v, 0);
		// For example, area 0312 survives a change to domain 03 and is cleared under any other
		// domain code.
		if (!dominio_old.equals(dominio)) {
		    on_update("area_d", nRow, ""); // apaga descricao se alterou o dominio
		    setColValue("area_d", nRow, "");
		}
	    }
	    setColValue("dominio", nRow, dominio);
	}

	if (colname.equals("dominio")) {
	    String dominio_d = "";
	    if (v.length() > 0) dominio_d = CTabelas.ENEIDominioAlgarve.lookup(0, v, 1);
	    setColValue("dominio_d", nRow, dominio_d);
	    // Re-runs the dominio_d branch to drop an area from another domain. The area_d branch it
	    // may reach makes no further on_update call.
	    on_update("dominio_d", nRow, dominio_d);
	}
	handler.j.repaint();
    }

    //---------------------------------------------
    String on_xml(String tag,
		  int row,
		  String v) { //---------------------------------------------
	String s = "";
	// Only the dominio and area tags add a description element; other tags return an empty string.
	if (tag.equals("dominio")) s += _lib.xml_encode("dominio_d", getColValue("dominio_d", row));
	if (tag.equals("area")) s += _lib.xml_encode("area_d", getColValue("area_d", row));
	return s;
    }

    //---------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list) { //---------------------------------------------
	if (err_list == null) err_list = new CHValid_Grp(this, "Domínios Prioritários - Algarve");
	// Unlike the Centro and Alentejo tables, this check ignores the general table, so a positive
	// algarve parameter alone is enough.
	if (isEmpty() && _lib.to_double(CBData.Params.getByName("algarve").v) > 0) {
	    err_list.add_msg(new CHValid_Msg("indicador", "%o"));
	}

	// Tabela1 ----------
	for (int j = 0; j < dados.size(); j++) {
	    // One character per column, with R at n_ordem, dominio_d and area_d and '-' at the code
	    // columns.
	    String mask = "R-R-R";
	    TabError[] e = isIncompletAll(j, mask);

	    for (int ii = 0; e != null && ii < e.length; ii++) {
		err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
	    }
	}

	return err_list;
    }
}
