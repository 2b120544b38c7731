/*
 * Drives the Multi-Runner window end to end from the JUnit thread. start launches the host once
 * and keeps its first visible frame. Each test writes UnicosApplication.xml folders under its own
 * temporary root, loads them through the path combo and Load, then ticks rows, picks a mode and
 * clicks Run. Results are read back from table cells, the HTML log link, the summary file,
 * preferences and files the runs leave. Every Swing access goes through onEdt, and await polls on
 * the event dispatch thread every 50 ms. The frame is shared, so tab selection, ticks, mode
 * choices and sort keys made by one test remain for the next.
 */
package research.ch.cern.unicos.plugins.multirunner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import research.ch.cern.unicos.plugins.multirunner.wizard.service.Constants;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.RunPanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.subpackages.SubpackageSelectionDialog;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.util.PreferencesUtils;
import research.ch.cern.unicos.ui.components.panels.file.FileSelectionOneButtonPanelBase;
import research.ch.cern.unicos.userreport.UABLogger;

/** One test a job, through the window that the host's start opens. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MultiRunnerJobsTest {

  /**
   * Model column indexes read by the tests: TIMESTAMP holds an HTML cell whose href is the run's
   * log (see logLink), ERRORS the error count as text, and WIZARD the first of three wizard-launch
   * columns, clicked as WIZARD to WIZARD + 2.
   */
  private static final int VERSION = 3;
  private static final int STATUS = 6;
  private static final int DURATION = 7;
  private static final int TIMESTAMP = 8;
  private static final int ERRORS = 9;
  private static final int WIZARD = 12;

  /**
   * Set once in start and reused by every test, so state left by one test is seen by the next.
   */
  private static JFrame window;

  /**
   * A new empty folder per test method; it becomes the scan root that load or Browse points the
   * window at.
   */
  @TempDir
  Path root;

  @BeforeAll
  static void start() {
    // Starting the plugin manager opens the window. The first visible frame is taken as it, and
    // get() fails the setup if none is shown.
    MultiRunner.getPluginManager().start();
    window = (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isVisible).findFirst().get();
  }

  /**
   * Order 1 makes it run before every unordered test, while tab 1 still holds the resources loaded
   * at start, with 1.1.0 listed before 1.0.0.
   */
  @Test
  @Order(1)
  void startShowsTheVersionAndTheCpcResources() throws Exception {
    assertTrue(onEdt(window::getTitle).matches("Multirunner \\d+\\.\\d+\\.\\d+.*"));
    assertEquals(Arrays.asList("1.1.0", "1.0.0"), targetResources(onEdt(() -> (Container) tabs().getComponentAt(1))));
  }

  @Test
  void browseAndLoadFillEachFamilyTab() throws Exception {
    // Nested folders such as b/deep/two and d/e/f check that the scan descends below the root;
    // only a/one has a pom.
    application("a/one", "SIEMENS", "1.0.0", true);
    application("b/deep/two", "TIA", "1.0.0", false);
    application("c", "CIET", "1.0.0", false);
    application("d/e/f", "SURVEY", "1.0.0", false);
    application("g", "CPC_COMM", "1.0.0", false);
    // Browse picks root in the chooser, which puts it in the path combo; Cancel stays disabled
    // while nothing runs.
    chooseFile(() -> button(window, "Browse").doClick(), root.toFile());
    assertEquals(root.toString(), onEdt(() -> pathCombo(window).getSelectedItem()));
    assertFalse(onEdt(() -> button(window, "Cancel").isEnabled()));
    onEdt(() -> button(window, "Load").doClick());

    // Tab 0 lists all five applications. Tabs 1 to 4 split them by family, with the two CPC types,
    // SIEMENS and TIA, sharing tab 1.
    assertEquals(5, onEdt(() -> table(tab(0)).getRowCount()));
    assertEquals(Arrays.asList(2, 1, 1, 1),
        onEdt(() -> IntStream.rangeClosed(1, 4).map(t -> table((Container) tabs().getComponentAt(t)).getRowCount()).boxed().collect(Collectors.toList())));
    // Column 2 is the application name, the folder's last part: row 0 is one and row 1 is two.
    assertEquals(Arrays.asList("two", "one"), onEdt(() -> Arrays.asList(table(tab(1)).getValueAt(1, 2),
        table(tab(1)).getValueAt(0, 2))));
  }

  /**
   * The root is loaded once, then deleted and loaded again. The second load must clear the tables
   * and log a warning naming the root.
   */
  @Test
  void loadingAVanishedPathWarnsAndEmptiesTheTables() throws Exception {
    application("a", "SIEMENS", "1.0.0", false);
    load(root);
    List<String> warnings = new ArrayList<>();
    // The handler collects warnings from the shared logger and is removed in finally, so it does
    // not stay attached for later tests.
    Handler handler = warnings(warnings);
    try {
      delete(root);
      onEdt(() -> button(window, "Load").doClick());
      assertEquals(0, onEdt(() -> table(tab(0)).getRowCount()));
      assertTrue(warnings.stream().anyMatch(w -> w.contains(root.toString())), warnings.toString());
    } finally {
      UABLogger.getLogger().removeHandler(handler);
    }
  }

  /**
   * A second Spring context from spring/multirunner.xml opens another window that reads the saved
   * path list. That list is most recent first, so second precedes first.
   */
  @Test
  void pathsAreRememberedAcrossStartsAndVanishedOnesDropped() throws Exception {
    Path first = Files.createDirectories(root.resolve("first"));
    Path second = Files.createDirectories(root.resolve("second"));
    load(first);
    load(second);
    try (ClassPathXmlApplicationContext next = new ClassPathXmlApplicationContext("spring/multirunner.xml")) {
      Frame nextWindow = Arrays.stream(Frame.getFrames())
          .filter(f -> f.isDisplayable() && "Multi project generator".equals(f.getTitle())).findFirst().get();
      JComboBox<?> paths = onEdt(() -> pathCombo((Container) nextWindow));
      assertEquals(Arrays.asList(second.toString(), first.toString()),
          onEdt(() -> IntStream.range(0, 2).mapToObj(paths::getItemAt).collect(Collectors.toList())));

      // With second gone, pressing Enter in the editor on its text makes the combo fall back to
      // first, and the saved list then starts with first.
      delete(second);
      onEdt(() -> ((JTextField) paths.getEditor().getEditorComponent()).postActionEvent());
      assertEquals(first.toString(), onEdt(paths::getSelectedItem));
      assertEquals(first.toString(),
          PreferencesUtils.loadPreferences(MultiRunner.class, Constants.LAST_SELECTED_PATH_REGISTRY_KEY).get(0));
      onEdt(() -> nextWindow.dispose());
    }
  }

  /**
   * clickCell toggles the tick, so two clicks on row 0 enable and then disable Run. A click 5 px
   * inside the header of column 0 then ticks every row.
   */
  @Test
  void tickingRowsOrAllEnablesRun() throws Exception {
    application("a", "SIEMENS", "1.0.0", false);
    application("b", "SCHNEIDER", "1.0.0", false);
    load(root);
    JTable table = onEdt(() -> table(tab(1)));
    JButton run = button(window, "Run");
    clickCell(table, 0, 0);
    await(run::isEnabled);
    clickCell(table, 0, 0);
    await(() -> !run.isEnabled());

    onEdt(() -> {
      Rectangle header = table.getTableHeader().getHeaderRect(0);
      // One synthetic MOUSE_CLICKED with no modifiers reaches the header's mouse listeners as a
      // user click would.
      table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
          System.currentTimeMillis(), 0, header.x + 5, header.y + 5, 1, false));
    });
    await(() -> run.isEnabled() && (Boolean) table.getValueAt(0, 0) && (Boolean) table.getValueAt(1, 0));
  }

  /**
   * Ticked rows take the white selection foreground. Row 2 is unticked and drawn right after
   * ticked row 1, and must still get the table's own foreground and background from the shared
   * renderer.
   */
  @Test
  void untickedRowsDrawnAfterATickedRowKeepTheTablesColours() throws Exception {
    application("a", "SIEMENS", "1.0.0", false);
    application("b", "SIEMENS", "1.0.0", false);
    application("c", "SIEMENS", "1.0.0", false);
    load(root);
    JTable table = onEdt(() -> table(tab(1)));
    clickCell(table, 0, 0);
    clickCell(table, 1, 0);
    assertEquals(Arrays.asList(Color.WHITE, table.getForeground()), onEdt(() -> Arrays.asList(
        table.prepareRenderer(table.getCellRenderer(1, 2), 1, 2).getForeground(),
        table.prepareRenderer(table.getCellRenderer(2, 2), 2, 2).getForeground())));
    assertEquals(table.getBackground(), onEdt(() -> table.prepareRenderer(table.getCellRenderer(2, 2), 2, 2).getBackground()));
  }

  /**
   * Only a/one has a pom, so it succeeds while b/two fails. The mixed outcome turns the progress
   * bar orange.
   */
  @Test
  void generateRunsTheTickedApplicationsConcurrently() throws Exception {
    Path one = application("a/one", "SIEMENS", "1.0.0", true);
    application("b/two", "SIEMENS", "1.0.0", false);
    load(root);
    Container cpc = tab(1);
    onEdt(() -> {
      radio(cpc, "Generate:").doClick();
      find(cpc, JCheckBox.class, c -> c.getText().equals("instance")).doClick();
      find(cpc, JCheckBox.class, c -> c.getText().equals("logic")).doClick();
      // Setting the window's slider to 2 allows both ticked rows to run at the same time.
      find(window, JSlider.class, s -> true).setValue(2);
    });
    JTable table = onEdt(() -> table(cpc));
    run(table, 0, 1);
    await(() -> "FAILURE".equals(table.getValueAt(1, STATUS)) && "SUCCESS".equals(table.getValueAt(0, STATUS)));

    assertEquals(Arrays.asList("SUCCESS", "0", "1"),
        onEdt(() -> Arrays.asList(table.getValueAt(0, STATUS), table.getValueAt(0, ERRORS), table.getValueAt(1, ERRORS))));
    assertFalse(onEdt(() -> table.getValueAt(1, DURATION).toString()).isEmpty());
    // The log lies in the application's target_<wizard>_<version> folder, and its text holds the
    // chosen profiles as -Pinstance,logic.
    Path log = logLink(table, 0);
    assertTrue(log.startsWith(one.resolve("target_cpc-generate_1.0.0")), log.toString());
    assertTrue(new String(Files.readAllBytes(log)).contains("-Pinstance,logic"));
    assertEquals(Color.orange, onEdt(() -> find(window, JProgressBar.class, p -> true).getForeground()));
    // The summary file is written into the scan root, with a line per application holding its
    // status and log path.
    List<String> summary = Files.readAllLines(root.resolve("multirunner-summary.log"));
    assertTrue(summary.stream().anyMatch(l -> l.contains("SUCCESS") && l.contains(log.toString())), summary.toString());
    assertTrue(summary.stream().anyMatch(l -> l.contains("b" + File.separator + "two | FAILURE")), summary.toString());
    // The failed run also leaves a file whose name starts with the application name, two_, under
    // .multirunner/logs in the user's home.
    Path logs = Paths.get(System.getProperty("user.home"), ".multirunner", "logs");
    assertTrue(Files.list(logs).anyMatch(f -> f.getFileName().toString().startsWith("two_")));

    // Running row 0 again writes a new HTML log into the same target folder. Afterwards no
    // descriptor of this process may still point at that folder.
    run(table, 0);
    await(() -> logLink(table, 0).toString().endsWith(".html") && !log.equals(logLink(table, 0)));
    assertEquals(log.getParent(), logLink(table, 0).getParent());
    File target = log.getParent().toRealPath().toFile();
    await(() -> !isOpen(target));
  }

  /**
   * The upgrade moves a to the newest target resources, 1.1.0, with the cpc-alarms subpackage
   * picked in the dialog that the run panel's button opens.
   */
  @Test
  void upgradeSetsTheTargetVersion() throws Exception {
    Path one = application("a", "SIEMENS", "1.0.0", true);
    load(root);
    Container cpc = tab(1);
    onEdt(() -> radio(cpc, "Upgrade").doClick());
    // Posted with invokeLater so the test thread stays free to poll for the dialog, which stays
    // open until OK is pressed.
    SwingUtilities.invokeLater(() -> find(cpc, JButton.class, b -> b.getParent() instanceof RunPanel).doClick());
    SubpackageSelectionDialog dialog = (SubpackageSelectionDialog) await(w -> w instanceof SubpackageSelectionDialog);
    onEdt(() -> {
      find(dialog, JCheckBox.class, c -> c.getText().equals("cpc-alarms")).doClick();
      button(dialog, "OK").doClick();
    });
    JTable table = onEdt(() -> table(cpc));
    run(table, 0);
    await(() -> "1.1.0".equals(table.getValueAt(0, VERSION)));

    // The subpackage coordinate joins unicos.cpc.subpackages (built by IDependencies), the package
    // name and the target version.
    assertTrue(new String(Files.readAllBytes(logLink(table, 0)))
        .contains("-Dsubpackages=unicos.cpc.subpackages:cpc-alarms:1.1.0"));
    // The upgrade rewrites resourcesVersion in UnicosApplication.xml, and an all-successful batch
    // turns the bar green.
    assertTrue(new String(Files.readAllBytes(one.resolve("UnicosApplication.xml"))).contains("\"1.1.0\""));
    assertEquals(new Color(77, 164, 27), onEdt(() -> find(window, JProgressBar.class, p -> true).getForeground()));

    Path log = logLink(table, 0);
    // With the target resources combo emptied, the next run passes no -Dresources.version and the
    // version cell stays 1.1.0.
    onEdt(() -> find(cpc, JComboBox.class, c -> !c.isEditable()).removeAllItems());
    run(table, 0);
    await(() -> !log.equals(logLink(table, 0)) && logLink(table, 0).toString().endsWith(".html"));
    assertFalse(new String(Files.readAllBytes(logLink(table, 0))).contains("-Dresources.version"));
    assertEquals("1.1.0", onEdt(() -> table.getValueAt(0, VERSION)));
  }

  /**
   * Expert mode with Overwrite ticked passes the template as -Dexpert.template and also
   * -Dexpert.overwrite=true. The template is chosen through the tab's ... button, the one outside
   * RunPanel.
   */
  @Test
  void expertRunsWithTheBrowsedTemplate() throws Exception {
    Path one = application("a", "SIEMENS", "1.0.0", true);
    Path template = Files.createFile(root.resolve("template.py"));
    load(root);
    Container cpc = tab(1);
    onEdt(() -> {
      radio(cpc, "Expert").doClick();
      find(cpc, JCheckBox.class, c -> c.getText().startsWith("Overwrite")).doClick();
    });
    chooseFile(() -> find(cpc, JButton.class, b -> b.getText().equals("...") && !(b.getParent() instanceof RunPanel))
        .doClick(), template.toFile());
    JTable table = onEdt(() -> table(cpc));
    run(table, 0);
    await(() -> "SUCCESS".equals(table.getValueAt(0, STATUS)));

    String log = new String(Files.readAllBytes(logLink(table, 0)));
    assertTrue(logLink(table, 0).startsWith(one.resolve("target_cpc-expert_1.0.0")));
    assertTrue(log.contains("-Dexpert.template=" + template + " -Dexpert.overwrite=true"), log);
  }

  /**
   * Reverse with the re-plc profile runs the cpc-reverse wizard at the application's version,
   * 1.0.0. Extended config is checked through the target_cpc-extended_1.0.0 folder it creates.
   */
  @Test
  void reverseAndExtendedRunTheirWizards() throws Exception {
    Path one = application("a", "SIEMENS", "1.0.0", true);
    load(root);
    Container cpc = tab(1);
    JTable table = onEdt(() -> table(cpc));
    onEdt(() -> {
      radio(cpc, "Reverse:").doClick();
      find(cpc, JCheckBox.class, c -> c.getText().equals("re-plc")).doClick();
    });
    run(table, 0);
    await(() -> "SUCCESS".equals(table.getValueAt(0, STATUS)));
    assertTrue(new String(Files.readAllBytes(logLink(table, 0))).contains("-Dprofile=reverse -Dwizard.name=cpc-reverse"
        + " -Dwizard.version=1.0.0 -Pre-plc"));

    onEdt(() -> radio(cpc, "Extended config").doClick());
    run(table, 0);
    await(() -> Files.isDirectory(one.resolve("target_cpc-extended_1.0.0")) && "SUCCESS".equals(table.getValueAt(0, STATUS)));
  }

  /**
   * Points mavenExecutable at a shell script that sleeps 60 seconds, so the run is still RUNNING
   * when Cancel is clicked. Cancel must end it as FAILURE, bring back Run and turn the bar red;
   * the property is restored in finally.
   */
  @Test
  void cancelEndsTheRunAndRunComesBack() throws Exception {
    application("a", "SIEMENS", "1.0.0", true);
    Path slowMaven = root.resolve("slow-mvn");
    // exec replaces the shell with sleep, so the process that Cancel ends is sleep itself.
    Files.write(slowMaven, Arrays.asList("#!/bin/sh", "exec sleep 60"));
    assertTrue(slowMaven.toFile().setExecutable(true));
    load(root);
    JTable table = onEdt(() -> table(tab(1)));
    String maven = System.getProperty("mavenExecutable");
    System.setProperty("mavenExecutable", slowMaven.toString());
    try {
      run(table, 0);
      await(() -> "RUNNING".equals(table.getValueAt(0, STATUS)) && button(window, "Cancel").isEnabled());
      onEdt(() -> button(window, "Cancel").doClick());
      await(() -> "FAILURE".equals(table.getValueAt(0, STATUS)) && button(window, "Run").isEnabled());
      assertEquals(Color.red, onEdt(() -> find(window, JProgressBar.class, p -> true).getForeground()));
    } finally {
      System.setProperty("mavenExecutable", maven);
    }
  }

  /**
   * Clicking the three wizard cells of row 0 launches three wizards, each recording a line in
   * launched-wizards.log next to registryLocation. The file is deleted first so only this test's
   * lines count.
   */
  @Test
  void tableCellsLaunchTheApplicationsWizards() throws Exception {
    Path one = application("a", "SIEMENS", "1.0.0", false);
    Path launched = Paths.get(System.getProperty("registryLocation")).resolveSibling("launched-wizards.log");
    Files.deleteIfExists(launched);
    load(root);
    JTable table = onEdt(() -> table(tab(0)));
    for (int column = WIZARD; column <= WIZARD + 2; column++) {
      clickCell(table, 0, column);
    }
    String config = "-Daction=OPEN_APPLICATION -Dconfig=\"" + one.resolve("UnicosApplication.xml") + "\"";
    await(() -> Files.exists(launched) && lines(launched).size() == 3);
    // The lines are sorted before comparing, so the check does not depend on which launch writes
    // first.
    assertEquals(Arrays.asList("cpc-extended-1.0.0 " + config, "cpc-generate-1.0.0 " + config,
        "cpc-reverse-1.0.0 " + config), lines(launched).stream().sorted().collect(Collectors.toList()));
  }

  /**
   * Clicking Home, then Logs, must leave .multirunner and .multirunner/logs under the user's home.
   */
  @Test
  void logsAndHomeCreateTheirFolders() throws Exception {
    Path home = Paths.get(System.getProperty("user.home"), ".multirunner");
    onEdt(() -> button(window, "Home").doClick());
    assertTrue(Files.isDirectory(home));
    onEdt(() -> button(window, "Logs").doClick());
    assertTrue(Files.isDirectory(home.resolve("logs")));
  }

  /**
   * Selecting tab 2 fills its target resources with that family's versions, only 1.0.0, while tab
   * 1 keeps 1.1.0 and 1.0.0.
   */
  @Test
  void switchingTabsLoadsThatFamilysResources() throws Exception {
    assertEquals(Arrays.asList("1.0.0"), targetResources(tab(2)));
    assertEquals(Arrays.asList("1.1.0", "1.0.0"), targetResources(tab(1)));
  }

  /**
   * An ascending sort on VERSION must put 1.9.0 before 1.10.0, the reverse of plain string order.
   * The sort keys are cleared afterwards because the table is shared.
   */
  @Test
  void sortingOrdersVersionsNumerically() throws Exception {
    application("a", "SIEMENS", "1.10.0", false);
    application("b", "SIEMENS", "1.9.0", false);
    load(root);
    JTable table = onEdt(() -> table(tab(0)));
    onEdt(() -> table.getRowSorter().toggleSortOrder(VERSION));
    assertEquals(Arrays.asList("1.9.0", "1.10.0"),
        onEdt(() -> Arrays.asList(table.getValueAt(0, VERSION), table.getValueAt(1, VERSION))));
    onEdt(() -> table.getRowSorter().setSortKeys(null));
  }

  /**
   * WINDOW_CLOSING is posted with invokeLater so the test thread can answer the Exit question
   * while it is shown. Answering No must leave the window visible.
   */
  @Test
  void closingAsksFirst() throws Exception {
    SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
    Window question = await(w -> w instanceof JDialog && ((JDialog) w).getTitle().equals("Exit"));
    onEdt(() -> button((Container) question, "No").doClick());
    await(() -> !question.isVisible());
    assertTrue(onEdt(window::isVisible));
  }

  /**
   * Writes a minimal UnicosApplication.xml into root/folder, with the folder's last name as
   * applicationName. pom adds an empty pom.xml, which a generate run needs to succeed.
   */
  private Path application(String folder, String type, String version, boolean pom) throws Exception {
    Path path = Files.createDirectories(root.resolve(folder));
    Files.write(path.resolve("UnicosApplication.xml"), Arrays.asList("<UnicosApplication projectName=\"p\" "
        + "applicationName=\"" + path.getFileName() + "\" resourcesVersion=\"" + version + "\" type=\"" + type
        + "\" model=\"m\"/>"));
    if (pom) {
      Files.createFile(path.resolve("pom.xml"));
    }
    return path;
  }

  /** Types the path, presses Enter and clicks Load. */
  private static void load(Path path) throws Exception {
    onEdt(() -> {
      JComboBox<?> paths = pathCombo(window);
      // setItem puts the text in the editor and postActionEvent fires it as Enter, so the combo
      // takes the path before Load reads it.
      paths.getEditor().setItem(path.toString());
      ((JTextField) paths.getEditor().getEditorComponent()).postActionEvent();
      button(window, "Load").doClick();
    });
  }

  /** Ticks the rows and clicks Run, once Run is enabled. */
  private static void run(JTable table, int... rows) throws Exception {
    for (int row : rows) {
      // Only unticked rows are clicked, because clickCell toggles; a row already ticked stays
      // ticked.
      if (!onEdt(() -> (Boolean) table.getValueAt(row, 0))) {
        clickCell(table, row, 0);
      }
    }
    await(() -> button(window, "Run").isEnabled());
    onEdt(() -> button(window, "Run").doClick());
  }

  private static void clickCell(JTable table, int row, int column) throws Exception {
    onEdt(() -> {
      // changeSelection selects the cell as a click would. For column 0 the tick is flipped
      // through setValueAt, then one MOUSE_CLICKED 2 px inside the cell reaches the table's mouse
      // listeners.
      table.changeSelection(row, column, false, false);
      if (column == 0) {
        table.setValueAt(!(Boolean) table.getValueAt(row, 0), row, 0);
      }
      Rectangle cell = table.getCellRect(row, column, true);
      table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
          cell.x + 2, cell.y + 2, 1, false));
    });
  }

  private static void chooseFile(Runnable opener, File file) throws Exception {
    // Posted without waiting, since the chooser dialog it opens blocks until closed.
    // approveSelection then accepts the file and closes the dialog.
    SwingUtilities.invokeLater(opener);
    Window dialog = await(w -> w instanceof JDialog && !findAll((Container) w, JFileChooser.class, c -> true).isEmpty());
    onEdt(() -> {
      JFileChooser chooser = find((Container) dialog, JFileChooser.class, c -> true);
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
    await(() -> !dialog.isVisible());
  }

  /** Whether this process holds the folder open, as a listing left unclosed does. */
  private static boolean isOpen(File folder) {
    // Each entry of /proc/self/fd is a link to a file this process holds open, so this needs
    // Linux. A link that cannot be resolved counts as not matching.
    return Arrays.stream(new File("/proc/self/fd").listFiles()).anyMatch(fd -> {
      try {
        return fd.getCanonicalFile().equals(folder);
      } catch (IOException e) {
        return false;
      }
    });
  }

  private static Path logLink(JTable table, int row) {
    String cell = onEdt(() -> table.getValueAt(row, TIMESTAMP).toString());
    // For a cell containing href="/t/log.html", the path starts 6 characters after href=" and ends
    // at the next quote, giving /t/log.html. A cell without a link yields an empty path.
    int href = cell.indexOf("href=\"");
    return href < 0 ? Paths.get("") : Paths.get(cell.substring(href + 6, cell.indexOf('"', href + 6)));
  }

  /**
   * The first non-editable combo in the tab holds the target resources. It is polled until it has
   * items, which are returned as strings in list order.
   */
  private static List<String> targetResources(Container tab) throws Exception {
    JComboBox<?> combo = onEdt(() -> find(tab, JComboBox.class, c -> !c.isEditable()));
    AtomicReference<List<String>> items = new AtomicReference<>();
    await(() -> {
      items.set(IntStream.range(0, combo.getItemCount()).mapToObj(i -> combo.getItemAt(i).toString())
          .collect(Collectors.toList()));
      return !items.get().isEmpty();
    });
    return items.get();
  }

  private static JTabbedPane tabs() {
    return find(window, JTabbedPane.class, t -> true);
  }

  /** Selects the tab, as a click on its title does. */
  private static Container tab(int index) throws Exception {
    onEdt(() -> tabs().setSelectedIndex(index));
    return onEdt(() -> (Container) tabs().getComponentAt(index));
  }

  private static JTable table(Container tab) {
    return find(tab, JTable.class, t -> true);
  }

  private static JComboBox<?> pathCombo(Container container) {
    // The path combo is the one placed directly in a FileSelectionOneButtonPanelBase, which tells
    // it apart from the tab's resources combo.
    return find(container, JComboBox.class, c -> c.getParent() instanceof FileSelectionOneButtonPanelBase);
  }

  private static JButton button(Container container, String text) {
    return find(container, JButton.class, b -> text.equals(b.getText()));
  }

  private static AbstractButton radio(Container tab, String text) {
    return find(tab, JRadioButton.class, b -> text.equals(b.getText()));
  }

  /**
   * Returns the first match in depth-first component order, parent before children, and fails the
   * test rather than returning null.
   */
  private static <T> T find(Container container, Class<T> type, Predicate<T> filter) {
    List<T> found = findAll(container, type, filter);
    if (found.isEmpty()) {
      fail("No " + type.getSimpleName() + " found");
    }
    return found.get(0);
  }

  /**
   * Walks every descendant, so matches inside nested panels, tabs and dialogs are found.
   */
  @SuppressWarnings("unchecked")
  private static <T> List<T> findAll(Container container, Class<T> type, Predicate<T> filter) {
    List<T> found = new ArrayList<>();
    for (Component child : container.getComponents()) {
      if (type.isInstance(child) && filter.test((T) child)) {
        found.add((T) child);
      }
      if (child instanceof Container) {
        found.addAll(findAll((Container) child, type, filter));
      }
    }
    return found;
  }

  /**
   * Collects messages of level WARNING or higher from the shared logger; the caller must remove
   * the returned handler.
   */
  private static Handler warnings(List<String> messages) {
    Handler handler = new Handler() {
      @Override
      public void publish(LogRecord logRecord) {
        if (logRecord.getLevel().intValue() >= Level.WARNING.intValue()) {
          messages.add(logRecord.getMessage());
        }
      }

      @Override
      public void flush() {}

      @Override
      public void close() {}
    };
    UABLogger.getLogger().addHandler(handler);
    return handler;
  }

  /**
   * A missing or unreadable file reads as no lines, so await can poll a file that is not yet
   * written.
   */
  private static List<String> lines(Path file) {
    try {
      return Files.readAllLines(file);
    } catch (Exception e) {
      return new ArrayList<>();
    }
  }

  /**
   * Sorting in descending order places every entry before its parent, e.g. root/a/x before root/a
   * before root, so each folder is already empty when it is deleted.
   */
  private static void delete(Path path) throws Exception {
    try (java.util.stream.Stream<Path> paths = Files.walk(path)) {
      for (Path p : paths.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
        Files.delete(p);
      }
    }
  }

  /**
   * invokeAndWait throws when called on the event dispatch thread, so code already running there
   * is run directly.
   */
  private static void onEdt(Runnable action) throws Exception {
    if (SwingUtilities.isEventDispatchThread()) {
      action.run();
    } else {
      SwingUtilities.invokeAndWait(action);
    }
  }

  /**
   * Returns the callable's value, computed on the event dispatch thread. Its exceptions, and the
   * wrapped ones invokeAndWait throws, become IllegalStateException. Lambdas that yield a value
   * pick this overload, and void ones pick the Runnable overload.
   */
  private static <T> T onEdt(Callable<T> action) {
    AtomicReference<T> result = new AtomicReference<>();
    if (SwingUtilities.isEventDispatchThread()) {
      try {
        return action.call();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          result.set(action.call());
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    return result.get();
  }

  /**
   * Polls up to 300 times, 50 ms apart (about 15 seconds), then fails the test.
   */
  private static void await(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 300; i++) {
      if (onEdt(condition::getAsBoolean)) {
        return;
      }
      Thread.sleep(50);
    }
    fail("Timed out");
  }

  /**
   * Returns the first visible window that passes the predicate, waiting as long as the
   * BooleanSupplier await does.
   */
  private static Window await(Predicate<Window> shown) throws Exception {
    AtomicReference<Window> window = new AtomicReference<>();
    await(() -> {
      window.set(Arrays.stream(Window.getWindows()).filter(w -> w.isVisible() && shown.test(w)).findFirst().orElse(null));
      return window.get() != null;
    });
    return window.get();
  }
}
