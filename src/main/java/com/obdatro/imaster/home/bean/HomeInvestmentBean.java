package com.obdatro.imaster.home.bean;

import com.obdatro.imaster.portfolio.beans.Portfolio;

import java.io.Serializable;

/**
 * One post of the home "investment" list: an author's article (post id, title, type, price) about
 * one of their portfolios. Field names follow the server's JSON.
 */
public class HomeInvestmentBean implements Serializable {

    private String posts_id;
    private String post_title;
    private String author_name;
    private String avater;
    private String create_time;
    /** "1" industry, "2" stocks, anything else macro. */
    private String type;
    /** Price of the post; above zero means paid. */
    private String price;
    private Portfolio portfolio;

    public String getPosts_id() {
        return posts_id;
    }

    public void setPosts_id(String posts_id) {
        this.posts_id = posts_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Portfolio getPortfolio() {
        return portfolio;
    }

    public void setPortfolio(Portfolio portfolio) {
        this.portfolio = portfolio;
    }
}
