/*
 * Lays out eight stacked blocks: the ENEI Sim box, a justification text area with a counter label,
 * and six table blocks for ENEI and for EREI Norte, Centro, Lisboa, Alentejo and Algarve, each
 * with add, insert and delete buttons. Row edits, clearing and validation go to the matching
 * CBData records. Each block getter advances the running y/h pair. For a table block, novo_scroll
 * fixes the pane bounds, nova_tabela reads that width and names the table, and bloco_tabela places
 * the block. Clicks reach the row methods through separate mouse-adapter classes given this frame,
 * and print_page widens the print scale by how far the Lisboa table exceeds its pane.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Domínios prioritários: the ENEI question and justification, the ENEI table and the five EREI
 * regional tables. The records read the check box, tables and scroll panes as fields, so the whole
 * page is built in the constructor, before CBData creates them.
 */
public class Frame_DominiosPrioritarios extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created by each print_page call and read by print.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_DominiosQ = null;
  private JLabel jLabel_DominiosQ = null;
  /**
   * Package field and the only answer box of the first block; there is no Não box on this page.
   */
  JCheckBox jCheckBox_DominiosQ_Sim = null;

  private JPanel jPanel_Dominios_Fundam = null;
  private JLabel jLabel_Dominios_Fundam = null;
  private JScrollPane jScrollPane_Dominios_Fundam = null;
  private JTextArea jTextArea_Dominios_Fundam = null;
  /**
   * Starts as 9000/9000; nothing in this class updates it.
   */
  JLabel jLabel_Count_Dominios_Fundam = null;

  private JPanel jPanel_Dominios = null;
  /**
   * The scroll panes and tables are package fields, assigned when each table block is built.
   */
  JScrollPane jScrollPane_Dominios = null;
  JTable_Tip jTable_Dominios = null;
  private JPanel jPanel_DominiosNorte = null;
  JScrollPane jScrollPane_DominiosNorte = null;
  JTable_Tip jTable_DominiosNorte = null;
  private JPanel jPanel_DominiosCentro = null;
  JScrollPane jScrollPane_DominiosCentro = null;
  JTable_Tip jTable_DominiosCentro = null;
  private JPanel jPanel_DominiosLisboa = null;
  JScrollPane jScrollPane_DominiosLisboa = null;
  JTable_Tip jTable_DominiosLisboa = null;
  private JPanel jPanel_DominiosAlentejo = null;
  JScrollPane jScrollPane_DominiosAlentejo = null;
  JTable_Tip jTable_DominiosAlentejo = null;
  private JPanel jPanel_DominiosAlgarve = null;
  JScrollPane jScrollPane_DominiosAlgarve = null;
  JTable_Tip jTable_DominiosAlgarve = null;

  /**
   * Page key from set_params, used for the caption in printing and validation.
   */
  String tag = "";
  /** Top and height of the block placed most recently (set by the panel getters). */
  int y = 0;
  int h = 0;

  public Frame_DominiosPrioritarios() {
    super();
    initialize();
  }

  /**
   * Height of the used area: with the last block at y 1534 and h 222 this comes to 1766.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width - 35, y + h + 10);
  }

  /**
   * Only the tag is kept; params is ignored.
   */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    this.setContentPane(getJContentPane());
    // The blocks are placed by now, so y+h is the used height.
    this.setSize(fmeApp.width - 35, y + h + 10);
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Order of the adds is the order of the blocks on the page (running y/h).
      jContentPane.add(getJPanel_DominiosQ(), null);
      jContentPane.add(getJPanel_Dominios_Fundam(), null);
      jContentPane.add(getJPanel_Dominios(), null);
      jContentPane.add(getJPanel_DominiosNorte(), null);
      jContentPane.add(getJPanel_DominiosCentro(), null);
      jContentPane.add(getJPanel_DominiosLisboa(), null);
      jContentPane.add(getJPanel_DominiosAlentejo(), null);
      jContentPane.add(getJPanel_DominiosAlgarve(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_DominiosQ() {
    if (jPanel_DominiosQ == null) {
      jLabel_DominiosQ = new JLabel();
      // The label ends at fmeApp.width - 168, before the Sim box at fmeApp.width - 140.
      jLabel_DominiosQ.setBounds(new Rectangle(12, 6, fmeApp.width - 180, 30));
      jLabel_DominiosQ.setText("<html>Insere-se nos domínios prioritários da estratégia de I&I para uma especialização inteligente?</html>");
      jLabel_DominiosQ.setFont(fmeComum.letra_bold);
      jCheckBox_DominiosQ_Sim = new JCheckBox();
      jCheckBox_DominiosQ_Sim.setText("Sim");
      jCheckBox_DominiosQ_Sim.setFont(fmeComum.letra);
      jCheckBox_DominiosQ_Sim.setBounds(new Rectangle(fmeApp.width - 140, 11, 60, 20));
      jPanel_DominiosQ = new JPanel();
      jPanel_DominiosQ.setLayout(null);
      // First block: y = 50, h = 42.
      jPanel_DominiosQ.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 42));
      jPanel_DominiosQ.setBorder(fmeComum.blocoBorder);
      jPanel_DominiosQ.add(jLabel_DominiosQ, null);
      jPanel_DominiosQ.add(jCheckBox_DominiosQ_Sim, null);
    }
    return jPanel_DominiosQ;
  }

  private JPanel getJPanel_Dominios_Fundam() {
    if (jPanel_Dominios_Fundam == null) {
      jLabel_Dominios_Fundam = new JLabel();
      jLabel_Dominios_Fundam.setBounds(new Rectangle(12, 10, fmeApp.width - 90, 18));
      jLabel_Dominios_Fundam.setText("<html>Fundamentação da inserção</html>");
      jLabel_Dominios_Fundam.setFont(fmeComum.letra_bold);
      jLabel_Count_Dominios_Fundam = new JLabel();
      // Right-aligned just under the text area, which ends at 36 + 200 = 236 inside the 262-pixel
      // block.
      jLabel_Count_Dominios_Fundam.setBounds(new Rectangle(15, 238, fmeApp.width - 90, 16));
      jLabel_Count_Dominios_Fundam.setText("9000/9000");
      jLabel_Count_Dominios_Fundam.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_Count_Dominios_Fundam.setFont(fmeComum.letra_pequena);
      jPanel_Dominios_Fundam = new JPanel();
      jPanel_Dominios_Fundam.setLayout(null);
      // Second block: y = 50 + 42 + 10 = 102, h = 262.
      jPanel_Dominios_Fundam.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 262));
      jPanel_Dominios_Fundam.setBorder(fmeComum.blocoBorder);
      jPanel_Dominios_Fundam.add(jLabel_Dominios_Fundam, null);
      jPanel_Dominios_Fundam.add(getJScrollPane_Dominios_Fundam(), null);
      jPanel_Dominios_Fundam.add(jLabel_Count_Dominios_Fundam, null);
    }
    return jPanel_Dominios_Fundam;
  }

  private JScrollPane getJScrollPane_Dominios_Fundam() {
    if (jScrollPane_Dominios_Fundam == null) {
      jScrollPane_Dominios_Fundam = new JScrollPane();
      jScrollPane_Dominios_Fundam.setBounds(new Rectangle(15, 36, fmeApp.width - 90, 200));
      jScrollPane_Dominios_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Dominios_Fundam.setViewportView(getJTextArea_Dominios_Fundam());
    }
    return jScrollPane_Dominios_Fundam;
  }

  public JTextArea getJTextArea_Dominios_Fundam() {
    if (jTextArea_Dominios_Fundam == null) {
      jTextArea_Dominios_Fundam = new JTextArea();
      jTextArea_Dominios_Fundam.setFont(fmeComum.letra);
      // Line and word wrap keep the text within the viewport width, so only a vertical bar can
      // appear.
      jTextArea_Dominios_Fundam.setLineWrap(true);
      jTextArea_Dominios_Fundam.setWrapStyleWord(true);
      jTextArea_Dominios_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Dominios_Fundam;
  }

  // ---- table blocks: the scroll pane gets its bounds before the table reads its width

  private JScrollPane novo_scroll() {
    JScrollPane sp = new JScrollPane();
    // Every table block reuses this 164-pixel pane at (15, 44), below the two-line title; it ends
    // at 208 inside the 222-pixel block, with no horizontal bar and a permanent vertical one.
    sp.setBounds(new Rectangle(15, 44, fmeApp.width - 90, 164));
    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    return sp;
  }

  /** The name is what FreguesiaCellEditor matches to fill the area combos per row. */
  private JTable_Tip nova_tabela(JScrollPane sp, String name) {
    // The pane width was already set by novo_scroll; a pane without bounds would report 0 here.
    JTable_Tip t = new JTable_Tip(40, sp.getWidth());
    t.setName(name);
    // The table becomes the viewport view here, so bloco_tabela only has to add the pane.
    sp.setViewportView(t);
    return t;
  }

  /**
   * All row buttons share y 11 and a size of 30 × 22; only the icon, tooltip, listener and x
   * differ.
   */
  private JButton novo_botao(Icon icon, String tip, MouseAdapter ma, int x) {
    JButton b = new JButton(icon);
    b.setBorder(BorderFactory.createEtchedBorder());
    b.addMouseListener(ma);
    b.setToolTipText(tip);
    b.setBounds(new Rectangle(x, 11, 30, 22));
    return b;
  }

  /** One block below the previous: title, add/insert/delete buttons at the right, the table. */
  private JPanel bloco_tabela(String titulo, JScrollPane sp, MouseAdapter add, MouseAdapter ins, MouseAdapter del) {
    JLabel l = new JLabel();
    // 36 pixels tall and top-aligned for two-line titles; it ends at fmeApp.width - 198, before
    // the first button at fmeApp.width - 185.
    l.setBounds(new Rectangle(12, 8, fmeApp.width - 210, 36));
    l.setVerticalAlignment(SwingConstants.TOP);
    l.setText(titulo);
    l.setFont(fmeComum.letra_bold);
    JPanel p = new JPanel();
    p.setLayout(null);
    // This assignment moves the layout: y becomes the previous y + h + 10 and h becomes 222, so in
    // content-pane order the six table blocks land at y 374, 606, 838, 1070, 1302 and 1534.
    p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 222));
    p.setBorder(fmeComum.blocoBorder);
    p.add(l, null);
    // Add, insert and delete buttons sit 40 pixels apart.
    p.add(novo_botao(fmeComum.novaLinha, "Nova Linha", add, fmeApp.width - 185), null);
    p.add(novo_botao(fmeComum.inserirLinha, "Inserir Linha", ins, fmeApp.width - 145), null);
    p.add(novo_botao(fmeComum.apagarLinha, "Apagar Linha", del, fmeApp.width - 105), null);
    p.add(sp, null);
    return p;
  }

  private JPanel getJPanel_Dominios() {
    if (jPanel_Dominios == null) {
      // Scroll pane first, then table, then block; building the table before the pane has bounds
      // would size it to width 0. Every table getter below follows this order.
      jScrollPane_Dominios = novo_scroll();
      jTable_Dominios = nova_tabela(jScrollPane_Dominios, "DominiosPrioritarios_Tabela");
      jPanel_Dominios = bloco_tabela(
          "<html>Domínios prioritários da Estratégia Nacional de Investigação e Inovação para uma Especialização Inteligente (ENEI)</html>",
          jScrollPane_Dominios,
          new Frame_DominiosPrioritarios_jButton_DominiosAdd_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosIns_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosDel_mouseAdapter(this));
    }
    return jPanel_Dominios;
  }

  private JPanel getJPanel_DominiosNorte() {
    if (jPanel_DominiosNorte == null) {
      jScrollPane_DominiosNorte = novo_scroll();
      jTable_DominiosNorte = nova_tabela(jScrollPane_DominiosNorte, "DominiosPrioritariosNorte_Tabela");
      jPanel_DominiosNorte = bloco_tabela(
          "<html>Domínios prioritários da Estratégia Regional de Investigação e Inovação para uma Especialização Inteligente (EREI) - Norte</html>",
          jScrollPane_DominiosNorte,
          new Frame_DominiosPrioritarios_jButton_DominiosNorteAdd_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosNorteIns_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosNorteDel_mouseAdapter(this));
    }
    return jPanel_DominiosNorte;
  }

  private JPanel getJPanel_DominiosCentro() {
    if (jPanel_DominiosCentro == null) {
      jScrollPane_DominiosCentro = novo_scroll();
      jTable_DominiosCentro = nova_tabela(jScrollPane_DominiosCentro, "DominiosPrioritariosCentro_Tabela");
      jPanel_DominiosCentro = bloco_tabela(
          "<html>Domínios prioritários da Estratégia Regional de Investigação e Inovação para uma Especialização Inteligente (EREI) - Centro</html>",
          jScrollPane_DominiosCentro,
          new Frame_DominiosPrioritarios_jButton_DominiosCentroAdd_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosCentroIns_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosCentroDel_mouseAdapter(this));
    }
    return jPanel_DominiosCentro;
  }

  /**
   * Lisboa has 6 columns (erei_lisboa=1) or 7; its visible fractions (.05+.285+.285+.35) fill the
   * same scroll pane width as the other tables.
   */
  private JPanel getJPanel_DominiosLisboa() {
    if (jPanel_DominiosLisboa == null) {
      jScrollPane_DominiosLisboa = novo_scroll();
      jTable_DominiosLisboa = nova_tabela(jScrollPane_DominiosLisboa, "DominiosPrioritariosLisboa_Tabela");
      jPanel_DominiosLisboa = bloco_tabela(
          "<html>Domínios prioritários da Estratégia Regional de Investigação e Inovação para uma Especialização Inteligente (EREI) - Lisboa</html>",
          jScrollPane_DominiosLisboa,
          new Frame_DominiosPrioritarios_jButton_DominiosLisboaAdd_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosLisboaIns_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosLisboaDel_mouseAdapter(this));
    }
    return jPanel_DominiosLisboa;
  }

  private JPanel getJPanel_DominiosAlentejo() {
    if (jPanel_DominiosAlentejo == null) {
      jScrollPane_DominiosAlentejo = novo_scroll();
      jTable_DominiosAlentejo = nova_tabela(jScrollPane_DominiosAlentejo, "DominiosPrioritariosAlentejo_Tabela");
      jPanel_DominiosAlentejo = bloco_tabela(
          "<html>Domínios prioritários da Estratégia Regional de Investigação e Inovação para uma Especialização Inteligente (EREI) - Alentejo</html>",
          jScrollPane_DominiosAlentejo,
          new Frame_DominiosPrioritarios_jButton_DominiosAlentejoAdd_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosAlentejoIns_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosAlentejoDel_mouseAdapter(this));
    }
    return jPanel_DominiosAlentejo;
  }

  private JPanel getJPanel_DominiosAlgarve() {
    if (jPanel_DominiosAlgarve == null) {
      jScrollPane_DominiosAlgarve = novo_scroll();
      jTable_DominiosAlgarve = nova_tabela(jScrollPane_DominiosAlgarve, "DominiosPrioritariosAlgarve_Tabela");
      jPanel_DominiosAlgarve = bloco_tabela(
          "<html>Domínios prioritários da Estratégia Regional de Investigação e Inovação para uma Especialização Inteligente (EREI) - Algarve</html>",
          jScrollPane_DominiosAlgarve,
          new Frame_DominiosPrioritarios_jButton_DominiosAlgarveAdd_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosAlgarveIns_mouseAdapter(this),
          new Frame_DominiosPrioritarios_jButton_DominiosAlgarveDel_mouseAdapter(this));
    }
    return jPanel_DominiosAlgarve;
  }

  // ---- row buttons (called by the mouse adapters)

  void jButton_DominiosAdd_mouseClicked(MouseEvent e) { CBData.DominiosPrioritarios.on_add_row(); }
  void jButton_DominiosIns_mouseClicked(MouseEvent e) { CBData.DominiosPrioritarios.on_ins_row(); }
  void jButton_DominiosDel_mouseClicked(MouseEvent e) { CBData.DominiosPrioritarios.on_del_row(); }

  /**
   * The regional handlers follow the same pattern, each relaying to its own CBData record without
   * touching a widget.
   */
  void jButton_DominiosNorteAdd_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosNorte.on_add_row(); }
  void jButton_DominiosNorteIns_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosNorte.on_ins_row(); }
  void jButton_DominiosNorteDel_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosNorte.on_del_row(); }

  void jButton_DominiosCentroAdd_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosCentro.on_add_row(); }
  void jButton_DominiosCentroIns_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosCentro.on_ins_row(); }
  void jButton_DominiosCentroDel_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosCentro.on_del_row(); }

  void jButton_DominiosLisboaAdd_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosLisboa.on_add_row(); }
  void jButton_DominiosLisboaIns_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosLisboa.on_ins_row(); }
  void jButton_DominiosLisboaDel_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosLisboa.on_del_row(); }

  void jButton_DominiosAlentejoAdd_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosAlentejo.on_add_row(); }
  void jButton_DominiosAlentejoIns_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosAlentejo.on_ins_row(); }
  void jButton_DominiosAlentejoDel_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosAlentejo.on_del_row(); }

  void jButton_DominiosAlgarveAdd_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosAlgarve.on_add_row(); }
  void jButton_DominiosAlgarveIns_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosAlgarve.on_ins_row(); }
  void jButton_DominiosAlgarveDel_mouseClicked(MouseEvent e) { CBData.DominiosPrioritariosAlgarve.on_del_row(); }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Extra width of the widest table beyond its scroll pane, so the printout is not clipped.
    print_handler.dx_expand = Math.max(0, jTable_DominiosLisboa.getWidth() - jScrollPane_DominiosLisboa.getWidth());
    // Only the Lisboa overhang is measured. For example, a 900 panel, a 960 table and an 870 pane
    // give dx_expand 90 and w 990, and the scale width is 1039, since 990 × 1.05 = 1039.5 is
    // truncated by the int cast.
    int w = jPanel_DominiosLisboa.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (w * 1.05));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Called by the print system per page index; it depends on the handler from the latest
    // print_page.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Dominios is cleared first, then each table record, each followed by a repaint of its table
    // so the emptied rows are redrawn.
    CBData.Dominios.Clear();
    CBData.DominiosPrioritarios.Clear();
    jTable_Dominios.repaint();
    CBData.DominiosPrioritariosNorte.Clear();
    jTable_DominiosNorte.repaint();
    CBData.DominiosPrioritariosCentro.Clear();
    jTable_DominiosCentro.repaint();
    CBData.DominiosPrioritariosLisboa.Clear();
    jTable_DominiosLisboa.repaint();
    CBData.DominiosPrioritariosAlentejo.Clear();
    jTable_DominiosAlentejo.repaint();
    CBData.DominiosPrioritariosAlgarve.Clear();
    jTable_DominiosAlgarve.repaint();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // Two Dominios checks, then the six tables in page order, all grouped under this page's
    // caption.
    grp.add_grp(CBData.Dominios.validar_1(null));
    grp.add_grp(CBData.Dominios.validar_2(null));
    grp.add_grp(CBData.DominiosPrioritarios.validar(null));
    grp.add_grp(CBData.DominiosPrioritariosNorte.validar(null));
    grp.add_grp(CBData.DominiosPrioritariosCentro.validar(null));
    grp.add_grp(CBData.DominiosPrioritariosLisboa.validar(null));
    grp.add_grp(CBData.DominiosPrioritariosAlentejo.validar(null));
    grp.add_grp(CBData.DominiosPrioritariosAlgarve.validar(null));
    return grp;
  }
}
