/*
 * Creates the folder if needed and writes a one-element UnicosApplication file with the given type
 * and resources version, plus fixed project, application, model and specs attributes. app wraps
 * the written file in a UnicosApplication through its constructor.
 */
package research.ch.cern.unicos.plugins.multirunner.commons.domain;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Writes UnicosApplication.xml files for the tests. */
public final class AppFiles {

  private AppFiles() {}

  public static Path write(Path folder, String type, String version) throws IOException {
    return Files.write(Files.createDirectories(folder).resolve(UnicosApplication.FILE_NAME),
        ("<UnicosApplication projectName=\"P\" applicationName=\"a\" resourcesVersion=\"" + version
            + "\" type=\"" + type + "\" model=\"S7-400\" specs=\"specs/app.xlsx\"/>").getBytes());
  }

  public static UnicosApplication app(Path folder, String type, String version) throws IOException {
    return new UnicosApplication(write(folder, type, version));
  }
}
