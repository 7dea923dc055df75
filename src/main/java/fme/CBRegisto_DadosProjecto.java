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
    if (P==null) return;
    initialize();
  }

  void initialize()
  {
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

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list==null) err_list = new CHValid_Grp(this, "Dados do Projeto");
    extract();

    String dt_inicio = getByName("dt_inicio").v;
    String dt_fim = getByName("dt_fim").v;

    if (getByName("dt_inicio").isEmpty())
      err_list.add_msg(new CHValid_Msg("dt_inicio", "Data de início - %o"));
    if (getByName("dt_fim").isEmpty())
      err_list.add_msg(new CHValid_Msg("dt_fim", "Data de fim - %o"));
    // aaaa-mm-dd compares as text
    if (dt_inicio.length()==10 && dt_fim.length()==10 && dt_fim.compareTo(dt_inicio)<0)
      err_list.add_msg(new CHValid_Msg("dt_fim", "Data de fim anterior à Data de início"));
    if (getByName("redes").isEmpty())
      err_list.add_msg(new CHValid_Msg("redes", "Inserção em redes e programas internacionais de I&D - %o"));

    return err_list;
  }
}
