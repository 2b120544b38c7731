// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.wizard.components.multipackage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import research.ch.cern.unicos.resources.Package;

/** Stand-in for the host framework's dialog to tick packages from a list. */
public class MultiPackageSelectDialog extends JDialog {
  private final JPanel listPanel = new JPanel();
  private final List<Package> packages = new ArrayList<>();
  private final List<JCheckBox> checkBoxes = new ArrayList<>();

  public MultiPackageSelectDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
    JButton ok = new JButton("OK");
    ok.addActionListener(e -> setVisible(false));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(new JScrollPane(listPanel), BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
  }

  /** Rebuilds the list of check boxes, none ticked. */
  public void setPackages(List<Package> newPackages) {
    packages.clear();
    checkBoxes.clear();
    listPanel.removeAll();
    if (newPackages != null) {
      for (Package p : newPackages) {
        JCheckBox box = new JCheckBox(p.getName());
        packages.add(p);
        checkBoxes.add(box);
        listPanel.add(box);
      }
    }
    listPanel.revalidate();
    listPanel.repaint();
    pack();
  }

  /** Ticks exactly the given packages. */
  public void setSelectedPackages(List<Package> selected) {
    for (int i = 0; i < packages.size(); i++) {
      boolean tick = false;
      if (selected != null) {
        for (Package s : selected) {
          if (same(packages.get(i), s)) {
            tick = true;
            break;
          }
        }
      }
      checkBoxes.get(i).setSelected(tick);
    }
  }

  /** The ticked packages, in list order. */
  public List<Package> getSelectedPackages() {
    List<Package> result = new ArrayList<>();
    for (int i = 0; i < packages.size(); i++) {
      if (checkBoxes.get(i).isSelected()) {
        result.add(packages.get(i));
      }
    }
    return result;
  }

  private static boolean same(Package a, Package b) {
    if (a == b) {
      return true;
    }
    return a != null && b != null
        && Objects.equals(a.getGroupId(), b.getGroupId())
        && Objects.equals(a.getArtifactId(), b.getArtifactId())
        && Objects.equals(a.getVersion(), b.getVersion());
  }
}
