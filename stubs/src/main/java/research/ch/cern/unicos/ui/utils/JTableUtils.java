// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.utils;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** Stand-in for the host framework's table helpers (tables with a DefaultTableModel). */
public final class JTableUtils {
  private JTableUtils() {
  }

  public static void addNewRow(JTable table, Object[] row) {
    ((DefaultTableModel) table.getModel()).addRow(row);
  }

  public static void clear(JTable table) {
    ((DefaultTableModel) table.getModel()).setRowCount(0);
  }
}
