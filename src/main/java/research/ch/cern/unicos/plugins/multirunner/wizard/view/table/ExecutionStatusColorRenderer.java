package research.ch.cern.unicos.plugins.multirunner.wizard.view.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;

/**
 * Renders the cells of the Multi-Runner tables; the rows are coloured by their generation status.
 */
public class ExecutionStatusColorRenderer extends DefaultTableCellRenderer {

  /** The background of the ticked rows. */
  public static final Color SELECTION_BACKGROUND_COLOR = new Color(51, 153, 255);

  /** The foreground of the ticked rows. */
  public static final Color SELECTION_FOREGROUND_COLOR = Color.WHITE;

  private static final Color SUCCESS_COLOR = new Color(153, 230, 153);
  private static final Color FAILURE_COLOR = new Color(255, 153, 153);
  private static final Color RUNNING_COLOR = new Color(255, 240, 130);

  /**
   * Every cell starts from the table's own colours: the colours that {@link MultiRunnerTable#prepareRenderer} sets on a
   * ticked row are dropped, so they do not carry over to the cells drawn after it.
   */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    setForeground(null);
    setBackground(null);
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }

  /**
   * Gets the colour of a row from the text of its Status column.
   *
   * @param table the table
   * @param row the row, in view order
   * @return green on SUCCESS, red on FAILURE, yellow while RUNNING, else the table's background
   */
  public static Color getStatusColor(JTable table, int row) {
    String status = String.valueOf(table.getValueAt(row, MultiRunnerTableModel.STATUS_COLUMN_INDEX));
    if (GenerationStatus.SUCCESS.toString().equals(status)) {
      return SUCCESS_COLOR;
    } else if (GenerationStatus.FAILURE.toString().equals(status)) {
      return FAILURE_COLOR;
    } else if (GenerationStatus.RUNNING.toString().equals(status)) {
      return RUNNING_COLOR;
    }
    return table.getBackground();
  }
}
