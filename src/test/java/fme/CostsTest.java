/*
 * Checks how the cost tables feed each other: each test types values through FmeTest.type, so
 * on_update runs and the dependent tables recompute, then reads the results back from QInv, Finan,
 * DadosProjecto and Params. Helpers add establishments to PromLocal and QInv lines as a user
 * would, find rows by column value and read cells as numbers. Each test starts from the empty form
 * that FmeTest.newForm sets up, so the establishment numbers, row indices and totals asserted
 * assume nothing was typed before. A test that changes a shared parameter restores it in a finally
 * block.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** The values that flow between QInv, staff, entities, project data and financing. */
public class CostsTest extends FmeTest {

  /**
   * Reads a year parameter such as ano_cand or ano_ref_proj as an int, so expected dates and
   * column titles follow the year the empty form carries rather than a fixed one.
   */
  static int ano(String tag) {
    return _lib.to_int(CBData.Params.getByName(tag).v);
  }

  /** an establishment in a concelho (by name); its number */
  static String estab(int row, String concelho_d) {
    // Typing the concelho name runs PromLocal's on_update; the row's n_estab is then read back and
    // is the number the cost tables accept in their estab column.
    type(CBData.PromLocal, "concelho_d", row, concelho_d);
    return CBData.PromLocal.getColValue("n_estab", row);
  }

  /** a QInv line as the user types it */
  static void linha(int r, String calend, String inv, String eleg, String classe, String estab) {
    CBTabela_QInv q = CBData.QInv;
    // n_ordem is 1-based: row 0 gets "1".
    type(q, "n_ordem", r, "" + (r + 1));
    type(q, "design", r, "Item " + r);
    type(q, "calendario", r, calend);
    type(q, "investimento", r, inv);
    type(q, "elegivel", r, eleg);
    // classe_d holds a description, so the class code is looked up in column 0 of TipoDespAll and
    // column 1 is typed.
    type(q, "classe_d", r, CTabelas.TipoDespAll.lookup(0, classe, 1));
    type(q, "estab", r, estab);
  }

  static int find(CBTabela t, String col, String v) {
    // Linear scan for the first exact match; -1 when no row has v in that column.
    for (int i = 0; i < t.dados.size(); i++) if (t.getColValue(col, i).equals(v)) return i;
    return -1;
  }

  static double num(CBTabela t, String col, int row) {
    // Cells are kept as strings; parsing them lets totals be compared as numbers with a zero
    // delta.
    return _lib.to_double(t.getColValue(col, row));
  }

  @Test
  public void projectData() {
    type(CBData.DadosProjecto, "dt_inicio", "2018-03-01");
    type(CBData.DadosProjecto, "dt_fim", "2019-06-30");
    type(CBData.DadosProjecto, "redes", "S");
    // With redes set to S the RedesIntID list is required, so an empty one is an error; with N at
    // the end the same check must not report it.
    assertTrue(msgs(CBData.RedesIntID.validar(null)).contains("E:Lista vazia"));
    // QInv reads the dates: a line before the start is a warning, after the end an error
    linha(0, "2018-01", "100", "100", "404", estab(0, "Porto"));
    // Establishment 1 is the one created by estab(0, "Porto") on the line above.
    linha(1, "2019-07", "100", "100", "404", "1");
    String m = msgs(CBData.QInv.validar(null));
    // The project runs 2018-03-01 to 2019-06-30: 2018-01 is before the start (Linha 1, warning)
    // and 2019-07 after the end (Linha 2, error); message line numbers are 1-based.
    assertTrue(m, m.contains("W:Linha 1: Calendarização Ano-Mês anterior à Data de Início"));
    assertTrue(m, m.contains("E:Linha 2: Calendarização Ano-Mês posterior à Data de Fim"));
    type(CBData.DadosProjecto, "redes", "N");
    assertFalse(msgs(CBData.RedesIntID.validar(null)).contains("Lista vazia"));
  }

