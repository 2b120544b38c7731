// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.dialogs;

import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/** Stand-in for the host framework's file chooser. */
public class FileChooserDialog {
  /** Lets the user pick a file matching the filter; returns currentPath when cancelled. */
  public String getPath(String currentPath, String defaultPath, String title, FileFilter filter) {
    String start = currentPath == null || currentPath.trim().isEmpty() ? defaultPath : currentPath;
    JFileChooser chooser = new JFileChooser(start == null ? null : new File(start));
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setDialogTitle(title);
    if (filter != null) {
      chooser.setFileFilter(filter);
    }
    if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
      return chooser.getSelectedFile().getAbsolutePath();
    }
    return currentPath;
  }
}
