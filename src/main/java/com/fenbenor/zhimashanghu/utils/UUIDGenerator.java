package com.fenbenor.zhimashanghu.utils;

import java.util.UUID;

/**
 * Makes unique ids, such as the merchant's order number (out_trade_no).
 */
public class UUIDGenerator {

    /** A random UUID as 32 hex digits, without dashes. */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
