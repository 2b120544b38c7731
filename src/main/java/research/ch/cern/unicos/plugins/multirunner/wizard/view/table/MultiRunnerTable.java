package research.ch.cern.unicos.plugins.multirunner.wizard.view.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.stream.IntStream;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import research.ch.cern.unicos.plugins.multirunner.commons.util.VersionComparator;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;

/**
 * A specialized version of the default JTable component which controls all the functionalities that are performed on a UAB table.
 *
 */
public class MultiRunnerTable extends JTable {

   private final JCheckBox selectAllCheckBox;
   private boolean selectionEnabled = false;

   /**
    * Default constructor.
    *
    * @param multiRunnerPresenter the UAB Main presenter
    */
   public MultiRunnerTable(IMultiRunnerMainPresenter multiRunnerPresenter) {
      super();
      DefaultTableModel dataModel = new MultiRunnerTableModel();
      setModel(dataModel);
      // Fixed column order keeps view column indices equal to the model constants, which the
      // header and panel click handlers compare against directly.
      getTableHeader().setReorderingAllowed(false); // no reordering of columns
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      setRowHeight(22);
      // The explicit sorter set below replaces the one created here.
      setAutoCreateRowSorter(true);
      TableRowSorter<DefaultTableModel> sorter = new TableRowSorter<>(dataModel);
      sorter.setComparator(dataModel.findColumn(dataModel.getColumnName(MultiRunnerTableModel.VERSION_COLUMN_INDEX)), new VersionComparator());
      sorter.setComparator(dataModel.findColumn(dataModel.getColumnName(MultiRunnerTableModel.PATH_COLUMN_INDEX)), new VersionComparator());
      sorter.setComparator(dataModel.findColumn(dataModel.getColumnName(MultiRunnerTableModel.SPEC_COLUMN_INDEX)), new VersionComparator());
      setRowSorter(sorter);
      // This is registered for Object, so String columns reach it through class lookup, while the
      // Boolean selection column keeps JTable's checkbox renderer.
      setDefaultRenderer(Object.class, new ExecutionStatusColorRenderer());

      selectAllCheckBox = new JCheckBox("");
      selectAllCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
      selectAllCheckBox.setBorderPaintedFlat(true);
      selectAllCheckBox.setBorderPainted(true);
      TableColumn selectionColumn = getColumnModel().getColumn(MultiRunnerTableModel.SELECTION_COLUMN_INDEX);
      selectionColumn.setHeaderRenderer(new EditableHeaderRenderer(selectAllCheckBox));
      getTableHeader().addMouseListener(new MouseAdapter() {

         @Override
         public void mouseClicked(MouseEvent e) {

            // Header clicks are ignored while the table is being cleared and reloaded.
            if (!selectionEnabled) {
               return;
            }

            int column = columnAtPoint(e.getPoint());
            if (column == MultiRunnerTableModel.SELECTION_COLUMN_INDEX) {
               // The toggle runs on a later event-dispatch turn, after this click has been fully
               // dispatched.
               SwingUtilities.invokeLater(() -> {
                  // immediately update the header checkbox according to the current state
                  final boolean newValue = !selectAllCheckBox.isSelected();
                  // The header state flips on every click, so the first click selects all rows.
                  selectAllCheckBox.setSelected(newValue);

                  // selects or deselects the whole column
                  toggleAllCheckBoxes(newValue);
                  multiRunnerPresenter.updateButtons(); // update the buttons depending on the selection made

                  // repaint the header and the table to make the checkbox update its view
                  getTableHeader().repaint();
                  repaint();
               });
            }
         }
      });
   }

   /**
    * Change the states of all the checkboxes on the SELECTION_COLUMN_INDEX column
    *
    * @param value the state to set: true for select, false for deselect
    */
   private void toggleAllCheckBoxes(boolean value) {
      // Rows are counted in view order, so every visible row is set, and each call goes through
      // the overridden setValueAt.
      IntStream.range(0, getRowCount()).forEach(r -> setValueAt(value, r, MultiRunnerTableModel.SELECTION_COLUMN_INDEX));
   }

   /**
    * Enables/disables selection on the JTABLE.
    *
    * @param enabled true for enable, false for disable.
    */
   protected void setSelectionEnabled(boolean enabled) {

      // Only enabling resets the header box, so a reload always starts with it unticked.
      if (enabled) {
         // when the table data gets cleaned or updated, we need to ensure that this selectAllCheckBox is also deselected
         selectAllCheckBox.setSelected(false);
      }

      selectionEnabled = enabled;
      getTableHeader().repaint();
   }

   @Override
   public String getToolTipText(MouseEvent mouseEvent) {
      Point point = mouseEvent.getPoint();
      int rowIndex = rowAtPoint(point);
      int columnIndex = columnAtPoint(point);
      try {
         // Outside any row or column the index is -1 and the lookup throws; a null cell value also
         // throws, and both cases yield an empty tooltip.
         return getValueAt(rowIndex, columnIndex).toString();
      } catch (RuntimeException e) {
         return "";
      }
   }

   @Override
   public Class<?> getColumnClass(int columnIndex) {
      switch (columnIndex) {
         // Boolean makes JTable draw and edit this column as checkboxes.
         case MultiRunnerTableModel.SELECTION_COLUMN_INDEX:
            return Boolean.class;
         default:
            return String.class;
      }
   }

   @Override
   public Component prepareRenderer(final TableCellRenderer renderer, final int rowIndex, final int colIndex) {
      final Component comp = super.prepareRenderer(renderer, rowIndex, colIndex);
      // The selection column must hold a Boolean in every row, or this cast fails during painting.
      if ((Boolean) getValueAt(rowIndex, MultiRunnerTableModel.SELECTION_COLUMN_INDEX)) {
         // Ticked rows take the selection colours even when they are not highlighted.
         comp.setBackground(ExecutionStatusColorRenderer.SELECTION_BACKGROUND_COLOR);
         comp.setForeground(ExecutionStatusColorRenderer.SELECTION_FOREGROUND_COLOR);
      } else if (!this.isCellSelected(rowIndex, colIndex)) {
         // Highlighted rows keep the colours set by the superclass, and the rest are coloured by
         // generation status.
         comp.setBackground(ExecutionStatusColorRenderer.getStatusColor(this, rowIndex));
      }
      return comp;
   }

   @Override
   public void setValueAt(Object value, int row, int column) {
      super.setValueAt(value, row, column);
      // Unticking any single row also unticks the header box. A non-Boolean value in this column
      // fails the cast.
      if (column == MultiRunnerTableModel.SELECTION_COLUMN_INDEX && !((boolean) value)) {
         selectAllCheckBox.setSelected(false);
         getTableHeader().repaint();
      }
   }
}
