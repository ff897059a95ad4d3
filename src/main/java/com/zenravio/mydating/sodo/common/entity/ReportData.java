/*
 * Serializable holder of report tables whose fields are public and changed directly, not through
 * methods. mType is an int that sits beside the constants TYPE_XSMN (1) and TYPE_XSMT (2). Every
 * list starts empty rather than null.
 */
package com.zenravio.mydating.sodo.common.entity;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public class ReportData implements Serializable {
    public int mType;
    public ArrayList<String[]> mData = new ArrayList<>(0);
    public ArrayList<String[]> mDauDuoi = new ArrayList<>(0);
    public ArrayList<Integer> mHeader = new ArrayList<>(0);

    public static final int TYPE_XSMN = 1;
    public static final int TYPE_XSMT = 2;


    /**
     * Each element is an array of string key-value entries.
     */
    public List<AbstractMap.SimpleEntry<String, String>[]> xsmnContentHeaders = new ArrayList<>(0);
    public List<String[]> xsmnData = new ArrayList<>(0);
    public List<String[]> xsmnDauDuoiData = new ArrayList<>(0);
    public List<String[]> xsmnDauDuoiHeaders = new ArrayList<>(0);
}
