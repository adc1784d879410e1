package com.dorvodor.ss.mrc.exide.consumerschemes;

/**
 * One consumer scheme.
 */
public class ConsumerSchemesBean {
}
