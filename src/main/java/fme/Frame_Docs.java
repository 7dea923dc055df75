/*
 * Shows a fixed checklist of five documents and one acknowledgement box in two stacked blocks, and
 * passes clearing and validation to the CBData.Docs record. The five document boxes are package
 * fields filled in while the first block is built. The acknowledgement box comes from a public
 * lazy getter, and the six hidden clear boxes exist only once their getters are called. Blocks are
 * placed through the running y/h pair, and print_page creates the handler that print later relies
 * on.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Página da documentação a apresentar: cinco documentos e a tomada de conhecimento
 * (registo CBData.Docs).
 */
public class Frame_Docs extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created by each print_page call; print uses it afterwards.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_Docs = null;
  private JLabel jLabel_Docs = null;
  /**
   * Package fields assigned when getJPanel_Docs builds the first block, so they are null until
   * then.
   */
  JCheckBox jCheckBox_1 = null;
  JCheckBox jCheckBox_2 = null;
  JCheckBox jCheckBox_3 = null;
  JCheckBox jCheckBox_4 = null;
  JCheckBox jCheckBox_5 = null;
  // Hidden "clear" boxes; never added to the panel.
  private JCheckBox jCheckBox_1_Clear = null;
  private JCheckBox jCheckBox_2_Clear = null;
  private JCheckBox jCheckBox_3_Clear = null;
  private JCheckBox jCheckBox_4_Clear = null;
  private JCheckBox jCheckBox_5_Clear = null;
  private JPanel jPanel_Visto = null;
  private JCheckBox jCheckBox_visto = null;
  private JCheckBox jCheckBox_visto_Clear = null;
  /**
   * Page key from set_params, used to look up the caption.
   */
  String tag = "";
  /**
   * Running layout: after both blocks y = 240 and h = 60, so getSize reports a height of 240 + 60
   * + 10 = 310.
   */
  int y = 0;
  int h = 0;

  public Frame_Docs() {
    super();
    initialize();
  }

  /**
   * The width follows fmeApp.width even though initialize set a fixed 670; only the height comes
   * from the blocks.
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
    // Provisional 670 × 1000; getSize gives the size the blocks really use.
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
      jLabel_Titulo = new LabelTitulo("DOCUMENTAÇÃO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Docs(), null);
      jContentPane.add(getJPanel_Visto(), null);
    }
    return jContentPane;
  }

  /** A document box: one line of text, placed at row dy of the block. */
  private JCheckBox doc_box(String text, int dy) {
    JCheckBox c = new JCheckBox();
    c.setBounds(new Rectangle(15, dy, fmeApp.width-90, 24));
    c.setFont(fmeComum.letra);
    c.setText(text);
    return c;
  }

  private JPanel getJPanel_Docs() {
    if (jPanel_Docs == null) {
      jLabel_Docs = new JLabel();
      jLabel_Docs.setBounds(new Rectangle(12, 10, fmeApp.width-90, 18));
      jLabel_Docs.setText("Documentação a apresentar");
      jLabel_Docs.setFont(fmeComum.letra_bold);
      // Rows are 27 pixels apart at 35, 62, 89, 116 and 143, and each box is 24 tall, so the last
      // ends at 167 inside the 180-pixel block.
      jCheckBox_1 = doc_box("1. Certidão comprovativa da situação tributária regularizada", 35);
      jCheckBox_2 = doc_box("2. Certidão comprovativa da situação contributiva regularizada perante a Segurança Social", 62);
      jCheckBox_3 = doc_box("3. Certidão permanente do registo comercial", 89);
      jCheckBox_4 = doc_box("4. Certificação eletrónica do estatuto de PME", 116);
      jCheckBox_5 = doc_box("5. Demonstrações financeiras do último exercício encerrado", 143);
      jPanel_Docs = new JPanel();
      jPanel_Docs.setLayout(null);
      // First block: y = 50, h = 180.
      jPanel_Docs.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=180));
      jPanel_Docs.setBorder(fmeComum.blocoBorder);
      jPanel_Docs.add(jLabel_Docs, null);
      jPanel_Docs.add(jCheckBox_1, null);
      jPanel_Docs.add(jCheckBox_2, null);
      jPanel_Docs.add(jCheckBox_3, null);
      jPanel_Docs.add(jCheckBox_4, null);
      jPanel_Docs.add(jCheckBox_5, null);
    }
    return jPanel_Docs;
  }

  private JPanel getJPanel_Visto() {
    if (jPanel_Visto == null) {
      jPanel_Visto = new JPanel();
      jPanel_Visto.setLayout(null);
      // Second block: y = 50 + 180 + 10 = 240, h = 60.
      jPanel_Visto.setBounds(new Rectangle(15, y=y+h+10, fmeApp.width-60, h=60));
      jPanel_Visto.setBorder(fmeComum.blocoBorder);
      jPanel_Visto.add(getJCheckBox_visto(), null);
    }
    return jPanel_Visto;
  }

  public JCheckBox getJCheckBox_visto() {
    if (jCheckBox_visto == null) {
      jCheckBox_visto = new JCheckBox();
      // 40 pixels tall and top-aligned, so the wrapped two-line HTML text starts level with the
      // check mark.
      jCheckBox_visto.setBounds(new Rectangle(15, 10, fmeApp.width-90, 40));
      jCheckBox_visto.setVerticalAlignment(SwingConstants.TOP);
      jCheckBox_visto.setFont(fmeComum.letra_bold);
      jCheckBox_visto.setText("<html>Tomámos conhecimento e declaramos estar em condições de apresentar os documentos acima indicados, sempre que solicitados.</html>");
    }
    return jCheckBox_visto;
  }

  /**
   * Each clear getter builds its box on the first call and returns that same box afterwards, so
   * every caller gets one shared instance.
   */
  public JCheckBox getJCheckBox_visto_Clear() {
    if (jCheckBox_visto_Clear == null) jCheckBox_visto_Clear = new JCheckBox();
    return jCheckBox_visto_Clear;
  }

  public JCheckBox getJCheckBox_1_Clear() {
    if (jCheckBox_1_Clear == null) jCheckBox_1_Clear = new JCheckBox();
    return jCheckBox_1_Clear;
  }

  public JCheckBox getJCheckBox_2_Clear() {
    if (jCheckBox_2_Clear == null) jCheckBox_2_Clear = new JCheckBox();
    return jCheckBox_2_Clear;
  }

  public JCheckBox getJCheckBox_3_Clear() {
    if (jCheckBox_3_Clear == null) jCheckBox_3_Clear = new JCheckBox();
    return jCheckBox_3_Clear;
  }

  public JCheckBox getJCheckBox_4_Clear() {
    if (jCheckBox_4_Clear == null) jCheckBox_4_Clear = new JCheckBox();
    return jCheckBox_4_Clear;
  }

  public JCheckBox getJCheckBox_5_Clear() {
    if (jCheckBox_5_Clear == null) jCheckBox_5_Clear = new JCheckBox();
    return jCheckBox_5_Clear;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // No table on this page: nothing is wider than its block.
    print_handler.dx_expand = 0;
    // With dx_expand at 0, w is just the Docs block width; a 900-pixel block gives a scale width
    // of 945.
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
    // Called by the print system per page index; it depends on the handler from the latest
    // print_page.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Only the Docs record is cleared; this class repaints nothing itself.
    CBData.Docs.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // One validation group under the page caption, holding the Docs check.
    grp.add_grp(CBData.Docs.validar(null));
    return grp;
  }
}
