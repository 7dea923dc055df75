/*
 * Backs the Lisbon priority-domains grid: each row holds a domain, a priority subdomain and a main
 * area of activity, each kept as a hidden code column plus a visible description column. The
 * layout depends on the "erei_lisboa" config flag: when set, the area is a plain text column and
 * the area code/description pair is dropped. Users edit the description columns through combos,
 * and on_update writes the matching code and clears dependent columns whenever a parent no longer
 * fits. The subdomain and area combos are filled per row by _filter_populate_areas. on_xml adds
 * the description elements, and validar checks that the table is filled.
 */
package fme;

import javax.swing.JComboBox;

////////////////////////////////////////////////////////////////////////////////
// CBTabela_DominiosPrioritariosLisboa
////////////////////////////////////////////////////////////////////////////////
class CBTabela_DominiosPrioritariosLisboa extends CBTabela {
  @Override
  public String getPagina() { return "DominiosPrioritarios"; }
 
  Frame_DominiosPrioritarios P;
  JComboBox cbo_subdominios;
  JComboBox cbo_areas;
  
  /**
   * Selects the six-column layout with a free-text area (true) or the seven-column layout with an
   * area code/description combo pair (false); it is set once in the constructor before initialize
   * builds the columns.
   */
  boolean nova_erei = false;

  //----------------------------------------------------------------------------
  // CBTabela_DominiosPrioritariosLisboa
  //----------------------------------------------------------------------------
  CBTabela_DominiosPrioritariosLisboa() {

    // Without the page there is no JTable to bind to, so the constructor returns and initialize
    // never runs.
    P = (Frame_DominiosPrioritarios) fmeApp.Paginas.getPage("DominiosPrioritarios");
    if (P==null) return;
    
    // The null check comes first so that a missing "erei_lisboa" key gives false instead of a
    // NullPointerException on toString.
    nova_erei=
      CParseConfig.hconfig.get("erei_lisboa")!=null &&
      CParseConfig.hconfig.get("erei_lisboa").toString().equals("1");

    initialize();
  }

  //----------------------------------------------------------------------------
  // initialize
  //----------------------------------------------------------------------------
  void initialize() {
    tag = "DominiosPrioritariosLisboa";
    started = true;

    force_xml = true;
    // Column indices are 0 n_ordem, 1/2 domain code/description, 3/4 subdomain code/description,
    // then either 5/6 area code/description (7 columns) or 5 free-text area (6 columns).
    cols = new CHTabColModel [nova_erei ? 6 : 7];

    cols[0] = new CHTabColModel ("n_ordem"    ,"Nº"  , true , false, true, null );

    // Code columns have empty headers and are only written by on_update; the user edits the
    // description column beside each one.
    cols[1] = new CHTabColModel ("dominio"   ,""                      , true , false, false, null         );
    cols[2] = new CHTabColModel ("dominio_d" ,"Domínio de Especialização" , false, true, true, null         );
    cols[3] = new CHTabColModel ("subdominio",""                      , true , false, false, null         );
    cols[4] = new CHTabColModel ("subdominio_d","Domínio Prioritário"   , false, true, true, null         );
    if (!nova_erei) {
      cols[5] = new CHTabColModel ("area"       ,""              , true , false, false, null         );
      cols[6] = new CHTabColModel ("area_d"    ,"Principal Área de Atuação" , false, true, true, null         );
    } else {
      cols[5] = new CHTabColModel ("area"      ,"Principal Área de Atuação (preencher se aplicável)" , true, true, true, null);
    }

    init_dados(7);


    init_handler (P.jTable_DominiosLisboa);
    P.jTable_DominiosLisboa.addKeyListener(new TableKeyListener(this));

  // Dimensões e combos da tabela
    handler.width = P.jScrollPane_DominiosLisboa.getWidth();
    // Only the visible columns get widths, as fractions of the scroll pane width: .05 + .285 +
    // .285 + .35 = 0.97 in both layouts.
    handler.set_col_text (0, .05, "C");
    // Only the domain combo is bound to a full table here; the subdomain and area combos are
    // created with no source because their choices depend on the row and are loaded by
    // _filter_populate_areas.
    handler.set_col_comboS(2, .285, null,  CTabelas.ENEIDominioLisboa, 1, 350);
    cbo_subdominios = handler.set_col_comboF(4, .285, null, null, 1, 350);
    if (!nova_erei)
      cbo_areas = handler.set_col_comboF(6, .350, null, null, 1, 550);
    else
      handler.set_col_text (5, .350, null);
  }

