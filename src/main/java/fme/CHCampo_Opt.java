package fme;

import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Grupo de caixas que funciona como uma só opção: cada caixa vale um dos valores, só uma fica
 * marcada, e desmarcá-la deixa o campo vazio (fica marcada a caixa escondida dummy).
 */
class CHCampo_Opt extends CHCampo {
  JCheckBox dummy;
  String[] values = {};
  /**
   * Boxes pair with values by index. A box past the end of values counts as empty.
   */
  Vector comps = new Vector();

  CHCampo_Opt(String tag, CBRegisto reg) {
    super(tag, reg);
  }

  CHCampo_Opt(String tag, String[] values, CBRegisto reg) {
    super(tag, reg);
    this.values = values;
  }

  CHCampo_Opt(String tag, String[] values) {
    this(tag, values, (CBRegisto) null);
  }

  CHCampo_Opt(String tag, String[] values, CBRegisto reg, JCheckBox c) {
    this(tag, values, reg);
    addComponent(c);
  }

  CHCampo_Opt(String tag, String value, CBRegisto reg, JCheckBox c) {
    this(tag, new String[] {value}, reg, c);
  }

  void setOptions(String... values) {
    this.values = values;
  }

  void addComponent(final JCheckBox c) {
    comps.add(c);
    // ActionListener only fires on user clicks: setSelected from show does not call clicked again.
    c.addActionListener(e -> clicked(c));
  }

  void clicked(JCheckBox c) {
    int k = comps.indexOf(c);
    // Unchecking gives "". show then leaves every box unchecked and checks dummy.
    setStringValue(c.isSelected() && k < values.length ? values[k] : "");
    changed();
  }

  void extract() {
    String s = "";
    for (int i = 0; i < comps.size() && i < values.length; i++)
      if (((JCheckBox) comps.elementAt(i)).isSelected()) s = values[i];
    v = s;
  }

  void show() {
    for (int i = 0; i < comps.size(); i++)
      ((JCheckBox) comps.elementAt(i)).setSelected(i < values.length && values[i].equals(v));
    // dummy is not in comps. It is checked only while the value is empty.
    if (dummy != null) dummy.setSelected(v.length() == 0);
  }
}
