/*
 * Holds one reference document entry for a live session: id, title, description, attachment and
 * report ids, and creation and update times. The class only stores values; setters and getters
 * pass them through unchanged.
 */
package com.valleno.domain.dto.live.live2;

import java.io.Serializable;

public class LiveReferenceEntity implements Serializable {
    private String _id;
    private String attach_id;
    /**
     * Times are ints here, while LiveGoldenStockEntity uses a long create_time. Moving a value
     * from there into this class needs an explicit cast, and that cast can truncate.
     */
    private int create_time;
    private String description;
    private String report_id;
    private String title;
    private int update_time;

    public LiveReferenceEntity() {
    }

    /**
     * Parameter order mixes Strings and ints: _id, attach_id, create_time, description, report_id,
     * title, update_time. Swapping two Strings or the two ints compiles silently.
     */
    public LiveReferenceEntity(String _id, String attach_id, int create_time, String description, String report_id, String title, int update_time) {
        this._id = _id;
        this.attach_id = attach_id;
        this.create_time = create_time;
        this.description = description;
        this.report_id = report_id;
        this.title = title;
        this.update_time = update_time;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void setAttach_id(String attach_id) {
        this.attach_id = attach_id;
    }

    public String getAttach_id() {
        return attach_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

}
