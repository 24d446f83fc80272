/*
 * Single-constant enum whose only value is nrgs.
 */
package unnamed;

public enum ServiceRegion
{
    nrgs
}
