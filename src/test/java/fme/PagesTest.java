/*
 * Drives the form's pages as a user would, through their Swing fields, check boxes, combos and row
 * buttons, and checks the record values, counters and validation messages that follow. Each test
 * runs its body on the Swing event thread through edt. Helpers open cell editors to read or pick
 * combo items, build the expected filtered list from a CTabela, press row buttons found by tooltip
 * next to a table, and count required-field messages. Each test starts from the empty form that
 * FmeTest.newForm sets up.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.*;

import javax.swing.*;

import org.junit.Test;

/** Pages of the form: what the user does on them and what follows. */
public class PagesTest extends FmeTest {
  static void edt(Runnable b) throws Throwable {
    // invokeAndWait wraps whatever the body throws, assertion errors included; rethrowing the
    // cause lets JUnit report the real failure.
    try { SwingUtilities.invokeAndWait(b); } catch (InvocationTargetException e) { throw e.getCause(); }
  }

  /**
   * The unchecked cast lets each page be typed at the call site; a wrong type fails there with
   * ClassCastException.
   */
  @SuppressWarnings("unchecked") static <T> T pg(String tag) { return (T) fmeApp.Paginas.getPage(tag); }
  static int ano() { return (int) CBData.Params.getByName("ano_cand").valueAsDouble(); }
  static String val(CBRegisto r, String tag) { return r.getByName(tag).getStringValue(); }
  /**
   * split with a quoted pattern and limit -1 keeps trailing empty pieces, so pieces − 1 is the
   * count even when s ends with w: "a|b|" split on "|" gives 3 pieces, count 2.
   */
  static int count(String s, String w) { return s.split(java.util.regex.Pattern.quote(w), -1).length - 1; }
  /**
   * A new char array holds only '\0', so replacing it yields n 'a' characters, used to go past
   * text limits.
   */
  static String longo(int n) { return new String(new char[n]).replace('\0', 'a'); }
  static final String OBR = CHValid_Msg.OBRIGATORIO;
  static String m(Pagina_Base p) { return msgs(p.validar_pg()); }
  /**
   * Returned as a string so it can be compared directly with another count.
   */
  static String obr(Pagina_Base p) { return "" + count(m(p), OBR); }

  static SteppedComboBox edit(CBTabela t, int row, String col) {
    // editCellAt takes a view column, hence viewCol; it fails if the cell cannot be edited, and
    // the editor must be a SteppedComboBox.
    assertTrue(t.handler.j.editCellAt(row, t.handler.model.viewCol(t.getColIndex(col))));
    return (SteppedComboBox) t.handler.j.getEditorComponent();
  }
  static List<String> items(CBTabela t, int row, String col) {
    SteppedComboBox c = edit(t, row, col);
    List<String> l = new ArrayList<>();
    for (int i = 0; i < c.getItemCount(); i++) l.add((String) c.getItemAt(i));
    // Cancelling leaves the cell value as it was after only reading the items.
    t.handler.j.getCellEditor().cancelCellEditing();
    return l;
  }
  // the user picks an item of the cell's combo; rows: the filtered combo a table should give
  static void pick(CBTabela t, int row, String col, String item) {
    edit(t, row, col).setSelectedItem(item);
    // Selecting may already end the edit; a still-open editor is stopped, which commits the pick.
    if (t.handler.j.isEditing()) t.handler.j.getCellEditor().stopCellEditing();
  }
  static List<String> rows(CTabela tab, int col, String code) {
    // A blank first item, then column 1 of every row whose column col equals code, in table order.
    List<String> l = new ArrayList<>(Arrays.asList(""));
    for (Object o : tab.linhas) if (((String[]) o)[col].equals(code)) l.add(((String[]) o)[1]);
    return l;
  }
  // the row button (by tooltip) of the block of t's table, with row selected
  static void button(CBTabela t, String tip, int row) {
    JTable j = t.handler.j;
    if (row >= 0) j.setRowSelectionInterval(row, row);
    // Buttons are searched among the siblings of the table's scroll pane, and a MOUSE_CLICKED
    // event is dispatched straight to each match, reaching the button's mouse listeners; a row of
    // -1 keeps the current selection.
    for (Component c : SwingUtilities.getAncestorOfClass(JScrollPane.class, j).getParent().getComponents())
      if (c instanceof JButton && tip.equals(((JButton) c).getToolTipText()))
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
  }
  static CHValid_Grp sub(CHValid_Grp g, String title) {
    // null when no subgroup has that title.
    for (Object o : g.grps) if (((CHValid_Grp) o).title.equals(title)) return (CHValid_Grp) o;
    return null;
  }

