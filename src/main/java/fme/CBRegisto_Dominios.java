/*
 * Handles the priority-domains page: a yes checkbox "prioritario" and a free-text justification
 * "fundamenta". on_update keeps a remaining-characters label in step with the text area, using
 * limite as the maximum. validar_1 requires the box to be set, and then requires some domain data
 * in CBData. validar_2 requires a justification of at most limite characters when the box holds
 * "S". Both methods extract first, so they read current values.
 */
package fme;

import javax.swing.JTextArea;

///////////////////////////////////////////////////////////////////////////////////////////////////////////
class CBRegisto_Dominios extends CBRegisto
 {
         public String getPagina(){ return "DominiosPrioritarios";}

 Frame_DominiosPrioritarios P; 
 /**
  * Character cap shared by the counter label and validar_2.
  */
 int limite=9000;
 CBRegisto_Dominios()
  {
  super();
  P=(Frame_DominiosPrioritarios)  fmeApp.Paginas.getPage("DominiosPrioritarios");
  if(P==null) return;
  initialize();
  }


 void initialize()
  {
  tag="Dominios";
  started=true;
  String s[]={"S"};
  Campos.add(new CHCampo_Opt      ("prioritario",s,this,P.jCheckBox_DominiosQ_Sim));
  Campos.add(new CHCampo_TextArea ("fundamenta",P.getJTextArea_Dominios_Fundam(),this));
  }

  /**
   * Shows remaining over limit: 8500 typed characters give "500/9000", and 9200 give "-200/9000".
   * Returns quietly if "fundamenta" is not a text area field.
   */
  void on_update(String tag) // q registo foi chamado e o field q provocou chamada
  {
    CHCampo chc=getByName("fundamenta"); if(!(chc instanceof CHCampo_TextArea)) return;
    JTextArea jta= ((CHCampo_TextArea) chc).jcomp;
    int n=jta.getText().length();
    P.jLabel_Count_Dominios_Fundam.setText((limite - n) +"/"+limite);
  }

       CHValid_Grp validar_1(CHValid_Grp err_list)
       {
         if(err_list==null) err_list= new CHValid_Grp(this,"Insere-se nos domínios prioritários da estratégia de I&I para uma especialização inteligente?");

         extract();
             // An unset box is an error. Otherwise an error is raised only when all six domain
             // lists are empty and all five regional parameters are zero.
             if(getByName("prioritario").isEmpty()) // nenhuma opção escolhida
                {err_list.add_msg(new CHValid_Msg("prioritario","Sim - %o"));}
           else if
              (
                 (CBData.DominiosPrioritarios.isEmpty()) &&
                 (CBData.DominiosPrioritariosNorte.isEmpty()) &&
                 (CBData.DominiosPrioritariosCentro.isEmpty()) &&
                 (CBData.DominiosPrioritariosLisboa.isEmpty()) &&
                 (CBData.DominiosPrioritariosAlentejo.isEmpty()) &&
                 (CBData.DominiosPrioritariosAlgarve.isEmpty()) &&
                 (_lib.to_double(CBData.Params.getByName("norte").v)==0) &&
                 (_lib.to_double(CBData.Params.getByName("centro").v)==0) &&
                 (_lib.to_double(CBData.Params.getByName("lisboa").v)==0) &&
                 (_lib.to_double(CBData.Params.getByName("alentejo").v)==0) &&
                 (_lib.to_double(CBData.Params.getByName("algarve").v)==0)

              )
                 {err_list.add_msg(new CHValid_Msg("prioritario","Deve indicar os domínios prioritários em que se insere"));}
       return err_list;
       }


       CHValid_Grp validar_2(CHValid_Grp err_list)
       {
         if(err_list==null) err_list= new CHValid_Grp(this,"Fundamentação da inserção");
         extract();

         if(getByName("prioritario").v.equals("S"))
                {
                      CHCampo fundamenta=getByName("fundamenta");
                      String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
                           // The length check applies only to non-empty text, so 9001 characters
                           // give the abbreviation message and exactly 9000 pass.
                           if(fundamenta.isEmpty()) err_list.add_msg(new CHValid_Msg("fundamenta","%o"));
                      if((!fundamenta.isEmpty()) && (fundamenta.v.length()>limite)) err_list.add_msg(new CHValid_Msg("fundamenta",erro));
                }
       return err_list;
     }


 } // fim de CBRegisto_Dominios
///////////////////////////////////////////////////////////////////////////////////////////////////////////
