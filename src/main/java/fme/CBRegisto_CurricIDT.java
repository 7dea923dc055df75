package fme;

//
// Registo: Registos de propriedade intelectual (pergunta Sim/Não)
// ------------------------------------------------------------------
class CBRegisto_CurricIDT extends CBRegisto {

	Frame_CurricIDT PAG;

	public String getPagina() {return("CurricIDT");};

	CBRegisto_CurricIDT() {
	  tag = "CurricIDT";
	  PAG = (Frame_CurricIDT)fmeApp.Paginas.getPage("CurricIDT");
	  // Without the page, the registo stays unstarted, so reg_prop_idt is neither saved nor read.
	  if (PAG == null) return;
	  //
	  started = true;
	  // "S" tem a lista de registos (CBTabela_RegPropIDT); "N" deixa-a vazia
	  CHCampo_Opt opt = new CHCampo_Opt("reg_prop_idt", this);
	  opt.setOptions("S","N");
	  opt.addComponent(PAG.getJCheckBox_RegPropSim());
	  opt.addComponent(PAG.getJCheckBox_RegPropNao());
	  opt.dummy = PAG.jCheckBox_RegPropClear;
	  Campos.add(opt);
	}
}
