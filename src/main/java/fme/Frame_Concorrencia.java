/*
 * Builds a fixed-layout page with one text block and its remaining-characters label, and passes
 * clearing and validation to the AnaliseConcorrencia record. getJPanel_Txt sets y and h while the
 * content pane is built, and initialize then sizes the frame from them. The block heading comes
 * from titulo(), which is called during construction, so any override changes the heading.
 * print_page must create the CHPrint handler before print is used.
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
 * Análise da Concorrência: one text with its remaining-characters counter
 * (CBRegisto_AnaliseConcorrencia).
 */
public class Frame_Concorrencia extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Txt = null;
  private JLabel jLabel_Txt = null;
  private JScrollPane jScrollPane_Txt = null;
  private JTextArea jTextArea_Txt = null;
  JLabel jLabel_Count = null;

  String tag = "";
  /** Top and height of the block. */
  int y = 0;
  int h = 0;

  public Frame_Concorrencia() {
    super();
    initialize();
  }

  public Dimension getSize() {
    // Block bottom plus 10: 50+417+10 = 477.
    return new Dimension(fmeApp.width - 35, y + h + 10);
  }

  /** Título do bloco de texto; a página dos Mercados tem o seu. */
  String titulo() {
    // Called from the constructor chain, so an override runs before its own class's fields are
    // initialised and must not rely on them.
    return "Análise da Concorrência";
  }

  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    // Content pane first, so y and h already hold 50 and 417 when setSize reads them; in the other
    // order the frame would be 10 high.
    this.setContentPane(getJContentPane());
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
      jContentPane.add(getJPanel_Txt(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Txt() {
    if (jPanel_Txt == null) {
      jLabel_Txt = new JLabel();
      jLabel_Txt.setBounds(new Rectangle(12, 10, fmeApp.width - 90, 18));
      jLabel_Txt.setText("<html>" + titulo() + "</html>");
      jLabel_Txt.setFont(fmeComum.letra_bold);
      jLabel_Count = new JLabel();
      // Top 393 is scroll top 36 plus scroll height 355 plus 2, and the label spans the same width
      // as the scroll pane.
      jLabel_Count.setBounds(new Rectangle(15, 393, fmeApp.width - 90, 16));
      // Starts at the full count of 3000.
      jLabel_Count.setText("3000/3000");
      jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_Count.setFont(fmeComum.letra_pequena);
      jPanel_Txt = new JPanel();
      jPanel_Txt.setLayout(null);
      // The assignments y=50 and h=417 are side effects that getSize and initialize read.
      jPanel_Txt.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 417));
      jPanel_Txt.setBorder(fmeComum.blocoBorder);
      jPanel_Txt.add(jLabel_Txt, null);
      jPanel_Txt.add(getJScrollPane_Txt(), null);
      jPanel_Txt.add(jLabel_Count, null);
    }
    return jPanel_Txt;
  }

  private JScrollPane getJScrollPane_Txt() {
    if (jScrollPane_Txt == null) {
      jScrollPane_Txt = new JScrollPane();
      // At x 15 and 30 narrower than the block, the scroll pane leaves equal 15-pixel margins.
      jScrollPane_Txt.setBounds(new Rectangle(15, 36, fmeApp.width - 90, 355));
      jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Txt.setViewportView(getjTextArea_Txt());
    }
    return jScrollPane_Txt;
  }

  /**
   * Public lazy getter; every call after the first returns the same area the scroll pane shows.
   */
  public JTextArea getjTextArea_Txt() {
    if (jTextArea_Txt == null) {
      jTextArea_Txt = new JTextArea();
      jTextArea_Txt.setFont(fmeComum.letra);
      jTextArea_Txt.setLineWrap(true);
      jTextArea_Txt.setWrapStyleWord(true);
      jTextArea_Txt.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Txt;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // The scale target is the block width plus 5%.
    print_handler.scaleToWidth((int) (jPanel_Txt.getWidth() * 1.05));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Works only after print_page has created print_handler.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.AnaliseConcorrencia.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // This record's validar takes a second argument, passed here as an empty string.
    grp.add_grp(CBData.AnaliseConcorrencia.validar(null, ""));
    return grp;
  }
}
