package fme;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

// Tabela de referência: linhas String[] (coluna 0 = código, coluna 1 = descrição).
// Lida de /fme/tabelas/<ficheiro>.txt (colunas separadas por '|') ou construída a partir
// de um registo do formulário (Entidades, Estabs, EstabsF1).
class CTabela {

  String ficheiro = null;             // tabela de ficheiro
  String origem = null;               // tabela do formulário: "SubContrat" ou "PromLocal"
  Vector linhas = new Vector();       // todas as linhas
  /**
   * With no filter this is the same Vector as linhas, not a copy.
   */
  Vector filtradas = linhas;          // linhas visíveis com o filtro actual

  int filter_col = -1;
  String filter_val = null;

  CTabela(String ficheiro) {
    this(ficheiro, null);
  }

  CTabela(String ficheiro, String origem) {
    this.ficheiro = ficheiro;
    this.origem = origem;
    refresh();
  }

  // reconstrói as linhas a partir da origem (ficheiro ou registo do formulário)
  void refresh() {
    // A new Vector, followed by aplica_filtro, so filtradas never keeps rows from the previous
    // load.
    linhas = new Vector();
    if (ficheiro != null) ler_ficheiro();
    else if ("SubContrat".equals(origem)) ler_subcontrat();
    else if ("PromLocal".equals(origem)) ler_promlocal();
    aplica_filtro();
  }

  private void ler_ficheiro() {
    InputStream in = CTabela.class.getResourceAsStream("/fme/tabelas/" + ficheiro + ".txt");
    try {
      BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
      String s;
      while ((s = r.readLine()) != null) {
        if (s.trim().length() == 0) continue;
        // Limit -1 keeps trailing empty columns: "A|B|" gives three fields.
        linhas.add(s.split("\\|", -1));
      }
      r.close();
    } catch (java.io.IOException e) {
      System.err.println("Erro ao ler a tabela " + ficheiro + ": " + e.getMessage());
    }
  }

  // Entidades: (n_ordem, design) das entidades subcontratadas
  private void ler_subcontrat() {
    CBTabela t = CBData.SubContrat;
    // The table stays empty until the record has started.
    if (t == null || !t.started) return;
    for (int i = 0; i < t.dados.size(); i++) {
      String n = t.getColValue("n_ordem", i);
      // Rows with an empty number are left out.
      if (n.length() > 0) linhas.add(new String[] { n, t.getColValue("design", i) });
    }
  }

  // Estabs: (n_estab, etiqueta, concelho, empresa "1") dos estabelecimentos do promotor
  private void ler_promlocal() {
    CBTabela t = CBData.PromLocal;
    if (t == null || !t.started) return;
    for (int i = 0; i < t.dados.size(); i++) {
      String n = t.getColValue("n_estab", i);
      // Rows with an empty number are left out.
      if (n.length() > 0)
        linhas.add(new String[] { n, n + " - " + t.getColValue("concelho_d", i),
                                  t.getColValue("concelho", i), "1" });
    }
  }

  void set_filter(int col, String value) {
    filter_col = col;
    filter_val = value;
    aplica_filtro();
  }

  private void aplica_filtro() {
    if (filter_col < 0) { filtradas = linhas; return; }
    filtradas = new Vector();
    for (int i = 0; i < linhas.size(); i++)
      if (col(row_all(i), filter_col).equals(filter_val)) filtradas.add(linhas.get(i));
  }

  private String[] row_all(int i) { return (String[]) linhas.get(i); }

  /**
   * Columns past the end of a row read as "".
   */
  private static String col(String[] r, int c) { return c < r.length ? r[c] : ""; }

  /**
   * Searches only the filtered rows and returns the first match, or "" when there is none.
   */
  String lookup(int colFrom, String value, int colTo) {
    for (int i = 0; i < filtradas.size(); i++) {
      String[] r = (String[]) filtradas.get(i);
      if (col(r, colFrom).equals(value)) return col(r, colTo);
    }
    return "";
  }

  /**
   * This is the position in the filtered rows without the combo's blank entry, so the combo index
   * is this plus one; -1 when absent.
   */
  int getIndexFromCode(String code) {
    for (int i = 0; i < filtradas.size(); i++)
      if (col((String[]) filtradas.get(i), 0).equals(code)) return i;
    return -1;
  }

  // idx conta a entrada vazia inicial da combo: 0 = "", i = linha filtrada i-1
  String getColFromIndex(int idx, int c) {
    // Index 0 (the blank entry) and out-of-range indexes give "".
    if (idx <= 0 || idx > filtradas.size()) return "";
    return col((String[]) filtradas.get(idx - 1), c);
  }

  void _populateComboBox(SteppedComboBox c) {
    _populateComboBox(c, 1);
  }

  void _populateComboBox(SteppedComboBox c, int showCol) {
    c.removeAllItems();
    // The blank first item shifts the rows by one: combo index i shows filtered row i-1.
    c.addItem("");
    for (int i = 0; i < filtradas.size(); i++)
      c.addItem(col((String[]) filtradas.get(i), showCol));
  }
}