  @Test public void promotorEstabelecimentos() throws Throwable { edt(() -> {
    Frame_IdProm_1 p = pg("IdProm_1");
    p.getJTextField_Nome().setText("Exemplo, Lda");
    assertEquals("Exemplo, Lda", CBData.Promotor.getByName("nome").getStringValue());

    CBTabela_PromLocal t = CBData.PromLocal;
    pick(t, 0, "concelho_d", "Porto");
    pick(t, 1, "concelho_d", "Lisboa");
    // Row 1 becomes establishment 2.
    assertEquals("1312|2", t.getColValue("concelho", 0) + "|" + t.getColValue("n_estab", 1));
    List<String> f0 = items(t, 0, "freguesia_d");
    // The freguesia combo is filtered by the row's concelho code.
    assertEquals(rows(CTabelas.Freguesias, 2, "1312"), f0);
    // Index 0 is the blank item; the stored code must look back up to the same name.
    pick(t, 0, "freguesia_d", f0.get(2));
    assertEquals(f0.get(2), CTabelas.Freguesias.lookup(0, t.getColValue("freguesia", 0), 1));
    // Each cost table's establishment combo lists a blank item and every existing establishment
    // number.
    for (CBTabela q : new CBTabela[] {CBData.QInv, CBData.PessoalSC, CBData.QuadrosTecn})
      assertEquals(Arrays.asList("", "1", "2"), items(q, 0, "estab"));
    assertTrue(t.existe_estab("2") && !t.existe_estab("3"));
    pick(t, 0, "concelho_d", "Braga");      // another concelho drops the freguesia
    assertEquals("", t.getColValue("freguesia", 0) + t.getColValue("freguesia_d", 0));
    button(t, "Apagar Linha", 0);           // renumbered; the combos follow
    assertEquals("1", t.getColValue("n_estab", 0));
    assertEquals(Arrays.asList("", "1"), items(CBData.QInv, 0, "estab"));
  }); }

  @Test public void dimensao() throws Throwable { edt(() -> {
    Frame_IdProm_3 p = pg("IdProm_3");
    // Micro then Media: only one size stays ticked, and dimensao becomes 3.
    p.getJCheckBox_Micro().doClick();
    p.getJCheckBox_Media().doClick();
    assertEquals("false3", p.getJCheckBox_Micro().isSelected() + val(CBData.Dimensao, "dimensao"));
    // Clicking the ticked Media again clears the choice: the hidden clear box is selected and
    // dimensao is empty.
    p.getJCheckBox_Media().doClick();
    assertEquals("true", p.jCheckBox_DimensaoClear.isSelected() + val(CBData.Dimensao, "dimensao"));
    // Sim together with a small company is an error; switching to NÃO PME leaves only the
    // eligibility warning.
    p.getJCheckBox_Sim_1().doClick();
    p.getJCheckBox_Pequena().doClick();
    assertTrue(m(p).contains("E:Não pode assinalar \"Sim\" se não for \"NÃO PME\""));
    p.getJCheckBox_NaoPME().doClick();
    assertEquals("W:Beneficiário Não PME não é elegível\n", m(p));
  }); }

