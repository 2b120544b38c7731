// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for the host framework's stream utility. */
public final class ConvertToString {
  private ConvertToString() {
  }

  /** Reads the whole stream as UTF-8 text. */
  public static String getString(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) != -1) {
      out.write(buffer, 0, n);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
