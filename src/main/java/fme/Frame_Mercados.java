package fme;

/**
 * Análise do Mercado: um texto com o seu contador, como a página da Análise da Concorrência
 * (CBRegisto_AnaliseMercados).
 */
public class Frame_Mercados extends Frame_Concorrencia {
  private static final long serialVersionUID = 1L;

  /**
   * Heading text of this page.
   */
  String titulo() {
    return "Análise do Mercado";
  }

  /**
   * tag is inherited from Frame_Concorrencia; this page clears and checks CBData.AnaliseMercados.
   */
  public void clear_page() {
    CBData.AnaliseMercados.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.AnaliseMercados.validar_1(null, ""));
    return grp;
  }
}
