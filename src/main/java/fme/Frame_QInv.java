/*
 * Builds a page holding one bordered block with a title, three row buttons and a table inside a
 * scroll pane, and the buttons pass row edits to CBData.QInv. initialize reaches every component
 * through the lazy getters in the chain getJContentPane, getJPanel_QInv, getJScrollPane_QInv,
 * getJTable_QInv. The table reads the scroll pane's width, so the scroll pane must exist before
 * the table is built. getJPanel_QInv records the block's top and height in y and h, and getSize
 * derives the page height from them. print_page sets up the CHPrint that print later relies on, so
 * print_page has to run first.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Quadro de Investimentos: one table block bound to CBData.QInv. The table is wider than the page
 * and scrolls horizontally.
 */
public class Frame_QInv extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Assigned only by print_page; print dereferences it, so print may only be called after
   * print_page has run.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_QInv = null;
  private JLabel jLabel_QInv = null;
  private JScrollPane jScrollPane_QInv = null;
  private JTable_Tip jTable_QInv = null;
  private JButton jButton_QInvAdd = null;
  private JButton jButton_QInvIns = null;
  private JButton jButton_QInvDel = null;
  String tag = "";
  // colunas opcionais do quadro ("S" mostra a coluna)
  String coluna_coop = "N";
  String coluna_activ = "N";
  String coluna_activ_idt = "N";
  /**
   * Top and height of the table block in content pane coordinates, set to 50 and 385 in
   * getJPanel_QInv and read by getSize.
   */
  int y = 0;
  int h = 0;

  public Frame_QInv() {
    super();
    initialize();
  }

  /**
   * Reports the laid-out height instead of the 1000 given in initialize: with y=50 and h=385 the
   * height is 50+385+10 = 445.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width - 35, y + h + 10);
  }


  /**
   * Only the tag is kept and params is ignored; the tag later gives the page caption through
   * fmeApp.Paginas for printing and validation.
   */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    this.setSize(fmeApp.width - 35, 1000);
    // Building the content pane runs the whole chain of lazy getters, so every component exists
    // once the constructor returns.
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    // With a null layout every child is positioned by its own setBounds, so all coordinates below
    // are absolute pixels.
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_QInv(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_QInv() {
    if (jPanel_QInv == null) {
      jLabel_QInv = new JLabel();
      jLabel_QInv.setBounds(new Rectangle(12, 10, 450, 18));
      jLabel_QInv.setText("<html>Quadro de Investimentos</html>");
      jLabel_QInv.setFont(fmeComum.letra_bold);

      // row buttons aligned with the right edge of the scroll pane
      jButton_QInvAdd = new JButton(fmeComum.novaLinha);
      jButton_QInvAdd.setBorder(BorderFactory.createEtchedBorder());
      jButton_QInvAdd.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_QInvAdd_mouseClicked(e); } });
      jButton_QInvAdd.setToolTipText("Nova Linha");
      // The buttons are 40 px apart and each is 30 wide. With fmeApp.width = 800 they sit at x
      // 616, 656 and 696, so the last one ends at 726, the same as the scroll pane's 16 + 710.
      jButton_QInvAdd.setBounds(new Rectangle(fmeApp.width - 184, 11, 30, 22));
      jButton_QInvIns = new JButton(fmeComum.inserirLinha);
      jButton_QInvIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_QInvIns.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_QInvIns_mouseClicked(e); } });
      jButton_QInvIns.setToolTipText("Inserir Linha");
      jButton_QInvIns.setBounds(new Rectangle(fmeApp.width - 144, 11, 30, 22));
      jButton_QInvDel = new JButton(fmeComum.apagarLinha);
      jButton_QInvDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_QInvDel.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_QInvDel_mouseClicked(e); } });
      jButton_QInvDel.setToolTipText("Apagar Linha");
      jButton_QInvDel.setBounds(new Rectangle(fmeApp.width - 104, 11, 30, 22));

      jPanel_QInv = new JPanel();
      jPanel_QInv.setLayout(null);
      // y and h are assigned inside the argument list, so the panel's bounds and the values that
      // getSize reads cannot drift apart.
      jPanel_QInv.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 385));
      jPanel_QInv.setBorder(fmeComum.blocoBorder);
      jPanel_QInv.add(jLabel_QInv, null);
      jPanel_QInv.add(jButton_QInvAdd, null);
      jPanel_QInv.add(jButton_QInvIns, null);
      jPanel_QInv.add(jButton_QInvDel, null);
      jPanel_QInv.add(getJScrollPane_QInv(), null);
    }
    return jPanel_QInv;
  }

  public JScrollPane getJScrollPane_QInv() {
    if (jScrollPane_QInv == null) {
      jScrollPane_QInv = new JScrollPane();
      // bounds first: the table takes its width from the scroll pane
      jScrollPane_QInv.setBounds(new Rectangle(16, 36, fmeApp.width - 90, 335));
      jScrollPane_QInv.setViewportView(getJTable_QInv());
      jScrollPane_QInv.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_QInv.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_QInv;
  }

  /**
   * jScrollPane_QInv is dereferenced on the first call, so this getter must not be reached before
   * getJScrollPane_QInv has created the scroll pane.
   */
  public JTable getJTable_QInv() {
    if (jTable_QInv == null) {
      // the header is 50 high because several titles hold a <br>
      jTable_QInv = new JTable_Tip(50, jScrollPane_QInv.getWidth());
      jTable_QInv.setRowHeight(18);
      jTable_QInv.setName("QInv_Tabela");
      // With auto-resize off, the columns keep their own widths and the table may exceed the
      // viewport; that excess is what print_page measures.
      jTable_QInv.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_QInv.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_QInv;
  }

  /**
   * The buttons act on the data object and not on the JTable itself, so the table changes only
   * through CBData.QInv.
   */
  void jButton_QInvAdd_mouseClicked(MouseEvent e) { CBData.QInv.on_add_row(); }
  void jButton_QInvIns_mouseClicked(MouseEvent e) { CBData.QInv.on_ins_row(); }
  void jButton_QInvDel_mouseClicked(MouseEvent e) { CBData.QInv.on_del_row(); }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // the table (preferred width = sum of its columns) is wider than its scroll pane; that extra
    // width is printed too
    print_handler.dx_expand = jTable_QInv.getPreferredSize().width - jScrollPane_QInv.getWidth();
    // Example with fmeApp.width = 800 and a table 1200 wide: dx_expand = 1200 - 710 = 490, w = 740
    // + 490 = 1230, and the scale target is (int)(1291.5) = 1291.
    int w = jPanel_QInv.getWidth() + print_handler.dx_expand;
    // The extra 5% leaves room beyond the content width, and the cast truncates the result.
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
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // The data is cleared first, and revalidate and repaint are then called through its handler so
    // the display follows the emptied data.
    CBData.QInv.Clear();
    CBData.QInv.handler.j.revalidate();
    CBData.QInv.handler.j.repaint();
    // o que o quadro escreveu em Params (NUTS II, aut_gestao) e a repartição usada na validação
    CBData.Params.Clear();
    // The chained assignment runs right to left, so all five fields receive the same empty string.
    CBData.nuts_ii_norte = CBData.nuts_ii_centro = CBData.nuts_ii_lisboa = CBData.nuts_ii_alentejo = CBData.nuts_ii_algarve = "";
  }

  public CHValid_Grp validar_pg() {
    // The group is named after the page caption, and it holds only the result of validating
    // CBData.QInv.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.QInv.validar(null));
    return grp;
  }
}
