/*
 * Names the three transport kinds a SignalR connection can use.
 */
package unnamed;

public enum SignalRConnectionType {
    WEBSOCKETS,
    SERVERSENTEVENTS,
    LONGPOLLING
}
