/*
 * Keeps up to sixteen numbered subcontracted entities, each with a name, a country and a yes/no
 * flag; the country and the flag are each held as a code column paired with a description column.
 * The PessoalSC table refers to these entities by their n_ordem in its entidade column. Edits here
 * therefore renumber rows, refresh the Entidades list and push names into matching PessoalSC rows,
 * while del_ins_ok refuses inserts or deletes at or below a number already in use there. on_xml
 * writes descriptions beside codes, and validar reports incomplete rows using the mask from
 * getMask.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_SubContrat extends CBTabela {

  public String getPagina() { return "SubContrat"; }

  //************************************************************************************
  //* Initialization of Global tabel vars ***********************************************
  //************************************************************************************
  Frame_SubContrat PAG;

  CBTabela_SubContrat() {
    tag = getPagina();	// identificador da linha nos ficheiros .def e .tab
    PAG = (Frame_SubContrat) fmeApp.Paginas.getPage(getPagina());
    // Without the page, initialize is not run and started is not set here, so validar returns an
    // empty group.
    if(PAG==null) return;
    initialize();
  }

  /**
   * Used when the frame is already at hand, which skips the page lookup.
   */
  CBTabela_SubContrat(Frame_SubContrat p) {
    tag = "SubContrat";
    PAG = p;
    initialize();
  }

  void initialize() {
    started = true;
    // The code columns pais and enesii get their values through the combo boxes on their
    // description columns, and on_update keeps each pair in step.
    cols = new CHTabColModel[6];
    cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
    cols[1] = new CHTabColModel("design" , "Designação", true, true, true, null);
    cols[2] = new CHTabColModel("pais"   , null, true, false, false, null);
    cols[3] = new CHTabColModel("pais_d" , "País", false, true, true, null);
    cols[4] = new CHTabColModel("enesii"   , null, true, false, false, null);
    cols[5] = new CHTabColModel("enesii_d" , "Entidade NE do sistema de I&I", false, true, true, null);

    init_dados(16);
    init_handler(PAG.getJTable_SubContrat());
    PAG.getJTable_SubContrat().addKeyListener(new TableKeyListener(this));

    handler.width=PAG.getJScrollPane_SubContrat().getWidth()-20;

    // Widths are fractions of handler.width: 0.08, 0.46, 0.24 and 0.22 add up to 1.0.
    handler.set_col_text(0, 0.08, "C");
    handler.set_col_text(1, 0.46, null);
    handler.set_col_comboS(3, 0.24, null, CTabelas.Pais , 1, 180);
    handler.set_col_comboS(5, 0.22, null, CTabelas.SimNao, 1, 80);

  }

  // *************************************************
  // Handle Global Buttons **************************************
  // *************************************************

  boolean del_ins_ok(String option) {
    handler.stop_editing();
    int n = handler.j.getSelectedRow();

    boolean bloqueado = false;
    String msg = "";
    String n_ordem = getColValue("n_ordem",n);
    // A row with no number is never blocked, and neither is any row while the PessoalSC table is
    // not started.
    if (n_ordem.length()>0 && CBData.PessoalSC.started) {
      for (int i=0; i<CBData.PessoalSC.dados.size(); i++) {
        String ent_q = CBData.PessoalSC.getColValue("entidade",i);
        // Blocks when any technician refers to this entity number or a higher one, because
        // inserting or deleting here changes the numbers from this row on. Example: selecting row
        // Nº 3 while a technician points to entity 5 shows an error dialog and returns false.
        if (ent_q.length()>0 && (Integer.parseInt(ent_q)>=Integer.parseInt(n_ordem))) {
	      bloqueado = true;
	      msg = "Já existem Técnicos definidos para a Entidade com o Nº "+n_ordem+" ou superior.\nImpossível "+option+" Linha!";
          break;
	    }
      }
      if (bloqueado) JOptionPane.showMessageDialog(null,msg,option+" Linha",JOptionPane.ERROR_MESSAGE,null);
      else return true;
    }
    else  return true;
    return false;
  }

  boolean on_del_row() {
  if (!super.on_del_row()) return false;
  // Rows are renumbered after a deletion so that n_ordem stays sequential, and the entity list follows.
  numerar(0);
  CTabelas.Entidades.refresh();
  return true;
  }

  // ********************************************************
  // OnUpdate Interface (Caso Especial)
  // ********************************************************
  // called whenever there's an actual update on the data
  // on Column tag (named in the Constructor) in Row nRow
  void on_update(String tag,int nRow,String v) {

    // Every update renumbers the rows and refreshes the entity list before the code and
    // description columns are synchronised.
    numerar(0);
    CTabelas.Entidades.refresh();

    // Picking a code fills its description from column 1 of the country table, and picking a
    // description fills the code from column 0; an empty value clears the partner column.
    if (tag.equals("pais")) {
      String pais_d="";
      if (v.length()>0) pais_d=CTabelas.Pais.lookup(0,v,1);
      setColValue("pais_d",nRow,pais_d);
    }
    if (tag.equals("pais_d")) {
      String pais="";
      if (v.length()>0) pais=CTabelas.Pais.lookup(1,v,0);
      setColValue("pais",nRow,pais);
    }

    String n_ordem = getColValue("n_ordem",nRow);
    String design = getColValue("design",nRow);
    // Each PessoalSC row whose entidade equals this row's number gets the current name, and its
    // own on_update runs so that whatever depends on entidade_d there follows.
    if (n_ordem.length()>0 && CBData.PessoalSC.started) {
      for (int i=0; i<CBData.PessoalSC.dados.size(); i++) {
        String ent_q = CBData.PessoalSC.getColValue("entidade",i);
	    if (ent_q.equals(n_ordem)) {
          CBData.PessoalSC.setColValue("entidade_d",i,design);
          CBData.PessoalSC.on_update("entidade_d",i,design);
	    }
      }
    }

// Flag Entidade NE do sistema de I&I
    if (tag.equals("enesii")) {
      String enesii_d="";
      if (v.length()>0) enesii_d=CTabelas.SimNao.lookup(0,v,1);
      setColValue("enesii_d",nRow,enesii_d);
    }
    if (tag.equals("enesii_d")) {
      String enesii="";
      if (v.length()>0) enesii=CTabelas.SimNao.lookup(1,v,0);
      setColValue("enesii",nRow,enesii);
    }
  }

  /**
   * Adds the description element beside each code column when a row is exported; every other
   * column adds nothing.
   */
  String on_xml(String tag,int row, String v) {
    String s="";

  	if (tag.equals("pais"))
      s += _lib.xml_encode("pais_d", getColValue("pais_d",row));

	if (tag.equals("enesii"))
      s += _lib.xml_encode("enesii_d", getColValue("enesii_d",row));

    return s;
  }

  // *************************************************
  // Validação **************************************
  // *************************************************

  CHValid_Grp validar(CHValid_Grp err_list) {

      if (err_list == null) err_list = new CHValid_Grp(this, "Entidades de assistência técnica, científica e consultoria");

      if (!started) return err_list;

      for (int j = 0; j < dados.size(); j++) {

          // Each incompletion reported for the row becomes a separate message.
          TabError err[] = isIncompletAll(j, getMask(j));
          for (int ii = 0; err != null && ii < err.length; ii++) {
              err_list.add_msg(new CHValid_Msg("incomplet", err[ii].msg("Linha %L incompleta: %T - %o")));
          }
      }

      return err_list;
  }

  String getMask(int nRow) {
      // The mask has six characters, one per column, and is the same for every row.
      StringBuffer mask = new StringBuffer("-R-R-R");

      String pais = ((String[])dados.elementAt(nRow))[getColIndex("pais")];

      return mask.toString();
  }

}
