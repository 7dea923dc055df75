/*
 * Builds a page that shows the SubContrat table in a fixed, null-layout internal frame: a content
 * pane with title labels and one bordered panel holding the row buttons, a scroll pane and the
 * table. Each component is created once by its lazy getter. The scroll pane must get its bounds
 * before the table is built, because the table is sized from it. Row buttons act on
 * CBData.SubContrat, and delete and insert first need del_ins_ok to agree. The tag stored by
 * set_params supplies the caption for printing and validation, and print works only after
 * print_page has created the handler.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class Frame_SubContrat extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	/**
	 * Set by print_page and read by print; it is null before the first print_page call.
	 */
	CHPrint print_handler;

   private JPanel  jContentPane           = null;

   private JLabel jLabel_Titulo           = null;
   private JLabel jLabel_PT2020 = null;


   private JPanel jPanel_SubContrat       = null;
   private JLabel jLabel_SubContrat       = null;
   private JScrollPane jScrollPane_SubContrat = null;
   private JTable_Tip jTable_SubContrat  = null;
   private JButton jButton_SubContratCopy     = null;
   private JButton jButton_SubContratUp       = null;
   private JButton jButton_SubContratAdd      = null;
   private JButton jButton_SubContratIns      = null;
   private JButton jButton_SubContratDel      = null;

   String tag = "";

   public Frame_SubContrat(){ super(); initialize(); }
   /**
    * The reported height is 470, although initialize sets a height of 1000.
    */
   public Dimension getSize() { return new Dimension( fmeApp.width-35, 470 );}
   void up_component( Component c, int n )    { Rectangle r=c.getBounds(); r.y-=n; c.setBounds(r); }
   /**
    * Hides both the title and the PT2020 label, then lifts the panel 30 pixels, from y 50 to y 20.
    */
   public void tirar_titulo(){
      jLabel_Titulo.setVisible(false);
      jLabel_PT2020.setVisible(false);
      up_component(jPanel_SubContrat,30);
   }

   /**
    * Keeps the tag for caption lookups; params is not used.
    */
   public void set_params( String _tag, HashMap params ){ tag=_tag; }

   private void initialize() // SubContrat
   {
	  // The content pane uses no layout manager, so every child is placed by the setBounds calls
	  // in the getters.
	  this.setSize(fmeApp.width-35, 1000);
	  this.setContentPane(getJContentPane());
	  this.setResizable(false);
	  this.setBorder(null);
	  this.getContentPane().setLayout(null);

      this.setDebugGraphicsOptions(0);
      this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
   }

   private JPanel getJContentPane()
   {
      if(jContentPane == null)
      {
    	 jLabel_PT2020 = new Label2020();
         jLabel_Titulo  = new LabelTitulo("CARACTERIZAÇÃO DO PROJETO");
         jContentPane = new JPanel();
         jContentPane.setLayout(null);
   	     jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
         jContentPane.add(jLabel_Titulo, null);
         jContentPane.add(jLabel_PT2020, null);
         jContentPane.add(getJPanel_SubContrat(), null);
      }
      return jContentPane;
   }

   private JPanel getJPanel_SubContrat()
   {
      if(jPanel_SubContrat == null)
      {
         jButton_SubContratCopy= new JButton(fmeComum.copiarLinha);
         jButton_SubContratCopy.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_SubContratCopy_mouseClicked(e);} } );
         jButton_SubContratCopy.setToolTipText("Copiar Linha");
         jButton_SubContratCopy.setBounds( 437, 11, 30, 22);

         jButton_SubContratUp= new JButton(fmeComum.subirLinha);
         jButton_SubContratUp.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_SubContratUp_mouseClicked(e);} } );
         jButton_SubContratUp.setToolTipText("Trocar Linhas");
         jButton_SubContratUp.setBounds( 477, 11, 30, 22);

         jButton_SubContratAdd= new JButton(fmeComum.novaLinha);
         jButton_SubContratAdd.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_SubContratAdd_mouseClicked(e);} } );
         jButton_SubContratAdd.setToolTipText("Nova Linha");
         jButton_SubContratAdd.setBounds( 517, 11, 30, 22);

         jButton_SubContratIns= new JButton(fmeComum.inserirLinha);
         jButton_SubContratIns.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_SubContratIns_mouseClicked(e);} } );
         jButton_SubContratIns.setToolTipText("Inserir Linha");
         jButton_SubContratIns.setBounds( 557, 11, 30, 22);

         jButton_SubContratDel= new JButton(fmeComum.apagarLinha);
         jButton_SubContratDel.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_SubContratDel_mouseClicked(e);} } );
         jButton_SubContratDel.setToolTipText("Apagar Linha");
         jButton_SubContratDel.setBounds( 597, 11, 30, 22);

   	     jLabel_SubContrat = new JLabel();
    	  jLabel_SubContrat.setBounds( 12, 10, 498, 18 );
    	  jLabel_SubContrat.setText("Entidades de assistência técnica, científica e consultoria");
    	  jLabel_SubContrat.setFont(fmeComum.letra_bold);

    	  jPanel_SubContrat = new JPanel();
          jPanel_SubContrat.setLayout(null);
   	      // A height of 384 holds the scroll pane, which runs from y 36 to 368, plus a 16-pixel
   	      // bottom margin.
   	      jPanel_SubContrat.setBounds( 15, 50, fmeApp.width-60, 384 );
   	      jPanel_SubContrat.setBorder(fmeComum.blocoBorder);

    	  jPanel_SubContrat.add(jLabel_SubContrat, null);
    	  jPanel_SubContrat.add(jButton_SubContratAdd, null);
    	  jPanel_SubContrat.add(jButton_SubContratIns, null);
    	  jPanel_SubContrat.add(jButton_SubContratDel, null);
    	  jPanel_SubContrat.add(getJScrollPane_SubContrat(), null);
      }
      return jPanel_SubContrat;
   }

   public JScrollPane getJScrollPane_SubContrat()
   {
      if(jScrollPane_SubContrat == null)
      {
         jScrollPane_SubContrat = new JScrollPane();
         // The bounds are set before setViewportView, because getJTable_SubContrat reads this
         // width (fmeApp.width minus 90) to size the table.
         jScrollPane_SubContrat.setBounds( 16, 36, fmeApp.width-90, 332 );
         jScrollPane_SubContrat.setViewportView( getJTable_SubContrat() );
         // With no horizontal bar and auto-resize off, columns wider than the pane are cut off
         // rather than scrolled.
         jScrollPane_SubContrat.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
         jScrollPane_SubContrat.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      }
      return jScrollPane_SubContrat;
   }

   public JTable getJTable_SubContrat()
   {
      if (jTable_SubContrat == null)
      {
         // Reads jScrollPane_SubContrat's width, so that pane must already exist;
         // getJScrollPane_SubContrat calls this only after creating it and setting its bounds.
         jTable_SubContrat = new JTable_Tip(40,jScrollPane_SubContrat.getWidth());
         jTable_SubContrat.setRowHeight(18);
         jTable_SubContrat.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         jTable_SubContrat.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      }

      return jTable_SubContrat;
   }


   void jButton_SubContratCopy_mouseClicked(  MouseEvent e ){ CBData.SubContrat.on_copy_row();}
   void jButton_SubContratUp_mouseClicked(    MouseEvent e ){ CBData.SubContrat.on_up_row(); }
   void jButton_SubContratAdd_mouseClicked(   MouseEvent e ){ CBData.SubContrat.on_add_row(); }
   /**
    * Delete and insert go ahead only when del_ins_ok returns true for the action name given
    * ("Apagar" or "Inserir"); copy, up and add run without that check.
    */
   void jButton_SubContratDel_mouseClicked(   MouseEvent e ){ if (CBData.SubContrat.del_ins_ok("Apagar"))  {CBData.SubContrat.on_del_row(); } }
   void jButton_SubContratIns_mouseClicked(   MouseEvent e ){ if (CBData.SubContrat.del_ins_ok("Inserir")){CBData.SubContrat.on_ins_row(); } }

   public void print_page()
   {
     String caption = fmeApp.Paginas.getCaption(tag);
     print_handler = new CHPrint(this);
     print_handler.start();
     // The print width is 1.05 times the panel width; a 940-pixel panel prints 987 pixels wide.
     print_handler.scaleToWidth( (int)(1.05*jPanel_SubContrat.getWidth()) );
     print_handler.margem_y = 50;
     print_handler.header         = _lib.get_titulo(caption);
     print_handler.footer_medida  = fmeComum.title;
     print_handler.footer_pag     = _lib.get_pagina(caption);
     print_handler.footer_promotor= CBData.Promotor.getByName("nome").v;
     print_handler.print_page();
   }
   /**
    * Uses the handler from the last print_page; called before any print_page, it throws a
    * NullPointerException.
    */
   public int print(Graphics g, PageFormat pf, int pageIndex){ return print_handler.print(g,pf,pageIndex); }
   /**
    * Resets only the SubContrat data set; no other data is touched.
    */
   public void clear_page()
   {
     CBData.SubContrat.Clear();
   }

   /**
    * Returns a group titled with the page caption that holds only SubContrat's validation, run
    * with a null argument.
    */
   public CHValid_Grp validar_pg(){

      CHValid_Grp grp = new CHValid_Grp( fmeApp.Paginas.getCaption(tag) );

      grp.add_grp( CBData.SubContrat.validar(null) );

      return grp;
   }

}