  @Test
  public void quadrosTecn() {
    CBTabela_QuadrosTecn t = CBData.QuadrosTecn;
    type(t, "remuneracao", 0, "1000");
    type(t, "taxa_segs", 0, "23.75");
    type(t, "n_meses", 0, "12");
    // Expected cost, rounded by _lib.round: 1000 × (1 + 0.2375) × 14 / 12 × 12 = 17325.
    double custo = _lib.round(1000 * (1 + 23.75 / 100) * 14 / 12 * 12);
    assertEquals(custo, num(t, "custo", 0), 0);
    // The page's total field shows the same value formatted by _lib.to_format, so table and page
    // stay in step.
    assertEquals(_lib.to_format(custo), ((Frame_QuadrosTecn_2) fmeApp.Paginas.getPage("QuadrosTecn_2")).getJTextField_Total().getText());
    // a row deleted with the row button: the total follows as after an edit
    type(t, "remuneracao", 1, "800");
    type(t, "taxa_segs", 1, "20");
    type(t, "n_meses", 1, "2");
    // on_del_row removes the selected row, so row 1 is selected first; afterwards the total must
    // be row 0's cost alone.
    t.handler.j.setRowSelectionInterval(1, 1);
    t.on_del_row();
    assertEquals(_lib.to_format(custo), ((Frame_QuadrosTecn_2) fmeApp.Paginas.getPage("QuadrosTecn_2")).getJTextField_Total().getText());
    // The date and establishment let the generated QInv line be dated and placed.
    type(t, "data", 0, ano("ano_cand") + "-05-01");
    type(t, "estab", 0, estab(0, "Porto"));
    ((Pagina_Base) fmeApp.Paginas.getPage("QInv")).validar_pg();
    CBTabela_QInv q = CBData.QInv;
    int n = q.dados.size();   // a blank QInv: the line is inserted, no blank row is used up
    ((Pagina_Base) fmeApp.Paginas.getPage("QInv")).validar_pg();
    // A second validation must not grow QInv: the generated line is refreshed in place rather than
    // added again.
    assertEquals(n, q.dados.size());
    // The generated line is found by its design text and carries class 401, calculado S, the month
    // of the typed date and the full cost.
    int r = find(q, "design", "Pessoal técnico");
    assertEquals("401", q.getColValue("classe", r));
    assertEquals("S", q.getColValue("calculado", r));
    assertEquals(ano("ano_cand") + "-05", q.getColValue("calendario", r));
    assertEquals(custo, num(q, "investimento", r), 0);
    // nuts_ii follows from the establishment's concelho, Porto here.
    assertEquals("11", q.getColValue("nuts_ii", r));
  }

  @Test
  public void pessoalSC() throws Exception {
    CBTabela_PessoalSC p = CBData.PessoalSC;
    Frame_PessoalSC pg = (Frame_PessoalSC) fmeApp.Paginas.getPage("PessoalSC");
    type(p, "custo", 0, "1500");
    type(p, "n_meses_0", 0, "2.5");
    type(p, "n_meses_1", 1, "1");
    type(p, "custo", 1, "1000");
    // custo_0 is custo times the months of year 0: 1500 × 2.5 = 3750; row 1 has its month in year
    // 1, so its 1000 × 1 only adds to the page total, 4750.
    assertEquals(1500 * 2.5, num(p, "custo_0", 0), 0);
    assertEquals(1500 * 2.5, num(p, "custo_total", 0), 0);
    String total = _lib.to_format(1500 * 2.5 + 1000);
    assertEquals(total, pg.getJTextField_Total().getText());
    int ano = ano("ano_ref_proj"), cand = ano("ano_cand");
    // Column titles are built from ano_ref_proj: the month column for year index 3 is titled with
    // ano + 3.
    assertEquals("Nº Pessoas-Mês - " + (ano + 3), p.cols[p.getColIndex("n_meses_3")].col_name);
    type(p, "estab", 0, estab(0, "Porto"));
    type(p, "estab", 1, "1");
    ((Pagina_Base) fmeApp.Paginas.getPage("QInv")).validar_pg();
    CBTabela_QInv q = CBData.QInv;
    // Each year's cost becomes a QInv line dated in December, counted from ano_cand: row 0's year
    // 0 at cand-12 and row 1's year 1 at (cand+1)-12, both class 403.
    int r = find(q, "calendario", cand + "-12");
    assertEquals("Pessoal técnico externo", q.getColValue("design", r));
    assertEquals("403", q.getColValue("classe", r));
    assertEquals(1500 * 2.5, num(q, "investimento", r), 0);
    assertEquals(1000, num(q, "investimento", find(q, "calendario", (cand + 1) + "-12")), 0);
    // after a form is opened the costs and the total field are computed again
    File f = File.createTempFile("costs", ".xml");
    // Saving to a temporary file and opening it again runs the whole load path; the total field
    // must again read 4750.
    CBData.gravar(f);
    CBData.abrir(f);
    f.delete();
    assertEquals(total, pg.getJTextField_Total().getText());
    // The finally block puts the year back even when the assertion fails.
    try {
      type(CBData.Params, "ano_ref_proj", "" + (ano + 2));
      // Changing the reference year retitles the columns at once: custo_0 becomes "Custo Total - "
      // and the new year.
      assertEquals("Custo Total - " + (ano + 2), p.cols[p.getColIndex("custo_0")].col_name);
    } finally {
      type(CBData.Params, "ano_ref_proj", "" + ano);
    }
  }

