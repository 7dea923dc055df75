/*
 * Builds a fixed-layout page with three identical text blocks stacked under the title labels, and
 * passes clearing and validation to the CaracProj record. The panel getters run in order inside
 * getJContentPane. Each one places its block at y and leaves its height in h, so initialize can
 * size the frame from y+h only after the content pane exists. print_page sets up a new CHPrint,
 * and print then hands each page to it, so print_page must run before print.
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
 * Caracterização e fundamentação técnica: three texts (A1, A2, A3), each with its counter.
 * CBRegisto_CaracProj reads the text areas and counters as fields, so they are built in the
 * constructor.
 */
public class Frame_CaracProj extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Txt_1 = null;
  private JLabel jLabel_Txt_1 = null;
  private JScrollPane jScrollPane_Txt_1 = null;
  JTextArea jTextArea_Txt_1 = null;
  JLabel jLabel_Count_1 = null;

  private JPanel jPanel_Txt_2 = null;
  private JLabel jLabel_Txt_2 = null;
  private JScrollPane jScrollPane_Txt_2 = null;
  JTextArea jTextArea_Txt_2 = null;
  JLabel jLabel_Count_2 = null;

  private JPanel jPanel_Txt_3 = null;
  private JLabel jLabel_Txt_3 = null;
  private JScrollPane jScrollPane_Txt_3 = null;
  JTextArea jTextArea_Txt_3 = null;
  JLabel jLabel_Count_3 = null;

  String tag = "";
  /** Top and height of the block placed most recently (set by the panel getters). */
  int y = 0;
  int h = 0;

  public Frame_CaracProj() {
    super();
    initialize();
  }

  public Dimension getSize() {
    // Height is the last block's bottom plus 10: the blocks sit at 50, 377 and 704 with height
    // 317, giving 704+317+10 = 1031.
    return new Dimension(fmeApp.width - 35, y + h + 10);
  }

  public void set_params(String _tag, HashMap params) {
    // Only the tag is kept, as the key for the caption used in printing and validation; params are
    // ignored.
    tag = _tag;
  }

  private void initialize() {
    // Must come first, because building the content pane fixes y and h, which the next line reads;
    // in the other order the frame would be 10 high.
    this.setContentPane(getJContentPane());
    this.setSize(fmeApp.width - 35, y + h + 10);
    this.setResizable(false);
    this.setBorder(null);
    // Null layout, so every component depends on the absolute bounds set in the getters.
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
      jContentPane.add(getJPanel_Txt_1(), null);
      jContentPane.add(getJPanel_Txt_2(), null);
      jContentPane.add(getJPanel_Txt_3(), null);
    }
    return jContentPane;
  }

  // ---- shared pieces of the three text blocks

  private JLabel novo_titulo(String s) {
    JLabel l = new JLabel();
    // Title spans the scroll pane's width (app width minus 90), which keeps it inside the block,
    // whose width is app width minus 60.
    l.setBounds(new Rectangle(12, 10, fmeApp.width - 90, 18));
    l.setText(s);
    l.setFont(fmeComum.letra_bold);
    return l;
  }

  /** Remaining characters, right-aligned under the text. */
  private JLabel novo_contador() {
    JLabel l = new JLabel();
    // Top is 293, that is scroll top 36 plus scroll height 255 plus 2, so the counter sits just
    // under the text.
    l.setBounds(new Rectangle(15, 293, fmeApp.width - 90, 16));
    // Starts at the full count of 20000.
    l.setText("20000/20000");
    l.setHorizontalAlignment(SwingConstants.RIGHT);
    l.setFont(fmeComum.letra_pequena);
    return l;
  }

  private JTextArea novo_texto() {
    JTextArea t = new JTextArea();
    t.setFont(fmeComum.letra);
    t.setLineWrap(true);
    t.setWrapStyleWord(true);
    t.setMargin(new Insets(5, 5, 5, 5));
    return t;
  }

  private JScrollPane novo_scroll(JTextArea t) {
    JScrollPane sp = new JScrollPane();
    // At x 15 and 30 narrower than the block, the scroll pane leaves equal 15-pixel margins on
    // both sides.
    sp.setBounds(new Rectangle(15, 36, fmeApp.width - 90, 255));
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    sp.setViewportView(t);
    return sp;
  }

  private JPanel novo_bloco(JLabel titulo, JScrollPane sp, JLabel count) {
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setBorder(fmeComum.blocoBorder);
    p.add(titulo, null);
    p.add(sp, null);
    p.add(count, null);
    return p;
  }

  private JPanel getJPanel_Txt_1() {
    if (jPanel_Txt_1 == null) {
      jLabel_Txt_1 = novo_titulo("<html>A1. Coerência e racionalidade do projeto</html>");
      jLabel_Count_1 = novo_contador();
      jTextArea_Txt_1 = novo_texto();
      jScrollPane_Txt_1 = novo_scroll(jTextArea_Txt_1);
      jPanel_Txt_1 = novo_bloco(jLabel_Txt_1, jScrollPane_Txt_1, jLabel_Count_1);
      // The assignments inside the bounds set y=50 and h=317 as side effects, which start the
      // chain the next two getters continue.
      jPanel_Txt_1.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 317));
    }
    return jPanel_Txt_1;
  }

  private JPanel getJPanel_Txt_2() {
    if (jPanel_Txt_2 == null) {
      jLabel_Txt_2 = novo_titulo("<html>A2. Grau de inovação à abordagem visada</html>");
      jLabel_Count_2 = novo_contador();
      jTextArea_Txt_2 = novo_texto();
      jScrollPane_Txt_2 = novo_scroll(jTextArea_Txt_2);
      jPanel_Txt_2 = novo_bloco(jLabel_Txt_2, jScrollPane_Txt_2, jLabel_Count_2);
      // Placed 10 below the previous block (y += h + 10) using the h that getJPanel_Txt_1 left, so
      // it must run after that getter: 50+317+10 = 377.
      jPanel_Txt_2.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 317));
    }
    return jPanel_Txt_2;
  }

  private JPanel getJPanel_Txt_3() {
    if (jPanel_Txt_3 == null) {
      jLabel_Txt_3 = novo_titulo("<html>A3. Grau de resposta a fatores críticos de competitividade</html>");
      jLabel_Count_3 = novo_contador();
      jTextArea_Txt_3 = novo_texto();
      jScrollPane_Txt_3 = novo_scroll(jTextArea_Txt_3);
      jPanel_Txt_3 = novo_bloco(jLabel_Txt_3, jScrollPane_Txt_3, jLabel_Count_3);
      // Runs last and leaves y=704, h=317 on this block, the values getSize and initialize read.
      jPanel_Txt_3.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 317));
    }
    return jPanel_Txt_3;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // The scale target is a block's width plus 5%; for example, a 900-wide block gives 945.
    print_handler.scaleToWidth((int) (jPanel_Txt_1.getWidth() * 1.05));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    // Footer carries the nome field of the Promotor record.
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Uses the handler created by print_page; called before it, print_handler is still null.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Clears the CaracProj record only; this method does not touch the text areas.
    CBData.CaracProj.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // The record's messages are grouped under the page caption looked up by tag.
    grp.add_grp(CBData.CaracProj.validar(null));
    return grp;
  }
}
