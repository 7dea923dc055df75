/*
 * Models the technical-staff hiring grid. The constructor builds 13 columns and binds them to the
 * table on page QuadrosTecn_2. on_update keeps each id column and its description column in step,
 * computes each row's cost and refreshes the page total. getSumAno and on_xml read the same row
 * data for yearly sums and XML output, and validar checks rows before submission. When the page is
 * not found the constructor returns early and no columns or handler are set up.
 */
package fme;

class CBTabela_QuadrosTecn extends CBTabela {
  @Override
    public String getPagina() { return "QuadrosTecn"; }

  // combos
  public SteppedComboBox cboEstabs    = null;
  public SteppedComboBox cboEmpresas  = null;

  // outros
  Frame_QuadrosTecn_2 P_2;
  /**
   * True when the page's coluna_coop flag is "S"; it is passed to the empresa column model and
   * makes empresa a required column in validar.
   */
  boolean col_coop        = false;

  // ini
  CBTabela_QuadrosTecn() {
    tag = "QuadrosTecn";

    P_2 = (Frame_QuadrosTecn_2) fmeApp.Paginas.getPage("QuadrosTecn_2");
    // Without the page there is no table to bind to, so the object stays unstarted and without
    // columns.
    if (P_2==null) return;

    started = true;
    col_coop     = P_2.coluna_coop.equals("S");

    cols = new CHTabColModel[13];
    cols[0]  = new CHTabColModel("n_ordem", "Nº", true, false, true, CFLib.VLD_INT);
    cols[1]  = new CHTabColModel("area", "Área Funcional (id)", true, true, false, null);
    cols[2]  = new CHTabColModel("area_d", "Área<br>Funcional", false, true, true, null);
    cols[3]  = new CHTabColModel("area_form", "Área de Formação", true, true, true, null);
    cols[4]  = new CHTabColModel("habilit", "Nível (id)", true, true, false, null);
    cols[5]  = new CHTabColModel("habilit_d", "Nível de<br>Qualif.", false, true, true, null);
    cols[6]  = new CHTabColModel("data", "Data prev.<br>contratação", true, true, true, CFLib.VLD_DATA);
    cols[7]  = new CHTabColModel("n_meses", "Duração<br>(meses)", true, true, true, CFLib.VLD_VALOR);
    cols[8]  = new CHTabColModel("empresa", "Empresa<br>(proj. cooperação)", true, true, col_coop, null);
    cols[9]  = new CHTabColModel("estab", "Estab.", true, true, true, null);
    cols[10]  = new CHTabColModel("remuneracao", "Remuneração<br>(mensal)", true, true, true, CFLib.VLD_VALOR);
    cols[11]  = new CHTabColModel("taxa_segs", "Taxa de<br>Segurança<br>Social", true, true, true, CFLib.VLD_PERC_0);
    cols[12]  = new CHTabColModel("custo", "Custo<br>Total", true, false, true, CFLib.VLD_VALOR_0);

    init_dados(6);

    init_handler(P_2.getJTable_QuadrosTecn_1());
    P_2.getJTable_QuadrosTecn_1().addKeyListener(new TableKeyListener(this));
    handler.width = P_2.getJScrollPane_QuadrosTecn_1().getWidth();
    handler.set_col_text(0, 0.05, "C");
    handler.set_col_comboS(2, 0.15, null, CTabelas.AreasFunc, 1, 220);
    handler.set_col_text(3, 0.19, null);
    handler.set_col_comboS(5, 0.078, null,  CTabelas.NiveisQual, 1, 0);
    handler.set_col_text(6, 0.1, null);
    handler.set_col_text(7, 0.06, "R");
    cboEstabs  = handler.set_col_comboFD(9,  0.05,  "C", CTabelas.EstabsF1, 1, 200);
    handler.set_col_text(10, 0.11, "R");
    handler.set_col_text(11, 0.08, "R");
    handler.set_col_text(12, 0.11, "R");
    started = true;
  }

  /**
   * Writes the sum of the custo column, formatted by _lib.to_format, into the page's total field;
   * on_update calls it after every edit, so the total follows each row change.
   */
  void calc_total() {
    // faz somatório do custo total
    P_2.getJTextField_Total().setText(_lib.to_format(getSum("custo")));
  }


