/*
 * Exposes the app's custom JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.fenbenor.zhimashanghu;

/**
 * 自动生成的帮助类
 */
public final class Manifest {
  public final static class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.fenbenor.zhimashanghu.permission.JPUSH_MESSAGE";
  }
}
