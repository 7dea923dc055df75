/*
 * Backs the Norte priority-domains grid, a simpler variant of the Lisbon table: a hidden domain
 * code, its visible description chosen from a combo, and a free-text area. on_update keeps code
 * and description in sync in both directions, on_xml adds the description element to the domain
 * code, and validar accepts the table being empty when the other priority-domains table has data.
 */
package fme;

////////////////////////////////////////////////////////////////////////////////
// CBTabela_DominiosPrioritariosNorte
////////////////////////////////////////////////////////////////////////////////
class CBTabela_DominiosPrioritariosNorte extends CBTabela {
  
  @Override
  public String getPagina() { return "DominiosPrioritarios"; }
 
  Frame_DominiosPrioritarios P;

  //----------------------------------------------------------------------------
  // CBTabela_DominiosPrioritariosNorte
  //----------------------------------------------------------------------------
  CBTabela_DominiosPrioritariosNorte() {

    // Without the page there is no table to bind, so the object is left without columns or
    // handler.
    P = (Frame_DominiosPrioritarios) fmeApp.Paginas.getPage("DominiosPrioritarios");
    if (P==null) return;
    
    initialize();
  }

  //----------------------------------------------------------------------------
  // initialize
  //----------------------------------------------------------------------------
  void initialize() {
    tag = "DominiosPrioritariosNorte";
    started = true;

    force_xml = true;
    cols = new CHTabColModel [4];

    cols[0] = new CHTabColModel ("n_ordem"    ,"Nº"  , true , false, true, null );

    cols[1] = new CHTabColModel ("dominio"    ,""                      , true , false, false, null         );
    cols[2] = new CHTabColModel ("dominio_d"  ,"Domínio Prioritário"   , false, true, true, null         );
    cols[3] = new CHTabColModel ("area"       ,"Principal Área de Atuação (preencher se aplicável)" , true, true, true, null);

    init_dados(7);


    init_handler (P.jTable_DominiosNorte);
    P.jTable_DominiosNorte.addKeyListener(new TableKeyListener(this));

  // Dimensões e combos da tabela
    handler.width = P.jScrollPane_DominiosNorte.getWidth();
    handler.set_col_text (0, .05, "C");
    // Widths are fractions of the scroll pane width: .05 + .37 + .55 = 0.97; column 1, the code,
    // gets no width setup.
    handler.set_col_comboS(2, .37, null,  CTabelas.ENEIDominioNorte, 1, 350);
    handler.set_col_text(3, .55, null);
  }

  //----------------------------------------------------------------------------
  // on_update - query valor associado ao código - dependendo do tipo de coluna
  //----------------------------------------------------------------------------
  @Override
  void on_update(String colname, int nRow, String v) {

    numerar(0);
    if (colname.equals("dominio_d")) {
      String dominio ="";
      // The description is looked up from column 1 to column 0 to get the code; an empty choice
      // stores an empty code.
      if (v.length()>0) dominio = CTabelas.ENEIDominioNorte.lookup(1, v, 0);
      setColValue("dominio", nRow, dominio);
    }

    if (colname.equals("dominio")) {
      String dominio_d ="";
      // Going the other way, a code read in fills its description without triggering a further
      // on_update.
      if (v.length()>0) dominio_d = CTabelas.ENEIDominioNorte.lookup(0, v, 1);
      setColValue("dominio_d", nRow, dominio_d);
    }
    
    handler.j.repaint();
  }

  //----------------------------------------------------------------------------
  // on_xml
  //----------------------------------------------------------------------------
  @Override
  String on_xml(String tag, int row, String v) {

    String s = "";

    if (tag.equals("dominio"))
      s += _lib.xml_encode("dominio_d", getColValue("dominio_d", row));

    return s;
  }
  
  //----------------------------------------------------------------------------
  // validar
  //----------------------------------------------------------------------------
  CHValid_Grp validar(CHValid_Grp err_list) {

    if (err_list== null) err_list= new CHValid_Grp(this, "Domínios Prioritários - Norte");

    // The empty-table error fires only when the "norte" parameter is positive and
    // CBData.DominiosPrioritarios is also empty, so filling either table is enough.
    if (isEmpty() && _lib.to_double(CBData.Params.getByName("norte").v)>0 && CBData.DominiosPrioritarios.isEmpty())
      err_list.add_msg(new CHValid_Msg("indicador", "Deve preencher a respetiva tabela de Domínios prioritários EREI ou a tabela ENEI"));

    for (int j=0; j< dados.size(); j++) {

      // One character per column: n_ordem and dominio_d are checked, while the hidden code and the
      // optional area are not.
      String mask = "R-R-";
      TabError[] e = isIncompletAll(j, mask);
      for (int ii = 0; e!=null && ii < e.length; ii++) {
        err_list.add_msg( new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")) );
      }

    }

    return err_list;
  }


}
