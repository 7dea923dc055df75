package fme;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/** Fonts, borders, icons and the measure's name shared by every page. */
class fmeComum {
  /**
   * Base fonts. Labels derive their sizes and styles from these.
   */
  static Font letra = new Font("Dialog", Font.PLAIN, 11);
  static Font letra_bold = new Font("Dialog", Font.BOLD, 11);
  static Font letra_pequena = new Font("Dialog", Font.PLAIN, 10);

  static Border blocoBorder = BorderFactory.createEtchedBorder();

  // nome da medida (rodapé das impressões)
  static String title = "Projetos de I&D Empresas";

  // ícones dos botões de linha (em branco: sem ficheiros de imagem)
  static Icon novaLinha = icone();
  static Icon inserirLinha = icone();
  static Icon apagarLinha = icone();
  static Icon copiarLinha = icone();
  static Icon subirLinha = icone();

  private static Icon icone() {
    // A 16 × 16 fully transparent image, so the buttons keep an icon's size.
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
