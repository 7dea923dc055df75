/*
 * Lays out the financing page as two stacked blocks: a fixed two-row table for the Finan record,
 * and a block with two Sim/Não questions plus an editable row list for ListaBEI. The row buttons
 * call ListaBEI's add, insert and delete handlers directly. clear_page empties Finan, BEI and
 * ListaBEI, while validar_pg delegates to BEI's checks alone. The getters run once from the
 * constructor, and each block advances the shared y and h so getSize can report the page height.
 * print_page must run before print, because it creates the CHPrint that print uses.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Financiamento: quadro de financiamento (Finan) e financiamento BEI (BEI + ListaBEI).
 */
public class Frame_Financ extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Finan = null;
  private JLabel jLabel_Finan = null;
  private JLabel jLabel_Euros = null;
  private JScrollPane jScrollPane_Finan = null;
  private JTable_Tip jTable_Finan = null;

  private JPanel jPanel_BEI = null;
  private JLabel jLabel_BEI = null;
  private JLabel jLabel_BEI_1 = null;
  private JCheckBox jCheckBox_Sim_BEI_1 = null;
  private JCheckBox jCheckBox_Nao_BEI_1 = null;
  private JLabel jLabel_BEI_2 = null;
  private JCheckBox jCheckBox_Sim_BEI_2 = null;
  private JCheckBox jCheckBox_Nao_BEI_2 = null;
  // "clear" boxes of the two options: created, never added to the panel
  public JCheckBox jCheckBox_BEI_1Clear = new JCheckBox();
  public JCheckBox jCheckBox_BEI_2Clear = new JCheckBox();
  private JLabel jLabel_ListaBEI = null;
  private JScrollPane jScrollPane_BEI = null;
  private JTable_Tip jTable_BEI = null;
  private JButton jButton_BEIAdd = null;
  private JButton jButton_BEIIns = null;
  private JButton jButton_BEIDel = null;

  String tag = "";
  /**
   * Layout cursor: y is the top of the most recently placed block and h its height. Each block
   * getter moves them, so the order of the getJPanel_* calls in getJContentPane decides the
   * vertical stacking.
   */
  int y = 0;
  int h = 0;

  public Frame_Financ() {
    super();
    initialize();
  }

  /**
   * The Finan block sits at y=50 with h=114, and the BEI block at y=50+114+10 = 174 with h=270, so
   * this returns a height of 174+270+10 = 454.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width-30, y+h+10);
  }


  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    // The 1000 px height is only the initial frame size; the overriding getSize reports the
    // laid-out height instead.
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
      jLabel_Titulo = new LabelTitulo("FINANCIAMENTO DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Finan(), null);
      // Must come after getJPanel_Finan, because getJPanel_BEI positions itself from the y and h
      // that the Finan block left behind.
      jContentPane.add(getJPanel_BEI(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Finan() {
    if (jPanel_Finan == null) {
      jLabel_Finan = new JLabel();
      jLabel_Finan.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_Finan.setText("Quadro de Financiamento");
      jLabel_Finan.setFont(fmeComum.letra_bold);
      jLabel_Euros = new JLabel();
      // The right-aligned label starts at fmeApp.width-150 and is 70 wide, so its right edge at
      // fmeApp.width-80 sits 20 px inside the block, which is fmeApp.width-60 wide.
      jLabel_Euros.setBounds(new Rectangle(fmeApp.width-150, 10, 70, 18));
      jLabel_Euros.setText("(euros)");
      jLabel_Euros.setFont(fmeComum.letra_pequena);
      jLabel_Euros.setHorizontalAlignment(JLabel.RIGHT);
      jPanel_Finan = new JPanel();
      jPanel_Finan.setLayout(null);
      jPanel_Finan.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=114));
      jPanel_Finan.setBorder(fmeComum.blocoBorder);
      jPanel_Finan.add(jLabel_Finan, null);
      jPanel_Finan.add(jLabel_Euros, null);
      jPanel_Finan.add(getJScrollPane_Finan(), null);
    }
    return jPanel_Finan;
  }

  public JScrollPane getJScrollPane_Finan() {
    if (jScrollPane_Finan == null) {
      jScrollPane_Finan = new JScrollPane();
      // 25 px header + 2 fixed rows of 18 px
      jScrollPane_Finan.setBounds(new Rectangle(16, 36, fmeApp.width-90, 63));
      jScrollPane_Finan.setViewportView(getJTable_Finan());
      jScrollPane_Finan.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // With both scroll bars off, any row beyond the pane's height is clipped rather than
      // reachable by scrolling.
      jScrollPane_Finan.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_Finan;
  }

  public JTable getJTable_Finan() {
    if (jTable_Finan == null) {
      // Reads jScrollPane_Finan's width, so the pane must already exist with its bounds set.
      // getJScrollPane_Finan ensures this by reaching here through setViewportView only after
      // setBounds; calling this getter first would dereference a null pane.
      jTable_Finan = new JTable_Tip(25, jScrollPane_Finan.getWidth());
    }
    return jTable_Finan;
  }

  private JPanel getJPanel_BEI() {
    if (jPanel_BEI == null) {
      jLabel_BEI = new JLabel();
      jLabel_BEI.setBounds(new Rectangle(12, 10, 601, 18));
      jLabel_BEI.setText("Financiamento de Instituições de Crédito e/ou Locação Financeira");
      jLabel_BEI.setFont(fmeComum.letra_bold);
      jLabel_BEI_1 = new JLabel();
      jLabel_BEI_1.setBounds(new Rectangle(16, 34, fmeApp.width-250, 36));
      jLabel_BEI_1.setText("<html>O projeto é financiado por empréstimo de Instituição de Crédito com recurso a linha de financiamento do BEI?</html>");
      jLabel_BEI_1.setFont(fmeComum.letra);
      jLabel_BEI_2 = new JLabel();
      jLabel_BEI_2.setBounds(new Rectangle(16, 70, fmeApp.width-250, 36));
      jLabel_BEI_2.setText("<html>O projeto é financiado por Locação Financeira com recurso a linha de financiamento do BEI?</html>");
      jLabel_BEI_2.setFont(fmeComum.letra);
      jLabel_ListaBEI = new JLabel();
      jLabel_ListaBEI.setBounds(new Rectangle(16, 112, 301, 18));
      jLabel_ListaBEI.setText("Empréstimos / contratos de locação");
      jLabel_ListaBEI.setFont(fmeComum.letra);

      jButton_BEIAdd = new JButton(fmeComum.novaLinha);
      // These handlers listen for mouseClicked, so only a mouse click runs them; activating a
      // button from the keyboard produces no MouseEvent and does not reach them.
      jButton_BEIAdd.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { CBData.ListaBEI.on_add_row(); } });
      jButton_BEIAdd.setToolTipText("Nova Linha");
      // Button x positions are fixed at 517, 557 and 597, 40 px apart, rather than derived from
      // fmeApp.width like the other controls on the block.
      jButton_BEIAdd.setBounds(517, 110, 30, 22);

      jButton_BEIIns = new JButton(fmeComum.inserirLinha);
      jButton_BEIIns.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { CBData.ListaBEI.on_ins_row(); } });
      jButton_BEIIns.setToolTipText("Inserir Linha");
      jButton_BEIIns.setBounds(557, 110, 30, 22);

      jButton_BEIDel = new JButton(fmeComum.apagarLinha);
      jButton_BEIDel.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { CBData.ListaBEI.on_del_row(); } });
      jButton_BEIDel.setToolTipText("Apagar Linha");
      jButton_BEIDel.setBounds(597, 110, 30, 22);

      jPanel_BEI = new JPanel();
      jPanel_BEI.setLayout(null);
      // y += h+10 stacks this block 10 px below the Finan block (50+114+10 = 174), then h becomes
      // 270 for getSize.
      jPanel_BEI.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=270));
      jPanel_BEI.setBorder(fmeComum.blocoBorder);
      jPanel_BEI.add(jLabel_BEI, null);
      jPanel_BEI.add(jLabel_BEI_1, null);
      // Each question has its own Sim and Não boxes, placed at y 43 and 79 within the label rows
      // starting at 34 and 70. No ButtonGroup links a pair in this class.
      jPanel_BEI.add(getJCheckBox_Sim_BEI_1(), null);
      jPanel_BEI.add(getJCheckBox_Nao_BEI_1(), null);
      jPanel_BEI.add(jLabel_BEI_2, null);
      jPanel_BEI.add(getJCheckBox_Sim_BEI_2(), null);
      jPanel_BEI.add(getJCheckBox_Nao_BEI_2(), null);
      jPanel_BEI.add(jLabel_ListaBEI, null);
      jPanel_BEI.add(jButton_BEIAdd, null);
      jPanel_BEI.add(jButton_BEIIns, null);
      jPanel_BEI.add(jButton_BEIDel, null);
      jPanel_BEI.add(getJScrollPane_BEI(), null);
    }
    return jPanel_BEI;
  }

  public JCheckBox getJCheckBox_Sim_BEI_1() {
    if (jCheckBox_Sim_BEI_1 == null) {
      jCheckBox_Sim_BEI_1 = new JCheckBox();
      jCheckBox_Sim_BEI_1.setText("Sim");
      jCheckBox_Sim_BEI_1.setBounds(new Rectangle(fmeApp.width-200, 43, 60, 18));
      jCheckBox_Sim_BEI_1.setFont(fmeComum.letra);
    }
    return jCheckBox_Sim_BEI_1;
  }

  public JCheckBox getJCheckBox_Nao_BEI_1() {
    if (jCheckBox_Nao_BEI_1 == null) {
      jCheckBox_Nao_BEI_1 = new JCheckBox();
      jCheckBox_Nao_BEI_1.setText("Não");
      jCheckBox_Nao_BEI_1.setBounds(new Rectangle(fmeApp.width-130, 43, 60, 18));
      jCheckBox_Nao_BEI_1.setFont(fmeComum.letra);
    }
    return jCheckBox_Nao_BEI_1;
  }

  public JCheckBox getJCheckBox_Sim_BEI_2() {
    if (jCheckBox_Sim_BEI_2 == null) {
      jCheckBox_Sim_BEI_2 = new JCheckBox();
      jCheckBox_Sim_BEI_2.setText("Sim");
      jCheckBox_Sim_BEI_2.setBounds(new Rectangle(fmeApp.width-200, 79, 60, 18));
      jCheckBox_Sim_BEI_2.setFont(fmeComum.letra);
    }
    return jCheckBox_Sim_BEI_2;
  }

  public JCheckBox getJCheckBox_Nao_BEI_2() {
    if (jCheckBox_Nao_BEI_2 == null) {
      jCheckBox_Nao_BEI_2 = new JCheckBox();
      jCheckBox_Nao_BEI_2.setText("Não");
      jCheckBox_Nao_BEI_2.setBounds(new Rectangle(fmeApp.width-130, 79, 60, 18));
      jCheckBox_Nao_BEI_2.setFont(fmeComum.letra);
    }
    return jCheckBox_Nao_BEI_2;
  }

  public JScrollPane getJScrollPane_BEI() {
    if (jScrollPane_BEI == null) {
      jScrollPane_BEI = new JScrollPane();
      // Starts at y 138, below the list label and buttons; 138+117 = 255 leaves 15 px before the
      // bottom of the 270 px block.
      jScrollPane_BEI.setBounds(new Rectangle(16, 138, fmeApp.width-90, 117));
      jScrollPane_BEI.setViewportView(getJTable_BEI());
      jScrollPane_BEI.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_BEI;
  }

  public JTable getJTable_BEI() {
    if (jTable_BEI == null) {
      jTable_BEI = new JTable_Tip(25, jScrollPane_BEI.getWidth());
      jTable_BEI.setName("ListaBEI_Tabela");
      jTable_BEI.setRowHeight(18);
      // With auto-resize off, columns keep their own widths, so the table can grow wider than the
      // pane; horizontal scrolling is off, so on screen the extra width is cut off.
      jTable_BEI.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_BEI.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_BEI;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // dx_expand is how much wider the Finan table is than its pane. For example, a 660 px table in
    // a 610 px pane gives 50, so a 640 px block prints at (640+50)*1.05 = 724.5, truncated to 724.
    print_handler.dx_expand = jTable_Finan.getWidth()-jScrollPane_Finan.getWidth();
    int w = this.jPanel_Finan.getWidth()+print_handler.dx_expand;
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
   * Delegates to the CHPrint made by the last print_page call; print_handler stays null until
   * then.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.Finan.Clear();
    CBData.BEI.Clear();
    CBData.ListaBEI.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // BEI's validar adds the ListaBEI checks when a question is answered "Sim"
    grp.add_grp(CBData.BEI.validar(null));
    return grp;
  }
}
