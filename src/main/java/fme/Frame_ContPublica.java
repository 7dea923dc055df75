/*
 * Builds the public procurement page. The page stacks a read-only regime and year row, a Sim/Não
 * question, and a block of nineteen entity-type options. Below these come the documents, visto and
 * observations blocks taken from an embedded Frame_Uploads built with five document rows. Blocks
 * are stacked through the running y and h, and the type block lays out its options with a second
 * running coordinate, yc, through opcao and grupo. The constructor must build uploads before
 * initialize, since the content pane takes its panels and the five Aplicável fields point to its
 * boxes. Clearing and validation cover both ContPubl and Uploads_ContPubl.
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Página da contratação pública (registos CBData.ContPubl e CBData.Uploads_ContPubl). Os cinco
 * documentos são linhas de um Frame_Uploads embutido (uploads), mostradas nesta página.
 */
public class Frame_ContPublica extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  CBRegisto_ContPubl cbd_cont_publ = null;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Regime = null;
  private JTextField jTextField_Regime = null;
  private JTextField jTextField_Ano = null;

  private JPanel jPanel_Adjudicante = null;
  JCheckBox jCheckBox_Adjudicante_Sim = null;
  JCheckBox jCheckBox_Adjudicante_Nao = null;
  /**
   * Created when the object is built and not placed on any panel by this class.
   */
  public JCheckBox jCheckBox_Adjudicante_Clear = new JCheckBox();

  private JPanel jPanel_Tipo = null;
  /**
   * Ten options of group 1 and nine of group 2, all created in getJPanel_Tipo and null before it
   * runs.
   */
  JCheckBox jCheckBox_Sim_1_a, jCheckBox_Sim_1_b, jCheckBox_Sim_1_c, jCheckBox_Sim_1_d,
      jCheckBox_Sim_1_e, jCheckBox_Sim_1_f, jCheckBox_Sim_1_g_i, jCheckBox_Sim_1_g_ii,
      jCheckBox_Sim_1_g_iii, jCheckBox_Sim_1_g_iv;
  JCheckBox jCheckBox_Sim_2_a_i, jCheckBox_Sim_2_a_ii, jCheckBox_Sim_2_a_iii, jCheckBox_Sim_2_a_iv,
      jCheckBox_Sim_2_b, jCheckBox_Sim_2_d_i, jCheckBox_Sim_2_d_ii, jCheckBox_Sim_2_d_iii,
      jCheckBox_Sim_2_d_iv;
  // Hidden "clear" boxes of the 19 options; never added to the panel.
  public JCheckBox jCheckBox_1_a_Clear = new JCheckBox();
  public JCheckBox jCheckBox_1_b_Clear = new JCheckBox();
  public JCheckBox jCheckBox_1_c_Clear = new JCheckBox();
  public JCheckBox jCheckBox_1_d_Clear = new JCheckBox();
  public JCheckBox jCheckBox_1_e_Clear = new JCheckBox();
  public JCheckBox jCheckBox_1_f_Clear = new JCheckBox();
  public JCheckBox jCheckBox_1_g_i_Clear = new JCheckBox();
  public JCheckBox jCheckBox_1_g_ii_Clear = new JCheckBox();
  public JCheckBox jCheckBox_1_g_iii_Clear = new JCheckBox();
  public JCheckBox jCheckBox_1_g_iv_Clear = new JCheckBox();
  public JCheckBox jCheckBox_2_a_i_Clear = new JCheckBox();
  public JCheckBox jCheckBox_2_a_ii_Clear = new JCheckBox();
  public JCheckBox jCheckBox_2_a_iii_Clear = new JCheckBox();
  public JCheckBox jCheckBox_2_a_iv_Clear = new JCheckBox();
  public JCheckBox jCheckBox_2_b_Clear = new JCheckBox();
  public JCheckBox jCheckBox_2_d_i_Clear = new JCheckBox();
  public JCheckBox jCheckBox_2_d_ii_Clear = new JCheckBox();
  public JCheckBox jCheckBox_2_d_iii_Clear = new JCheckBox();
  public JCheckBox jCheckBox_2_d_iv_Clear = new JCheckBox();

  // The five documents: rows of the embedded uploads page; the Aplicável boxes are its boxes.
  Frame_Uploads uploads = null;
  /**
   * Set in the constructor from entries 0 to 4 of uploads.jCheckBox_Aplicavel, so they are the
   * same objects shown in the documents block.
   */
  JCheckBox jCheckBox_Aplicavel_1, jCheckBox_Aplicavel_2, jCheckBox_Aplicavel_3,
      jCheckBox_Aplicavel_4, jCheckBox_Aplicavel_5;

  String tag = "";
  /**
   * Each block getter moves y to the previous bottom plus 10 and sets h to its own height.
   */
  int y = 0;
  int h = 0;
  // Running y inside the block being filled.
  private int yc = 0;

  public Frame_ContPublica() {
    super();
    // Created before initialize, because getJContentPane moves its panels onto this page and the
    // fields below read its box array.
    uploads = new Frame_Uploads();
    // Given a count of 5 and five titles; the fields below read indexes 0 to 4 of the array this
    // call fills.
    uploads.build_docs(5, new String[] {
        "Peças do procedimento (convite ou programa e caderno de encargos)",
        "Declaração sobre o enquadramento no Código dos Contratos Públicos",
        "Relatórios preliminar e final de análise das propostas",
        "Decisão de adjudicação e respetiva notificação",
        "Contrato celebrado (quando reduzido a escrito)" });
    jCheckBox_Aplicavel_1 = uploads.jCheckBox_Aplicavel[0];
    jCheckBox_Aplicavel_2 = uploads.jCheckBox_Aplicavel[1];
    jCheckBox_Aplicavel_3 = uploads.jCheckBox_Aplicavel[2];
    jCheckBox_Aplicavel_4 = uploads.jCheckBox_Aplicavel[3];
    jCheckBox_Aplicavel_5 = uploads.jCheckBox_Aplicavel[4];
    initialize();
  }

  public Dimension getSize() {
    // Height is the bottom of the observations block, the last one stacked, plus 10.
    return new Dimension(fmeApp.width-30, y+h+10);
  }

  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  /** na true: the five Aplicável boxes stay disabled until "adjudicante" is answered. */
  void set_NA(boolean na) {
    // Each box is enabled exactly when na is false, so set_NA(true) disables all five and
    // set_NA(false) enables them again.
    jCheckBox_Aplicavel_1.setEnabled(!na);
    jCheckBox_Aplicavel_2.setEnabled(!na);
    jCheckBox_Aplicavel_3.setEnabled(!na);
    jCheckBox_Aplicavel_4.setEnabled(!na);
    jCheckBox_Aplicavel_5.setEnabled(!na);
  }

  private void initialize() {
    // Fixed 670 by 1000, set before the content pane is built and not taken from y and h; getSize
    // still reports the computed height.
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
      jLabel_Titulo = new LabelTitulo("CONTRATAÇÃO PÚBLICA");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Order matters: each getter places its block 10 below the one added before, starting with
      // Regime at 50.
      jContentPane.add(getJPanel_Regime(), null);
      jContentPane.add(getJPanel_Adjudicante(), null);
      jContentPane.add(getJPanel_Tipo(), null);
      // Blocks of the embedded uploads page, moved onto this page.
      JPanel docs = uploads.getJPanel_Docs();
      // h takes the panel's existing height, so the uploads page must have sized these panels
      // already; the block starts 10 below the previous bottom.
      docs.setBounds(new Rectangle(15, y=y+h+10, fmeApp.width-60, h=docs.getHeight()));
      // Adding it here moves the panel out of any container that held it inside uploads, because a
      // Swing component has only one parent.
      jContentPane.add(docs, null);
      JPanel visto = uploads.getJPanel_Visto();
      visto.setBounds(new Rectangle(15, y=y+h+10, fmeApp.width-60, h=visto.getHeight()));
      jContentPane.add(visto, null);
      JPanel obs = uploads.getJPanel_Obs();
      obs.setBounds(new Rectangle(15, y=y+h+10, fmeApp.width-60, h=obs.getHeight()));
      jContentPane.add(obs, null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Regime() {
    if (jPanel_Regime == null) {
      JLabel jLabel_Regime = new JLabel("Regime jurídico");
      jLabel_Regime.setBounds(new Rectangle(12, 12, 100, 20));
      jLabel_Regime.setFont(fmeComum.letra_bold);
      JLabel jLabel_Ano = new JLabel("Ano de candidatura");
      jLabel_Ano.setBounds(new Rectangle(530, 12, 130, 20));
      jLabel_Ano.setFont(fmeComum.letra_bold);
      jPanel_Regime = new JPanel();
      jPanel_Regime.setLayout(null);
      // First block: sets y=50 and h=45, the base of the whole stack.
      jPanel_Regime.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=45));
      jPanel_Regime.setBorder(fmeComum.blocoBorder);
      jPanel_Regime.add(jLabel_Regime, null);
      jPanel_Regime.add(getJTextField_Regime(), null);
      jPanel_Regime.add(jLabel_Ano, null);
      jPanel_Regime.add(getJTextField_Ano(), null);
    }
    return jPanel_Regime;
  }

  public JTextField getJTextField_Regime() {
    if (jTextField_Regime == null) {
      jTextField_Regime = new JTextField();
      jTextField_Regime.setBounds(new Rectangle(115, 11, 400, 22));
      jTextField_Regime.setFont(fmeComum.letra);
      jTextField_Regime.setEditable(false);
    }
    return jTextField_Regime;
  }

  public JTextField getJTextField_Ano() {
    if (jTextField_Ano == null) {
      jTextField_Ano = new JTextField();
      // Starts at x 665, just right of the year label, which ends at 530+130 = 660.
      jTextField_Ano.setBounds(new Rectangle(665, 11, 60, 22));
      jTextField_Ano.setFont(fmeComum.letra);
      jTextField_Ano.setHorizontalAlignment(JTextField.CENTER);
      jTextField_Ano.setEditable(false);
    }
    return jTextField_Ano;
  }

  private JPanel getJPanel_Adjudicante() {
    if (jPanel_Adjudicante == null) {
      JLabel jLabel_Adjudicante = new JLabel();
      jLabel_Adjudicante.setBounds(new Rectangle(12, 10, 560, 36));
      jLabel_Adjudicante.setText("<html>É entidade adjudicante, nos termos do artigo 2.º do Código dos Contratos Públicos?</html>");
      jLabel_Adjudicante.setFont(fmeComum.letra_bold);
      jCheckBox_Adjudicante_Sim = new JCheckBox("Sim");
      // Sim and Não are plain JCheckBoxes with no ButtonGroup set in this class.
      jCheckBox_Adjudicante_Sim.setBounds(new Rectangle(600, 15, 55, 22));
      jCheckBox_Adjudicante_Sim.setFont(fmeComum.letra);
      jCheckBox_Adjudicante_Nao = new JCheckBox("Não");
      jCheckBox_Adjudicante_Nao.setBounds(new Rectangle(660, 15, 60, 22));
      jCheckBox_Adjudicante_Nao.setFont(fmeComum.letra);
      jPanel_Adjudicante = new JPanel();
      jPanel_Adjudicante.setLayout(null);
      // Placed at 50+45+10 = 105 with height 52.
      jPanel_Adjudicante.setBounds(new Rectangle(15, y=y+h+10, fmeApp.width-60, h=52));
      jPanel_Adjudicante.setBorder(fmeComum.blocoBorder);
      jPanel_Adjudicante.add(jLabel_Adjudicante, null);
      jPanel_Adjudicante.add(jCheckBox_Adjudicante_Sim, null);
      jPanel_Adjudicante.add(jCheckBox_Adjudicante_Nao, null);
    }
    return jPanel_Adjudicante;
  }

  /** An option box at x, `lines` text lines high, placed at the running yc of panel p. */
  private JCheckBox opcao(JPanel p, String text, int x, int lines) {
    JCheckBox c = new JCheckBox();
    // Height is 22 for one line, otherwise 16 per line plus 4; for example, 2 lines give 36.
    int hc = (lines == 1) ? 22 : 16*lines+4;
    // Width ends 75 short of the app width whatever the x, so an indented box is narrower: at x 60
    // it is app width minus 135.
    c.setBounds(new Rectangle(x, yc, fmeApp.width-75-x, hc));
    // Top alignment keeps the tick level with the first line of a wrapped label.
    c.setVerticalAlignment(SwingConstants.TOP);
    c.setFont(fmeComum.letra);
    c.setText("<html>"+text+"</html>");
    p.add(c, null);
    // Moves yc past the box plus a 2-pixel gap, so calls must come in display order.
    yc += hc+2;
    return c;
  }

  /** A group heading at the running yc of panel p. */
  private void grupo(JPanel p, String text) {
    JLabel l = new JLabel(text);
    // 18-high label at yc+4, then yc advances by 26, leaving 4 pixels below it.
    l.setBounds(new Rectangle(15, yc+4, fmeApp.width-90, 18));
    l.setFont(fmeComum.letra_bold);
    p.add(l, null);
    yc += 26;
  }

  private JPanel getJPanel_Tipo() {
    if (jPanel_Tipo == null) {
      jPanel_Tipo = new JPanel();
      jPanel_Tipo.setLayout(null);
      jPanel_Tipo.setBorder(fmeComum.blocoBorder);
      JLabel jLabel_Tipo = new JLabel("Tipo de entidade adjudicante (se respondeu Sim, assinale a situação aplicável)");
      jLabel_Tipo.setBounds(new Rectangle(12, 10, fmeApp.width-90, 18));
      jLabel_Tipo.setFont(fmeComum.letra_bold);
      jPanel_Tipo.add(jLabel_Tipo, null);
      // Option layout starts under the 18-high title at 10 (10+18+4 = 32); yc is a field shared by
      // opcao and grupo, so it must be reset here.
      yc = 32;
      // n.º 1 do artigo 2.º
      grupo(jPanel_Tipo, "1. Entidades referidas no n.º 1 do artigo 2.º do Código dos Contratos Públicos");
      // x 30 marks a lettered option; x 60 marks a condition nested under the option above it.
      jCheckBox_Sim_1_a = opcao(jPanel_Tipo, "a) O Estado", 30, 1);
      jCheckBox_Sim_1_b = opcao(jPanel_Tipo, "b) As Regiões Autónomas", 30, 1);
      jCheckBox_Sim_1_c = opcao(jPanel_Tipo, "c) As autarquias locais", 30, 1);
      jCheckBox_Sim_1_d = opcao(jPanel_Tipo, "d) Os institutos públicos", 30, 1);
      jCheckBox_Sim_1_e = opcao(jPanel_Tipo, "e) As fundações públicas", 30, 1);
      jCheckBox_Sim_1_f = opcao(jPanel_Tipo, "f) As associações públicas", 30, 1);
      jCheckBox_Sim_1_g_i = opcao(jPanel_Tipo, "g) As associações de que façam parte uma ou várias das pessoas coletivas referidas nas alíneas anteriores, desde que:", 30, 2);
      jCheckBox_Sim_1_g_ii = opcao(jPanel_Tipo, "sejam maioritariamente financiadas por estas;", 60, 1);
      jCheckBox_Sim_1_g_iii = opcao(jPanel_Tipo, "estejam sujeitas ao seu controlo de gestão;", 60, 1);
      jCheckBox_Sim_1_g_iv = opcao(jPanel_Tipo, "tenham um órgão de administração, de direção ou de fiscalização cujos membros sejam, em mais de metade, designados, direta ou indiretamente, por aquelas.", 60, 2);
      // n.º 2 do artigo 2.º
      grupo(jPanel_Tipo, "2. Entidades referidas no n.º 2 do artigo 2.º do Código dos Contratos Públicos");
      jCheckBox_Sim_2_a_i = opcao(jPanel_Tipo, "a) Pessoas coletivas que, independentemente da sua natureza pública ou privada, tenham sido criadas especificamente para satisfazer necessidades de interesse geral, sem caráter industrial ou comercial, e que:", 30, 2);
      jCheckBox_Sim_2_a_ii = opcao(jPanel_Tipo, "sejam maioritariamente financiadas pelas entidades referidas no n.º 1 ou por outros organismos de direito público;", 60, 2);
      jCheckBox_Sim_2_a_iii = opcao(jPanel_Tipo, "estejam sujeitas ao controlo de gestão dessas entidades;", 60, 1);
      jCheckBox_Sim_2_a_iv = opcao(jPanel_Tipo, "tenham um órgão de administração, de direção ou de fiscalização cujos membros sejam, em mais de metade, designados, direta ou indiretamente, por essas entidades.", 60, 2);
      jCheckBox_Sim_2_b = opcao(jPanel_Tipo, "b) Pessoas coletivas que se encontrem na situação referida na alínea anterior relativamente a uma entidade que seja, ela própria, uma entidade adjudicante nos termos do n.º 2.", 30, 2);
      jCheckBox_Sim_2_d_i = opcao(jPanel_Tipo, "d) As associações de que façam parte uma ou várias das pessoas coletivas referidas nas alíneas anteriores, desde que:", 30, 2);
      jCheckBox_Sim_2_d_ii = opcao(jPanel_Tipo, "sejam maioritariamente financiadas por estas;", 60, 1);
      jCheckBox_Sim_2_d_iii = opcao(jPanel_Tipo, "estejam sujeitas ao seu controlo de gestão;", 60, 1);
      jCheckBox_Sim_2_d_iv = opcao(jPanel_Tipo, "tenham um órgão de administração, de direção ou de fiscalização cujos membros sejam, em mais de metade, designados, direta ou indiretamente, por aquelas.", 60, 2);
      // The nested conditions are enabled by the record once their heading option is ticked.
      jCheckBox_Sim_1_g_ii.setEnabled(false);
      jCheckBox_Sim_1_g_iii.setEnabled(false);
      jCheckBox_Sim_1_g_iv.setEnabled(false);
      jCheckBox_Sim_2_a_ii.setEnabled(false);
      jCheckBox_Sim_2_a_iii.setEnabled(false);
      jCheckBox_Sim_2_a_iv.setEnabled(false);
      jCheckBox_Sim_2_d_ii.setEnabled(false);
      jCheckBox_Sim_2_d_iii.setEnabled(false);
      jCheckBox_Sim_2_d_iv.setEnabled(false);
      // h follows the options: yc ends at 652 (32 + two headings 52 + eleven one-line boxes 264 +
      // eight two-line boxes 304), so h = 660 at y 105+52+10 = 167.
      jPanel_Tipo.setBounds(new Rectangle(15, y=y+h+10, fmeApp.width-60, h=yc+8));
    }
    return jPanel_Tipo;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // No table on this page: nothing is wider than its block.
    print_handler.dx_expand = 0;
    // With dx_expand zeroed, the width is the Tipo block's (app width minus 60), and it is scaled
    // by 1.05 on the next line.
    int w = jPanel_Tipo.getWidth()+print_handler.dx_expand;
    print_handler.scaleToWidth((int)(w*1.05));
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
    // Works only after print_page has created print_handler.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.ContPubl.Clear();
    // Both records are cleared: the page's own and the uploads record behind the embedded blocks.
    CBData.Uploads_ContPubl.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // Messages of both records go into one group under this page's caption, ContPubl first.
    grp.add_grp(CBData.ContPubl.validar(null, ""));
    grp.add_grp(CBData.Uploads_ContPubl.validar(null));
    return grp;
  }
}