  @Test public void textos() throws Throwable { edt(() -> {
    Frame_CaracProj c = pg("CaracProj"); Frame_Concorrencia co = pg("Concorrencia"); Frame_Mercados m = pg("Mercados");
    Frame_Evolucao_Visao e = pg("Evolucao_Visao"); Frame_JustifInc j = pg("JustifInc");
    // Each entry: page, text area, counter label and the record's character limit.
    Object[][] txt = {
      {c, c.jTextArea_Txt_1, c.jLabel_Count_1, CBData.CaracProj.limite}, {c, c.jTextArea_Txt_2, c.jLabel_Count_2, CBData.CaracProj.limite},
      {c, c.jTextArea_Txt_3, c.jLabel_Count_3, CBData.CaracProj.limite}, {co, co.getjTextArea_Txt(), co.jLabel_Count, CBData.AnaliseConcorrencia.limite},
      {m, m.getjTextArea_Txt(), m.jLabel_Count, CBData.AnaliseMercados.limite}, {e, e.getjTextArea_Txt_1(), e.jLabel_Count_1, CBData.Evolucao.limite},
      {j, j.getJTextArea_Fundamenta(), j.jLabel_Count, CBData.JustifInc.limite}};
    for (Object[] x : txt) {
      Pagina_Base p = (Pagina_Base) x[0];
      JTextArea a = (JTextArea) x[1];
      int lim = (Integer) x[3];
      String vazio = obr(p);
      a.setText("Texto do projeto");
      // The counter shows remaining/limit: "Texto do projeto" has 16 characters; the text also
      // removes one required message.
      assertEquals((lim - 16) + "/" + lim, ((JLabel) x[2]).getText());
      assertEquals(Integer.parseInt(vazio) - 1 + "", obr(p));
      a.setText(longo(lim + 1));
      assertTrue(m(p).contains("E:Texto demasiado extenso. Por favor, abrevie até " + lim + " caracteres."));
    }
    // JustifInc also needs both declarations ticked before no message is left.
    j.getJTextArea_Fundamenta().setText("Sem o apoio o projeto não seria feito.");
    assertEquals("E:1ª declaração - " + OBR + "\nE:2ª declaração - " + OBR + "\n", m(j));
    j.getJCheckBox_P1().doClick();
    j.getJCheckBox_P2().doClick();
    assertEquals("", m(j));
  }); }

  @Test public void curricIDT() throws Throwable { edt(() -> {
    Frame_CurricIDT p = pg("CurricIDT");
    CBRegisto_EstrutIDT r = CBData.EstrutIDT;
    JTextField eti = p.getJTextField_N_ETI(), dt = p.getJTextField_DtConst();
    assertFalse(eti.isEditable());
    p.getJCheckBox_DepartSim().doClick();
    assertTrue(eti.isEditable() && dt.isEditable());
    // 2.5 is committed; "12x" is then committed, refused, and both the record and the field keep
    // 2.5.
    eti.setText("2.5");
    eti.postActionEvent();
    for (String k : new String[] {"1", "12", "12x"}) eti.setText(k);
    eti.postActionEvent();                  // refused: back to the last accepted value
    assertEquals("2.5|2.5", val(r, "n_eti") + "|" + eti.getText());
    dt.setText("2010-05-03");
    // Não locks both fields again and clears their record values and the date text.
    p.getJCheckBox_DepartNao().doClick();
    assertFalse(eti.isEditable() || dt.isEditable());
    assertEquals("", val(r, "n_eti") + val(r, "dt_const") + dt.getText());
    p.getJTextArea_TextoIDI().setText("IDI");
    assertEquals((r.limite - 3) + "/" + r.limite, p.jLabel_Count.getText());

    CBTabela_RegPropIDT t = CBData.RegPropIDT;
    // Sim makes an empty list an error; a type picked by name stores its code, and a typed
    // situation code fills its description.
    p.getJCheckBox_RegPropSim().doClick();
    assertTrue(m(p).contains("E:Registo de Propriedade Intelectual - Lista vazia"));
    pick(t, 0, "tipo_prot_d", "Marca");
    assertEquals(CTabelas.TipoRPI.lookup(1, "Marca", 0), t.getColValue("tipo_prot", 0));
    type(t, "sit_act", 0, "3");
    assertEquals(CTabelas.SitActRPI.lookup(0, "3", 1), t.getColValue("sit_act_d", 0));
    assertTrue(m(p).contains("E:Linha 1 incompleta: Âmbito - " + OBR));
    // Não while rows remain is an error as well.
    p.getJCheckBox_RegPropNao().doClick();
    assertTrue(m(p).contains("E:Registo de Propriedade Intelectual - Lista - Neste Caso Não Preenche"));
  }); }

