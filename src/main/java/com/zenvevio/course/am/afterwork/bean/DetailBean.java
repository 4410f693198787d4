/*
 * Holds one question record: its numbering, ids, text, options, the stored and given answers, and
 * marking and score values. It moves between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR calls that constructor when the framework rebuilds the object, and the getters
 * and setters read and replace the fields directly.
 */
package com.zenvevio.course.am.afterwork.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DetailBean implements Parcelable {

  private int subjectNo;
  private int totalSubjectCount;
  private int homeworkId;
  private String name;
  private int subjectId;
  private int subjectSource;
  private String questionId;
  private int score;
  private String stuAnswer;
  private int correctResult;
  private String correctResultText;
  private int stuGetScore;
  private String content;
  private int subjectType;
  private String answer;
  private String analyse;
  private ArrayList<String> options;
  private boolean isPcAnswered;

  /**
   * The only constructor rebuilds the bean from a Parcel. Reads must follow writeToParcel's order
   * and types exactly, because a Parcel carries no field names and one swapped int and String
   * shifts every later value.
   */
  protected DetailBean(Parcel in) {
    subjectNo = in.readInt();
    totalSubjectCount = in.readInt();
    homeworkId = in.readInt();
    name = in.readString();
    subjectId = in.readInt();
    subjectSource = in.readInt();
    questionId = in.readString();
    score = in.readInt();
    stuAnswer = in.readString();
    correctResult = in.readInt();
    correctResultText = in.readString();
    stuGetScore = in.readInt();
    content = in.readString();
    subjectType = in.readInt();
    answer = in.readString();
    analyse = in.readString();
    // createStringArrayList pairs with writeStringList below and yields a new ArrayList, or null
    // when a null list was written.
    options = in.createStringArrayList();
    // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads back
    // as true.
    isPcAnswered = in.readByte() != 0;
  }

  /**
   * The framework uses this to recreate beans and arrays of beans from a Parcel; newArray only
   * allocates, leaving every slot null.
   */
  public static final Parcelable.Creator<com.zenvevio.course.am.afterwork.bean.DetailBean> CREATOR = new Parcelable.Creator<com.zenvevio.course.am.afterwork.bean.DetailBean>() {
    @Override
    public com.zenvevio.course.am.afterwork.bean.DetailBean createFromParcel(Parcel in) {
      return new com.zenvevio.course.am.afterwork.bean.DetailBean(in);
    }

    @Override
    public com.zenvevio.course.am.afterwork.bean.DetailBean[] newArray(int size) {
      return new com.zenvevio.course.am.afterwork.bean.DetailBean[size];
    }
  };

  public int getSubjectNo() {
    return subjectNo;
  }

  public void setSubjectNo(int subjectNo) {
    this.subjectNo = subjectNo;
  }

  public int getTotalSubjectCount() {
    return totalSubjectCount;
  }

  public void setTotalSubjectCount(int totalSubjectCount) {
    this.totalSubjectCount = totalSubjectCount;
  }

  public int getHomeworkId() {
    return homeworkId;
  }

  public void setHomeworkId(int homeworkId) {
    this.homeworkId = homeworkId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getSubjectId() {
    return subjectId;
  }

  public void setSubjectId(int subjectId) {
    this.subjectId = subjectId;
  }

  public int getSubjectSource() {
    return subjectSource;
  }

  public void setSubjectSource(int subjectSource) {
    this.subjectSource = subjectSource;
  }

  public String getQuestionId() {
    return questionId;
  }

  public void setQuestionId(String questionId) {
    this.questionId = questionId;
  }

  public int getScore() {
    return score;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public String getStuAnswer() {
    return stuAnswer;
  }

  public void setStuAnswer(String stuAnswer) {
    this.stuAnswer = stuAnswer;
  }

  public int getCorrectResult() {
    return correctResult;
  }

  public void setCorrectResult(int correctResult) {
    this.correctResult = correctResult;
  }

  public String getCorrectResultText() {
    return correctResultText;
  }

  public void setCorrectResultText(String correctResultText) {
    this.correctResultText = correctResultText;
  }

  public int getStuGetScore() {
    return stuGetScore;
  }

  public void setStuGetScore(int stuGetScore) {
    this.stuGetScore = stuGetScore;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public int getSubjectType() {
    return subjectType;
  }

  public void setSubjectType(int subjectType) {
    this.subjectType = subjectType;
  }

  public String getAnswer() {
    return answer;
  }

  public void setAnswer(String answer) {
    this.answer = answer;
  }

  public String getAnalyse() {
    return analyse;
  }

  public void setAnalyse(String analyse) {
    this.analyse = analyse;
  }

  /**
   * Returns the stored list itself, so changes a caller makes to it show up in this bean and in
   * later parcels.
   */
  public ArrayList<String> getOptions() {
    return options;
  }

  public void setOptions(ArrayList<String> options) {
    this.options = options;
  }

  public boolean isPcAnswered() {
    return isPcAnswered;
  }

  public void setPcAnswered(boolean pcAnswered) {
    isPcAnswered = pcAnswered;
  }

  /**
   * 0 means the parcelled data holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each field is written in the same order the constructor reads it, so a new field must be added
   * at the same place in both methods.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(subjectNo);
    dest.writeInt(totalSubjectCount);
    dest.writeInt(homeworkId);
    dest.writeString(name);
    dest.writeInt(subjectId);
    dest.writeInt(subjectSource);
    dest.writeString(questionId);
    dest.writeInt(score);
    dest.writeString(stuAnswer);
    dest.writeInt(correctResult);
    dest.writeString(correctResultText);
    dest.writeInt(stuGetScore);
    dest.writeString(content);
    dest.writeInt(subjectType);
    dest.writeString(answer);
    dest.writeString(analyse);
    dest.writeStringList(options);
    // True becomes byte 1 and false byte 0, which matches the non-zero test on read.
    dest.writeByte((byte) (isPcAnswered ? 1 : 0));
  }
}
