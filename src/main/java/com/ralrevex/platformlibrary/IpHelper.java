/*
 * Walks the interfaces and their addresses in the order the platform lists them and returns at the
 * first IPv4 address that is not loopback, so IPv6 and 127.x addresses are skipped.
 */
package com.ralrevex.platformlibrary;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Finds the device's own address, reported to the engine as user_ip. */
public class IpHelper {
    /** The first non-loopback IPv4 address of the device's interfaces, "" when there is none. */
    public String getOneIP(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null interface list reaching Collections.list, ends the
            // search, and the method gives "" instead of throwing.
            e.printStackTrace();
        }
        return "";
    }
}
