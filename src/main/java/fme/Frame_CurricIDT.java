/*
 * Builds a fixed-layout internal frame with three stacked blocks and routes printing, clearing and
 * validation to the CBData records EstrutIDT, CurricIDT and RegPropIDT. The first block holds
 * three Sim/Não questions plus the Nº ETI and date fields, the second a word-wrapped IDI text area
 * with a counter label, and the third a Sim/Não question over a table with add, insert and delete
 * buttons. The constructor calls initialize, which builds the content pane through lazy getters.
 * Each block getter places its panel from the running y/h pair, so the getters run in the order
 * the content pane adds them. print_page must run before print, because print delegates to the
 * handler that print_page creates.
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Estruturas e atividades de I&DT (CBRegisto_EstrutIDT: three Sim/Não questions, Nº ETI, date and
 * the IDI text) and the intellectual property registrations (CBRegisto_CurricIDT question and the
 * CBTabela_RegPropIDT table).
 */
public class Frame_CurricIDT extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created anew by each print_page call and read by print, so it stays null until the page has
   * been printed once.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  // Estruturas e Atividades de I&DT
  private JPanel jPanel_EstrutIDT = null;
  private JLabel jLabel_EstrutIDT = null;
  private JLabel jLabel_Depart = null;
  private JCheckBox jCheckBox_DepartSim = null;
  private JCheckBox jCheckBox_DepartNao = null;
  /**
   * Created eagerly with the object and not placed on any panel in this class, unlike the visible
   * Sim/Não boxes, which their getters build lazily; the same holds for the other three clear
   * boxes.
   */
  public JCheckBox jCheckBox_DepartClear = new JCheckBox();
  private JLabel jLabel_N_ETI = null;
  private JTextField jTextField_N_ETI = null;
  private JLabel jLabel_DtConst = null;
  private JTextField jTextField_DtConst = null;
  private JLabel jLabel_Lab = null;
  private JCheckBox jCheckBox_LabSim = null;
  private JCheckBox jCheckBox_LabNao = null;
  public JCheckBox jCheckBox_LabClear = new JCheckBox();
  private JLabel jLabel_Cert = null;
  private JCheckBox jCheckBox_CertSim = null;
  private JCheckBox jCheckBox_CertNao = null;
  public JCheckBox jCheckBox_CertClear = new JCheckBox();

  // Texto IDI
  private JPanel jPanel_TextoIDI = null;
  private JLabel jLabel_TextoIDI = null;
  private JScrollPane jScrollPane_TextoIDI = null;
  private JTextArea jTextArea_TextoIDI = null;
  // caracteres disponíveis, escrito por CBRegisto_EstrutIDT.on_update
  JLabel jLabel_Count = null;

  // Registos de propriedade intelectual
  private JPanel jPanel_RegPropIDT = null;
  private JLabel jLabel_RegPropIDT = null;
  private JLabel jLabel_RegProp = null;
  private JCheckBox jCheckBox_RegPropSim = null;
  private JCheckBox jCheckBox_RegPropNao = null;
  public JCheckBox jCheckBox_RegPropClear = new JCheckBox();
  private JScrollPane jScrollPane_RegPropIDT = null;
  private JTable_Tip jTable_RegPropIDT = null;
  private JButton jButton_RegPropIDTAdd = null;
  private JButton jButton_RegPropIDTIns = null;
  private JButton jButton_RegPropIDTDel = null;

  // registo ligado a esta página (atribuído por CBRegisto_EstrutIDT.initialize)
  CBRegisto_EstrutIDT estrutIDT;

  /**
   * Page key stored by set_params; print_page and validar_pg use it to look up this page's
   * caption.
   */
  String tag = "";
  /**
   * Top and height of the block placed most recently; each block getter updates both inside its
   * setBounds call.
   */
  int y = 0;
  int h = 0;

  public Frame_CurricIDT() {
    super();
    initialize();
  }

  /**
   * Reports the height the blocks actually use rather than the 1000 set in initialize: blocks at y
   * 50, 210 and 535 with heights 150, 315 and 235 give 535 + 235 + 10 = 780.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width - 35, y + h + 10);
  }


  /**
   * Only the tag is kept; the params map is ignored.
   */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    // Provisional 1000-pixel height set before the content exists; getSize supplies the real
    // height afterwards.
    this.setSize(fmeApp.width - 35, 1000);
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
      // blocks are stacked in this order through y and h
      jContentPane.add(getJPanel_EstrutIDT(), null);
      jContentPane.add(getJPanel_TextoIDI(), null);
      jContentPane.add(getJPanel_RegPropIDT(), null);
    }
    return jContentPane;
  }

  // a question label across the block, its Sim/Não boxes at the right
  private JLabel novaPergunta(String texto, int py) {
    JLabel l = new JLabel();
    // The label ends at fmeApp.width - 198, short of the Sim box at fmeApp.width - 190, so a
    // question never runs under its boxes.
    l.setBounds(new Rectangle(12, py, fmeApp.width - 210, 18));
    l.setText("<html>" + texto + "</html>");
    l.setFont(fmeComum.letra);
    return l;
  }

  /**
   * Builds a 60 × 18 answer box; callers pass fmeApp.width - 190 for Sim and fmeApp.width - 125
   * for Não, with the same py as their question label so each row lines up.
   */
  private JCheckBox novaOpcao(String texto, int px, int py) {
    JCheckBox c = new JCheckBox();
    c.setText(texto);
    c.setFont(fmeComum.letra);
    c.setBounds(new Rectangle(px, py, 60, 18));
    return c;
  }

  private JPanel getJPanel_EstrutIDT() {
    if (jPanel_EstrutIDT == null) {
      jLabel_EstrutIDT = new JLabel();
      jLabel_EstrutIDT.setBounds(new Rectangle(12, 10, 450, 18));
      jLabel_EstrutIDT.setText("<html>Estruturas e Atividades de I&DT</html>");
      jLabel_EstrutIDT.setFont(fmeComum.letra_bold);

      // Rows inside the 150-pixel block: Departamento at 40, its Nº ETI and date fields at 65,
      // Laboratório at 95 and Certificação at 120.
      jLabel_Depart = novaPergunta("A empresa tem Departamento/Núcleo de I&DT?", 40);

      jLabel_N_ETI = new JLabel();
      // Nº ETI label at x 30 with its field from x 90; the date label spans 200 to 430, and its
      // field starts at 430.
      jLabel_N_ETI.setBounds(new Rectangle(30, 65, 60, 18));
      jLabel_N_ETI.setText("Nº ETI");
      jLabel_N_ETI.setFont(fmeComum.letra);
      jLabel_DtConst = new JLabel();
      jLabel_DtConst.setBounds(new Rectangle(200, 65, 230, 18));
      jLabel_DtConst.setText("Data de Constituição (aaaa-mm-dd)");
      jLabel_DtConst.setFont(fmeComum.letra);

      jLabel_Lab = novaPergunta("A empresa tem Laboratório de I&DT próprio?", 95);
      jLabel_Cert = novaPergunta("Certificação de sistemas de gestão da IDI de acordo com a norma NP 4457:2007?", 120);

      jPanel_EstrutIDT = new JPanel();
      jPanel_EstrutIDT.setLayout(null);
      // First block: the layout starts at y = 50, below the title labels, and h = 150 is left for
      // the next block to build on.
      jPanel_EstrutIDT.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 150));
      jPanel_EstrutIDT.setBorder(fmeComum.blocoBorder);
      jPanel_EstrutIDT.add(jLabel_EstrutIDT, null);
      jPanel_EstrutIDT.add(jLabel_Depart, null);
      jPanel_EstrutIDT.add(getJCheckBox_DepartSim(), null);
      jPanel_EstrutIDT.add(getJCheckBox_DepartNao(), null);
      jPanel_EstrutIDT.add(jLabel_N_ETI, null);
      jPanel_EstrutIDT.add(getJTextField_N_ETI(), null);
      jPanel_EstrutIDT.add(jLabel_DtConst, null);
      jPanel_EstrutIDT.add(getJTextField_DtConst(), null);
      jPanel_EstrutIDT.add(jLabel_Lab, null);
      jPanel_EstrutIDT.add(getJCheckBox_LabSim(), null);
      jPanel_EstrutIDT.add(getJCheckBox_LabNao(), null);
      jPanel_EstrutIDT.add(jLabel_Cert, null);
      jPanel_EstrutIDT.add(getJCheckBox_CertSim(), null);
      jPanel_EstrutIDT.add(getJCheckBox_CertNao(), null);
    }
    return jPanel_EstrutIDT;
  }

  /**
   * Each Sim/Não pair is two separate JCheckBox objects with no ButtonGroup here, so nothing in
   * this class keeps the two answers exclusive.
   */
  public JCheckBox getJCheckBox_DepartSim() {
    if (jCheckBox_DepartSim == null) jCheckBox_DepartSim = novaOpcao("Sim", fmeApp.width - 190, 40);
    return jCheckBox_DepartSim;
  }

  public JCheckBox getJCheckBox_DepartNao() {
    if (jCheckBox_DepartNao == null) jCheckBox_DepartNao = novaOpcao("Não", fmeApp.width - 125, 40);
    return jCheckBox_DepartNao;
  }

  public JTextField getJTextField_N_ETI() {
    if (jTextField_N_ETI == null) {
      jTextField_N_ETI = new JTextField();
      jTextField_N_ETI.setBounds(new Rectangle(90, 65, 80, 18));
      // The count is right-aligned, as a number; the field starts read-only and out of the focus
      // cycle.
      jTextField_N_ETI.setHorizontalAlignment(JTextField.RIGHT);
      // só editável com Departamento/Núcleo = Sim (CBRegisto_EstrutIDT.on_update)
      jTextField_N_ETI.setEditable(false);
      jTextField_N_ETI.setFocusable(false);
    }
    return jTextField_N_ETI;
  }

  public JTextField getJTextField_DtConst() {
    if (jTextField_DtConst == null) {
      jTextField_DtConst = new JTextField();
      jTextField_DtConst.setBounds(new Rectangle(430, 65, 90, 18));
      jTextField_DtConst.setHorizontalAlignment(JTextField.CENTER);
      // Like Nº ETI, the date field starts read-only and unfocusable, and nothing in this class
      // makes it editable.
      jTextField_DtConst.setEditable(false);
      jTextField_DtConst.setFocusable(false);
    }
    return jTextField_DtConst;
  }

  public JCheckBox getJCheckBox_LabSim() {
    if (jCheckBox_LabSim == null) jCheckBox_LabSim = novaOpcao("Sim", fmeApp.width - 190, 95);
    return jCheckBox_LabSim;
  }

  public JCheckBox getJCheckBox_LabNao() {
    if (jCheckBox_LabNao == null) jCheckBox_LabNao = novaOpcao("Não", fmeApp.width - 125, 95);
    return jCheckBox_LabNao;
  }

  /**
   * Certificação answers sit on y 120, the last row of the first block.
   */
  public JCheckBox getJCheckBox_CertSim() {
    if (jCheckBox_CertSim == null) jCheckBox_CertSim = novaOpcao("Sim", fmeApp.width - 190, 120);
    return jCheckBox_CertSim;
  }

  public JCheckBox getJCheckBox_CertNao() {
    if (jCheckBox_CertNao == null) jCheckBox_CertNao = novaOpcao("Não", fmeApp.width - 125, 120);
    return jCheckBox_CertNao;
  }

  private JPanel getJPanel_TextoIDI() {
    if (jPanel_TextoIDI == null) {
      jLabel_TextoIDI = new JLabel();
      // 29 pixels tall so the long bold title can wrap onto a second line.
      jLabel_TextoIDI.setBounds(new Rectangle(12, 7, fmeApp.width - 90, 29));
      jLabel_TextoIDI.setText("<html>Análise da estratégia de Investigação, Desenvolvimento e Inovação (IDI) da(s) empresa(s)</html>");
      jLabel_TextoIDI.setFont(fmeComum.letra_bold);
      jLabel_Count = new JLabel();
      // Right-aligned at the lower right, just under the scroll pane that ends at 36 + 255 = 291;
      // its text starts empty.
      jLabel_Count.setBounds(new Rectangle(fmeApp.width - 220, 293, 145, 16));
      jLabel_Count.setFont(fmeComum.letra_pequena);
      jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);
      jPanel_TextoIDI = new JPanel();
      jPanel_TextoIDI.setLayout(null);
      // Second block: y becomes 50 + 150 + 10 = 210 and h becomes 315. These assignments inside
      // the argument list are what move the layout, so reordering the block getters moves the
      // blocks.
      jPanel_TextoIDI.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 315));
      jPanel_TextoIDI.setBorder(fmeComum.blocoBorder);
      jPanel_TextoIDI.add(jLabel_TextoIDI, null);
      jPanel_TextoIDI.add(getJScrollPane_TextoIDI(), null);
      jPanel_TextoIDI.add(jLabel_Count, null);
    }
    return jPanel_TextoIDI;
  }

  public JScrollPane getJScrollPane_TextoIDI() {
    if (jScrollPane_TextoIDI == null) {
      jScrollPane_TextoIDI = new JScrollPane();
      jScrollPane_TextoIDI.setBounds(new Rectangle(16, 36, fmeApp.width - 90, 255));
      jScrollPane_TextoIDI.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_TextoIDI.setViewportView(getJTextArea_TextoIDI());
    }
    return jScrollPane_TextoIDI;
  }

  public JTextArea getJTextArea_TextoIDI() {
    if (jTextArea_TextoIDI == null) {
      jTextArea_TextoIDI = new JTextArea();
      jTextArea_TextoIDI.setFont(fmeComum.letra);
      // Line and word wrap keep text inside the viewport width, so only a vertical scroll bar can
      // appear.
      jTextArea_TextoIDI.setLineWrap(true);
      jTextArea_TextoIDI.setWrapStyleWord(true);
      jTextArea_TextoIDI.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_TextoIDI;
  }

  private JPanel getJPanel_RegPropIDT() {
    if (jPanel_RegPropIDT == null) {
      jLabel_RegPropIDT = new JLabel();
      jLabel_RegPropIDT.setBounds(new Rectangle(12, 10, 450, 18));
      jLabel_RegPropIDT.setText("<html>Registo de Propriedade Intelectual</html>");
      jLabel_RegPropIDT.setFont(fmeComum.letra_bold);

      jLabel_RegProp = novaPergunta("Possui registos de propriedade intelectual?", 40);

      // The three row buttons share the title row at x fmeApp.width - 184, -144 and -104, 40
      // pixels apart and 30 × 22 each.
      jButton_RegPropIDTAdd = new JButton(fmeComum.novaLinha);
      jButton_RegPropIDTAdd.setBorder(BorderFactory.createEtchedBorder());
      // Reacts to mouseClicked and forwards to the relay method further down, which acts on
      // CBData.RegPropIDT rather than on the table.
      jButton_RegPropIDTAdd.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_RegPropIDTAdd_mouseClicked(e); } });
      jButton_RegPropIDTAdd.setToolTipText("Nova Linha");
      jButton_RegPropIDTAdd.setBounds(new Rectangle(fmeApp.width - 184, 11, 30, 22));
      jButton_RegPropIDTIns = new JButton(fmeComum.inserirLinha);
      jButton_RegPropIDTIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_RegPropIDTIns.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_RegPropIDTIns_mouseClicked(e); } });
      jButton_RegPropIDTIns.setToolTipText("Inserir Linha");
      jButton_RegPropIDTIns.setBounds(new Rectangle(fmeApp.width - 144, 11, 30, 22));
      jButton_RegPropIDTDel = new JButton(fmeComum.apagarLinha);
      jButton_RegPropIDTDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_RegPropIDTDel.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_RegPropIDTDel_mouseClicked(e); } });
      jButton_RegPropIDTDel.setToolTipText("Apagar Linha");
      jButton_RegPropIDTDel.setBounds(new Rectangle(fmeApp.width - 104, 11, 30, 22));

      jPanel_RegPropIDT = new JPanel();
      jPanel_RegPropIDT.setLayout(null);
      // Third block: y = 210 + 315 + 10 = 535 and h = 235; getSize reads these final values.
      jPanel_RegPropIDT.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 235));
      jPanel_RegPropIDT.setBorder(fmeComum.blocoBorder);
      jPanel_RegPropIDT.add(jLabel_RegPropIDT, null);
      jPanel_RegPropIDT.add(jButton_RegPropIDTAdd, null);
      jPanel_RegPropIDT.add(jButton_RegPropIDTIns, null);
      jPanel_RegPropIDT.add(jButton_RegPropIDTDel, null);
      jPanel_RegPropIDT.add(jLabel_RegProp, null);
      jPanel_RegPropIDT.add(getJCheckBox_RegPropSim(), null);
      jPanel_RegPropIDT.add(getJCheckBox_RegPropNao(), null);
      // Building the scroll pane also builds the table, which needs the pane's width.
      jPanel_RegPropIDT.add(getJScrollPane_RegPropIDT(), null);
    }
    return jPanel_RegPropIDT;
  }

  public JCheckBox getJCheckBox_RegPropSim() {
    if (jCheckBox_RegPropSim == null) jCheckBox_RegPropSim = novaOpcao("Sim", fmeApp.width - 190, 40);
    return jCheckBox_RegPropSim;
  }

  public JCheckBox getJCheckBox_RegPropNao() {
    if (jCheckBox_RegPropNao == null) jCheckBox_RegPropNao = novaOpcao("Não", fmeApp.width - 125, 40);
    return jCheckBox_RegPropNao;
  }

  public JScrollPane getJScrollPane_RegPropIDT() {
    if (jScrollPane_RegPropIDT == null) {
      jScrollPane_RegPropIDT = new JScrollPane();
      // Bounds are set before setViewportView, so the pane already has its width when it builds
      // the table.
      jScrollPane_RegPropIDT.setBounds(new Rectangle(16, 68, fmeApp.width - 90, 152));
      jScrollPane_RegPropIDT.setViewportView(getJTable_RegPropIDT());
      jScrollPane_RegPropIDT.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_RegPropIDT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_RegPropIDT;
  }

  public JTable getJTable_RegPropIDT() {
    if (jTable_RegPropIDT == null) {
      // Reads jScrollPane_RegPropIDT directly, so this works only when reached from
      // getJScrollPane_RegPropIDT after the pane has its bounds; called first, it would find that
      // field null.
      jTable_RegPropIDT = new JTable_Tip(40, jScrollPane_RegPropIDT.getWidth());
      jTable_RegPropIDT.setRowHeight(18);
      jTable_RegPropIDT.setName("RegPropIDT_Tabela");
      // With auto-resize off, the columns keep the widths they are given; single selection allows
      // at most one selected row.
      jTable_RegPropIDT.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_RegPropIDT.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_RegPropIDT;
  }

  /**
   * The frame only relays the click to CBData.RegPropIDT; no table state is changed here.
   */
  void jButton_RegPropIDTAdd_mouseClicked(MouseEvent e) { CBData.RegPropIDT.on_add_row(); }
  void jButton_RegPropIDTIns_mouseClicked(MouseEvent e) { CBData.RegPropIDT.on_ins_row(); }
  void jButton_RegPropIDTDel_mouseClicked(MouseEvent e) { CBData.RegPropIDT.on_del_row(); }

  public void print_page() {
    // Caption of this page in the page registry, looked up by tag; the header and page footer are
    // derived from it.
    String caption = fmeApp.Paginas.getCaption(tag);
    // A fresh handler per print: start is called before the scale, margins and texts are set, and
    // print_page is called after them.
    print_handler = new CHPrint(this);
    print_handler.start();
    // Scales to the RegPropIDT block width plus 5%; for example, a block 900 pixels wide gives a
    // scale width of 945.
    print_handler.scaleToWidth((int) (1.05 * jPanel_RegPropIDT.getWidth()));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    // The footer carries the promoter name read from the "nome" field of the Promotor record.
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Called by the print system once per page index; it depends on the handler left by the latest
    // print_page.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Clears the three records behind this page, then revalidates and repaints the table held by
    // the RegPropIDT handler so the emptied rows are redrawn.
    CBData.EstrutIDT.Clear();
    CBData.CurricIDT.Clear();
    CBData.RegPropIDT.Clear();
    CBData.RegPropIDT.handler.j.revalidate();
    CBData.RegPropIDT.handler.j.repaint();
  }

  public CHValid_Grp validar_pg() {
    // Every finding is grouped under this page's caption: the two EstrutIDT checks first, then the
    // table check.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.EstrutIDT.validar_1(null, ""));
    grp.add_grp(CBData.EstrutIDT.validar_2(null, ""));
    grp.add_grp(CBData.RegPropIDT.validar(null, ""));
    return grp;
  }
}
