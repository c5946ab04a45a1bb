/*
 * Builds a six-digit numeric code from a fresh java.util.Random on each call.
 */
package cn.ixbero.lgspmj.util;

import java.util.Random;

public class RandomCodeUtils {

    /**
     * Six digits, each from nextInt(10), e.g. "038179".
     */
    public static String generateRandomCode() {
        Random rand = new Random();
        // Starting from a string, not a number, keeps a leading 0; the loop then appends five more
        // digits.
        String random = String.valueOf(rand.nextInt(10));
        for (int i = 0; i < 5; i++) {
            random = random + rand.nextInt(10);
        }
        return random;
    }
}
