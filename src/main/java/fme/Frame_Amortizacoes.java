package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Plano de Amortizações: the 404/405 lines of the Quadro de Investimentos, each with its annual
 * rate and dates. The rows are rebuilt from QInv by the "Atualizar" button.
 */
public class Frame_Amortizacoes extends javax.swing.JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_Amortizacoes = null;
  private JLabel jLabel_Amortizacoes = null;
  private JButton jButton_Atualizar = null;
  private JScrollPane jScrollPane_Amortizacoes = null;
  private JTable_Tip jTable_Amortizacoes = null;
  String tag = "";
  /**
   * Top and height of the block placed last; getSize reports y + h + 10.
   */
  int y = 0;
  int h = 0;

  /**
   * One amortisable QInv line while the plan is rebuilt (CBTabela_QInv.preenche_amortizacoes).
   * taxa stays null and the dates empty unless an existing plan row matches.
   */
  class CAmortizacoes {
    int n_ordem;
    String design;
    String classe;
    double elegivel;
    String taxa = null;
    String data_inicio = "";
    String data_fim = "";

    CAmortizacoes(int n_ordem, String design, String classe, double eleg) {
      this.n_ordem = n_ordem;
      this.design = design;
      this.classe = classe;
      this.elegivel = eleg;
    }
  }

  public Frame_Amortizacoes() {
    super();
    initialize();
  }

  /**
   * The reported height comes from the block, not from setSize: 50 + 300 + 10 = 360.
   */
  public Dimension getSize() {
    return new Dimension(fmeApp.width - 35, y + h + 10);
  }


  /**
   * The parameters are ignored; only the tag is kept, to look up the caption.
   */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    // The 1000 height set here is not what getSize reports (360).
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
      jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Amortizacoes(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Amortizacoes() {
    if (jPanel_Amortizacoes == null) {
      jLabel_Amortizacoes = new JLabel();
      jLabel_Amortizacoes.setBounds(new Rectangle(12, 10, 400, 18));
      jLabel_Amortizacoes.setText("<html>Plano de Amortizações</html>");
      jLabel_Amortizacoes.setFont(fmeComum.letra_bold);

      jButton_Atualizar = new JButton("Atualizar com o Quadro de Investimentos");
      jButton_Atualizar.setFont(fmeComum.letra);
      jButton_Atualizar.setBorder(BorderFactory.createEtchedBorder());
      jButton_Atualizar.addMouseListener(new java.awt.event.MouseAdapter() { public void mouseClicked(MouseEvent e) { jButton_Atualizar_mouseClicked(e); } });
      jButton_Atualizar.setBounds(new Rectangle(fmeApp.width - 354, 9, 280, 24));

      jPanel_Amortizacoes = new JPanel();
      jPanel_Amortizacoes.setLayout(null);
      // Sets the y and h that getSize uses.
      jPanel_Amortizacoes.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 300));
      jPanel_Amortizacoes.setBorder(fmeComum.blocoBorder);
      jPanel_Amortizacoes.add(jLabel_Amortizacoes, null);
      jPanel_Amortizacoes.add(jButton_Atualizar, null);
      jPanel_Amortizacoes.add(getJScrollPane_Amortizacoes(), null);
    }
    return jPanel_Amortizacoes;
  }

  public JScrollPane getJScrollPane_Amortizacoes() {
    if (jScrollPane_Amortizacoes == null) {
      jScrollPane_Amortizacoes = new JScrollPane();
      // The bounds are set before the table is created, because the table takes this width.
      jScrollPane_Amortizacoes.setBounds(new Rectangle(16, 40, fmeApp.width - 90, 245));
      jScrollPane_Amortizacoes.setViewportView(getJTable_Amortizacoes());
      jScrollPane_Amortizacoes.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Amortizacoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_Amortizacoes;
  }

  public JTable getJTable_Amortizacoes() {
    if (jTable_Amortizacoes == null) {
      // Reads the scroll pane's width, so this must run from getJScrollPane_Amortizacoes after its
      // bounds are set; if called first, the pane is still null.
      jTable_Amortizacoes = new JTable_Tip(50, jScrollPane_Amortizacoes.getWidth());
      jTable_Amortizacoes.setRowHeight(18);
      jTable_Amortizacoes.setName("Amortizacoes_Tabela");
      jTable_Amortizacoes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Amortizacoes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_Amortizacoes;
  }

  // reconstrói o plano a partir das linhas 404/405 do Quadro de Investimentos
  void jButton_Atualizar_mouseClicked(MouseEvent e) {
    CBData.QInv.preenche_amortizacoes();
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Scaled to 105% of the block width: a 1000 px block prints at 1050.
    print_handler.scaleToWidth((int) (1.05 * jPanel_Amortizacoes.getWidth()));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  /**
   * Uses the handler made by print_page, so print_page must run first.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // The table component is revalidated and repainted so the emptied rows disappear immediately.
    CBData.Amortizacoes.Clear();
    CBData.Amortizacoes.handler.j.revalidate();
    CBData.Amortizacoes.handler.j.repaint();
  }

  public CHValid_Grp validar_pg() {
    // This page has no rules of its own; the group only carries the caption.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    return grp;
  }
}
