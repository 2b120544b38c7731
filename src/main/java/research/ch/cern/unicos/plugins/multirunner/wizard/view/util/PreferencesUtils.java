package research.ch.cern.unicos.plugins.multirunner.wizard.view.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * Keeps lists of paths in the user preferences, one list per class and key. The first path of a
 * list is also kept under the key itself in the preferences of the class's package.
 */
public final class PreferencesUtils {

  private static final String SEPARATOR = "\n";

  private PreferencesUtils() {}

  /**
   * Loads the paths saved for a class under a key.
   *
   * @param owner the class the paths belong to
   * @param key the key
   * @return the paths, the last selected first
   */
  public static List<String> loadPreferences(Class<?> owner, String key) {
    String paths = Preferences.userNodeForPackage(owner).get(listKey(owner, key), "");
    return paths.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(paths.split(SEPARATOR)));
  }

  /**
   * Saves the paths of a class under a key.
   *
   * @param owner the class the paths belong to
   * @param key the key
   * @param paths the paths, the last selected first
   */
  public static void savePreferences(Class<?> owner, String key, List<String> paths) {
    Preferences preferences = Preferences.userNodeForPackage(owner);
    preferences.put(listKey(owner, key), String.join(SEPARATOR, paths));
    preferences.put(key, paths.isEmpty() ? "" : paths.get(0));
  }

  private static String listKey(Class<?> owner, String key) {
    // Classes of one package share a preferences node, so each list is kept under its class name.
    return key + "." + owner.getSimpleName();
  }
}
