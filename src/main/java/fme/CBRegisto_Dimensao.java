/*
 * Maps the four dimension checkboxes of the IdProm_3 page onto one option field, "dimensao", and
 * validates the choice. The no-argument constructor looks the page up in the page registry and
 * initializes only if the page is found. The other constructor takes the page and a tab index
 * directly. validar extracts the field values first. It then reports an error when no option is
 * set, or a message flagged 'W' when the value is "4".
 */
package fme;

///////////////////////////////////////////////////////////////////////////////////////////////////////////
class CBRegisto_Dimensao extends CBRegisto
 {
 public String getPagina(){ return "IdProm_3";}
 Frame_IdProm_3 IdProm_3=null;
 int tab_index=0;

 CBRegisto_Dimensao()
  {
  super();
       IdProm_3=(Frame_IdProm_3) fmeApp.Paginas.getPage("IdProm_3");
       // Without the page, initialize is skipped and no field is registered.
       if(IdProm_3==null) return;

       initialize();
  }
 CBRegisto_Dimensao (Frame_IdProm_3 p, int idx)
  {
   super();
   IdProm_3=p;
   tab_index=idx;
   initialize();
  }

 void initialize()
  {
   tag="Dimensao";
   started=true;

   // The values follow the order of the checkboxes added below, and validar reads "4" as the Não
   // PME choice.
   String  opt_vl[]={"1","2","3","4"};

      CHCampo_Opt opt_dim =new CHCampo_Opt  ("dimensao",opt_vl,this);
                  opt_dim.addComponent      (IdProm_3.getJCheckBox_Micro());
                  opt_dim.addComponent      (IdProm_3.getJCheckBox_Pequena());
                  opt_dim.addComponent      (IdProm_3.getJCheckBox_Media());
                  opt_dim.addComponent      (IdProm_3.getJCheckBox_NaoPME());
                  opt_dim.dummy=IdProm_3.jCheckBox_DimensaoClear;
                  Campos.add(opt_dim);




     }

       CHValid_Grp validar(CHValid_Grp err_list,String cp)
       {
        String titulo="Escalão dimensional do Beneficiário";
         // A non-empty cp is appended to the group title; the title is used only when a new group
         // is created here.
         if(cp.length()>0) titulo+=cp;
         if(err_list==null) err_list= new CHValid_Grp(this,titulo);

         extract();



        if(getByName("dimensao").isEmpty())
         {
          err_list.add_msg(new CHValid_Msg("dimensao","Dimensão - %o"));
         }
           else if(getByName("dimensao").v.equals("4"))
         {
            err_list.add_msg(new CHValid_Msg("dimensao",'W',"Beneficiário Não PME não é elegível"));
         }



       return err_list;
       }


 } // fim de CBRegisto_Dimensao
///////////////////////////////////////////////////////////////////////////////////////////////////////////
