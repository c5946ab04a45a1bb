package cn.ixbero.lgspmj.util;

import java.util.Random;

public class RandomCodeUtils {

    /**
     * Six digits, each from nextInt(9), so only 0–8 appear, e.g. "038172".
     */
    public static String generateRandomCode() {
        Random rand = new Random();
        String random = String.valueOf(rand.nextInt(9));
        for (int i = 0; i < 5; i++) {
            random = random + rand.nextInt(9);
        }
        return random;
    }
}
