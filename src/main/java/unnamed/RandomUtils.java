/*
 * Returns the shared Random's next int from 0 to bound minus 1; bound must be positive.
 */
package unnamed;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();

    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
