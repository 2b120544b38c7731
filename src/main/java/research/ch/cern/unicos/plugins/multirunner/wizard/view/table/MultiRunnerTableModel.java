/*
 * Defines the project table's column layout as fixed index constants and a header list whose
 * positions match them. The model starts empty from that header, and only the checkbox column
 * accepts edits.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * The MultiRunnerTable data model containing information about each project found by the MultiRunner. This is what is displayed in every row of the
 * master table.
 *
 */
final class MultiRunnerTableModel extends DefaultTableModel {
   /**
    * Indices run without gaps from 0 to 14, giving 15 columns. The table, its sorter and the
    * panel's row arrays all address cells through these constants.
    */
   public static final int SELECTION_COLUMN_INDEX = 0;
   public static final int PROJECT_NAME_COLUMN_INDEX = 1;
   public static final int APPLICATION_NAME_COLUMN_INDEX = 2;
   public static final int VERSION_COLUMN_INDEX = 3;
   public static final int TYPE_COLUMN_INDEX = 4;
   public static final int MODEL_COLUMN_INDEX = 5;
   public static final int STATUS_COLUMN_INDEX = 6;
   public static final int DURATION_COLUMN_INDEX = 7;
   public static final int TIMESTAMP_COLUMN_INDEX = 8;
   public static final int ERRORS_COLUMN_INDEX = 9;
   public static final int PATH_COLUMN_INDEX = 10;
   public static final int SPEC_COLUMN_INDEX = 11;
   public static final int GENERATOR_PATH_COLUMN_INDEX = 12;
   public static final int REVERSE_PATH_COLUMN_INDEX = 13;
   public static final int EXTENDED_PATH_COLUMN_INDEX = 14;
   /**
    * Each add(index, name) inserts at the given position, so the calls must stay in ascending
    * index order; inserting index 5 into a list of 3 would throw IndexOutOfBoundsException.
    */
   private static final List<String> TABLE_HEADER = new ArrayList<String>() {
      {
         add(SELECTION_COLUMN_INDEX, "");
         add(PROJECT_NAME_COLUMN_INDEX, "ProjectName");
         add(APPLICATION_NAME_COLUMN_INDEX, "ApplicationName");
         add(VERSION_COLUMN_INDEX, "Version");
         add(TYPE_COLUMN_INDEX, "Type");
         add(MODEL_COLUMN_INDEX, "Model");
         add(STATUS_COLUMN_INDEX, "Status");
         add(DURATION_COLUMN_INDEX, "Duration");
         add(TIMESTAMP_COLUMN_INDEX, "Last generation date");
         add(ERRORS_COLUMN_INDEX, "Errors");
         add(PATH_COLUMN_INDEX, "Path");
         add(SPEC_COLUMN_INDEX, "Specs");
         add(GENERATOR_PATH_COLUMN_INDEX, "Wizard");
         add(REVERSE_PATH_COLUMN_INDEX, "Reverse");
         add(EXTENDED_PATH_COLUMN_INDEX, "Extended");
      }
   };

   /**
    * Default Constructor.
    */
   public MultiRunnerTableModel() {
      // The table starts with zero rows, and the size of the header list sets the model's column
      // count.
      super(new Object[][] {}, TABLE_HEADER.toArray(new String[TABLE_HEADER.size()]));
   }

   /**
    * The selection checkbox is the only cell that can be edited in place; every other cell is
    * display-only.
    */
   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex) {
      return columnIndex == SELECTION_COLUMN_INDEX;
   }
}
