package fme;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;

/** The page's title, at the top left of the page. */
class LabelTitulo extends JLabel {
  private static final long serialVersionUID = 1L;

  LabelTitulo(String titulo) {
    super(titulo);
    // Bold, 14 pt.
    setFont(fmeComum.letra_bold.deriveFont(Font.BOLD, 14f));
    // Left edge 15 matches the blocks' margin. Longer titles are cut at 500 px.
    setBounds(new Rectangle(15, 10, 500, 30));
  }
}
