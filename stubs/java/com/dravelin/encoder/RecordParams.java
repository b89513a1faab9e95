// Stand-in for the liveness SDK video encoder (not served by any registry): only the members this app calls.
package com.dravelin.encoder;

/** Recording settings. */
public class RecordParams {
    private String videoPath;
    private int frameWidth;
    private int frameHeight;
    private int bitRate;
    private int frameRate;
    private int audioBitrate;
    private int audioSampleRate;
    private int audioChannelConfig;
    private int audioChannelCount;

    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String v) { videoPath = v; }
    public int getFrameWidth() { return frameWidth; }
    public void setFrameWidth(int v) { frameWidth = v; }
    public int getFrameHeight() { return frameHeight; }
    public void setFrameHeight(int v) { frameHeight = v; }
    public int getBitRate() { return bitRate; }
    public void setBitRate(int v) { bitRate = v; }
    public int getFrameRate() { return frameRate; }
    public void setFrameRate(int v) { frameRate = v; }
    public int getAudioBitrate() { return audioBitrate; }
    public void setAudioBitrate(int v) { audioBitrate = v; }
    public int getAudioSampleRate() { return audioSampleRate; }
    public void setAudioSampleRate(int v) { audioSampleRate = v; }
    public int getAudioChannelConfig() { return audioChannelConfig; }
    public void setAudioChannelConfig(int v) { audioChannelConfig = v; }
    public int getAudioChannelCount() { return audioChannelCount; }
    public void setAudioChannelCount(int v) { audioChannelCount = v; }
}
