/*
 * The states NotificationFactory.create takes; setPaused uses PENDING and DOWNLOADING.
 */
package unnamed;

public enum NotificationState
{
	PENDING, DOWNLOADING, FINISHED, ERROR
}
