/*
 * Lists the transaction kinds that FunTransactionsRequest can pass in its filters parameter.
 */
package unnamed;

public enum FunTransactionFilter
{
    BET, WIN, BONUS
}
