/*
 * Mutable holder for one day's results and settings in three groups tagged MB, MN and MT. Each
 * group has a notification flag, a volume flag and a SetType, all starting true or ALL, plus
 * result and header lists that start empty. Setters keep the caller's list reference rather than
 * copying it, so clear() empties whatever list was last set, including one the caller still holds.
 * clear() wipes results and the date but leaves flags and SetTypes alone, so one instance can be
 * reused from day to day without losing settings. isToday() needs date set and throws
 * NullPointerException after clear().
 */
package com.zenravio.mydating.sodo.common.entity;

import android.util.Pair;

import com.zenravio.mydating.sodo.enums.SetType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class XoSoData {

    /**
     * Null until set and again after clear(); isToday() reads it with no null check.
     */
    private Date date;

    /**
     * Notification flags per group, on by default and not touched by clear().
     */
    private boolean onNotiMB = true;
    private boolean onNotiMN = true;
    private boolean onNotiMT = true;

    /**
     * Volume flags per group, on by default and also kept across clear().
     */
    private boolean onVolumeMB = true;
    private boolean onVolumeMN = true;
    private boolean onVolumeMT = true;

    /**
     * SetType per group, ALL by default and kept across clear().
     */
    private SetType setMB = SetType.ALL;
    private SetType setMN = SetType.ALL;
    private SetType setMT = SetType.ALL;

    //xsmb
    private String dateString;
    /**
     * clear() sets this to an empty string, not null.
     */
    private String xsmbCode;
    /**
     * Result lists start empty so clear() can empty them in place; passing null to a setter would
     * make a later clear() throw.
     */
    private List<String> xsmbData = new ArrayList<>();
    private List<String> xsmbDauDuoi = new ArrayList<>();

    //xsmn
    private List<Pair<String, String>> xsmnContentHeaders = new ArrayList<>();
    private List<String> xsmnData = new ArrayList<>();
    private List<String> xsmnDauDuoiData = new ArrayList<>();
    private List<String> xsmnDauDuoiHeaders = new ArrayList<>();

    //xsmt
    private List<Pair<String, String>> xsmtContentHeaders = new ArrayList<>();
    private List<String> xsmtData = new ArrayList<>();
    private List<String> xsmtDauDuoiData = new ArrayList<>();
    private List<String> xsmtDauDuoiHeaders = new ArrayList<>();


    public boolean isOnVolumeMB() {
        return onVolumeMB;
    }

    public void setOnVolumeMB(boolean onVolumeMB) {
        this.onVolumeMB = onVolumeMB;
    }

    public boolean isOnVolumeMT() {
        return onVolumeMT;
    }

    public void setOnVolumeMT(boolean onVolumeMT) {
        this.onVolumeMT = onVolumeMT;
    }

    public boolean isOnVolumeMN() {
        return onVolumeMN;
    }

    public void setOnVolumeMN(boolean onVolumeMN) {
        this.onVolumeMN = onVolumeMN;
    }

    public String getXsmbCode() {
        return xsmbCode;
    }

    public void setXsmbCode(String xsmbCode) {
        this.xsmbCode = xsmbCode;
    }

    public List<String> getXsmbData() {
        return xsmbData;
    }

    /**
     * Stores the given list itself; both sides then share it, and clear() will empty it.
     */
    public void setXsmbData(List<String> xsmbData) {
        this.xsmbData = xsmbData;
    }

    public List<String> getXsmbDauDuoi() {
        return xsmbDauDuoi;
    }

    public void setXsmbDauDuoi(List<String> xsmbDauDuoi) {
        this.xsmbDauDuoi = xsmbDauDuoi;
    }

    public List<String> getXsmnData() {
        return xsmnData;
    }

    public void setXsmnData(List<String> xsmnData) {
        this.xsmnData = xsmnData;
    }

    public List<String> getXsmtData() {
        return xsmtData;
    }

    public void setXsmtData(List<String> xsmtData) {
        this.xsmtData = xsmtData;
    }

    public List<String> getXsmnDauDuoiData() {
        return xsmnDauDuoiData;
    }

    public void setXsmnDauDuoiData(List<String> xsmnDauDuoiData) {
        this.xsmnDauDuoiData = xsmnDauDuoiData;
    }

    public List<String> getXsmtDauDuoiData() {
        return xsmtDauDuoiData;
    }

    public void setXsmtDauDuoiData(List<String> xsmtDauDuoiData) {
        this.xsmtDauDuoiData = xsmtDauDuoiData;
    }

    public List<Pair<String, String>> getXsmnContentHeaders() {
        return xsmnContentHeaders;
    }

    public void setXsmnContentHeaders(List<Pair<String, String>> xsmnContentHeaders) {
        this.xsmnContentHeaders = xsmnContentHeaders;
    }

    public List<Pair<String, String>> getXsmtContentHeaders() {
        return xsmtContentHeaders;
    }

    public void setXsmtContentHeaders(List<Pair<String, String>> xsmtContentHeaders) {
        this.xsmtContentHeaders = xsmtContentHeaders;
    }

    public List<String> getXsmnDauDuoiHeaders() {
        return xsmnDauDuoiHeaders;
    }

    public void setXsmnDauDuoiHeaders(List<String> xsmnDauDuoiHeaders) {
        this.xsmnDauDuoiHeaders = xsmnDauDuoiHeaders;
    }

    public List<String> getXsmtDauDuoiHeaders() {
        return xsmtDauDuoiHeaders;
    }

    public void setXsmtDauDuoiHeaders(List<String> xsmtDauDuoiHeaders) {
        this.xsmtDauDuoiHeaders = xsmtDauDuoiHeaders;
    }

    public boolean isOnNotiMB() {
        return onNotiMB;
    }

    public void setOnNotiMB(boolean onNotiMB) {
        this.onNotiMB = onNotiMB;
    }

    public boolean isOnNotiMN() {
        return onNotiMN;
    }

    public void setOnNotiMN(boolean onNotiMN) {
        this.onNotiMN = onNotiMN;
    }

    public boolean isOnNotiMT() {
        return onNotiMT;
    }

    public void setOnNotiMT(boolean onNotiMT) {
        this.onNotiMT = onNotiMT;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Compares day of month, month and year of date against the current time, both read in the
     * default time zone through the old Date getters; the time of day is ignored, so an
     * early-morning and a late-evening timestamp on the same calendar day both give true, while
     * one minute either side of midnight gives false.
     */
    public boolean isToday() {
        Date now = Calendar.getInstance().getTime();
        return date.getDate() == now.getDate() && date.getMonth() == now.getMonth() && date.getYear() == now.getYear();
    }

    public SetType getSetMB() {
        return setMB;
    }

    public void setSetMB(SetType setMB) {
        this.setMB = setMB;
    }

    public SetType getSetMT() {
        return setMT;
    }

    public void setSetMT(SetType setMT) {
        this.setMT = setMT;
    }

    public SetType getSetMN() {
        return setMN;
    }

    public void setSetMN(SetType setMN) {
        this.setMN = setMN;
    }

    /**
     * Empties each list in place rather than replacing it, so any reference a getter handed out
     * also becomes empty; strings become empty and date becomes null.
     */
    public void clear() {
        xsmbCode = "";
        dateString = "";

        xsmbData.clear();
        xsmbDauDuoi.clear();

        xsmnContentHeaders.clear();
        xsmtContentHeaders.clear();
        xsmnData.clear();
        xsmtData.clear();

        xsmnDauDuoiHeaders.clear();
        xsmtDauDuoiHeaders.clear();
        xsmnDauDuoiData.clear();
        xsmtDauDuoiData.clear();

        date = null;
    }
}
