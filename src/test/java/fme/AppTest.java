/*
 * JUnit tests that drive the started application through the inherited FmeTest, covering page and
 * record set-up, validation output, the save, clear and open round trip, refusal of other files,
 * printing, the validators, row operations and pasting. They edit the shared static records in
 * CBData with the inherited type helper, and read the results back with onPage, getField, tree,
 * inked, select and col. Table edits and printing are run through invokeAndWait, so they happen on
 * the event thread as they would from the user interface.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Start-up, validation, save and open, printing, input rules and row operations. */
public class AppTest extends FmeTest {

  // every listed page is created and registered, every record created, started and bound to a page
  @Test
  public void startCreatesPagesAndRecords() throws Exception {
    // Twenty-two pages are expected, each with a caption.
    assertEquals(22, fmeApp.Paginas.tags.size());
    for (Object t : fmeApp.Paginas.tags) assertNotNull(t + " caption", fmeApp.Paginas.getCaption((String) t));
    for (Field f : CBData.class.getDeclaredFields()) {
      // Walks CBData's declared fields by reflection and checks only those holding a record or a
      // table.
      if (!CBRegisto.class.isAssignableFrom(f.getType()) && !CBTabela.class.isAssignableFrom(f.getType())) continue;
      // The fields are static, so null is passed as the instance.
      Object r = f.get(null);
      assertNotNull(f.getName(), r);
      assertTrue(f.getName() + " in CBData.todos", CBData.todos.contains(r));
      if (r instanceof CBTabela) {
        assertTrue(f.getName() + " started", ((CBTabela) r).started);
        // The table's JTable must sit inside one of the page frames.
        assertTrue(f.getName() + " bound", onPage(((CBTabela) r).handler.j));
      } else {
        assertTrue(f.getName() + " started", ((CBRegisto) r).started);
        for (Object c : ((CBRegisto) r).Campos) {
          // Only text, text area and option fields are checked for a component; an option field is
          // checked through its first component, and any other field type gives null and is
          // skipped.
          Component comp = c instanceof CHCampo_Text ? ((CHCampo_Text) c).jcomp : c instanceof CHCampo_TextArea ? ((CHCampo_TextArea) c).jcomp
              : c instanceof CHCampo_Opt ? (Component) ((CHCampo_Opt) c).comps.elementAt(0) : null;
          if (comp != null) assertTrue(f.getName() + "." + ((CHCampo) c).tag + " bound", onPage(comp));
        }
      }
    }
    // Reads the page's private map hs, which must map Plano to "1".
    assertEquals("1", ((java.util.HashMap) getField(fmeApp.Paginas.getPage("Centros_4"), "hs")).get("Plano"));
  }

  static boolean onPage(Component c) {
    for (Object t : fmeApp.Paginas.tags)
      if (SwingUtilities.isDescendingFrom(c, fmeApp.Paginas.getPage((String) t))) return true;
    return false;
  }

