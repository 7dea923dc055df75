/*
 * Builds a documents page from three blocks: a declaration checkbox, rows generated at runtime for
 * each document, and an observations text area. The constructor places only the declaration block.
 * set_params then reads the document count and names, calls build_docs, positions that block below
 * the declaration and adds the observations block, so it must run before the page is shown. Each
 * document's widgets sit at the same index in parallel arrays, and item listeners on its two
 * checkboxes call update_icon to refresh its state label. clear_page and validar_pg act through
 * CBData.Uploads.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Página dos documentos para upload (registo CBData.Uploads). As linhas dos documentos vêm dos
 * parâmetros da página (n_docs, doc_01..doc_NN); Frame_ContPublica usa uma instância embutida
 * construída com build_docs.
 */
public class Frame_Uploads extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_Visto = null;
  private JCheckBox jCheckBox_Visto = null;
  private JPanel jPanel_Docs = null;
  /**
   * Equals the length of every per-document array that build_docs allocates.
   */
  int n_docs = 0;
  /**
   * Index i in each of these arrays belongs to document i+1, whose tag is "upload_" followed by
   * the number.
   */
  JCheckBox[] jCheckBox_Aplicavel;
  JCheckBox[] jCheckBox_Aplicavel_Clear;   // hidden, never added to the panel
  JCheckBox[] jCheckBox_Upload;
  JCheckBox[] jCheckBox_Upload_Clear;      // hidden, never added to the panel
  JTextField[] jTextField_FileUpld;
  JTextField[] jTextField_FileSrvUpld;
  JLabel[] jLabel_Estado;
  private JPanel jPanel_Obs = null;
  private JLabel jLabel_Obs = null;
  private JScrollPane jScrollPane_Obs = null;
  private JTextArea jTextArea_Obs = null;
  String tag = "";
  /**
   * Layout cursor: declaration block 50/80, documents block at 140 with height 60+n*40,
   * observations at the next y with height 200. For n=3 the final y is 330, and getSize gives 330
   * + 200 + 10 = 540.
   */
  int y = 0;
  int h = 0;

  public Frame_Uploads() {
    super();
    initialize();
  }

  /**
   * The height comes from the last block placed, so it is only meaningful after set_params has
   * added the observations block.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width-30, y+h+10);
  }

  /** Reads n_docs and doc_01..doc_NN, builds the document rows and places them with the observations. */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
    // n_docs must be present and numeric, or parseInt throws. With 0 no rows are built and the
    // block is 60 high, and a negative count makes the array allocation throw.
    int n = Integer.parseInt((String)params.get("n_docs"));
    String[] names = new String[n];
    for (int i = 0; i < n; i++) {
      // Prefixing "0" and keeping the last two characters gives two-digit keys: 1 becomes "01", 12
      // becomes "012" and then "12". This holds for documents 1 to 99.
      String doc = "0"+(i+1);
      doc = doc.substring(doc.length()-2);
      names[i] = (String)params.get("doc_"+doc);
    }
    build_docs(n, names);
    // build_docs leaves the block at y 0. Here it moves below the declaration, y = 50 + 80 + 10 =
    // 140, and h takes its height. This must come before getJPanel_Obs, which reads y and h.
    jPanel_Docs.setBounds(new Rectangle(15, y=y+h+10, fmeApp.width-60, h=jPanel_Docs.getHeight()));
    // The block is added here and not in getJContentPane because its rows exist only after
    // build_docs.
    jContentPane.add(jPanel_Docs, null);
    jContentPane.add(getJPanel_Obs(), null);
  }

  private void initialize() {
    this.setSize(670, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("DOCUMENTOS");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Visto(), null);
    }
    return jContentPane;
  }

  JPanel getJPanel_Visto() {
    if (jPanel_Visto == null) {
      JLabel jLabel_Visto = new JLabel();
      jLabel_Visto.setBounds(new Rectangle(12, 10, fmeApp.width-90, 18));
      jLabel_Visto.setText("Declaração de compromisso");
      jLabel_Visto.setFont(fmeComum.letra_bold);
      jPanel_Visto = new JPanel();
      jPanel_Visto.setLayout(null);
      // The declaration block opens the cursor at y = 50 with h = 80.
      jPanel_Visto.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=80));
      jPanel_Visto.setBorder(fmeComum.blocoBorder);
      jPanel_Visto.add(jLabel_Visto, null);
      jPanel_Visto.add(getJCheckBox_Visto(), null);
    }
    return jPanel_Visto;
  }

  public JCheckBox getJCheckBox_Visto() {
    if (jCheckBox_Visto == null) {
      jCheckBox_Visto = new JCheckBox();
      jCheckBox_Visto.setBounds(new Rectangle(15, 32, fmeApp.width-90, 38));
      // Top alignment keeps the box level with the first line of the wrapped HTML text.
      jCheckBox_Visto.setVerticalAlignment(SwingConstants.TOP);
      jCheckBox_Visto.setFont(fmeComum.letra);
      jCheckBox_Visto.setText("<html>Tomámos conhecimento e declaramos que os documentos carregados correspondem aos originais, que serão apresentados sempre que solicitados.</html>");
    }
    return jCheckBox_Visto;
  }

  /** The block with the document rows, built by build_docs. */
  JPanel getJPanel_Docs() {
    return jPanel_Docs;
  }

  /**
   * Every column header sits at y 35 in the small font, centered over its column's x range.
   */
  private JLabel cabecalho(String text, int x, int w) {
    JLabel l = new JLabel(text);
    l.setBounds(new Rectangle(x, 35, w, 18));
    l.setHorizontalAlignment(SwingConstants.CENTER);
    l.setFont(fmeComum.letra_pequena);
    return l;
  }

  /**
   * Builds the block of n document rows (names[i] is document i+1): number and name, Aplicável,
   * Upload, file name, server file name (read-only) and state. The block's y is set by the caller.
   */
  void build_docs(int n, String[] names) {
    n_docs = n;
    jCheckBox_Aplicavel = new JCheckBox[n];
    jCheckBox_Aplicavel_Clear = new JCheckBox[n];
    jCheckBox_Upload = new JCheckBox[n];
    jCheckBox_Upload_Clear = new JCheckBox[n];
    jTextField_FileUpld = new JTextField[n];
    jTextField_FileSrvUpld = new JTextField[n];
    jLabel_Estado = new JLabel[n];
    //
    JLabel jLabel_Docs = new JLabel();
    jLabel_Docs.setBounds(new Rectangle(12, 10, fmeApp.width-90, 18));
    jLabel_Docs.setText("Documentos para upload");
    jLabel_Docs.setFont(fmeComum.letra_bold);
    jPanel_Docs = new JPanel();
    jPanel_Docs.setLayout(null);
    // Rows start at 55 and are 40 px apart. For n=3 the height is 180, and the last row (ry=135)
    // ends its controls at 135 + 7 + 22 = 164.
    jPanel_Docs.setBounds(new Rectangle(15, 0, fmeApp.width-60, 60+n*40));
    jPanel_Docs.setBorder(fmeComum.blocoBorder);
    jPanel_Docs.add(jLabel_Docs, null);
    JLabel jLabel_Doc = cabecalho("Documento", 12, 250);
    jLabel_Doc.setHorizontalAlignment(SwingConstants.LEFT);
    jPanel_Docs.add(jLabel_Doc, null);
    jPanel_Docs.add(cabecalho("Aplicável", 262, 60), null);
    jPanel_Docs.add(cabecalho("Upload", 316, 50), null);
    jPanel_Docs.add(cabecalho("Ficheiro", 370, 140), null);
    jPanel_Docs.add(cabecalho("Ficheiro no servidor", 515, 100), null);
    jPanel_Docs.add(cabecalho("Estado", 620, 105), null);
    //
    for (int i = 0; i < n; i++) {
      String doc = "0"+(i+1);
      doc = doc.substring(doc.length()-2);
      // The +7 offset centers the 22 px controls in the 40 px row, and the name label starts at
      // ry-1 with height 39 so two wrapped lines fit.
      int ry = 55+i*40;
      //
      JLabel jLabel_Nome = new JLabel();
      jLabel_Nome.setBounds(new Rectangle(12, ry-1, 250, 39));
      jLabel_Nome.setFont(fmeComum.letra);
      // The HTML wrapper lets long names wrap inside the 250 px label.
      jLabel_Nome.setText("<html>"+doc+". "+names[i]+"</html>");
      jPanel_Docs.add(jLabel_Nome, null);
      //
      jCheckBox_Aplicavel[i] = new JCheckBox();
      jCheckBox_Aplicavel[i].setBounds(new Rectangle(281, ry+7, 22, 22));
      jCheckBox_Aplicavel[i].setToolTipText("Documento "+doc+" aplicável");
      jPanel_Docs.add(jCheckBox_Aplicavel[i], null);
      // The _Clear boxes are created but are neither positioned nor given listeners here.
      jCheckBox_Aplicavel_Clear[i] = new JCheckBox();
      //
      jCheckBox_Upload[i] = new JCheckBox();
      jCheckBox_Upload[i].setBounds(new Rectangle(330, ry+7, 22, 22));
      jCheckBox_Upload[i].setToolTipText("Documento "+doc+" carregado");
      jPanel_Docs.add(jCheckBox_Upload[i], null);
      jCheckBox_Upload_Clear[i] = new JCheckBox();
      //
      jTextField_FileUpld[i] = new JTextField();
      jTextField_FileUpld[i].setBounds(new Rectangle(370, ry+7, 140, 22));
      jTextField_FileUpld[i].setFont(fmeComum.letra);
      jPanel_Docs.add(jTextField_FileUpld[i], null);
      //
      jTextField_FileSrvUpld[i] = new JTextField();
      jTextField_FileSrvUpld[i].setBounds(new Rectangle(515, ry+7, 100, 22));
      jTextField_FileSrvUpld[i].setFont(fmeComum.letra);
      jTextField_FileSrvUpld[i].setEditable(false);
      jPanel_Docs.add(jTextField_FileSrvUpld[i], null);
      //
      jLabel_Estado[i] = new JLabel();
      jLabel_Estado[i].setBounds(new Rectangle(620, ry+7, 105, 22));
      jLabel_Estado[i].setHorizontalAlignment(SwingConstants.CENTER);
      jLabel_Estado[i].setFont(fmeComum.letra_bold);
      jPanel_Docs.add(jLabel_Estado[i], null);
      // Sets the initial "Não aplicável" state before any listener is attached.
      update_icon("upload_"+doc, "", "");
      // o estado acompanha as duas caixas, seja quem for que as marque ou limpe
      final int k = i;
      java.awt.event.ItemListener estado = e -> update_icon("upload_"+(k+1), jCheckBox_Aplicavel[k].isSelected() ? "S" : "", jCheckBox_Upload[k].isSelected() ? "S" : "");
      jCheckBox_Aplicavel[i].addItemListener(estado);
      jCheckBox_Upload[i].addItemListener(estado);
    }
  }

  /** Shows the state of document NN (tag "upload_NN") in its state label. */
  void update_icon(String tag, String aplicavel, String upload) {
    // Strips the "upload_" prefix, parses the rest and subtracts one to get the array index. A
    // non-numeric suffix throws NumberFormatException, and a number outside 1..n_docs throws an
    // index exception.
    int i = Integer.parseInt(tag.substring("upload_".length()))-1;
    // Aplicável decides first: when it is unchecked the state is "Não aplicável" whatever the
    // Upload box says.
    if (!aplicavel.equals("S")) {
      jLabel_Estado[i].setText("Não aplicável");
      jLabel_Estado[i].setForeground(Color.GRAY);
    } else if (upload.equals("S")) {
      jLabel_Estado[i].setText("Carregado");
      jLabel_Estado[i].setForeground(new Color(0, 128, 0));
    } else {
      jLabel_Estado[i].setText("Em falta");
      jLabel_Estado[i].setForeground(Color.RED);
    }
  }

  JPanel getJPanel_Obs() {
    if (jPanel_Obs == null) {
      jLabel_Obs = new JLabel();
      jLabel_Obs.setBounds(new Rectangle(12, 10, fmeApp.width-90, 18));
      jLabel_Obs.setText("Observações");
      jLabel_Obs.setFont(fmeComum.letra_bold);
      jPanel_Obs = new JPanel();
      jPanel_Obs.setLayout(null);
      // The observations block follows the documents block: for n=3, y = 140 + 180 + 10 = 330 and
      // h = 200.
      jPanel_Obs.setBounds(new Rectangle(15, y=y+h+10, fmeApp.width-60, h=200));
      jPanel_Obs.setBorder(fmeComum.blocoBorder);
      jPanel_Obs.add(jLabel_Obs, null);
      jPanel_Obs.add(getJScrollPane_Obs(), null);
    }
    return jPanel_Obs;
  }

  private JScrollPane getJScrollPane_Obs() {
    if (jScrollPane_Obs == null) {
      jScrollPane_Obs = new JScrollPane();
      // 36 + 150 = 186, which fits in the 200-high block.
      jScrollPane_Obs.setBounds(new Rectangle(15, 36, fmeApp.width-90, 150));
      jScrollPane_Obs.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Obs.setViewportView(getJTextArea_Obs());
    }
    return jScrollPane_Obs;
  }

  public JTextArea getJTextArea_Obs() {
    if (jTextArea_Obs == null) {
      jTextArea_Obs = new JTextArea();
      jTextArea_Obs.setFont(fmeComum.letra);
      jTextArea_Obs.setLineWrap(true);
      jTextArea_Obs.setWrapStyleWord(true);
      jTextArea_Obs.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Obs;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // No table on this page: nothing is wider than its block.
    print_handler.dx_expand = 0;
    // All blocks share the width fmeApp.width-60, so the documents block width stands for the page
    // width. With width 800, w = 740 and the scale target is (int)(777.0) = 777.
    int w = jPanel_Docs.getWidth()+print_handler.dx_expand;
    print_handler.scaleToWidth((int)(w*1.05));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Only the data object is cleared here; the checkboxes, text fields and state labels are not
    // reset directly by this method.
    CBData.Uploads.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // The group is named after the page caption and contains only the Uploads validation result.
    grp.add_grp(CBData.Uploads.validar(null));
    return grp;
  }
}
