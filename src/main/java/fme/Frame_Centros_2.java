/*
 * Builds a landscape-width Swing page with two bordered blocks, intellectual property and other
 * result indicators, each a titled table in a scroll pane, and links them to the matching CBData
 * blocks for clearing and validation. Unlike its sibling page, the block positions and page height
 * are fixed constants, not a running cursor. print_page sizes a CHPrint handler from the first
 * block's table, and print hands page requests to that handler.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Frame_Centros_2 extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_PropIntelectual = null;
  private JLabel jLabel_PropIntelectual = null;
  private JScrollPane jScrollPane_PropIntelectual = null;
  private JTable_Tip jTable_PropIntelectual = null;
  private JPanel jPanel_OutrosIndic = null;
  private JLabel jLabel_aviso = null;
  private JLabel jLabel_OutrosIndic = null;
  private JScrollPane jScrollPane_OutrosIndic = null;
  private JTable_Tip jTable_OutrosIndic = null;
  private JTable_Tip jTable_ProjQuadroIDT = null;
  String tag="";
  /**
   * Page height: the second block ends at 245 + 130 = 375, plus a 10-pixel bottom margin gives
   * 385.
   */
  int h=385;
  int w=1320;
	/**
   * This is the default constructor
   */
  public Frame_Centros_2() {
    super();
    initialize();
  }
  public Dimension getSize()
  {
  	// Width follows the application width minus 30; the height is the constant computed from the
  	// block layout.
  	return new Dimension(fmeApp.width-30, h);
  }
  void up_component(Component c, int dy)
  {
  	Rectangle r=c.getBounds();
  	r.y-=dy;
  	c.setBounds(r);
  }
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
    // The frame gets a fixed 1370 by 1000 size, while callers that use getSize see the
    // content-based dimensions; the null layout keeps the absolute bounds set in the getters.
    this.setSize(1370, 1000);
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
    if (jContentPane == null) 
    {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo=new LabelTitulo("DADOS DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_PropIntelectual(), null);
      jContentPane.add(getJPanel_OutrosIndic(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jPanel_PropIntelectual	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanel_PropIntelectual() {
    if (jPanel_PropIntelectual == null) 
    {
      jLabel_PropIntelectual = new JLabel();
      jLabel_PropIntelectual.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_PropIntelectual.setText("<html>Propriedade Intelectual</html>");
      jLabel_PropIntelectual.setFont(fmeComum.letra_bold);
      jPanel_PropIntelectual = new JPanel();
      jPanel_PropIntelectual.setLayout(null);
      // Fixed placement: the block occupies y 50 to 235, leaving the 10-pixel gap before the next
      // block at 245.
      jPanel_PropIntelectual.setBounds(new Rectangle(15, 50, fmeApp.width-60, 185));
      jPanel_PropIntelectual.setBorder(fmeComum.blocoBorder);
      jPanel_PropIntelectual.add(jLabel_PropIntelectual, null);
      jPanel_PropIntelectual.add(getJScrollPane_PropIntelectual(), null);
    }
    return jPanel_PropIntelectual;
  }

  /**
   * This method initializes jScrollPane_PropIntelectual	
   * 	
   * @return javax.swing.JScrollPane	
   */
  public JScrollPane getJScrollPane_PropIntelectual() {
    if (jScrollPane_PropIntelectual == null) 
    {
      jScrollPane_PropIntelectual = new JScrollPane();
      // Sized before the table is requested, because getJTable_PropIntelectual reads this width;
      // both scroll bars are hidden, so any overflow is clipped.
      jScrollPane_PropIntelectual.setBounds(new Rectangle(15, 36, fmeApp.width-90, 135));
      jScrollPane_PropIntelectual.setViewportView(getJTable_PropIntelectual());
      jScrollPane_PropIntelectual.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_PropIntelectual.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_PropIntelectual;
  }

  /**
   * This method initializes jTable_PropIntelectual	
   * 	
   * @return javax.swing.JTable	
   */
  public JTable getJTable_PropIntelectual() {
    if (jTable_PropIntelectual == null) {
      jTable_PropIntelectual = new JTable_Tip(25, jScrollPane_PropIntelectual.getWidth());
    }
    return jTable_PropIntelectual;
  }

  /**
   * This method initializes jPanel_OutrosIndic	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanel_OutrosIndic() {
    if (jPanel_OutrosIndic == null) 
    {
      jLabel_aviso = new JLabel();
      // The footnote explaining the "(1)" marker sits at y=100, just under the scroll pane, which
      // spans y 36 to 99 inside the panel.
      jLabel_aviso.setBounds(new Rectangle(17, 100, fmeApp.width-60, 27));
      jLabel_aviso.setText("<html>(1) Peso das vendas e prestação de serviços de produtos/processos/serviços desenvolvidos nos 3 anos anteriores no volume de faturação total da empresa</html>");
      jLabel_aviso.setFont(fmeComum.letra_pequena);
      jLabel_OutrosIndic = new JLabel();
      jLabel_OutrosIndic.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_OutrosIndic.setText("<html>Outros indicadores de resultados</html>");
      jLabel_OutrosIndic.setFont(fmeComum.letra_bold);
      jPanel_OutrosIndic = new JPanel();
      jPanel_OutrosIndic.setLayout(null);
      // Starts 10 pixels below the first block (50 + 185 + 10 = 245) and is 130 pixels tall, which
      // leaves room for the footnote under the table.
      jPanel_OutrosIndic.setBounds(new Rectangle(15, 245, fmeApp.width-60, 130));
      jPanel_OutrosIndic.setBorder(fmeComum.blocoBorder);
      jPanel_OutrosIndic.add(jLabel_OutrosIndic, null);
      jPanel_OutrosIndic.add(jLabel_aviso, null);
      jPanel_OutrosIndic.add(getJScrollPane_OutrosIndic(), null);
    }
    return jPanel_OutrosIndic;
  }

  /**
   * This method initializes jScrollPane_OutrosIndic	
   * 	
   * @return javax.swing.JScrollPane	
   */
  public JScrollPane getJScrollPane_OutrosIndic() {
    if (jScrollPane_OutrosIndic == null) 
    {
      jScrollPane_OutrosIndic = new JScrollPane();
      jScrollPane_OutrosIndic.setBounds(new Rectangle(15, 36, fmeApp.width-90, 63));
      jScrollPane_OutrosIndic.setViewportView(getJTable_OutrosIndic());
      jScrollPane_OutrosIndic.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_OutrosIndic;
  }

  /**
   * This method initializes jTable_OutrosIndic	
   * 	
   * @return javax.swing.JTable	
   */
  public JTable getJTable_OutrosIndic() {
    if (jTable_OutrosIndic == null) 
    {
      // Expects the scroll pane to exist and be sized already, which getJScrollPane_OutrosIndic
      // ensures by setting bounds first.
      jTable_OutrosIndic = new JTable_Tip(25, jScrollPane_OutrosIndic.getWidth());
    }
    return jTable_OutrosIndic;
  }


  public void print_page()
  {
  	String caption=fmeApp.Paginas.getCaption(tag);
  	print_handler=new CHPrint(this);
  	print_handler.start();
  	print_handler.setOrientation(0);
  	// Scaling uses only the intellectual-property table's overflow beyond its viewport; the
  	// indicators block is expected to fit within that width.
  	print_handler.dx_expand=jTable_PropIntelectual.getWidth()-jScrollPane_PropIntelectual.getWidth(); 
  	int w=this.jPanel_PropIntelectual.getWidth()+print_handler.dx_expand;
  	print_handler.scaleToWidth((int)(w*1.05));
  	print_handler.margem_x=10;
  	print_handler.margem_y=50;
  	print_handler.header=_lib.get_titulo(caption);
  	print_handler.footer_medida=fmeComum.title;
  	print_handler.footer_pag=_lib.get_pagina(caption);
    print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }
  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    // Uses the handler created by the latest print_page call, so print_page has to run first.
    return print_handler.print(g, pf, pageIndex);
	}  
  @Override
  public void clear_page() 
  {
  	// Empties both data blocks shown on this page.
  	CBData.PropIntelectual.Clear();
  	CBData.OutrosIndic.Clear();
  }
  public CHValid_Grp validar_pg()
  {
  	// Collects the two blocks' validation results into one group labelled with this page's
  	// caption.
  	CHValid_Grp grp=new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.PropIntelectual.validar(null, ""));
    grp.add_grp(CBData.OutrosIndic.validar(null, ""));
    return grp;
  }
 }
