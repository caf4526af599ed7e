/*
 * Builds a string of len characters, each drawn uniformly from a fixed alphabet by one shared
 * java.util.Random; a len of 0 returns an empty string.
 */
package com.ixranix.sahbaye_hosseini.App;

import java.util.Random;

public class RandomStringGenerator {
    private static final String CHARACTERS = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNOPQRSTUVWXYZ234567890";
    private static final Random rnd = new Random();

    public static String generateRandomString(int len){
        StringBuilder sb = new StringBuilder( len );
        for( int i = 0; i < len; i++ )
            sb.append( CHARACTERS.charAt( rnd.nextInt(CHARACTERS.length()) ) );
        return sb.toString();
    }
}
