/*
 * Holds one snapshot of call statistics as a mutable bean, covering traffic totals, instantaneous
 * bitrates split by audio and video, the online user count, and CPU and memory usage; listeners
 * receive it through ZMMediaCallback.onRtcStats.
 */
package com.cyvozo.media.base;

public class RtcStats {

    /**
     * No unit is fixed here; the value is kept exactly as passed to setTotalDuration.
     */
    private int totalDuration;

    /**
     * 总发送字节数（字节）
     */
    private int txBytes;

    /**
     * 总接收字节数（字节）
     */
    private int rxBytes;

    /**
     * 某一时刻的实时发送码率（kbps）
     */
    private int txKBitRate;

    /**
     * 某一时刻的实时接收码率（kbps）
     */
    private int rxKBitRate;

    /**
     * 发送语音码率（kbps）
     */
    private int txAudioKBitRate;

    /**
     * 接收语音码率（kbps）
     */
    private int rxAudioKBitRate;

    /**
     * 发送视频码率（kbps）
     */
    private int txVideoKBitRate;

    /**
     * 接收视频码率（kbps）
     */
    private int rxVideoKBitRate;

    /**
     * 当前在线用户
     */
    private int users;

    /**
     * Total and app CPU usage are doubles kept as given; the class applies no range or unit to
     * them.
     */
    private double cpuTotalUsage;

    private double cpuAppUsage;

    /**
     * Memory usage, like CPU usage, is stored exactly as set, with no scaling.
     */
    private double memAppUsage;

    private double memTotalUsage;

    public void setMemAppUsage(double memAppUsage) {
        this.memAppUsage = memAppUsage;
    }

    public void setMemTotalUsage(double memTotalUsage) {
        this.memTotalUsage = memTotalUsage;
    }

    /**
     * Getters and setters do no checking, so zero or negative values pass through unchanged.
     */
    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getTxBytes() {
        return txBytes;
    }

    /**
     * Stored as int, so a byte count tops out at 2,147,483,647, roughly 2 GiB; the same limit
     * holds for rxBytes.
     */
    public void setTxBytes(int txBytes) {
        this.txBytes = txBytes;
    }

    public int getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(int rxBytes) {
        this.rxBytes = rxBytes;
    }

    public int getTxKBitRate() {
        return txKBitRate;
    }

    /**
     * Bitrates are in kbps, so 64 means 64,000 bits, or 8,000 bytes, per second.
     */
    public void setTxKBitRate(int txKBitRate) {
        this.txKBitRate = txKBitRate;
    }

    public int getRxKBitRate() {
        return rxKBitRate;
    }

    public void setRxKBitRate(int rxKBitRate) {
        this.rxKBitRate = rxKBitRate;
    }

    public int getTxAudioKBitRate() {
        return txAudioKBitRate;
    }

    public void setTxAudioKBitRate(int txAudioKBitRate) {
        this.txAudioKBitRate = txAudioKBitRate;
    }

    public int getRxAudioKBitRate() {
        return rxAudioKBitRate;
    }

    public void setRxAudioKBitRate(int rxAudioKBitRate) {
        this.rxAudioKBitRate = rxAudioKBitRate;
    }

    public int getTxVideoKBitRate() {
        return txVideoKBitRate;
    }

    public void setTxVideoKBitRate(int txVideoKBitRate) {
        this.txVideoKBitRate = txVideoKBitRate;
    }


    public int getRxVideoKBitRate() {
        return rxVideoKBitRate;
    }

    public void setRxVideoKBitRate(int rxVideoKBitRate) {
        this.rxVideoKBitRate = rxVideoKBitRate;
    }

    public int getUsers() {
        return users;
    }

    /**
     * Online users at the moment of the snapshot, as the caller reports them.
     */
    public void setUsers(int users) {
        this.users = users;
    }

    public double getCpuTotalUsage() {
        return cpuTotalUsage;
    }

    public void setCpuTotalUsage(double cpuTotalUsage) {
        this.cpuTotalUsage = cpuTotalUsage;
    }

    public double getCpuAppUsage() {
        return cpuAppUsage;
    }

    public void setCpuAppUsage(double cpuAppUsage) {
        this.cpuAppUsage = cpuAppUsage;
    }


    /**
     * Gives each traffic, user and CPU field as name=value on a single line.
     */
    @Override
    public String toString() {
        return "RtcStats{" +
                "totalDuration=" + totalDuration +
                ", txBytes=" + txBytes +
                ", rxBytes=" + rxBytes +
                ", txKBitRate=" + txKBitRate +
                ", rxKBitRate=" + rxKBitRate +
                ", txAudioKBitRate=" + txAudioKBitRate +
                ", rxAudioKBitRate=" + rxAudioKBitRate +
                ", txVideoKBitRate=" + txVideoKBitRate +
                ", rxVideoKBitRate=" + rxVideoKBitRate +
                ", users=" + users +
                ", cpuTotalUsage=" + cpuTotalUsage +
                ", cpuAppUsage=" + cpuAppUsage +
                '}';
    }
}
