package fme;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Before;

/**
 * Base of the tests: the program is started once (fmeApp.start, as main does, without the main
 * window) and every test begins with a new, empty form. Message boxes that the program opens are
 * closed at once and their count kept in dialogs.
 */
public abstract class FmeTest {
  /**
   * Static, so the program starts only once per JVM; later tests only clear the form.
   */
  static boolean started = false;
  static int dialogs = 0;

  @Before
  public void newForm() throws Exception {
    if (!started) {
      // Start runs on the event thread and is complete before any test. Checked exceptions are
      // wrapped because the Runnable cannot throw them.
      SwingUtilities.invokeAndWait(() -> {
        try {
          fmeApp.start();
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      });
      // Every 50 ms on the event thread, showing dialogs are counted and closed so a modal box
      // cannot block a test.
      new Timer(50, e -> {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) {
            dialogs++;
            w.dispose();
          }
      }).start();
      started = true;
    }
    CBData.limpar();
    // Reset after limpar, so dialogs opened while clearing are not counted.
    dialogs = 0;
  }

  /** A cell typed by the user: stored and on_update called, as the cell editors do. */
  static void type(CBTabela t, String col, int row, String v) {
    // The value is stored before on_update, so handlers see the new value.
    t.setColValue(col, row, v);
    t.on_update(col, row, v);
  }

  /** A field typed by the user. */
  static void type(CBRegisto r, String tag, String v) {
    r.getByName(tag).setStringValue(v);
    r.on_update(tag);
  }

  /** The messages of a validation group and its subgroups, "E:" or "W:" before each. */
  static String msgs(CHValid_Grp g) {
    StringBuilder s = new StringBuilder();
    // Any kind other than 'W' is written as "E:".
    for (Object m : g.msgs) s.append(((CHValid_Msg) m).kind == 'W' ? "W:" : "E:").append(((CHValid_Msg) m).text).append('\n');
    // Subgroups are appended after the group's own messages, depth first.
    for (Object c : g.grps) s.append(msgs((CHValid_Grp) c));
    return s.toString();
  }
}
