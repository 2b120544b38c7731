/*
 * Renders list entries as paths of at most 80 characters. A longer path keeps only its end behind
 * three dots, and the full text goes into the tooltip.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.util;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Shows a long path shortened to its end, with the whole path as tooltip.
 */
public class MaxLenghtLimitedPathListCellRendrer extends DefaultListCellRenderer {

  private static final int MAX_LENGTH = 80;

  @Override
  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
      boolean cellHasFocus) {
    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    String path = value == null ? "" : value.toString();
    if (path.length() > MAX_LENGTH) {
      // For a 100-character path the cut starts at 100 - 80 + 3 = 23, keeping 77 characters, so
      // with the dots the text is exactly 80.
      label.setText("..." + path.substring(path.length() - MAX_LENGTH + 3));
    }
    label.setToolTipText(path);
    return label;
  }
}
