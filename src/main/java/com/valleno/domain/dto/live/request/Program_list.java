/*
 * Describes one program entry inside HomeLiveListEntity: a time and a duration as longs, plus
 * name, content and advisors strings. advisors is held as a single String, not a list. Values are
 * only stored and returned.
 */
package com.valleno.domain.dto.live.request;

import java.io.Serializable;

public class Program_list  implements Serializable {
    private static final long serialVersionUID = 1803252378L;

    /**
     * Both long fields default to 0 when the no-argument constructor is used and no setter runs.
     */
    private long time;
    private long duration;
    private String program_name;
    private String content;
    private String advisors;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdvisors() {
        return advisors;
    }

    public void setAdvisors(String advisors) {
        this.advisors = advisors;
    }


    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }


    public Program_list() {
    }

    /**
     * time and duration are adjacent longs, so passing them swapped still compiles. The three
     * Strings that follow are just as easy to reorder by mistake.
     */
    public Program_list(long time, long duration, String program_name, String content, String advisors) {
        this.time = time;
        this.duration = duration;
        this.program_name = program_name;
        this.content = content;
        this.advisors = advisors;
    }

    @Override
    public String toString() {
        return "Program_list{" +
                "time=" + time +
                ", duration=" + duration +
                ", program_name='" + program_name + '\'' +
                ", content='" + content + '\'' +
                ", advisors='" + advisors + '\'' +
                '}';
    }
}
