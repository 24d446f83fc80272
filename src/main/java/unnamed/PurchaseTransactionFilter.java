/*
 * Two constants, PAID with ordinal 0 and REFUNDED with ordinal 1, and no fields or methods.
 */
package unnamed;

public enum PurchaseTransactionFilter
{
    PAID, REFUNDED
}
