/*
 * Backs the list of bank loans on the Financ page: bank, loan date, loan code and loan value, with
 * date and value columns given the CFLib date and amount validators. It can be built from the
 * registered Financ page or from a given frame and index. validar reports an empty list and
 * incomplete rows.
 */
package fme;

////////////////////////////////////////////////////////////////////////////////
// CBTabela_ListaBEI
////////////////////////////////////////////////////////////////////////////////
class CBTabela_ListaBEI extends CBTabela {
  
  @Override
  public String getPagina() { return "Financ"; }
  
  Frame_Financ P12;
  /**
   * Set only by the two-argument constructor; the default constructor leaves it at 0.
   */
  int tab_index=0;

  //----------------------------------------------------------------------------
  // CBTabela_ListaBEI
  //----------------------------------------------------------------------------
  CBTabela_ListaBEI () {
    P12 = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
    if (P12==null) return;
    initialize();
  }
  
  //----------------------------------------------------------------------------
  // CBTabela_ListaBEI
  //----------------------------------------------------------------------------
  CBTabela_ListaBEI (Frame_Financ p, int idx) {
    tab_index = idx;
    P12 = p;
    initialize();
  }

  //----------------------------------------------------------------------------
  // initialize
  //----------------------------------------------------------------------------
  void initialize() {

    tag = "ListaBEI";
    started= true;
    
    cols = new CHTabColModel [4];

    cols[0] = new CHTabColModel("ent_bancaria"    ,"Entidade Bancária"         , true, true, true, null);
    // Date and value columns carry validators, while the bank and code columns are plain text.
    cols[1] = new CHTabColModel("data_emprestimo" ,"Data do Empréstimo " , true, true, true, CFLib.VLD_DATA);
    cols[2] = new CHTabColModel("cod_emprestimo"  ,"Código do Empréstimo " , true, true, true, null);
    cols[3] = new CHTabColModel("valor_emprestimo","Valor do Empréstimo " , true, true, true, CFLib.VLD_VALOR);
    
    init_dados(5);

    init_handler (P12.getJTable_BEI());
    P12.getJTable_BEI().addKeyListener(new TableKeyListener(this));

    handler.width = P12.getJScrollPane_BEI().getWidth();

    // Widths .425 + .15 + .25 + .15 = 0.975 of the scroll pane width; the date and code are
    // centred, the value is right-aligned.
    handler.set_col_text (0, .425, null);
    handler.set_col_text (1, .150, "C");
    handler.set_col_text (2, .250, "C");
    handler.set_col_text (3, .150, "R");

  }
  
  //----------------------------------------------------------------------------
  // - validar
  //----------------------------------------------------------------------------
  CHValid_Grp validar(CHValid_Grp err_list) {
    String titulo = "Financiamento de Instituições de Crédito e/ou Locação Financeira";
    if (err_list==null) { err_list= new CHValid_Grp(this, titulo); }
    // started is set true in initialize; when it is false, the group is returned without any row
    // checks.
    if (!started) return err_list;

    if (isEmpty()) {
      err_list.add_msg(new CHValid_Msg( "mercados", "Lista vazia") );
    }

    // linhas
    for (int i=0; i< dados.size(); i++) {
      // Every one of the four columns is marked R, so a loan row missing any field is reported.
      StringBuffer mask = new StringBuffer("RRRR");
      TabError[] e = isIncompletAll(i, mask.toString());
      for (int ii=0; e!=null && ii<e.length; ii++)
        err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
    }

    return err_list;
  }



}
