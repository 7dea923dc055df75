/*
 * Builds a one-block page with a single wrapped text area for the Evolucao record and connects it
 * to the page framework through Pagina_Base. set_params stores the tag, and getSize reports the
 * laid-out height. print_page creates the CHPrint that print then uses, clear_page empties
 * CBData.Evolucao, and validar_pg groups that record's checks under the page caption. The layout
 * is built once from the constructor by lazy getters, which record the block's top and height in y
 * and h.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Página do texto sobre a evolução da empresa e a sua visão estratégica (registo CBData.Evolucao).
 */
public class Frame_Evolucao_Visao extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_Txt_1 = null;
  // The design label's text is also the validation title of the record.
  JLabel jLabel_Design_1 = null;
  JLabel jLabel_Count_1 = null;
  private JScrollPane jScrollPane_Txt_1 = null;
  private JTextArea jTextArea_Txt_1 = null;
  /**
   * Set by set_params; print_page and validar_pg look up the page caption with it, so they expect
   * set_params to have run first.
   */
  String tag = "";
  /**
   * Top and height of the laid-out block, assigned inside getJPanel_Txt_1 and read by getSize.
   */
  int y = 0;
  int h = 0;

  public Frame_Evolucao_Visao() {
    super();
    initialize();
  }

  /**
   * Reports a height computed from the layout, not the frame's real bounds: with y=50 and h=440 it
   * returns 50+440+10 = 500, whatever setSize set in initialize.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width-30, y+h+10);
  }

  public void set_params(String _tag, HashMap params) {
    tag = _tag;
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
      jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO PROMOTOR");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Txt_1(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Txt_1() {
    if (jPanel_Txt_1 == null) {
      jLabel_Design_1 = new JLabel();
      jLabel_Design_1.setBounds(new Rectangle(12, 10, fmeApp.width-200, 18));
      jLabel_Design_1.setText("Evolução da empresa e visão estratégica");
      jLabel_Design_1.setFont(fmeComum.letra_bold);
      jLabel_Count_1 = new JLabel();
      jLabel_Count_1.setBounds(new Rectangle(fmeApp.width-185, 10, 110, 18));
      jLabel_Count_1.setText("3000/3000");
      jLabel_Count_1.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_Count_1.setFont(fmeComum.letra_pequena);
      jPanel_Txt_1 = new JPanel();
      jPanel_Txt_1.setLayout(null);
      // The assignments y=50 and h=440 inside the call are what getSize later reads; the scroll
      // pane below, 36+390 = 426 px tall, fits inside this 440 px block.
      jPanel_Txt_1.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=440));
      jPanel_Txt_1.setBorder(fmeComum.blocoBorder);
      jPanel_Txt_1.add(jLabel_Design_1, null);
      jPanel_Txt_1.add(jLabel_Count_1, null);
      jPanel_Txt_1.add(getJScrollPane_Txt_1(), null);
    }
    return jPanel_Txt_1;
  }

  private JScrollPane getJScrollPane_Txt_1() {
    if (jScrollPane_Txt_1 == null) {
      jScrollPane_Txt_1 = new JScrollPane();
      jScrollPane_Txt_1.setBounds(new Rectangle(15, 36, fmeApp.width-90, 390));
      jScrollPane_Txt_1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Txt_1.setViewportView(getjTextArea_Txt_1());
    }
    return jScrollPane_Txt_1;
  }

  public JTextArea getjTextArea_Txt_1() {
    if (jTextArea_Txt_1 == null) {
      jTextArea_Txt_1 = new JTextArea();
      jTextArea_Txt_1.setFont(fmeComum.letra);
      // Word wrapping keeps every line within the scroll pane's width, so only vertical scrolling
      // is needed.
      jTextArea_Txt_1.setLineWrap(true);
      jTextArea_Txt_1.setWrapStyleWord(true);
      jTextArea_Txt_1.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Txt_1;
  }

  /**
   * Scales the print to 1.05 times the block width; for example, if fmeApp.width were 700, the
   * block is 640 wide and the page is scaled to 672.
   */
  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // No table on this page: nothing is wider than its block.
    print_handler.dx_expand = 0;
    int w = jPanel_Txt_1.getWidth()+print_handler.dx_expand;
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
   * Delegates to the handler created by print_page; before print_page has run, print_handler is
   * still null.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.Evolucao.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.Evolucao.validar(null, ""));
    return grp;
  }
}
