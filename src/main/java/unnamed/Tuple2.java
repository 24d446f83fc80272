/*
 * An immutable pair of two values of any types.
 */
package unnamed;

public record Tuple2<A, B>(A first, B second) {
}
