/*
 * Declares an empty class whose only role is implementing AliasSecondContract.
 */
package app.alias;

import contract.AliasSecondContract;

public class AliasSecond implements AliasSecondContract {
}
