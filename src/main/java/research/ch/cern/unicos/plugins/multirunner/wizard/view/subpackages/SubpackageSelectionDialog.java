package research.ch.cern.unicos.plugins.multirunner.wizard.view.subpackages;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import research.ch.cern.unicos.wizard.components.Component;
import research.ch.cern.unicos.wizard.components.multipackage.MultiPackageSelectDialog;

/**
 * This is a specialized implementation of the MultiPackageSelectDialog that deals only with subpackages.
 *
 */
public class SubpackageSelectionDialog extends MultiPackageSelectDialog {

   private final List<research.ch.cern.unicos.resources.Package> subpackages = new ArrayList<>();

   /**
    * Default constructor.
    */
   public SubpackageSelectionDialog() {
      super(null, "Subpackages", true);
   }

   /**
    * Update the existing subpackages
    *
    * @param newSubpackages the new subpackages to be shown in the dialog
    */
   public void loadSubpackages(List<research.ch.cern.unicos.resources.Package> newSubpackages) {
      // Each package's display name is overwritten with its artifactId, and this changes the
      // caller's objects too.
      newSubpackages.forEach(x -> x.setName(x.getArtifactId()));
      // The previous list is replaced rather than merged, so isSubpackagesPresent reflects only
      // the latest load.
      subpackages.clear();
      subpackages.addAll(newSubpackages);
      setPackages(newSubpackages);
      // Selection is reset to empty so that choices made for an earlier list do not carry over.
      setSelectedPackages(new ArrayList<>());
   }

   /**
    * Parse and retrieve the selected subpackages in the dialog
    *
    * @return a List<String> with the selected dependencies in the form groupId:artifactId:version
    */
   public List<String> getSelectedPackagesString() {
      return getSelectedPackages().stream()
         .map(subpackage -> String.format("%s:%s:%s", subpackage.getGroupId(), subpackage.getArtifactId(), subpackage.getVersion()))
         .collect(Collectors.toList());
   }

   /**
    * Displays the dialog to the user.
    */
   public void displayToUser() {
      setSize(530, 315);
      setLocationRelativeTo(Component.getWizardFrame());
      setVisible(true);
   }

   /**
    * Check whether this dialog has subpackages or not
    *
    * @return true if subpackages exist
    */
   public boolean isSubpackagesPresent() {
      // This is false before the first load or after loading an empty list.
      return !subpackages.isEmpty();
   }
}
