/*
 * Pairs a chapter's display name with the code used to fetch its questions. toString returns the
 * name, which is what an ArrayAdapter shows for each item.
 */
package com.lorvirix.chemistrymcqs.model;

import java.io.Serializable;

public class Chapter implements Serializable {

    String chapterName;
    String chapterCode;

    public Chapter(String chapterName, String chapterCode){
        this.chapterName = chapterName;
        this.chapterCode = chapterCode;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    @Override
    public String toString() {
        return chapterName;
    }
}