  @Test public void dominiosPrioritarios() throws Throwable { edt(() -> {
    Frame_DominiosPrioritarios p = pg("DominiosPrioritarios");
    CBRegisto_Dominios d = CBData.Dominios;
    // Sim sets prioritario to S and makes the justification required in its own subgroup.
    p.jCheckBox_DominiosQ_Sim.doClick();
    assertEquals("S|E:" + OBR + "\n", val(d, "prioritario") + "|" + msgs(sub(p.validar_pg(), "Fundamentação da inserção")));
    p.getJTextArea_Dominios_Fundam().setText("Fundamento");
    assertEquals((d.limite - 10) + "/" + d.limite, p.jLabel_Count_Dominios_Fundam.getText());
    // shares of the regions: their tables (or the ENEI one) become required
    CBData.Params.getByName("centro").setStringValue("40");
    CBData.Params.getByName("lisboa").setStringValue("10");
    String m = m(p);
    assertTrue(m.contains("Para as regiões menos desenvolvidas") && m.contains("E:Deve preencher a respetiva tabela"));
    assertEquals("E:" + OBR + "\n", msgs(sub(p.validar_pg(), "Domínios Prioritários - Lisboa")));

    // Tables whose area combo is filtered by domain, each with its domain and area lookup tables.
    Object[][] comArea = {{CBData.DominiosPrioritarios, CTabelas.ENEIDominio, CTabelas.ENEIArea},
      {CBData.DominiosPrioritariosCentro, CTabelas.ENEIDominioCentro, CTabelas.ENEIAreaCentro},
      {CBData.DominiosPrioritariosAlgarve, CTabelas.ENEIDominioAlgarve, CTabelas.ENEIAreaAlgarve}};
    for (Object[] x : comArea) {
      CBTabela t = (CBTabela) x[0];
      pick(t, 0, "dominio_d", ((CTabela) x[1]).lookup(0, "01", 1));
      List<String> areas = items(t, 0, "area_d");
      assertEquals(rows((CTabela) x[2], 2, "01"), areas);
      pick(t, 0, "area_d", areas.get(1));
      pick(t, 0, "dominio_d", ((CTabela) x[1]).lookup(0, "02", 1));   // the area is not of the new domain
      assertEquals("02|", t.getColValue("dominio", 0) + "|" + t.getColValue("area", 0) + t.getColValue("area_d", 0));
    }
    // Once a domain is filled the region messages go, but the row still lacks its area.
    m = m(p);
    assertFalse(m.contains("Para as regiões") || m.contains("Deve preencher"));
    assertTrue(m.contains("E:Linha 1 incompleta: Principal Área de Atuação - " + OBR));

    CBTabela_DominiosPrioritariosLisboa l = CBData.DominiosPrioritariosLisboa;
    pick(l, 0, "dominio_d", CTabelas.ENEIDominioLisboa.lookup(0, "01", 1));
    // The Lisboa table has a subdomain level between domain and area.
    List<String> subs = items(l, 0, "subdominio_d");
    assertEquals(rows(CTabelas.ENEISubDominioLisboa, 2, "01"), subs);
    pick(l, 0, "subdominio_d", subs.get(subs.size() - 1));
    String sd = l.getColValue("subdominio", 0);
    if (!l.nova_erei) assertEquals(rows(CTabelas.ENEIAreaLisboa, 2, sd), items(l, 0, "area_d")); // erei_lisboa=1: text area
    pick(l, 0, "dominio_d", CTabelas.ENEIDominioLisboa.lookup(0, "02", 1));
    // Another domain clears the subdomain code and name.
    assertEquals("", l.getColValue("subdominio", 0) + l.getColValue("subdominio_d", 0));

    // row buttons of the six tables, each through its own mouse adapters
    for (CBTabela t : new CBTabela[] {CBData.DominiosPrioritarios, CBData.DominiosPrioritariosNorte, CBData.DominiosPrioritariosCentro,
        l, CBData.DominiosPrioritariosAlentejo, CBData.DominiosPrioritariosAlgarve}) {
      // Nova Linha appends; Inserir Linha at row 0 puts a row with empty n_ordem above the typed
      // one, which moves to index 1 with n_ordem 1 and domain 01; Apagar Linha at row 0 removes it
      // again.
      int n = t.dados.size();
      type(t, "dominio", 0, "01");
      button(t, "Nova Linha", -1);
      assertEquals(n + 1, t.dados.size());
      button(t, "Inserir Linha", 0);
      assertEquals(n + 2 + "|1|01", t.dados.size() + t.getColValue("n_ordem", 0) + "|" + t.getColValue("n_ordem", 1) + "|" + t.getColValue("dominio", 1));
      button(t, "Apagar Linha", 0);
      assertEquals(n + 1 + "|01", t.dados.size() + "|" + t.getColValue("dominio", 0));
    }
  }); }

