/*
 * Recorder contract that RecordButton drives through one press: prepare and start, pause and
 * resume around the cancel gesture, stop, then keep the file or delete it.
 */
package com.valleno.chat.ui.im.plugin.audio;

public interface IRecord {
	public abstract boolean isRecording();

	public abstract void ready();

	public abstract void reStart();

	public abstract void start();

	public abstract void pause(); // 暂停录音

	public abstract void stop(); // 停止录音

	public abstract String getCurrentFilePath(); // 获取当前(最新)录音的文件路径

	public abstract void deleteOldFile(); // 删除当前已经录制的音频文件

	public abstract double getAmplitude(); // 获取麦克风实时音量大小
}
