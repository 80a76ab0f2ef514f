// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package gg.normetro.client.util;

public class Log {
    public static void info(String text) {
        System.out.println("[info] " + text);
    }
}
