/*
 * Prints a JInternalFrame that is also a Pagina_Base. Each sheet gets a header line, a two-line
 * footer with a page number, and a horizontal slice of the page content, scaled so that scale_w
 * pixels fill the printable width. The caller sets the header, footers, margins and dx_expand
 * fields, then calls print_page, which opens the print dialog; the PrinterJob then calls print for
 * each sheet index until the slices pass the page height. paint_content temporarily resizes and
 * lays out the content pane, and expand widens scroll panes whose view is wider than them. The
 * original bounds are restored after painting.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/** Prints a page (JInternalFrame + Pagina_Base): header and footers on every sheet, the page sliced by height. */
class CHPrint implements Printable {
  static final int FOOTER = 30;     // altura reservada ao rodapé (pontos)
  JInternalFrame page;
  int orientation, scale_w, dx_expand, margem_x, margem_y;
  String header, footer_medida, footer_pag, footer_promotor;

  CHPrint(JInternalFrame page) {
    this.page = page;
    start();
  }

  void start() {
    orientation = PageFormat.PORTRAIT;
    scale_w = 0;
    dx_expand = margem_x = margem_y = 0;
    header = footer_medida = footer_pag = footer_promotor = "";
    layout(page); // a página ainda não mostrada fica com as tabelas nas larguras reais
  }

  /**
   * 0 selects landscape; any other value selects portrait.
   */
  void setOrientation(int o) { orientation = o == 0 ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT; }

  // w pixels da página ocupam a largura imprimível
  void scaleToWidth(int w) { scale_w = w; }

  void print_page() {
    if (PrinterJob.lookupPrintServices().length == 0) {
      JOptionPane.showMessageDialog(page, "Não existe nenhuma impressora disponível.", "Imprimir", JOptionPane.WARNING_MESSAGE);
      return;
    }
    try {
      PrinterJob job = PrinterJob.getPrinterJob();
      PageFormat pf = job.defaultPage();
      pf.setOrientation(orientation);
      job.setPrintable(this, pf);
      if (job.printDialog()) job.print();
    } catch (Exception e) {
      JOptionPane.showMessageDialog(page, "Erro na impressão: " + (e.getMessage() != null ? e.getMessage() : e.getCause() != null ? e.getCause() : e), "Imprimir", JOptionPane.ERROR_MESSAGE);
    }
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    double ix = pf.getImageableX(), iy = pf.getImageableY();
    double iw = pf.getImageableWidth(), ih = pf.getImageableHeight();
    // With scale_w 800 and an imageable width of 500 points, s is 0.625; with scale_w 0, one pixel
    // is one point.
    double s = scale_w > 0 ? iw / scale_w : 1;
    int pageH = ((Pagina_Base) page).getSize().height;
    double top = margem_y * s;
    // With ih 700, top 20 and s 0.625, a sheet holds (700-30-20)/0.625 = 1040 pixels, so a
    // 2500-pixel page prints as sheets 0 to 2, and index 3 (3120 >= 2500) ends the job.
    double sliceH = (ih - FOOTER - top) / s;   // pixels da página por folha
    if (pageIndex * sliceH >= pageH) return NO_SUCH_PAGE;

    Graphics2D g2 = (Graphics2D) g;
    g2.setColor(Color.black);
    g2.setFont(new Font("Dialog", Font.BOLD, 10));
    g2.drawString(header, (float) ix, (float) (iy + 12));
    g2.setFont(new Font("Dialog", Font.PLAIN, 8));
    FontMetrics fm = g2.getFontMetrics();
    float yf = (float) (iy + ih - 14);
    // The number shown is 1-based, prefixed by footer_pag when that is set.
    String pag = (footer_pag.length() > 0 ? footer_pag + " - " : "") + (pageIndex + 1);
    g2.drawString(footer_medida, (float) ix, yf);
    g2.drawString(pag, (float) (ix + iw - fm.stringWidth(pag)), yf);
    g2.drawString(footer_promotor, (float) ix, yf + 10);

    Graphics2D gc = (Graphics2D) g2.create();
    // On the last sheet the clip stops at the page end: index 2 above keeps 2500-2080 = 420
    // pixels.
    gc.clip(new Rectangle2D.Double(ix, iy + top, iw, Math.min(sliceH, pageH - pageIndex * sliceH) * s));
    // The order matters: first move to the margin, then scale, then shift up by the earlier slices
    // in page pixels, so the shift is scaled along with the content.
    gc.translate(ix + margem_x * s, iy + top);
    gc.scale(s, s);
    gc.translate(0, -pageIndex * sliceH);
    paint_content(gc, pageH);
    gc.dispose();
    return PAGE_EXISTS;
  }

  /** Paints the content pane laid out at its print size, tables wider than their scroll pane widened by dx_expand. */
  private void paint_content(Graphics2D g, int pageH) {
    Container content = page.getContentPane();
    // Every bound changed here is recorded first, so the page can be restored once it has been
    // painted.
    Map old = new HashMap();   // Component -> Rectangle original
    old.put(content, content.getBounds());
    // A content pane that has never been shown has width 0, so the frame's width is used instead.
    int w = content.getWidth() > 0 ? content.getWidth() : page.getWidth();
    content.setSize(w + dx_expand, pageH);
    layout(content);
    if (dx_expand > 0) {
      expand(content, content, old);
      layout(content);
    }
    content.printAll(g);
    // Each recorded component gets its old bounds back, then a fresh layout restores the screen
    // arrangement.
    for (Iterator it = old.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();
      ((Component) e.getKey()).setBounds((Rectangle) e.getValue());
    }
    layout(content);
  }

  private void expand(Container root, Container c, Map old) {
    for (int i = 0; i < c.getComponentCount(); i++) {
      Component k = c.getComponent(i);
      if (k instanceof JScrollPane) {
        JScrollPane sp = (JScrollPane) k;
        Component v = sp.getViewport().getView();
        if (v != null && v.getPreferredSize().width > sp.getViewport().getWidth()) {
          // Each ancestor up to the root is widened, but only once: the containsKey check keeps a
          // container shared by two wide tables from growing twice. The root itself was already
          // widened by setSize.
          for (Component a = sp; a != root; a = a.getParent()) {
            if (old.containsKey(a)) continue;
            old.put(a, a.getBounds());
            a.setSize(a.getWidth() + dx_expand, a.getHeight());
          }
        }
      } else if (k instanceof Container) expand(root, (Container) k, old);
    }
  }

  /**
   * doLayout runs on a parent before its children, so each child lays out within the size its
   * parent just gave it.
   */
  private static void layout(Container c) {
    c.doLayout();
    for (int i = 0; i < c.getComponentCount(); i++)
      if (c.getComponent(i) instanceof Container) layout((Container) c.getComponent(i));
  }
}
