package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

import lombok.Getter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.MultiRunnerTab;

/**
 * Notifies the expert path selector to update the saved path's based on the user's selected MultiRunner tab type.
 */
public class SetSelectedTabEvent {

  @Getter
  private final MultiRunnerTab selectedTab;

  /**
   * ExpertPathSelector keys its saved paths by this tab's class, so each tab type keeps its own
   * list.
   */
  public SetSelectedTabEvent(MultiRunnerTab selectedTab) {
    this.selectedTab = selectedTab;
  }
}
