/*
 * Numbers each binding variable with a fixed int; the mapper's id-to-name table lists the same
 * ids, so both change together.
 */
package com.dorvodor.ss.mrc.exide;

/**
 * Ids of the data-binding variables, as the *BindingImpl classes use them. _all must be 0,
 * because a change of a whole LiveData or observable is delivered with field id 0.
 */
public class BR {
    public static final int _all = 0;

    public static final int transactionListBean = 1;

    public static final int transactionModel = 2;

    public static final int rewardModel = 3;
}
