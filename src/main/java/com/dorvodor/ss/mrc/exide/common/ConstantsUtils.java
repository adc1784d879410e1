package com.dorvodor.ss.mrc.exide.common;

public class ConstantsUtils {
}
