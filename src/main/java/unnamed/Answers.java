/*
 * getSize returns 0 when "size" is missing or is not a number, such as a string.
 */
package unnamed;

import java.util.Map;

/**
 * Reads values from a parsed answer.
 */
public final class Answers {
   public static long getSize(Map<?, ?> answer) {
      Object size = answer.get("size");
      return size instanceof Number ? ((Number)size).longValue() : 0L;
   }
}
