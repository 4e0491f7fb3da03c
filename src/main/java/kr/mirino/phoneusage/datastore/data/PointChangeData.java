/*
 * Declares an empty data class with no fields or methods.
 */
package kr.mirino.phoneusage.datastore.data;

public class PointChangeData {

}
