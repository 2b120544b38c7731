/*
 * Orders version strings by rewriting each into a normalized form and comparing those forms as
 * plain text, so numeric segments compare by value and other segments compare alphabetically.
 */
package research.ch.cern.unicos.plugins.multirunner.commons.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Collectors;

public class VersionComparator implements Comparator<String> {

  @Override
  public int compare(final String o1, final String o2) {
    final String s1 = sanitizeVersion(o1);
    final String s2 = sanitizeVersion(o2);
    // For example, "1.10" and "1.9" become segments padded to 10 and 9, so "1.10" sorts after
    // "1.9".
    return s1.compareTo(s2);
  }

  // Zero-pads numeric parts so that a plain string comparison orders them numerically
  private String sanitizeVersion(final String version) {
    // Hyphens and dots both split, so "1.2-RC" and "1.2.RC" normalize identically.
    return Arrays.stream(version.split("-|\\.")).map(
                                                     s -> s.matches("[0-9]+")
                                                         ? String.format("%015d",
                                                                         Long.valueOf(s))
                                                         : s)
                 .collect(Collectors.joining("."));
  }
}