  @Override
    void on_update(String colname, int nRow, String v) {
    numerar(0);

    // calcula custo
    if (colname.equals("n_meses") || colname.equals("remuneracao") || colname.equals("taxa_segs")) {

      // calcula qd dados modificados...
      double n_meses   = _lib.to_double( getColValue("n_meses", nRow) );
      double venc_mes  = _lib.to_double( getColValue("remuneracao", nRow) );
      double taxa_segs = _lib.to_double( getColValue("taxa_segs", nRow) );

      double custo = 0;
      // Cost is computed only when months and monthly pay are non-zero and the social-security
      // rate cell is not blank; a rate of "0" still counts, giving pay × 14/12 × months.
      if (n_meses!=0 && venc_mes!=0 && ! getColValue("taxa_segs", nRow).equals(""))
        // 14 remunerações por ano, com encargos sociais
        custo = _lib.round(  venc_mes * (1+taxa_segs/100)*14/12 * n_meses );

      // A zero result blanks the cell rather than storing 0, so a row with missing inputs shows an
      // empty cost.
      if (custo==0) setColValue("custo", nRow, "");
      else
        setColValue("custo", nRow, _lib.to_string(custo));
    }
    calc_total();

    // niveis de qualificação
    if (colname.equals("habilit_d")) {
      String habilit = "";
      if (v.length()>0) habilit = CTabelas.NiveisQual.lookup(1, v, 0);
      setColValue("habilit", nRow, habilit);
    }
    if (colname.equals("habilit")) {
      String habilit_d = "";
      if (v.length()>0) {
        // Two incoming codes are rewritten before the lookup: "10b" becomes "Q6" and "11" becomes
        // empty. The rewritten value is stored back, so the id column holds the mapped code, and
        // an emptied code leaves the description blank.
        if (v.equals("10b")) v = "Q6";
        else if (v.equals("11")) v = "";
        setColValue("habilit", nRow, v);
        if (v.length()>0) habilit_d = CTabelas.NiveisQual.lookup(0, v, 1);
      }
      setColValue("habilit_d", nRow, habilit_d);
    }

    // areas funcionais
    if (colname.equals("area_d")) {
      String area = "";
      if (v.length()>0) area = CTabelas.AreasFunc.lookup(1, v, 0);
      setColValue("area", nRow, area);
    }
    if (colname.equals("area")) {
      String area_d = "";
      if (v.length()>0) area_d = CTabelas.AreasFunc.lookup(0, v, 1);
      setColValue("area_d", nRow, area_d);
    }

    if (colname.equals("estab")) {
      boolean existe=false;
      // During XML load, an establishment code that does not exist is cleared. The recursive call
      // runs the update path with an empty value and the cell is emptied. The return then skips
      // the repaint and recalculation below.
      if (CBData.reading_xml) {
        // não esquecer => confirmar se estab existe
        if (v.length()>0) {
          // verifica se o estab existe
          existe = CBData.PromLocal.existe_estab(v);
          if (!existe) {
            // apaga o estab
            on_update("estab", nRow, "");
            setColValue("estab", nRow, "");
            return;
          }
        }
      }


      // filtra estabelecimentos de acordo com a empresa
      if (v.length()>0) {
        // The filter is set with the fixed company code "1" whatever the row's empresa holds;
        // _filter_populate_estabs applies the row's own code when the combo is filled.
        String empresa = "1";
        CTabelas.EstabsF1.set_filter(3, empresa);
      }
    }

    if (colname.equals("empresa")) {
      // limpa o estabelecimento
      if (cboEmpresas!=null) {
        setColValue("estab", nRow, "");
        on_update("estab", nRow, "");
      }
    }

    handler.j.repaint();

    // recalcula os dados do projecto
    if (!CBData.reading_xml && !CBData.is_cleaning) CBData.QInv.calc_dados_projecto();
  }

  // verifica se existe(m) estabelecimentos preenchidos
  boolean existem_estabs() {
    // Returns true at the first row with a non-empty estab; an empty table returns false.
    for (int i=0; i<dados.size(); i++)
      if (getColValue("estab", i).length()>0)
        return true;
    return false;
  }

  // limpa estabelecimentos qd a empresa for apagada
  void limpar_estabs() {
    // Each row is blanked and then passed through on_update, so the total, repaint and
    // recalculation run as they do for a user edit.
    for (int i=0; i<dados.size(); i++) {
      setColValue("estab", i, "");
      on_update("estab", i, "");
    }
  }

