/*
 * Opens the generator wizard that matches an application and profile as a separate process. The
 * public openGenerator finds the application in the session by its path and asks DependencyCreator
 * for the wizard details for that profile. If none are found, it only logs a warning. Otherwise
 * the private overload builds the wizard's batch script path from the installation directory and
 * passes the application's config file through an environment variable. It then starts the process
 * and drains its output on a background thread. Failures to start are logged as warnings and are
 * not thrown to the caller.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.service;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Level;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.IApplicationSession;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.IUnicosApplication;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.UnicosApplication;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.DependencyCreator;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.WizardDetails;
import research.ch.cern.unicos.userreport.UABLogger;
import research.ch.cern.unicos.utilities.ConvertToString;

@Named
public class ExternalWizardsService {

    private final IApplicationSession applicationSession;
    private final DependencyCreator dependencyCreator;
    private static final UABLogger UAB_LOGGER = UABLogger.getLogger();

    @Inject
    public ExternalWizardsService(IApplicationSession applicationSession, DependencyCreator dependencyCreator) {
        this.applicationSession = applicationSession;
        this.dependencyCreator = dependencyCreator;
    }

    public void openGenerator(String applicationPath, String profile) {
        // Only the first match is used; if the session returns an empty list for this path, get(0)
        // throws IndexOutOfBoundsException.
        IUnicosApplication application = applicationSession.getApplicationsByPath(
                Collections.singletonList(applicationPath)).get(0);
        // The registryLocation system property is expected to name a file inside the UAB
        // installation; the private overload treats its parent directory as the installation root.
        String registryPath = System.getProperty("registryLocation");

        Optional<WizardDetails> wizardDetails = dependencyCreator.getWizardDetails(application, profile);

        if (wizardDetails.isPresent()) {
            openGenerator(wizardDetails.get().getFullName(), registryPath, application);
        } else {
            UAB_LOGGER.warning(String.format("No suitable wizard found for this type and version of application " +
                    "in UAB installation '%s'", registryPath));
        }
    }

    private void openGenerator(String generatorName, String registryPath, IUnicosApplication application) {
        // For example, a registryPath of C:/uab/registry.xml and a generator named gen give
        // C:/uab/repository/gen.bat.
        Path uabDirectory = Paths.get(registryPath).getParent();
        Path generatorPath = Paths.get(uabDirectory.toAbsolutePath().toString(), "repository", generatorName + ".bat");

        /* launch the generator to open the application */
        ProcessBuilder pb = new ProcessBuilder(generatorPath.toAbsolutePath().toString());
        // Merging stderr into stdout leaves one stream to drain, so neither pipe can fill and
        // block the child.
        pb.redirectErrorStream(true);
        Map<String, String> environment = pb.environment();
        // The config path is quoted so that a path containing spaces reaches the script as one
        // argument.
        environment.put("UAB_PARAMS",
                "-Daction=OPEN_APPLICATION -Dconfig=\"" + application.getFullPath() + "/" + UnicosApplication.FILE_NAME + "\"");

        try {
            // The flag is set before the start attempt, so it stays set even when pb.start()
            // throws.
            application.setGuiRequired(true);

            Process p = pb.start();

            /* in order to avoid stalls because of the 'flush' of the child process, its output is consumed in a thread */
            Thread t = new Thread(() -> {
                try {
                    ConvertToString.getString(p.getInputStream());
                } catch (IOException e1) {
                    UAB_LOGGER.log(Level.WARNING, e1.getMessage(), e1);
                }
            }, "ComponentLauncherThread");
            // The thread is never joined, so this method returns at once while the child keeps
            // running; the drained text is discarded.
            t.start();

        } catch (IOException e) {
            UAB_LOGGER.log(Level.WARNING, e.getMessage(), e);
        }
    }

}
