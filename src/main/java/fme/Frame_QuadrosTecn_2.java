/*
 * Builds a page of three stacked blocks: a hiring table with row buttons and a read-only total, a
 * wrapping text area, and a disabled investment table. Each block getter moves y down by the
 * previous h plus 10 and then sets its own h. getJContentPane must therefore call the getters in
 * this order, and getSize measures from the last block. The row buttons pass edits to
 * CBData.QuadrosTecn. print_page fits the output to the width by which the investment table
 * overflows, and it stores the CHPrint that print delegates to. clear_page empties all three data
 * sets and the total, while validar_pg checks only the hiring table and the text.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Contratação de quadros técnicos: the hiring table (CBData.QuadrosTecn) with its total, the
 * fundamentação text (CBData.QuadrosTecnTxt) and, below, the read-only investment lines that the
 * hiring costs produce (CBData.QInv_CP).
 */
public class Frame_QuadrosTecn_2 extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created by print_page and used by print, so print needs print_page to have run first.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_QuadrosTecn_1 = null;
  private JLabel jLabel_QuadrosTecn_1 = null;
  private JScrollPane jScrollPane_QuadrosTecn_1 = null;
  private JTable_Tip jTable_QuadrosTecn_1 = null;
  private JButton jButton_QuadrosTecnAdd = null;
  private JButton jButton_QuadrosTecnIns = null;
  private JButton jButton_QuadrosTecnDel = null;
  private JLabel jLabel_Total = null;
  private JTextField jTextField_Total = null;

  private JPanel jPanel_Fundam = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;

  private JPanel jPanel_QInv2 = null;
  private JLabel jLabel_QInv2 = null;
  private JScrollPane jScrollPane_QInv2 = null;
  private JTable_Tip jTable_QInv2 = null;

  String tag = "";
  // coluna Empresa (projetos em cooperação): "S" mostra a coluna
  String coluna_coop = "N";
  /**
   * Running layout cursor: after construction y = 655 and h = 215, the top and height of the last
   * block.
   */
  int y = 0;
  int h = 0;

  public Frame_QuadrosTecn_2() {
    super();
    initialize();
  }

  /**
   * With the final y = 655 and h = 215 the height is 655 + 215 + 10 = 880.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width - 35, y + h + 10);
  }


  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  /**
   * The 1000 height is only an initial size; getSize returns the height built from the blocks.
   */
  private void initialize() {
    this.setSize(fmeApp.width - 35, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    // With the null layout, each block's bounds come from the y/h arithmetic in its getter.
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
      // blocks are stacked in this order through y and h
      jContentPane.add(getJPanel_QuadrosTecn_1(), null);
      jContentPane.add(getJPanel_Fundam(), null);
      jContentPane.add(getJPanel_QInv2(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_QuadrosTecn_1() {
    if (jPanel_QuadrosTecn_1 == null) {
      jLabel_QuadrosTecn_1 = new JLabel();
      jLabel_QuadrosTecn_1.setBounds(new Rectangle(12, 10, 450, 18));
      jLabel_QuadrosTecn_1.setText("<html>Contratação de quadros técnicos</html>");
      jLabel_QuadrosTecn_1.setFont(fmeComum.letra_bold);

      jButton_QuadrosTecnAdd = new JButton(fmeComum.novaLinha);
      jButton_QuadrosTecnAdd.setBorder(BorderFactory.createEtchedBorder());
      jButton_QuadrosTecnAdd.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_QuadrosTecnAdd_mouseClicked(e); } });
      jButton_QuadrosTecnAdd.setToolTipText("Nova Linha");
      jButton_QuadrosTecnAdd.setBounds(new Rectangle(fmeApp.width - 184, 11, 30, 22));
      jButton_QuadrosTecnIns = new JButton(fmeComum.inserirLinha);
      jButton_QuadrosTecnIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_QuadrosTecnIns.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_QuadrosTecnIns_mouseClicked(e); } });
      jButton_QuadrosTecnIns.setToolTipText("Inserir Linha");
      jButton_QuadrosTecnIns.setBounds(new Rectangle(fmeApp.width - 144, 11, 30, 22));
      jButton_QuadrosTecnDel = new JButton(fmeComum.apagarLinha);
      jButton_QuadrosTecnDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_QuadrosTecnDel.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_QuadrosTecnDel_mouseClicked(e); } });
      jButton_QuadrosTecnDel.setToolTipText("Apagar Linha");
      jButton_QuadrosTecnDel.setBounds(new Rectangle(fmeApp.width - 104, 11, 30, 22));

      // total under the right end of the table
      jLabel_Total = new JLabel();
      // The label spans width-320 to width-180, and the field spans width-174 to width-74, the
      // scroll pane's right edge (16 + width - 90). Both rows sit at 245, 9 px below the scroll
      // pane's bottom at 36 + 200 = 236.
      jLabel_Total.setBounds(new Rectangle(fmeApp.width - 320, 245, 140, 18));
      jLabel_Total.setText("Custo Total");
      jLabel_Total.setFont(fmeComum.letra);
      jLabel_Total.setHorizontalAlignment(SwingConstants.RIGHT);

      jPanel_QuadrosTecn_1 = new JPanel();
      jPanel_QuadrosTecn_1.setLayout(null);
      // The first block resets the cursor to y = 50 and h = 275. Because of the null check, later
      // calls return the existing panel without moving y again.
      jPanel_QuadrosTecn_1.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 275));
      jPanel_QuadrosTecn_1.setBorder(fmeComum.blocoBorder);
      jPanel_QuadrosTecn_1.add(jLabel_QuadrosTecn_1, null);
      jPanel_QuadrosTecn_1.add(jButton_QuadrosTecnAdd, null);
      jPanel_QuadrosTecn_1.add(jButton_QuadrosTecnIns, null);
      jPanel_QuadrosTecn_1.add(jButton_QuadrosTecnDel, null);
      jPanel_QuadrosTecn_1.add(getJScrollPane_QuadrosTecn_1(), null);
      jPanel_QuadrosTecn_1.add(jLabel_Total, null);
      jPanel_QuadrosTecn_1.add(getJTextField_Total(), null);
    }
    return jPanel_QuadrosTecn_1;
  }

  public JScrollPane getJScrollPane_QuadrosTecn_1() {
    if (jScrollPane_QuadrosTecn_1 == null) {
      jScrollPane_QuadrosTecn_1 = new JScrollPane();
      jScrollPane_QuadrosTecn_1.setBounds(new Rectangle(16, 36, fmeApp.width - 90, 200));
      jScrollPane_QuadrosTecn_1.setViewportView(getJTable_QuadrosTecn_1());
      // The horizontal bar appears only when the columns are wider than the viewport, while the
      // investment table below always shows one.
      jScrollPane_QuadrosTecn_1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_QuadrosTecn_1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_QuadrosTecn_1;
  }

  public JTable getJTable_QuadrosTecn_1() {
    if (jTable_QuadrosTecn_1 == null) {
      // header of 50: some titles take three lines
      jTable_QuadrosTecn_1 = new JTable_Tip(50, jScrollPane_QuadrosTecn_1.getWidth());
      jTable_QuadrosTecn_1.setRowHeight(18);
      // the estab combo is filled per row by FreguesiaCellEditor through this name
      jTable_QuadrosTecn_1.setName("QuadrosTecn_Tabela");
      // Auto-resize off keeps each column at its own width, which is what lets the horizontal
      // scroll bar appear.
      jTable_QuadrosTecn_1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_QuadrosTecn_1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_QuadrosTecn_1;
  }

  void jButton_QuadrosTecnAdd_mouseClicked(MouseEvent e) { CBData.QuadrosTecn.on_add_row(); }
  void jButton_QuadrosTecnIns_mouseClicked(MouseEvent e) { CBData.QuadrosTecn.on_ins_row(); }
  void jButton_QuadrosTecnDel_mouseClicked(MouseEvent e) { CBData.QuadrosTecn.on_del_row(); }

  public JTextField getJTextField_Total() {
    if (jTextField_Total == null) {
      jTextField_Total = new JTextField();
      // Neither editable nor focusable, so the user cannot type a total; clear_page resets its
      // text.
      jTextField_Total.setEditable(false);
      jTextField_Total.setFocusable(false);
      jTextField_Total.setBounds(new Rectangle(fmeApp.width - 174, 245, 100, 18));
      jTextField_Total.setHorizontalAlignment(JTextField.RIGHT);
    }
    return jTextField_Total;
  }

  private JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      jLabel_Fundam = new JLabel();
      // The label is almost as wide as the block so that the long title fits on one line.
      jLabel_Fundam.setBounds(new Rectangle(12, 10, fmeApp.width - 90, 18));
      jLabel_Fundam.setText("<html>Fundamentação da contratação de quadros técnicos</html>");
      jLabel_Fundam.setFont(fmeComum.letra_bold);
      jPanel_Fundam = new JPanel();
      jPanel_Fundam.setLayout(null);
      // Java evaluates the arguments left to right, so y += h + 10 uses the previous block's h of
      // 275, giving y = 50 + 275 + 10 = 335, before h is replaced by 310.
      jPanel_Fundam.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 310));
      jPanel_Fundam.setBorder(fmeComum.blocoBorder);
      jPanel_Fundam.add(jLabel_Fundam, null);
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
    }
    return jPanel_Fundam;
  }

  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      // 36 + 255 = 291, leaving 19 px to the bottom of the 310-high block.
      jScrollPane_Fundam.setBounds(new Rectangle(16, 36, fmeApp.width - 90, 255));
      jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
    }
    return jScrollPane_Fundam;
  }

  public JTextArea getJTextArea_Fundam() {
    if (jTextArea_Fundam == null) {
      jTextArea_Fundam = new JTextArea();
      jTextArea_Fundam.setFont(fmeComum.letra);
      jTextArea_Fundam.setLineWrap(true);
      // Together with line wrap, lines break between words rather than mid-word, so no horizontal
      // scrolling is needed.
      jTextArea_Fundam.setWrapStyleWord(true);
      jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundam;
  }

  private JPanel getJPanel_QInv2() {
    if (jPanel_QInv2 == null) {
      jLabel_QInv2 = new JLabel();
      jLabel_QInv2.setBounds(new Rectangle(12, 10, 500, 18));
      jLabel_QInv2.setText("<html>Quadro de investimentos - Pessoal técnico</html>");
      jLabel_QInv2.setFont(fmeComum.letra_bold);
      jPanel_QInv2 = new JPanel();
      jPanel_QInv2.setLayout(null);
      // Again y advances with the previous h: 335 + 310 + 10 = 655, then h = 215. These final
      // values are the ones getSize uses.
      jPanel_QInv2.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 215));
      jPanel_QInv2.setBorder(fmeComum.blocoBorder);
      jPanel_QInv2.add(jLabel_QInv2, null);
      jPanel_QInv2.add(getJScrollPane_QInv2(), null);
    }
    return jPanel_QInv2;
  }

  public JScrollPane getJScrollPane_QInv2() {
    if (jScrollPane_QInv2 == null) {
      jScrollPane_QInv2 = new JScrollPane();
      // 36 + 165 = 201, which fits inside the 215-high block.
      jScrollPane_QInv2.setBounds(new Rectangle(16, 36, fmeApp.width - 90, 165));
      jScrollPane_QInv2.setViewportView(getJTable_QInv2());
      jScrollPane_QInv2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_QInv2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_QInv2;
  }

  public JTable getJTable_QInv2() {
    if (jTable_QInv2 == null) {
      // Needs jScrollPane_QInv2 to exist already; it is first called from getJScrollPane_QInv2
      // right after that pane's bounds are set.
      jTable_QInv2 = new JTable_Tip(50, jScrollPane_QInv2.getWidth());
      jTable_QInv2.setRowHeight(18);
      jTable_QInv2.setName("QInv2_Tabela");
      jTable_QInv2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_QInv2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // só leitura: as linhas são geradas a partir da contratação de quadros técnicos
      jTable_QInv2.setEnabled(false);
      // Not focusable as well as disabled, so keyboard focus also skips the generated rows.
      jTable_QInv2.setFocusable(false);
    }
    return jTable_QInv2;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // the investment table is the widest; its width beyond the scroll pane is printed too
    print_handler.dx_expand = jTable_QInv2.getPreferredSize().width - jScrollPane_QInv2.getWidth();
    // All three blocks are width-60 wide, so using the investment block as the base gives the same
    // width as the others, plus the overflow. Example: width 800, table 1100: dx_expand = 390, w =
    // 740 + 390 = 1130.
    int w = jPanel_QInv2.getWidth() + print_handler.dx_expand;
    // 1130 * 1.05 = 1186.5, which the cast truncates to 1186.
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
    CBData.QuadrosTecn.Clear();
    CBData.QuadrosTecn.handler.j.revalidate();
    CBData.QuadrosTecn.handler.j.repaint();
    // The total field is reset directly through its getter, alongside clearing the data objects.
    getJTextField_Total().setText("");
    CBData.QuadrosTecnTxt.Clear();
    // The generated investment lines are cleared together with the hiring data, and their display
    // is then refreshed through their handler.
    CBData.QInv_CP.Clear();
    CBData.QInv_CP.handler.j.revalidate();
    CBData.QInv_CP.handler.j.repaint();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // Groups are added in order: hiring table first, then the text. QInv_CP is not validated on
    // this page.
    grp.add_grp(CBData.QuadrosTecn.validar(null));
    grp.add_grp(CBData.QuadrosTecnTxt.validar(null));
    return grp;
  }
}
