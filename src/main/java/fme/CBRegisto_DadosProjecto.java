package fme;

/**
 * Dados do projeto (página Proj_1): datas, inserção em redes internacionais e os totais de
 * investimento, estes escritos por CBData.QInv.calc_dados_projecto.
 */
class CBRegisto_DadosProjecto extends CBRegisto
{
  @Override
  public String getPagina() { return "Proj_1"; }
  Frame_Proj_1 P;

  CBRegisto_DadosProjecto()
  {
    P = (Frame_Proj_1)fmeApp.Paginas.getPage("Proj_1");
    // Without the page Proj_1 nothing is initialized and the registo stays unstarted.
    if (P==null) return;
    initialize();
  }

  void initialize()
  {
    // This is the XML element name; saved files are matched to this registo by it, so changing it
    // loses saved data on reading.
    tag = "DadosProjecto";
    started = true;

    Campos.add(new CHCampo_Text("dt_inicio", P.getJTextField_DtInicio(), CFLib.VLD_DATA));
    Campos.add(new CHCampo_Text("dt_fim", P.getJTextField_DtFim(), CFLib.VLD_DATA));

    CHCampo_Opt opt_redes = new CHCampo_Opt("redes", this);
      opt_redes.setOptions("S", "N");
      opt_redes.addComponent(P.getJCheckBox_RedesSim());
      opt_redes.addComponent(P.getJCheckBox_RedesNao());
      opt_redes.dummy = P.jCheckBox_RedesClear;
    Campos.add(opt_redes);

    // read-only on the page
    Campos.add(new CHCampo_Text("investimento", P.getJTextField_Investimento(), null));
    Campos.add(new CHCampo_Text("elegivel", P.getJTextField_Elegivel(), null));
  }
}
