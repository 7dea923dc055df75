/*
 * Builds a fixed-size form page of three bordered blocks stacked top to bottom: a wrapped text
 * area, an editable table with row buttons, and a second text area, all placed with absolute
 * coordinates. The constructor builds the whole component tree once, through lazy getters that
 * create a component only while its field is still null. The row buttons pass mouse clicks through
 * adapter objects to row operations on CBData.EquipCentro, and clearing and validation also act on
 * CBData objects rather than on the widgets. set_params must run before validar_pg, and print_page
 * before print, because each later call reads state the earlier one stores.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

///************************************************************************
//*                                                                      *
//*                     Centros I&D                                      *
//*                                                                      *
//************************************************************************

public class Frame_Centros_4
    extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;

  /**
   * Set only by print_page, which replaces it with a new handler on every call. print reads it, so
   * print finds it null until print_page has run at least once.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_EquipamentoC = null;
  private JLabel jLabel_Equipamento = null;
  private JScrollPane jScrollPane_EquipamentoC = null;
  private JTable_Tip jTable_EquipamentoC = null;
  private JButton jButton_EquipamentoCAdd = null;
  private JButton jButton_EquipamentoCIns = null;
  private JButton jButton_EquipamentoCDel = null;
  public JCheckBox jCheckBox_Ambito_Clear = new JCheckBox();
  private ButtonGroup jButtonGroup_Ambito = null;

  private JPanel jPanel_Fundam = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;

  private JPanel jPanel_Descricao = null;
  private JLabel jLabel_Descricao = null;
  private JScrollPane jScrollPane_Descricao = null;
  private JTextArea jTextArea_Descricao = null;

  /**
   * Page key stored by set_params and passed to fmeApp.Paginas.getCaption when printing and
   * validating. It stays empty until set_params runs.
   */
  String tag = "";
  /**
   * Parameter map stored by set_params. It must be set before validar_pg runs, because that method
   * calls get on it.
   */
  HashMap hs;

  public Frame_Centros_4() {
    super();
    initialize();
  }

  /**
   * Height that getSize reports. The last block ends at 565 + 310 = 875, so 885 leaves 10 pixels
   * below it, the same as the gaps between blocks.
   */
  int h = 885;

  /**
   * Always reports 630 by h, whatever size the frame really has; initialize gives it 670 by 1000,
   * yet callers of getSize still get 630 by 885.
   */
  @Override
  public Dimension getSize() {
    return new Dimension(630, h);
  }

  String coluna_coop = "N";

  /**
   * Shifts c up by n pixels and keeps its x, width and height. For example, y 370 with n 20
   * becomes 350, and a negative n moves it down.
   */
  void up_component(Component c, int n) {
    Rectangle r = c.getBounds();
    r.y -= n;
    c.setBounds(r);
  }

  /**
   * Stores the page key and the parameter map, replacing any earlier pair. Call it before
   * validar_pg.
   */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
    hs = params;
  }

  /**
   * The content pane comes from getJContentPane, which builds every child. The null layout keeps
   * the setBounds positions given to each child instead of letting a layout manager move them.
   */
  private void initialize() {
    this.setSize(670, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  /**
   * This method initializes jContentPane
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    // The body runs only on the first call, so each child is created and added once. The blocks
    // stack with 10-pixel gaps: the text block runs from y 50 to 360, the table block from 370 to
    // 555, and the second text block from 565 to 875.
    if (jContentPane == null) {

      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Fundam(), null);

      jContentPane.add(getjPanel_EquipamentoC(), null);
      jContentPane.add(getJPanel_Descricao(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jPanel_EquipamentoC
   *
   * @return javax.swing.JPanel
   */
  private JPanel getjPanel_EquipamentoC() {
    // Same lazy pattern. The three 30-pixel buttons sit at x 517, 557 and 597, 10 pixels apart, to
    // the right of the 448-wide heading. Each button gets an adapter holding this frame, and the
    // adapter's mouseClicked calls back the matching method below.
    if (jPanel_EquipamentoC == null) {
      jButton_EquipamentoCAdd = new JButton(fmeComum.novaLinha);
      jButton_EquipamentoCAdd.setBorder(BorderFactory.createEtchedBorder());
      jButton_EquipamentoCAdd.
          addMouseListener(new fme.Frame_Centros_4_jButton_EquipamentoCAdd_mouseAdapter(this));
      jButton_EquipamentoCAdd.setToolTipText("Nova Linha");
      jButton_EquipamentoCAdd.setBounds(new Rectangle(517, 11, 30, 22));
      jButton_EquipamentoCIns = new JButton(fmeComum.inserirLinha);
      jButton_EquipamentoCIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_EquipamentoCIns.
          addMouseListener(new fme.Frame_Centros_4_jButton_EquipamentoCIns_mouseAdapter(this));
      jButton_EquipamentoCIns.setToolTipText("Inserir Linha");
      jButton_EquipamentoCIns.setBounds(new Rectangle(557, 11, 30, 22));
      jButton_EquipamentoCDel = new JButton(fmeComum.apagarLinha);
      jButton_EquipamentoCDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_EquipamentoCDel.
          addMouseListener(new fme.Frame_Centros_4_jButton_EquipamentoCDel_mouseAdapter(this));
      jButton_EquipamentoCDel.setToolTipText("Apagar Linha");
      jButton_EquipamentoCDel.setBounds(new Rectangle(597, 11, 30, 22));
      jLabel_Equipamento = new JLabel();
      jLabel_Equipamento.setBounds(new Rectangle(11, 13, 448, 18));
      jLabel_Equipamento.
          setText(
              "<html>Caracterização do equipamento/software a adquirir</html>");
      jLabel_Equipamento.setFont(fmeComum.letra_bold);
      jPanel_EquipamentoC = new JPanel();
      jPanel_EquipamentoC.setLayout(null);
      // The block is fmeApp.width - 60 wide. The scroll pane inside it starts at x 15 and is
      // fmeApp.width - 90 wide, which leaves 15 pixels at the right edge as well.
      jPanel_EquipamentoC.setBounds(new Rectangle(15, 370, fmeApp.width - 60,
                                                  185));
      jPanel_EquipamentoC.setBorder(fmeComum.blocoBorder);
      jPanel_EquipamentoC.add(jLabel_Equipamento, null);
      jPanel_EquipamentoC.add(jButton_EquipamentoCAdd, null);
      jPanel_EquipamentoC.add(jButton_EquipamentoCIns, null);
      jPanel_EquipamentoC.add(jButton_EquipamentoCDel, null);
      // Added last, so the scroll pane, and through it the table, exist before the block is
      // returned.
      jPanel_EquipamentoC.add(getJScrollPane_EquipamentoC(), null);

    }
    return jPanel_EquipamentoC;
  }

  /**
   * This method initializes jScrollPane_EquipamentoC
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_EquipamentoC() {
    if (jScrollPane_EquipamentoC == null) {
      jScrollPane_EquipamentoC = new JScrollPane();
      // The bounds must be set before the viewport line below, because the table constructor reads
      // this pane's width, and before setBounds that width is 0.
      jScrollPane_EquipamentoC.
          setBounds(new Rectangle(15, 37, fmeApp.width - 90, 134));
      jScrollPane_EquipamentoC.setViewportView(getJTable_EquipamentoC());
      // No horizontal scroll bar is shown. Any width the table has beyond the viewport is what
      // print_page adds as dx_expand.
      jScrollPane_EquipamentoC.
          setHorizontalScrollBarPolicy(JScrollPane.
                                       HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_EquipamentoC.
          setVerticalScrollBarPolicy(javax.swing.JScrollPane.
                                     VERTICAL_SCROLLBAR_ALWAYS);

    }
    return jScrollPane_EquipamentoC;
  }

  /**
   * This method initializes jTable_EquipamentoC
   *
   * @return javax.swing.JTable
   */
  public JTable getJTable_EquipamentoC() {
    // Reads jScrollPane_EquipamentoC, so the first call must come after
    // getJScrollPane_EquipamentoC has created that pane; until then the field is still null.
    if (jTable_EquipamentoC == null) {
      jTable_EquipamentoC = new JTable_Tip(40,
                                           jScrollPane_EquipamentoC.getWidth());
      jTable_EquipamentoC.setName("QuadrosTecn_Tabela");
    }
    return jTable_EquipamentoC;
  }

  /**
   * Called by the add-row adapter. The event is not used, and the change is made on
   * CBData.EquipCentro rather than on jTable_EquipamentoC; the delete and insert handlers below
   * follow the same pattern.
   */
  void jButton_EquipamentoCAdd_mouseClicked(MouseEvent e) {
    CBData.EquipCentro.on_add_row();
  }

  void jButton_EquipamentoCDel_mouseClicked(MouseEvent e) {
    CBData.EquipCentro.on_del_row();
  }

  void jButton_EquipamentoCIns_mouseClicked(MouseEvent e) {
    CBData.EquipCentro.on_ins_row();
  }

  /**
   * This method initializes jPanel_Fundam
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Fundam() {
    // Same lazy pattern. The two-line heading is 29 pixels high, so the scroll pane starts below
    // it at y 36; at 255 high it ends at 291, which is 19 pixels above the block's 310-pixel
    // bottom.
    if (jPanel_Fundam == null) {
      jLabel_Fundam = new JLabel();
      jLabel_Fundam.setBounds(new Rectangle(12, 7, fmeApp.width - 90, 29));
      jLabel_Fundam.
          setText("<html>Descrição sumária das despesas com a implementação do sistema de gestão de investigação, desenvolvimento e inovação</html>");
      jLabel_Fundam.setFont(fmeComum.letra_bold);
      jPanel_Fundam = new JPanel();
      jPanel_Fundam.setLayout(null);
      jPanel_Fundam.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 310));
      jPanel_Fundam.setBorder(fmeComum.blocoBorder);
      jPanel_Fundam.setName("quadros_tecnicos_texto");
      jPanel_Fundam.add(jLabel_Fundam, null);
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
    }
    return jPanel_Fundam;
  }

  /**
   * This method initializes jScrollPane_Fundam
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      jScrollPane_Fundam.
          setBounds(new Rectangle(15, 36, fmeApp.width - 90, 255));
      // Scroll bars appear only when needed. The text area wraps lines to the viewport width, so
      // only vertical scrolling comes into play.
      jScrollPane_Fundam.setVerticalScrollBarPolicy(javax.swing.JScrollPane.
          VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
    }
    return jScrollPane_Fundam;
  }

  /**
   * This method initializes jTextArea_Fundam
   *
   * @return javax.swing.JTextArea
   */
  public JTextArea getJTextArea_Fundam() {
    if (jTextArea_Fundam == null) {
      jTextArea_Fundam = new JTextArea();
      jTextArea_Fundam.setFont(fmeComum.letra);
      // Long lines wrap at word boundaries rather than mid-word, and the 5-pixel margin keeps the
      // text away from the border on all four sides.
      jTextArea_Fundam.setLineWrap(true);
      jTextArea_Fundam.setWrapStyleWord(true);
      jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundam;
  }

  /**
   * This method initializes jPanel_Descricao
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Descricao() {
    if (jPanel_Descricao == null) {
      // Same layout as the first text block, but placed at y 565 under the table block and with a
      // fixed 609-wide heading.
      jLabel_Descricao = new JLabel();
      jLabel_Descricao.setBounds(new Rectangle(12, 7, 609, 29));
      jLabel_Descricao.
          setText(
              "<html>Descrição e justificação dos investimentos em adaptação de instalações (quando aplicável)</html>");
      jLabel_Descricao.setFont(fmeComum.letra_bold);
      jPanel_Descricao = new JPanel();
      jPanel_Descricao.setLayout(null);
      jPanel_Descricao.setBounds(new Rectangle(15, 565, fmeApp.width - 60,
                                               310));
      jPanel_Descricao.setBorder(fmeComum.blocoBorder);
      jPanel_Descricao.setName("descricao_texto");
      jPanel_Descricao.add(jLabel_Descricao, null);
      jPanel_Descricao.add(getJScrollPane_Descricao(), null);
    }
    return jPanel_Descricao;
  }

  /**
   * This method initializes jScrollPane_Descricao
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_Descricao() {
    if (jScrollPane_Descricao == null) {
      jScrollPane_Descricao = new JScrollPane();
      jScrollPane_Descricao.
          setBounds(new Rectangle(15, 36, fmeApp.width - 90, 255));
      jScrollPane_Descricao.setVerticalScrollBarPolicy(javax.swing.JScrollPane.
          VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Descricao.setViewportView(getJTextArea_Descricao());
    }
    return jScrollPane_Descricao;
  }

  /**
   * This method initializes jTextArea_Descricao
   *
   * @return javax.swing.JTextArea
   */
  public JTextArea getJTextArea_Descricao() {
    if (jTextArea_Descricao == null) {
      // Same font and word wrap as the first text area, but no margin is set.
      jTextArea_Descricao = new JTextArea();
      jTextArea_Descricao.setFont(fmeComum.letra);
      jTextArea_Descricao.setLineWrap(true);
      jTextArea_Descricao.setWrapStyleWord(true);
    }
    return jTextArea_Descricao;
  }

  /**
   * The handler is created and started before its fields are set. Printing itself happens only at
   * the end, after all of those fields are filled.
   */
  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Extra width of the table beyond its viewport, never negative. For example, a 640 wide table
    // in a 600 wide scroll pane gives 40.
    print_handler.dx_expand = Math.max(0,
        this.jTable_EquipamentoC.getWidth() -
        this.jScrollPane_EquipamentoC.getWidth());
    // The widest content is the table block plus the table's overflow, and the scale targets 5
    // percent more than that. For example, a 600-wide block with dx_expand 40 gives w = 640 and
    // scaleToWidth(672).
    int w = this.jPanel_EquipamentoC.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth( (int) (1.05 * w));

    // The margins and the header and footer texts must be set before print_handler.print_page
    // below. footer_promotor takes the v value of the "nome" entry of CBData.Promotor.
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;

    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

    print_handler.print_page();
  }

  /**
   * Print callback that passes the graphics, page format and page index straight to the handler
   * from the last print_page call and returns its result unchanged. print_page must have run
   * first.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  /**
   * Clears the same CBData objects that validar_pg checks, rather than the Swing components
   * themselves.
   */
  public void clear_page() {
    CBData.SistGestaoTxt.Clear();
    CBData.EquipCentro.Clear();
  }

  /**
   * The group takes its title from this page's caption. The first check is skipped only when hs
   * maps "Plano" to the string "0": a missing entry or "1" keeps it. An Integer 0 also keeps it,
   * because it does not equal "0". The other two checks always run, in the order shown.
   */
  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    if (hs.get("Plano") == null || !hs.get("Plano").equals("0"))
      grp.add_grp(CBData.SistGestaoTxt.validar(null));
    grp.add_grp(CBData.EquipCentro.validar(null));
    grp.add_grp(CBData.SistGestaoTxt.validar_2(null));
    return grp;
  }
}
