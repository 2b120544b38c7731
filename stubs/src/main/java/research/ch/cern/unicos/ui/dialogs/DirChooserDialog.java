// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.dialogs;

import java.io.File;
import javax.swing.JFileChooser;

/** Stand-in for the host framework's directory chooser. */
public class DirChooserDialog {
  /** Lets the user pick a directory; returns currentPath when cancelled. */
  public String getPath(String currentPath, String defaultPath, String title) {
    String start = currentPath == null || currentPath.trim().isEmpty() ? defaultPath : currentPath;
    JFileChooser chooser = new JFileChooser(start == null ? null : new File(start));
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setDialogTitle(title);
    if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
      return chooser.getSelectedFile().getAbsolutePath();
    }
    return currentPath;
  }
}