  //----------------------------------------------------------------------------
  // _filter_populate_areas
  //----------------------------------------------------------------------------
  void _filter_populate_areas(SteppedComboBox cbo, int row, String colname) {

    // Vars. auxiliares
    String dominio    = getColValue("dominio",row);
    // All three codes are read before branching, because each branch uses the parent code to
    // filter and its own code to restore the selection.
    String subdominio = getColValue("subdominio",row);
    String area       = getColValue("area",row);

    // Alteração na Área
    if (colname.equals("area_d")) {
      // With no subdomain there is nothing to filter by, so the combo is emptied rather than
      // showing every area.
      if(subdominio.length()==0)
        cbo.removeAllItems ();
      else {
        CTabelas.ENEIAreaLisboaF1.set_filter(2,subdominio);
        CTabelas.ENEIAreaLisboaF1._populateComboBox(cbo);
      }
      if (area.length()>0) {
        // The combo position is the table index plus one, so combo item 0 is not a table row; a
        // code not found (n < 0) leaves the selection unchanged.
        int n = CTabelas.ENEIAreaLisboaF1.getIndexFromCode(area);
        if (n>=0)
          cbo.setSelectedIndex(n+1);
      }
    }

    // Alteração no Subdomínio
    if (colname.equals("subdominio_d")) {
      // For the subdominio_d column this combo receives the subdomains filtered by the row's
      // domain.
      if(dominio.length()==0)
        cbo.removeAllItems ();
      else {
        // Filters the subdomain table on its column 2 by the row's domain code, so only that
        // domain's subdomains are offered.
        CTabelas.ENEISubDominioLisboaF1.set_filter(2,dominio);
        CTabelas.ENEISubDominioLisboaF1._populateComboBox(cbo);
      }
      if (subdominio.length()>0) {
        int n = CTabelas.ENEISubDominioLisboaF1.getIndexFromCode(subdominio);
        if (n>=0)
          cbo.setSelectedIndex(n+1);
      }
    }
  }

  //----------------------------------------------------------------------------
  // after_open
  //----------------------------------------------------------------------------
  void after_open() {
    // Scans rows from the top and stops at the first empty row, so rows after a gap are not
    // checked; with rows 0 and 1 filled and row 2 empty, only rows 0 and 1 are repaired.
    for (int i=0; i< dados.size() && !isRowEmpty(i); i++) {
      String dominio   = getColValue("dominio", i);
      String subdominio= getColValue("subdominio", i);
      String area      = getColValue("area", i);

      // A subdomain code begins with its 2-character domain code, e.g. domain "03" with subdomain
      // "0401" does not match. Clearing the description and calling on_update with "" also clears
      // the subdomain code and, in the seven-column layout, the area.
      if (subdominio.length()>0 && !subdominio.substring(0, 2).equals(dominio)) {
        setColValue("subdominio_d", i, ""); on_update("subdominio_d", i, "");
        if (!nova_erei) {
          setColValue("area_d", i, ""); on_update("area_d", i, "");
        }
      }
      else {
        // vs_old is compared as a string, so this runs for saved data whose version text sorts at
        // or before the given value; only then, for that "aviso" and the free-text layout, is the
        // area text cleared.
        if(CBData.vs_old.compareTo("1.10 de 2018-02-15")<=0) {
          if (CParseConfig.hconfig.get("aviso").equals("2018-SI-01")) {
            // só muda no modelo das erei lisboa
            if (nova_erei)
              setColValue("area", i, "");
          }
        }

        if (!nova_erei) {
          // An area code begins with its 4-character subdomain code; an area whose prefix differs
          // from the row's subdomain is cleared through area_d.
          if (area.length()>0 && !area.substring(0, 4).equals(subdominio)) {
            setColValue("area_d",i,""); on_update("area_d", i, "");
          }
        }
      }
    }
  }

