/*
 * Declares an empty package-private class with no fields or methods.
 */
package kr.mirino.phoneusage.wifi.common;

class WifiPlaceholder {

}
