package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * A combo-box cell editor whose choices are filtered per row, depending on which table it is
 * editing.
 */
class FreguesiaCellEditor extends DefaultCellEditor
{
   FreguesiaCellEditor(JComboBox jc)
   {
      super(jc);

      // A single click starts editing.
      setClickCountToStart(1); // This is usually 1 or 2.
   }

   /**
    * Ends editing through the base class directly, bypassing any override of stopCellEditing.
    */
   void force_stopCellEditing()
   {
     super.stopCellEditing();
   }

   public Component getTableCellEditorComponent(JTable table,
                                                Object     value,
                                                boolean    isSelected,
                                                int        row,
                                                int        column )
   {
     Component c;

	  c = super.getTableCellEditorComponent( table, value, isSelected,row, column );

      // The branches are chosen by the table's name, so a table without a name would throw here.
      // Each branch assumes the editor component is a SteppedComboBox.
      if ( table.getName().startsWith("PromLocal"))     // edição no módulo de PromLocal
      {
        CBData.PromLocal._filter_populate_freguesias( (SteppedComboBox)c, row );
      }

        if ( table.getName().equals("DominiosPrioritarios_Tabela")) // edição no módulo de DominiosPrioritarios
        {
        	CBData.DominiosPrioritarios._filter_populate_areas( (SteppedComboBox)c, row );
        }

        if ( table.getName().equals("DominiosPrioritariosCentro_Tabela")) // edição no módulo de DominiosPrioritarios
        {
        	CBData.DominiosPrioritariosCentro._filter_populate_areas( (SteppedComboBox)c, row );
        }

        if ( table.getName().equals("DominiosPrioritariosLisboa_Tabela")) // edição no módulo de DominiosPrioritarios
        {
        	// map the view column index to the data column among the visible ones
        	int n_col = -1;
        	for ( int col=0; col < CBData.DominiosPrioritariosLisboa.cols.length  ; col++ )
        	{
        		if (CBData.DominiosPrioritariosLisboa.cols[col].visible && ++n_col==column)
        			CBData.DominiosPrioritariosLisboa._filter_populate_areas( (SteppedComboBox)c, row, CBData.DominiosPrioritariosLisboa.cols[col].col_tag);
        	}
        }

        if ( table.getName().equals("QuadrosTecn_Tabela")) // edição no módulo de QuadrosTecn
        {
        	CBData.QuadrosTecn._filter_populate_estabs( (SteppedComboBox)c, row );
        }

        if ( table.getName().equals("DominiosPrioritariosAlgarve_Tabela")) // edição no módulo de DominiosPrioritarios
        {
        	CBData.DominiosPrioritariosAlgarve._filter_populate_areas( (SteppedComboBox)c, row );
        }

     return c;
   }
}
