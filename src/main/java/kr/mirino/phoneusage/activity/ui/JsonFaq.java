/*
 * Holder for FAQ data: a total count, the list of question-and-answer entries, and an update time;
 * getContent returns the list itself.
 */
package kr.mirino.phoneusage.activity.ui;

import java.util.ArrayList;

public class JsonFaq {

  public int total;
  ArrayList<JsonFaqContent> qna_array;
  long update_date;

  public ArrayList<JsonFaqContent> getContent() {
    return qna_array;
  }

}
