package com.liulishuo.russell;

/**
 * Checked exception with no message, tagged as a cancellation through AuthCancellable.
 */
public class CreateAccountCancelledException extends Exception implements AuthCancellable {
}
