/*
 * Holds the generated data-binding id table, which defines only _all as 0.
 */
package com.fenbenor.zhimashanghu;

/**
 * 自动生成的帮助类
 */
public class BR {
  public static final int _all = 0;
}
