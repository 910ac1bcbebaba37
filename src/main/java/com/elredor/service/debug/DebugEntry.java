/*
 * Splits a log string into a numeric type taken from its first character (-1 if not a digit) and
 * the remaining message.
 */
package com.elredor.service.debug;

public class DebugEntry {

    public DebugEntry(String log) {

        logType = Character.digit(log.charAt(0), 10);

        if (log.length() > 1) {

            message = log.substring(1);

        }
        else {

            message = "";
        }
    }

    public int logType;
    public String message;
}
