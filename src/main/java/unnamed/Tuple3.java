/*
 * An immutable triple of three values of any types.
 */
package unnamed;

public record Tuple3<A, B, C>(A first, B second, C third) {
}
