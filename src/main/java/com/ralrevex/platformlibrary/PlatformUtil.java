/*
 * Scans /proc/cpuinfo for the first "Hardware" or "model name" line that has a value and falls
 * back to Build.HARDWARE; try-with-resources closes the reader on every path.
 */
package com.ralrevex.platformlibrary;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

public class PlatformUtil {
    /** The CPU's name from /proc/cpuinfo ("Hardware" or "model name"), else Build.HARDWARE. */
    public static String GetCPU() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    // "Hardware\t: abc" gives "abc"; a line without a colon has indexOf -1, so
                    // substring(0) keeps the whole line.
                    String name = line.substring(line.indexOf(':') + 1).trim();
                    if (!name.isEmpty()) {
                        return name;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }
}
