/*
 * A plain value holder with one getter and one setter per field and no logic. IRecyclerData lets
 * lists show it directly, Serializable lets it be passed as a whole, and MagazineBean wraps it as
 * its data.
 */
package com.valleno.domain.dto;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

/**
 * One news item of the headline and magazine lists.
 */
public class FHData implements Serializable, IRecyclerData {
    /**
     * This _id is text, so it cannot be used in place of the Long keys of the database entities.
     */
    private String _id;
    private String title;
    private String thumbnail;
    private String source;
    /**
     * pubdate is a primitive long, so it reads 0 until it is set.
     */
    private long pubdate;
    private String author;
    private String category_id;
    /**
     * tags is a single int, stored and returned exactly as given.
     */
    private int tags;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getPubdate() {
        return pubdate;
    }

    public void setPubdate(long pubdate) {
        this.pubdate = pubdate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getTags() {
        return tags;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }
}
