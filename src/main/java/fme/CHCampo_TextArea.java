package fme;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Campo de texto livre; cada alteração do texto avisa o registo (contadores de caracteres).
 */
class CHCampo_TextArea extends CHCampo {
  JTextArea jcomp;

  CHCampo_TextArea(String tag, JTextArea c, CBRegisto reg) {
    super(tag, reg);
    jcomp = c;
    // setText replaces the text as a remove plus an insert, so the record is notified twice.
    jcomp.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) { typed(); }
      public void removeUpdate(DocumentEvent e) { typed(); }
      public void changedUpdate(DocumentEvent e) { }
    });
  }

  // também quando o texto é escrito pelo programa: os contadores acompanham
  void typed() {
    v = jcomp.getText();
    changed();
  }

  void extract() {
    v = jcomp.getText();
  }

  void show() {
    jcomp.setText(v);
  }
}
