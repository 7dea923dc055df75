/*
 * Backs the equipment/software list on the Centros_4 page: an order number plus designation, brand
 * and model text columns. on_update only calls numerar(0), and validar reports an empty list and
 * every row with a missing value, since all four columns are required.
 */
package fme;

////////////////////////////////////////////////////////////////////////////////
// CBTabela_EquipCentro
////////////////////////////////////////////////////////////////////////////////
class CBTabela_EquipCentro extends CBTabela {
  @Override
  public String getPagina() { return "Centros_4"; }
 
  boolean upd=false;
  Frame_Centros_4 P01;

  //----------------------------------------------------------------------------
  // CBTabela_EquipCentro
  //----------------------------------------------------------------------------
  CBTabela_EquipCentro() {
    // The tag is set before the page check, so it is present even when the page is missing and
    // initialize is skipped.
    tag= "EquipCentro";
    
    P01 = (Frame_Centros_4) fmeApp.Paginas.getPage("Centros_4");
    if (P01==null) return;
    
    initialize();
  }

  //----------------------------------------------------------------------------
  // initialize
  //----------------------------------------------------------------------------
  void initialize() {
    started= true;
    cols = new CHTabColModel [4];
    cols[ 0] = new CHTabColModel( "codigo", "Nº" , true, false, true, null); 
    cols[ 1] = new CHTabColModel( "design", "Designação" , true, true, true, null);
    cols[ 2] = new CHTabColModel( "marca", "Marca" , true, true, true, null);
    cols[ 3] = new CHTabColModel( "modelo", "Modelo" , true, true, true, null);
    init_dados(4);
    
    init_handler (P01.getJTable_EquipamentoC());
    P01.getJTable_EquipamentoC().addKeyListener(new TableKeyListener(this));
    
    // The width is reduced by 20 before sharing it out. The fractions .05 + .59 + .18 + .18 add up
    // to exactly 1.0 of that reduced width.
    handler.width = P01.getJScrollPane_EquipamentoC().getWidth()-20;
    
    handler.set_col_text (0, .05, "C");
    handler.set_col_text (1, .59, null);
    handler.set_col_text (2, .18, null);
    handler.set_col_text (3, .18, null);

  }
  
  //----------------------------------------------------------------------------
  // on_update - renumera as linhas
  //----------------------------------------------------------------------------
  @Override
  void on_update(String colname, int nRow, String v) {
    numerar(0);
  }

  //----------------------------------------------------------------------------
  // validar
  //----------------------------------------------------------------------------
  CHValid_Grp validar(CHValid_Grp err_list) {

    String titulo = "Caracterização do equipamento/software a adquirir";

    if (err_list== null) err_list= new CHValid_Grp(this, titulo);
    // At least one equipment row is required.
    if (isEmpty()) {
      err_list.add_msg(new CHValid_Msg("equip_cent", "Lista vazia"));
    }

    for (int i= 0; i< dados.size(); i++) {
      // One R per column, so order number, designation, brand and model are all checked on each
      // row.
      TabError[] e = isIncompletAll(i, "RRRR");
      for (int ii=0; e!=null && ii<e.length; ii++)
        err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
    }
    return err_list;
  }

  //----------------------------------------------------------------------------
  // on_xml
  //----------------------------------------------------------------------------
  @Override
  String on_xml(String tag, int row, String v) {

    String s = "";

    if (tag.equals("pais"))
     s += _lib.xml_encode("pais_d", getColValue("pais_d", row));

    return s;
  }
 
}