  // ==>> populateComboBox, filtra os estabs da empresa correcta
  void _filter_populate_estabs(SteppedComboBox cboEstabs, int row) {
    // The company code defaults to "1". When an empresa combo exists, the code is the text before
    // " - " in the row's empresa, so "12 - Nome" gives "12".
    String empresa = "1";

    if (cboEmpresas!=null) {
      empresa = getColValue("empresa", row);
      if (empresa.length()>0)
        empresa = empresa.substring(0, empresa.indexOf("-")-1);
    }
    String estab = getColValue("estab", row);

    // aplica filtro na tabela de estabelecimentos
    CTabelas.EstabsF1.set_filter(3, empresa);

    // conserva valor actual
    CTabelas.EstabsF1._populateComboBox(cboEstabs, 0);
    if (estab.length()>0) {
      // The combo is selected at n+1 for table index n; a code that is not found (n<0) leaves the
      // selection made by _populateComboBox.
      int n = CTabelas.EstabsF1.getIndexFromCode( estab );
      if (n>=0) cboEstabs.setSelectedIndex( n+1 );
    }
  }



  // ano do data = ano
  double getSumAno(String colName, String ano) {
    // Sums colName over rows whose data starts with the four-character year ano. Rows with an
    // empty date or an empty value are skipped, and values must parse with Double.parseDouble.
    // Example: dates "2021-03-01" and "2022-01-15" with values 100 and 50 and ano "2021" give 100.
    double v = 0;
    int n  = getColIndex(colName);
    int ano_col  = getColIndex("data");

    int nRows    = dados.size();
    for (int i=0; i<nRows; i++) {
      String data = ((String[]) dados.elementAt(i)) [ano_col];
      if (data.length()>0) {
        String s = ((String[]) dados.elementAt(i)) [n];
        if (s.length()==0) continue;
        data = data.substring(0,4);
        if (data.equals(ano))
          v = _lib.round( v+Double.parseDouble(s) );
      }
    }
    return v;
  }

  @Override
    String on_xml(String tag, int row, String v) {
    // Adds elements next to a column's own: habilit adds habilit_d, area adds area_d, and empresa
    // adds emp holding the code before " - ". Other tags add nothing.
    String s = "";
    if (tag.equals("habilit"))
      s += _lib.xml_encode("habilit_d", getColValue("habilit_d", row));
    if (tag.equals("area"))
      s += _lib.xml_encode("area_d", getColValue("area_d", row));

    if (tag.equals("empresa")) {
      // campo codigo da empresa
      String emp = "";
      if (v.length()>0) emp = v.substring(0, v.indexOf("-")-1);
      s += _lib.xml_encode("emp", emp);
    }

    return s;
  }


  CHValid_Grp validar(CHValid_Grp err_list) {
    // Ends any open cell edit first so the value being typed is included in the checks.
    handler.stop_editing();

    if (err_list==null) err_list = new CHValid_Grp(this, "Contratação de quadros técnicos");
    boolean qinv=false;
    // An empty list counts as an error only when some QInv row has classe "315" or "401".
    for (int i=0; i<CBData.QInv.dados.size(); i++)
      if (CBData.QInv.getColValue("classe", i).equals("315") || CBData.QInv.getColValue("classe", i).equals("401")) {
        qinv = true;
        break;
      }

    if  (isEmpty() && qinv) {
      err_list.add_msg( new CHValid_Msg("quadros","Lista vazia"));
    }

    for( int i=0;i<dados.size();i++ ) {

      // verifica colunas obrigatórias
      StringBuffer mask = new StringBuffer("R-RR-RRR-RRR-");
      // Mask positions line up with column indexes, as setCharAt at empresa's index shows. R marks
      // n_ordem, area_d, area_form, habilit_d, data, n_meses, estab, remuneracao and taxa_segs as
      // required, plus empresa when col_coop is true.
      if (col_coop) mask.setCharAt(getColIndex("empresa"),'R');

      TabError[] e = isIncompletAll( i, mask.toString() );
      for( int ii=0; e!=null && ii<e.length ; ii++ )
        err_list.add_msg( new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")) );

      // areas do turismo...
      if (! getColValue("area_d", i).equals("")) {
        String area = getColValue("area", i);
        // When turismo is "0", area ids starting with "2" are reported as invalid; rows with no
        // area description are not checked.
        if (CBData.turismo.equals("0")) {
          if (area.startsWith("2"))
            err_list.add_msg( new CHValid_Msg("qtecnicos","Linha "+(i+1)+": Área Funcional inválida"));
        }

      }


    }
    return err_list;
  }


} // class
