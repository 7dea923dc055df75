/*
 * Binds the Docs page's checkboxes to six single-value option fields: the declaration "visto" and
 * the documents "doc_1" to "doc_5". Each field is paired with a clear checkbox as its dummy. tag
 * is set before the page lookup, but a missing page makes the constructor return with no fields
 * and without setting started. validar extracts the values and checks only "visto".
 */
package fme;

///////////////////////////////////////////////////////////////////////////////////////////////////////////
class CBRegisto_Docs extends CBRegisto
 {
 public String getPagina(){ return "Docs";}
 Frame_Docs P;

  CBRegisto_Docs()
  {
  super();
  tag="Docs";


  P=(Frame_Docs) fmeApp.Paginas.getPage("Docs"); if(P==null) return;
  started=true;

  // One shared value list, so every field here accepts only "S".
  String opt_m[]={"S"};
  CHCampo_Opt opt_visto=new CHCampo_Opt ("visto",opt_m);
  opt_visto.addComponent(P.getJCheckBox_visto());
  opt_visto.dummy=P.getJCheckBox_visto_Clear();
                  Campos.add(opt_visto);

  CHCampo_Opt opt_d1=new CHCampo_Opt ("doc_1",opt_m);
  opt_d1.addComponent(P.jCheckBox_1);
  opt_d1.dummy=P.getJCheckBox_1_Clear();

  Campos.add(opt_d1);


  CHCampo_Opt opt_d2=new CHCampo_Opt ("doc_2",opt_m);
  opt_d2.addComponent(P.jCheckBox_2);
  opt_d2.dummy=P.getJCheckBox_2_Clear();

  Campos.add(opt_d2);




  CHCampo_Opt opt_d3=new CHCampo_Opt ("doc_3",opt_m);
  opt_d3.addComponent(P.jCheckBox_3);
  opt_d3.dummy=P.getJCheckBox_3_Clear();

  Campos.add(opt_d3);



  CHCampo_Opt opt_d4=new CHCampo_Opt ("doc_4",opt_m);
  opt_d4.addComponent(P.jCheckBox_4);
  opt_d4.dummy=P.getJCheckBox_4_Clear();

  Campos.add(opt_d4);




  CHCampo_Opt opt_d5=new CHCampo_Opt ("doc_5",opt_m);
  opt_d5.addComponent(P.jCheckBox_5);
  opt_d5.dummy=P.getJCheckBox_5_Clear();

  Campos.add(opt_d5);
  }

       CHValid_Grp validar(CHValid_Grp err_list)
       {
        if(err_list==null) err_list= new CHValid_Grp(this,"Documentação a apresentar");
        extract();


        // The doc_ fields are never checked here, so an unset "visto" is the only error this group
        // can produce.
        if(!getByName("visto").v.equals("S") )
         {
          err_list.add_msg(new CHValid_Msg("visto","Tomámos conhecimento e declaramos estar em condições de... - %o"));
         }



       return err_list;
       }


 }// fim de CBRegisto_Docs
///////////////////////////////////////////////////////////////////////////////////////////////////////////
