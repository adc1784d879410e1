package com.dorvodor.ss.mrc.exide.mbo;

/**
 * A sales order of the list.
 */
public class SOListBean {
}
