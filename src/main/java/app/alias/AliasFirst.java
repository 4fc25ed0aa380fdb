/*
 * Declares an empty class whose only role is implementing AliasFirstContract.
 */
package app.alias;

import contract.AliasFirstContract;

public class AliasFirst implements AliasFirstContract {
}
