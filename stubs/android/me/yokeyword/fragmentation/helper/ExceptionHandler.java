// Stand-in for the Fragmentation library (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation.helper;

/** Receives the problems Fragmentation meets, such as a transaction after onSaveInstanceState. */
public interface ExceptionHandler {
    void onException(Exception e);
}