  //----------------------------------------------------------------------------
  // on_update - query valor associado ao código - dependendo do tipo de coluna
  //----------------------------------------------------------------------------
  @Override
  void on_update(String colname, int nRow, String v) {

    // Runs on every update, before any column-specific handling.
    numerar(0);
    if (colname.equals("area_d")) {
      String area = "";
      String subdominio_old = getColValue("subdominio_d", nRow);

      if (v.length()>0) {
        // The area description is turned into its code with the filtered area table (column 1 to
        // column 0). The first four characters of that code then name its subdomain, and a
        // subdomain description that no longer matches is cleared.
        area =  CTabelas.ENEIAreaLisboaF1.lookup(1, v, 0);
        String subdominio_d = CTabelas.ENEISubDominioLisboa.lookup(0, area.substring(0, 4), 1);
        if (!subdominio_old.equals(subdominio_d)) {
          setColValue("subdominio_d", nRow, "");
        }
      }
      setColValue("area", nRow, area);
    }

    // In the free-text layout there is no area_d column, so a typed area is stored as is.
    if (colname.equals("area") && !nova_erei) {
      String area_d = "";
      if (v.length()>0) area_d = CTabelas.ENEIAreaLisboa.lookup(0, v, 1);
      setColValue("area_d", nRow, area_d);
    }

    if (colname.equals("subdominio")) {
      String subdominio_d = "";
      if (v.length()>0) subdominio_d = CTabelas.ENEISubDominioLisboa.lookup(0, v, 1);
      setColValue("subdominio_d", nRow, subdominio_d);
    }
 
    if (colname.equals("subdominio_d")) {
      String subdominio ="";
      String subdominio_old= "";

      // The area code's first four characters give the subdomain the area belongs to, used below
      // to decide whether the area still fits.
      if (getColValue("area", nRow).length()>0  && !nova_erei) {
        subdominio_old= getColValue("area", nRow).substring(0, 4);
      }
 
      // An empty subdomain leaves no valid area, so the area description and code are both cleared
      // in the seven-column layout.
      if (v.length()==0) {
        if (!nova_erei) {
          on_update("area_d", nRow, ""); setColValue("area_d", nRow, "");
        }
      } else {
        subdominio = CTabelas.ENEISubDominioLisboaF1.lookup(1, v, 0);
        // E.g. area "04011" has prefix "0401"; choosing subdomain "0402" clears the area, choosing
        // "0401" keeps it.
        if (!nova_erei && !subdominio_old.equals(subdominio)) {
          on_update("area_d", nRow, ""); setColValue("area_d", nRow, "");
        }
      }
      setColValue("subdominio", nRow, subdominio);
    }
 
    if (colname.equals("dominio_d")) {
      
      String dominio    = "";
      String dominio_old= "";
      // The current subdomain's first two characters give the domain it belongs to, used to decide
      // whether the lower levels must be cleared.
      if (getColValue("subdominio", nRow).length()>0) {
        dominio_old= getColValue("subdominio", nRow).substring(0, 2);
      }

      if (v.length()==0) {
        on_update("subdominio_d", nRow, ""); setColValue("subdominio_d", nRow, "");
        if (!nova_erei) {
          on_update("area_d", nRow, ""); setColValue("area_d", nRow, "");
        }
      } else {
        dominio = CTabelas.ENEIDominioLisboa.lookup(1, v, 0);
        // Clearing happens only when the domain really changes, so selecting the same domain again
        // keeps the subdomain and area.
        if (!dominio_old.equals(dominio)) {
          on_update("subdominio_d", nRow, ""); setColValue("subdominio_d", nRow, "");
          if (!nova_erei) {
            on_update("area_d", nRow, ""); setColValue("area_d", nRow, "");
          }
        }
      }
      setColValue("dominio", nRow, dominio);
    }
  
    if (colname.equals("dominio")) {
      String dominio_d = "";
      if (v.length()>0) dominio_d = CTabelas.ENEIDominioLisboa.lookup(0, v, 1);
      setColValue("dominio_d", nRow, dominio_d);

      // A domain code set directly is passed on as a description change, so the same cascade
      // clears a subdomain or area that no longer fits.
      on_update("dominio_d", nRow, dominio_d);
    }
    
    // Repaints once all the columns touched by this update, including the cascades, have been set.
    handler.j.repaint();
  }

  //----------------------------------------------------------------------------
  // on_xml
  //----------------------------------------------------------------------------
  @Override
  String on_xml(String tag, int row, String v) {

    // Each code tag gets an extra element carrying its description; any other tag adds nothing, so
    // "" is returned.
    String s = "";

    if (tag.equals("dominio"))
      s += _lib.xml_encode("dominio_d", getColValue("dominio_d", row));

    if (tag.equals("subdominio"))
      s += _lib.xml_encode("subdominio_d", getColValue("subdominio_d", row));

    if (tag.equals("area") && !nova_erei)
      s +=_lib.xml_encode("area_d", getColValue("area_d", row));

    return s;
  }
  
  //----------------------------------------------------------------------------
  // validar
  //----------------------------------------------------------------------------
  CHValid_Grp validar(CHValid_Grp err_list) {

    if (err_list== null) err_list= new CHValid_Grp(this, "Domínios Prioritários - Lisboa");

    // An empty table is an error only when the "lisboa" parameter is a positive number.
    if (isEmpty() && _lib.to_double(CBData.Params.getByName("lisboa").v)>0)
      err_list.add_msg(new CHValid_Msg("indicador", "%o"));
    
    // The mask has one character per column, matching the 7 or 6 columns. R marks n_ordem and each
    // description column, and in the six-column layout the free-text area at position 5 is '-', so
    // it is not checked.
    StringBuilder mask=new StringBuilder("R-R-R-R");
    if (nova_erei) {
      mask=new StringBuilder("R-R-R-");
    }

    for (int j=0; j< dados.size(); j++) {
      TabError[] e = isIncompletAll(j, mask.toString());
      for (int ii = 0; e!=null && ii < e.length; ii++) {
        err_list.add_msg( new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")) );
      }
    }

    return err_list;
  }


}