  @Test public void gradesAnos() throws Throwable { edt(() -> {
    int ano = ano();
    ((Frame_IdProm_1) pg("IdProm_1")).getJTextField_DtInicioAct().setText(ano + "-03-01");
    for (CBTabela t : new CBTabela[] {CBData.RHumIDT, CBData.DespesasIDT, CBData.ServicosIDT, CBData.ProjQuadroIDT,
        CBData.PropIntelectual, CBData.OutrosIndic}) {
      JTable j = t.handler.j;
      assertEquals(7, j.getColumnCount());     // label + ano-1 .. ano+4 (ano-2 hidden)
      // View columns 1 to 6 carry the years ano − 1 to ano + 4, that is ano − 2 + v.
      for (int v = 1; v < 7; v++) assertEquals("" + (ano - 2 + v), j.getColumnModel().getColumn(v).getHeaderValue());
      for (int r = 0; r < t.dados.size(); r++)
        assertFalse(t.getColValue(t.cols[0].col_tag, r).isEmpty() || j.getValueAt(r, 0).toString().isEmpty());
      String lbl = (String) j.getValueAt(0, 0);
      // Filling ano − 1 warns that it is before the activity start, leaving column 2 (ano) blank
      // is an error, and the filled columns for ano + 1 onward give no message.
      j.setValueAt("1", 0, 1);
      for (int v = 3; v < 7; v++) j.setValueAt("2", 0, v);
      String m = msgs(((Pagina_Base) pg(t.getPagina())).validar_pg());
      assertTrue(m.contains("W:" + lbl + ": " + (ano - 1) + " - Anterior ao Início da Atividade"));
      assertTrue(m.contains("E:" + lbl + ": " + ano + " - " + OBR));
      assertFalse(m.contains(lbl + ": " + (ano + 1)));
    }
  }); }

  @Test public void equipamento() throws Throwable { edt(() -> {
    Frame_Centros_4 p = pg("Centros_4");
    CBTabela t = CBData.EquipCentro;
    JTable j = p.getJTable_EquipamentoC();
    int n = t.dados.size();
    j.setValueAt("Servidor", 0, 1);
    j.setValueAt("Osciloscópio", 1, 1);
    // Typing the design fills codigo with the 1-based row number.
    assertEquals("2", t.getColValue("codigo", 1));
    button(t, "Inserir Linha", 1);
    assertEquals(n + 1, t.dados.size());
    // Inserting at row 1 adds a blank row with empty codigo; Osciloscópio moves to row 2 and keeps
    // codigo 2.
    assertEquals("||2", t.getColValue("design", 1) + "|" + t.getColValue("codigo", 1) + "|" + t.getColValue("codigo", 2));
    button(t, "Apagar Linha", 0);
    // Deleting row 0 brings it to row 1 and renumbers its codigo to 1.
    assertEquals("Osciloscópio|1", t.getColValue("design", 1) + "|" + t.getColValue("codigo", 1));
    button(t, "Nova Linha", -1);
    assertEquals(n + 1, t.dados.size());

    // put returns the previous value, which is put back right after counting.
    Object plano = p.hs.put("Plano", "0");
    String sem = obr(p);
    p.hs.put("Plano", plano);
    assertEquals(sem, Integer.parseInt(obr(p)) - 1 + "");   // the first text, required unless Plano is "0"
    p.getJTextArea_Fundam().setText("Plano do sistema de gestão");
    assertEquals(sem, obr(p));
  }); }

