package fme;

/**
 * Promotor: nome e data de início de atividade (página IdProm_1).
 */
class CBRegisto_Promotor extends CBRegisto
{
  @Override
  public String getPagina() { return "IdProm_1"; }
  Frame_IdProm_1 P;

  CBRegisto_Promotor()
  {
    P = (Frame_IdProm_1)fmeApp.Paginas.getPage("IdProm_1");
    // Without the page IdProm_1 the registo stays unstarted, so it is neither saved nor read.
    if (P==null) return;
    initialize();
  }

  void initialize()
  {
    tag = "Promotor";
    started = true;

    Campos.add(new CHCampo_Text("nome", P.getJTextField_Nome(), null));
    // aaaa-mm-dd; its year sets the first required year of the Centros grids
    Campos.add(new CHCampo_Text("dt_inicio_act", P.getJTextField_DtInicioAct(), CFLib.VLD_DATA));
  }
}
