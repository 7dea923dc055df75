/*
 * Holds the table of international networks and programmes the project belongs to, four text
 * columns on page Proj_1. Its update, XML and external-update hooks do nothing, so the only logic
 * is in validar's empty-list and completeness checks.
 */
package fme;

class CBTabela_RedesIntID  extends CBTabela
{
  // vars
  Frame_Proj_1 PAG;

  @Override
    public String getPagina() { return "Proj_1"; }

  // ini
  CBTabela_RedesIntID() {
    // página associada
    PAG = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");
    // If Proj_1 is not found, initialize is skipped and started stays false, so validar returns
    // the group without checks.
    if (PAG==null) return;

    initialize();
  }
  /**
   * Takes the page directly, for callers that already hold it, instead of looking up Proj_1.
   */
  CBTabela_RedesIntID( Frame_Proj_1 p ) {
    PAG = p;
    initialize();
  }

  void initialize() {
    tag = "RedesIntID";
    started = true;

    cols = new CHTabColModel[4];
    cols[0]  = new CHTabColModel("rede", "Rede / Programa", true, true, true, null);
    cols[1]  = new CHTabColModel("design", "Designação do Projeto", true, true, true, null);
    cols[2]  = new CHTabColModel("data", "Data de Aprovação", true, true, true, CFLib.VLD_DATA);
    cols[3]  = new CHTabColModel("contrato", "Nº de Contrato", true, true, true, null);

    init_dados(  5 );

    init_handler( PAG.getJTable_RedesIntID() );
    PAG.getJTable_RedesIntID().addKeyListener(new TableKeyListener(this));
    // The table width is reduced by 2 before the column fractions below are applied.
    handler.width = PAG.getJScrollPane_RedesIntID().getWidth() - 2;
    handler.set_col_text( 0, 0.3, null);
    handler.set_col_text( 1, 0.3, null);
    handler.set_col_text( 2, 0.16, null);
    handler.set_col_text( 3, 0.24, null);
  }


  // ============================
  // -- on_update
  @Override
    void on_update(String tag, int nRow, String v) {
  }

  // ============================
  // -- on_xml - define etiquetas evt. agregadas
  @Override
    String on_xml( String tag, int row, String v) {
    return "";
  }

  // ============================================
  // -- access updates to specific columns, to allow propagation
  @Override
    public void on_external_update(String tag) {
  }

  // validar
  CHValid_Grp validar(CHValid_Grp err_list) {
    return this.validar( err_list, "");
  }

  CHValid_Grp validar(CHValid_Grp err_list, String nt) {
    // nt is appended to the group title; the one-argument validar passes "".
    if (err_list==null) err_list = new CHValid_Grp(this, "Inserção em Redes e Programas Internacionais de IDI"+nt);
    if (!started) return err_list;
    // An empty list is an error only when DadosProjecto's redes field is "S".
    if (CBData.DadosProjecto.getByName("redes").v.equals("S") && isEmpty()) {
      err_list.add_msg( new CHValid_Msg("redesintid","Lista vazia") );
    }
    for( int j=0;j<dados.size();j++ ) {
      // rede, design and data are required; contrato is optional.
      String mask = "RRR-";
      TabError[] e = isIncompletAll( j, mask );
      for( int ii=0; e!=null && ii<e.length ; ii++ )
        err_list.add_msg( new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")) );
    }
    return err_list;
  }

} // fim de class
