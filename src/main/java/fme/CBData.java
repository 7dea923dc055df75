package fme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Os registos do formulário, criados depois das páginas (cada registo procura a sua página), e a
 * gravação e leitura do formulário em XML.
 */
class CBData {
  /**
   * Each field refers to the instance `init` created; a record or table whose page is absent still
   * exists but keeps `started` false, so `xml`, `abrir` and `after_open` skip it.
   */
  static CBRegisto_Params Params;
  static CBRegisto_Promotor Promotor;
  static CBTabela_PromLocal PromLocal;
  static CBRegisto_DadosProjecto DadosProjecto;
  static CBTabela_Finan Finan;
  static CBTabela_Amortizacoes Amortizacoes;
  static CBRegisto_Dimensao Dimensao;
  static CBRegisto_ParamProj ParamProj;
  static CBTabela_DominiosPrioritarios DominiosPrioritarios;
  static CBTabela_DominiosPrioritariosNorte DominiosPrioritariosNorte;
  static CBTabela_DominiosPrioritariosCentro DominiosPrioritariosCentro;
  static CBTabela_DominiosPrioritariosLisboa DominiosPrioritariosLisboa;
  static CBTabela_DominiosPrioritariosAlentejo DominiosPrioritariosAlentejo;
  static CBTabela_DominiosPrioritariosAlgarve DominiosPrioritariosAlgarve;
  static CBRegisto_Dominios Dominios;
  static CBTabela_QInv QInv;
  static CBTabela_QInv_CP QInv_CP;
  static CBTabela_QInv_CP_Ext QInv_CP_Ext;
  static CBTabela_QuadrosTecn QuadrosTecn;
  static CBRegisto_QuadrosTecnTxt QuadrosTecnTxt;
  static CBTabela_PessoalSC PessoalSC;
  static CBTabela_SubContrat SubContrat;
  static CBTabela_EquipCentro EquipCentro;
  static CBRegisto_SistGestaoTxt SistGestaoTxt;
  static CBTabela_RHumIDT RHumIDT;
  static CBTabela_DespesasIDT DespesasIDT;
  static CBTabela_ServicosIDT ServicosIDT;
  static CBTabela_ProjQuadroIDT ProjQuadroIDT;
  static CBTabela_PropIntelectual PropIntelectual;
  static CBTabela_OutrosIndic OutrosIndic;
  static CBTabela_ListaBEI ListaBEI;
  static CBRegisto_BEI BEI;
  static CBTabela_RedesIntID RedesIntID;
  static CBRegisto_EstrutIDT EstrutIDT;
  static CBRegisto_CurricIDT CurricIDT;
  static CBTabela_RegPropIDT RegPropIDT;
  static CBRegisto_CaracProj CaracProj;
  static CBRegisto_AnaliseConcorrencia AnaliseConcorrencia;
  static CBRegisto_AnaliseMercados AnaliseMercados;
  static CBRegisto_Evolucao Evolucao;
  static CBRegisto_JustifInc JustifInc;
  static CBRegisto_ContPubl ContPubl;
  static CBRegisto_Docs Docs;
  static CBRegisto_Uploads Uploads;
  static CBRegisto_Uploads_ContPubl Uploads_ContPubl;

  /** Todos os registos e tabelas, pela ordem de criação (a do XML). */
  static Vector todos = new Vector();

  /**
   * True only while `abrir` reads the elements; reset in a finally block even if a reader throws.
   */
  static boolean reading_xml = false;
  static boolean is_cleaning = false;
  static String investimento = "", elegivel = "", perc_internac = "";
  static String nuts_ii_norte = "", nuts_ii_centro = "", nuts_ii_lisboa = "", nuts_ii_alentejo = "", nuts_ii_algarve = "";
  static String turismo = "0";
  /** versão do programa que gravou o ficheiro aberto */
  static String vs_old = "";

  /**
   * Returns its argument so that `init` can register and assign in one expression; the result is
   * Object, hence the casts in `init`.
   */
  static Object add(Object r) {
    todos.add(r);
    return r;
  }

