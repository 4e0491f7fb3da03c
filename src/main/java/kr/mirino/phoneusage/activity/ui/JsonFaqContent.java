/*
 * One FAQ entry: getTitle returns the question q, getContent the answer a and getId the id; cate
 * has no getter.
 */
package kr.mirino.phoneusage.activity.ui;

public class JsonFaqContent {
  int id;
  String q;
  String a;
  String cate;

  public String getTitle() {
    return q;
  }

  public String getContent() {
    return a;
  }

  public int getId() {
    return id;
  }
}
