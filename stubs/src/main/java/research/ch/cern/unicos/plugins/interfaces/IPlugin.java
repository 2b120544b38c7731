// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.plugins.interfaces;

/** Stand-in for the host framework's plug-in interface. */
public interface IPlugin {
  String getId();

  void start();

  void shutdown();
}
