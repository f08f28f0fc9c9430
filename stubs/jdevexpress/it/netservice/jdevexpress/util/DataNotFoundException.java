/*
 * Stand-in for DataNotFoundException of NetService's jdevexpress library, which no registry serves.
 */
package it.netservice.jdevexpress.util;

public class DataNotFoundException extends Exception {
    public DataNotFoundException(String message) {
        super(message);
    }
}
