/*
 * Builds a fixed-layout page for project data: start and end dates, a Sim/Não choice and two
 * read-only investment totals. Below it sits a table of international networks, edited with add,
 * insert and delete buttons. Block getters run once from the constructor and advance the shared
 * y/h layout cursor, so the data block must be built before the table block, and getSize reports
 * the height that results. The table buttons call into CBData.RedesIntID. print_page builds the
 * CHPrint handler that print delegates to, widening the printed width by however much the table
 * exceeds its scroll pane.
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Dados do projeto (DadosProjecto) e inserção em redes internacionais (RedesIntID).
 */
public class Frame_Proj_1 extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Null until print_page runs; print relies on it.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_DadosProjecto = null;
  private JLabel jLabel_DadosProjecto = null;
  private JLabel jLabel_DtInicio = null;
  private JTextField jTextField_DtInicio = null;
  private JLabel jLabel_DtFim = null;
  private JTextField jTextField_DtFim = null;
  private JLabel jLabel_DtFormato = null;
  private JLabel jLabel_Redes = null;
  private JCheckBox jCheckBox_RedesSim = null;
  private JCheckBox jCheckBox_RedesNao = null;
  // "clear" box of the redes option: created, never added to the panel
  public JCheckBox jCheckBox_RedesClear = new JCheckBox();
  private JLabel jLabel_Investimento = null;
  private JTextField jTextField_Investimento = null;
  private JLabel jLabel_Elegivel = null;
  private JTextField jTextField_Elegivel = null;

  private JPanel jPanel_RedesIntID = null;
  private JLabel jLabel_RedesIntID = null;
  private JScrollPane jScrollPane_RedesIntID = null;
  /**
   * Its columns keep fixed widths and its scroll pane never shows a horizontal bar, so the table
   * can be wider than what is visible.
   */
  private JTable_Tip jTable_RedesIntID = null;
  private JButton jButton_RedesIntIDAdd = null;
  private JButton jButton_RedesIntIDIns = null;
  private JButton jButton_RedesIntIDDel = null;

  /**
   * Page key stored by set_params; it is used to fetch the caption for printing and validation.
   */
  String tag = "";
  /**
   * Layout cursor holding the top and height of the last block: 50/122 after the data block and
   * 182/168 after the table block.
   */
  int y = 0;
  int h = 0;

  public Frame_Proj_1() {
    super();
    initialize();
  }

  /**
   * Height comes from the cursor: 182 + 168 + 10 = 360.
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
   * Provisional size and a null layout, so every child relies on the absolute bounds set in its
   * getter.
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
      jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Order matters: the table block reads the y and h set by the data block.
      jContentPane.add(getJPanel_DadosProjecto(), null);
      jContentPane.add(getJPanel_RedesIntID(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_DadosProjecto() {
    if (jPanel_DadosProjecto == null) {
      jLabel_DadosProjecto = new JLabel();
      jLabel_DadosProjecto.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_DadosProjecto.setText("Dados do Projeto");
      jLabel_DadosProjecto.setFont(fmeComum.letra_bold);
      jLabel_DtInicio = new JLabel();
      // The block's rows sit at y=38 for the dates, 64 for the network choice and 90 for the
      // investment totals. They are 26 pixels apart and each is 18 high.
      jLabel_DtInicio.setBounds(new Rectangle(16, 38, 150, 18));
      jLabel_DtInicio.setText("Data de início");
      jLabel_DtInicio.setFont(fmeComum.letra);
      jLabel_DtFim = new JLabel();
      jLabel_DtFim.setBounds(new Rectangle(300, 38, 100, 18));
      jLabel_DtFim.setText("Data de fim");
      jLabel_DtFim.setFont(fmeComum.letra);
      jLabel_DtFormato = new JLabel();
      jLabel_DtFormato.setBounds(new Rectangle(500, 38, 100, 18));
      // Format hint shared by both date fields, placed at 500 just after the end-date field, which
      // ends at 490.
      jLabel_DtFormato.setText("(aaaa-mm-dd)");
      jLabel_DtFormato.setFont(fmeComum.letra_pequena);
      jLabel_Redes = new JLabel();
      jLabel_Redes.setBounds(new Rectangle(16, 64, 470, 18));
      jLabel_Redes.setText("<html>Inserção em redes e programas internacionais de I&D</html>");
      jLabel_Redes.setFont(fmeComum.letra);
      jLabel_Investimento = new JLabel();
      jLabel_Investimento.setBounds(new Rectangle(16, 90, 150, 18));
      jLabel_Investimento.setText("Investimento Total (€)");
      jLabel_Investimento.setFont(fmeComum.letra);
      jLabel_Elegivel = new JLabel();
      jLabel_Elegivel.setBounds(new Rectangle(300, 90, 160, 18));
      jLabel_Elegivel.setText("Investimento Elegível (€)");
      jLabel_Elegivel.setFont(fmeComum.letra);
      jPanel_DadosProjecto = new JPanel();
      jPanel_DadosProjecto.setLayout(null);
      // The first block starts at y=50 below the title and is 122 high, enough for the three rows.
      jPanel_DadosProjecto.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=122));
      jPanel_DadosProjecto.setBorder(fmeComum.blocoBorder);
      jPanel_DadosProjecto.add(jLabel_DadosProjecto, null);
      jPanel_DadosProjecto.add(jLabel_DtInicio, null);
      jPanel_DadosProjecto.add(getJTextField_DtInicio(), null);
      jPanel_DadosProjecto.add(jLabel_DtFim, null);
      jPanel_DadosProjecto.add(getJTextField_DtFim(), null);
      jPanel_DadosProjecto.add(jLabel_DtFormato, null);
      jPanel_DadosProjecto.add(jLabel_Redes, null);
      jPanel_DadosProjecto.add(getJCheckBox_RedesSim(), null);
      jPanel_DadosProjecto.add(getJCheckBox_RedesNao(), null);
      jPanel_DadosProjecto.add(jLabel_Investimento, null);
      jPanel_DadosProjecto.add(getJTextField_Investimento(), null);
      jPanel_DadosProjecto.add(jLabel_Elegivel, null);
      jPanel_DadosProjecto.add(getJTextField_Elegivel(), null);
    }
    return jPanel_DadosProjecto;
  }

  public JTextField getJTextField_DtInicio() {
    if (jTextField_DtInicio == null) {
      jTextField_DtInicio = new JTextField();
      // Centred text in a 90-pixel field, between its label (which ends at 166) and the end-date
      // label at 300.
      jTextField_DtInicio.setBounds(new Rectangle(170, 38, 90, 18));
      jTextField_DtInicio.setHorizontalAlignment(JTextField.CENTER);
    }
    return jTextField_DtInicio;
  }

  public JTextField getJTextField_DtFim() {
    if (jTextField_DtFim == null) {
      jTextField_DtFim = new JTextField();
      jTextField_DtFim.setBounds(new Rectangle(400, 38, 90, 18));
      jTextField_DtFim.setHorizontalAlignment(JTextField.CENTER);
    }
    return jTextField_DtFim;
  }

  public JCheckBox getJCheckBox_RedesSim() {
    if (jCheckBox_RedesSim == null) {
      jCheckBox_RedesSim = new JCheckBox();
      jCheckBox_RedesSim.setText("Sim");
      // Sim and Não sit at x 500 and 570 on the 64 row, just right of the 470-wide label that ends
      // at 486.
      jCheckBox_RedesSim.setBounds(new Rectangle(500, 64, 60, 18));
      jCheckBox_RedesSim.setFont(fmeComum.letra);
    }
    return jCheckBox_RedesSim;
  }

  public JCheckBox getJCheckBox_RedesNao() {
    if (jCheckBox_RedesNao == null) {
      jCheckBox_RedesNao = new JCheckBox();
      jCheckBox_RedesNao.setText("Não");
      jCheckBox_RedesNao.setBounds(new Rectangle(570, 64, 60, 18));
      jCheckBox_RedesNao.setFont(fmeComum.letra);
    }
    return jCheckBox_RedesNao;
  }

  // written by CBData.QInv.calc_dados_projecto, not by the user
  public JTextField getJTextField_Investimento() {
    // Read-only and not focusable, so keyboard traversal skips it; amounts are right-aligned.
    if (jTextField_Investimento == null) {
      jTextField_Investimento = new JTextField();
      jTextField_Investimento.setBounds(new Rectangle(170, 90, 110, 18));
      jTextField_Investimento.setHorizontalAlignment(JTextField.RIGHT);
      jTextField_Investimento.setEditable(false);
      jTextField_Investimento.setFocusable(false);
    }
    return jTextField_Investimento;
  }

  public JTextField getJTextField_Elegivel() {
    if (jTextField_Elegivel == null) {
      jTextField_Elegivel = new JTextField();
      // Placed right after its 160-wide label, which spans 300 to 460, with the same read-only,
      // non-focusable setup as the total.
      jTextField_Elegivel.setBounds(new Rectangle(460, 90, 110, 18));
      jTextField_Elegivel.setHorizontalAlignment(JTextField.RIGHT);
      jTextField_Elegivel.setEditable(false);
      jTextField_Elegivel.setFocusable(false);
    }
    return jTextField_Elegivel;
  }

  private JPanel getJPanel_RedesIntID() {
    if (jPanel_RedesIntID == null) {
      jLabel_RedesIntID = new JLabel();
      jLabel_RedesIntID.setBounds(new Rectangle(12, 10, 480, 18));
      jLabel_RedesIntID.setText("<html>Inserção em Redes e Programas Internacionais de IDI</html>");
      jLabel_RedesIntID.setFont(fmeComum.letra_bold);

      jButton_RedesIntIDAdd = new JButton(fmeComum.novaLinha);
      // The handlers are hooked to mouseClicked, so they run on mouse clicks; the row logic lives
      // in CBData.RedesIntID.
      jButton_RedesIntIDAdd.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { CBData.RedesIntID.on_add_row(); } });
      jButton_RedesIntIDAdd.setToolTipText("Nova Linha");
      // The three buttons sit 40 pixels apart at x 517, 557 and 597 on the title row, each 30 by
      // 22.
      jButton_RedesIntIDAdd.setBounds(517, 11, 30, 22);

      jButton_RedesIntIDIns = new JButton(fmeComum.inserirLinha);
      jButton_RedesIntIDIns.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { CBData.RedesIntID.on_ins_row(); } });
      jButton_RedesIntIDIns.setToolTipText("Inserir Linha");
      jButton_RedesIntIDIns.setBounds(557, 11, 30, 22);

      jButton_RedesIntIDDel = new JButton(fmeComum.apagarLinha);
      jButton_RedesIntIDDel.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { CBData.RedesIntID.on_del_row(); } });
      jButton_RedesIntIDDel.setToolTipText("Apagar Linha");
      jButton_RedesIntIDDel.setBounds(597, 11, 30, 22);

      jPanel_RedesIntID = new JPanel();
      jPanel_RedesIntID.setLayout(null);
      // y becomes 50 + 122 + 10 = 182, then h is set to 168.
      jPanel_RedesIntID.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=168));
      jPanel_RedesIntID.setBorder(fmeComum.blocoBorder);
      jPanel_RedesIntID.add(jLabel_RedesIntID, null);
      jPanel_RedesIntID.add(jButton_RedesIntIDAdd, null);
      jPanel_RedesIntID.add(jButton_RedesIntIDIns, null);
      jPanel_RedesIntID.add(jButton_RedesIntIDDel, null);
      jPanel_RedesIntID.add(getJScrollPane_RedesIntID(), null);
    }
    return jPanel_RedesIntID;
  }

  public JScrollPane getJScrollPane_RedesIntID() {
    if (jScrollPane_RedesIntID == null) {
      jScrollPane_RedesIntID = new JScrollPane();
      // Bounds must be set before the viewport view, because getJTable_RedesIntID reads this
      // pane's width, which would otherwise still be 0.
      jScrollPane_RedesIntID.setBounds(new Rectangle(16, 36, fmeApp.width-90, 117));
      jScrollPane_RedesIntID.setViewportView(getJTable_RedesIntID());
      jScrollPane_RedesIntID.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_RedesIntID;
  }

  public JTable getJTable_RedesIntID() {
    if (jTable_RedesIntID == null) {
      // Reads jScrollPane_RedesIntID directly, so the first call must come from
      // getJScrollPane_RedesIntID after that pane has its bounds; an earlier call would find the
      // field null.
      jTable_RedesIntID = new JTable_Tip(25, jScrollPane_RedesIntID.getWidth());
      jTable_RedesIntID.setName("RedesIntID_Tabela");
      jTable_RedesIntID.setRowHeight(18);
      // Columns keep their own widths; with the horizontal bar disabled, any extra width is cut
      // off on screen.
      jTable_RedesIntID.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_RedesIntID.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_RedesIntID;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Extra width of the table over its viewport. For example, a 700-wide table in a 610-wide pane
    // gives 90; with a 640-wide block, w is 730 and the page scales to 766 (730 × 1.05,
    // truncated).
    print_handler.dx_expand = jTable_RedesIntID.getWidth()-jScrollPane_RedesIntID.getWidth();
    int w = this.jPanel_RedesIntID.getWidth()+print_handler.dx_expand;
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
    // Clears the data-block record and the network table record.
    CBData.DadosProjecto.Clear();
    CBData.RedesIntID.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // The group is titled with the page caption and holds RedesIntID's validation result.
    grp.add_grp(CBData.RedesIntID.validar(null));
    return grp;
  }
}
