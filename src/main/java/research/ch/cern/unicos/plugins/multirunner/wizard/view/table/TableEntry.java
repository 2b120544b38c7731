/*
 * Wraps one project's general data with a generation status that defaults to NONE; the panel turns
 * that status into the row's status text.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.table;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.ProjectGeneralData;

class TableEntry {
   private final ProjectGeneralData projectGeneralData;
   /**
    * The only field that can change after construction.
    */
   private GenerationStatus status = GenerationStatus.NONE;

   TableEntry(ProjectGeneralData data) {
      this.projectGeneralData = data;
   }

   GenerationStatus getStatus() {
      return status;
   }

   ProjectGeneralData getData() {
      return projectGeneralData;
   }

   void setStatus(GenerationStatus status) {
      this.status = status;
   }
}
