/*
 * Fetches a URL's whole body as one UTF-8 string, or an empty string when the body is empty.
 */
package com.evtera.utils;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class HttpUtils {

    public static String getResponse(String url) throws IOException {
        // \\A matches only at the start of input, so one token spans the whole stream, and
        // try-with-resources closes it.
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
