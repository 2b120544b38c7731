package research.ch.cern.unicos.plugins.multirunner.commons.service;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Named;

/**
 * Reads and writes the files of the Multi-Runner: summary files and generation logs.
 */
@Named
public class FilesystemService {

  /**
   * Appends one line to a file, creating it if missing.
   *
   * @param file the file
   * @param line the line
   * @throws IOException if the file can't be written
   */
  public synchronized void appendLine(Path file, String line) throws IOException {
    Files.write(file, Collections.singletonList(line), StandardCharsets.UTF_8,
        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
  }

  /**
   * Creates a folder and its parents if missing.
   *
   * @param folder the folder
   * @return the folder
   * @throws IOException if it can't be created
   */
  public Path createDirectories(Path folder) throws IOException {
    return Files.createDirectories(folder);
  }

  /**
   * Reads the lines of a file; bytes that are not UTF-8 are replaced.
   *
   * @param file the file
   * @return its lines
   * @throws IOException if the file can't be read
   */
  public List<String> readLines(Path file) throws IOException {
    return Arrays.asList(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).split("\\R"));
  }
}
