/*
 * Builds a page that shows the PessoalSC table inside a fixed, null-layout internal frame,
 * together with a read-only total field and a second table panel that starts hidden. Lazy getters
 * create each component once and nest them as content pane, bordered panel, scroll pane and table.
 * Because of this, a panel's field must be assigned before its table is built. Button clicks go
 * straight to row actions on CBData.PessoalSC. The tag stored by set_params picks the caption used
 * by print_page and validar_pg. print_page must run before print, since print reuses the handler
 * that print_page creates.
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
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class Frame_PessoalSC extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	/**
	 * Created anew by each print_page call and read by print, so it stays null until the first
	 * print_page.
	 */
	CHPrint print_handler;

   private JPanel  jContentPane           = null;

   private JLabel jLabel_Titulo           = null;
   private JLabel jLabel_PT2020			  = null;

   private JPanel  jPanel_PessoalSC       = null;
   private JLabel  jLabel_PessoalSC       = null;
   private JScrollPane jScrollPane_PessoalSC = null;
   private JTableX jTable_PessoalSC          = null;
   private JButton jButton_PessoalSCCopy     = null;
   private JButton jButton_PessoalSCUp       = null;
   private JButton jButton_PessoalSCAdd      = null;
   private JButton jButton_PessoalSCIns      = null;
   private JButton jButton_PessoalSCDel      = null;


   private JLabel jLabel_Total           = null;
   private JFormattedTextField jTextField_Total = null;

   private JPanel       jPanel_QInv3 = null;
   private JLabel       jLabel_QInv3 = null;
   private JScrollPane  jScrollPane_QInv3  = null;
   private JTable_Tip  jTable_QInv3    = null;

   /**
    * Key into fmeApp.Paginas for this page's caption; it stays empty until set_params runs.
    */
   String tag = "";


   public Frame_PessoalSC(){ super(); initialize(); }
   /**
    * Reports a height of 480 and a width 35 pixels less than fmeApp.width, not the 970 by 1000 set
    * in initialize; with fmeApp.width at 1000 this returns 965 by 480.
    */
   public Dimension getSize() { return new Dimension( fmeApp.width-35, 480 );}
   /**
    * Moves c up by n pixels and keeps its x, width and height; a negative n moves it down.
    */
   void up_component( Component c, int n )    { Rectangle r=c.getBounds(); r.y-=n; c.setBounds(r); }
   /**
    * Hides the title label and lifts the data panel 30 pixels, from y 50 to y 20, into the freed
    * space; the PT2020 label stays visible.
    */
   public void tirar_titulo(){
      jLabel_Titulo.setVisible(false);
      up_component(jPanel_PessoalSC,30);
   }

   /**
    * Only the tag is kept; the params map is ignored.
    */
   public void set_params( String _tag, HashMap params ){ tag=_tag; }

   private void initialize()                                  // PessoalSC
   {
	      // The content pane and every panel use no layout manager, so each child is placed only
	      // by the setBounds calls in the getters.
	      this.setSize(970, 1000);
	      this.setContentPane(getJContentPane());
	      this.setResizable(false);
	      this.setBorder(null);
	      this.getContentPane().setLayout(null);
	      this.setDebugGraphicsOptions(0);
	      this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
   }

   /**
    * Builds the content pane and its children on the first call only; later calls return the same
    * pane.
    */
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
         // Both panels are added, but the QInv3 panel hides itself as it is built, so only the
         // PessoalSC panel shows.
         jContentPane.add(getJPanel_PessoalSC(), null);
         jContentPane.add(getJPanel_QInv3(), null);
      }
      return jContentPane;
   }

   private JPanel getJPanel_PessoalSC()
   {
      if(jPanel_PessoalSC == null)
      {
         jLabel_PessoalSC = new JLabel();
         jLabel_PessoalSC.setBounds( 12, 10, 399, 18);
         jLabel_PessoalSC.setText("<html>Pessoal Técnico das Entidades Externas</html>");
         jLabel_PessoalSC.setFont(fmeComum.letra_bold);

         jButton_PessoalSCCopy= new JButton(fmeComum.copiarLinha);
         jButton_PessoalSCCopy.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_PessoalSCCopy_mouseClicked(e);} } );
         jButton_PessoalSCCopy.setToolTipText("Copiar Linha");
         jButton_PessoalSCCopy.setBounds( 437, 11, 30, 22);

         jButton_PessoalSCUp= new JButton(fmeComum.subirLinha);
         jButton_PessoalSCUp.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_PessoalSCUp_mouseClicked(e);} } );
         jButton_PessoalSCUp.setToolTipText("Trocar Linhas");
         jButton_PessoalSCUp.setBounds( 477, 11, 30, 22);

         jButton_PessoalSCAdd= new JButton(fmeComum.novaLinha);
         jButton_PessoalSCAdd.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_PessoalSCAdd_mouseClicked(e);} } );
         jButton_PessoalSCAdd.setToolTipText("Nova Linha");
         jButton_PessoalSCAdd.setBounds( 517, 11, 30, 22);

         jButton_PessoalSCIns= new JButton(fmeComum.inserirLinha);
         jButton_PessoalSCIns.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_PessoalSCIns_mouseClicked(e);} } );
         jButton_PessoalSCIns.setToolTipText("Inserir Linha");
         jButton_PessoalSCIns.setBounds( 557, 11, 30, 22);

         jButton_PessoalSCDel= new JButton(fmeComum.apagarLinha);
         jButton_PessoalSCDel.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(java.awt.event.MouseEvent e) { jButton_PessoalSCDel_mouseClicked(e);} } );
         jButton_PessoalSCDel.setToolTipText("Apagar Linha");
         jButton_PessoalSCDel.setBounds( 597, 11, 30, 22);

         jLabel_Total = new JLabel();
   	     // The label spans x 547 to 664 and is right-aligned, so its text ends just left of the
   	     // total field at x 670, below the scroll pane, which ends at y 385.
   	     jLabel_Total.setBounds( 547, 390, 117, 18 );
   	     jLabel_Total.setText("Investimento Total");
   	     jLabel_Total.setFont(fmeComum.letra);
   	     jLabel_Total.setHorizontalAlignment(SwingConstants.RIGHT);

   	     jPanel_PessoalSC = new JPanel();
         jPanel_PessoalSC.setLayout(null);
         // Width follows fmeApp.width less 60; the height of 420 leaves room below the scroll pane
         // (y 35 to 385) for the total row at y 390.
         jPanel_PessoalSC.setBounds( 15, 50, fmeApp.width-60, 420);
   	     jPanel_PessoalSC.setBorder(fmeComum.blocoBorder);
         jPanel_PessoalSC.add(jLabel_PessoalSC, null);
         jPanel_PessoalSC.add(jLabel_Total, null);
         jPanel_PessoalSC.add(jButton_PessoalSCAdd, null);
         jPanel_PessoalSC.add(jButton_PessoalSCIns, null);
         jPanel_PessoalSC.add(jButton_PessoalSCDel, null);
         // jPanel_PessoalSC is assigned above before this call, because building the table adds
         // its Excel button to that panel; reversing the order would pass a null panel.
         jPanel_PessoalSC.add(getJScrollPane_PessoalSC(), null);

         jPanel_PessoalSC.add(getJTextField_Total(), null);
      }
      return jPanel_PessoalSC;
   }

   public JScrollPane getJScrollPane_PessoalSC()
   {
      if(jScrollPane_PessoalSC == null)
      {
         jScrollPane_PessoalSC = new JScrollPane();
         // The scroll pane gets its bounds before the table is created, because the table's
         // constructor reads this width (fmeApp.width minus 90).
         jScrollPane_PessoalSC.setBounds( 15, 35, fmeApp.width - 90, 350);
         jScrollPane_PessoalSC.setViewportView( getJTable_PessoalSC() );
         jScrollPane_PessoalSC.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
         jScrollPane_PessoalSC.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      }
      return jScrollPane_PessoalSC;
   }

   public JTable getJTable_PessoalSC()
   {
      if (jTable_PessoalSC == null)
      {
         // Reads jScrollPane_PessoalSC's width, so this must run after that scroll pane exists and
         // has bounds, as getJScrollPane_PessoalSC ensures; called earlier it would throw a
         // NullPointerException.
         jTable_PessoalSC = new JTableX(40,jScrollPane_PessoalSC.getWidth());

         jTable_PessoalSC.setRowHeight( 18 );
         jTable_PessoalSC.setName("PessoalSC_Tabela");
         // With auto-resize off, columns keep their set widths and wide tables scroll sideways
         // under the always-shown horizontal bar.
         jTable_PessoalSC.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         jTable_PessoalSC.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         jTable_PessoalSC.addExcelButton( jPanel_PessoalSC, 477, 11, 14 );
      }

      return jTable_PessoalSC;
   }

   /**
    * Each handler ignores the event details and passes the row action to CBData.PessoalSC with no
    * check beforehand.
    */
   void jButton_PessoalSCCopy_mouseClicked(MouseEvent e){ CBData.PessoalSC.on_copy_row(); }
   void jButton_PessoalSCUp_mouseClicked(MouseEvent e) { CBData.PessoalSC.on_up_row(); }
   void jButton_PessoalSCAdd_mouseClicked(MouseEvent e){ CBData.PessoalSC.on_add_row(); }
   void jButton_PessoalSCDel_mouseClicked(MouseEvent e){ CBData.PessoalSC.on_del_row(); }
   void jButton_PessoalSCIns_mouseClicked(MouseEvent e){ CBData.PessoalSC.on_ins_row(); }


   public JFormattedTextField getJTextField_Total()
   {
     if(jTextField_Total == null)
     {
       jTextField_Total = new JFormattedTextField();

       // Display only: the user can neither edit nor focus it, and this page only writes to it in
       // clear_page, where it is emptied.
       jTextField_Total.setEditable(false);
       jTextField_Total.setFocusable(false);
       jTextField_Total.setBounds( 670, 390, 86, 18);
       jTextField_Total.setHorizontalAlignment(JTextField.RIGHT);
     }
     return jTextField_Total;
   }

   private JPanel getJPanel_QInv3()
   {
     if (jPanel_QInv3 == null)
     {
       jLabel_QInv3 = new JLabel();
       jLabel_QInv3.setBounds(12, 10, 478, 18);
       jLabel_QInv3.setText("Quadro de investimentos - Custos c/ Honorários");
       jLabel_QInv3.setFont(fmeComum.letra_bold);

       jPanel_QInv3 = new JPanel();
       jPanel_QInv3.setLayout(null);
       jPanel_QInv3.setName("QInv3_Quadro");
       // Placed at y 325 inside the content pane, but it is set invisible at the end of this
       // getter, so it shows only if setVisible(true) is later called on it.
       jPanel_QInv3.setBounds(15, 325, 640, 400);
       jPanel_QInv3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
       jPanel_QInv3.add(jLabel_QInv3, null);
       jPanel_QInv3.add(getJScrollPane_QInv3(), null);

       jPanel_QInv3.setVisible(false);
     }
     return jPanel_QInv3;
   }

   public JScrollPane getJScrollPane_QInv3()
   {
     if (jScrollPane_QInv3 == null)
     {
       jScrollPane_QInv3 = new JScrollPane();
       jScrollPane_QInv3.setName("QInv3_ScrollPane");
       jScrollPane_QInv3.setBounds(10, 36, 620, 350);
       jScrollPane_QInv3.setViewportView(getJTable_QInv3());
       jScrollPane_QInv3.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
       jScrollPane_QInv3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
       jScrollPane_QInv3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
     }
     return jScrollPane_QInv3;
   }

   public JTable getJTable_QInv3()
   {
     if (jTable_QInv3 == null)
     {
       // Like the PessoalSC table, it is built from its scroll pane's width (620 here), so
       // getJScrollPane_QInv3 must set that pane's bounds first.
       jTable_QInv3 = new JTableX( 50, jScrollPane_QInv3.getWidth() );

       jTable_QInv3.setFont(fmeComum.letra);
       jTable_QInv3.setRowHeight( 18 );
       jTable_QInv3.setName("QInv3_Tabela");
       jTable_QInv3.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
       jTable_QInv3.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     }
     return jTable_QInv3;
   }

   /**
    * Makes a fresh CHPrint for this frame and scales the output to 1.05 times the panel width, so
    * a 940-pixel panel prints 987 pixels wide. It then fills the header and footers from the page
    * caption, the application title and the promoter's "nome" field before printing.
    */
   public void print_page()
   {
     String caption = fmeApp.Paginas.getCaption(tag);
     print_handler = new CHPrint(this);
     print_handler.start();
     print_handler.scaleToWidth( (int)(1.05*jPanel_PessoalSC.getWidth()) );
     print_handler.margem_y = 50;
     print_handler.header         = _lib.get_titulo(caption);
     print_handler.footer_medida  = fmeComum.title;
     print_handler.footer_pag     = _lib.get_pagina(caption);
     print_handler.footer_promotor= CBData.Promotor.getByName("nome").v;
     print_handler.print_page();
   }
   /**
    * Uses the handler from the last print_page call; without one it throws a NullPointerException.
    */
   public int print(Graphics g, PageFormat pf, int pageIndex){ return print_handler.print(g,pf,pageIndex); }

   /**
    * Empties the PessoalSC rows, redraws the component its handler holds, blanks the total field
    * of the page registered as "PessoalSC", and clears QInv_CP_Ext as well, so both data sets
    * reset together.
    */
   public void clear_page()
	{
     CBData.PessoalSC.Clear();

     // Revalidate and then repaint, so the emptied table is laid out again and redrawn at once.
     CBData.PessoalSC.handler.j.revalidate();
     CBData.PessoalSC.handler.j.repaint();

     ((Frame_PessoalSC)fmeApp.Paginas.getPage("PessoalSC")).getJTextField_Total().setText("");

     CBData.QInv_CP_Ext.Clear();
	}

   /**
    * Returns a group titled with this page's caption that holds only the PessoalSC validation, run
    * with a null argument.
    */
   public CHValid_Grp validar_pg(){
      CHValid_Grp grp = new CHValid_Grp( fmeApp.Paginas.getCaption(tag) );

      grp.add_grp( CBData.PessoalSC.validar(null) );

      return grp;
   }
}
