package fme;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** The programme's logo place, at the top right of the page (text only). */
class Label2020 extends JLabel {
  private static final long serialVersionUID = 1L;

  Label2020() {
    // Bold italic, 13 pt.
    super("Portugal 2020");
    setFont(fmeComum.letra_bold.deriveFont(Font.BOLD | Font.ITALIC, 13f));
    setHorizontalAlignment(SwingConstants.RIGHT);
    // alinhado pela margem direita dos blocos (15 + fmeApp.width-60)
    setBounds(new Rectangle(fmeApp.width - 205, 10, 160, 30));
  }
}
