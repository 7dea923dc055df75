package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

/** Combo whose popup list may be wider than the combo itself. */
class SteppedComboBox extends JComboBox {
  private static final long serialVersionUID = 1L;
  private int popupWidth = 0;     // 0 = largura do combo
  /**
   * True only while the combo lays out its own children.
   */
  private boolean layingOut = false;

  void setPopupWidth(int w) { popupWidth = w; }

  /**
   * The children are laid out at the combo's real width, not the popup width.
   */
  public void doLayout() {
    layingOut = true;
    try { super.doLayout(); } finally { layingOut = false; }
  }

  // a popup usa getSize() do combo para a sua largura
  public Dimension getSize() {
    Dimension d = super.getSize();
    // Only widens. A popupWidth of 0 or below the combo width keeps the combo's width.
    if (!layingOut && popupWidth > d.width) d.width = popupWidth;
    return d;
  }
}
