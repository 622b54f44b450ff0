/*
 * Stand-in for AMap's location SDK (com.amap.api.location, not served by any registry): the
 * location client. The app only declares one (ChoiceBankInfoActivity keeps an unset field of
 * this type) and calls none of its members, so the stand-in has none.
 */
package com.amap.api.location;

public class AMapLocationClient {
}