  /** Cria os registos; as páginas já estão registadas em fmeApp.Paginas. */
  static void init() {
    // A fresh vector means a second `init` drops earlier instances instead of saving them twice.
    todos = new Vector();
    // `Params` must come before `Finan`, because `Finan`'s constructor calls
    // `CBData.Params.bind_ano_ref_proj_update`.
    Params = (CBRegisto_Params) add(new CBRegisto_Params());
    Promotor = (CBRegisto_Promotor) add(new CBRegisto_Promotor());
    PromLocal = (CBTabela_PromLocal) add(new CBTabela_PromLocal());
    DadosProjecto = (CBRegisto_DadosProjecto) add(new CBRegisto_DadosProjecto());
    Finan = (CBTabela_Finan) add(new CBTabela_Finan());
    Dimensao = (CBRegisto_Dimensao) add(new CBRegisto_Dimensao());
    ParamProj = (CBRegisto_ParamProj) add(new CBRegisto_ParamProj());
    Uploads = (CBRegisto_Uploads) add(new CBRegisto_Uploads());
    ContPubl = (CBRegisto_ContPubl) add(new CBRegisto_ContPubl());
    Uploads_ContPubl = (CBRegisto_Uploads_ContPubl) add(new CBRegisto_Uploads_ContPubl());
    DominiosPrioritarios = (CBTabela_DominiosPrioritarios) add(new CBTabela_DominiosPrioritarios());
    DominiosPrioritariosNorte = (CBTabela_DominiosPrioritariosNorte) add(new CBTabela_DominiosPrioritariosNorte());
    DominiosPrioritariosCentro = (CBTabela_DominiosPrioritariosCentro) add(new CBTabela_DominiosPrioritariosCentro());
    DominiosPrioritariosLisboa = (CBTabela_DominiosPrioritariosLisboa) add(new CBTabela_DominiosPrioritariosLisboa());
    DominiosPrioritariosAlentejo = (CBTabela_DominiosPrioritariosAlentejo) add(new CBTabela_DominiosPrioritariosAlentejo());
    DominiosPrioritariosAlgarve = (CBTabela_DominiosPrioritariosAlgarve) add(new CBTabela_DominiosPrioritariosAlgarve());
    Dominios = (CBRegisto_Dominios) add(new CBRegisto_Dominios());
    RHumIDT = (CBTabela_RHumIDT) add(new CBTabela_RHumIDT());
    DespesasIDT = (CBTabela_DespesasIDT) add(new CBTabela_DespesasIDT());
    ServicosIDT = (CBTabela_ServicosIDT) add(new CBTabela_ServicosIDT());
    ProjQuadroIDT = (CBTabela_ProjQuadroIDT) add(new CBTabela_ProjQuadroIDT());
    PropIntelectual = (CBTabela_PropIntelectual) add(new CBTabela_PropIntelectual());
    OutrosIndic = (CBTabela_OutrosIndic) add(new CBTabela_OutrosIndic());
    EquipCentro = (CBTabela_EquipCentro) add(new CBTabela_EquipCentro());
    SistGestaoTxt = (CBRegisto_SistGestaoTxt) add(new CBRegisto_SistGestaoTxt());
    SubContrat = (CBTabela_SubContrat) add(new CBTabela_SubContrat());
    PessoalSC = (CBTabela_PessoalSC) add(new CBTabela_PessoalSC());
    QuadrosTecn = (CBTabela_QuadrosTecn) add(new CBTabela_QuadrosTecn());
    QuadrosTecnTxt = (CBRegisto_QuadrosTecnTxt) add(new CBRegisto_QuadrosTecnTxt());
    QInv = (CBTabela_QInv) add(new CBTabela_QInv());
    QInv_CP = (CBTabela_QInv_CP) add(new CBTabela_QInv_CP());
    QInv_CP_Ext = (CBTabela_QInv_CP_Ext) add(new CBTabela_QInv_CP_Ext());
    Amortizacoes = (CBTabela_Amortizacoes) add(new CBTabela_Amortizacoes());
    ListaBEI = (CBTabela_ListaBEI) add(new CBTabela_ListaBEI());
    BEI = (CBRegisto_BEI) add(new CBRegisto_BEI());
    RedesIntID = (CBTabela_RedesIntID) add(new CBTabela_RedesIntID());
    EstrutIDT = (CBRegisto_EstrutIDT) add(new CBRegisto_EstrutIDT());
    CurricIDT = (CBRegisto_CurricIDT) add(new CBRegisto_CurricIDT());
    RegPropIDT = (CBTabela_RegPropIDT) add(new CBTabela_RegPropIDT());
    CaracProj = (CBRegisto_CaracProj) add(new CBRegisto_CaracProj());
    AnaliseConcorrencia = (CBRegisto_AnaliseConcorrencia) add(new CBRegisto_AnaliseConcorrencia());
    AnaliseMercados = (CBRegisto_AnaliseMercados) add(new CBRegisto_AnaliseMercados());
    Evolucao = (CBRegisto_Evolucao) add(new CBRegisto_Evolucao());
    JustifInc = (CBRegisto_JustifInc) add(new CBRegisto_JustifInc());
    Docs = (CBRegisto_Docs) add(new CBRegisto_Docs());
    // Runs once everything exists, so the pages show the initial state of the shared lists and the
    // record hooks.
    refresh_tabelas();
    after_open();
  }

