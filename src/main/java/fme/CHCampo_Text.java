package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Campo de texto. O valor escrito é aceite ou recusado pelo validador (CFLib) quando o campo perde
 * o foco; recusado, o utilizador é avisado e o campo volta ao último valor aceite.
 */
class CHCampo_Text extends CHCampo {
  JTextField jcomp;
  CFLib vld;
  /** último valor aceite (escrito pelo programa ou aceite por commit) */
  String aceite = "";
  /** true enquanto a mensagem de recusa está aberta: o foco que ela tira não repete a recusa */
  boolean avisando = false;

  CHCampo_Text(String tag, JTextField c, CFLib vld) {
    this(tag, c, vld, null);
  }

  CHCampo_Text(String tag, JTextField c, CFLib vld, CBRegisto reg) {
    super(tag, reg);
    jcomp = c;
    this.vld = vld;
    jcomp.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        commit();
      }
    });
    // Enter also commits.
    jcomp.addActionListener(e -> commit());
    jcomp.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) { typed(); }
      public void removeUpdate(DocumentEvent e) { typed(); }
      public void changedUpdate(DocumentEvent e) { }
    });
  }

  // texto alterado pelo utilizador: só um valor válido passa a v
  void typed() {
    // Text written by setStringValue is not treated as typing.
    if (setting) return;
    String s = jcomp.getText();
    // Invalid partial text leaves v at the last valid value.
    if (vld == null || vld.erro(s) == null) {
      v = s;
      changed();
    }
  }

  /** Aceita o texto do campo ou recusa-o com uma mensagem; devolve true se aceite. */
  boolean commit() {
    String s = jcomp.getText();
    String erro = vld == null ? null : vld.erro(s);
    if (erro != null) {
      // The dialog takes the focus, which triggers commit again. That second call returns false
      // without showing another dialog.
      if (avisando) return false;
      avisando = true;
      JOptionPane.showMessageDialog(null, erro, "Valor inválido", JOptionPane.WARNING_MESSAGE);
      avisando = false;
      // Reverting also notifies the record, because typed may already have passed an intermediate
      // valid value to v.
      setStringValue(aceite);
      changed();
      return false;
    }
    // aceite is updated even when v is unchanged.
    aceite = s;
    if (!s.equals(v)) {
      v = s;
      changed();
    }
    return true;
  }

  void extract() {
    String s = jcomp.getText();
    if (vld == null || vld.erro(s) == null) v = s;
  }

  void show() {
    // Values written by the program become the value a rejected edit returns to.
    aceite = v;
    jcomp.setText(v);
  }
}
