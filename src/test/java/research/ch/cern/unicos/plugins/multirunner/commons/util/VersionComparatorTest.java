/*
 * Checks that VersionComparator compares versions part by part as numbers, so 1.10.0 ranks above
 * 1.9.0, where a plain string compare would put it below. It also checks that hyphens separate
 * parts just as dots do.
 */
package research.ch.cern.unicos.plugins.multirunner.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionComparatorTest {

  private final VersionComparator comparator = new VersionComparator();

  @Test
  void ordersNumericPartsNumerically() {
    assertTrue(comparator.compare("1.10.0", "1.9.0") > 0);
    assertTrue(comparator.compare("1.9.0", "1.10.0") < 0);
    assertTrue(comparator.compare("2.0", "1.99") > 0);
  }

  @Test
  void treatsHyphenAsDot() {
    assertEquals(0, comparator.compare("1-2-3", "1.2.3"));
    // 1-10 reads as 1.10, so its second part, 10, beats 9.
    assertTrue(comparator.compare("1-10", "1.9") > 0);
  }
}
