package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends clicks on the equipment add button to the frame's handler and carries no logic of its own.
 */
class Frame_Centros_4_jButton_EquipamentoCAdd_mouseAdapter
    extends MouseAdapter {
  Frame_Centros_4 adaptee;

  Frame_Centros_4_jButton_EquipamentoCAdd_mouseAdapter(
      Frame_Centros_4 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Only a mouse click arrives here; activating the button from the keyboard is not a mouse event.
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_EquipamentoCAdd_mouseClicked(e);
  }
}
