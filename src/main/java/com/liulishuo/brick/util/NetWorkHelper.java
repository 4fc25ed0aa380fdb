/*
 * Answers two connectivity questions from the active network that the system connectivity service
 * reports: whether one is available, and what kind it is. The kind is reduced to an enum whose
 * constants each carry an integer code, with a reverse lookup from code to constant.
 * Classification first requires the network to be connected or connecting. It then splits by
 * transport and, for mobile networks, by radio subtype.
 */
package com.liulishuo.brick.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import enumutil.IntValued;
import enumutil.IntValuedLookup;

import java.util.Map;

public class NetWorkHelper {

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
    // Having no active network gives false.
    return (activeInfo != null && activeInfo.isAvailable());
  }

  /**
   * Codes run from 0 to 6 in declaration order and are the values valueOf(int) accepts.
   */
  public enum NetWorkType implements IntValued {

    NET_INVALID {
      public int toInt() {
        return 0;
      }
    },
    NET_UNKNOWN {
      public int toInt() {
        return 1;
      }
    },
    NET_WIFI {
      public int toInt() {
        return 2;
      }
    },
    NET_WWAN {
      public int toInt() {
        return 3;
      }
    },
    NET_2G {
      public int toInt() {
        return 4;
      }
    },
    NET_3G {
      public int toInt() {
        return 5;
      }
    },
    NET_4G {
      public int toInt() {
        return 6;
      }
    };

    /**
     * Filled once at class initialisation from each constant's toInt code; Map.get gives null for
     * a code the map lacks.
     */
    private static Map<Integer, NetWorkType> typeLookup = IntValuedLookup.buildMap(NetWorkType.class);

    public static NetWorkType valueOf(int value) {
      return typeLookup.get(value);
    }
  }

  public static NetWorkType getNetWorkType(Context context) {

    // Stays NET_INVALID when there is no active network or it is neither connected nor connecting.
    NetWorkType mNetWorkType = NetWorkType.NET_INVALID;
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
    if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {

      int networkType = activeInfo.getType();
      switch (networkType) {
        case ConnectivityManager.TYPE_MOBILE:
          // Mobile subtypes are grouped by generation; a subtype not listed, such as
          // NETWORK_TYPE_NR, falls through to NET_UNKNOWN.
          switch (activeInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
              mNetWorkType = NetWorkType.NET_2G;
              break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
              mNetWorkType = NetWorkType.NET_3G;
              break;
            // LTE is the only subtype mapped to NET_4G.
            case TelephonyManager.NETWORK_TYPE_LTE:
              mNetWorkType = NetWorkType.NET_4G;
              break;
            default:
              mNetWorkType = NetWorkType.NET_UNKNOWN;
              break;
          }
          break;

        // Wi-Fi is not split further by subtype.
        case ConnectivityManager.TYPE_WIFI:
          mNetWorkType = NetWorkType.NET_WIFI;
          break;
        // Other transports, such as Ethernet or Bluetooth, give NET_UNKNOWN, not NET_INVALID.
        default:
          mNetWorkType = NetWorkType.NET_UNKNOWN;
          break;
      }
    }

    return mNetWorkType;
  }
}
