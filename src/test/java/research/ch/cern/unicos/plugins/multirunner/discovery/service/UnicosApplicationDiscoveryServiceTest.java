/*
 * Checks findApplications, which takes a folder path string and returns an Optional list of the
 * applications described by UnicosApplication.xml files beneath it. Fixture folders are written
 * with AppFiles into a JUnit temp dir. A blank path or a regular file yields an empty Optional. A
 * folder yields its applications sorted by full path, including one at the root itself and one
 * three levels down, with an unparsable file skipped instead of failing the search. Missing
 * attributes come back as empty strings.
 */
package research.ch.cern.unicos.plugins.multirunner.discovery.service;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.AppFiles;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.IUnicosApplication;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.ProjectGeneralData;

class UnicosApplicationDiscoveryServiceTest {

  @TempDir
  Path dir;
  private final UnicosApplicationDiscoveryService service = new UnicosApplicationDiscoveryService();

  @Test
  void blankOrNonDirectoryPathGivesEmpty() throws IOException {
    assertFalse(service.findApplications(" ").isPresent());
    // createFile returns the new path, so the argument names an existing file that is not a
    // directory.
    assertFalse(service.findApplications(Files.createFile(dir.resolve("f.txt")).toString()).isPresent());
  }

  @Test
  void findsApplicationsAtAnyDepthSortedByPathSkippingMalformed() throws IOException {
    AppFiles.write(dir.resolve("b"), "SIEMENS", "1.0.0");
    AppFiles.write(dir.resolve("a/x/y"), "SIEMENS", "1.0.0");
    AppFiles.write(dir, "SIEMENS", "1.0.0");
    // Folder c holds a file that is not well-formed XML. The expected list below has no entry for
    // c, and the call still returns a list.
    Files.write(Files.createDirectories(dir.resolve("c")).resolve("UnicosApplication.xml"), "<broken".getBytes());
    List<String> found = service.findApplications(dir.toString()).get().stream()
        .map(IUnicosApplication::getFullPath).collect(Collectors.toList());
    // Expected order: the root first, then a/x/y before b, the same order as sorting the path
    // strings.
    assertEquals(asList(dir.toString(), dir.resolve("a/x/y").toString(), dir.resolve("b").toString()), found);
  }

  @Test
  void parsesApplicationData() throws IOException {
    AppFiles.write(dir.resolve("a"), "SIEMENS", "1.2.0");
    // b's file has only a type attribute, with no version and no specs.
    Files.write(Files.createDirectories(dir.resolve("b")).resolve("UnicosApplication.xml"),
        "<UnicosApplication type=\"CIET\"/>".getBytes());
    List<IUnicosApplication> found = service.findApplications(dir.toString()).get();
    // Index 0 is a and index 1 is b, because results come back sorted by path.
    ProjectGeneralData a = found.get(0).convertToProjectData();
    ProjectGeneralData b = found.get(1).convertToProjectData();
    // The specs path is expected to be resolved to specs/app.xlsx inside the application's own
    // folder.
    assertEquals(asList("SIEMENS", "1.2.0", dir.resolve("a/specs/app.xlsx").toString()),
        asList(a.getType(), a.getVersion(), a.getSpecsPath()));
    // The missing version and specs path are expected as empty strings, not null.
    assertEquals(asList("CIET", "", ""), asList(b.getType(), b.getVersion(), b.getSpecsPath()));
  }
}
