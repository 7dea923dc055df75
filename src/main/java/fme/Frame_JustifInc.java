/*
 * Builds a fixed-layout page with two declaration boxes and a scrolling, word-wrapped text area
 * with a counter label. It also prints, clears and validates the CBData.JustifInc record. Block
 * getters run once from the constructor and advance the y/h layout cursor, so the declarations
 * block must be built before the text block, and getSize reports the height that results.
 * print_page creates the CHPrint handler that print then delegates to.
 */
package fme;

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
import javax.swing.SwingConstants;

/**
 * Página da justificação do efeito de incentivo: duas declarações e a fundamentação
 * (registo CBData.JustifInc).
 */
public class Frame_JustifInc extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Null until print_page runs; print relies on it.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_Declara = null;
  private JLabel jLabel_Declara = null;
  private JCheckBox jCheckBox_P1 = null;
  private JCheckBox jCheckBox_P2 = null;
  // Hidden "clear" boxes of the two declarations; never added to the panel.
  public JCheckBox jCheckBox_P1Clear = new JCheckBox();
  public JCheckBox jCheckBox_P2Clear = new JCheckBox();
  private JPanel jPanel_Fundamenta = null;
  private JLabel jLabel_Fundamenta = null;
  /**
   * Package-private, unlike the other components, so other classes in the package can set its
   * text.
   */
  JLabel jLabel_Count = null;
  private JScrollPane jScrollPane_Fundamenta = null;
  private JTextArea jTextArea_Fundamenta = null;
  String tag = "";
  /**
   * Layout cursor holding the top and height of the last block: 50/130 after the declarations
   * block and 190/440 after the text block.
   */
  int y = 0;
  int h = 0;

  public Frame_JustifInc() {
    super();
    initialize();
  }

  /**
   * Height comes from the cursor: 190 + 440 + 10 = 640.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width-30, y+h+10);
  }

  /**
   * Only the tag is kept; params is ignored.
   */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    // Provisional 670 by 1000 size with a null layout, so children are placed by their absolute
    // bounds.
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
      jLabel_Titulo = new LabelTitulo("JUSTIFICAÇÃO DO EFEITO DE INCENTIVO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Order matters: the text block reads the y and h set by the declarations block.
      jContentPane.add(getJPanel_Declara(), null);
      jContentPane.add(getJPanel_Fundamenta(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Declara() {
    if (jPanel_Declara == null) {
      jLabel_Declara = new JLabel();
      jLabel_Declara.setBounds(new Rectangle(12, 10, fmeApp.width-90, 18));
      jLabel_Declara.setText("Declarações do promotor");
      jLabel_Declara.setFont(fmeComum.letra_bold);
      jPanel_Declara = new JPanel();
      jPanel_Declara.setLayout(null);
      // The first block starts at y=50 below the title and is 130 high. That is enough for P1,
      // which spans 35 to 71, and P2, which spans 75 to 120.
      jPanel_Declara.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=130));
      jPanel_Declara.setBorder(fmeComum.blocoBorder);
      jPanel_Declara.add(jLabel_Declara, null);
      jPanel_Declara.add(getJCheckBox_P1(), null);
      jPanel_Declara.add(getJCheckBox_P2(), null);
    }
    return jPanel_Declara;
  }

  public JCheckBox getJCheckBox_P1() {
    if (jCheckBox_P1 == null) {
      jCheckBox_P1 = new JCheckBox();
      jCheckBox_P1.setBounds(new Rectangle(15, 35, fmeApp.width-90, 36));
      // Top alignment keeps the box level with the first line of the wrapped HTML text, so it is
      // not centred against the whole label.
      jCheckBox_P1.setVerticalAlignment(SwingConstants.TOP);
      jCheckBox_P1.setFont(fmeComum.letra);
      jCheckBox_P1.setText("<html>1. Declaramos que os trabalhos do projeto não se iniciaram antes da data de apresentação da candidatura.</html>");
    }
    return jCheckBox_P1;
  }

  public JCheckBox getJCheckBox_P2() {
    if (jCheckBox_P2 == null) {
      jCheckBox_P2 = new JCheckBox();
      // It is 45 pixels high, against P1's 36, to hold its longer wrapped text.
      jCheckBox_P2.setBounds(new Rectangle(15, 75, fmeApp.width-90, 45));
      jCheckBox_P2.setVerticalAlignment(SwingConstants.TOP);
      jCheckBox_P2.setFont(fmeComum.letra);
      jCheckBox_P2.setText("<html>2. Declaramos que, sem o apoio solicitado, o projeto não seria realizado ou seria realizado em moldes diferentes (âmbito, dimensão, montante ou prazo de execução), conforme se fundamenta abaixo.</html>");
    }
    return jCheckBox_P2;
  }

  private JPanel getJPanel_Fundamenta() {
    if (jPanel_Fundamenta == null) {
      jLabel_Fundamenta = new JLabel();
      jLabel_Fundamenta.setBounds(new Rectangle(12, 10, fmeApp.width-200, 18));
      jLabel_Fundamenta.setText("Fundamentação do efeito de incentivo");
      jLabel_Fundamenta.setFont(fmeComum.letra_bold);
      jLabel_Count = new JLabel();
      // Right-aligned and ending at fmeApp.width-75, on the same row as the block title; its text
      // starts at 32000/32000.
      jLabel_Count.setBounds(new Rectangle(fmeApp.width-185, 10, 110, 18));
      jLabel_Count.setText("32000/32000");
      jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_Count.setFont(fmeComum.letra_pequena);
      jPanel_Fundamenta = new JPanel();
      jPanel_Fundamenta.setLayout(null);
      // y becomes 50 + 130 + 10 = 190, then h is set to 440.
      jPanel_Fundamenta.setBounds(new Rectangle(15, y=y+h+10, fmeApp.width-60, h=440));
      jPanel_Fundamenta.setBorder(fmeComum.blocoBorder);
      jPanel_Fundamenta.add(jLabel_Fundamenta, null);
      jPanel_Fundamenta.add(jLabel_Count, null);
      jPanel_Fundamenta.add(getJScrollPane_Fundamenta(), null);
    }
    return jPanel_Fundamenta;
  }

  private JScrollPane getJScrollPane_Fundamenta() {
    if (jScrollPane_Fundamenta == null) {
      jScrollPane_Fundamenta = new JScrollPane();
      // Spans 36 to 426 inside the 440-high block, and the vertical bar appears only when the text
      // overflows.
      jScrollPane_Fundamenta.setBounds(new Rectangle(15, 36, fmeApp.width-90, 390));
      jScrollPane_Fundamenta.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundamenta.setViewportView(getJTextArea_Fundamenta());
    }
    return jScrollPane_Fundamenta;
  }

  public JTextArea getJTextArea_Fundamenta() {
    if (jTextArea_Fundamenta == null) {
      jTextArea_Fundamenta = new JTextArea();
      jTextArea_Fundamenta.setFont(fmeComum.letra);
      // Wrapping at word boundaries to the viewport width means the text does not need horizontal
      // scrolling.
      jTextArea_Fundamenta.setLineWrap(true);
      jTextArea_Fundamenta.setWrapStyleWord(true);
      jTextArea_Fundamenta.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundamenta;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // No table on this page: nothing is wider than its block.
    print_handler.dx_expand = 0;
    int w = jPanel_Fundamenta.getWidth()+print_handler.dx_expand;
    // Scales so that the block width plus 5% fits the page width.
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
   * Forwards each page index to the handler built by print_page.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Only the JustifInc record is cleared, since it is the only record on this page.
    CBData.JustifInc.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // The group is titled with the page caption and holds only JustifInc's validation result.
    grp.add_grp(CBData.JustifInc.validar(null));
    return grp;
  }
}
