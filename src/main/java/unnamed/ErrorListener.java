/*
 * Single callback for a failed request; the type of the argument tells which kind of failure came.
 */
package unnamed;

/**
 * Receives an NrgsError for a service error, or the exception when no answer came.
 */
public interface ErrorListener
{
    void onError(Object error);
}