  static Object getField(Object o, String name) throws Exception {
    // getDeclaredField looks only at the object's own class, so a field inherited from a
    // superclass is not found.
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  // an empty form lists the required fields page by page; a complete page lists none
  @Test
  public void validationListsMessagesPerPage() {
    Object[][] res = fmeApp.validar();
    String tree = tree(CHValid_Lista.arvore(res));
    assertTrue(tree, tree.contains("2. Dimensão do Promotor"));
    assertTrue(tree, tree.contains("Erro: Dimensão - Preenchimento obrigatório"));
    // On an empty form page 2 reports its required field and page 1 is not listed at all.
    assertFalse(tree, tree.contains("1. Identificação do Promotor"));

    type(CBData.Dimensao, "dimensao", "1");
    type(CBData.ParamProj, "param_1", "N");
    tree = tree(CHValid_Lista.arvore(fmeApp.validar()));
    // With dimensao and param_1 filled in, page 2 has nothing left to report.
    assertFalse(tree, tree.contains("2. Dimensão do Promotor"));
    type(CBData.Dimensao, "dimensao", "4");
    tree = tree(CHValid_Lista.arvore(fmeApp.validar()));
    // Changing dimensao to 4 adds a warning instead of an error.
    assertTrue(tree, tree.contains("Aviso: Beneficiário Não PME não é elegível"));
  }

  static String tree(javax.swing.tree.DefaultMutableTreeNode n) {
    // Flattens the tree depth-first with one node per line, so contains sees every level.
    StringBuilder s = new StringBuilder(n.toString()).append('\n');
    for (int i = 0; i < n.getChildCount(); i++) s.append(tree((javax.swing.tree.DefaultMutableTreeNode) n.getChildAt(i)));
    return s.toString();
  }

  // CHValid_Msg / TabError / isIncompletAll: placeholders, kinds, and which cells are missing
  @Test
  public void messagePlaceholdersAndKinds() {
    CHValid_Msg m = new CHValid_Msg("x", "Sim - %o");
    // %o is replaced by the required-field text.
    assertEquals("Sim - Preenchimento obrigatório", m.text);
    assertFalse(m.isWarning());
    assertTrue(new CHValid_Msg("x", 'W', "aviso").isWarning());

    CBTabela_PessoalSC t = CBData.PessoalSC;
    // An empty row gives null and not an empty array.
    assertNull("empty row", t.isIncompletAll(1, "-R-R-R--RRRRRR-----"));
    type(t, "perfil", 1, "Engenheiro");
    TabError[] e = t.isIncompletAll(1, "-R-R-R--RRRRRR-----");
    // With only perfil filled in, row 1 reports eight missing columns.
    assertEquals(8, e.length);
    // %L is the row index plus one, so row 1 shows as Linha 2.
    assertEquals("Linha 2 incompleta: Entidade Externa - Preenchimento obrigatório", e[0].msg("Linha %L incompleta: %T - %o"));
  }

  // a form saved, emptied and opened again shows the same values on every page
  @Test
  public void saveClearAndOpenRoundTrip() throws Exception {
    // Mixes &, <, > and a newline to check escaping and multi-line text through the XML.
    String txt = "Ação & <inovação>\nsegunda linha";
    for (Object o : CBData.todos) {
      // Params is left out.
      if (!(o instanceof CBRegisto) || o == CBData.Params) continue;
      for (Object c : ((CBRegisto) o).Campos) {
        CHCampo f = (CHCampo) c;
        if (f instanceof CHCampo_TextArea) f.setStringValue(txt);
        else if (f instanceof CHCampo_Opt && ((CHCampo_Opt) f).values.length > 0) f.setStringValue(((CHCampo_Opt) f).values[0]);
        else if (f instanceof CHCampo_Text && ((JTextField) ((CHCampo_Text) f).jcomp).isEditable())
          f.setStringValue(((CHCampo_Text) f).vld == CFLib.VLD_DATA ? "2018-03-01" : ((CHCampo_Text) f).vld == null ? "Ação <1> & 2" : "3");
      }
    }
    for (int r = 0; r < 2; r++) {
      type(CBData.SubContrat, "design", r, "Entidade " + (r + 1) + " & Cª");
      type(CBData.SubContrat, "pais_d", r, "Espanha");
      type(CBData.RHumIDT, "val_0", r, "" + (r + 2));
      type(CBData.EquipCentro, "design", r, "Equipamento <" + r + ">");
    }
    type(CBData.PromLocal, "concelho", 0, "1312");
    type(CBData.QInv, "design", 0, "Servidor");
    type(CBData.QInv, "estab", 0, "1");
    // The XML before saving is compared character for character with the XML after reopening.
    String before = CBData.xml();
    File f = File.createTempFile("fme", ".xml");
    CBData.gravar(f);
    CBData.limpar();
    assertEquals("", CBData.CaracProj.getByName("texto_1").v);
    // limpar empties both plain fields and table cells.
    assertEquals("", CBData.SubContrat.getColValue("design", 1));
    CBData.abrir(f);
    assertEquals(before, CBData.xml());
    assertEquals(txt, CBData.CaracProj.P.jTextArea_Txt_1.getText());
    // pais, never typed directly, holds ES after reopening, and view column 1 shows design.
    assertEquals("ES", CBData.SubContrat.getColValue("pais", 1));
    assertEquals("Entidade 2 & Cª", CBData.SubContrat.handler.j.getValueAt(1, 1));
    // After reopening, vs_old holds the current versao.
    assertEquals(fmeApp.versao, CBData.vs_old);
    f.delete();
  }

  // a file that is not a form of this program is refused and the form is kept
  @Test
  public void openRefusesOtherFiles() throws Exception {
    type(CBData.Promotor, "nome", "Mantém-se");
    File f = File.createTempFile("outro", ".xml");
    FileWriter w = new FileWriter(f);
    w.write("<?xml version=\"1.0\"?><html><body>x</body></html>");
    w.close();
    try {
      CBData.abrir(f);
      fail("opened");
    } catch (Exception e) {
      assertTrue(e.getMessage(), e.getMessage().contains("não é um formulário"));
    }
    // The refused file leaves the form's values in place.
    assertEquals("Mantém-se", CBData.Promotor.getByName("nome").v);
    f.delete();
  }

  // print_page's set-up, then the page's own print() draws header, content and footer
  @Test
  public void printDrawsPageSlices() throws Exception {
    type(CBData.Promotor, "nome", "Empresa Exemplo");
    type(CBData.RHumIDT, "val_0", 0, "4");
    Frame_Centros_1 p = (Frame_Centros_1) fmeApp.Paginas.getPage("Centros_1");
    // print_page is called on the event thread before the page's own print.
    SwingUtilities.invokeAndWait(() -> p.print_page());
    PageFormat pf = new PageFormat();
    int w = (int) pf.getWidth(), h = (int) pf.getHeight();
    BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = im.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, w, h);
    assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 0));
    // Header band is the top 14 pixels of the printable area, content is 60 to 300 below it, and
    // footer is the last 25.
    int x0 = (int) pf.getImageableX(), y0 = (int) pf.getImageableY(), y1 = (int) (pf.getImageableY() + pf.getImageableHeight());
    assertTrue("header", inked(im, x0, y0, w - x0, y0 + 14));
    assertTrue("content", inked(im, x0, y0 + 60, w - x0, y0 + 300));
    assertTrue("footer", inked(im, x0, y1 - 25, w - x0, y1));
    // An index far past the page's content gives NO_SUCH_PAGE.
    assertEquals(Printable.NO_SUCH_PAGE, p.print(g, pf, 50));
  }

  static boolean inked(BufferedImage im, int x0, int y0, int x1, int y1) {
    // True when any pixel in the half-open box is not pure white.
    for (int x = x0; x < x1; x++)
      for (int y = y0; y < y1; y++)
        if ((im.getRGB(x, y) & 0xffffff) != 0xffffff) return true;
    return false;
  }

  // what each validator accepts and refuses; a refused cell is not stored and the user is told
  @Test
  public void validatorsAcceptAndRefuse() throws Exception {
    // Each case gives a validator's field name, a value it accepts and a value it refuses.
    String[][] cases = {
        {"VLD_DATA", "2018-02-28", "2018-02-30"}, {"VLD_DATA", "", "28-02-2018"},
        {"VLD_ANO_MES", "2018-12", "2018-13"}, {"VLD_INT", "12", "1.5"},
        {"VLD_NUM", "2.125", "0"}, {"VLD_NUM_0", "0", "-1"},
        {"VLD_VALOR", "1500.25", "0"}, {"VLD_VALOR", "10", "1.234"}, {"VLD_VALOR_0", "0", "abc"},
        {"VLD_PERC", "100", "100.5"}, {"VLD_PERC_0", "0", "101"}};
    for (String[] c : cases) {
      // erro returns null for an accepted value.
      CFLib v = (CFLib) CFLib.class.getDeclaredField(c[0]).get(null);
      assertNull(c[0] + " " + c[1], v.erro(c[1]));
      assertNotNull(c[0] + " " + c[2], v.erro(c[2]));
    }
    JTable j = CBData.QuadrosTecn.handler.j;
    // Maps the model column to its view column, since setValueAt works on view columns.
    int col = CBData.QuadrosTecn.handler.model.viewCol(CBData.QuadrosTecn.getColIndex("data"));
    SwingUtilities.invokeAndWait(() -> j.setValueAt("2018-13-01", 0, col));
    assertEquals("", CBData.QuadrosTecn.getColValue("data", 0));
    // The refused date leaves the cell empty and raises dialogs to 1.
    assertEquals(1, dialogs);
    SwingUtilities.invokeAndWait(() -> j.setValueAt("2018-06-01", 0, col));
    assertEquals("2018-06-01", CBData.QuadrosTecn.getColValue("data", 0));
  }

  // row buttons and keys on a numbered table; a fixed-row table keeps its rows
  @Test
  public void rowOperations() throws Exception {
    CBTabela_EquipCentro t = CBData.EquipCentro;
    int rows = t.dados.size();
    type(t, "design", 0, "A");
    type(t, "design", 1, "B");
    select(t, 1);
    t.on_ins_row();
    assertEquals("A,,B", col(t, "design", 3));
    // Inserting above row 1 moves B down, and codigo numbers only the filled rows: 1, blank, 2.
    assertEquals("1,,2", col(t, "codigo", 3));
    select(t, 2);
    t.on_up_row();
    // Moving row 2 up swaps it with row 1.
    assertEquals("A,B,", col(t, "design", 3));
    select(t, 0);
    t.on_del_row();
    assertEquals("B,,", col(t, "design", 3));
    assertEquals("1,,", col(t, "codigo", 3));
    // Deleting row 0 renumbers codigo and leaves the row count as it was.
    assertEquals(rows, t.dados.size());
    select(t, 0);
    t.on_add_row();
    assertEquals(rows + 1, t.dados.size());
    select(t, 0);
    SwingUtilities.invokeAndWait(() -> new CBTabela.TableKeyListener(t).keyPressed(new KeyEvent(t.handler.j, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_INSERT, ' ')));
    // The Insert key goes through TableKeyListener and changes nothing.
    assertEquals("B,,", col(t, "design", 3));   // no row key: only the buttons act on rows
    CBData.SubContrat.handler.j.setRowSelectionInterval(0, 0);
    type(CBData.SubContrat, "design", 0, "X");
    CBData.SubContrat.on_copy_row();
    // Copying row 0 fills row 1 with the same design.
    assertEquals("X,X", col(CBData.SubContrat, "design", 2));

    CBTabela_RHumIDT q = CBData.RHumIDT;
    select(q, 0);
    q.on_add_row();
    q.on_del_row();
    // RHumIDT keeps its four rows through an add followed by a delete.
    assertEquals(4, q.dados.size());
    type(q, "val_0", 0, "3");
    q.Clear();
    assertEquals("Doutorados", q.getColValue("rhum_d", 0));
    // Clear empties the entered values but keeps the row label.
    assertEquals("", q.getColValue("val_0", 0));
  }

  static void select(CBTabela t, int r) throws Exception {
    // Row selection is set on the event thread, as it would be from a click.
    SwingUtilities.invokeAndWait(() -> t.handler.j.setRowSelectionInterval(r, r));
  }

  static String col(CBTabela t, String c, int n) {
    // Joins the first n values of a column with commas, so an empty cell shows as nothing between
    // commas.
    String s = "";
    for (int i = 0; i < n; i++) s += (i > 0 ? "," : "") + t.getColValue(c, i);
    return s;
  }

  // Excel button: pasted lines fill PessoalSC's input columns in order, through the cell rules
  @Test
  public void excelPasteFillsInputColumns() throws Exception {
    // The PessoalSC page's table is a JTableX.
    JTableX j = (JTableX) ((Frame_PessoalSC) fmeApp.Paginas.getPage("PessoalSC")).getJTable_PessoalSC();
    select(CBData.PessoalSC, 4);
    // Pasting starts at the selected row 4 with three lines; CRLF and LF both split lines, empty
    // fields between tabs are kept, and the third line holds an entity that is not in the list.
    SwingUtilities.invokeAndWait(() -> j.paste_excel("Engenheiro\t\t\t\t1500\t2.5\r\nTécnico\t\t\t\t1000\t1\t2\t0\t1\nOutro\tNo Such Entity\t\t9\t700"));
    CBTabela_PessoalSC t = CBData.PessoalSC;
    assertEquals("Engenheiro", t.getColValue("perfil", 4));
    assertEquals("1500", t.getColValue("custo", 4));
    // custo_0 is 3750, which is 1500 times 2.5.
    assertEquals("3750", t.getColValue("custo_0", 4));
    assertEquals("Técnico", t.getColValue("perfil", 5));
    assertEquals("2", t.getColValue("n_meses_1", 5));
    // custo_total is filled in from the pasted values.
    assertEquals("4000", t.getColValue("custo_total", 5));
    // n_ordem of row 4 is 1.
    assertEquals("1", t.getColValue("n_ordem", 4));
    // a value outside a list column is refused with a message; the rest of the line goes in
    assertEquals("||700", t.getColValue("entidade_d", 6) + "|" + t.getColValue("estab", 6) + "|" + t.getColValue("custo", 6));
    assertTrue(dialogs > 0);
  }
}
