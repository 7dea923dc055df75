/*
 * Keeps the intellectual-property registration table on page CurricIDT. Each row has a
 * description, a date, and three coded fields: protection type, scope and current status. Each
 * coded field is stored as a hidden id column next to a visible description column chosen from a
 * combo. on_update keeps each pair in step through lookups on TipoRPI, AmbitoRPI and SitActRPI,
 * on_xml writes each description next to its id, and validar checks the list against the
 * reg_prop_idt answer in CBData.CurricIDT.
 */
package fme;

class CBTabela_RegPropIDT extends CBTabela {

  Frame_CurricIDT PAG;

  @Override
    public String getPagina() { return "CurricIDT"; }


  int tab_index = 0;


  CBTabela_RegPropIDT() {
    // página associada
    PAG = (Frame_CurricIDT) fmeApp.Paginas.getPage("CurricIDT");
    // If CurricIDT is not found, initialize is skipped and started stays false, so validar returns
    // the group without checks.
    if (PAG==null) return;
    initialize();
  }
  // tab_index diferenciar tabelas...
  CBTabela_RegPropIDT(Frame_CurricIDT p, int idx) {
    tab_index = idx;
    PAG = p;
    initialize();
  }
  void initialize() {

    tag         = "RegPropIDT";
    started     = true;

    cols = new CHTabColModel[8];
    cols[0]  = new CHTabColModel("descricao", "Descrição", true, true, true, null);
    cols[1]  = new CHTabColModel("tipo_prot", null, true, false, false, null);
    cols[2]  = new CHTabColModel("tipo_prot_d", "Tipo de proteção", false, true, true, null);
    cols[3]  = new CHTabColModel("ambito", null, true, false, false, null);
    cols[4]  = new CHTabColModel("ambito_d", "Âmbito", false, true, true, null);
    cols[5]  = new CHTabColModel("data_pedreg", "Data<br>Pedido/Registo", true, true, true, CFLib.VLD_DATA);
    cols[6]  = new CHTabColModel("sit_act", null, true, false, false, null);
    cols[7]  = new CHTabColModel("sit_act_d", "Situação Atual", false, true, true, null);

    init_dados( 4  );

    init_handler( PAG.getJTable_RegPropIDT() );
    PAG.getJTable_RegPropIDT().addKeyListener( new TableKeyListener(this) );
    handler.width = PAG.getJScrollPane_RegPropIDT().getWidth()-20;
    handler.set_col_text(        0, 0.35, null);
    handler.set_col_comboS(2, 0.20, null, CTabelas.TipoRPI, 1, 0);
    handler.set_col_comboS(4, 0.10, null, CTabelas.AmbitoRPI, 1, 0);
    handler.set_col_text(        5, 0.15, null);
    handler.set_col_comboS(7, 0.20, null, CTabelas.SitActRPI, 1, 0);
  }


  // ==============================
  // on_update
  // ==============================
  // valores para combos...
  @Override
    void on_update( String tag, int nRow, String v) {

    // Each id is mapped to its description with lookup(0, v, 1), and each description back to its
    // id with lookup(1, v, 0). An empty value clears the partner column instead of looking it up.
    if (tag.equals("tipo_prot"))  {
      String tipo_prot_d = "";
      if (v.length()>0) tipo_prot_d = CTabelas.TipoRPI.lookup(0, v, 1);
      setColValue("tipo_prot_d", nRow, tipo_prot_d);
    }
    if (tag.equals("tipo_prot_d")) {
      String tipo_prot  = "";
      if (v.length()>0)  tipo_prot = CTabelas.TipoRPI.lookup(1, v, 0);
      setColValue("tipo_prot", nRow, tipo_prot);
    }

    if (tag.equals("ambito"))  {
      String ambito_d = "";
      if (v.length()>0) ambito_d = CTabelas.AmbitoRPI.lookup(0, v, 1);
      setColValue("ambito_d", nRow, ambito_d);
    }
    if (tag.equals("ambito_d")) {
      String ambito  = "";
      if (v.length()>0)  ambito = CTabelas.AmbitoRPI.lookup(1, v, 0);
      setColValue("ambito", nRow, ambito);
    }

    if (tag.equals("sit_act"))  {
      String sit_act_d = "";
      if (v.length()>0) sit_act_d = CTabelas.SitActRPI.lookup(0, v, 1);
      setColValue("sit_act_d", nRow, sit_act_d);
    }
    if (tag.equals("sit_act_d")) {
      String sit_act  = "";
      if (v.length()>0)  sit_act = CTabelas.SitActRPI.lookup(1, v, 0);
      setColValue("sit_act", nRow, sit_act);
    }
  }

  @Override
    String on_xml( String tag, int row, String v) {
    String s = "";
    // Each coded field writes its description as an extra element after the id; other tags add
    // nothing.
    if (tag.equals("tipo_prot")) s += _lib.xml_encode( "tipo_prot_d", getColValue("tipo_prot_d", row) );
    if (tag.equals("ambito")) s += _lib.xml_encode( "ambito_d", getColValue("ambito_d", row) );
    if (tag.equals("sit_act")) s += _lib.xml_encode( "sit_act_d", getColValue("sit_act_d", row) );
    return s;
  }


  // verificação de campos vazios... (incompletos)
  CHValid_Grp validar(CHValid_Grp err_list, String cp) {
    String titulo = "Fez registo de Propriedade Intelectual?";
    // cp is appended to the group title.
    if (cp.length()>0) titulo += cp;

    if (err_list==null) err_list = new CHValid_Grp(this, titulo);
    if (!started) return err_list;

    CBRegisto_CurricIDT curric_idt = CBData.CurricIDT;

    // An empty list while reg_prop_idt is "S" is an error.
    if (isEmpty() && curric_idt.getByName("reg_prop_idt").v.equals("S"))
      err_list.add_msg( new CHValid_Msg("regpropidt","Registo de Propriedade Intelectual - Lista vazia"));

      // The else belongs to this if. A filled list under "N" therefore gets only the "do not fill"
      // message and no row checks. In every other case, including an empty list under "S", each
      // row is checked.
      if (!isEmpty() && curric_idt.getByName("reg_prop_idt").v.equals("N"))
        err_list.add_msg(new CHValid_Msg("regpropidt", "Registo de Propriedade Intelectual - Lista - Neste Caso Não Preenche"));

      else
      for( int j=0;j<dados.size();j++ ) {
        // descricao, tipo_prot_d, ambito_d, data_pedreg and sit_act_d are required; the hidden id
        // columns are not checked.
        String mask = "R-R-RR-R";
        TabError[] e = isIncompletAll( j, mask );
        for( int ii=0; e!=null && ii<e.length ; ii++ )
          err_list.add_msg( new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")) );
      }

    return err_list;
  }

}