  @Test
  public void subContrat() {
    CBTabela_SubContrat s = CBData.SubContrat;
    CBTabela_PessoalSC p = CBData.PessoalSC;
    Frame_SubContrat pg = (Frame_SubContrat) fmeApp.Paginas.getPage("SubContrat");
    type(s, "design", 0, "Lab A");
    // Picking the country description fills the pais code, and typing the code fills the
    // description back; both directions are checked.
    type(s, "pais_d", 0, CTabelas.Pais.lookup(0, "ES", 1));
    assertEquals("ES", s.getColValue("pais", 0));
    type(s, "pais", 0, "FR");
    assertEquals(CTabelas.Pais.lookup(0, "FR", 1), s.getColValue("pais_d", 0));
    type(s, "design", 1, "Lab B");
    // Each SubContrat row is listed in Entidades under its 1-based row number, so row 1 is entity
    // 2.
    assertEquals("Lab B", CTabelas.Entidades.lookup(0, "2", 1));
    // Choosing the entity by name in PessoalSC stores its number; renaming the entity then changes
    // the name shown in the staff row.
    type(p, "entidade_d", 0, "Lab A");
    assertEquals("1", p.getColValue("entidade", 0));
    type(s, "design", 0, "Lab C");
    assertEquals("Lab C", p.getColValue("entidade_d", 0));
    // staff points to entity 1: delete and insert there are refused with a message
    s.handler.j.setRowSelectionInterval(0, 0);
    pg.jButton_SubContratDel_mouseClicked(null);
    pg.jButton_SubContratIns_mouseClicked(null);
    // Each refused click opens a message box that the FmeTest timer closes and counts, and row 0
    // keeps its design.
    assertEquals(2, dialogs);
    assertEquals("Lab C", s.getColValue("design", 0));
    // nothing at or above entity 2: deleted, and gone from the entities list
    s.handler.j.setRowSelectionInterval(1, 1);
    // No further dialog: row 1 reads empty and entity 2 no longer resolves in the lookup.
    pg.jButton_SubContratDel_mouseClicked(null);
    assertEquals(2, dialogs);
    assertEquals("", s.getColValue("design", 1));
    assertEquals("", CTabelas.Entidades.lookup(0, "2", 1));
  }

