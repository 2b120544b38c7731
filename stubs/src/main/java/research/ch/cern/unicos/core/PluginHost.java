// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.core;

import research.ch.cern.unicos.plugins.multirunner.MultiRunner;

/** Stand-in for the host program that loads the plug-in: it only starts it. */
public final class PluginHost {
  private PluginHost() {
  }

  /** Starts the plug-in, as the host would. */
  public static void main(String[] args) {
    MultiRunner.getPluginManager().start();
  }
}
