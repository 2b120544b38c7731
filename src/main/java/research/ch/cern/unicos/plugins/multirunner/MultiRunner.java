/*
 * Provides the plugin as a lazily created singleton that Spring builds. getPluginManager loads the
 * spring/multirunner.xml context on top of the core bean factory and takes the MultiRunner bean
 * from it, so the instance it returns has its presenter injected. The static context is kept so
 * that shutdown can close it before the JVM exits. start hands this plugin to the injected
 * presenter, which shows the window.
 */
package research.ch.cern.unicos.plugins.multirunner;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.ImageIcon;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;

import research.ch.cern.unicos.core.CoreManager;
import research.ch.cern.unicos.plugins.interfaces.APlugin;
import research.ch.cern.unicos.plugins.interfaces.IPlugin;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerPresenter;
import research.ch.cern.unicos.userreport.UserReportGenerator;

/** This class represents the Multi-Runner's Spring application. */
@Named
public class MultiRunner extends APlugin implements IPlugin {

  /** The Constant logger. */
  private static final Logger LOGGER =
      Logger.getLogger(MultiRunner.class.getName());

  /** The main application context. */
  private static final String APP_CONTEXT = "spring/multirunner.xml";

  /** The Plugin identifier. */
  private static final String PLUGINID = "multirunner";

  /** The plugin. */
  private static MultiRunner plugin;

  /** The application context. */
  private static ClassPathXmlApplicationContext applicationContext;

  @Inject
  private IMultiRunnerPresenter multiRunnerPresenter;

  /**
   * Gets the plugin manager.
   *
   * @return the plugin manager
   */
  public static MultiRunner getPluginManager() {
    // The context and the icon are set up only on the first call, while plugin is still null.
    // Later calls return the same bean.
    if (plugin == null) {
      loadSpringAppContext();
      // A failure to load the icon does not stop startup, because setUABLoggerWindowIcon catches
      // and logs the IOException itself.
      setUABLoggerWindowIcon();
    }

    return plugin;
  }

  private static void setUABLoggerWindowIcon() {
    try {
      ImageIcon imageIcon =
          new ImageIcon(new ClassPathResource("/bootstrap/icon.png").getURL());
      UserReportGenerator.getInstance().setIcon(imageIcon);
    } catch (IOException e) {
      // A missing icon is logged only at INFO, and the report window keeps its default icon.
      LOGGER.log(Level.INFO, "An error occurred retrieving application icon.",
          e);
    }
  }

  /**
   * Loads the Spring application context.
   */
  private static void loadSpringAppContext() {
    ApplicationContext parentContext = CoreManager.getCoreBeansFactory();

    // With the core factory as parent, beans declared in multirunner.xml can resolve beans that
    // the core defines.
    applicationContext =
        new ClassPathXmlApplicationContext(new String[] {APP_CONTEXT},
            parentContext);
    // The plugin is taken from the context rather than created with new, so the @Inject presenter
    // field is filled. An instance made any other way would have a null presenter in start.
    plugin = applicationContext.getBean(MultiRunner.class);
  }

  /*
   * (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.interfaces.IPlugin#getId()
   */
  @Override
  public String getId() {
    return PLUGINID;
  }

  /*
   * (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.interfaces.IPlugin#start()
   */
  @Override
  public void start() {
    multiRunnerPresenter.present(this);
  }

  /*
   * (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.interfaces.IPlugin#shutdown()
   */
  @Override
  public void shutdown() {
    // This needs getPluginManager to have run first, since that is the only place
    // applicationContext is assigned. The context is closed before System.exit ends the JVM.
    applicationContext.close();
    System.exit(0);
  }

}
