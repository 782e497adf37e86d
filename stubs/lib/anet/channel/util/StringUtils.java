/*
 * Stand-in for StringUtils of the Alibaba networking SDK (anet.channel.util), which no registry here
 * serves: the one member this app calls.
 */
package anet.channel.util;

public class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
