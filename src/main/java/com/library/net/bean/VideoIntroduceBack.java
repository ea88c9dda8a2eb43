/*
 * Introduction of a title: name, cover, category, director, stars, area, year, score, watch count
 * and text.
 */
package com.library.net.bean;

import java.io.Serializable;

public class VideoIntroduceBack implements Serializable {
    public int id;
    public String name;
    public String cover;
    public String classify;
    public String filings;
    public String director;
    public String star;
    public String area;
    public String year;
    public String score;
    public String watch;
    public String introduce;
}