  @Test
  public void qinv() {
    CBTabela_QInv q = CBData.QInv;
    int ano = ano("ano_ref_proj");
    String e1 = estab(0, "Porto"), e2 = estab(1, "Lisboa");
    // The project spans January of ano to June of ano + 1, so the three lines below fall inside
    // it.
    type(CBData.DadosProjecto, "dt_inicio", ano + "-01-01");
    type(CBData.DadosProjecto, "dt_fim", (ano + 1) + "-06-30");
    linha(0, ano + "-03", "10000", "8000", "404", e1);
    // The line takes its concelho code and name from its establishment, and the NUTS II code and
    // description from that.
    assertEquals("1312", q.getColValue("concelho", 0));
    assertEquals("Porto", q.getColValue("concelho_d", 0));
    assertEquals("11", q.getColValue("nuts_ii", 0));
    assertEquals(CTabelas.NUTS_II.lookup(0, "11", 1), q.getColValue("nuts_ii_d", 0));
    linha(1, (ano + 1) + "-02", "3000", "3000", "405", e1);
    linha(2, ano + "-05", "4000", "2000", "404", e2);
    // DadosProjecto sums every line: investment 10000 + 3000 + 4000 = 17000, eligible 8000 + 3000
    // + 2000 = 13000.
    assertEquals(17000, CBData.DadosProjecto.getByName("investimento").valueAsDouble(), 0);
    assertEquals(13000, CBData.DadosProjecto.getByName("elegivel").valueAsDouble(), 0);
    CBTabela_Finan f = CBData.Finan;
    // In Finan, the row at f.h(20) holds investment per year (year ano: 10000 + 4000 = 14000,
    // total 17000), and the row at f.h(21) holds eligible per year (ano + 1: 3000).
    assertEquals(14000, num(f, "val_0", f.h(20)), 0);
    assertEquals(3000, num(f, "val_1", f.h(21)), 0);
    assertEquals(17000, num(f, "total", f.h(20)), 0);
    // norte is the share of investment on Porto's lines: 10000 + 3000 = 13000 of 17000, × 100 ≈
    // 76.47; it only equals the eligible total by chance here.
    assertEquals(_lib.to_string(13000 / 17000.0 * 100), CBData.Params.getByName("norte").v);
    // indirect costs: 25% per establishment and year, dated no later than the project's end
    q.calc_custos_indirectos();
    int n = 0;
    for (int i = 0; i < q.dados.size(); i++)
      if (q.getColValue("design", i).equals("Custos indiretos") && q.getColValue("calculado", i).equals("S")) n++;
    // Three calculated lines: e1 in ano, e1 in ano + 1 and e2 in ano.
    assertEquals(3, n);
    // e1's line for ano + 1 is dated at the project's end month, (ano+1)-06, with 25% of 3000 =
    // 750.
    int r = find(q, "calendario", (ano + 1) + "-06");
    assertEquals("Custos indiretos", q.getColValue("design", r));
    assertEquals(3000 * 0.25, num(q, "investimento", r), 0);
    // Ticking excepcao on a line marks upload 02 as applicable.
    type(q, "excepcao", 0, "S");
    assertEquals("S", CBData.Uploads.getByName("aplicavel_02").v);
    // amortisations: the 404/405 lines; rates and dates typed there are kept
    Frame_Amortizacoes pa = (Frame_Amortizacoes) fmeApp.Paginas.getPage("Amortizacoes");
    CBTabela_Amortizacoes a = CBData.Amortizacoes;
    // Atualizar builds one row per 404/405 QInv line; all three lines qualify, so 3 rows.
    pa.jButton_Atualizar_mouseClicked(null);
    assertEquals(3, a.dados.size());
    // Rate and start date typed here survive a refresh, while elegivel is taken again from QInv
    // (9000 after the edit).
    type(a, "tx_anual", 0, "20");
    type(a, "dt_inicio", 0, ano + "-04-01");
    type(q, "elegivel", 0, "9000");
    pa.jButton_Atualizar_mouseClicked(null);
    assertEquals(9000, num(a, "elegivel", 0), 0);
    assertEquals(20, num(a, "tx_anual", 0), 0);
    assertEquals(ano + "-04-01", a.getColValue("dt_inicio", 0));
  }

  /**
   * Starts a fresh form, sets dimensao and adds one 404 line of 1000 per concelho, each in its own
   * establishment, then returns the aut_gestao value that the updates derive.
   */
  static String autGestao(String dim, String... concelhos) {
    // Needed because one test calls this helper several times, and newForm runs only once per
    // test.
    CBData.limpar();
    type(CBData.Dimensao, "dimensao", dim);
    for (int i = 0; i < concelhos.length; i++) linha(i, ano("ano_ref_proj") + "-03", "1000", "1000", "404", estab(i, concelhos[i]));
    return CBData.Params.getByName("aut_gestao").v;
  }