  @Test public void contratacaoPublica() throws Throwable { edt(() -> {
    Frame_ContPublica p = pg("ContPublica");
    CBRegisto_ContPubl r = CBData.ContPubl;
    assertFalse(p.getJTextField_Regime().getText().isEmpty());
    assertEquals("" + ano(), p.getJTextField_Ano().getText());
    JCheckBox[] apl = p.uploads.jCheckBox_Aplicavel;
    // Sim enables every applicability box; Não leaves only the second enabled, each aplicavel
    // still S and each state "Em falta".
    p.jCheckBox_Adjudicante_Sim.doClick();
    for (JCheckBox b : apl) assertTrue(b.isEnabled());
    p.jCheckBox_Adjudicante_Nao.doClick();
    for (int i = 0; i < 5; i++) {
      assertEquals(i == 1, apl[i].isEnabled());
      assertEquals("S", val(CBData.Uploads_ContPubl, "aplicavel_0" + (i + 1)));
      assertEquals("Em falta", p.uploads.jLabel_Estado[i].getText());
    }
    apl[1].doClick();                       // a choice kept by save and open
    try {
      java.io.File f = java.io.File.createTempFile("contpubl", ".xml");
      CBData.gravar(f);
      CBData.limpar();
      CBData.abrir(f);
      f.delete();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    // The unticked box is saved as an empty aplicavel_02, and after reopening the enabled state
    // follows adjudicante N again.
    assertEquals("N|", val(r, "adjudicante") + "|" + val(CBData.Uploads_ContPubl, "aplicavel_02"));
    assertTrue(apl[1].isEnabled() && !apl[0].isEnabled());
    p.jCheckBox_Sim_1_a.doClick();
    p.jCheckBox_Sim_2_b.doClick();          // exclusive: the other option is cleared
    assertEquals("|S", val(r, "cp_01_a") + "|" + val(r, "cp_02_b"));
    // Three parent boxes, each with three nested ones that stay disabled until the parent is
    // ticked; ticking a parent also clears cp_02_b.
    for (JCheckBox[] g : new JCheckBox[][] {{p.jCheckBox_Sim_1_g_i, p.jCheckBox_Sim_1_g_ii, p.jCheckBox_Sim_1_g_iii, p.jCheckBox_Sim_1_g_iv},
        {p.jCheckBox_Sim_2_a_i, p.jCheckBox_Sim_2_a_ii, p.jCheckBox_Sim_2_a_iii, p.jCheckBox_Sim_2_a_iv},
        {p.jCheckBox_Sim_2_d_i, p.jCheckBox_Sim_2_d_ii, p.jCheckBox_Sim_2_d_iii, p.jCheckBox_Sim_2_d_iv}}) {
      assertFalse(g[1].isEnabled());
      g[0].doClick();
      assertEquals("", val(r, "cp_02_b"));
      for (int k = 1; k < 4; k++) assertTrue(g[k].isEnabled());
      g[2].doClick();
      assertTrue(g[0].isSelected() && g[2].isSelected());
      g[0].doClick();                        // parent unticked: nested cleared and locked
      assertFalse(g[2].isSelected() || g[2].isEnabled());
    }
    p.jCheckBox_Sim_2_a_i.doClick();
    p.jCheckBox_Sim_1_c.doClick();          // another option clears the parent: its nested lock too
    assertEquals("", val(r, "cp_02_a_i"));
    assertFalse("nested box left enabled: CHCampo.clear() must tell the record", p.jCheckBox_Sim_2_a_ii.isEnabled());
  }); }

  @Test public void docsUploads() throws Throwable { edt(() -> {
    Frame_Docs d = pg("Docs");
    // Both Docs and Uploads need the acknowledgement box ticked.
    assertTrue(m(d).contains("Tomámos conhecimento"));
    d.getJCheckBox_visto().doClick();
    assertEquals("", m(d));

    Frame_Uploads p = pg("Uploads");
    CBRegisto_Uploads r = CBData.Uploads;
    assertTrue(m(p).contains("Tomámos conhecimento"));
    p.getJCheckBox_Visto().doClick();
    assertEquals("", m(p));
    // Document 1 starts as not applicable.
    assertEquals("Não aplicável", p.jLabel_Estado[0].getText());
    p.jCheckBox_Upload[1].doClick();        // not applicable: no upload due
    // Ticking applicable makes the upload required; a file name plus the upload box give
    // "Carregado" and clear the error.
    p.jCheckBox_Aplicavel[0].doClick();
    assertEquals("Em falta", p.jLabel_Estado[0].getText());
    assertEquals("E:Documento 1 - Upload Obrigatório\n", m(p));
    p.jTextField_FileUpld[0].setText("memoria.pdf");
    p.jCheckBox_Upload[0].doClick();
    assertEquals("Carregado", p.jLabel_Estado[0].getText());
    assertEquals("", m(p));
    p.jCheckBox_Aplicavel[0].doClick();     // unticked: file and upload cleared
    assertEquals("", val(r, "file_01") + val(r, "upload_01"));
    assertEquals("Não aplicável", p.jLabel_Estado[0].getText());
    // The observations limit is 32000 characters, so 32001 gives the error.
    p.getJTextArea_Obs().setText(longo(32001));
    assertTrue(m(p).contains("E:Texto demasiado extenso. Por favor, abrevie até 32000 caracteres."));
  }); }
}
