package com.dorvodor.ss.mrc.exide.consumerschemes;

/**
 * The bank account details of the partner.
 */
public class BankAccountDetialsBean {
}