  @Test
  public void autGestao() {
    assertEquals("07", autGestao("4", "Lisboa"));
    assertEquals("09", autGestao("1", "Faro"));
    assertEquals("05", autGestao("2", "Porto"));
    assertEquals("06", autGestao("1", "Coimbra"));
    assertEquals("08", autGestao("1", "Évora"));
    // Several concelhos give codes joined by ';'; Porto alone gives 05 with dimensao 2 but 01 next
    // to another concelho.
    assertEquals("01;07", autGestao("4", "Porto", "Lisboa"));
    assertEquals("01;09", autGestao("1", "Porto", "Coimbra", "Faro"));
    // a new form keeps nothing of it (validation warned of Lisboa/Algarve shares of the old one)
    CBData.limpar();
    // limpar must also reset the derived aut_gestao, or validation would still warn about the
    // previous form's shares.
    assertEquals("", CBData.Params.getByName("aut_gestao").v);
    assertFalse(msgs(CBData.QInv.validar(null)).contains("Aviso de Abertura"));
  }

  @Test
  public void financ() {
    Pagina_Base pg = (Pagina_Base) fmeApp.Paginas.getPage("Financ");
    // With both BEI choices N the list is not required; chk_2 = S makes the empty list an error.
    type(CBData.BEI, "chk_1", "N");
    type(CBData.BEI, "chk_2", "N");
    assertFalse(msgs(pg.validar_pg()).contains("Lista vazia"));
    type(CBData.BEI, "chk_2", "S");
    assertTrue(msgs(pg.validar_pg()).contains("E:Lista vazia"));
    String[] bei = {"Banco X", "2017-05-02", "E-1", "50000"};
    // Fills the first four ListaBEI columns of row 0, in column order, with a name, a date, a
    // reference and an amount.
    for (int c = 0; c < 4; c++) type(CBData.ListaBEI, CBData.ListaBEI.cols[c].col_tag, 0, bei[c]);
    // rows 20/21 shown as QInv fills them
    int ano = ano("ano_ref_proj");
    CBTabela_Finan f = CBData.Finan;
    // The val_0 column is titled with ano_ref_proj.
    assertEquals("" + ano, f.cols[f.getColIndex("val_0")].col_name);
    linha(0, ano + "-03", "10000", "8000", "404", estab(0, "Porto"));
    // Reads the cell as the JTable shows it, so the model column is turned into its view position
    // first.
    int v0 = f.handler.model.viewCol(f.getColIndex("val_0"));
    assertEquals(10000, _lib.to_double((String) f.handler.j.getValueAt(f.h(20), v0)), 0);
    assertEquals(8000, _lib.to_double((String) f.handler.j.getValueAt(f.h(21), v0)), 0);
    // Editing, adding and deleting a line each update the Finan total at once: 12000, then 12500,
    // then 12000 again.
    type(CBData.QInv, "investimento", 0, "12000");
    assertEquals(12000, num(f, "total", f.h(20)), 0);
    linha(1, ano + "-04", "500", "500", "404", "1");
    assertEquals(12500, num(f, "total", f.h(20)), 0);
    CBData.QInv.handler.j.setRowSelectionInterval(1, 1);
    CBData.QInv.on_del_row();
    assertEquals(12000, num(f, "total", f.h(20)), 0);
    assertEquals(12000, _lib.to_double(CBData.DadosProjecto.getByName("investimento").v), 0);
    // A single Porto line carries all the investment, so the norte share is 100.
    assertEquals("100", CBData.Params.getByName("norte").v);
    // no investment left: the region shares go blank, not 0
    CBData.QInv.handler.j.setRowSelectionInterval(0, 0);
    CBData.QInv.on_del_row();
    assertEquals("", CBData.Params.getByName("norte").v);
  }
}
