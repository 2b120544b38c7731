// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.userreport;

import javax.swing.ImageIcon;

/** Stand-in for the host framework's user report: only keeps the icon and title. */
public final class UserReportGenerator {
  private static final UserReportGenerator INSTANCE = new UserReportGenerator();

  private ImageIcon icon;
  private String frameTitle;

  private UserReportGenerator() {
  }

  /** Returns the shared instance. */
  public static UserReportGenerator getInstance() {
    return INSTANCE;
  }

  public void setIcon(ImageIcon icon) {
    this.icon = icon;
  }

  public void setFrameTitle(String frameTitle) {
    this.frameTitle = frameTitle;
  }
}
