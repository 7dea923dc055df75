/*
 * Mouse listener that keeps a Frame_DominiosPrioritarios. On every click on the component it is
 * registered with, it passes the event to that frame's jButton_DominiosAlentejoDel_mouseClicked.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_DominiosPrioritarios_jButton_DominiosAlentejoDel_mouseAdapter
    extends MouseAdapter {
  Frame_DominiosPrioritarios adaptee;

  Frame_DominiosPrioritarios_jButton_DominiosAlentejoDel_mouseAdapter(
      Frame_DominiosPrioritarios adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_DominiosAlentejoDel_mouseClicked(e);
  }
}
