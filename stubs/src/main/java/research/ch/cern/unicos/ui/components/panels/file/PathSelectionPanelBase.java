// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.components.panels.file;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/** Stand-in for the host framework's path selection panel: label, editable path list, browse button. */
public abstract class PathSelectionPanelBase extends JPanel {
  protected final JComboBox<String> fileLocation = new JComboBox<>();
  protected final JButton browseButton = new JButton();

  private boolean multiPath;
  /** True while updateButtonsRequested runs, so the changes it makes don't call it again. */
  private boolean internalChange;

  public PathSelectionPanelBase() {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(new JLabel(getPathLabel()));

    fileLocation.setEditable(true);
    fileLocation.setToolTipText(getFileLocationTooltip());
    fileLocation.addActionListener(e -> {
      if (!internalChange && ("comboBoxEdited".equals(e.getActionCommand()) || fileLocation.isPopupVisible())) {
        internalChange = true;
        try {
          updateButtonsRequested();
        } finally {
          internalChange = false;
        }
      }
    });
    add(fileLocation);

    browseButton.setText(getBrowseButtonLabel());
    browseButton.setToolTipText(getBrowseButtonTooltip());
    browseButton.addActionListener(e -> browse());
    add(browseButton);
  }

  protected abstract String getPathLabel();

  protected abstract String getFileLocationTooltip();

  protected abstract String getBrowseButtonTooltip();

  protected abstract void browse();

  protected abstract void updateButtonsRequested();

  protected String getBrowseButtonLabel() {
    return "...";
  }

  public void setMultiPath(boolean multiPath) {
    this.multiPath = multiPath;
  }

  /** Replaces the list; the first path is selected. */
  public void setFilePaths(List<String> paths) {
    fileLocation.removeAllItems();
    if (paths != null) {
      for (String path : paths) {
        if (path != null && !path.trim().isEmpty() && indexOf(path) < 0) {
          fileLocation.addItem(path);
        }
      }
    }
    selectFirst();
  }

  /** All paths in the list, the selected one first. */
  public List<String> getFilePaths() {
    List<String> paths = new ArrayList<>();
    String selected = getSelectedFilePath();
    if (!selected.isEmpty()) {
      paths.add(selected);
    }
    for (int i = 0; i < fileLocation.getItemCount(); i++) {
      String path = fileLocation.getItemAt(i);
      if (path != null && !path.trim().isEmpty() && !paths.contains(path)) {
        paths.add(path);
      }
    }
    return paths;
  }

  /** The selected path, "" when none. */
  public String getSelectedFilePath() {
    Object selected = fileLocation.getSelectedItem();
    return selected == null ? "" : selected.toString().trim();
  }

  /** Puts the path at the top of the list and selects it. */
  public void setSelectedFilePath(String path) {
    if (path == null || path.trim().isEmpty()) {
      return;
    }
    if (multiPath) {
      int index = indexOf(path);
      if (index >= 0) {
        fileLocation.removeItemAt(index);
      }
    } else {
      fileLocation.removeAllItems();
    }
    fileLocation.insertItemAt(path, 0);
    fileLocation.setSelectedIndex(0);
  }

  /** Removes the selected path from the list and selects the first remaining one, if any. */
  public void removeSelectedFilePath() {
    int index = indexOf(getSelectedFilePath());
    if (index >= 0) {
      fileLocation.removeItemAt(index);
    }
    selectFirst();
  }

  /** When true, the list shows file names only, with the whole path as tooltip; false keeps it as it is. */
  public void setFileNameRendering(boolean fileNameOnly) {
    if (!fileNameOnly) {
      return;
    }
    fileLocation.setRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index,
          boolean isSelected, boolean cellHasFocus) {
        String path = value == null ? "" : value.toString();
        String name = path.isEmpty() ? "" : new File(path).getName();
        JLabel label = (JLabel) super.getListCellRendererComponent(list, name, index, isSelected, cellHasFocus);
        label.setToolTipText(path.isEmpty() ? null : path);
        return label;
      }
    });
  }

  private void selectFirst() {
    fileLocation.setSelectedItem(fileLocation.getItemCount() > 0 ? fileLocation.getItemAt(0) : null);
  }

  private int indexOf(String path) {
    for (int i = 0; i < fileLocation.getItemCount(); i++) {
      if (path.equals(fileLocation.getItemAt(i))) {
        return i;
      }
    }
    return -1;
  }
}
