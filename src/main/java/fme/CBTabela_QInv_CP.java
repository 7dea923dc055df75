/*
 * Builds the technical-staff grid on the QuadrosTecn_2 page and refills it from the staff rows in
 * CBData.QuadrosTecn. custos_pessoal_xml empties the grid and folds each dated, non-zero staff
 * cost into one line per month and establishment. For each line it adds or grows, it calls qinv
 * with the running total. qinv mirrors that total into a CBData.QInv line marked calculado "S": it
 * inserts a line for a new grid line and overwrites the marked line for a merged one, so the flag
 * passed to it must match what the merge found. on_xml returns the description columns that go
 * with an id column when that column is written as XML.
 */
package fme;

class CBTabela_QInv_CP extends CBTabela {
  /**
   * Owning page; when fmeApp.Paginas has no QuadrosTecn_2 page, the constructor returns before any
   * column or table is set up.
   */
  Frame_QuadrosTecn_2 P;
  public String getPagina() { return "QuadrosTecn_2"; }

  CBTabela_QInv_CP() {
    tag = "Inv_CP";

    P = (Frame_QuadrosTecn_2) fmeApp.Paginas.getPage( getPagina() );
    if ( P==null ) return;

    started = true;

    // Some id columns are paired with a text column right after them (classe/classe_d, snc/snc_d,
    // concelho/concelho_d, nuts_ii/nuts_ii_d); custos_pessoal_xml fills both halves and on_xml
    // returns the text halves.
    cols = new CHTabColModel[27];

    cols[0] = new CHTabColModel( "n_ordem", "Nº", true, true, true, CFLib.VLD_INT );
    cols[1] = new CHTabColModel( "design", "Designação", true, true, true, null );
    cols[2] = new CHTabColModel( "excepcao", "Exceção", true, true, true, null );
    cols[2].is_check = true;
    cols[3] = new CHTabColModel( "calendario", "Aquisição<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES );
    cols[4] = new CHTabColModel( "unidade", "Unidade", true, true, true, null );
    cols[5] = new CHTabColModel( "quantidade", "Quantidade", true, true, true, CFLib.VLD_VALOR );
    cols[6] = new CHTabColModel( "custo_unit", "Custo<br>Unitário", true, true, true, CFLib.VLD_VALOR );
    cols[7] = new CHTabColModel( "investimento", "Investimento", true, true, true, CFLib.VLD_VALOR );
    cols[8] = new CHTabColModel( "elegivel", "Elegível", true, true, true, CFLib.VLD_VALOR_0 );
    cols[9] = new CHTabColModel( "classe", "Classificação das Despesas (id)", true, true, false, null );
    cols[10] = new CHTabColModel( "classe_d", "Classificação das Despesas", false, true, true, null );
    cols[11] = new CHTabColModel( "actividade", "Atividade", true, true, true, null );
    cols[12] = new CHTabColModel( "activ", "Atividade", false, true, false, null );
    cols[13] = new CHTabColModel( "activ_d", "Atividade", false, true, false, null );
    cols[14] = new CHTabColModel( "activ_idt", "Cód. Ativ.<br>I&DT", true, true, false, null );
    cols[15] = new CHTabColModel( "snc", "SNC (id)", true, true, false, null );
    cols[16] = new CHTabColModel( "snc_d", "SNC", false, true, true, null );
    cols[17] = new CHTabColModel( "tx_amort", "%<br>Amortização", false, true, false, CFLib.VLD_PERC );
    cols[18] = new CHTabColModel( "coprom", "Copromotor (id)", false, true, false, null );
    cols[19] = new CHTabColModel( "coprom_d", "Copromotor", false, true, false, null );
    cols[20] = new CHTabColModel( "estab", "Estab.", true, true, true, null );
    cols[21] = new CHTabColModel( "concelho", "Concelho (id)", true, true, false, null );
    cols[22] = new CHTabColModel( "concelho_d", "Concelho", false, false, true, null );
    cols[23] = new CHTabColModel( "nuts_ii", "NUTS II (id)", false, true, false, null );
    cols[24] = new CHTabColModel( "nuts_ii_d", "NUTS II", false, false, true, null );
    cols[25] = new CHTabColModel( "calculado", "Calculado", true, true, true, null );
    cols[26] = new CHTabColModel( "base_ci", "Base CI", true, true, false, CFLib.VLD_VALOR_0 );

    init_dados( 0 );

    init_handler( P.getJTable_QInv2() );
    P.getJTable_QInv2().addKeyListener( new TableKeyListener( this ) );

    // Columns 9, 12 to 15, 18, 21, 23, 25 and 26 get no width or alignment call below.
    handler.width = P.getJScrollPane_QInv2().getWidth();

    handler.set_col_text( 0, 0.08, "C" );
    handler.set_col_text( 1, 0.25, null );
    handler.set_col_check( 2, 0.08 );
    handler.set_col_text( 3, 0.10, null );
    handler.set_col_text( 4, 0.10, "C" );
    handler.set_col_text( 5, 0.10, "R" );
    handler.set_col_text( 6, 0.10, "R" );
    handler.set_col_text( 7, 0.15, "R" );
    handler.set_col_text( 8, 0.15, "R" );
    handler.set_col_text( 10, 0.25, null );
    handler.set_col_text( 11, 0.1, "C" );
    handler.set_col_text( 16, 0.25, null );
    handler.set_col_text( 17, 0.1, "R" );
    handler.set_col_text( 19, 0.2, null );
    handler.set_col_text( 20, 0.075, "C" );
    handler.set_col_text( 22, 0.15, null );
    handler.set_col_text( 24, 0.15, null );

    started = true;
  }

  //==============================
  // actualiza o pessoal do XML
  //==============================
  void custos_pessoal_xml() {

    // Emptying the grid first means the merge loop below sees only lines made in this call, so
    // each calendario and estab pair ends up on one line; CBData.QInv is not emptied. A zero
    // ano_cand then stops with the grid left empty.
    init_dados( 0 );
    String estab = "";
    String calend = "";

    int ano_cand = _lib.numUnNull( CBData.Params.getByName("ano_cand").v );
    if ( ano_cand==0 ) return;

    CBTabela_QuadrosTecn t = CBData.QuadrosTecn;

    // percorre dados do xml de pessoal
    for ( int i=0; i < t.dados.size(); i++ ) {

      estab = t.getColValue( "estab", i );
      String data = t.getColValue( "data", i );
      double custo = _lib.to_double( t.getColValue( "custo", i ) );
      // Rows without a cost or a date are skipped; a date must start with yyyy-mm, since its first
      // seven characters become calendario.
      if ( custo==0 ) continue;
      if ( data.length()==0 ) continue;

      calend = data.substring( 0, 7 );
      double inv = custo;

      // Example: two rows for 2024-03 at estab 1 costing 1000 and 500 first give one line of 1000;
      // the second then gives inv = 500 + 1000 = 1500, written to investimento and elegivel. Only
      // the stored amount goes through _lib.round.
      boolean existe = false;
      // verifica se já existe na tabela
      for ( int qi=0; qi < dados.size(); qi++ ) {
        if ( !getColValue( "calendario", qi ).equals( calend ) ) continue;
        if ( !getColValue( "estab", qi ).equals( estab ) ) continue;
        inv += _lib.round( _lib.to_double( getColValue( "investimento", qi ) ) );
        setColValue( "investimento", qi, _lib.to_string( inv ) );
        setColValue( "elegivel", qi, _lib.to_string( inv ) );
        existe = true;
        break;
      }

      // A new sum of zero adds no line; a merged sum of zero is still written to CBData.QInv, so
      // both tables hold the same total.
      if ( inv==0 && !existe ) continue;

      // qinv runs for new and merged lines alike, before the grid line is added, so CBData.QInv
      // gets the same total as this grid.
      qinv( inv, estab, calend, existe );

      if ( existe ) continue;

      add_row();
      int n = dados.size() - 1;

      setColValue( "design", n, "Pessoal técnico" );
      setColValue( "calendario", n, calend );
      setColValue( "investimento", n, _lib.to_string( inv ) );
      setColValue( "elegivel", n, _lib.to_string( inv ) );
      setColValue( "classe", n, "401" );
      setColValue( "classe_d", n, "a.i) Despesas com pessoal técnico" );
      setColValue( "snc", n, "s632" );
      setColValue( "snc_d", n, "63.2 - Remunerações do pessoal" );

      setColValue( "estab", n, estab );
      String concelho = "";
      String concelho_d = "";
      String nuts_ii = "";
      String nuts_ii_d = "";
      if ( estab.length()>0 ) {
        // Concelho comes from column 2 of the Estabs row for estab, and NUTS II from the first two
        // characters of column 2 of the Concelhos row at the concelho's index plus one. Each
        // lookup runs only when the step before it gave a non-empty value.
        concelho = CTabelas.Estabs.lookup( 0, estab, 2 );
        if ( concelho.length()>0 ) {
          concelho_d = CTabelas.Concelhos.lookup( 0, concelho, 1 );
          int idx = CTabelas.Concelhos.getIndexFromCode( concelho ) + 1;
          nuts_ii = CTabelas.Concelhos.getColFromIndex( idx, 2 ).substring( 0, 2 );
          if ( nuts_ii.length()>0 ) {
            nuts_ii_d = CTabelas.NUTS_II.lookup( 0, nuts_ii, 1 );
          }
        }
      }
      setColValue( "concelho", n, concelho );
      setColValue( "concelho_d", n, concelho_d );
      setColValue( "nuts_ii", n, nuts_ii );
      setColValue( "nuts_ii_d", n, nuts_ii_d );
    }
    handler.j.revalidate();
    handler.j.repaint();
  }

  /**
   * Writes inv to investimento, elegivel and base_ci of one CBData.QInv line with fixed class 401
   * and SNC s632. With existe false, the loop climbs over trailing empty rows: with rows 0 to 4
   * where 3 and 4 are empty, linha ends at 2 and the new line goes in at 3. With existe true, it
   * scans upward for the calculado "Pessoal técnico" line with the same calendario and estab.
   */
  void qinv( double inv, String estab, String calend, boolean existe ) {
    // coluna "calculado"
    // se já existe, procura na tabela de investimento o registo calculado a atualizar;
    // se não, insere uma linha a seguir à última linha com registo
    int linha = CBData.QInv.dados.size()-1;
    // With no non-empty line (or no line at all), the new line is inserted at the top.
    for ( int i=linha; i >= 0; i-- ) {
      if ( !existe ) {
        if ( !CBData.QInv.isRowEmpty( i ) ) break;
        linha = i - 1;
      } else if ( CBData.QInv.getColValue( "calculado", i ).equals("S") &&
          CBData.QInv.getColValue( "design", i ).equals("Pessoal técnico") &&
          CBData.QInv.getColValue( "calendario", i ).equals( calend ) &&
          CBData.QInv.getColValue( "estab", i ).equals( estab ) ) {
        // actualiza linha
        linha = i;
        break;
      }
    }
    // insere linha
    if ( !existe ) CBData.QInv.ins_row_at( ++linha );
    CBData.QInv.setColValue( "design", linha, "Pessoal técnico" );
    CBData.QInv.setColValue( "calendario", linha, calend );
    CBData.QInv.setColValue( "investimento", linha, _lib.to_string( inv ) );
    CBData.QInv.setColValue( "elegivel", linha, _lib.to_string( inv ) );
    CBData.QInv.setColValue( "classe", linha, "401" );
    CBData.QInv.setColValue( "classe_d", linha, "a.i) Despesas com pessoal técnico" );
    CBData.QInv.setColValue( "snc", linha, "s632" );
    CBData.QInv.setColValue( "snc_d", linha, "63.2 - Remunerações do pessoal" );
    CBData.QInv.setColValue( "estab", linha, estab );
    // estab is both set and passed to on_update, so QInv's own handling of an edit to that column
    // also runs for this line.
    CBData.QInv.on_update( "estab", linha, estab );
    // This mark is what the existe branch searches for, so a later merge into the same month and
    // estab can find this line.
    CBData.QInv.setColValue( "calculado", linha, "S" );
    CBData.QInv.setColValue( "base_ci", linha,  _lib.to_string( inv ) );
  }

  //-------------------------------------------------------------------------
  // resposta ao update do xml
  //-------------------------------------------------------------------------
  String on_xml( String tag, int row, String v ) {
    // Only the tag is read: classe yields classe_d, snc yields snc_d, concelho yields concelho_d,
    // nuts_ii and nuts_ii_d, and any other tag yields an empty string.
    String s = "";

    if ( tag.equals("classe") ) {
      s += _lib.xml_encode( "classe_d", getColValue( "classe_d", row ) );
    }
    if ( tag.equals("snc") ) {
      s += _lib.xml_encode( "snc_d", getColValue( "snc_d", row ) );
    }
    if ( tag.equals("concelho") ) {
      s += _lib.xml_encode( "concelho_d", getColValue( "concelho_d", row ) );
      s += _lib.xml_encode( "nuts_ii", getColValue( "nuts_ii", row ) );
      s += _lib.xml_encode( "nuts_ii_d", getColValue( "nuts_ii_d", row ) );
    }
    return s;
  }

}
