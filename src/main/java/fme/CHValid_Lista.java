/*
 * Shows validation results in a window as a tree. arvore turns each row of res (a page id and a
 * CHValid_Grp) into a node that counts errors and warnings. add then recurses into subgroups,
 * skipping any group with no messages. Each message leaf carries an Item naming the page to open,
 * and selecting the leaf calls show_page. mostrar builds the window and makes it visible.
 */
package fme;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Janela com o resultado da validação: por página e por registo, as mensagens (erros a vermelho,
 * avisos a laranja). Escolher uma mensagem mostra a sua página.
 */
class CHValid_Lista extends JFrame {
  private static final long serialVersionUID = 1L;
  JTree tree;

  /** Uma mensagem e a página onde se corrige. */
  static class Item {
    CHValid_Msg msg;
    String pagina;

    Item(CHValid_Msg msg, String pagina) {
      this.msg = msg;
      this.pagina = pagina;
    }

    public String toString() {
      return msg.toString();
    }
  }

  /** Árvore das mensagens; só as páginas e registos com mensagens. */
  static DefaultMutableTreeNode arvore(Object[][] res) {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Validação do formulário");
    for (int i = 0; i < res.length; i++) {
      CHValid_Grp g = (CHValid_Grp) res[i][1];
      // count(false) gives the errors and count(true) the warnings; 2 and 1 read "(2 erros, 1
      // avisos)".
      int e = g.count(false), w = g.count(true);
      if (e + w == 0) continue;
      DefaultMutableTreeNode pn = new DefaultMutableTreeNode(g.title + " (" + e + " erros, " + w + " avisos)");
      add(pn, g, (String) res[i][0]);
      root.add(pn);
    }
    return root;
  }

  static void add(DefaultMutableTreeNode node, CHValid_Grp g, String pagina) {
    // The group's own pagina is used only if Paginas knows it; otherwise the parent's page, or
    // res[i][0], is passed down.
    if (fmeApp.Paginas.getPage(g.pagina) != null) pagina = g.pagina;
    for (int i = 0; i < g.msgs.size(); i++) node.add(new DefaultMutableTreeNode(new Item((CHValid_Msg) g.msgs.elementAt(i), pagina)));
    for (int i = 0; i < g.grps.size(); i++) {
      CHValid_Grp s = (CHValid_Grp) g.grps.elementAt(i);
      if (s.count(false) + s.count(true) == 0) continue;
      DefaultMutableTreeNode n = new DefaultMutableTreeNode(s.title);
      add(n, s, pagina);
      node.add(n);
    }
  }

  CHValid_Lista(Object[][] res) {
    super("Validação");
    DefaultMutableTreeNode root = arvore(res);
    // When no page has messages, a single placeholder node is shown.
    if (root.getChildCount() == 0) root.add(new DefaultMutableTreeNode("Não foram encontrados erros."));
    tree = new JTree(root);
    // getRowCount grows as rows are expanded, so nested nodes get expanded in the same loop.
    for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
    tree.setCellRenderer(new DefaultTreeCellRenderer() {
      private static final long serialVersionUID = 1L;

      public Component getTreeCellRendererComponent(JTree t, Object v, boolean sel, boolean exp, boolean leaf, int row, boolean foc) {
        super.getTreeCellRendererComponent(t, v, sel, exp, leaf, row, foc);
        Object o = ((DefaultMutableTreeNode) v).getUserObject();
        // Only message leaves are coloured; page and group nodes keep the default colour.
        if (o instanceof Item) setForeground(((Item) o).msg.isWarning() ? new Color(200, 110, 0) : Color.RED);
        return this;
      }
    });
    tree.addTreeSelectionListener(e -> {
      TreePath p = e.getNewLeadSelectionPath();
      // The path is null when the selection is cleared, and then nothing is opened.
      Object o = p == null ? null : ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
      if (o instanceof Item && fmeApp.app != null) fmeApp.app.show_page(((Item) o).pagina);
    });
    getContentPane().add(new JScrollPane(tree));
    setSize(700, 500);
  }

  static void mostrar(Object[][] res) {
    new CHValid_Lista(res).setVisible(true);
  }
}
