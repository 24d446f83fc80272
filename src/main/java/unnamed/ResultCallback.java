/*
 * Single-method callback that receives a typed result.
 */
package unnamed;

/**
 * Hears the result of a task once it is done.
 */
public interface ResultCallback<T>
{
	void onResult(T result);
}
