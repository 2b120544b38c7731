package research.ch.cern.unicos.plugins.multirunner.wizard.view.table;

import com.google.common.eventbus.Subscribe;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JScrollPane;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.MultiRunnerPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.LoadTreeDataEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.ResetGenerationResultStatusEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateProjectDetailsEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateProjectStatusEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.util.LatestLogFileFinder;
import research.ch.cern.unicos.ui.utils.JTableUtils;

/**
 * The scroll pane which comprises the MultiRunnerTable.
 *
 */
public class MultiRunnerTablePanel extends JScrollPane {

   private final MultiRunnerTable multiRunnerTable;
   private final Set<String> frontendFilters;
   private final LatestLogFileFinder latestLogFileFinder;

   /**
    * Default constructor.
    *
    * @param mainMultiRunnerView   the Main UAB view
    * @param multiRunnerPresenter  the UAB Main presenter
    * @param applicationTypeFilter the type of analyzed applications
    */
   public MultiRunnerTablePanel(MainMultiRunnerView mainMultiRunnerView, IMultiRunnerMainPresenter multiRunnerPresenter, Set<String> applicationTypeFilter) {
      this.frontendFilters = applicationTypeFilter;
      // The presenter must be a MultiRunnerPresenter, or this cast throws ClassCastException.
      this.latestLogFileFinder = ((MultiRunnerPresenter) multiRunnerPresenter).getLatestLogFileFinder();
      // The @Subscribe methods below are the handlers for events delivered after this
      // registration.
      mainMultiRunnerView.register(this);
      multiRunnerTable = new MultiRunnerTable(multiRunnerPresenter);
      multiRunnerTable.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            // The click has already selected the cell, so the selected row and column identify the
            // clicked cell in view indices.
            int row = multiRunnerTable.getSelectedRow();
            int column = multiRunnerTable.getSelectedColumn();
            if (column == MultiRunnerTableModel.SELECTION_COLUMN_INDEX) {
               // Ticking a checkbox changes which actions apply, so the buttons are refreshed.
               multiRunnerPresenter.updateButtons();
            } else if (column == MultiRunnerTableModel.PATH_COLUMN_INDEX || column == MultiRunnerTableModel.SPEC_COLUMN_INDEX) {
               try {
                  // The path is opened with the desktop's default handler. Failures are only
                  // printed.
                  Desktop.getDesktop().open(new File(multiRunnerTable.getValueAt(row, column).toString()));
               } catch (IOException e1) {
                  e1.printStackTrace();
               }
            } else if (column == MultiRunnerTableModel.GENERATOR_PATH_COLUMN_INDEX) {
               multiRunnerPresenter.openGenerator(getClickedAppPath(row));
            } else if (column == MultiRunnerTableModel.REVERSE_PATH_COLUMN_INDEX) {
               multiRunnerPresenter.openReverse(getClickedAppPath(row));
            } else if (column == MultiRunnerTableModel.EXTENDED_PATH_COLUMN_INDEX) {
               multiRunnerPresenter.openExtended(getClickedAppPath(row));
            } else if (column == MultiRunnerTableModel.TIMESTAMP_COLUMN_INDEX) {
               // A cell with a log link holds html from formatTimestampColumn. A plain timestamp
               // has no anchor, so clicking it does nothing.
               Element link = Jsoup.parse(multiRunnerTable.getValueAt(row, column).toString()).select("a").first();
               try {
                  if (link != null && !link.attr("href").isEmpty()) {
                     Desktop.getDesktop().open(new File(link.attr("href")));
                  }
               } catch (IOException e1) {
                  e1.printStackTrace();
               }
            }
         }
      });
      add(multiRunnerTable);
      setViewportView(multiRunnerTable);
   }

   /**
    * Retrieve the paths of the applications which are selected by the user.
    *
    * @return List of the paths
    */
   public List<String> getSelectedApplicationPaths() {
      // Rows are chosen by their checkbox, not by row highlighting, and are returned in current
      // view order.
      return IntStream.range(0, multiRunnerTable.getRowCount())
            .filter(r -> (boolean) multiRunnerTable.getValueAt(r, MultiRunnerTableModel.SELECTION_COLUMN_INDEX))
            .mapToObj(r -> (String) multiRunnerTable.getValueAt(r, MultiRunnerTableModel.PATH_COLUMN_INDEX))
            .collect(Collectors.toList());
   }

   /**
    * @param row row where the mouse click was performed.
    * @return the path of the application in the given row.
    */
   public String getClickedAppPath(int row) {
      return multiRunnerTable.getValueAt(row, MultiRunnerTableModel.PATH_COLUMN_INDEX).toString();
   }

   /**
    * After an update on the Tree the next event will be fired containing all the necessary data.
    *
    * @param event
    *           LoadTreeDataEvent.java
    */
   @Subscribe
   public void loadData(LoadTreeDataEvent event) {
      // Clean current table before adding the new items
      clearData();

      // Make the new added rows depending on the type filter
      event.getProjectGeneralData().stream()
            .map(TableEntry::new)
            .map(this::convertToArray)
            .filter(row -> frontendFilters.contains(row[MultiRunnerTableModel.TYPE_COLUMN_INDEX]) || frontendFilters.isEmpty())
            .forEach(row -> JTableUtils.addNewRow(multiRunnerTable, row));

      // Selection is re-enabled only after all rows are added. This also unticks the header box.
      multiRunnerTable.clearSelection();
      multiRunnerTable.setSelectionEnabled(true);
      repaint();
   }

   private Object[] convertToArray(TableEntry entry) {
      return new Object[] {
            Boolean.FALSE,
            entry.getData().getProjectName(),
            entry.getData().getApplicationName(),
            entry.getData().getVersion(),
            entry.getData().getType(),
            entry.getData().getModel(),
            entry.getStatus().toString(),
            "",
            "",
            "",
            entry.getData().getPath().toAbsolutePath().toString(),
            entry.getData().getSpecsPath(),
            "Click!",
            "Click!",
            "Click!",
            Boolean.FALSE
      };
   }

   /**
    * After a change of a project's generation status the next event will be fired containing all the necessary data.
    *
    * @param event
    *           UpdateProjectStatusEvent.java
    */
   @Subscribe
   public void updateStatus(UpdateProjectStatusEvent event) {
      IntStream.range(0, multiRunnerTable.getRowCount())
            .filter(row -> multiRunnerTable.getValueAt(row, MultiRunnerTableModel.PATH_COLUMN_INDEX).equals(event.getProjectPath()))
            .forEach(row -> {
               multiRunnerTable.setValueAt(event.getStatus().toString(), row, MultiRunnerTableModel.STATUS_COLUMN_INDEX);
               multiRunnerTable.setValueAt(event.getDuration(), row, MultiRunnerTableModel.DURATION_COLUMN_INDEX);
               multiRunnerTable.setValueAt(formatTimestampColumn(event), row, MultiRunnerTableModel.TIMESTAMP_COLUMN_INDEX);
               multiRunnerTable.setValueAt(event.getErrorsCount().toString(), row, MultiRunnerTableModel.ERRORS_COLUMN_INDEX);
            });
      repaint();
   }

   private String formatTimestampColumn(UpdateProjectStatusEvent event) {
      // Only finished generations, whether SUCCESS or FAILURE, get a link to their latest log
      // file. Other statuses, or a missing or empty log path, show the bare timestamp.
      if (event.getStatus() == GenerationStatus.SUCCESS || event.getStatus() == GenerationStatus.FAILURE) {
         String file = latestLogFileFinder.findLatestLogFile(event.getProjectPath(), event.getSelectedProfile());
         if (file != null && !file.isEmpty()) {
            // The html wrapper holds one anchor: its href is the log file and its text is the
            // timestamp. The click handler parses this href back out.
            Element html = new Element(Tag.valueOf("html"), "");
            Element link = new Element(Tag.valueOf("a"), "");
            link.attr("href", file);
            link.html(event.getTimestamp());
            html.appendChild(link);
            return html.toString();
         }
      }
      return event.getTimestamp();
   }

   /**
    * After an update on the DetailView the next event will be fired containing all the necessary data.
    *
    * @param event
    *           UpdateProjectDetailsEvent.java
    */
   @Subscribe
   public void updateDetails(UpdateProjectDetailsEvent event) {
      IntStream.range(0, multiRunnerTable.getRowCount())
            .filter(row -> multiRunnerTable.getValueAt(row, MultiRunnerTableModel.PATH_COLUMN_INDEX).equals(event.getProjectPath()))
            .forEach(row -> multiRunnerTable.setValueAt(event.getVersion(), row, MultiRunnerTableModel.VERSION_COLUMN_INDEX));
      repaint();
   }

   /**
    * This function resets the results for the selected Generation on the Main Tree.
    *
    * @param event
    *           The event containing the type of selected Generation.
    */
   @Subscribe
   public void resetResults(ResetGenerationResultStatusEvent event) {
      // This acts on highlighted rows, not ticked rows, and resets only the status column.
      Arrays.stream(multiRunnerTable.getSelectedRows())
            .forEach(row -> multiRunnerTable.setValueAt(GenerationStatus.NONE.toString(), row, MultiRunnerTableModel.STATUS_COLUMN_INDEX));
      repaint();
   }

   /**
    * Delete all rows from the table, leaving only the header.
    */
   private void clearData() {
      JTableUtils.clear(multiRunnerTable);
      // Header clicks stay disabled until loadData finishes adding rows.
      multiRunnerTable.setSelectionEnabled(false);
   }
}
