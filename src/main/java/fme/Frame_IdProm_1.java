/*
 * Lays out the beneficiary identification page in two blocks. The first holds name and activity
 * start-date text fields. The second holds a scrolling, single-selection table for the PromLocal
 * records, with add, insert and delete buttons that call PromLocal's row handlers. Blocks are
 * built once from the constructor by lazy getters that advance the shared y and h, from which
 * getSize derives the page height. print_page creates the CHPrint that print then delegates to,
 * sizing the print from the establishments block plus any extra table width, and clear_page
 * empties both the Promotor and PromLocal records.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Identificação do promotor: nome, data de início de atividade e estabelecimentos (PromLocal).
 */
public class Frame_IdProm_1 extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Promotor = null;
  private JLabel jLabel_Promotor = null;
  private JLabel jLabel_Nome = null;
  private JTextField jTextField_Nome = null;
  private JLabel jLabel_DtInicioAct = null;
  private JTextField jTextField_DtInicioAct = null;
  private JLabel jLabel_DtFormato = null;

  private JPanel jPanel_PromLocal = null;
  private JLabel jLabel_PromLocal = null;
  private JScrollPane jScrollPane_PromLocal = null;
  private JTable_Tip jTable_PromLocal = null;
  private JButton jButton_PromLocalAdd = null;
  private JButton jButton_PromLocalIns = null;
  private JButton jButton_PromLocalDel = null;

  String tag = "";
  /**
   * Top and height of the last placed block: getJPanel_Promotor sets them and getJPanel_PromLocal
   * advances them, so the two must be built in that order.
   */
  int y = 0;
  int h = 0;

  public Frame_IdProm_1() {
    super();
    initialize();
  }

  /**
   * The height comes from the layout cursor: Promotor sits at y=50 with h=96, and PromLocal at
   * 50+96+10 = 156 with h=168, giving 156+168+10 = 334.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width-30, y+h+10);
  }


  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    this.setSize(fmeApp.width-30, 1000);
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
      jLabel_Titulo = new LabelTitulo("IDENTIFICAÇÃO DO BENEFICIÁRIO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Promotor(), null);
      jContentPane.add(getJPanel_PromLocal(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Promotor() {
    if (jPanel_Promotor == null) {
      jLabel_Promotor = new JLabel();
      jLabel_Promotor.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_Promotor.setText("Promotor");
      jLabel_Promotor.setFont(fmeComum.letra_bold);
      jLabel_Nome = new JLabel();
      jLabel_Nome.setBounds(new Rectangle(16, 38, 180, 18));
      jLabel_Nome.setText("Nome ou Designação Social");
      jLabel_Nome.setFont(fmeComum.letra);
      jLabel_DtInicioAct = new JLabel();
      jLabel_DtInicioAct.setBounds(new Rectangle(16, 64, 180, 18));
      jLabel_DtInicioAct.setText("Data de início de atividade");
      jLabel_DtInicioAct.setFont(fmeComum.letra);
      jLabel_DtFormato = new JLabel();
      jLabel_DtFormato.setBounds(new Rectangle(296, 64, 100, 18));
      // The format hint starts at x 296, just right of the date field, which ends at 200+90 = 290.
      jLabel_DtFormato.setText("(aaaa-mm-dd)");
      jLabel_DtFormato.setFont(fmeComum.letra_pequena);
      jPanel_Promotor = new JPanel();
      jPanel_Promotor.setLayout(null);
      jPanel_Promotor.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=96));
      jPanel_Promotor.setBorder(fmeComum.blocoBorder);
      jPanel_Promotor.add(jLabel_Promotor, null);
      jPanel_Promotor.add(jLabel_Nome, null);
      jPanel_Promotor.add(getJTextField_Nome(), null);
      jPanel_Promotor.add(jLabel_DtInicioAct, null);
      jPanel_Promotor.add(getJTextField_DtInicioAct(), null);
      jPanel_Promotor.add(jLabel_DtFormato, null);
    }
    return jPanel_Promotor;
  }

  public JTextField getJTextField_Nome() {
    if (jTextField_Nome == null) {
      jTextField_Nome = new JTextField();
      // A width of fmeApp.width-274 from x 200 ends the field at fmeApp.width-74, 14 px inside the
      // block's fmeApp.width-60 width.
      jTextField_Nome.setBounds(new Rectangle(200, 38, fmeApp.width-274, 18));
    }
    return jTextField_Nome;
  }

  public JTextField getJTextField_DtInicioAct() {
    if (jTextField_DtInicioAct == null) {
      jTextField_DtInicioAct = new JTextField();
      jTextField_DtInicioAct.setBounds(new Rectangle(200, 64, 90, 18));
      jTextField_DtInicioAct.setHorizontalAlignment(JTextField.CENTER);
    }
    return jTextField_DtInicioAct;
  }

  private JPanel getJPanel_PromLocal() {
    if (jPanel_PromLocal == null) {
      jLabel_PromLocal = new JLabel();
      jLabel_PromLocal.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_PromLocal.setText("Estabelecimentos");
      jLabel_PromLocal.setFont(fmeComum.letra_bold);

      jButton_PromLocalAdd = new JButton(fmeComum.novaLinha);
      // These are mouseClicked handlers, so they react only to mouse clicks and not to keyboard
      // activation of the buttons.
      jButton_PromLocalAdd.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { CBData.PromLocal.on_add_row(); } });
      jButton_PromLocalAdd.setToolTipText("Nova Linha");
      // The buttons sit at fixed x positions on the block's title row (y 11) and do not follow
      // fmeApp.width.
      jButton_PromLocalAdd.setBounds(517, 11, 30, 22);

      jButton_PromLocalIns = new JButton(fmeComum.inserirLinha);
      jButton_PromLocalIns.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { CBData.PromLocal.on_ins_row(); } });
      jButton_PromLocalIns.setToolTipText("Inserir Linha");
      jButton_PromLocalIns.setBounds(557, 11, 30, 22);

      jButton_PromLocalDel = new JButton(fmeComum.apagarLinha);
      jButton_PromLocalDel.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { CBData.PromLocal.on_del_row(); } });
      jButton_PromLocalDel.setToolTipText("Apagar Linha");
      jButton_PromLocalDel.setBounds(597, 11, 30, 22);

      jPanel_PromLocal = new JPanel();
      jPanel_PromLocal.setLayout(null);
      // Stacks 10 px under the Promotor block: y becomes 50+96+10 = 156, then h is set to 168 for
      // getSize.
      jPanel_PromLocal.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=168));
      jPanel_PromLocal.setBorder(fmeComum.blocoBorder);
      jPanel_PromLocal.add(jLabel_PromLocal, null);
      jPanel_PromLocal.add(jButton_PromLocalAdd, null);
      jPanel_PromLocal.add(jButton_PromLocalIns, null);
      jPanel_PromLocal.add(jButton_PromLocalDel, null);
      jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
    }
    return jPanel_PromLocal;
  }

  public JScrollPane getJScrollPane_PromLocal() {
    if (jScrollPane_PromLocal == null) {
      jScrollPane_PromLocal = new JScrollPane();
      // 25 px header + 5 rows of 18 px; more rows scroll
      jScrollPane_PromLocal.setBounds(new Rectangle(16, 36, fmeApp.width-90, 117));
      jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
      jScrollPane_PromLocal.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // An always-visible vertical bar keeps the viewport width the same whether or not the rows
      // overflow.
      jScrollPane_PromLocal.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_PromLocal;
  }

  public JTable getJTable_PromLocal() {
    if (jTable_PromLocal == null) {
      // Takes its width from jScrollPane_PromLocal, so the pane must already exist with its bounds
      // set; getJScrollPane_PromLocal ensures this by reaching here only after setBounds.
      jTable_PromLocal = new JTable_Tip(25, jScrollPane_PromLocal.getWidth());
      // FreguesiaCellEditor picks the freguesia filter by this name prefix
      jTable_PromLocal.setName("PromLocal_Tabela");
      jTable_PromLocal.setRowHeight(18);
      // With auto-resize off, columns keep their set widths and the table may become wider than
      // the pane; print_page adds that extra width to the print size.
      jTable_PromLocal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_PromLocal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_PromLocal;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Math.max keeps dx_expand at zero or more, so a table narrower than its pane never shrinks
    // the print width. For example, a 700 px table in a 610 px pane gives 90, and a 640 px block
    // prints at (640+90)*1.05 = 766.5, truncated to 766.
    print_handler.dx_expand = Math.max(0, jTable_PromLocal.getWidth()-jScrollPane_PromLocal.getWidth());
    int w = this.jPanel_PromLocal.getWidth()+print_handler.dx_expand;
    print_handler.scaleToWidth((int)(w*1.05));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  /**
   * Needs print_page to have run first, since that is where print_handler is created.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.Promotor.Clear();
    CBData.PromLocal.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    return grp;
  }
}
