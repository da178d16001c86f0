/*
 * Reports whether billing is ready to start a purchase.
 */
package com.ralbelix.workoutlog;

public interface BillingChecker {
    boolean isBillingReady();
}
