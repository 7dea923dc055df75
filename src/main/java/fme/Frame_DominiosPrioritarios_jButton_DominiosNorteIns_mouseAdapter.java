/*
 * Forwards each mouse click it receives to jButton_DominiosNorteIns_mouseClicked on the
 * Frame_DominiosPrioritarios passed to its constructor; other mouse events do nothing.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_DominiosPrioritarios_jButton_DominiosNorteIns_mouseAdapter extends MouseAdapter {
   Frame_DominiosPrioritarios adaptee;

   Frame_DominiosPrioritarios_jButton_DominiosNorteIns_mouseAdapter(Frame_DominiosPrioritarios adaptee) {
      this.adaptee = adaptee;
   }

   public void mouseClicked(MouseEvent e) {
      adaptee.jButton_DominiosNorteIns_mouseClicked(e);
   }
}
