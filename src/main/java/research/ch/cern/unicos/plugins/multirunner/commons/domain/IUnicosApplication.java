package research.ch.cern.unicos.plugins.multirunner.commons.domain;

import java.nio.file.Path;

import research.ch.cern.unicos.plugins.multirunner.commons.dto.ProjectGeneralData;

/**
 * A UNICOS application, described by the UnicosApplication.xml file of its folder.
 */
public interface IUnicosApplication {

  /**
   * Converts the application to the data shown in the tables.
   *
   * @return the project data
   */
  ProjectGeneralData convertToProjectData();

  /**
   * Gets the application folder.
   *
   * @return the absolute, normalized path of the application folder
   */
  Path getApplicationPath();

  /**
   * Gets the application folder as a String, the form used by the tables and path comparisons.
   *
   * @return the absolute, normalized path of the application folder
   */
  String getFullPath();

  /**
   * Sets whether the application is opened in a wizard's GUI.
   *
   * @param guiRequired true when a wizard GUI is opened on it
   */
  void setGuiRequired(boolean guiRequired);
}
