/*
 * Plain mutable record of one search-history entry: a nullable Long id, int setCode and index, and
 * String code, name, setCodeName and strkey. The values are set through the seven-argument
 * constructor or through setters after the no-argument one.
 */
package com.valleno.domain.dto.quation;

public class SearchHistroy {

    private Long id;
    private int setCode;
    private String code;
    private String name;
    private String setCodeName;
    private int index;
    private String strkey;

    /**
     * code, name and setCodeName are adjacent String parameters, so passing them in the wrong
     * order still compiles and files each value under another field.
     */
    public SearchHistroy(Long id, int setCode, String code, String name, String setCodeName, int index, String strkey) {
        this.id = id;
        this.setCode = setCode;
        this.code = code;
        this.name = name;
        this.setCodeName = setCodeName;
        this.index = index;
        this.strkey = strkey;
    }

    /**
     * Leaves id null, setCode and index at 0 and every String null.
     */
    public SearchHistroy() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSetCode() {
        return this.setCode;
    }

    /**
     * Because the field itself is named setCode, its setter is setSetCode and its getter
     * getSetCode.
     */
    public void setSetCode(int setCode) {
        this.setCode = setCode;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSetCodeName() {
        return this.setCodeName;
    }

    public void setSetCodeName(String setCodeName) {
        this.setCodeName = setCodeName;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStrkey() {
        return this.strkey;
    }

    public void setStrkey(String strkey) {
        this.strkey = strkey;
    }
}
