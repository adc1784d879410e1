/*
 * Stand-in for SAP's HTTP client event (com.sap.smp.client.httpc.events.IReceiveEvent), which no
 * registry serves: a received HTTP response, its status code and a reader over its body.
 */
package com.sap.smp.client.httpc.events;

import java.io.IOException;
import java.io.Reader;

public interface IReceiveEvent {
    int getResponseStatusCode();

    Reader getReader();

    final class Util {
        private Util() {
        }

        /** Reads the whole body from the reader. */
        public static String getResponseBody(Reader reader) throws IOException {
            if (reader == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        }
    }
}
