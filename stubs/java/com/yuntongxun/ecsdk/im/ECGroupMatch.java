// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): what a group search looks for: a group id, or words of a group's name.
package com.yuntongxun.ecsdk.im;

public class ECGroupMatch {
    public enum SearchType {
        GROUPID, GROUPNAME
    }

    private final SearchType searchType;
    private String keywords;

    public ECGroupMatch(SearchType searchType) {
        this.searchType = searchType;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
