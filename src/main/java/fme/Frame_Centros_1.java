/*
 * Builds a fixed-width Swing page of four stacked, bordered blocks, each holding a title label and
 * a table inside a scroll pane, and wires the page to the shared data blocks in CBData for
 * clearing and validation. getJContentPane creates the blocks through lazy getters in a fixed
 * order, and each panel getter advances the shared y/h layout cursor, so that order sets the
 * vertical positions and the final height reported by getSize. print_page builds a CHPrint handler
 * sized from the last block and sets its header and footers, and print then hands every page
 * request to that handler.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Frame_Centros_1 extends javax.swing.JInternalFrame implements Pagina_Base{
	private static final long serialVersionUID = 1L;
  /**
   * Created anew by each print_page call and used by print afterwards, so print must not run
   * before print_page has run at least once.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_RHumIDT = null;
  private JLabel jLabel_RHumIDT = null;
  private JScrollPane jScrollPane_RHumIDT = null;
  private JTable_Tip jTable_RHumIDT = null;
  private JPanel jPanel_DespesasIDT = null;
  private JLabel jLabel_DespesasIDT = null;
  private JScrollPane jScrollPane_DespesasIDT = null;
  private JTable_Tip jTable_DespesasIDT = null;
  private JPanel jPanel_ServicosIDT = null;
  private JLabel jLabel_ServicosIDT = null;
  private JScrollPane jScrollPane_ServicosIDT = null;
  private JTable_Tip jTable_ServicosIDT = null;
  private JPanel jPanel_ProjQuadroIDT = null;
  private JLabel jLabel_ProjQuadroIDT = null;
  private JScrollPane jScrollPane_ProjQuadroIDT = null;
  private JTable_Tip jTable_ProjQuadroIDT = null;
  /**
   * Page key received through set_params; it is used to look up the page caption for printing and
   * validation.
   */
  String tag="";
  /**
   * Layout cursor shared by the panel getters: y is the top of the most recently placed block and
   * h its height; each getter reads the previous pair and then overwrites it.
   */
  int y=0;
  int h=0;

	/**
   * This is the default constructor
   */
  public Frame_Centros_1() {
    super();
    initialize();
  }
  /**
   * Reports the height of the stacked content rather than the frame's set size: with the blocks at
   * y=509 and h=131 after layout, this returns 660 by 650 (509+131+10).
   */
  public Dimension getSize()
  {
  	return new Dimension(660, y+h+10);
  }
  /**
   * Moves a component up by dy pixels in its parent's coordinates; a negative dy moves it down.
   */
  void up_component(Component c, int dy)
  {
  	Rectangle r=c.getBounds();
  	r.y-=dy;
  	c.setBounds(r);
  }
  /**
   * Only the tag is kept; the params map is ignored.
   */
  public void set_params(String _tag, HashMap params)
  {
  	tag=_tag;
  }
  /**
   * This method initializes this
   * 
   * @return void
   */
  private void initialize() {
    // The frame is sized 670 by 1000, but containers that ask getSize get the smaller computed
    // height; the null layout means every child keeps the absolute bounds given in the getters.
    this.setSize(670, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  /**
   * This method initializes jContentPane
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    // Panels must be added in this order, since each panel getter takes its y from the block built
    // before it; the null checks make sure each getter builds its block only once.
    if (jContentPane == null) {
    	jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_RHumIDT(), null);
      jContentPane.add(getJPanel_DespesasIDT(), null);
      jContentPane.add(getJPanel_ServicosIDT(), null);
      jContentPane.add(getJPanel_ProjQuadroIDT(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jPanel_RHumIDT	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanel_RHumIDT() {
    if (jPanel_RHumIDT == null) 
    {
      jLabel_RHumIDT = new JLabel();
      jLabel_RHumIDT.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_RHumIDT.setText("<html>Recursos Humanos de I&D (n.º)</html>");
      jLabel_RHumIDT.setFont(fmeComum.letra_bold);
      jPanel_RHumIDT = new JPanel();
      jPanel_RHumIDT.setLayout(null);
      // Starts the layout cursor: the first block sits at y=50, below the title labels, and is 150
      // pixels tall.
      jPanel_RHumIDT.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=150));
      jPanel_RHumIDT.setBorder(fmeComum.blocoBorder);
      jPanel_RHumIDT.add(jLabel_RHumIDT, null);
      jPanel_RHumIDT.add(getJScrollPane_RHumIDT(), null);
    }
    return jPanel_RHumIDT;
  }

  /**
   * This method initializes jScrollPane_RHumIDT	
   * 	
   * @return javax.swing.JScrollPane	
   */
  public JScrollPane getJScrollPane_RHumIDT() {
    if (jScrollPane_RHumIDT == null) {
      jScrollPane_RHumIDT = new JScrollPane();
      // The scroll pane is 30 pixels narrower than its panel and is sized before the table is
      // created, because getJTable_RHumIDT reads this width.
      jScrollPane_RHumIDT.setBounds(new Rectangle(16, 36, fmeApp.width-90, 99));
      jScrollPane_RHumIDT.setViewportView(getJTable_RHumIDT());
      // Unlike the other three blocks, this one hides the horizontal bar as well, so wider table
      // content is clipped.
      jScrollPane_RHumIDT.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_RHumIDT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_RHumIDT;
  }

  /**
   * This method initializes jTable_RHumIDT	
   * 	
   * @return javax.swing.JTable	
   */
  public JTable getJTable_RHumIDT() {
    if (jTable_RHumIDT == null) 
    {
      // Relies on the scroll pane already existing with its bounds set; getJScrollPane_RHumIDT
      // meets this by setting bounds before asking for the table.
      jTable_RHumIDT = new JTable_Tip(25, jScrollPane_RHumIDT.getWidth());
    }
    return jTable_RHumIDT;
  }

  /**
   * This method initializes jPanel_DespesasIDT	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanel_DespesasIDT() {
    if (jPanel_DespesasIDT == null) 
    {
      jLabel_DespesasIDT = new JLabel();
      jLabel_DespesasIDT.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_DespesasIDT.setText("<html>Despesas de I&D intramuros</html>");
      jLabel_DespesasIDT.setFont(fmeComum.letra_bold);
      jPanel_DespesasIDT = new JPanel();
      jPanel_DespesasIDT.setLayout(null);
      // Places this block 10 pixels below the previous one: y = 50 + 150 + 10 = 210, then h
      // becomes 168.
      jPanel_DespesasIDT.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=168));
      jPanel_DespesasIDT.setBorder(fmeComum.blocoBorder);
      jPanel_DespesasIDT.add(jLabel_DespesasIDT, null);
      jPanel_DespesasIDT.add(getJScrollPane_DespesasIDT(), null);
    }
    return jPanel_DespesasIDT;
  }

  /**
   * This method initializes jScrollPane_DespesasIDT	
   * 	
   * @return javax.swing.JScrollPane	
   */
  public JScrollPane getJScrollPane_DespesasIDT() {
    if (jScrollPane_DespesasIDT == null) {
      jScrollPane_DespesasIDT = new JScrollPane();
      // Only the vertical bar is disabled, so Swing's default as-needed horizontal bar can appear
      // for a wide table.
      jScrollPane_DespesasIDT.setBounds(new Rectangle(16, 36, fmeApp.width-90, 117));
      jScrollPane_DespesasIDT.setViewportView(getJTable_DespesasIDT());
      jScrollPane_DespesasIDT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_DespesasIDT;
  }

  /**
   * This method initializes jTable_DespesasIDT	
   * 	
   * @return javax.swing.JTable	
   */
  public JTable getJTable_DespesasIDT() {
    if (jTable_DespesasIDT == null) {
      jTable_DespesasIDT = new JTable_Tip(25, jScrollPane_DespesasIDT.getWidth());
    }
    return jTable_DespesasIDT;
  }

  /**
   * This method initializes jPanel_ServicosIDT	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanel_ServicosIDT() {
    if (jPanel_ServicosIDT == null) 
    {
      jLabel_ServicosIDT = new JLabel();
      jLabel_ServicosIDT.setBounds(new Rectangle(12, 10, 601, 18));
      jLabel_ServicosIDT.setText("<html>Aquisição de serviços de I&D a Entidades Não Empresariais do Sistema de I&I</html>");
      jLabel_ServicosIDT.setFont(fmeComum.letra_bold);
      jPanel_ServicosIDT = new JPanel();
      jPanel_ServicosIDT.setLayout(null);
      // With the previous block at y=210, h=168, this one lands at y = 210 + 168 + 10 = 388 and is
      // 111 pixels tall.
      jPanel_ServicosIDT.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=111));
      jPanel_ServicosIDT.setBorder(fmeComum.blocoBorder);
      jPanel_ServicosIDT.add(jLabel_ServicosIDT, null);
      jPanel_ServicosIDT.add(getJScrollPane_ServicosIDT(), null);

    }
    return jPanel_ServicosIDT;
  }

  /**
   * This method initializes jScrollPane_ServicosIDT	
   * 	
   * @return javax.swing.JScrollPane	
   */
  public JScrollPane getJScrollPane_ServicosIDT() {
    if (jScrollPane_ServicosIDT == null) 
    {
      jScrollPane_ServicosIDT = new JScrollPane();
      jScrollPane_ServicosIDT.setBounds(new Rectangle(16, 36, fmeApp.width-90, 63));
      jScrollPane_ServicosIDT.setViewportView(getJTable_ServicosIDT());
      jScrollPane_ServicosIDT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_ServicosIDT;
  }

  /**
   * This method initializes jTable_ServicosIDT	
   * 	
   * @return javax.swing.JTable	
   */
  public JTable getJTable_ServicosIDT() {
    if (jTable_ServicosIDT == null) 
    {
      jTable_ServicosIDT = new JTable_Tip(25, jScrollPane_ServicosIDT.getWidth());
    }
    return jTable_ServicosIDT;
  }

  /**
   * This method initializes jPanel_ProjQuadroIDT	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanel_ProjQuadroIDT() {
    if (jPanel_ProjQuadroIDT == null) 
    {
      jLabel_ProjQuadroIDT = new JLabel();
      jLabel_ProjQuadroIDT.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_ProjQuadroIDT.setText("<html>Projetos do Programa Quadro da UE</html>");
      jLabel_ProjQuadroIDT.setFont(fmeComum.letra_bold);
      jPanel_ProjQuadroIDT = new JPanel();
      jPanel_ProjQuadroIDT.setLayout(null);
      // Last block: y = 388 + 111 + 10 = 509 with h=131; getSize adds these two values to give the
      // page height.
      jPanel_ProjQuadroIDT.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=131));
      jPanel_ProjQuadroIDT.setBorder(fmeComum.blocoBorder);
      jPanel_ProjQuadroIDT.add(jLabel_ProjQuadroIDT, null);
      jPanel_ProjQuadroIDT.add(getJScrollPane_ProjQuadroIDT(), null);
    }
    return jPanel_ProjQuadroIDT;
  }

  /**
   * This method initializes jScrollPane_ProjQuadroIDT	
   * 	
   * @return javax.swing.JScrollPane	
   */
  public JScrollPane getJScrollPane_ProjQuadroIDT() {
    if (jScrollPane_ProjQuadroIDT == null) 
    {
      jScrollPane_ProjQuadroIDT = new JScrollPane();
      jScrollPane_ProjQuadroIDT.setBounds(new Rectangle(16, 36, fmeApp.width-90, 81));
      jScrollPane_ProjQuadroIDT.setViewportView(getJTable_ProjQuadroIDT());
      jScrollPane_ProjQuadroIDT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_ProjQuadroIDT;
  }

  /**
   * This method initializes jTable_ProjQuadroIDT	
   * 	
   * @return javax.swing.JTable	
   */
  public JTable getJTable_ProjQuadroIDT() {
    if (jTable_ProjQuadroIDT == null) {
      jTable_ProjQuadroIDT = new JTable_Tip(25, jScrollPane_ProjQuadroIDT.getWidth());
    }
    return jTable_ProjQuadroIDT;
  }


  public void print_page()
  {
  	String caption=fmeApp.Paginas.getCaption(tag);
  	print_handler=new CHPrint(this);
  	print_handler.start();
  	// Extra width the table holds beyond its visible viewport, so the printout can show the full
  	// table rather than the clipped view.
  	print_handler.dx_expand=jTable_ProjQuadroIDT.getWidth()-jScrollPane_ProjQuadroIDT.getWidth(); 
  	int w=this.jPanel_ProjQuadroIDT.getWidth()+print_handler.dx_expand;
  	// Scales the print to the panel width plus that extra width, with 5 percent added; a 600 pixel
  	// panel with 40 pixels of extra table width scales to (int)(640*1.05) = 672.
  	print_handler.scaleToWidth((int)(w*1.05));
  	print_handler.margem_x=10;
  	print_handler.margem_y=50;
  	print_handler.header=_lib.get_titulo(caption);
  	print_handler.footer_medida=fmeComum.title;
  	print_handler.footer_pag=_lib.get_pagina(caption);
    // The promoter name comes from the shared CBData model, not from this page.
    print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }
  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    // Delegates straight to the handler built in print_page; with no prior print_page the field is
    // still null.
    return print_handler.print(g, pf, pageIndex);
	}  
  public void clear_page() 
  {
  	// Clears the four data blocks shown by this page's tables.
  	CBData.RHumIDT.Clear();
  	CBData.DespesasIDT.Clear();
  	CBData.ServicosIDT.Clear();
  	CBData.ProjQuadroIDT.Clear();
  }
  public CHValid_Grp validar_pg()
  {
  	// Groups the four blocks' validation results under this page's caption so that the errors are
  	// reported per page.
  	CHValid_Grp grp=new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.RHumIDT.validar(null, ""));
    grp.add_grp(CBData.DespesasIDT.validar(null, ""));
    grp.add_grp(CBData.ServicosIDT.validar(null, ""));
    grp.add_grp(CBData.ProjQuadroIDT.validar(null, ""));
    return grp;
  }
 }
