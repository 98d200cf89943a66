/*
 * Describes one home-page live entry: three live stream URLs, an image URL, a schedule string,
 * create and end times and a version held as longs, and a list of Program_list items.
 * HomeLiveListResultEntity holds a list of these entries, and each entry in turn holds its own
 * Program_list items. Values are only stored and returned.
 */
package com.valleno.domain.dto.live.request;

import java.io.Serializable;
import java.util.List;

public class HomeLiveListEntity implements Serializable {
    /**
     * Declared explicitly so Java does not compute one from the class shape.
     * HomeLiveListResultEntity and Program_list use the same number, which causes no clash because
     * the value is only compared against the same class.
     */
    private static final long serialVersionUID = 1803252378L;

    private long version;
    private String schedule;
    private String live_rtmp_url;
    private long end_time;
    private String live_hls_url;
    private long create_time;
    /**
     * Public, unlike the other fields, so code can read or replace the list directly without the
     * getter or setter.
     */
    public List<Program_list> program_list;
    private String image_url;
    private String live_flv_url;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getLive_rtmp_url() {
        return live_rtmp_url;
    }

    public void setLive_rtmp_url(String live_rtmp_url) {
        this.live_rtmp_url = live_rtmp_url;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getLive_hls_url() {
        return live_hls_url;
    }

    public void setLive_hls_url(String live_hls_url) {
        this.live_hls_url = live_hls_url;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public List<Program_list> getProgram_list() {
        return program_list;
    }

    public void setProgram_list(List<Program_list> program_list) {
        this.program_list = program_list;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLive_flv_url() {
        return live_flv_url;
    }

    public void setLive_flv_url(String live_flv_url) {
        this.live_flv_url = live_flv_url;
    }

    public HomeLiveListEntity() {
    }

    /**
     * Parameters run in nearly the reverse of field order, with live_flv_url first and version
     * last. With five Strings and three longs, a swapped pair such as create_time and end_time
     * still compiles.
     */
    public HomeLiveListEntity(String live_flv_url, List<Program_list> program_list, String image_url, long create_time, String live_hls_url, long end_time, String live_rtmp_url, String schedule, long version) {
        this.live_flv_url = live_flv_url;
        this.program_list = program_list;
        this.image_url = image_url;
        this.create_time = create_time;
        this.live_hls_url = live_hls_url;
        this.end_time = end_time;
        this.live_rtmp_url = live_rtmp_url;
        this.schedule = schedule;
        this.version = version;
    }

    @Override
    public String toString() {
        // Quotes the String fields and leaves the longs bare; program_list prints through each
        // Program_list's own toString.
        return "HomeLiveListEntity{" +
                "version=" + version +
                ", schedule='" + schedule + '\'' +
                ", live_rtmp_url='" + live_rtmp_url + '\'' +
                ", end_time=" + end_time +
                ", live_hls_url='" + live_hls_url + '\'' +
                ", create_time=" + create_time +
                ", program_list=" + program_list +
                ", image_url='" + image_url + '\'' +
                ", live_flv_url='" + live_flv_url + '\'' +
                '}';
    }
}
