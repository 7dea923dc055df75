/*
 * Builds a fixed-layout Swing page with two bordered blocks: four boxes for the beneficiary's size
 * bracket, and a Sim/Não question. It also prints, clears and validates the CBData.Dimensao and
 * CBData.ParamProj records. The constructor builds every component once through lazy getters. The
 * y and h fields act as a layout cursor that each block getter sets or advances, so the blocks
 * must be built in order, and getSize reports the height that results. print_page must run before
 * print, since it creates the CHPrint handler that print delegates to.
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

/**
 * Escalão dimensional (Dimensao) e outros dados de caracterização (ParamProj).
 */
public class Frame_IdProm_3 extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created afresh by each print_page call and null until the first one, so print depends on
   * print_page having run.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Dimensao = null;
  private JLabel jLabel_Dimensao = null;
  private JCheckBox jCheckBox_Micro = null;
  private JCheckBox jCheckBox_Pequena = null;
  private JCheckBox jCheckBox_Media = null;
  private JCheckBox jCheckBox_NaoPME = null;
  // "clear" boxes of the option groups: created, never added to the panel
  public JCheckBox jCheckBox_DimensaoClear = new JCheckBox();

  private JPanel jPanel_ParamProj = null;
  private JLabel jLabel_ParamProj = null;
  private JLabel jLabel_1 = null;
  private JCheckBox jCheckBox_Sim_1 = null;
  private JCheckBox jCheckBox_Nao_1 = null;
  public JCheckBox jCheckBox_1Clear = new JCheckBox();

  /**
   * Page key stored by set_params and used to look up the caption for printing and validation; it
   * stays empty until set_params is called.
   */
  String tag = "";
  /**
   * Layout cursor: y is the top of the last block placed and h is its height. They read 50/70
   * after the size block and 130/86 after the question block.
   */
  int y = 0;
  int h = 0;

  public Frame_IdProm_3() {
    super();
    initialize();
  }

  /**
   * Reports the laid-out content size instead of the 1000-pixel height set in initialize. With
   * both blocks the height is 130 + 86 + 10 = 226, and the width is fmeApp.width-30.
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

  /**
   * Gives the frame a tall provisional size and a null layout, so every child relies on the
   * absolute bounds set in its getter.
   */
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
      // Order matters: the ParamProj block reads the y and h left by the Dimensao block to place
      // itself below it.
      jContentPane.add(getJPanel_Dimensao(), null);
      jContentPane.add(getJPanel_ParamProj(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Dimensao() {
    if (jPanel_Dimensao == null) {
      jLabel_Dimensao = new JLabel();
      jLabel_Dimensao.setBounds(new Rectangle(12, 10, 401, 18));
      jLabel_Dimensao.setText("Escalão dimensional do Beneficiário");
      jLabel_Dimensao.setFont(fmeComum.letra_bold);
      jPanel_Dimensao = new JPanel();
      jPanel_Dimensao.setLayout(null);
      // Resets the cursor, so the first block starts at y=50, below the title labels, and is 70
      // high.
      jPanel_Dimensao.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=70));
      jPanel_Dimensao.setBorder(fmeComum.blocoBorder);
      jPanel_Dimensao.add(jLabel_Dimensao, null);
      jPanel_Dimensao.add(getJCheckBox_Micro(), null);
      jPanel_Dimensao.add(getJCheckBox_Pequena(), null);
      jPanel_Dimensao.add(getJCheckBox_Media(), null);
      jPanel_Dimensao.add(getJCheckBox_NaoPME(), null);
    }
    return jPanel_Dimensao;
  }

  public JCheckBox getJCheckBox_Micro() {
    if (jCheckBox_Micro == null) {
      jCheckBox_Micro = new JCheckBox();
      jCheckBox_Micro.setText("Micro");
      // The four boxes share row y=38 at x 30, 200, 370 and 540. They are 170 pixels apart and 130
      // wide, which leaves 40-pixel gaps between them.
      jCheckBox_Micro.setBounds(new Rectangle(30, 38, 130, 18));
      jCheckBox_Micro.setFont(fmeComum.letra);
    }
    return jCheckBox_Micro;
  }

  public JCheckBox getJCheckBox_Pequena() {
    if (jCheckBox_Pequena == null) {
      jCheckBox_Pequena = new JCheckBox();
      jCheckBox_Pequena.setText("Pequena");
      jCheckBox_Pequena.setBounds(new Rectangle(200, 38, 130, 18));
      jCheckBox_Pequena.setFont(fmeComum.letra);
    }
    return jCheckBox_Pequena;
  }

  public JCheckBox getJCheckBox_Media() {
    if (jCheckBox_Media == null) {
      jCheckBox_Media = new JCheckBox();
      jCheckBox_Media.setText("Média");
      jCheckBox_Media.setBounds(new Rectangle(370, 38, 130, 18));
      jCheckBox_Media.setFont(fmeComum.letra);
    }
    return jCheckBox_Media;
  }

  public JCheckBox getJCheckBox_NaoPME() {
    if (jCheckBox_NaoPME == null) {
      jCheckBox_NaoPME = new JCheckBox();
      jCheckBox_NaoPME.setText("Não PME");
      jCheckBox_NaoPME.setBounds(new Rectangle(540, 38, 130, 18));
      jCheckBox_NaoPME.setFont(fmeComum.letra);
    }
    return jCheckBox_NaoPME;
  }

  private JPanel getJPanel_ParamProj() {
    if (jPanel_ParamProj == null) {
      jLabel_ParamProj = new JLabel();
      jLabel_ParamProj.setBounds(new Rectangle(12, 10, 401, 18));
      jLabel_ParamProj.setText("Outros dados de caracterização");
      jLabel_ParamProj.setFont(fmeComum.letra_bold);
      jLabel_1 = new JLabel();
      // The question label spans 16 to fmeApp.width-234, which leaves room for the Sim and Não
      // boxes on its right.
      jLabel_1.setBounds(new Rectangle(16, 36, fmeApp.width-250, 36));
      jLabel_1.setText("<html>O Beneficiário, sendo Não PME, é uma empresa de pequena e média capitalização (<i>Small Mid Cap</i> ou <i>Mid Cap</i>)?</html>");
      jLabel_1.setFont(fmeComum.letra);
      jPanel_ParamProj = new JPanel();
      jPanel_ParamProj.setLayout(null);
      // Places this block 10 pixels below the previous one: y becomes 50 + 70 + 10 = 130, then h
      // is set to 86.
      jPanel_ParamProj.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=86));
      jPanel_ParamProj.setBorder(fmeComum.blocoBorder);
      jPanel_ParamProj.add(jLabel_ParamProj, null);
      jPanel_ParamProj.add(jLabel_1, null);
      jPanel_ParamProj.add(getJCheckBox_Sim_1(), null);
      jPanel_ParamProj.add(getJCheckBox_Nao_1(), null);
    }
    return jPanel_ParamProj;
  }

  public JCheckBox getJCheckBox_Sim_1() {
    if (jCheckBox_Sim_1 == null) {
      jCheckBox_Sim_1 = new JCheckBox();
      jCheckBox_Sim_1.setText("Sim");
      // Sim and Não are anchored to the right edge. Não ends at fmeApp.width-70, 10 pixels inside
      // the block's width of fmeApp.width-60.
      jCheckBox_Sim_1.setBounds(new Rectangle(fmeApp.width-200, 45, 60, 18));
      jCheckBox_Sim_1.setFont(fmeComum.letra);
    }
    return jCheckBox_Sim_1;
  }

  public JCheckBox getJCheckBox_Nao_1() {
    if (jCheckBox_Nao_1 == null) {
      jCheckBox_Nao_1 = new JCheckBox();
      jCheckBox_Nao_1.setText("Não");
      jCheckBox_Nao_1.setBounds(new Rectangle(fmeApp.width-130, 45, 60, 18));
      jCheckBox_Nao_1.setFont(fmeComum.letra);
    }
    return jCheckBox_Nao_1;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Scales the page so that the block width plus 5% fits the printable width.
    print_handler.scaleToWidth((int)(this.jPanel_Dimensao.getWidth()*1.05));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    // The footer carries the "nome" field of the CBData.Promotor record.
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  /**
   * The printing machinery calls this for each page index; it only forwards to the handler built
   * by print_page.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Clears both records on this page; the two calls do not depend on each other.
    CBData.Dimensao.Clear();
    CBData.ParamProj.Clear();
  }

  public CHValid_Grp validar_pg() {
    // One group per page, titled with the page caption, collects the validation results of
    // Dimensao and then ParamProj.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.Dimensao.validar(null, ""));
    grp.add_grp(CBData.ParamProj.validar(null, ""));
    return grp;
  }
}