  /** Mostra nas páginas o estado que decorre dos valores (contadores, ícones, campos bloqueados). */
  static void after_open() {
    for (int i = 0; i < todos.size(); i++) {
      Object o = todos.elementAt(i);
      // Only started entries are asked, since an unstarted one has no page to update.
      if (o instanceof CBRegisto && ((CBRegisto) o).started) ((CBRegisto) o).after_open();
      if (o instanceof CBTabela && ((CBTabela) o).started) ((CBTabela) o).after_open();
    }
  }

  /**
   * Refreshes the three shared lists from `CTabelas`; called after `init`, `limpar` and `abrir`.
   */
  static void refresh_tabelas() {
    CTabelas.Estabs.refresh();
    CTabelas.EstabsF1.refresh();
    CTabelas.Entidades.refresh();
  }

  /** Novo formulário: limpa todas as páginas. */
  static void limpar() {
    // The flag stays true for the whole clearing pass, and the finally block resets it even if a
    // page's `clear_page` throws.
    is_cleaning = true;
    try {
      for (int i = 0; i < fmeApp.Paginas.tags.size(); i++)
        ((Pagina_Base) fmeApp.Paginas.getPage((String) fmeApp.Paginas.tags.elementAt(i))).clear_page();
      refresh_tabelas();
      after_open();
    } finally {
      is_cleaning = false;
    }
  }

