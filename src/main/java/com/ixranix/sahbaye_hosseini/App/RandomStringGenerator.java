package com.ixranix.sahbaye_hosseini.App;

import java.util.Random;

public class RandomStringGenerator {
    private static final String AB = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNOPQRSTUVWXYZ234567890";
    private static final Random rnd = new Random();

    /**
     * A len of 0 gives an empty string. A negative len throws.
     */
    public static String generateRandomString(int len){
        StringBuilder sb = new StringBuilder( len );
        for( int i = 0; i < len; i++ )
            sb.append( AB.charAt( rnd.nextInt(AB.length()) ) );
        return sb.toString();
    }
}
