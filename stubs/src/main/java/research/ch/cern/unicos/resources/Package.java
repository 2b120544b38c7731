// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.resources;

import lombok.Getter;
import lombok.Setter;

/** Stand-in for the host framework's resource package description. */
@Getter
@Setter
public class Package {
  private String groupId;
  private String artifactId;
  private String version;
  private String name;

  public Package(String groupId, String artifactId, String version) {
    this.groupId = groupId;
    this.artifactId = artifactId;
    this.version = version;
  }
}
