package research.ch.cern.unicos.plugins.multirunner.commons.domain;

import java.io.IOException;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import research.ch.cern.unicos.plugins.multirunner.commons.dto.ProjectGeneralData;

/**
 * A UNICOS application read from one UnicosApplication.xml file, for example
 * {@code <UnicosApplication projectName="p" applicationName="a" resourcesVersion="1.0.0"
 * type="SIEMENS" model="S7-400" specs="specs/app.xlsx"/>}.
 */
public class UnicosApplication implements IUnicosApplication {

  /** The name of the file that describes an application. */
  public static final String FILE_NAME = "UnicosApplication.xml";

  private final Path applicationPath;
  private final Element root;
  private boolean guiRequired;

  /**
   * Reads the application from its UnicosApplication.xml file.
   *
   * @param applicationFile the UnicosApplication.xml file
   * @throws IOException if the file can't be read or parsed
   */
  public UnicosApplication(Path applicationFile) throws IOException {
    this.applicationPath = applicationFile.toAbsolutePath().normalize().getParent();
    try {
      this.root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(applicationFile.toFile()).getDocumentElement();
    } catch (ParserConfigurationException | SAXException e) {
      throw new IOException("Invalid " + applicationFile + ": " + e.getMessage(), e);
    }
  }

  @Override
  public ProjectGeneralData convertToProjectData() {
    String specs = root.getAttribute("specs");
    return new ProjectGeneralData(root.getAttribute("projectName"),
        root.getAttribute("applicationName"), root.getAttribute("resourcesVersion"),
        root.getAttribute("type"), root.getAttribute("model"), applicationPath,
        specs.isEmpty() ? "" : applicationPath.resolve(specs).normalize().toString());
  }

  @Override
  public Path getApplicationPath() {
    return applicationPath;
  }

  @Override
  public String getFullPath() {
    return applicationPath.toString();
  }

  @Override
  public void setGuiRequired(boolean guiRequired) {
    this.guiRequired = guiRequired;
  }
}
