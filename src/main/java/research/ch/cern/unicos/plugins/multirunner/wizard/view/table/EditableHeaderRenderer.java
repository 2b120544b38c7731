/*
 * Renders a header cell by returning the same checkbox, given at construction, for every column,
 * whatever the value, selection or focus; the caller keeps and updates that checkbox.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a column header as the given checkbox.
 */
public class EditableHeaderRenderer implements TableCellRenderer {

  private final JCheckBox checkBox;

  public EditableHeaderRenderer(JCheckBox checkBox) {
    this.checkBox = checkBox;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    return checkBox;
  }
}
