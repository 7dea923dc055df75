/*
 * Entry point and main window. main runs start on the event thread to load the configuration,
 * reference tables, pages and records in that order, then builds the frame; any failure shows a
 * dialog and exits. The frame puts a list of page captions beside a scroll pane, and selecting an
 * entry calls show_page, which swaps that page's internal frame into holder. The File menu clears,
 * opens and saves the form through CBData and prints the shown page; the Validation menu runs
 * validar over every page. ficheiro keeps the last file opened or saved, as the chooser's starting
 * point.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * O programa: lê a configuração e as tabelas de referência, cria as páginas e os registos e
 * mostra a janela principal (lista das páginas e a página escolhida).
 */
public class fmeApp extends JFrame {
  private static final long serialVersionUID = 1L;
  /**
   * Minimum page width in show_page; the frame is 320 wider to leave room for the list.
   */
  static int width = 800;
  static String versao = "1.20 de 2018-03-15";
  /**
   * Set by start before the constructor reads its tags.
   */
  static CPaginas Paginas;
  static fmeApp app;

  JList lista;
  JPanel holder = new JPanel(null);
  JScrollPane scroll = new JScrollPane(holder);
  /**
   * Tag of the page on display; null until the first show_page, and the print item depends on it.
   */
  String shown = null;
  File ficheiro = null;

  /** Arranque sem janela: configuração, tabelas, páginas e registos. */
  static void start() throws Exception {
    CParseConfig.load();
    CTabelas.load();
    Paginas = new CPaginas();
    Paginas.load();
    CBData.init();
  }

  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> {
      try {
        start();
        app = new fmeApp();
        app.setVisible(true);
      } catch (Exception e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, "Erro ao iniciar: " + e, "Formulário", JOptionPane.ERROR_MESSAGE);
        System.exit(1);
      }
    });
  }

  fmeApp() {
    super("Formulário de Candidatura - " + fmeComum.title);
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    String[] captions = new String[Paginas.tags.size()];
    // Captions follow Paginas.tags, so list index i is tags element i, which both the listener and
    // show_page rely on.
    for (int i = 0; i < captions.length; i++) captions[i] = Paginas.getCaption((String) Paginas.tags.elementAt(i));
    lista = new JList(captions);
    lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lista.addListSelectionListener(e -> {
      // Skips the intermediate events fired while a selection is still changing.
      if (!e.getValueIsAdjusting() && lista.getSelectedIndex() >= 0) show_page((String) Paginas.tags.elementAt(lista.getSelectedIndex()));
    });
    scroll.getVerticalScrollBar().setUnitIncrement(16);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(lista), scroll);
    split.setDividerLocation(260);
    getContentPane().add(split, BorderLayout.CENTER);
    setJMenuBar(menu());
    setSize(width + 320, 760);
    // Fires the listener, so the first page is shown at start-up.
    lista.setSelectedIndex(0);
  }

  JMenuBar menu() {
    JMenuBar mb = new JMenuBar();
    JMenu m = new JMenu("Ficheiro");
    item(m, "Novo", () -> novo());
    item(m, "Abrir...", () -> abrir());
    item(m, "Gravar...", () -> gravar());
    m.addSeparator();
    item(m, "Imprimir página", () -> ((Pagina_Base) Paginas.getPage(shown)).print_page());
    m.addSeparator();
    item(m, "Sair", () -> System.exit(0));
    mb.add(m);
    m = new JMenu("Validação");
    item(m, "Validar formulário", () -> CHValid_Lista.mostrar(validar()));
    mb.add(m);
    return mb;
  }

  static void item(JMenu m, String text, Runnable r) {
    JMenuItem i = new JMenuItem(text);
    i.addActionListener(e -> r.run());
    m.add(i);
  }

  /** Mostra a página tag à direita da lista. */
  void show_page(String tag) {
    JInternalFrame p = Paginas.getPage(tag);
    // An unknown tag leaves the current page in place.
    if (p == null) return;
    shown = tag;
    holder.removeAll();
    Dimension d = ((Pagina_Base) p).getSize();
    // A page narrower than width is stretched to it.
    int w = Math.max(d.width, width);
    p.setBounds(0, 0, w, d.height);
    ((BasicInternalFrameUI) p.getUI()).setNorthPane(null); // a página sem barra de título
    p.setVisible(true);
    holder.add(p);
    // já ativa quando aparece: o primeiro clique numa célula começa logo a edição
    SwingUtilities.invokeLater(() -> {
      try {
        p.setSelected(true);
      } catch (java.beans.PropertyVetoException e) {
      }
    });
    // holder has no layout manager, so its preferred size must be set for the scroll pane to
    // scroll the page.
    holder.setPreferredSize(new Dimension(w, d.height));
    holder.revalidate();
    holder.repaint();
    int i = Paginas.tags.indexOf(tag);
    // When called from the list's own listener the index already matches, so no second selection
    // event is fired.
    if (lista.getSelectedIndex() != i) lista.setSelectedIndex(i);
  }

  /** Valida todas as páginas: {tag da página, grupo de mensagens} por página. */
  static Object[][] validar() {
    // One entry per page, in the same order as the list.
    Object[][] r = new Object[Paginas.tags.size()][];
    for (int i = 0; i < r.length; i++) {
      String tag = (String) Paginas.tags.elementAt(i);
      r[i] = new Object[] {tag, ((Pagina_Base) Paginas.getPage(tag)).validar_pg()};
    }
    return r;
  }

  void novo() {
    // Anything other than Yes cancels, and the data is kept.
    if (JOptionPane.showConfirmDialog(this, "Apagar todos os dados do formulário?", "Novo", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
    CBData.limpar();
    // A null file makes the next chooser start in the default directory.
    ficheiro = null;
    repaint();
  }

  JFileChooser chooser() {
    JFileChooser fc = new JFileChooser(ficheiro);
    fc.setFileFilter(new FileNameExtensionFilter("Formulário (*.xml)", "xml"));
    return fc;
  }

  void abrir() {
    JFileChooser fc = chooser();
    if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
    try {
      CBData.abrir(fc.getSelectedFile());
      // Only reached when abrir did not throw, so a failed open leaves the remembered file as it
      // was.
      ficheiro = fc.getSelectedFile();
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, e.getMessage(), "Abrir", JOptionPane.ERROR_MESSAGE);
    }
    repaint();
  }

  void gravar() {
    JFileChooser fc = chooser();
    if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
    File f = fc.getSelectedFile();
    // The check ignores case: "dados" becomes "dados.xml", while "X.XML" is kept as it is.
    if (!f.getName().toLowerCase().endsWith(".xml")) f = new File(f.getPath() + ".xml");
    try {
      CBData.gravar(f);
      ficheiro = f;
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Não foi possível gravar: " + e.getMessage(), "Gravar", JOptionPane.ERROR_MESSAGE);
    }
  }
}