  // ---------------------------- XML ----------------------------
  static String xml() {
    // `abrir` requires both the `fme` root and its `versao` attribute, so these two must stay in
    // step with it.
    StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme versao=\"" + fmeApp.versao + "\">\n");
    for (int i = 0; i < todos.size(); i++) {
      Object o = todos.elementAt(i);
      // `xmlPrintEnd` first pulls the values from the page components, then encodes each field.
      if (o instanceof CBRegisto && ((CBRegisto) o).started)
        s.append("<" + ((CBRegisto) o).tag + ">\n" + ((CBRegisto) o).xmlPrintEnd() + "</" + ((CBRegisto) o).tag + ">\n");
      // A table with nothing to write contributes an empty string.
      if (o instanceof CBTabela && ((CBTabela) o).started) s.append(xml((CBTabela) o));
    }
    return s.append("</fme>\n").toString();
  }

  static String xml(CBTabela t) {
    // Commits a cell still being edited, so its text is in `dados` before the rows are read.
    t.handler.stop_editing();
    String s = "";
    for (int r = 0; r < t.dados.size(); r++) {
      // Empty rows are dropped only from tables without a key column; keyed tables such as `Finan`
      // (`keyCol` 0) write every row, so that reading can match rows by key.
      if (t.keyCol < 0 && t.isRowEmpty(r)) continue;
      s += "<Reg>\n";
      for (int c = 0; c < t.cols.length; c++) {
        // Columns not marked `xml` are neither written nor read back.
        if (!t.cols[c].xml) continue;
        String v = ((String[]) t.dados.elementAt(r))[c];
        // Each value becomes an element named by the column tag, followed by any extra elements
        // from `on_xml`; for example, `Amortizacoes` adds `classe_d` after `classe`.
        s += _lib.xml_encode(t.cols[c].col_tag, v) + t.on_xml(t.cols[c].col_tag, r, v);
      }
      s += "</Reg>\n";
    }
    // If no row was written, the table element is omitted entirely, unless `force_xml` asks for an
    // empty element.
    return s.length() == 0 && !t.force_xml ? "" : "<" + t.tag + ">\n" + s + "</" + t.tag + ">\n";
  }

  static void gravar(File f) throws Exception {
    // The UTF-8 writer matches the encoding declared in the header that `xml` produces.
    Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
    w.write(xml());
    w.close();
  }

  /** Lê um formulário gravado; recusa um ficheiro que não o seja. */
  static void abrir(File f) throws Exception {
    Element root;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
    } catch (Exception e) {
      // Any parse failure becomes null, so every unreadable file gets the same message below.
      root = null;
    }
    if (root == null || !root.getTagName().equals("fme") || !root.hasAttribute("versao"))
      throw new Exception("O ficheiro " + f.getName() + " não é um formulário desta aplicação.");
    // Clearing first means fields missing from the file end up empty rather than keeping values
    // from the previous form.
    limpar();
    // Keeps the version of the program that saved the file.
    vs_old = root.getAttribute("versao");
    reading_xml = true;
    try {
      // An element is read by every started entry with an equal tag; elements with unknown tags
      // are ignored.
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element)
          for (int i = 0; i < todos.size(); i++) {
            Object o = todos.elementAt(i);
            if (o instanceof CBRegisto && ((CBRegisto) o).tag.equals(n.getNodeName()) && ((CBRegisto) o).started) ler((CBRegisto) o, (Element) n);
            if (o instanceof CBTabela && ((CBTabela) o).tag.equals(n.getNodeName()) && ((CBTabela) o).started) ler((CBTabela) o, (Element) n);
          }
    } finally {
      reading_xml = false;
    }
    refresh_tabelas();
    after_open();
    // recálculos pedidos depois de ler (custos do pessoal e totais do Quadro de Investimentos)
    PessoalSC.calc_custo_pessoal();
    QuadrosTecn.calc_total();
    // `changed` fires `fireTableDataChanged`, so each JTable redraws values that were written
    // straight into `dados`.
    for (int i = 0; i < todos.size(); i++)
      if (todos.elementAt(i) instanceof CBTabela && ((CBTabela) todos.elementAt(i)).started) ((CBTabela) todos.elementAt(i)).changed();
  }

  /**
   * Reads a record: each child element whose name matches a field tag goes through
   * `setStringValue`. Text nodes and unknown names are ignored, and fields absent from the file
   * keep their cleared value.
   */
  static void ler(CBRegisto r, Element e) {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      CHCampo c = r.getByName(n.getNodeName());
      if (n instanceof Element && c != null) c.setStringValue(n.getTextContent());
    }
  }

  /**
   * Reads a table row by row. In keyless tables, `Reg` elements fill rows by position. In keyed
   * tables, each `Reg` goes to the row whose key equals its key value: in `Finan`, a `Reg` with
   * `fonte` 21 lands in row 1 wherever it appears, while one with `fonte` 99, or with no `fonte`,
   * is dropped.
   */
  static void ler(CBTabela t, Element e) {
    int row = 0;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element)) continue;
      // Entries stay null for columns absent from the element, and null entries leave the existing
      // cell unchanged.
      String[] v = new String[t.cols.length];
      for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
        int k = t.getColIndex(c.getNodeName());
        if (c instanceof Element && k >= 0 && t.cols[k].xml) v[k] = c.getTextContent();
      }
      // `row` advances for every `Reg` element, even when a keyed search later drops it.
      int r = row++;
      if (t.keyCol >= 0)
        for (r = 0; r < t.dados.size() && !t.getColValue(t.cols[t.keyCol].col_tag, r).equals(v[t.keyCol]); r++);
      // In a keyless table holding 3 rows, 5 `Reg` elements overwrite rows 0 to 2, and the 4th and
      // 5th each append one row, since `r` then equals the size.
      if (r >= t.dados.size()) {
        if (t.keyCol >= 0) continue;
        t.add_row();
      }
      // All values are stored before any `on_update` call, so each update sees the whole new row.
      // The key column gets no `on_update`.
      for (int k = 0; k < v.length; k++)
        if (v[k] != null) ((String[]) t.dados.elementAt(r))[k] = v[k];
      for (int k = 0; k < v.length; k++)
        if (v[k] != null && k != t.keyCol) t.on_update(t.cols[k].col_tag, r, v[k]);
    }
  }
}
