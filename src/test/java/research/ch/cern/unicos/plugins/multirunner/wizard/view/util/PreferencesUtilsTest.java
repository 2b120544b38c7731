/*
 * Checks that PreferencesUtils stores path lists in Java user preferences for each tab class. A
 * random key per test instance keeps the test clear of real or earlier entries, and afterwards
 * every key starting with it is deleted.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.util;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.CIETMultiRunnerTab;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.CPCMultiRunnerTab;

class PreferencesUtilsTest {

  private final String key = "test-" + UUID.randomUUID();
  /**
   * Both tab classes are in the same package and so share this one node. Their lists must
   * therefore be kept apart by the stored keys, not by node.
   */
  private final Preferences node = Preferences.userNodeForPackage(CPCMultiRunnerTab.class);

  @AfterEach
  void removeKeys() throws BackingStoreException {
    for (String k : node.keys()) {
      // Matches by prefix, so any further keys stored next to the base key are removed as well.
      if (k.startsWith(key)) {
        node.remove(k);
      }
    }
  }

  @Test
  void keepsOneListPerClassAndFirstPathUnderKey() {
    PreferencesUtils.savePreferences(CIETMultiRunnerTab.class, key, singletonList("/c"));
    PreferencesUtils.savePreferences(CPCMultiRunnerTab.class, key, asList("/a", "/b"));
    // The same key is used for both classes. Each class keeps its own list, so saving the CPC list
    // leaves the CIET list intact.
    assertEquals(asList("/a", "/b"), PreferencesUtils.loadPreferences(CPCMultiRunnerTab.class, key));
    assertEquals(singletonList("/c"), PreferencesUtils.loadPreferences(CIETMultiRunnerTab.class, key));
    // The bare key holds only the first path of the list saved last, the CPC one.
    assertEquals("/a", node.get(key, null));
  }
}
