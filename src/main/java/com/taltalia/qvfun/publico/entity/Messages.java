package com.taltalia.qvfun.publico.entity;

/**
 * A message with its day ("yyyy-MM-dd"), as DateUtil's comparator orders them.
 */
public class Messages {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
